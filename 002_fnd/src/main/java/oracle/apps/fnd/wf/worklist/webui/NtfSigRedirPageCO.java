/*
 * Handles the page reached after a signature page button. It removes the global buttons and, when
 * a buttonPressed parameter is present, either continues workflow navigation for "#SIG_CANCEL" or
 * redirects to the signing function with the button and notification id. For a cancel, getwfInfo
 * loads the notification's context through WorkflowContextVO, splits it into two parts, and reads
 * the matching root activity from wf_items. Those three values start OANavigation when no workflow
 * is already in progress.
 */
package oracle.apps.fnd.wf.worklist.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OANavigation;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;

/**
 * Controller that forwards the buttons pressed on the signature page.
 */
public class NtfSigRedirPageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NtfSigRedirPageCO.java 120.1 2005/08/08 08:47:27 rroe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Remove the Global Buttons
     OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
     
     pageLayoutBean.prepareForRendering(pageContext);
     // Setting an empty OAGlobalButtonBarBean takes the global buttons off this page.
     pageLayoutBean.setGlobalButtons(new OAGlobalButtonBarBean());
    
     if ( pageContext.getParameter("buttonPressed") != null ){
       String buttonPressed = pageContext.getParameter("buttonPressed");
       String notificationId = pageContext.getParameter("notificationId") ;
       if (buttonPressed.equals("#SIG_CANCEL") ){
         // initialize the workflow navigation for the notification's item
         String[] wfInfo = getwfInfo( notificationId,  webBean,  pageContext );
         if( ! OANavigation.isWorkflowInProgress( pageContext )){
           // The arguments are passed as element 0, then 2, then 1: the two context parts with the
           // root activity between them, not in array order.
           OANavigation.initialize(pageContext,wfInfo[0],wfInfo[2],wfInfo[1]);
         }
         String nextpage = OANavigation.getNextPage(pageContext,"#SIG_CANCEL") ;
         
         // The current URL is kept in the session under workflowCancel, and the page then forwards
         // to the workflow's next page with the notification id as NtfId.
         pageContext.putSessionValue("workflowCancel", pageContext.getCurrentUrl());
         HashMap parameters = new HashMap();
         parameters.put("NtfId",""+ notificationId);
         pageContext.setForwardURL(
          nextpage,
          (byte) 2,
          null,
          parameters,
          true, 
          "Y",
          (byte) 99);
         
       }
       else {
         // Any other button goes back to the signing function. For example, buttonPressed X with
         // notification 5 gives "...buttonPressed=X&NtfId=5".
         String redirURL = "OA.jsp?OAFunc=WF_NTF_SIGN_PAGE&buttonPressed="+buttonPressed+
                "&NtfId="+notificationId;
         pageContext.setRedirectURL(redirURL,true,"S");
       }
     }
  }
  /**
   * Returns three elements: the first and second colon-separated parts of the notification's
   * context, then the ROOT_ACTIVITY found for them in wf_items ("" when no row matches).
   */
  public String[] getwfInfo(String notificationId, OAWebBean webBean, OAPageContext pageContext ){
    pageContext.getApplicationModule(webBean).getOADBTransaction();
    String[] returnVal = new String[]{null,null,null};
    Serializable[] params = {notificationId};
    OAViewObject vo = (OAViewObject) pageContext.getApplicationModule(webBean)
    .findViewObject("WorkflowContextVO");
    vo.invokeMethod("initQuery",params);
    OAViewObject vo1 = (OAViewObject) pageContext.getRootApplicationModule()
        .findViewObject("WorkflowContextVO");
    OARow row = (OARow) vo1.first();
    String context = "";
    int pos=0, prevPos=0;
    // Example: a context of "T:K:more" gives pos 1 and prevPos 3, so the parts are "T" and "K".
    // With no row, context stays "" and the second substring throws.
    if ( row != null ){
      context = (String) row.getAttribute("Context");
      pos = context.indexOf(":");
      prevPos = context.indexOf(":",pos+1);
    }
    String activityType="";
    String activityKey="";
    // If the context has fewer than two colons, a substring call throws, and the catch sets both
    // parts to null. The query below then binds nulls and most likely finds no row.
    try {
      activityType = context.substring(0,pos);
      activityKey = context.substring(pos+1,prevPos);
    }catch (Exception e){
      activityType = null;
      activityKey = null;
    }
    String query = " select ROOT_ACTIVITY from wf_items " +
    "  where ITEM_TYPE = :1 and ITEM_KEY = :2 ";
    String itemRootActivity="";
    OADBTransactionImpl dbt_impl =
    (OADBTransactionImpl)
    ((OAApplicationModuleImpl)
       pageContext.getApplicationModule(webBean)).getDBTransaction();
    PreparedStatement rootStmt = null;
    ResultSet rootRes;
    try
    {
      rootStmt = dbt_impl.createPreparedStatement(query,1);
      rootStmt.setString(1,activityType);
      rootStmt.setString(2,activityKey);
      rootRes = rootStmt.executeQuery();
      if (rootRes.next())
      {
        // Only the first matching row is read. If there is none, itemRootActivity keeps its ""
        // default.
        itemRootActivity = rootRes.getString("ROOT_ACTIVITY");
      }
      rootRes.close();
    }
    catch (SQLException e)
    {
      String errorMessage = "";
      // Any SQL failure is rethrown as an OAException wrapping the original.
      throw OAException.wrapperException(e);
    }
    finally
    {
      // The statement is closed in finally, whether or not the query succeeded; a failure while
      // closing is also wrapped and rethrown.
      if (rootStmt != null)
      {
        try
        {
          rootStmt.close();
        }
        catch (Exception ee)
        {
          throw OAException.wrapperException(ee);
        }
      }
    }
    returnVal[0] = activityType;
    returnVal[1] = activityKey;
    returnVal[2] = itemRootActivity;
    return returnVal;

  }
}
