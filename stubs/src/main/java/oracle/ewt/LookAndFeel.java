// Stand-in for the outside class oracle.ewt.LookAndFeel: the colors and defaults components paint with, with its color schemes.
package oracle.ewt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

public class LookAndFeel {
    public static final Object CONTROL = "control";
    public static final Object CONTROL_DK_SHADOW = "controlDkShadow";
    public static final Object CONTROL_HIGHLIGHT = "controlHighlight";
    public static final Object CONTROL_INACTIVE_TEXT = "controlInactiveText";
    public static final Object CONTROL_LT_HIGHLIGHT = "controlLtHighlight";
    public static final Object CONTROL_SHADOW = "controlShadow";
    public static final Object INACTIVE_CAPTION = "inactiveCaption";
    public static final Object LIGHT_LOOK = "lightLook";
    public static final Object TEXT = "text";
    public static final Object WINDOW = "window";

    private final String name;
    private final ColorScheme[] schemes;
    private ColorScheme scheme;
    private final UIDefaults defaults = new UIDefaults();

    public LookAndFeel() {
        this("Oracle");
    }

    public LookAndFeel(String name) {
        this.name = name;
        ColorScheme std = new ColorScheme("Standard");
        std.setColor(CONTROL, new Color(0xcc, 0xcc, 0xcc));
        std.setColor(CONTROL_DK_SHADOW, Color.black);
        std.setColor(CONTROL_HIGHLIGHT, new Color(0xe0, 0xe0, 0xe0));
        std.setColor(CONTROL_INACTIVE_TEXT, Color.gray);
        std.setColor(CONTROL_LT_HIGHLIGHT, Color.white);
        std.setColor(CONTROL_SHADOW, Color.gray);
        std.setColor(INACTIVE_CAPTION, Color.gray);
        std.setColor(TEXT, Color.black);
        std.setColor(WINDOW, Color.white);
        schemes = new ColorScheme[] { std };
        scheme = std;
        fillDefaults();
    }

    private void fillDefaults() {
        Object[] keys = { CONTROL, CONTROL_DK_SHADOW, CONTROL_HIGHLIGHT, CONTROL_INACTIVE_TEXT, CONTROL_LT_HIGHLIGHT,
                          CONTROL_SHADOW, INACTIVE_CAPTION, TEXT, WINDOW };
        for (int i = 0; i < keys.length; i++)
            defaults.put(keys[i], scheme.getColor(keys[i]));
        defaults.put("defaultFont", new Font("Dialog", Font.PLAIN, 12));
        defaults.put(LIGHT_LOOK, Boolean.FALSE);
        // The scroll arrows' image strips (four 16 x 16 frames): blank placeholders.
        String[] arrows = { "Up", "Down", "Left", "Right" };
        for (int i = 0; i < arrows.length; i++)
            defaults.put(arrows[i] + "ScrollStrip", new java.awt.image.BufferedImage(64, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB));
    }

    /** A border around a group of components: the given border with an etched line and the title at its top. */
    public oracle.ewt.painter.BorderPainter createGroupBoxPainter(oracle.ewt.painter.BorderPainter border, final String title) {
        final oracle.ewt.painter.BorderPainter inner = border;
        return new oracle.ewt.painter.BorderPainter() {
            protected java.awt.Insets getOwnInsets(oracle.ewt.painter.PaintContext pc) {
                java.awt.Insets in = inner != null ? inner.getInsets(pc) : new java.awt.Insets(0, 0, 0, 0);
                int th = pc == null || pc.getPaintFont() == null ? 14 : pc.getFontMetrics(pc.getPaintFont()).getHeight();
                return new java.awt.Insets(in.top + th + 2, in.left + 4, in.bottom + 4, in.right + 4);
            }

            protected void paintBorder(oracle.ewt.painter.PaintContext pc, java.awt.Graphics g, int x, int y, int w, int h) {
                java.awt.FontMetrics fm = g.getFontMetrics();
                int ty = y + fm.getAscent() / 2 + 1;
                g.setColor(java.awt.Color.gray);
                g.drawRect(x + 1, ty, w - 3, h - (ty - y) - 2);
                g.setColor(java.awt.Color.white);
                g.drawRect(x + 2, ty + 1, w - 3, h - (ty - y) - 2);
                if (title != null) {
                    int tw = fm.stringWidth(title) + 6;
                    Color bg = pc != null ? pc.getPaintBackground() : Color.lightGray;
                    g.setColor(bg);
                    g.fillRect(x + 8, y, tw, fm.getHeight());
                    g.setColor(pc != null ? pc.getPaintForeground() : Color.black);
                    g.drawString(title, x + 11, y + fm.getAscent());
                }
            }
        };
    }

    public String getName() {
        return name;
    }

    public ColorScheme[] getColorSchemes() {
        return schemes.clone();
    }

    public ColorScheme getColorScheme(String name) {
        for (int i = 0; i < schemes.length; i++)
            if (schemes[i].getName().equals(name))
                return schemes[i];
        return null;
    }

    public void setDefaultColorScheme(Object scheme) {
        if (scheme instanceof ColorScheme) {
            this.scheme = (ColorScheme) scheme;
            fillDefaults();
        }
    }

    /** The defaults for the given component (the same table for all here). */
    public UIDefaults getDefaults(Component c) {
        return defaults;
    }

    public UIDefaults getDefaults() {
        return defaults;
    }
}
