// Stand-in for the outside class oracle.cabo.ui.data.bind.NotBoundValue: only the members this project uses.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** The boolean negation of another bound value (null counts as false). */
public class NotBoundValue implements BoundValue {
    private final BoundValue mValue;

    public NotBoundValue(BoundValue value) {
        mValue = value;
    }

    public Object getValue(RenderingContext context) {
        return Boolean.valueOf(!isTrue(mValue, context));
    }

    private static boolean isTrue(Object value, RenderingContext context) {
        Object v = (value instanceof BoundValue) ? ((BoundValue) value).getValue(context) : value;
        if (v instanceof Boolean) {
            return ((Boolean) v).booleanValue();
        }
        return (v != null) && Boolean.valueOf(v.toString()).booleanValue();
    }
}
