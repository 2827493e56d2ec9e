// Stand-in for the outside class oracle.cabo.ui.laf.alta.desktop.AltaDesktopConstants: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.alta.desktop;

import oracle.cabo.ui.AttributeKey;

public class AltaDesktopConstants {
    public static final AttributeKey COLUMN_ID_ATTR = AttributeKey.getAttributeKey("columnId");

    public AltaDesktopConstants() {
    }
}
