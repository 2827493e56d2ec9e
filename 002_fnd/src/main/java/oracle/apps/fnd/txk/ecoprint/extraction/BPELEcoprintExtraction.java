package oracle.apps.fnd.txk.ecoprint.extraction;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.gfm.GenericFileManager;
import oracle.apps.fnd.gfm.LOB;
import oracle.apps.fnd.txk.ias.DBUtil;
import oracle.apps.fnd.txk.ias.SsoOidException;
import oracle.apps.fnd.txk.util.TXKEnv;

// -----------------------------------------------------------------------------
/**
 * This class is to verify the successful BPEL integration into the EBS and 
 * used in the Autoconfig ECOPrint.<BR><BR>
*/
//------------------------------------------------------------------------------
public class BPELEcoprintExtraction 
{
  public static final String RCS_ID = "$Header: BPELEcoprintExtraction.java 120.2 2010/07/27 15:45:37 msmith noship $";
  private String contextFile;
  private String appsPass;
  private String bpelConfigFileWithPath;

  /** 
    * Constructor to instantiate the class with the context file name.
    * @param contextFileName The name of the context file. 
    * @param appsPassword APPS user password. 
    * @param targetPath Where the BPEL configuration file is written.
    */
  public BPELEcoprintExtraction( final String contextFileName, 
                                         final String appsPassword,
                                         final String targetPath) 
  {
   contextFile = contextFileName;
   appsPass = appsPassword;
   bpelConfigFileWithPath = targetPath; 
  }
  
  /**
   * main method to start this program.
   * @param args
   */  
  public static void main(String[] args)
  {
   // Expects the context file, the APPS password and the target path. With fewer than three
   // arguments this throws before logging is set up.
   BPELEcoprintExtraction bpelEcoprint = new BPELEcoprintExtraction(args[0],args[1], args[2]);
   
   // The thread environment must be created before the thread logger is used below.
   TXKEnv.create(bpelEcoprint.getClass().getSimpleName());
   SimpleFormatter sf = new SimpleFormatter();
   ConsoleHandler consoleHandler = new ConsoleHandler();
   TXKEnv.getThreadLogger().addHandler(consoleHandler);
   TXKEnv.getThreadEnv().getLogger().getHandlers()[0].setFormatter(sf);
   
   long fileIdVal = -1;
   try
   {
    //Verify the BPEL integration and if FID is present, get the EbsBpelGlobal.properties from FND_LOBS
    if (bpelEcoprint.getBpelConfFileId() != -1)  
    {
     fileIdVal = (long)bpelEcoprint.getBpelConfFileId(); 
     if (fileIdVal != -1)
     {
      //get the BPEL configuration file to target location
      bpelEcoprint.getBpelConfigurationFile(fileIdVal);
     }
    } 
   } 
   catch (Exception e)
   {
    // Errors are only logged, so the program ends normally even when extraction failed.
    TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
   } 
  }
  
  /**
   * This method reads the txk_bpel_file_id preference from fnd_user_preferencs and 
   * returns TRUE when it is successful else FALSE.
   * @return true if the BPEL integration file id was found
   */
  public boolean verifyBpelIntegration()
  {
   // Any error leaves the flag false, the same result as when no preference is found.
   boolean statusFlag = false;
   try
   {
    if (getBpelConfFileId() != -1) 
    {
     //the BPEL integration is present so return TRUE 
     statusFlag = true;
    }
   } 
   catch (Exception e)
   {
    TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
   }
   return statusFlag;
  }

  private void getBpelConfigurationFile(final long fileIdVal) throws Exception
  {
   DBUtil dbutilObject = null;
   Connection fndConn = null;
   
   try
   {
    dbutilObject = new DBUtil(contextFile, appsPass);
    dbutilObject.isValidDB();
    fndConn = dbutilObject.getConnection();
    AppsContext appsContext = new AppsContext(fndConn);
    TXKEnv.getThreadLogger().info("APPS Context created using connection");
    GenericFileManager gfm = new GenericFileManager(appsContext);
    LOB lob = gfm.downloadLOBFromDB(fileIdVal);
    // Any existing file at the target path is truncated and replaced.
    FileOutputStream fos = new FileOutputStream(bpelConfigFileWithPath);
    lob.writeDataTo(fos);
    fos.close();
    appsContext.free();
   } 
   catch (FileNotFoundException fnfe)
   {
    TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(fnfe));
   }
   catch (SQLException se)
   {
    TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(se));
   }
   catch (IOException ioe)
   {
    TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(ioe));
   }
   catch (SsoOidException e)
   {
    // Only SsoOidException reaches the caller. I/O and SQL errors are logged only, so the caller
    // cannot tell them from success.
    throw new Exception(e.getMessage(),e.getCause());
   }
   finally
   {
    //always close the connection
    if (dbutilObject != null)
    {
     dbutilObject.closeConn(fndConn);
    }
   }
  }
  
  // --------------------------------------------------------------------------  
  /** 
    * This method scans the FND_USER_PREFERENCES table for the TXK_BPEL_FILE_ID%
    * preference.  If it exists, then it retrieves and returns the FND_LOBS.FILE_ID, 
    * if -1 is returned, then this is failure case. 
    * @return the FID
    */ 
  private int getBpelConfFileId() throws Exception
  {
   Connection fndConn = null;
   Statement stmt = null;
   ResultSet rset = null;
   
   TXKEnv.getThreadLogger().info("contextfile ="+contextFile);
   
   DBUtil dbutilObject = null;
   // -1 means no id, whether because no row matched or because the lookup failed.
   int fid = -1;
   TXKEnv.getThreadLogger().info("fileid value ::: "+fid);
   try
   {
    dbutilObject = new DBUtil(contextFile,appsPass);
    dbutilObject.isValidDB();
    fndConn = dbutilObject.getConnection();
    stmt = fndConn.createStatement();
    StringBuffer qsb = new StringBuffer();
    qsb.append("SELECT PREFERENCE_NAME ");
    qsb.append("FROM FND_USER_PREFERENCES ");
    // The file id is carried in the suffix of the preference name, so the name is matched by
    // prefix.
    qsb.append("WHERE PREFERENCE_NAME LIKE \'TXK_BPEL_FILE_ID%\' ");
    qsb.append("AND PREFERENCE_VALUE = \'EbsBpelGlobal.properties\' ");
    qsb.append("AND MODULE_NAME = \'BPEL_INT\' ");
    qsb.append("AND USER_NAME = \'#INTERNAL\' ");
    
    String query = qsb.toString();    
    TXKEnv.getThreadLogger().info("Executing: "+ query);
    rset = stmt.executeQuery(qsb.toString());
    
    // If several rows match, only the first one returned is used.
    if (rset.next())
    {
     String prefName = rset.getString("PREFERENCE_NAME");
     // The first 17 characters are the 16 of TXK_BPEL_FILE_ID plus one separator, so
     // TXK_BPEL_FILE_ID_12345 gives 12345. A non-numeric or too-short name is caught and logged,
     // and the result stays -1.
     fid = Integer.parseInt(prefName.substring(17));
     TXKEnv.getThreadLogger().info("Found file id is "+ fid);
    } 
    else
    {
     TXKEnv.getThreadLogger().info("file id NOT found");
    }
   }
   catch (NumberFormatException nfe)
   {
    TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(nfe));
   }
   catch (SQLException se)
   {
    TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(se));
   }
   catch (SsoOidException e)
   {
    throw new Exception("BPELEcoprintExtraction: " + e.getMessage(),e.getCause());
   }
   catch (Exception e)
   {
    TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
   }
   finally
   {
    if (dbutilObject != null)
    {
     dbutilObject.closeResultSet(rset);
     dbutilObject.closeStatement(stmt);
     dbutilObject.closeConn(fndConn);
    }
   }
   return fid;
  }
}
