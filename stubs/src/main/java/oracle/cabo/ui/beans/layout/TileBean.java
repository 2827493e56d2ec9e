// Stand-in for the outside class oracle.cabo.ui.beans.layout.TileBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class TileBean extends MarlinBean {
    public TileBean() {
        super("tile");
    }

    public void setOnClick(String onClick) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), onClick);
    }

    public void setOnMouseOut(String onMouseOut) {
        setAttributeValue(AttributeKey.getAttributeKey("onMouseOut"), onMouseOut);
    }

    public void setOnMouseOver(String onMouseOver) {
        setAttributeValue(AttributeKey.getAttributeKey("onMouseOver"), onMouseOver);
    }

    public void setTitle(String viewLabel) {
        setAttributeValue(AttributeKey.getAttributeKey("title"), viewLabel);
    }
}
