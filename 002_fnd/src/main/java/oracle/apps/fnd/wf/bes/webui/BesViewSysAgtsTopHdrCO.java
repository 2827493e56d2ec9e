package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;

/**
 * Controller for displaying all the agents created for a System
 */
public class BesViewSysAgtsTopHdrCO extends OAControllerImpl
{
  public static final String  RCS_ID="$Header: BesViewSysAgtsTopHdrCO.java 120.1 2008/08/19 08:28:08 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Hides the Update column before the query, so non-admins never see it for any row.
    initPageOnRole(pageContext, webBean);

    // Both values come straight from the request. The system name is not looked up from the GUID,
    // and a missing GUID is passed to the query as null.
    String sysguid = pageContext.getParameter("SystemGUID");
    String sysname =  pageContext.getParameter("SystemName");
    
    /* Set the table width to 95% */
    OATableBean bean = (OATableBean)webBean.findIndexedChildRecursive("AgentsTable");
    bean.setWidth("95%");

    
    OAViewObject vo =
          (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("SystemAgentsVO");

     /* Query the agents of this system */
    vo.invokeMethod("queryAgentsBySystemGuid", new Serializable[] { sysguid });

    // Without a SystemName parameter the header shows the generic unknown-system text instead.
    if (sysname == null)
    {
      sysname = pageContext.getMessage("FND", "WF_BES_UNKNOWN_SYSTEMNAME", null);
    }
    MessageToken[] tokens = {new MessageToken("SYSTEM_NAME", sysname)};
    ((OAHeaderBean)webBean).setText(pageContext, pageContext.getMessage("FND", "WF_BESVIEWSYSAGTSTOPHDR", tokens));

    /* Store the return url */
    pageContext.putTransactionValue("TO_EDIT_AGENT", pageContext.getCurrentUrlForRedirect());

  }


  /**
   * Hide the Update column unless the user has the workflow admin role
   */
  private void initPageOnRole(OAPageContext pageContext, OAWebBean webBean)
  {
    String role = pageContext.getUserName();
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction dbtxn=am.getOADBTransaction();

    // Only the Update column depends on the role. The agents table itself is shown to everyone.
    if (!PlsqlUtils.isWorkflowAdminRole(role, dbtxn))
    {
        (webBean.findIndexedChildRecursive("Update")).setRendered(false);
    }
    return;
  }

}
