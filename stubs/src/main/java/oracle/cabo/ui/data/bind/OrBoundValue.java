// Stand-in for the outside class oracle.cabo.ui.data.bind.OrBoundValue: only the members this project uses.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** True when either bound value is true; the second is not read when the first is true. */
public class OrBoundValue implements BoundValue {
    private final BoundValue mLeft;
    private final BoundValue mRight;

    public OrBoundValue(BoundValue left, BoundValue right) {
        mLeft = left;
        mRight = right;
    }

    public Object getValue(RenderingContext context) {
        return Boolean.valueOf(isTrue(mLeft, context) || isTrue(mRight, context));
    }

    private static boolean isTrue(Object value, RenderingContext context) {
        Object v = (value instanceof BoundValue) ? ((BoundValue) value).getValue(context) : value;
        if (v instanceof Boolean) {
            return ((Boolean) v).booleanValue();
        }
        return (v != null) && Boolean.valueOf(v.toString()).booleanValue();
    }
}
