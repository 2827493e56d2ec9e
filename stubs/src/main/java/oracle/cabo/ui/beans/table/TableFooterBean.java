// Stand-in for the outside class oracle.cabo.ui.beans.table.TableFooterBean: only the members this project uses.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class TableFooterBean extends MarlinBean {
    public TableFooterBean() {
        super("tableFooter");
    }

    public void setTotal(UINode totalRow) {
        setAttributeValue(AttributeKey.getAttributeKey("total"), totalRow);
    }
}
