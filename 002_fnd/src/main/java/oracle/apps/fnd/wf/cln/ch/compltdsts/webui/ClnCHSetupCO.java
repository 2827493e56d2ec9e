/*
 * Serves the search page for collaboration completed status conditions: it runs searches, deletes
 * rows after a confirmation dialog, and sends the user to the create page. processRequest rolls
 * back any pending changes and turns off picklist caching on five choice lists. It then checks the
 * request parameters: delete="yes" with a statusId opens a confirmation dialog, and
 * delConfirm="yes" with a statusId deletes that row through the summary VO and commits.
 * processFormRequest handles the Go button by passing five search criteria to the VO's query
 * method, and the Create button by forwarding to the edit page. Both buttons set the session value
 * "ncinsertion", which ClnCHSetupEditCO reads when Apply is pressed.
 */
package oracle.apps.fnd.wf.cln.ch.compltdsts.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

/*
 This java controller will handle the query & deletion events of
   Clncompleted page.
 */

public class ClnCHSetupCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ClnCHSetupCO.java 120.0 2005/10/06 19:39:05 jdoe noship $";
  /**
   * The static initializer calls recordClassVersion once, when the class loads, to register RCS_ID
   * under this package name; the boolean is kept only so that the call runs.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.compltdsts.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // The same application module is used for the rollback, the delete and the commit, so the
    // commit in the delete branch commits only what deleteRow changed.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
   // Discard any pending changes in the transaction
    am.invokeMethod("rollbackTransaction");

    // className is the module name passed to every writeDiagnostics call in this method.
    String className="oracle.apps.fnd.wf.cln.ch.compltdsts.webui.ClnCHSetupCO";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "ENTERING "+ className + ".processRequest", OAFwkConstants.PROCEDURE);

    /* Setting Picklist cache to false */
    OAMessageChoiceBean appIdChoice = (OAMessageChoiceBean)webBean.findChildRecursive("Clnchappid");
    // Each findChildRecursive lookup must find a message choice bean with that ID, or the cast or
    // the setter call fails; with the cache off, each list fetches its values again on every
    // render.
    appIdChoice.setPickListCacheEnabled(false);
    OAMessageChoiceBean collabTypeChoice = (OAMessageChoiceBean)webBean.findChildRecursive("Clnchcollabtype");
    collabTypeChoice.setPickListCacheEnabled(false);
    OAMessageChoiceBean docTypeChoice = (OAMessageChoiceBean)webBean.findChildRecursive("Clnchdoctype");
    docTypeChoice.setPickListCacheEnabled(false);
    OAMessageChoiceBean docDirChoice = (OAMessageChoiceBean)webBean.findChildRecursive("Clnchdocdir");
    docDirChoice.setPickListCacheEnabled(false);
    OAMessageChoiceBean collbstdChoice = (OAMessageChoiceBean)webBean.findChildRecursive("Clncollbstd");
    collbstdChoice.setPickListCacheEnabled(false);

   /* Getting Event Parameters */
    String updateParam=pageContext.getParameter("update");
    String deleteParam=pageContext.getParameter("delete");
    String delConfirmParam=pageContext.getParameter("delConfirm");
    // The dialog URLs built below set these same four parameters, so the page's next render picks
    // its branch from them.
    String statusIdParam=pageContext.getParameter("statusId");


    // The buffer is built only when STATEMENT logging is on, so normal requests skip the string
    // work.
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      StringBuffer Parameter=
                   new StringBuffer();
      Parameter.append("Parameters:");
      Parameter.append("update:"+updateParam);
      Parameter.append("delete:"+deleteParam);
      Parameter.append("delConfirm:"+delConfirmParam);
      Parameter.append("statusId:"+statusIdParam);
      pageContext.writeDiagnostics(className, Parameter.toString(), OAFwkConstants.STATEMENT);
    }

    // This branch needs a statusId that is not blank and delete equal to exactly "yes"; a statusId
    // of " " trims to length 0 and falls through to the final else.
    if ((statusIdParam != null) && (statusIdParam.trim().length()!=0) && (deleteParam != null) &&
               ("yes".equals(deleteParam)))
    {
       if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(className, "Redirecting to the delete confirmation page",OAFwkConstants.STATEMENT);
       OAException message = new OAException("FND","ECX_CHSETUPDELETECONFIRMATION");
       // The Yes URL keeps the statusId, blanks delete and sets delConfirm=yes, so the page that
       // follows enters the delete branch below and does not ask again.
       String yesURL="OA.jsp?akRegionCode=CLN_CH_SETUP&akRegionApplicationId=0";
           yesURL+="&statusId="+statusIdParam;
           yesURL+="&update=";
           yesURL+="&delete=";
           yesURL+="&delConfirm=yes";
           yesURL+="&retainAM=Y";

       // The No URL blanks statusId, so neither branch matches and the page simply renders.
       String noURL="OA.jsp?akRegionCode=CLN_CH_SETUP&akRegionApplicationId=0";
           noURL+="&statusId=";
           noURL+="&update=";
           noURL+="&delete=";
           noURL+="&delConfirm=";
           noURL+="&retainAM=Y";

       if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest",
                                             OAFwkConstants.PROCEDURE);

       // If the user confirms delete of the CH Completed Status Condition row then the next OA page
       // will have delConfirmParam set to "yes"

       pageContext.redirectToDialogPage((byte) 1, message, null, "/OA_HTML/"+yesURL, "/OA_HTML/"+noURL);
       // The method returns right after the redirect so that none of the later branches run on
       // this request.
       return;
    }

    else
    if ((statusIdParam != null) && (statusIdParam.trim().length() !=0) && (delConfirmParam != null) &&
                  ("yes".equals(delConfirmParam)))
    {

      //retrieve the view object
      OAViewObject summaryVO = (OAViewObject)am.findViewObject("ClnCHSetupSummaryVO");

      // Reached only with delConfirm="yes" and a statusId that is not blank, which is the pair of
      // values the Yes URL above carries.
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(className, "Searching for the collaboration completed status condition row ",
                                     OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(className,"with statusId:"+statusIdParam,OAFwkConstants.STATEMENT);
      }
      // deleteRow is called by name with the statusId string; its result must be a non-null
      // Boolean, or the cast or booleanValue() fails.
      Boolean deleted=(Boolean)summaryVO.invokeMethod ("deleteRow",new Serializable [] {statusIdParam});
      if (deleted.booleanValue())
      {
        // Successfully deleted.
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className,"Deleted the collaboration completed status condition row successfuly",
                                       OAFwkConstants.STATEMENT);
      }
      else
      {
        // The row could not be deleted.
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(className,"Failed to delete the collaboration completed status condition row",
                                       OAFwkConstants.STATEMENT);
      }
      // The commit runs whether deleteRow reported success or not; because of the rollback at the
      // start of the method, only deleteRow's changes are pending.
      am.invokeMethod("commitTransaction");
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
        return;
  }
  else
  {
    // This is the plain render path, when no delete request or delete confirmation arrives in the
    // parameters.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
    return;
  }

 }

/**
   * Gets called each time a form in a HTTP POST of the region occurs.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    String className="oracle.apps.fnd.wf.cln.ch.compltdsts.webui.ClnCHSetupCO";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "ENTERING "+ className + ".processFormRequest", OAFwkConstants.PROCEDURE);

    // The event and source parameters identify which control posted the form; a search is handled
    // only when the event is "search" and the source is "Clngo".
    String sevent = pageContext.getParameter("event");
    String ssource = pageContext.getParameter("source");

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(className,"Event Name "+ sevent + " Source "+ ssource,OAFwkConstants.PROCEDURE);
    }

    // Action on search result table Go button
    if (("search".equals(sevent)) && ("Clngo".equals(ssource)))
    {
      // put the ncinsertion paramater into the session
      pageContext.putSessionValue("ncinsertion","no");
      // "ncinsertion" was set to "no" just above, which marks any later Apply as an update rather
      // than a create.
      String appId = pageContext.getParameter("Clnchappid");
      String collabType = pageContext.getParameter("Clnchcollabtype");
      String docType = pageContext.getParameter("Clnchdoctype");
      String docDir = pageContext.getParameter("Clnchdocdir");
      String collstd = pageContext.getParameter("Clncollbstd");

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        StringBuffer  Parameter=
                      new StringBuffer();
        Parameter.append("Go button is pressed with the following user choice:");
        Parameter.append("appId:"+appId);
        Parameter.append("collabType:"+collabType);
        Parameter.append("docType:"+docType);
        Parameter.append("docDir:"+docDir);
        Parameter.append("collstd:"+collstd);
        pageContext.writeDiagnostics(className,Parameter.toString(),OAFwkConstants.STATEMENT);
      }

      // If all five criteria are null or only spaces, a warning is shown and the VO is not
      // queried; this blocks a query with no filter at all.
      if (((appId == null) || (appId.trim().length()==0)) &&
          ((collabType == null) || (collabType.trim().length()==0)) &&
          ((docType == null) || (docType.trim().length()==0)) &&
          ((docDir == null) || (docDir.trim().length()==0)) &&
          ((collstd == null) || (collstd.trim().length()==0)))
      {
        OAException message = new OAException
                                  ("FND","ECX_NO_BLIND_QUERIES", null,
                                   OAException.WARNING, null);
        pageContext.putDialogMessage(message);
        return;
      }
      else
      {
        // perform the search and display the results
        // pass the search criteria to the view object's query method

        Serializable [ ] serializables = { appId, collabType, docType, docDir, collstd };
        // The criteria array order (appId, collabType, docType, docDir, collstd) must match the
        // parameter order of the VO's query method.
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OAViewObject summaryVO = (OAViewObject)am.findViewObject("ClnCHSetupSummaryVO");
        summaryVO.invokeMethod("query",serializables);
      }
    }
    // Actions on the CH Completed Status Table search region Create button
    if (pageContext.getParameter("ClnCrtCondition")!=null)
    {
      // Create is checked on its own, apart from the search branch, and is detected only by its
      // parameter being present.
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics(className, "CREATE NEW COLLABORATION COMPLETED STATUS CONDITION",OAFwkConstants.STATEMENT);

      // put the DML operation as insertion in to session
      pageContext.putSessionValue("ncinsertion","yes");
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);

      // Blank statusId and update values make the edit controller's processRequest take its create
      // branch, which inserts a new row.
      HashMap hmparm=new HashMap();

      hmparm.put("statusId","");
      hmparm.put("update","");
      hmparm.put("delete","");
      hmparm.put("delConfirm","");

      // The forward keeps the application module (retainAM true), so the row the edit page inserts
      // lives in the same transaction.
      pageContext.forwardImmediately("CLN_CH_COMP_COND_EDIT",
                                      (byte) 0,
                                      "CLN_USER_MENU",
                                      hmparm,
                                      true,
                                      "N"
                                     );

    }
    // Logged after a search, or when neither handled button was pressed.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);
  }
}
