// Stand-in for the outside class oracle.cabo.ui.laf.skyros.desktop.SkyrosDesktopConstants: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.skyros.desktop;

public class SkyrosDesktopConstants {
    public static final Object COLUMN_GROUP_INDEX_ATTR = null;

    public SkyrosDesktopConstants() {
    }
}
