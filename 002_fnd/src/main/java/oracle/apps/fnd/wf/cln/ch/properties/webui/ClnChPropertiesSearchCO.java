/*
 * Drives the search page for collaboration property definitions and the confirmed deletion of one
 * of them. Every render first rolls back the application module's pending changes, so uncommitted
 * work left in it, such as a row inserted by the edit page's create path without Apply, is
 * discarded. Deletion takes two requests. A request with operation "delete" and no confirm value
 * redirects to a warning dialog. That dialog's Yes link comes back with confirm "yes", which
 * deletes the row in ClnChSearchPropertiesVO and commits. processFormRequest runs a search on Go
 * when at least one criterion is given, and forwards to the edit page in create mode when the
 * create button is pressed.
 */
package oracle.apps.fnd.wf.cln.ch.properties.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

public class ClnChPropertiesSearchCO extends OAControllerImpl
{

  /**
   * Passed to VersionInfo.recordClassVersion when the class is initialised.
   */
  public static final String RCS_ID=
    "$Header: ClnChPropertiesSearchCO.java 120.0 2005/10/06 20:01:03 devuser noship $";
  /**
   * Holds the result of that call, evaluated once at class initialisation.
   */
  public static final boolean  RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.properties.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext,   OAWebBean webBean)
  {
    // The framework's default setup runs before the rollback and the rest of this method.
    super.processRequest(pageContext, webBean);
    OAApplicationModule am  = pageContext.getApplicationModule(webBean);
    // The rollback comes before the delete handling, so a confirmed delete commits only its own
    // change and nothing left pending in this module.
    am.invokeMethod("rollbackTransaction");

    String className="oracle.apps.fnd.wf.cln.ch.properties.webui.ClnChPropertiesSearchCO";
    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className,"ENTERING "+className+".processRequest",OAFwkConstants.PROCEDURE);


    // Picklist caching is disabled on the three search lists so that each render rebuilds their
    // options.
    OAMessageChoiceBean appId=(OAMessageChoiceBean)webBean.findChildRecursive("ClnChApplicationId");
    appId.setPickListCacheEnabled(false);

    OAMessageChoiceBean collType=(OAMessageChoiceBean)webBean.findChildRecursive("ClnChCollaborationType");
    collType.setPickListCacheEnabled(false);


    OAMessageChoiceBean msgType=(OAMessageChoiceBean)webBean.findChildRecursive("ClnChMessageType");
    msgType.setPickListCacheEnabled(false);

    // operation, propertyId and confirm arrive on the dialog URLs built below, so one request can
    // be either the first or the second step of a delete.
    String operation=pageContext.getParameter("operation");
    String propId=pageContext.getParameter("propertyId");

    String confirmValue=pageContext.getParameter("confirm");

    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {

      StringBuffer tempStr=new StringBuffer();
      tempStr.append("Parameters:");
      tempStr.append("Operation\t:"+operation);
      tempStr.append("Property ID\t:"+propId);
      tempStr.append("Confirm\t\t:"+confirmValue);
      pageContext.writeDiagnostics(className,tempStr.toString(),OAFwkConstants.STATEMENT);
    }

    // With no propertyId, no delete step applies and the page simply renders.
    if ( propId != null && propId.trim().length() != 0 ){

      // First step: confirm is absent, so the user has not answered yet.
      if ( operation != null  &&
           "delete".equals(operation)   &&
           confirmValue== null)
      {
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className,"Redirecting to the delete confirmation page",OAFwkConstants.STATEMENT);

        // Redirect to the Confirmation dialog page ::

        String appIdStr=OAUrl.decode(pageContext,pageContext.getParameter("ClnChAppId"));
        // The three criteria arrive URL-encoded and are decoded before they become message tokens,
        // so the warning shows readable values.
        String collTypeStr=OAUrl.decode(pageContext,pageContext.getParameter("ClnChCollabType"));
        String msgTypeStr=OAUrl.decode(pageContext,pageContext.getParameter("ClnChMessageType"));

        // Prepare the Message Tokens :
        MessageToken[] tokens={new MessageToken("APPID",appIdStr),
                               new MessageToken("COLLTYPE",collTypeStr),
                               new MessageToken("MSGTYPE",msgTypeStr)
                               };

        // The warning names the definition through the APPID, COLLTYPE and MSGTYPE tokens in
        // ECX_PROPERTIES_DEL_WARN.
        OAException message=new OAException("FND",
                                            "ECX_PROPERTIES_DEL_WARN",
                                            tokens);
        // The Yes target returns to this same page with the same propertyId, operation=delete and
        // confirm=yes, so the next processRequest takes the delete branch below.
        String yesUrl="OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/"+
          "CLN_CH_PROPERTIES"+
          "&propertyId="+propId;

        yesUrl+="&operation=delete";
        yesUrl+="&confirm=yes";
        yesUrl+="&retainAM=Y";
        yesUrl+="&OAPB=CLN_SCTC_BRAND";

        // The No target is identical except that confirm has no value. That value is not "yes", so
        // the delete branch is not taken.
        String noUrl="OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/"+
          "CLN_CH_PROPERTIES"+
          "&propertyId="+propId;

        noUrl+="&operation=delete";
        noUrl+="&confirm=";
        noUrl+="&retainAM=Y";
        noUrl+="&OAPB=CLN_SCTC_BRAND";


        // Both targets get the /OA_HTML/ prefix because the dialog page is given full paths under
        // that root.
        OADialogPage dialogPage =new OADialogPage(OAException.WARNING,
                                                  message,
                                                  null,
                                                  "/OA_HTML/"+yesUrl,
                                                  "/OA_HTML/"+noUrl
                                                  );


        if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics(className,"EXITING "+className+".processFormRequest",OAFwkConstants.PROCEDURE);

        // The method returns right after the redirect, so the rest of the render for this request
        // is skipped.
        pageContext.redirectToDialogPage(dialogPage);
        return;
      }

      // Second step: the user chose Yes on the dialog.
      if ( operation != null  &&
           "delete".equals(operation) &&
           "yes".equals(confirmValue))
      {
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className,"Delete Confirmation Done",OAFwkConstants.STATEMENT);

        OAViewObject cvo=(OAViewObject)pageContext.getApplicationModule(webBean).
          findViewObject("ClnChSearchPropertiesVO");

        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics(className,"Searching for the xmlg mapping row ",OAFwkConstants.STATEMENT);
          pageContext.writeDiagnostics(className,"with propertyId:"+propId,OAFwkConstants.STATEMENT);
        }
        // deleteRow's result is used only for the log messages below. The commit runs whether or
        // not it reports success.
        Boolean deleteFlag=(Boolean)cvo.invokeMethod("deleteRow",new Serializable[]{propId});
        pageContext.getApplicationModule(webBean).invokeMethod("commitTransaction");
        if(deleteFlag)
        {
          if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(className,"Deleted the mapping row successfuly",OAFwkConstants.STATEMENT);
        }
        else
        {
          if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(className,"Failed to delete the mapping row",OAFwkConstants.STATEMENT);
        }

        if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          pageContext.writeDiagnostics(className,"Exiting "+className+".processRequest",OAFwkConstants.PROCEDURE);

        // The method returns here, so the final exit log below is written only on paths that did
        // not delete or redirect.
        return;
      }

    }

    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className,"Exiting "+className+".processRequest",OAFwkConstants.PROCEDURE);

  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The default form handling runs before the event checks.
    super.processFormRequest(pageContext, webBean);

    String className="oracle.apps.fnd.wf.cln.ch.properties.webui.ClnChPropertiesSearchCO";

    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className,"Entering "+className+".processFormRequest",OAFwkConstants.PROCEDURE);

    // The Go button reports event "search" with source "ClnGo", and both must match for a query to
    // run.
    String eventName=pageContext.getParameter("event");
    String source=pageContext.getParameter("source");


    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    	pageContext.writeDiagnostics(className,"Event Name "+eventName+ " Source "+source ,OAFwkConstants.PROCEDURE);	

    if("search".equals(eventName) && "ClnGo".equals(source))
    {
      String appId=pageContext.getParameter("ClnChApplicationId");
      String collType=pageContext.getParameter("ClnChCollaborationType");
      String msgType=pageContext.getParameter("ClnChMessageType");

      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        StringBuffer tempStr=new StringBuffer();
        tempStr.append("Go buttion is pressed with the following user choice:");
        tempStr.append("Application    : "+appId);
        tempStr.append("Msg Type       : "+msgType);
        tempStr.append("Coll Type      : "+collType);
        
        // Log all statements
        pageContext.writeDiagnostics(className,tempStr.toString(),OAFwkConstants.STATEMENT);
        
        
      }

      // If all three criteria are null or blank, a warning is shown instead of an unfiltered
      // query. The return also skips the create check and the exit log.
      if((appId == null || appId.trim().length()==0) &&
         (collType == null || collType.trim().length() == 0) &&
         ( msgType == null || msgType.trim().length() == 0))
      {

        pageContext.putDialogMessage(new OAException("FND",
                                                     "ECX_NO_BLIND_QUERIES",
                                                     null,
                                                     OAException.WARNING,
                                                     null));
        return;
      }
      else
      {
        OAViewObject vo=(OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnChSearchPropertiesVO");
        // Any criterion may still be null or blank here, as long as at least one is filled. All
        // three are passed to query as they are.
        vo.invokeMethod("query",new Serializable[]{appId,collType,msgType});
      }

    }

    // The create button is checked separately from Go, so this runs whenever its parameter is
    // present.
    if (pageContext.getParameter("ClnChCreateProperty")!=null )
    {

      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className,"Create new collaboration Property",OAFwkConstants.STATEMENT);
      //Forward the page in the Edit Mode
      // fwd page --- navigate to the page
      HashMap hashMap=new HashMap();
      // An empty propertyId with operation "create" makes the edit controller insert a new row
      // rather than position an existing one.
      hashMap.put("propertyId","");
      hashMap.put("operation","create");
      hashMap.put("OAPB","CLN_SCTC_BRAND");


      // Forwards to the edit page with the menu context kept, the application module retained and
      // no breadcrumb, so the edit page works within this module's current state.
      pageContext.setForwardURL("OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/CLN_CH_PROPERTIES_EDIT",
                                null,
                                OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                null,
                                hashMap,
                                true,
                                "N",
                                (byte)0
                                );
    }


    if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className,"Exiting "+className+".processFormRequest",OAFwkConstants.PROCEDURE);
  }

}
