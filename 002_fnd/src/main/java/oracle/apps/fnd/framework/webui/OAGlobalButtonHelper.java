package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;

public class OAGlobalButtonHelper extends OAWebBeanDataHelper
{
  public static final String RCS_ID="$Header: OAGlobalButtonHelper.java 120.6.12020000.4 2019/01/31 17:38:59 lmodugul ship $";
  public static final boolean RCS_ID_RECORDED = 
   VersionInfo.recordClassVersion(RCS_ID,
                                  "oracle.apps.fnd.framework.webui");

  /**
   * Holds the icon source exactly as callers set it. ICON_ATTR returns it filtered by
   * BrandingPrefBoundValue.
   */
  static private final AttributeKey GB_SRC_RAW_ATTR =
        AttributeKey.getAttributeKey("globalButtonSrcRaw");

  public OAGlobalButtonHelper()
  {
    super();
  }
  
  public void initialize(OAWebBean webBean, String cName)
  {
    super.initialize(webBean, cName);
    // Both attributes are bound values, so the icon and destination are worked out at render time
    // rather than fixed here.
    webBean.setAttributeValue(ICON_ATTR, 
        new BrandingPrefBoundValue(webBean));
    webBean.setAttributeValue(DESTINATION_ATTR,
         new OADataBoundValueURL((OAWebBeanData)webBean));
    return;
  }

  protected OAWebBean createWebBean(
    OAPageContext pageContext, 
    OAWebBeanMetaData  metaData, 
    String nodeName)
  {
    OAGlobalButtonBean gb = new OAGlobalButtonBean ();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, gb, metaData, nodeName);
    }
    else
    {    
      // Set the Node Name on the bean.
      createAndSetUINodeName(pageContext, gb, nodeName);
    }

    return gb;
  }

  /**
   * Bound value behind ICON_ATTR. Writes go to GB_SRC_RAW_ATTR, and reads apply the
   * FND_BRANDING_SIZE profile.
   */
  class BrandingPrefBoundValue extends OAAbstractBoundValue
      implements OAMutableBoundValue
    {
    public BrandingPrefBoundValue(OAWebBean webBean)
    {
      super( webBean);
    }

    /**
     * Returns the icon source of the global button, or null when the
     * branding size preference is "SML".
     */
    public Object getValue(RenderingContext context)
    {
      Object result = null;
      if(context != null)
      {
        OAPageContext pageContext = OARenderingContext.getOAPageContext(
            context);
        // A raw value set through setValue takes precedence over SOURCE_ATTR.
        Object gbRawSrcAttrValue = mOAWebBean.getAttributeValue(
            context, GB_SRC_RAW_ATTR);
        String brandSize = pageContext.getProfile(
            "FND_BRANDING_SIZE");
        // If preference is "SML" then return null as, no color icon is
        // present.
        if("SML".equals(brandSize))
          result = null;
        else
        {
          // If globalButtonSrcRaw has value return the setted value, else
          // return the source attribute value.
          result = (gbRawSrcAttrValue!=null?  gbRawSrcAttrValue:
              mOAWebBean.getAttributeValue(context, SOURCE_ATTR));
        }
      }
      else
      {
        // With no rendering context there is no page context to read the profile from, so the raw
        // value is returned unfiltered. It may be null.
        result = mOAWebBean.getAttributeValue(context, GB_SRC_RAW_ATTR);
      }
      return result;
    }

    /**
     * Stores the raw icon source on the bean.
     */
    public void setValue(RenderingContext context, Object newValue)
    {
      mOAWebBean.setAttributeValue(GB_SRC_RAW_ATTR, newValue);
    }
  }

}
