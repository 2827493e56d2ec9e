// Stand-in for the outside class oracle.cabo.ui.debug.NodeDumpingUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.debug;

import java.io.PrintWriter;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.ui.UINode;

public class NodeDumpingUtils {
    public NodeDumpingUtils() {
    }

    public static void dumpTreeAsXML(OARenderingContext oaRenderingContext, UINode pRootWebBean, PrintWriter pw, String string) {
    }
}
