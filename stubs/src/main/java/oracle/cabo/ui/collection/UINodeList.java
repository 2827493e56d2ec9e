// Stand-in for the outside interface oracle.cabo.ui.collection.UINodeList: only the members this project uses.
package oracle.cabo.ui.collection;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public interface UINodeList extends Cloneable {
    int size(RenderingContext context);

    UINode getUINode(RenderingContext context, int index);

    UINode setUINode(int index, UINode node);

    void addUINode(int index, UINode node);

    void addUINode(UINode node);

    UINode removeUINode(int index);

    void clearUINodes();

    Object clone();
}
