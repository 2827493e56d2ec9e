// Stand-in for the outside class oracle.ewt.UIManager: only the members this project uses; plain bodies.
package oracle.ewt;

import java.awt.Color;
import java.awt.Image;

public class UIManager {
    public UIManager() {
    }

    public static Color getColor(Object object) {
        return null;
    }

    public static UIDefaults getDefaults() {
        return null;
    }

    public static Image getImage(String string) {
        return null;
    }

    public static LookAndFeel getLookAndFeel() {
        return null;
    }

    public static LookAndFeel getLookAndFeelByName(String lf) {
        return null;
    }

    public static void setLookAndFeelByName(String lookAndFeelToSet) {
    }
}
