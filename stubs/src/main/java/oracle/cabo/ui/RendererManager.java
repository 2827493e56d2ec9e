// Stand-in for the outside class oracle.cabo.ui.RendererManager: only the members this project uses.
package oracle.cabo.ui;

import java.util.HashMap;
import java.util.Map;

/** Renderer factories by namespace. */
public class RendererManager {
    private final Map<String, RendererFactory> mFactories = new HashMap<String, RendererFactory>();

    public RendererManager() {
    }

    public RendererFactory getFactory(String namespace) {
        return mFactories.get(namespace);
    }

    public void registerFactory(String namespace, RendererFactory factory) {
        mFactories.put(namespace, factory);
    }

    public Renderer getRenderer(UINode node) {
        return (node == null) ? null : getRenderer(node.getNamespaceURI(), node.getLocalName());
    }

    public Renderer getRenderer(String namespace, String localName) {
        RendererFactory factory = mFactories.get(namespace);
        return (factory == null) ? null : factory.getRenderer(localName);
    }
}
