// Stand-in for the outside class oracle.cabo.ui.laf.base.BaseLookAndFeel: only the members this project uses.
package oracle.cabo.ui.laf.base;

import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.Renderer;
import oracle.cabo.ui.RendererFactoryImpl;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

public class BaseLookAndFeel {
    /** A renderer that writes nothing. */
    private static final Renderer NULL_RENDERER = new Renderer() {
        public void render(RenderingContext context, UINode node) {
        }
    };

    /** A renderer that only renders the node's indexed children. */
    private static final Renderer SIMPLE_RENDERER = new BaseRenderer();

    public BaseLookAndFeel() {
    }

    public static RendererFactoryImpl createDefaultFactory() {
        return new RendererFactoryImpl();
    }

    /**
     * Name and renderer class name pairs, for RendererFactoryImpl.registerRenderers: the renderer
     * of name "fooBar" is the class prefix + "FooBarRenderer".
     */
    public static Object[] createInstantiators(String prefix, String[] names) {
        Object[] pairs = new Object[names.length * 2];
        for (int i = 0; i < names.length; i++) {
            String n = names[i];
            pairs[2 * i] = n;
            pairs[2 * i + 1] = prefix + Character.toUpperCase(n.charAt(0)) + n.substring(1) + "Renderer";
        }
        return pairs;
    }

    public static void registerNullRenderers(RendererFactoryImpl factory, String[] names) {
        for (int i = 0; i < names.length; i++) {
            factory.registerRenderer(names[i], NULL_RENDERER);
        }
    }

    public static void registerSimpleRenderers(RendererFactoryImpl factory, String[] names) {
        for (int i = 0; i < names.length; i++) {
            factory.registerRenderer(names[i], SIMPLE_RENDERER);
        }
    }
}
