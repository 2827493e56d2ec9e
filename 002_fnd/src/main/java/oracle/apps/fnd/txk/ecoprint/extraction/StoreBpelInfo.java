package oracle.apps.fnd.txk.ecoprint.extraction;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleDriver;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

// -----------------------------------------------------------------------------
/**
 * This class stores the BPEL integration information onto the AppsTier tables.
 * 
*/
//------------------------------------------------------------------------------
public class StoreBpelInfo 
{
  // ---------------------------------------------------------------------------
  // Logger 
  // ---------------------------------------------------------------------------
    private Logger logger = Logger.getLogger("oracle.apps.fnd.txk.ecoprint.extraction"); 
  // ---------------------------------------------------------------------------
  // PUBLIC VARIABLE DECLARATIONS
  // ---------------------------------------------------------------------------
  public static final String RCS_ID = "$Header: StoreBpelInfo.java 120.4 2010/07/27 15:46:11 msmith noship $";

  /** 
   * Constructor for this class 
   */ 
  public StoreBpelInfo() 
  {
  }
  
  /**
   * main is the start method for this class
   * @param args
   */
  public static void main(String[] args)
  {
   // Expects the context file and the APPS password, and every later argument is passed on as an
   // FMW config argument. With fewer than two arguments the array size is negative and this
   // throws.
   StoreBpelInfo sbinfo = new StoreBpelInfo();
   String[] fmwConfigArgs = new String[args.length-2];
   for (int i = 0; i< fmwConfigArgs.length; i++)
   {
    fmwConfigArgs[i] = args[i+2];
   }
   // The boolean result is not used, and failures appear only in the log.
   sbinfo.storeBPELIntegrationInfo(args[0], args[1], fmwConfigArgs);
  } 
  
  /**
   * This method is used to store the BPEL integration information into 
   * AppsTier tables (EBS).
   * @param contextFile - context file name
   * @param appsPass - APPS password used to connect to the db.
   * @param fmwConfigArgs - the argument string for FMWConfig to run successfully
   * @return boolean Indicates success (true), error (false)
   */
  public boolean storeBPELIntegrationInfo(final String contextFile, 
                                          final String appsPass, 
                                          final 
                                          String[] fmwConfigArgs) 
  {
    //local variable declaration
    boolean retValue = false;
    // define statement to call the stored procedures

    int retStatusCode = 0;
    OracleCallableStatement stmtStoreBpelInfo = null;
    Connection fndConn = null;
    Properties props = new Properties();      
    
    try
    {
	    // The context file is read as Java properties and must contain APPS_JDBC_URL. If it is
	    // missing, the concatenation yields the text "null" as the URL and the connection fails.
	    props.load ( new FileInputStream( contextFile ) );
	    DriverManager.registerDriver( new oracle.jdbc.OracleDriver() );
	    fndConn = DriverManager.getConnection ( "" + props.getProperty( "APPS_JDBC_URL" ),
				"apps", appsPass );
            Statement stmt = fndConn.createStatement();
            // The collection type must exist before the ArrayDescriptor below can resolve it, so
            // this step has to come first. Each element is limited to 255 characters.
            stmt.executeUpdate("CREATE OR REPLACE TYPE FND_TXK_BPEL_ARGS_TYPE is table of varchar2(255);");
            stmt.close();
            
            stmtStoreBpelInfo = 
                (OracleCallableStatement)fndConn.prepareCall("call FND_TXK_TECH_INT_PKG.store_bpel_info(:1, :2, :3)");
            // Parameter 1 returns a message of up to 512 characters and parameter 2 returns the
            // status code.
            stmtStoreBpelInfo.registerOutParameter(1,Types.VARCHAR,0,512); //setting param for message as VARCHAR
            stmtStoreBpelInfo.registerOutParameter(2,Types.NUMERIC); //setting param for status code as NUMERIC
            
            ArrayDescriptor ad = ArrayDescriptor.createDescriptor("FND_TXK_BPEL_ARGS_TYPE", fndConn);
            // Each FMW config argument becomes one element of the collection passed as parameter
            // 3.
            stmtStoreBpelInfo.setARRAY(3, new ARRAY(ad, fndConn, fmwConfigArgs));
            stmtStoreBpelInfo.execute();
            
            // The status is read as a string and parsed. A null or non-numeric value throws, which
            // is caught and gives false.
            retStatusCode = Integer.parseInt(stmtStoreBpelInfo.getString(2));
            String retMessage = stmtStoreBpelInfo.getString(1)+"";
                        
            // Here 1 means success, unlike remove_bpel_info_if_exists, which reports success as 0.
            if (retStatusCode == 1)
            {
                logger.info("SUCCESS:::FND_TXK_TECH_INT_PKG.store_bpel_info returned ::: "+ retStatusCode );
                retValue = true;
            }
            else
            {
                logger.info("FAILURE:::FND_TXK_TECH_INT_PKG.store_bpel_info returned ::: "+ retMessage);
                retValue = false;
            }            
    } 
    catch (SQLException sqlEx)
    {
        logger.severe(getExceptionInfo(sqlEx));
        retValue = false;
    }   
    catch (Exception e)
    {
        logger.severe(getExceptionInfo(e));
        retValue = false;
    }
    finally
    {
    // Close all JDBC resources wrapped in exception handler.
      try
      { 
        if (stmtStoreBpelInfo != null) { stmtStoreBpelInfo.close(); } 
        if  (fndConn != null) { fndConn.close(); } 
      } 
      catch (Exception e)
      {
       logger.severe(getExceptionInfo(e));
      }        
    }
    return retValue;
  }
 
    /**
     * This class logs through its own Logger rather than the thread environment, so it formats
     * exceptions itself. The result is toString() followed by one "    at ..." line per frame, and
     * a null exception gives an empty string.
     */
    private static String getExceptionInfo(Exception e) 
    {
        StringBuffer buff = new StringBuffer(255);

        if (e != null)
        {
            StackTraceElement[] strace = e.getStackTrace();
            buff.append(e.toString() + "\n");

            for (int x = 0; x < strace.length; x++)
            {
                buff.append("    at " + strace[x].toString() + "\n");
            }
        }
            
        return buff.toString();
    }
}
