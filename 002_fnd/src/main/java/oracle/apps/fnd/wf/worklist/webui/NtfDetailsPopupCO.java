/*
 * Controls the notification details popup: it checks that NtfId is an integer and points the
 * linkToDetails link at the full details function for that id. The link also carries
 * addBreadCrumb=Y and retainAM=Y.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

/**
 * Controller for notification details popup.
 */
public class NtfDetailsPopupCO extends OAControllerImpl {
    
    public static final String RCS_ID = "$Header: NtfDetailsPopupCO.java 120.0 2010/02/12 08:19:44 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED = 
                VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
  
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        int nid;
        String nidStr = pageContext.getParameter("NtfId");
    
        try
          {
            // Parsing rejects a missing or non-numeric id with WF_INVALID_NID before the link is
            // built.
            nid = Integer.parseInt(nidStr);
          }
        catch (NumberFormatException ex)
          {
            throw new OAException("FND", "WF_INVALID_NID");
          }
        
        OALinkBean linkToDetails =
            (OALinkBean)webBean.findIndexedChildRecursive("linkToDetails");
        
        // The parsed int, not the raw string, goes into the URL, so only digits and an optional
        // sign reach it. For example, NtfId=123 gives
        // OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId=123&addBreadCrumb=Y&retainAM=Y.
        linkToDetails.setDestination("OA.jsp?OAFunc=FND_WFNTF_DETAILS&NtfId=" + nid +
                                     "&addBreadCrumb=Y&retainAM=Y"); 
    
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        // Form submissions get only the framework's default handling.
        super.processFormRequest(pageContext, webBean);
    }
}
