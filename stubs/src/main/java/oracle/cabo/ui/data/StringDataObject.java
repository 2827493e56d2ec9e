// Stand-in for the outside class oracle.cabo.ui.data.StringDataObject: only the members this project uses.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/** A data object that answers every key with one string. */
public class StringDataObject implements DataObject {
    private final String mValue;

    public StringDataObject(String value) {
        mValue = value;
    }

    public Object selectValue(RenderingContext context, Object select) {
        return mValue;
    }
}
