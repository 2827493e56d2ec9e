/*
 * Maps the "dynbean" and "choice" element names to renderer class names. One shared instance,
 * built when the class loads, is handed out by sharedInstance.
 */
package oracle.apps.fnd.oam.servlet.ui;

import oracle.cabo.ui.RendererFactory;
import oracle.cabo.ui.RendererFactoryImpl;

class JtfRendererFactory extends RendererFactoryImpl
{
    public static RendererFactory sharedInstance()
    {
        return _sInstance;
    }

    public JtfRendererFactory()
    {
        super();
        registerRenderer("dynbean",   "oracle.apps.fnd.oam.patch.uibeans.DynBean");
        registerRenderer("choice",   "oracle.apps.fnd.oam.patch.uibeans.renderer.JTFChoiceRenderer");
    }



    public static final String RCS_ID = "$Header: JtfRendererFactory.java 120.0 2005/05/07 10:09:27 builder noship $";

    /**
     * Built during class initialisation, and its constructor registers both renderers, so
     * sharedInstance always returns a fully registered factory.
     */
    private static final JtfRendererFactory _sInstance = new JtfRendererFactory();
}
