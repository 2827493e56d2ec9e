/*
 * Page controller that adds no request handling of its own. processRequest only passes the page
 * context and web bean on to OAControllerImpl.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OAAcceptCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: OAAcceptCO.java 120.3 2005/07/29 09:34:30 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * CO for Accept Texbox 
   */
  public OAAcceptCO()
  {
  }

  /**
   * Handles the page request for this region.
   */
  public void processRequest(OAPageContext pageContext,
                             OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }
}
