/*
 * Builds the full notification details page through NtfDetailsFnCO, then hides its reference and
 * response regions for the popup. Form posts go unchanged to the parent, so its Show Next and goto
 * handling still apply.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;

public class NtfDetailsPopupFnCO extends NtfDetailsFnCO
{
  public static final String RCS_ID="$Header: NtfDetailsPopupFnCO.java 120.2 2010/07/20 06:10:29 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The lookup can return null because the parent adds NtfDetailsRef only when no related
    // application region is found, and it adds nothing after the guest redirect. Hiding only marks
    // the bean as not rendered.
    OAHeaderBean refFrws = (OAHeaderBean) webBean.findIndexedChildRecursive("NtfDetailsRef");
    if(refFrws != null)
      refFrws.setRendered(false);
            
    // NtfDetailsResponse is added only for users allowed to respond, so it is also checked for
    // null before it is hidden.
    OAHeaderBean notificationResponseRows = (OAHeaderBean) webBean.findIndexedChildRecursive("NtfDetailsResponse");
    if(notificationResponseRows != null)
      notificationResponseRows.setRendered(false);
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
