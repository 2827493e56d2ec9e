/*
 * Sets the destination of the CustViewUpdateCancel button while the page renders, but only when
 * three checks on the request all pass. Form submissions get only the superclass handling.
 */
package oracle.apps.fnd.framework.customjrad.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.oalogviewer.webui.OALogViewerFooterCO;

public class CustomJRADPageBtnBarCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: CustomJRADPageBtnBarCO.java 120.3 2008/04/01 10:06:03 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");

  /**
   * Controller for the view update button bar.
   * In a portal, the cancel button is pointed at the back URL.
   */
  public CustomJRADPageBtnBarCO()
  {
  }

  public void processRequest(
    OAPageContext pageContext,
    OAWebBean     webBean)
  {
    super.processRequest(pageContext,
                         webBean);
    
    // The null test runs before isWebUrl, so that check never sees a null _backurl. The button
    // keeps its declared destination outside a portal, when there is no _backurl, or when isWebUrl
    // rejects the value.
    if (pageContext.isPortal() &&
        pageContext.getParameter("_backurl") != null &&
        OALogViewerFooterCO.isWebUrl(pageContext.getParameter("_backurl")))      
    {
      // The button is found by id anywhere below this bean, and the _backurl parameter is read
      // again here rather than kept in a variable.
      OAButtonBean cancel = (OAButtonBean)webBean.findIndexedChildRecursive("CustViewUpdateCancel");
      cancel.setDestination(pageContext.getParameter("_backurl"));
    }
  }

  public void processFormRequest(
    OAPageContext pageContext,
    OAWebBean     webBean)
  {
    super.processFormRequest(pageContext,
                             webBean);
  }
}
