/*
 * Builds the page that lists the logged-in user's routing rules and handles deleting a rule
 * through a confirmation dialog. It first drops the cached routing rule owner, which the
 * notification list controller reads. When the request names a rule in deleteRule, the rule is
 * deleted if delrule is also present, nothing happens if candel is present, and otherwise a
 * confirmation dialog is shown. Every request then reruns the rules query and builds the table and
 * the footer with a return-to-worklist link in code.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAContentFooterBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class RoutingRulesFnCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: RoutingRulesFnCO.java 120.0 2005/05/07 11:58:34 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext pageContext, OAWebBean oaWebBean)
  {
    super.processRequest(pageContext, oaWebBean);

    // Clear the cached routeRuleOwner
    if (pageContext.getSessionValue("routeRuleOwner")!=null)
      pageContext.removeSessionValue("routeRuleOwner");

    // The layout is saved only when the pageLayoutInUse session value is absent, and only when a
    // layout bean exists.
    if (pageContext.getSessionValue("pageLayoutInUse") == null)
    {
      // No page layout in use yet: save the current page layout bean
      OAPageLayoutBean st = pageContext.getPageLayoutBean();

      if (st != null)
      {
        pageContext.savePageLayout(st);
      }
    }

    OAApplicationModule am = pageContext.getApplicationModule(oaWebBean);
    
    OADBTransaction tx = am.getOADBTransaction();

    // Check if delete is clicked for any of the routing rules
    String deleteRuleId = pageContext.getParameter("deleteRule");

    // A blank or whitespace-only deleteRule counts as no delete request.
    if ((deleteRuleId != null) && (!"".equals(deleteRuleId.trim())))
    {

      NtfUtil ntfUtil = new NtfUtil(am,tx);

      if (pageContext.getParameter("delrule")!=null)
        ntfUtil.deleteRoutingRule(Integer.parseInt( deleteRuleId));
      else if(pageContext.getParameter("candel")!=null)
      {}
      else
      {
        String ruleName = pageContext.getParameter("ruleName");
        MessageToken[] tokens ={ new MessageToken("RULE_NAME", ruleName) };

        // The message token RULE_NAME is filled from the ruleName request parameter, which may be
        // null if the request does not carry it.
        OADialogPage dialogPage = 
           ntfUtil.displayConfirmDialog(pageContext, oaWebBean,
             new OAException("FND", "WF_DELETE_VACATION_RULE", tokens));

        // Adding a parameter to be passed to next page on Ok/Cancel actions
        Hashtable params = new Hashtable(1);
        // Carries the rule id into the dialog's form, so the request that follows the dialog again
        // has deleteRule and reaches the delrule or candel branch.
        params.put("deleteRule",deleteRuleId);
        dialogPage.setFormParameters(params);
        pageContext.redirectToDialogPage(dialogPage);
      }
    }

    // get the view object
    OAViewObject routeRulesVO = (OAViewObject)am.findViewObject("RoutingRulesVO");
    // execute query
    routeRulesVO.invokeMethod("initQuery",new Serializable[]{tx.getUserName()});

    //OAStackLayoutBean holding the rules table
    OAStackLayoutBean stackLayoutBean =(OAStackLayoutBean)createWebBean(pageContext, "STACK_LAYOUT");
    //  Add the created stackLayout to the web bean tree for render
    oaWebBean.addIndexedChild(stackLayoutBean);

    //create table 
    OATableBean NotifListTable = (OATableBean) createWebBean(pageContext, oaWebBean, "NtfRRList");
    NotifListTable.setWidth("100%");
    NotifListTable.setControlBarDisplayed(true);
    //Hide the add button
    NotifListTable.setInsertable(false);
    // Both texts are looked up from the FND message catalog without tokens.
    NotifListTable.setTableSelectionText(pageContext.getMessage("FND","WF_SELECT_ROUTING_RULES_AND",null));
 
    String noRules=pageContext.getMessage("FND","WF_NO_RULES",null);
    NotifListTable.setAlternateText(noRules);
    stackLayoutBean.addIndexedChild(NotifListTable);

    OAContentFooterBean footer=(OAContentFooterBean)createWebBean(pageContext, "CONTENT_FOOTER_BEAN");
    // Replaces whatever content footer the page layout already has.
    pageContext.getPageLayoutBean().setContentFooter(footer); 

    OATableLayoutBean tableLayout =(OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    tableLayout.setWidth("100%");
    footer.addIndexedChild(tableLayout);

    OARowLayoutBean row=(OARowLayoutBean)createWebBean(pageContext,"ROW_LAYOUT");
    tableLayout.addRowLayout(row);

    OACellFormatBean cell1=(OACellFormatBean)createWebBean(pageContext,"CELL_FORMAT");
    // The link is built by the static helper and aligned to the start edge of the only cell.
    cell1.addIndexedChild(NtfUtil.createReturnToWorklistLink(pageContext));
    cell1.setHAlign("start");
    row.addIndexedChild(cell1);
  }
}
