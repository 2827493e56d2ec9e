// Stand-in for the outside class oracle.ewt.graphics.Appearance: colors and font of a cell, plain and selected.
package oracle.ewt.graphics;

import java.awt.Color;
import java.awt.Font;

public class Appearance {
    private Color background;
    private Color foreground;
    private Font font;
    private Color selectBackground;
    private Color selectForeground;
    private Font selectFont;

    public Appearance() {
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Color getSelectBackground() {
        return selectBackground;
    }

    public void setSelectBackground(Color selectBackground) {
        this.selectBackground = selectBackground;
    }

    public Color getSelectForeground() {
        return selectForeground;
    }

    public void setSelectForeground(Color selectForeground) {
        this.selectForeground = selectForeground;
    }

    public Font getSelectFont() {
        return selectFont;
    }

    public void setSelectFont(Font selectFont) {
        this.selectFont = selectFont;
    }
}
