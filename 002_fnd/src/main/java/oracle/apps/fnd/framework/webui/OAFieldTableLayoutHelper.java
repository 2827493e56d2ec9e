/*
 * Produces OAFieldTableLayoutBean instances. createWebBean builds the bean and either applies
 * metadata or only sets its node name. initialize runs the parent table-layout setup first and
 * then fixes the cell spacing.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFieldTableLayoutBean;

/**
 * Helper class for FieldTableLayout bean
 * @see oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean
 **/
public class OAFieldTableLayoutHelper
  extends OATableLayoutHelper
{
  /**
   * Creates an OAFieldTableLayoutBean instance
   **/
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String uiNodeName)
  {
    // Get basic setup done
    OAFieldTableLayoutBean webBean = new OAFieldTableLayoutBean();
    // Without metadata, createAndSetUINodeName is the only setup the new bean gets.
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, webBean, uiNodeName);
    }
    return webBean;
  }

  /**
   * The parent call runs first, so the cell spacing of 10 set afterwards replaces any spacing the
   * parent applied. The cast requires the bean passed in to be an OAFieldTableLayoutBean.
   */
  public void initialize(OAWebBean webBean, String uiNodeName)
  {
    super.initialize(webBean, uiNodeName);
    ((OAFieldTableLayoutBean)webBean).setCellSpacing(10);
  }

  // Revision Control ID
  public static final String RCS_ID =
    "$Header: OAFieldTableLayoutHelper.java 120.1 2005/06/03 02:29:17 atgops1 noship $";
  /**
   * Evaluated once at class load, registering the header string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
