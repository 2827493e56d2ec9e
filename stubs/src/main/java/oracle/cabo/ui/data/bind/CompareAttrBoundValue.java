// Stand-in for the outside class oracle.cabo.ui.data.bind.CompareAttrBoundValue: only the members this project uses.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.BoundValue;

/** True when an attribute of a node equals the value of another bound value. */
public class CompareAttrBoundValue implements BoundValue {
    private final BoundValue mCompareTo;
    private final UINode mNode;
    private final AttributeKey mKey;

    public CompareAttrBoundValue(BoundValue compareTo, UINode node, AttributeKey key) {
        mCompareTo = compareTo;
        mNode = node;
        mKey = key;
    }

    public Object getValue(RenderingContext context) {
        Object expected = (mCompareTo == null) ? null : mCompareTo.getValue(context);
        Object actual = (mNode == null) ? null : mNode.getAttributeValue(context, mKey);
        return Boolean.valueOf((expected == null) ? actual == null : expected.equals(actual));
    }
}
