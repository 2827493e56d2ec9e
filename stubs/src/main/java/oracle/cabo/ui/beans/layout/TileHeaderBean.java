// Stand-in for the outside class oracle.cabo.ui.beans.layout.TileHeaderBean: only the members this project uses.
package oracle.cabo.ui.beans.layout;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.beans.MarlinBean;

public class TileHeaderBean extends MarlinBean {
    public TileHeaderBean() {
        super("tileHeader");
    }

    public void setTileSize(String tileSizeValue) {
        setAttributeValue(AttributeKey.getAttributeKey("tileSize"), tileSizeValue);
    }
}
