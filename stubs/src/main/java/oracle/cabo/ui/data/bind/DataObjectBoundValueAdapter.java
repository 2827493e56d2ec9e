// Stand-in for the outside class oracle.cabo.ui.data.bind.DataObjectBoundValueAdapter: only the members this project uses.
package oracle.cabo.ui.data.bind;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;

/** The value a data object holds under a key. */
public class DataObjectBoundValueAdapter implements BoundValue {
    private final DataObject mData;
    private final Object mSelect;

    public DataObjectBoundValueAdapter(DataObject data, Object select) {
        mData = data;
        mSelect = select;
    }

    public Object getValue(RenderingContext context) {
        return (mData == null) ? null : mData.selectValue(context, mSelect);
    }
}
