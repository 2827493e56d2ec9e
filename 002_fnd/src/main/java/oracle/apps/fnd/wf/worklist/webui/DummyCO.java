/*
 * Marks the request as a workflow page through the wfPage parameter, then shows the user info
 * stamp from NtfUtil on the page layout only when NtfUtil reports a grant is available.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

// Title       : Dummy Controller
// Purpose     : Controller of the worklist/access page.
//
public class DummyCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DummyCO.java 120.0 2005/05/07 11:56:32 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Set before the grant check, so the parameter is present whether or not the stamp is shown.
    pageContext.putParameter("wfPage", "Y");

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // The cast throws ClassCastException if the transaction is not an OADBTransactionImpl.
    OADBTransactionImpl dbtx = (OADBTransactionImpl)am.getOADBTransaction();
    NtfUtil util = new NtfUtil(am, dbtx);

    // When no grant is available, the page layout's user info is left unchanged.
    if(util.isGrantAvailable()){
      // Show the user info stamp on the page layout
      pageContext.getPageLayoutBean().setUserInfo(util.getUserInfoStamp(pageContext, webBean));
    }
  }
}
