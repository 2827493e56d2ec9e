// Stand-in for the outside class oracle.cabo.ui.data.bind.NodeAttributeBoundValue: only the members this project uses.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.BoundValue;

/** The current value of an attribute of another node. */
public class NodeAttributeBoundValue implements BoundValue {
    private final UINode mNode;
    private final AttributeKey mKey;

    public NodeAttributeBoundValue(UINode node, AttributeKey key) {
        mNode = node;
        mKey = key;
    }

    public Object getValue(RenderingContext context) {
        return (mNode == null) ? null : mNode.getAttributeValue(context, mKey);
    }
}
