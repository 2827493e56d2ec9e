// Stand-in for the outside class oracle.cabo.ui.action.ClientAction: only the members this project uses; plain bodies.
package oracle.cabo.ui.action;

public class ClientAction {
    public ClientAction() {
    }
}
