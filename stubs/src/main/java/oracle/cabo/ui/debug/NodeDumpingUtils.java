// Stand-in for the outside class oracle.cabo.ui.debug.NodeDumpingUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.debug;

import java.io.PrintWriter;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class NodeDumpingUtils {
    public NodeDumpingUtils() {
    }

    /**
     * Writes nothing to the writer in this stub, unlike the library method, which dumps the node
     * tree as XML.
     */
    public static void dumpTreeAsXML(RenderingContext oaRenderingContext, UINode pRootWebBean, PrintWriter pw, String string) {
    }
}
