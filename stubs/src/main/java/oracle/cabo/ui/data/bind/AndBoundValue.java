// Stand-in for the outside class oracle.cabo.ui.data.bind.AndBoundValue: only the members this project uses.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** True when both bound values are true; the second is not read when the first is false. */
public class AndBoundValue implements BoundValue {
    private final BoundValue mLeft;
    private final BoundValue mRight;

    public AndBoundValue(BoundValue left, BoundValue right) {
        mLeft = left;
        mRight = right;
    }

    public Object getValue(RenderingContext context) {
        return Boolean.valueOf(BoundValues.isTrue(mLeft, context) && BoundValues.isTrue(mRight, context));
    }
}
