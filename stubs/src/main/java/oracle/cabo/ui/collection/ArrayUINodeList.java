// Stand-in for the outside class oracle.cabo.ui.collection.ArrayUINodeList: only the members this project uses.
package oracle.cabo.ui.collection;

import java.util.ArrayList;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class ArrayUINodeList implements UINodeList {
    private ArrayList<UINode> mNodes;

    public ArrayUINodeList() {
        mNodes = new ArrayList<UINode>();
    }

    public ArrayUINodeList(int initialCapacity) {
        mNodes = new ArrayList<UINode>(initialCapacity);
    }

    public int size(RenderingContext context) {
        return mNodes.size();
    }

    public UINode getUINode(RenderingContext context, int index) {
        return mNodes.get(index);
    }

    public UINode setUINode(int index, UINode node) {
        return mNodes.set(index, node);
    }

    public void addUINode(int index, UINode node) {
        mNodes.add(index, node);
    }

    public void addUINode(UINode node) {
        mNodes.add(node);
    }

    public UINode removeUINode(int index) {
        return mNodes.remove(index);
    }

    public void clearUINodes() {
        mNodes.clear();
    }

    @SuppressWarnings("unchecked")
    public Object clone() {
        try {
            ArrayUINodeList copy = (ArrayUINodeList) super.clone();
            copy.mNodes = (ArrayList<UINode>) mNodes.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
