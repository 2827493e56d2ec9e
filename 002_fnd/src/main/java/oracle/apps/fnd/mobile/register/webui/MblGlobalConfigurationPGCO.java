/*
 * Controller for the push-notification configuration page. processRequest has the application
 * module load group status, the iOS and Android providers, the service component and the MCS
 * backend settings, except when returning from a declined confirmation dialog. On Apply, the
 * PushNotificationSupport value decides the path: NOT_CONFIGURED shows a Yes/No dialog whose
 * buttons post RemoveConfig or NoOperation back to this page, DISABLED stops the service
 * component, and ENABLED first checks the MCS credentials and then starts it. doCommonProcessing
 * saves the status, encrypts a newly typed password, validates and runs the start or stop PL/SQL
 * call, commits, and forwards back to this page with confirmation and warning messages.
 */
package oracle.apps.fnd.mobile.register.webui;

import java.io.Serializable;
import java.sql.Connection;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.SecurityUtils;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.mobile.push.utils.MCSPushUtils;
import oracle.apps.fnd.mobile.register.server.MblUserPreferencesVOImpl;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

public class MblGlobalConfigurationPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MblGlobalConfigurationPGCO.java 120.0.12020000.5 2017/04/28 11:36:03 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Start and stop blocks take the component id as :1, return a numeric error code in :2 and a
   * message in :3, and commit inside the block itself.
   */
  private static final String START_SVC_COMPONENT =  "BEGIN FND_SVC_COMPONENT.Start_Component(:1, :2, :3); commit; END;";
  private static final String STOP_SVC_COMPONENT  =  "BEGIN FND_SVC_COMPONENT.Stop_Component(:1, :2, :3); commit; END;";
  /**
   * Validation takes the component id and the operation name, and returns a numeric code in :3 and
   * a message in :4; it does not commit.
   */
  private static final String VALIDATE_OPERATION = "BEGIN FND_SVC_COMPONENT.Validate_Operation(:1, :2, :3, :4); END;";


  private static final String STOP = "STOP";
  private static final String START = "START";
  /**
   * Both the validation call and the start/stop calls signal success with this code string.
   */
  private static final String NO_ERROR = "0";
  
  
  
  public MblGlobalConfigurationPGCO()
  {
  }

  /**
   * Initializes the push notification configuration data, unless the
   * page is redisplayed after the user declined to remove the configuration.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  
  {
    super.processRequest(pageContext, webBean);
   
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    
    // NoOperation is posted by the dialog's No button; skipping all initialization keeps the
    // module's current rows, since that forward retains the application module.
    if(pageContext.getParameter("NoOperation") != null)
    return;
   
    am.invokeMethod("initPushGroupStatus");
    am.invokeMethod("initiOSProvider");
    am.invokeMethod("initAndroidProvider");
    am.invokeMethod("initMblSvcComponents");
    am.invokeMethod("initPushEventGroupStatus");
    am.invokeMethod("initPushGroupCurrentStatus");
    am.invokeMethod("initiOSProviderPreference");
    am.invokeMethod("initAndroidProviderPreference");
    am.invokeMethod("initMCSBackendIDParam");
    am.invokeMethod("initMCSBackendURLParam");
    am.invokeMethod("initMCSUserNameParam");
    am.invokeMethod("initMCSPasswordParam");
    am.invokeMethod("initGCMProjectNumberParam");
   
  }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
   
    
    String pushNotificationSupport = pageContext.getParameter("PushNotificationSupport");
    
    // Only one action is handled per request, checked in this order; Apply with any other support
    // value does nothing.
    if(pageContext.getParameter("Apply") != null)
    {
      if("NOT_CONFIGURED".equalsIgnoreCase(pushNotificationSupport))
         showDialogPage(pageContext); 
      else if("DISABLED".equalsIgnoreCase(pushNotificationSupport))   
        doCommonProcessing(pageContext, webBean, pushNotificationSupport , STOP);
      else if("ENABLED".equalsIgnoreCase(pushNotificationSupport))
      {
        // validateMCSParams throws on bad settings, so START processing runs only with a working
        // MCS backend configuration.
        validateMCSParams(pageContext, webBean);
        doCommonProcessing(pageContext, webBean, pushNotificationSupport , START);
      }   
    }
    else if (pageContext.getParameter("RemoveConfig") != null)
    {
      // The status is read before removePreferences so that doCommonProcessing receives the status
      // in effect before removal.
      String prevPushGroupStatus = (String )am.invokeMethod("getPushGroupStatusValue");
      am.invokeMethod("removePreferences");
      doCommonProcessing(pageContext, webBean, prevPushGroupStatus , STOP);
    }   
    else if (pageContext.getParameter("NoOperation") != null)
    {
        // The page is re-rendered with the application module and its pending changes retained,
        // and processRequest then skips initialization because NoOperation is still present.
        pageContext.forwardImmediatelyToCurrentPage(null, true, /*retainAm*/
                            "Y");
    }   
    
    else if (pageContext.getParameter("Cancel") != null)
    {
      // Cancel leaves for the application search page, keeps the menu context and retains the
      // application module.
      pageContext.forwardImmediately("FND_MBL_APP_SEARCH_PG", OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null, true, "Y");
    }   
    
  }


   /**
    * Reads the backend URL and user name from the request and the password from the first row of
    * the MCS password preference view object, then asks MCSPushUtils whether the combination
    * works.
    */
   private void validateMCSParams(OAPageContext pageContext, OAWebBean webBean)
   {
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OADBTransactionImpl oadbt = (OADBTransactionImpl)am.getOADBTransaction();
        Connection con = oadbt.getJdbcConnection();
        WorkflowContext wfCtx = new WorkflowContext(con);
        Log logWriter = wfCtx.getLog();
        
        
        String backEndUrl = pageContext.getParameter("MCSBackendURL");
        String userName  = pageContext.getParameter("MCSUsername");
        MblUserPreferencesVOImpl psVO =  (MblUserPreferencesVOImpl)am.findViewObject("MblUserPreferencesVO_MCSPassword");  
        String password = (String) psVO.first().getAttribute("PreferenceValue");
       
        
        if(!psVO.isDirty()) //not modified, so the stored value is encrypted
        {
           try
           {
             // Decryption uses the transaction's JDBC connection; any failure is rethrown
             // unchecked, wrapping the cause.
             password = SecurityUtils.decrypt(con, password);
           }
           catch(Exception e)
           {
              throw new RuntimeException(e);
           }
        }
        
        
       
        // Every result other than SUCCESS produces the same URL/user/password error, without
        // telling the failure codes apart.
        MCSPushUtils.MCS_CONFIG_VALIDATION_CODES code = MCSPushUtils.isMCSConfigValid(backEndUrl, userName, password, logWriter);
        
        if(code != MCSPushUtils.MCS_CONFIG_VALIDATION_CODES.SUCCESS)
        {
           throw new OAException(pageContext.getMessage("FND", "FND_MBL_URL_USER_PSWD_INVALID", null), OAException.ERROR);
        }
        
   }

  /**
   * Order matters: status and encrypted password are set before the component call, and everything
   * is committed before the messages are queued and the page is forwarded.
   */
  private void doCommonProcessing(OAPageContext pageContext, OAWebBean webBean , String pushGroupStatus, String operation)
  {
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        int componentId = 0;   
        String componentStatus = null;
        String faultMessage = null;
        String errorCode = null;
        // The default confirmation message is replaced only when the component was running and the
        // new status is ENABLED.
        String dialogMessageCode = "FND_MBL_PUSH_CONF_CONFIRMATION";
        
        
        
        am.invokeMethod("handlePushGroupStatus", new Serializable[]{pushGroupStatus});

        // This must happen before the commit below so that the password is stored encrypted.
        encryptPassword(am);

        OAViewObject vo = (OAViewObject)am.findViewObject("MblSvcComponentsVO1");
        // Id and status come from the first component row as loaded before start or stop, so
        // componentStatus is the state prior to this operation.
        componentId = (((oracle.jbo.domain.Number) vo.first().getAttribute("ComponentId")).intValue());
        componentStatus = (String) vo.first().getAttribute("ComponentStatus");
       
        // Start or stop runs only when validation returns "0"; otherwise errorCode and
        // faultMessage stay null and no warning is added.
        if(validateOperation(am, componentId, operation))
        {
          String results[] = performOperation(am, componentId, operation);
          
          errorCode = results[0];
          
          faultMessage = results[1];
        }
     
        
        // The push system status is set after the component call and saved by the same commit.
        am.invokeMethod("setPushSystemStatus");
        am.invokeMethod("commit");
        
        //start of dialog message handling 
        if("RUNNING".equalsIgnoreCase(componentStatus))
        {
           if("ENABLED".equalsIgnoreCase(pushGroupStatus))
           {  
              dialogMessageCode = "FND_MBL_SVC_COMPONENT_RESTART";
           }
        }
         
        OAException infoException = new OAException(pageContext.getMessage("FND", dialogMessageCode, null), OAException.CONFIRMATION);
        
        pageContext.putDialogMessage(infoException);
        
        // Because && binds tighter than ||, a warning is added for a non-null code other than "0",
        // or for any non-null message even when the code is "0", giving a token such as "0:text".
        if((errorCode != null) && (!NO_ERROR.equalsIgnoreCase(errorCode)) || faultMessage != null)
        {
         MessageToken[]  tokens = { new MessageToken("WARNING_MESSAGE", errorCode + ":" +  faultMessage)};
         OAException warnException = new OAException(pageContext.getMessage("FND", "FND_MBL_PUSH_CMP_NOT_STARTING", tokens), OAException.WARNING);
         
          pageContext.putDialogMessage(warnException);
        }

        //end dialog message handling
        pageContext.forwardImmediatelyToCurrentPage(null, true, /*retainAm*/
                            "Y");
  }

  /**
   * Only a changed password view object with a row is encrypted, in place in that row; an
   * unchanged one already holds the stored encrypted value and is left alone.
   */
  private void encryptPassword(OAApplicationModule am)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl) am.getOADBTransaction();
    Connection jdbcConn = txn.getJdbcConnection();
    String password;
    
    MblUserPreferencesVOImpl psVO =  (MblUserPreferencesVOImpl)am.findViewObject("MblUserPreferencesVO_MCSPassword");  

    OARow passwordRow = (OARow) psVO.first();       


    if (psVO.isDirty() && passwordRow != null)
    {
       password = (String) passwordRow.getAttribute("PreferenceValue");
       
       String encryptedPassword = null;

       try
       {
         encryptedPassword = SecurityUtils.encrypt(jdbcConn, password);
       }
       catch (Exception e)
       {
         throw new RuntimeException(e);
       }

       passwordRow.setAttribute("PreferenceValue", encryptedPassword);

    }

  }

    /**
     * Chooses the stop or start block by operation, ignoring case, and returns the error code as a
     * string in slot 0 and the message in slot 1; callers pass only STOP or START.
     */
    private String[] performOperation(OAApplicationModule am, int componentId, String operation)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl) am.getOADBTransaction();
    OracleCallableStatement stmt = null;
    String results[] = new String[2];

    try
    {
       
      if(STOP.equalsIgnoreCase(operation))
        stmt = (OracleCallableStatement) txn.createCallableStatement(STOP_SVC_COMPONENT, OADBTransaction.DEFAULT);
      else if(START.equalsIgnoreCase(operation))
        stmt = (OracleCallableStatement)txn.createCallableStatement(START_SVC_COMPONENT, OADBTransaction.DEFAULT);  
        
     
      stmt.setInt(1, componentId); 
      stmt.registerOutParameter(2, OracleTypes.NUMBER);  
      stmt.registerOutParameter(3, OracleTypes.VARCHAR);
     
      stmt.execute();
     
      // The NUMBER out parameter is turned into a string so that callers can compare it with
      // NO_ERROR.
      results[0] = stmt.getNUMBER(2).stringValue();
      results[1] = stmt.getString( 3 );
      
   
    }
    catch(Exception e)
    {
      // Any failure while preparing or executing the call is rethrown as an OAException carrying
      // only the original message.
      throw new OAException(e.getMessage());
    }
    finally
    {
      // The statement is closed in every case; an exception thrown from this finally block
      // replaces any exception from the try block.
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch(Exception sqleximproerr)
      {
        throw new OAException(sqleximproerr.getMessage());
      }
    }
    
    return results;
  }


  /**
   * Returns true only when Validate_Operation reports code "0"; the message out parameter is
   * registered but never read.
   */
  private boolean validateOperation(OAApplicationModule am, int componentId, String operation)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl) am.getOADBTransaction();
    OracleCallableStatement stmt = null;
    String errorCode = null;
    boolean validationStatus = false;
   
    try 
    {
      stmt = (OracleCallableStatement)txn.createCallableStatement(VALIDATE_OPERATION, OADBTransaction.DEFAULT); 
      
      stmt.setInt(1, componentId);
      stmt.setString( 2, operation );
      stmt.registerOutParameter(3, OracleTypes.NUMBER);     
      stmt.registerOutParameter(4, OracleTypes.VARCHAR);
     
      stmt.execute();
         
      oracle.sql.NUMBER errCodeNumber = stmt.getNUMBER( 3 );
     
      errorCode = errCodeNumber.stringValue();
      
      if(NO_ERROR.equalsIgnoreCase(errorCode))
         validationStatus = true;
    }
    catch (Exception e)
    {
      throw new OAException(e.getMessage());
    }
    finally
    {
      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch(Exception sqle)
      {
        throw new OAException(sqle.getMessage());
      }
    }
    
    return validationStatus;
  }
  
    
  /**
   * Both buttons post back to this page under the item names RemoveConfig and NoOperation, which
   * processFormRequest uses to remove the configuration or to re-render without changes.
   */
  private void showDialogPage(OAPageContext pageContext)
  {
      OAException msg = new OAException("FND", "FND_MBL_PUSH_CONFIG_DEL");
      OAException info = new OAException("FND", "FND_MBL_CONFIG_DEL_CONTINUE");

       OADialogPage dialogPage = new OADialogPage(OAException.CONFIRMATION, msg, info, "", "");
      
      dialogPage.setOkButtonItemName("RemoveConfig");
      dialogPage.setNoButtonItemName("NoOperation");

       dialogPage.setOkButtonToPost(true);
        dialogPage.setNoButtonToPost(true);
      
        dialogPage.setPostToCallingPage(true);
      
      
        dialogPage.setOkButtonLabel(pageContext.getMessage("FND", "YES", null));
        dialogPage.setNoButtonLabel(pageContext.getMessage("FND", "NO", null));
        
      pageContext.redirectToDialogPage(dialogPage);
      
  }
}
