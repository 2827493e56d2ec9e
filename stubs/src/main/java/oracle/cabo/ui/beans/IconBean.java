// Stand-in for the outside class oracle.cabo.ui.beans.IconBean: only the members this project uses.
package oracle.cabo.ui.beans;

public class IconBean extends MarlinBean {
    public IconBean() {
        super("icon");
    }
}
