// Stand-in for the outside class oracle.cabo.ui.RootRenderingContext: only the members this project uses; plain bodies.
package oracle.cabo.ui;

public class RootRenderingContext {
    public RootRenderingContext() {
    }
}
