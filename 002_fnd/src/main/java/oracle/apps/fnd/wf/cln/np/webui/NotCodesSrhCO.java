/*
 * Drives the notification codes search page: a search with at least one criterion, a two-step
 * delete, and a hand-off to the create page. processRequest first invokes the application module's
 * rollbackTransaction, turns off pick list caching on the component poplists, then reads the
 * notId, delete and delConfirm request parameters. A first delete request shows a warning dialog
 * whose Yes link calls this page again with delConfirm=yes, and that second request deletes the
 * row and commits. processFormRequest runs the Go search against NotificationCodesVO, or forwards
 * to the edit function when the create button was submitted. Both methods reset the session value
 * "ncinsertion" to "no", and only the create path sets it to "yes".
 */
package oracle.apps.fnd.wf.cln.np.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

/**
 * Controller for the notification codes search page.
 */

public class NotCodesSrhCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NotCodesSrhCO.java 120.0 2005/10/06 21:08:26 devuser noship $";
  /**
   * Registers the header string with VersionInfo under this package when the class loads, so
   * RCS_ID must be initialised before this field.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.webui");


  /**
   * Every render and every return from the delete dialog passes through here, so the delete logic
   * runs as page setup and not as a form submit.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // The rollback is invoked before either delete branch, so a confirmed delete commits only what
    // deleteRow changed on this request.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    am.invokeMethod("rollbackTransaction");

    final String CLASS_NAME = "oracle.apps.fnd.wf.cln.np.webui.NotCodesSrhCO";

    //set the ncinsertion session value to no
    pageContext.putSessionValue("ncinsertion","no");

    // Logging calls are guarded by isLoggingEnabled so their strings are only built when that
    // level is on; the same pattern repeats below.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(CLASS_NAME, "ENTERING " + CLASS_NAME +".processRequest", OAFwkConstants.PROCEDURE);



     // Do not allow caching
     //
        ((OAMessageChoiceBean)webBean.findChildRecursive(
                        "ClncomponentField")).setPickListCacheEnabled(false);
        // The results table column has its own poplist bean, found by indexed child lookup, so
        // caching must be turned off here as well as on the search field above.
        OAMessageChoiceBean fp = (OAMessageChoiceBean) ((OATableBean)
        webBean.findChildRecursive("NotCodeResultsTable")).
        findIndexedChildRecursive("Clncomponent");
        fp.setPickListCacheEnabled(false);

    // All four values come from the request URL; the dialog links built below set delConfirm and
    // leave update and delete empty.
    String update  = pageContext.getParameter("update");
    String delete  = pageContext.getParameter("delete");
    String notId  = pageContext.getParameter("notId");
    String delConfirm = pageContext.getParameter("delConfirm");

    if( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
      StringBuffer sb = new StringBuffer(100);
      sb.append("Parameters:");
      sb.append("update:"+update);
      sb.append("delete:"+delete);
      sb.append("delConfirm:"+delConfirm);
      sb.append("notId:"+notId);
      pageContext.writeDiagnostics(CLASS_NAME, sb.toString(), OAFwkConstants.STATEMENT);
    }

    // A notId made only of spaces counts as missing and skips both branches. When delete and
    // delConfirm are both "yes", this branch runs first and shows the dialog again instead of
    // deleting.
    if((  notId != null && notId.trim().length() != 0 )   &&
        ( (delete != null) && "yes".equals(delete)) ){
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(CLASS_NAME, "Redirecting to the delete confirmation page", OAFwkConstants.STATEMENT);

      OAException mainMessage = new OAException("FND",
                                                  "ECX_CLNNOTDELETECONFIRMATION"
                                                  );

      // For notId "42" this yields
      // OA.jsp?akRegionCode=CLNNOTCODEDEF&akRegionApplicationId=0&notId=42&update=&delete=&delConfirm=yes,
      // plus &retainAM=Y below; the No link carries every parameter empty, so it only reloads the
      // page.
      String confirmUrl =  "OA.jsp?akRegionCode=CLNNOTCODEDEF"+
        "&akRegionApplicationId="+"0"+
        "&notId="+notId+"&update="+"&delete="+"&delConfirm="+"yes";
      String returnUrl =  "OA.jsp?akRegionCode=CLNNOTCODEDEF"+
        "&akRegionApplicationId="+"0"+
        "&notId="+"&update="+"&delete="+"&delConfirm="+"";
      // retainAM=Y is added to both links so that following either one keeps the same application
      // module.
      confirmUrl = confirmUrl + "&retainAM=Y";
      returnUrl = returnUrl + "&retainAM=Y";


      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(CLASS_NAME, "EXITING " + CLASS_NAME +".processFormRequest", OAFwkConstants.PROCEDURE);

      // The Yes and No links are made absolute under /OA_HTML/; the message is shown as a warning
      // with no extra messages.
      pageContext.redirectToDialogPage(OAException.WARNING,
                                         mainMessage,
                                         null, //pInMessages
                                         "/OA_HTML/" + confirmUrl, //pYesURI
                                         "/OA_HTML/" + returnUrl //pNoURI
                                         );
      // Return right after the redirect so that no logging or later code runs on this request.
      return;
    }else if((  notId != null && notId.trim().length() != 0 ) &&
        ( delConfirm != null && "yes".equals(delConfirm)) ){

      //getting handle to the view object
      OAViewObject vo = (OAViewObject)am.findViewObject("NotificationCodesVO");


      //invoke the delete on the vo
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
        pageContext.writeDiagnostics(CLASS_NAME,
                                     "Searching for the notification code row "
                                    ,OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(CLASS_NAME,
                                     "with notId:"+notId
                                     ,OAFwkConstants.STATEMENT);
      }

      // deleteRow receives the raw notId string and returns a Boolean that decides only which log
      // line is written.
      Boolean result =(Boolean)vo.invokeMethod("deleteRow",new Serializable[] {notId});
      if(result.booleanValue()){
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(CLASS_NAME,
                                       "Deleted the notification code row successfuly"
                                       ,OAFwkConstants.STATEMENT);
      }else{
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(CLASS_NAME,
                                       "Failed to delete the notification code row"
                                       ,OAFwkConstants.STATEMENT);
      }
      // The commit runs whether the delete reported success or failure.
      am.invokeMethod("commitTransaction");

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(CLASS_NAME, "EXITING " + CLASS_NAME +".processRequest", OAFwkConstants.PROCEDURE);

      return;
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(CLASS_NAME, "EXITING " + CLASS_NAME +".processRequest", OAFwkConstants.PROCEDURE);


  }

  /**
   * The search, create and exit logging steps run in that order on every submit, so one request
   * can run a search and then also forward to the create page.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);


    final String CLASS_NAME = "oracle.apps.fnd.wf.cln.np.webui.NotActHdrSrhCO";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(CLASS_NAME, "ENTERING " + CLASS_NAME +".processFormRequest", OAFwkConstants.PROCEDURE);

     //set the ncinsertion session value to no
     pageContext.putSessionValue("ncinsertion","no");

    //process the go request
    String event=pageContext.getParameter("event");
    String source=pageContext.getParameter("source");
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(CLASS_NAME,"Event Name " + event + " Source " + source,OAFwkConstants.PROCEDURE);

    // The search runs only when the event is "search" and its source is the Clngo button.
    if ("search".equals(event) && "Clngo".equals(source)){
      String component=pageContext.getParameter("ClncomponentField");
      String notificationcode=pageContext.getParameter("Clnnotificationcode");
      String des=pageContext.getParameter("Clnnotdesc");


      // Blank means null or whitespace only: component "  " with an empty code and description
      // triggers the warning. The return also skips the create check below.
      if( ( component==null || component.trim().length()==0 ) &&
                                   ( notificationcode==null || notificationcode.trim().length()==0 ) &&
                                   ( des==null || des.trim().length()==0 ) ) {

        OAException mainMsg = new OAException("FND","ECX_NO_BLIND_QUERIES",null,
                                              OAException.WARNING,null);
        pageContext.putDialogMessage(mainMsg);
        return;
      }

      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
        StringBuffer sb=new StringBuffer(100);
        sb.append("Go buttion is pressed with the following user choice:");
        sb.append("component:"+component);
        sb.append("notificationCode:"+notificationcode);
        sb.append("description:"+des);
        pageContext.writeDiagnostics(CLASS_NAME,sb.toString(),OAFwkConstants.STATEMENT);
      }
      // The application module and view object are looked up only once the criteria have passed
      // the blind-query check.
      OAApplicationModule am = pageContext.getApplicationModule(webBean);

      //get the notification code vo instance
      OAViewObject vo = (OAViewObject)am.findViewObject("NotificationCodesVO");


      // Execute the query on the view object
      Serializable[] params={component,notificationcode,des};
      // The array order component, notification code, description is the argument order passed to
      // the view object's query method; keep it in step with that method.
      vo.invokeMethod("query",params);
    }

    // Any non-null value of ClnCrtDefinition, even an empty string, starts the create path.
    String pstrCreate = pageContext.getParameter("ClnCrtDefinition");


    if(pstrCreate!=null){
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(CLASS_NAME,"CREATE NEW NOTIFICATION CODES DEFINITON",OAFwkConstants.STATEMENT);
       // The edit page reads "ncinsertion" as "yes" only on this path, because every other request
       // in this controller resets it to "no".
       pageContext.putSessionValue("ncinsertion","yes");

         if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(CLASS_NAME, "EXITING " + CLASS_NAME +".processFormRequest", OAFwkConstants.PROCEDURE);

      // Empty values for notId, update, delete and delConfirm are passed so the target page gets
      // none of this page's delete or update parameters.
      HashMap formParamsMap = new HashMap();
      formParamsMap.put("notId", "");
      formParamsMap.put("update", "");
      formParamsMap.put("delete", "");
      formParamsMap.put("delConfirm", "");
      // Keeps the current menu context on CLN_USER_MENU and adds no breadcrumb while moving to the
      // edit function.
      pageContext.forwardImmediately("CLN_NP_CODES_DEF_EDIT",
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT, "CLN_USER_MENU", formParamsMap, true,
                                     OAWebBeanConstants.ADD_BREAD_CRUMB_NO);

    }


    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(CLASS_NAME, "EXITING " + CLASS_NAME +".processFormRequest", OAFwkConstants.PROCEDURE);

  }

}
