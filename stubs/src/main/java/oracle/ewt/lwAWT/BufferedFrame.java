// Stand-in for the outside class oracle.ewt.lwAWT.BufferedFrame: a frame that paints its lightweight children through an off-screen buffer and provides mouse grabs.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;
import javax.swing.SwingUtilities;
import oracle.ewt.event.tracking.MouseGrabProvider;

public class BufferedFrame extends Frame implements MouseGrabProvider {
    private Image buffer;
    private int freezeCount;
    private boolean repaintWanted;
    private MouseGrabProvider grabProvider;
    private final Vector grabs = new Vector();

    public BufferedFrame() {
        this("");
    }

    public BufferedFrame(String title) {
        super(title);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    /** The provider of mouse grabs; this frame unless another was set. */
    public MouseGrabProvider getMouseGrabProvider() {
        return grabProvider != null ? grabProvider : this;
    }

    public void setMouseGrabProvider(MouseGrabProvider provider) {
        grabProvider = provider;
    }

    public void addMouseGrab(Component c) {
        if (!grabs.contains(c))
            grabs.addElement(c);
    }

    public void removeMouseGrab(Component c) {
        grabs.removeElement(c);
    }

    /** While a component holds a grab, mouse events inside the frame go to it. */
    protected void processMouseEvent(MouseEvent e) {
        if (!grabs.isEmpty()) {
            Component c = (Component) grabs.lastElement();
            Point p = SwingUtilities.convertPoint(this, e.getPoint(), c);
            c.dispatchEvent(new MouseEvent(c, e.getID(), e.getWhen(), e.getModifiers(), p.x, p.y,
                                           e.getClickCount(), e.isPopupTrigger(), e.getButton()));
            return;
        }
        super.processMouseEvent(e);
    }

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

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0)
            return;
        if (buffer == null || buffer.getWidth(null) != w || buffer.getHeight(null) != h)
            buffer = createImage(w, h);
        if (buffer == null) {
            super.paint(g);
            return;
        }
        Graphics bg = buffer.getGraphics();
        try {
            bg.setColor(getBackground());
            bg.fillRect(0, 0, w, h);
            bg.setFont(getFont());
            super.paint(bg);
        } finally {
            bg.dispose();
        }
        g.drawImage(buffer, 0, 0, null);
    }
}
