// Stand-in for the outside class oracle.cabo.ui.laf.skyros.desktop.SkyrosDesktopConstants: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.skyros.desktop;

import oracle.cabo.ui.AttributeKey;

public class SkyrosDesktopConstants {
    public static final AttributeKey COLUMN_GROUP_INDEX_ATTR = AttributeKey.getAttributeKey("columnGroupIndex");

    public SkyrosDesktopConstants() {
    }
}
