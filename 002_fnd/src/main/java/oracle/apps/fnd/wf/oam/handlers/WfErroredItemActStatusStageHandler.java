/*
 * Backs a paged, sortable and filterable table of workflow activity statuses in error for one
 * target, plus abort-all and retry-all actions on them. getDataTable is the render-time data
 * source: it finds or creates a WfItemActStatusList in the session, reloads it from the database
 * when needed, and returns one block of rows with header, sort and filter-message data. doFilter,
 * doSort and doGo run on page events and only change session state (filter condition, sort order,
 * start index), which the next getDataTable call reads. doAbortAll and doRetryAll first return a
 * confirmation page and then, on the confirmed request, run the bulk operation in one transaction
 * and force a reload.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatus;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfItemActStatusList;
import oracle.apps.fnd.wf.oam.bobj.workitem.WfStatusException;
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
 *  Functioanl Area:
 *  This class contains methods to display all errored workflow
**/

public class WfErroredItemActStatusStageHandler extends WfHandler
{
   public static final String RCS_ID =
     "$Header: WfErroredItemActStatusStageHandler.java 120.3 2006/01/05 04:01:04 devuser noship $";

   /**
    * Guards every entry and exit trace line; with it false, only exceptions are logged.
    */
   private static boolean
      DEBUG = false;

   private static final String
      clNm  = "oracle.apps.fnd.wf.oam.handlers.WfErroredItemActStatusStageHandler";

   /**
    * Session key that holds the first row index of the block being shown; doGo writes it, doSort
    * resets it to "0", and getDataTable and getMappedList read it.
    */
   private static String
      START_INDEX =
         "oracle.apps.fnd.wf.oam.handlers.WfErroredItemActStatusStageHandler.START_INDEX";
   /**
    * Session key whose value is itself another session key (P_BOBJ plus "." plus target) under
    * which the current WfItemActStatusList is stored.
    */
   public static final String
      CURRENT_BOBJ =
         "oracle.apps.fnd.wf.oam.handlers.WfErroredItemActStatusStageHandler.CURRENT_BOBJ";
   /**
    * Prefix of the per-target session key for the list; getDataTable strips this prefix plus the
    * dot to get the target back when it must build a new list.
    */
   private static final String
      P_BOBJ =
         "oracle.apps.fnd.wf.oam.handlers.WfErroredItemActStatusStageHandler.BOBJ";

   /**
    * Table name checked against the event's "source" parameter, so doSort and doGo act only on
    * events from this table.
    */
   private static final String
      UIX_TABLE = "EWIbystagetable";
   private static final String
      CWI_TABLE = "EWIbystagetable";
   private static final String
      THIS_PAGE =  "oam/wfm/ErroredWorkItemsStage";
   /**
    * Page name passed to PageUtil.getDestination to build the table's destination URL together
    * with the target, wit and wias parameters.
    */
   private static final String
      CWI_PAGE  =  "ErroredWorkItemsStage";
   private static final String
      TABLE_DEST_KEY = "table_dest";

   /**
    * Rows per block: it sets the TableData block size and the count of rows taken from the list in
    * getTableRows.
    */
   private static int
      BLOCK_SIZE = 15;

   /**
    * Passed to getSortStates as the number of columns to build sort states for.
    */
   private static int
      MAP_COUNT  = 6;     // total columns

   // data indexes
   private final static int
      D_ACT_NAME = 0,
      D_ST_DATE  = 1,
      D_DUE_DATE = 2,
      D_ASN_USER = 4,
      D_ITEM_KEY = 5;

   /**
    * Keys of each row map built in getMappedList, plus page-property and session-key names; WIT is
    * read from the page and WIT_KEY keeps the last work item type seen in the session.
    */
   private static String
      ACTIVITY_NAME = "activity_name",
      ST_DATE       = "st_date",
      DUE_DATE      = "due_date",
      ASN_USER      = "asn_user",
      ITEM_KEY      = "item_key",
      WIT           = "wit",
      WIT_KEY       = "WIT_KEY",
      CTXT_NAME     = "ctxt_name",
      CTXT_VALUE    = "ctxt_value";

   /**
    * WIAS names the page property for the activity stage and WIAS_KEY the session key that keeps
    * the last stage seen, compared in _hasWorkItemActStageChanged.
    */
   private static final String
      WIAS          = "wias",
      WIAS_KEY      = "WIAS_KEY";

   private static String
      WF_CIAS_HEADER            = "WF_CIAS_HEADER",
      WF_EWI_ALL_STAGES_HEADER  = "WF_EWI_ALL_STAGES_HEADER";

   private static String
     WF_EWI_STAGE_SUMMARY_HEADER = "WF_EWI_STAGE_SUMMARY_HEADER";

   /**
    * Resource key of the text placed before the page name and target in getTableHeader.
    */
   private static String
      WF_EWI_BY_STAGE_HEADER = "WF_EWI_BY_STAGE_HEADER";

   private static final String
      WF_MONITOR_KEY  = "WF_MONITOR_KEY",
      WF_MONITOR_URL  = "WF_MONITOR_URL",
      WF_MONITOR_PAGE = "oam/wfm/Monitor",
      WF_CWI_PAGE     = "oam/wfm/completedItems",
      WF_AWI_PAGE     = "oam/wfm/activeItems",
      WF_DWI_PAGE     = "oam/wfm/deferredItems",
      WF_SWI_PAGE     = "oam/wfm/suspendedItems",
      WF_EWI_PAGE     = "oam/wfm/erroredItems";

   private final static int
      D_COMPLETED  = 0,
      D_ACTIVE     = 1,
      D_DEFERRED   = 2,
      D_SUSPENDED  = 3,
      D_ERRORED    = 4;

   private static final String
      WF_CWI_PAGE_KEY = "WF_CWI_PAGE",
      WF_AWI_PAGE_KEY = "WF_AWI_PAGE",
      WF_DWI_PAGE_KEY = "WF_DWI_PAGE",
      WF_EWI_PAGE_KEY = "WF_EWI_PAGE",
      WF_SWI_PAGE_KEY = "WF_SWI_PAGE";
  //---filter
   public static String
     FILTER_KEY =
     "oracle.apps.fnd.wf.oam.handlers.WfErroredItemActStatusStageHandler.FILTER_KEY";

   /**
    * Filter choice keys stored as the first element of the filter condition; getFilterCondition
    * turns them back into drop-down indexes, and getDataTable checks the three date keys with a
    * number check.
    */
   public static final String
      FLT_ACTNAME = "flt_actname",
      FLT_STDATE  = "flt_stdate",
      FLT_ENDDATE = "flt_enddate",
      FLT_DUEDATE = "flt_duedate",
      FLT_USER    = "flt_user",
      FLT_IKEY    = "flt_ikey";

  /**
   * FILTER_EVENT is a session flag set by doFilter and removed by getDataTable after one use; the
   * other two are keys of the returned map that drive the filter error message.
   */
  public static final String
     FILTER_EVENT                       = "FILTER_EVENT",
     FILTER_VALIDATION_MSG_RENDER       = "FILTER_VALIDATION_MSG_RENDER",
     FILTER_VALIDATION_MSG              = "FILTER_VALIDATION_MSG";

   /**
    * Comparison operators exposed from WfFilterUtil.
    */
   public static final String[]
     COMP_OPERATORS = WfFilterUtil.COMP_OPERATORS;

  //---end filter constants

   private static final String
      lPageKey = "WF_EWI_STAGE_DETAIL",
      CF_ABORT = lPageKey + ".ABORT",
      CF_RETRY = lPageKey + ".RETRY",
      CF_ABORT_ALL = lPageKey + ".ABRT_L",
      CF_RETRY_ALL = lPageKey + ".RTRY_L",
      CF_WFMON = lPageKey + ".WFMON";

   /**
    * Custom function keys handed to the inherited getFunctionsCustomization; CF_ABORT_ALL and
    * CF_RETRY_ALL are also checked through doDisableEvent before the bulk actions run.
    */
   private static final String[] sCustomFunction = {
      CF_WFMON, CF_ABORT, CF_RETRY, CF_ABORT_ALL, CF_RETRY_ALL
   };

   private static final boolean[] sCustomFunctionT = {
       false, true, false, false, true,
   };

    public static EventResult doFilter( BajaContext context,
                                      Page        page,
                                      PageEvent   event )
     throws Throwable
  {
     String lMeth = "doFilter" ;
     if (DEBUG)
       Logger.println( "In:"+clNm+"."+lMeth, 0);

     String lTarget = page.getProperty( "target" );
     String lSource = event.getParameter( "source" );

     String lChoice = event.getParameter( "choice" );
     // Marks the page as having handled a filter event.
     page.setProperty( "event","doFilter" );

     // A missing choice or input becomes an empty string, so the stored condition never holds null
     // from the request; input is trimmed so stray spaces do not reach the filter.
     if (lChoice == null)
         lChoice = "" ;

     String lFilterInput = event.getParameter( "filterInput" );
     if (lFilterInput == null)
         lFilterInput = "" ;

     else
         lFilterInput = lFilterInput.trim();

     String lCurrent = "" ;

     // The flag tells the next getDataTable call to validate the new condition and to force a
     // reload from the database; without it the filter would only apply once the list reloads for
     // some other reason.
     setSessionObject( context, FILTER_EVENT, (Boolean.TRUE) );

     // Stored per target (FILTER_KEY plus target), so each target keeps its own filter;
     // getTableRows reads it back using the list's apps name.
     setFILTER_CONDITION( context, (FILTER_KEY+lTarget), lChoice, lFilterInput );

     if (DEBUG)
       Logger.println( "Out:"+clNm+"."+lMeth, 0);

     // Returning null leaves the request to carry on to normal rendering, where getDataTable
     // applies the filter.
     return null;
   }

    public static EventResult doSort( BajaContext context,
                                  Page        page,
                                  PageEvent   event )
     throws Throwable
  {
     String lMeth = "doSort" ;
     if (DEBUG)
       Logger.println( "In:"+clNm+"."+lMeth, 0);

     WfItemActStatusList lList= null ;

     String lSource   = event.getParameter( "source" );

     // The "value" parameter is the clicked column index; a non-numeric value throws
     // NumberFormatException here.
     int    lColumn = Integer.parseInt( event.getParameter("value") );

     String lState    = event.getParameter( "state" );
     // The current "state" parameter is turned into the reverse flag for the new sort through the
     // inherited reverseSortOrderB.
     boolean lReverse = reverseSortOrderB( lState );

     if (lSource.equals( UIX_TABLE ))
     {
         // Maps the column to the list's sort attribute: 0, 1, 2, 4 and 5 map to themselves and
         // any other value, such as 3, to -1.
         lColumn      = getSortAttrib( lColumn );
         // Needs an earlier getDataTable call to have stored CURRENT_BOBJ and the list itself in
         // the session; doSort only resorts that cached list and does not reload it.
         String lBObj =
           (String) getSessionObject( context,
                                      CURRENT_BOBJ );

         lList = (WfItemActStatusList)
             getSessionObject( context, lBObj );

         lList.setSort( lColumn, lReverse );
       // Resets paging to the first block, so after a sort the user sees rows 1 to 15 of the new
       // order.
       setSessionObject( context, START_INDEX, String.valueOf(0) );
   }

     if (DEBUG)
       Logger.println( "Out:"+clNm+"."+lMeth, 0);

     return new EventResult( page );
  }

    public static EventResult doGo( BajaContext context,
                                  Page        page,
                                  PageEvent   event )
     throws Throwable
  {
     String lMeth = "doGo" ;
     if (DEBUG)
       Logger.println( "In:"+clNm+"."+lMeth, 0);

     String lSource = event.getParameter( "source" );
     String lIndex = event.getParameter( "value" );

     // Stores the requested block start as given; getDataTable reads it through getSTART_INDEX on
     // the next render.
     if (lSource.equals( UIX_TABLE ))
       setSessionObject( context, START_INDEX, lIndex );

     if (DEBUG)
       Logger.println( "Out:"+clNm+"."+lMeth, 0);

     return null;
  }

    /**
     * Rebuilds the filter drop-down and text box from the condition stored for the page's target,
     * so the form shows the last filter the user applied.
     */
    public static DataObject getFilterCondition( RenderingContext context,
                                      String          name,
                                      String          value )
   {
     ArrayMap  lMap = new ArrayMap(5, 5);
     Page   thisPage = PageUtil.getDecodedPage( BajaRenderingContext.getBajaContext( context ) ,
                                             BajaRenderingContext.getPage( context ) );
     String lTarget = thisPage.getProperty("target");

     // Defaults are choice "0" and empty input when no condition is stored for this target.
     String lIndex = "0";
     String lFilterInput = "";
     String [] lResult  =
                           getFILTER_CONDITION( context, (
                             FILTER_KEY+lTarget) );

     if (lResult != null)
     {
       // Maps the stored key to the drop-down position: activity 0, start date 1, due date 2, user
       // 3, item key 4; any other key, FLT_ENDDATE included, keeps "0".
       if (FLT_ACTNAME.equals(lResult[ 0 ]) )
         lIndex = "0" ;

       else if ( FLT_STDATE.equals(lResult[ 0 ]) )
         lIndex = "1" ;

       else if (FLT_DUEDATE.equals(lResult[ 0 ]) )
         lIndex = "2" ;

       else if (FLT_USER.equals(lResult[ 0 ]) )
         lIndex = "3" ;

       else if (FLT_IKEY.equals(lResult[ 0 ]) )
         lIndex = "4" ;

       if (lResult[ 1 ] != null)
         lFilterInput = lResult[ 1 ];
     }

     lMap.put( "choice", lIndex );
     lMap.put( "filterInput", lFilterInput );

     return new DictionaryData(lMap);
  }

    /**
     * Render-time data source of the table; exceptions inside are caught and shown as an error
     * node instead of being thrown to the page.
     */
    public static DataObject getDataTable( RenderingContext context,
                                       String          name,
                                       String          value )
  {
     String lMeth = "getTable" ;
     if (DEBUG)
       Logger.println( "In:"+clNm+"."+lMeth, 0);

     Exception                     lException = null ;
     WfItemActStatusList           lList      = null ;
     BajaContext                   bc = BajaRenderingContext.getBajaContext( context );

     Page                       thisPage = PageUtil.getDecodedPage( bc,
                                                          BajaRenderingContext.getPage( context ) );
     String                        lRTable    = null ;
     String                        lTTable    = null ;
     // Stays TRUE unless the list is empty, and is returned as "renderKey".
     Boolean                       lKey       = Boolean.TRUE;
     // filter validation message
     Boolean                       lFilterValidationRender = Boolean.FALSE;
     String                        lFilterValidationMessage = null;

     DataObject                    lCurrTable = null ;
     TableData t                  = null;
     String        lUpdateTime          = null;

     try
     {
         String  lTarget = thisPage.getProperty("target");
         String lWIT   = thisPage.getProperty(WIT);
         String lWias   = thisPage.getProperty(WIAS);
         String lBObj    = null ;

         // Without a target the last list used in this session is shown; with one, the session key
         // is built from it and recorded as current, so later events (doSort, getListBObj) find
         // the same list.
         if (lTarget == null)
         {
             lBObj = (String) getSessionObject( context, CURRENT_BOBJ );
         }

         else
         {
             lBObj = P_BOBJ + "." + lTarget;
             // Store location of CURRENT business object in session
             setSessionObject( context,
                               CURRENT_BOBJ,
                               lBObj );
         }

         // Get specified Business Object location stored in session
         lList =
           (WfItemActStatusList) getSessionObject( context,
                                                   lBObj );

         // First visit for this target: the target is recovered from the session key, e.g. key
         // P_BOBJ + ".PROD" gives "PROD", and an empty list is created and cached; being empty, it
         // gets loaded in getTableRows.
         if (lList == null)
         {
             int iX = ( P_BOBJ + "." ).length();
             lTarget = lBObj.substring( iX );
             if (DEBUG)
               Logger.println("appsName:" + lTarget,0);

             // Create WfItemActStatusList Object
             lList = new WfItemActStatusList( lTarget );

             // Store Business Object in session
             setSessionObject( context,
                               lBObj,
                               lList );

             if (DEBUG)
               Logger.println( "Creating new WfItemActStatusList object", 0);
         }

         // Destination URL carries target, work item type and stage, so table navigation returns
         // to this page with the same selection.
         Hashtable params =
            new Hashtable();
         params.put("target",lList.getAppsName());
         params.put(WIT,lWIT);
         params.put(WIAS,lWias);
         lRTable = PageUtil.getDestination( bc,  CWI_PAGE, params, null );

         TableData tableData ;

         int lIndex =
           getSTART_INDEX( START_INDEX, bc );

         // load data based upon Parameters
         boolean lReload = false;
         // A pending filter event is checked once here: for the start, end and due date choices
         // the input must pass WfFilterUtil._checkValidNumber, otherwise no reload is forced and
         // an error message is returned instead.
         boolean valid = true;
         // validate the filter input before reloading
         if( getSessionObject( context, FILTER_EVENT ) != null )
         {
            String [] lResult  =
                               getFILTER_CONDITION( context, (
                                 FILTER_KEY+lTarget) );
            if(lResult[0].equals(FLT_STDATE)||lResult[0].equals(FLT_ENDDATE)
                                              || lResult[0].equals(FLT_DUEDATE))
            {
               valid = WfFilterUtil._checkValidNumber(lResult[1]);
            }
            if(valid)
                lReload = true;
            else
            {
                lFilterValidationRender = Boolean.TRUE;
                lFilterValidationMessage = WfFilterUtil._composeFilterValidationMsgStatusStage(bc, lResult);
            }
            // The flag is removed whether or not the input was valid, so a filter is checked and
            // reloaded only on the render right after doFilter.
            removeSessionObject( context, FILTER_EVENT );
         }
         String lFilterKey = FILTER_KEY+lTarget;
         // Rows are fetched after the reload decision; getTableRows may still reload for other
         // reasons, such as a changed work item type.
         DataObject rows[] =
           getTableRows( lList, lIndex, lWIT, lWias, context, lReload );

         // TableData gets the block, its start index and the total list size, so the table can
         // render paging controls over all rows.
         t = new TableData( rows, lIndex, lList.size() );
         t.setBlockSize( BLOCK_SIZE );

         tableData = t ;

         lTTable =
           getTableHeader( bc,
                           thisPage );

         // column sort states
         lCurrTable =
           getSortStates(  getSortColumn( lList.getSortAttrib() ),
                           JavaUtil.sortOrder( lList.getSortOrder() ),
                           MAP_COUNT  );

         // update time;
         lUpdateTime = WfSystemStatusHandler.getLastUpdateTime( bc);

        /*
         * Check to see if the Table is empty
         */

         if( lList.size() <= 0 )
           lKey = Boolean.FALSE;
     }

     catch( Exception e ) {
             Logger.println( e, 1 );
             lException = e;
     }

     if (DEBUG)
        Logger.println( "Out:"+clNm+"."+lMeth, 0);

     // Built even after an exception; in that case only the error message and update time are set,
     // because the fields used in the ok branch stayed null.
     DictionaryData lMap =
       getTableDataMap( lException,
                        lTTable,
                        lRTable,
                        t,
                        lCurrTable,
                        lUpdateTime );

     lMap.put( "renderKey",
                  lKey );

    lMap.put( FILTER_VALIDATION_MSG_RENDER, lFilterValidationRender );
    lMap.put( FILTER_VALIDATION_MSG, lFilterValidationMessage );

     return lMap;
  }

    /**
   *  This method builds the DataMap that will be used to populate the
   *  Tables or display any exceptions.
   */
  public static DictionaryData getTableDataMap(
                                      Exception        e,
                                      String           table_title,
                                      String           table_dest,
                                      DataObject       currentTable,
                                      DataObject       sortState,
                                      String           updateTime )
         throws NullPointerException
  {
     DictionaryData
       dm = null;
     ArrayMap
       map = new ArrayMap(5, 5);

     map.put( "updateTime",
                  updateTime );

     // An exception switches the map to the "errNode" branch with e.toString() as message;
     // otherwise "okNode" carries header, destination, table data and sort state.
     if ( e != null) {
             map.put( "node",    "errNode" );
             map.put( "errMsg",  e.toString() );
     } else {
             map.put( "node",    "okNode" );
             map.put( "header",  table_title );
             map.put( "table_dest",  table_dest );
             map.put( "currentTable", currentTable );
             map.put( "sortState",  sortState );
     }
     dm = new DictionaryData( map );

     return dm;
  }

    /**
     * Loads the list from the database when needed and returns the current block of rows as
     * DataObjects.
     */
    private static DataObject[] getTableRows(
                                    WfItemActStatusList      list,
                                    int                  start_index,
                                    String               WIT,
                                    String               WIAS,
                                    RenderingContext     rc,
                                    boolean              reload )
         throws Exception
  {
     java.sql.Connection
       conn    = null ;
     ArrayList
       mapList = null;
     String
       appsVer = null;

     // Both checks run before the session values are updated below, since each compares the page
     // property with the stored session value.
     boolean
       hasWITchanged = _hasWorkItemTypeChanged( rc ),
       hasWIASchanged = _hasWorkItemActStageChanged( rc );

     // Storing the new type and stage means the next render sees no change and does not reload
     // again.
     if (hasWITchanged)
       setSessionObject( rc,
                         WIT_KEY,
                         WIT );

     if (hasWIASchanged)
       setSessionObject( rc,
                         WIAS_KEY,
                         WIAS );

     // load data based upon Parameters
     if ( reload                                      ||
          list.isEmpty()                          ||
          isPageReloaded(rc)||
             hasWITchanged                             ||
             hasWIASchanged
          )
     {
    // The connection is always handed back in the finally block, even when the version lookup or
    // retrieval throws.
    conn = getAppsDatabaseConnection(rc, list.getAppsName());
    try {
    appsVer = getAppsVersion(rc, conn);

    if (DEBUG)
      Logger.println("Current Apps Version Number: "+ appsVer,
      1);

        String lFilterKey = FILTER_KEY+(list.getAppsName());
        String [] lResult  =
                           getFILTER_CONDITION( rc, (lFilterKey) );
        ArrayList lFilterInput = null;
        // Without a stored condition the filter input stays null and the retrieval runs
        // unfiltered; with one, it is turned into filter SQL for the "ERROR" status.
        if(lResult!=null)
         lFilterInput =
           WfFilterUtil._getFilterSqlStatusStage(lResult[ 0 ],lResult[ 1 ],"ERROR");

        list.retrieveErroredList(conn,WIT,appsVer,WIAS,lFilterInput);

        // Records the refresh time shown as "updateTime" by getDataTable.
        WfSystemStatusHandler.setLastUpdateTime(BajaRenderingContext.getBajaContext( rc ));
    } finally {
        returnAppsDatabaseConnection(rc, conn);
    }
     }

     // get the current block of item instances
     mapList =
       list.getList( start_index,
                     BLOCK_SIZE );

    return getMappedList( list.getAppsName(),
                          mapList,
                          rc );
  }

    // create header
    private static String getTableHeader(
                       BajaContext              bc ,
                       Page               thisPage )
   {
    // Header is the localized prefix followed by "{0}: {1}", filled with the page's "name" and
    // "target" properties; e.g. name "Approve" and target "PROD" end in "Approve: PROD".
    ResourceBundle
      resBundle =
      ResourceBundle.getBundle( "oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                bc.getLocaleContext().getLocale() );

    String
      headerString = resBundle.getString( WF_EWI_BY_STAGE_HEADER );

    String
      appsName = thisPage.getProperty( "target" ),
      shortDescription = thisPage.getProperty("name");

   Object [] headerArgs = {shortDescription, appsName};
   MessageFormat formatter =  new MessageFormat(headerString + "{0}" + ": " + "{1}");
  return formatter.format( headerArgs );
 }

   // map UIX num to int used to generate sort order for static data
 private static int getSortColumn( int sortAttrib )
 {
     // Returns the sort attribute itself for the five known columns (0, 1, 2, 4 and 5) and -1 for
     // any other value, which getSortStates receives as the sorted column.
     int retVal = -1;

     switch ( sortAttrib )
     {
       case D_ACT_NAME:         // Activity
           retVal = D_ACT_NAME;
           break;

       case D_ST_DATE:         // Start Date
           retVal = D_ST_DATE;
           break;

       case D_DUE_DATE:         // Due Date
           retVal = D_DUE_DATE;
           break;

       case D_ASN_USER:         // Assigned Users
           retVal = D_ASN_USER;
           break;

       case D_ITEM_KEY:          // Item Keys
           retVal = D_ITEM_KEY;
           break;

        default:
           break;
     }

     return retVal;
 }

   // map UIX num to int used to generate sort order for database sort attributes
 private static int getSortAttrib( int sortColumn )
 {
     // Same identity mapping in the other direction: the clicked column index becomes the list
     // sort attribute, with -1 for any index outside the five known ones.
     int retVal = -1;

     switch ( sortColumn )
     {
       case D_ACT_NAME:         // Activity
           retVal = 0;
           break;

       case D_ST_DATE:         // Start Date
           retVal = 1;
           break;

       case D_DUE_DATE:         // Due Date
           retVal = 2;
           break;

       case D_ASN_USER:         // Assigned Users
           retVal = 4;
           break;

       case D_ITEM_KEY:          // Item Keys
           retVal = 5;
           break;

        default:
           break;
     }

     return retVal;
 }

    // map the WfItemActStatusList to a DataObject map
 private static DataObject[] getMappedList(
                                    String               appsName,
                                     List wfItemActStatusList,
                                    RenderingContext     rc )
         throws Exception
 {
    String meth = "getMappedList";

    BajaContext bc  =
      BajaRenderingContext.getBajaContext(rc);
    bc.getLocaleContext().getLocale();

     if (DEBUG)
       Logger.println( "In:"+clNm+"."+meth, 0);

     // One DictionaryData per entry, in list order, keyed by the column names plus "select",
     // "proc" and "inst".
     DataObject[] types =
       new DataObject[ wfItemActStatusList.size() ];

     for (int i = 0; i < wfItemActStatusList.size(); i++)
     {
         WfItemActStatus _ias =
           (WfItemActStatus) wfItemActStatusList.get(i);

         ArrayMap lMap =
          new ArrayMap( MAP_COUNT ) ;

         lMap.put( ACTIVITY_NAME,
               _ias.getActivity().getDisplayName() );

         lMap.put( ST_DATE,
               WfSystemStatusHandler.getFormattedDate(bc,_ias.getActivity().getBeginDate()) );

         lMap.put( DUE_DATE,
               WfSystemStatusHandler.getFormattedDate(bc,_ias.getActivity().getDueDate()) );


         lMap.put( ASN_USER,
               _ias.getActivity().getAsnUserDispName() );

         lMap.put( ITEM_KEY,
               _ias.getItem().getItemKey() );

         // Row selection label uses the absolute row number, start index plus position plus one,
         // e.g. start 15 and i 0 give row 16.
         lMap.put( "select",
                     getShortDescRowSelection( bc,
                                               getSTART_INDEX( START_INDEX, bc ) + (i + 1) ) );

         lMap.put( "proc",  _ias.getProcessName() );

         lMap.put( "inst",  _ias.getInstanceLabel() );

         types[ i ] =
              new DictionaryData(lMap);
     }

     if (DEBUG)
       Logger.println( "Out:"+clNm+"."+meth, 0);

     return types;
 }

    // check if user specified different work item type
  private static boolean _hasWorkItemTypeChanged( RenderingContext rc )
   {
       String
        hsName = null;

       boolean
        hasWITchanged = false;

       Page
        _page  = BajaRenderingContext.getPage(rc);

       // The page property wins; without it the session value is used, so the comparison below is
       // then between the session value and itself and reports no change.
       hsName = _page.getProperty(WIT);

       if (hsName == null)
       {
           hsName = (String) getSessionObject( rc,
                                               WIT_KEY );
       }

       String
        ss =
         (String) getSessionObject( rc,
                                    WIT_KEY );

       // A type different from the stored one, e.g. page "A" and session "B", forces a reload in
       // getTableRows.
       if (!hsName.equals( ss ))
         hasWITchanged = true;

       return hasWITchanged;
   }

    // check if user specified different work item act stage
  private static boolean _hasWorkItemActStageChanged( RenderingContext rc )
   {
       String
        hsName = null;

       boolean
        hasWIASchanged = false;

       Page
        _page  = BajaRenderingContext.getPage(rc);

       // Same rule as for the work item type: page property first, session value as fallback, and
       // a change only when the two differ.
       hsName = _page.getProperty(WIAS);

       if (hsName == null)
       {
           hsName = (String) getSessionObject( rc,
                                               WIAS_KEY );
       }

       String
        ss =
         (String) getSessionObject( rc,
                                    WIAS_KEY );

       if (!hsName.equals( ss ))
         hasWIASchanged = true;

       return hasWIASchanged;
   }

    /**
   * Compose Abort or Retry Message
   */
  private static String composeMessage(String        itemType,
                                       String        itemKey,
                                       BajaContext   context,
                                       String        opr)
  {
     // Builds a localized text of the abort or retry message, then the item type label and value,
     // a space, and the item key label and value.
     ResourceBundle resBundle =
      ResourceBundle.getBundle( "oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                context.getLocaleContext().getLocale() );

         String msgID = null ;
         if (opr.equals("RETRY"))
            msgID = resBundle.getString("WF_RETRY_MSG");
         else if (opr.equals("ABORT"))
            msgID = resBundle.getString("WF_ABORT_MSG");

         String ityp = resBundle.getString("WF_ITYPE");
         String ikey = resBundle.getString("WF_IKEY");

         Object[] args = {itemType,itemKey};

         MessageFormat formatter = new MessageFormat(msgID+ityp+"{0}"+" "+ikey+"{1}");
     return formatter.format(args);
  }


  /**
   * doDisableEvent runs first with the abort-all function key; a non-null result from it is
   * returned, and the action does not start.
   */
  public static EventResult doAbortAll( BajaContext context, Page page, PageEvent event)
    throws Throwable {
    EventResult disableResult = doDisableEvent(context, page, event, CF_ABORT_ALL);
    if (disableResult != null) {
        return disableResult;
    }
     return doAggActionAll("ABORT_ALL", context, page, event);
  }

   /**
    * Same gate as doAbortAll, using the retry-all function key.
    */
   public static EventResult doRetryAll( BajaContext context, Page page, PageEvent event)
    throws Throwable {
   EventResult disableResult = doDisableEvent(context, page, event, CF_RETRY_ALL);
   if (disableResult != null) {
       return disableResult;
   }
     return doAggActionAll("RETRY_ALL", context, page, event);
  }


  /**
   * Two-request flow: without a "confirmation" page property it returns a question page; the yes
   * link repeats the page with confirmation=Y and the bulk action event, which reaches
   * _doAggActionAll.
   */
  private static EventResult doAggActionAll(String     opr,
                                BajaContext   context,
                                Page      page,
                                PageEvent event)
        throws Throwable
  {
  String meth = "doAggActionAll";
  if (DEBUG)
    Logger.println( "In:"+clNm+"."+meth, 0);

  java.sql.Connection
    conn   = null ;

  EventResult
    lResult = null ;

  try
  {
      String tpars =  page.getProperty("target");

      String WITpars  = page.getProperty(WIT);
      String WIASpars = page.getProperty(WIAS);

      getContainer(context);

      if ( page.getProperty("confirmation") == null )
      {
        java.util.ArrayList msgs = new java.util.ArrayList();

        // The list is needed only to word the question; the connection is given back in finally
        // before the message page is built.
        conn = getAppsDatabaseConnection(context, tpars);

        // Try to satisfy object.  For post form issues
        WfItemActStatusList ias = null;
        try {
        ias =
           getListBObj( context, page, conn );

        } finally {
        returnAppsDatabaseConnection(context, conn);
        }

        msgs.add( WfSystemStatusHandler.composeConfQuestForAggAction( WITpars, WIASpars, context, opr, ias ) );

        // Add event to confirmation yes button and url to no button
        ArrayMap props = new ArrayMap(page.getProperties());
        String noUrl = PageUtil.generatePageURL( true, context, page.getName(), props, null, null);
        // Set confirmation yes button and event
        props.put("confirmation","Y");
        String eventName = WfSystemStatusHandler.getAggActionEventName(opr) ;
        String yesUrl = PageUtil.generatePageURL( true, context, page.getName(), props, eventName, null);
        lResult =
          createMessagePage(context, new OAMMessages("info", msgs, yesUrl, noUrl, null));
      }

      else
      {
         lResult = _doAggActionAll( opr,
                                    context,
                                    page,
                                    event );
      }
   }

   catch( Exception e )
   {
    Logger.println(e, 1);
    e.printStackTrace();
    lResult = createErrorPage(context, e.getMessage());
   }

   if (DEBUG)
       Logger.println( "Out:"+clNm+"."+meth, 0);

   return lResult;
 }

  private static EventResult _doAggActionAll(String   opr,
                                BajaContext   context,
                                Page      page,
                                PageEvent event)
        throws Throwable{
    String meth = "_doAggActionAll";
    if (DEBUG)
       Logger.println( "In:"+clNm+"."+meth, 0);

    java.sql.Connection
      conn   = null ;
    WfItemActStatusList
      ias = null ;

    EventResult lResult = null ;
    try
    {
        String WITpars  = null ;
        String WIASpars = null ;
        WITpars  = page.getProperty(WIT);
        WIASpars = page.getProperty(WIAS);

        // Falls back to the last type and stage kept in the session when the confirmed request
        // lacks them, so the success message still names them.
        if (WITpars == null)
           WITpars = (String) getSessionObject( context, WIT_KEY );

        if (WIASpars == null)
           WIASpars = (String) getSessionObject( context, WIAS_KEY );

        conn = getAppsDatabaseConnection(context, page.getProperty( "target" ));

        try
        {
          ias =  getListBObj( context, page, conn ) ;
          // Only "ABORT_ALL" and "RETRY_ALL" change data; the commit covers all the changes, and
          // on failure they are rolled back, the connection returned and the exception passed to
          // the catch below.
          if (opr.equals("ABORT_ALL"))
            ias.cancelAll(conn);

          else if (opr.equals("RETRY_ALL"))
            ias.retryAll(conn);

          conn.commit();
          returnAppsDatabaseConnection(context, conn);
        }

        catch( Exception e )
        {
          conn.rollback();
          returnAppsDatabaseConnection(context, conn);
          throw e;
        }

        // Format the post form message
        String msg = WfSystemStatusHandler.composeSuccessMsgForAggAction( WITpars, WIASpars, context, opr, ias );

        // Force the list to be reloaded for the next page
        WfSystemStatusHandler.forceReload( context );

        // redirect to UIX page without post data
        ArrayMap props = new ArrayMap(page.getProperties());
        // Dropping "confirmation" from the continue URL keeps a reload of the target page from
        // running the bulk action again.
        props.remove("confirmation");
        lResult =
          createMessagePage(context, msg, PageUtil.generatePageURL( true, context, page.getName(), props, null, null));
    }

    catch( Exception e )
    {
      Logger.println(e, 1);
      lResult = createErrorPage(context, e.getMessage());
    }

    if (DEBUG)
       Logger.println( "Out:"+clNm+"."+meth, 0);

    return lResult;
 }

  /**
   * Returns the cached session list when CURRENT_BOBJ is set; otherwise builds one for the page's
   * target, type and stage with status "ERROR" through the given connection.
   */
  private static WfItemActStatusList getListBObj(BajaContext    context,
                                                 Page       page,
                                                 java.sql.Connection conn)
      throws WfStatusException
  {
   String tpars =  page.getProperty( "target" ) ;

   String WITpars  = page.getProperty(WIT);
   String WIASpars = page.getProperty(WIAS);

   WfItemActStatusList ias = null;

   String object = null;

   object =
     (String) getSessionObject( context,
                                CURRENT_BOBJ );

   if (object == null) {
       ias = WfSystemStatusHandler.getItemActStatusList( conn, WITpars
                                                        ,WIASpars
                                                        ,tpars
                                                        ,"ERROR"
                                                        ,context);
   } else {
       ias =
         ( WfItemActStatusList ) getSessionObject( context,
                                                   object );
   }

  return ias;
 }
   /**
    * Uses this page's five custom function keys for the inherited customization lookup.
    */
   public static DataObject getFunctionsCustomization(RenderingContext rctx, String namespace,
                                                    String name) {
    return getFunctionsCustomization(rctx, namespace, name, sCustomFunction);
  }
}
