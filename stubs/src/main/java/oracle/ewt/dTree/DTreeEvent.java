// Stand-in for the outside class oracle.ewt.dTree.DTreeEvent: the base of a tree's events.
package oracle.ewt.dTree;

import oracle.ewt.event.EwtEvent;

public class DTreeEvent extends EwtEvent {
    public static final int ITEM_EXPANDING = 2300;
    public static final int ITEM_EXPANDED = 2301;
    public static final int ITEM_COLLAPSING = 2302;
    public static final int ITEM_COLLAPSED = 2303;
    public static final int ITEM_ACTIVATE = 2304;
    public static final int SELECTION_CHANGING = 2305;
    public static final int SELECTION_CHANGED = 2306;

    public DTreeEvent(DTree source, int id) {
        super(source, id);
    }
}
