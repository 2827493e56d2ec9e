// Stand-in for the outside class oracle.ewt.toolBar.ToolBarButton: a tool bar button showing an icon; pressing it tells its listeners.
package oracle.ewt.toolBar;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.painter.PaintContext;

public class ToolBarButton extends ToolBarItem {
    private final ListenerManager listeners = new ListenerManager();
    private Image icon;
    private Image disabledIcon;
    private boolean pressed;
    private boolean over;

    public ToolBarButton() {
        this(0, null);
    }

    public ToolBarButton(int id, Image icon) {
        super(id);
        this.icon = icon;
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void setIcon(Image icon) {
        this.icon = icon;
        disabledIcon = null;
        repaint();
    }

    public void addToolBarActionListener(ToolBarActionListener l) {
        listeners.addListener(l);
    }

    protected Enumeration listeners() {
        return listeners.getListeners();
    }

    /** Tells this button's listeners, then the tool bar's, that the button was pressed. */
    protected void fireAction() {
        ToolBarEvent e = new ToolBarEvent(this, ToolBarEvent.ITEM_ACTION, this);
        for (Enumeration en = listeners.getListeners(); en.hasMoreElements(); )
            ((ToolBarActionListener) en.nextElement()).toolBarItemActionPerformed(e);
        if (getParent() instanceof ToolBar)
            ((ToolBar) getParent()).fireAction(this);
    }

    protected boolean isDown() {
        return pressed;
    }

    protected void processMouseEvent(MouseEvent e) {
        if (isEnabled()) {
            switch (e.getID()) {
            case MouseEvent.MOUSE_ENTERED: over = true; repaint(); break;
            case MouseEvent.MOUSE_EXITED: over = false; pressed = false; repaint(); break;
            case MouseEvent.MOUSE_PRESSED: pressed = true; repaint(); break;
            case MouseEvent.MOUSE_RELEASED:
                if (pressed && contains(e.getX(), e.getY())) {
                    pressed = false;
                    repaint();
                    fireAction();
                }
                pressed = false;
                break;
            default:
            }
        }
        super.processMouseEvent(e);
    }

    protected void paintInterior(Graphics g, PaintContext pc, int width, int height) {
        boolean down = isDown();
        if (down || over) {
            g.setColor(down ? Color.gray : Color.white);
            g.drawLine(0, 0, width - 1, 0);
            g.drawLine(0, 0, 0, height - 1);
            g.setColor(down ? Color.white : Color.gray);
            g.drawLine(0, height - 1, width - 1, height - 1);
            g.drawLine(width - 1, 0, width - 1, height - 1);
        }
        Image img = icon;
        if (!isEnabled() && icon != null) {
            if (disabledIcon == null)
                disabledIcon = ImageUtils.createDisabledImage(icon);
            img = disabledIcon;
        }
        if (img != null) {
            int off = down ? 1 : 0;
            g.drawImage(img, (width - img.getWidth(this)) / 2 + off, (height - img.getHeight(this)) / 2 + off, this);
        }
    }

    public Dimension getPreferredSize() {
        if (isPreferredSizeSet() || icon == null)
            return super.getPreferredSize();
        return new Dimension(Math.max(0, icon.getWidth(this)) + 8, Math.max(0, icon.getHeight(this)) + 8);
    }
}
