// Stand-in for the outside class oracle.cabo.ui.path.PathUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.path;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class PathUtils {
    public PathUtils() {
    }

    public static Path findPathToNode(RenderingContext context, UINode v, UINode node) {
        return null;
    }
}
