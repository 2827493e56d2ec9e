// Stand-in for the outside class oracle.cabo.ui.NodeUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui;

public class NodeUtils {
    public NodeUtils() {
    }

    /**
     * Does nothing in this stub, so the node gains no attributes; in UIX it sets the node's text
     * and access key attributes from the given string.
     */
    public static void setTextAndAccessKey(UINode webBean, String string) {
    }
}
