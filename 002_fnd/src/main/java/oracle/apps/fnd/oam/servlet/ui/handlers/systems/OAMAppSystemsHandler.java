package oracle.apps.fnd.oam.servlet.ui.handlers.systems;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.systems.OAMSystem;
import oracle.apps.fnd.oam.bobj.systems.OAMSystemList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.oam.servlet.ui.handlers.oamUserData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Event handlers and data providers for the application systems page. Behaviour depends on the
 * login mode. In "em" mode the table lists all systems and the target comes from the selected row.
 * In "sm" mode a single system is taken from the dashboard page.
 */
public class OAMAppSystemsHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: OAMAppSystemsHandler.java 120.3 2008/01/10 14:31:35 devuser ship $";

  private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.systems.OAMAppSystemsHandler";

  private static boolean DEBUG                   = false;
  private static int     MAP_COUNT               = 5;
  private static String  DO_LOAD_EVENT           = "doLoad";

  // table
  private static final String UIX_TABLE             = "tbl";

  private static final int DEFAULT_SORT_COLUMN      = -1;
  private static final boolean DEFAULT_SORT_ORDER   = true; //Ascending
  private static final int DEFAULT_START_INDEX      = 0;

  private static final int BLOCK_SIZE               = 25;

  // table columns
  private static String SYSTEM_NAME              = "name";
  private static String SYSTEM_DESTINATION       = "nameDest";
  private static String STATUS                   = "status";
  private static String STATUS_DB                = "status_db";
  private static String STATUS_CP                = "status_cp";

  private static String MESSAGE                  = "message";

  // column sort immediates
  private static final int D_SYSTEM_NAME       = 0;
  private static final int D_STATUS_DB         = 1;
  private static final int D_STATUS_CP         = 2;

  /**
   * Must equal the number of D_ sort constants, since sort states are built for this many columns.
   */
  private static final int SORT_COLUMN_COUNT   = 3;

  private static final String L_APP            = "app";

  private static final String FUNCTIONS_PAGE_KEY = "FUNCTION_MAP";

  private static final String DB_STATUS_KEY      = "DB_STATUS";

  private static final String DB_STATUS_DESTINATION     = "dbStatusUrl";

  private static final String SELECTED_APP       = "SELECTED_APP";
  private static final String
    KEY_SELECTED_APP = clNm + SELECTED_APP;

  // read form customization for following function - one right for whole page
  // there will be just one block and therefore one Hashtable of rights
  private static final String CF_APP_SYSTEM     = "APP_SYSTEM.SFM_CONSOLE";

  private static final String[] sCustomFunction = {CF_APP_SYSTEM};

  // for "Navigate To" list
  private static final String KEY_NAV_FS_DATA = clNm+"KEY_NAV_FS_DATA";

  // following are the functions we need to read
  private static final String CF_MONITOR_SYSTEM = "MONITOR_SYSTEM";
  private static final String CF_CONFIG_OVERVIEW = "CONFIG_OVERVIEW";
  private static final String CF_PH_SRCH_PATCHES = "PH_SRCH_PATCHES";
  private static final String CF_PA_PATCH_WIZARD = "PA_PATCH_WIZARD";
  private static final String CF_TR_TIMING_RPT = "TR_TIMING_RPT";
  private static final String CF_WF_WORKFLOW = "WF_WORKFLOW";
  private static final String CF_SFM_CONSOLE = "SFM_CONSOLE";
  private static final String CF_LM_OVERVIEW = "LM_OVERVIEW";
  private static final String CF_BF_DASHBOARD = "BF_DASHBOARD";
  private static final String CF_LM_HOME = "LM_HOME";
  private static final String CF_CLN_CLONE_JOBS = "CLN_CLONE_JOBS";
  private static final String CF_FORMS_SESSION = "FORMS_SESSION"; //forms sessions page

  private static final String CF_DB_STATUS = "DB_STATUS";



  /**
  **called after user clicks on application system name link
  **@param context object
  **@param page object to fwd request to next ui object
  **@param Event object to get user event parameters
  **@return user page, or an applicable error page
  **@throws Throwable
  **/
  public static EventResult doLink(BajaContext context, Page page, PageEvent event)
    throws Throwable
  {
    EventResult result = null;

    try
    {
      // The database check comes first. If it throws an Exception, the parent link handling never
      // runs and the error page is shown instead.
      checkDataBaseConnection(context, event.getParameter("target"));

      //let parent handle it
      result = OAMHandler.doLink(context, page, event);
    }
    catch (Exception ex)
    {
      //nothing to be done except to navigate to error page
      Logger.println(ex, 1);

      result = createErrorPage(context, ex.getMessage());
    }
    finally
    {
      // Returning from finally ends the method normally whatever happened in the try. An Exception
      // becomes an error page, and any other Throwable is discarded, so the caller receives null.
      return result;
    }
  }

  /**
  **navigate to functions page
  **@param context object
  **@param page object to fwd request to next ui object
  **@param Event object to get user event parameters
  **@return user page, or an applicable error page
  **@throws Throwable
  **/
  public static EventResult loadFunctionsPage(BajaContext context, Page page,
                                       PageEvent event)
    throws Throwable
  {
    return loadRedirectPage(FUNCTIONS_PAGE_KEY, context, page, event);
  }


  /**
  **navigate to application page
  **@param context object
  **@param page object to fwd request to next ui object
  **@param Event object to get user event parameters
  **@return user page, or an applicable error page
  **@throws Throwable
  **/
  public static EventResult loadApplicationPage(BajaContext context,
                                               Page page,
                                               PageEvent event)
    throws Throwable
  {
    String lApp = event.getParameter(L_APP);

    //save last selected app
    setSessionObject(context, KEY_SELECTED_APP, lApp);

    // lApp is both saved as the last selection and used directly as the function key of the
    // destination page. It is saved first, so it is kept even when the redirect fails.
    return loadRedirectPage(lApp, context, page, event);
  }


  /**
  **navigate to services page
  **@param context object
  **@param page object to fwd request to next ui object
  **@param Event object to get user event parameters
  **@return user page, or an applicable error page
  **@throws Throwable
  **/
  public static EventResult loadServicesPage(BajaContext context,
                                       Page page,
                                       PageEvent event)
    throws Throwable
  {
    return loadRedirectPage(CF_MONITOR_SYSTEM, context, page, event);
  }


  /**
  **navigate to config page
  **@param context object
  **@param page object to fwd request to next ui object
  **@param Event object to get user event parameters
  **@return user page, or an applicable error page
  **@throws Throwable
  **/
  public static EventResult loadConfigurationPage(BajaContext context,
                                       Page page,
                                       PageEvent event)
    throws Throwable
  {
    return loadRedirectPage(CF_CONFIG_OVERVIEW, context, page, event);
  }


  /**
  **navigate to patch page
  **@param context object
  **@param page object to fwd request to next ui object
  **@param Event object to get user event parameters
  **@return user page, or an applicable error page
  **@throws Throwable
  **/
  public static EventResult loadPatchPage(BajaContext context,
                                       Page page,
                                       PageEvent event)
    throws Throwable
  {
    return loadRedirectPage("SEARCH_PATCHES", context, page, event);
  }

  /**
  **take user to the page of the given function for the selected system
  **@param lFunction : function key of the destination page
  **@param context :  BajaContext
  **@param page    :  current Page
  **@param event   :  Event object
  **@return destination Page, or an applicable error page
  **@throws Throwable
  **/
  private static EventResult loadRedirectPage(String lFunction,
                                      BajaContext context,
                                      Page    page,
                                      PageEvent event)
                                      throws Throwable
  {
    String
      methodName = "loadRedirectPage:" + lFunction;

    String logContext = oamLogCntx(clNm,
                                   methodName,
                                   context
                                   );
    Logger.println(logContext, "In", 1);

    EventResult result =  null;

    try
    {
      // logged-in user data from session
      oamUserData userDataObj = (oamUserData)OAMHandler.getSessionObject(context,
                                                       "oracle.apps.fnd.oam.oamUserData");

      // A missing user object or login throws here, and the catch below turns it into the error
      // page.
      String mode = userDataObj.login.getMode();

      ArrayMap pageParams = null;

      // Only "em" and "sm" fill pageParams, so in any other mode setNavRoute receives null
      // parameters. In "em" mode the target comes from the selected table row, whose key
      // getMappedList built from the same "target" map.
      if ("em".equals(mode))
      {
        //get appsname from event
        pageParams = getSelectedRowKey(context, event, UIX_TABLE);

        // The connection check runs before navigation, so a system without a reachable database
        // lands on the error page instead of its destination.
        checkDataBaseConnection(context,  (String)pageParams.get("target") );
      }else if ("sm".equals(mode))
      {
        //get appsname from page
        pageParams = new ArrayMap();
        pageParams.put("target", SystemDashboardHandler.getAppsName(context, page) );
      }

      //navigate
      Page pDestinationPage = setNavRoute(context, page, lFunction, pageParams);

      result = new EventResult(pDestinationPage);
    }catch(Exception ee)
    {
      Logger.println(ee, 1);

      result = createErrorPage(context, ee.getMessage());
    }finally
    {
      Logger.println(logContext, "Out", 1);

      // As in doLink, the return in finally discards any Throwable that is not an Exception and
      // leaves result null. Every Exception becomes an error page carrying its message.
      return result;
    }
  }


  /**
   * Handle page load event. Default implementation
   * just lets page through.
   *
   * @param context BajaContext
   * @param page Page
   * @param event Event
   * @return the modified page
   * @throws Throwable if it occurs
   */
  public static EventResult doLoad(BajaContext context, Page page, PageEvent event)
          throws Throwable
  {
    String
      methodName = "doLoad";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }

    EventResult result = null;

    // Page properties are decoded before the page is let through unchanged.
    PageUtil.decodePageProperties(context, page);

    result = new EventResult(page);

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }

    return result;
  }


  /**
  **get previously saved selected user selected application
  **@param context to fetch session data
  **@param funcKey fuction's id as stored in Resource bundle
  **@param fieldKey the the html field id we are building
  **@return value dictionay data object - convert this to String to process
  **/
  public static DataObject getSelectedApp(RenderingContext context,
                                          String funcKey,
                                          String fieldKey)
  {
    String lApp = (String)OAMHandler.getSessionObject(context,
                                                      KEY_SELECTED_APP);
    // A missing or empty selection is stored as "", so the dictionary always holds a String under
    // SELECTED_APP. funcKey and fieldKey are not used.
    if (JavaUtil.isNullOrEmpty(lApp))
    {
      lApp = "";
    }

    DictionaryData dataDict = new DictionaryData();

    dataDict.put(SELECTED_APP, lApp);

    return dataDict;
  }



  /**
  **get business object for this page
  **@param context context object
  **@param page current page
  **@throws Exception in case of errors
  **/
  protected static OAMSystemList getBObj(BajaContext context, Page page)
    throws Exception
  {
    String methodName = "getBObj";
    Logger.println(clNm, methodName, "In", 1);

    //get local var hash
    Hashtable allObjects = getContainer(context);

    // fetch bob
    String bKey = append((String)allObjects.get("key"), "BOB_KEY");

    //look up
    OAMSystemList bObj = (OAMSystemList)getCachedObject(context,
                                                          bKey);

    // The list is kept in the cache under a key built from the container's "key" entry, so
    // repeated renders reuse one object. Sorting is therefore re-applied on every call below, not
    // only when the object is created.
    if (bObj == null)
    {
      bObj = new OAMSystemList();

      setCachedObject(context, bKey, bObj, 120000L);
    }

    //get sorting settings
    int lSortColumn = Integer.parseInt(getSORT_COLUMN(allObjects, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
    boolean lSortOrder = getSORT_ORDER(allObjects, UIX_TABLE,
                                       DEFAULT_SORT_ORDER);

    bObj.setSort(getSortAttrib(lSortColumn), lSortOrder);

    // Read here only for the debug output; getDataTable reads the start index again itself.
    int lStartIndex = getSTART_INDEX(allObjects, UIX_TABLE);

    if (DEBUG)
    {
      Logger.println("OAM:", "lSortColumn: " + lSortColumn, 1);
      Logger.println("OAM:", "lSortOrder: " + lSortOrder, 1);
      Logger.println("OAM:", "lStartIndex: " + lStartIndex, 1);
    }

    Logger.println(clNm, methodName, "Out", 1);
    return bObj;
  }



  /**
  **Build the data for the application systems table
  **@param context us the RenderingContext to fetch data with
  **@return table data map
  **/
  public static DataObject getDataTable(RenderingContext context, String funcKey, String fieldKey)
  {
    String
      methodName = "getTable";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }

    Exception ex    = null;

    DataObject sortData = null;
    TableData tblData = null;

    try
    {
      BajaContext c = BajaRenderingContext.getBajaContext(context);

      OAMSystemList bObj = getBObj(c,
                                   BajaRenderingContext.getPage(context));

      //fetch data
      oamUserData userDataObj = (oamUserData)OAMHandler.getSessionObject(context,
                                                      "oracle.apps.fnd.oam.oamUserData");


      // The list is retrieved again on every render, even when the object came from the cache.
      bObj.retrieveList(userDataObj.login.getOMSBridge());


      int lStartIndex = getSTART_INDEX(getContainer(c),
                                               UIX_TABLE);

      // Only one block of BLOCK_SIZE rows is mapped. The TableData below gets the start index and
      // the full size so the table can page, e.g. start 25 of 60 systems is the second of three
      // blocks.
      ArrayList aList = bObj.getList(lStartIndex, BLOCK_SIZE);
      
      // mapping
      DataObject[] mappedList = getMappedList(c, BajaRenderingContext.getPage(context), aList);


      //fill in table data object

      tblData = new TableData(mappedList,
                                      lStartIndex,
                                      bObj.size()
                                      );

      tblData.setBlockSize(BLOCK_SIZE);

      // sorting info
      sortData = getSortStates(getSortColumn(bObj.getSortAttrib()), JavaUtil.sortOrder(bObj.getSortOrder()),
                             SORT_COLUMN_COUNT);
    }
    catch (Exception e)
    {
      Logger.println(e, 0);

      ex = e;
    }

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }

    // On failure ex is set, and tblData or sortData may still be null. getTableDataMap receives
    // all three as they are.
    return getTableDataMap( ex,
                           tblData, sortData);
  }


  /**
  ** Utility that maps object of interest list to something we want to display
  ** in the table
  **
  **@param aList : the list of OAMSystem objects
  **@return : mapped list:
  **/
  private static DataObject[] getMappedList(BajaContext context,
                                              Page p,
                                              List aList)
  {
    String
      methodName = "getMappedList";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }

    // create return Array of DataObject[]
    int size = aList.size();
    // An empty list yields a zero-length array.
    DataObject[] rlist = new DataObject[size];

    for (int i=0; i<size; i++)
    {
      OAMSystem nameObj = (OAMSystem) aList.get(i);

      // actual column row set
      ArrayMap map = new ArrayMap(MAP_COUNT);

      String systemName = nameObj.getOAMSystemName();

      map.put(SYSTEM_NAME, systemName);

      ArrayMap pageParamsSystem = new ArrayMap(1);
      pageParamsSystem.put("target", systemName);
      String urlDestinationSystem = getNavLinkURL(context, p, CF_MONITOR_SYSTEM, pageParamsSystem );
      String urlDestinationDBStatus = getNavLinkURL(context, p, CF_DB_STATUS, pageParamsSystem );

      map.put(SYSTEM_DESTINATION, urlDestinationSystem);
      map.put(DB_STATUS_DESTINATION,urlDestinationDBStatus);
      
      //Build Hidden field to Drive next Level page
      map.put("key", toStringForRowKey(context, pageParamsSystem));

      map.put(STATUS_DB, getOAMSystemStatusImage(context, nameObj.getDBStatusCode()));
      map.put(STATUS_CP, getOAMSystemStatusImage(context, nameObj.getCPStatusCode()));

      rlist[i] = new DictionaryData(map);
    }

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }

    return rlist;
  }
  
  // maps a system status code to a status image type
  private static String getOAMSystemStatusImage(BajaContext context, int status) 
  {
    // Codes 303, 25 and 18 give image type 0, 15 gives 2, 20 gives 1, and 0 or any other code
    // gives 3. So an unrecognised code looks the same as 0.
    int imageStatus = 3;
    if ( status == 303 || status == 25 || status == 18 ) {
      imageStatus = 0;
    } else if (  status == 15 ) {
      imageStatus = 2;
    } else if (  status == 20 ) {
      imageStatus = 1;
    } else if (  status == 0 ) {
      imageStatus = 3;
    } else {
      imageStatus = 3;
    }
    
    return getStatusImage(context, imageStatus);
  }


  /**
  **map definitions sort column to business object's
  **@param table sort column
  **@return - int attribute that bob(OAMSystem) expects
  **/
  private static int getSortAttrib(int col)
  {
    int f;

    // Table columns 0 to 2 map one-to-one onto the list's sort attributes, and anything else,
    // including the default -1, falls back to 1. This switch and getSortColumn must stay inverses
    // for 0 to 2, or the sort indicator would mark a different column from the one sorted.
    switch(col)
    {
      case D_SYSTEM_NAME:
        f = 0;
        break;
      case D_STATUS_DB:
        f = 1;
        break;
      case D_STATUS_CP:
        f = 2;
        break;
      default:
        f = 1;
        break;
    }

    return f;
  }


  /**
  **map bob's sort column to definitions
  **@param bob sort column
  **@return - table attribute
  **/
  private static int getSortColumn(int attrib)
  {
    int f;

    // Inverse of getSortAttrib; unknown attributes show as D_STATUS_DB, matching that method's
    // fallback.
    switch(attrib)
    {
      case 0:
        f = D_SYSTEM_NAME;
        break;
      case 1:
        f = D_STATUS_DB;
        break;
      case 2:
        f = D_STATUS_CP;
        break;
      default:
        f = D_STATUS_DB;
        break;
    }

    return f;
  }

  /**
  **<p>Make sure that a db connection is available. This is required to get system
  **status. This method either succeeds(continues silently) or errors
  **@param c - context object
  **@param target - the application name
  **@throws Throwable if no connection can be obtained
  **/
  public static void checkDataBaseConnection(BajaContext c,
                                           String target)
    throws Throwable
  {
    //we dont need this object from here (need only
    // the side effects of checking db connection), so set it back
    returnAppsDatabaseConnection(c, getAppsDatabaseConnection(c, target));
  }
  
  /**
  **<p>page header text depending on the login mode
  **/
  public static DataObject getPageHeader(RenderingContext context,
                                           String funcKey,
                                           String fieldKey
                                          )
  {
    BajaContext c = BajaRenderingContext.getBajaContext(context);
    Locale l = c.getLocaleContext().getLocale();

    Page p = BajaRenderingContext.getPage(context);


    // logged-in user data from session
    oamUserData userDataObj = (oamUserData)OAMHandler.getSessionObject(context,
                                                     "oracle.apps.fnd.oam.oamUserData");

    String mode = userDataObj.login.getMode();


    String headerText  = null;

    // In "sm" mode the header is OAMD_HEADER formatted with the apps name as its argument. If the
    // name lookup fails, the header is formatted with "". In any mode other than "sm" or "em" the
    // header stays null.
    if ("sm".equals(mode) )
    {
      // create message to be formatted
      String msg = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", l).getString("OAMD_HEADER");

      //get appsname
      String appsName = "";
      try
      {
        appsName = SystemDashboardHandler.getAppsName(c,p);
      }catch(Exception bb)
      {
        Logger.println(bb, 3);
      }
      // get message as input to the formatter
      Object[] messageArguments = {appsName};

      // MessageFormat treats single quotes in the resource text as quoting, so literal apostrophes
      // in OAMD_HEADER must be doubled.
      MessageFormat formatter = new MessageFormat(msg);

      headerText = formatter.format(messageArguments);
    }else if ("em".equals(mode))
    {
      headerText = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ServiceResourceBundle", l).
                                             getString("ALL_APP_SYSTEM");

    }

    ArrayMap data = new ArrayMap();
    data.put("header", headerText);

    return new DictionaryData(data);

  }


  /**
  **Get the disabled functions
  **@param context us the RenderingContext to fetch user data out from
  **@return function customization data
  **/
  public static DataObject getFunctionsCustomization(RenderingContext context,
                                                     String funcKey,
                                                     String fieldKey)
  {
    //base class method
    return OAMHandler.getFunctionsCustomization(context, funcKey,
                                                fieldKey,
                                                sCustomFunction);
  }



  public static void main(String[] args) {
      try {

          getDataTable(null,null,null);

      } catch (Exception e) {
          Logger.println(e,3);
          if (DEBUG)
          {
          Logger.println("Check if error is due to arguments",0);

          Logger.println("This Method need following args",0);
          Logger.println("0 Database url as (@dbhost.example:1521:visr11p)",0);
          Logger.println("1 userid (apps)",0);
          Logger.println("2 password (apps)",0);
          Logger.println("3 i for Node name \'testNodeName\'+ i (Make sure \'testNodeName\'+ i is unique in fnd_nodes)",0);
          }
      }
  }
  private static DataObject[] getDummyMappedList(Vector nList,
                                               BajaContext c, Page p)
  {
    String
      methodName = "getDummyMappedList";

    if (DEBUG)
    {
      Logger.println("In:" + clNm + "." + methodName, 0);
    }

    DataObject[] rlist = null;

    // 3 dummy entries
    rlist = new DataObject[3];

    // entry 1
    int idx = 0;

    String atgName = "atg115";

    // actual column row set
    ArrayMap map = new ArrayMap(MAP_COUNT);

    map.put(SYSTEM_NAME, atgName);

    ArrayMap pageParamsSystem = new ArrayMap(1);
    pageParamsSystem.put("target", atgName);

    String urlDestinationSystem = getNavLinkURL(c, p, CF_MONITOR_SYSTEM, pageParamsSystem );

    map.put(SYSTEM_DESTINATION, urlDestinationSystem);

    map.put(STATUS, getStatusImage(c, 0));

    rlist[idx] = new DictionaryData(map);

    // entry 2
    idx = 1;

    String omvName = "omv1153";

    // actual column row set
    ArrayMap map2 = new ArrayMap(MAP_COUNT);

    map2.put(SYSTEM_NAME, omvName);

    ArrayMap pageParamsSystem2 = new ArrayMap(1);
    pageParamsSystem2.put("target", omvName);

    String urlDestinationSystem2 = getNavLinkURL(c, p, CF_MONITOR_SYSTEM, pageParamsSystem2 );

    map2.put(SYSTEM_DESTINATION, urlDestinationSystem2);

    map2.put(STATUS, getStatusImage(c, 0));

    rlist[idx] = new DictionaryData(map2);

    // entry 3
    idx = 2;

    String prodName = "prod";

    // actual column row set
    ArrayMap map3 = new ArrayMap(MAP_COUNT);

    map3.put(SYSTEM_NAME, prodName);

    ArrayMap pageParamsSystem3 = new ArrayMap(1);
    pageParamsSystem3.put("target", prodName);
    String urlDestinationSystem3 = getNavLinkURL(c, p, CF_MONITOR_SYSTEM, pageParamsSystem3 );

    map3.put(SYSTEM_DESTINATION, urlDestinationSystem3);

    map3.put(STATUS, getStatusImage(c, 0));

    rlist[idx] = new DictionaryData(map3);

    if (DEBUG)
    {
      Logger.println("Out:" + clNm + "." + methodName, 0);
    }

    return rlist;
  }

  /*
   ** ------------------------------------------------------------------------
   ** navigate to links
   ** ------------------------------------------------------------------------
   **/
  public static DataObject getNavigateToData(RenderingContext context,
                                             String funcKey,
                                             String fieldKey
                                             )
  {
    DictionaryData data = new DictionaryData();

    BajaContext c = BajaRenderingContext.getBajaContext(context);

    //name of the page under which this UI was created (and resides)
    String pageName = BajaRenderingContext.getPage(context).getName();

    // One-element array, so prepareNavigateToList can hand back the drop-down flag alongside the
    // list.
    Boolean renderDropdown[] = new Boolean[1];
    DataObjectList linkData = prepareNavigateToList(context, funcKey, fieldKey,
                                                renderDropdown);

    data.put("links_list", linkData);

    data.put("render_drop_down", renderDropdown[0]);

    return data;
  }

  private static DataObjectList prepareNavigateToList(RenderingContext context,
                                                    String funcKey,
                                                    String fieldKey,
                                                    Boolean[] renderDropdown
                                                    )
  {
    BajaContext c = BajaRenderingContext.getBajaContext(context);

    //Page is the page under which this UI was created (and resides)
    Page p = BajaRenderingContext.getPage(context);

    String systemName = OAMHandler.getCurrentAppsName(c);

    DataObject custFS = getFunctionsCustomizationNav(context, funcKey,
                                                     fieldKey);

    int LIST_COUNT = LIST_NAV_TO.length;
    DataObject[] links = new DataObject[LIST_COUNT];

    // set this boolean depending upon user rights
    // drop down will come up only if there is
    // at least one right
    renderDropdown[0] = Boolean.FALSE;

    for (int i=0; i<LIST_COUNT; i++)
    {
      // Each LIST_NAV_TO row holds the resource key for the link text and the function name used
      // as the link's value and right. Row order is the drop-down order.
      String resourceName = LIST_NAV_TO[i][0];
      String functionName = LIST_NAV_TO[i][1];

      String linkName = BajaUtil.getResourceBundleString(resourceName, "oracle.apps.fnd.oam.resources.OAMResourceBundle", c);

      ArrayMap linkData = new ArrayMap(2);

      linkData.put("text", linkName);

      // Rights are read under the function name plus "_R" from the customization built from
      // sFunctions. A function named in LIST_NAV_TO needs an entry in sFunctions to be looked up
      // there.
      Boolean renderLink = (Boolean)custFS.selectValue(context, functionName + "_R");

      // A null right counts as off. The drop-down renders when at least one link is on.
      if ((null != renderLink) && (renderLink != false)) //link on
      {
        // sufficient to set this to true once atleast major 1 is true
        renderDropdown[0] = Boolean.TRUE;
      }

      // May be null; the right is passed through unchanged as the link's render flag.
      linkData.put("render", renderLink);

      if (renderLink != null)
      {
        Logger.println("**NAVTODD: " +"Access to: " +
                       functionName + " : " + renderLink.booleanValue(), 0);
      }
      else
        Logger.println("**NAVTODD: " +"Access to: " +
           functionName + " : " + "null..", 0);

      linkData.put("value", functionName);

      links[i] = new DictionaryData(linkData);
    }

    DataObjectList list = new ArrayDataSet(links);

    return list;
  }

  //set of lists for navigate to
  private static final String[][] LIST_NAV_TO = {
    {"APPLICATION_SERVICES", CF_MONITOR_SYSTEM},
    {"CONFIGURATION_OVERVIEW", CF_CONFIG_OVERVIEW},
    {"FORMS_SESSIONS", CF_FORMS_SESSION},            //forms sessions
    {"DB_STATUS", CF_DB_STATUS},          //database status
    {"PATCH_HIST", CF_PH_SRCH_PATCHES},       //this i for Patch History
    {"PATCH_WIZ", CF_PA_PATCH_WIZARD},      //this i for Patch And Patch Options
    {"WORKFLOW_HOME", CF_WF_WORKFLOW}       //workflow home
  };

  /*NavigateTo links   end              */

//-----------------------------------------------------------------------------

  private static final String[] sFunctions = {
    CF_MONITOR_SYSTEM,
    CF_CONFIG_OVERVIEW,
    CF_PH_SRCH_PATCHES,
    CF_PA_PATCH_WIZARD,
    CF_TR_TIMING_RPT,
    CF_WF_WORKFLOW,
    CF_SFM_CONSOLE,
    CF_LM_OVERVIEW,
    CF_BF_DASHBOARD,
    CF_LM_HOME,
    CF_FORMS_SESSION,
    CF_DB_STATUS};

  private static final boolean sFunctionsT[] = {
    false,  //CF_MONITOR_SYSTEM
    false,  //CF_CONFIG_OVERVIEW
    false,  //CF_PH_SRCH_PATCHES
    false,  //CF_PA_PATCH_WIZARD
    false,  //CF_TR_TIMING_RPT
    false,  //CF_WF_WORKFLOW
    false,  //CF_SFM_CONSOLE
    false,  //CF_LM_OVERVIEW
    false,  //CF_BF_DASHBOARD
    false   //CF_LM_HOME
    };


  /**
  ** <p>query for valid functions and their status(enabled/disabled) and lookup results
  **(custom date object may be within the scope of this class) in case of error
  ** returning null
  ** @param context object
  ** @return map of operations that are valid for the user
  **/
  public static DataObject getFunctionsCustomizationNav(RenderingContext context,
                                                            String functionReference,
                                                            String field)
  {
    // cache attributes
    String key = KEY_NAV_FS_DATA;

    // The cache key is the same for every caller, so whichever functionReference and field come
    // first decide the cached rights until the entry expires.
    DataObject dataObj = (DataObject)getCachedObject(context,
                                                     key);
    if (null == dataObj)
    {
      dataObj = OAMHandler.getFunctionsCustomization(context, functionReference,
                                                     field,
                                                     sFunctions);

      //cache results
      setCachedObject(context, key, dataObj, 300000L);
    }

    return dataObj;
  }

}
