// Stand-in for the outside class oracle.cabo.ui.beans.layout.InfotileBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;

public class InfotileBean extends MarlinBean {
    public InfotileBean() {
        super("infotile");
    }

    public Object getTileHeader() {
        return getAttributeValue(AttributeKey.getAttributeKey("tileHeader"));
    }

    public void setCollapseEnabled(Boolean collapsable) {
        setAttributeValue(AttributeKey.getAttributeKey("collapseEnabled"), collapsable);
    }

    public void setOrientation(String orientation) {
        setAttributeValue(AttributeKey.getAttributeKey("orientation"), orientation);
    }

    public void setTileHeader(UINode tileHeader) {
        setAttributeValue(AttributeKey.getAttributeKey("tileHeader"), tileHeader);
    }
}
