// Stand-in for the outside class oracle.cabo.ui.beans.layout.MasonryLayoutBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class MasonryLayoutBean extends MarlinBean {
    public MasonryLayoutBean() {
        super("masonryLayout");
    }

    public void setHeightInPixels(int heightInPixels) {
        setAttributeValue(AttributeKey.getAttributeKey("heightInPixels"), heightInPixels);
    }

    public void setLayoutCols(int layoutCols) {
        setAttributeValue(AttributeKey.getAttributeKey("layoutCols"), layoutCols);
    }

    public void setLayoutRows(int layoutRows) {
        setAttributeValue(AttributeKey.getAttributeKey("layoutRows"), layoutRows);
    }

    public void setPaginationEnabled(boolean paginationEnabled) {
        setAttributeValue(AttributeKey.getAttributeKey("paginationEnabled"), paginationEnabled);
    }

    public void setShowPaginationArrow(boolean showPaginationArrow) {
        setAttributeValue(AttributeKey.getAttributeKey("showPaginationArrow"), showPaginationArrow);
    }

    public void setWidthInPixels(int widthInPixels) {
        setAttributeValue(AttributeKey.getAttributeKey("widthInPixels"), widthInPixels);
    }
}
