// Stand-in for the outside class oracle.cabo.ui.data.bind.ConcatBoundValue: only the members this project uses.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** The string concatenation of several bound values; null values add nothing. */
public class ConcatBoundValue implements BoundValue {
    private final BoundValue[] mValues;

    public ConcatBoundValue(BoundValue[] values) {
        mValues = (values == null) ? new BoundValue[0] : values;
    }

    public Object getValue(RenderingContext context) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < mValues.length; i++) {
            Object v = (mValues[i] == null) ? null : mValues[i].getValue(context);
            if (v != null) {
                buf.append(v);
            }
        }
        return buf.toString();
    }
}
