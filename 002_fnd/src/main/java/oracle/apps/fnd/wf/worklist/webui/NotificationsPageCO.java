package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller for the worklist page. It stamps user info and records the page's root region in the
 * session.
 */
public class NotificationsPageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NotificationsPageCO.java 120.0 2005/05/07 11:56:42 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Implements the page layout for this view.
   * @param pageContext  the current page request information
   * @param webBean  the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);    
    OADBTransaction transaction = am.getOADBTransaction();
    NtfUtil util = new NtfUtil(am, transaction);
    
    // Stamp user info in the page layout only when a grant is available
    if (util.isGrantAvailable())
    {
      pageContext.getPageLayoutBean().setUserInfo(util.getUserInfoStamp(pageContext,
                    webBean));
    }
    
    // Mark the request as coming from the worklist page
    pageContext.putParameter("wfPage", "Y");
    
    // Remember the root region of the worklist page
    pageContext.putSessionValue("WFWorklistPageRegionId", pageContext.getRootRegionCode());
    // The root region code and the application id are stored together in the session, and the id
    // is always "0".
    pageContext.putSessionValue("WFWorklistPageApplId", "0");
  }

  /**
   * Adds no handling beyond the superclass.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
