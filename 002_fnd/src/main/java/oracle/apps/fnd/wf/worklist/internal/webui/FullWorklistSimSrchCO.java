package oracle.apps.fnd.wf.worklist.internal.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.wf.worklist.webui.WorklistActionUtil;

/**
 * Controller for the simple search panel. It stores the return URL under WFWLRTRNTOLNK, as
 * FullWorklistCO does.
 */
public class FullWorklistSimSrchCO extends OAControllerImpl
{
  public static final  String  RCS_ID = "$Header: FullWorklistSimSrchCO.java 120.3 2010/01/13 08:04:31 devuser2 ship $";
  public static final  boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.webui");
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // return back to link
    pageContext.putSessionValue("WFWLRTRNTOLNK", pageContext.getCurrentUrlForRedirect());
  }

  /**
   * Form submission handling logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    String voString = "FullWorklistUnionVO";
    if (pageContext.getParameter("GoButton") != null) {
      // FullWorklistCO runs the search query only when this flag is Y, and removes it after one
      // run.
      pageContext.putTransactionValue("SearchGO", "Y");
      // Renders the same page again with the flag set, keeping the application module so the
      // transaction value survives.
      pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    // This is not exclusive with Go, so a request with both parameters sets the flag and also
    // clears.
    if (pageContext.getParameter("ClearButton") != null)
        WorklistActionUtil.handleClearButton(pageContext, "search");
  }
}
