/*
 * Controls the permission search page. On render it only delegates to Utils.setSearchHeader after
 * the superclass has run, and submits get no handling beyond the superclass.
 */
package oracle.apps.fnd.security.menufunction.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/********************************************************************************************
 *
 * The controller for the Permission Definition Search page.
 *
 ********************************************************************************************/

public class PermissionSearchCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: PermissionSearchCO.java 120.1 2011/11/22 11:41:10 msmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

  /*******************************************************************************************
   * Sets up the search header of the page.
   *******************************************************************************************
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The header is set on every render, after the superclass has processed the page.
    Utils.setSearchHeader(pageContext, webBean);
  }

  /**
   * Overrides without adding behaviour, so submit events are handled by the superclass alone.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
