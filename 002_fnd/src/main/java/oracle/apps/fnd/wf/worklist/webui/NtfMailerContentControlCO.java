/*
 * Controls the page layout of a workflow notification content page according to the WFRegion
 * request parameter. For "NtfSummary" it finds the NtfWorklist region and makes seven of its
 * header text beans visible: priority, sender, id, type, subject, sent and due. For "NtfDetail" it
 * removes the page title. Any other value, or no value, leaves the page unchanged.
 */
package oracle.apps.fnd.wf.worklist.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * Controller for the mailer content page.
 */
public class NtfMailerContentControlCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: NtfMailerContentControlCO.java 120.1 2007/02/13 06:19:37 buser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        OAPageLayoutBean ntfheaders = pageContext.getPageLayoutBean();
        String regionNdName = pageContext.getParameter("WFRegion");
        if ("NtfSummary".equals(regionNdName)) 
        {
            // The bean lookups search recursively from the page layout and then within
            // NtfWorklist. Each result is cast and used at once, so each named bean has to exist
            // there; a missing one causes a NullPointerException.
            OAWebBean ntfcontent = ntfheaders.findIndexedChildRecursive("NtfWorklist");
            OAMessageStyledTextBean messageStyledTextNtfPriority = (OAMessageStyledTextBean)ntfcontent.findIndexedChildRecursive("NtfPriority");       
            messageStyledTextNtfPriority.setRendered(true);
                
            
            OAMessageStyledTextBean messageStyledTextNtfFromUser = (OAMessageStyledTextBean)ntfcontent.findIndexedChildRecursive("NtfFromUser");       
            messageStyledTextNtfFromUser.setRendered(true);

            OAMessageStyledTextBean messageStyledTextNtfid = (OAMessageStyledTextBean)ntfcontent.findIndexedChildRecursive("Ntfid");       
            messageStyledTextNtfid.setRendered(true);

                              
            OAMessageStyledTextBean messageStyledTextNtfType = (OAMessageStyledTextBean)ntfcontent.findIndexedChildRecursive("NtfType");       
            messageStyledTextNtfType.setRendered(true);

            OAMessageStyledTextBean messageStyledTextNtfSubject= (OAMessageStyledTextBean)ntfcontent.findIndexedChildRecursive("NtfSubject");
            messageStyledTextNtfSubject.setRendered(true);
                    
            OAMessageStyledTextBean messageStyledTextNtfSent= (OAMessageStyledTextBean)ntfcontent.findIndexedChildRecursive("NtfSent");
            messageStyledTextNtfSent.setRendered(true);
                    
            OAMessageStyledTextBean messageStyledTextNtfDue= (OAMessageStyledTextBean)ntfcontent.findIndexedChildRecursive("NtfDue");
            messageStyledTextNtfDue.setRendered(true);           
                    
         }
       else if ("NtfDetail".equals(regionNdName))
        {                       
           // This clears only the page title; the header beans above are left in the state their
           // region definition gives them.
           pageContext.getPageLayoutBean().setTitle(null);              
        }
    }
}
