// Stand-in for the outside class oracle.cabo.ui.data.bind.ConcatBoundValue: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

public class ConcatBoundValue {
    public ConcatBoundValue() {
    }

    public ConcatBoundValue(BoundValue[] bvEntityId) {
    }

    public Object getValue(RenderingContext rc) {
        return null;
    }
}
