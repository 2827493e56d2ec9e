/*
 * Drives the page that lists cloning jobs: it handles the page's events and supplies the job
 * table's data model. The event handlers each end by building an EventResult. They default the
 * page category, set a refresh flag, or navigate to the initiate, express-wizard or same page; the
 * function-gated ones can first be stopped by doDisableEvent. getDataTable asks getBObj for the
 * job list. getBObj reuses the session-cached list unless the refresh flag set by doRefresh is
 * present, reloads it from the target's database otherwise, and always re-applies the table's
 * sort. getMappedList then turns one block of jobs into row dictionaries with translated labels
 * and navigation links, while getSelectedIndex and getSelectedID read the chosen row back from
 * request parameters.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.sql.Connection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bobj.cln.OAMClnActivity;
import oracle.apps.fnd.oam.sdk.clninfra.ClnActivity;
import oracle.apps.fnd.oam.sdk.clninfra.ClnActivityList;
import oracle.apps.fnd.oam.sdk.clninfra.ClnTask;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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
 * All members are static; the framework calls the do* handlers with the request's context, page
 * and event, and calls getDataTable while rendering the table.
 */
public class ClnCloneJobsHandler extends ClnBaseHandler {

    /**
     *************************************************
     * Constants & Variables
     *************************************************
     */

    // Release Version
    public static final String RCS_ID =
        "$Header: ClnCloneJobsHandler.java 120.1 2005/06/08 01:44:02 jdoe noship $";
    /**
     * Non-final and false, so the entry and exit traces in doCloneLike and getMappedList are
     * printed only if it is changed.
     */
    private static boolean DEBUG         = false;

    /**
     * Used as the class name in the log context and trace strings.
     */
    public static final String clNm         =
        "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnCloneJobsHandler";

    // Page
    public static final String pgNm         = "oam.cln.nodes";

    // Constants
    private static String      START_INDEX  = "oam.cln.nodes.START_INDEX";
    public static final String CURRENT_BOBJ_KEY      =
        "oam.cln.nodes.CURRENT_BOBJ_KEY";

    // Regions
    private static final String P_BOBJ       = "oam.cln.nodes.BOBJ";
    /**
     * Name of the table whose start index, sort column and sort order are read from the container
     * in getDataTable, getMappedList and getBObj.
     */
    private static final String UIX_TABLE = "TBL";

    // BOBJ getting user data
    private static final String SM_KEY_BOBJ = 
      ClnCloneJobsHandler.class.getName() + "SM_KEY_BOBJ";
    /**
     * Session key for the Boolean flag written by setRefresh; getBObj removes it after reading it,
     * so it forces one reload only.
     */
    public static final String SM_KEY_REFRESH = 
      ClnCloneJobsHandler.class.getName() + "SM_KEY_REFRESH";

    /**
     * Passed both to getList and to TableData.setBlockSize, so the rows fetched and the table's
     * paging use the same block.
     */
    private static int BLOCK_SIZE = 25;     // default table block size
    /**
     * Used as the initial capacity of each row map and as the column count given to getSortStates.
     */
    private static int MAP_COUNT = 9;
  

    // Activity Array of Attribute Names
    //keys that are being used in pages
    public static final int D_CLONE_NAME = 0;
    public static final int D_CLONE_DESC = 1;
    public static final int D_JOB_KEY = 2;
    public static final int D_SOURCE = 3;
    public static final int D_TARGET = 4;
    /**
     * Column indices shared by the sort helpers; D_START_DATE is also the default sort column read
     * in getBObj.
     */
    public static final int D_START_DATE = 5;
    public static final int D_PRIORITY = 6;
    public static final int D_STATUS = 7;
 
    // default sort column - start date
    private static final int DEFAULT_SORT_COLUMN = D_START_DATE;
    // default sort order
    private static final boolean DEFAULT_SORT_ORDER = false;

    // p_cat_type
    private static final String P_CAT_TYPE         = "p_cat_type";

    // Activity Map of Attributes
    public static final String KEY_CLONE_NAME         = "cln_name";
    /**
     * With KEY_CLONE_NAME these are the keys of each row dictionary built by getMappedList;
     * KEY_START_DATE is left out when a job has no creation date, and KEY_UPDATE_DEST is left out
     * unless the init function is enabled.
     */
    public static final String KEY_CLONE_DESC         = "cln_desc";
    public static final String KEY_JOB_KEY         = "job_key";
    public static final String KEY_SRC         = "src";
    public static final String KEY_TGT         = "tgt";
    public static final String KEY_START_DATE         = "st_date";
    public static final String KEY_PRIO         = "prio";
    public static final String KEY_STATUS         = "status"; 
    public static final String KEY_UPDATE_DEST    = "update_dest";
    public static final String KEY_ADDNOTES_DEST    = "addnotes_dest";

    // Custom Functions
    private static final String  CF_INIT             =
        "CLN_CLONE_JOBS.INIT";
    /**
     * CF_INIT gates doInitCln, doCloneLike's navigation and the per-row update link; CF_EXP gates
     * doExpCln; CF_NOTES goes with the add-notes link.
     */
    private static final String  CF_EXP             =
        "CLN_CLONE_JOBS.EXP";
    private static final String  CF_NOTES     =
        "CLN_CLONE_JOBS.NOTES";

    /**
     *************************************************
     * Navigation Handling
     *************************************************
     */
    private static final String[] sCustomFunction  =
        { CF_INIT, CF_EXP, CF_NOTES };

    private static final boolean[] sCustomFunctionT  =
      { true, true};
        
    /**
     * Default event: fills in the page category and re-renders the same page, turning any failure
     * into an error page rather than throwing.
     */
    public static EventResult doNullEvent(BajaContext context, Page page,
                                           PageEvent event) throws Throwable {

        EventResult evtResult = null;
        try 
         {
             // Only a missing or empty category is replaced with "CLONING", so a category already
             // on the page is kept.
             if (JavaUtil.isNullOrEmpty(page.getProperty(P_CAT_TYPE)))
               page.setProperty(P_CAT_TYPE, "CLONING");

            evtResult = new EventResult(page);
        }
        catch ( Exception oamEx)
        {
            Logger.println(oamEx, 3);
            evtResult  = createErrorPage(context, oamEx.getMessage());
        }
        catch ( Throwable thEx)
        {
            // Throwables that are not Exceptions are wrapped so the logger receives an
            // OAMException; the error page still shows the original message.
            OAMException oamEx = 
                new OAMException(thEx.getMessage(), thEx);
            Logger.println(oamEx, 3);
            evtResult  = createErrorPage(context, thEx.getMessage());
        }
        return evtResult;
    }

  /**
   *************************************************
   * Refresh
   *************************************************
   */

  public static EventResult doRefresh(BajaContext context, Page page, 
					PageEvent event)
			throws Throwable
	{
	  EventResult evtResult  = null;
	  try 
		{	
		  // The flag must be set before the page renders again, because the next getBObj call
		  // reads it to skip the cached list and re-retrieve from the database.
		  setRefresh(context, page);

		  // All of the current page's properties are forwarded, so target and the category survive
		  // the return to the jobs page.
		  Page nPage        =
			setNavRoute(context, page, 
				"CLN_CLONE_JOBS",
				page.getProperties());

		  evtResult         = new EventResult(nPage);
		}
	  catch ( Exception oamEx)
      {
        Logger.println(oamEx, 3);
        evtResult  = createErrorPage(context, oamEx.getMessage());
      }
      catch ( Throwable thEx)
      {
        OAMException oamEx = 
          new OAMException(thEx.getMessage(), thEx);
        Logger.println(oamEx, 3);
        evtResult  = createErrorPage(context, thEx.getMessage());
      }
    return evtResult;
  } 


    /**
     *************************************************
     * Navigation Handling
     *************************************************
     */

    public static EventResult doInitCln(BajaContext context, Page page, 
                                           PageEvent event) throws Throwable {

        // A non-null result means CF_INIT is disabled, and that result is shown instead of
        // navigating.
        EventResult evtResult  = doDisableEvent(context, page, event, CF_INIT);

        if ( evtResult != null )
        {
            // disabled function
            return evtResult;
        }
  
        // Level-0 trace of the page and event before navigating.
        Logger.println("CLN NODES: PRINTING", 0);
        print(page);
        print(event);

        // Only the target is carried to the initiate-clone page.
        ArrayMap navParms = new ArrayMap();
        navParms.put("target", page.getProperty("target"));


        Page nPage            =
            setNavRoute(context, page, 
                "CLN_INITIATE_CLONE", navParms);        

        return new EventResult(nPage);

    }

    /**
     * Starts a new clone modeled on the selected table row and opens the initiate-clone page with
     * that row's key.
     */
    public static EventResult doCloneLike(BajaContext context, Page page, 
                                           PageEvent event) throws Throwable {

        String            methodName = "doCloneLike";
        if( DEBUG )
        {
       
            Logger.println("In:" +clNm +"." +methodName, 0);
        }

        EventResult evtResult  = null;
	
	try
	{
        // The decoded page supplies the target and is the base for navigation, while
        // create_like_id is set on the page as received.
        Page decodedPage = PageUtil.getDecodedPage(context, page);
        context.getLocaleContext().getLocale();

        String strselectedIndex = null;
        String strCloneLikeID = null;

	// The selected row's index comes first, then the key parameter carrying that index is looked
	// up with it.
	strselectedIndex = getSelectedIndex(event);
	

	strCloneLikeID = getSelectedID(event, strselectedIndex);
		     
	// create_like_id is on the page before getClnActivityBObj receives that page, and it is also
	// passed in navParms for the next page.
	page.setProperty("create_like_id", strCloneLikeID);
	getClnActivityBObj(context, page, true);
	ArrayMap navParms = new ArrayMap();

	String pgTarget = decodedPage.getProperty("target");
        navParms.put("target", pgTarget);
	navParms.put("create_like_id", strCloneLikeID);
	// The next page's title is the translated CLN_INITIATE_CLONE label.
	navParms.put("pageName",
                     getTranslatedLabel(
                     context, "CLN_INITIATE_CLONE"));

	new DictionaryData(navParms);

        // This variant also receives CF_INIT alongside the page name and parameters.
        Page nPage    = setNavRoute(context, decodedPage, 
			"CLN_INITIATE_CLONE", CF_INIT, navParms);

        evtResult  = new EventResult(nPage);
        
       	}
	catch (Exception e)
	{
	    Logger.println(e, 3);
	    evtResult  = createErrorPage(context, e.getMessage());
	}
	
        
        return evtResult;
    }


    /**
     * Marks the copy tasks "3" and "4" as required or not applicable, based on the components
     * listed in the interview's clone components string.
     */
    private static void synchCopyTasks (BajaContext context, 
				Page         page)
			throws Exception
       {
	OAMClnActivity clnAct = getClnActivityBObj(context, 
								page, true);
	String cloneList = getClnTaskInterviewBObj(context, page).
			getCloneComponents();
        Connection nConnection  = 
              getAppsDatabaseConnection(context, page.getProperty("target"));
	
	if ( !JavaUtil.isNullOrEmpty(cloneList))
	  {
	    String notApplicTid = "";
	    String applicTid = "";
	    // Task "3" applies when the list names APPL_TOP or TECH_STACK, task "4" when it names DB
	    // or RDBMS_HOME; the checks are substring matches.
	    if ( cloneList.indexOf("APPL_TOP") >= 0 || 
		cloneList.indexOf("TECH_STACK") >= 0)
		applicTid = "3";
	    else
		notApplicTid = "3";

	    if ( cloneList.indexOf("DB") >= 0 || 
		cloneList.indexOf("RDBMS_HOME") >= 0)
		applicTid = "4";
	    else
		notApplicTid = "4";

	    // With "APPL_TOP" alone, applicTid is "3" and notApplicTid "4", so task 4 becomes N and
	    // NOT_APPLICABLE while task 3 becomes Y and NOT_STARTED.
	    if (!JavaUtil.isNullOrEmpty(notApplicTid))
	      {
		clnAct.getClnTask(notApplicTid).setRequiredFlag("N");
		clnAct.setClnTaskStatus(notApplicTid, "NOT_APPLICABLE");
		clnAct.getClnTask(applicTid).setRequiredFlag("Y");
		clnAct.setClnTaskStatus(applicTid, "NOT_STARTED");
	      }
	    else 
	      {
		// Reached when both groups are listed, so both tasks are required and reset to
		// NOT_STARTED.
		clnAct.getClnTask("3").
						setRequiredFlag("Y");
		
		clnAct.getClnTask("4").
						setRequiredFlag("Y");

		clnAct.setClnTaskStatus("3",
						"NOT_STARTED");	
		clnAct.setClnTaskStatus("4",
						"NOT_STARTED");			
	     }
	    
 	}
        // The connection opened above is handed back here after the task updates.
        returnAppsDatabaseConnection(context, nConnection);
   }


    /**
     * Returns the value of a parameter whose name contains "selected", or null when there is none;
     * if several match, the last one enumerated wins.
     */
    public static String getSelectedIndex(PageEvent event)
      {
	Enumeration enumParams = event.getParameterNames();
	String tParam = null;
	String result = null;
        while (enumParams.hasMoreElements())
	{
		tParam = (String)enumParams.nextElement();
		if (tParam.indexOf("selected") >= 0)
		    result = event.getParameter(tParam);		
	} 
	return result;	
     }


    /**
     * Returns the value of the parameter that names "key" together with the given row index, or
     * null when no parameter name matches.
     */
    public static String getSelectedID(PageEvent event, String selIndex)
      {
	Enumeration enumParams = event.getParameterNames();
	String idParam = null;
	String result = null;
        while (enumParams.hasMoreElements())
	{
		idParam = (String)enumParams.nextElement();
		// The index must appear in the name with no digit directly beside it, so index "1" does not
		// match a name such as "key11", and the last match enumerated wins. selIndex must not be
		// null, since String.indexOf(null) throws NullPointerException.
		if ((idParam.indexOf("key") >= 0) && 
			containsIndex(idParam, selIndex))
		    result = event.getParameter(idParam);		
	}
	return result;	
      }

    /**
     * Checks each occurrence of index in name and accepts the first one with no digit on either
     * side. For example, "key11" with index "1": the occurrence at 3 is followed by a digit and
     * the one at 4 is preceded by one, so the result is false, while "key1" returns true.
     */
    private static boolean containsIndex(String name, String index)
      {
	for (int i = name.indexOf(index); i >= 0; i = name.indexOf(index, i + 1))
	{
		int end = i + index.length();
		if ((i == 0 || !Character.isDigit(name.charAt(i - 1))) &&
			(end == name.length() || !Character.isDigit(name.charAt(end))))
		    return true;
	}
	return false;
      }

    /**
     * Same pattern as doInitCln, but gated by CF_EXP and navigating to CLN_EXPRESS_WIZ with just
     * the target.
     */
    public static EventResult doExpCln(BajaContext context, Page page, 
                                           PageEvent event) throws Throwable {

        EventResult evtResult  =
            doDisableEvent(context, page, event, CF_EXP);

        if ( evtResult != null )
        {
            // disabled function
            return evtResult;
        }
  
        Logger.println("CLN NODES: PRINTING", 0);
        print(page);
        print(event);

        ArrayMap navParms = new ArrayMap();
        navParms.put("target", page.getProperty("target"));


        Page nPage            =
            setNavRoute(context, page, 
                "CLN_EXPRESS_WIZ", navParms);        

        return new EventResult(nPage);

    }

    /**
     *************************************************
     * Model methods
     *************************************************
     */

    // Table Data Model
    public static DataObject getDataTable(RenderingContext rc,
            String key, String key2)
    {
        // Method Entry Debug
        String methodName = "getDataTable";
		String cntx = oamLogCntx(clNm, methodName, rc);
        Logger.println(cntx, "In", 1);

        Exception      ex        = null;
        String         exMessage = null;
        TableData      tableData = null;
        DataObject     sortBean  = null;

        String appsName = "";

       	// The Baja context and page are taken from the rendering context, and the page is decoded
       	// so its target property can be read.
       	BajaContext context = BajaRenderingContext.getBajaContext(rc);
        RenderingContext cxt =rc;
        Page pg = BajaRenderingContext.getPage(rc);
	pg = PageUtil.getDecodedPage(context, pg);
        try
        {
            // appsName stays empty if an exception occurs before or during this read, and is still
            // put into the result.
            appsName = PageUtil.getDecodedPageProperty(context,
                                                 pg, "target");
            Hashtable container = getContainer(context);
            ClnActivityList cblBObj = 
			 getBObj(context, pg);
            // The container's start index for the table picks which block of BLOCK_SIZE jobs is
            // mapped.
            int startIndex = getSTART_INDEX(container,
                    UIX_TABLE);
            List rows    = cblBObj.getList(startIndex, BLOCK_SIZE);

            // get array of mapped rows
            DataObject[] dObjectArr =
                getMappedList(cblBObj, rows, context,
                                  pg, cxt, key,  key2);
            // table data
            int totalRows = cblBObj.size();

            // TableData receives the mapped block, its start index and the full list size, so
            // paging can show the total and not just the block.
            tableData = new TableData(dObjectArr, startIndex,
                                          totalRows);
            tableData.setBlockSize(BLOCK_SIZE);

            // Sort states come from the list's current sort attribute and order, so the table
            // headers match the sort getBObj applied.
            sortBean  =
                getSortStates(getSortColumn(cblBObj.getSortAttrib()),
                              JavaUtil.sortOrder(cblBObj.getSortOrder()), MAP_COUNT);
        }
        catch ( Exception oamEx)
        {
            Logger.println(oamEx, 3);
            // The exception is kept rather than rethrown; getTableDataMap receives it, and
            // tableData and sortBean may still be null.
            ex = oamEx;            
        }

        DictionaryData dd     =
            getTableDataMap(ex, exMessage, tableData, sortBean);
        // Update time, apps name and a fixed selectedIndex of "0" are added whether or not loading
        // succeeded.
        dd.put("updateTime", getLastUpdateTime(context));
        dd.put("appsName", appsName);
        dd.put("selectedIndex", "0");
        // Method Exit Debug
        Logger.println(cntx, "Out", 1);

        return dd;
    }

    // return array of mapping arrayMaps for UIX table
    private static DataObject[] getMappedList(ClnActivityList cblBObj, 
						List actList,
                                        BajaContext context,
                                        Page           page, 
                                        RenderingContext rc, 
                                        String key, String key2)
            throws Exception
    {
        String            methodName = "getMappedList";
        context.getLocaleContext().getLocale();

	    // Looked up once per call; each row then reads CF_INIT + "_R" from it to decide whether to
	    // add an update link.
	    DataObject custFunctions = getFunctionsCustomization(rc,
                    key, key2);

        if(DEBUG)
    	{
            Logger.systemOutPrintln("In:" +clNm +"." +methodName);
        }

        int size = actList.size();
        
        if(DEBUG)
        {
            Logger.systemOutPrintln("Input List Size:" +size);
        }

        // One dictionary per job, in the same order as the input block.
        DataObject[] objR = new DataObject[size];
	Hashtable container = getContainer(context);
        for (int x=0;x< size;x++)
        {
            ClnActivity activity =
                (ClnActivity) actList.get(x);
           
            ArrayMap arrayMap = new ArrayMap(MAP_COUNT);
            arrayMap.put(KEY_CLONE_NAME, activity.getCloneName());
            arrayMap.put(KEY_CLONE_DESC, activity.getCloneDesc());
            arrayMap.put(KEY_JOB_KEY, activity.getJobKey());
            arrayMap.put(KEY_SRC, activity.getSource());
            arrayMap.put(KEY_TGT, activity.getTarget());
            // The creation date is shown as the job's start date, converted to the user's
            // timezone.
            Date jobDate = activity.getCreationDate();
            if (jobDate != null)
            {
                String dateStr =  convertServerToUserTimezoneString(context, 
                                            jobDate);
                arrayMap.put(KEY_START_DATE, dateStr);
            }

            String strPriority = activity.getPriority();
            String strStatus = "";
            boolean tComplete = false;
            int nSize = 0;

            // an in-progress job whose first four tasks are all past
            // NOT_STARTED/IN_PROGRESS has finished preparing the source
            if (activity.getStatus().equals("IN_PROGRESS"))
              {
                // Assumes the job is done preparing the source, then clears that if any of its
                // first tasks is still NOT_STARTED or IN_PROGRESS; for tasks COMPLETED, COMPLETED,
                // IN_PROGRESS the row shows IN_PROGRESS.
                tComplete = true;
                List theTasks = 
                activity.getClnTaskList().getList(0, 4);    
                nSize = theTasks.size();

                for (int t=0; t < nSize; t++)
                  {
                    ClnTask theTask = (ClnTask) theTasks.get(t);
                    if (theTask.getStatus().equals("NOT_STARTED") ||
                      theTask.getStatus().equals("IN_PROGRESS") )
                      {
                        tComplete = false;
                        break;
                      }
                  }
               } 
           // If no tasks come back, the loop never runs and an in-progress job is labeled as
           // having completed source preparation.
           if (tComplete)
           strStatus = "COMPLETED_PREPARATION_OF_SOURCE";
           else
           strStatus = activity.getStatus();

	  	    // Labels are looked up by key, e.g. status IN_PROGRESS uses "CLN_IN_PROGRESS" and
	  	    // priority P uses "CLN_PRIO_P".
	  	    arrayMap.put(KEY_PRIO, getTranslatedLabel(context, "CLN_PRIO_" + strPriority));
		    arrayMap.put(KEY_STATUS, getTranslatedLabel(context, "CLN_"+ strStatus));
	
	  // Row number is the start index plus x plus one: with start index 0 the first row gets 1,
	  // and with 25 it gets 26.
	  arrayMap.put("select", getShortDescRowSelection(context, 
				getSTART_INDEX(container, UIX_TABLE) + x + 1));
            // Only an explicit Boolean TRUE enables the update link; a missing value counts as
            // disabled.
            Boolean updateEnabled = (Boolean) 
				custFunctions.selectValue(rc, CF_INIT + "_R");
            if ( updateEnabled != null && updateEnabled.booleanValue() )
              {
		ArrayMap updateParms = new ArrayMap();
		updateParms.put("target", page.getProperty("target"));
		updateParms.put("id", activity.getJobKey());
		updateParms.put("pageName", 
			getTranslatedLabel(context, 
                                "CLN_UPDATE_CLONE"));

		 arrayMap.put(KEY_UPDATE_DEST, getNavLinkURL(context, page, 
			"CLN_INITIATE_CLONE",
			CF_INIT, updateParms));
              }

	    // The add-notes link is built for every row, with no customization check.
	    ArrayMap addNoteParms = new ArrayMap();
	    addNoteParms.put("target", page.getProperty("target"));
	    addNoteParms.put("id", activity.getJobKey());
	    addNoteParms.put("pageName", 
			getTranslatedLabel(context, 
				"CLN_ADD_NOTES"));

	    arrayMap.put(KEY_ADDNOTES_DEST, getNavLinkURL(context, page, 
			"CLN_ADDNOTES",
			CF_NOTES, addNoteParms));

            objR[x]          =
                new DictionaryData(arrayMap);
        }

        if(DEBUG )    
        {
            Logger.systemOutPrintln("Out:" +clNm +"." +methodName);
        }
        return objR;
    }
    
    /**
     * Maps each column index 0 to 7 to the same value and any other value to -1, e.g. 9 gives -1.
     */
    private static int getSortColumn(int sortAttrib)
    {
        int sortColumn = -1;

        switch(sortAttrib)
        {
            case D_CLONE_NAME:
                sortColumn = D_CLONE_NAME;
                break;
            case D_CLONE_DESC:
                sortColumn = D_CLONE_DESC;
                break;
            case D_JOB_KEY:
                sortColumn = D_JOB_KEY;
                break;
            case D_SOURCE:
                sortColumn = D_SOURCE;
                break;
            case D_TARGET:
                sortColumn = D_TARGET;
                break;
            case D_START_DATE:
                sortColumn = D_START_DATE;
                break;
            case D_PRIORITY:
                sortColumn = D_PRIORITY;
		 break;
            case D_STATUS:
                sortColumn = D_STATUS;
                break;
            default:
                break;
        }

        return sortColumn;
    }

    /**
     * Inverse of getSortColumn with the same one-to-one mapping; unknown columns give -1.
     */
    private static int getSortAttrib(int sortColumn)
    {
        int sortAttrib = -1;

        switch(sortColumn)
        {
            case D_CLONE_NAME:
                sortAttrib = D_CLONE_NAME;
                break;
            case D_CLONE_DESC:
                sortAttrib = D_CLONE_DESC;
                break;
            case D_JOB_KEY:
                sortAttrib = D_JOB_KEY;
                break;
            case D_SOURCE:
                sortAttrib = D_SOURCE;
                break;
            case D_TARGET:
                sortAttrib = D_TARGET;
                break;
            case D_START_DATE:
                sortAttrib = D_START_DATE;
                break;
            case D_PRIORITY:
                sortAttrib = D_PRIORITY;
		 break;
            case D_STATUS:
                sortAttrib = D_STATUS;
                break;
            default:
                break;
        }

        return sortAttrib;
    }

    // get activity BOBJ taking into account sorting
    private static ClnActivityList getBObj(BajaContext context, 
						Page page)
            throws Exception
    {
        // Returns the job list for the page's target, from the session cache unless a refresh is
        // pending, with the table's sort applied.
        String cntx = oamLogCntx(clNm, "getBObj", context);
        Logger.println(cntx, "In", 1);
  
        String nRequestAppsName =
            page.getProperty("target");
        Connection nConnection = null;

        Hashtable container = getContainer(context);
        // The flag is removed as soon as it is read, so only the first render after doRefresh
        // forces a reload.
        Boolean refresh  = (Boolean)
                getSessionObject(context, SM_KEY_REFRESH);
        if (refresh == null)
             refresh = Boolean.FALSE;
        else 
             removeSessionObject(context, SM_KEY_REFRESH);

        // The cache key joins the container's "key" with SM_KEY_BOBJ, so each container keeps its
        // own cached list.
        String bobjKey =
            append((String) container.get("key"),
                    SM_KEY_BOBJ);

        ClnActivityList cblBObj   = (ClnActivityList)
                    getCachedObject(context, bobjKey);
 
        // A cached list is reused only when no refresh is pending; otherwise the cached object, or
        // a new one, is filled again from the database.
        if (cblBObj != null && !refresh.booleanValue())      
         Logger.println("getMetricBObj: Found existing BOBJ", 
                                  0);
        else
         {                    
            if ( cblBObj == null )
             {
                Logger.println("getBObj: NULL BOBJ", 0);
		cblBObj = new ClnActivityList();
              }

                // create apps connection
                nConnection  = getAppsDatabaseConnection(context, 
						nRequestAppsName);
                // The finally block returns the connection even when retrieve throws; that
                // exception then reaches getDataTable's catch, and the update time is set only
                // after a successful retrieve.
                try
                {
                // retreive info
                cblBObj.retrieve(nConnection);
                setLastUpdateTime(context);
                }
                finally
                {
                if (nConnection != null)
	        returnAppsDatabaseConnection(context, nConnection);
                }
      
                // cache BOBJ
                setCachedObject(context, bobjKey, cblBObj, 600000L);
            }

	     // set sorting on activity list
            int sortAttrib = Integer.parseInt(getSORT_COLUMN(container,
                    UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
            // The sort is re-applied on every call, cached or not: the column defaults to "5"
            // (start date) and the order to false, and a non-numeric stored column makes parseInt
            // throw.
            boolean sortOrder =
                getSORT_ORDER(container, UIX_TABLE, DEFAULT_SORT_ORDER);
            cblBObj.setSort(getSortAttrib(sortAttrib), sortOrder);
 
 
        Logger.println(cntx, "Out", 1);

        return cblBObj;
    }

    /**
     * Stores TRUE under SM_KEY_REFRESH in the session for getBObj to consume.
     */
    protected static void setRefresh(BajaContext context, Page page) 
	{
          setSessionObject(context, SM_KEY_REFRESH, Boolean.TRUE);
        }

   /**
     *************************************************
     * Custome Function Helper
     *************************************************
     */

    public static DataObject getFunctionsCustomization(
            RenderingContext rc, 
            String custFuncName, 
            String custFuncName2)
    {
        // Passes this handler's three custom functions, so the returned object answers the "_R"
        // lookups made in getMappedList.
        return OAMHandler.getFunctionsCustomization(rc, 
                    custFuncName, custFuncName2, sCustomFunction);
    }

}
