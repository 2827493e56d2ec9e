package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAHeadBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Helper class to the Head for a page.  <BR>
 * <B>Metadata Info:</B> Only available through metadata API.
 * No AOL definition.
 */

public class  OAHeadHelper extends OAWebBeanHelper
{
  // ---------------------------------------------------------------------
  // Constructor
  // ---------------------------------------------------------------------

  /**
   * No argument constructor for OAHeadHelper.
   */
  public OAHeadHelper()
  {
  }

  // --------------------------------------------------------------------
  // Constants
  // --------------------------------------------------------------------
  public static final String RCS_ID =
    "$Header: OAHeadHelper.java 120.1 2005/06/03 03:40:40 builder1 noship $";
  /**
   * Evaluated once when the class loads, recording this file's RCS_ID under the webui package.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // ---------------------------------------------------------------------
  // Public Methods are overridden. See base class for documentation
  // ---------------------------------------------------------------------
  protected OAWebBean createWebBean(
    OAPageContext       pageContext,
    OAWebBeanMetaData metaData,
    String              nameSpace
  )
  {
    OAHeadBean webBean = new OAHeadBean();

    // With metadata, the bean takes all its properties from it. Without metadata, only a UI node
    // name is created and set in the given namespace.
    if(metaData != null)
        setMetaDataProperties(pageContext, webBean, metaData, nameSpace);
    else
        OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, nameSpace);

    return webBean;
  }
}
