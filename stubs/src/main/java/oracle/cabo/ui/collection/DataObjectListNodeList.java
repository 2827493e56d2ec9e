// Stand-in for the outside class oracle.cabo.ui.collection.DataObjectListNodeList: only the members this project uses.
package oracle.cabo.ui.collection;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObjectList;

/**
 * Repeats one stamp node once for each data object of a bound list.
 */
public class DataObjectListNodeList extends ArrayUINodeList {
    private UINode mStamp;
    private BoundValue mList;

    public DataObjectListNodeList() {
    }

    public DataObjectListNodeList(UINode stamp, BoundValue list) {
        mStamp = stamp;
        mList = list;
    }

    public UINode getUINode(RenderingContext context, int index) {
        if (mStamp != null) {
            return mStamp;
        }
        return super.getUINode(context, index);
    }

    public int size(RenderingContext context) {
        if (mStamp != null) {
            Object list = (mList == null) ? null : mList.getValue(context);
            return (list instanceof DataObjectList) ? ((DataObjectList) list).getLength() : 0;
        }
        return super.size(context);
    }

    /** The node list in effect for the given context: this list itself. */
    public UINodeList getUINodeList(RenderingContext context) {
        return this;
    }
}
