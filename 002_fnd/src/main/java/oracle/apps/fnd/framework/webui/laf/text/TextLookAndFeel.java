/*
 * Defines a plain-text look and feel that reports its id and family and always answers text/plain.
 * Its renderer factory is built once when the class loads. The build starts from the base default
 * factory, then registers this package's renderer classes, the simple renderers and the null
 * renderers.
 */
package oracle.apps.fnd.framework.webui.laf.text;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RendererFactory;
import oracle.cabo.ui.RendererFactoryImpl;
import oracle.cabo.ui.laf.base.BaseLookAndFeel;

/**
 * Implementation of the plain text look and feel.
 *
 */
public class TextLookAndFeel extends BaseLookAndFeel
{
  public static final String RCS_ID =
    "$Header: TextLookAndFeel.java 120.5 2005/06/22 09:22:45 builder1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(
      "$Header: TextLookAndFeel.java 120.5 2005/06/22 09:22:45 builder1 noship $",
      "oracle.apps.fnd.framework.webui.laf.text");

  public String getId()
  {
    return "oaText.all";
  }

  public String getFamily()
  {
    return "oaText";
  }


  public String getContentType(String[] accept)
  {
    // The accept list is ignored, so every request gets plain text.
    return "text/plain";
  }


  protected RendererFactory getDefaultFactory()
  {
    return _FACTORY;
  }

  // create the default renderer factory with the supported, simple
  // and null renderers registered
  private static RendererFactoryImpl _createDefaultFactory()
  {
    RendererFactoryImpl factory = BaseLookAndFeel.createDefaultFactory();

    // Instantiators are made from the package prefix and each supported name, so those component
    // names resolve to renderer classes in this package.
    factory.registerRenderers(
      createInstantiators(_PREFIX, _SUPPORTED_NAMES)
                             );
    
    registerSimpleRenderers(
      factory,
      _SIMPLE_NAMES);
    
    registerNullRenderers(
      factory,
      _NULL_NAMES);

    
    return factory;
  }

  private static final String _PREFIX =
      "oracle.apps.fnd.framework.webui.laf.text.";

  private static final String[] _SIMPLE_NAMES =
  {
    "document",
    "body",
    "flowLayout",
    "form"
  };


  private static final String[] _SUPPORTED_NAMES =
  {
    "column",
    "header",
    "labeledFieldLayout",
    "messageStyledText",
    "pageLayout",
    "separator",
    "stackLayout",
    "styledText",
    "table",
    "sortableHeader"
  };

  

  private static final String[] _NULL_NAMES =
  {
    "spacer"
  };
    

  ////// Internal stuff //////

  private static final RendererFactory _FACTORY;
  
  /**
   * Static initializers run in source order, so the name arrays above are already set here; moving
   * this block above them would pass nulls to the factory.
   */
  static
  {
    _FACTORY = _createDefaultFactory();
  }
}
