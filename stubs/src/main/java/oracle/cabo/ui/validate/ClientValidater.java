// Stand-in for the outside class oracle.cabo.ui.validate.ClientValidater: only the members this project uses; plain bodies.
package oracle.cabo.ui.validate;

public class ClientValidater {
    public ClientValidater() {
    }
}
