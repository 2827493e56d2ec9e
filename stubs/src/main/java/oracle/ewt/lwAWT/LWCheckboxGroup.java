// Stand-in for the outside class oracle.ewt.lwAWT.LWCheckboxGroup: only the members this project uses; plain bodies.
package oracle.ewt.lwAWT;

public class LWCheckboxGroup {
    public LWCheckboxGroup() {
    }

    public Object getSelectedCheckbox() {
        return null;
    }
}
