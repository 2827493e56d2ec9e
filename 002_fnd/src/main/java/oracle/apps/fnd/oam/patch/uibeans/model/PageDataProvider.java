package oracle.apps.fnd.oam.patch.uibeans.model;

import oracle.apps.fnd.oam.patch.uibeans.wrapper.FrameworkContext;
import oracle.apps.fnd.oam.patch.uibeans.wrapper.Page;
import oracle.cabo.share.util.NamespaceMap;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataProvider;

/**
 * DataProvider that maps a property name to a registered static method, caching results per
 * rendering context.
 */
public class PageDataProvider implements DataProvider
{
  public static final String RCS_ID = "$Header: PageDataProvider.java 120.0 2005/05/07 10:27:20 appldev noship $";

  public static final String CRM_NAMESPACEURI = "http://crm.us.oracle.com";

  public static final String PAGE_PROPERTY_KEY = "_JTF_PAGE_KEY_";

  public static final String FRAMEWORK_CONTEXT_PROPERTY_KEY =  "_JTF_FRAMEWORKCONTEXT_KEY_";

  public static final String DATA_OBJECT_CACHE_KEY = "_JTT_DATA_OBJECT_CACHE_KEY_";

  /**
   * A collection of dataproviders and their corresponding keys.
   */
  private NamespaceMap _providers = new NamespaceMap();

  public PageDataProvider()
  {
  }

  /**
   * The classname usually represents a dataprovider. The dataprovider must have
   * a static method with the following signature:
   *  
   * 
   * public static DataObject methodName( FrameworkContext context, 
   *                                      Page page,
   *                                      String componentID,
   *                                      String property)
   * 
   * 
   * The parameters will be the FrameworkContext and the Page in which the content
   * resides.
   *  
   * @param key
   * @param className
   * @param methodName
   * @throws Exception
   */
  public void register( String key,
                        String className,
                        String methodName ) throws Exception
  {
    // The class and method are resolved now, so a missing class or method fails at registration
    // rather than at render time.
    _providers.put( CRM_NAMESPACEURI,
                    key,
                    new MethodDataProvider( Class.forName( className ),
                                            methodName ) );
  }

  public DataObject getDataObject( RenderingContext context,
                                   String componentID,
                                   String property )
  {
    //-- Check for the Cached object first.
    final NamespaceMap cache = (NamespaceMap) context.getProperty( CRM_NAMESPACEURI,
                                                                   DATA_OBJECT_CACHE_KEY );
    // The cache is an optional rendering-context property. Without it every call invokes the
    // provider again.
    if ( cache != null)
    {
      // The cache is keyed by property alone, so the first DataObject cached for a property is
      // returned for every componentID.
      Object dataObject = cache.get( CRM_NAMESPACEURI,
                                     property);
      if ( dataObject != null && dataObject instanceof DataObject)
        return (DataObject) dataObject;
    }
    // Providers are looked up by property, so the key given to register must equal the property
    // name; componentID is only passed through.
    MethodDataProvider dataProvider = (MethodDataProvider) _providers.get( CRM_NAMESPACEURI,
                                                                           property );
    DataObject dataObject = null;
    if ( dataProvider != null )
    {
      Page page = (Page) context.getProperty( CRM_NAMESPACEURI,
                                              PAGE_PROPERTY_KEY );
      FrameworkContext frameworkContext = (FrameworkContext) context.getProperty( CRM_NAMESPACEURI,
                                                                                  FRAMEWORK_CONTEXT_PROPERTY_KEY );
      // Both page and framework context must be set on the rendering context, or the provider is
      // never called.
      if ( page == null )
        return null;
      if ( frameworkContext == null )
        return null;
      try
      {
        dataObject = dataProvider.getData( frameworkContext,
                                           page,
                                           componentID,
                                           property );
        // Null results are not cached, so a property with no data is retried on every call.
        if ( dataObject != null && cache != null )
        {
          // If we got the DataObject successfully from getData()
          // then lets add it to the cache.
          cache.put( CRM_NAMESPACEURI, property, dataObject );
        }
      }
      catch ( Throwable t )
      {
        // Failures are ignored; the result stays as obtained so far.
      }
    }
    // Null when no provider is registered for the property or it produced nothing.
    return dataObject;
  }

  public void cleanup( RenderingContext context )
  {
  }

  public void init( RenderingContext context )
  {
  }
}
