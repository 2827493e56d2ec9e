// Stand-in for the outside class oracle.cabo.ui.laf.skyros.desktop.SkyrosDesktopUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.skyros.desktop;

import oracle.cabo.ui.laf.LookAndFeelExtension;

public class SkyrosDesktopUtils {
    public SkyrosDesktopUtils() {
    }

    public static void registerRenderer(LookAndFeelExtension laf, String string) {
    }
}
