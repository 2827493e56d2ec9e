// Stand-in for the outside interface oracle.cabo.ui.data.DataProvider: only the members this project uses.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

public interface DataProvider {
    DataObject getDataObject(RenderingContext context, String namespace, String name);
}
