/*
 * Supplies the data behind a page that searches and lists messages held in a WfEcxInEngObjQueue: a
 * formatted page header, the search form's values, and one paged block of table rows. doSearch
 * reads five request parameters, trims them and stores them on the queue object as criteria.
 * getDataTable then reloads the list when needed, but only once a filter condition exists, and
 * maps one block of rows into row dictionaries. All of these methods obtain the queue through
 * getBObj. It caches one queue object per page key and re-applies the table's current sort on
 * every call. Each rendering method saves its result through OAMSupportUtil.savePage.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.agent.WfEcxInEngObjQComponent;
import oracle.apps.fnd.wf.oam.bobj.agent.WfEcxInEngObjQueue;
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
 * The Event Handler for Pending Agent Activity (In e-Objects) page
 *
 */

public class WfEcxInEngObjAgentHandler extends WfHandler
{
       public final static String RCS_ID = "$Header: WfEcxInEngObjAgentHandler.java 120.1 2006/07/18 10:48:44 devuser noship $";
      //Current class name
       public static String  clNm =  "oracle.apps.fnd.wf.oam.handlers.WfEcxInEngObjAgentHandler";
       /**
        * Session key used as a one-shot flag: when getDataTable finds any object under it, it
        * removes the object and forces the list to be retrieved again.
        */
       public static final String REFRESH_KEY = clNm + "REFRESH_NAME";

  //Parameter key for the message id URL parameter
      public static String MESSAGE_ID = "messageId";

  //Parameter key for the Debug Mode URL parameter
      public static String DEBUG_MODE = "debugMode";

  //Parameter key for the Message state URL parameter
      public static String MESSAGE_STATE = "messageState";

      /**
       * Request parameter names read by doSearch, which places them in this order into slots 0 to
       * 4 of the criteria array; getSearchCriteria reads the same slots back under these keys.
       */
      private static String MESSAGE_ID_VAL = "messageId";
      private static String CORRELATION_ID_VAL = "correlationId";
      private static String ENQUEUE_DATE_VAL = "enqueueDate";
      private static String DEQUEUE_DATE_VAL = "dequeueDate";
      private static String STATUS_VAL = "status";
      /**
       * Not read anywhere here; getDefaultSortOrder supplies the sort direction instead.
       */
      private static final boolean DEFAULT_SORT_ORDER = true;
      /**
       * Number of rows fetched from the queue for each table page; the same value is passed to
       * getList and to TableData.setBlockSize.
       */
      private static int BLOCK_SIZE = 25;
      /**
       * Highest criteria index, so the criteria array has MAP_COUNT + 1 = 5 slots, one for each
       * search field.
       */
      private static int MAP_COUNT = 4;
      /**
       * Numeric sort attribute used when the table holds no sort state; getSortCol(1) turns it
       * into MESSAGE_ID.
       */
      public static final int DEFAULT_SORT_COLUMN = 1;
      /**
       * Column names handed to getSortStates, which builds the table's sort description.
       */
      private static String[] D_COLUMNS =
      { MESSAGE_ID , DEBUG_MODE , MESSAGE_STATE };
      /**
       * Table name under which the container holds this table's start index, sort column and sort
       * order.
       */
      private static final String UIX_TABLE = "EcxInengobj";
      /**
       * Value put in the enqueue-date field of the search form while the queue has no filter
       * condition.
       */
      private static String DEFAULT_ENQ_VAL = "4";
       /**
       * @param context
       * @param type
       * @param selection
       * @return DataObject
       */
      public static DataObject getPageHeader(RenderingContext context, String type, String selection)
      {
      // Runs before the try block, so a failure to get the context or the resource bundle is not
      // caught and reaches the caller.
      BajaContext baja = BajaRenderingContext.getBajaContext(context);

      DataObject pageHeader = null;
      ArrayMap resultMap = new ArrayMap(1,1);
      ResourceBundle bundle =
              ResourceBundle.getBundle(
                              "oracle.apps.fnd.wf.oam.resources.WfResourceBundle" ,
              baja.getLocaleContext().getLocale() );


      // Any exception inside this block is swallowed. The map is then left without a "header"
      // entry, but an empty DictionaryData is still saved and returned.
      try
      {


      Page page = BajaRenderingContext.getPage(context);
      String  appsInstanceName = page.getProperty("target");
      // If the page has no "target" property, the name last stored for the session is used.
      // Otherwise the given name is stored for later requests.
      if (appsInstanceName == null)
      {
       appsInstanceName = getCurrentAppsName(context);
      }else
      {
       setCurrentAppsName(context,appsInstanceName);
      }
      checkAppsName(appsInstanceName,baja);
      String  query =                     page.getProperty("q");
      String pageHdr = bundle.getString("WF_AA_SEARCH_HEADER");
      Object[] searchHdr = { query,appsInstanceName };
      // Fills the localized pattern with the query text as argument 0 and the instance name as
      // argument 1.
      MessageFormat msgFormat = new MessageFormat(pageHdr);
      String content = msgFormat.format(searchHdr);
      resultMap.put("header", content);
      }
      catch(Exception e)
      {
      }

      //Create final data Object and store in session
      pageHeader = new DictionaryData(resultMap);
      OAMSupportUtil.savePage(context, clNm +".getPageHeader", pageHeader);
      return pageHeader;
      }


  /**
   * @param context
   * @param type
   * @param selection
   * @return DataObject
   */
  public static DataObject getDataTable(RenderingContext context, String type, String selection)
  {

      Logger.println(oamLogCntx(clNm,
                             "getDataTable" ,
                             context), "In", 0);
      List lAllRows = null;

  //Create the variable to hold the final data, to be returned to the client
      DataObject[] finalList = null;
      Exception runtimeException = null;

      TableData tableData = null;
      DataObject queryDesc =null;

  //Retrieve the information needed to handle the case request

    BajaContext baja = BajaRenderingContext.getBajaContext(context);
    Page  currentPages = BajaRenderingContext.getPage(context);
    // The target instance is read from the decoded page, whereas getBObj further down is given the
    // page as it is.
    Page  page =                     PageUtil.getDecodedPage(
            baja,
      currentPages);
    String appsInstanceName =                 page.getProperty("target");

    ResourceBundle bundle =
            ResourceBundle.getBundle(
                            "oracle.apps.fnd.wf.oam.resources.WfResourceBundle" ,
            baja.getLocaleContext().getLocale() );


    //Code under try catch, to handle excpetions
    try
    {
      WfEcxInEngObjQueue lBObj = getBObj(baja,page);
      int lStartIndex2 = getSTART_INDEX(getContainer(baja),UIX_TABLE);
      // The refresh flag is consumed before the reload check, so it forces at most one reload.
      Object refreshObj = getSessionObject(context,REFRESH_KEY );
      if (refreshObj != null)
       removeSessionObject(context, REFRESH_KEY);
      // The list is fetched again after a page reload, when the cached list is empty or no longer
      // valid, or when a refresh was requested. Otherwise the rows already held by the cached
      // object are paged through.
      if (isPageReloaded(baja) || lBObj.size() == 0 || !lBObj.isValidList() || refreshObj != null)
      {
        // The cached queue object can outlive its database connection, so a connection is attached
        // again when needed.
        if (!lBObj.hasValidConnection())
          lBObj.setConnection(getAppsDatabaseConnection(context,appsInstanceName));

        // Without a filter condition, retrieveList is not called at all; the page gets a node
        // carrying the WF_NO_SEARCH text instead of a table.
        if(!JavaUtil.isNullOrEmpty( lBObj.getFilterCondition()))
        {
           debugPrint("++ getDataTable1 - calling retrieveList()", "....");
           lBObj.retrieveList();
           // Records the time of this retrieval, which is returned further down as "updateTime".
           WfSystemStatusHandler.setLastUpdateTime(baja);
        }else
        {
          ArrayMap map = new ArrayMap(2 , 2);
          map.put("node" , "okNode");
          map.put("ALT_TEXT_KEY" , bundle.getString("WF_NO_SEARCH"));

          DataObject result = new DictionaryData(map);
          OAMSupportUtil.savePage(context , clNm + ".getDataTable" , result);
          return result;
        }

      }

    // Takes up to BLOCK_SIZE rows beginning at the table's start index. A null result produces the
    // WF_NO_RESULTS node below.
    lAllRows = lBObj.getList(lStartIndex2, BLOCK_SIZE);
    debugPrint("++ getDataTable2 - calling getMappedList lStartIndex", String.valueOf(lStartIndex2));

    if (lAllRows == null) {
          ArrayMap map = new ArrayMap(2 , 2);
          map.put("node" , "okNode");
          map.put("ALT_TEXT_KEY" , bundle.getString("WF_NO_RESULTS"));

          DataObject result = new DictionaryData(map);
          OAMSupportUtil.savePage(context , clNm + ".getDataTable" , result);
          return result;
    }
    finalList = getMappedList(lBObj,lAllRows , baja , page);
    // The total is the size of the whole list, not of this block, so that paging can show how many
    // rows exist beyond the block.
    tableData =
    new TableData(
          finalList, lStartIndex2 , lBObj.size());

    tableData.setBlockSize(BLOCK_SIZE);
    debugPrint("++ getDataTable4 - lStartIndex = ", String.valueOf(lStartIndex2));
  	// The queue stores the sort as a number, so getSortCol turns it back into a column name for
  	// the table's sort state.
  	queryDesc = getSortStates(
      getSortCol(lBObj.getSortAttrib()),
      JavaUtil.sortOrder(lBObj.getSortOrder()),
      D_COLUMNS
      );
    }
    catch(Exception e)
    {
      // The exception is kept rather than rethrown. getTableDataMap then receives it together with
      // whatever tableData and queryDesc were set before the failure, which may be null.
      Logger.println(e, 3);
      e.printStackTrace();
      runtimeException = e;
      debugPrint("Entered in to catch", "exception");
    }


    DictionaryData result = getTableDataMap(
      runtimeException,
      tableData ,queryDesc
      );

    // Added on both the success path and the exception path.
    result.put("updateTime" , WfSystemStatusHandler.getLastUpdateTime(baja));

    OAMSupportUtil.savePage(context, clNm +".getDataTable", result);

    //Debug
    Logger.println(oamLogCntx(clNm, "getDataTable" ,context), "Out", 0);

    return result;
  }




  /**
   * Converts the list of objects in lAllRows into a DataObject array
   * @return DataObject[] The dataobject array to be used to render data on the UI page.
   * @throws Exception
   */

  private static DataObject[] getMappedList(WfEcxInEngObjQueue WfEcxInEngqueuebObj,
    List lAllRows,
    BajaContext baja,Page page)
    throws Exception
  {


    DataObject[] finalList =null;
    String methodName = "getMappedList";

    //Debug
    Logger.println(oamLogCntx(clNm, methodName, baja), "In", 0);

    //Local Variable declaration

    String  appsInstanceName =                 page.getProperty("target");

    ResourceBundle bundle =
            ResourceBundle.getBundle(
                            "oracle.apps.fnd.wf.oam.resources.WfResourceBundle" ,
            baja.getLocaleContext().getLocale() );
    // One output row per fetched entry; an empty list yields an empty array.
    int alRowssize = lAllRows.size();
    debugPrint("+++ SPAH getMappedList - size ", String.valueOf(alRowssize));
    finalList = new DataObject[alRowssize];
    WfEcxInEngObjQComponent componentListEntry = null;
    //Initialize the current index
    int currentIndex = 0;
    Hashtable       container =                     getContainer(
            baja);
    //Loop through componentlist to create columns


    for (currentIndex = 0; currentIndex < alRowssize; currentIndex++)
    {
      //Retrieve the current list entry
      componentListEntry =        (WfEcxInEngObjQComponent)lAllRows.get(currentIndex);
      ArrayMap map = new ArrayMap();
      map.put(MESSAGE_ID,componentListEntry.sMessageId);

      map.put(DEBUG_MODE, String.valueOf(componentListEntry.sDebugMode ));

      // The state label is looked up under "WF_AA_" followed by the raw state value. A state with
      // no matching key makes ResourceBundle.getString throw, which ends mapping, and getDataTable
      // then reports the exception.
      String msgState = bundle.getString("WF_AA_" + componentListEntry.sMessageState);
      map.put(MESSAGE_STATE, msgState);

      // Gives the same value on every pass, because the container is not changed inside the loop.
      int lStartIndex1 = getSTART_INDEX(container,UIX_TABLE);
      // Each row gets the number start index plus position plus one. For example, with a start
      // index of 25, the third row in the block (position 2) gets 28.
      map.put("select" , getShortDescRowSelection(baja , (lStartIndex1 + currentIndex +  1)));

      finalList[currentIndex] = new DictionaryData(map);
    }

    //Debug
    Logger.println(oamLogCntx(clNm, methodName, baja), "Out", 0);

    return finalList;
  }


  /**
   * Returns TRUE if the passed in sort column allows Ascending, else Descending
   * @param columnName The sort column name
   * @return boolean The default sort order.
   */
    private static boolean getDefaultSortOrder(String columnName)
    {
      // Every branch below assigns true, so this method returns true for any column name,
      // including null or empty.
      boolean defaultSortOrder = true;

      if(!JavaUtil.isNullOrEmpty(columnName))
      {
        if(JavaUtil.areEqual(columnName, MESSAGE_ID ))
        defaultSortOrder = true;
       	else if (JavaUtil.areEqual(columnName, DEBUG_MODE))
          defaultSortOrder = true;
        else if (JavaUtil.areEqual(columnName, MESSAGE_STATE))
          defaultSortOrder = true;
      }

      return defaultSortOrder;
    }

  private static int getSortAttrib(String selectedSortColumn)
  {
    // Maps the three column names to 1, 2 and 3, the reverse of getSortCol. An empty or unknown
    // name gives -1.
    int  rtnSortAttrib = -1;
    if ( !JavaUtil.isNullOrEmpty(selectedSortColumn)) {
      if (JavaUtil.areEqual(selectedSortColumn, MESSAGE_ID)) {
     	  rtnSortAttrib = 1 ;
      }
      else if (JavaUtil.areEqual(selectedSortColumn, DEBUG_MODE))
      {
        rtnSortAttrib = 2 ;
      } else if (JavaUtil.areEqual(selectedSortColumn, MESSAGE_STATE))
      {
        rtnSortAttrib = 3 ;
      }
    }
    return rtnSortAttrib;
  }

   /**
    * Any value other than 1 to 3, such as the -1 from getSortAttrib, gives null.
    */
   private static String getSortCol(int selectedSortColumn)
  {
    String sAttrib = null;
    switch (selectedSortColumn) {
      case 1 :
      {
        sAttrib = MESSAGE_ID;

       } break;
       case 2 :
      {
        sAttrib = DEBUG_MODE;

        } break;
        case 3 :
      {
        sAttrib = MESSAGE_STATE;

         } break;
    }
    return sAttrib;
  }



    public static EventResult doSearch(BajaContext context,
     Page page,
     PageEvent event) throws Throwable
    {
       String methodName = "doSearch";
      if(DEBUG)
        Logger.println("In:" + clNm +"."+ methodName , 0);
      String appsInstanceName =                     page.getProperty("target");
      // One slot for each of the five search fields, from index 0 up to MAP_COUNT.
      String [] sEntries = new String[MAP_COUNT+1];

     String   sMessageId = event.getParameter(MESSAGE_ID_VAL);
     String sCorId = event.getParameter(CORRELATION_ID_VAL);
     String sEnqDate = event.getParameter(ENQUEUE_DATE_VAL);
     String sDeqDate =  event.getParameter(DEQUEUE_DATE_VAL);
     String sOpStat = event.getParameter(STATUS_VAL);


     sEntries[0]=sMessageId;
     sEntries[1]=sCorId;

     sEntries[2]=sEnqDate;
     sEntries[3]=sDeqDate;
     sEntries[4]=sOpStat;


    // Missing parameters become empty strings and the others are trimmed, so createCriteria never
    // receives a null entry.
    for(int i=0;i<=MAP_COUNT;i++)
    {
      if (sEntries[i] == null)
        sEntries[i] = "";
      else
        sEntries[i] = sEntries[i].trim();
    }

    // Criteria are set on the cached queue object shared with getDataTable. The list is fetched
    // there on a later render, not here.
    WfEcxInEngObjQueue lBObj = getBObj(context,page);
    if (!lBObj.hasValidConnection())
      lBObj.setConnection(getAppsDatabaseConnection(context,appsInstanceName));

    // Both date fields go through setCheckDate; the flag is true for the enqueue date and false
    // for the dequeue date.
    lBObj.setCheckDate(sEntries[2] , true);
    lBObj.setCheckDate(sEntries[3] , false);

    lBObj.createCriteria(sEntries);

    if(DEBUG)
      Logger.println("Out:" + clNm +"."+ methodName , 0);
     return null;
    }

  public static DataObject getSearchCriteria(RenderingContext context,
      String type,
      String selection)
  {


    Logger.println(oamLogCntx(clNm, "getSearchCriteria",  context), "In", 1);
    DataObject result = null;
    Exception excep = null;

    //Store the data in a DictionaryData object to be used by the presentation page later on
    ArrayMap map = new ArrayMap();

    try {
      //Retrieve the information needed to handle the case request
      BajaContext baja = BajaRenderingContext.getBajaContext(context);

      WfEcxInEngObjQueue queue = null;
      Page currentPage = BajaRenderingContext.getPage(context);

      //Retrieve the queue-table corresponding to the current page
      queue = getBObj(baja,currentPage);
      // Read before the filter check. Its entries are used only when a filter exists and follow
      // the index order that doSearch uses.
      String[] sCustomUIInput = queue.getCustomUIInput();
      // With no filter yet, only the enqueue date is prefilled with the default; the other fields
      // stay absent from the map.
      if ((JavaUtil.isNullOrEmpty( (queue.getFilterCondition() )))) {
          map.put(ENQUEUE_DATE_VAL, DEFAULT_ENQ_VAL);
          Logger.println("Default values have been set for searching", 0);
      }
      else {
        map.put(MESSAGE_ID_VAL, sCustomUIInput[0]);
        map.put(CORRELATION_ID_VAL, sCustomUIInput[1]);
        map.put(ENQUEUE_DATE_VAL, sCustomUIInput[2]);
        map.put(DEQUEUE_DATE_VAL, sCustomUIInput[3]);
        map.put(STATUS_VAL, sCustomUIInput[4]);
        Logger.println("Valid Search fields set in session: " +
                        sCustomUIInput, 0);
      }
    }
    catch (Exception e)
    {
      //Store the exception
      excep = e;

      //Debug
      Logger.println(e, 1);

    }

    Logger.println(oamLogCntx(clNm, "getSearchCriteria",  context), "Out", 1);

    //Create final data Object and store in session
    result = new DictionaryData(map);
    OAMSupportUtil.savePage(context, clNm +".getSearchCriteria", result);
    return result;
  }



  /**
   * Protected entry point that every method in this handler uses to reach the queue object.
   */
  protected static WfEcxInEngObjQueue getBObj(BajaContext baja,
  Page page) throws Exception
  {
    String methodName = "getBObj";
    Logger.println(oamLogCntx(clNm, methodName,  baja), "In", 0);
    WfEcxInEngObjQueue lBObj = null;
    String appsInstanceName ="";
    String queueName ="";

    //Get the BOB corresponding to this page
    Hashtable       container =                     getContainer(
            baja);


    //Create key for this page
      String key =
     append((String)container.get("key"),
    "BOB_KEY");
    // The cache key is the container's "key" value joined with "BOB_KEY", so each page context has
    // its own queue object.
    lBObj = (WfEcxInEngObjQueue)getCachedObject(baja, key);

    //If no cached object exists, create one from the page attributes
    if(lBObj == null)
    {
        // A new object is built from the page's "target" and "qtable" properties and cached for 60
        // × 10 × 1000 = 600,000 ms, which is ten minutes.
        appsInstanceName =             page.getProperty("target");
        queueName =     page.getProperty("qtable");

      Logger.println(oamLogCntx(clNm, methodName, baja), "lBObj == null", 1);
      Logger.println(oamLogCntx(clNm, methodName,  baja), "lBOBJkey=" + key, 1);



      //Instantiate the bOject
      lBObj =
      	new WfEcxInEngObjQueue(appsInstanceName, queueName);

      //Put the object in the cache for later reuse
      setCachedObject(baja, key, lBObj, 60L * 10L * 1000L);
    }
    //Retrieve the attribute to be ordered by
    String sortCol = getSORT_COLUMN(container,UIX_TABLE,getSortCol(DEFAULT_SORT_COLUMN));

    // The stored sort direction is used when the table has one; otherwise the default for the
    // column applies, which getDefaultSortOrder gives as true.
    boolean sortOrder = getSORT_ORDER(container,UIX_TABLE,getDefaultSortOrder(sortCol));
    // Sort is applied to cached and new objects alike. For example, a stored column of "debugMode"
    // becomes attribute 2 before setSort is called.
    int intsortCol = getSortAttrib(sortCol);
    lBObj.setSort(intsortCol, sortOrder);


    //Debug
    Logger.println(oamLogCntx(clNm, methodName, baja), "Out", 0);
    return lBObj;
  }

	/**
	 * The body is empty, so the debugPrint calls in this handler produce no output; Logger carries
	 * the actual logging.
	 */
	public static void debugPrint (String tag, String value )
	{
	}
}
