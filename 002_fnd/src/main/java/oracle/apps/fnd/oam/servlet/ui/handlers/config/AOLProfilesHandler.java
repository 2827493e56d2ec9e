/*
 * Drives a web page that lists application profile settings for one target, with a search region
 * and a paged, sortable result table. The event handlers only record state: search criteria go in
 * a timed cache, while the start index, last event and show/hide flags go in the session and the
 * selected profile goes in the container. The data methods called while rendering read that state
 * back and return DictionaryData maps. getDataTable keeps an AOLProfileList cached per target for
 * five minutes and requeries it through getTableRows when a search event is pending, the list is
 * empty or the page was reloaded. It then turns the requested slice into rows through
 * getMappedList.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.oam.bobj.config.AOLProfile;
import oracle.apps.fnd.oam.bobj.config.AOLProfileList;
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

public class AOLProfilesHandler
extends OAMHandler
{
  public AOLProfilesHandler()
  {
  }

  public static final String RCS_ID="$Header: AOLProfilesHandler.java 120.3 2009/10/28 18:12:40 devuser ship $";
  /**
   * While true, the handlers write entry and exit lines to Logger at level 0.
   */
  private static boolean DEBUG=true;

  /**
   * Prefix of the session and cache keys below; PRINT_DATA_KEY, SHOW_PRINT_KEY, SHOW_CRITERIA,
   * SHOW_RESULT and SINGLE_PROFILE_DATA_KEY join it without a dot separator.
   */
  private static final String clNm ="oracle.apps.fnd.oam.servlet.ui.handler.config.AOLProfilesHandler";
  
  /**
   * Session key holding the first row index of the shown table page as a string; doGo writes the
   * index sent by the table, while doSort and every requery reset it to "0".
   */
  private static String START_INDEX=clNm+".START_INDEX";

  // Key for cache.
  private static final String CURRENT_BOBJ =clNm+".CURRENT_BOBJ";
  
  private static String FILTER_KEY=clNm+".FILTER_KEY";

  /**
   * P_BOBJ + "." + target is the cache key of the AOLProfileList for that target; doSort and
   * getDataTable build the same key, so a sort set in one is seen by the other.
   */
  private static final String P_BOBJ=clNm+".BOBJ";

  /**
   * Both table names hold the same value; doSort and doGo compare the event source against
   * AOLPROFILE_TABLE.
   */
  private static final String UIX_TABLE         = "AOLProfileTable" ;
  private static final String AOLPROFILE_TABLE  = "AOLProfileTable" ;

  private static final String  AOLPROFILE_PAGE   = "oam/config/oamProfiles";

  private static final String AOLPROFILE_PAGE_KEY = "AOL_PROFILE" ;

  private static final String THIS_PAGE           = "oam/config/oamProfiles" ;

  private static final String AOLPROFILE_DEST_PAGE = "oamProfiles" ;


  /**
   * Rows per table page; getTableRows fetches this many from the start index unless the print view
   * is on.
   */
  private static int       BLOCK_SIZE           = 25;

  /**
   * Initial size of each row map and the column count passed to getSortStates.
   */
  private static int MAP_COUNT =4;

  /**
   * Table column indexes; getSortColumn and getSortAttrib map them one to one onto list sort
   * attributes 0 to 3.
   */
  private static final int D_PROFILE_NAME =   0;
  private static final int D_VALUE        =   1;
  private static final int D_UPDATED      =   2;
  private static final int D_UPDATED_BY   =   3;
  
  /**
   * Keys of each row map built in getMappedList, read by the table columns.
   */
  private static String T_PROFILE_NAME="profileName";
  private static String T_VALUE       ="value";
  private static String  T_UPDATED    ="updated";
  private static String T_UPDATED_BY  ="updatedBy";

  /**
   * Key under which getTableDataMap stores the time of the list's last refresh.
   */
  private static String UPDATE_TIME="updateTime";

  /**
   * Cache key prefix for the print flag ("true" or "false"); the target name is appended directly,
   * so target X gives clNm + "PRINT_DATAX".
   */
  private static final String PRINT_DATA_KEY =clNm+"PRINT_DATA";

  private static final String SHOW_PRINT_KEY =clNm+"SHOW_PRINT";
  private static final String TRUE           = "true";
  private static final String FALSE           = "false";

  /**
   * Cache key of the ArrayMap of search criteria written by doSearch; it expires after two
   * minutes, after which getSearchOptions and getTableRows fall back to the current date.
   */
  private static String REPORT_OPTION_KEY =   clNm +
    ".REPORT_OPTION";

  /**
   * EVENT_KEY value that getDataTable treats as a request to requery the list.
   */
  private static String SEARCH_EVENT = "search";
  /**
   * Session keys for the "true"/"false" flags that show or hide the criteria and result regions.
   */
  private static final String SHOW_CRITERIA = clNm+"show_criteria";
  private static final String SHOW_RESULT = clNm+"show_result";

  /**
   * Session key naming the last event ("search", "hide" or "show"); getDataTable removes it after
   * reading, so each event affects one render only.
   */
  private static String EVENT_KEY             = clNm +".EVENT_KEY";
  private static String SEARCH_EVENT_KEY      = clNm +".SEARCH_EVENT_KEY";
  /**
   * Set when a search is submitted with every field blank; getDataTable consumes it and shows a
   * message instead of rows.
   */
  private static String NO_CRITERIA_KEY  = clNm +".NO_CRITERIA_KEY";
  // For choice component
  public static final String SELECTED_CHOICE_ID = "selectedChoiceId";
  /**
   * Container key holding the LOV data key made by ProfileLovHandler.getDataKey;
   * getSingleProfileData creates it once and the LOV update handler reads it.
   */
  public static final String SINGLE_PROFILE_DATA_KEY =  clNm+"SINGLE_PROFILE_DATA_KEY";
  /**
   * Container key holding an ArrayMap whose entry "1" is the selected profile name.
   */
  public static final String SELECTED_PROFILE = "SELECTED_PROFILE" ;
  public static final String INPUT_SINGLE_PROFILE ="Lov1-target";

  /**
   * Stores the search criteria and shows the criteria and result regions.
   */
  public static EventResult doSearch(BajaContext bc, Page p, PageEvent pe)
    throws Throwable
  {
    String mN="doSearch";
    if (DEBUG)
    {
      Logger.println("In:"+clNm+"."+mN,0);
    }
    String target=p.getProperty("target");
    String pname=pe.getParameter("pname");
    String from=pe.getParameter("from");
    String to= pe.getParameter("to");

    // All three fields blank sets the flag, but the method still goes on to store the empty
    // criteria and the search event.
    if(JavaUtil.isNullOrEmpty(pname)&&
       JavaUtil.isNullOrEmpty(from) &&
       JavaUtil.isNullOrEmpty(to) )
    {
      // If no criteria is specified, just return blank list page.
      setSessionObject(bc,NO_CRITERIA_KEY,"NO_CRITERIA");
    }
    /**
     * Set session object so that getDataTable() knows what
     * action is requested.
     */
    setSessionObject(bc, EVENT_KEY, SEARCH_EVENT);

    String convertedFrom=null;
    String convertedTo;
    ArrayMap reportOption= new ArrayMap();
    if(pname==null)
      pname="";
    
    // A blank or whitespace-only date is stored as "" in both forms; otherwise the typed text is
    // parsed with getDateFromStr and reformatted with CABO_CALENDAR_DATE_FORMAT, still in the user
    // time zone, for getTableRows to convert.
    if(from != null &&  !"".equals(from.trim()))
    {
      // from in User Timezone
      Date fromTz= getDateFromStr(bc, p, from);
      convertedFrom = CABO_CALENDAR_DATE_FORMAT.format(fromTz);
    }
    else
    {
      convertedFrom="";
      from="";
    }

    if(to != null && !"".equals(to.trim()))
    {
      Date toTz= getDateFromStr(bc, p, to);
      convertedTo = CABO_CALENDAR_DATE_FORMAT.format(toTz);
    }
    else
    {
      convertedTo="";
      to="";
    }
    
    // "pname", "from" and "to" feed the query in getTableRows; "fromStr" and "toStr" keep the raw
    // text for getSearchOptions to redisplay.
    reportOption.put("pname", pname);

    reportOption.put("from", convertedFrom);
    reportOption.put("to", convertedTo);
    // keep the string for showing on page.
    reportOption.put("fromStr", from);
    reportOption.put("toStr", to);

    // Set choice components's select profile name
    Hashtable ht  = getContainer(bc);
    // Entry "1" matches the shape getSingleProfileData reads, so the profile field keeps the
    // searched name.
    ArrayMap am = new ArrayMap();
    am.put("1",pname);
    ht.put(SELECTED_PROFILE, am);

    // Criteria live two minutes; a render after that uses defaults.
    setCachedObject(bc, REPORT_OPTION_KEY, reportOption,2*60*1000);

    // A search always reopens both regions, even if the user had hidden them.
    setSessionObject(bc,SHOW_CRITERIA,"true");
    setSessionObject(bc,SHOW_RESULT,"true");

    EventResult er=new EventResult(p);
    if (DEBUG)
    {
      Logger.println("Out:"+clNm+"."+mN,0);
    }
    return er ;
  }



  /**
   * We get here when a sort has been clicked on
   * on of the column headers
   *
   */
  public static EventResult doSort(BajaContext bc, Page page, PageEvent pe)
    throws Throwable
  {
    String mN="doSort";
    if (DEBUG)
    {
      Logger.println("In:"+clNm+"."+mN,0);
    }
    EventResult er = null;
    String source = pe . getParameter ("source");
    // Events from any other source just redisplay the page unchanged.
    if(source.equals(AOLPROFILE_TABLE))
    {
      // "value" is the clicked column index and "state" the column's sort state, which
      // reverseSortOrderB turns into the ascending flag.
      String str       = pe.getParameter("value");
      int index=Integer.parseInt(str);
      String ord   = pe.getParameter("state");
      boolean asc  = reverseSortOrderB(ord);
      // An unknown column index maps to -1.
      int colIndex=getSortAttrib(index);
      String target=page.getProperty("target");

      // CURRENT_BOBJ records which list cache key is in use; the first sort stores P_BOBJ + "." +
      // target for five minutes.
      String curCacheKey=
        (String)getCachedObject(bc,CURRENT_BOBJ);
      if (curCacheKey==null)
      {// no table was displayed so far
        curCacheKey=P_BOBJ + "." + target;
        setCachedObject(bc, CURRENT_BOBJ, curCacheKey, 5 *60*1000);
      }

      AOLProfileList  apl = null;

      apl=(AOLProfileList) getCachedObject(bc,curCacheKey);

      // If the cached list has expired, an empty one is cached; getDataTable then queries it
      // because it is empty.
      if ( apl == null)
      {
        apl = new AOLProfileList(target);
        setCachedObject(bc,curCacheKey,apl,5 *60*1000);
      }

      // The sort is set on the cached instance, so the next render of getDataTable reads rows in
      // the new order.
      apl.setSort(colIndex,asc);
      // whenever a new sort on current table is requested,
      // force the table display to show from the first item of the
      // table
      setSessionObject(bc,START_INDEX,String.valueOf(0));

    }
    if (DEBUG)
    {
      Logger.println("Out:"+clNm+"."+mN,0);
    }
    er=new EventResult(page);
    return er ;
  }

  /**
   * We get here when the GO button is pressed
   * The next page to be fetched is indicated by the
   * parameter value
   *
   */
  public static EventResult doGo(BajaContext bc,
                                 Page p,
                                 PageEvent pe) throws Throwable {
    String mN="doGo";
    if (DEBUG) Logger.println("In:"+clNm+"."+mN,0);
    EventResult er = null;
    String source = pe . getParameter ("source");
    if(source.equals(AOLPROFILE_TABLE))
    {
      // "value" is the new start index; getSTART_INDEX reads it back on the next render.
      String str=pe.getParameter("value"); //str is pageIndex
      setSessionObject(bc,START_INDEX,str);
    }
    if (DEBUG) Logger.println("Out:"+clNm+"."+mN,0);
    return null;
  }

  public static EventResult doTogglePrint( BajaContext bc, Page page, PageEvent pe)
    throws Throwable
  {
    String mN="doTogglePrint";
    EventResult er = null;
    if (DEBUG) Logger . println ("In:"+clNm+"."+mN,0);

    String target = page.getProperty("target");
    // getDataTable builds the same key from aplist.getAppsName().
    String printDataKey  = PRINT_DATA_KEY + target;
            // this is the request key we saved in session
    String p=(String)getCachedObject(bc,printDataKey);

    // Missing or "false" becomes "true", and "true" becomes "false", each for two minutes, so an
    // expired flag reads as off and the next click turns the print view on.
    if(p==null || p.equals(FALSE))
    {
      setCachedObject(bc,printDataKey,TRUE,2*60*1000);
    }
    else if(p.equals(TRUE))
    {
      setCachedObject(bc,printDataKey,FALSE,2*60*1000);
    }

    er = new EventResult(page);

    if (DEBUG) Logger . println ("Out:"+clNm+"."+mN,0);

    return er;
  }

  public static EventResult doHide( BajaContext bc, Page page, PageEvent pe)
    throws Throwable
  {
    EventResult er = null;
    try
    {
      // "hide" is not a search, so getDataTable only clears it and does not requery.
      setSessionObject(bc, EVENT_KEY,"hide");
      String source=pe.getParameter("source");
      // Source "criteria" or "result" picks the region; any other source only records the event.
      // Exceptions become an error page.
      if(source.equals("criteria"))
      {
        setSessionObject(bc,SHOW_CRITERIA,"false");
      }
      else if(source.equals("result"))
      {
        setSessionObject(bc,SHOW_RESULT,"false");
      }
      er = new EventResult(page);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      er=createErrorPage(bc,e.getMessage());
    }
    return er;
  }

  public static EventResult doShow(BajaContext bc, Page page, PageEvent pe)
    throws Throwable
  {
    EventResult er = null;
    try
    {
      String source=pe.getParameter("source");
      // Same scheme as doHide with "true"; the "show" event never triggers a query.
      setSessionObject(bc, EVENT_KEY,"show");
      if(source.equals("criteria"))
      {
        setSessionObject(bc,SHOW_CRITERIA,"true");
      }
      else if(source.equals("result"))
      {
        setSessionObject(bc,SHOW_RESULT,"true");
      }
      er = new EventResult(page);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      er=createErrorPage(bc,e.getMessage());
    }
    return er;
  }
  /**
   * this method returns the boolean values for showing/hiding the criteria and
   * result table
   */
  public static DataObject getHideShowMap
    (RenderingContext context,String prefix, String name)
  {
    ArrayMap map=new ArrayMap(3,3);
    BajaContext bc=BajaRenderingContext.getBajaContext(context);
    Page p =BajaRenderingContext.getPage(context);

    // Both default to "true" when no flag is stored, so both regions show before any hide.
    String showCriteria="true";
    String showResult="true";
    if(getSessionObject(context,SHOW_CRITERIA)!=null)
    {
      showCriteria=
        (String)getSessionObject(context,SHOW_CRITERIA);
    }
    if(getSessionObject(context,SHOW_RESULT)!=null)
    {
      showResult=
        (String)getSessionObject(context,SHOW_RESULT);
    }
    map.put("criteria",showCriteria);
    map.put("result",showResult);

    DataObject pageName = new DictionaryData(map);
    OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.config.AOLProfilesHandler.getHideShowMap",pageName);
    return pageName;
  }



  /**
   * This method returns the options for the search criteria region
   */
  public static DataObject getSearchOptions
    (RenderingContext context,String prefix, String name)
    throws Exception
  {
    ArrayMap map=new ArrayMap(5,5);
    Page p =BajaRenderingContext.getPage(context);
    String target  =p.getProperty("target");

    ArrayMap reportOption=(ArrayMap)
      getCachedObject(context,REPORT_OPTION_KEY);

    String pname="";
    String from="";
    String to="";

    // Within two minutes of a search the fields redisplay the typed text; otherwise the name is
    // empty and both dates are the current date in the user time zone, formatted by the user's
    // date formatter.
    if(reportOption != null)
    {
      pname=(String)reportOption.get("pname");
      from=(String)reportOption.get("fromStr");
      to=(String)reportOption.get("toStr");
    }
    else
    {// no search was performed yet
      BajaContext bc=BajaRenderingContext.getBajaContext(context);
      AppsDateFormatter adf=OAMHandler.getDateFormatter(bc);
      Date date=geCurrentDateTimeInUserTZ(bc,p);
      from=adf.format(date);
      to=adf.format(date);
    }

    map.put("pname",pname);

    map.put("from",from);
    map.put("to",to);


    DataObject pageName = new DictionaryData(map);
    OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.config.AOLProfilesHandler.getSearchOptions",pageName);
    return pageName;
  }

  /**
   * this method returns the data for the table
   * @param context
   * @param prefix
   * @param name
   * @return
   */
  public static DataObject getDataTable
    (RenderingContext context,String prefix, String name)
  {
    String mN="getTable";
    
    DataObject pageName = null;
    if (DEBUG)
    {
      Logger.println("In:"+clNm+"."+mN,0);
    }
    Exception error = null ;
    BajaContext bc=BajaRenderingContext.getBajaContext(context);
    Page p =BajaRenderingContext.getPage(context);

    String header          = null;
    String updateTime      = "";
    String destination     = null;
    DataObject currentTable= null;
    DataObject sortedTable = null;
    String  button_text    = ""   ;

    try
    {
      String target    = p.getProperty("target");

      // The flag is consumed so only one render shows the translated NO_CRITERIA message;
      // EVENT_KEY is left set, so the following render still runs the search.
      if(getSessionObject(context,NO_CRITERIA_KEY)!=null)
      { 
        // return empty table, force user to enter criteria.
        removeSessionObject(context,NO_CRITERIA_KEY);
        pageName=getTableDataMap(getTranslatedLabel(bc, "NO_CRITERIA"));
        OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.config.AOLProfilesHandler.getDataTable",pageName);
        return pageName;
      }

      String cacheKey =P_BOBJ + "." + target;
      AOLProfileList aplist=
        (AOLProfileList)getCachedObject(context,cacheKey);

      // A new list is empty, so getTableRows queries it on this render.
      if (aplist==null)
      {// build the object from scratch
        aplist = new AOLProfileList(target);
        setCachedObject(context,cacheKey,aplist,5*60*1000);
      }

      Hashtable h = new Hashtable();
      h.put("target", aplist.getAppsName());
      // Link target for the table: the oamProfiles page with the list's apps name as "target".
      destination = PageUtil.getDestination(bc,
                                            AOLPROFILE_DEST_PAGE, h,
                                            null);
      // Original start index where user put in search criteria.
      int startIndex = getSTART_INDEX(START_INDEX,bc);
      // get print variable stored in session.
      String pDataKey=PRINT_DATA_KEY+
          aplist.getAppsName();
      String printData =
          (String)getCachedObject(context,pDataKey);

      boolean showAllList= false;
      // In print view the start index is set to 1 and showAllList makes getTableRows return the
      // whole list, ignoring the index.
      if(printData!=null && printData.equals(TRUE))
      {// shows all list 
        startIndex=1;
        showAllList= true;
      }

      boolean  doQuery = false;
      // The event is consumed here; a search forces a query and writes "false" to the print flag
      // so the result opens in paged view.
      String event = (String)getSessionObject(context,EVENT_KEY);
      if(event != null)
      {
        removeSessionObject(context,EVENT_KEY);
        if(SEARCH_EVENT.equalsIgnoreCase(event))
        {
          doQuery=true;
          showAllList= false;
          setCachedObject(context,pDataKey,"false",2*60*1000);
        }
      }

      DataObject[] dataObjects = getTableRows(aplist,startIndex,doQuery,showAllList,context);

      // Read again because getTableRows resets the session index to 0 after a query.
      startIndex=getSTART_INDEX(START_INDEX,bc);

      // In print view the block size is the whole list, so a single page holds every row;
      // otherwise 25 rows per page.
      TableData td = new TableData(dataObjects,startIndex,aplist.size());
      if( printData!=null && printData.equals(TRUE))
      {
        td.setBlockSize(aplist.size());
      }
      else
      {
        td.setBlockSize(BLOCK_SIZE);
      }
      currentTable = td;
      header = getTableHeader(aplist.getAppsName(), bc);
      updateTime=aplist.getUpdateTime();

      // The list's sort attribute is mapped back to a column index so the header can show the
      // current sort.
      sortedTable= getSortStates(getSortColumn(aplist.getSortAttrib()),
                                 JavaUtil.sortOrder(aplist.getSortOrder()),
                                 MAP_COUNT);

      ResourceBundle bundle =
        ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                 bc.getLocaleContext().getLocale());

      // The button label names the view the user can switch to.
      if(showAllList)
        button_text=bundle.getString("SHOW_TABLE_B");
      else
        button_text=bundle.getString("SHOW_PRINT_B");
    }
    catch (Exception t)
    {
      // Any exception is logged and handed to getTableDataMap, which then builds an errNode map.
      Logger.println(t,1);
      error = t ;
    }
    if (DEBUG) Logger.println("Out:"+clNm+"."+mN,0);
    pageName= getTableDataMap
      (error,header,updateTime,destination,currentTable,sortedTable,
                              button_text);
    OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.config.AOLProfilesHandler.getDataTable",pageName);
    return pageName;
  }



  public static DictionaryData getTableDataMap
    (Exception error,
     String header,
     String all_updated_time,
     String destination,
     DataObject currentTable,
     DataObject sortedTable,
     String button_text)
    throws NullPointerException
  {
    // "node" is "okNode" or "errNode"; the update time is stored in both cases.
    ArrayMap map=new ArrayMap(4,4);

    String errorMsg=null;
    map.put(UPDATE_TIME,all_updated_time);
    if(error != null)
    {
      String node= "errNode";
      map.put("node",node);
      errorMsg=error.toString();
      map.put("errMsg",errorMsg);
    }
    else
    {
      String node= "okNode";
      map.put("node",node);

      map.put("header", header);
      map.put("tableDest", destination);
      map.put("currentTable", currentTable);
      map.put("sortState",sortedTable);
      map.put("button_text",button_text);
      // currentTable is the TableData built by getDataTable; "enabled" is "false" when it is null
      // or has zero rows, "true" otherwise.
      TableData td=(TableData)map.get("currentTable");
      if(td != null)
      {
        if(td.getLength()==0 )
          map.put("enabled","false");
        else
          map.put("enabled","true");
      }
      else
        map.put("enabled","false");
    }
    return new DictionaryData(map);
  }

  /**
   * Message-only variant: no update time, table or sort state.
   */
  public static DictionaryData getTableDataMap(String errorMsg)
    throws NullPointerException
  {
    ArrayMap map=new ArrayMap(4,4);
    String node = "errNode";
    map.put("node",node);
    map.put("errMsg",errorMsg);
    return new DictionaryData(map);
  }

  private static DataObject[]
    getTableRows(AOLProfileList aplist,int startIndex,
                 boolean  doQuery, boolean showAllList,
                 RenderingContext context)
    throws Exception
  {
    ArrayList l=null;
    BajaContext bc=BajaRenderingContext.getBajaContext(context);
    Page p =BajaRenderingContext.getPage(context);

    // The list is refreshed on a search, when it is empty, or when the page is reloaded; otherwise
    // the cached rows are sliced again.
    if (doQuery || aplist.isEmpty()||isPageReloaded(context))
    {
      // The refresh time is set before the query runs.
      String curUpdateTime = 
        geCurrentDateTimeStringInUserTZ(bc, p);

      aplist.setUpdateTime( 
        curUpdateTime);
      // The connection is returned in the finally block even if the query throws.
      Connection oraConnection=
        getAppsDatabaseConnection(context,aplist.getAppsName());
      try {

      ArrayMap reportOption=(ArrayMap)getCachedObject(context,
        REPORT_OPTION_KEY);
      String pname="";
      if(reportOption != null)
      {
        pname=(String)reportOption.get("pname");
      }

      String fromStr = "";
      String toStr = "";

      if(reportOption != null)
      {
        // Stored dates are in the user time zone; each is parsed, converted to the server time
        // zone and reformatted; an empty date stays "".
        String from=(String)reportOption.get("from");
        if(from != null && !from.equals(""))
        {
          // from is in user tz, convert to server tz
          Date fromTz=OAMHandler.convertUserToServerTimezone(bc, CABO_CALENDAR_DATE_FORMAT.parse(from));
          fromStr = CABO_CALENDAR_DATE_FORMAT.format(fromTz);
        }
        String to=(String)reportOption.get("to");
        if(to != null && !to.equals(""))
        {
          // to is in user tz, convert to server tz
          Date toTz=OAMHandler.convertUserToServerTimezone(bc, CABO_CALENDAR_DATE_FORMAT.parse(to));
          toStr = CABO_CALENDAR_DATE_FORMAT.format(toTz);
        }
      }
      else
      {  // default: from and to are the current date, converted to server tz.
        // Without stored criteria, both bounds are the current user date converted to the server
        // time zone.
        Date userCurdate=geCurrentDateTimeInUserTZ(bc, p);
        Date dateInSvrTz=
            OAMHandler.convertUserToServerTimezone(bc, userCurdate);
        fromStr=CABO_CALENDAR_DATE_FORMAT.format(dateInSvrTz);
        toStr=CABO_CALENDAR_DATE_FORMAT.format(dateInSvrTz);
      }

      // pname may be "", and either date may be "" when the user left it blank.
      aplist.retrieveList(oraConnection,pname,fromStr,toStr);

      } finally {
        if (oraConnection != null) returnAppsDatabaseConnection(context,oraConnection);
      }
      // After a query the page always restarts at the first row, both locally and in the session.
      startIndex= 0;
      
      // start from top of the list
      setSessionObject(context,START_INDEX,String.valueOf(0));
    }
      
    // Print view returns the whole list; otherwise a slice, e.g. startIndex 25 calls getList(25,
    // 25).
    if ( showAllList)
    { // return everything
      l =  aplist.getList();
    }
    else
      l =  aplist.getList(startIndex,BLOCK_SIZE);

    return getMappedList(aplist.getAppsName(),l,context);
  }

  private static String getTableHeader(String target, BajaContext bc)
  {
    String head=
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",bc.getLocaleContext().getLocale()).
        getString("AOL_PROFILES_HEADER");

    // "{0}" appended to the bundle text puts the target after the header; MessageFormat also
    // interprets any quotes or braces in the bundle text.
    String h=head + "{0}";
    Object[] args = {target };
    MessageFormat mf = new MessageFormat(h);
    return mf.format(args);
  }

  private static String getTranslatedLabel(BajaContext bc, String propName)
  {
    String label=
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",bc.getLocaleContext().getLocale()).
        getString(propName);

    return label;
  }
  
  /**
   *  Maps a list sort attribute to a table column index
   */
  private static int getSortColumn(int i )
  {
    // Values outside 0 to 3 give -1.
    int col = -1;
    switch(i)
    {
      case 0:
        col = D_PROFILE_NAME;
        break;

      case 1 :
        col = D_VALUE;
        break;

      case 2:
        col = D_UPDATED;
        break;
      case 3 :
        col = D_UPDATED_BY;
        break;
    }
    return col;
  }

  /**
   * Maps a table column index to a list sort attribute
   */
  private static int getSortAttrib(int i)
  {
    // Inverse of getSortColumn; an unknown column gives -1.
    int col =  -1;

    switch(i)
    {
      case D_PROFILE_NAME:
        col = 0;
        break;

      case D_VALUE :
        col = 1  ;
        break;

      case D_UPDATED :
        col   = 2 ;
        break;

      case D_UPDATED_BY:
        col    = 3;
        break;
    }
    return col;
  }

  private static DataObject[] getMappedList(String target,
                                             List l,
                                             RenderingContext context)
    throws Exception
  {
    final String mN="getMappedList";
    
    BajaContext bc =  BajaRenderingContext.getBajaContext(context);
    if (DEBUG)
    {
      Logger.println("In:"+clNm+"."+mN,0);
    }
    int count                       = l.size();
    AOLProfile ltr                 = null ;
    // One row map per list element, in list order.
    DataObject[] dataObjects        = new DataObject[count];
    AOLProfileList ltList            = null ;
    
    String colorStyle="OraTipText";

    /**
     * Setup the connection
     */
    Connection oraConnection    = getAppsDatabaseConnection(context,target);
    try {
    for(int i=0;i<count;i++)
    // each item represents table row
    {
      ltr = (AOLProfile)l.get(i);

      int mapCount = MAP_COUNT;
      ArrayMap      allTableData = new ArrayMap(mapCount);

      //D_PROFILE_NAME
      allTableData.put(T_PROFILE_NAME,ltr.getUserProfileName());
      //D_VALUE
      String v=null;
      // setMeaning fills the profile's meaning through the connection; the Value column shows that
      // meaning.
      ltList.setMeaning(oraConnection,ltr);
      v= ltr.getMeaning();
      allTableData.put(T_VALUE,v);
      //   D_UPDATED
      if(ltr.getLastUpdated()==null)
      {
        allTableData.put(T_UPDATED,"");
      }
      else
      {
        // A null last-updated time shows as ""; otherwise it is converted from server to user time
        // zone.
        String updated=
            convertServerToUserTimezoneString(
                bc, ltr.getLastUpdated());
        allTableData.put(T_UPDATED,updated);
      }
      //D_UPDATED_BY
      if(ltr.getDiff_lastUpdated_sysdate() < 1)
      {// highlight to show its odd
        colorStyle="OraErrorText";
        allTableData.put(T_UPDATED_BY,ltr.getUpdatedBy()+"*");
      }
      else
      {
        colorStyle="OraTipText";
        allTableData.put(T_UPDATED_BY,ltr.getUpdatedBy());
      }
      allTableData.put("style",colorStyle);
      DictionaryData mapData=new DictionaryData(allTableData);
      dataObjects[i] = mapData;
    }
    } finally {
      if (oraConnection != null) returnAppsDatabaseConnection(context,oraConnection);
    }
    if (DEBUG)
    {
      Logger.println("Out:"+clNm+"."+mN,0);
    }
    return dataObjects;
  }

 /**
  * Event Handler method for LOV update (when selection is made)
  * @param bc
  * @param page
  * @param pe
  * @return EventResult
  */
  public static EventResult handleLovUpdateEvent(BajaContext bc,
                                                 Page page,
                                                 PageEvent pe)
  {
    EventResult er = null ;
    String target = page.getProperty("target");
    try
    {
      String source = pe.getParameter("source");
      // get the container object (receipient)
      Hashtable cont = getContainer(bc);
      // Put the data
      ArrayMap selectedValue  = ProfileLovHandler.
          getSingleSelectedData(bc, page,
              (String)cont.get(SINGLE_PROFILE_DATA_KEY));
      cont.put(SELECTED_PROFILE,selectedValue);
      er = new EventResult(page);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      er=createErrorPage(bc,e.getMessage());
    }
    catch(Throwable t)
    {
      er=createErrorPage(bc,t.getMessage());
    }
    return er;
  }

  /**
   * Event handler method for LOV Validation
   * @param bc
   * @param page
   * @param pe
   * @return EventResult
   */
  public static EventResult handleLovValidateEvent(BajaContext bc, Page page, PageEvent pe)
  {
    String searchText  = pe.getParameter("searchText");
    EventResult er = new EventResult(page);
    ArrayMap m = null;
    String source=pe.getParameter("source");
    String target = PageUtil.getDecodedPageProperty(bc,page,"target");

    try
    {
      // Only non-empty text is validated; an exception is logged and treated as no match.
      if( !JavaUtil.isNullOrEmpty(searchText))
      {
        m = ProfileLovHandler.validateSingleInput(bc, target, searchText);
      }
    }
    catch(Exception e)
    {
      Logger.println(e,0);
    }
    finally
    {
      // With no match the property source + "ShowWindow" is set to FALSE; with a match the profile
      // is stored in the container and no property is set.
      if(m == null)
      {
        er.setProperty(source+"ShowWindow",m==null?Boolean.FALSE:Boolean.TRUE);
      }
      else
      {
        Hashtable h =getContainer(bc);
        h.put(SELECTED_PROFILE,m);
        // save the info
      }
    }
    return er;
  }

  /**
   * get the single profile data
   * @param rc
   * @param name
   * @param option
   * @return
   */
  public static DataObject getSingleProfileData
    (RenderingContext rc,String name,String option)
  {
    try
    {
      final String methodName = "getSingleProfileData" ;
      String  prefix = clNm;
      Logger . println
        (oamLogCntx(prefix,methodName,rc),"In",0);
      BajaContext bc = BajaRenderingContext.getBajaContext(rc);
      Page p = BajaRenderingContext.getPage(rc);

      Hashtable rHt = getContainer(bc);
      String key = (String)rHt.get(SINGLE_PROFILE_DATA_KEY);

      // The data key is created once per container and reused, so the LOV update handler finds
      // data under the same key.
      if(JavaUtil.isNullOrEmpty(key))
      {
        //This means the key was not created.
        key = ProfileLovHandler.getDataKey(bc,p);
        // put it into appropriate cache
        rHt.put(SINGLE_PROFILE_DATA_KEY, key);
      }

      String profileLovURL= ProfileLovHandler.getLovURL(bc,
                                                        p,
                                                        key,
                                                        false);

      Logger.println("PROFILE LOV URL:"+profileLovURL,3);


      ArrayMap singleComponentMap = new ArrayMap();

      // set the lov URL data
      singleComponentMap.put("profile_lov",profileLovURL);

      // set the selected data (for auto query)
      ArrayMap querySelectedData = null;
      querySelectedData = (ArrayMap) rHt.get(SELECTED_PROFILE);
      // The field shows entry "1", written by doSearch or by the LOV handlers.
      if(querySelectedData != null)
      {
        singleComponentMap.put("pname",(String)querySelectedData.get("1"));
      }
      return new DictionaryData(singleComponentMap);
    }
    catch(Throwable t)
    {
      // Any Throwable makes the method return null.
      String output = t.getMessage();
    }

    return null;
  }
}
