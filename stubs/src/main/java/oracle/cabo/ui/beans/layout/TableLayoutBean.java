// Stand-in for the outside class oracle.cabo.ui.beans.layout.TableLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class TableLayoutBean extends MarlinBean {
    public TableLayoutBean() {
        super("tableLayout");
    }

    /**
     * Rows are dropped in this stub, unlike UIX, which adds them as children.
     */
    public void addRowLayout(RowLayoutBean row) {
    }

    /**
     * Always null here, unlike UIX.
     */
    public RowLayoutBean getRowLayout(int j) {
        return null;
    }

    public void removeRowLayout(int index) {
    }

    public void setBorderWidth(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("borderWidth"), index);
    }

    public void setCellPadding(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("cellPadding"), index);
    }

    public void setCellSpacing(int index) {
        setAttributeValue(AttributeKey.getAttributeKey("cellSpacing"), index);
    }

    public void setHAlign(String hAlign) {
        setAttributeValue(AttributeKey.getAttributeKey("hAlign"), hAlign);
    }

    public void setWidth(String strRTMDispLength) {
        setAttributeValue(AttributeKey.getAttributeKey("width"), strRTMDispLength);
    }
}
