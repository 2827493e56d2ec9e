// Stand-in for the outside class oracle.cabo.ui.beans.layout.TileBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class TileBean extends MarlinBean {
    public TileBean() {
        super("tile");
    }

    public void setOnClick(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("onClick"), string);
    }

    public void setOnMouseOut(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("onMouseOut"), string);
    }

    public void setOnMouseOver(String string) {
        setAttributeValue(AttributeKey.getAttributeKey("onMouseOver"), string);
    }

    public void setTitle(String viewLabel) {
        setAttributeValue(AttributeKey.getAttributeKey("title"), viewLabel);
    }
}
