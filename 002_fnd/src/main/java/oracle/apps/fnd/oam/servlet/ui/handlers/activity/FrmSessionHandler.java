/*
 * Serves a web console page that lists the Forms runtime sessions of a target system, with search,
 * sort and paging, and acts on one session's process by toggling diagnostics, opening its FRD log
 * and fetching its trace file. The event handlers doSearch, doSort and doGo only record state in
 * the user session: search fields keyed by target name, the sort order on the cached
 * FrmSessionList, and START_INDEX. getDataTable later reads that state, refetches the rows from
 * the database and maps each FrmSession to a row dictionary. The trace path runs copyTraceFile,
 * which pulls the remote trace file into a local directory, then translateTraceToHTML, and then
 * either a download or a support-cart entry.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.activity.FrmSession;
import oracle.apps.fnd.oam.bobj.activity.FrmSessionList;
import oracle.apps.fnd.oam.bobj.manager.views.FormRuntimeProc;
import oracle.apps.fnd.oam.bobj.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.apps.fnd.oam.sdk.util.files.FNDFSUtil;
import oracle.apps.fnd.oam.sdk.util.files.FNDFSUtilException;
import oracle.apps.fnd.oam.sdk.util.files.FileUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.storage.StorageUtil;
import oracle.apps.fnd.oam.sdk.util.support.HTMLCartFile;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.forms.diagnostics.Xlate;

/**
 * Handler methods take (context, page, event) and return an EventResult for the next page.
 * Data-access methods take a RenderingContext and return DataObjects for the page to bind. Every
 * member is static, so per-user state lives in session objects rather than in fields.
 */
public class FrmSessionHandler extends OAMHandler
{
 //=====================================================================
 // CONSTANTS
 //=====================================================================
public static final String RCS_ID = "$Header: FrmSessionHandler.java 120.7.12020000.2 2012/10/22 18:36:57 devuser ship $";

/**
 * Guards the In/Out trace lines of several methods. With false, nothing is logged on entry and
 * exit, but the unconditional Logger calls still run.
 */
private static boolean DEBUG = false;	
	
 //LOGGING and DEBUG
 //===========================================
 private static final String clNm = "oracle.apps.fnd.oam.handlers.activity.FrmSessionHandler";
 //===========================================
 
 private static String START_INDEX = clNm + ".START_INDEX";  
 /**
  * Session key that stores the name of the session slot holding the current FrmSessionList, so
  * doSort can find the list that an earlier render used.
  */
 private static final String  CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
 /**
  * Prefix of that slot name. The full name is this value, a dot and the target name, and
  * getDataTable recovers the target by cutting the prefix and the dot back off.
  */
 private static final String  P_BOBJ = clNm + ".BOBJ";
 
 private static final String UIX_TABLE = "FrmSessionTable";
 /**
  * Table id matched against the event's source parameter in doSort and doGo, and used to pick the
  * selected row in loadSessionDetail. Events from other sources are ignored.
  */
 private static final String FRMSESSION_TABLE = "FrmSessionTable";
 private static final String DB_SESSION_PAGE = "oam/activity/dbsess_info";
 /**
  * Navigation keys passed to setNavRoute and getNavLinkURL to resolve the database session, user
  * details and per-PID forms pages.
  */
 private static final String DB_SESSION_PAGE_KEY = "DB_SESSION";
 private static final String FRD_LOG_FILES = "oam/activity/FRDFiles";
 private static final String FRD_LOG_FILES_KEY = "FRD_LOG_FILES";
 
 private static final String USER_DETAILS_PAGE_KEY = "USER_DETAILS";
   
 
 private static final String FRMSESSION_PAGE_KEY = "FORMS_SESSION";
 
 private static final String THIS_PAGE="oam/activity/forms";
 private static final String FORMS_PAGE="forms";                  
 
 /**
  * Number of table columns, used as the row map capacity and as the column count for
  * getSortStates. The D_ values below are the column positions 0 to 11 that sort events carry.
  */
 private static int MAP_COUNT = 12;
 private static final int D_FORM = 0;	
 private static final int D_AUDSID = 1;
 private static final int D_PID = 2;
 private static final int D_USERNAME = 3;
 private static final int D_RESP = 4;
 private static final int D_APP = 5;
 private static final int D_LRS = 6;	
 private static final int D_PRS = 7;	
 private static final int D_CPU = 8;
 private static final int D_PGA = 9;
 private static final int D_UGA = 10;
 private static final int D_DURATION = 11;
 /**
  * Keys shared by the page properties and the per-row dictionaries built in getMappedList.
  */
 private static String PID = "pid";
 private static String FRD_URL = "frd_log_url";  
private static String HOST = "host";  
private static String PID_RENDER = "pid_render";
private static String PID_URL = "pid_url";
private static String FORM = "form";	
private static String AUDSID = "audsid";
private static String AUDSID_URL = "audsid_url";  
private static String USERNAME = "username";
private static String RESP = "responsibility";
private static String APP = "application";
private static String LRS = "sessionLRs";
private static String PRS = "sessionPRs";
private static String CPU = "CPU";
private static String PGA = "PGA";
private static String UGA = "UGA";
private static String DURATION = "duration";
private static String CTXT_NAME = "ctxt_name";
private static String CTXT_VALUE = "ctxt_value"; 
private static String SEARCH_CHOICE = "QS_Choice";
private static String SEARCH_VALUE = "QS_Input";
private static String SEARCH_OPERATOR = "QS_Operator";
/**
 * Full session-key prefixes. Each search field is stored under its prefix followed by the target
 * name, so each target keeps its own last search.
 */
private static String SEARCH_CHOICE_KEY = "oracle.apps.fnd.oam.handlers.activity.FrmSessionHandler.QS_Choice";
private static String SEARCH_VALUE_KEY = "oracle.apps.fnd.oam.handlers.activity.FrmSessionHandler.QS_Input";
private static String SEARCH_OPERATOR_KEY = "oracle.apps.fnd.oam.handlers.activity.FrmSessionHandler.QS_Operator";
private static String CHOICE_CONDITION = "choice_condition";
private static String VALUE_CONDITION = "value_condition";
private static String OPERATOR_CONDITION = "operator_condition";
private static String FORMS_SESSIONS_FOR = "FORMS_SESSIONS_FOR";
private static String UPDATE_TIME = "updateTime";


private static final String lPageKey = "FORMS_SESSION";
/**
 * doDisableEvent is called with CF_DIAGNOSTICS before diagnostics are toggled, and with
 * CF_VIEW_DIAG before each trace and FRD log action. getFunctionsCustomization publishes both
 * keys.
 */
private static final String CF_DIAGNOSTICS = lPageKey + ".DIAGNOSTICS";
private static final String CF_VIEW_DIAG= lPageKey + ".VIEW_DIAG";   
public static final String TEXT_PAGE_TYPE = "txt";
public static final String XML_PAGE_TYPE = "xml";
public static final String HTML_PAGE_TYPE = "html";
    
private static final String[] sCustomFunction = { CF_DIAGNOSTICS, CF_VIEW_DIAG };

     //=====================================================================
     // HANDLER METHODS
	 //=====================================================================

 
    public static EventResult downloadTraceHTML(BajaContext context, Page page, PageEvent event) throws Throwable
    {

   		String Methnm = "downloadTraceHTML";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + Methnm,0);
        
        // A non-null result from doDisableEvent ends the event here and is returned unchanged, so
        // no trace file is touched.
        EventResult returned = doDisableEvent(context, page, event, CF_VIEW_DIAG);
        if (returned != null)
          return returned;

        String traceFileHTML=null;
        String traceFile = null;		
    	try
    	{

    		
    		// The order matters: the trace must be copied locally before Xlate can read it, and
    		// the HTML file Xlate writes is what gets downloaded.
    		traceFile = copyTraceFile(context,page);
        	Logger.println("after transfer file from 10.1.2 oracle home.tracefile=="+traceFile, 0);
        	
        	traceFileHTML= translateTraceToHTML(context,page,traceFile);
        	Logger.println("after translate to html,traceFileHTML="+traceFileHTML, 0);
        	
        	
        	String pid = page.getProperty(PID);
        	
    		// The browser receives the file as forms_<pid>.html, the same name that
    		// saveTraceToCart looks for in the trace directory.
    		EventResult res= StorageUtil.doDownloadFile(context, page,"_bin",traceFileHTML, null, "forms_"+pid+".html");
			    	        
    		return res;

    		
        }
		catch(Exception e)
		{
                   // Any failure in copying, translating or downloading, including the
                   // TRACE_NOT_FOUND exception from copyTraceFile, becomes an error page showing
                   // its message.
                   return createErrorPage(context, e.getMessage());
   	    }
    }




	/**
	 * Looks up msg_key in the activity resource bundle for the user's locale and fills the
	 * placeholders from obs by position, so {0} takes obs[0]. A missing key throws
	 * MissingResourceException.
	 */
	public static String getTranslatedMessage(BajaContext context, String msg_key, Object []obs)
	{
		   ResourceBundle b = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", context.getLocaleContext().getLocale()); 
           String messagePattern = b.getString(msg_key);  
           MessageFormat fmt = new MessageFormat(messagePattern);
           return fmt.format(obs);

	}


        /**
         * Copies the remote trace file forms_<pid>.trc from the page's host into the local
         * restricted directory and returns the local path. The source directory comes from the
         * s_forms_trace_dir context variable for that host, and the transfer goes through
         * FNDFSUtil.writeFile. The apps connection is returned in the finally block whether or not
         * the copy succeeds.
         */
        static String copyTraceFile(BajaContext context,Page page)		
				throws SQLException, Exception
	{
   		
		String targetAppsName= PageUtil.getDecodedProperty(context, page, "target");
        String host = page.getProperty(HOST);
        String processID = page.getProperty(PID);
        String traceFile ="forms_"+processID+".trc";
        // The built name is checked before any connection is taken, so a pid holding '/' or '\\'
        // stops here with TRACE_NOT_FOUND.
        checkTraceFileName(context, traceFile);
        
        Connection con = getAppsDatabaseConnection(context,targetAppsName);
        try
        {
        CtxtSearchUtil util = new CtxtSearchUtil();
        util.initialize(con);
        String traceLocationStr = util.getOaVarValue("s_forms_trace_dir","A",host); 
        Logger.println("copyTraceFile: ...trace directory="+traceLocationStr, 0);
        // The context value may lack a trailing separator. Adding one keeps the file name off the
        // last directory name: /trc plus forms_7.trc gives /trc/forms_7.trc, not /trcforms_7.trc.
        if (!traceLocationStr.endsWith(FileUtil.getFilePathSeperator()))
			{
			  traceLocationStr=traceLocationStr+FileUtil.getFilePathSeperator();
			}   
  		traceLocationStr =traceLocationStr + traceFile;           
    	Logger.println("sourceFile="+traceLocationStr,0);

		
		// gwyInfo[0] and gwyInfo[1] become the first two gateway arguments of writeFile. The
		// current database SID is passed as the gateway user and the local short host name as the
		// receiving host.
		String[] gwyInfo = OAMHandler.getGateWayInfo(context , targetAppsName);
  		String gwy_user = OAMHandler.getCurrentDataBaseSID(context);		
        String ohost = JavaUtil.getLocalHostNameOnly(); 

		
		File outDir = getFormsTraceDestDir(context,page);
		String outdirPath = outDir.getAbsolutePath();
    	if(!outdirPath.endsWith(FileUtil.getFilePathSeperator()))
    	{
    	    outdirPath+=FileUtil.getFilePathSeperator();
    	}
    	
    	// Purging runs before the copy, so the directory only holds forms_ files from the last day
    	// plus the one about to be written.
    	deleteOldFormsFiles(outDir);
    	String destFileStr= outdirPath+traceFile;
    					    		
		Logger.println("forms destFile="+destFileStr, 0);
		try 
		{
		   FNDFSUtil.writeFile(con,
						   gwyInfo[0],
						   gwyInfo[1],
						   gwy_user,
						   "fnd_webfile.generic_binary",
						   host,
						   traceLocationStr,
						   ohost,
						   destFileStr);

			Logger.println("transfer the trace binary file to "+destFileStr, 0);
		}
		catch(FNDFSUtilException e)
		{
			// Any failed transfer is reported as TRACE_NOT_FOUND with the full remote path,
			// whatever the cause. Other exceptions propagate unchanged.
			String msg = getTranslatedMessage(context,"TRACE_NOT_FOUND",new Object[]{traceLocationStr});			
			throw new Exception(msg);

		}
		


		return destFileStr;
        }
        finally
        {
            if (con != null)
            returnAppsDatabaseConnection(context,con);
        }
    		 
 	}
 	
 	/**
 	 * Accepts only a bare file name. Any '/' or '\\', or any name that File.getName would shorten,
 	 * throws an exception carrying the translated TRACE_NOT_FOUND message. For example, pid 12
 	 * gives forms_12.trc and passes, while pid ../12 gives forms_../12.trc and fails.
 	 */
 	private static void checkTraceFileName(BajaContext context, String fileName) throws Exception
 	{
 		if (fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0
 				|| !fileName.equals(new File(fileName).getName()))
 		{
 			throw new Exception(getTranslatedMessage(context,"TRACE_NOT_FOUND",new Object[]{fileName}));
 		}
 	}

 	/**
 	 * Deletes entries of outDir whose names start with forms_ and whose last modification is more
 	 * than 86,400,000 ms (1000*60*60*24, one day) before now. A directory that does not exist is
 	 * left alone. The log line follows each delete call.
 	 */
 	static void deleteOldFormsFiles(File outDir) throws Exception
 	{
 		if (outDir.exists())
		{
		 String dirFiles[]= outDir.list();
		 for (int i=0;i<dirFiles.length;i++)
		 {
		 	if (dirFiles[i].startsWith("forms_"))
		 	{
		 		
		 		String outdirPath = outDir.getAbsolutePath();
    	    	if(!outdirPath.endsWith(FileUtil.getFilePathSeperator()))
    	    	{
    	       			outdirPath+=FileUtil.getFilePathSeperator();
    	    	}

		 		File f = new File(outdirPath+dirFiles[i]);
		 		
		 		// The current time is taken per file, so each age test compares that file's
		 		// lastModified with the moment of its own check.
		 		Date myDate = Calendar.getInstance().getTime();
		 		
		 		if((myDate.getTime() - f.lastModified()) > (1000*60*60*24))
		 		{
		 			f.delete();
		 			Logger.println(dirFiles[i]+" is deleted", 0);
		 		}
		 		
		 	
		 	}	
		 }
		 
		} 		
		
	} 	
	
		
        /**
         * Builds the local trace directory from the servlet's real path: the path is cut just
         * after its first /oam segment and nonUix/launchMode/restricted is appended. With
         * separator / and real path /a/oam/html, indexOf("/oam/") is 2, the cut at 6 keeps /a/oam,
         * and the result is /a/oam/nonUix/launchMode/restricted. The File object is only
         * constructed, not created on disk.
         */
        static File getFormsTraceDestDir(BajaContext context,Page page) throws Exception
		{
			
			String docroot = BajaUtil.getRealPath(context);

			
			String oam_root = docroot.substring(0,
						  docroot.indexOf(FileUtil.getFilePathSeperator()+"oam"+FileUtil.getFilePathSeperator())+4);

			
			String subDir1 ="nonUix";
			
			String subDir2 = "launchMode";

			String subDir3="restricted";
			
			String fs = FileUtil.getFilePathSeperator();

			String outDirStr = oam_root+fs+subDir1+fs+subDir2+fs+subDir3;
			
			File outDir = null;

			outDir = new File(outDirStr);

			return outDir;		
		
		
		}
		
				
        /**
         * Runs the Xlate translator in-process with WriteOutHTML output on the local .trc file and
         * returns the HTML path next to it. The new name drops the last three characters and
         * appends html, so forms_12.trc becomes forms_12.html.
         */
        static String translateTraceToHTML(BajaContext context,Page page,String traceFile)
 					throws java.io.IOException, Exception
 		{
 			
    		String  traceFileHtml = traceFile.substring(0,traceFile.length()-3) + "html";
            String[] args = { "datafile=" + traceFile,
            				  "outputfile=" +traceFileHtml,
                            "outputclass=WriteOutHTML"};


            Xlate.main( args );            
		   
		   
		   return traceFileHtml;
		
		} 



    /**
     * Adds the HTML trace for the page's pid to the support cart and shows a success message that
     * links back to this page. An existing local HTML file is reused; otherwise it is first copied
     * and translated, the same two steps downloadTraceHTML runs.
     */
    public static EventResult saveTraceToCart(BajaContext context, Page page, PageEvent event)throws Throwable	
    {

		Logger.println(FrmSessionHandler.oamLogCntx(clNm,"saveTraceToCart",context),"In",0);

        EventResult returned = doDisableEvent(context, page, event, CF_VIEW_DIAG);
        if (returned != null)
          return returned;

        EventResult to_return = null;	
		
   		try
        {

        	String targetAppsName= PageUtil.getDecodedProperty(context, page, "target");
	        String host = page.getProperty(HOST);
    	    String processID = page.getProperty(PID);
        	
        	String traceHtmlFileName = "forms_"+processID+".html";
        	// The name is checked here as well because it forms the local path and the cart entry
        	// directly, before copyTraceFile runs its own check.
        	checkTraceFileName(context, traceHtmlFileName);
        	
        	File traceDir = getFormsTraceDestDir(context,page);
        	
        	String traceDirName = traceDir.getAbsolutePath();
    	    if(!traceDirName.endsWith(FileUtil.getFilePathSeperator()))
    	    {
    	        traceDirName +=FileUtil.getFilePathSeperator();
    	    }
    	     
    		String traceFullName = traceDirName+traceHtmlFileName;
    		
    		Logger.println("full name:"+traceFullName, 0);
    		// Only existence is tested, not age, so an HTML file from an earlier request is reused
    		// until deleteOldFormsFiles removes it after a day.
    		if (!htmlTraceExist(traceFullName))
    		{
    		
	    		String traceFile = copyTraceFile(context,page);
			    Logger.println("saveTraceToCart after transfer file from 10.1.2 oracle home.tracefile=="+traceFile, 0);
	        	
	        	String traceFileHTML= translateTraceToHTML(context,page,traceFile);
	        	Logger.println("saveTraceToCart   after translate to html,traceFileHTML="+traceFileHTML, 0);
    		}
    		
            ResourceBundle b = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", context.getLocaleContext().getLocale()); 
            String m =b.getString("SAVE_TRACE_CART_SUCCESS");
    		
    		
            // traceFullName is the same path translateTraceToHTML writes, since both are built
            // from getFormsTraceDestDir and forms_<pid>.
            OAMSupportUtil.addInfoFileToSupportFile(context,page,new HTMLCartFile(traceHtmlFileName,"trace file in HTML",targetAppsName,traceFullName,null));
    		
            // The destination is rebuilt from this page's name and all its current properties, so
            // the message page leads back to the same view.
            String destUrl = PageUtil.getDestination(context,page.getName(),new ArrayMap(page.getProperties()),null);
            
            to_return = createMessagePage(context, m, destUrl);

        
    		}
			catch(Exception e)
		    {
		    	// Exceptions and other Throwables are both logged with a stack trace and turned
		    	// into an error page, so this handler returns a page instead of throwing.
		    	Logger.print_stack_trace(e);
		    	Logger.println(e,3);
	            to_return = createErrorPage(context, e.getMessage());
		   	}
			catch(Throwable f)
			{
				Logger.print_stack_trace(f);
				Logger.println(f.getMessage(),3);
				to_return = createErrorPage(context, f.getMessage());
			}
  		return to_return;
    		 
 	}


    /**
     * Returns File.exists for fullName unchanged, so a directory of that name also counts as
     * present.
     */
    static boolean htmlTraceExist(String fullName) throws Exception
    {
    			File f = new File(fullName);
    			if (f.exists())
    			{
    				return true;
    			}
    			else
    			{
    				return false;
    			}
    		
    }
    
    
    
    
    /**
     * Opens the FRD log of one forms process. It maps the page's pid and host to a runtime id,
     * then redirects to the log viewer link for view id fnd_webfile.frd_log, labelled with the FRD
     * text plus the pid.
     */
    public static EventResult loadFRDLog(BajaContext context, Page page, PageEvent event)  throws Throwable {
        String methName = FrmSessionHandler.oamLogCntx(clNm, "loadRedirectPage:FRD LOG", context);
        Logger.println(methName, "In", 1);
        
		EventResult returned = doDisableEvent(context, page, event, CF_VIEW_DIAG);
        if (returned != null)
          return returned;
        
        Connection con = null;
        try {
            // Get connection
            String currAppsName = PageUtil.getDecodedProperty(context, page,
                    "target");
            String host = page.getProperty(HOST);
            String processID = page.getProperty(PID);            
            con = getAppsDatabaseConnection(context, currAppsName);
        	int rti_id = FrmSession.getRti_ID(con, processID, host);
        	
            // The connection is returned as soon as the id is known and con is cleared, so the
            // finally block returns it only when getRti_ID threw.
            returnAppsDatabaseConnection(context, con);
            con = null;
            
            String rti_id_str = String.valueOf(rti_id);
            
            
        	ResourceBundle b = ResourceBundle
			.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle",
				   context.getLocaleContext().getLocale());
        			

            return RedirectToDummyPage(LogHandler.getLinkForViewId(context, page,b.getString("FRD")+processID,"fnd_webfile.frd_log",rti_id_str,currAppsName));

        } catch (Exception e) {
            Logger.println(e, 1);
            return createErrorPage(context,e.getMessage());
        } finally {
            if (con != null)
                returnAppsDatabaseConnection(context, con);
            Logger.println(methName, "Out", 1);
        }

    }

    /**
     * Toggles diagnostics of one forms process. It reads the current mode for the process's
     * runtime id, picks the opposite mode and enqueues it to the active OAMGCS process on the same
     * host. Any exception becomes an error message page rather than an error page.
     */
    public static EventResult doDiagnostics(BajaContext context, Page page, PageEvent event) throws Throwable
    {
    	
		String Methnm = "doDiagnostics";
		
		if (DEBUG)
		{
      		Logger.println("In:" + clNm + "." + Methnm,0);
        }

                String diag_mode="OFF";
                String destUrl=null;
                String successMsg=null;
                int activeGCS_IP=-1;
        	    String targetAppsName = page.getProperty("target");
		    EventResult to_return = doDisableEvent(context, page, event, CF_DIAGNOSTICS);
		    if (to_return != null)
	        	  return to_return;
		    try
		    {
		      PageUtil.getDecodedPage(context, page);

              ResourceBundle b = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", context.getLocaleContext().getLocale());           
              
			  Connection con = getAppsDatabaseConnection(context, targetAppsName);
			  // Toggle form diagnostics
			  String host = page.getProperty(HOST);
                          String processID = page.getProperty(PID);

                          int rti_id = FrmSession.getRti_ID(con, processID, host);                         
                          FrmSession frm = new FrmSession();                        
                          
                          diag_mode = frm.getDiagnostics(con, rti_id);
                          String new_diag_mode="ON";

                          // Only an exact OFF turns diagnostics on. Any other current value,
                          // including ON and null, leads to OFF.
                          if ("OFF".equals(diag_mode))
                          { 
                            new_diag_mode = "ON";
                            successMsg = b.getString("DIAG_ON_SUCCESS");
                          }
                        else
                          { 
                            new_diag_mode = "OFF";
                            successMsg = b.getString("DIAG_OFF_SUCCESS");
                          }
                         activeGCS_IP = frm.getActiveConcurrentProcessID(con, "OAMGCS", host);
                         // A non-positive id means no active OAMGCS process on this host. Nothing
                         // is enqueued, and the message page shows DIAG_MSG_FAIL instead of the
                         // success text.
                         if (activeGCS_IP > 0)  
                         {
                          frm.enqueue_diagMsg(con, processID, new_diag_mode, activeGCS_IP,host);

                         }
                         else 
                         {
                           successMsg = b.getString("DIAG_MSG_FAIL");
                         }
			 returnAppsDatabaseConnection(context, con);
			 to_return = createMessagePage(context, successMsg, PageUtil.getDestination(context,page.getName(),new ArrayMap(page.getProperties()),null));					  	 
                    } 
				  catch(Exception e)
				  {
                    Logger.println(e, 1);
                	  ArrayList msgs = new ArrayList();
				      msgs.add(e.getMessage());
                	  to_return = createMessagePage(context, new OAMMessages("error", msgs));
	            
                  }
				
		    if (DEBUG)
				Logger.println("Out:" + clNm + "." + Methnm,0);                  
				
        return to_return;
	
    }
 
 
    /**
     * Navigates to the database session page using the key of the row selected in FrmSessionTable.
     */
    public static EventResult loadSessionDetail(BajaContext context, Page page, PageEvent event) throws Throwable
    {
		String Methnm = "loadSessionDetail";
		if (DEBUG)
			Logger.println("In:" + clNm + "." + Methnm,0);
			
               
		EventResult res = null;
		Page decodedPage = null;

                decodedPage = setNavRoute(context,page,DB_SESSION_PAGE_KEY, getSelectedRowKey(context,event,FRMSESSION_TABLE));
		res = new EventResult(decodedPage);
		

		if (DEBUG)
			Logger.println("Out:" + clNm + "." + Methnm,0);
			
		return res;
    }
    
    /**
     * Stores the quick-search choice, value and operator under keys ending in the target name and
     * re-renders the same page. The search itself runs later in getDataTable. Missing parameters
     * become choice 0, an empty value and operator 0.
     */
    public static EventResult doSearch(BajaContext context, Page page, PageEvent event)	throws Throwable
    {
     	String Methnm = "doSearch";     	
		if (DEBUG)
			Logger.println("In:" + clNm + "." + Methnm,0);

        String targetAppsName = page.getProperty("target");

		String search_choice = event.getParameter(SEARCH_CHOICE);
		String search_value = event.getParameter(SEARCH_VALUE);
        String search_operator = event.getParameter(SEARCH_OPERATOR);
        // getDataTable checks the event property and the FRM_SEARCH flag. The property selects the
        // filtered query, and the flag, consumed on the next render, moves paging back to the
        // first row.
        page.setProperty("event","doSearch");
        setSessionObject(context,"FRM_SEARCH","TRUE");
                
        if (search_choice == null )
                 { search_choice = "0";}

        if (search_value == null )
                 { search_value = "";}

        if (search_operator == null )
                 { search_operator = "0";}

         String saved_search_choice = SEARCH_CHOICE_KEY+targetAppsName;
         String saved_search_value = SEARCH_VALUE_KEY+targetAppsName; 
         String saved_search_operator =SEARCH_OPERATOR_KEY+targetAppsName;

         setSessionObject(context, saved_search_choice, search_choice);
         setSessionObject(context, saved_search_value, search_value);
         setSessionObject(context, saved_search_operator, search_operator);

		if (DEBUG)
			Logger.println("Out:" + clNm + "." + Methnm,0);
			
		return new EventResult(page);

    }
 
 
    /**
     * Applies a column sort to the cached FrmSessionList and moves paging back to row 0. If
     * CURRENT_BOBJ is not yet set, the slot name P_BOBJ.target is created. If the slot is empty, a
     * new list is stored there, so the sort is kept until getDataTable fills the list.
     */
    public static EventResult doSort(BajaContext context, Page page, PageEvent event)	throws Throwable
    {
     	
     	String Methnm = "doSort";
     	
     	if (DEBUG)
			Logger.println("In:" + clNm + "." + Methnm,0);
		
		if(event.getParameter("source").equals(FRMSESSION_TABLE))
		{
			// value carries the column position 0 to 11, which getSortAttrib maps to the same
			// number. Any other value gives -1.
			int column = Integer.parseInt(event.getParameter("value"));
			String state = event.getParameter("state");
			boolean sortOrder = reverseSortOrderB(state);

			
			int attrib = getSortAttrib(column);
			
                        String targetAppsName = page.getProperty("target");
                        
                        String current_bobj_name = (String)getSessionObject(context,CURRENT_BOBJ);
                        if (current_bobj_name == null)
                        {
                          current_bobj_name =P_BOBJ+"."+targetAppsName;
                             
			  setSessionObject(context, CURRENT_BOBJ, current_bobj_name);
                        }
                         

			FrmSessionList theList = (FrmSessionList)getSessionObject(context, current_bobj_name);
			
			if(theList == null)
			{
				theList = new FrmSessionList(targetAppsName);
				setSessionObject(context, current_bobj_name, theList);							
			}

	  		theList.setSort(attrib,sortOrder);	
 			setSessionObject(context, START_INDEX, String.valueOf(0));
                        
		}
		
		
		if (DEBUG)
			Logger.println("Out:" + clNm + "." + Methnm,0);
			
		return new EventResult(page);
		         
    }   


    /**
     * Records the start row sent by FrmSessionTable in START_INDEX and returns null instead of an
     * EventResult. getDataTable reads the value when the table is next rendered.
     */
    public static EventResult doGo(BajaContext context, Page page, PageEvent event)	throws Throwable
    {
		String Methnm = "doGo";
		if (DEBUG)
			Logger.println("In:" + clNm + "." + Methnm,0);
		
		if(event.getParameter("source").equals(FRMSESSION_TABLE))
		{
			 String goVal = event.getParameter("value");
			 setSessionObject(context, START_INDEX, goVal);
		}
			
		if (DEBUG)
			Logger.println("Out:" + clNm + "." + Methnm,0);

		return null;		         

    }  


    //=====================================================================
     // DATA ACCESS METHODS    
    //=====================================================================

 public  static DataObject getDataTable(RenderingContext context, String name, String type)
 {
   	 
   	 // Builds the data for the session table. It resolves the FrmSessionList for the target,
   	 // refetches its rows (filtered when a search applies), and wraps one block of them with
   	 // paging, sort state, header and update time. Any exception is caught and passed to
   	 // getTableDataMap, which then yields the error node instead of the table.
   	 String Methnm = "getTable";
	 if (DEBUG)
		Logger.println("In:" + clNm + "." + Methnm,0);
	
	 Exception exception = null;
		
         BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
         Page page = BajaRenderingContext.getPage(context);
         String header = null;
         String updateTime="";
	 String tableDest = null;
 	 DataObject currentTable = null;
         DataObject sortState = null;
         TableData tdata = null;

		  
		try
		{
	          String targetAppsName = page.getProperty("target");
                  String processID = page.getProperty("pid");
                  String temp_str;
                  FrmSessionList theList = null;

                 // set the current FrmList name       
                 String current_bobj_name ="";

                 // A target on the page names the list slot and is remembered in CURRENT_BOBJ.
                 // Without one, the slot from the last render is reused, so the table keeps
                 // showing the last target.
                 if ((targetAppsName != null) && (!(targetAppsName.equals(""))))
                   {
                    current_bobj_name =P_BOBJ+"."+targetAppsName;
                    setSessionObject(context, CURRENT_BOBJ, current_bobj_name);
                   } else { 
                           current_bobj_name = (String)getSessionObject(context,CURRENT_BOBJ);
                   }
                 
                 if (current_bobj_name == null) 
                 {
                  checkAppsName(targetAppsName, bajaContext);
                 }

              
	        theList = (FrmSessionList)getSessionObject(context, current_bobj_name);

			
			if(theList == null)
			{
                           // A new list needs its target name, recovered from the slot name by
                           // cutting P_BOBJ and the dot. For a slot named P_BOBJ value plus .PROD,
                           // this gives PROD.
                           temp_str  = P_BOBJ+".";
                           int loc_start =temp_str.length();

                           targetAppsName = current_bobj_name.substring(loc_start);

				theList = new FrmSessionList(targetAppsName);
				setSessionObject(context, current_bobj_name, theList);							
			}
			
			
			//the table header
			header = getTableHeader(theList.getAppsName(),processID,bajaContext);
		
		
			/*Build table destination*/
			Hashtable hash = new Hashtable();
			hash.put("target", theList.getAppsName());
			tableDest = PageUtil.getDestination(bajaContext,FORMS_PAGE,hash,null);
			
			
			// START_INDEX is read before the query and read again after it, because the search
			// path may reset it to 0.
			int start = getSTART_INDEX(START_INDEX, bajaContext);
	
                        String search_choice_key = SEARCH_CHOICE_KEY+targetAppsName;
                        String search_value_key = SEARCH_VALUE_KEY+targetAppsName;
                        String search_operator_key = SEARCH_OPERATOR_KEY+targetAppsName;
                        
                        String search_choice = (String)getSessionObject(context,search_choice_key);
                        String search_value = (String)getSessionObject(context,search_value_key);
                        String search_operator = (String)getSessionObject(context,search_operator_key);
                       
                        
                    // FRM_SEARCH is removed here, so only the first render after doSearch treats
                    // the search as new and resets paging.
                    Object from_search = getSessionObject(context,"FRM_SEARCH");
                    boolean bfrom_search = false;

                    if (from_search != null)
                       {bfrom_search = true; removeSessionObject(context,"FRM_SEARCH");}
                    

	            DataObject[] arr=null;
                   // The filtered query runs when the page carries an event property and a saved
                   // choice exists for this target. Otherwise the saved search for this target is
                   // reset to choice 0, an empty value and operator 0, and the unfiltered list is
                   // loaded.
                   if ((page.getProperty("event") != null) && (search_choice != null))
		     arr =getTableRows(theList, bfrom_search, processID,start,Integer.parseInt(search_choice),search_value, search_operator,context);
                   else
                   {   
                     
                     setSessionObject(context, search_choice_key, "0");
                     setSessionObject(context, search_value_key, "");
                     setSessionObject(context, search_operator_key, "0");
		     arr =getTableRows(theList, processID,start,context);
                   }
			
			start = getSTART_INDEX(START_INDEX, bajaContext);
			// TableData receives the rows of the current block, the start row and the total size
			// of the list from the latest fetch.
			tdata = new TableData(arr, start,theList.size());
			tdata.setBlockSize(getBlockSize(context));
			currentTable = tdata;
                        updateTime = theList.getUpdateTime();
                        // The list's sort attribute is mapped back to a column position, which
                        // marks the sorted column among the MAP_COUNT columns.
                        sortState = getSortStates(getSortColumn(theList.getSortAttrib()),JavaUtil.sortOrder(theList.getSortOrder()),MAP_COUNT);
                       
		        
		}
	    catch(Exception e)
    	{
    		Logger.println(e,1);
    		exception = e;
    	}
		
	
		if (DEBUG)
			Logger.println("Out:" + clNm + "." + Methnm,0);
		
		return getTableDataMap(exception, header, updateTime, tableDest,currentTable,sortState);		
	
 }	

    /**
     * Packs the table page data. Header and update time are always set. On an exception the node
     * is errNode with the exception's toString as errMsg; otherwise the node is okNode with the
     * table destination, rows and sort state.
     */
    public static DictionaryData getTableDataMap(Exception e, String header, String updateTime, String dest,
			DataObject currentTable, DataObject sortState)	throws NullPointerException
	{
		ArrayMap map = new ArrayMap(4, 4);
                map.put("header", header);
                map.put(UPDATE_TIME,updateTime);
                if (e != null)
		{
			map.put("node", "errNode");
			map.put("errMsg", e.toString());	
		}
		else
		{
			map.put("node", "okNode");	
			map.put("tableDest",dest);
			map.put("currentTable",currentTable);
			map.put("sortState",sortState);
		}



		return new DictionaryData(map);
	}


   //=====================================================================
   // INTERNAL HELPER METHODS
   //=====================================================================	
	
 private static DataObject[] getTableRows(FrmSessionList theList, String processID, int startIndex,
		RenderingContext context)throws Exception
	{


		// Stamps the update time in the user's time zone, calls retrieveList on each call, and
		// returns the mapped rows of one block. A start beyond the list size falls back to 0, so
		// with 30 rows a start of 50 shows the first block. A start equal to the size is not
		// reset.
		BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);

        theList.setUpdateTime(geCurrentDateTimeStringInUserTZ(bajaContext,page));
                Connection con = getAppsDatabaseConnection(context,theList.getAppsName());
		theList.retrieveList(con,processID);
		returnAppsDatabaseConnection(context,con);
		
			
		if(startIndex > theList.size())
			startIndex = 0;
			
		List list = theList.getList(startIndex, getBlockSize(context));

		return getMappedList(theList.getAppsName(),processID,list,context,page );
	}	

  
 private static DataObject[] getTableRows(FrmSessionList theList, boolean isNew, String processID, int startIndex, int choice, String value, String operator,
		RenderingContext context)throws Exception
	{


		// Search variant. A null value falls back to the unfiltered query. Otherwise retrieveList
		// gets the choice, value and operator. When isNew is set, both the local start row and the
		// START_INDEX session value become 0, so a new search opens on its first block.
		DataObject[] rows = null;

		BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
		Page page = BajaRenderingContext.getPage(context);

        if (value == null) 
        {rows=getTableRows(theList,processID,startIndex, context); return rows;}

        theList.setUpdateTime(geCurrentDateTimeStringInUserTZ(bajaContext,page));
        Connection con = getAppsDatabaseConnection(context,theList.getAppsName());
		theList.retrieveList(con,processID, choice, value, operator);
		returnAppsDatabaseConnection(context,con);

                 if (isNew)
                 {
                  startIndex = 0;
                  setSessionObject(context, START_INDEX, String.valueOf(0));
                 }
			

			
		if(startIndex > theList.size())
			startIndex = 0;
			
		List list = theList.getList(startIndex, getBlockSize(context));

		return getMappedList(theList.getAppsName(),processID,list,context, page);
	}


    public  static DataObject getJSFunctions(RenderingContext context, String sessionParamName, String sessionParamType)
	{
         BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
         Page page = BajaRenderingContext.getPage(context);
         String appName = page.getProperty("target");  
         String destinationPage = "oam/common/redirectPage";
         String destUrl = PageUtil.getDestination(bajaContext, destinationPage, new ArrayMap(page.getProperties()),null);

         // Provides view_trace, a javascript: URL that calls view_trace with the redirect page
         // destination built from all current page properties.
         String start_trace="javascript:view_trace('"+destUrl+"')";          
         DictionaryData data = new DictionaryData();
         data.put("view_trace", start_trace);
         return data;

	}	

    /**
     * Returns the saved quick-search fields for the page's target under choice_condition,
     * value_condition and operator_condition. An empty value and operator 0 are used when none are
     * saved.
     */
    public  static DataObject getSearchCondition(RenderingContext context, String sessionParamName, String sessionParamType)
	{
         String saved_search_choice =null;
         String saved_search_value = null;
         String saved_search_operator = null;
       	 int search_choice=0;
         DictionaryData dics = null;  
       

       ArrayMap map = new ArrayMap(5,5);

       Page page = BajaRenderingContext.getPage(context);
         String targetAppsName = page.getProperty("target");
      
     saved_search_choice = SEARCH_CHOICE_KEY+targetAppsName;
     saved_search_value = SEARCH_VALUE_KEY+targetAppsName; 
     saved_search_operator =SEARCH_OPERATOR_KEY+targetAppsName;

     saved_search_choice = (String)getSessionObject(context,saved_search_choice);
     saved_search_value = (String)getSessionObject(context,saved_search_value);
     saved_search_operator = (String)getSessionObject(context,saved_search_operator);

     if (saved_search_choice != null)
         { search_choice = Integer.parseInt(saved_search_choice);}

        if (saved_search_value == null )
                 { saved_search_value = "";}

        if (saved_search_operator == null )
                 { saved_search_operator = "0";}

     map.put(CHOICE_CONDITION, saved_search_choice);
     map.put(VALUE_CONDITION, saved_search_value);
     map.put(OPERATOR_CONDITION, saved_search_operator);
         
     dics = new DictionaryData(map);
     return dics;

	}	

     /**
      * Builds the detail panel for the forms process named by the pid page property. pidMsg tells
      * which case applied: noMsg without a pid, noRTIID_Msg when no runtime id is found, noPID_Msg
      * when the id exists but the pid does not, and forPID when details were loaded.
      */
     public  static DataObject getSessionParams(RenderingContext context, String sessionParamName, String sessionParamType) throws Exception
	{
         ArrayMap map = new ArrayMap(5,5);       

         Page page = BajaRenderingContext.getPage(context);
         String targetAppsName = page.getProperty("target");
         ResourceBundle b = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", context.getLocaleContext().getLocale());           

         String host = page.getProperty(HOST);
         // Lookups use the short host name in upper case, so app01.dom becomes APP01. A name with
         // no dot, or one starting with a dot, is kept as given.
         if (host.indexOf('.') > 0) host = host.substring(0,(host.indexOf('.'))).toUpperCase();
         String processID = page.getProperty(PID);
         String processID_tmp = page.getProperty(PID);
         
         String processID_msg="noMsg";
         String processID_render="true";
         String frd_tip_render="false";
		 String frd_tip_gcs_render="false";

         if (processID != null)
         {

            Connection con = getAppsDatabaseConnection(context,targetAppsName);

            int rti_id = FrmSession.getRti_ID(con, processID, host);
            processID_msg = "forPID";
            processID_render="false";
            if (rti_id > 0) 
             { 
	        if (!(FrmSession.pidExist(con, processID, host)))
                 {processID_msg = "noPID_Msg";}
               else 
                 {
                  FormRuntimeProc pdata = new FormRuntimeProc();
                  pdata.retrieveData(con, rti_id);
                  String ip = pdata.getClient_IP();
                  pdata.getPort();
                  String cpu_usage=pdata.getCpu_usage();
                  String cpu_prompt = b.getString("CPU_USAGE");
                  String mem_usage="" + pdata.getMem_usage();
                  String diag_mode=pdata.getDiagnostics();
                  String log_file = pdata.getLog_file();
                  String diag_mode_label = b.getString("B_DIAG_ON");
                  String cpu_n_a = b.getString("NOT_AVAILABLE");   
                  if (ip==null) ip=cpu_n_a;
                  if (host==null) host = " ";
                  if ((cpu_usage==null))
                  {cpu_usage = cpu_n_a;}
                  else 
                  {if (cpu_usage.indexOf(":") > -1)
                   {cpu_usage = cpu_usage+" hh:mm:ss"; cpu_prompt = b.getString("CPU_TIME");}}
                  if (mem_usage ==null) 
                   {mem_usage = cpu_n_a;}
                  else
                   { mem_usage=mem_usage+" Kb";}   
                  if (log_file==null) log_file = cpu_n_a;
                    
                  // The button label offers the opposite action. Mode OFF shows B_DIAG_ON, ON
                  // shows B_DIAG_OFF, and any other mode is reported as OFF with the B_DIAG_ON
                  // label.
                  if ("OFF".equals(diag_mode))
                     diag_mode_label = b.getString("B_DIAG_ON");
                   else 
                     if ("ON".equals(diag_mode))
                     {diag_mode_label = b.getString("B_DIAG_OFF");}
                    else 
                     {  diag_mode="OFF";} 
                    
		   String b_disabled = "false";
		   FrmSession frm = new FrmSession();
                   int activeGCS_IP = frm.getActiveConcurrentProcessID(con, "OAMGCS", host);
                   boolean tipCond = true;
       		   // The diagnostics button is disabled when the pid contains a colon or when
       		   // getActiveConcurrentProcessID returns a negative id. Only the negative id also
       		   // turns on the frd_tip_gcs hint.
       		   if (processID_tmp.indexOf(":") > 0) tipCond = false;                   
                   if (activeGCS_IP < 0) { b_disabled = "true"; frd_tip_gcs_render="true";}
				   if (!tipCond) { b_disabled="true";}
                   map.put("ip", ip);
                   map.put("host", host);
                   map.put("cpu", cpu_usage);
                   map.put("cpu_prompt", cpu_prompt);
                   map.put("mem", mem_usage);
                   map.put("diag", diag_mode);
                   map.put("log", log_file);
                   map.put("b_text", diag_mode_label);
		   map.put("b_disabled", b_disabled);

                 }
             } 
            else {processID_msg = "noRTIID_Msg";}

            returnAppsDatabaseConnection(context,con);

         }
        
            // These four keys are set in each case, while the process details above are present
            // only when the pid was found.
            map.put("pidMsg", processID_msg);
            map.put("pid_render",processID_render);
            map.put("frd_tip_render",frd_tip_render);
			map.put("frd_tip_gcs_render",frd_tip_gcs_render);                 

		return new DictionaryData(map);
	}
  
  /**
   * Builds the table title from the FORMS_SESSIONS_FOR text, or from the FORMS_SESSIONS_FOR_PID
   * text plus the pid and a colon when a pid is set, followed by the target name. The text becomes
   * the MessageFormat pattern with {0} appended, so any quotes or braces in it are read as pattern
   * syntax.
   */
  private static String getTableHeader(String appsName, String processID, BajaContext context)
	{
      ResourceBundle b = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ActivityResourceBundle", context.getLocaleContext().getLocale());           

      String header = "";

      if ((processID == null) || ("".equals(processID)))
        {
        header = b.getString(FORMS_SESSIONS_FOR);
        } 
      else 
        {
          header = b.getString("FORMS_SESSIONS_FOR_PID")+processID+": ";  
         }


      		String pattern = header+"{0}";


  			Object[] objs = { appsName };


  				MessageFormat fmt = new MessageFormat(pattern);
                return fmt.format(objs);
	}   

   /**
    * Maps a list sort attribute to its table column position. The mapping is one to one for 0 to
    * 11, and any other attribute gives -1.
    */
   private static int getSortColumn(int attrib)
	{
		int column = -1; 
		switch(attrib)
		{
			case 0:
			column = D_FORM;
			break;
			case 1:
			column = D_AUDSID;
			break;
			case 2:
			column = D_PID;
			break;
                        case 3:
			column = D_USERNAME;
			break;
			case 4:
			column = D_RESP;
			break;
			case 5:
			column = D_APP;
		        break;
			case 6:
			column = D_LRS;
			break;
			case 7:
			column = D_PRS;
			break;
			case 8:
			column = D_CPU;
			break;
			case 9:
			column = D_PGA;
			break;
			case 10:
			column = D_UGA;
			break; 
			case 11:
			column = D_DURATION;
			break;

		}

		return column;
	}

 
 /**
  * Inverse of getSortColumn for the D_ column positions. An unknown column gives -1.
  */
 private static int getSortAttrib(int column)
	{
		int attrib = -1; 
		switch(column)
		{
			case D_FORM:
			attrib = 0;
			break;
			case D_AUDSID:
			attrib = 1;
			break;
			case D_PID:
			attrib = 2;
			break;
                        case D_USERNAME:
                        attrib = 3;
                        break;
			case D_RESP:
			attrib = 4;
			break;
			case D_APP:
			attrib = 5;
		        break;
			case D_LRS:
			attrib = 6;
			break;
			case D_PRS:
			attrib = 7;
			break;
			case D_CPU:
			attrib = 8;
			break;
			case D_PGA:
			attrib = 9;
			break;
			case D_UGA:
			attrib = 10;
			break; 
			case D_DURATION:
			attrib = 11;
			break;

		}

		return attrib;
	}
 
 /**
  * Turns each FrmSession of the block into a row dictionary of display strings plus link URLs. The
  * row key is built from aud_map, which also feeds the database session link and holds the target,
  * audsid, form name, user and responsibility.
  */
 private static DataObject[] getMappedList(String appName, String processID,  List list, RenderingContext context, Page page )
	{
   	String Methnm = "getMappedList";
	BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
	if (DEBUG)
		Logger.println("In:" + clNm + "." + Methnm,0);
	 

		int size = list.size();
		DataObject [] obs = new DataObject[size];

		for(int i = 0; i < size; i++)
		{
			FrmSession frm = (FrmSession)list.get(i);
			
			ArrayMap map = new ArrayMap(MAP_COUNT);
				

			//--------set the table column values
			map.put(FORM, frm.getForm());
                        map.put(AUDSID, String.valueOf(frm.getAudsid()));                       
                        ArrayMap aud_map = new ArrayMap(6);                          
                        aud_map.put("target", appName);
                        aud_map.put(AUDSID,String.valueOf(frm.getAudsid()));
                        aud_map.put(CTXT_NAME,"Form Name");
                        aud_map.put(CTXT_VALUE,frm.getForm());
                        aud_map.put(USERNAME, frm.getUserName());
                        aud_map.put(RESP, frm.getResponsibility());

                        String aud_URL = getNavLinkURL(bajaContext, page, DB_SESSION_PAGE_KEY, aud_map );
			if(aud_URL != null)
				map.put(AUDSID_URL, aud_URL);

        		map.put("key", toStringForRowKey(bajaContext,aud_map));

                        // The PID column, with its link to the per-process forms page, is shown
                        // only when the page has no pid. A view already narrowed to one pid hides
                        // it by setting pid_render to false.
                        if (processID == null)
                        {       
                                
			  map.put(PID,String.valueOf(frm.getRti_PID()));
                          ArrayMap pid_map = new ArrayMap(6);                          
                          pid_map.put("target", appName);
                          pid_map.put(PID,String.valueOf(frm.getRti_PID()));
                          String pid_host = frm.getMachine();
                          String temp_pmap = frm.getRti_PID();
                          // When the runtime PID contains a colon, the link uses the session's
                          // terminal as host instead of its machine.
                          if (temp_pmap.indexOf(":") > 0) pid_host = frm.getTerminal();
                          pid_map.put(HOST,pid_host);

                          String pid_URL = getNavLinkURL(bajaContext, page, FRMSESSION_PAGE_KEY, pid_map );
                          if(pid_URL != null)
                             map.put(PID_URL, pid_URL);
 
                          map.put(PID_RENDER, "true");   

			} else
			{ map.put(PID_RENDER, "false");}

                        map.put(USERNAME, frm.getUserName());
                        ArrayMap user_map = new ArrayMap(2);                          
                        user_map.put("target", appName);
                        user_map.put("user", frm.getUserName());

                        String user_URL = getNavLinkURL(bajaContext, page, USER_DETAILS_PAGE_KEY, user_map );
			if(user_URL != null)
				map.put("user_url", user_URL);

                        map.put(RESP, frm.getResponsibility());
			map.put(APP, frm.getApplication());
			map.put(LRS, String.valueOf(frm.getSession_LRs()));
			map.put(PRS, String.valueOf(frm.getSession_PRs()));
			map.put(CPU, String.valueOf(frm.getCPU()));
			map.put(PGA, String.valueOf(frm.getPGA()));
			map.put(UGA, String.valueOf(frm.getUGA()));
			map.put(DURATION, frm.getDuration());
		         //--------set selection value
			map.put("select", getShortDescRowSelection(bajaContext, (i+1)));
			obs[i] = new DictionaryData(map);
		}


		
		if (DEBUG)
			Logger.println("Out:" + clNm + "." + Methnm,0);
			
		return obs;
	}

     /**
 			 * get the data block size, default is 25.
 			 */
 	private static int getBlockSize(RenderingContext context)
 	{
 	
 		// Looks first in the session, then in the OAM_LARGE_RECORD_DISPLAY_SIZE profile option,
 		// and caches the outcome in the session. A non-positive or unreadable profile value caches
 		// and returns 25, so profile 0 gives 25 and profile 50 gives 50.
 		int defaultBlockSize =25;
 		
 		//retrive it form the session
 		String blockSizeStr = (String)getSessionObject(context, "OAM_LARGE_RECORD_DISPLAY_SIZE");
 		
 		if (!JavaUtil.isNullOrEmpty(blockSizeStr))
 		{
 			// A cached value is parsed and returned without reading the profile again.
 			return Integer.parseInt(blockSizeStr);
 		}
 		
 		String optVal =null;
 		
 		
 		try
 		{
 			//read the value from the DB
 			int len=0;
 			 String profInternalName = "OAM_LARGE_RECORD_DISPLAY_SIZE";
 			
 			optVal=CpDbQuery.getProfileOptionValue(getAppsDatabaseConnection(context),profInternalName);
 			
 			
 			len = Integer.parseInt(optVal);
 			
 			//if vale > 0, then save it session, and return it
 			if (len >0)
 			{
 			  setSessionObject(context, "OAM_LARGE_RECORD_DISPLAY_SIZE",optVal);
 			  return len;
 			}
 			else
 			{
 				//set it session as defaultBlockSize
 				setSessionObject(context, "OAM_LARGE_RECORD_DISPLAY_SIZE",String.valueOf(defaultBlockSize));
 				return defaultBlockSize;
 				
 			}
 			
 		}
 		catch(Exception e)
 		{
 			//set it session as defaultBlockSize
 				setSessionObject(context, "OAM_LARGE_RECORD_DISPLAY_SIZE",String.valueOf(defaultBlockSize));
 				return defaultBlockSize;
 			
 			
 		}
 	
 	}
   public static DataObject getFunctionsCustomization(RenderingContext context, String name, String type)
  {
   // Passes this handler's two custom function keys, CF_DIAGNOSTICS and CF_VIEW_DIAG, to the
   // shared OAMHandler implementation.
   return OAMHandler.getFunctionsCustomization(context, name, type, sCustomFunction);
  }

}
