// Stand-in for the outside class oracle.cabo.ui.RendererManager: only the members this project uses; plain bodies.
package oracle.cabo.ui;

public class RendererManager {
    public RendererManager() {
    }

    public Object getFactory(String string) {
        return null;
    }

    public Renderer getRenderer(UINode node) {
        return null;
    }

    public Renderer getRenderer(String mNameSpace, String mName) {
        return null;
    }

    public void registerFactory(String string, Object rendererFactoryImpl) {
    }
}
