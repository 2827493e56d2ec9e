// Stand-in for the outside class oracle.cabo.ui.NodeRole: only the members this project uses; plain bodies.
package oracle.cabo.ui;

public class NodeRole {
    public NodeRole() {
    }

    public NodeRole(String string) {
    }

    /**
     * Always gives false here, even when a role is checked against itself, and the constructor's
     * name argument is ignored; in UIX a role satisfies itself and the roles it derives from.
     */
    public boolean satisfiesRole(NodeRole nodeRole) {
        return false;
    }
}
