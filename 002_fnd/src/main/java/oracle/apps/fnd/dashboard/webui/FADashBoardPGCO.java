/*
 * Page controller that stamps the current date and time into a header region each time the page
 * renders. processRequest finds the header bean and sets its text, and processFormRequest adds
 * nothing to the base form handling.
 */
package oracle.apps.fnd.dashboard.webui;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;

public class FADashBoardPGCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FADashBoardPGCO.java 120.0 2005/05/07 08:34:31 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.dashboard.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // The header is searched for recursively from this region's bean, so it may sit at any depth
    // beneath it.
    OAHeaderBean headerBean =(OAHeaderBean)webBean.findChildRecursive("TimeAndDateHeader");
    // The date is formatted through the context's NLS services, so the stamp follows the user's
    // date and time settings and is taken fresh on every render.
    headerBean.setText(pageContext,pageContext.getOANLSServices().dateTimeToString(new Date()));

  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
     super.processFormRequest(pageContext, webBean);
  }

}
