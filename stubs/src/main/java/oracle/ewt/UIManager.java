// Stand-in for the outside class oracle.ewt.UIManager: holds the look and feel in use.
package oracle.ewt;

import java.awt.Color;
import java.awt.Image;
import java.util.Hashtable;

public class UIManager {
    private static final Hashtable lookAndFeels = new Hashtable();
    private static LookAndFeel current;

    private UIManager() {
    }

    public static synchronized LookAndFeel getLookAndFeel() {
        if (current == null)
            current = getLookAndFeelByName("Oracle");
        return current;
    }

    public static synchronized LookAndFeel getLookAndFeelByName(String name) {
        LookAndFeel laf = (LookAndFeel) lookAndFeels.get(name);
        if (laf == null) {
            laf = new LookAndFeel(name);
            lookAndFeels.put(name, laf);
        }
        return laf;
    }

    public static synchronized void setLookAndFeelByName(String name) {
        current = getLookAndFeelByName(name);
    }

    public static UIDefaults getDefaults() {
        return getLookAndFeel().getDefaults();
    }

    public static Color getColor(Object key) {
        return getDefaults().getColor(key);
    }

    public static Image getImage(String key) {
        return getDefaults().getImage(key);
    }
}
