// Stand-in for the outside class oracle.ewt.lwAWT.LWButton: a lightweight push button that paints a raised box with its label and fires action events when clicked.
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import oracle.ewt.painter.PaintContext;

public class LWButton extends LWComponent {
    private String label;
    private Image image;
    private String actionCommand;
    private ActionListener actionListener;
    private boolean pressed;
    private boolean isDefault;
    private boolean leftmost = true;
    private boolean rightmost = true;

    public LWButton() {
        this((String) null);
    }

    public LWButton(String label) {
        this.label = label;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        setFocusable(true);
    }

    public LWButton(Image image) {
        this((String) null);
        this.image = image;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
        repaint();
    }

    public void setImage(Image image) {
        this.image = image;
        invalidate();
        repaint();
    }

    public String getActionCommand() {
        return actionCommand != null ? actionCommand : label;
    }

    public void setActionCommand(String actionCommand) {
        this.actionCommand = actionCommand;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
        repaint();
    }

    /** Whether this button is the first of a row (draws its own left edge). */
    public void setLeftmost(boolean leftmost) {
        this.leftmost = leftmost;
        repaint();
    }

    public void setRightmost(boolean rightmost) {
        this.rightmost = rightmost;
        repaint();
    }

    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    /** Acts as if the user clicked the button. */
    public void simulatePush() {
        processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
    }

    protected void processActionEvent(ActionEvent e) {
        ActionListener l = actionListener;
        if (l != null)
            l.actionPerformed(e);
    }

    protected void processMouseEvent(MouseEvent e) {
        if (isEnabled()) {
            switch (e.getID()) {
            case MouseEvent.MOUSE_PRESSED:
                pressed = true;
                repaint();
                break;
            case MouseEvent.MOUSE_RELEASED:
                if (pressed && contains(e.getX(), e.getY())) {
                    pressed = false;
                    repaint();
                    simulatePush();
                } else {
                    pressed = false;
                    repaint();
                }
                break;
            case MouseEvent.MOUSE_EXITED:
                if (pressed) {
                    pressed = false;
                    repaint();
                }
                break;
            default:
            }
        }
        super.processMouseEvent(e);
    }

    protected void processKeyEvent(KeyEvent e) {
        if (isEnabled() && e.getID() == KeyEvent.KEY_PRESSED
            && (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER))
            simulatePush();
        super.processKeyEvent(e);
    }

    protected int getPaintState() {
        return super.getPaintState() | (pressed ? PaintContext.STATE_ARMED : 0);
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        Color face = getBackground() != null ? getBackground() : new Color(0xcc, 0xcc, 0xcc);
        g.setColor(face);
        g.fillRect(0, 0, width, height);
        g.setColor(pressed ? Color.gray : Color.white);
        g.drawLine(0, 0, width - 1, 0);
        if (leftmost)
            g.drawLine(0, 0, 0, height - 1);
        g.setColor(pressed ? Color.white : Color.gray);
        g.drawLine(0, height - 1, width - 1, height - 1);
        if (rightmost)
            g.drawLine(width - 1, 0, width - 1, height - 1);
        if (isDefault) {
            g.setColor(Color.black);
            g.drawRect(0, 0, width - 1, height - 1);
        }
        int off = pressed ? 1 : 0;
        FontMetrics fm = g.getFontMetrics();
        int iw = image == null ? 0 : Math.max(0, image.getWidth(this));
        int tw = label == null ? 0 : fm.stringWidth(label);
        int gap = iw > 0 && tw > 0 ? 4 : 0;
        int x = (width - iw - gap - tw) / 2 + off;
        if (image != null)
            g.drawImage(image, x, (height - image.getHeight(this)) / 2 + off, this);
        if (label != null) {
            g.setColor(isEnabled() ? (getForeground() != null ? getForeground() : Color.black) : Color.gray);
            g.drawString(label, x + iw + gap, (height - fm.getHeight()) / 2 + fm.getAscent() + off);
        }
        if (hasFocus()) {
            g.setColor(Color.darkGray);
            oracle.ewt.graphics.GraphicUtils.drawFocusRect(g, 3, 3, width - 6, height - 6);
        }
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet() || getComponentCount() > 0)
            return super.getPreferredSize();
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", 0, 12));
        int iw = image == null ? 0 : Math.max(0, image.getWidth(this));
        int ih = image == null ? 0 : Math.max(0, image.getHeight(this));
        int tw = label == null ? 0 : fm.stringWidth(label);
        return addInsets(new Dimension(iw + tw + (iw > 0 && tw > 0 ? 4 : 0) + 16, Math.max(ih, fm.getHeight()) + 8));
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
}
