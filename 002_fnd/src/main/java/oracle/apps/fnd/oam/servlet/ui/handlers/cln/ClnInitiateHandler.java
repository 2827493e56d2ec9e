/*
 * Drives an initiate-cloning page through static handlers and data providers. Event handlers react
 * to going to a task, going to a task's details, apply, cancel and add notes. Data providers build
 * the header text, the button layout and two task tables, one for source tasks and one for target
 * tasks. State is shared through a per-page container and a cached OAMClnActivity business object
 * fetched with getClnActivityBObj. Navigation handlers call maintainFormState before leaving so
 * edited values survive, while apply and cancel wipe that state through cleanUpInternal. Each task
 * row carries a submitForm script that posts a gototask or gototaskdetails event with the task ID,
 * which the two navigation handlers read back.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bobj.cln.OAMClnActivity;
import oracle.apps.fnd.oam.sdk.clninfra.ClnActivity;
import oracle.apps.fnd.oam.sdk.clninfra.ClnTask;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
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

/**
 * Every member is static and holds no instance state; the unqualified helpers it calls, such as
 * setNavRoute, getContainer and getTranslatedLabel, are reached through ClnBaseHandler.
 */
public class ClnInitiateHandler extends ClnBaseHandler
{
    public static final String RCS_ID = 
        "$Header: ClnInitiateHandler.java 120.1 2005/12/14 00:47:52 jdoe noship $";
    /**
     * Gates the entry and exit tracing in doAddNotes, getHeaderData and getMappedList; while it is
     * false, only the unconditional Logger calls produce output.
     */
    private static boolean DEBUG = false;
    public static final String clNm =
        "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnInitiateHandler";

    // PAGE NAMES
    public static final String pgNm = "oam.cln.clnini";
    
    // PAGE RELATED PROPERTY
    private static String START_INDEX = pgNm+".START_INDEX";
       
    /**
     * Built, like the other page keys, by prefixing the page name so keys from different pages
     * cannot collide in shared storage.
     */
    public static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";
    
    // CONTAINER KEYS
    private static final String P_BOBJ = pgNm + ".BOBJ";
            
    /**
     * getUixTableName picks one of these two names; the chosen name is also the key for the
     * table's start index in the container and is returned to the renderer as tblName.
     */
    private static final String UIX_TABLE_SRC = "TBL_SRC";
    private static final String UIX_TABLE_TGT = "TBL_TGT";
    
    private static int BLOCK_SIZE = 25;
    
    /**
     * Used as the initial size of each row's ArrayMap in getMappedList, although a row can hold
     * more keys than this.
     */
    private static int MAP_COUNT = 7;
    
    // DATA TABLE KEYS FOR TASKS
    public static final String KEY_TASK_NAME      = "t_name";
    /**
     * Keys of each row map built by getMappedList; KEY_TASK_ID is also the parameter name that the
     * generated submitForm scripts post and that doGotoTask and doGotoTaskDetails read back.
     */
    public static final String KEY_TASK_ID        = "t_id";
    public static final String KEY_REQUIRED       = "t_req";
    public static final String KEY_LAST_UPDATED   = "t_lud";     
    public static final String KEY_GOTO_TASK_IMG  = "t_img";     
    public static final String KEY_DETAILS_IMG    = "t_det_img";
    public static final String KEY_GOTO_TASK_DEST = "t_dest";    
    public static final String KEY_STATUS         = "t_st";      
    public static final String KEY_STATUS_DISP    = "t_st_disp";      
    public static final String KEY_TASK_DETAILS_DEST   = "t_task_det_dest";
    public static final String KEY_SHOW_TASK_DETAILS   = "t_show_task_det";
    

    /**
     * Passed as the extra argument to setNavRoute when doAddNotes moves to the notes page.
     */
    private static final String CF_INIT =   "CLN_CLONE_JOBS.INIT";


    // VIEW ACTION HANDLERS FOR INITIATE CLONING PAGE    
    
     
    public static EventResult doGotoTaskDetails(BajaContext bajaContext,
                                                Page        page,
                                                PageEvent   pageEvent) throws Throwable {
                                                      
        // Dumps the page and the event to the log before any navigation decision is made.
        Logger.println("CLN INIT: PRINTING",0);  
        print(page);
        print(pageEvent);                                                
    	
    	// PARAMETER FROM EVENT
    	String t_id = pageEvent.getParameter( KEY_TASK_ID );
    	
    	// A missing task ID becomes "" so that the equals checks below cannot throw; none of the
    	// branches then match.
    	if ( JavaUtil.isNullOrEmpty( t_id ) )
    	 {
    	     Logger.println("CLN INIT: Null Task Id",0);
    	     t_id = "";
    	 }		
    	        
    	/*
         * CONTAINER SETUP 
         * Maintain Form State as we switch from page to page   
         */
         maintainFormState(bajaContext, page, pageEvent);
	
    	// RETURN OLD PAGE PROPERTIES
    	ArrayMap destinationProps = new ArrayMap(page.getProperties());
    	
        /*
         * PAGE SETUP 
         */
    	// GET THE BOBJ FROM THE CONTAINER
    	OAMClnActivity clActBObj = getClnActivityBObj(bajaContext, page, true);
    	
    	// Stays "" unless the task ID is 1, 2 or 5.
    	String DSTN="";
    	
    	// Defaults to the key of the cached activity; task 1 replaces it with the page's "id"
    	// property.
    	String jobKey = clActBObj.getJobKey();
    	
    	// TARGET NEEDS TO BE SET
    	destinationProps.put( "target", page.getProperty("target"));
    	
    	// Task 1 opens the parameter details page, while tasks 2 and 5 both open the logs page
    	// with task_id set so that page can tell which task's logs to show.
    	if ( t_id.equals("1") )
    	{
    		DSTN = "CLN_PARAM_DETAILS";	
    		
    		//Get jobKey from page
    		jobKey = page.getProperty("id");    		
    	}	
    	else if ( t_id.equals("2") )
    	{
    		DSTN = "CLN_LOGS";	
    		
    		//Set task_id
    		destinationProps.put("task_id" ,t_id);
    	}	
    	else if ( t_id.equals("5") )
    	{
    		DSTN = "CLN_LOGS";
    		
    		//Set task_id
    		destinationProps.put("task_id" ,t_id);
    	}
    	
    	//Make sure we are not overwriting jobKey with null
    	if(!JavaUtil.isNullOrEmpty(jobKey))
    	{
    		// Guarded so that an empty job key never overwrites an "id" copied from the page
    		// properties; for example, if task 1 finds no "id" on the page, the copied value stays
    		// in place.
    		destinationProps.put( "id", jobKey);
    	}
    
        // Set up the navigation on the BAJA context
        Page redirectPage = setNavRoute( bajaContext, page, DSTN,
         					destinationProps);
    	
        // The result carries the page chosen by setNavRoute, so the framework renders that
        // destination next.
        return new EventResult(redirectPage);
    }                                                
    	 
    
    
    /**
     * Unlike doGotoTaskDetails, validates the page first and leaves it only when validation
     * reports no error.
     */
    public static EventResult doGotoTask(BajaContext bajaContext,
                                         Page        page,
                                         PageEvent   pageEvent) throws Throwable {
                                         
        Logger.println("CLN INIT: PRINTING",0);  
        print(page);
        print(pageEvent);                                         
    	
    	// PARAMETER FROM EVENT
    	String t_id = pageEvent.getParameter( KEY_TASK_ID );
    	
    	// Same empty-ID handling as in doGotoTaskDetails; an empty ID falls through to the final
    	// else and returns to the initiate page.
    	if ( JavaUtil.isNullOrEmpty( t_id ) )
    	 {
    	     Logger.println("CLN INIT: Null Task Id",0);
    	     t_id = "";
    	 }
    	 
    	 /*
         * Validate the page before leaving it
         */
        Page newPage = null;
     
     	// GET THE RESULT CODE KEY
     	String rCode = (String) ClnJobDetailsHandler.doValidate(bajaContext,page,pageEvent)
     			.getProperty("RESULT_CODE_KEY");
     	// The code comes back as the RESULT_CODE_KEY property of the page that
     	// ClnJobDetailsHandler.doValidate returns.
     	Logger.println("RESULT CODE===> "+rCode,0);
     	
     	// RC_VAL_ERROR or RC_ERROR keeps the user on the current page and skips maintainFormState,
     	// so nothing is saved or navigated; any other code, or none, proceeds.
     	if( !JavaUtil.isNullOrEmpty(rCode) && 
     	  (rCode.equals("RC_VAL_ERROR") || rCode.equals("RC_ERROR")))
     	{
     		//stay on this page
     		newPage = page;
     	    return new EventResult(newPage);
     	}
     	
     	
    	/*
         * CONTAINER SETUP 
         * Maintain Form State as we switch from page to page   
         */
        maintainFormState(bajaContext, page, pageEvent);
	
    	// RETURN OLD PAGE PROPERTIES
    	ArrayMap destinationProps = new ArrayMap(page.getProperties());
    	
    	// Maps task IDs to destinations: 1 opens the regular wizard, 2 through 7 open CLN_TASK_2
    	// through CLN_TASK_7, and anything else reloads CLN_INITIATE_CLONE.
    	String DSTN = "";
    	
    	if ( t_id.equals("1") )
    		DSTN = "CLN_REGULAR_WIZ";	
    	else if ( t_id.equals("2") )
    		DSTN = "CLN_TASK_2";
    	else if ( t_id.equals("3") )
    		DSTN = "CLN_TASK_3";
    	else if ( t_id.equals("4") )
    		DSTN = "CLN_TASK_4";
    	else if ( t_id.equals("5") )
    		DSTN = "CLN_TASK_5";
    	else if ( t_id.equals("6") )
    		DSTN = "CLN_TASK_6";
    	else if ( t_id.equals("7") )
    		DSTN = "CLN_TASK_7";
    	else
    		DSTN = "CLN_INITIATE_CLONE";

        // Set up the navigation on the BAJA context
        Page redirectPage = setNavRoute( bajaContext, page, DSTN,
         					destinationProps);
    	
        // All page properties were copied into destinationProps, so the destination receives the
        // same target and id.
        return new EventResult(redirectPage);
    
    }
    
      /**
	 *	Called as part of the Apply operation; validates the page
	 *  and then performs the database update.
	 *
	 */
     
     public static EventResult doApply(BajaContext bajaContext,
                                       Page        page,
                                       PageEvent   pageEvent)
  		throws Throwable {
  		
  		// Stays the error page result if validation or the save throws an Exception.
  		EventResult er = null;
        try
        {
	     	// GET THE RESULT CODE KEY
	     	String rCode = (String) ClnJobDetailsHandler.doValidate(bajaContext,page,pageEvent)
	     			.getProperty("RESULT_CODE_KEY");
	     	Logger.println("RESULT CODE===> "+rCode,0);
	     	
	     	// Same error-code test as in doGotoTask; on failure the page is redisplayed and no
	     	// database work is done.
	     	if( !JavaUtil.isNullOrEmpty(rCode) && 
	     	  (rCode.equals("RC_VAL_ERROR") || rCode.equals("RC_ERROR")))
	     	{
	     		//stay on this page
	     		er = new EventResult(page);
	     	}
	     	else
	     	{
	    		// Only reached after validation succeeds; this call opens the connection, saves
	    		// the activity and navigates away.
	    		er = doApply_internal(bajaContext,page,pageEvent);
	     	}
        }
        
        catch(Exception e)
        {
            // Any Exception from validation or saving turns into an error page carrying the
            // exception message instead of propagating.
            Logger.println(e,3);
            er = createErrorPage(bajaContext, e.getMessage());
        }

        return er;
    }
  		
  		
  	/**
  	 * Saves the cached activity in one transaction, releases the connection, clears all cached
  	 * state and redirects to the clone jobs page with a confirmation message.
  	 */
  	private static EventResult doApply_internal(BajaContext bajaContext,
                                       Page        page,
                                       PageEvent   pageEvent)
  		throws Throwable {
  		
  		EventResult er = null;
        Connection conn = null;
        
        // The outer try turns every failure into an error page, and its finally block returns the
        // connection if it is still held.
        try
        {
        	// GET THE TARGET KEY FOR THIS OPERATION
        	String targetKey = PageUtil.getDecodedPageProperty(bajaContext, page, "target");
        	/*
         * CONTAINER SETUP 
         * Maintain Form State as we switch from page to page   
         */
        maintainFormState(bajaContext, page, pageEvent);
	
        // The connection belongs to the environment named by the page's decoded target property.
        conn = getAppsDatabaseConnection(bajaContext,targetKey);
          
          // GET CLN ACTIVITY BOBJ
          OAMClnActivity clnActBObj = getClnActivityBObj(bajaContext,page, true);
          // Captured now because cleanUpInternal later clears the cached activity, while the
          // confirmation message still needs the name.
          String clnName = clnActBObj.getCloneName();

      	  // The inner try limits the transaction: commit on success, otherwise roll back and
      	  // rethrow.
      	  try
          {
          	// SET A FLAG FOR AUTOCOMMIT TO FALSE
            conn.setAutoCommit(false);
            
            // Autocommit is turned off first so the create or edit calls commit together or not at
            // all.
            String[] info = getAppsUserInfo(bajaContext,targetKey);
		    
		    // Stays -1 when no apps user info is available for the target; that value is then
		    // passed to create or edit.
		    int user_id = -1;
		    
		    if (info != null)
		    	user_id = CpDbQuery.queryUserID(conn, info[0]);
            
            // In edit mode the stored activity is loaded by job key and only name, description,
            // target, priority and owner are copied over from the cached object before saving.
            // Otherwise the cached object inserts itself.
            if ( isEdit(bajaContext, page) )
            {
             	ClnActivity clnAct = new ClnActivity();
             	clnAct.populateForEdit(conn,clnActBObj.getJobKey(), false);
             	clnAct.setCloneName(clnActBObj.getCloneName());
             	clnAct.setCloneDesc(clnActBObj.getCloneDesc());
             	clnAct.setTarget(clnActBObj.getTarget());
             	clnAct.setPriority(clnActBObj.getPriority());
             	clnAct.setOwner(clnActBObj.getOwner());
             	clnAct.edit(conn, user_id);
            }
            else
            	clnActBObj.create(conn, user_id);
            
            // COMMIT THE DB OPERATION
            conn.commit();
            
            // Logged only after the commit succeeds.
            Logger.println("Update Successful!",1);
            
          }          
          
          catch(Exception e)
          {
              // After logging, a rollback is attempted and a plain Exception holding only the
              // message is rethrown. If the rollback itself fails, the rollback's message is
              // thrown instead of the original one.
              Logger.println("Error while updating database",3);
              Logger.println(e,3);
              try
              {
                Logger.println("Attempting to roll back",3);
                conn.rollback();
                Logger.println("Rolled back",3);
              }
              catch(SQLException sqle)
              {
                Logger.println("Error While attempting Roll back.",3);
                Logger.println(sqle,3);
                throw new Exception(sqle.getMessage());
              }
              throw new Exception(e.getMessage());
          }          
          // The connection is released here and the reference is nulled so the finally block does
          // not return it a second time.
          returnAppsDatabaseConnection( bajaContext, conn);
          conn = null;
        
          // Runs only after a successful commit, so a failed save leaves the cached form data in
          // place.
          cleanUpInternal(bajaContext, page);
          
          // REDIRECT TO THE JOBLIST PAGE
          Page destPage = setNavRoute(bajaContext, page, "CLN_CLONE_JOBS", page.getProperties());
		
          // The translated text is used as a MessageFormat pattern whose argument 0 is the clone
          // name captured earlier.
          String msgKey = "CLN_INIT_CLONING_CHANGES_APPLIED" ;
          String translatedLabel = getTranslatedLabel(bajaContext, msgKey );
          
          Object[] args = new Object[1];
      
          args[0] = clnName;
          
          MessageFormat ml = new MessageFormat(translatedLabel);
 
          String confMsg = ml.format(args);
          
          ArrayMap pmap = new ArrayMap();
          
          // Puts a TRUE flag under the jobs handler's refresh key in the session so the jobs page
          // it redirects to can see that data changed.
          setSessionObject(bajaContext, 
        		  "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnCloneJobsHandlerSM_KEY_REFRESH", Boolean.TRUE);
          
          // The confirmation is set on the outgoing request, so it appears on the jobs page that
          // destPage leads to.
          setMessage( bajaContext , page, "confirmation", confMsg );
          
          er = new EventResult(destPage);           
        }
        
        catch(Exception e)
        {
            // Failures from the connection, navigation or the rethrown save errors end up here as
            // an error page.
            Logger.println(e,3);
            er = createErrorPage(bajaContext, e.getMessage());
        }
        catch(Throwable e)
        {
            // Non-Exception throwables are wrapped in an OAMException only so they are logged with
            // their cause; the user still gets an error page.
            OAMException oamEx = new OAMException(e.getMessage(), e);
            Logger.println(oamEx,3);
            er =  createErrorPage(bajaContext, e.getMessage());
        }
        finally
        {
            // The connection is non-null here only when a failure occurred before the normal
            // release, so it is never returned twice.
            if (conn != null)
            {
                try
                {
                    returnAppsDatabaseConnection( bajaContext, conn);
                }
                catch(Exception e)
                {
                    Logger.println(e,3);
                }
            }
        }
        return er;
	}
  		
    public static EventResult doCancel(BajaContext bajaContext,
                                       Page        page,
                                       PageEvent   pageEvent)
  		throws Throwable {
  		
		EventResult er = null;
	    try
	    {
	    	// Discards all cached form data and the activity object without saving anything.
	    	cleanUpInternal(bajaContext, page);    	
	    	ArrayMap props = new ArrayMap();
	    	// Only the target is carried to the jobs page, unlike doApply_internal, which forwards
	    	// all page properties.
	    	props.put("target", page.getProperty("target"));
	        Page destPage = setNavRoute( bajaContext, page, "CLN_CLONE_JOBS", props);	     
	        er = new EventResult(destPage);
	    }
	    catch(Exception e)
        {
            Logger.println(e,3);
            er = createErrorPage(bajaContext, e.getMessage());
        }
        catch(Throwable e)
        {
            OAMException oamEx = new OAMException(e.getMessage(), e);
            Logger.println(oamEx,3);
            er =  createErrorPage(bajaContext, e.getMessage());
        }    
	    return er;
	}
  		
    /**
	 *	Navigate to the Add Notes page
	 *
	 */
     
     public static EventResult doAddNotes(BajaContext bajaContext,
                                          Page        page,
                                          PageEvent   pageEvent)
  		throws Throwable {

        // Method name used only in the DEBUG entry and exit traces.
        String mN = "doAddNotes";
        
        if( DEBUG ) Logger.println("In:" + clNm + "." + mN, 0);
        
        EventResult er = null;
                
        try
        {
            Page decodedPage = PageUtil.getDecodedPage(bajaContext,page);
        	
            bajaContext.getLocaleContext().getLocale();
            
            decodedPage.getProperty("target");
            decodedPage.getProperty("id");
            
            // All current page properties are forwarded so the notes page receives the same target
            // and id.
            er = new EventResult(setNavRoute (  bajaContext, page, 
                                                "CLN_ADDNOTES",
                                                CF_INIT,
                                                page.getProperties()));            
        }
        
        catch(Exception e)         
        {
            // Any failure while building the route produces an error page instead of propagating.
            Logger.println(e,3);
            er = createErrorPage(bajaContext, e.getMessage());
        }
        
        if( DEBUG ) Logger.println("Out:" + clNm + "." + mN, 0);
        return er;
    }
  
    /**
     * Fetches the container before clearing the node and program caches and the cached activity,
     * then empties the container so no per-page state remains for the next visit.
     */
    private static void cleanUpInternal(BajaContext context, Page page) throws Exception
    {
        Hashtable container = getContainer(context, page);
        ClnNodesHandler.clearCachedObjects(context, page);
        ClnProgsHandler.clearCachedObjects(context, page);
        clearClnActivityBObj(context, page);
        container.clear();
    }
 
  	/**
  	 * Brackets the delegation with In and Out log lines; the actual form-state saving is done by
  	 * ClnJobDetailsHandler.maintainFormState.
  	 */
  	public static void maintainFormState(BajaContext context, 
                                       Page page, 
                                       PageEvent event) throws Throwable
     {
     	final String mN = "maintainFormState";
        
        Logger.println(oamLogCntx(clNm, mN, context), "In", 0);
    	Logger.println("IN MAINTAIN FORM STATE",0);
    	print(event);
    	ClnJobDetailsHandler.maintainFormState(context, page, event);
     	Logger.println(oamLogCntx(clNm, mN, context), "Out", 
                           0);
     }
  	
 	/**
 	 *  Returns the data map to the main form for rendering  
 	 */
 	
 	public static DataObject getHeaderData(RenderingContext rc,String name,String args)
    {  
        // Used only in the DEBUG entry trace.
        String mN = "getHeaderData";

        if( DEBUG ) Logger.systemOutPrintln("In:" + clNm + "." + mN);
 	  	
 	  	BajaContext context = BajaRenderingContext.getBajaContext(rc);
 	  	
 	  	Page page = BajaRenderingContext.getPage(rc);
 	  	
 	 	String targetKey = PageUtil.getDecodedPageProperty(context, page, "target");
 	 	
 	 	ArrayMap localMap = new ArrayMap(1);
 	 	
 		// The advanced header is the default; a CLONE_TYPE of "SC" switches to the simple header.
 		String key = "CLN_INITIATE_HEADER_ADVANCED";
 	 	
 	 	String jobKey = "";
 	 	
 	 	try
 	 	{
 	 		// A missing CLONE_TYPE property makes equals throw; the empty catch then keeps the
 	 		// advanced header key.
 	 		if( page.getProperty("CLONE_TYPE").equals("SC")) 
 	 			key = "CLN_EXPRESS_CLONING_HEADER_SIMPLE";
 	 	}
 	 	catch(Exception e )
 	 	{
 	 		// clear the exception
 	 	}
 	 	
 	 	// The translated text is later used as a MessageFormat pattern, with argument 0 set to the
 	 	// job key.
 	 	String msgKey = getTranslatedLabel(context, key );
 	 	
 	 	try
 	 	{
 	 	    // Get the jobKey from the bobj.
 	 	    jobKey = getBObj(context,page).getJobKey();
 	 	}
 	 	
 	 	catch(Exception e)
 	 	{
 	 		// If the activity cannot be fetched, jobKey stays "" and the header is still built.
 	 		Logger.println(e,3);
 	 	}
 	 	
 	 	Object[] args2 = new Object[1];
 	      
        args2[0] = jobKey;   
       
        MessageFormat ml2 = new MessageFormat(msgKey);
	           
	    // For example, a pattern containing {0} and a job key of 42 puts 42 in place of {0}; any
	    // other placeholders are left to MessageFormat.
	    String headerString = ml2.format(args2);
 		
 	  	// SET THE PAGE TITLE
 	 	localMap.put("header", headerString);

        // Exposes a single "header" entry to the renderer.
        DictionaryData dtm = new DictionaryData(localMap);
        
        return dtm;
 	}
 	
 	/**
 	 * The "S" location selects the first block of tasks and the source table name.
 	 */
 	public static DataObject getDataTableTasksSource(RenderingContext rc, String name, String key)
 	{
 		return getDataTableTasks(rc,name, key, "S");
 	}		
 	
 	/**
 	 * The "T" location selects the remaining tasks and the target table name.
 	 */
 	public static DataObject getDataTableTasksTarget(RenderingContext rc, String name, String key)
	{
		return getDataTableTasks(rc,name, key, "T");
	}
    
    /**
     * Exposes one "renderMsg" flag, which is true only when the page is in edit mode.
     */
    public static DataObject getButtonLayout(RenderingContext rc,String nm,String args)
    {     
        
 	  	BajaContext context = BajaRenderingContext.getBajaContext(rc);
 	  	
 	  	Page page = BajaRenderingContext.getPage(rc);
 	  	             
        page = PageUtil.getDecodedPage(context, page);
         
        ArrayMap localMap = new ArrayMap();
        
        localMap.put("renderMsg", 
                     isEdit(context, page) ? Boolean.TRUE : Boolean.FALSE);
                        
        DictionaryData dtm = new DictionaryData(localMap);
        
        return dtm;
    }                                     
    // HELPER FUNCTIONS     
    private static DataObject getDataTableTasks( RenderingContext rc,
        String name, String key, String location)
	{
        // Builds a one-page table of task rows for one location; any exception is handed to
        // getTableDataMap rather than thrown.
        final String mN = "getDataTableTasks";

        Logger.println(oamLogCntx(clNm, mN, rc), "In", 0);

        Exception ex = null;
		String errorMsgKey = null;
		DataObject dm = null;
		DataObject[] dataList = null;
		TableData td = null;
		Hashtable container = null;
		String tName = "";
		
	 	BajaContext context = BajaRenderingContext.getBajaContext(rc);
 	  	Page page = BajaRenderingContext.getPage(rc);
		
 	  	// Decoded first so later property reads such as the mode checks see plain values.
 	  	page = PageUtil.getDecodedPage(context, page);

		try
		{
		    // Computed before anything that can throw so that tblName is set even on the error
		    // path.
		    tName = getUixTableName(location);
			container = getContainer(context);
			
            OAMClnActivity clnActBOBj = getBObj(context, page);
			
             // Start offset stored in the container under the table name; it sets the table's
             // first index and numbers the rows.
             int idx = getSTART_INDEX(container, tName);  
            
            List clTskList = null;
            
            // "S" covers the first four tasks, otherwise the remaining three
            if (location.equals("S")) 
            {
            	// The second getList argument acts as a count: 0 and 4 take four tasks, and 4 and
            	// 3 take the three after them, seven in all.
            	clTskList = clnActBOBj.getClnTaskList().getList(0,4);
            } else {
            	clTskList = clnActBOBj.getClnTaskList().getList(4,3);
            } 
          
            
            dataList = getMappedList(clnActBOBj, clTskList, 
            		context, page, location);
            
            // The total row count equals the sublist size, so the table has exactly these rows.
            td = new TableData(dataList, idx, clTskList.size());
            
            // The block size equals the row count, so every row fits in one block and no paging
            // controls are needed.
            td.setBlockSize(clTskList.size());          
			
		}
		
		catch(Exception e)
		{
			// The exception is kept so getTableDataMap can build an error result; td and dm stay
			// null in that case.
			Logger.println(e,3);
			ex = e;
		}
		DictionaryData dm2 = getTableDataMap(ex, errorMsgKey, td, dm);
 
		// Added to whatever map comes back, including the error one, so the page can tell which
		// table it is drawing.
		dm2.put("tblName", tName);    
        
        Logger.println(oamLogCntx(clNm, mN, rc), "Out", 
        1);
        
        return dm2;
	}

  private static DataObject[] getMappedList( OAMClnActivity clActBObj,
  		List dataList, BajaContext context, 
  		Page page, String location) throws Exception
  {
      // Used only in the DEBUG traces.
      String mN = "getMappedList";
      
      context.getLocaleContext().getLocale();
 
	  if( DEBUG ) Logger.systemOutPrintln("In:" + clNm + "." + mN);
	  
      int dataSize = dataList.size();
            
      if( DEBUG ) Logger.systemOutPrintln("Input List Size:" + dataSize);
        
      // One DictionaryData per task, in the same order as the input list.
      DataObject[] outData = new DataObject[dataSize];
      
      Hashtable container = getContainer(context);
      
      String tName = getUixTableName(location);
      
      // Becomes true only for target rows when the activity is on the SOURCE side and none of the
      // first four tasks is NOT_STARTED or IN_PROGRESS.
      boolean checkTarget = false;
      
	  String TMP = null;
      
      // On the SOURCE, target tasks show CHECK_TARGET once all source tasks are done
      if (clActBObj.getLocation().equals("SOURCE") 
      		&& location.equals("T"))
      {
      	checkTarget = true;
      	
      	List tmpList = clActBObj.getClnTaskList().getList(0, 4);
      	
      	// Stops at the first unfinished source task. For example, statuses COMPLETED, COMPLETED,
      	// IN_PROGRESS and NOT_STARTED stop at index 2 and leave real statuses on the target rows.
      	for ( int n=0; n < tmpList.size(); n++ )
		{
			ClnTask tmpClnTask = ((ClnTask) tmpList.get(n));
			if ( tmpClnTask.getStatus().equals("NOT_STARTED") ||
				 tmpClnTask.getStatus().equals("IN_PROGRESS") )
				 {
				 	checkTarget = false;
				 	break;
				 }										
				
		}
     }
      
      for (int n=0; n < dataSize; n++)
      {   
          
          // Elements must be ClnTask instances, or the cast throws and the whole table falls back
          // to the error result.
          ClnTask clTsk = (ClnTask) dataList.get(n);
          
          ArrayMap localMap = new ArrayMap(MAP_COUNT); 
          
          String clTskId = clTsk.getId();
          
          localMap.put(KEY_TASK_ID, clTskId);
          
          // Label built from the task ID by prepareTaskLabel.
          localMap.put(KEY_TASK_NAME, 
          		prepareTaskLabel(context, page, clTskId));

          // The required flag is turned into a label key by prefixing "CLN_"; a flag of Y, for
          // instance, looks up CLN_Y.
          localMap.put(KEY_REQUIRED, getTranslatedLabel(context, 
          		"CLN_"+clTsk.getRequiredFlag()));
      
          Date lastUpdDate = clTsk.getLastUpdated();
          
          // Rows with no last-update date simply omit KEY_LAST_UPDATED.
          if (lastUpdDate != null)
          {
          	  localMap.put(KEY_LAST_UPDATED, 
          	  		convertServerToUserTimezoneString(context, lastUpdDate));
          }
         
          // Enabled rows get the enabled icon and a submitForm script; disabled rows get only the
          // disabled icon and no destination.
          if ( isTaskEnabled(context, page, clTskId) ) 
          {
          	  localMap.put(KEY_GOTO_TASK_IMG,
          	  		BajaUtil.getPathForMedia(context, "gototask_enabled.gif"));
          	  localMap.put(KEY_GOTO_TASK_DEST, 
          	  		prepareDestinationForTask(context, page, clTskId));
          }
          else
              localMap.put(KEY_GOTO_TASK_IMG,
              	 BajaUtil.getPathForMedia(context, "gototask_disabled.gif"));
          
          // CHECK_TARGET replaces each target task's own status, sending the user to the target
          // side for the real progress.
          if ( checkTarget ) 
          {
          	 localMap.put(KEY_STATUS, "CHECK_TARGET");
          	 localMap.put(KEY_STATUS_DISP, 
          	 	getTranslatedLabel(context, "CLN_CHECK_TARGET"));
          }
          else
          {
	          localMap.put(KEY_STATUS, clTsk.getStatus());
	          localMap.put(KEY_STATUS_DISP, 
	          	getTranslatedLabel(context, "CLN_"+clTsk.getStatus()));
		  }
          // 1,2 AND 5 NEED TO HAVE DETAILS PAGE ICON RENDERED
          TMP = "N";
          
          // Only tasks 1, 2 and 5 have details pages, so KEY_SHOW_TASK_DETAILS is Y for them and N
          // for all others.
          if ( clTskId.equals("1") || clTskId.equals("2") || clTskId.equals("5") )
          {  
          	 TMP = "Y";
          	 
             // Enabled details get an icon and a script that posts gototaskdetails; otherwise only
             // the disabled icon is set.
             if ( isTaskDetailsEnabled(context, page, clTskId) ) 
             {
             	  // ENABLE THE ICON HERE
             	  localMap.put(KEY_DETAILS_IMG,
         	  		  BajaUtil.getPathForMedia(context, "detailsicon_enabled.gif") );
         	
             	  localMap.put(KEY_TASK_DETAILS_DEST, 
         	          prepareDestinationForTaskDetails(context, page, 
         	          clActBObj.getJobKey(), clTskId));
             }
             else
                  localMap.put(KEY_DETAILS_IMG,
              		   BajaUtil.getPathForMedia(context, "detailsicon_disabled.gif") );
          }
               
          localMap.put(KEY_SHOW_TASK_DETAILS, TMP);
          
          // The row selection text uses a 1-based position: with a start index of 0, the third row
          // (n = 2) gets 0 + 2 + 1 = 3.
          localMap.put("select",getShortDescRowSelection(context, getSTART_INDEX(container, tName) + n +1));      
          
          // Each row map is wrapped so the table can read its keys as a DataObject.
          outData[n] = new DictionaryData(localMap);	
      }
      
      if( DEBUG ) Logger.systemOutPrintln("Out:" + clNm + "." + mN);       
      
      return outData;
  }
 	
 	// HELPER METHODS 
 	private static final String prepareDestinationForTaskDetails( 
		BajaContext context, Page page, String jobId, String tid)
	{	
		// For task 2 this builds
		// submitForm('wrapperForm',0,{'event':'gototaskdetails','t_id':'2'});return false, and the
		// trailing return false stops the link's default navigation.
		String dest = new StringBuilder()
					.append("submitForm('wrapperForm',0")
					.append(",{'event':'")
					.append("gototaskdetails").append("'")
					.append(",'")
					.append(KEY_TASK_ID).append("':'")
					.append(tid)
					.append("'});return false")
					.toString();
	
		Logger.println("INITATE CLN: Details Image Dest: "+dest,0);
		return dest;		
	}	
	
	private static final String prepareDestinationForTask( 
		BajaContext context, Page page, String tid)
	{	
		// Same shape as the details script, but passes 1 as the second submitForm argument and
		// posts the gototask event.
		String dest = new StringBuilder()
					.append("submitForm('wrapperForm',1")
					.append(",{'event':'")
					.append("gototask").append("'")
					.append(",'")
					.append(KEY_TASK_ID).append("':'")
					.append(tid)
					.append("'});return false")
					.toString();
	
		Logger.println("INITATE CLN: Image Dest: "+dest,0);
		return dest;		
	}	
	
	private static final String prepareTaskLabel(BajaContext context,
		Page page, String tid)
	{
	   	// Returned unchanged as "" when the task ID is null or empty.
	   	String translatedLabel = "";
	   	
	   	
	   	if ( !JavaUtil.isNullOrEmpty(tid) )
	   	{
		   	// Looks up the task's own label under CLN_TASK_<id>_LABEL, for example
		   	// CLN_TASK_3_LABEL.
		   	translatedLabel = getTranslatedLabel(context,
		   			 "CLN_TASK_"+tid+"_LABEL");
		   			 
		   	String CLN_TASK_NAME = getTranslatedLabel(context, "CLN_TASK_NAME");
		   	
			// The CLN_TASK_NAME pattern receives the task ID as argument 0 and the translated task
			// label as argument 1.
			Object[] args = new Object[2];
		      
	        args[0] = tid;
	        args[1] = translatedLabel;
	        MessageFormat mgf = new MessageFormat(CLN_TASK_NAME);
	        return mgf.format(args);	        
		           		 
	   	}
		
		return translatedLabel;			
	}
	
	/**
	 * Task 1 always has enabled details. Task 2 does only when task 1 is COMPLETED and the page is
	 * not create-like. Task 5 does only on the TARGET side, and every other ID returns false.
	 */
	private static boolean isTaskDetailsEnabled(BajaContext context,
		Page page, String tid) throws Exception
	{
		boolean enabled = false;
		
		OAMClnActivity clActObj = getBObj(context, page);
		
		if ( tid.equals("1") )
			enabled = true;
        else if ( tid.equals("2") )
        {
        	String status = clActObj.getClnTask("1").getStatus();
        	
        	if ( !JavaUtil.isNullOrEmpty(status) && 
        		status.equals("COMPLETED") )
        		enabled = true;
        	
        	// Checked after the status test so that create-like mode disables task 2 details even
        	// when task 1 is complete.
        	if (isCreateLike(context,page))
        		enabled = false;

        }
		else if ( tid.equals("5") )
		{
			String loc = clActObj.getLocation();
			if (!JavaUtil.isNullOrEmpty(loc) && loc.equals("TARGET") )	
				enabled = true;
		}	
		
		return enabled;
	}
	
	/**
	 * Returns false for an empty ID. In create-like mode only task 1 is enabled. Otherwise a base
	 * rule is picked by task ID, and then tasks 2, 6 and 7 are overridden.
	 */
	private static boolean isTaskEnabled(BajaContext context, 
		Page page, String tid) throws Exception
	{
		boolean enabled = false;
		OAMClnActivity clActObj = getBObj(context, page);
		String tmp = null;
		
		if ( JavaUtil.isNullOrEmpty(tid) )
			return enabled;
		
		// Fetched up front but read only in the branch for tasks 3, 4 and 5.
		ClnTask clTask = clActObj.getClnTask(tid);
	
        if (isCreateLike(context, page))
        {
        	if ( tid.equals("1") )
				enabled = true;
			else
                enabled = false;
        }                
        else
        {
        	// 2.1. If Task ID is 3,4 or 5
			
			if ( tid.equals("3") || tid.equals("4") || tid.equals("5") ) 
			{
				// a. Task 2 is complete and the task is required
				if ( clActObj.getClnTask("2").getStatus().equals("COMPLETED") &&
					 clTask.getRequiredFlag().equals("Y") )
					enabled = true;
				// b. Task 5 is also enabled when the location is TARGET
				if ( tid.equals("5")  
                                     && clActObj.getLocation().equals("TARGET") )
					enabled = true;
				
		    }
			else if ( tid.equals("6") || tid.equals("7") )
			{
 			    // Enabled if task 5 is complete
 			    if ( clActObj.getClnTask("5").getStatus().equals("COMPLETED") )
 					enabled = true;
			}
			else
			{
				// c. For all other Tasks the previous task needs to
				// be in a complete/N/A state
				if ( tid.equals("1") )
				{
					// Task 1 needs to run if Task 2 is not complete
					if ( clActObj.getClnTask("2").getStatus().equals("COMPLETED") )
						enabled = false;
					else
						enabled = true;
				}
				else
				{
					// The previous task is found by numeric ID; for example, task 2 checks task 1,
					// which must be COMPLETED or NOT_APPLICABLE.
					String prevTask = 
						String.valueOf(Integer.parseInt(tid) - 1);
					if ( clActObj.getClnTask(prevTask).getStatus().equals("COMPLETED") ||
					     clActObj.getClnTask(prevTask).getStatus().equals("NOT_APPLICABLE") )
					    enabled = true;
				}
			}
			
			// at times, we want to disable tasks based on other 
			// behaviour. in that case, we perform an explicit 
			// check here
			
			// a. Task 2 is disabled once it has been completed
			if ( tid.equals("2") )
			{
			 	// Overrides the rule above, so a completed task 2 is never offered again.
			 	if ( clActObj.getClnTask("2").getStatus().equals("COMPLETED") )
			 		enabled = false;
			 		   
			}
			
			// b. Task 6 and 7 are disabled on the SOURCE location
			//    and enabled on the TARGET location
			if ( tid.equals("6") || tid.equals("7") )
			{
				// On SOURCE, tasks 6 and 7 are forced off and on TARGET they are forced on,
				// whatever task 5's status. Any other or empty location keeps the task 5 result.
				tmp = clActObj.getLocation();
				
				if (!JavaUtil.isNullOrEmpty(tmp))
				{
					if ( tmp.equals("SOURCE") )
						enabled = false;
					else if ( tmp.equals("TARGET") )
						enabled = true;
				}
			}
		}
		
		// For example, outside create-like mode with task 2 COMPLETED and task 3 required, task 3
		// is enabled.
		return enabled;
	}
	/**
	 * Any location other than "S" maps to the target table.
	 */
	private static final String getUixTableName(String location)
	{
		String tName = "";
		
		if (location.equals("S"))
			tName = UIX_TABLE_SRC;
		else 
			tName = UIX_TABLE_TGT;
			
		return tName;	
	}
	
	/**
	 * Logs entry and returns the activity from getClnActivityBObj with the flag set to true, as
	 * every caller in this handler does.
	 */
	private static OAMClnActivity getBObj(BajaContext context, 
                                          Page page) throws Exception
	{	
                final String mN = "getBObj";
                Logger.println(oamLogCntx(clNm, mN, context),
                               "In", 1);
		return getClnActivityBObj( context, page, true);
	}
	
  	
}
