// Stand-in for the outside class oracle.ewt.lwAWT.LWCheckboxGroup: a set of checkboxes of which one at a time is on.
package oracle.ewt.lwAWT;

public class LWCheckboxGroup implements java.io.Serializable {
    private LWCheckbox selected;

    public LWCheckboxGroup() {
    }

    public LWCheckbox getSelectedCheckbox() {
        return selected;
    }

    public void setSelectedCheckbox(LWCheckbox box) {
        if (box != null && box.getCheckboxGroup() != this)
            return;
        LWCheckbox old = selected;
        selected = box;
        if (old != null && old != box)
            old.setState(false);
        if (box != null && !box.getState())
            box.setState(true);
    }
}
