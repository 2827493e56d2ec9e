// Stand-in for the outside class oracle.ewt.ColorScheme: a named set of colors a look and feel can paint with.
package oracle.ewt;

import java.awt.Color;
import java.util.Hashtable;

public class ColorScheme {
    private final String name;
    private final Hashtable colors = new Hashtable();

    public ColorScheme() {
        this("default");
    }

    public ColorScheme(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Color getColor(Object key) {
        return (Color) colors.get(key);
    }

    public void setColor(Object key, Color color) {
        colors.put(key, color);
    }
}
