// Stand-in for the outside class oracle.cabo.ui.laf.base.BaseLookAndFeel: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base;

import oracle.cabo.ui.RendererFactoryImpl;

public class BaseLookAndFeel {
    public BaseLookAndFeel() {
    }

    public static RendererFactoryImpl createDefaultFactory() {
        return null;
    }

    public static Object createInstantiators(String string, String[] strings) {
        return null;
    }

    public static void registerNullRenderers(RendererFactoryImpl factory, String[] strings) {
    }

    public static void registerSimpleRenderers(RendererFactoryImpl factory, String[] strings) {
    }
}
