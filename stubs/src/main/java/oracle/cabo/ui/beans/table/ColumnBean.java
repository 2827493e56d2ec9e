// Stand-in for the outside class oracle.cabo.ui.beans.table.ColumnBean: only the members this project uses.
package oracle.cabo.ui.beans.table;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.data.DictionaryData;

public class ColumnBean extends MarlinBean {
    public ColumnBean() {
        super("column");
    }

    public Object getColumnFormat() {
        return getAttributeValue(AttributeKey.getAttributeKey("columnFormat"));
    }

    public UINode getColumnHeader() {
        return (UINode) getAttributeValue(AttributeKey.getAttributeKey("columnHeader"));
    }

    public void setColumnFormat(DictionaryData columnDataFormat) {
        setAttributeValue(AttributeKey.getAttributeKey("columnFormat"), columnDataFormat);
    }

    public void setColumnHeader(Object sortableHeaderBean) {
        setAttributeValue(AttributeKey.getAttributeKey("columnHeader"), sortableHeaderBean);
    }

    public void setColumnHeaderData(DictionaryData hdata) {
        setAttributeValue(AttributeKey.getAttributeKey("columnHeaderData"), hdata);
    }

    public void setColumnHeaderFormat(DictionaryData dd) {
        setAttributeValue(AttributeKey.getAttributeKey("columnHeaderFormat"), dd);
    }

    public void setFooter(UINode jTxtBC) {
        setAttributeValue(AttributeKey.getAttributeKey("footer"), jTxtBC);
    }

    public void setNodeID(String nodeID) {
        setAttributeValue(AttributeKey.getAttributeKey("nodeID"), nodeID);
    }
}
