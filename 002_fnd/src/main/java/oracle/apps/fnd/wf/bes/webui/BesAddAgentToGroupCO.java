/*
 * Controls the page that adds agents to the agent group named by the GroupGUID request parameter.
 * processRequest sets the table and header texts and resolves the group name for the main header.
 * It also shows a warning when "Twice" is present and clears old results when "Refresh" is "Y".
 * processFormRequest handles three cases. Go runs initQuery on AddAgtGroupAgentsVO and redirects
 * back here. Apply calls addAgentsToGroup on the application module, commits, and returns to the
 * group edit page. Cancel returns there without changes. Both URLs need GroupGUID, so any submit
 * without it raises OAException.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;

public class BesAddAgentToGroupCO extends OAControllerImpl {
    public static final String RCS_ID = 
        "$Header: BesAddAgentToGroupCO.java 120.0 2005/05/07 11:36:44 builduser ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

    public static final int STANDARD_HSPACING = 5;

    public void processRequest(OAPageContext pageContext, 
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        //the Agent table
        OATableBean tb = 
            (OATableBean)webBean.findIndexedChildRecursive("WfTableRegion");
        tb.setTableSelectionText(pageContext.getMessage("FND",
                                                        "WF_BESAGENTSTBLSLCTEXT",
                                                        null));
        tb.setWidth("100%");
        OAViewObject addAgVO = 
            (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("AddAgtGroupAgentsVO");
        // The 199-row cap is set in both this method and processFormRequest, so it holds in the
        // render pass and the submit pass alike.
        addAgVO.setMaxFetchSize(199);

        OAHeaderBean header = 
            (OAHeaderBean)webBean.findIndexedChildRecursive("WfTableHeader");
        
        // An executed query with no first row shows the no-data text, and a query not yet run
        // shows the no-search text. An executed query that has rows leaves the header text as the
        // region defines it.
        if (addAgVO.isExecuted()) {
            //display no data sentence, if no data found
            if (addAgVO.first() == null) {
                header.setText(pageContext, 
                               pageContext.getMessage("FND", "WF_BESSEARCHRESULTS_NO_DATA", 
                                                      null));
            }
        } else {
            //no search has been run yet
            header.setText(pageContext, 
                           pageContext.getMessage("FND", "WF_BESSEARCHRESULTS_NO_SEARCH", 
                                                  null));
        }
        
        // GroupGUID is read without a null check here. When the name lookup returns null, the
        // unknown-group message stands in as the name.
        String groupGUID = pageContext.getParameter("GroupGUID");
        String groupName = 
            PlsqlUtils.getAgentNameFromGuid(pageContext.getApplicationModule(webBean).getOADBTransaction(),
                                            groupGUID);
        if (groupName == null) {
            groupName = 
                    pageContext.getMessage("FND", 
                                           "WF_BES_UNKNOWN_AGTGROUPNAME", 
                                           null);
        }
        
        // GROUP_NAME fills the matching token in the main header message.
        MessageToken[] tokens = { new MessageToken("GROUP_NAME", groupName) }; 

        OAHeaderBean addHeader = (OAHeaderBean)webBean.findIndexedChildRecursive("WfMainHeaderRegion");
        addHeader.setText(pageContext, pageContext.getMessage("FND", "WF_BES_ADDAGENT_TOGROUPHEADER", tokens)); 
        
        //if we came back here because some of the Agents
        //are already in the group, we tell the user now...
        if (pageContext.getParameter("Twice") != null) {
            // Any non-null "Twice" value shows this warning. processFormRequest appends "&Twice=Y"
            // only when addAgentsToGroup fails with OARowValException.
            pageContext.putDialogMessage(new OAException("FND", 
                                                         "WF_BES_DOUBLE_AGENT_IN_GROUP",
                                                         null,
                                                         OAException.WARNING,
                                                         null));
        }
        
        //now reset the form...
        if ("Y".equals(pageContext.getParameter("Refresh"))) {
             //clear the rows left from the previous search
             addAgVO.invokeMethod( "emptyDetails" );
             // Only the exact value "Y" clears the rows. Setting "N" afterwards means later code
             // in this request sees the flag as consumed.
             pageContext.putParameter("Refresh", "N");
        }
    }

    public void processFormRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule oam =  
            pageContext.getApplicationModule(webBean);

        OAViewObject addAgVO = 
            (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("AddAgtGroupAgentsVO");
        OAViewObject grpVO = 
            (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("AgentGroupsAgentsVO");
        addAgVO.setMaxFetchSize(199);

       	// A button counts as pressed when its parameter is non-null. The if-else chain below gives
       	// Go priority over the add-table button, and that button priority over Cancel and Apply.
       	String go = pageContext.getParameter("WfGoButton");
        String addTable = pageContext.getParameter("WfAdd_table");
        
        String cancel = pageContext.getParameter("CancelButton");
        String cancel1 = pageContext.getParameter("WfCancelButton");
        String apply = pageContext.getParameter("WfApplyButton");
        String groupGUID = pageContext.getParameter("GroupGUID");
        
        // Both URLs are built before the branch, so a missing GroupGUID throws OAException
        // (WF_BES_INVALID_AGENTGROUP) on every submit, even Go.
        String returnURL = getBackUrl(groupGUID);
        String currURL = getCurrentURL(groupGUID);

        //From the Agent Search Screen....  
        if (go != null) {
            String sAgentName = pageContext.getParameter("WfAgentName");
            String sProtocol = pageContext.getParameter("WfProtocol");
        	String sAddress = pageContext.getParameter("WfAddress");
        	String sSystem = pageContext.getParameter("WfSystem");
        	// Direction is always "IN"; the search page shows the same fixed value. The params
        	// array order must match the parameter order that initQuery expects.
        	String sDirection = "IN";
            String sStatus = pageContext.getParameter("WfStatus");
            //call initquery and redirect to the page (again)
            Serializable[] params =
            { sAgentName, sProtocol, sAddress, sSystem, sDirection, sStatus,
              groupGUID };
            addAgVO.invokeMethod("initQuery", params);
            
            // "N" keeps the Refresh check in processRequest from clearing the new results. The
            // true argument to setRedirectURL keeps the application module, and with it the
            // executed view object, across the redirect.
            pageContext.putParameter("Refresh", "N");
            pageContext.setRedirectURL(currURL, true, "Y");
        //the Add Table button is hit....  
        } else if (addTable != null) {
            // The add-table button only shows this page again; nothing is queried or saved.
            pageContext.setRedirectURL(currURL, true, "Y");
        //if any of the cancel/apply buttons is hit, return to the holding page....      
        } else if (cancel != null || cancel1 != null || apply != null) {
            String result = "0";
            int res = 0;
            if (apply != null) {
                try {
                    // The result is a numeric string that is parsed further below. A null or
                    // non-numeric value makes Integer.parseInt throw NumberFormatException.
                    result = 
                            (String)oam.invokeMethod("addAgentsToGroup", 
                                                     new Serializable[] { groupGUID });

                    //reset both view objects before committing
                    ((OAPlsqlViewObjectImpl)addAgVO).setPreparedForExecution(true);
                    ((OAPlsqlViewObjectImpl)grpVO).setPreparedForExecution(true);
                    // The two casts require both view objects to be OAPlsqlViewObjectImpl. A
                    // ClassCastException lands in the general catch below and leaves without a
                    // commit.
                    oam.getOADBTransaction().commit();
                } catch (oracle.apps.fnd.framework.OARowValException e) {
                    //some Agents are already in the group:
                    //clear the details and show this page again with a message
                    grpVO.invokeMethod("emptyDetails");
                    
                    // With GroupGUID "G1", the target is the add page address plus
                    // "GroupGUID=G1&Twice=Y", and processRequest then shows the duplicate warning.
                    // Unlike the other redirects, this call passes false as its second argument.
                    pageContext.redirectImmediately(currURL+"&Twice=Y", false, "Y");
                } catch (Exception e) {
                    // Any other failure empties the group view object and rethrows the error
                    // wrapped in an OAException, so nothing is committed.
                    grpVO.invokeMethod("emptyDetails");
                    throw  OAException.wrapperException(e);
                }
                
                // For example, "3" sends the user to the return URL plus "&Mode=A", while "0" or a
                // negative count sends the plain return URL.
                res = Integer.parseInt(result);
                if (res > 0) {
                    pageContext.setRedirectURL(returnURL+"&Mode=A", 
                                               true, "Y");
                } else {
                    pageContext.setRedirectURL(returnURL, true, "Y");
                }
            } else  {
                // Cancel returns to the group edit page without calling the application module or
                // committing.
                pageContext.setRedirectURL(returnURL, true, 
                                           "Y");
            }
        }
    }
    
    /**
     * The edit page takes the group id as AgentGUID. For example, "G1" yields the edit-agent-group
     * address followed by "AgentGUID=G1".
     */
    private String getBackUrl(String groupGUID) {
        if (groupGUID == null) {
            throw new 
            OAException("FND", "WF_BES_INVALID_AGENTGROUP");

        }
        return StringUtils.getEditAgentGroupURL() +
                "AgentGUID=" + groupGUID;
    }

    /**
     * The id stays under GroupGUID, so every redirect back to this page carries the value that
     * processRequest and processFormRequest read.
     */
    private String getCurrentURL(String groupGUID) {
        if (groupGUID == null) {
            throw new 
            OAException("FND", "WF_BES_INVALID_AGENTGROUP");

        }
        return StringUtils.getAddAgentToGroupURL() +
                "GroupGUID=" + groupGUID;
    }
}
