package in.caltetor.yajan.data;

/**
 * A column of a Recordset; rows look values up by its name.
 */
public class RecordsetColumn {
    public String name;
}
