package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.manager.views.SvcProcEnv;
import oracle.apps.fnd.oam.bobj.manager.views.SvcProcEnvException;
import oracle.apps.fnd.oam.bobj.manager.views.SvcProcEnvList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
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
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Page handler for displaying ICM and Service 
 * Concurrent Processes Environment data.
 */
public class SvcProcEnvHandler extends OAMHandler
{
  public static final String RCS_ID =
"$Header: SvcProcEnvHandler.java 120.2 2005/10/10 04:12:50 devuser noship $";

  /**
   * For Debugging ...
   */
  private static boolean DEBUG = false;
  private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.services.SvcProcEnvHandler";

  /**
   * Keys are prefixed with the class name so they do not collide with other handlers' session
   * entries.
   */
  private static String START_INDEX = clNm + ".START_INDEX";
  private static String FILTER_KEY  = clNm + ".FILTER_KEY";

  private static final String CURRENT_BOBJ        = clNm + ".CURRENT_BOBJ";
  private static final String P_BOBJ            = clNm + ".BOBJ"; 


  private static final String ICMENV_TABLE     = "icmEnvTable";
  private static final String ICMENV_PAGE      = "oam/config/oamIcmEnv";
  private static final String ICM_ENV_PAGE_KEY = "ICM_ENV"; // Page Key
  private static final String ICMENV_DEST_PAGE = "oamIcmEnv";  // For dest

  private static final String SVCENV_TABLE     = "SvcProcEnvTable";
  private static final String SVCENV_PAGE      = "oam/service/oamSvcEnv";
  private static final String SVC_ENV_PAGE_KEY = "SVC_ENV"; // Page Key
  private static final String SVCENV_DEST_PAGE = "oamSvcEnv";  // For dest

  /**
   * Used both for the slice fetched per page and for the pager's block size. The two must match.
   */
  private static int BLOCK_SIZE     = 15;
  /**
   * Two columns, name and value. Used for the sort state and for the capacity of each row map.
   */
  private static int MAP_COUNT      =  2;

  /**
   * Column indexes used by the sort state. getSortColumn and getSortAttrib translate them.
   */
  private final static int D_NAME   =  0;
  private final static int D_VALUE  =  1;

  /**
   * Row keys the table columns bind to.
   */
  private static String T_NAME      = "text";
  private static String T_VALUE     = "text2"; 

  private static String CPID_KEY    = "CPID_KEY";

  private static String CPID        = "SPID";
  private static String SERVICE_NAME = "NAME_SERVICE_INST";


  // ----------------------------------------------------------------------

  /**
   * Stores the filter condition entered for the table.
   */
  public static EventResult doFilter(BajaContext bajaContext,
                                     Page page,
                                     PageEvent pageEvent)
    throws Throwable
  {
    String m = "doFilter";
    if (DEBUG) Logger.println("In:"+clNm+"."+m, 0);

    String target = page.getProperty("target");
    String gotontt = pageEvent.getParameter("source");
    String filterString   = pageEvent.getParameter("choice");
    // Marks this page as reached through a filter event, so getSvcDataTable keeps the condition
    // instead of clearing it.
    page.setProperty ("event", "doFilter");

    String filterInput    = "";

    // Null inputs become empty strings and the typed text is trimmed, so the stored condition
    // never holds null.
    if (filterString == null) filterString = "";
    filterInput = pageEvent.getParameter("filterInput");
    if (filterInput == null) 
      filterInput = "";
    else
      filterInput = filterInput.trim();

    String key = "";

    // Filter for ProcEnv
    if ("tableFilter".equals(gotontt)) 
    {
      // Sets the one-shot flag read and removed by getSvcDataTable. The key is per target so each
      // target keeps its own filter.
      setSessionObject(bajaContext, "PROCENV_FILTER", "TRUE");
      key = FILTER_KEY + target;
    }
    setFILTER_CONDITION(bajaContext, key, filterString, filterInput);

    if (DEBUG) Logger.println("Out:"+clNm+"."+m,  0);
    return null;
  }


  /**
   * Sort Table Environment Data
   * @param bajaContext BajaContext
   * @param page PageElement
   * @param pageEvent PageEvent
   */
  public static EventResult doSort(BajaContext bajaContext,
                                   Page page,
                                   PageEvent pageEvent)
    throws Throwable
  {
    String m = "doSort";
    Logger.println("In:"+clNm+"."+m,  0);

    pageEvent.getParameter("source");
    String sortAttributes = pageEvent.getParameter("value");
    String sortOrder      = pageEvent.getParameter("state");

    int    sAttribs = Integer.parseInt(sortAttributes);
    boolean bReverse = reverseSortOrderB(sortOrder);
    // Maps the clicked column to the list's sort attribute. An unknown column gives -1.
    int    sAttrib = getSortAttrib(sAttribs);

    // Decide which list is to be sorted : sessionobject.
    String pKey                   = CURRENT_BOBJ;
    // CURRENT_BOBJ holds the session key of the list last shown. getSvcDataTable stores it, so
    // sort acts on that same list.
    String pTarget                = (String) getSessionObject(bajaContext, pKey);
    SvcProcEnvList procEnvList   = (SvcProcEnvList) getSessionObject(bajaContext, pTarget);
    procEnvList.setSort( sAttrib, bReverse);

    // Should always start with Index 0.
    setSessionObject(bajaContext, START_INDEX, String.valueOf(0));
    Logger.println("Out:"+clNm+"."+m,  0);
    return new EventResult(page);
  }

  /**
   * Handler for Handling Event from DataPager, on executing the navigation
   * buttons in Table Pagers.
   * @param bajaContext BajaContext
   * @param page PageElement
   * @param pageEvent PageEvent
   */
  public static EventResult doGo(BajaContext bajaContext,
                                 Page page,
                                 PageEvent pageEvent)
    throws Throwable
  {

    String m = "doGo";
    Logger.println("In:"+clNm+"."+m,  0);
    pageEvent.getParameter("source");
    String index   = pageEvent.getParameter("value");

    // Stored as received. getSTART_INDEX turns it into a number when the table is built.
    setSessionObject(bajaContext, START_INDEX, index);
    Logger.println("Out:"+clNm+"."+m,  0);
    return null; 
  }

  public static DataObject getFilterCondition (RenderingContext renderingContext,
                                               String name,
                                               String conditionName)
  {
    ArrayMap map = new ArrayMap( 5, 5 );
    String filterString = "0";
    String filterInput  = "";
 
    Page page         = BajaRenderingContext.getPage(renderingContext);
    String target     = page.getProperty("target");
    String[] filters  = getFILTER_CONDITION(renderingContext, FILTER_KEY + target);

    if (filters != null)
    {
      if( "name".equals(filters[0]) ) filterString = "0";

      if (filters[1] != null) 
        filterInput = filters[1];
    }
    map.put( "choice", filterString );
    map.put( "filterInput", filterInput );

    DataObject result = new DictionaryData(map);
    OAMSupportUtil.savePage(renderingContext, clNm+".getFilterCondition", result);
    return result;
  }


  /**
   * Outputs the table for display.
   * @param renderingContext
   * @param name
   * @param conditionName
   */
  public static DataObject getSvcDataTable (RenderingContext renderingContext,
                                            String name,
                                            String conditionName)
  {
    String m = "getSvcDataTable";
    Logger.println("In:"+clNm+"."+m,  0);

    DictionaryData result      = null;
    Exception      error       = null;
    String         header      = null;
    String         tableDest   = null;
    DataObject     sortState   = null;
    TableData      envTable    = null; 
    String         updateTime  = null;

    BajaContext bajaContext   = BajaRenderingContext.getBajaContext(renderingContext);
    Page page                 = BajaRenderingContext.getPage(renderingContext);
    PageUtil.decodePageProperties (bajaContext, page);

    try
    {
      // Check that the process id and the service name are given
      int lspid;
      String target           = page.getProperty( "target" );
      String sSpid            = page.getProperty( CPID );
      String sServiceName     = page.getProperty( SERVICE_NAME);

      String key              = CURRENT_BOBJ;

      if ( sSpid == null || sSpid.equals(""))
        error = new SvcProcEnvException( "Please provide the Concurrent_Process_ID.");

      if ( sServiceName == null || sServiceName.equals(""))
        error = new SvcProcEnvException( "Please provide the Service Name.");

        // When the id is missing, parseInt throws here. The catch below keeps the message set
        // above, because it records the exception only when no error is set yet.
        lspid = Integer.parseInt(sSpid);

      if( target == null )
        key = (String) getSessionObject( renderingContext, key );
      else
      {
        key = P_BOBJ + "." + target;
        setSessionObject( renderingContext, CURRENT_BOBJ, key );
      }

      SvcProcEnvList procEnvList = (SvcProcEnvList) getSessionObject(renderingContext, key);
      if (procEnvList == null)
      {
        // The key is always P_BOBJ + "." + target, so cutting past that prefix and the dot
        // recovers the target. For example, key "...SvcProcEnvHandler.BOBJ.PROD" gives "PROD".
        target = key.substring(P_BOBJ.length() + 1 );
        if (DEBUG) 
          Logger.println("appsName:" + target, 0);

        procEnvList = new SvcProcEnvList(target);
        setSessionObject(renderingContext, key, procEnvList);
      }

      Hashtable pageProperties  = new Hashtable();
      // The apps name comes from the list rather than the page, so links built from this
      // destination still carry the target when the page had none.
      pageProperties.put( "target", procEnvList.getAppsName() );
      pageProperties.put( CPID, sSpid );
      pageProperties.put( SERVICE_NAME, sServiceName);


      tableDest   = PageUtil.getDestination( bajaContext, 
                                             SVCENV_DEST_PAGE,
                                             pageProperties,
                                             null );

      int startIndex = getSTART_INDEX ( START_INDEX, bajaContext );
      DataObject[] tableRows;

      boolean bFilterSet = false;

      // Check whether filter button was clicked for ProcEnv
      if (getSessionObject(renderingContext, "PROCENV_FILTER") != null)
      {
        bFilterSet = true;
        removeSessionObject(renderingContext, "PROCENV_FILTER");
      }

     String fKey = FILTER_KEY + target;
     // Only doFilter sets the "event" property. A render reached any other way clears the stored
     // filter, so a plain visit starts unfiltered.
     if (page.getProperty("event") == null)
       setFILTER_CONDITION(renderingContext, fKey, "", "");

    tableRows = getTableRows ( procEnvList, lspid, startIndex,
                             bFilterSet, renderingContext );

    // Read again because getTableRows resets START_INDEX to 0 whenever it refetches the list. The
    // stale value would point the pager past the new data.
    startIndex = getSTART_INDEX ( START_INDEX, bajaContext );

    // The pager gets the start index and the full list size. With BLOCK_SIZE 15 and start 30, rows
    // 30 to 44 are shown.
    envTable = new TableData (tableRows, startIndex, procEnvList.size());
    envTable.setBlockSize( BLOCK_SIZE );

    header       = getTableHeader (procEnvList.getAppsName(), sServiceName, bajaContext);
    sortState    = getSortStates ( getSortColumn(procEnvList.getSortAttrib()),
                                   JavaUtil.sortOrder(procEnvList.getSortOrder()),
                                   MAP_COUNT );
    updateTime    = getLastUpdateTime(bajaContext, page);

    }
    catch(Exception e)
    {
      Logger.println( e, 3 );
      if (error == null) error = e;
    }
    Logger.println("Out:"+clNm+"."+m,  0);

    result = getTableDataMap(error, header, tableDest,
                                              envTable, sortState, updateTime);

    OAMSupportUtil.savePage(renderingContext, clNm+".getSvcDataTable", result);
    return result;
  }

  /**
   * Returns a map for the data as displayed in the table.
   * @param error     Error message
   * @param header    Table header
   * @param tableDest the tables destination
   * @param currentTable the rows that should be returned
   * @param sortState the currently set sort
   * @throws NullPointerException
   * @param updateTime
   */
  public static DictionaryData getTableDataMap (Exception error,
                                                String header,
                                                String tableDest,
                                                DataObject currentTable,
                                                DataObject sortState,
                                                String updateTime)
                                                throws NullPointerException
  {
    ArrayMap map = new ArrayMap(4,4);

    // An error replaces the whole table. The "node" value picks which branch the page renders.
    if (error != null)
    {
      map.put( "node", "errNode" );
      map.put( "errMsg", error.toString() );
    }

    else
    {
      map.put( "node",        "okNode");
      map.put( "header",      header );
      map.put( "tableDest",   tableDest );
      map.put( "currentTable",currentTable );
      map.put( "sortState",   sortState );
      map.put( "updateTime",  updateTime );
    }
    return new DictionaryData(map);
  }

  // ----------------------------------------------------------------------

  /**
   * Gets the rows and the row's values for the table.
   *
   * @param list the list of SvcProcEnv from which the rows will be pulled
   * @param index the index in the list from which rows should be retrieved
   * @param rc the rendering context used to get the connection
   * @exception SvcProcEnvException thrown if the there is a problem.
   * @throws Exception
   * @return an array of rows to use in the table.
   */
  private static DataObject[] getTableRows(SvcProcEnvList list,
                                           int            index,
                                           RenderingContext rc) throws Exception
  {
    // This overload refetches only when the list is empty or the page is reloaded. Filters and
    // process id play no part.
    if ( list.isEmpty() || isPageReloaded(rc) )
    {
      setLastUpdateTime( BajaRenderingContext.getBajaContext(rc),
                         BajaRenderingContext.getPage(rc));

      Connection conn = getAppsDatabaseConnection( rc, list.getAppsName());
      list.retrieveList(conn);
      returnAppsDatabaseConnection(rc, conn);
    }

    ArrayList localList = list.getList( index, BLOCK_SIZE );
    return getMappedList( list.getAppsName(), localList, rc );
  }

  /**
   * Method used to detect if the current request is for a new page.
   * If it is, the old Concurrent Process Environment Data list is flushed.
   * Else, the list is NOT flushed.
   *
   * @param list - the current list of Concurrent Processes whose Environment has been fetched.
   * @param cpid - the cpid whose Environment Data has been requested for display.
   * @param index - the index in the list from which rows should be retrieved
   * @param bFilterSet - whether the filter was just applied
   * @param rc - Rendering Context
   * @exception SvcProcEnvException thrown if the there is a problem.
   * @throws Exception
   * @return an array of Environment data to be used to create the table.
   */
  private static DataObject[] getTableRows(SvcProcEnvList list,
                                           int            cpid,
                                           int            index,
                                           boolean        bFilterSet,
                                           RenderingContext rc) throws Exception
  {
    DataObject[] returnValue = null;
    // Compute the change before storing the new id. Storing first would make the comparison always
    // report no change.
    boolean bCPIDChanged = _hasCPIDChanged(rc);
    if (bCPIDChanged) setSessionObject(rc, CPID_KEY, String.valueOf(cpid));

    // The list is refetched on a new filter, an empty list, a reload or another process id.
    // Otherwise later pages reuse the cached rows.
    if ( bFilterSet || 
           list.isEmpty() || 
           isPageReloaded(rc) || 
           bCPIDChanged  )
    {
      setLastUpdateTime( BajaRenderingContext.getBajaContext(rc),
                         BajaRenderingContext.getPage(rc));

      String target = list.getAppsName();
      Connection conn = getAppsDatabaseConnection( rc, target );
      // Check for Filters

      if (bFilterSet)
      {
        String[] filters = getFILTER_CONDITION (rc, FILTER_KEY + target);
        list.retrieveList(conn, cpid, filters[0], filters[1]);
      }
      else
      {
        list.retrieveList(conn, cpid, null, null);
      }
      returnAppsDatabaseConnection(rc, conn);
      // After a refetch, paging restarts at the first row, both for this call and in the session
      // for later reads.
      index = 0;
      setSessionObject(rc, START_INDEX, String.valueOf(0));
    }

    ArrayList localList = list.getList( index, BLOCK_SIZE );
    returnValue = getMappedList( list.getAppsName(), localList, rc );

    return returnValue;
  }


  /**
   * Get the header for the current page
   * @param appsInstance the name of the database identifier for the page
   * @param context the target Base application context
   * @return the header for the page
   */
  private static String getTableHeader(String appsInstance,
                                       BajaContext context)
  {
    Locale locale  = context.getLocaleContext().getLocale();
    ResourceBundle rb  =
       ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", locale);
    String format =  rb.getString("ICM_ENV_HEADER");
    Object[] parts = { appsInstance };
    // The resource text is parsed as a MessageFormat pattern too, so quotes and braces in it are
    // not literal. Text "Env " with "PROD" gives "Env PROD".
    MessageFormat mf = new MessageFormat(format + "{0}");
    return mf.format(parts);
  }

  /**
   * Get the header for the current page
   * @param appsInstance the name of the database identifier for the page
   * @param serviceName the name of the service instance
   * @param context the target Base application context
   * @return the header for the page
   */
  private static String getTableHeader(String appsInstance, String serviceName,
                                       BajaContext context)
  {
    Locale locale  = context.getLocaleContext().getLocale();
    ResourceBundle rb  =
       ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", locale);
    String format =  rb.getString("SVC_ENV_HEADER");
    Object[] parts = { serviceName, appsInstance };
    // {0} is the service name and {1} the apps instance. Text "Env " with "SVC1" and "PROD" gives
    // "Env SVC1: PROD".
    MessageFormat mf = new MessageFormat(format + "{0}" + ": " + "{1}" );
    return mf.format(parts);
  }

  /**
   * Inverse of getSortAttrib. Both must change together, and any other value gives -1.
   */
  private static int getSortColumn(int sortAttrib)
  {
    int result = -1;
    switch (sortAttrib)
    {
      case 0:
        result =  D_NAME;
        break;
      case 1:
        result =  D_VALUE;
        break;
    }
    return result;
  }

  private static int getSortAttrib(int sortColumn )
  {
    int result = -1;
    switch (sortColumn)
    {
      case D_NAME:
        result = 0;
        break;
      case D_VALUE:
        result = 1;
        break;
    }
    return result;
  }

  private static DataObject[] getMappedList(String appsName, List values, RenderingContext rc)
  {
    String m = "getMappedList";

    BajaRenderingContext.getBajaContext(rc);
    Logger.println("In:"+clNm+"."+m,  0);

    DataObject[] returnObjs = new DataObject[values.size()];

    for (int i=0; i < returnObjs.length; i++)
    {
      SvcProcEnv p = (SvcProcEnv) values.get(i);

      ArrayMap map = new ArrayMap( MAP_COUNT );
      map.put( T_NAME, p.getName() );
      map.put( T_VALUE, p.getValue() );
      returnObjs[i] = new DictionaryData( map );
    }

    Logger.println("Out:"+clNm+"."+m,  0);
    return returnObjs;
  }


  /**
   * Checks if CPID has changed from the time it is stored in the session.
   * This helps the calling method in deciding whether the List<Environment Data>
   * should be flushed.
   */
  private static boolean _hasCPIDChanged(RenderingContext rc)
  {
    String cpidValue = null;
    boolean bChanged = false;

    Page page = BajaRenderingContext.getPage(rc);  
    cpidValue = page.getProperty(CPID);  

    // Fall back to the stored value when the page has none.
    if (cpidValue == null)
      cpidValue = (String) getSessionObject(rc, CPID_KEY); 

    if (!cpidValue.equals((String)getSessionObject(rc, CPID_KEY))) bChanged = true;
    return bChanged;
  }


  protected static String setLastUpdateTime(BajaContext bajaContext, Page page)
  {
    // The time is stored in the container at each fetch, so the page shows when the data was
    // loaded, not when it was rendered.
    Hashtable container = getContainer(bajaContext);

    String updateTime = geCurrentDateTimeStringInUserTZ(bajaContext, page);
    container.put("updateTime", updateTime);

    if (DEBUG) Logger.systemOutPrintln("**SETTING LUT: "+updateTime );     
    return updateTime;
  }

    

  /**
   * Get the last Update Time of the page after loading the data 
   * in the Locale Specific Date and Time format.
   *
   * @param BajaContext bajaContext
   * @param page Page
   * @return java.lang.String
   */
  protected static String getLastUpdateTime(BajaContext bajaContext, Page page)
  {
    // Get Message Format
    String format = ResourceBundle.getBundle( "oracle.apps.fnd.oam.resources.OAMResourceBundle", 
                                              bajaContext.getLocaleContext().getLocale()
                                            ).getString("LAST_UPDATE_TIME");

    // Set the Locale Specific time for the current page.
    String updateTime = (String) getContainer(bajaContext).get("updateTime");

    // Set the time here if it was not set before.
    if (updateTime == null)
    {
      updateTime  = setLastUpdateTime( bajaContext, page ) ; 
    }

    Object[] parts = { updateTime };
    MessageFormat mf = new MessageFormat(format + " : " + "{0}" );
    if (DEBUG) Logger.systemOutPrintln("**GETTING LUT: "+updateTime );     
    return mf.format(parts);
  }

  public static DataObject getRenderItems (RenderingContext irc,
                                            String name,
                                            String conditionName)
  {
    ArrayMap map = new ArrayMap(1);

    try
    {
      Page page = BajaRenderingContext.getPage(irc);
      // A missing or non-numeric "id" throws. The catch then leaves the map without "renderTip".
      int lServiceId = Integer.parseInt(page.getProperty("id"));

      Boolean lRenderTipEnv = Boolean.FALSE;

      // Ids below 1000 always get renderTip false. Only higher ids check the cart handle.
      if (lServiceId >= 1000)
      {
        String lCartHandle = page.getProperty("crtHnd");
        if (JavaUtil.compare("CMDCART", lCartHandle, true) == 0)
        {
          lRenderTipEnv = Boolean.TRUE;
        }
        Logger.systemOutPrintln("lServiceId:"+lServiceId);
        Logger.systemOutPrintln("lCartHandle:"+lCartHandle);
        Logger.systemOutPrintln("lRenderTipEnvNU:"+lRenderTipEnv);
      }
      map.put("renderTip", lRenderTipEnv);
      map.put("tText", "testtext");
    }
    catch ( Exception e )
    {
      Logger.println(e, 3);
    }
    DictionaryData result = new DictionaryData(map);
    OAMSupportUtil.savePage(irc, clNm+".getRenderData", result);
    return result;
  }

}
