// Stand-in for the outside class oracle.ewt.graphics.Appearance: only the members this project uses; plain bodies.
package oracle.ewt.graphics;

import java.awt.Color;

public class Appearance {
    public Appearance() {
    }

    public Object getBackground() {
        return null;
    }

    public Object getFont() {
        return null;
    }

    public Object getForeground() {
        return null;
    }

    public void setBackground(Color color) {
    }

    public void setForeground(Color color) {
    }

    public void setSelectBackground(Object object) {
    }

    public void setSelectFont(Object object) {
    }

    public void setSelectForeground(Object object) {
    }
}
