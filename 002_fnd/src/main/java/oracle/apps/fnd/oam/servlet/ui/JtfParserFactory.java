/*
 * Builds the parser factory for the JTF namespace. A static block registers a "dynbean" node type,
 * which takes the string attributes "class" and "method", into a shared map. Every factory that is
 * constructed is handed that same map.
 */
package oracle.apps.fnd.oam.servlet.ui;

import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.xml.parse.BaseUINodeType;
import oracle.cabo.ui.xml.parse.UINodeParserFactory;

class JtfParserFactory extends UINodeParserFactory
{
    /**                                                   
     * Returns the factory
     */
    public static JtfParserFactory getInstance()
    {
        return new JtfParserFactory();
    }

    public JtfParserFactory()
    {

        super(JTF_NAMESPACE, null, _sJtfBeanTypes); 
    }

    /**
     * Builds a node type on top of the default UI node type, parses its class and method
     * attributes as strings, and stores it in lAttributeMap under lAttrName.
     */
    public static void DynBean_registerSelf(String lAttrNamespace, String lAttrName, ArrayMap lAttributeMap)
    {
        final Object DynBeanParsingData[] = {
            "class", String.class,
            "method", String.class
          };
          
        BaseUINodeType nodeType = new BaseUINodeType(lAttrNamespace, null, DynBeanParsingData, BaseUINodeType.getDefaultUINodeType());
    
        lAttributeMap.put(lAttrName,nodeType);
    
    }

    public static final String  RCS_ID    = "$Header: JtfParserFactory.java 120.0 2005/05/07 10:09:26 builder noship $";

    static final String JTF_NAMESPACE = "http://apptech-srv.us.oracle.com/uix/jtf";

    /**
     * Declared before the static block so the map already exists when the block fills it; swapping
     * their order would pass null to DynBean_registerSelf.
     */
    private static final ArrayMap _sJtfBeanTypes = new ArrayMap();

    static
    {

        DynBean_registerSelf(JTF_NAMESPACE, "dynbean", _sJtfBeanTypes);

    }
}
