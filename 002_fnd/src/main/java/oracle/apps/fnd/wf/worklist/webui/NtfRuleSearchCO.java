/*
 * Runs the notification rule search page. On render it loads the customization-level and status
 * lookups into two lookup view objects, turns on details for every row of the results table, turns
 * off pick-list caching for two choice lists and stores the current URL in the session. On submit,
 * Go checks the criteria, hands all eight search values to the search view object's initQuery and
 * reloads the page. An updateRule event forwards to the general properties page for the chosen
 * rule in update mode.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

/**
 * Controller for the notification rule search page.
 */
public class NtfRuleSearchCO extends OAControllerImpl {
  public static final String RCS_ID =
    "$Header: NtfRuleSearchCO.java 120.0 2005/05/07 11:57:34 bdev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    OAViewObject lookupValuesVO =
      (OAViewObject)pageContext.getRootApplicationModule().
                                  findViewObject("FndLookupValuesVO");

    // initQuery runs only while the view object is unexecuted, so later renders within the same
    // root application module reuse the rows already fetched.
    if ( !lookupValuesVO.isExecuted() ) {
      lookupValuesVO.invokeMethod("initQuery",
                                  new Serializable[] {"WF_NTFRULE_CUSTOMIZATION_LEVEL"});
    }

    // A second instance of the lookup view object is used because each instance holds the query
    // for a single lookup type.
    OAViewObject statusLookupVO =
      (OAViewObject)pageContext.getRootApplicationModule().
                                  findViewObject("FndLookupValuesVO1");

    if ( !statusLookupVO.isExecuted() ) {
      statusLookupVO.invokeMethod("initQuery",
                                  new Serializable[] {"WF_NTFRULE_STATUS"});
    }

    // Rendering properties
    OAAdvancedTableBean table =
      (OAAdvancedTableBean)webBean.findIndexedChildRecursive("ResultTable");

    table.setAllDetailsEnabled(true);
   
    // Disable the pick list caching for these lists
    ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("WorkflowType")).
        setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("ColumnName")).
        setPickListCacheEnabled(false);

    
    // Store the return URL in the session
    pageContext.putSessionValue("WF_NTFRULE_RETURNURL",
                                pageContext.getCurrentUrlForRedirect());
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
    if (pageContext.getParameter("GoButton") != null) {
      String name = pageContext.getParameter("RuleName");
      String msgType = pageContext.getParameter("WorkflowType");
      String dispName = pageContext.getParameter("RuleDisplayName");
      String attrInternalName = pageContext.getParameter("MsgAttrInternalName");
      String custLevel = pageContext.getParameter("CustLevel");
      String columnName = pageContext.getParameter("ColumnName");
      String status = pageContext.getParameter("Status");
      String phase = pageContext.getParameter("Phase");


      // If name and display name are empty and customization level and
      // workflow type are ANY, then raise an error
      if ( ((name == null) || ("".equals(name))) && 
           ((dispName == null) || ("".equals(dispName))) &&
            custLevel.equalsIgnoreCase("ANY") && 
            msgType.equalsIgnoreCase("ANY")) {
            
        // Raised only when both name fields are null or empty and both lists are ANY. For example,
        // name "", display name null, level ANY and type ANY fail. Because equalsIgnoreCase is
        // called on custLevel and msgType, both parameters are expected to be present.
        throw new OAException("FND","WF_NTFRULE_INVALID_SEARCH");
      }      
      
      // Now check for the phase field. If non-null, then check if it is 
      // an integer
      if ( (phase != null) && (!"".equals(phase)) ) {
        try {
          // The parsed value is discarded and the phase string itself goes to the query. "12"
          // passes, while "1.5", "abc" or a number beyond int range raises
          // WF_NTFRULE_INVALID_PHASE.
          Integer.parseInt(phase);
        }
        catch (NumberFormatException e) {
          throw new OAException("FND","WF_NTFRULE_INVALID_PHASE");
        }
      }
      
      OAViewObject ntfRuleSearchView =
        (OAViewObject)pageContext.getApplicationModule(webBean).
                                    findViewObject("NtfRuleSearchVO");

      // The array order must match the parameter order of initQuery. Any field left blank arrives
      // here as null or empty.
      ntfRuleSearchView.invokeMethod("initQuery",
                                     new Serializable[] {name, 
                                                         msgType, 
                                                         dispName,
                                                         attrInternalName,
                                                         custLevel,
                                                         columnName,
                                                         status,
                                                         phase});
      // Forwarding to the same page while keeping the application module lets the re-render show
      // the rows just queried.
      pageContext.setForwardURLToCurrentPage(null, true, "RS", OAWebBeanConstants.IGNORE_MESSAGES);
    }
    
    // Allow the user to update the rule directly from the result set
    if ( "updateRule".equals(pageContext.getParameter(EVENT_PARAM)) ) {
      // This check is a separate if, not an else, so it is evaluated even after a Go submit. The
      // name is URL-encoded before it is concatenated into the query string, so spaces or
      // ampersands in a rule name cannot split the URL parameters.
      String name =
        OAUrl.encode(pageContext, pageContext.getParameter("WfRuleName"));

      pageContext.setForwardURL("OA.jsp?OAFunc=WF_NTFRULE_GNPROP&RuleName=" +
                                name + "&Mode=Update", null, 
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null, null,
                                false, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
  
}
