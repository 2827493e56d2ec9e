// Stand-in for the outside class oracle.cabo.ui.beans.table.ColumnGroupBean: only the members this project uses.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.DictionaryData;

public class ColumnGroupBean extends MarlinBean {
    public ColumnGroupBean() {
        super("columnGroup");
    }

    public UINode getColumnHeader() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("columnHeader"));
    }

    public void setColumnHeaderFormat(DictionaryData dd) {
        setAttributeValue(AttributeKey.getAttributeKey("columnHeaderFormat"), dd);
    }
}
