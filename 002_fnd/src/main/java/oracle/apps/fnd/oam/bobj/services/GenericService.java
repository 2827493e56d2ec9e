/*
 * Represents one managed service: the constructors copy its identity, capability flags and
 * configuration into fields, and a GenericServiceStatus object supplies the status code, message
 * and process counts. The seven control operations (activate, deactivate, restart, resume,
 * suspend, terminate, verify) each go through changeState. changeState submits a request for the
 * service handle in a database block and commits when it gets back a nonzero request ID. A zero ID
 * or an SQLException becomes the operation's own exception type. The caller supplies and owns the
 * Connection for every call, and the integer constants name the sort keys that
 * GenericServiceComparator switches on.
 */
package oracle.apps.fnd.oam.bobj.services;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.oam.bobj.manager.base.ActivateException;
import oracle.apps.fnd.oam.bobj.manager.base.DeactivateException;
import oracle.apps.fnd.oam.bobj.manager.base.RestartException;
import oracle.apps.fnd.oam.bobj.manager.base.ResumeException;
import oracle.apps.fnd.oam.bobj.manager.base.SuspendException;
import oracle.apps.fnd.oam.bobj.manager.base.TerminateException;
import oracle.apps.fnd.oam.bobj.manager.base.VerifyException;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.util.CreateLog;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.bobj.util.UpdateLog;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class GenericService 
{
  /**
   * While true, changeState and every control operation write entry and exit lines through Logger.
   */
  private static boolean DEBUG = true;

  //
  // statics
  //
  public static final String RCS_ID = "$Header: GenericService.java 120.4 2008/01/10 15:43:22 devuser ship $";

  public static final String clNm =
    "oracle.apps.fnd.oam.bobj.services.GenericService";

  /**
   * Attribute codes handed to GenericServiceComparator to choose the sort key. In that comparator,
   * ID and SERVER_TYPE select no comparison and leave every pair equal.
   */
  public static final int ID                = 0;
  public static final int NAME              = 1;
  public static final int SERVER_TYPE       = 2;
  public static final int STATUS            = 3;
  public static final int SUM_ACTUAL_PROC   = 4;
  public static final int SUM_TARGET_PROC   = 5;
  public static final int MESSAGE           = 6;

  //
  // instance variables
  //
  int                    mServiceID              = -1;
  String                 mServiceName            = null;
  /**
   * Key sent to the database by changeState, so every control operation acts on the service named
   * by this handle rather than by mServiceID.
   */
  String                 mServiceHandle          = null;
  String                 mAllowVerify            = null;
  String                 mAllowSuspend           = null;
  String                 mAllowStart             = null;
  String                 mAllowRestart           = null;
  String                 mAllowCreate            = null;
  String                 mAllowEdit              = null;
  String                 mAllowMultiNode         = null;
  String                 mAllowMultiInst         = null;
  String                 mAllowRCG               = null;
  String                 mMigrateOnFailure       = null;
  String                 mServerType             = null;
  String                 mAllowParam             = null;
  String                 mParamChangeAction      = null;
  String                 mEnvFileName        = null;
  String                 mCartridgeHandle    = null;
  String                 mDevParams          = null;
  String                 mServiceClass       = null;
  String                 mServiceInstanceClass  = null;
  int                    mDisplayOrder;
  String                 mDebugChangeAction      = null;
  CreateLog              mCreateLog              = null;
  UpdateLog              mUpdateLog              = null;

  /**
   * Source of the status code, message and actual or target process counts. The status getters
   * delegate to it, so it must be non-null before they are called.
   */
  GenericServiceStatus   mStatus                 = null;

  //
  // constructor
  //
  public GenericService()
  {
    // -1 marks an object that was never given a display order.
    mDisplayOrder           = -1;
    // Gives the default-built object an empty status so the status getters can be called on it.
    mStatus                 = new GenericServiceStatus();
  }


  //
  // constructor
  //
  // use to populate the object with minimal data only...eg:
  // when it is used, status and other info is not needed.
  //
  public GenericService(int    pServiceID,
                        String pServiceName,
                        String pServiceHandle)
  {
    // mStatus is not created here, so the status and process-count getters must not be called on
    // an object built this way. mDisplayOrder keeps Java's default of 0 rather than -1.
    mServiceID                        = pServiceID;
    mServiceName                      = pServiceName;
    mServiceHandle                    = pServiceHandle;
  }

  //
  // constructor
  //
  // use to instantiate this object from persisted data
  //
  public GenericService(int pServiceID,
                        String pServiceName,
                        String pServiceHandle,
                        String pAllowVerify,
                        String pAllowSuspend,
                        String pAllowStart,
                        String pAllowRestart,
                        String pAllowCreate,
                        String pAllowMultiNode,
                        String pAllowMultiInst,
                        String pAllowRCG,
                        String pMigrateOnFailure,
                        String pServerType,
                        String pAllowParam,
                        String pParamChangeAction,
                        String pEnvFileName,
                        String pCartridgeHandle,
                        String pDevParams,
                        String pServiceClass,
                        String pServiceInstanceClass,
                        int    pDisplayOrder,
                        String pDebugChangeAction,
                        CreateLog pCreateLog,
                       UpdateLog pUpdateLog,
                         Connection pConn) throws GenericServiceException
  {
    mServiceID                        = pServiceID;
    mServiceName                      = pServiceName;
    mServiceHandle                    = pServiceHandle;
    mAllowVerify                      = pAllowVerify;
    mAllowSuspend                     = pAllowSuspend;
    mAllowStart                       = pAllowStart;
    mAllowRestart                     = pAllowRestart;
    mAllowCreate                      = pAllowCreate;
    // ALLOW_EDIT is not a constructor argument. It stays null until setAllowEdit is called, for
    // example with the value read by getPropertyAllowEdit.
    mAllowEdit                        = null;
    mAllowMultiNode                   = pAllowMultiNode;
    mAllowMultiInst                   = pAllowMultiInst;
    mAllowRCG                         = pAllowRCG;
    mMigrateOnFailure                 = pMigrateOnFailure;
    mServerType                       = pServerType;
    mAllowParam                       = pAllowParam;
    mParamChangeAction                = pParamChangeAction;
    mEnvFileName                  = pEnvFileName;
    mCartridgeHandle              = pCartridgeHandle;
    mDevParams                    = pDevParams;
    mServiceClass                 = pServiceClass;
    mServiceInstanceClass         = pServiceInstanceClass;
    mDisplayOrder                 = pDisplayOrder;
    mDebugChangeAction                = pDebugChangeAction;
    mCreateLog                        = pCreateLog;
    mUpdateLog                        = pUpdateLog;
    // Status is built during construction from the service ID and the passed connection, with the
    // leading 0 passed through unchanged.
    mStatus = new GenericServiceStatus(0, mServiceID, pConn);
  }


  public int getServiceID()
  {
    return mServiceID;
  }

  public String getServiceName()
  {
    return mServiceName;
  }


  public String getServiceHandle()
  {
    return mServiceHandle;
  }


  public String getAllowVerify()
  {
    return mAllowVerify;
  }


  public String getAllowSuspend()
  {
    return mAllowSuspend;
  }


  public String getAllowStart()
  {
    return mAllowStart;
  }


  public String getAllowRestart()
  {
    return mAllowRestart;
  }


  public String getAllowCreate()
  {
    return mAllowCreate;
  }

  public String getAllowEdit()
  {
    return mAllowEdit;
  }

  public void setAllowEdit(String pEdit)
  {
    mAllowEdit = pEdit;
  }

  public String getAllowMultiNode()
  {
    return mAllowMultiNode;
  }


  public String getAllowRCG()
  {
    return mAllowRCG;
  }


  public String getMigrateOnFailure()
  {
    return mMigrateOnFailure;
  }


  public String getServerType()
  {
    return mServerType;
  }

  public String getAllowParam()
  {
    return mAllowParam;
  }

  public String getParamChangeAction()
  {
    return mParamChangeAction;
  }

  public String getDebugChangeAction()
  {
    return mDebugChangeAction;
  }

  public String getEnvFileName()
  {
    return mEnvFileName;
  }

  public String getCartridgeHandle()
  {
    return mCartridgeHandle;
  }

  public String getDevParams()
  {
    return mDevParams;
  }

  public String getServiceClass()
  {
    return mServiceClass;
  }
  
   public String getServiceInstanceClass()
  {
    return mServiceInstanceClass;
  }

  public String getAllowMultiInst()
  {
    return mAllowMultiInst;
  }

  public int getDisplayOrder()
  {
    return mDisplayOrder;
  }
  
  /**
   * Target and actual process counts come from mStatus, not from fields of this class.
   */
  public int getSumTargetProc()
  {
    return mStatus.getSumTargetProcesses();
  }


  public int getSumActualProc()
  {
    return mStatus.getSumActualProcesses();
  }


  public String getStatusMessage()
  {
    return mStatus.getStatusMesg();
  }

  public int getStatusCode()
  {
    return mStatus.getStatusCode();
  }

  /**
   * Submits a service-control request for program pProg against mServiceHandle and returns the
   * request ID that the block writes to out parameter 3. pCode is only written to the debug log.
   * Because commit acts on the whole connection, any other pending work the caller has on pConn is
   * committed along with a successful submission. SQLExceptions are rethrown unchanged for the
   * public operations to wrap.
   */
  private int changeState(String pCode, String pProg, Connection pConn)
    throws SQLException
  {
    final String clMt = "changeState";

    if (DEBUG)
    {
      Logger.systemOutPrintln("In:" + clNm + "." + clMt);
      Logger.systemOutPrintln("pCode:" + pCode);
      Logger.systemOutPrintln("pProg:" + pProg);
    }

    int    result =  -1;
    String code   = pCode;
    // Bind order: :1 is the program name, :2 the service handle, and :3 receives the request ID as
    // an INTEGER out parameter.
    String sql    = 
      "DECLARE reqId NUMBER; " +
      " BEGIN reqId:=" +
      "fnd_request.submit_svc_ctl_by_svc(:1,:2);"
        + ":3:=reqId; END;";                                 
   
   
    CallableStatement stmt = null;
    
    try
    {
      stmt = pConn.prepareCall(sql);
      stmt.setString(1, pProg);
      stmt.setString(2, mServiceHandle);
      stmt.registerOutParameter(3, Types.INTEGER);
      stmt.execute();
      result = stmt.getInt(3);
      // A request ID of 0 is what every caller treats as a failed submission, so nothing is
      // committed in that case.
      if (result !=0)
      {
          pConn.commit();
      }
      if (DEBUG)
        Logger.systemOutPrintln("In:" + clNm + "." + clMt);   
    }
    catch (SQLException e)
    {
      throw e;      
    }
    finally
    {
      try
      {
        // Closing in finally releases the statement whether the call succeeded or threw. A close
        // error is swallowed so it cannot replace the returned ID or the original SQLException.
        stmt.close();        
      }
      catch (Exception ignored){}
    }
    return result;
  }


  /*****
   * activate
   *  submits fnd_svc_ctl conc program
   */
  public int activate(Connection pConn) throws ActivateException
  {
    final String clMt = "activate";
    if (DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + clMt);
    final String code   = "A";
    final String appID  = "FND";
    final String prog   = "ACTIVATE";
    // The encoded message ID becomes the exception text when the submission returns request ID 0.
    final String encodedMsg = CpUtil.encodeMsgID("1405");
    int result =  -1;
    try 
    {
      // Trace: with program ACTIVATE, a returned request ID of 4711 has already been committed and
      // is returned, while 0 throws ActivateException with the encoded message. An SQLException is
      // reformatted by SQLExceptionFormat into the text of an ActivateException.
      result = changeState(code, prog, pConn);
      if (result == 0) 
      {
        throw new ActivateException(encodedMsg);
      }
    }
    catch (SQLException e) 
    {
      String message = SQLExceptionFormat.formatMessage(e); 
      throw new ActivateException(message);
    }

    if (DEBUG)
      Logger.systemOutPrintln("Out:" + clNm + "." + clMt);
    return result;
  }



  /*****
   * deactivate
   *  submits fnd_svc_ctl conc program
   */
  public int deactivate(Connection pConn) throws DeactivateException
  {
    final String clMt = "deactivate";
    if (DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + clMt);
    final String code   = "D";
    final String appID  = "FND";
    final String prog   = "DEACTIVATE";
    final String encodedMsg = CpUtil.encodeMsgID("1406");
    int result =  -1;
    try 
    {
      // Same flow as activate with program DEACTIVATE: a nonzero request ID is returned, and 0 or
      // an SQLException raises DeactivateException.
      result = changeState( code, prog, pConn );
      if (result == 0) 
      {
        throw new DeactivateException(encodedMsg);
      }
    }
    catch (SQLException e) 
    {
      String message = SQLExceptionFormat.formatMessage(e); 
      throw new DeactivateException(message);
    }

    if (DEBUG)
      Logger.systemOutPrintln("Out:" + clNm + "." + clMt);
    return result;
  }

  /*****
   * restart
   *  submits fnd_svc_ctl conc program
   */
  public int restart(Connection pConn) throws RestartException
  {
    final String clMt = "restart";
    if (DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + clMt);
    final String code   = "R";
    final String appID  = "FND";
    final String prog   = "RESTART";
    final String encodedMsg = CpUtil.encodeMsgID("1408");
    int result =  -1;
    try 
    {
      // Same flow as activate with program RESTART: a zero request ID or an SQLException raises
      // RestartException.
      result = changeState( code, prog, pConn );
      if (result == 0) 
      {
        throw new RestartException(encodedMsg);
      }
    }
    catch (SQLException e) 
    {
      String message = SQLExceptionFormat.formatMessage(e); 
      throw new RestartException(message);
    }

    if (DEBUG)
      Logger.systemOutPrintln("Out:" + clNm + "." + clMt);
    return result;
  }

  /*****
   * resume
   *  submits fnd_svc_ctl conc program
   */
  public int resume(Connection pConn) throws ResumeException
  {
    final String clMt = "resume";
    if (DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + clMt);
    final String code   = "E";
    final String appID  = "FND";
    final String prog   = "RESUME";
    final String encodedMsg = CpUtil.encodeMsgID("1421");
    int result =  -1;
    try 
    {
      // Same flow as activate with program RESUME: a zero request ID or an SQLException raises
      // ResumeException.
      result = changeState(code, prog, pConn);
      if (result == 0) 
      {
        throw new ResumeException(encodedMsg);
      }
    }
    catch (SQLException e) 
    {
      String message = SQLExceptionFormat.formatMessage(e); 
      throw new ResumeException(message);
    }

    if (DEBUG)
      Logger.systemOutPrintln("Out:" + clNm + "." + clMt);
    return result;
  }


  /*****
   * suspend
   *  submits fnd_svc_ctl conc program
   */
  public int suspend(Connection pConn) throws SuspendException
  {
    final String clMt = "suspend";
    if (DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + clMt);
    final String code   = "U";
    final String appID  = "FND";
    final String prog   = "SUSPEND";
    final String encodedMsg = CpUtil.encodeMsgID("1420");
    int result =  -1;
    try 
    {
      // Same flow as activate with program SUSPEND: a zero request ID or an SQLException raises
      // SuspendException.
      result = changeState(code, prog, pConn);
      if (result == 0) 
      {
        throw new SuspendException(encodedMsg);
      }
    }
    catch (SQLException e) 
    {
      String message = SQLExceptionFormat.formatMessage(e); 
      throw new SuspendException(message);
    }

    if (DEBUG)
      Logger.systemOutPrintln("Out:" + clNm + "." + clMt);
    return result;
  }

  /*****
   * terminate
   *  submits fnd_svc_ctl conc program
   */
  public int terminate(Connection pConn) throws TerminateException
  {
    final String clMt = "terminate";
    if (DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + clMt);
    final String code   = "T";
    final String appID  = "FND";
    final String prog   = "TERMINATE";
    final String encodedMsg = CpUtil.encodeMsgID("1409");
    int result =  -1;
    try 
    {
      // Same flow as activate with program TERMINATE: a zero request ID or an SQLException raises
      // TerminateException.
      result = changeState(code, prog, pConn);
      if (result == 0) 
      {
        throw new TerminateException(encodedMsg);
      }
    }
    catch (SQLException e) 
    {
      String message = SQLExceptionFormat.formatMessage(e); 
      throw new TerminateException(message);
    }

    if (DEBUG)
      Logger.systemOutPrintln("Out:" + clNm + "." + clMt);
    return result;
  }

 /*****
   * verify
   *  submits fnd_svc_ctl conc program
   */
  public int verify(Connection pConn) throws VerifyException
  {
    final String clMt = "verify";
    if (DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + clMt);
    final String code   = "V";
    final String appID  = "FND";
    final String prog   = "VERIFY";
    final String encodedMsg = CpUtil.encodeMsgID("1407");
    int result =  -1;
    try 
    {
      // Same flow as activate with program VERIFY: a zero request ID or an SQLException raises
      // VerifyException.
      result = changeState(code, prog, pConn);
      if (result == 0) 
      {
        throw new VerifyException(encodedMsg);
      }
    }
    catch (SQLException e) 
    {
      String message = SQLExceptionFormat.formatMessage(e); 
      throw new VerifyException(message);
    }

    if (DEBUG)
      Logger.systemOutPrintln("Out:" + clNm + "." + clMt);
    return result;
  }

    /**
  * Gets ALLOW_EDIT property value from fnd_cp_services_vl for a given service ID
  * @param serviceID the Service ID
  * @return String the ALLOW_EDIT property value
  * @exception SQLException
  */
  public static String getPropertyAllowEdit(int serviceID, Connection conn)
      throws SQLException {
    // Stays null when no row matches serviceID. The column value itself may also be null.
    String allowEdit = null;
    String query = "select ALLOW_EDIT " +
                    " from fnd_cp_services_vl " + 
                    " where service_id = :1";
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(query);
      stmt.setInt(1, serviceID);
      ResultSet rs = stmt.executeQuery();
      // Only the first row is read, so if the view held several rows for one ID the rest would be
      // ignored.
      if (rs != null && rs.next()) {
        allowEdit = rs.getString(1);
      }
      rs.close();
    } catch (SQLException e) {
      throw e;
    } finally {
      try {
        // The statement is closed in finally on both paths, and a close failure is ignored so the
        // query result or original SQLException wins.
        stmt.close();
      } catch (Exception ignored) {}
    }
    return allowEdit;
  }

	/**
	 * Stand-alone check: loads the JDBC driver, opens a connection, prints the ALLOW_EDIT value
	 * for service ID 1 and closes the connection. Any exception is printed as a stack trace
	 * instead of propagating.
	 */
	public static void main (String args[])
  {
      String dbName = 
          "jdbc:oracle:thin:@dbhost.example:1523:oam1157";  
    
        try 
        {
          Class.forName("oracle.jdbc.OracleDriver");
          Connection conn = 
              DriverManager.getConnection(dbName, "apps", "PASSWORD_PLACEHOLDER");
          GenericService gSvc = new GenericService();
          // getPropertyAllowEdit is static, so the GenericService instance only serves as the call
          // target.
          Logger.systemOutPrintln(gSvc.getPropertyAllowEdit(1, conn));
          conn.close();
        } catch (Exception e) 
        {
          Logger.print_stack_trace(e);
        }
  }


  //
  // debugPrint
  //
  public void debugPrint()
  {
    // Prints only the service handle, not the flags or status.
    Logger.systemOutPrintln("Service Handle: " + mServiceHandle);
  }

}
