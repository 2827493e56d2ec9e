// Stand-in for the outside interface oracle.cabo.ui.validate.ClientValidater: only the members this project uses.
package oracle.cabo.ui.validate;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public interface ClientValidater {
    /** The client-side check for the node (a script for HTML output), or null for none. */
    Object getValidation(RenderingContext context, UINode node);
}
