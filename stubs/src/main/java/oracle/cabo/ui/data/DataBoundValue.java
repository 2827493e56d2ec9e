// Stand-in for the outside class oracle.cabo.ui.data.DataBoundValue: only the members this project uses.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/**
 * The value selected by a key from a data object: a given data object, one published on the
 * rendering context under a namespace and name, or else the context's current data object.
 */
public class DataBoundValue implements BoundValue {
    private final DataObject mData;
    private final String mNamespace;
    private final String mName;
    private final Object mSelect;

    public DataBoundValue(Object select) {
        this(null, null, null, select);
    }

    public DataBoundValue(DataObject data, Object select) {
        this(data, null, null, select);
    }

    public DataBoundValue(String namespace, String name, Object select) {
        this(null, namespace, name, select);
    }

    private DataBoundValue(DataObject data, String namespace, String name, Object select) {
        mData = data;
        mNamespace = namespace;
        mName = name;
        mSelect = select;
    }

    public Object getValue(RenderingContext context) {
        DataObject data = mData;
        if (data == null && context != null) {
            data = (mName != null) ? context.getDataObject(mNamespace, mName) : context.getCurrentDataObject();
        }
        return (data == null) ? null : data.selectValue(context, mSelect);
    }
}
