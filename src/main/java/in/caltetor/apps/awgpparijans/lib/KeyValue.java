package in.caltetor.apps.awgpparijans.lib;

/**
 * Plain key/value pair. KeyValueAdapter displays only the key.
 */
public class KeyValue {
    public String key;
    public String value;
}
