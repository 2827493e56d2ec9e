// Stand-in for the outside class oracle.cabo.ui.data.bind.FixedBoundValue: only the members this project uses.
package oracle.cabo.ui.data.bind;

import java.io.Serializable;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/** A bound value that always returns the value it was made with. */
public class FixedBoundValue implements BoundValue, Serializable {
    /** A bound value that returns null. */
    public static final FixedBoundValue NULL_VALUE = new FixedBoundValue(null);

    private final Object mValue;

    public FixedBoundValue(Object value) {
        mValue = value;
    }

    public Object getValue(RenderingContext context) {
        return mValue;
    }
}
