/*
 * Renders the JET Gantt node as an empty div container, identified by the node's ID and carrying
 * the ganttcontainer class, and writes no state.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

public class OAJetGanttRenderer extends BaseRenderer {

    public static final String RCS_ID =
            "$Header: OAJetGanttRenderer.java 120.0.12020000.3 2018/12/25 09:16:08 buildsvc noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    public OAJetGanttRenderer() {
    }

    protected void renderContent(RenderingContext context,
                                 UINode node) throws IOException {
        String nodeID = node.getID();
        OutputMethod method = context.getOutputMethod();
        // String concatenation turns a null node ID into the text null in the id attribute.
        method.writeRawText("<div id=\"" + nodeID + "\" class=\"ganttcontainer\">");
        method.writeRawText("</div>");
    }
    
    /**
     * Replaces BaseRenderer's renderState with a no-op, so nothing is written here for this node.
     */
    protected void renderState(RenderingContext context, UINode node)
    throws IOException
    {
        return;
    }

}
