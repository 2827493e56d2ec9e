// Stand-in for the outside class oracle.cabo.ui.data.ChildIdDataObject: only the members this project uses.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/** A data object that answers every key with the id it was made with. */
public class ChildIdDataObject implements DataObject {
    private final String mChildId;

    public ChildIdDataObject(String childId) {
        mChildId = childId;
    }

    public Object selectValue(RenderingContext context, Object select) {
        return mChildId;
    }
}
