// Stand-in for the outside class oracle.cabo.ui.data.IntegerDataObject: only the members this project uses.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/** A data object that answers every key with one integer. */
public class IntegerDataObject implements DataObject {
    private final Integer mValue;

    public IntegerDataObject(int value) {
        mValue = Integer.valueOf(value);
    }

    public Object selectValue(RenderingContext context, Object select) {
        return mValue;
    }
}
