/*
 * Downloads a business-flow definition zip from the location in the OAM_KBF_DEFN_LOC profile,
 * parses it and replaces the predefined flows in the database within one transaction. runProgram
 * drives the whole path: it makes a temp directory under APPLRGF, sets proxy properties, fetches
 * the file, parses it with BflowXMLParser, deletes and reloads the flows with auto-commit off,
 * then refreshes the XML model. Any exception or error ends the request with completion status 2
 * and its text, and success sets status 0. The finally block deletes the file and directory and
 * releases the JDBC connection on every outcome.
 */
package oracle.apps.fnd.oam.concprogs.bizflow.loader;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.oam.bizflow.bobj.Bflow;
import oracle.apps.fnd.oam.bizflow.bobj.BflowException;
import oracle.apps.fnd.oam.bizflow.bobj.BflowList;
import oracle.apps.fnd.oam.bizflow.bobj.BflowLoadException;
import oracle.apps.fnd.oam.bizflow.bobj.BflowXMLParser;
import oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.MetalinkResourceFetcher;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.system.proxy.ProxyUtil;

/**
 * This concurrent program is used to load Key Business Flows
 * XML definition file (downloaded as a zip file) into the
 * Key Business Flow tables.
 */
@SuppressWarnings("unused")
public class BflowXmlLoaderProgram implements JavaConcurrentProgram {
    public static final String RCS_ID = "$Header: BflowXmlLoaderProgram.java 120.2 2008/01/10 14:14:12 rsmith ship $";
    /**
     * Registers RCS_ID with VersionInfo while the class initializes; the field exists so that this
     * call runs.
     */
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.oam.concprogs.kbf.loader.BflowXmlLoaderProgram");

    private final static String XML_SOURCE_DIR = "xml_source_dir";
    public static final String PROFILE_KEY_OAM_KBF_DEFN_LOC =
    	"OAM_KBF_DEFN_LOC";
    /**
     * Assigned at the start of the try in runProgram; createTempDir and the finally block write to
     * it.
     */
    private LogFile mLogFile;
    
    public void runProgram(CpContext ctx) {
        Connection conn;
        ReqCompletion rc;
        String userName;
        String tempDir = null;
        String fileName = null;

        conn     = ctx.getJDBCConnection();
        ctx.getParameterList();
        rc        = ctx.getReqCompletion();

        try {
            mLogFile  = ctx.getLogFile();
            AppsLog log      = (AppsLog)ctx.getLog();
            ctx.getEnvStore();

            // Create temp directory as Sub Directory under $APPLRGF
            tempDir = createTempDir(ctx);

            // download file
            fileName = tempDir + "/KBFDefinition.zip";
            // The requesting user's name is what MetalinkResourceFetcher is built with below.
            userName = ctx.getReqDetails().getUserInfo().getUserName();
            String source = ctx.getProfileStore().getProfile(PROFILE_KEY_OAM_KBF_DEFN_LOC);
            mLogFile.writeln("KBF Definition Source: "+source, 3);
            // Proxy system properties are set from conn before the fetch that uses the network.
            ProxyUtil.setSystemProperties(conn);
            mLogFile.writeln("Updated Proxy system properties.", 3);
            MetalinkResourceFetcher mrf = new MetalinkResourceFetcher(conn, userName);
            // download file
            mrf.fetch(source, fileName);
            mLogFile.writeln("Fetched KBF Definition to: "+fileName, 3);
            // Process the downloaded file
            BflowXMLParser parser = new BflowXMLParser();
	        debugLog("Parsing ....", mLogFile, 3);
			// Parser failures may be Errors rather than Exceptions, which is why the outer handler
			// also catches Throwable.
			parser.parseZip(fileName);
	        debugLog("Parsing .... DONE", mLogFile, 3);
	        
	        
	        BflowList keyFlows = parser.getKeyFlows();

	        // Load the Flows that were parsed from file
            // load and commit , all-or-none change
	        try {
	            debugLog("Loading ....", mLogFile, 3);
	    	    // With auto-commit off, the delete and the reload below become visible together at
	    	    // commit or are undone together by rollback.
	    	    conn.setAutoCommit(false);
	    	    Bflow.deleteAllPreDefinedFlows(conn);
	    	    debugLog("Deleted pre-defined ....", mLogFile, 3);
	            keyFlows.removeNotExisting(conn);
	            keyFlows.load(conn, "");
	    	    conn.commit();
	    	    debugLog("Loading .... DONE", mLogFile, 3);
	    	} catch (BflowLoadException e) {
	    	    Logger.print_stack_trace(e);
	    	    debugLog("Error during loading: "+e.getMessage(),
	    	             mLogFile, 6);
	    	    try {
	    	        debugLog("Attempting to rollback .. ", mLogFile, 6);
		    	    conn.rollback();
		    	    debugLog("Rolled back successfully.",
		    	             mLogFile, 6);
	    	    } catch (SQLException eR) {
		    	    Logger.print_stack_trace(eR);
		    	    debugLog("Error during rollback: "+ eR.getMessage(), 
		    	             mLogFile, 6);
	    	    }
	    	    throw e;
	    	}

			// After the data are successfully loaded, refresh the XML model
            // XML Model ensures that the data is actually in the format
            // required by OAM Bizflow user interface
	        try {
	    	    // Runs after the commit, so a failure here reports status 2 but leaves the loaded
	    	    // flows in place.
	    	    Bflow.refreshXMLModel(conn, null, ctx.getUserId());
	    	} catch (BflowException e) {
	    	    Logger.print_stack_trace(e);
	    	    debugLog("Error during refreshing XML model: "+ e.getMessage(), 
	    	             mLogFile, 6);
	    	    throw e;
	    	}   
	        
	        // Report successful completion
	        rc.setCompletion(0, 
	                         "Key Business Flows data load successful.");
        }
        catch(Exception e)
        {            
            Logger.print_stack_trace(e);
            // Status 2 marks the request as failed, with the exception's toString as the message.
            rc.setCompletion(2, e.toString());
            return;            
        } catch (Throwable t) {
        	// XML Parser may throw errors
            Logger.print_stack_trace(t);
            rc.setCompletion(2, t.toString());
            return;            
		} finally {
		    // Clean-up 
			if (fileName != null) {
	    	    boolean result
	    	    	= (new File(fileName)).delete();
	    	    mLogFile.writeln("*** Deleted file = "+ result,
	    	    		             3);
		    }
			if (tempDir != null) {
	    	    boolean result
	    	    	= (new File(tempDir)).delete();
	    	    mLogFile.writeln("*** Deleted directory = "+ result,
	    	    		             3);
		    }

			// Release database resources
            ctx.releaseJDBCConnection();
		}
    }

	/**
	 * With a null context a fixed local path is used; otherwise the directory is APPLRGF plus
	 * "/BflowXmlLoader".
	 */
	private String createTempDir(CpContext ctx) {
		File dir;
		if(ctx == null)
		    // (debug)Change this path to setup KBF files to be processed
		    dir = new File("C:/work/dev/code/weboam/jdev/oam23test/rgf/BflowXmlLoader");
		else {
		    String rgf = ctx.getEnvStore().getEnv("APPLRGF");
		    dir = new File(rgf+"/BflowXmlLoader");
		}
		
	    if (dir != null) {
	        mLogFile.writeln("Got Temp Dir: "+ dir.getAbsolutePath(),
	                             3);
	        // mkdir creates only the last path level, so the APPLRGF directory must already exist;
	        // its result is not checked, and a failure shows up later when the fetch writes the
	        // file.
	        if(!dir.exists()) {
	            dir.mkdir();                
	        }
	        return dir.getAbsolutePath();
	    } else {
	        return null;
	    }
	}


    /**
     * Writes to the request log at the given severity, or to standard output with a class-name
     * prefix when there is no log file.
     */
    private static void debugLog(String msg, LogFile log, int severity) {
        if (log != null) {
            log.writeln(msg, severity);
        } else {
            Logger.systemOutPrintln("BflowXmlLoaderProgram: " + msg);
        }
    }

}
