package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Extracts a value by lookup name from the named data object of
 * an application module usage.
 */
public class OADataBoundValueAppModule
  extends OADataBoundValue
{
  public static final String RCS_ID=
    "$Header: OADataBoundValueAppModule.java 120.1 2005/06/02 17:14:57 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Constructor
   * @param webBean the webBean
   * @param lookupName the lookup name to use
   */
  public OADataBoundValueAppModule(
      OAWebBean webBean,
      String    lookupName)
  {
    // A null usage makes getSource fall back to the web bean's own application module.
    this(webBean, lookupName, null);
  }

  /**
   * Constructor
   * @param webBean the webBean
   * @param lookupName the lookup name to use
   * @param amUsage the optional amUsage to issue
   */
  public OADataBoundValueAppModule(
      OAWebBean webBean,
      String    lookupName,
      String    amUsage)
  {
    super(webBean);
    mLookupName = lookupName;
    mAMUsageName = amUsage;
  }

  /**
   * Gets the named data object of the AM usage
   *
   * @param context The rendering context.
   */
  public DataObject getSource(RenderingContext context)
  {
    // With no rendering context or page context there is no source, and therefore no value.
    if (context == null)
      return null;

    OAPageContext pageContext = getOAPageContext(context);
    if (pageContext == null)
      return null;

    // if Usage is null here, fall back to the application module
    // of the web bean.
    String amUsage = mAMUsageName;
    // A null or blank usage name falls back to the full name of the application module that owns
    // the web bean.
    if ( (amUsage == null) || ("".equals(amUsage.trim())) )
    {
      amUsage = pageContext.getApplicationModule(mOAWebBean).getFullName();
    }

    DataObject source = pageContext.getNamedDataObject(amUsage);

    return source;
  }

  /**
   * Get the attribute value from the current context (default impl).
   *
   * @param arg
   * @param current
   */
  protected Object selectValue(RenderingContext arg, DataObject current)
  {
    // A null or blank lookup name returns null without querying the data object.
    if ( (mLookupName != null) && (!"".equals(mLookupName.trim())))
      return current.selectValue(arg, mLookupName);
    else
      return null;
  }

  /**
   * Converts the raw value into the desired value (default implementation).
   *
   * If the value is already a string, return it, else pass to the base impl.
   * @param arg
   * @param value
   */
  protected Object convertValue(RenderingContext arg, Object value)
  {
    // Strings pass through unchanged; any other type goes through the base conversion.
    if (value instanceof String)
      return value;
    else
      return super.convertValue(arg, value);
  }

  // lookup name for oracle.cabo.ui.data.DataObject
  private String mLookupName;

  // application module usage name
  private String mAMUsageName;
}
