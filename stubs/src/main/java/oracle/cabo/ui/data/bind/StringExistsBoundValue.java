// Stand-in for the outside class oracle.cabo.ui.data.bind.StringExistsBoundValue: only the members this project uses.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** True when the bound value is a non-empty string. */
public class StringExistsBoundValue implements BoundValue {
    private final BoundValue mValue;

    public StringExistsBoundValue(BoundValue value) {
        mValue = value;
    }

    public Object getValue(RenderingContext context) {
        Object v = (mValue == null) ? null : mValue.getValue(context);
        return Boolean.valueOf(v != null && v.toString().length() > 0);
    }
}
