/*
 * Plain data holder for one menu entry: its label, a type tag and an optional drawable name.
 */
package in.caltetor.yajan.ui;

public class OptionMenuItem {
    public String name;
    public String type;
    public String icon;
    public OptionMenuItem(String type){
        this.type=type;
    }
}
