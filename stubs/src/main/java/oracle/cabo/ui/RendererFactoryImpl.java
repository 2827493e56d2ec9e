// Stand-in for the outside class oracle.cabo.ui.RendererFactoryImpl: only the members this project uses; plain bodies.
package oracle.cabo.ui;

public class RendererFactoryImpl {
    public RendererFactoryImpl() {
    }

    public void registerRenderer(String string, String string2) {
    }

    public void registerRenderers(Object object) {
    }
}
