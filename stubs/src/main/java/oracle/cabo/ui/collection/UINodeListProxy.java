// Stand-in for the outside class oracle.cabo.ui.collection.UINodeListProxy: only the members this project uses.
package oracle.cabo.ui.collection;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/** A node list that hands every call on to the list returned by getUINodeList(context). */
public abstract class UINodeListProxy implements UINodeList {
    public UINodeListProxy() {
    }

    protected abstract UINodeList getUINodeList(RenderingContext context);

    public int size(RenderingContext context) {
        UINodeList list = getUINodeList(context);
        return (list == null) ? 0 : list.size(context);
    }

    public UINode getUINode(RenderingContext context, int index) {
        return getUINodeList(context).getUINode(context, index);
    }

    public UINode setUINode(int index, UINode node) {
        return getUINodeList(null).setUINode(index, node);
    }

    public void addUINode(int index, UINode node) {
        getUINodeList(null).addUINode(index, node);
    }

    public void addUINode(UINode node) {
        getUINodeList(null).addUINode(node);
    }

    public UINode removeUINode(int index) {
        return getUINodeList(null).removeUINode(index);
    }

    public void clearUINodes() {
        getUINodeList(null).clearUINodes();
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
