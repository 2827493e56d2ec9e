/*
 * Serves a page that lists business-flow exceptions of a single severity. getExcepBySevBObj builds
 * or reuses a cached BflowExceptionList queried by the page's "s" severity and optional "p"
 * status, then applies the current sort. getDataTableSR takes one block of rows from that list,
 * maps the rows through BflowExceptionSearchHandler, counts all matching rows and returns table,
 * sort, form-destination, disclosure and update-time data. doShowDetails and doHideDetails set a
 * session flag before delegating, so the reload that follows reuses the cached list instead of
 * querying again. getPageHeader formats a localized heading from the severity and target.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowExceptionList;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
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
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class BflowExcepBySevHandler
    extends OAMHandler
    implements BflowUIConstants
{
  public static final String RCS_ID = "$Header: BflowExcepBySevHandler.java 120.0 2005/05/07 10:11:36 appldev noship $";
  /**
   * Controls only the console trace printed by getPageHeader.
   */
  private static boolean DEBUG = true;
  public static final String clNm = "oracle.apps.fnd.oam.bizexcep.handlers.BflowExcepBySevHandler";
  public static final String pgNm = "oam.wfm.aa";
  private static String START_INDEX = "oam.wfm.aa.START_INDEX";
  public static final String CURRENT_BOBJ_KEY = "oam.wfm.aa.CURRENT_BOBJ_KEY";
  private static final String P_BOBJ = pgNm + ".BOBJ";
  private static final String UIX_TABLE = "TBL";
  private static final String FORM_DEST = "FORM_DEST";
  /**
   * Rows per table block; getList and TableData.setBlockSize both receive this value so the
   * fetched block and the table's navigation agree.
   */
  private static int BLOCK_SIZE = 25;
  public static final String DISCLOSURE = "disclosure";
  /**
   * Used as a string fallback when no sort column is stored for the table; it is parsed with
   * Integer.parseInt and mapped through getSortAttribSR.
   */
  public static final int DEFAULT_SORT_COLUMN = 5;
  public static final boolean DEFAULT_SORT_ORDER = false;

  /**
   * Copied from the search handler so getSortStates builds the same number of column states as
   * that handler's mapping.
   */
  public static int MAP_COUNT = BflowExceptionSearchHandler.MAP_COUNT;

  public static EventResult doShowDetails(BajaContext context, Page page,
                                          PageEvent pe) throws Throwable
  {
    // Only the flag's non-emptiness matters: getExcepBySevBObj reads it once, removes it and skips
    // the database query on that reload.
    setSessionObject(context,
                     "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY",
                     "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
    return BflowExceptionSearchHandler.doShowDetailsInternal(context, page, pe);
  }

  public static EventResult doHideDetails(BajaContext context, Page page,
                                          PageEvent pe) throws Throwable
  {
    // Sets the same one-shot flag as doShowDetails so that collapsing details also reuses the
    // cached list.
    setSessionObject(context,
                     "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY",
                     "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY"
        );
    return BflowExceptionSearchHandler.doHideDetailsInternal(context, page, pe);
  }

  /**
   * Function to handle the data table on this screen.
   */
  public static DataObject getDataTableSR(RenderingContext context,
                                          String parameter, String localKey)
  {
    String mthNm = "getDataTable";
    String methodLogCntx = oamLogCntx(clNm, mthNm, context);
    Logger.println(methodLogCntx, "In", 1);

    // These locals keep their initial values if the try block fails partway, and getTableDataMap
    // then receives the exception together with whatever was already set.
    String updateTime = null;
    Exception e = null;
    long totalCount = -1;
    String key = null;
    String fd = null;
    DataObject dataObject = null;
    TableData td = null;
    Boolean[] isFamUpdateChoice = null;

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page_o = BajaRenderingContext.getPage(context);
    Page page = PageUtil.getDecodedPage(bajaContext, page_o);
    Locale locale = bajaContext.getLocaleContext().getLocale();

    ResourceBundle.getBundle(
        "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", locale);

    try
    {
      Hashtable container = getContainer(bajaContext);
      BflowExceptionList lBobj = getExcepBySevBObj(bajaContext, page);

      // Reads the start index stored under table id "TBL", the same id used to read the sort
      // settings, so paging and sorting refer to one table.
      int startIndex = getSTART_INDEX(container, UIX_TABLE);

      List csList = lBobj.getList(startIndex, BLOCK_SIZE);

      DataObject[] dataObjectList =
          BflowExceptionSearchHandler.getMappedListSR(lBobj, csList,
                                                    bajaContext, page,
                                                    (String)
                                                    getImageLinks(context,
          parameter, localKey).selectValue(context,
                                           "NOTES_IMG"),
                                                    context, parameter,
                                                    localKey);

      // One disclosure flag per row of the current block; these become the "disclosed" data set
      // put under DISCLOSURE.
      isFamUpdateChoice = BflowExceptionSearchHandler.getMappedShowListSR(csList);

      Connection appsConn =
          getAppsDatabaseConnection(bajaContext, lBobj.getAppsName());
      try
      {
        // Counts the full result rather than the current block, so TableData can offer navigation
        // past BLOCK_SIZE rows. The finally block returns the connection even when counting
        // throws.
        totalCount = lBobj.retrieveRowCountOfRS(appsConn);
      }
      finally
      {
        returnAppsDatabaseConnection(bajaContext, appsConn);
      }


      // The long count is narrowed to int for TableData; it stays -1 only if the count was never
      // reached.
      td = new TableData(dataObjectList, startIndex, (int) totalCount);
      td.setBlockSize(BLOCK_SIZE);

      // Converts the list's sort attribute back to a column index, the reverse of the
      // getSortAttribSR mapping applied in getExcepBySevBObj.
      int columnIndex =
          BflowExceptionSearchHandler.getSortColumnSR(lBobj.getSortAttrib());
      String si = JavaUtil.sortOrder(lBobj.getSortOrder());
      dataObject = getSortStates(columnIndex, si, MAP_COUNT);

      DataObject url_o = getPageURLWithPageProp(context, parameter, localKey);
      fd = (String) url_o.selectValue(context, "url");

      updateTime = getLastUpdateTime(bajaContext, lBobj.getLastUpdateTime());
    }
    catch (Exception ee)
    {
      // The exception is logged and kept rather than rethrown, so the renderer receives a data map
      // that carries the error.
      Logger.println(ee, 3);
      e = ee;
    }
    // FORM_DEST, DISCLOSURE and updateTime are added even after a failure, possibly as null.
    DictionaryData dob = getTableDataMap(e, key, td, dataObject);

    dob.put(FORM_DEST, fd);
    dob.put(DISCLOSURE,
            new ArrayDataSet(isFamUpdateChoice, "disclosed"));

    dob.put("updateTime", updateTime);

    Logger.println(methodLogCntx, "Out", 1);
    return dob;
  }

  /**
   * Create heading of dashboard report
   */
  public static DataObject getPageHeader(RenderingContext context,
                                         String parameter, String localKey)
  {
    String mthNm = "getPageHeader";
    if (DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + mthNm);

    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
    Page page_o = BajaRenderingContext.getPage(context);
    Page page = PageUtil.getDecodedPage(bajaContext, page_o);

    String userPartner = page.getProperty("target");
    String sev = page.getProperty("s");
    String paramP = page.getProperty("p");

    String headerTokens = null;
    // Only "A" selects the all-exceptions heading; any other value, including null, selects the
    // unacknowledged heading.
    if ("A".equals(paramP))
    {
      headerTokens = "BF_ALL_EXCEP_BY_SEV_HEADER";
    }
    else
    {
      headerTokens = "BF_UNACK_EXCEP_BY_SEV_HEADER";
    }

    Locale locale = bajaContext.getLocaleContext().getLocale();


    ResourceBundle bundle =
        ResourceBundle.getBundle(
            "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", locale);

    String sevMessage = bundle.getString(headerTokens);
    // The severity label key is "BF_" followed by the "s" property, for example "BF_" + "X" gives
    // "BF_X". ResourceBundle.getString throws MissingResourceException if no such key exists.
    String sevTxt = bundle.getString("BF_" + sev);
    // Fills placeholder {0} with the severity label and {1} with the "target" property.
    Object args[] = { sevTxt, userPartner };
    MessageFormat formatter = new MessageFormat(sevMessage);
    sevMessage = formatter.format(args);


    ArrayMap map = new ArrayMap(1);
    map.put("header", sevMessage);
    return new DictionaryData(map);
  }


  /**
   * get Exceptions as Business Objects from the database
   * The conditions used depend on the severity and status page properties.
   */

  private static BflowExceptionList getExcepBySevBObj(BajaContext context,
                                                      Page page)
      throws
      Exception
  {
    String mthNm = "getExcepBySevBObj";
    String logCtx = oamLogCntx(clNm, mthNm, context);
    Logger.println(logCtx, "In", 1);

    Locale locale = context.getLocaleContext().getLocale();

    BflowExceptionList lBobj = null;
    String sortColumn = null;

    Hashtable container = getContainer(context);
    String key = (String) container.get("key");
    // The cache key is derived from the container's "key", so each container keeps its own cached
    // list.
    String lBOBJkey = append(key, "BOB_KEY");
    lBobj = (BflowExceptionList) getCachedObject(context, lBOBJkey);

    String isReload = (String)
        getSessionObject(context, "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
    // The flag is removed as soon as it is seen, so it affects only one render.
    boolean internalReload = false;

    // Check if the table is to be refreshed
    if (!JavaUtil.isNullOrEmpty(isReload))
    {
      internalReload = true;
      removeSessionObject(context, "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
    }

    // The list is rebuilt or refreshed when nothing is cached or when the page is reloaded.
    if (lBobj == null || isPageReloaded(context))
    {
      String target = page.getProperty("target");

      boolean getBySQL = true;

      // A reload that was started by show or hide details while a cached list exists keeps
      // getBySQL false, so the cached rows are reused.
      if (isPageReloaded(context) && internalReload && lBobj != null)
      {
        // No need to go to the DB again.
        getBySQL = false;
      }

      if (lBobj == null)
      {
        Logger.println(logCtx, "lBObj == null", 1);
        Logger.println(logCtx, "lBOBJkey=" + lBOBJkey, 1);


        // Create a BO for the request locale
        lBobj = new BflowExceptionList(target, locale, 0);
      }


      // Fresh results are cached under lBOBJkey with a lifetime argument of 600000L, and
      // setLastUpdateTime records when the query ran.
      if (getBySQL)
      {
        Connection d1 = getAppsDatabaseConnection(context, target);
        lBobj.retrieveExceptions(d1,
               getWhereConditionForExcepBySev(page), null,
               1500);
        setLastUpdateTime(context);
        returnAppsDatabaseConnection(context, d1);
        setCachedObject(context, lBOBJkey, lBobj, 600000L);
      }
    }

    // Sorting is applied on every call, cached or not, so a new sort column takes effect without a
    // new query. A stored non-numeric column makes parseInt throw.
    sortColumn = getSORT_COLUMN(container, UIX_TABLE,
                                String.valueOf(DEFAULT_SORT_COLUMN));
    boolean sortOrder = getSORT_ORDER(container, UIX_TABLE, DEFAULT_SORT_ORDER);
    lBobj.setSort(BflowExceptionSearchHandler.getSortAttribSR(Integer.parseInt(
        sortColumn)), sortOrder);

    getSTART_INDEX(container, UIX_TABLE);

    Logger.println(logCtx, "Out", 1);
    return lBobj;

  }

  /**
   * The severity condition is always added. A status condition is added only when "p" is "N", "O"
   * or "C": "p" of "A" filters by severity alone, while "p" of "N" filters by severity and status.
   */
  private static ArrayList getWhereConditionForExcepBySev(Page page)
  {
    ArrayList conditions = new ArrayList(2);
    String sev = page.getProperty("s");
    String paramP = page.getProperty("p");

    conditions.add(new Criteria(1, "flue.severity",
                                java.sql.Types.VARCHAR, sev, "="));


    if (!JavaUtil.isNullOrEmpty(paramP) && (paramP.equals("N") || paramP.equals("O") || paramP.equals("C")))
    {
      conditions.add(new Criteria(1, "flue.status",
                                  java.sql.Types.VARCHAR, paramP, "="));
    }

    return conditions;
  }

}
