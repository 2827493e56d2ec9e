// Stand-in for the outside class oracle.ewt.comboBox.ComboBox: only the members this project uses; plain bodies.
package oracle.ewt.comboBox;

import oracle.ewt.lwAWT.LWComponent;
import java.awt.event.ItemListener;

public class ComboBox extends LWComponent {
    public ComboBox() {
    }

    public void addItem(String string) {
    }

    public void addItemListener(ItemListener itemListener) {
    }

    public int getSelectedIndex() {
        return 0;
    }

    public String getSelectedItem() {
        return null;
    }

    public void select(Object m_selectedFilter) {
    }

    public void setEditable(boolean flag) {
    }
}
