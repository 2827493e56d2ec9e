package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.io.File;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.JservEnv;
import oracle.apps.fnd.oam.bobj.config.JservEnvList;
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
 * Handler for the JServ environment page: tabs, a JVM memory box and three tables (Java system
 * properties, shell variables, classpath). Each table has its own session keys for start index,
 * filter and list. Suffix _2 marks the shell variable table and _3 the classpath table.
 */
public class JservEnvHandler extends OAMHandler
{
  public static final String RCS_ID =
      "$Header: JservEnvHandler.java 120.4 2005/12/27 23:34:40 devuser noship $";
  private static boolean DEBUG = true;
  /**
   * This is the prefix of every session key here. Keys also embed appsName, so lists and filters
   * for different apps sit side by side in one session.
   */
  private static final String clNm =
      "oracle.apps.fnd.oam.servlet.ui.handler.config.JservEnvHandler";
 // session keys, built from the class name and a suffix
 private static String START_INDEX =
     clNm + ".START_INDEX";
 private static String FILTER_KEY =
     clNm + ".FILTER_KEY";
 private static String FILTER_KEY_2 =
     clNm + ".FILTER_KEY_2";
 private static String START_INDEX_2 =
     clNm + ".START_INDEX_2";
 private static String FILTER_KEY_3 =
     clNm + ".FILTER_KEY_3";
 private static String START_INDEX_3 =
     clNm + ".START_INDEX_3";
 // current bobj key name
 private static final String CURRENT_BOBJ =
     clNm + ".CURRENT_BOBJ";
 private static final String CURRENT_BOBJ_2 =
     clNm + ".CURRENT_BOBJ_2";
 private static final String CURRENT_BOBJ_3 =
     clNm + ".CURRENT_BOBJ_3";
 // bobj key prefix
 private static final String P_BOBJ =
     clNm + ".BOBJ";
 /**
  * List keys are prefix + "." + appsName. The renders recover appsName by skipping prefix length +
  * 1 characters, so the dot is required.
  */
 private static final String P_BOBJ_2 =
     clNm + ".BOBJ_2";
 private static final String P_BOBJ_3 =
     clNm + ".BOBJ_3";
 // uix tableLayout id
  private static final String UIX_TABLE = "javaSystemTable";
  private static final String UIX_TABLE_2 = "setenvTable";
  private static final String UIX_TABLE_3 = "classpathTable";
  // uix page ID
  private static final String JSERV_ENV_PAGE_KEY = "JSERV_ENV";
  // eventName
  private static final String EVENT_KEY = clNm+"event";
  // UIX table source ids
  private static final String JAVASYSTEM_TABLE = "javaSystemTable";
  /**
   * These must equal the "source" values the tables send to doSort and doGo.
   */
  private static final String SETENV_TABLE = "setenvTable";
  private static final String CLASSPATH_TABLE = "classpathTable";
  // destination ID
  private static final String SYSTEM_PROP_DEST_PAGE = "systemProp";
  private static final String WRAPPER_ENV_DEST_PAGE = "wrapperEnv";
  private static final String CLASSPATH_DEST_PAGE = "classPath";
  // refresh
  private static String REFRESH = "refresh";
  /**
   * Names handed to refreshPage, one per table, so refreshing one table does not reload the
   * others.
   */
  private static String REFRESH_2 = "refresh2";
  private static String REFRESH_3 = "refresh3";
  // printMode
  private static final String PRINT_DATA_KEY = clNm+"PRINT_DATA";
  private static final String SHOW_PRINT_KEY = clNm+"SHOW_PRINT";
  // boolean string
  private static final String TRUE = "true";
  private static final String FALSE = "false";

  // blocksize for java system property and shell env vairable tables
  private static int BLOCK_SIZE = 25;

  // map size for javaSystemProperty and setEnvTable XML
  private static int MAP_COUNT = 2;

  // DataObject indexes for DictionaryData -- at index 0 is the name, dataObject at index 1 is the value
  private static final int D_NAME = 0;
  private static final int D_VALUE = 1;

  // destination map key names -- name and value
  private static String T_NAME = "name";
  /**
   * Row keys the two table columns bind to.
   */
  private static String T_VALUE ="value";

 /*
*<P>  Data flows as following:
*<PRE>
  getSystemEnvDataTable,
  getClasspathDataTable,
  getSetEnvDataTable
  have:
    1. prepares the table with unsorted/filtered/refreshed data
       stores in TableData with current index and size
    2. gets key value from PageLink's Page's property
       as a component of BOBJ's key
    3. gets sort status object for each JservEnvList
    4. Table Object's elements are prepared on demand, which depends on the
       start row and the blocksize
    5. returns destination link by getting PageUtil's destination
    6. returns DataObject to UIX page component
</PRE>
</P> */

//
/////////////////////////////////////////////////////////////////////////////////////
// event handlers that are in effect with cabo objects
/////////////////////////////////////////////////////////////////////////////////////
  /**
   * Event handler to set up the sort status for each table.
   *
   */
  public static EventResult doSort(BajaContext bajaCtx, Page page,
                                    PageEvent pageEvent) throws Throwable
  {
    final String methodName = "doSort";
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

   Object bobj = null;
   // Remember the current sort parameters.
   String source = pageEvent.getParameter("source");
   // value is the column index and must parse as an int. A missing or non-numeric value throws
   // NumberFormatException before anything changes.
   int index = Integer.parseInt(pageEvent.getParameter("value"));
   boolean reverseSortOrder = reverseSortOrderB(pageEvent.getParameter("state"));
   // map the column index to the sort attribute
   int sortColumnValue = getSortAttrib(index);
   // we need to use a link object to get to the BOBJ -- we have appsName as the passed in page property
   String appsName = page.getProperty("target");

   // source must be non-null. A value naming none of the three tables changes nothing, and the
   // page is still returned.
   if (source.equals(JAVASYSTEM_TABLE))
   {
     // try to get the current key to the appsName object
     String currentBOBJ_KEY = (String)getSessionObject(bajaCtx, CURRENT_BOBJ);
     // form the CURRENT_BOBJ_KEY -- on the first time through, this will be null and will then be set.
     if (currentBOBJ_KEY == null)
     {
        // the complete key is the prefix and the appsName
        currentBOBJ_KEY = P_BOBJ+"."+appsName;
        // set the current BOBJ key in the session
        setSessionObject(bajaCtx,CURRENT_BOBJ, currentBOBJ_KEY);
     }

     // An existing CURRENT_BOBJ key is kept even when target names another apps. The render
     // methods rewrite that key from target on every render, so it normally names the list last
     // shown. A list missing here is created empty; the first render loads it because it is empty.
     JservEnvList jservEnvList = (JservEnvList) getSessionObject(bajaCtx,currentBOBJ_KEY);
     if (jservEnvList == null)
     {
       jservEnvList = new JservEnvList(appsName);
       //store the table into session by its key
       setSessionObject(bajaCtx,currentBOBJ_KEY, jservEnvList);
     }

     // The sort lives on the session object and is read back by the render through getSortAttrib
     // and getSortOrder.
     jservEnvList.setSort(sortColumnValue, reverseSortOrder);

     // set the start index back to 0 since we are requesting a sort
     setSessionObject(bajaCtx,START_INDEX, String.valueOf(0));
   }
   else if (source.equals(SETENV_TABLE))
   {
     String currentBOBJ_KEY = (String)getSessionObject(bajaCtx,CURRENT_BOBJ_2);
     if (currentBOBJ_KEY == null)
     {
        // the complete key is the prefix and the appsName
       currentBOBJ_KEY = P_BOBJ_2+"."+appsName;
       setSessionObject(bajaCtx,CURRENT_BOBJ_2, currentBOBJ_KEY);
     }
     JservEnvList setenvList  = (JservEnvList) getSessionObject(bajaCtx,currentBOBJ_KEY);
     if (setenvList == null)
     {
       setenvList = new JservEnvList(appsName);
       setSessionObject(bajaCtx,currentBOBJ_KEY,setenvList);
     }

     setenvList.setSort(sortColumnValue, reverseSortOrder);
     setSessionObject(bajaCtx,START_INDEX_2,String.valueOf(0));
   }
   else if (source.equals(CLASSPATH_TABLE))
   {
     String currentBOBJ_KEY =  (String)getSessionObject(bajaCtx,CURRENT_BOBJ_3);
     if (currentBOBJ_KEY == null)
     {
        // the complete key is the prefix and the appsName
       currentBOBJ_KEY = P_BOBJ_3+"."+appsName;
       setSessionObject(bajaCtx,CURRENT_BOBJ_3, currentBOBJ_KEY);
     }
     JservEnvList classpathList  = (JservEnvList) getSessionObject(bajaCtx,currentBOBJ_KEY);
     if (classpathList == null)
     {
       classpathList = new JservEnvList(appsName);
       setSessionObject(bajaCtx,currentBOBJ_KEY,classpathList);
     }

     classpathList.setSort(sortColumnValue, reverseSortOrder);
     setSessionObject(bajaCtx,START_INDEX_3, String.valueOf(0));
   }

   // Return the current page result
   if (DEBUG)
     Logger.println("Out:" + clNm + "." + methodName, 0);

   return new EventResult(page);
  } // doSort


  /**
   * Goes directly to the row that matches that index by storing the start
   * index of the table that sent the event.
   *
   */
  public static EventResult doGo(BajaContext bajaCtx, Page page,
                                  PageEvent pageEvent) throws Throwable
  {
    final String methodName="doGo";
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    String source = pageEvent.getParameter("source");
    // Stored as received, without parsing; getSTART_INDEX reads it back on the next render of that
    // table.
    String index = pageEvent.getParameter("value");

    if (source.equals(JAVASYSTEM_TABLE))
    {
      // don't have to do anything other than change the sessionObject
      setSessionObject(bajaCtx,START_INDEX,index);
    }
    else if (source.equals(SETENV_TABLE))
    {
      setSessionObject(bajaCtx,START_INDEX_2,index);
    }
    else if (source.equals(CLASSPATH_TABLE))
    {
      setSessionObject(bajaCtx,START_INDEX_3,index);
    }

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return null;
  } // doGo

  /**
   * Flags the update and records whether garbage collection was requested.
   *
   */
  public static EventResult doUpdate(BajaContext bajaCtx, Page page,
                                      PageEvent pageEvent) throws Throwable
  {
    final String methodName="doUpdate";
    if ( DEBUG )
        Logger.println("In:" + clNm + "." + methodName, 0);

    setSessionObject(bajaCtx, EVENT_KEY, "update");

    // Only "ON", in any case, enables collection; a missing box records "off". getJVMMemoryData
    // consumes both this and EVENT_KEY.
    String callGC = pageEvent.getParameter("callGC");

    if ( callGC != null && callGC.equalsIgnoreCase("ON") )
        setSessionObject(bajaCtx, "WITH_GC", "on");
    else
        setSessionObject(bajaCtx, "WITH_GC", "off");

    if ( DEBUG )
        Logger.println("Out:" + clNm + "." + methodName, 0);

    return null;
  } // doUpdate


  /**
   * Handles the filters on the tables
   *
   */
  public static EventResult doFilter( BajaContext bajaCtx, Page page,
                                      PageEvent pageEvent ) throws Throwable
  {
    final String methodName="doFilter";
    if ( DEBUG )
        Logger.println("In:" + clNm + "." + methodName, 0);

    String appsName = page.getProperty("target");

    String source = pageEvent.getParameter("source");
    // On the classpath page the source is forced to tableFilter3, whatever the event sent, so the
    // condition is stored under the classpath key. getFilterCondition uses the same page check to
    // read it back.
    if(page.toString().indexOf("clspath") >= 0){
      source = "tableFilter3";
    }
    String choice = pageEvent.getParameter("choice");
    page.setProperty("event", "doFilter");
    // Missing parameters become an empty choice, an empty input and operator "0", and the input is
    // trimmed, so the stored condition never holds null.
    if (choice == null) choice = "";

    String input = pageEvent.getParameter("filterInput");
    if (input == null) input = "";
    else input = input.trim();

    String operator = pageEvent.getParameter("operator");
    if (operator == null) operator = "0";

    String nsKey = "";
    // The per-table flag tells the next render of that table to fetch again with this condition;
    // that render removes the flag.
    if ("tableFilter".equals(source))
    {
      // The filter key is the prefix followed directly by appsName, with no separator.
      nsKey = FILTER_KEY + appsName;
      // put the flag into the session for refresh later
      setSessionObject(bajaCtx, "SYS_ENV_FILTER", "TRUE");
    }
    else if("tableFilter2".equals(source))
    {
      nsKey = FILTER_KEY_2 + appsName;
      setSessionObject(bajaCtx, "SET_ENV_FILTER", "TRUE");
    }
    else if("tableFilter3".equals(source))
    {
      nsKey = FILTER_KEY_3 + appsName;
      setSessionObject(bajaCtx, "CLASSPATH_FILTER", "TRUE");
    }
    setFILTER_CONDITION(bajaCtx, nsKey, choice,input,operator);
    if ( DEBUG )
        Logger.println("Out:" + clNm + "." + methodName, 0);

    return null;
  } // doFilter

  /**
   * Handles the print button on all tables, but only one takes effect depending on
   * what the originating page was.
   *
   */
  public static EventResult doTogglePrint(BajaContext bajaCtx, Page page,
                                          PageEvent pageEvent) throws Throwable
  {
    final String methodName="doTogglePrint";
    String printData = null;
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    // get the appsName
    String appsName = page.getProperty("target");
    // construct the key name
    String printDataKey = page.getName() + PRINT_DATA_KEY + appsName;
    // check the variable in the session, if it exits -- if its true, then set it to false
    // else if its false, set to true

    // check the session for printData variable
    printData = (String)getSessionObject(bajaCtx, printDataKey);
    // The key joins the page name and the apps name, so each page and apps toggles on its own. A
    // missing value counts as "false", and any other stored value is left unchanged.
    if (printData == null || printData.equals(FALSE))
      setSessionObject(bajaCtx,printDataKey,TRUE);
    else if (printData.equals(TRUE))
      setSessionObject(bajaCtx, printDataKey, FALSE);

    EventResult res = new EventResult(page);

    if (DEBUG)
      Logger.println("Out:" + clNm + "." + methodName, 0);

    return res;

  } // doTogglePrint

//////////////////////////////////////////////////////////////////////////////////////
  /**
   * Get the resource attributes for the entire page
   *
   */
  public static DataObject getSubTabData( RenderingContext rCtx,
                                          String xmlFileName, String key )
  {
    if (DEBUG)
      Logger.println("IN:oam.servlet.ui.handler.config.JservEnvHandler->getSubTabData", 0);

    DictionaryData ddTabSelect = null;
    ArrayMap dictObj = new ArrayMap(5,5);

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rCtx);
    Page page = BajaRenderingContext.getPage(rCtx);

    //get all the necessary property data
    String appsName = page.getProperty("target");
    // the selected tab comes from the page property
    String tab = page.getProperty("tab");

    int indexTabSelect = 0;
    // Tab "clspath" selects index 1 and "procenv" index 2. Any other non-empty tab gives index 0
    // but keeps its own text as "selected". A null or empty tab becomes "sysprop" with index 0.
    if ((tab != null) && (!tab.equals("")))
    {
      if (tab.equals("clspath"))
        indexTabSelect = 1;
      else if (tab.equals("procenv"))
        indexTabSelect = 2;
      else
        indexTabSelect = 0;
    }
    else
      tab = "sysprop";

    dictObj.put("index", String.valueOf(indexTabSelect));
    dictObj.put("selected", tab);

    // here we have to add the destination links.
    ArrayMap destHashTable = new ArrayMap(2);
    // There is one link per tab to the same JSERV_ENV page, differing only in the tab property. A
    // new map is made each time, so the parameters of the earlier link stay unchanged.
    destHashTable.put("target",appsName);
    destHashTable.put("tab", "sysprop");
    dictObj.put("sysprop_dest",getNavLinkURL(bajaContext, page, JSERV_ENV_PAGE_KEY, destHashTable));

    destHashTable = new ArrayMap(2);
    destHashTable.put("target",appsName);
    destHashTable.put("tab", "clspath");
    dictObj.put("clspath_dest",getNavLinkURL(bajaContext, page, JSERV_ENV_PAGE_KEY, destHashTable));

    destHashTable = new ArrayMap(2);
    destHashTable.put("target",appsName);
    destHashTable.put("tab", "procenv");
    dictObj.put("procenv_dest",getNavLinkURL(bajaContext, page, JSERV_ENV_PAGE_KEY, destHashTable));

    //Get the Translated Strings
    String labelJSERV =
        ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                 bajaContext.getLocaleContext().getLocale()).getString("JSERV_ENV");

    Object[] messageArguments =   {appsName};
    // The translated label becomes part of the MessageFormat pattern, so any quote or brace in it
    // is read as pattern syntax. Only {0} is filled, with appsName.
    String labelDesc = new MessageFormat(labelJSERV + ": " + "{0}").format(messageArguments);

    dictObj.put("header", labelDesc);
    if (DEBUG)
       Logger.println("OUT:oam.servlet.ui.handlers.config.JservEnvHandler->getSubTabData", 0);

    ddTabSelect = new DictionaryData(dictObj);
    OAMSupportUtil.savePage(rCtx,"oracle.apps.fnd.oam.servlet.ui.handlers.config.JservEnvHandler.getSubTabData",ddTabSelect);

    return ddTabSelect;
  }


  public static DataObject getJVMMemoryData( RenderingContext rCtx,
                                            String xmlFileName, String key )
  {
    ArrayMap dictObj = new ArrayMap(5,5);
    Exception error = null;
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rCtx);
    Page page = BajaRenderingContext.getPage(rCtx);

    String labelMemoryHeader = "";


    // gc_0 and gc_1 are opposite flags for the page, and they swap only when collection ran in
    // this render.
    String callGC0 = "true";
    String callGC1 = "false";

    Object unused_place_holder = null;

    try
    {
      //get all the necessary property data
      String appsName = page.getProperty("target");
      // If this throws, the catch below records the error and the page shows errNode.
      checkAppsName(appsName,bajaContext);

      ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",bajaContext.getLocaleContext().getLocale());
      labelMemoryHeader = rb.getString("JVM_MEMORY_HEADER");

      //this line is to remove the EVENT_KEY if there is one - there might not be one
      Object val = getSessionObject(rCtx, EVENT_KEY);
      // doUpdate sets EVENT_KEY, so when it is present this render follows an update: only the
      // marker is consumed and WITH_GC is kept. Without the marker, any WITH_GC left from an
      // earlier update is dropped. Garbage collection therefore runs only on the render right
      // after a doUpdate with callGC on.
      if (val != null)
          removeSessionObject(rCtx, EVENT_KEY);
      else
      {
          val = getSessionObject(rCtx,"WITH_GC" );
          if ( val != null )
              removeSessionObject( rCtx, "WITH_GC" );
      }

      // After the cleanup above this is null unless doUpdate ran just before. Only "on", in any
      // case, triggers collection.
      String with_gc = (String)getSessionObject(rCtx, "WITH_GC");
      if ( with_gc != null && with_gc.equalsIgnoreCase("on") )
      {
          Runtime.getRuntime().gc();
          // toggle the render content
        callGC0 = "false";
        callGC1 = "true";
      } // if

      // totalMemory()/1024 is long division, so the remainder is gone before Math.round sees it:
      // 1,536,500 bytes gives 1500 KB, not 1500.5.
      double total  = Math.round(Runtime.getRuntime().totalMemory()/1024);
      double free   = Math.round(Runtime.getRuntime().freeMemory()/1024);
      double used   = total - free;
      // percentage of free memory
      double freePercent = free / total * 100.0;

      DecimalFormat value_format =
          new DecimalFormat("#,##0.0##");

      dictObj.put("total",value_format.format(total)+" KB");
      dictObj.put("used",value_format.format(used)+" KB");
      // The "free" entry holds a percentage, not KB. For example, 16384 KB free of 65536 KB total
      // gives 25.0, while total and used carry a " KB" suffix.
      dictObj.put("free",value_format.format(freePercent));

      dictObj.put("gc_0", callGC0 );
      dictObj.put("gc_1", callGC1 );
    }
    catch(Exception se)
    {
      Logger.println(se, 1);
      error = se;
    }

    // Set outside the try so the header and the update time are present even when an exception
    // selects errNode. The header stays empty if the failure came before the bundle lookup.
    dictObj.put("memory_header", labelMemoryHeader);
    dictObj.put("update", geCurrentDateTimeStringInUserTZ(bajaContext, page));
    if (error != null)
    {
       dictObj.put("node", "errNode");
       dictObj.put("errMsg", error.toString());
    }
    DictionaryData ddMemory = new DictionaryData(dictObj);
    OAMSupportUtil.savePage(rCtx,"oracle.apps.fnd.oam.servlet.ui.handlers.config.JservEnvHandler.getJVMMemoryData",ddMemory);

    return ddMemory;
 }



  /**
   * Get the resource attributes for the Java System Property tables
   *
   */
  public static DataObject getSystemEnvDataTable( RenderingContext rCtx,
                                                  String xmlFileName, String key )
  {
    final String methodName = "getSystemEnvDataTable";
    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    // have one goal here -- to fill up these variables  for the map listed above
    Exception error = null;
    String tableHeader = null;
    String update = "";
    String tableDest = null;
    String buttonText = "";
    DataObject currentTable = null;
    TableData table = null;
    Object unused = null;

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rCtx);
    Page page = BajaRenderingContext.getPage(rCtx);

    // get the current BOBJ key by checking the link -- appsName.
    try
    {
      // we need to use a link object to get to the BOBJ -- we have appsName as the passed in page property
      // the bobj key is passed in through a property
      String appsName = page.getProperty("target");

      // try to get the current key to the bobj object
      String currentBOBJ_KEY;
      // form the CURRENT_BOBJ_KEY -- on the first time through, this will be null and will then be set.
      if (appsName != null && (!appsName.equals("")) )
      {
        // the complete key is the prefix and the appsName
        currentBOBJ_KEY = P_BOBJ+"."+appsName;
        // set the current BOBJ key in the session
        setSessionObject(rCtx,CURRENT_BOBJ, currentBOBJ_KEY);
      }
      else // otherwise get it from the session
        currentBOBJ_KEY = (String)getSessionObject(rCtx,CURRENT_BOBJ);

      // handle the condition where there really is no appsName
      if (currentBOBJ_KEY == null)
      {
        // report the missing apps name
        checkAppsName(appsName,bajaContext);
      }

      // Get the serialized object with the speicified key
      JservEnvList bobj = (JservEnvList) getSessionObject(rCtx,currentBOBJ_KEY);
      // The key comes from the target property when it is non-empty, otherwise from the key an
      // earlier render left in the session. checkAppsName is reached only when neither exists. A
      // missing list is created empty and stored; the row fetch then loads it, because isEmpty()
      // is true.
      if (bobj == null)
      {
        // extract the apps name from this key -- get its length
        int startName = P_BOBJ.length()+1;
        // Recovers appsName by skipping the prefix and the dot: P_BOBJ + ".X" yields "X". This
        // relies on every list key being built as prefix + "." + appsName.
        appsName = currentBOBJ_KEY.substring(startName);
        if(DEBUG)
           Logger.println("appsName:"+appsName, 0);

        bobj = new JservEnvList(appsName);
        // save the object in the session
        setSessionObject(rCtx,currentBOBJ_KEY,bobj);
      }

      // Uses the list's appsName, which is set even when the target property was empty.
      Hashtable destHashTable = new Hashtable();
      destHashTable.put("target", bobj.getAppsName());
      tableDest = PageUtil.getDestination(bajaContext, SYSTEM_PROP_DEST_PAGE, destHashTable, null);

      // Read before the rows are fetched; the fetch may reset START_INDEX to 0 when it reloads
      // data.
      int startIndex = getSTART_INDEX(START_INDEX, bajaContext);
      // build appsName dependent key
      String printDataKey = page.getName() + PRINT_DATA_KEY + bobj.getAppsName();

      // we need to check to see if at all, we need to print out the complete list
      // i.e. if that flag on the session is set
      String printData = (String)getSessionObject(rCtx, printDataKey);

      boolean doPrintData = false;

      // Print mode is on only when the per-page, per-apps flag kept by doTogglePrint equals
      // "true". All rows then show as one block, because the block size is set to the list size
      // instead of BLOCK_SIZE (25).
      if (printData != null && printData.equals(TRUE))
      {
        // In print mode the whole list is fetched with getList(), so this start value is not used
        // for slicing.
        startIndex = 1;
        doPrintData = true;
      }

      boolean doFilter = false;

      // The filter flag is one-shot: doFilter sets it and this render removes it, so the stored
      // condition is applied only on the render right after a filter event. Later renders reuse
      // the list held in the session object until a reload fetches it without a filter.
      if (getSessionObject(rCtx,"SYS_ENV_FILTER") != null)
      {
        doFilter = true;
        removeSessionObject(rCtx, "SYS_ENV_FILTER");
      }

      String nsKey = FILTER_KEY + appsName;

      // This must run before START_INDEX is read again below. A reload inside it writes 0 back to
      // the session, and TableData must get the start of the rows actually returned.
      DataObject[] tablePart = getSystemEnvTableRows(bobj, startIndex, doFilter, doPrintData, rCtx);

      //Get startIndex value from session.
      int startRow = getSTART_INDEX(START_INDEX,bajaContext);
      //Construct & fill the TableData struct
      TableData tableData = new TableData(tablePart,startRow,bobj.size());

      // check if we are doing print mode
      if (doPrintData)
        tableData.setBlockSize(bobj.size());
      else
        tableData.setBlockSize(BLOCK_SIZE);

      table = tableData;

      // translated table header.
      tableHeader = getTableHeader(bobj.getAppsName(),bajaContext, "SYSTEM_PROPERTIES_HEADER");

      // get the last update time.
      update = bobj.getUpdateTime();
      // The sort state is read from the list itself, so it shows the cleared state after a reload
      // and the doSort choice otherwise. MAP_COUNT (2) matches the two columns, name and value.
      currentTable = getSortStates(getSortColumn(bobj.getSortAttrib()),
                                   JavaUtil.sortOrder(bobj.getSortOrder()),
                                   MAP_COUNT);
      // set button text based on print or not
      ResourceBundle rb =
          ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                   bajaContext.getLocaleContext().getLocale());
      // The button offers the opposite of the current mode: the table view while printing, the
      // print view otherwise.
      if (doPrintData)
        buttonText = rb.getString("SHOW_TABLE_B");
      else // the default is to show the print version
        buttonText = rb.getString("SHOW_PRINT_B");
    }
    catch(Exception se)
    {
      Logger.println(se, 1);
      error = se;
    }

    if (DEBUG)
      Logger.println("Out:"+clNm + "." + methodName, 0);

    // Built outside the try, so an error still yields a map, with errNode in place of the table
    // data.
    DictionaryData ddTableData = getTableDataMap(error,tableHeader, update,tableDest, table, currentTable, buttonText);
    OAMSupportUtil.savePage(rCtx,"oracle.apps.fnd.oam.servlet.ui.handlers.config.JservEnvHandler.getSystemEnvDataTable",ddTableData);

    return ddTableData;
  }// getSystemEnvDataTable

  /**
   * Builds the map the table region binds to. An exception selects errNode with its text, and the
   * destination, table, sort state and button keys are then left out. With no error, "enabled" is
   * "false" for a missing or empty table and "true" otherwise.
   */
  public static DictionaryData getTableDataMap(Exception exc,String tabHeader,
                                               String update, String tableDest,
                                               DataObject tabData, DataObject currentTable,
                                               String buttonText) throws NullPointerException
  {
    // create the data object used in UIX's data access mechanism
    ArrayMap dictObj = new ArrayMap(4,4);
    DictionaryData ddTableData = null;

    try
    {
      dictObj.put("update",update);
      dictObj.put("header",tabHeader);

      if (exc != null)
      {
        dictObj.put("node","errNode");
        dictObj.put("errMsg", exc.toString());
      }
      else
      {
        dictObj.put("node","okNode");
        dictObj.put("tableDest", tableDest);
        // put the tableData into the dictionary object map
        dictObj.put("currentTable",tabData);

        // get the values for the current sort states
        dictObj.put("sortState", currentTable);

        dictObj.put("button_text", buttonText);
        // check the length of the table data and make sure it's not greater  than 0
        TableData td = (TableData)dictObj.get("currentTable");
        // if there is no data for this table disable the enabled flag on the bean
        if(td != null)
        {
          if(td.getLength() == 0)
            dictObj.put("enabled", "false");
          else
            dictObj.put("enabled", "true");
        } // if
        else
          dictObj.put("enabled", "false");
      } // else
    } // try
    catch(NullPointerException npe){throw npe;}

    ddTableData = new DictionaryData(dictObj);
    return ddTableData;
  }


  private static DataObject[]
    getSystemEnvTableRows( JservEnvList bobj,
                     int startRow,
                     boolean doFilter,
                     boolean doPrintData,
                     RenderingContext rCtx)
    throws Exception
  {
    // Data is fetched from the database again when a filter was just applied, the list is empty, a
    // refresh was requested for this table, or the page was reloaded. Otherwise the cached list is
    // only sliced.
    boolean doRefresh = refreshPage( rCtx, REFRESH );
    /**
     * We do the following -- only if we need to do a filter, or if it is empty,
     * or if there was an update requested.
     */
    if ( doFilter || bobj.isEmpty() || doRefresh || isPageReloaded(rCtx) )
    {
      // The update time and the cleared sort state are set before the fetch, so they change even
      // when the retrieval throws.
      String appsName = bobj.getAppsName();
      Connection conn = null;

      // set the update time
      bobj.setUpdateTime
          (
              geCurrentDateTimeStringInUserTZ
                  (
                      BajaRenderingContext.getBajaContext(rCtx),
                      BajaRenderingContext.getPage(rCtx)
                  )
          );

      // unset the sort order
      bobj.unsetSort();

      // get the database connection
      conn = getAppsDatabaseConnection(rCtx, appsName);
      try
      {

      String nsKey = FILTER_KEY + appsName;

      // A refresh clears the stored condition before the filter branch reads it, so when both
      // apply the list is fetched with the emptied condition.
      if (doRefresh)
        setFILTER_CONDITION(rCtx,nsKey, "", "", "");

      // filterArray holds choice, input and operator in that order, as stored by doFilter.
      if (doFilter)
      {
        // apply the stored filter
        String filterArray[] = getFILTER_CONDITION(rCtx, nsKey);
        bobj.retrieveSystemEnvList(conn, filterArray[0], filterArray[1],
                                   filterArray[2]);
      }
      else
        bobj.retrieveSystemEnvList(conn, null, null, null);
      }
      finally
      {
        if (conn != null) returnAppsDatabaseConnection(rCtx, conn);
      }

      // we have to reset the startRow also all new data.
      startRow = 0;
      // The stored start index is reset too, so the caller's second read matches the rows taken
      // from the new data.
      setSessionObject(rCtx,START_INDEX, String.valueOf(0));
    }// if

    List tmp;
    // Print mode returns the full list; otherwise a block of BLOCK_SIZE rows starting at startRow.
    if (doPrintData)
       tmp = bobj.getList();
    else
      tmp = bobj.getList(startRow,BLOCK_SIZE);
    return getMappedList(bobj.getAppsName(),tmp, rCtx);
  }


  /**
   * Same flow as getSystemEnvDataTable, but with the _3 keys, the CLASSPATH_FILTER flag, REFRESH_3
   * and the classPath destination.
   */
  public static DataObject getClasspathDataTable( RenderingContext rCtx,
                                                  String xmlFileName, String key )
  {
    final String methodName = "getClasspathDataTable";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    // have one goal here -- to fill up these variables  for the map listed above
    Exception error = null;
    String tableHeader = null;
    String update = "";
    String tableDest = null;
    String buttonText = "";
    DataObject currentTable = null;
    TableData table = null;
    Object unused = null;

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rCtx);
    Page page = BajaRenderingContext.getPage(rCtx);

    // get the current BOBJ key by checking the link -- appsName.
    try
    {
      // we need to use a link object to get to the BOBJ -- we have appsName as the passed in page property
      // the bobj key is passed in through a property
      String appsName = page.getProperty("target");

      // try to get the current key to the bobj object
      String currentBOBJ_KEY = null;

      // form the CURRENT_BOBJ_KEY -- on the first time through, this will be null and will then be set.
      if (appsName != null && (!appsName.equals("")) )
      {
        currentBOBJ_KEY = P_BOBJ_3+"."+appsName;
        // set the current BOBJ key in the session
        setSessionObject(rCtx,CURRENT_BOBJ_3, currentBOBJ_KEY);
      }
      else // otherwise get it from the session
        currentBOBJ_KEY = (String)getSessionObject(rCtx,CURRENT_BOBJ_3);

      // handle the condition where there really is no appsName
      if (currentBOBJ_KEY == null)
      {
        // report the missing apps name
        checkAppsName(appsName,bajaContext);
      }

      // Get the serialized object with the speicified key
      JservEnvList bobj = (JservEnvList) getSessionObject(rCtx,currentBOBJ_KEY);

      if (bobj == null)
      {
        // extract the apps name from this key -- get its length
        int startName = P_BOBJ_3.length()+1;
        // Skips P_BOBJ_3 and the dot, as in the system property table.
        appsName = currentBOBJ_KEY.substring(startName);

        bobj = new JservEnvList(appsName);

        // save the object in the session
        setSessionObject(rCtx,currentBOBJ_KEY,bobj);
      }

      tableHeader = getTableHeader(bobj.getAppsName(),bajaContext, "JAVA_CLASS_PATH");

      Hashtable destHashTable = new Hashtable();
      destHashTable.put("target", bobj.getAppsName());
      tableDest = PageUtil.getDestination(bajaContext, CLASSPATH_DEST_PAGE, destHashTable, null);

      int startIndex = getSTART_INDEX(START_INDEX_3, bajaContext);

      // check the printData flag to determine if we want to print regardless of any filtering and sorting
      String printDataKey = page.getName() + PRINT_DATA_KEY + bobj.getAppsName();

      // we need to check to see if at all, we need to print out the complete list
      // i.e. if that flag on the session is set
      String printData = (String)getSessionObject(rCtx, printDataKey);

      boolean doPrintData = false;

      if (printData != null && printData.equals(TRUE))
      {
        startIndex = 1;
        doPrintData = true;
      }

      boolean doFilter = false;

      if (getSessionObject(rCtx,"CLASSPATH_FILTER") != null)
      {
        doFilter = true;
        removeSessionObject(rCtx,"CLASSPATH_FILTER");
      }

      String nsKey = FILTER_KEY_3 + appsName;

      // As above, this must run before START_INDEX_3 is read again, because a reload resets it to
      // 0.
      DataObject[] tablePart = getClasspathTableRows(bobj,startIndex, doFilter, doPrintData, rCtx);

      //Get startIndex value from session.
      int startRow = getSTART_INDEX(START_INDEX_3,bajaContext);

      // get the last update time.
      update = bobj.getUpdateTime();

      //Construct & fill the TableData struct
      TableData tableData = new TableData(tablePart,startRow,bobj.size());
      // check if we are doing print mode
      if (doPrintData)
        tableData.setBlockSize(bobj.size());
      else
        tableData.setBlockSize(BLOCK_SIZE);

      table = tableData;

      //Get Sort Info
      currentTable = getSortStates(getSortColumn(bobj.getSortAttrib()),
                                   JavaUtil.sortOrder(bobj.getSortOrder()),
                                   MAP_COUNT);
      // set button text based on print or not
      ResourceBundle rb =
          ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                   bajaContext.getLocaleContext().getLocale());
      if (doPrintData)
        buttonText = rb.getString("SHOW_TABLE_B");
      else // the default is to show the print version
        buttonText = rb.getString("SHOW_PRINT_B");
    }
    catch(Exception se)
    {
      Logger.println(se, 1);
      error = se;
    }

    if ( DEBUG )
        Logger.println("Out:"+clNm + "." + methodName, 0);

    DictionaryData ddTableData = getTableDataMap(error, tableHeader, update, tableDest, table, currentTable, buttonText);
    OAMSupportUtil.savePage(rCtx,"oracle.apps.fnd.oam.servlet.ui.handlers.config.JservEnvHandler.getClasspathDataTable",ddTableData);

    return ddTableData;
  } //getClasspathDataTable




 /**
  * Returns the stored filter for the system property table, or for the classpath table when the
  * page string contains "clspath", matching the check in doFilter. Each missing part falls back on
  * its own: choice "name", input "" and operator "0".
  */
 public static DataObject getFilterCondition( RenderingContext rCtx,
                                               String xmlFileName, String key )
 {
   ArrayMap dictObj = new ArrayMap(5,5);

   Page page = BajaRenderingContext.getPage(rCtx);
   //get all the necessary property data
   String appsName = page.getProperty("target");

   String nsKey = FILTER_KEY + appsName;

   if (page.toString().indexOf("clspath")>=0){
     nsKey = FILTER_KEY_3 + appsName;
   }

   String[] filterCondition = getFILTER_CONDITION
                                          (rCtx, nsKey);

   String choice = "name";
   String input =  "";
   String operator = "0";

   // A null array leaves all three defaults in place.
   if(filterCondition != null)
   {
     if(filterCondition[0] != null)
       choice = filterCondition[0];
     if(filterCondition[1] != null)
       input = filterCondition[1];
     if(filterCondition[2] != null)
       operator = filterCondition[2];

   }

   dictObj.put("choice",choice);
   dictObj.put("filterInput", input);
   dictObj.put("operator",operator);

   DictionaryData ddFilter = new DictionaryData(dictObj);
   OAMSupportUtil.savePage(rCtx,"oracle.apps.fnd.oam.servlet.ui.handlers.config.JservEnvHandler.getFilterCondition",ddFilter);

   return ddFilter;
 } //getFilterCondition

  /**
   * Filter for the shell variable table. There is no page check here, because only the _2 key is
   * read.
   */
  public static DataObject getFilterCondition2( RenderingContext rCtx,
                                                String xmlFileName, String key )
  {
    ArrayMap dictObj = new ArrayMap(5,5);

    Page page = BajaRenderingContext.getPage(rCtx);
    //get all the necessary property data
    String appsName = page.getProperty("target");

    String nsKey = FILTER_KEY_2 + appsName;

    String[] filterCondition = getFILTER_CONDITION
                               (rCtx, nsKey);

    String choice = "name";
    String input = "";
    String operator = "0";

    if(filterCondition != null)
    {
      if(filterCondition[0] != null)
        choice = filterCondition[0];
      if(filterCondition[1] != null)
        input = filterCondition[1];
      if(filterCondition[2] != null)
        operator = filterCondition[2];

    }

    dictObj.put("choice",choice);
    dictObj.put("filterInput",input);
    dictObj.put("operator",operator);

    DictionaryData ddFilter = new DictionaryData(dictObj);
    OAMSupportUtil.savePage(rCtx,"oracle.apps.fnd.oam.servlet.ui.handlers.config.JservEnvHandler.getFilterCondition2",ddFilter);

    return ddFilter;
  } //getFilterCondition2

//////////////////////////////////////////////////////////////////////////////////
private static String getTableHeader(String appsName, BajaContext bCtx,String key)
{
    String tabHeader = null;

    ResourceBundle rb =
        ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                 bCtx.getLocaleContext().getLocale());

    tabHeader = rb.getString(key);
    return tabHeader;
}

/**
 * ResourceBundle.getString throws MissingResourceException for an unknown key. The table renders
 * turn that into errNode.
 */
private static String getTranslatedValue(BajaContext bCtx, String key)
{
  String _uiText = null;

  ResourceBundle rb =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                               bCtx.getLocaleContext().getLocale());
  _uiText = rb.getString(key);
  return _uiText;
}


public static File getTmpDir(BajaContext bCtx, Page p) throws Exception
{
    return OAMSupportUtil.getTmpDir(bCtx, p);
}
///////////////////////////////////////////////////////////////////////////////////////////
/**
   * Get the resource attributes for the Shell Env Variables tables
   *
   */
  public static DataObject getSetEnvDataTable( RenderingContext rCtx,
                                               String xmlFileName, String key )
  {
    // Same flow as getSystemEnvDataTable, but with the _2 keys, the SET_ENV_FILTER flag, REFRESH_2
    // and the wrapperEnv destination.
    final String methodName = "getSetEnvDataTable";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    // have one goal here -- to fill up these variables  for the map listed above
    Exception error = null;
    String tableHeader = null;
    String update = "";
    String tableDest = null;
    String buttonText = "";
    DataObject currentTable = null;
    Object unused = null;
    TableData table = null;

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rCtx);
    Page page = BajaRenderingContext.getPage(rCtx);

    // get the current BOBJ key by checking the link -- appsName.
    try
    {
      // we need to use a link object to get to the BOBJ -- we have appsName as the passed in page property
      // the bobj key is passed in through a property
      String appsName = page.getProperty("target");

      // form the CURRENT_BOBJ_KEY -- on the first time through, this will be null and will then be set.
      String currentBOBJ_KEY = null;
      if (appsName != null && (!appsName.equals("")) )
      {
        // the complete key is the prefix and the appsName
        currentBOBJ_KEY = P_BOBJ_2+"."+appsName;
        // set the current BOBJ key in the session
        setSessionObject(rCtx,CURRENT_BOBJ_2, currentBOBJ_KEY);
      }
      else // otherwise get it from the session
        currentBOBJ_KEY = (String)getSessionObject(rCtx,CURRENT_BOBJ_2);

      // handle the condition where there really is no appsName
      if (currentBOBJ_KEY == null)
      {
        // report the missing apps name
        checkAppsName(appsName,bajaContext);
      }

      // Get the serialized object with the speicified key
      JservEnvList bobj = (JservEnvList) getSessionObject(rCtx,currentBOBJ_KEY);

      if (bobj == null)
      {
        // extract the apps name from this key -- get its length
        int startName = P_BOBJ_2.length()+1;
        // Skips P_BOBJ_2 and the dot, as in the system property table.
        appsName = currentBOBJ_KEY.substring(startName);

        bobj = new JservEnvList(appsName);

        // save the object in the session
        setSessionObject(rCtx,currentBOBJ_KEY,bobj);
      }

      // translated table header
      tableHeader = getTableHeader(bobj.getAppsName(),bajaContext, "WRAPPER_ENV_HEADER");

      Hashtable destHashTable = new Hashtable();
      destHashTable.put("target", bobj.getAppsName());
      tableDest = PageUtil.getDestination(bajaContext, WRAPPER_ENV_DEST_PAGE, destHashTable, null);

      int startIndex = getSTART_INDEX(START_INDEX_2, bajaContext);

      // check the printData flag to determine if we want to print regardless of any filtering and sorting
      String printDataKey = page.getName() + PRINT_DATA_KEY + bobj.getAppsName();

      // we need to check to see if at all, we need to print out the complete list
      // i.e. if that flag on the session is set
      String printData = (String)getSessionObject(rCtx, printDataKey);

      boolean doPrintData = false;

      if (printData != null && printData.equals(TRUE))
      {
        startIndex = 1;
        doPrintData = true;
      }

      boolean doFilter = false;

      if (getSessionObject(rCtx,"SET_ENV_FILTER") != null)
      {
        doFilter = true;
        removeSessionObject(rCtx,"SET_ENV_FILTER");
      }

      String nsKey = FILTER_KEY_2 + appsName;

      DataObject[] tablePart = getSetEnvTableRows(bobj, startIndex, doFilter, doPrintData, rCtx);

      //Get startIndex value from session.
      int startRow = getSTART_INDEX(START_INDEX_2,bajaContext);

      // get the last update time.
      update = bobj.getUpdateTime();

      //Construct & fill the TableData struct
      TableData tableData = new TableData(tablePart,startRow,bobj.size());

      // check if we are doing print mode
      if (doPrintData)
        tableData.setBlockSize(bobj.size());
      else
        tableData.setBlockSize(BLOCK_SIZE);

      table = tableData;

      //Get Sort Info
      currentTable = getSortStates(getSortColumn(bobj.getSortAttrib()),
                                   JavaUtil.sortOrder(bobj.getSortOrder()),
                                   MAP_COUNT);
      // set button text based on print or not
      ResourceBundle rb =
          ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                   bajaContext.getLocaleContext().getLocale());
      if (doPrintData)
        buttonText = rb.getString("SHOW_TABLE_B");
      else // the default is to show the print version
        buttonText = rb.getString("SHOW_PRINT_B");
    }
    catch(Exception se)
    {
      Logger.println(se, 1);
      error = se;
    }

    if ( DEBUG )
        Logger.println("Out:" + clNm + "." + methodName, 0);

    DictionaryData ddTableData = getTableDataMap(error, tableHeader, update, tableDest, table, currentTable, buttonText);
    OAMSupportUtil.savePage(rCtx,"oracle.apps.fnd.oam.servlet.ui.handlers.config.JservEnvHandler.getSetEnvDataTable",ddTableData);

    return ddTableData;
  } //getSetEnvDataTable

  private static DataObject[] getClasspathTableRows(JservEnvList bobj,
                                            int startRow,
                                            boolean doFilter,
                                            boolean doPrintData,
                                            RenderingContext rCtx) throws Exception
  {
    // Same reload rule as getSystemEnvTableRows. Here the connection is taken before the update
    // time and the sort state are reset.
    boolean doRefresh = refreshPage( rCtx, REFRESH_3 );
    /**
     * We do the following -- only if we need to do a filter, or if it is empty,
     * or if there was an update requested.
     */
    if( doFilter || bobj.isEmpty() || doRefresh || isPageReloaded(rCtx) )
    {
      Connection conn = null;

      // get the database connection
      conn = getAppsDatabaseConnection(rCtx, bobj.getAppsName());
      try
      {

      // set the update time
      bobj.setUpdateTime
          (
              geCurrentDateTimeStringInUserTZ
                  (
                      BajaRenderingContext.getBajaContext(rCtx),
                      BajaRenderingContext.getPage(rCtx)
                  )
          );

    // unset the sort order
      bobj.unsetSort();

      String nsKey = FILTER_KEY_3 + bobj.getAppsName();

      // The refresh clears the stored condition before the filter branch reads it, as for the
      // other tables.
      if (doRefresh)
        setFILTER_CONDITION(rCtx,nsKey, "", "", "");

      if (doFilter)
      {
        // apply the stored filter
        String filterArray[] = getFILTER_CONDITION(rCtx, nsKey);
        bobj.retrieveClasspathList(conn, filterArray[0], filterArray[1],
                                 filterArray[2]);
      }
      else
        bobj.retrieveClasspathList(conn, null, null, null);
      }
      finally
      {
        if (conn != null) returnAppsDatabaseConnection(rCtx, conn);
      }

      // we have to reset the startRow also all new data.
      startRow = 0;
      setSessionObject(rCtx,START_INDEX_3, String.valueOf(0));
    }// if

    List tmp;

    if (doPrintData)
     tmp = bobj.getList();
    else
      tmp = bobj.getList(startRow,BLOCK_SIZE);

    return getMappedList(bobj.getAppsName(),tmp, rCtx);



  }


 private static DataObject[]
    getSetEnvTableRows(JservEnvList bobj,
                       int startRow,
                       boolean doFilter,
                       boolean doPrintData,
                       RenderingContext rCtx
                      ) throws Exception
  {
    // Same reload rule as the other tables; the shell variable fetch also needs the temporary
    // directory from getTmpDir.
    boolean doRefresh = refreshPage(rCtx,  REFRESH_2) ;

    /**
     * We do the following -- only if we need to do a filter, or if it is empty,
     * or if there was an update requested.
     */
    if ( doFilter || bobj.isEmpty() || doRefresh  || isPageReloaded(rCtx))
    {
      Connection conn = null;

      // get the database connection
      conn = getAppsDatabaseConnection(rCtx, bobj.getAppsName());
      try
      {

      BajaContext bCtx = BajaRenderingContext.getBajaContext(rCtx);
      Page page = BajaRenderingContext.getPage(rCtx);

      bobj.setUpdateTime
          (
              geCurrentDateTimeStringInUserTZ
                  (
                      bCtx,  page
                  )
          );

      // unset the sort state
      bobj.unsetSort();

      String nsKey = FILTER_KEY_2 + bobj.getAppsName();

      if(doRefresh)
        setFILTER_CONDITION(rCtx, nsKey, "", "", "");

      // Resolved only on a reload; its path is handed to retrieveSetEnvList.
      File tmp_dir = getTmpDir(bCtx, page);

      Logger.println("tmpDir for setenv.csh:"+tmp_dir.toString(), 3);

      if (doFilter)
      {
        // apply the stored filter
        String filterArray[] = getFILTER_CONDITION(rCtx, nsKey);
        bobj.retrieveSetEnvList(tmp_dir.toString(), conn, filterArray[0], filterArray[1],filterArray[2]);
      }
      else
        bobj.retrieveSetEnvList(tmp_dir.toString(), conn, null, null, null);
      }
      finally
      {
        if (conn != null) returnAppsDatabaseConnection(rCtx, conn);
      }

      // we have to reset the startRow also all new data.
      startRow = 0;
      setSessionObject(rCtx,START_INDEX_2, String.valueOf(0));
    }// if

    List tmp;

    if (doPrintData)
      tmp = bobj.getList();
    else
      tmp = bobj.getList(startRow,BLOCK_SIZE);

    return getMappedList(bobj.getAppsName(),tmp,rCtx);
  }

  /**
   * This method convert the UIX column IDs back to numeric values o reflect the
   * list's sorting order for proper handling.
   */
  private static int getSortColumn(int sortIndex)
  {
    // Maps 0 and 1 to themselves and any other value to -1; the tables have only two sortable
    // columns.
    int col = -1;
    switch (sortIndex)
    {
      case (0):
          col = 0;
          break;
      case (1):
          col = 1;
          break;
    }

    return col;
  }
  //map the column index into the sort attribute
  private static int getSortAttrib(int sortIndex)
  {
    // Same mapping as getSortColumn. doSort stores the result, so a column index other than 0 or 1
    // reaches setSort as -1.
    int _sortColValue = -1;
    switch (sortIndex)
    {
      case (0):
          _sortColValue = 0;
          break;
      case (1):
          _sortColValue = 1;
          break;
    }

    return _sortColValue;
  }

  /**
   * Turns each JservEnv into a row with keys name and value, in list order. The result has exactly
   * myList.size() entries. Names must be non-null, since each one is upper-cased.
   */
  private static DataObject[] getMappedList(String appsName, List myList, RenderingContext rCtx)
  {
    final String methodName = "getMappedList";
    BajaContext bCtx = BajaRenderingContext.getBajaContext(rCtx);

    if (DEBUG)
      Logger.println("In:" + clNm + "." + methodName, 0);

    //Transform myList into a list of DatObjects.
     //each element is a DataObject mount from a hashtable
     int size = myList.size();
     DataObject[] table_rows = new DataObject[size];  //each element is DictionaryData

     //Local varaiable
     JservEnv setEnv;

     Object unused_place_holder = null;

     for (int i=0; i<size; i++)
         {
           setEnv = (JservEnv)myList.get(i);
           //Get a row data into a DictionaryData
           ArrayMap dictObj = new ArrayMap(JservEnvHandler.MAP_COUNT);
           //dictionary is smaller than hashtable; init it for 2 elements

           dictObj.put(T_NAME, setEnv.getName());

           String nameVal = setEnv.getName();
           String valueVal = setEnv.getValue();

           // A null value is shown as empty and skips the path split below.
           if ( valueVal == null )
               valueVal = "";

           // These three markers are replaced by their translated text; any other value is shown
           // as it is.
           if ( valueVal.equals("NOT_FOUND") )
               valueVal = getTranslatedValue(bCtx, "NOT_FOUND");
           else if ( valueVal.equals("READABLE") )
               valueVal = getTranslatedValue(bCtx, "READABLE");
           else if ( valueVal.equals("NOT_READABLE") )
               valueVal = getTranslatedValue(bCtx, "NOT_READABLE");

           // Any name containing PATH in any case, such as CLASSPATH or Path, gets its value
           // broken at the platform path separator for display.
           if ( (nameVal.toUpperCase().indexOf("PATH")>=0) && (!valueVal.equals("")) )
               valueVal = JavaUtil.addNewLine(valueVal, JavaUtil.getPathSeparator());

           dictObj.put(T_VALUE, valueVal);

           DataObject ddRow = (DataObject)new DictionaryData(dictObj);

           table_rows[i] = ddRow;

         }// for i

    if ( DEBUG )
        Logger.println("Out:" + clNm + "." + methodName, 0);

     return table_rows;
  }

}
