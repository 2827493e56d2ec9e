// Stand-in for the outside class oracle.ewt.toolBar.ToolBar: a row of tool bar items; tells its listeners which item was pressed.
package oracle.ewt.toolBar;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.Painter;

public class ToolBar extends LWContainer {
    private final ListenerManager toolBarListeners = new ListenerManager();
    private ActionListener actionListener;
    private Painter buttonBorderPainter;

    public ToolBar() {
        this(2);
    }

    /** A tool bar with the given gap between items. */
    public ToolBar(int gap) {
        super(new FlowLayout(FlowLayout.LEFT, gap, 1));
    }

    public void addItem(Component item) {
        add(item);
        if (buttonBorderPainter != null && item instanceof ToolBarButton)
            ((ToolBarButton) item).setBorderPainter(buttonBorderPainter);
        validate();
    }

    /** Adds the item in front of another item. */
    public void addItem(Component item, Component before) {
        int i = getItemIndex(before);
        add(item, i < 0 ? -1 : i);
        validate();
    }

    public void removeItem(Component item) {
        remove(item);
        validate();
    }

    public int getItemCount() {
        return getComponentCount();
    }

    public Component getItem(int index) {
        return getComponent(index);
    }

    public int getItemIndex(Component item) {
        for (int i = 0; i < getComponentCount(); i++)
            if (getComponent(i) == item)
                return i;
        return -1;
    }

    /** The button with the id; null if none. */
    public ToolBarButton getItemById(int id) {
        for (int i = 0; i < getComponentCount(); i++)
            if (getComponent(i) instanceof ToolBarButton && ((ToolBarButton) getComponent(i)).getID() == id)
                return (ToolBarButton) getComponent(i);
        return null;
    }

    public void setButtonBorderPainter(Painter painter) {
        buttonBorderPainter = painter;
        for (int i = 0; i < getComponentCount(); i++)
            if (getComponent(i) instanceof ToolBarButton)
                ((ToolBarButton) getComponent(i)).setBorderPainter(painter);
    }

    public void addToolBarActionListener(ToolBarActionListener l) {
        toolBarListeners.addListener(l);
    }

    void fireAction(ToolBarItem item) {
        ToolBarEvent e = new ToolBarEvent(this, ToolBarEvent.ITEM_ACTION, item);
        for (Enumeration en = toolBarListeners.getListeners(); en.hasMoreElements(); )
            ((ToolBarActionListener) en.nextElement()).toolBarItemActionPerformed(e);
        ActionListener l = actionListener;
        if (l != null)
            l.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, String.valueOf(item.getID())));
    }
}
