/*
 * Holds one menu entry's fields; update overwrites all of them except menu_group, which callers
 * set directly.
 */
package in.caltetor.apps.awgpparijans.lib;

public class MenusItem {
    public int id;
    public String name;
    public int menu_group;
    public String icon;
    public Integer resourceId;
    public String url;
    public String code;

    public void update(int id, String name, String icon, Integer resourceId, String url,String code){
        this.name = name;
        this.id = id;
        this.icon = icon;
        this.resourceId = resourceId;
        this.url = url;
        this.code = code;
    }
}
