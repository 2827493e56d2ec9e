/*
 * Controller for the result format region of saved search alerts; both lifecycle methods only call
 * the base class, so the region gets no behavior of its own here.
 */
package oracle.apps.fnd.framework.alerts.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

// ______________________________________________________
//  Package : oracle.apps.fnd.framework.alerts.webui
//  Class : SavedSearchAlertResultFormatRNCO
//  Function: This page CO is used by result format page
//  for saved search alerts
// __________________________________________________

public class SavedSearchAlertResultFormatRNCO extends OAControllerImpl 
{

  public static final String RCS_ID="$Header: SavedSearchAlertResultFormatRNCO.java 120.0.12020000.2 2019/11/04 13:31:00 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.webui");



  /**
   * Rendering setup is left entirely to OAControllerImpl.
   */
  public void processRequest(OAPageContext pageContext, 
                             OAWebBean webBean)
  {
    super.processRequest(pageContext, 
                         webBean);


  }

  /**
   * Form submissions are passed unchanged to OAControllerImpl.
   */
  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, 
                             webBean);
  }

}
