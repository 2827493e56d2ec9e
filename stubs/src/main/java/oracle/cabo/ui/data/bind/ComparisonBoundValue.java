// Stand-in for the outside class oracle.cabo.ui.data.bind.ComparisonBoundValue: only the members this project uses.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * Compares two values (each may be a bound value). The project only uses comparison type 1,
 * equality; any other type compares for inequality.
 */
public class ComparisonBoundValue implements BoundValue {
    public static final int COMPARISON_EQUALS = 1;

    private final int mType;
    private final Object mLeft;
    private final Object mRight;

    public ComparisonBoundValue(int type, Object left, Object right) {
        mType = type;
        mLeft = left;
        mRight = right;
    }

    public Object getValue(RenderingContext context) {
        Object l = resolve(mLeft, context);
        Object r = resolve(mRight, context);
        boolean equal = (l == null) ? r == null : l.equals(r);
        return Boolean.valueOf((mType == COMPARISON_EQUALS) == equal);
    }

    private static Object resolve(Object value, RenderingContext context) {
        return (value instanceof BoundValue) ? ((BoundValue) value).getValue(context) : value;
    }
}
