package oracle.apps.fnd.wf.worklist.webui;

import com.sun.java.util.collections.HashMap;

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
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.wf.directory.server.Role;

/**
 * AdminRoutingRulesCO is the page controller for routing rules.
 */


public class AdminRoutingRulesCO extends OAControllerImpl
{

  public static final String RCS_ID = "$Header: AdminRoutingRulesCO.java 120.0 2005/05/07 11:56:28 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  final static String DELETE_RULE = "deleteRule";

  public AdminRoutingRulesCO()
  {
  }

  /**
   * Prepares the page: checks for a workflow admin, queries the rules of
   * the remembered owner and adds the user LOV.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    OADBTransaction oadbTransaction = null;
    OAApplicationModule amImpl = pageContext.getApplicationModule(webBean);
    oadbTransaction = amImpl.getOADBTransaction();
    NtfUtil nUtil = new NtfUtil(amImpl, oadbTransaction);

    // Throw exception if this is not an workflow admin
    if (!"Y".equals(nUtil.isWorkflowAdminRole(pageContext)))
      throw new OAException("FND", "WF_VACATION_RULE_INVALID_ADMIN");

    // The owner saved by the last form post is read once and removed, so it drives only this one
    // render.
    String userName = (String) pageContext.getSessionValue("routeRuleOwner");
    pageContext.removeSessionValue("routeRuleOwner");

    /* Query the table if the owner is not null */
    if((userName != null) && (!"".equals(userName)))
        {
      // Setting the hidden field makes the next form post carry routeRuleOwner again.
      OAFormValueBean nameFVB = (OAFormValueBean)webBean.findIndexedChildRecursive("routeRuleOwner");
      nameFVB.setValue(pageContext, userName);
      OAViewObject routingRulesvo = (OAViewObject) amImpl.findViewObject("RoutingRulesVO");
      routingRulesvo.invokeMethod("initQuery", new Serializable[] {userName});
      }

    //Create the LOV first time user enters the page
    OAWebBean nameBean = webBean.findChildRecursive("userDisplayName");
    // The LOV is added on every render, with userName possibly null.
    nameBean.addIndexedChild(nUtil.getUserLOV(pageContext, "routeRuleOwner",
                                userName,"/oracle/apps/fnd/wf/worklist/webui/AdminRouteRulePG", "0"));
  }

  /* Procedure to handle query, create, update and delete
   * routing rule submissions
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
	//If the processFormRequest is called from LOV then return
	if (pageContext.isLovEvent() || "lovPrepare".equals(pageContext.getParameter("event"))){
		// LOV events return before the admin check and before any session or query work.
		return;
	}
    OADBTransaction oadbTransaction = null;
    OAApplicationModule amImpl = pageContext.getApplicationModule(webBean);
    oadbTransaction = amImpl.getOADBTransaction();
    NtfUtil nUtil = new NtfUtil(amImpl, oadbTransaction);

    // Throw exception if this is not an workflow admin
    if (!"Y".equals(nUtil.isWorkflowAdminRole(pageContext)))
      throw new OAException("FND", "WF_VACATION_RULE_INVALID_ADMIN");

    // A non-empty owner is saved so that the following processRequest re-queries the rules for
    // that same owner.
    String userName = pageContext.getParameter("routeRuleOwner");
    if((userName != null) && (!"".equals(userName)))
    {
    pageContext.putSessionValue("routeRuleOwner", userName);
    }

    //If query then query the DB table
    if(pageContext.getParameter("queryRules")!=null)
    {
      if((userName != null) && (!"".equals(userName)))
      {
       OAViewObject rulesvo = (OAViewObject)amImpl.findViewObject("RoutingRulesVO");
       rulesvo.invokeMethod("initQuery", new Serializable[] {userName});
      }
      else
      {
        throw new OAException(pageContext.getMessage("FND", "WF_SELECT_A_USER",
                                                     null), OAException.WARNING);
      }
    }
    //If createRule then forward to create page
    else if(pageContext.getParameter("createRule")!=null)
    {
      if((userName != null) && (!"".equals(userName)))
      {
       pageContext.setForwardURL("WF_CREATE_ROUTE_RULE",
                                        OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                        null, null, true,
                                    "Y",
                                                      OAWebBeanConstants.IGNORE_MESSAGES);
    }
    else
    {
        throw new OAException(pageContext.getMessage("FND", "WF_SELECT_A_USER",
                                                     null), OAException.WARNING);
      }
    }

    //If update then forward to update page
    else if("UPDATE".equals(pageContext.getParameter("wfEvent")))
    {
      // Only ruleId is passed to the update page.
      HashMap params = new HashMap(1);
      params.put("ruleId", pageContext.getParameter("ruleId"));
      pageContext.setForwardURL("WF_UPDATE_ROUTE_RULE",
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                    null, params, true,
                                "Y",
                                          OAWebBeanConstants.IGNORE_MESSAGES);
    }
    //If delete then display confirmation dialog
    else if("DELETE".equals(pageContext.getParameter("wfEvent")))
    {
        displayDeleteConfirmation(pageContext, webBean);
    }
    //User clicks OK on confirmation
    else if(pageContext.getParameter(DELETE_RULE) != null)
    {
      // ruleId and the owner come from the form parameters that the dialog re-posts. A missing or
      // non-numeric ruleId makes parseInt throw NumberFormatException.
      nUtil.deleteRoutingRule(Integer.parseInt(pageContext.getParameter("ruleId")));
      OAViewObject routingRulesvo = (OAViewObject) amImpl.findViewObject("RoutingRulesVO");
      // The query is re-run after the delete so the table no longer shows the removed rule.
      routingRulesvo.invokeMethod("initQuery", new Serializable[] {pageContext.getParameter("routeRuleOwner")});
    }
  }

   /**
    * Needs a posted owner, otherwise it throws WF_SELECT_A_USER. The dialog message shows the
    * owner's display name.
    */
   private void displayDeleteConfirmation(OAPageContext pageContext, OAWebBean webBean)
   {
    String originator = pageContext.getParameter("routeRuleOwner");
    if((originator != null) && (!"".equals(originator)))
    {
     Role role = new Role(originator, pageContext.getApplicationModule(webBean).getOADBTransaction());

     MessageToken[] tokens =  {new MessageToken("USER_NAME", role.getDisplayName())};
     OAException confMessage = new OAException("FND", "WF_REMOVE_RULE", tokens);

     OADialogPage dialogPage = new OADialogPage(
                    OAException.WARNING,
                    confMessage,
                    null,
                    "",
                    "");

    //Define  buttons to be rendered
    dialogPage.setOkButtonItemName(DELETE_RULE);
    // Both buttons post back to this page. On OK, the DELETE_RULE item reaches processFormRequest,
    // which then performs the delete.
    dialogPage.setOkButtonToPost(true);
    dialogPage.setNoButtonToPost(true);
    dialogPage.setPostToCallingPage(true);

    //Provide Parameters to be added to the form and repost on ok.
    Hashtable params = new Hashtable(2);
    // Re-posting ruleId and the owner lets the OK branch delete and re-query using only these form
    // values.
    params.put("ruleId", pageContext.getParameter("ruleId"));
    params.put("routeRuleOwner", pageContext.getParameter("routeRuleOwner"));

    dialogPage.setFormParameters(params);
    // Launch the dialog
    pageContext.redirectToDialogPage(dialogPage);
    }
   else throw new OAException(pageContext.getMessage("FND", "WF_SELECT_A_USER", null), OAException.WARNING);
   }

}
