package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.profiler.JVMProfiler;
import oracle.apps.fnd.oam.bobj.config.profiler.JVMProfilerThread;
import oracle.apps.fnd.oam.sdk.bridge.OAMUserData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
 * This class handles starting, aborting and displaying the
 *   JVM memory snapshot monitoring.
 *
 * This class is extended from OAMHandler. This class also access CacheManager,
 *  Logger.
 *
 * @see    oracle.apps.fnd.oam.sdk.common.OAMHandler
 * @see    oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager
 * @see    oracle.apps.fnd.oam.sdk.util.logger.Logger
 */
public final class JvmMemorySnapshotHandler extends OAMHandler
{
    static
    public final String RCS_ID =
	"$Header: JvmMemorySnapshotHandler.java 120.0 2005/05/07 09:57:27 builder noship $";

    /**
     * Resource bundle of the configuration pages
     */
    static
    private final String CONFIG_BUNDLE        =
	"oracle.apps.fnd.oam.resources.ConfigResourceBundle";

    /**
     * Fully qualified name of this class, used as prefix of the keys.
     */
    static
    private final String CLASS_NAME        =
	"oracle.apps.fnd.oam.servlet.ui.handlers.config.JvmMemorySnapshotHandler";

    /**
      *  Session key of the start index of the displayed block
      */
    static
    private final String START_INDEX =
	CLASS_NAME + ".START_INDEX";

    /**
      *  Session key of the end index of the displayed block
      */
    static
    private final String END_INDEX =
	CLASS_NAME + ".END_INDEX";


    /**
     * This is the number of snapshot rows per page when view all is off.
     */
    static
    private final int    BLOCK_SIZE = 25;
    /**
     * Key to store the value in OAM Cache
     */
    static
    private final String SNAPSHOT_INTERVAL_KEY = CLASS_NAME +
	".SnapshotInterval";

    /**
     * Key to store the value in OAM Cache
     */
    static
    private final String NUMBER_SNAPSHOTS_KEY =
	CLASS_NAME + ".txtNumSnapshots";

    /**
     * Key to store the value in OAM Cache
     */
    static
    private final String IS_PROFILING_ON = CLASS_NAME +
	".isProfilingOn";

    static
    private final String ABORT            = "abort";
    static
    private final String TRUE             = "true";
    static
    private final String FALSE            = "false";

    /**
     * Key to obtain Monitoring started by value from the OAM Cache
     */
    static
    private final String USER_NAME_KEY =
	CLASS_NAME +
	".Username";

    /**
     * Key to store the Thread handle in OAM Cache
     */
    static
    private final String JVM_MEMORY_SNAPS_THREAD_KEY =
	CLASS_NAME +
	".Running_Thread_Handle";

    /** Input text field for Snapshot Interval WVALUE Property. */
    static
    private final String INPUT_TEXT_FIELD_SNAPSHOT_INTERVAL =
	"txtSnapshotInterval";

    /** Input text field for Number of Snapshots WVALUE Property. */
    static
    private final String INPUT_TEXT_FIELD_NUMBER_SNAPOSHOTS =
	"txtNumSnapshots";

    static
    private final String IS_VIEW_ALL_ON_KEY         = CLASS_NAME + "isViewAllOn";

    /**
     * Session key of the requested hide/show state of a section
     */
    static
    private final String HIDE_SHOW_KEY              = CLASS_NAME + "hideShowKey";
    static
    private final String HIDE                       = "hide";
    static
    private final String SHOW                       = "show";

    static
    private final String SOURCE_TO_HIDE_SHOW_KEY    = CLASS_NAME +
	"sourceToHideShowKey";

    static
    private final String THIS_PAGE_KEY            = "JVM_MEMORY_STATISTICS";

    /**
     * Key to store the value in OAM Cache
     */
    static
    private final String PROFILING_STARTED_AT	= CLASS_NAME +
	".profilingStartedAt";
    /**
     * Builds the data of the JVM memory statistics page
     * (usage section and the table of memory snapshots).
     */

    public static
    DataObject
    getJvmMemorySnapshotsData(RenderingContext context,
	String namespace,
	String name)
    {


	BajaContext                     bajaContext     = null;
	String                          target          = null;
	java.util.ArrayList             partialSnaps    = null;
	ArrayMap                        pageData        = null;
	CacheManager                    cacheManager    = null;
	String                          snapshotInterval = null;
	String                          numberSnapshots = null;
	String                          isProfilingOn   = null;
	JVMProfiler                     profilerSingleton = null;
	ArrayList                       snaps           = null;
	java.util.Hashtable             dataRow         = null;
	double                          totalMemory     = 0.0;
	double                          freeMemory      = 0.0;
	double                          usedMemory      = 0.0;
	double                          memoryInUse     = 0.0;
	int                             cutOffInterval  = 0;
	int                             polltime        = 0;
	int                             startIndex      = 0;
	java.text.SimpleDateFormat      displayFormat   = null;
	long                            snapshotTime    = 0;
	ResourceBundle                  resBundle       = null;
	TableData                       table           = null;
	String                          msgProfilingStartedOn   = null;

	String                          msgProfilingStartedBy   = null;
	String                          currentRunningUser = null;
	String                          intervalString  = null;
	String                          msgAutoRefresh          = null;
	String                          isSecondTab             = null;
	String                          viewAll = null;
	String                          usageUIState = null;
	String                          snapshotUIState = null;
		String                          sourceToHideShow = null;

	String						thisPageHeader = null;
	DataObject                      retVal = null;

	try
	{
	    //Get the Baja Context
	    bajaContext  = BajaRenderingContext.getBajaContext(context);

	    //get the page
	    target = (BajaRenderingContext.getPage(context)).
		getProperty("target");

	    checkAppsName(target,bajaContext);


	    //get instance of cache manager

	    cacheManager =(CacheManager)
		getService
		(
		    "oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager"
		);


	    //get instance of cached snapshot interval

	    snapshotInterval = (String)
		cacheManager.
	    getCachedObject(SNAPSHOT_INTERVAL_KEY);

	    //get instance of cached number of snapshots

	    numberSnapshots = (String)
		cacheManager.
	    getCachedObject(NUMBER_SNAPSHOTS_KEY);

	    //get instance of cached value for disabling the start button

	    isProfilingOn = (String)
		cacheManager.
	    getCachedObject(IS_PROFILING_ON);

	    // Get instance of cached on/off key for view all

	    viewAll = (String)getSessionObject(bajaContext,
		IS_VIEW_ALL_ON_KEY
	    );

	    // Getting the messages from the ResourceBundle

	    resBundle = ResourceBundle.getBundle(CONFIG_BUNDLE,
		bajaContext.getLocaleContext().getLocale());

	    pageData = new ArrayMap(10);

	    String snapsHeader =
		resBundle.getString("JVM_MEMORY_SNAPS_HEADER");

	    thisPageHeader =
		resBundle.getString("JVM_MEMORY_PAGE_HEADER") + ": " + target;

	    String alternateMessage =
		resBundle.getString("NO_DATA");


	    String lastUpdated =
		OAM_DATE_FORMAT.
		format(Calendar.
		getInstance().
		getTime());

	    // Storing data for the page.

	    pageData.put("target", target);

	    pageData.put("jvm_memory_page_header", thisPageHeader);
	    pageData.put("jvm_memory_snaps_header", snapsHeader);

	    pageData.put("lastUpdateTime", lastUpdated );

	    pageData.put("alternateText", alternateMessage );

	    profilerSingleton = JVMProfiler.getInstance();


	    currentRunningUser = (String)cacheManager
		.getCachedObject(USER_NAME_KEY);


	    // If profiling has started get the information of when and who
	    // started it.

	    if(profilerSingleton.getStartTime() != null)
	    {
		//Get the time at which it was started
		msgProfilingStartedOn = convertServerToUserTimezoneString(
		    bajaContext,
		    profilerSingleton.getStartTime())
		;

		// Only the minute and second fields are formatted. For example, a poll time of 90000 ms
		// prints as "1 minute(s) 30 second(s)".
		displayFormat = new SimpleDateFormat("m 'minute(s)' s 'second(s)'");

		polltime = profilerSingleton.getInterval();

		//Minimum of 60000 milliseconds Auto Refresh in any case.
		if(polltime < 60000)
		{
		    polltime = 60000;
		}

		// polltime is treated as a duration since the epoch so that its minute and second fields
		// can be printed.
		intervalString = displayFormat.format(new Date(polltime));

		//get the message displaying the time refresh interval.
		msgAutoRefresh = MessageFormat.format(
		    resBundle.getString(
		    "JVM_MEM_PROF_REFRESH_MSG"),intervalString);

		//get the message displaying who started this monitoring.
		msgProfilingStartedBy = MessageFormat.format(
		    resBundle.getString(
		    "JVM_MEM_PROF_START_BY"),currentRunningUser);

	    }

	    //if the snapshot monitoring has started or the Snapshot button was clicked once

	    if( isProfilingOn != null && isProfilingOn.trim() != "" && !ABORT.equals(isProfilingOn))
	    {

		//Snapshot monitoring already started

		pageData.put("isProfilingOn", TRUE);

		pageData.put("isReadOnly", TRUE);

		//set the message that this memory profiling was started by the user on the disabled page

		pageData.put("msgProfilingStartedBy",  msgProfilingStartedBy);

		//set the message that this memory profiling was started at the given time on the disabled page

		pageData.put("msgProfilingStartedOn",  msgProfilingStartedOn);

		//set the message to display that the page auto-refreshes at a given interval.

		pageData.put("msgAutoRefresh",  msgAutoRefresh);

		//get the name of the current user.

		String userName =
		    ((OAMUserData) getSessionObject(
		    bajaContext,
		    "oracle.apps.fnd.oam.oamUserData")).
		    getOAMLogin().
		    getUsername();


		//to allow or disallow abort.
		//the current user is the same as the one who started the monitoring
		//then allow him to abort
		//if not don't allow for abort

		if(currentRunningUser != null && userName != null && currentRunningUser.equals(userName))
		{
		    // The abort control is offered only to the user who started the run, using a
		    // case-sensitive name match with the name cached at start.
		    pageData.put("isAbortAllowed",  TRUE);
		}

	    }
	    else
	    {
		// Snapshot monitoring is not running

		cacheManager.setCachedObject(IS_PROFILING_ON,"",0);

		pageData.put("isProfilingOn",FALSE);


		pageData.put("isReadOnly", FALSE);

	    }

	    // Read the memory snapshots
	    profilerSingleton.readMemSnapList();

	    // Showing the table and the other details only if the abort button was not clicked
	    if (!( ABORT.equals(isProfilingOn))  )
	    {
		// Auto refresh is scheduled only while the state is TRUE. An empty state shows the table
		// with no timer.
		if( TRUE.equals(isProfilingOn))
		{
		    //auto refresh only if its running
		    if(polltime < 60000)
		    {
			polltime = 60000;
		    }

		    //Setting the JavaScript

		    pageData.put("pageRefreshScript", getPageRefreshScript(polltime));


		}

		 // Read the memory snapshots
		snaps =
		    profilerSingleton.readMemSnapList();

		cutOffInterval = snaps.size();

		// With no snapshots yet, no table, toggle button or currentTable entry is put into the
		// page data.
		if(cutOffInterval > 0)
		{
		    // If its the last value of the profiling stop it.
		    if (numberSnapshots != null && numberSnapshots.trim().length() > 0 && cutOffInterval == Integer.parseInt(numberSnapshots))
		    {
			cacheManager.setCachedObject(IS_PROFILING_ON,"",0);

			pageData.put("isProfilingOn",FALSE);

			pageData.put("isReadOnly", FALSE);

			pageData.put("msgProfilingStartedBy", msgProfilingStartedBy);

			//set the message that this memory profiling was started at the given time on the disabled page

			pageData.put("msgProfilingStartedOn", msgProfilingStartedOn);

			pageData.put("pageRefreshScript", "");

		    }


		    displayFormat
			= new SimpleDateFormat("HH:mm:ss")
		    ;



		    DataObject rowDataObjects[] = null;
		    //if view all is on, no need for pagination.
		    if(TRUE.equals(viewAll))
		    {

			// View all builds one row per collected snapshot, and startIndex stays 0.
			rowDataObjects = new DataObject[cutOffInterval];
		    }
		    else
		    {
			startIndex = getSTART_INDEX(START_INDEX,bajaContext);

			//get the sublist of the profiler snaps, method provided by Java
			partialSnaps = getPartialJvmMemSnapsList(snaps,
			    startIndex,
			    getEndIndex(bajaContext,snaps,startIndex));

			rowDataObjects = new DataObject[partialSnaps.size()];
		    }

		    for(int i=0; i<rowDataObjects.length;i++)
		    {
			// Rows index the full list shifted by startIndex. In the view-all case startIndex
			// stays 0 and the array covers every snapshot. In the paged case row i is snapshot
			// startIndex + i.
			snapshotTime = profilerSingleton.getCurrentTime(snaps.get(startIndex + i));

			intervalString = displayFormat.format(new Date(snapshotTime));

			// Get the total,free and used memory in Kilobyte
			totalMemory = profilerSingleton.
			    getTotalMemory(
			    snaps.get(startIndex + i)
			)
			/ 1024;
			freeMemory = profilerSingleton.
			    getFreeMemory(
			    snaps.get(startIndex + i)
			)
			/1024
			    ;

			// Example: a total of 268435456 bytes becomes 262144 KB. Freeing 65536 KB leaves
			// 196608 KB used.
			usedMemory = totalMemory - freeMemory;

			//get the percentage of free memory by using (free/total)*100
			memoryInUse = (freeMemory / totalMemory)* 100;

			dataRow = new Hashtable(4);

			//set the time of the snapshot.
			dataRow.put("intervalTableData",intervalString);

			//set percentage of free memory.
			dataRow.put("freeMemoryTableData",formatDecimal(memoryInUse));

			//set amount of memory currently in use.
			dataRow.put("usedMemoryTableData",formatDecimal(usedMemory));

			//set amount of total memory.
			dataRow.put("totalMemoryTableData",formatDecimal(totalMemory));

			rowDataObjects[i] = new DictionaryData(dataRow);


		    }

		    // The table is given the total snapshot count and the first shown index, so the pager
		    // can work out the other blocks even though only one block of rows is passed in.
		    table = new TableData(rowDataObjects,startIndex, cutOffInterval);

		    //Basically its only when the user selects view all, that the button displays "view set".
		    if(TRUE.equals(viewAll))
		    {
			pageData.put("toggleButton", resBundle.getString("JVM_VIEW_SET_BUTTON"));

			//no need of pagination when view all is on. also the same code can be used for view set
			table.setBlockSize(cutOffInterval);

		    }
		    else
		    {
			pageData.put("toggleButton", resBundle.getString("JVM_VIEW_ALL_BUTTON"));

			//set blocksize to default when view set is on.

			table.setBlockSize(BLOCK_SIZE);
		    }


		    // Passing the current table

		    pageData.put("currentTable",
			table);



		    //the toggle button is needed only if there are at least
		    // BLOCK_SIZE snapshots

		    if(cutOffInterval < BLOCK_SIZE)
		    {
			pageData.put("showToggleButton",
			    FALSE
			);
		    }
		    else
		    {
			pageData.put("showToggleButton",
			    TRUE
			);
		    }

		    snaps.clear();
		    if(partialSnaps != null)
		    {
			partialSnaps.clear();
		    }
		    partialSnaps = null;
		}


	    }

	    sourceToHideShow = (String)getSessionObject(
		bajaContext,SOURCE_TO_HIDE_SHOW_KEY
	    );

	    //get the toggle state.
	    isSecondTab = (String)getSessionObject(
		bajaContext,HIDE_SHOW_KEY
	    );

	    String hideShow = resBundle.getString("JVM_MEMORY_USAGE_ID");

	    String snapshotShow = resBundle.getString("JVM_MEMORY_SNAPSHOTS_ID");

	    if( sourceToHideShow != null )
	    {
		// The section named by the source gets the requested state. The other section keeps its
		// state from the session, and that state defaults the first time it is missing.
		if(sourceToHideShow.equals(hideShow))
		{
		    //check to see if a state value exists.
		    snapshotUIState = (String)getSessionObject(bajaContext,"snapshotUIState");

		    if(snapshotUIState == null)
		    {
			snapshotUIState = FALSE;
			setSessionObject(bajaContext,"snapshotUIState",HIDE);
		    }


		    pageData.put("isSnapshotsDisclosed", snapshotUIState);

		    //apply the requested state to the usage section.
		    if(SHOW.equals(isSecondTab))
		    {
			pageData.put("isUsageDisclosed", TRUE);
							setSessionObject(bajaContext,"usageUIState",TRUE);
		    }
		    else
		    {
			pageData.put("isUsageDisclosed", FALSE);
							setSessionObject(bajaContext,"usageUIState",FALSE);
		    }


		}
		else if(sourceToHideShow.equals(snapshotShow))
		{
		    //check to see if a state value exists.
		    usageUIState = (String)getSessionObject(bajaContext,"usageUIState");

		    if(usageUIState == null)
		    {
			usageUIState = TRUE;
			setSessionObject(bajaContext,"usageUIState",TRUE);
		    }


		    pageData.put("isUsageDisclosed", usageUIState);

		    //apply the requested state to the snapshots section.
		    if(SHOW.equals(isSecondTab))
		    {
			pageData.put("isSnapshotsDisclosed", TRUE);
							setSessionObject(bajaContext,"snapshotUIState",TRUE);
		    }
		    else
		    {
			pageData.put("isSnapshotsDisclosed", FALSE);
							setSessionObject(bajaContext,"snapshotUIState",FALSE);
		    }
		}

	    }
	    else
	    {
		// When no section has been toggled yet, both defaults are stored, so toggling one section
		// later leaves the other as shown.
		setSessionObject(bajaContext,"usageUIState",TRUE);
		setSessionObject(bajaContext,"snapshotUIState",FALSE);
		//by default the usage section is disclosed the first time
		pageData.put("isUsageDisclosed", TRUE);
	    pageData.put("isSnapshotsDisclosed", FALSE);
	    }



	    // Keeping the value of the Snapshot Interval and number of snapshots even after the refresh (to provide click and return) functionality to the user.
	    pageData.put("snapshotInterval", snapshotInterval);

	    pageData.put("numSnapshots", numberSnapshots);

	    pageData.put("refreshURL", "javascript:self.location.reload(true)");

	    snaps = null;
	    totalMemory = 0.0;
	    freeMemory = 0.0;
	    usedMemory = 0.0;
	    polltime = 0;
	    displayFormat = null;
	    resBundle = null;
	    table = null;
	    currentRunningUser = null;
	    cacheManager = null;
	    intervalString = null;
	    profilerSingleton = null;
	    viewAll = null;
	}
	catch(Exception ex)
	{
	    // Any Exception is only logged. The code below still wraps whatever pageData holds and
	    // saves it as the page data.
	    Logger.println(ex,0);
	    ex = null;
	}

	catch(Throwable th)
	{
	    //catch Throwable Exception
			partialSnaps = null;
	    // Only Errors and other throwables that are not Exceptions reach this block, since
	    // Exception is caught above. They are rethrown, so nothing is saved or returned.
	    pageData = null;
	    snapshotInterval = null;
	    numberSnapshots = null;
	    snaps = null;
	    dataRow = null;
	    totalMemory = 0.0;
	    freeMemory = 0.0;
	    usedMemory = 0.0;
	    memoryInUse = 0.0;
	    cutOffInterval = 0;
	    polltime = 0;
	    startIndex = 0;
	    displayFormat = null;
	    snapshotTime = 0;
	    resBundle = null;
	    table = null;
	    currentRunningUser = null;
	    intervalString = null;
	    profilerSingleton = null;
	    bajaContext = null;
	    isSecondTab = null;
	    retVal = null;
	    viewAll = null;
	    throw th;
	}

	retVal = new DictionaryData(pageData);


	OAMSupportUtil.savePage(context,
	    CLASS_NAME + ".getJvmMemorySnapshotsData",
	    retVal
	);

	bajaContext = null;

	return retVal;
    }


    /**
     * Called when a user  clicks the Stop  button
     *
     * Stop the Snapshot monitoring
     *
     * @return     Event Result.
     * @param    context
     * @param    page
     * @param event
     */

    public static
    EventResult
    doAbort(BajaContext context,
	Page        page,
	PageEvent   event) throws Throwable
    {


	CacheManager           cacheManager    = null;

	EventResult            eventResult     = null;
	OAMMessages            oamMessages = null;
	JVMProfiler            jvmProfiler     = null;
	ArrayList              errorList        = null;
	ResourceBundle         resBundle       = null;
	ArrayMap               pageContext    = null;
	try
	{
	    //get the page
	    String target = page.getProperty("target");
	    checkAppsName(target,context);

	    //get instance of cache manager
	    cacheManager = (CacheManager)
		getService("oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager");

	    //clear all the cached values related to snapshots
	    cacheManager.setCachedObject(IS_PROFILING_ON,ABORT,Long.MAX_VALUE);

	    cacheManager.setCachedObject(SNAPSHOT_INTERVAL_KEY,"",0);

	    cacheManager.setCachedObject(NUMBER_SNAPSHOTS_KEY,"",0);

	    //stop the running profiler thread, if any
	    if(  cacheManager.getCachedObject(JVM_MEMORY_SNAPS_THREAD_KEY) != null)
	    {
		((JVMProfilerThread)cacheManager.getCachedObject(JVM_MEMORY_SNAPS_THREAD_KEY)).interrupt();
		//clear the collected snapshots.
		jvmProfiler = JVMProfiler.getInstance();
		jvmProfiler.clearMemSnapList();
	    }


	    // Getting the error String from the ResourceBundle
	    resBundle = ResourceBundle.getBundle(CONFIG_BUNDLE,
		context.getLocaleContext().getLocale());

	    String errorMesage =
		resBundle.getString("JVM_PROFILE_ABORT_MSG");

	    errorList = new ArrayList(1);

	    errorList.add(errorMesage);

	    String cancelURL = null;

	    pageContext = page.getProperties();

	    //remove the psa from the url
	    pageContext.remove("psa");

	    cancelURL = PageUtil.
		generatePageURL(
		true,
		context,
		page.getName(),
		pageContext,
		null,null)
	    ;

	    oamMessages = new OAMMessages("info",errorList,cancelURL,
		null,null);

	    //now forward the page to the messages page.
	    eventResult = createMessagePage(context,
		oamMessages)
	    ;
	}

	catch(Exception ex)
	{
	    Logger.println(ex,0);
	    ex = null;
	}

	resBundle = null;
	errorList = null;
	oamMessages = null;

	return eventResult;
    }

    /**
     * Called when a user  clicks the Next or Previous or any
     * <br> of the intermediate number between them
     * <br> Link
     *
     * Step through the Snapshot displays to display the snapshots
     *
     * @return     Event Result.
     * @param    context
     * @param    page
     * @param event
     */

    public static
    EventResult
    doNextPrevious(BajaContext context,
	Page        page,
	PageEvent   event)
    {


	CacheManager              cacheManager     = null;
	int                       newMinIndex      = -1;
	int                       newMaxIndex      = -1;
	String                    newMinIndexValue = null;
	String                    newMaxIndexValue = null;
	int                       numOfSnapshotsShown = -1;
	int                       totalNumberSnapshots = 0;
	String                    numberSnapshots = null;
	String                    isProfilingOn   = null;
	String                    psaInTheEvent   = null;
	String                    psaInSession    = null;
	EventResult               eventResult     = null;
	Page                      newPage         = null;
	ArrayMap                  pageContext     = null;
	OAMMessages               oamMessages = null;
	JVMProfiler               jvmProfiler     = null;
	ArrayList                 errorList        = null;
	ResourceBundle            resBundle       = null;

	try
	{
	    //get instance of cache manager
	    cacheManager = (CacheManager)
		getService("oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager");


	    //get instance of cached object for checking against value in the session

	    psaInSession = (String)
		cacheManager.
	    getCachedObject(PROFILING_STARTED_AT);

	    // Check in the event

	    psaInTheEvent = page.getProperty("psa");

	    // get instance of the jvm profiler
	    jvmProfiler = JVMProfiler.getInstance();

	    // get the snapshots collected so far
	    ArrayList snaps =
		jvmProfiler.readMemSnapList();


	    numberSnapshots = (String)
		cacheManager.
	    getCachedObject(NUMBER_SNAPSHOTS_KEY);


	    if( numberSnapshots != null && numberSnapshots.trim().length() > 0)
	    {
		totalNumberSnapshots = Integer.parseInt(numberSnapshots,10);
	    }
	    else
	    {
		// -1 is a sentinel meaning no requested count is cached. It never matches a list size.
		totalNumberSnapshots = -1;
	    }

	    //get the number of snapshots previously saved

	    numOfSnapshotsShown = (snaps != null)?(snaps.size()):0;

	    isProfilingOn = (String)
		cacheManager.
	    getCachedObject(IS_PROFILING_ON);

	    pageContext = page.getProperties();

	    // The current run's token replaces the one on the page, so every URL built from
	    // pageContext below points at the run now in progress.
	    pageContext.put("psa",psaInSession);

	    //while profiling is running only the current run can be paged
	    if(TRUE.equals(isProfilingOn))
	    {
		// If the URL psa is expired then display a message
		if( psaInSession != null && psaInSession.equals(psaInTheEvent))
		{
		    String tempValue = event.getParameter("value");

		    String tempSize = event.getParameter("size");

		    //get the values before storing them in the session

		    newMinIndex = Integer.parseInt(tempValue);

		    // value is 1-based, so the end index is the exclusive 0-based end. For example,
		    // value 26 and size 25 store 26 and 50.
		    newMaxIndex = newMinIndex + Integer.parseInt(tempSize) -1;

		    newMinIndexValue = tempValue;
		    newMaxIndexValue = Integer.toString(newMaxIndex);

		    //store the newly arrived values into the session
		    setSessionObject(context
			,START_INDEX
			,newMinIndexValue
		    );

		    //store the newly arrived values into the session
		    setSessionObject(context
			,END_INDEX
			,newMaxIndexValue
		    );

		    // set Nav route.

		    newPage = setNavRoute(context,page,THIS_PAGE_KEY,null,pageContext );

		    eventResult = new EventResult(newPage);
		}
		else
		{
		    // Getting the error String from the ResourceBundle
		    resBundle = ResourceBundle.getBundle(CONFIG_BUNDLE,
			context.getLocaleContext().getLocale());

		    String errorMesage =
			resBundle.getString("JVM_NEW_PROFILE_ON_MSG");

		    errorList = new ArrayList(1);

		    errorList.add(errorMesage);

		    String cancelURL = null;

		    //rebuild the url for the messages table
		    cancelURL = PageUtil.
			generatePageURL(
			true,
			context,
			page.getName(),
			pageContext,
			null,null)
		    ;

		    oamMessages = new OAMMessages("info",errorList,cancelURL,
			null,null);

		    //now forward the page to the messages page.
		    eventResult = createMessagePage(context,
			oamMessages)
		    ;
		}

	    }
	    else
	    {
		// When profiling is not running, paging is allowed only once a finished run has collected
		// exactly the requested number of snapshots. After doAbort the count is "", so
		// totalNumberSnapshots stays -1, never equals a list size, and the method returns null.
		if(totalNumberSnapshots == numOfSnapshotsShown)
		{
		    String tempValue = event.getParameter("value");

		    String tempSize = event.getParameter("size");

		    newMinIndex = Integer.parseInt(tempValue);

		    newMaxIndex = newMinIndex + Integer.parseInt(tempSize) -1;

		    newMinIndexValue = tempValue;
		    newMaxIndexValue = Integer.toString(newMaxIndex);

		    //store the newly arrived values into the session
		    setSessionObject(context
			,START_INDEX
			,newMinIndexValue
		    );

		    //store the newly arrived values into the session
		    setSessionObject(context
			,END_INDEX
			,newMaxIndexValue
		    );

		    // set Nav route.

		    newPage = setNavRoute(context,page,THIS_PAGE_KEY,null,pageContext );

		    eventResult = new EventResult(newPage);
		}

	    }

	    // Every path without an exception returns from here. That includes the not-running case
	    // where the counts differ, which returns null.
	    return eventResult;
	}
	catch(Exception ex)
	{
	    Logger.println(ex,0);
	    ex = null;
	}

	    // This is reached only after an Exception, so the method then returns null.
	    eventResult =  null;
	    newPage = null;
	    pageContext = null;
	    cacheManager = null;
	    jvmProfiler     = null;
	    oamMessages = null;
	    errorList = null;
	    resBundle = null;

	return eventResult;
    }

    /**
     * Called when a user toggles either the view -all or view set link.
      */

    public static
    EventResult
    doToggleView(BajaContext context,
	Page        page,
	PageEvent   event)
    {
	String            singleView = null;

	try
	{
	    //see if the view all is currently on or off
	    singleView = (String)getSessionObject(context,IS_VIEW_ALL_ON_KEY);

	    //basically change the present status
	    if(TRUE.equals(singleView))
	    {
		setSessionObject(context,IS_VIEW_ALL_ON_KEY,FALSE);
	    }
	    else
	    {
		setSessionObject(context,IS_VIEW_ALL_ON_KEY,TRUE);
	    }

	    page = setNavRoute(context,page,THIS_PAGE_KEY,null,page.getProperties() );

	}

	catch(Exception ex)
	{
	    Logger.println(ex,0);
	    ex = null;
	}

	return new UIEventResult(page);
    }


    /**
     * Called when a user  clicks the Snapshot  button
     *
     * Start the Snapshot monitoring
     *
     * @return     Event Result.
     * @param    context
     * @param    page
     * @param event
     */

    public static
    EventResult
    registerJvmMemorySnapshotInputs(BajaContext context,
	Page        page,
	PageEvent   event) throws Throwable
    {


	MessageData               messageData     = null;

	CacheManager              cacheManager    = null;

	String                    intervalValue   = null;


	String                    numSnapshots    = null;


	ResourceBundle            configResource  = null;

	String                    isProfilingOn   = null;

	Long                      timeOfCreation  = null;

	Page                      newPage         = null;

	OAMMessages               oamMessages = null;

	EventResult               eventResult     = null;

	ArrayMap                  pageContext     = null;

	ArrayList                 errorList        = null;

	UIEventResult uiEventResult = null;

	try
	{
	    //get the page
	    String target = page.getProperty("target");
	    checkAppsName(target,context);

	    //get the value for the interval in the num condition
	    intervalValue = event.
		getParameter(INPUT_TEXT_FIELD_SNAPSHOT_INTERVAL);

	    numSnapshots = event.
		getParameter(INPUT_TEXT_FIELD_NUMBER_SNAPOSHOTS);

	     // Getting the error String from the ResourceBundle
	    configResource = ResourceBundle.getBundle(CONFIG_BUNDLE,
		context.getLocaleContext().getLocale());

	    cacheManager=
		(CacheManager) getService
		(
		    "oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager"
		);

	    isProfilingOn = (String)cacheManager
		.getCachedObject(IS_PROFILING_ON);

	    if(TRUE.equals(isProfilingOn))
	    {
		String errorMesage =
		    configResource.getString("JVM_PROFILE_ON_MSG");

		errorList = new ArrayList(1);

		errorList.add(errorMesage);

		pageContext = page.getProperties();

		// The message page's return link carries the running run's token, so paging from there
		// still matches in doNextPrevious.
		pageContext.put("psa",(String) cacheManager
		    .getCachedObject(PROFILING_STARTED_AT));

		String cancelURL = null;

		//set the urls.
		cancelURL = PageUtil.
		    generatePageURL(
		    true,
		    context,
		    page.getName(),
		    pageContext,
		    null,null)
		;

		oamMessages = new OAMMessages("info",errorList,cancelURL,
		    null,null);

		//now forward the page to the messages page.
		eventResult = createMessagePage(context,
		    oamMessages)
		;

		return eventResult;
	    }
	    else
	    {


		messageData = new MessageData();


		// validate the input only when profiling is not running.
		if(! TRUE.equals(isProfilingOn))
		{
		    //Validate the input

		    Hashtable errorHtable = validateWholeNumber(context,intervalValue);

		    // Each error is tied to its field's message id, so it shows next to that input.
		    if(errorHtable.size() > 0)
		    {
			messageData.
			    addError("snapshotIntervalMessage",
			    (String) errorHtable.get("ERR_MSG")
			    ,
			    null,
			    configResource.
			    getString("JVM_MEMORY_SNAPS_INTERVAL"),
			    (String) errorHtable.get("ERR_DESC")
			);
		    }
		    errorHtable = null;

		    errorHtable = validateWholeNumber(context,numSnapshots);

		    if(errorHtable.size() > 0)
		    {
			messageData.
			    addError("numberSnapshotsMessage",
			    (String) errorHtable.get("ERR_MSG")
			    ,
			    null,
			    configResource.
			    getString("LABEL_NAME_NUMBER_SNAPSHOTS"),
			    (String) errorHtable.get("ERR_DESC")
			);
		    }

		    if(messageData == null || messageData.getLength() == 0)
		    {
			// Both strings already passed validateWholeNumber, but a digit string beyond the int
			// range still makes parseInt throw. The catch below then logs it and the method
			// returns null.
			int value = Integer.parseInt(intervalValue);
			int numberOfSnapshots = Integer.parseInt(numSnapshots);
			// The entered interval is spread over the requested number of snapshots and turned
			// from minutes into milliseconds. For example, 10 and 20 give 0.5 * 60 * 1000 = 30000
			// ms between snapshots, while 1 and 100 give 600 ms, which the check below rejects.
			// The division is in float, so a count of 0 gives Infinity or NaN instead of throwing,
			// and the "<= 0" checks report it.
			int polltime = (int) (((float)value/(float)numberOfSnapshots)*60*1000);


			if(value <= 0)
			{
			    messageData.
				addError("snapshotIntervalMessage",
				configResource.
				getString("ERR_MSG_VALUE_LESS_OR_EQUAL"),
				null,
				configResource.
				getString("JVM_MEMORY_SNAPS_INTERVAL"),
				configResource.
				getString("ERR_MSG_VALUE_LESS_OR_EQUAL")
			    );
			}

			if( numberOfSnapshots <= 0)
			{
			    messageData.
				addError("numberSnapshotsMessage",
				configResource.
				getString("ERR_MSG_VALUE_LESS_OR_EQUAL"),
				null,
				configResource.
				getString("LABEL_NAME_NUMBER_SNAPSHOTS"),
				configResource.
				getString("ERR_MSG_VALUE_LESS_OR_EQUAL")
			    );
			}

			// Poll times under one second are rejected, whichever input causes them.
			if(polltime < 1000)
			{
			    messageData.
				addError(null,
				null,
				null,
				null,
				configResource.
				getString("ERR_MSG_INTVL_GRTR_THAN_ONE")
			    );

			}


		    }

		    if(messageData != null && messageData.getLength() > 0)
		    {
			uiEventResult = new UIEventResult();
			uiEventResult.setDataProvider(messageData.toDataProvider());
		    }
		    else
		    {
			//Put the validated values into the cache
			cacheManager.setCachedObject(SNAPSHOT_INTERVAL_KEY,intervalValue,Long.MAX_VALUE);

			cacheManager.setCachedObject(NUMBER_SNAPSHOTS_KEY,numSnapshots,Long.MAX_VALUE);

			// Start Monitoring the Snapshots if profiling is off.
			if((intervalValue != null && intervalValue.trim().length() > 0) && (numSnapshots != null && numSnapshots.trim().length() > 0))
			{
			    //Parse the data
			    int value = Integer.parseInt(intervalValue);
			    int numberOfSnapshots = Integer.parseInt(numSnapshots);
			    int polltime = (int) (((float)value/(float)numberOfSnapshots)*60*1000);


			    // A thread starts only when the cached state is null or empty. If it is anything
			    // else, such as ABORT before the page has been rendered again, the inputs are
			    // still cached but no thread starts and the method returns null.
			    if(isProfilingOn == null || isProfilingOn.trim().length() == 0)
			    {
				cacheManager.setCachedObject(USER_NAME_KEY,
				    ((OAMUserData) getSessionObject(
				    context,
				    "oracle.apps.fnd.oam.oamUserData")).
				    getOAMLogin().
				    getUsername()
				    ,
				    Long.MAX_VALUE);

				//store this info in the cache.
				cacheManager.setCachedObject(IS_PROFILING_ON,TRUE,Long.MAX_VALUE);
				// This start time doubles as the "psa" run token. doNextPrevious compares it with
				// the "psa" on the page, so paging links left over from an earlier run get a
				// message instead of paging.
				timeOfCreation = new Long(System.currentTimeMillis());
				cacheManager.setCachedObject(
				    PROFILING_STARTED_AT,
				    timeOfCreation.toString(),
				    Long.MAX_VALUE
				);
				isProfilingOn = TRUE;

				// create the profiler thread and keep its handle in the cache

				JVMProfilerThread jvmMemorySnapshotsThread = new JVMProfilerThread(
				    "jvmMemorySnapshotsThread",polltime,numberOfSnapshots);

				cacheManager.setCachedObject(
				    JVM_MEMORY_SNAPS_THREAD_KEY,
				    jvmMemorySnapshotsThread,
				    Long.MAX_VALUE
				);


				//start the thread
				jvmMemorySnapshotsThread.start();

				//fresh starts.
				setSessionObject(context,START_INDEX,"0");
				// An empty end index makes getEndIndex work out the first block from BLOCK_SIZE.
				setSessionObject(context,END_INDEX,"");
						// Each new run starts in the paged view.
						setSessionObject(context,IS_VIEW_ALL_ON_KEY,FALSE);
			    }
			}
		    }
		}
	    }


	    //once monitoring is running and there are no errors, go back to this page.

	    if (TRUE.equals(isProfilingOn) && messageData.getLength() == 0)
	    {
		pageContext = page.getProperties();
		if(timeOfCreation != null)
		{
		    pageContext.put("psa",timeOfCreation.toString());
		}
		newPage = setNavRoute(context,page,THIS_PAGE_KEY,null,pageContext );

		uiEventResult = new UIEventResult(newPage);
	    }

	    pageContext = null;
	    configResource = null;

	}
	catch(Exception ex)
	{
	    Logger.println(ex,0);
	    ex = null;
	}

	    newPage = null;
	    eventResult = null;
	    messageData = null;
	    cacheManager = null;
	    intervalValue = null;
	    numSnapshots = null;
	    configResource = null;
	    isProfilingOn = null;
	    timeOfCreation = null;
	    oamMessages = null;
	    errorList = null;


	return uiEventResult;
    }


    /**
     * Called when a user hides or shows a section of the page
     *
     * @return     Event Result.
     * @param    context
     * @param    page
     * @param event
     */

    public static
    EventResult
    toggleHideShow(BajaContext context,
	Page        page,
	PageEvent   event) throws Throwable
    {

	String eventName = null;

	try
	{

	    //get the page
	    String target = page.getProperty("target");
	    checkAppsName(target,context);

	    eventName = event.getParameter("event");

	    // Get the source Snapshot(Usage) or Usage(Snapshot)

	    setSessionObject(
		context
		,SOURCE_TO_HIDE_SHOW_KEY
		,event.getParameter("source")
	    );

	    // Any event value other than "hide" is treated as show.
	    if( HIDE.equals(eventName))
	    {
		setSessionObject(context,HIDE_SHOW_KEY,HIDE);
	    }
	    else
	    {
		setSessionObject(context,HIDE_SHOW_KEY,SHOW);
	    }

	    page = setNavRoute(context,page,THIS_PAGE_KEY,null,page.getProperties() );

	}
	catch(Exception ex)
	{
	    Logger.println(ex,0);
	    ex = null;

	}

	return new UIEventResult(page);
    }


    /*********************************************
     * Helper methods
     *********************************************/


    // Return the end index of the displayed block of snapshots.
    private static
    int
    getEndIndex(
	BajaContext                    context
	,java.util.ArrayList           partialSnaps

	,int                           startIndex)throws Exception
    {

	int endIndex = -1;
	String indexValue = null;
	int size = -1;

	try
	{

	    // use the End Index stored in the session, if any

	    indexValue = (String)getSessionObject(context,END_INDEX);

	    // otherwise the block ends BLOCK_SIZE after the start,
	    // but not beyond the end of the list.

	    if(indexValue != null && indexValue.trim().length() > 0)
	    {
		// A stored end index is capped at the list size, so the subList call in
		// getPartialJvmMemSnapsList stays within the list.
		endIndex = Integer.parseInt(indexValue);
		if(endIndex > partialSnaps.size())
		{
		    endIndex = partialSnaps.size();
		}
	    }
	    else
	    {
		size = partialSnaps.size();

		// With no stored end, the block runs BLOCK_SIZE past the start but stops at the list end.
		// With 60 snapshots, start 25 gives 50 and start 50 gives 60.
		endIndex = startIndex + BLOCK_SIZE;

		//Calculate End Index
		if(size - startIndex < BLOCK_SIZE)
		{
		    endIndex = size;
		}

	    }
	}
	finally
	{
	    indexValue = null;
	}
	return endIndex;
    }

    // Return the end part of the javascript
    // method for page refresh
    private static
    String
    getPageRefreshScript(int polltime)
    {

	StringBuilder tempString = new StringBuilder(100);
	String newScript = null;
	tempString.append("setTimeout('fnPageRefresh()',");
	// Example: 60000 gives "setTimeout('fnPageRefresh()',60000);function
	// fnPageRefresh(){window.location.reload(true);}". The function declaration is hoisted, so it
	// exists before the timer fires.
	tempString.append(polltime);
	tempString.append(");");
	tempString.append(
	"function fnPageRefresh(){window.location.reload(true);}")
	;

	newScript = tempString.toString();

	tempString = null;

	return newScript;
    }


    // Return a part of the list of memory snapshots
    private static
    java.util.ArrayList
    getPartialJvmMemSnapsList(java.util.ArrayList snaps
	,int                  minIndex
	,int                  maxIndex
    ) throws Exception
    {

	// Declare Variable
	java.util.List                snapsListPermit=null;

	java.util.ArrayList           snapsList = null;

	try
	{




	    // Get the Partial list
	    snapsListPermit =
		snaps.subList(
		minIndex
		,maxIndex
	    );


	    // Creates and return Sub list.
	    //Dump snapsListPermit to SnapsList

	    snapsList = new ArrayList(snapsListPermit);


	}
	finally

	{
	    // Reset the Values.

	    snapsListPermit            = null;
	}

	return snapsList;

    }


    private static
    String
    formatDecimal(double value
    )
    {

	String formattedString = null;
	java.text.DecimalFormat decFormat = null;

	// The format keeps one to three fraction digits and groups thousands, using the JVM default
	// locale's symbols. For example, 262144.0 becomes "262,144.0" and 25.123456 becomes "25.123".
	decFormat = new java.text.DecimalFormat("#,##0.0##");

	formattedString = decFormat.format(value);

	decFormat = null;

	return formattedString;
    }

    /**
     *
     * Method used to validate whether the value
     *  passed is number or not .
     *
     */
    private static
    java.util.Hashtable
    validateWholeNumber(
	BajaContext context
	,String value
    )throws Exception
    {
	char [] intervalArray = null;

	boolean numberFound = false;

	ResourceBundle resBundle=null;

	Hashtable errorHtable = null;

	try
	{
	    resBundle =    ResourceBundle.
		getBundle(
		CONFIG_BUNDLE,
		context.getLocaleContext().getLocale()
	    );

	    errorHtable = new Hashtable();


	    // if the value is not empty
	    if(value != null && value.trim().length() != 0)
	    {
		// Only the ASCII digits 0 to 9 are accepted. Signs, decimal points and inner or trailing
		// spaces fail, so "-5" and "12 " are invalid, while "0" passes and is left to the "<= 0"
		// checks. The scan stops at the first bad character. An empty result table means the value
		// is valid.
		intervalArray = value.toCharArray();

		//Check that every character is a digit
			for(int i=0;i<intervalArray.length;i++)
			{
					numberFound = false;

					for(int j=0;j<10;j++)
					{
						numberFound = false;

						if(String.valueOf(intervalArray[i]).equals(Integer.toString(j)))
						{
							numberFound = true;
							break;
						}
					}

					if(numberFound == false)
					{
							errorHtable.put("ERR_MSG",resBundle.
						getString("ERR_MSG_NUMBER_INVALID")
								)
								;

								errorHtable.put("ERR_DESC",resBundle.
						getString("ERR_DESC_NUMBER_INVALID")
								)
								;
								break;
					}
				}
	    }
	    else
	    {
		// A null value, or one made only of whitespace, gets the empty-field error instead of the
		// invalid-number error.
		errorHtable.put("ERR_MSG",resBundle.
		    getString("ERR_MSG_EMPTY_FIELD")
		)
		;

		errorHtable.put("ERR_DESC",resBundle.
		    getString("ERR_DESC_EMPTY_FIELD")
		)
		;

	    }
	}
	catch(Exception exc)
	{
	    throw exc;
	}

	return errorHtable;
    }




} // end JvmMemorySnapshotHandler
