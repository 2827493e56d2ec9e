/*
 * Serves a page that lists a concurrent program's activity summary on one host as name/value rows,
 * with a filter panel, paging and sorting. doFilter stores the chosen column and text in the
 * session under the container's key and sets a one-shot flag. getBObj consumes that flag, re-reads
 * the summary from the apps database, parses and filters it, and caches the list. getDataTable
 * pages that list into 25-row blocks for the table, and getFilterCondition refills the filter
 * panel from the same stored condition. getPageHeader builds the heading from the program name and
 * host.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.systems;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.systems.CriticalActivity;
import oracle.apps.fnd.oam.bobj.systems.NameValue;
import oracle.apps.fnd.oam.bobj.systems.NameValueList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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

public class ActivitySummaryHandler extends OAMHandler {

  public static final String RCS_ID =
                       "$Header: ActivitySummaryHandler.java 120.0.12020000.5 2021/09/29 17:42:55 jdoe ship $";

  public static final String  clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.systems.ActivitySummaryHandler";
  public static final String  pgNm = "oam.actSum";
  private static String  START_INDEX = "oam.actSum" + "." + "START_INDEX";
  public static final String  CURRENT_BOBJ_KEY = "oam.actSum" + "." + "CURRENT_BOBJ_KEY";

  private static final String P_BOBJ      = "oam.actSum" + "." + "BOBJ";
  /**
   * Table id used to look up this table's start index and sort state in the container.
   */
  private static final String UIX_TABLE = "TBL";

  /**
   * Rows per page; each render asks the list for at most this many rows from the start index.
   */
  private static int BLOCK_SIZE = 25;
  /**
   * Columns per row (name and value); also the initial size of each row map and the column count
   * for the sort states.
   */
  private static int MAP_COUNT  = 2;


  /**
   * Table column indexes; getSortColumn and getSortAttrib map these to and from the list's sort
   * attribute.
   */
  public static final int D_NAME = 0;
  public static final int D_VALUE = 1;

  /**
   * Row map keys filled by getMappedList.
   */
  public static final String NAME = "name";

  public static final String VALUE = "value";


  /**
   * Used by getBObj when the container holds no sort state for the table.
   */
  private final static int DEFAULT_SORT_COLUMN = 0;
  private final static boolean DEFAULT_SORT_ORDER = true;

  private static boolean DEBUG = true;

  // SearchField for showing name value pairs.
  private static final String FILTER_KEY = "FILTER_KEY";
  /**
   * Session flag set by doFilter and removed by the next getBObj, which then rebuilds the list
   * with the filter.
   */
  private static final String FILTER_EVENT="FILTER_EVENT";

  /**
     Handles filter event.

     <code.description>
     This method is invoked on clicking on Go in the filter and saves
     what changes have to be done to the bobject in the session scope.
     </code.description>

     <example>

     <code.block>
     EventResult er = doFilter(BajaContext bCtx,Page p, PageEvent e)
     </code.block>
     </example>

     @param      bCtx                  Baja Content.
     @param      p                     Page.
     @param      e                     Page Event.

     @return                           Event Result
     @see                              EventResult
 */

  public static EventResult doFilter(BajaContext bCtx, Page p, PageEvent e)
       throws Throwable {
      final String methodName = "doFilter";
      if (DEBUG) {
          Logger.println(
              "In:" + clNm + "." + methodName,
              0);
      }
      String host = PageUtil.getDecodedPageProperty(bCtx,p,"target");

      String source = e.getParameter("source");
      String currentFilterOp = e.getParameter("choice");
      // Marks the page so the request is known to come from the filter.
      p.setProperty("event", "doFilter");
      // A missing choice is stored as empty text rather than null.
      if (currentFilterOp == null)
        currentFilterOp = "";
      String newCriterion = e.getParameter("filterInput");
      // A missing filter text becomes empty; otherwise surrounding spaces are trimmed before it is
      // stored.
      if (newCriterion == null) {
        newCriterion = "";
      }
      else
        newCriterion = newCriterion.trim();
      // Forces the next getBObj to re-read and re-filter even when a cached list exists.
      setSessionObject(bCtx,FILTER_EVENT,Boolean.TRUE);
      // The key is the container key plus FILTER_KEY, the same key getFilterCondition and getBObj
      // read, so the choice is stored first and the text second.
      setFILTER_CONDITION(bCtx, append((String)
              getContainer(bCtx, p).get("key"), FILTER_KEY),
              currentFilterOp, newCriterion);

      if (DEBUG) {
          Logger.println(
                 "Out:" + clNm + "." + methodName,
                 0);
      }
      // Returns no EventResult; its whole effect is the session state set above.
      return null;
  }

  /**
     Prepares the data object for the filter panel.
     <code.description>
         This method prepares the data object for the filter panel.
     </code.description>

     <example>

     <code.block>
        DataObject d = getFilterCondition(RenderingContext rCtx, String id,  String property)
     </code.block>
     </example>

     @param      rCtx                  Rendering Context.
     @param      id                    id.
     @param      property              property.
     @return                           Data Object.
     @see                              oracle.cabo.ui.data.DataObject

 */

   public static DataObject getFilterCondition(final RenderingContext rCtx,
           String id, String property) {

      ArrayMap map = new ArrayMap(5,5);

      Page pg = BajaRenderingContext.getPage(rCtx);
      BajaContext bCtx = BajaRenderingContext.getBajaContext(rCtx);
      pg = PageUtil.getDecodedPage(bCtx, pg);
      String host = pg.getProperty("target");

      // Condition slot 0 holds the chosen column, slot 1 the filter text, as doFilter stored them.
      String[] condition = getFILTER_CONDITION(rCtx, append((String)
              getContainer(bCtx, pg).get("key"), FILTER_KEY));
      // With no stored condition the panel shows choice "0" and an empty text box.
      String op = "0";
      String value = "";
      if (condition != null) {
        if (condition[0]!= null)
          op = condition[0];
        if (condition[1]!= null)
          value = condition[1];
      }
      // Keys match the request parameters doFilter reads, so the panel shows what was last
      // submitted.
      map.put("choice",op);
      map.put("filterInput",value);
      return (new DictionaryData(map));
   }

   /**
      Prepares the data object for the table panel.
      <code.description>
          This method prepares the data object for the table panel.
      </code.description>

      <example>

      <code.block>
          DataObject d = getDataTable(RenderingContext rCtx, String id, String property)
      </code.block>
      </example>

      @param      rCtx                  Rendering Context.
      @param      id                    id.
      @param      property              property.
      @return                           Data Object.
      @see                              oracle.cabo.ui.data.DataObject
   */

   public static DataObject getDataTable(final RenderingContext rCtx, String id, String property) {
    final String methodName = "getDataTable";
    String clNmMthNm = oamLogCntx(clNm, methodName, rCtx);
    Logger.println(clNmMthNm, "In", 1);
    Exception ex  = null;
    DictionaryData d    = null;
    String errString       = null;
    DataObject sortStates  = null;
    TableData tblData      = null;
    NameValueList lBObj    = null;
    DataObject[] dataArray = null;
    int loadWindow         = -1;
    boolean isData         = true;

    BajaContext c = BajaRenderingContext.getBajaContext(rCtx);
    Page pg = BajaRenderingContext.getPage(rCtx);
    pg = PageUtil.getDecodedPage(c, pg);
    try{
        Hashtable t = getContainer(c);
        // May rebuild the list from the database; see getBObj.
        lBObj = getBObj(c, pg);

        // First row of the current page, taken from the container's state for this table.
        loadWindow = getSTART_INDEX(t, UIX_TABLE);
        List l = lBObj.getList(loadWindow, BLOCK_SIZE);

        dataArray =  getMappedList(lBObj, l, c, pg);

        // The full list size is given so the table can offer paging beyond this block.
        tblData = new TableData(dataArray, loadWindow, lBObj.size());
        tblData.setBlockSize(BLOCK_SIZE);
        // Converts the list's sort attribute back into a column index and order for the table's
        // sort indicators.
        sortStates = getSortStates(getSortColumn(lBObj.getSortAttrib()),
                                             JavaUtil.sortOrder(lBObj.getSortOrder()),
                                             MAP_COUNT);

        // An empty raw summary means nothing was read, so the table shows the noData node.
        if (JavaUtil.isNullOrEmpty(lBObj.getSourceString())) {
          isData = false;
        }

      }catch(Exception e){
        Logger.println(e,3);
        ex=e;
      }

    d  = getTableDataMap(ex, errString, tblData, sortStates);

    if (!isData)
      d.put("node", "noData");
    // The time recorded by setLastUpdateTime during the last database read in getBObj.
    d.put("updateTime", getLastUpdateTime(c));
    Logger.println(clNmMthNm, "Out", 1);
    return (DataObject) d;
  }

   /**
      Displays the page header(s).
      <code.description>
          Displays the page header(s).
      </code.description>

      <example>

      <code.block>
          DataObject d = getPageHeader(RenderingContext rCtx, String id, String property)
      </code.block>
      </example>

      @param      rCtx                  Rendering Context.
      @param      id                    id.
      @param      property              property.
      @return                           Data Object.
      @see                              oracle.cabo.ui.data.DataObject
   */

   public static DataObject getPageHeader(final RenderingContext rCtx, String id, String property) {
        BajaContext c = BajaRenderingContext.getBajaContext(rCtx);
        Page pg = BajaRenderingContext.getPage(rCtx);
        pg = PageUtil.getDecodedPage(c, pg);

        ResourceBundle resMsgBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.OAMResourceBundle", c.getLocaleContext().getLocale());
        String headerPattern =resMsgBundle.getString("OAMD_AS_HEADER");

        String host = pg.getProperty("target");
        // The progid page property must be integer text; parsing is outside the try, so a bad
        // value propagates.
        int progID = Integer.parseInt(pg.getProperty("progid"));

        String progName = null;
        Connection conn = null;
        try{
          conn = getAppsDatabaseConnection(c, host);
          String[] res = CpDbQuery.getProgramNameAndShortName(conn, progID);
          returnAppsDatabaseConnection(rCtx, conn);
          String tempProgName = res[0];
          String tempProgShortName = res[1];
          // Prefers the program's display name and falls back to its short name.
          if (!JavaUtil.isNullOrEmpty(tempProgName))
                    progName = tempProgName;
                else
                    progName = tempProgShortName;


        }catch(Exception ex){
          // On failure progName stays null and the header is still built.
          Logger.println(ex, 0);
        }
        DictionaryData map = new DictionaryData();
        // The pattern gets the program name as {0} and the host as {1}.
        String header = (new MessageFormat(headerPattern)).format(new Object[]{progName, host});
        map.put("header", header);
        return (DataObject)map;
   }


   /**
    * Turns each NameValue in the current page window into a row map with NAME and VALUE keys; the
    * result has one entry per list element, so an empty window gives an empty array.
    */
   private static DataObject[] getMappedList (NameValueList lBObj, List l, BajaContext c, Page pg) {
    final String methodName = "getMappedList";
        Locale loc = c.getLocaleContext().getLocale();
        if (DEBUG)
            Logger.systemOutPrintln("In:" + clNm + "." + methodName);
        int listSize = l.size();
        if (DEBUG)
            Logger.systemOutPrintln("Input List Size:" + listSize);
        DataObject[] resList = new DataObject[listSize];
        DictionaryData dataObj = null;
        NameValue nvObj = null;
        for (int i = 0; i < listSize; i++) {
            nvObj = (NameValue) l.get(i);
            ArrayMap  dataMap     = new ArrayMap(MAP_COUNT);
            dataMap.put(NAME, nvObj.getName());
            dataMap.put(VALUE, nvObj.getValue());
            dataObj = new DictionaryData(dataMap);
            resList[i] = (DataObject) dataObj;
        }

        if (DEBUG)
            Logger.systemOutPrintln("Out:" + clNm + "." + methodName);
        return resList;
    }


    // Maps the business object's sort attribute (0 = name, 1 = value) to a table column.
    private static int getSortColumn(int sc) {
      // Any attribute other than 0 or 1 maps to -1.
      int column = -1;
      switch (sc)
      {
        case 0:
      column = D_NAME;
      break;
        case 1:
      column = D_VALUE;
      break;
      }
      return column;
    }

    // Maps a table column to the business object's sort attribute (0 = name, 1 = value).
    private static int getSortAttrib(int sc) {
      // Any column other than D_NAME or D_VALUE maps to -1.
      int column = -1;
      switch (sc)
      {
        case (D_NAME):
      column = 0;
      break;
        case (D_VALUE):
      column = 1;
      break;
      }
      return column;
    }

/**
 * Returns the cached name/value list for this container, rebuilding it when needed, and applies
 * the table's current sort to it on every call.
 */
private static NameValueList getBObj(BajaContext con,Page page) throws Exception {


        final String methodName = "getBObj";
        String clNmMthNm = oamLogCntx(clNm, methodName, con);
        Logger.println(clNmMthNm, "In", 1);

        Locale loc = con.getLocaleContext().getLocale();

        NameValueList lBObj        = null;
        NameValueList retBObj      = null;

        Connection conn = null;
        int filterFlag =0;
        

        Hashtable t=getContainer(con);

        // One cached list per container, keyed by the container key plus BOB_KEY.
        String lBOBJkey =append((String)t.get("key"),"BOB_KEY");
  
        lBObj = (NameValueList) getCachedObject(con,lBOBJkey);

	// The flag is removed at once, so one filter submit triggers exactly one rebuild.
	if(getSessionObject(con,FILTER_EVENT)!=null) {
            filterFlag=1;
            removeSessionObject(con,FILTER_EVENT);
        }

	// Rebuilds when nothing is cached, the page was reloaded, or a filter was just submitted.
	if ((lBObj == null)||(isPageReloaded(con))|| (filterFlag== 1)) {

	    final String host   = page.getProperty("target");
	    final String ach    = page.getProperty("appid");
	    final String prh    = page.getProperty("progid");
	    final String asn    = page.getProperty("asn");
	    // appid and progid page properties must be integer text or parsing throws.
	    final int appID     = Integer.parseInt(ach);
	    final int progID    = Integer.parseInt(prh);

	    CriticalActivity crObj = new CriticalActivity(appID,progID,asn,loc);
	    conn = getAppsDatabaseConnection(con, host);
        String tempValues  = crObj.retrieveActivitySummary(conn);
        // Records the fetch time shown as updateTime.
        setLastUpdateTime(con);
        returnAppsDatabaseConnection(con, conn);

        // The text just read goes into a list only when one is created here; an existing cached
        // list is kept and only re-parsed below.
        if (lBObj==null) {
          Logger.println(clNmMthNm, "lBObj == null", 1);
          Logger.println(clNmMthNm, "lBOBJkey=" + lBOBJkey, 1);
          lBObj = new NameValueList(host,tempValues);
        }

        // Parsing is skipped when the summary is empty; col -1 and a null op mean no filter.
        if (!JavaUtil.isNullOrEmpty(tempValues)) {
          int col=-1;
          String op = null;
	      if (filterFlag==1) {
                String[] condition = getFILTER_CONDITION(con, append((String) t.get("key"), FILTER_KEY));
                if (condition != null) {
                  // The stored choice is parsed as the filter column and the stored text is the
                  // filter value, so the choice must be numeric text.
                  col = Integer.parseInt(condition[0]);
                  op = condition[1];
                }
	      }
	      // Pairs are split on ";" and each pair on "=", so "a=1;b=2" is read as two pairs.
	      lBObj.parseNameValues(";", "=", col, op);
        }


        // Re-caches the list with a lifetime argument of 120000.
        setCachedObject(con,lBOBJkey,lBObj, 120000);

          }


        // The sort column comes from the table's state, defaulting to "0" (name), and is converted
        // to the list's attribute before sorting.
        int index = Integer.parseInt(getSORT_COLUMN(t, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
        boolean order = getSORT_ORDER(t, UIX_TABLE, DEFAULT_SORT_ORDER);

        retBObj = lBObj;
        retBObj.setSort(getSortAttrib(index),order);
        int loadWindow = getSTART_INDEX(t, UIX_TABLE);


        Logger.println(clNmMthNm, "Out", 1);
        return retBObj;
    } //getBObj
}
