// Stand-in for the outside interface oracle.cabo.ui.data.BoundValue: only the members this project uses.
package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

public interface BoundValue {
    Object getValue(RenderingContext context);
}
