// Stand-in for the outside interface oracle.cabo.ui.data.DataObject: only the members this project uses.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

public interface DataObject {
    Object selectValue(RenderingContext context, Object select);
}
