// Shared helper of the bound value stand-ins in oracle.cabo.ui.data.bind (not itself an outside class).
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

final class BoundValues {
    private BoundValues() {
    }

    static Object resolve(Object value, RenderingContext context) {
        return (value instanceof BoundValue) ? ((BoundValue) value).getValue(context) : value;
    }

    static boolean isTrue(Object value, RenderingContext context) {
        Object v = resolve(value, context);
        if (v instanceof Boolean) {
            return ((Boolean) v).booleanValue();
        }
        return (v != null) && Boolean.valueOf(v.toString()).booleanValue();
    }
}
