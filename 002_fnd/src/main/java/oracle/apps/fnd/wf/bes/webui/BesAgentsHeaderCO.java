/*
 * Drives the agent search page. On render it hides the action buttons for users without the
 * workflow admin role and sets up the results table. When Mode is D and the user is an admin, it
 * deletes the flagged agent rows and reports how many were removed, then shows NO_SEARCH or
 * NO_DATA text as the VO state requires. On submit, Go or GoOptions runs initQuery on AgentsVO and
 * redirects with Mode=N. Delete counts the checked rows and, for one or more, opens a warning
 * dialog whose OK button returns here with Mode=D, so the delete happens on the next render.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;

public class BesAgentsHeaderCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: BesAgentsHeaderCO.java 120.0 2005/05/07 11:36:55 builder ship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");
  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
  		super.processRequest(pageContext, webBean);
                initPageOnRole(pageContext, webBean);

          // show table
          OATableBean resultsTable = (OATableBean)webBean.findIndexedChildRecursive("ResultsTableRegion");

          resultsTable.setWidth("100%");
          resultsTable.setSortable(true);
          // Row selection is disabled per row through the Reference attribute.
          resultsTable.setSelectionDisabledBindingAttr("Reference");

          String selToSubscribe = pageContext.getMessage("FND", "WF_BESAGENTSTBLSLCTEXT", null);

          resultsTable.setTableSelectionText(selToSubscribe);
          
            // button region
             OATableLayoutBean tb = (OATableLayoutBean)  webBean.findIndexedChildRecursive("WfButtonAlignRegion");
             tb.setWidth("100%");


          // get view object itself
          OAViewObject searchVO = (OAViewObject)pageContext.getApplicationModule(
             webBean).findViewObject("AgentsVO");

          OAHeaderBean hdr = (OAHeaderBean) webBean.findIndexedChildRecursive("SelectResultHeader");
          // delete the rows confirmed on the dialog page
          String Mode = pageContext.getParameter("Mode");
          // Mode=D comes from the dialog's OK button URL; the admin role is checked again here
          // because the URL alone carries that mode.
          if (Mode != null && Mode.equals("D")
              && PlsqlUtils.isWorkflowAdminRole(pageContext.getUserName(), pageContext.getApplicationModule(webBean).getOADBTransaction()))
          {
            // after OkButton from Delete confirmation page, Delete selected rows and pop-up successful message
            String count = (String)searchVO.invokeMethod("deleteFlaggedRows");
            // deleteFlaggedRows returns its count as a String. It is parsed to choose the message
            // and passed unchanged as the COUNT token.
            int iCount = Integer.parseInt(count);
            if (iCount > 0)
            {
              MessageToken[] token = {new MessageToken("COUNT", count)};
              OAException msg = new OAException("FND", "WF_BES_AGENTDELETECONFIRMATION", token, OAException.CONFIRMATION, null);
              pageContext.putDialogMessage(msg);
              // Mode is removed only on the success path; when nothing was deleted it stays in the
              // page context.
              pageContext.removeParameter("Mode");
            }
            else
            {
               // No row has been selected to Delete, display message
               OAException msg = new OAException("FND", "WF_BES_NOAGENTSELECTEDTODELETE", null, OAException.INFORMATION, null);
               pageContext.putDialogMessage(msg);
            }
          }


          // An unexecuted VO gets NO_SEARCH, an executed VO with no first row gets NO_DATA, and a
          // VO with rows keeps its header text.
          if (searchVO.isExecuted()) {
            if (searchVO.first() == null) {
              String message = pageContext.getMessage("FND",
                    "WF_BESSEARCHRESULTS_NO_DATA",
                          null);
           hdr.setText(pageContext, message);
            }
          }
          else {
            String message = pageContext.getMessage("FND",
                                  "WF_BESSEARCHRESULTS_NO_SEARCH",
                                  null);
                          hdr.setText(pageContext, message);
          }
  }
  public void processFormRequest  (OAPageContext pageContext, OAWebBean webBean)
  {
  		super.processFormRequest(pageContext, webBean);


          OAViewObject searchVO = (OAViewObject)pageContext.getApplicationModule(
             webBean).findViewObject("AgentsVO");

          // is it "Go" or "Delete"?

          String currentURL = getCurrentUrl();

          if ( (pageContext.getParameter("Go") != null) ||
               (pageContext.getParameter("GoOptions") != null) )
          {
                 String sname = pageContext.getParameter("Name");
                 String sprot = pageContext.getParameter("Protocol");
                 String sadd = pageContext.getParameter("Address");
                 String ssys = pageContext.getParameter("SystemName");
                 String sdir = pageContext.getParameter("Direction");
                 String stype = pageContext.getParameter("Type");
                 String sstat = pageContext.getParameter("Status");
          	 
          
                 // initQuery takes name, protocol, address, system, direction, status and type in
                 // that order, so status comes before type here even though type is read first.
                 searchVO.invokeMethod("initQuery", new Serializable[] {sname,sprot,sadd,ssys,sdir,sstat,stype});

                 // Mode=N on the redirect keeps the delete step in processRequest from running.
                 pageContext.setRedirectURL(currentURL+"&Mode=N", true);
          }
          else if ( pageContext.getParameter("Delete") != null)
          {
                // process delete
          	OADialogPage dialogPage = new OADialogPage();
                dialogPage.setMessageType(OAException.WARNING);

                // countSelectedRecords returns text of the form count;name and must contain a
                // semicolon. The part before the first semicolon is the number checked, and the
                // rest is the agent name, so "1;AGENT_A" gives count 1 and name AGENT_A.
                String countList = (String)searchVO.invokeMethod("countSelectedRecords");

                int idx = countList.indexOf(';');
                String chechedAgentNum = countList.substring(0,idx);
                int iCount = Integer.parseInt(chechedAgentNum);

                // One checked agent gets a dialog naming it, more than one gets a dialog with the
                // count, and zero just redisplays the search with Mode=N.
                if (iCount == 1)
                {
                  // only one agent has been checked
                  MessageToken[] Tokens = { new MessageToken("AGENT_NAME", countList.substring(idx+1)) };
                  OAException confirmMsg = new OAException("FND","WF_BES_CONFIRMDELETEONEAGENT", Tokens);
                  dialogPage.setInstructionMessage(confirmMsg);
                  // OK comes back with Mode=D so the next render deletes the flagged rows; No
                  // returns to the plain search URL and deletes nothing.
                  dialogPage.setOkButtonUrl(currentURL+"&Mode=D");
                  dialogPage.setNoButtonUrl(currentURL);

                  pageContext.redirectToDialogPage(dialogPage);
                 }
                 else if (iCount > 1)
                 {
                    // more than one agent has been checked
            		MessageToken[] Tokens = {new MessageToken("COUNT",countList.substring(0,idx)) };
                        OAException confirmMsg = new OAException("FND","WF_BES_CONFIRMDELETEMANYAGENT", Tokens);
                        dialogPage.setInstructionMessage(confirmMsg);
                        dialogPage.setOkButtonUrl(currentURL+"&Mode=D");
                        dialogPage.setNoButtonUrl(currentURL);
                        pageContext.redirectToDialogPage(dialogPage);
                 }
                 else
                 {
                    // no agent has been checked for delete
                    pageContext.setRedirectURL(currentURL+"&Mode=N", true);
                 }

          }
  }

  private String getCurrentUrl()
  {
  	return StringUtils.getAgentSearchURL();
  }
  
  private void initPageOnRole(OAPageContext pageContext, OAWebBean webBean)
  {
      // Users without the workflow admin role lose the button region and the Update and Delete
      // controls, which are hidden by turning off their rendering.
      String sUser = pageContext.getUserName();
      boolean wfAdminRole = PlsqlUtils.isWorkflowAdminRole(sUser, pageContext.getApplicationModule(webBean).getOADBTransaction());
      if (!(wfAdminRole))
      {
         OAWebBean buttonBean = webBean.findIndexedChildRecursive("WfButtonAlignRegion");
         OAWebBean updateBean = webBean.findIndexedChildRecursive("Update");
         OAWebBean deleteBean = webBean.findIndexedChildRecursive("Delete");
         buttonBean.setRendered(false);
         updateBean.setRendered(false);
         deleteBean.setRendered(false);
      }
  }

}
