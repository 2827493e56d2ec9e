// Stand-in for the outside class oracle.cabo.ui.partial.PartialPageContext: only the members this project uses; plain bodies.
package oracle.cabo.ui.partial;

public class PartialPageContext {
    public PartialPageContext() {
    }

    public void addPartialTarget(String id) {
    }

    public boolean isPartialTarget(String string) {
        return false;
    }
}
