/*
 * Binds a bean value to one attribute, the lookup name, of a view object row. When a view usage
 * name is given, getSource resolves that view object's full name once and caches it. It then looks
 * for a matching data object in three places in turn, creating and registering one on the page
 * context if none exists. Without a usage name, resolution is left to the parent class.
 * selectValue reads the lookup attribute from the chosen source, and convertValue formats it to a
 * string and optionally encrypts it. getValue exposes the bean as a rendering-context property for
 * the duration of the evaluation.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.ApplicationModule;

//-------------------------------------------------------------------------
//------- ViewObject specific bound value class used for binding to ViewObjects
//-------------------------------------------------------------------------
/**
 * returns the value from a viewObject row for a given lookup column name.
 */

public class OADataBoundValueViewObject extends OADataBoundValue
{
  public final static String RCS_ID = "$Header: OADataBoundValueViewObject.java 120.3.12020000.3 2017/04/27 08:28:00 devuser2 ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Attribute read from the source row. When null or blank, selectValue returns null.
   */
  private String mLookupName;
  /**
   * Optional view usage. When null or blank, the parent class's name and source resolution are
   * used.
   */
  private String mViewUsageName;
  /**
   * Full view object name, filled lazily by getSource and reused afterwards.
   */
  private String mDataObjectName;
  /**
   * When false, convertValue returns values without formatting or encryption.
   */
  private boolean mFormatToString = true;
  /**
   * When true, formatted values are encrypted and prefixed with "{!!".
   */
  private boolean mEncrypt = false;

  /**
   * Constructor
   */
  public OADataBoundValueViewObject(OAWebBean webBean, String lookupName)
  {
    this(webBean, lookupName, null);
  }

  /**
   * Constructor
   */
  public OADataBoundValueViewObject(OAWebBean webBean,
                                    String lookupName,
                                    boolean formatToString)
  {
    this(webBean, lookupName, null, formatToString);
  }

  /**
   * Constructor
   */
  public OADataBoundValueViewObject(OAWebBean webBean,
                                    String lookupName,
                                    String viewUsageName)
  {
    this(webBean, lookupName, viewUsageName, true);
  }

  /**
   * Constructor
   */
  public OADataBoundValueViewObject(OAWebBean webBean,
                                    String lookupName,
                                    String viewUsageName,
                                    boolean formatToString)
  {
    this(webBean, lookupName, viewUsageName, formatToString, false);
  }

  /**
   * Constructor
   */
  public OADataBoundValueViewObject(OAWebBean webBean,
                                    String lookupName,
                                    String viewUsageName,
                                    boolean formatToString,
                                    boolean encrypt)
  {
    super(webBean);
    mLookupName = lookupName;
    mViewUsageName = viewUsageName;
    mFormatToString = formatToString;
    mEncrypt = encrypt;
  }

  public String getViewName(OAPageContext pageContext)
  {
    if (mViewUsageName == null || "".equals(mViewUsageName.trim()))
    {
      return super.getViewName(pageContext);
    }

    // Until getSource has cached the full name, each call looks the view object up again without
    // caching it.
    if (mDataObjectName == null)
    {
      return getViewObject(pageContext, mViewUsageName).getFullName();
    }

    return mDataObjectName;
  }

  public String getViewAttributeName(OAPageContext pageContext)
  {
    return mLookupName;
  }

  public DataObject getSource(RenderingContext popContext)
  {
    if (mViewUsageName == null || "".equals(mViewUsageName.trim()))
    {
      DataObject source = super.getSource(popContext);

      // Dictionary rows carry their parent data source name under a special key, which is
      // registered for partial page refresh together with this binding's attribute.
      if(source instanceof OADictionaryDataRow)
      {
        String dataSourceName = (String)(source.selectValue(popContext, "###PRNTDTASRCNM@@@"));
        PPRHelper.addMapping(getOAPageContext(popContext), mOAWebBean, dataSourceName, mLookupName, this);
      }

      return source;
    }

    if (mDataObjectName == null)
    {
      mDataObjectName = getViewObject(getOAPageContext(popContext), mViewUsageName).getFullName();
    }

    DataObject source = null;
    // The rendering context's current row is reused only when the bean is bound to this same view
    // object.
    if (mOAWebBean instanceof OAWebBeanData)
    {
      OAWebBeanData webbean = (OAWebBeanData) mOAWebBean;
      if (webbean.getDataObjectName().equals(mDataObjectName))
        source = popContext.getCurrentDataObject();
    }

    // Next, a data object already registered under the full name is looked up.
    if (source == null)
      source = popContext.getDataObject("oracle.apps.fnd.framework", mDataObjectName);

    // As a last resort, the view object is wrapped in a new dictionary data object and registered
    // on the page context under its full name, so later lookups by that name can find it.
    if (source == null)
    {
      OAPageContext pageContext = getOAPageContext(popContext);
      OAApplicationModule am =
              (OAApplicationModule)pageContext.getApplicationModule(mOAWebBean);
      OAViewObject vo = getViewObject(pageContext, mDataObjectName);
      OADictionaryDataViewObject viewSource =
              new OADictionaryDataViewObject(am, vo, mDataObjectName);
      pageContext.putNamedDataObject(mDataObjectName, viewSource);
      source = viewSource;
    }

    return source;
  }

  /**
   * Selects the value based upon the lookup name if provided, or null
   * @param popContext RenderingContext
   * @param source DataObject
   * @return Object
   */
  protected Object selectValue(RenderingContext popContext,
                               DataObject source)
  {
    if ((mLookupName == null) || "".equals(mLookupName.trim()))
      return null;

    return source.selectValue(popContext, mLookupName);
  }

  /**
   * Formats the value to a string when requested, encrypting it if needed.
   */
  protected Object convertValue(RenderingContext context,
                                Object value)
  {
    if (!mFormatToString)
      return value;

    OAPageContext pageContext = getOAPageContext(context);
    // Example: with encryption on, the String "42" becomes "{!!" followed by its encrypted form.
    // Strings are never passed to the parent's converter.
    if (value instanceof String)
    {
      if (mEncrypt)
      {
        // turn to hidden
        value = "{!!" + pageContext.encrypt((String)value);
      }
    }
    else
    {
      // Non-String values are formatted by the parent first, and the formatted text is then
      // encrypted when required.
      if (mEncrypt)
      {
        // turn to hidden
        value =
                "{!!" + pageContext.encrypt((String)super.convertValue(context, value));
      }
      else
      {
        value = super.convertValue(context, value);
      }
    }
    return value;
  }

  /**
   * Looks the view object up in the bean's application module. An absent view object raises
   * FND_VIEWOBJECT_NOT_FOUND, naming the view object and the module definition.
   */
  OAViewObject getViewObject(OAPageContext pageContext, String viewObjectName)
  {
    ApplicationModule am = pageContext.getApplicationModule(mOAWebBean);
    OAViewObject viewObject = (OAViewObject)am.findViewObject(viewObjectName);
    if (viewObject == null)
    {
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND",
                            new MessageToken[]{
                              new MessageToken("VONAME", viewObjectName),
                              new MessageToken("APPLICATION_MODULE",
                                               am.getDefFullName())
                            });
    }

    return viewObject;
  }

  String getDataType(OAPageContext pageContext)
  {
    String viewAttrName = (String)getViewAttributeName(pageContext);
    String viewName = (String)getViewName(pageContext);
    String lookupAttrName =
            (String)mOAWebBean.getAttributeValue(VIEW_ATTRIBUTE_NAME);
    String lookupViewName = (String)mOAWebBean.getAttributeValue(VIEW_USAGE_NAME);
    // This binding's own attribute type is used when its attribute differs from the bean's
    // VIEW_ATTRIBUTE_NAME, or when the attribute matches but the view name differs from the bean's
    // VIEW_USAGE_NAME. For example, a bean attribute Status with lookup Name uses the type of
    // Name. Otherwise the parent decides.
    String dataType =
           ((viewAttrName != null && !viewAttrName.equals(lookupAttrName)) ||
             (viewAttrName != null && viewAttrName.equals(lookupAttrName) && viewName !=
              null && !viewName.equals(lookupViewName)))
           ? getViewAttributeDataType(pageContext, viewAttrName)
           : super.getDataType(pageContext);

    return dataType;
  }

  public Object getValue(RenderingContext context)
  {
    if (context != null)
     {
      // expose the bean being processed while its value is evaluated
      context.setProperty("http://xmlns.oracle.com/uix/ui", "_oaCurrentProcessedNode", mOAWebBean);
    }
   
    try
    {
      return super.getValue(context);
    }
    finally
    {
      // The finally block clears the property even when evaluation throws, so the bean does not
      // stay exposed after an exception.
      if (context != null)
      {
        context.setProperty("http://xmlns.oracle.com/uix/ui", "_oaCurrentProcessedNode", null);
      }
    }    
  }

  public String getLookupName()
  {
    return mLookupName;
  }

  public String getViewUsageName()
  {
    return mViewUsageName;
  }
}
