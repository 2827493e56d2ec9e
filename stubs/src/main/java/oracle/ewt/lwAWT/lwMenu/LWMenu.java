// Stand-in for the outside class oracle.ewt.lwAWT.lwMenu.LWMenu: a menu title that pops up its sub-menu when chosen.
package oracle.ewt.lwAWT.lwMenu;

public class LWMenu extends LWMenuItem {
    private LWPopupMenu subMenu;

    public LWMenu() {
        this(null, null);
    }

    public LWMenu(String label) {
        this(label, null);
    }

    public LWMenu(String label, LWPopupMenu subMenu) {
        super(label);
        this.subMenu = subMenu;
    }

    public LWPopupMenu getSubMenu() {
        return subMenu;
    }

    public void setSubMenu(LWPopupMenu subMenu) {
        this.subMenu = subMenu;
    }

    protected void activate() {
        if (subMenu == null)
            return;
        if (getParent() instanceof LWPopupMenu)
            subMenu.popup(this, getWidth(), 0);
        else
            subMenu.popup(this, 0, getHeight());
    }
}
