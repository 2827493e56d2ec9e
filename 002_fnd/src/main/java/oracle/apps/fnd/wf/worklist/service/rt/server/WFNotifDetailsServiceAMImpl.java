/*
 * Serves reads and actions on a single workflow notification by forwarding each request to an
 * INotificationDetails delegate, which is chosen once from the WF_DATASERVICE_TYPE profile. Each
 * delegating method first calls initialize(), then sets REST_CHECKOUT in the session environment,
 * then forwards its arguments and returns the delegate's DOM Node. Most of these methods catch any
 * exception, log it at UNEXPECTED level with an error code from WLUtils, and return the fault Node
 * that WLUtils.handleException builds instead of rethrowing. The public respond, reassign and
 * more-information methods tag the action with the source "MOBILE", while their private overloads
 * default a null source to "REST". The WFApprovalsBean methods at the end call the REST overloads
 * and read methods and turn the resulting Nodes into beans.
 */
package oracle.apps.fnd.wf.worklist.service.rt.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.wf.worklist.server.MsgAttrVOImpl;
import oracle.apps.fnd.wf.worklist.service.annotations.WFMethodAnnotations;
import oracle.apps.fnd.wf.worklist.service.annotations.WFParamAnnotations;
import oracle.apps.fnd.wf.worklist.service.rt.beans.WFApprovalsBean;
import oracle.apps.fnd.wf.worklist.service.rt.common.factory.WorklistObjectFactory;
import oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails.INotificationDetails;
import oracle.apps.fnd.wf.worklist.service.util.WLUtils;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewLinkImpl;

import org.w3c.dom.Node;

// ---------------------------------------------------------------------
// ---    File: WFNotifDetailsServiceAMImpl.java
// ---    Description: This application module implementation class supports
// ---                 fetching of various details related to a
// ---                 single notification, e.g. Header, Attributes,
// ---                 Details and Body, and acting on it (respond,
// ---                 reassign, request or provide more information).
// ---------------------------------------------------------------------

public class WFNotifDetailsServiceAMImpl extends OAApplicationModuleImpl 
{
  /**
   * Version header string that is recorded with VersionInfo when the class loads.
   */
  public static final String RCS_ID="$Header: WFNotifDetailsServiceAMImpl.java 120.0.12020000.17 2018/01/23 13:33:40 devuser noship $";
  /**
   * Holding the result in a static final field makes recordClassVersion run during class
   * initialization, before any method of this module is used.
   */
  public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   public static final String WORKLIST_APPLICATION_MODULE_NAME = "WorklistAM";
   public static final String WORKLIST_APPLICATION_MODULE_DEFN = "oracle.apps.fnd.wf.worklist.server.WorklistAM";
   public static final String WORKLIST_HEADER_VIEW_OBJECT = "NtfAttrVO";

   /**
    * Delegate shared by every service method; it stays null until the first initialize() call and
    * is never replaced afterwards, so the profile is read at most once per module instance.
    */
   INotificationDetails _iNotificationDetails = null;

   /**
    * Idempotent setup that every delegating method calls before touching _iNotificationDetails, so
    * callers need no separate initialization step.
    */
   public  void initialize()
   {
      OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();

       // After the first successful call this returns at once, so later calls skip both the
       // profile lookup and the factory.
       if(_iNotificationDetails != null) {
           return;
       }
       // The profile is looked up through the module's transaction, so its value follows the
       // current session's context.
       String profileValue = getOADBTransaction().
           getProfile("WF_DATASERVICE_TYPE");
       // The diagnostic strings are built only when STATEMENT logging is on, which avoids the
       // concatenation cost otherwise.
       if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
       {
         txn.writeDiagnostics(this, "Initializing", OAFwkConstants.STATEMENT);
         txn.writeDiagnostics(this, "ProfileOptionName: " + profileValue, OAFwkConstants.STATEMENT);
       }
       // Any profile value other than TEST selects the XML implementation
       _iNotificationDetails = WorklistObjectFactory.getInstance().getNotificationDetails("TEST".equalsIgnoreCase(profileValue)?"TEST":"XML", this);
   }


    /**
     * Unlike getDetails, nothing here catches exceptions, so delegate failures propagate to the
     * caller instead of coming back as a fault Node.
     */
    public  Node getHeader(int notificationID)throws Exception
    { 
        initialize();
        OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          txn.writeDiagnostics(this, "In method getHeader()", OAFwkConstants.STATEMENT);
          txn.writeDiagnostics(this, "Notification ID: " + notificationID, OAFwkConstants.STATEMENT);
        }  
        // The flag is set before every delegation, so it is already in the session environment
        // whenever the delegate runs; nothing in this class removes it.
        getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        return _iNotificationDetails.getHeader(notificationID);
    }


    /**
     * This is the all-default form of getDetail: -1 for the region details, source region and
     * source view ids, and null parameters.
     */
    public  Node getDetails(int notificationID)throws Exception
    {
        OADBTransactionImpl txn = null;
      try{
        // The transaction is fetched inside the try and before initialize(), so the catch block
        // has it for logging if initialization or delegation throws.
        txn  = (OADBTransactionImpl)getOADBTransaction();
        initialize();
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          txn.writeDiagnostics(this, "In method getDetails()", OAFwkConstants.STATEMENT);
          txn.writeDiagnostics(this, "Notification ID: " + notificationID, OAFwkConstants.STATEMENT);
        }
        getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        return _iNotificationDetails.getDetail(notificationID, -1, -1, -1, null);
      }
      catch(Exception e)
      {
        // The error code is read from WLUtils before the message is built, so the log line and the
        // returned fault carry the same code.
        String errorCode = WLUtils.getErrorCode();
        String msg = "method getDetails():ErrorCode:"+errorCode+":"+WLUtils.message(e);
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        {
          txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
        }
        // A fault Node is returned in place of the exception, so callers must inspect the node (as
        // requestInformation does by name) to tell failure from success.
        return WLUtils.handleException(errorCode , e);
      }
    }


    /**
     * Public respond that always passes "MOBILE" as the action source to the delegate.
     */
    @WFMethodAnnotations
    public  Node respond(@WFParamAnnotations(name = "Notification Id", type = "Integer")  int notificationId,
                         @WFParamAnnotations(name = "Result Response Code", type = "Integer") String resultResponseCode,
                         @WFParamAnnotations(name = "Non-result responses", type = "Integer")String nonResultResponses)throws Exception
    { 
        OADBTransactionImpl txn = null;
      try{
        txn  = (OADBTransactionImpl)getOADBTransaction();
        initialize();
        getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        return _iNotificationDetails.respond(notificationId, resultResponseCode,nonResultResponses,"MOBILE");
      }
      catch(Exception e)
      {
        String errorCode = WLUtils.getErrorCode();
        String msg = "method respond():ErrorCode:"+errorCode+":"+WLUtils.message(e);
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        {
          txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
        }
        return WLUtils.handleException(errorCode , e);
      }
    }


    /**
     * Four-argument respond used by submitApproval; a null action source is replaced with "REST"
     * before delegation.
     */
    @WFMethodAnnotations
    private  Node respond(@WFParamAnnotations(name = "Notification Id", type = "Integer")  int notificationId,
                         @WFParamAnnotations(name = "Result Response Code", type = "Integer") String resultResponseCode,
                         @WFParamAnnotations(name = "Non-result responses", type = "Integer")String nonResultResponses,
                         @WFParamAnnotations(name = "Action Source", type = "String") String respondActionSource)throws Exception
    {
        OADBTransactionImpl txn = null;
    try{
        if(respondActionSource==null){
            respondActionSource = "REST";
        }
        txn  = (OADBTransactionImpl)getOADBTransaction();
        initialize();
        getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        return _iNotificationDetails.respond(notificationId, resultResponseCode,nonResultResponses,respondActionSource);
      }
      catch(Exception e)
      {
        String errorCode = WLUtils.getErrorCode();
        String msg = "method respond():ErrorCode:"+errorCode+":"+WLUtils.message(e);
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        {
          txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
        }
        return WLUtils.handleException(errorCode , e);
      }
    }

    /**
     * Public reassign that upper-cases the type and role and always passes "MOBILE" as the action
     * source.
     */
    @WFMethodAnnotations
    public  Node reassign(@WFParamAnnotations(name = "Notification Id", type = "Integer")  int notificationId,
                         @WFParamAnnotations(name = "Reassign Type", type = "String")   String reassignType,
                         @WFParamAnnotations(name = "New Role", type = "String") String reassignedRole,
                         @WFParamAnnotations(name = "Comments", type = "String")String reassignComments)throws Exception
    { 
        OADBTransactionImpl txn = null;
    try {
        txn  = (OADBTransactionImpl)getOADBTransaction();
        initialize();
        getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        // Upper-casing makes the input case-insensitive, e.g. "abc" becomes "ABC"; a null value is
        // passed through as null.
        if(reassignType !=null) reassignType = reassignType.toUpperCase();
        if(reassignedRole !=null) reassignedRole = reassignedRole.toUpperCase();
        return _iNotificationDetails.reassign(notificationId, reassignType, reassignedRole,reassignComments,"MOBILE");
      }
      catch(Exception e)
      {
        String errorCode = WLUtils.getErrorCode();
        String msg = "method reassign():ErrorCode:"+errorCode+":"+WLUtils.message(e);
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED)){
          txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
        }
        return WLUtils.handleException(errorCode , e);
      }
    }


    /**
     * Five-argument reassign used by reassignApproval; it applies the same upper-casing as the
     * public version and defaults a null source to "REST".
     */
    @WFMethodAnnotations
    private  Node reassign(@WFParamAnnotations(name = "Notification Id", type = "Integer")  int notificationId,
                         @WFParamAnnotations(name = "Reassign Type", type = "String")   String reassignType,
                         @WFParamAnnotations(name = "New Role", type = "String") String reassignedRole,
                         @WFParamAnnotations(name = "Comments", type = "String")String reassignComments,
                         @WFParamAnnotations(name = "Action Source", type = "String") String reassignActionSource)throws Exception
    { 
        OADBTransactionImpl txn = null; 
    try {
        if(reassignActionSource==null){
            reassignActionSource = "REST";
        }
        txn  = (OADBTransactionImpl)getOADBTransaction();
        initialize();
        getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        if(reassignType !=null) reassignType = reassignType.toUpperCase();
        if(reassignedRole !=null) reassignedRole = reassignedRole.toUpperCase();
        return _iNotificationDetails.reassign(notificationId, reassignType, reassignedRole,reassignComments,reassignActionSource);
      }
      catch(Exception e)
      {
        String errorCode = WLUtils.getErrorCode();
        String msg = "method reassign():ErrorCode:"+errorCode+":"+WLUtils.message(e);
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        {
          txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
        }
        return WLUtils.handleException(errorCode , e);
      }
      
    }

    /**
     * Reads the message bodies of a notification with its own query rather than through the
     * delegate, and returns the preferred non-empty body, or null when no row matches.
     */
    public  String getBody(String notificationID, Boolean preferPlainTextBody)
    { 
        String messageBodyAttr = null;
        String _htmlBody = null;
        String _textBody = null;
        // The query view object is created on the first call under the name "BodyVO"; later calls
        // find it and only rebind and re-execute it.
        ViewObject bodyViewComponent = findViewObject("BodyVO");
        if (bodyViewComponent == null)
        {
            bodyViewComponent = createViewObjectFromQueryStmt("BodyVO",
"SELECT html_body, body " +
"  FROM wf_messages_vl msg, " +
"       wf_notifications ntf " +
" WHERE ntf.notification_id = :1 " +
"   AND ntf.message_type = msg.type " +
"   AND ntf.message_name = msg.name");
        }
        // Index 0 binds the positional :1 placeholder; the notification id is bound as the String
        // it arrives as.
        bodyViewComponent.setWhereClauseParam(0, notificationID);
        bodyViewComponent.executeQuery();
        // Only the first row of the result is read.
        Row row = bodyViewComponent.first();
        if (row != null)
        {
            // Attribute indexes follow the select list: 0 is html_body and 1 is body.
            _htmlBody = (String)row.getAttribute(0);
            _textBody = (String)row.getAttribute(1);
            // The preferred body is used when it is non-null and non-empty, otherwise the other
            // body, which may itself be null; e.g. with plain text preferred, body "" and
            // html_body "<p>x</p>", the html_body value is returned.
            if (preferPlainTextBody)
            {
                if ( ! (_textBody == null || "".equals(_textBody)))
                    messageBodyAttr = _textBody;
                else
                    messageBodyAttr = _htmlBody;
            }
            else
            {
                if ( ! (_htmlBody == null || "".equals(_htmlBody)))
                    messageBodyAttr = _htmlBody;
                else
                    messageBodyAttr = _textBody;
            }
        }
        return messageBodyAttr;
    }


    /**
     * Typed access to the view instance named "MsgAttrVO"; findViewObject gives null if no such
     * instance exists, and the cast passes that null through.
     */
    public MsgAttrVOImpl getMsgAttrVO()
    {
        return (MsgAttrVOImpl) findViewObject("MsgAttrVO");
    }


    /**
     * Starts the framework's module tester with the given package and configuration names.
     */
    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.wf.mobile.server", "WFNotifDetailsServiceAMLocal");
    }


   /**
    * No logging and no exception handling; this method declares no checked exceptions, so any
    * failure from the delegate reaches the caller unchecked.
    */
   public  Node getSendAttributes(int notificationID)
   { 
       initialize();
       getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
       return _iNotificationDetails.getSendAttributes(notificationID);
   }


   /**
    * As with getHeader, exceptions are not caught here and propagate to the caller.
    */
   public  Node getControlAttributes(int notificationID)throws Exception
   { 
       initialize();
       OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
       if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
       {
         txn.writeDiagnostics(this, "In method getControlAttributes()", OAFwkConstants.STATEMENT);
         txn.writeDiagnostics(this, "Notification ID: " + notificationID, OAFwkConstants.STATEMENT);
       } 
       getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
       return _iNotificationDetails.getControlAttributes(notificationID);
   }


    /**
     * Two-argument detail read that passes -1 for the source region and source view ids and null
     * parameters.
     */
    @WFMethodAnnotations
    public  Node getDetail(@WFParamAnnotations(name = "Notification Id", type = "Integer")  int notificationId,
                   @WFParamAnnotations(name = "Region Details Id", type = "Integer")   int regionDetailsId)throws Exception
    {
        OADBTransactionImpl txn = null;
      try{
        txn  = (OADBTransactionImpl)getOADBTransaction();
        initialize();
        getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        return _iNotificationDetails.getDetail(notificationId, regionDetailsId, -1, -1, null);
      }
      catch(Exception e)
      {
        String errorCode = WLUtils.getErrorCode();
        String msg = "method getDetail(2):ErrorCode:"+errorCode+":"+WLUtils.message(e);
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        {
          txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
        }
        return WLUtils.handleException(errorCode , e);
      }
    }


    /**
     * Passes every argument through to the delegate unchanged.
     */
    @WFMethodAnnotations
    public Node getDetail(@WFParamAnnotations(name = "Notification Id", type = "Integer")  int notificationId,
                   @WFParamAnnotations(name = "Region Details Id", type = "Integer")   int regionDetailsId,
                   @WFParamAnnotations(name = "Source Region Id", type = "Integer")   int sourceRegionId,
                   @WFParamAnnotations(name = "Source View Id", type = "Integer")   int sourceViewId,
                   @WFParamAnnotations(name = "Parameters", type = "String") 
                   String sourceRegionparameters)throws Exception
    {
        OADBTransactionImpl txn = null;
      try{
        txn  = (OADBTransactionImpl)getOADBTransaction();
        initialize();
        getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        return _iNotificationDetails.getDetail(notificationId, regionDetailsId, sourceRegionId, sourceViewId, sourceRegionparameters);
      }      
      catch(Exception e)
      {
        String errorCode = WLUtils.getErrorCode();
        String msg = "method getDetail(5):ErrorCode:"+errorCode+":"+WLUtils.message(e);
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        {
          txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
        }
        return WLUtils.handleException(errorCode , e);
      }
    }


    /**
     * Forwards parameters in the source-region-parameters position, with -1 for the source region
     * and source view ids.
     */
    @WFMethodAnnotations
    public Node getDetail(@WFParamAnnotations(name = "Notification Id", type = "Integer")  int notificationId,
                          @WFParamAnnotations(name = "Region Details Id", type = "Integer")   int regionDetailsId,
                          @WFParamAnnotations(name = "Parameters", type = "String")    String parameters,
                          @WFParamAnnotations(name = "ParameterValues", type = "String")    String parameterValues)
                          throws Exception
    {
        OADBTransactionImpl txn = null;
      try{
        txn  = (OADBTransactionImpl)getOADBTransaction();
        initialize();
        getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        return _iNotificationDetails.getDetail(notificationId, regionDetailsId, -1, -1, parameters);
      }
      catch(Exception e)
      {
        String errorCode = WLUtils.getErrorCode();
        String msg = "method getDetail(4):ErrorCode:"+errorCode+":"+WLUtils.message(e);
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        {
          txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
        }
        return WLUtils.handleException(errorCode , e);
      }
    }


  //Service   Interface Methods 


   public  Node getRespondAttributes(int notificationID)throws Exception
   { 
       // Here the session flag is set before the logging block, but both still happen before the
       // delegate is called.
       initialize();
       getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
       OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
       if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
       {
         txn.writeDiagnostics(this, "In method getRespondAttributes()", OAFwkConstants.STATEMENT);
         txn.writeDiagnostics(this, "Notification ID: " + notificationID, OAFwkConstants.STATEMENT);
       }  
       return _iNotificationDetails.getRespondAttributes(notificationID);
   }

   /**
    * The transaction is fetched only inside the catch block, because it is needed only for logging
    * a failure.
    */
   public  Node getDirectoryPartitions()throws Exception
   {  
     try
     {
       initialize();
       getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
       return _iNotificationDetails.getDirectoryPartitions();
     }
     catch(Exception e)
     {
       OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
       String errorCode = WLUtils.getErrorCode();
       if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
       {
         txn.writeDiagnostics(this, "Exception in method getDirectoryPartitions and ErrorCode => "+errorCode+":"+WLUtils.message(e), OAFwkConstants.UNEXPECTED);
       }
       return WLUtils.handleException(errorCode , e);
     }
   }


    /**
     * The directory partition, search type and text, block size and block sequence are forwarded
     * as given; paging is left entirely to the delegate.
     */
    @WFMethodAnnotations
    public Node getUser(  @WFParamAnnotations(name = " Notification Id", type = "Integer") int notificationId, 
                          @WFParamAnnotations(name = "Directory Partition", type = "String") String directoryPartition,
                          @WFParamAnnotations(name = "Search Type", type = "String") String resourceSearchType, 
                          @WFParamAnnotations(name = "Search Text", type = "String") String resourceSearchText,
                          @WFParamAnnotations(name = "Block Size", type = "Integer") int numOfResources,
                          @WFParamAnnotations(name = "Block Sequence", type = "Integer") int blockSequence) throws Exception
   {  
      try{
          initialize();
          getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
          return _iNotificationDetails.getUser(notificationId, directoryPartition, resourceSearchType, resourceSearchText, numOfResources, blockSequence);
      }
      catch(Exception e)
      {
        OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
        String errorCode = WLUtils.getErrorCode();
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        {
          txn.writeDiagnostics(this, "Exception in method getUser and ErrorCode => "+errorCode+":"+WLUtils.message(e), OAFwkConstants.UNEXPECTED);
        }
        return WLUtils.handleException(errorCode , e);
      }
   }


    /**
     * The display name is written to the diagnostics log as received; exceptions are not caught
     * here.
     */
    @WFMethodAnnotations
    public  Node getItemTypes( @WFParamAnnotations(name = "Item Type", type = "String") String itemTypeDisplayName)throws Exception
   { 
       initialize();
       OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
       if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
       {
         txn.writeDiagnostics(this, "In method getItemTypes()", OAFwkConstants.STATEMENT);
         txn.writeDiagnostics(this, "Item Type: " + itemTypeDisplayName, OAFwkConstants.STATEMENT);
       }  
       getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
       return _iNotificationDetails.getItemTypes(itemTypeDisplayName);
   }
    


   public  Node getAttachmentRefs(int notificationID)
   { 
       return null;
   }


   public  Node getAttachment(int notificationID)
   { 
       return null;
   }


   public  Node getBody(int notificationID)
   { 
       return null;
   }


    /**
     * Used by getApprovalHeader, which therefore receives either the full body Node or, on
     * failure, the fault Node built here.
     */
    @WFMethodAnnotations
   public  Node getFullBody(@WFParamAnnotations(name = "Notification Id", type = "Integer") int notificationID) throws Exception
   { 
       OADBTransactionImpl txn = null;
      try{
        txn  = (OADBTransactionImpl)getOADBTransaction();
        initialize();
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          txn.writeDiagnostics(this, "In method getFullBody()", OAFwkConstants.STATEMENT);
          txn.writeDiagnostics(this, "Notification ID: " + notificationID, OAFwkConstants.STATEMENT);
        }
        getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        return _iNotificationDetails.getFullBody(notificationID);
      }
      catch(Exception e)
      {
        String errorCode = WLUtils.getErrorCode();
        String msg = "method getFullBody():ErrorCode:"+errorCode+":"+WLUtils.message(e);
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        {
          txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
        }
        return WLUtils.handleException(errorCode , e);
      }
   }


   // ****************************************************************************************************
   //
   // Request More Information Features
   //
   // ****************************************************************************************************


   @WFMethodAnnotations
  public  Node requestMoreInformation(@WFParamAnnotations(name = "Notification Id", type = "Integer") String notificationId,
                                      @WFParamAnnotations(name = "More Info Role", type = "String") String moreInfoRole,
                                      @WFParamAnnotations(name = "Comment", type = "String") String comment)throws Exception
   {   
    // Unlike most methods here, the notification id arrives as a String and is forwarded as a
    // String.
    OADBTransactionImpl txn = null;
  try{
      txn  = (OADBTransactionImpl)getOADBTransaction();
      initialize();
      if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        txn.writeDiagnostics(this, "In method requestMoreInformation()", OAFwkConstants.STATEMENT);
        txn.writeDiagnostics(this, "Notification ID: " + notificationId, OAFwkConstants.STATEMENT);
      } 
      getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
      // The more-info role is upper-cased like the reassign role; the comment is passed unchanged.
      if(moreInfoRole !=null) moreInfoRole = moreInfoRole.toUpperCase();
      return _iNotificationDetails.requestMoreInformation(notificationId,moreInfoRole,comment,"MOBILE");
    }
    catch(Exception e)
    {
      String errorCode = WLUtils.getErrorCode();
      String msg = "method requestMoreInformation():ErrorCode:"+errorCode+":"+WLUtils.message(e);
      if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
      {
        txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
      }
      return WLUtils.handleException(errorCode , e);
    }
   } 


   /**
    * Used by requestInformation; a null action source becomes "REST" before delegation.
    */
   @WFMethodAnnotations
  private  Node requestMoreInformation(@WFParamAnnotations(name = "Notification Id", type = "Integer") String notificationId,
                                      @WFParamAnnotations(name = "More Info Role", type = "String") String moreInfoRole,
                                      @WFParamAnnotations(name = "Comment", type = "String") String comment,
                                      @WFParamAnnotations(name = "Action Source", type = "String") String requestActionSource)
 throws Exception 
   { 
       OADBTransactionImpl txn = null;
    try{
       if(requestActionSource==null){
          requestActionSource = "REST";
       }
        txn  = (OADBTransactionImpl)getOADBTransaction();
        initialize();
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          txn.writeDiagnostics(this, "In method requestMoreInformation()", OAFwkConstants.STATEMENT);
          txn.writeDiagnostics(this, "Notification ID: " + notificationId, OAFwkConstants.STATEMENT);
        }
         getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        if(moreInfoRole !=null) moreInfoRole = moreInfoRole.toUpperCase();
        return _iNotificationDetails.requestMoreInformation(notificationId,moreInfoRole,comment,requestActionSource);
      }
      catch(Exception e)
      {
        String errorCode = WLUtils.getErrorCode();
        String msg = "method requestMoreInformation():ErrorCode:"+errorCode+":"+WLUtils.message(e);
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        {
          txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
        }
        return WLUtils.handleException(errorCode , e);
      }
   } 


    /**
     * No role is involved, so nothing is upper-cased; the action source is always "MOBILE".
     */
    @WFMethodAnnotations
  public  Node provideMoreInformation(@WFParamAnnotations(name = "Notification Id", type = "Integer") String notificationId,
                                      @WFParamAnnotations(name = "Comment", type = "String") String comment)
 throws Exception
  { 
        OADBTransactionImpl txn = null;
    try{
        txn  = (OADBTransactionImpl)getOADBTransaction();
        initialize();
        getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        return _iNotificationDetails.provideMoreInformation(notificationId,comment,"MOBILE");
    }
    catch(Exception e)
    {
        String errorCode = WLUtils.getErrorCode();
        String msg = "method provideMoreInformation():ErrorCode:"+errorCode+":"+WLUtils.message(e);
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        {
        txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
        }
        return WLUtils.handleException(errorCode , e);
    }
  } 

  /**
   * Used by provideInformation; a null action source becomes "REST".
   */
  @WFMethodAnnotations
  private  Node provideMoreInformation(@WFParamAnnotations(name = "Notification Id", type = "Integer") String notificationId,
                                       @WFParamAnnotations(name = "Comment", type = "String") String comment,
                                       @WFParamAnnotations(name = "Action Source", type = "String") String responseActionSource)
 throws Exception 
  { 
        OADBTransactionImpl txn = null;
    try{
        if(responseActionSource==null){
           responseActionSource = "REST";
        }
        txn  = (OADBTransactionImpl)getOADBTransaction();
        initialize();
        getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
        return _iNotificationDetails.provideMoreInformation(notificationId,comment,responseActionSource);
    }
    catch(Exception e)
    {
        String errorCode = WLUtils.getErrorCode();
        String msg = "method provideMoreInformation():ErrorCode:"+errorCode+":"+WLUtils.message(e);
        if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
        {
        txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
        }
        return WLUtils.handleException(errorCode , e);
    }
  } 


    /**
     * Used by getParticipants; failures come back as a fault Node built by
     * WLUtils.handleException.
     */
    @WFMethodAnnotations
   public  Node getMoreInfoParticipants(@WFParamAnnotations(name = "Notification Id", type = "Integer") String notificationId) 
   throws Exception
   { 
       OADBTransactionImpl txn = null;
    try{
       txn  = (OADBTransactionImpl)getOADBTransaction();
       initialize();
       getSession().getEnvironment().put("REST_CHECKOUT",Boolean.TRUE);
       return _iNotificationDetails.getMoreInfoParticipants(notificationId);
    }
    catch(Exception e)
    {
          String errorCode = WLUtils.getErrorCode();
          String msg = "method getMoreInfoParticipants():ErrorCode:"+errorCode+":"+WLUtils.message(e);
          if (txn.isLoggingEnabled(OAFwkConstants.UNEXPECTED))
          {
            txn.writeDiagnostics(this, msg, OAFwkConstants.UNEXPECTED);
          }
          return WLUtils.handleException(errorCode , e);
    }
   } 


    /**
     * Typed access to the view instance named "ServiceRegionMDVO"; null if it is not part of this
     * module.
     */
    public ServiceRegionMDVOImpl getServiceRegionMDVO()
    {
        return (ServiceRegionMDVOImpl) findViewObject("ServiceRegionMDVO");
    }

  /**
   * Always returns true and does no other work.
   */
  public boolean testAM()
  {
    return true;
  }


    /**
     * 
     * Container's getter for ServiceRNToViewMDVO
     */
    public ServiceRNToViewMDVOImpl getServiceRNToViewMDVO()
    {
        return (ServiceRNToViewMDVOImpl) findViewObject("ServiceRNToViewMDVO");
    }

    /**
     * 
     * Container's getter for ServiceViewAttrsMDVO
     */
    public ServiceViewAttrsMDVOImpl getServiceViewAttrsMDVO()
    {
        return (ServiceViewAttrsMDVOImpl) findViewObject("ServiceViewAttrsMDVO");
    }

    /**
     * 
     * Container's getter for ServiceViewMDVO
     */
    public ServiceViewMDVOImpl getServiceViewMDVO()
    {
        return (ServiceViewMDVOImpl) findViewObject("ServiceViewMDVO");
    }

    /**
     * 
     * Container's getter for ServiceViewParamsMDVO
     */
    public ServiceViewParamsMDVOImpl getServiceViewParamsMDVO()
    {
        return (ServiceViewParamsMDVOImpl) findViewObject("ServiceViewParamsMDVO");
    }

    /**
     * 
     * Container's getter for RegionToViewAttribsVL1
     */
    public ViewLinkImpl getRegionToViewAttribsVL1()
    {
        // Returns the named view link from this module, cast to ViewLinkImpl; null if no such link
        // exists.
        return (ViewLinkImpl) findViewLink("RegionToViewAttribsVL1");
    }

    /**
     * 
     * Container's getter for RegionToViewDefnVL1
     */
    public ViewLinkImpl getRegionToViewDefnVL1()
    {
        return (ViewLinkImpl) findViewLink("RegionToViewDefnVL1");
    }

    /**
     * 
     * Container's getter for RegionToViewParamsVL1
     */
    public ViewLinkImpl getRegionToViewParamsVL1()
    {
        return (ViewLinkImpl) findViewLink("RegionToViewParamsVL1");
    }

    /**
     * 
     * Container's getter for ServiceViewHierarchyVO
     */
    public ServiceViewHierarchyVOImpl getServiceViewHierarchyVO()
    {
        return (ServiceViewHierarchyVOImpl) findViewObject("ServiceViewHierarchyVO");
    }


   /**
    * The full-body Node, or the fault Node that getFullBody returns on failure, is converted into
    * a bean by WLUtils.
    */
   public WFApprovalsBean getApprovalHeader(int ntfId) throws Exception
   { 
       return WLUtils.unmarshalNodeToApprovalsBean(getFullBody(ntfId));
   }

   /**
    * detLevel is used as the region details id in the two-argument getDetail.
    */
   public WFApprovalsBean getApprovalDetails(int ntfId, int detLevel) throws Exception
   {
       return WLUtils.unmarshalNodeToApprovalsBean(getDetail(ntfId, detLevel));
   }

    /**
     * The participants Node, or a fault Node, is converted into a bean.
     */
    public WFApprovalsBean getParticipants(String nid) throws Exception
    {
        return WLUtils.unmarshalNodeToApprovalsBean(getMoreInfoParticipants(nid));    
    } 

    /**
     * Calls the private overload with "REST"; a result whose node name ends in "fault" is
     * converted into a bean, and any other result, including null, yields a bean holding a fixed
     * success message.
     */
    public WFApprovalsBean requestInformation(String nid, String uid, String comment) throws Exception
    {
        Node result = requestMoreInformation(nid, uid, comment, "REST");
        // A null result gives a null name, so the fault check below fails and the success path is
        // taken.
        String resultType = result!=null ? result.getNodeName() : null;
        if(resultType!=null && resultType.endsWith("fault")) {
            return  WLUtils.unmarshalNodeToApprovalsBean(result);
        }
        WFApprovalsBean apr = new WFApprovalsBean();
        // The success bean carries only this message and nothing from the delegate's result Node.
        apr.setSuccess(new String[] {"Successfully requested more information"});
        return apr;
    }


    /**
     * Same pattern as requestInformation: the private "REST" overload is called, a node named
     * "...fault" is converted into a bean, and anything else, including null, becomes a fixed
     * success message.
     */
    public WFApprovalsBean provideInformation(String nid, String comment) throws Exception
    {
        Node result = provideMoreInformation(nid, comment, "REST");
        String resultType = result!=null? result.getNodeName() : null;
        if(resultType!=null && resultType.endsWith("fault")) {
            return  WLUtils.unmarshalNodeToApprovalsBean(result);
        }
        WFApprovalsBean apr = new WFApprovalsBean();
        apr.setSuccess(new String[] {"Successfully provided information for more information request"});
        return apr;
    }

    /**
     * Goes through the private reassign, so the type and role are upper-cased before the delegate
     * runs, with "REST" as the source.
     */
    public WFApprovalsBean reassignApproval(int nid, String reaType, String reaToRole, String comment) throws Exception
    {
        Node result = reassign(nid, reaType, reaToRole,  comment, "REST");
        String resultType = result!=null? result.getNodeName() : null;
        if(resultType!=null && resultType.endsWith("fault")) {
            return  WLUtils.unmarshalNodeToApprovalsBean(result);
        }
        WFApprovalsBean apr = new WFApprovalsBean();
        apr.setSuccess(new String[] {"Successfully reassigned the notification"});
        return apr;
    }

   /**
    * Calls the private respond with "REST"; e.g. a result node named "xfault" is converted into a
    * bean, while any other name, or null, gives the "Successfully submitted approval" bean.
    */
   public WFApprovalsBean submitApproval(int nid, String rsCode, String non_rsCode) throws Exception
   { 
        Node result = respond(nid, rsCode, non_rsCode, "REST");
        String resultType = result!=null? result.getNodeName() : null;
        if(resultType!=null && resultType.endsWith("fault")) {
            return  WLUtils.unmarshalNodeToApprovalsBean(result);
        }
        WFApprovalsBean apr = new WFApprovalsBean();
        apr.setSuccess(new String[] {"Successfully submitted approval"});
        return apr;
   }

}
