// Stand-in for the outside class oracle.cabo.ui.RendererFactory: only the members this project uses; plain bodies.
package oracle.cabo.ui;

public class RendererFactory {
    public RendererFactory() {
    }
}
