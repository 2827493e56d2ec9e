package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.include.OAUrlIncludeBean;

/**
 * This is the webbean helper class for the OAUrlIncludeBean.
 *
 */
public class OAUrlIncludeHelper extends OAWebBeanHelper 
{
  public static final String RCS_ID = "$Header: OAUrlIncludeHelper.java 120.1 2005/06/03 09:20:11 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * This always builds an OAUrlIncludeBean. Without metadata, only the UI node name is set from
   * viewDefId.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String viewDefId)
  {

    OAWebBean bean    = null;

    bean  = new OAUrlIncludeBean();

    if (metaData != null)
    {
      this.setMetaDataProperties(pageContext, bean, metaData, viewDefId);
    }
    else
      createAndSetUINodeName(pageContext, bean, viewDefId);

    return bean;
  }
  
  protected void setMetaDataProperties
    (OAPageContext pageContext, OAWebBean bean, OAWebBeanMetaData metaData, 
     String viewDefId) 
  {
    // The source is read only for JRAD metadata. Otherwise the source is left unset, and a
    // non-String value would throw on the cast.
    super.setMetaDataProperties(pageContext, bean, metaData, viewDefId);

    // the source url attribute is available only in JRAD metadata. So
    // check if this is JRAD and then only set the property.
    if((metaData != null) && (metaData.isJRADMetaData(pageContext)) )
    {
      ((OAUrlIncludeBean)bean).setSource((String)metaData.
                         getAttribute(pageContext, SOURCE_ATTR));
    }
  }

}
