// Stand-in for the outside class oracle.ewt.lwAWT.LWComponent: a lightweight AWT component that paints itself (fill, border, interior) and its children.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class LWComponent extends Container {
    /** Reading directions returned by getActualReadingDirection. */
    public static final int LEFT_TO_RIGHT = 1;
    public static final int RIGHT_TO_LEFT = 2;

    private Painter borderPainter;
    private Painter fill;
    private int freezeCount;
    private boolean repaintWanted;
    private Object toolTipValue;
    private char mnemonicChar;
    private LookAndFeel lookAndFeel;
    private oracle.ewt.plaf.ComponentUI ui;

    public LWComponent() {
    }

    public void setBorderPainter(Painter borderPainter) {
        this.borderPainter = borderPainter;
        invalidate();
        repaint();
    }

    /** The border painter when it is a BorderPainter; null otherwise. */
    public BorderPainter getBorderPainter() {
        return borderPainter instanceof BorderPainter ? (BorderPainter) borderPainter : null;
    }

    public Painter getFill() {
        return fill;
    }

    public LookAndFeel getLookAndFeel() {
        return lookAndFeel != null ? lookAndFeel : UIManager.getLookAndFeel();
    }

    public void setLookAndFeel(LookAndFeel lookAndFeel) {
        this.lookAndFeel = lookAndFeel;
        repaint();
    }

    protected void setUI(oracle.ewt.plaf.ComponentUI ui) {
        if (this.ui != null)
            this.ui.uninstallUI(this);
        this.ui = ui;
        if (ui != null)
            ui.installUI(this);
        invalidate();
        repaint();
    }

    public UIDefaults getUIDefaults() {
        return getLookAndFeel().getDefaults(this);
    }

    /** The tool tip: a text, or a ToolTipClient that gives one for each point. */
    public void setToolTipValue(Object toolTipValue) {
        this.toolTipValue = toolTipValue;
    }

    public void setMnemonicChar(char c) {
        mnemonicChar = c;
    }

    public int getActualReadingDirection() {
        ComponentOrientation o = getComponentOrientation();
        return o != null && !o.isLeftToRight() ? RIGHT_TO_LEFT : LEFT_TO_RIGHT;
    }

    public void setComponentOrientation(ComponentOrientation o) {
        super.setComponentOrientation(o);
        updateReadingDirection(getActualReadingDirection());
    }

    /** Called when the reading direction changes; lays out and repaints. */
    protected void updateReadingDirection(int readingDirection) {
        invalidate();
        repaint();
    }

    public Insets getInsets() {
        if (borderPainter instanceof BorderPainter)
            return ((BorderPainter) borderPainter).getInsets(getPaintContext());
        return new Insets(0, 0, 0, 0);
    }

    /** The state bits painters see: disabled, focused. */
    protected int getPaintState() {
        int state = 0;
        if (!isEnabled())
            state |= PaintContext.STATE_DISABLED;
        if (hasFocus())
            state |= PaintContext.STATE_FOCUSED;
        return state;
    }

    /** Data a painter asks for by key; none here. */
    protected Object getPaintData(Object key) {
        return null;
    }

    public PaintContext getPaintContext() {
        return new ComponentPaintContext();
    }

    /** Stops repainting until unfreezeRepaints, which repaints once. */
    public synchronized void freezeRepaints() {
        freezeCount++;
    }

    public void unfreezeRepaints() {
        boolean paint;
        synchronized (this) {
            if (freezeCount > 0)
                freezeCount--;
            paint = freezeCount == 0 && repaintWanted;
            if (paint)
                repaintWanted = false;
        }
        if (paint)
            repaint();
    }

    public void repaint(long tm, int x, int y, int width, int height) {
        synchronized (this) {
            if (freezeCount > 0) {
                repaintWanted = true;
                return;
            }
        }
        super.repaint(tm, x, y, width, height);
    }

    /** Paints now instead of waiting for the event queue. */
    public void paintImmediate() {
        paintImmediate(0, 0, getWidth(), getHeight());
    }

    public void paintImmediate(int x, int y, int width, int height) {
        Graphics g = getGraphics();
        if (g == null)
            return;
        try {
            g.clipRect(x, y, width, height);
            paint(g);
        } finally {
            g.dispose();
        }
    }

    public boolean isClippedBySibling() {
        return false;
    }

    public boolean isInteriorTransparent() {
        return fill == null && getBackground() == null;
    }

    /** Whether the point falls on a visible child. */
    public boolean pointIsInChild(int x, int y) {
        Component c = getComponentAt(x, y);
        return c != null && c != this;
    }

    /** Which changes (state bits) call for a repaint; the painters add theirs. */
    protected int getRepaintFlags() {
        PaintContext pc = getPaintContext();
        int flags = 0;
        if (fill != null)
            flags |= fill.getRepaintFlags(pc);
        if (borderPainter != null)
            flags |= borderPainter.getRepaintFlags(pc);
        return flags;
    }

    /** Every event goes through here; subclasses handle their own event types and pass the rest on. */
    protected void processEventImpl(AWTEvent e) {
        super.processEvent(e);
    }

    protected void processEvent(AWTEvent e) {
        processEventImpl(e);
    }

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        PaintContext pc = getPaintContext();
        int w = getWidth(), h = getHeight();
        if (fill != null) {
            fill.paint(pc, g, 0, 0, w, h);
        } else if (isBackgroundSet()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, w, h);
        }
        if (borderPainter != null)
            borderPainter.paint(pc, g, 0, 0, w, h);
        Insets in = getInsets();
        Graphics ig = g.create(in.left, in.top, w - in.left - in.right, h - in.top - in.bottom);
        try {
            ig.setFont(getFont() != null ? getFont() : new Font("Dialog", Font.PLAIN, 12));
            ig.setColor(getForeground() != null ? getForeground() : Color.black);
            paintInterior(ig, pc, w - in.left - in.right, h - in.top - in.bottom);
        } finally {
            ig.dispose();
        }
        super.paint(g);
    }

    /** Paints what lies inside the border; subclasses draw their content here or in paintInterior(Graphics). */
    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        paintInterior(g);
    }

    /** Paints what lies inside the border: the delegate, if any, by default. */
    public void paintInterior(Graphics g) {
        if (ui != null)
            ui.paint(this, g);
    }

    /** Size of the border around the interior. */
    protected Dimension addInsets(Dimension interior) {
        Insets in = getInsets();
        return new Dimension(interior.width + in.left + in.right, interior.height + in.top + in.bottom);
    }

    protected class ComponentPaintContext implements PaintContext {
        public FontMetrics getFontMetrics(Font font) {
            return LWComponent.this.getFontMetrics(font);
        }

        public Color getPaintBackground() {
            Color c = getBackground();
            return c != null ? c : Color.white;
        }

        public Color getPaintForeground() {
            Color c = getForeground();
            return c != null ? c : Color.black;
        }

        public Font getPaintFont() {
            Font f = getFont();
            return f != null ? f : new Font("Dialog", Font.PLAIN, 12);
        }

        public Object getPaintData(Object key) {
            return LWComponent.this.getPaintData(key);
        }

        public int getPaintState() {
            return LWComponent.this.getPaintState();
        }

        public UIDefaults getPaintUIDefaults() {
            return getUIDefaults();
        }

        public int getReadingDirection() {
            return getActualReadingDirection();
        }

        public float getInteriorAlignmentX() {
            return getAlignmentX();
        }

        public float getInteriorAlignmentY() {
            return getAlignmentY();
        }
    }
}
