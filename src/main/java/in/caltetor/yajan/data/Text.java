/*
 * Holds one string, set only by the one-argument constructor.
 */
package in.caltetor.yajan.data;

public class Text {
    String text;
    public Text() {

    }

    public Text(String s) {
        this.text = s;
    }
}
