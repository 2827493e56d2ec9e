package oracle.apps.fnd.wf.monitor.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

/**
 * Controller for Event Details Page Footer
 * @see EventDetailsCO
 */
public class EventDetailsFootCO extends OAControllerImpl
{
  // Version
  public static final String  RCS_ID      = "$Header: EventDetailsFootCO.java 120.0 2005/05/07 11:45:08 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.wf.monitor.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Style the table
    OATableLayoutBean table = (OATableLayoutBean)webBean.findIndexedChildRecursive("FooterTable");
    // Stretch the footer table to the full page width.
    table.setWidth("100%");

    // Set the return link destination at runtime.
    String returnUrl = (String)pageContext.getTransactionValue("WF_EVENT_RETURN_URL");
    OAStaticStyledTextBean returnLinkBean =
      (OAStaticStyledTextBean)webBean.findIndexedChildRecursive("FndText");
    // The destination is read from WF_EVENT_RETURN_URL on every request, so the link follows
    // whichever page last stored it. A null value is passed on as it is.
    returnLinkBean.setDestination(returnUrl);
  }

  /**
   * Form submission logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
