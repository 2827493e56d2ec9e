/*
 * Hooks the JTF elements into UIX. The look-and-feel call registers the shared renderer factory
 * under the JTF namespace, and the parser-manager call registers a fresh parser factory, so pages
 * in that namespace can be both parsed and rendered.
 */
package oracle.apps.fnd.oam.servlet.ui;

import oracle.cabo.share.xml.ParserManager;
import oracle.cabo.ui.RendererFactory;
import oracle.cabo.ui.UIExtension;
import oracle.cabo.ui.laf.LookAndFeel;

public class JtfUIExtension implements UIExtension
{
    public void registerSelf(LookAndFeel laf)
    {
        RendererFactory rendFactory = JtfRendererFactory.sharedInstance();
        laf.getRendererManager().registerFactory(JtfUIConstants.JTF_NAMESPACE, rendFactory);        
        
    }

    public void registerSelf(ParserManager lManager)
    {
        JtfParserFactory.getInstance().registerSelf(lManager);
    }

    public static JtfUIExtension getInstance()
    {
        return new JtfUIExtension();
    }
    

    public static final String  RCS_ID    = "$Header: JtfUIExtension.java 120.0 2005/05/07 10:09:29 builder noship $";

}
