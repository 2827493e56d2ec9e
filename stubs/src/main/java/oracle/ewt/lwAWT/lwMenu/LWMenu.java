// Stand-in for the outside class oracle.ewt.lwAWT.lwMenu.LWMenu: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import oracle.apps.ieu.ui.hgrid.HGridMenuWrapper;

public class LWMenu extends Component {
    public LWMenu() {
    }

    public LWMenu(String string, LWPopupMenu prefsMenu) {
    }

    public void addMouseListener(HGridMenuWrapper m_wrapper) {
    }

    public String getActionCommand() {
        return null;
    }

    public LWPopupMenu getSubMenu() {
        return null;
    }

    public void setActionCommand(String key) {
    }

    public void setLabel(String label) {
    }

    public void setMnemonicChar(char c) {
    }

    public void setSubMenu(LWPopupMenu subMenu) {
    }
}
