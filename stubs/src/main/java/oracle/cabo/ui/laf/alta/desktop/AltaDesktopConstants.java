// Stand-in for the outside class oracle.cabo.ui.laf.alta.desktop.AltaDesktopConstants: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.alta.desktop;

public class AltaDesktopConstants {
    public static final Object COLUMN_ID_ATTR = null;

    public AltaDesktopConstants() {
    }
}
