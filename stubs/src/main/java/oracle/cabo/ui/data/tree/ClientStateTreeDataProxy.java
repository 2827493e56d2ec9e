// Stand-in for the outside class oracle.cabo.ui.data.tree.ClientStateTreeDataProxy: only the members this project uses; plain bodies.
package oracle.cabo.ui.data.tree;

public class ClientStateTreeDataProxy {
    public ClientStateTreeDataProxy() {
    }

    public ClientStateTreeDataProxy(String pageUrl, String stateName, String nodeName, String selectionName) {
    }
}
