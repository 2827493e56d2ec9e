// Stand-in for the outside class oracle.ewt.lwAWT.LWCheckbox: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.event.ItemListener;

public class LWCheckbox extends Component {
    public LWCheckbox() {
    }

    public LWCheckbox(String string, LWCheckboxGroup g, boolean flag) {
    }

    public void addItemListener(ItemListener itemListener) {
    }

    public Object getCheckboxGroup() {
        return null;
    }

    public boolean getState() {
        return false;
    }

    public void setCheckboxGroup(LWCheckboxGroup m_group) {
    }

    public void setLabel(String value) {
    }

    public void setMnemonicChar(char c) {
    }

    public void setState(boolean flag) {
    }
}
