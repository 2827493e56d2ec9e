// Stand-in for the outside class oracle.cabo.ui.beans.table.MultipleSelectionBean: only the members this project uses.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.ServletRequestDataSet;

public class MultipleSelectionBean extends MarlinBean {
    public MultipleSelectionBean() {
        super("multipleSelection");
    }

    /**
     * Always returns null in this stub, unlike the library, which reads the selected row indices
     * from the submitted request data.
     */
    public static int[] getSelectedIndices(ServletRequestDataSet requestDataSet) {
        return null;
    }

    public void setDisabledBinding(String disabledBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("disabledBinding"), disabledBinding);
    }

    public void setSelectedBinding(String selectedBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedBinding"), selectedBinding);
    }

    public void setText(String selectText) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), selectText);
    }
}
