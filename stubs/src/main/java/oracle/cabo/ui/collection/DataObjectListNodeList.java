// Stand-in for the outside class oracle.cabo.ui.collection.DataObjectListNodeList: only the members this project uses.
package oracle.cabo.ui.collection;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;

/**
 * Repeats a list of stamp nodes once for each data object of a list. Asking for a node makes the
 * data object it stands for the current data object of the rendering context.
 */
public class DataObjectListNodeList implements UINodeList {
    private final UINodeList mStamps;
    private final Object mList;

    public DataObjectListNodeList(UINodeList stamps, BoundValue list) {
        mStamps = (stamps == null) ? new ArrayUINodeList() : stamps;
        mList = list;
    }

    public DataObjectListNodeList(UINode stamp, BoundValue list) {
        this(single(stamp), list);
    }

    public DataObjectListNodeList(UINode stamp, DataObjectList list) {
        mStamps = single(stamp);
        mList = list;
    }

    private static UINodeList single(UINode stamp) {
        ArrayUINodeList list = new ArrayUINodeList(1);
        if (stamp != null) {
            list.addUINode(stamp);
        }
        return list;
    }

    private DataObjectList getList(RenderingContext context) {
        Object list = (mList instanceof BoundValue) ? ((BoundValue) mList).getValue(context) : mList;
        return (list instanceof DataObjectList) ? (DataObjectList) list : null;
    }

    public int size(RenderingContext context) {
        DataObjectList list = getList(context);
        return (list == null) ? 0 : list.getLength() * mStamps.size(context);
    }

    public UINode getUINode(RenderingContext context, int index) {
        int stamps = mStamps.size(context);
        if (context != null) {
            DataObjectList list = getList(context);
            DataObject item = (list == null) ? null : list.getItem(index / stamps);
            context.setCurrentDataObject(item);
        }
        return mStamps.getUINode(context, index % stamps);
    }

    /** The node list in effect for the given context: this list itself. */
    public UINodeList getUINodeList(RenderingContext context) {
        return this;
    }

    public UINode setUINode(int index, UINode node) {
        throw new UnsupportedOperationException();
    }

    public void addUINode(int index, UINode node) {
        throw new UnsupportedOperationException();
    }

    public void addUINode(UINode node) {
        throw new UnsupportedOperationException();
    }

    public UINode removeUINode(int index) {
        throw new UnsupportedOperationException();
    }

    public void clearUINodes() {
        throw new UnsupportedOperationException();
    }

    public Object clone() {
        return this;
    }
}
