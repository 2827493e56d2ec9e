/*
 * Shows the log rows of one instance and purges them once the user confirms. processRequest fills
 * the table through initLogDetails and hides the delete button when it reports no rows. In
 * processFormRequest, the delete button raises a Yes/No warning dialog that posts back here; Yes
 * calls purgeLog, stores the deleted count as the NoPurged transaction value and redirects to the
 * same URL. WsLogDetailsCO reads NoPurged on that next request to show the success message.
 */
package oracle.apps.fnd.soa.log.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;

/** ===========================================================================+
 *  Class - WsLogDetailsRNCO.java  <RN> controller class                        |
 *                                                                             |
 +============================================================================*/
public class WsLogDetailsRNCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: WsLogDetailsRNCO.java 120.0 2011/05/26 13:43:53 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    
    public WsLogDetailsRNCO()
    {
    }

  
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        OAApplicationModule oaam=pageContext.getApplicationModule(webBean);
        String instanceId=pageContext.getParameter("instanceId");
        int totalRows=0;
        // Without an instanceId parameter the method is not called and totalRows stays 0, which
        // hides the delete button.
        if(instanceId!=null&&!instanceId.equals("")){
        // initLogDetails returns its row count as an Integer, which is unboxed here into
        // totalRows.
        totalRows=(Integer)oaam.invokeMethod("initLogDetails",new Serializable[]{instanceId});
        }
        OAAdvancedTableBean logDetailsTable=(OAAdvancedTableBean)webBean.findIndexedChildRecursive("LogDetailsTable");
        
        if(totalRows==0){
            logDetailsTable.findChildRecursive("deleteButton").setRendered(false);
        }
    }

   
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        OAApplicationModule oaam=pageContext.getApplicationModule(webBean);
        String instanceId=null;    
        int deleted=0;
        if(pageContext.getParameter("deleteButton")!=null){
            OAException oae = new OAException("FND", "FND_SOA_LOG_DELETE_WARNING");         
           OADialogPage dialogPage = new OADialogPage(OAException.WARNING,oae, null, "", "");
           String yesButtonLabel = pageContext.getMessage("FND", "YES", null);
           String noButton = pageContext.getMessage("FND", "NO", null);
           // The Yes button posts back to this page under the name DeleteYesButton, which is what
           // the else-if branch below tests for; No also posts back but matches neither branch.
           dialogPage.setOkButtonItemName("DeleteYesButton");
           dialogPage.setOkButtonToPost(true);
           dialogPage.setNoButtonToPost(true);
           dialogPage.setPostToCallingPage(true);
           dialogPage.setOkButtonLabel(yesButtonLabel);
           dialogPage.setNoButtonLabel(noButton);
           pageContext.redirectToDialogPage(dialogPage); 
        }else if(pageContext.getParameter("DeleteYesButton")!=null){
        instanceId=pageContext.getParameter("instanceId");
        
        if(instanceId!=null&&!instanceId.equals("")){
        deleted=(Integer)oaam.invokeMethod("purgeLog",new Serializable[]{instanceId});
        }
        // The count is stored even when nothing was purged: a count of 0, as when instanceId is
        // missing, is stored as "0" and shows no success message.
        pageContext.putTransactionValue ( "NoPurged", Integer.toString(deleted) );
        // Redirecting reruns processRequest, which calls initLogDetails again so the table and the
        // delete button reflect the purge.
        pageContext.setRedirectURL(pageContext.getCurrentUrlForRedirect ( ), true, "Y" );
      }
        
    }
}
