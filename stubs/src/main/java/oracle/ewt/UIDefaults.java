// Stand-in for the outside class oracle.ewt.UIDefaults: a look and feel's table of colors, fonts, images and painters by key;
// a key may be left to a builder, a class whose static instantiate(UIDefaults, Object key, String name) makes the value
// when the key is first asked for.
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
        if (v instanceof Builder) {
            v = ((Builder) v).make(this, key);
            put(key, v);
        }
        return v == null && parent != null ? parent.get(key) : v;
    }

    /** Leaves the value of the key to the builder class; name is handed on to it. */
    public void putBuilder(Object key, Class builder, String name) {
        table.put(key, new Builder(builder, name));
    }

    private static final class Builder {
        private final Class type;
        private final String name;

        Builder(Class type, String name) {
            this.type = type;
            this.name = name;
        }

        Object make(UIDefaults defaults, Object key) {
            try {
                return type.getMethod("instantiate", new Class[] { UIDefaults.class, Object.class, String.class })
                    .invoke(null, new Object[] { defaults, key, name });
            } catch (Exception e) {
                throw new IllegalStateException("the builder " + type.getName() + " of " + key + " failed: " + e);
            }
        }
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
