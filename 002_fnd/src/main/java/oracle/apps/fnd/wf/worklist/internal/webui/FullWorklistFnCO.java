package oracle.apps.fnd.wf.worklist.internal.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.apps.fnd.wf.worklist.webui.WorklistEmbedUtil;

/**
 * Controller for the personal worklist region. It marks the request with WFPersonalWorklist=Y,
 * adjusts the FullWorklist table and the FullWorklistQuery region, and adds the rule and access
 * tips.
 */
public class FullWorklistFnCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FullWorklistFnCO.java 120.0 2005/05/07 11:49:12 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OAApplicationModule am =
      pageContext.getApplicationModule(webBean);

    OADBTransactionImpl txn =
      (OADBTransactionImpl)am.getTransaction();

    NtfUtil ntfUtil =
      new NtfUtil(am, txn);

    // mark the request as coming from the personal worklist
    pageContext.putParameter("WFPersonalWorklist", "Y");

    WorklistEmbedUtil workListEmbedUtil = new WorklistEmbedUtil(pageContext);
    // session type for Personal self service
    workListEmbedUtil.initializeSessionType();
    workListEmbedUtil.ForwardTo();
    // Remove and filter buttons
    workListEmbedUtil.modifyTable((OATableBean)(webBean.findChildRecursive("FullWorklist")));
    // save search panel etc
    workListEmbedUtil.modifyQueryRegion((OAQueryBean)(webBean.findChildRecursive("FullWorklistQuery")));
    // add full list button
    workListEmbedUtil.addFullList(webBean);
    // delegation and vacation rules and proxy user
    workListEmbedUtil.setUserInfo(webBean, ntfUtil);
    // tips
    setWorklistTips(pageContext, webBean, ntfUtil);
  }

  /**
   * Form submission handling logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Has no submit handling of its own; only the default behavior runs.
    super.processFormRequest(pageContext, webBean);
  }

/**
 * Set Tips
 */
private void setWorklistTips(OAPageContext pageContext, OAWebBean webBean, 
                             NtfUtil ntfUtil) {

    OATipBean vacationRulesTip = (OATipBean)webBean.findIndexedChildRecursive("vacationRulesTip");
    OATipBean worklistAccessTip = (OATipBean)webBean.findIndexedChildRecursive("worklistAccessTip");
    
    // The tips are shown only when the worklist is not viewed through a proxy; for a proxy both
    // are hidden. Both tip beans must be present in the region.
    if (ntfUtil.getProxyForUser(pageContext) == null) {
      vacationRulesTip.addIndexedChild(ntfUtil.getWLRouteRuleTip(pageContext));
      worklistAccessTip.addIndexedChild(ntfUtil.getWLAcessTip(pageContext));
    } else {
      vacationRulesTip.setRendered(false);
      worklistAccessTip.setRendered(false);
    }
}

}
