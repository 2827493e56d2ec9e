// Stand-in for the outside class oracle.ewt.UIDefaults: a look and feel's table of colors, fonts, images and painters by key.
package oracle.ewt;

import java.awt.Color;
import java.awt.Image;
import java.util.Hashtable;

public class UIDefaults {
    private final Hashtable table = new Hashtable();
    private final UIDefaults parent;

    public UIDefaults() {
        this(null);
    }

    public UIDefaults(UIDefaults parent) {
        this.parent = parent;
    }

    public Object get(Object key) {
        Object v = table.get(key);
        return v == null && parent != null ? parent.get(key) : v;
    }

    public void put(Object key, Object value) {
        if (value == null)
            table.remove(key);
        else
            table.put(key, value);
    }

    public Color getColor(Object key) {
        Object v = get(key);
        return v instanceof Color ? (Color) v : null;
    }

    public Image getImage(Object key) {
        Object v = get(key);
        return v instanceof Image ? (Image) v : null;
    }

    public oracle.ewt.painter.Painter getPainter(Object key) {
        Object v = get(key);
        return v instanceof oracle.ewt.painter.Painter ? (oracle.ewt.painter.Painter) v : null;
    }

    public Object getImageSet(Object key) {
        return get(key);
    }
}
