// Stand-in for the outside class oracle.ewt.UIDefaults: only the members this project uses; plain bodies.
package oracle.ewt;

import java.awt.Color;
import java.awt.Image;

public class UIDefaults {
    public UIDefaults() {
    }

    public Color getColor(Object object) {
        return null;
    }

    public Image getImage(String string) {
        return null;
    }

    public Object getImageSet(String string) {
        return null;
    }
}
