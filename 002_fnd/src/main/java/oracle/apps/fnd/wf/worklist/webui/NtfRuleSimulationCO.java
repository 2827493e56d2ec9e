/*
 * Drives the notification rule simulation page. On first render, processRequest queries the
 * customization level lookup, limits the workflow type list to types other than ANY, and shows the
 * Override column as icon buttons. It also saves the current URL in the session under
 * WF_NTFRULE_RETURNURL, which the train footer controller reads on Cancel and Finish. On submit,
 * the Go button re-runs the simulation view object with three page values. Otherwise, the event
 * parameter forwards to either the rule update page or the conflicts page.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Class definition for controller for Worklist Notification Rule Simulation
 * screen.
 *
 *
 */
public class NtfRuleSimulationCO extends OAControllerImpl
{


  public static final String RCS_ID="$Header: NtfRuleSimulationCO.java 120.0 2005/05/07 11:57:36 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Constructor for NtfRuleSimulationCO
   */
  public NtfRuleSimulationCO()
  {
  }

  /**
   * Procedure to handle simulation screen layout.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Initialize the customization level lookup.
    OAViewObject lookupValuesVO = (OAViewObject)
           pageContext.getRootApplicationModule().
           findViewObject("FndLookupValuesVO");
    // The isExecuted guard means the lookup runs only once, so later renders reuse the rows
    // already fetched.
    if (!lookupValuesVO.isExecuted())
    {
      // initQuery takes a single bind value, the lookup type whose values fill the customization
      // level radio group.
      Serializable [] bindParams = new Serializable [1];
      bindParams[0]        = "WF_NTFRULE_RADIO_CUSTOM_LEVEL";
      lookupValuesVO.invokeMethod("initQuery" , bindParams );
    }

    // Exclude ANY from workflow type drop down.
    OAViewObject wfTypeVO = (OAViewObject)
            pageContext.getRootApplicationModule()
                       .findViewObject("NtfRuleWfTypeVO");
    // The filtered query is also run only once, so the ANY exclusion set below persists for later
    // renders of the page.
    if (!wfTypeVO.isExecuted())
    {
      // Clearing the old where clause and its bind parameters first keeps stale binds from being
      // applied to the new literal condition.
      wfTypeVO.setWhereClause(null);
      wfTypeVO.setWhereClauseParams(null);
      String newQueryStmt = "MESSAGE_TYPE <> 'ANY'";
      wfTypeVO.setWhereClause(newQueryStmt);
      wfTypeVO.executeQuery();
    }

    // Disable picklist caching for the workflow type.
    OAMessageChoiceBean msgChoiceBean = (OAMessageChoiceBean)
           webBean.findIndexedChildRecursive("WorkflowType");
    // With caching off, the drop down is built from the filtered view object above rather than
    // from a cached copy of the list.
    msgChoiceBean.setPickListCacheEnabled(false);

    // Render the Override column as an icon button.
    OATableBean simulationTable
      = (OATableBean) webBean.findIndexedChildRecursive("NtfRuleSimulationTable");
    // This is called first so the table's column formats are set up before one of them is read and
    // changed below.
    simulationTable.prepareForRendering(pageContext);
    // The child index of OverrideSwitcher picks that column's entry from the table's column format
    // list.
    DictionaryData columnData = (DictionaryData)(simulationTable.getColumnFormats().
                              getItem(pageContext.findChildIndex(simulationTable, "OverrideSwitcher")));
    columnData.put("columnDataFormat", "iconButtonFormat");

    // Store back url in session at the time this page is initialized.
    pageContext.putSessionValue("WF_NTFRULE_RETURNURL",
                                pageContext.getCurrentUrlForRedirect());

  }

  /**
   * Procedure to handle requests from simulation screen.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // The Go button takes priority, so the event parameter is only examined when Go was not
    // pressed.
    if (pageContext.getParameter("GoButton") != null)
    {
      // Handle go button from simulation screen.
      executeSimulationVO(pageContext);
    }
    else
    {
      if ("updateRule".equals(pageContext.getParameter("event")))
      {
        // Handle update rule icon.
        String ruleName = OAUrl.encode(pageContext, pageContext.getParameter(
                                                    "WfRuleName"));
        // The rule name is URL-encoded above, so characters such as '&' in it cannot break the
        // query string.
        String url = "OA.jsp?OAFunc=WF_NTFRULE_GNPROP" +
                     "&RuleName=" + ruleName +
                     "&Mode=Update";
        pageContext.setForwardURL(url, null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null, null, false, "N", OAWebBeanConstants.IGNORE_MESSAGES);
      }
      else if ("findConflicts".equals(pageContext.getParameter("event")))
      {
        // Handle conflicts icon.
        String ruleName = OAUrl.encode(pageContext, pageContext.getParameter(
                                                    "RuleName"));
        String attrName = OAUrl.encode(pageContext, pageContext.getParameter(
                                                    "AttributeName"));
        String colName = OAUrl.encode(pageContext, pageContext.getParameter(
                                                   "ColumnName"));
        String phaseParam = pageContext.getParameter("Phase");
        String internalNameParam = OAUrl.encode(pageContext,
                                                pageContext.getParameter(
                                                "WorkflowType"));
        // FromSimulatePG=Y and retainAM=Y go to the conflicts page. Unlike the update forward,
        // this call passes true and "Y", so the application module state is carried over.
        String url = "OA.jsp?OAFunc=WF_NTFRULE_OVERRIDEN" +
                     "&RuleName=" + ruleName +
                     "&AttributeName=" + attrName +
                     "&ColumnName=" + colName +
                     "&Phase=" + phaseParam +
                     "&MessageType=" + internalNameParam +
                     "&FromSimulatePG=Y&retainAM=Y";
        pageContext.setForwardURL(url, null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null, null, true, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
      }
    }
  }

  /**
   * Get all parameters from page and re-execute simulation VO.
   */
  private void executeSimulationVO(OAPageContext pageContext)
  {

    String msgTypeParam = pageContext.getParameter("WorkflowType");
    String custLevParam = pageContext.getParameter("CustLevel");
    String internalNameParam = pageContext.getParameter("MessageInternalName");

    // The bind order is workflow type, internal name, then customization level, which differs from
    // the order the values are read. A blank field passes null in its slot.
    Serializable bindParams[] = new Serializable[3];
    bindParams[0] = msgTypeParam;
    bindParams[1] = internalNameParam;
    bindParams[2] = custLevParam;

    OAApplicationModule am = 
            pageContext.getRootApplicationModule();
    OAViewObject simVO = (OAViewObject)
            am.findViewObject("NtfRuleSimulationVO");

    // The simulation view object is found on the root application module, so its rows are the ones
    // the page's simulation table shows after this request.
    simVO.invokeMethod("initQuery", bindParams);

  }
}
