// Stand-in for the outside class oracle.cabo.ui.beans.table.AddTableRowBean: only the members this project uses.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class AddTableRowBean extends MarlinBean {
    public AddTableRowBean() {
        super("addTableRow");
    }

    /**
     * The action argument is ignored in this stub, so nothing of it reaches the bean's attributes,
     * while the library constructor puts its argument to use.
     */
    public AddTableRowBean(String action) {
        super("addTableRow");
    }

    public int getRows() {
        return resolveInteger(getAttributeValue(AttributeKey.getAttributeKey("rows")), 0);
    }

    public void setRows(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("rows"), index);
    }

    public void setText(String text) {
        setAttributeValue(AttributeKey.getAttributeKey("text"), text);
    }
}
