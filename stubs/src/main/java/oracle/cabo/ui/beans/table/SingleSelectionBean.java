// Stand-in for the outside class oracle.cabo.ui.beans.table.SingleSelectionBean: only the members this project uses.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.ServletRequestDataSet;

public class SingleSelectionBean extends MarlinBean {
    public SingleSelectionBean() {
        super("singleSelection");
    }

    public SingleSelectionBean(int iterator, String selOneMsg) {
        super("singleSelection");
    }

    /**
     * Always returns 0 in this stub, unlike the library, which reads the selected row from the
     * submitted request data.
     */
    public static int getSelectedIndex(ServletRequestDataSet servletRequestDataSet) {
        return 0;
    }

    public void setDisabledBinding(Object disabledBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("disabledBinding"), disabledBinding);
    }

    public void setSelectedBinding(String selectedBinding) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedBinding"), selectedBinding);
    }

    public void setSelectedIndex(int newlyAddedRowIndex) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedIndex"), newlyAddedRowIndex);
    }

    public void setSelectedIndexBinding(BoundValue selector) {
        setAttributeValue(AttributeKey.getAttributeKey("selectedIndexBinding"), selector);
    }

    public void setText(String selectText) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), selectText);
    }
}
