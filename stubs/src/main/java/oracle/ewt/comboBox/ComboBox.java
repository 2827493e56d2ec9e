// Stand-in for the outside class oracle.ewt.comboBox.ComboBox: a drop-down list of strings.
package oracle.ewt.comboBox;

import oracle.ewt.lwAWT.LWChoice;

public class ComboBox extends LWChoice {
    private boolean editable;

    public ComboBox() {
    }

    public String getSelectedItem() {
        Object o = super.getSelectedItem();
        return o == null ? null : o.toString();
    }

    /** Whether the user may type a value (the list here offers its items only). */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
