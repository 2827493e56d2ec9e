/*
 * Turns the rows a user has checked in a worklist table into notification actions: reassign, view
 * details, close, resend, respond, and bulk close of FYI notifications. Each action method gets
 * the table's view object from the application module, resets it, and walks the fetched rows,
 * choosing those whose SelectFlag is "Y" and joining their NotificationId values with colons.
 * Per-notification checks and work go through NtfUtil. Results pass to the next page as session
 * values, request parameters and redirect URLs. Bulk close takes two requests:
 * displayConfirmDialog checks the selection and posts the id list back as the delGuid form
 * parameter, which closeAll then splits and acts on.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAQueryHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.jbo.domain.Number;
import oracle.jdbc.OracleCallableStatement;

/**
 * <BR>
 * This class contains utility methods for the actions on the notifications
 * selected in a worklist table.
 * <BR>
 * Notification actions such as "Reassign", "Close", and "Resend"
 * are supported as well.<BR>
 * 
 * @see oracle.apps.fnd.framework.webui.beans.table.OATableBean
 *
 **/
public class WorklistActionUtil implements OAWebBeanConstants
{

  /*
   * RCS ID for UT
   */
  public static final String RCS_ID = "$Header: WorklistActionUtil.java 120.19.12020000.2 2014/04/18 11:42:37 devuser ship $";
  /**
   * Registers the header string under this package name when the class is loaded; the boolean
   * result is kept only so the call runs during static initialisation.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  /*
   * Session Constants for storing List values in the Session
   */
  public static final String WL_NTF_LIST = "WFNotificationList";
  /**
   * Session key for the colon-separated ids of a multi-row reassign; reassign writes this same
   * text as a literal key rather than through the constant.
   */
  public static final String WL_NTF_REASSIGN_LIST = "WFNotificationReassignList";
  /**
   * Session key under which respond stores the colon-separated ids of the notifications chosen for
   * a response.
   */
  public static final String WL_NTF_RESPONSE_LIST = "WFNotificationResponseList";
  /**
   * Session key for the reassign restrictor role shared by all selected rows, or an empty string
   * when none of them has one.
   */
  public static final String WL_NTF_REASSIGN_LOV = "WFNotificationReassignLOV";
  /**
   * Session key holding the view object itself, as last queried by handleGoButton, rather than a
   * string.
   */
  public static final String WL_CURRVO = "WLcurrentVO";
  /**
   * Request parameter set to "Y" by reassign before it redirects to the reassign function.
   */
  public static final String COMING_FROM_WORKLISTPAGE = "ComingFromWorklistPage";

  /**
   * Form parameter that carries the colon-separated ids from the confirmation dialog back to the
   * page, where closeAll reads and splits them.
   */
  static final String DELETE_GUID = "delGuid";
  /**
   * Holds the same text as the item name given to the confirmation dialog's OK button.
   */
  static final String BULK_CLOSE = "close";

  /**
   * Retrieves the selections of the current page, and creates a new page to
   * reassign the notifications selected by the user.  If no notifications
   * are selected, an error is thrown.  If workflow is set up to not allow
   * users to be able to reassign, an error is thrown.
   * <BR />
   * If just 1 notification is selected, the GET parameter "NtfId" is added to
   * redirect to the reassign page on single notification.
   * If more than 1 notification is selected, a session value with the set
   * of notification IDs selected is stored for the reassign page.
   **/
  public static void reassign(
    OAPageContext oapageContext,
    OAWebBean oawebBean) 
  {

    // Counts every selected row, including rows whose checks failed, because the increment comes
    // after the catch.
    int selectedRowCount = 0;
    // Acts as a flag here: 0 until a selected row with a non-null ReassignRole is met, then 1.
    int listRowCount = 0;

    // Colon-separated ids of all selected rows, built in row order, for example "101:102:103".
    String listValue = "";
    // ReassignRole of the row now being read; it may be null.
    String restrictor = null;

    // Ends up holding the id of the last selected row, which is the id used in the single-row
    // redirect.
    Number nid = null;

    // Head of the chain of per-row errors; thrown only after every row has been read.
    OAException listError = null;

    // Turns false as soon as two selected rows name different restrictors.
    boolean singleRestrictor = true; // Assume only 1 restrictor

    // get the application module
    OAApplicationModule oaapplicationModule = oapageContext.getApplicationModule(oawebBean);

    // The cast to the implementation class is needed because NtfUtil's constructor is given this
    // type.
    OADBTransactionImpl oadbtransaction =
      (OADBTransactionImpl)oaapplicationModule.getTransaction();

    // Get the Worklist table object to be able to
    // iterate through all of the rows

    String isWorkflowAdminRole =
      Role.isWorkflowAdminRole(oadbtransaction.getUserName(),
                               oadbtransaction);

    // Only works when the bean passed in is the worklist table itself.
    OATableBean oatablebean = (OATableBean) oawebBean;
    OAViewObject oaviewobject =
      (OAViewObject)oaapplicationModule.findViewObject(
        oatablebean.getViewUsageName());

    /* Reset the VO, otherwise it will read the selected values
       from the previous select when iterating through rows.
    */
    oaviewobject.reset();

    // Shared by every per-row check in the loop below, so the worklist user and attribute lookups
    // all run in the same transaction.
    NtfUtil nu = new NtfUtil(oaapplicationModule,oadbtransaction);  
    // The first non-null ReassignRole among the selected rows, which every later selected row must
    // match.
    String notRestricted = null;
    // Read once, before the loop, and used only to look up the display text of the reassign mode.
    String profileOption = oapageContext.getProfile("FND_NTF_REASSIGN_MODE");
    // Lookup result cached across rows, so the lookup query runs at most once per call.
    String meaning = null;
   
    // The loop bound is the count of rows already fetched, so rows the view object has not fetched
    // are never checked.
    for (int nRow = 0; nRow < oaviewobject.getFetchedRowCount(); nRow++) 
    {

            // Depends on the reset above: next() starts again from the first row.
            OARow row = (OARow)oaviewobject.next();
            // check the SelectFlag to determine which row was checked
            if ("Y".equals((String)row.getAttribute("SelectFlag")))
            {
                      try
                      {
                          // Each row may carry a role that limits who it can be reassigned to.
                          restrictor = (String)row.getAttribute("ReassignRole");

                          // Leading rows with a null restrictor are skipped until one with a value
                          // appears. Example: restrictors null, "A", "A" keep singleRestrictor
                          // true; "A", null or "A", "B" make it false, because "A".equals(null) is
                          // false.
                          if (listRowCount == 0)
                          {
                              // Overwritten on each selected row until a non-null value is found.
                              notRestricted = restrictor;
                              if (restrictor == null)
                              {
                                  listRowCount = 0;  // Keep looking for a restrictor
                              }
                              else
                              {
                                  listRowCount = 1; // Mark as found first not null restrictor
                              }
                          }
                          else
                          {
                                // Compares later rows against the first value found.
                                if (notRestricted == null)
                                {
                                    singleRestrictor = singleRestrictor && (restrictor == null); // Both have to be null
                                }
                                else
                                {
                                    // Once false it stays false, since the result is ANDed with
                                    // the previous value.
                                    singleRestrictor = singleRestrictor && (notRestricted.equals(restrictor));
                                }
                                
                          }
                          // A colon is added before every id except the first, so the list never
                          // has a leading or trailing separator.
                          if (selectedRowCount != 0)
                          {
                             listValue = listValue + ":";
                          }
                             
                             // The id joins the list before the permission checks, so a row that
                             // fails still appears in listValue; a failure still ends in a throw
                             // after the loop.
                             nid = (Number)row.getAttribute("NotificationId");
                             // Number is joined through its string form, for example "101".
                             listValue = listValue + nid;
                             
                             // Only the performer or a workflow administrator may reassign
                             String dest = (String)row.getAttribute("RecipientRole");

                             // Fails only when the worklist user is not the recipient and is not a
                             // workflow administrator; an administrator passes this check for any
                             // row.
                             if(!nu.isPerformer(nu.getWorklistUser(oapageContext),dest) 
                                                    &&  isWorkflowAdminRole.equals("N")){
                                // Caught by the catch below and chained, so the other rows are
                                // still checked.
                                throw new OAException("FND","WF_REASSIGN_NOT_PERMITTED",
                                                   new MessageToken[] {
                                                        new MessageToken("SUBJECT",
                                                                         (String) row.getAttribute("Subject"))});
                             }

                             // Stays null when reading the attribute fails, and then the block
                             // check below is skipped.
                             String hide_reassign = null;
                             try {
                                // The int value of the id is what NtfUtil expects.
                                hide_reassign = nu.getAttrText(nid.intValue(),"#HIDE_REASSIGN");
                             }
                             catch (Exception e) {
  
                             }

                             // if hide_reassign is Yes or Blocked, notification can't be reassigned
	                      if (("Y".equals(hide_reassign) ||  "B".equals(hide_reassign))  &&
	      		                                 "N".equals(isWorkflowAdminRole))
                             {

	                         // The first blocked row runs the lookup; later blocked rows reuse the
	                         // cached text.
	                         if(meaning == null){
                                    // Find the meaning of the FND_NTF_REASSIGN_MODE profile value
                                    OAViewObject lookupVO =
                                      (OAViewObject)oaapplicationModule.findViewObject("FndLookupValuesVO");
                                    // Lookup type and profile value select one lookup row, whose
                                    // Meaning fills the REASSIGN_MODE token.
                                    Serializable[] LookupViewParams = {
                                      "FNDWF_REASSIGN_MODE", profileOption };
                                    // The query must run before next() is called on the lookup
                                    // view object.
                                    lookupVO.invokeMethod("initQuery",LookupViewParams);
                                    // Only the first lookup row is read.
                                    OARow lookuprow = (OARow)lookupVO.next();
                                    // The meaning text is put into the message shown to the user.
                                    meaning = (String) lookuprow.getAttribute("Meaning");  
	                         }

                                // Also caught and chained, so every blocked row gets its own
                                // message.
                                throw new OAException("FND","WF_MASS_REASSIGN_NOT_PERMITTED",
                                                       new MessageToken[] {
                                   new MessageToken("REASSIGN_MODE",  meaning), 
                                                           new MessageToken("SUBJECT",
                                                                        (String) row.getAttribute("Subject"))});

	                     }
                             
                      }
                      catch (OAException er)
                      {
                          // Chain any reassign errors to be thrown at the end.
                          if (listError == null)
                          {
                              // The first error becomes the exception that is finally thrown.
                              listError = er;
                          }
                          else
                          {
                              // Each later error is handed to the head's setNextException, so they
                              // travel with the first one.
                              listError.setNextException(er);
                          }
                      }
                      // Counted even when the row's checks threw, so an all-failed selection still
                      // passes the no-selection test and reaches the chained error.
                      selectedRowCount++;
            }
           
        } // end for loop

    // Throw an exception if no notifications were selected to reassign
    if (selectedRowCount <= 0)
    {
        // Checked first, so an empty selection reports no selection rather than any other error.
        throw new OAException("FND", "WF_NO_SELECTION_REASSIGN");
    }

    
    // Checked before the per-row errors, so a restrictor mismatch hides any permission errors.
    if (!singleRestrictor)
    {
        // Mixed restrictors are rejected because only one restrictor value can be stored for the
        // reassign page.
        throw new OAException("FND","WF_NO_UNIQUE_RESTRICTOR");
    }

    // We have selected 1 or more ROWS
    if (listError != null)
    {
        // Only the first-row error is thrown; the others are reached through its chain.
        throw listError;
    }

    // ok, we found at least one SELECTED notification

    if (notRestricted == null)
    {
         // There is no restrictor
        notRestricted = "";
    }

    // Stored in both the single and multi-row cases, so the reassign page always finds a value,
    // empty when nothing is restricted.
    oapageContext.putSessionValue(WL_NTF_REASSIGN_LOV, notRestricted);

    // if 1 row is checked, go directly to the reassign page
    oapageContext.putParameter(COMING_FROM_WORKLISTPAGE, "Y");
    // With one row nid is that row's id; with several, the ids travel in the session instead of
    // the URL.
    if (selectedRowCount == 1)
    {
        // put the NtfId as a URL parameter to specify which notification is
        // being reassigned

       oapageContext.setRedirectURL(
        "OA.jsp?OAFunc=WF_NTF_REASSIGN" +
        "&NtfId=" + nid.stringValue(), false ,"Y");

    }
    else
    {
        // if more than 1 row is selected, then store selected
        // notification ids into the session
       oapageContext.putSessionValue("WFNotificationReassignList", listValue);
       // go to NTF_REASSIGN with no selected notifications
       oapageContext.setRedirectURL(
        "OA.jsp?OAFunc=WF_NTF_REASSIGN" +
         "&WFReassignRestrict=" ,false ,"Y");

    }
  }

  /**
   * Retrieves the selections of the current page, and creates a view details
   * page to show details of the selected 1 or more notifications. If no 
   * notifications are selected, an error is thrown.
   * <BR />
   * If only 1 notification is selected, the GET Parameter 'NtfId' will
   * specify the ID of the notification to use.
   * If more than 1 notification is selected, a session value with the set
   * of notification IDs selected is stored to be used by the detail page.
   **/
  public static void viewDetails(
    OAPageContext oapageContext,
    OAWebBean oawebBean) 
  {
    // Counts selected rows; 1 means go straight to the details page.
    int selectedRowCount = 0;
    // Not read by this method.
    int listRowCount = 0;
    // Colon-separated ids, for example "7:9" when rows 7 and 9 are checked.
    String listValue = "";

    // get the application module
    OAApplicationModule oaapplicationModule = oapageContext.getApplicationModule(oawebBean);
    // Get the Worklist table object to be able to 
    // iterate through all of the rows
    OATableBean oatablebean = (OATableBean) oawebBean;
    // Uses the view usage named by the table bean, so the rows read are the ones shown in that
    // table.
    OAViewObject oaviewobject =
    (OAViewObject)oaapplicationModule.findViewObject(
       oatablebean.getViewUsageName());
 
    // Set to the position of the first selected row.
    int currRow = -1;
    // Id of the first selected row, used as NtfId in both redirects.
    int indx = 0;
    
    // Without the reset, next() would carry on from where an earlier pass over the rows stopped.
    oaviewobject.reset();
    
    // Only fetched rows are checked.
    for (int nRow = 0; nRow < oaviewobject.getFetchedRowCount(); nRow++)
    {
             // Rows are visited in table order, so the first selected row is the top-most one.
             OARow row = (OARow)oaviewobject.next();
             // check the SelectFlag to determine which row was checked
             if ("Y".equals((String)row.getAttribute("SelectFlag")))
             {
                 
                 // The first selected row supplies the starting notification for the details page.
                 if (selectedRowCount == 0)
                 {
                           // Records the row position of the first selection.
                           currRow = nRow;
                           // The Number id is turned to an int for the URL.
                           indx = ((Number)row.getAttribute("NotificationId")).
                                                                           intValue();
                 }
                 else
                 {
                        // A separator goes before each id after the first.
                        listValue = listValue + ":";
                 }
               
                 // Appended in row order, so the session list matches the table order.
                 listValue = listValue +
                                 (Number)row.getAttribute("NotificationId");
                 // Also tells the page how many notifications it will step through.
                 selectedRowCount++;

           }
    } 

    // Nothing checked means no page is opened.
    if (selectedRowCount == 0)
      throw new OAException("FND", "WF_NO_SELECTION_OPEN");

    // ok, we found 1 or more SELECTED notifications
    oapageContext.putSessionValue(WL_NTF_LIST, listValue);

    // if 1 row is checked, go directly to the notification
    // details page
    if (selectedRowCount == 1)
    {
        // One row: only NtfId is passed, and the id list in the session has a single entry.
        oapageContext.setRedirectURL(
          "OA.jsp?OAFunc=FND_WFNTF_DETAILS" +
          "&NtfId=" + indx, true, "Y");
    }
    else
    { 
      // Several rows: the page starts at the first id, and the count and position go in the URL.
      // Example: ids 7 and 9 give NtfId=7&NtfCount=2&CurrentCount=1.
      oapageContext.setRedirectURL(
          "OA.jsp?OAFunc=FND_WFNTF_DETAILS" +
          "&NtfId=" + indx + "&NtfCount=" + selectedRowCount  + 
          "&CurrentCount=1", true, "Y");

     // The same count and starting position are also stored in the session, as strings.
     oapageContext.putSessionValue("NtfCount", "" + selectedRowCount);
     // Position 1 matches the first id in the list.
     oapageContext.putSessionValue("CurrentCount", "1");

       }
  }

  /**
   * Retrieves the selections of the current page, and closes all 
   * the notifications selected by the user.  If no notifications
   * are selected, an error is thrown.  If the user is not allowed
   * to close a selected notification, an error is thrown.
   **/
  public static void close
    (OAPageContext oapageContext, OAWebBean oawebBean)
  {
    // Counts every selected row, failed or not.
    int selectedRowCount = 0;
    // Not read by this method.
    int listRowCount = 0;
    // Head of the chained close errors.
    OAException listError = null;

    // get the application module
    OAApplicationModule oaapplicationModule = oapageContext.getApplicationModule(oawebBean);

    // Needed to build NtfUtil.
    OADBTransactionImpl oadbtransaction =
    (OADBTransactionImpl)oaapplicationModule.getTransaction();

    // Get the Worklist table object to be able to 
    // iterate through all of the rows
    OATableBean oatablebean = (OATableBean) oawebBean;

    // Uses the view usage named by the table bean.
    OAViewObject oaviewobject =
    (OAViewObject)oaapplicationModule.findViewObject(
        oatablebean.getViewUsageName());

    /* Reset the VO, otherwise it will read the selected values
       from the previous select when iterating through rows.
    */
    oaviewobject.reset();

    // One helper serves every close in the loop.
    NtfUtil nu = new NtfUtil(oaapplicationModule , oadbtransaction);

    // Each selected row is checked and closed right away, so rows before a failing row are already
    // closed when the error is thrown.
    for (int nRow = 0; nRow < oaviewobject.getFetchedRowCount(); nRow++)
    {
             // next() walks the rows from the start after the reset.
             OARow row = (OARow)oaviewobject.next();
             // check the SelectFlag to determine which row was checked
             if ("Y".equals((String)row.getAttribute("SelectFlag")))
             {
                // A failure is caught per row so the remaining rows are still handled.
                try
                {
                     /* Check if user is allowed to close the notification */
                      String dest = (String)row.getAttribute("RecipientRole");
                      // Unlike reassign, there is no exception for workflow administrators: only
                      // the recipient passes.
                      if(!nu.isPerformer(nu.getWorklistUser(oapageContext),dest))
                      {
                         // Caught below and chained with the others.
                         throw new OAException("FND","FND_CLOSE_NOT_PERMITTED",
                                                new MessageToken[] {
                                                   new MessageToken("SUBJECT",
                                                   (String) row.getAttribute("Subject"))});
                      }

                      /* Use NtfUtil to close */
                      int nid = ((Number)row.getAttribute("NotificationId")).intValue();
 
                      // Runs only when the performer check passed.
                      nu.closeNotification(nid,oapageContext);

                }
                catch(OAException er)
                {
                    // The first error becomes the head of the chain.
                    if (listError == null)
                    {
                        // Later errors hang off this one.
                        listError = er;
                    }
                    else
                    {
                        // Later errors go to the head's setNextException.
                        listError.setNextException(er);
                    }
                }
                
                // Counted whether or not the close succeeded.
                selectedRowCount++;
             }
         
     }

    // Errors are checked before the selection count: rows that were closed stay closed, and the
    // page is not refreshed.
    if (listError != null)
    {
        // We have selected 1 or more ROWS, and some errors happened
        throw listError;
    }
    
    // The refresh runs only when at least one row was selected and none failed.
    if (selectedRowCount > 0)
    {
        // Refresh the current screen
        // So that we get our new values back
        oapageContext.forwardImmediatelyToCurrentPage(
                     null, false, oapageContext.getBreadCrumbValue());
    }
    else
    {
        // Reached only when nothing was selected, because any error was already thrown.
        throw new OAException("FND","WF_NO_SELECTION_CLOSE");
    }
      
  }

   /**
   * Retrieves the selections of the current page, and resends an email
   * to the user with the text for each selected notification.  If no
   * notification is selected, an error is thrown.
   **/
  public static void resend
    (OAPageContext oapageContext, OAWebBean oawebBean)
  {
    // Counts selected rows whether or not their resend succeeded.
    int selectedRowCount = 0;
    // Not read by this method.
    int listRowCount = 0;
    // Head of the chained resend errors.
    OAException listError = null;

    // get the application module
    OAApplicationModule oaapplicationModule = oapageContext.getApplicationModule(oawebBean);

    // Needed to build NtfUtil.
    OADBTransactionImpl oadbtransaction =
    (OADBTransactionImpl)oaapplicationModule.getTransaction();

    // Only works when the bean passed in is the worklist table.
    OATableBean oatablebean = (OATableBean) oawebBean;
    // Uses the view usage named by the table bean.
    OAViewObject oaviewobject = (OAViewObject)oaapplicationModule.findViewObject(
       oatablebean.getViewUsageName());
 
    // The reset lets next() start from the first row.
    oaviewobject.reset();

    // One helper sends every email in the loop.
    NtfUtil nu = new NtfUtil(oaapplicationModule , oadbtransaction);
    // Reused for each row; it ends holding the last selected id.
    int nid = 0;
    // Each email is sent as its row is reached, so an error on one row does not stop the others.
    for (int nRow = 0; nRow < oaviewobject.getFetchedRowCount(); nRow++)
    {
      // Rows are read in order from the start.
      OARow row = (OARow)oaviewobject.next();
      // check the SelectFlag to determine which row was checked
      if ("Y".equals((String)row.getAttribute("SelectFlag")))
      {
            // Failures are caught per row.
            try
            {
                // The Number id is turned to an int for NtfUtil.
                nid = ((Number)row.getAttribute("NotificationId")).intValue();
      
                // Sends the email for this notification only.
                nu.resendEmail(nid);
            }
            catch (OAException er)
            {
                // Chain any resend errors to be thrown at the end.
                if (listError == null)
                {
                    // The first error becomes the one thrown.
                    listError = er;
                }
                else
                {
                    // Later errors go to the head's setNextException.
                    listError.setNextException(er);
                }
            }
      // Incremented outside the try, so failed rows count as selected.
      selectedRowCount++;
      }
    } // for loop

    // Throw an error if no notification was selected
    if (selectedRowCount <= 0)
    {
        // Checked before the error chain, so an empty selection gives its own message.
        throw new OAException("FND", "WF_NO_SELECTION_RESEND");
    }

    /* Check for errors and print those out */
    if (listError != null)
    {
        // The confirmation message is shown only when every selected resend succeeded.
        throw listError;
    }
    else
    {
        /* Print Resend Confirmation Message */
        
        oapageContext.putDialogMessage(
            new OAException("FND", "WF_RESEND_CONFIRM", null, OAException.CONFIRMATION, null));

    }
  }

  /**
   * A method is to be called from controller during processing of GO button
   * @param oapageContext OAPageContext for this region.
   * @param oawebBean OAWebBean for this region.
   * @param openTypes Vector passed to the notifications query
   * @param viewUsage View Usage Name
   **/
  public static void handleGoButton
                       (OAPageContext oapageContext, 
                        OAWebBean oawebBean, 
                        Vector openTypes,
                        String viewUsage)
  {
    // Taken from the bean passed in, so viewUsage must name a view object in that module.
    OAApplicationModule oaapplicationModule = oapageContext.getApplicationModule(oawebBean);

    // Gives access to the apps context and is passed to NtfUtil.
    OADBTransactionImpl oadbtransaction =
      (OADBTransactionImpl)oaapplicationModule.getTransaction();

    // The session attribute below is read through this context.
    WebAppsContext gadwebAppsCtx = (WebAppsContext) oadbtransaction.getAppsContext();
    
    // The worklist user is worked out by NtfUtil from the page context, so the query may run for a
    // user other than the one logged in.
    String worklistUser =
      new NtfUtil(oaapplicationModule,oadbtransaction).getWorklistUser(oapageContext);

    // Get the item types from the user session
    String itemTypes = gadwebAppsCtx.getSessionAttribute("wfWorklistUserItemTypes");

    /* The session var wfWorklistUserItemTypes
      may not be there.
    */

    if("wfWorklistUserItemTypes".equals(itemTypes))
      itemTypes = null;


    // Values in the order initNotificationsQuery takes them; itemTypes may be null here.
    Serializable params[] = { openTypes, worklistUser, itemTypes };
    // The explicit parameter classes let the call find initNotificationsQuery's signature even
    // when itemTypes is null.
    Class paramTypes[] = { java.util.Vector.class, java.lang.String.class, java.lang.String.class };

    // Looked up by the given name, not through a table bean.
    OAViewObject currentVO =
      (OAViewObject) oaapplicationModule.findViewObject(viewUsage);

    // Resets the row position before the new query runs.
    currentVO.reset();

    // Run the notifications query on the VO
    currentVO.invokeMethod("initNotificationsQuery", params, paramTypes);
   
    // The old entry is removed before the same key is stored again.
    oapageContext.removeSessionValueDirect(WL_CURRVO);
    // The session then holds the view object just queried, for later requests to read.
    oapageContext.putSessionValueDirect(WL_CURRVO, currentVO);

  }

  /**
   * Redirects to the current page without its query parameters,
   * passing the given search type.
   **/
  public static void handleClearButton
                       (OAPageContext oapageContext, 

                        String setNavFromHome)
  {

      // Get the current URL
   String  currentRedirect = oapageContext.getCurrentUrlForRedirect();

      // Remove unwanted parameters
      currentRedirect = OAQueryHelper.purgeRedirectUrl(currentRedirect);

      // Append the search type
      currentRedirect +=   "&"
             + "searchType" + "=" + setNavFromHome;


     // The redirect URL is the current page with its query parameters purged, plus searchType.
     // Example: the value "HOME" gives "…&searchType=HOME".
     oapageContext.redirectImmediately(currentRedirect, false, 
                    oapageContext.getBreadCrumbValue());

  }

   /**
   * Responds to the selected notification based on the notification 
   * details set.
   **/
  public static void respond(OAPageContext oapageContext, OAWebBean oawebBean)
  {
      // Counts the selected rows that passed every check.
      int selectedRowCount = 0;

    // Colon-separated ids of the notifications to respond to.
    String listValue = "";
    // Ends holding the last selected id, which both redirects use.
    Number nid = null;

      // get the application module
      OAApplicationModule oaapplicationModule = oapageContext.getApplicationModule(oawebBean);

      // Gives the user name for the admin lookup and is passed to NtfUtil.
      OADBTransactionImpl oadbtransaction = 
                (OADBTransactionImpl)oaapplicationModule.getTransaction();
      // Looked up here, but no check in this method reads the result.
      String isWorkflowAdminRole =
      Role.isWorkflowAdminRole(oadbtransaction.getUserName(),
                                           oadbtransaction);

    // Only works when the bean passed in is the worklist table.
    OATableBean oatablebean = (OATableBean) oawebBean;
    // Uses the view usage named by the table bean.
    OAViewObject oaviewobject =
        (OAViewObject)oaapplicationModule.findViewObject(
        oatablebean.getViewUsageName());

    // Starts the row walk again from the first row.
    oaviewobject.reset();

    // Used for the signature check and the message comparisons.
    NtfUtil nu = new NtfUtil(oaapplicationModule,oadbtransaction);

    // Response attribute row of the first selected notification, which every later selection is
    // compared with.
    OARow previousRow = null;
    // Not read by this method.
    String sigPolicy = null;
    // Not read by this method.
    int indx = 0;
    // Each check throws at once, with no chaining, so the first failing row stops the whole
    // response.
    for (int nRow = 0; nRow < oaviewobject.getFetchedRowCount(); nRow++)
    {
         // Rows are read in table order from the start.
         OARow row = (OARow)oaviewobject.next();
         // check the SelectFlag to determine which row was checked
         if ("Y".equals((String)row.getAttribute("SelectFlag")))
         {
                      // Read before the checks so the signature and message lookups can use it.
                      nid = (Number)row.getAttribute("NotificationId");

                      /* If the notification is closed, throw an error */
                      String subjectToken = (String) row.getAttribute("Subject");
                      // A non-blank MoreInfoRole means more information has been asked for on this
                      // notification.
                      String state =  (String) row.getAttribute("MoreInfoRole");
                      // Compared with a translated message text, not a fixed code.
                      String status = (String) row.getAttribute("Status");

                      // Fetched again for every selected row; the Status value must match this
                      // text, ignoring case, for the row to count as open.
                      String statusMessage = 
                          oapageContext.getMessage("FND",
                                                   "FNDWF_STATUS_OPEN",null); 
                         
                      // Any status other than the open text, for example a closed one, is
                      // rejected.
                      if (!statusMessage.equalsIgnoreCase(status))
                      {
                            MessageToken[] tokens = {new MessageToken("SUBJECT", 
                                                                 subjectToken)};

                            // Tells the user which notification can no longer take a response.
                            throw new OAException("FND", "WF_CLOSE_NTF_RESP", tokens);
                      }
                  
                      // If more information was requested, throw an error
                      if (state != null && !"".equals(state.trim()))
                      {
                            // Only whitespace counts as no request.
                            MessageToken[] tokens = {new MessageToken("SUBJECT", 
                                                                 subjectToken)};

                            // A notification waiting for more information can't be answered in
                            // bulk.
                            throw new OAException("FND", "WF_MORE_INF_NTF_RESP", tokens);

                      }

                      /* Is signature required ? */

                      boolean required = isSignatureRequired(oapageContext,
                                                             nu,
                                                             Integer.parseInt(nid.toString()));

                      // Notifications that need a signature are turned away from this path.
                      if (required)
                      {
                            // The message names the notification by its subject.
                            MessageToken[] tokens = {new MessageToken("SUBJECT", 
                                                                 subjectToken)};

                            // Stops the whole action at this row.
                            throw new OAException("FND", "WF_SIG_ENABLE_NTF", tokens);
                      }
                      /* Check that the notifications have the same
                         message names, attributes, and so on.
                      */
                      
                      if (previousRow == null) // Cache initial set of values
                      {
                          // Get the respond retrieving attributes for the message.
                          OAViewObject nullValidateVo = getNtfMsgValidateVO(
                              oaapplicationModule, nu, nid);

                          // Takes the first row of whichever attribute set was found;
                          // getNtfMsgValidateVO throws first when the notification has no response
                          // attributes at all.
                          previousRow = (OARow)nullValidateVo.getRowAtRangeIndex(0);
                                    
                      }
                      else if(!isMsgSameAsPrev(oaapplicationModule, nu,
                                                            previousRow,nid))
                      {
                              // Every selected notification must share message name, type and
                              // format with the first one.
                              throw new OAException("FND", "WF_NTF_DIFF_MSG");
                      }

                      // Add a separator in the notification ID string list
                      if (selectedRowCount != 0)
                          listValue = listValue + ":";

                      // The id is read again from the row and added to the list.
                      listValue = listValue 
                                            + ((Number)row.getAttribute("NotificationId")).toString();
                      // Reached only when all checks passed for this row.
                      selectedRowCount++;
         }
         
    } // For Loop

    // Throw an error if no notification was selected
    if (selectedRowCount <= 0)
    {
        // Also reached for an empty selection, since any failing row has already thrown.
        throw new OAException("FND", "WF_NO_SELECTION_RESPOND");
    }

    /* Store the selected notifications into the session */
    oapageContext.putSessionValue(WL_NTF_RESPONSE_LIST, listValue);
    
    /* If only one notification details page was selected, then redirect
       to it & do not show the ntf response page.
    */
    if (selectedRowCount == 1)
    {
      // One row: straight to the details page for that notification.
      oapageContext.setRedirectURL(
          "OA.jsp?OAFunc=FND_WFNTF_DETAILS" +
          "&NtfId=" + nid, true, "Y");
    }
    else
    { 
      // Several rows: the response page opens with the last selected id as NtfId, and the full
      // list is in the session.
      oapageContext.setRedirectURL(
          "OA.jsp?page=/oracle/apps/fnd/wf/worklist/webui/NotifResponsePG" + "&NtfId=" + nid , false, "Y");
     
    }
  }

   /**
    * Closes all FYI Notifications that are selected.
    **/ 
   public static void closeAll(OAPageContext oapageContext, OAWebBean oawebBean)
   {
     // Not read by this method.
     int selectedRowCount = 0;
     // Not read by this method.
     String listValue = "";
     // Not read by this method.
     Number nid = null;

      // Get the list of notifications that are selected.
     String strDelGuid =
                oapageContext.getParameter(DELETE_GUID);

     // Empty pieces between colons are skipped by the tokenizer, so "5::6" gives 5 and 6.
     StringTokenizer st = new StringTokenizer(strDelGuid, ":");
                
      // get the application module
     OAApplicationModule oaapplicationModule = oapageContext.getApplicationModule(oawebBean);
     // Passed to NtfUtil together with the application module.
     OADBTransactionImpl oadbtransaction =
       (OADBTransactionImpl)oaapplicationModule.getTransaction();

     // Respond to each notification.
     NtfUtil nu = new NtfUtil(oaapplicationModule,oadbtransaction);


     // Not read by this method.
     String ntfId = null;
     // Each id is handled one after the other; a token that is not a number raises
     // NumberFormatException, and ids before it have already been answered.
     while (st.hasMoreTokens())
     { 
               // Uses NtfUtil's respond for each id as it is read, not a close call.
               nu.respond(Integer.parseInt(
                                     st.nextElement().toString()),
                                            oapageContext); 
               
     }
       
    // Refresh the current screen.
    // So that we get our new values back
    oapageContext.forwardImmediatelyToCurrentPage(
                     null, true, oapageContext.getBreadCrumbValue());
   }
    
  /**
   * Displays the confirmation dialog for closing all selected notifications 
   * that are FYI and have no response attributes associated with them.
   **/
   public static void displayConfirmDialog(
                                OAPageContext oapageContext, 
                                OAWebBean oawebBean)
   {
     /* Get the selections and close all FYI Notifications */
     int selectedRowCount = 0;
     // Ends holding the last selected id.
     Number nid = null;
     // Colon-separated ids of rows that passed every check, later sent as DELETE_GUID.
     StringBuffer sb = new StringBuffer("");

     // get the application module
     OAApplicationModule oaapplicationModule = oapageContext.getApplicationModule(oawebBean);
     // Gives the user name and is passed to NtfUtil.
     OADBTransactionImpl oadbtransaction =
        (OADBTransactionImpl)oaapplicationModule.getTransaction();

     // Looked up here, but no check in this method reads the result.
     String isWorkflowAdminRole =
      Role.isWorkflowAdminRole(oadbtransaction.getUserName(),
                               oadbtransaction);

     // Get the Worklist table object to be able to 
     // iterate through all of the rows

     OATableBean oatablebean = (OATableBean) oawebBean;
     // Uses the view usage named by the table bean.
     OAViewObject oaviewobject =
       (OAViewObject)oaapplicationModule.findViewObject(
         oatablebean.getViewUsageName());

      /* Reset the VO, otherwise it will read the selected values
         from the previous select when iterating through rows.
      */
     oaviewobject.reset();

     // Used to query each notification's response attributes.
     NtfUtil nu = new NtfUtil(oaapplicationModule,oadbtransaction);  
     // params is rebuilt for each attribute query.
     Serializable params[],serValues[];
     // Holds whichever response attribute query ran last.
     OAViewObject rspvo = null;

     // Filled only when a row is rejected.
     String subjectToken = null;
     // Not read by this method.
     int listRowCount = 0;
     // Fetched once before the loop and compared, ignoring case, with each row's Status.
     String statusMessage = oapageContext.getMessage("FND",
                                                     "FNDWF_STATUS_OPEN",
                                                     null); 
                         
     // Any failing check throws at once, so no dialog is shown unless every selected row passes.
     for (int nRow = 0; nRow < oaviewobject.getFetchedRowCount(); nRow++)
     {
         // Rows are read in table order from the start.
         OARow row = (OARow)oaviewobject.next();
         // check the SelectFlag to determine which row was checked
         if (("Y").equals((String)row.getAttribute("SelectFlag")))
         {
                      // Needed for the attribute queries and the id list.
                      nid = (Number)row.getAttribute("NotificationId");

                      /* If the notification is closed, throw an error */
                      String status = (String) row.getAttribute("Status");
                      
                      // The comparison is called on the row's Status value.
                      if (!status.equalsIgnoreCase(statusMessage))
                      {
                        // The message names the notification that is not open.
                        MessageToken [] tokens = { new MessageToken("SUBJECT", 
                                    (String) row.getAttribute("Subject")) } ;

                        // Only open notifications can be closed from this dialog.
                        throw new OAException("FND", 
                                              "WF_CLOSE_NTF_CLOSE", 
                                              tokens);

                      }

                      /* If more information was requested, throw an error */
                      if (row.getAttribute("MoreInfoRole") != null &&
                          !"".equals(((String) row.getAttribute("MoreInfoRole")).trim()))
                      {
                        // The NDP token gets fixed English text, not a translated message.
                        MessageToken [] tokens = { new MessageToken("SUBJECT", 
                                    (String) row.getAttribute("Subject")), 
                                  new MessageToken("NDP", "Notification Details Page" )} ;

                        // The same message key that respond uses for this case.
                        throw new OAException("FND", "WF_MORE_INF_NTF_RESP", tokens);


                      }

                      // The separator goes in before the result attribute checks, which may still
                      // throw.
                      if (selectedRowCount != 0)
                            sb = sb.append(":");


                      // Check if there are any results attributes
                       {
                           // Arguments are id, attribute kind and an empty third value.
                           params = new Serializable[3];
                           // The id goes in as a string.
                           params[0] = nid.toString();
                           // Asks for response attributes of the kind that carry a result.
                           params[1] = "RESULT";
                           // The third argument is left empty.
                           params[2] = "";
                           
                           // Looks up the result attributes for this notification.
                           rspvo = nu.getSignedVO(oaapplicationModule,
                                                false,
                                                "ResponseAttrVO_Result", 
                                                params);

                           // Counts only the rows in the current range.
                           if (rspvo.getRowCountInRange() > 0)
                           {
                              // The subject names the rejected notification.
                              subjectToken = (String) row.getAttribute("Subject");

                              // Token for the message shown to the user.
                              MessageToken [] tokens = { new MessageToken("SUBJECT", 
                                                          subjectToken) } ;

                              // Any result attribute means the notification needs a real response,
                              // so it isn't treated as FYI.
                              throw new OAException("FND", "WF_FYI_NTF_REQ", tokens);
                           }
                       }
                       
                       // Check if there are any noresults attributes
                       {
                           // Same shape as the result query, for the other attribute kind.
                           params = new Serializable[3];
                           // The id goes in as a string.
                           params[0] = nid.toString();
                           // Asks for response attributes that carry no result.
                           params[1] = "NORESULT";
                           // The third argument is left empty.
                           params[2] = "";
                           
                           // Looks up the no-result attributes for this notification.
                           rspvo  = nu.getSignedVO(
                                    oaapplicationModule,
                                    false,
                                    "ResponseAttrVO_NoResult", 
                                    params);

                           // Unlike the check above, this uses the full row count.
                           if (rspvo.getRowCount() > 0)
                           {
                              // The subject names the rejected notification.
                              subjectToken = (String) row.getAttribute("Subject");

                              // Token for the message shown to the user.
                              MessageToken [] tokens = { new MessageToken("SUBJECT", 
                                                                          subjectToken) } ;

                              // Same message as for result attributes: the notification must have
                              // no response attributes of either kind.
                              throw new OAException("FND", "WF_FYI_NTF_REQ", tokens);
                            
                           }
                       }
                     

                      // Only rows that passed every check add their id.
                      sb = sb.append(nid.toString());

                      // Counts the rows accepted for the dialog.
                      selectedRowCount++;
         }
         

     } // for loop

     // Throw an error if no notification was selected
     if (selectedRowCount == 0)
     {
        // No checked row means no dialog.
        throw new OAException("FND", "WF_NO_SELECTION_CLOSEALL");
     }
            
     // add a dialog confirmation box
     oapageContext.getApplicationModule(oawebBean);
     // Filled but not passed to the dialog.
     serValues = new Serializable[1];
     // The colon-separated id list.
     serValues[0] = sb.toString();

     // Warning text shown in the dialog body.
     OAException nm = new OAException ("FND", "WF_CLOSE_FYI_NTF_DIALOG");

     // The dialog is built with warning severity and the message above.
     OADialogPage ponstart = new OADialogPage(OAException.WARNING, nm, null, "","");

     // The ok button submits with the "close" item name
     ponstart.setOkButtonItemName("close");
     // The OK label comes from a message key.
     ponstart.setOkButtonLabel(oapageContext.getMessage("FND","FND_SSO_APPLY", null));
     // The No label comes from a message key.
     ponstart.setNoButtonLabel(oapageContext.getMessage("FND","FND_SSO_CANCEL", null));

     // To make the ok button post back to the controller
     ponstart.setOkButtonToPost(true);
     // Both buttons post, so the calling page's controller sees either choice.
     ponstart.setNoButtonToPost(true);
     // The post goes back to the page that opened the dialog, not to the dialog page.
     ponstart.setPostToCallingPage(true);                                   

     // Room for the one form parameter.
     Hashtable formH = new Hashtable(1);

     // Carries the accepted ids, for example "12:15", to the post, where closeAll reads them.
     formH.put(DELETE_GUID,sb.toString());

      

     // The parameters are sent with the button post.
     ponstart.setFormParameters(formH);
            
     // Send the selected notification ids back to the calling page
     oapageContext.redirectToDialogPage(ponstart);

   }


   /**
   * Determines if the signed property is set for the attribute or message type 
   * of the notifications that were selected.
   **/
   public static boolean isSignatureRequired(OAPageContext oapagecontext, 
                       NtfUtil nu ,
                       int ntfId)
   {
       // Stays false unless the database call returns "Y".
       boolean bRequired = false;

       // Null when the attribute can't be read; the outer catch then takes over.
       String sigPolicy = null;

       // Every failure, including a missing policy attribute or a database error, ends in the
       // empty catch below, so the method returns false instead of throwing.
       try
       {
           /* Get the signature policy attribute */
           
           sigPolicy = nu.getAttrText(ntfId,"#WF_SIG_POLICY");
                            
           // Uses the root module's transaction, not the one NtfUtil was built with.
           OAApplicationModule oaapplicationModule = oapagecontext.getRootApplicationModule();
           // Gives the JDBC connection used for the call.
           OADBTransaction oadbtransaction = 
                oaapplicationModule.getOADBTransaction();

           // The callable statement is prepared on this connection.
           Connection con = oadbtransaction.getJdbcConnection();


           // Closed in the finally block below.
           OracleCallableStatement oraclecallablestatement  =  null;
           try
           {
              // Six binds: policy and id go in; the other four are registered as outputs.
              oraclecallablestatement = 
              (OracleCallableStatement)(con.prepareCall(
                                        "BEGIN " +
                                        "wf_notification.GetSignatureRequired" +
                                        "(:1,:2,:3,:4,:5,:6); END;"));

              // The policy text read above.
              oraclecallablestatement.setString(1, sigPolicy); // Sig Policy
              // The notification being checked.
              oraclecallablestatement.setInt(2, ntfId);        // Notification Id
              // Only this output is read; "Y" in any case means a signature is required.
              oraclecallablestatement.registerOutParameter(3, Types.VARCHAR);  // return value
              // Registered so the call can bind it; the value is not read.
              oraclecallablestatement.registerOutParameter(4, Types.VARCHAR);
              // Registered so the call can bind it; the value is not read.
              oraclecallablestatement.registerOutParameter(5, Types.VARCHAR);      
              // Registered so the call can bind it; the value is not read.
              oraclecallablestatement.registerOutParameter(6, Types.VARCHAR);      
               // Runs the anonymous block.
               oraclecallablestatement.executeUpdate();
               // Any value other than "Y" or "y", including null, gives false.
               bRequired = ("Y".equalsIgnoreCase(
                                oraclecallablestatement.getString(3)));
   
           } catch(SQLException sqlexception)
               { throw OAException.wrapperException(sqlexception); }
             finally 
             { 
               // A failed close is wrapped too, and then swallowed by the outer catch.
               try 
                 {oraclecallablestatement.close();}
               catch(Exception e)
                  { throw OAException.wrapperException(e);  }
             } // end of finally
             
      }
      catch (Exception e)
      {
         // swallow
      }

      // True only when the call finished and returned "Y".
      return bRequired;

   }

   /* Determines if the two notifications have the same
      respond information.
   */
   public static boolean isMsgSameAsPrev(OAApplicationModule oaapplicationModule,
                                   NtfUtil nu,
                                   OARow previousRow,
                                   Number nextNid)
   {
       // Starts true and only turns false.
       boolean isSame = true;

       // Set from the first row of the current notification's attributes.
       OARow currentRow = null;
       // Throws WF_FYI_NTF_SEL when the next notification has no response attributes.
       OAViewObject currVo = getNtfMsgValidateVO(oaapplicationModule, nu, nextNid);

       // Takes the first row of whichever attribute set was found.
       currentRow = (OARow) currVo.getRowAtRangeIndex(0);

       // With no previous row the answer is true.
       if (previousRow != null)
       {
           // Message name must match.
           if (!currentRow.getAttribute("MessageName").
                                     equals(previousRow.getAttribute("MessageName")))
           {
               // All three checks run even after one has failed.
               isSame = false;
           }

           // Message type must match.
           if (!currentRow.getAttribute("MessageType").
                                     equals(previousRow.getAttribute("MessageType")))
           {
               // A mismatch on type alone also gives false.
               isSame = false;
           }

           // Format is compared only when the current row has one. Example: current null and
           // previous "X" still count as the same; current "X" and previous null do not.
           if (currentRow.getAttribute("Format") != null &&
               !currentRow.getAttribute("Format").
                           equals(previousRow.getAttribute("Format")))
           {
               // A format mismatch gives false.
               isSame = false;
           }
           
       }
      
       // True only when name, type and any format agree.
       return isSame;
   }


   /* Validates the Message.  Retrieve the respond
      information about the message to determine if the message is
      valid.
   */
   public static oracle.apps.fnd.framework.OAViewObject getNtfMsgValidateVO(
                       OAApplicationModule oaapplicationModule,
                       NtfUtil nu, Number nid)
   {

        // Check if there are actions
        Serializable params[] = new Serializable[3];
        // The id goes in as a string.
        params[0] = nid.toString();
        // Result attributes are tried first.
        params[1] = "RESULT";
        // The third argument is left empty.
        params[2] = "";

        // Returned as is when it has any rows.
        OAViewObject vo = nu.getSignedVO(oaapplicationModule,
                                                 false,
                                                 "ResponseAttrVO_Result",
                                                 params);

        // Was there actions?
        if (vo.getRowCount() == 0)
        {
            // There wasn't actions, so check for NoResults
            params = new Serializable[3];
            // Built afresh for the second query.
            params[0] = nid.toString();
            // No-result attributes are the fallback.
            params[1] = "NORESULT";
            // The third argument is left empty.
            params[2] = "";
                               
            // Queried only when there were no result attributes.
            vo = nu.getSignedVO(
                       oaapplicationModule,
                       false,
                       "ResponseAttrVO_NoResult", 
                       params);

            // Are there any noresult(s)?
            if (vo.getRowCount() == 0)
            {
                 // there are no results or 
                 // noresults, so display error message.
                  throw new OAException("FND", "WF_FYI_NTF_SEL");
            }
        }        
        // The view object that had rows: result attributes if any exist, otherwise no-result
        // attributes.
        return vo;
         
    }
    
    
    /* Validates the noresults.
       If both rows exist, then they have to be the same.
    */

    public static oracle.apps.fnd.framework.OARow getMsgRespondAttr(
                                      NtfUtil  nu, 
                                      OAApplicationModule oaapplicationModule,
                                      Number   nid, 
                                      OARow    previousRow, 
                                      int      respLen)
    {

        // Holds the no-result attribute query.
        OAViewObject voNr = null;
        // Null when the notification has no no-result attributes.
        OARow currentRow = null;

        // Arguments are id, attribute kind and an empty third value.
        Serializable params[] = new Serializable[3];
        // The id goes in as a string.
        params[0] = nid.toString();
        // Only no-result attributes are read here.
        params[1] = "NORESULT";
        // The third argument is left empty.
        params[2] = "";

        // Looks up the no-result attributes for this notification.
        voNr = nu.getSignedVO(oaapplicationModule,
                                                false, 
                                               "ResponseAttrVO_NoResult", 
                                               params);

        // First row in range, or null when the query returned none.
        currentRow =  (OARow) voNr.getRowAtRangeIndex(0);

        /* Compare with the cached values */
        if (respLen > 0)
        {
            // respLen only decides whether to compare; the comparison always uses the first 3
            // attributes. Only two null rows are let through, since areRowsSame returns false when
            // just one of them is null.
            if ((currentRow != null) || (previousRow != null))
            {
                /* Unless they are both null they have to be same */
                if(!areRowsSame(currentRow, 
                                                      previousRow, 3))
                                  throw new OAException("FND", 
                                         "WF_RESPOND_ATTR_MISMATCH");                           
            }
            
        }

        // Returned whether or not a comparison took place.
        return currentRow;
        
    }

    /**
     * True only when both rows exist, len is above zero, and the first len attributes match by
     * index.
     */
    public static boolean areRowsSame(OARow currRow, OARow prevRow, int len)
    {
       // Stays false when either row is null or len is 0, because the loop never runs.
       boolean isSame = false;

       // One null row means the rows differ.
       if ((currRow != null) && (prevRow != null))
       {
          // Attributes are compared by position, from 0 up to len minus 1.
          for (int ndx = 0; ndx < len; ndx++)
          {
              // The equals call is made on the current row's attribute.
              if (currRow.getAttribute(ndx).equals(prevRow.getAttribute(ndx)))
              {
                  // Set again for each match; only the last comparison decides the result.
                  isSame = true;
              }
              else
              {
                  // The first mismatch ends the loop. Example: with len 3, attributes A,B,C
                  // against A,X,C stop at index 1 and give false.
                  isSame = false;
                  // Later attributes are not compared.
                  break;
              }
          }
       }
       // The result of the comparison, or false when it never ran.
       return isSame;
    }

    /**
     * Tells the database procedure whether navigation came from the home page, as 1 for true and 0
     * for false.
     */
    public static void setNavFromHomePage(OADBTransaction txn, boolean setNavFromHome)
    {
        // The statement comes from the transaction, so the call runs in its database session.
        CallableStatement cst = txn.createCallableStatement("begin "+
                                                            "WF_ADVANCED_WORKLIST.SetNavFromHomePage(:1); "+
                                                            "end;", 
                                                          OADBTransaction.DEFAULT);
        // The finally block closes the statement whether or not the call succeeds.
        try
        {
            // Turns the boolean into the integer the procedure takes.
            if (setNavFromHome)
              cst.setInt(1, 1);
            else
              cst.setInt(1, 0);

            // Only the side effect matters; there is no output to read.
            cst.execute();
        }
        catch (SQLException sqlexception)
        {
            // SQL errors are rethrown wrapped in an OAException.
            throw OAException.wrapperException(sqlexception);
        }
        finally
        {
            // Closing happens even after a failed call.
            try
            {
                // Frees the statement.
                cst.close();
            }
            catch (Exception e)
            {
                // A failed close is also wrapped and thrown.
                throw OAException.wrapperException(e);
            }
        }

    }

  }
