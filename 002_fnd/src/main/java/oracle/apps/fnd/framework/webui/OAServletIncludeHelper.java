/*
 * Creates servlet include beans and, for JRAD metadata, sets their source from the metadata's
 * SOURCE_ATTR value. createWebBean applies metadata through the overridden setMetaDataProperties
 * when it is given; otherwise it only sets a node name. The override runs the inherited defaults
 * before setting the source.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.include.OAServletIncludeBean;

public class OAServletIncludeHelper extends OAWebBeanHelper 
{

  public static final String RCS_ID=
    "$Header: OAServletIncludeHelper.java 120.1 2005/06/03 07:38:00 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Create a servlet include bean instance
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String vUsageName)
  {
    OAServletIncludeBean servletBean = new OAServletIncludeBean();

    // Null metadata skips the source step entirely, since setMetaDataProperties is not called.
    if(metaData != null)
    {
      setMetaDataProperties(pageContext, servletBean, metaData, vUsageName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, servletBean, vUsageName);	
    }

    return servletBean;
  }

  /**
   * Defaulting source property
   */
  protected void setMetaDataProperties(OAPageContext pageContext, 
                                       OAWebBean webBean,
                                       OAWebBeanMetaData metaData,
                                       String vUsageName)
  {
    // set the default properties and attributes...
    super.setMetaDataProperties(pageContext, webBean, metaData, vUsageName);

    // framework interpreted metadata properties handled here
    if(metaData != null && metaData.isJRADMetaData(pageContext))
    {
      // The cast relies on createWebBean passing an OAServletIncludeBean. The attribute value is
      // cast to String, so a non-String value throws ClassCastException, while a null value is
      // passed on to setSource. Other metadata kinds get only the inherited defaults.
      OAServletIncludeBean includeBean = (OAServletIncludeBean)webBean;
      includeBean.setSource((String)metaData.getAttribute(pageContext, 
                                                           SOURCE_ATTR));
    }
  }
}
