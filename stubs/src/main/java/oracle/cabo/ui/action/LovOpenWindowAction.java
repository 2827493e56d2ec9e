// Stand-in for the outside class oracle.cabo.ui.action.LovOpenWindowAction: only the members this project uses; plain bodies.
package oracle.cabo.ui.action;

public class LovOpenWindowAction {
    public LovOpenWindowAction() {
    }

    public void setDestination(String destination) {
    }

    public void setSource(String nodeName) {
    }

    public void setTargets(String[] strings) {
    }
}
