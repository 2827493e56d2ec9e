package oracle.apps.fnd.txk.ecoprint.extraction;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.logging.Level;

import oracle.apps.fnd.txk.ias.DBUtil;
import oracle.apps.fnd.txk.ias.SsoOidException;
import oracle.apps.fnd.txk.util.TXKEnv;

// -----------------------------------------------------------------------------
/**
 * This class removes the BPEL integration information changes in the target
 * at the time of autoconfig execution will fail if BPEL integration fails. 
 * 
*/
//------------------------------------------------------------------------------
public class RemoveBpelIntegration 
{
  // ---------------------------------------------------------------------------
  // CONSTANTS
  // ---------------------------------------------------------------------------
  public static final String RCS_ID = "$Header: RemoveBpelIntegration.java 120.3 2010/07/27 15:45:53 msmith noship $";

  /** 
   * Constructor for this class 
   */ 
  public RemoveBpelIntegration() 
  {
  }

  /**
   * Expects the context file and the APPS password. The boolean result is not used, and failures
   * appear only in the log.
   */
  public static void main(String[] args)
  {
   RemoveBpelIntegration sbinfo = new RemoveBpelIntegration();
   
   TXKEnv.create(sbinfo.getClass().getSimpleName());
   
   try
   {
    sbinfo.removeBPELIntegrationInfo(args[0], args[1]);
   } 
   catch (Exception e)
   {
    TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
   } 
  }
  
  /**
   * Method is used to call pl/sql function to remove the previous stored BPEL integration
   * information from AppsTier tables (EBS).
   * @return boolean Indicates success (true), error (false)
   * @param contextFile - context file name
   * @param appsPass - APPS password used to connect to the db.
   * @throws Exception - exception relating to DB access, IO etc
   */
  public boolean removeBPELIntegrationInfo(final String contextFile, 
                                           final String appsPass) throws Exception
  {
    //local variable declaration
    boolean retValue = false;
    // define statement to call the stored procedure
    CallableStatement stmt = null;
    int retStatusCode = 0;
    Connection fndConn = null;
    DBUtil dbutilObject = null;
      
    try
    {
     dbutilObject = new DBUtil(contextFile, appsPass);
     dbutilObject.isValidDB();
	 fndConn = dbutilObject.getConnection();
     // The function result is returned through parameter 1 as an integer.
     stmt = fndConn.prepareCall(":1 = call FND_TXK_TECH_INT_PKG.remove_bpel_info_if_exists");
     stmt.registerOutParameter(1, Types.INTEGER);
     stmt.execute();
     int statusCode = stmt.getInt(1);
     // Only 0 counts as success here, while store_bpel_info in StoreBpelInfo reports success as 1.
     if (statusCode == 0 )
     {
      TXKEnv.getThreadLogger().info("fucntion FND_TXK_TECH_INT_PKG.remove_bpel_info_if_exists returned ::: "+ statusCode);
      retValue = true;
     }
     else
     {
      TXKEnv.getThreadLogger().info("fucntion FND_TXK_TECH_INT_PKG.remove_bpel_info_if_exists returned ::: "+ statusCode);
      retValue = false;
     }
    } 
    catch (SQLException sqlEx)
    {
     TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(sqlEx));
     retValue = false;
    }   
    catch (SsoOidException e)
    {
     // Only SsoOidException is rethrown. SQL and other errors are logged and give false.
     retStatusCode = 0;
     throw new Exception("RemoveBpelIntegration: " + e.getMessage(),e.getCause());
    }
    catch (Exception e)
    {
     TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
     retValue = false;
    }  
    finally 
    { 
        //  Close all JDBC resources wrapped in exception handler.
        if (dbutilObject != null) 
        { 
            dbutilObject.closeConn(fndConn); 
            dbutilObject.closeStatement(stmt); 
        } 
    }
    return retValue;
  }
}
