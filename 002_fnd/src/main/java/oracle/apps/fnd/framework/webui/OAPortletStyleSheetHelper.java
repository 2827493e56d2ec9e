/*
 * Builds the OAPortletStyleSheetBean for the framework's bean-creation path: createWebBean makes a
 * new bean, then either copies properties from supplied metadata or, when there is no metadata,
 * only gives the bean a UI node name taken from the text argument.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAPortletStyleSheetBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAPortletStyleSheetHelper extends OAStyleSheetHelper

{
  // ------------------- Static vars --------------------------------------
  public static final String RCS_ID=
    "$Header: OAPortletStyleSheetHelper.java 120.1 2005/06/03 06:53:14 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, 
                                              "oracle.apps.fnd.framework.webui");


  // ------------------- Constructor and init -----------------------------

  /**
   * Default constructor
   */
  public OAPortletStyleSheetHelper()
  {
    super();
  }

  // --------------------- Architecture implementation --------------------

  /**
   * Create instance of OAPortletStyleSheetBean class.
   */
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData webBeanMetaData,
    String mmText)
  {

    OAWebBean webBean = new OAPortletStyleSheetBean();
    // A null metadata object falls through to naming the bean from mmText alone, so in that case
    // no other properties are set here.
    if (webBeanMetaData != null)
    {
      setMetaDataProperties(pageContext, webBean, webBeanMetaData, mmText);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, mmText);
    }
    return webBean;
  }

}
