// Stand-in for the outside class oracle.ewt.toolBar.ToolBarEvent: a tool bar item was pressed.
package oracle.ewt.toolBar;

import oracle.ewt.event.EwtEvent;

public class ToolBarEvent extends EwtEvent {
    public static final int ITEM_ACTION = 2500;

    private final ToolBarItem item;

    public ToolBarEvent(Object source, int id, ToolBarItem item) {
        super(source, id);
        this.item = item;
    }

    public ToolBarItem getItem() {
        return item;
    }
}
