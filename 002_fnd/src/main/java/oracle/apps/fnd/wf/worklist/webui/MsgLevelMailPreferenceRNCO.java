/*
 * Loads and maintains mail notification preferences, per message level and per item type, for
 * either the signed-in user or the global default. processRequest tells the application module
 * whose preferences to use, initialises its lookups and view objects, and fills the item type
 * table from the filter choice currently shown. processFormRequest sends table events, row
 * deletion and filter changes to the application module. It validates the data when Apply or
 * WfApply is submitted.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.wf.worklist.server.MailPreferenceAMImpl;

public class MsgLevelMailPreferenceRNCO extends OAControllerImpl

{
  public static final String RCS_ID="$Header: MsgLevelMailPreferenceRNCO.java 120.0.12020000.1 2019/03/05 12:11:19 hhjain noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");




  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);


    //Get the Application Module
    MailPreferenceAMImpl am = (MailPreferenceAMImpl)pageContext.getApplicationModule(webBean);
    String pageName = pageContext.getRootRegionCode();
    // Only a root region whose code contains EditGlobalPreferencesPG edits the shared -WF_DEFAULT-
    // preferences; a null code is treated as the user's own page.
    if (pageName == null || !pageName.contains("EditGlobalPreferencesPG")) {
      am.setUserName(pageContext.getUserName());
    } else {
      am.setUserName("-WF_DEFAULT-");
    }
    // These calls run after setUserName, so the module already holds the chosen user when they
    // start.
    am.initMailConfLevelLkp();
    am.initWfMailCriteriaPrefVO();
    am.initWfItemTypesTablePVO();
    OAMessageChoiceBean filterCriteriaChoice = (OAMessageChoiceBean)webBean.findChildRecursive("FilterCriteriaChoice");
    // The filter value shown in the bean selects which item types fill the table, and this happens
    // before initWfItemTypesPrefVO runs.
    String criteria = (String)filterCriteriaChoice.getValue(pageContext);
    am.setWfItemTypesTablePVOValues(criteria);
    am.initWfItemTypesPrefVO();
  }



  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    MailPreferenceAMImpl am = (MailPreferenceAMImpl)pageContext.getApplicationModule(webBean);
    OAAdvancedTableBean itemTypesTable = (OAAdvancedTableBean)webBean.findChildRecursive("ItemTypesTable");
    OAMessageChoiceBean filterCriteriaChoice = (OAMessageChoiceBean)webBean.findChildRecursive("FilterCriteriaChoice");

    //Get the event and source.
    String event = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");
    // Events raised by the item types table are handled first; the remaining checks run only when
    // the source is something else.
    if(itemTypesTable.getID().equals(source))
    {
      if ("show".equals(event)){
        // Update the other messages table for the chosen message level.
        String msgLevel = pageContext.getParameter("value");
        // The value parameter carries the message level as text; a non-numeric value throws
        // NumberFormatException.
        am.hideOtherMessagesTable(Integer.parseInt(msgLevel));
      }
      else if("addRows".equals(event)){
        am.addRows();
      }
    }
    else if("deleteItemType".equals(event))
    {
        String rowRef = pageContext.getParameter("evtSrcRowRef");
        am.deleteItemType(rowRef);
    }
    else if(filterCriteriaChoice.getID().equals(source) && "criteriaChanged".equals(event))
      {
        // The old data is cleared before the table is refilled from the newly posted criterion.
        am.clearVOData();
        String criteria = pageContext.getParameter("FilterCriteriaChoice");
        am.setWfItemTypesTablePVOValues(criteria);
      }
    else {
        // Any other request is checked only when one of the two Apply buttons was pressed.
        if(pageContext.getParameter("WfApply") != null || pageContext.getParameter("Apply") != null) {
            am.verifyVOData();
        }
    }
   }
}
