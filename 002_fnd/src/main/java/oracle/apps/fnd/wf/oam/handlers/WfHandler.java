/*
 * Static facade over GscWfBaseHandler for Workflow pages; most methods pass their arguments
 * straight through, with paired overloads for RenderingContext and BajaContext. getGSCData and
 * getWFInstallData also store the returned data through OAMSupportUtil.savePage under a fixed,
 * class-qualified key. getWfLastUpdateTime reads a stored timestamp from FND_USER_PREFERENCES over
 * a borrowed Apps connection, hands the connection back in a finally block, and renders the time
 * in the user's time zone. isRefreshNeeded consumes a one-shot Boolean flag from the session.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.gsc.common.WfSystemCheck;
import oracle.apps.fnd.oam.bobj.gsc.common.WfSystemCheckException;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.gsc.common.GscWfBaseHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 *
 * Holds the base WF page handler methods.
 *
 */

public class WfHandler extends GscWfBaseHandler 
{

  public static final String RCS_ID = "$Header: WfHandler.java 120.1 2005/11/25 03:27:01 jdoe noship $";
  protected static boolean DEBUG = false;
  public static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfHandler";

  public static final String IS_EMBEDDED_KEY = "IS_EMBEDDED_KEY";
  public static final String IS_STDALONE_KEY = "IS_STDALONE_KEY";
  public static final String STDALONE_TYPE_KEY = "STDALONE_TYPE_KEY";
  
  /**
   * Not final: each copies the base handler's value when this class is initialized, so a later
   * reassignment of the base field is not seen through these fields.
   */
  public static String        WFM_SYS_STATUS_PAGE    = GscWfBaseHandler.WFM_SYS_STATUS_PAGE;
  
  public static String      	WFM_LOGIN_PAGE         = GscWfBaseHandler.WFM_LOGIN_PAGE;
  
  public static final String  WF_SYSTEM_PAGE         = "sysStatus";
  
  public static final String WF_WORKFLOW = "WF_WORKFLOW";  
  public static final String WF_STANDALONE = "WF_STANDALONE";  

  /**
   * The class name and key name are joined with no separator, so the key is the class name
   * followed directly by WF_REP_API_CONN_INFO_KEY; lookups must use this constant rather than a
   * rebuilt string. WF_ORACLE_HOME_KEY below is built the same way.
   */
  public static final String WF_REP_API_CONN_INFO_KEY = "oracle.apps.fnd.oam.sdk.common.OAMConstants" +
                                                        "WF_REP_API_CONN_INFO_KEY";
  public static final String WF_ORACLE_HOME_KEY = "oracle.apps.fnd.oam.sdk.common.OAMConstants" +
                                                  "WF_ORACLE_HOME_KEY";

  public static final String CTX_TYPE_1 = "ctxType1";
  public static final String CTX_NAME_1 = "ctxName1";

  
  /**
   * Standalone-type key and the two type values, IAS and DB.
   */
  public static final String WF_STDALONE_TYPE_KEY = "oracle.apps.fnd.wf.oam.stdalone.type";
  public static final String WF_STDALONE_TYPE_IAS = "IAS";
  public static final String WF_STDALONE_TYPE_DB = "DB";

  /**
   * Returns the GSC data model for paramName and saves it
   * under the key oracle.apps.fnd.wf.oam.handlers.WfHandler.getGSCData
   * to be used at a later time
   *
   * @param   context - BAJA
   * @param   paramName - Name of Parameter
   * @param   def    - default value of parameter
   * @return  DataObject - DataModel
   */
  public static DataObject getGSCData(RenderingContext context, String paramName, String def)
  {                           
    DataObject data = GscWfBaseHandler.getGSCData(context, paramName, def);
    
    // The key does not include paramName, so calls for different parameters all save under this
    // one key.
    String classN = "oracle.apps.fnd.wf.oam.handlers.WfHandler.getGSCData";
    OAMSupportUtil.savePage(context, classN, data);    
                                                        
    return data;                                                                        
  }

  public static boolean doesGSCExist(BajaContext context, Page page) 
  {
    return GscWfBaseHandler.doesGSCExist(context, page);
  }
  

  public static boolean isWFEmbedded(BajaContext context)   
  {
    return GscWfBaseHandler.isWFEmbedded(context);
  }
  

  public static String getWFSAType(BajaContext context)  
  {
    return GscWfBaseHandler.getWFSAType(context);
  }
  
  public static DataObject getWFInstallData(RenderingContext context, String paramName, String def)
  {
    DataObject data = GscWfBaseHandler.getWFInstallData(context, paramName, def);    

    // Same fixed-key saving as getGSCData, under its own method-qualified key.
    String classN = "oracle.apps.fnd.wf.oam.handlers.WfHandler.getWFInstallData";
    OAMSupportUtil.savePage(context, classN, data);              
    
    return data;
  }


  public static String getWFVersion(BajaContext context, Connection conn) throws WfSystemCheckException
  {
    return GscWfBaseHandler.getWFVersion(context, conn);   
  } 

  protected static String getOracleHome(RenderingContext context)
  {           
    return GscWfBaseHandler.getOracleHome(context);  
  }
  
  protected static String getOracleHome(BajaContext context)
  {
    return GscWfBaseHandler.getOracleHome(context);  
  }

  /**
   * getWfLastUpdateTime below pairs this with returnAppsDatabaseConnection, which it calls in
   * finally on every path after the borrow succeeds.
   */
  public static Connection getAppsDatabaseConnection(RenderingContext context, String strAppsUser)
    throws CpInvalidLoginException, SQLInvalidCredentialsException, SQLException, NullPointerException
  {
    return GscWfBaseHandler.getAppsDatabaseConnection(context, strAppsUser);    
  }

  public static Connection getAppsDatabaseConnection(BajaContext context, String strAppsUser)
    throws CpInvalidLoginException, SQLInvalidCredentialsException, SQLException, NullPointerException
  {
    return GscWfBaseHandler.getAppsDatabaseConnection(context, strAppsUser);                      
  }
  
  public static void returnAppsDatabaseConnection(BajaContext context, Connection conn)
    throws SQLInvalidCredentialsException, SQLException, NullPointerException
  {
    GscWfBaseHandler.returnAppsDatabaseConnection(context, conn);        
  }

  public static void returnAppsDatabaseConnection(RenderingContext context, Connection conn)
    throws SQLInvalidCredentialsException, SQLException, NullPointerException
  {
    GscWfBaseHandler.returnAppsDatabaseConnection(context, conn);
  }
  
  /**
  * Returns <CODE>String</CODE> version of the Apps.
  *
  * @param  context ADFA context
  * @param  conn  Apps database connection
  *
  * @return  String  - Apps Version
  */

  public static String getAppsVersion(RenderingContext context, 
                                      Connection           conn) 
   throws Exception
  {
    return GscWfBaseHandler.getAppsVersion(context, conn);    
  }
    
  public static String getAppsVersion(BajaContext context, 
                                      Connection  conn) 
   throws Exception
  {
    return GscWfBaseHandler.getAppsVersion(context, conn);                      
  }
  
  public static String [] getAppsUserInfo (BajaContext context, String appsUser)
  {
    return GscWfBaseHandler.getAppsUserInfo(context, appsUser);    
  }
  
  public static int getAppsUserID(BajaContext context, String appsUser)   throws Exception
  {
    return GscWfBaseHandler.getAppsUserID(context, appsUser);
  }

  
  public static boolean isWFEmbedded(RenderingContext context)   
  {
    return GscWfBaseHandler.isWFEmbedded(context);
  }


  public static DataObject getFunctionsCustomization (RenderingContext context, String paramName, String def, String [] propNames)
  {
    // Unlike getGSCData and getWFInstallData, the result is returned without being saved.
    DataObject data = GscWfBaseHandler.getFunctionsCustomization(context, paramName, def, propNames);

    return data;
  }

  /**
   * Disables or enables the buttons (PageEvents) of the page.
   *
   * @param ctx
   * @param page
   * @param event
   * @param buttonMode
   * @return
   */
  public static EventResult doDisableEvent(BajaContext ctx, Page page, PageEvent event, String buttonMode) 
  {
    return GscWfBaseHandler.doDisableEvent(ctx, page, event, buttonMode);
  }

  protected static WfSystemCheck getSystemCheckObj(BajaContext context, Connection conn) throws WfSystemCheckException
  {
     return GscWfBaseHandler.getSystemCheckObj(context, conn);
  }

  protected static String lookupMeaningForWfLookup(BajaContext context,  Page page, String lookupType, String lookupCode) throws Exception
  {
    return GscWfBaseHandler.lookupMeaningForWfLookup(context, page, lookupType, lookupCode);  
  }  
  
 /**
   * Returns last workflow update time of the module, stored in FND_USER_PREFERENCES.
   * @return String - refresh time
   * @exception Exception
   */
  public static String getWfLastUpdateTime(BajaContext context, String appsConnectName, String moduleName) throws Exception
  {  
    // The module name is bound as :1 through setString, and only the first returned row is read;
    // no match leaves wfLUT null.
    String sql = " SELECT  preference_value FROM FND_USER_PREFERENCES WHERE " +
                 "preference_name= 'LAST_UPDATE_TIME' "+
                 "and user_name='-WF_DEFAULT-'"+
                  "and module_name = :1";
                  
    String wfLUT = null;    
    
    // Taken before the try, so the finally block has a connection to return; if this call throws,
    // the method ends before borrowing anything.
    Connection conn = getAppsDatabaseConnection(context, appsConnectName);    

    PreparedStatement pStmt = null;
    
    try{
            pStmt = conn.prepareStatement(sql);
            pStmt.setString(1,moduleName);
    
            ResultSet resultSet = pStmt.executeQuery();
     
            if(resultSet.next()){
                    wfLUT = resultSet.getString(1);
            }
            resultSet.close();
            
            }catch(SQLException sqe){
                String msg = sqe.getMessage();
                Logger.println(msg, 1);      
                Logger.println(sqe, 1);      
                // The SQLException is logged and rethrown as a plain Exception carrying only its
                // message, so callers lose the SQL state and vendor error code.
                throw new Exception(msg);   
            }finally{
                try{
                if (pStmt != null)
                  pStmt.close();
                }catch(SQLException eClose){}  // end of inner try-catch block
                // Runs on success and failure alike; a failure to close the statement is swallowed
                // so the connection is still returned.
                returnAppsDatabaseConnection(context, conn);
            }//end of finally
                
    
    Logger.println("Retrieved "+ moduleName+ "Last Update Time: "+wfLUT, 0);

    Date timeToParse = null;
    // A missing row, or text that does not fit the pattern, falls back to the current time instead
    // of failing.
    if (wfLUT != null)
    { 
      try
      {
        // The stored text must read day/month/year with a 24-hour time, and is parsed in the JVM's
        // default time zone before being passed to convertServerToUserTimezone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        timeToParse = sdf.parse(wfLUT);
      } 
      catch (Exception ex)
      {
        Logger.println(ex, 1);       
        timeToParse = new Date();
      }
    }
    else
    {
      timeToParse = new Date();
    }
    return WfHandler.getLastUpdateTime(context, convertServerToUserTimezone(context, timeToParse));
  }

   /**
    * Reads the flag and removes it in the same call, so a set flag is reported once: a second call
    * without a new flag returns FALSE.
    */
   protected static Boolean isRefreshNeeded(RenderingContext context, String key) 
   {
     
    BajaContext  bajctx =  BajaRenderingContext.getBajaContext(context);    
        
    // The stored value must be a Boolean or this cast throws ClassCastException.
    Boolean result =  (Boolean)getSessionObject(bajctx, key);
    
    removeSessionObject(bajctx, key);
    
    if (result == null) 
    {
      //no flag in the session, default to false.  
      result = Boolean.FALSE;
    }	            
    
    return result;    
  }
  
}
