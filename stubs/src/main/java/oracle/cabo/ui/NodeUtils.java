// Stand-in for the outside class oracle.cabo.ui.NodeUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class NodeUtils {
    public NodeUtils() {
    }

    public static void setTextAndAccessKey(OAWebBean webBean, String string) {
    }
}
