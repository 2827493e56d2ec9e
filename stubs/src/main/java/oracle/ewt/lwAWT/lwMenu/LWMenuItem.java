// Stand-in for the outside class oracle.ewt.lwAWT.lwMenu.LWMenuItem: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT.lwMenu;

import java.awt.BorderLayout;
import java.awt.Component;

public class LWMenuItem extends Component {
    public LWMenuItem() {
    }

    public LWMenuItem(String label) {
    }

    public void addActionListener(Object m_dialog) {
    }

    public String getActionCommand() {
        return null;
    }

    public BorderLayout getLabel() {
        return null;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isVisible() {
        return false;
    }

    public void setActionCommand(String key) {
    }

    public void setEnabled(boolean en) {
    }

    public void setLabel(String string) {
    }

    public void setMnemonicChar(char c) {
    }

    public void setToolTipValue(String menuTooltip) {
    }

    public void setVisible(boolean flag) {
    }
}
