// Stand-in for the outside class oracle.cabo.ui.RendererFactoryImpl: only the members this project uses.
package oracle.cabo.ui;

import java.util.HashMap;
import java.util.Map;

/** Renderers by node name, given as instances or as class names made on first use. */
public class RendererFactoryImpl implements RendererFactory {
    private final Map<String, Object> mRenderers = new HashMap<String, Object>();

    public RendererFactoryImpl() {
    }

    public void registerRenderer(String localName, String className) {
        mRenderers.put(localName, className);
    }

    public void registerRenderer(String localName, Renderer renderer) {
        mRenderers.put(localName, renderer);
    }

    /**
     * Registers name and renderer pairs: even entries are node names, odd entries renderers or
     * renderer class names.
     */
    public void registerRenderers(Object[] pairs) {
        for (int i = 0; pairs != null && i + 1 < pairs.length; i += 2) {
            mRenderers.put((String) pairs[i], pairs[i + 1]);
        }
    }

    public synchronized Renderer getRenderer(String localName) {
        Object r = mRenderers.get(localName);
        if (r instanceof String) {
            try {
                r = Class.forName((String) r).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create renderer " + r, e);
            }
            mRenderers.put(localName, r);
        }
        return (Renderer) r;
    }
}
