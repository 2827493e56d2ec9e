/*
 * Fetches a patch archive, extracts an init.ora metadata XML from it, stores that XML in the
 * database through UploadMetadataUtil, checks it against each active database instance, and moves
 * the file into the OA_HTML config directory. runProgram takes its connection, user and log from
 * the concurrent request context or, when the context is null, from appsConnection and fixed
 * defaults. The work directory from createTempDir is shared by every step. The mLogFile field must
 * be set before the helpers run, because debugLog writes only through it.
 */
package oracle.apps.fnd.oam.concprogs.metarefresh;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.ad.advisor.PatchDownloadUtil;
import oracle.apps.ad.util.FileUnzip;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.oam.bobj.database.InitParamsParser;
import oracle.apps.fnd.oam.bobj.database.SystemInfo;
import oracle.apps.fnd.oam.bobj.database.ValidateInitParams;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;
import oracle.jdbc.OracleDriver;

/**
 * Upload the metadata to the FND_OAM_DOC_METADATA for automatically detect
 * the difference of parameters values between file and memory.
 */
public class UploadMetadataPrg implements JavaConcurrentProgram
{
   public static final String RCS_ID = "$Header: UploadMetadataPrg.java 120.2.12020000.4 2016/04/14 20:46:36 devuser ship $";
   public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.concprogs.metarefresh"); 
   /**
    * Set by runProgram from the request context, or to null without one; every debugLog call reads
    * it, so messages are dropped while it is null.
    */
   private LogFile mLogFile;

   /**
    * Runs the refresh in three steps: download and unzip the patch into a work directory, upload
    * the XML and check it against each active instance, then move the XML under
    * OA_HTML/oam/config. Work is committed only after every step has succeeded. Any exception sets
    * completion status 2 with the exception text and rolls back. Without a context, as from main,
    * OA_HTML comes from the process environment, no completion status is set, and the connection
    * from appsConnection commits in its default auto-commit mode.
    */
   public void runProgram(CpContext context)
   {
      Connection dbConnection = null;
      String userName = null;
      int relDBUserId = 0;
      Hashtable parameterHashTbl = new Hashtable(10);
      AppsLog mAlogger = null;
      
      //create a connection to the database if a CpContext object is not passed in.
      //in this case, it is assumed that this program was not run as an Oracle Concurrent Manager request.
      if (context == null) 
      {
         debugLog("CpContext==null.", mLogFile, 3);
         dbConnection = appsConnection();
         userName = "sysadmin";
         mLogFile = null;
         mAlogger = new AppsLog();
      }
      else
      {
         mLogFile = context.getLogFile();
         mAlogger = (AppsLog)context.getLog();
         dbConnection = context.getJDBCConnection();
         userName = context.getReqDetails().getUserInfo().getUserName();
         relDBUserId = context.getReqDetails().getUserInfo().getUserId();
         collectParameters(context, parameterHashTbl);
      }
      
      // Called after mLogFile is assigned so the path it logs reaches the request log; without a
      // context the directory is the fixed path C:\UploadMetadataPrg.
      String tempDir = createTempDir(context);
      // Null outside a concurrent request, so both setCompletion calls below are skipped in that
      // case.
      ReqCompletion myReqCompletion = (context == null) ? null : context.getReqCompletion();
      java.lang.String msg = "Successfully updated the init.ora metadata xml file";

      try
      {
         //Step 1
         //download patch zip file
         String initoraMetadataXmlFile = tempDir + File.separator + UploadMetadataUtil.METADATA_XML;
         // Name of the archive expected in tempDir after the download; it carries the same patch
         // number passed to downloadPatches.
         String unzipPatchFile = tempDir + File.separator + "p21884097_R12_GENERIC.zip";
         new PatchDownloadUtil().downloadPatches(dbConnection,"21884097","46","",userName,
               tempDir,"","N",mLogFile,mAlogger);

         //unzip patch zip file
         long timeWaitUntilFinish = -1;
         FileUnzip fuz = new FileUnzip();
         // Extraction goes into tempDir itself, and initoraMetadataXmlFile assumes
         // dbInitParams.xml sits at the archive's top level.
         fuz.setUnzipInfo (tempDir, unzipPatchFile, 0, 0, "", timeWaitUntilFinish);
         fuz.setNativeZip(true);
         fuz.setOverWrite(true);
         fuz.unzipAll();
         debugLog("-- Unzipped xml patch zip file ",mLogFile,3);	

         //delete xml patch zip file
         boolean deleteResult = new File(unzipPatchFile).delete();
         debugLog("-- Deleted xml patch zip file = " + deleteResult,mLogFile,3);	

         //delete the README.txt file
         deleteResult = new File(tempDir + File.separator + "README.txt").delete();
         debugLog("-- Deleted patch README.txt file = " + deleteResult,mLogFile,3);	

         //Step 2
         //insert/update the metadata for instances and raise alert
         processInitoraXML(dbConnection,initoraMetadataXmlFile,relDBUserId,mAlogger);
         debugLog("  ",mLogFile,3);	

         //Step 3
         //copy the xml file to $OA_HTML/oam/config
         EnvironmentStore mEnvStore = (context == null) ? null : context.getEnvStore();
         // Without an environment store, as when run from main, OA_HTML is read from the process
         // environment; if neither has it, the path begins with the text "null".
         String oa_html = (mEnvStore == null) ? System.getenv("OA_HTML") : mEnvStore.getEnv("OA_HTML");
         File destDBInitFile = new File(oa_html + File.separator + "oam" + File.separator + "config" + File.separator + "dbInitParams.xml");

         // The old file is removed first because File.renameTo may fail on some platforms when the
         // target exists; false here just means nothing was deleted.
         if (destDBInitFile.delete())
            debugLog("-- Deleted $OA_HTML/oam/config/dbInitParams.xml",mLogFile,3);	
         
         // renameTo moves the file out of tempDir, which lets the directory delete in finally
         // succeed; a failed move throws nothing and the run still completes with status 0.
         if (new File(initoraMetadataXmlFile).renameTo(destDBInitFile))
            debugLog("-- Copied dbInitParams.xml to $OA_HTML/oam/config",mLogFile,3);	


         // updateMetaDataFile has already committed the metadata row on this same connection, so
         // this commit and the rollback below cover only work done after that point.
         if (context != null)
            context.commit(dbConnection);
         if (myReqCompletion != null)
            myReqCompletion.setCompletion(0,msg);
     }
     catch(Exception e)
     {
       debugLog("Exception: " + e.getMessage(),mLogFile,3);
       Logger.print_stack_trace(e);
	   if (myReqCompletion != null)
	      myReqCompletion.setCompletion(2, e.toString());
       // A SQLException from the rollback is swallowed so the cleanup in finally still runs.
       try
       {
	   	 if (context != null)
	   	    context.rollback(dbConnection);
       }
       catch (SQLException se){};	
     }
     finally //cleanup
     { 
       File f = new File(tempDir);
       // File.delete removes a directory only when it is empty, so the work directory stays if the
       // XML was not moved out or extraction left other files.
       f.delete();
       if (context != null)
          context.releaseJDBCConnection();
     }
  }

  /**
   * Uploads the XML once, then for each active instance parses the file for that instance,
   * validates the resulting parameter list on the same connection and raises the mismatch alert.
   * raiseAlert is reached for every instance unless a parse or validation call throws, which ends
   * the loop and the whole run; with no active instances nothing follows the upload.
   */
  private void processInitoraXML(Connection mConn, String initoraMetadataXmlFile, int userId, AppsLog mAlogger) throws Exception
  {
       UploadMetadataUtil objMetadataUtil = new UploadMetadataUtil(mConn, initoraMetadataXmlFile, userId); //insert/update the metadata

       objMetadataUtil.updateMetaDataFile();
       debugLog("-- uploaded init.ora metadata.",mLogFile,3);
        
       // One parser serves all instances; each validator is built from the list read right after
       // that instance's parse call.
       InitParamsParser objParser = new InitParamsParser(initoraMetadataXmlFile);
       ArrayList invCreatedSysinfoList = objMetadataUtil.retrieveUpInstSysInfoList();
       debugLog("-- retrieved the active instance system info list, the size=" + invCreatedSysinfoList.size(),mLogFile,3);

       for (int i=0; i < invCreatedSysinfoList.size(); i++)
        {
           SystemInfo objInfo = (SystemInfo)invCreatedSysinfoList.get(i);
           debugLog("-- uploaded init.ora metadata for instance:" + objInfo.getInstanceName(),mLogFile,3);
           objParser.parseXMLGetMetadata(objInfo, null);
           debugLog("-- parsed init.ora metadata.",mLogFile,3);
           ArrayList initParams = objParser.getInitParamList();
           ValidateInitParams objValidator = new ValidateInitParams(initParams, mConn);
           objValidator.validateParamsList();
           debugLog("-- validated init.ora metadata.",mLogFile,3);
           objMetadataUtil.raiseAlert(mAlogger,objInfo.getInstanceName());
           debugLog("-- raised alert for instance:" + objInfo.getInstanceName(),mLogFile,3);
        }
  }

  /**
   * Drains the request's parameter list into hashtbl, logging every name and value; null or empty
   * values are skipped, and a repeated name keeps its last non-empty value.
   */
  private void collectParameters(CpContext context, Hashtable hashtbl)
   {
      ParameterList parameterList = context.getParameterList();
      while(parameterList.hasMoreElements())
	  {
         NameValueType nv = parameterList.nextParameter();
         String name = nv.getName();
		 String value = nv.getValue();
		 debugLog(name + ": " + value,mLogFile,3); 
 		
         if (value != null && value.length() > 0) 
	  	 { 
	  		hashtbl.put(name, value);
	     }
   	  }
   }

  /**
   * Returns the absolute path of the work directory, creating it if absent:
   * APPLRGF/UploadMetadataPrg with a context, C:\UploadMetadataPrg without. mkdir creates only the
   * last level and its result is ignored, so no error is raised here if creation fails.
   */
  private String createTempDir(CpContext context)
  {
     File tempDirFile;
     if (context == null)
     {	
         tempDirFile = new File("C:\\UploadMetadataPrg");
     }
     else
     {
         EnvironmentStore mEnvStore = context.getEnvStore();
         String applrgf = mEnvStore.getEnv("APPLRGF");
         tempDirFile = new File(applrgf + File.separator + "UploadMetadataPrg");
		
         // OA_HTML is read here only for logging; runProgram reads it again when moving the file.
         String oa_html = mEnvStore.getEnv("OA_HTML");
         debugLog("Got OA_HTML: " + oa_html, mLogFile, 3);
 	 }	
    
    if (tempDirFile != null)
    {
       debugLog("Got Temp Dir: " + tempDirFile.getAbsolutePath(),mLogFile,3);
       if(!tempDirFile.exists())
           tempDirFile.mkdir();

	   return tempDirFile.getAbsolutePath();
 	  }
    
	return null;
  }

  /**
   * Opens a direct thin-driver connection with a fixed URL and credentials for runs outside the
   * concurrent manager; any exception is printed and null is returned.
   */
  public static Connection appsConnection()
  {
       Connection conn = null;
       try
       {
	     String connectionUrl = "jdbc:oracle:thin:@dbhost.example:1521:oamdev";
	     Class.forName ("oracle.jdbc.OracleDriver");
         DriverManager.registerDriver(new  oracle.jdbc.OracleDriver());
	     conn = DriverManager.getConnection(connectionUrl,"apps","<apps_password>");
       }
       catch (Exception e)
       {
         Logger.print_stack_trace(e);
       }
       return conn;
  }  	

  /**
   * Writes at the given level only when a log file is present; without one, as when run from main,
   * every message is discarded.
   */
  private static void debugLog(String msg, LogFile log, int level)
  {
     if ( log != null)
             log.writeln(msg,level);
  }

  //for Testing	
  public static void main(String[] args)
  {
       UploadMetadataPrg obj = new UploadMetadataPrg();
       obj.runProgram(null);
  }
   
}
