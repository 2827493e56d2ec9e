// Stand-in for the outside class oracle.cabo.ui.data.bind.IfBoundValue: only the members this project uses.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * Returns one of two values depending on a test; a value that is itself a bound value is read.
 */
public class IfBoundValue implements BoundValue {
    private final Object mTest;
    private final Object mTrueValue;
    private final Object mFalseValue;

    public IfBoundValue(Object test, Object trueValue, Object falseValue) {
        mTest = test;
        mTrueValue = trueValue;
        mFalseValue = falseValue;
    }

    public Object getValue(RenderingContext context) {
        return resolve(isTrue(mTest, context) ? mTrueValue : mFalseValue, context);
    }

    private static Object resolve(Object value, RenderingContext context) {
        return (value instanceof BoundValue) ? ((BoundValue) value).getValue(context) : value;
    }

    private static boolean isTrue(Object value, RenderingContext context) {
        Object v = (value instanceof BoundValue) ? ((BoundValue) value).getValue(context) : value;
        if (v instanceof Boolean) {
            return ((Boolean) v).booleanValue();
        }
        return (v != null) && Boolean.valueOf(v.toString()).booleanValue();
    }
}
