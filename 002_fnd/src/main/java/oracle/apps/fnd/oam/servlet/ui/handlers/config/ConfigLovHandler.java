package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpInvalidLoginException;
import oracle.apps.fnd.oam.sdk.connection.SQLInvalidCredentialsException;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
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

/**
 * This handler deals with the specifics of the lov LOV page.
 * <p/>
 */
public class ConfigLovHandler extends OAMHandler {
  // To indicate this file version in the CVS archieve
  public static final String RCS_ID = "$Header: ConfigLovHandler.java 120.2 2005/10/10 17:30:37 devuser noship $";

  /** package name is used as part of the key of objects saved in session */
  static String packageName = "oracle.apps.fnd.oam.handlers.config.ConfigLovHandler";

  /** key for the all users LOV table in session */
  static String ALL_USERNAME_TABLE = "allUsernameTable";
  /** key for the obj tyle LOV table in session */
  static String OBJ_TYPE_TABLE = "objTypeTable";
  /** key for the obj tyle list in session */
  static String OBJ_TYPE_LIST_KEY = packageName + "objTypeList";

  /** key for the current start index value in session */
  static String START_INDEX = packageName + "startIndex";

  /**
   * Handles target validation and returns true on success, false on error.
   */
  private static boolean parsePageProperty(BajaContext bc, Page page) {
    // if target doesn't exist, get from current apps name
    String target = page.getProperty("target");

    // A missing target falls back to the current apps name. A given target replaces the current
    // apps name, so this check also has a side effect.
    if (target == null) {
      target = getCurrentAppsName(bc);
    } else {
      setCurrentAppsName(bc, target);
    }

    // check target name validity
    if (target == null) {
      // False only when neither the page property nor the current apps name yields a target.
      return false;
    } else {
      return true;
    }
  }

  /**
   * Handles target validation and returns true on success, false on error.
   */
  private static boolean parsePageProperty(RenderingContext rc) {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    return parsePageProperty(bc, page);
  }

  /**
   * <PRE>
   * Init LOV table data.
   *
   * Description
   * This function load data from Java Bean into UIX components through Abstract database/map system.
   * The Abstract database/map system consists of table, list, and map.
   *
   * Parameters
   * internalName     : used by Page handler to refer.
   * </PRE>
   *
   * @param rc context of the rendering
   * @param source shuttle_name_source
   * @param value should be current row index
   * @param internalName used to cache information in session
   * @return Key value pairs
   */
  public static DataObject getLovTableData(RenderingContext rc, String source, String value, String internalName) {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    String formDest = null;

    // check parameter validity
    if (parsePageProperty(rc) == false) {
      // Without a target no error node is built, and the caller gets null instead of a
      // DictionaryData.
      return null;
    }

    // get target if exists, else the current apps name
    String target = page.getProperty("target");
    if (target == null) {
      target = getCurrentAppsName(bc);
    }

    // returned result attributes
    ArrayMap resultMap = new ArrayMap();

    // node values to display
    ArrayDataSet dataSet = null;

    // error message
    String errMsg = null;

    // table header
    String header = "";

    // table content
    String[][] lovTable = null;

    int listSize = 0;

    Connection cn = null;

    try {
      // --------------
      // get connection
      // --------------
      cn = getAppsDatabaseConnection(rc);

      // ----------------------------------------------------------------
      // get user input which is used to search against LOV source tables
      // ----------------------------------------------------------------
      String searchFor = getLovInputParameter(rc);

      // default value when searchFor is null, in order that
      // values from search text field can be refreshed
      if (searchFor == null) {
        // An empty string also selects the cached whole list for the obj type LOV below. It is
        // passed on as the searchFor page parameter.
        searchFor = "";
      }

      // --------------------------
      // get LOV data from database
      // --------------------------
      Hashtable hashTable = null;

      // all username LOV
      if (internalName.equals(ALL_USERNAME_TABLE)) {
        // The all username LOV is read from the database on every call. Only the obj type list is
        // cached.
        lovTable = CpLOVUtil.getAllUserLOV(searchFor, cn);

        // destination used to navigate to more details
        formDest = "oam/config/allUsernameLov";

        // destination parameters
        hashTable = new Hashtable<String, String>();
        hashTable.put("target", target);
        hashTable.put("searchFor", searchFor);

        // more details form destination URL
        formDest = PageUtil.generatePageURL(true, bc, formDest, hashTable, null, null);

        // more details table header
        header = getTranslatedHeader(rc, "LOV_ALL_USERNAME");
      }

      // obj tyle LOV
      if (internalName.equals(OBJ_TYPE_TABLE)) {
        // if empty string used to search for cached whole list (if any)
        if (searchFor.equals("")) {
          // The session key holds no target, so one cached whole list serves every target in the
          // session.
          lovTable = (String[][]) getSessionObject(rc, OBJ_TYPE_LIST_KEY);
        }

        // if no cached whole list exists, do a DB search
        if ((lovTable == null) || (!searchFor.equals(""))) {
          // Reached on a cache miss or on any non-empty search. Filtered results are never cached,
          // so the cached list only ever holds the result of an empty search.
          lovTable = CpLOVUtil.getObjTypeLOV(searchFor, cn);

          // cached whole list
          if (searchFor.equals("") && (lovTable != null)) {
            // A null result is not cached, so the next empty search queries the database again.
            setSessionObject(rc, OBJ_TYPE_LIST_KEY, lovTable);
          }
        }

        // destination used to navigate to more details
        formDest = "oam/config/objTypeLov";

        // destination parameters
        hashTable = new Hashtable<String, String>();
        hashTable.put("target", target);
        hashTable.put("searchFor", searchFor);

        // more details form destination URL
        formDest = PageUtil.generatePageURL(true, bc, formDest, hashTable, null, null);

        // more details table header
        header = getTranslatedHeader(rc, "LOV_OBJ_TYPE");
      }

      // -----------------
      // return connection
      // -----------------
      returnAppsDatabaseConnection(rc, cn);
      cn = null;

      // A null table counts as zero rows. This includes an internalName that matches neither LOV.
      if (lovTable != null) {
        listSize = lovTable.length;
      }

      // max is the row count of the whole table, not of the displayed block.
      resultMap.put("max", String.valueOf(listSize));

      // map table to LOV data objects
      DataObject[] LovDataObject = getMappedList(lovTable, rc, internalName);

      dataSet = new ArrayDataSet(LovDataObject);
    } catch (NullPointerException e) {
      // A NullPointerException carries no useful message, so a translated label is shown instead.
      errMsg = getTranslatedLabel(rc, "NULL_POINT_EXECEPTION");
    } catch (CpInvalidLoginException e) {
      errMsg = e.getMessage();
    } catch (SQLInvalidCredentialsException e) {
      errMsg = e.getMessage();
    } catch (SQLException e) {
      errMsg = e.getMessage();
    } catch (Exception e) {
      errMsg = e.getMessage();
    } finally {
      if (cn != null) {
        try {
          returnAppsDatabaseConnection(rc, cn);
        } catch (Exception e) {
          // keep the original result
        }
      }
    }

    if (errMsg != null) {
      // return error node for page by setting attributes accordingly
      resultMap.put("node", "errNode");
      resultMap.put("errMsg", errMsg);
    } else {
      // put table attributes for successfuly return
      resultMap.put("node", "okNode");

      // display dataSet
      resultMap.put("row", dataSet);

      // Read after getMappedList, which may have reset an out-of-range index to 1, so the page
      // sees the corrected index.
      resultMap.put("value", getCurrentStartIndex(rc, internalName));

      // returns block size
      resultMap.put("block", String.valueOf(getFetchSize()));

      // Carries target and searchFor so the details page can repeat the same search.
      resultMap.put("destination", formDest);

      // table header
      resultMap.put("header", header);
    }

    return new DictionaryData(resultMap);
  }

  /**
   * Retrieves all Username LOV table attributes/data
   */
  public static DataObject getAllUsernameLovTableData(RenderingContext rc, String source, String value) {
    return getLovTableData(rc, source, value, ALL_USERNAME_TABLE);
  }

  /**
   * Retrieves Obj Type LOV table attributes/data
   */
  public static DataObject getObjTypeLovTableData(RenderingContext rc, String source, String value) {
    return getLovTableData(rc, source, value, OBJ_TYPE_TABLE);
  }

  /**
   * Maps the table content into the data objects(list entries) as required by UIX ArrayDataSet.
   *
   * @return data objects(list entries).
   */
  private static DataObject[] getMappedList(String[][] lovTable, RenderingContext rc, String internalName) {
    int listSize = 0;
    int start = 0;
    int end = 0;

    if (lovTable != null) {
      listSize = lovTable.length;
    }

    // get first row index
    String currentStartIndex = getCurrentStartIndex(rc, internalName);

    // change string value to integer
    if (currentStartIndex != null) {
      // The stored index is 1-based. For example, "11" gives array index 10, the first row of the
      // second block.
      try {
        // note: table index starts from 0, and currentStartIndex
        // starts from 1
        start = Integer.parseInt(currentStartIndex) - 1;
      } catch (Exception e) {
        // index of -1 can be then detected
        start = -1;
      }
    }

    // watchout wrong start index
    if (start < 0) {
      // A non-numeric, zero or negative stored index starts at the first row.
      start = 0;
    }

    // it could be an empty table, since there is a user check, wf need
    // to reset the new out of range index
    if (start >= listSize) {
      // Also reached with an empty table (0 >= 0), or when a new search returns fewer rows than
      // the stored position. Writing "1" back keeps the session in step with what is shown.
      start = 0;

      // current start index starts from 1
      setCurrentStartIndex(rc, internalName, String.valueOf(start + 1));
    }

    // ------------------------------------
    // cut the row range to display the data
    // ------------------------------------
    if (listSize > (start + getFetchSize())) {
      // With 10 rows per block, start 10 and 25 rows gives end 20, while start 10 and 15 rows
      // gives end 15.
      end = start + getFetchSize();
    } else {
      end = listSize;
    }

    // allocate max memory needed
    int arraySize = 0;

    if (listSize > 0) {
      // With an empty table start and end are both 0, so the array is empty and the loop below
      // never runs.
      arraySize = end - start;
    }

    DataObject[] dataObj = new DataObject[arraySize];

    // section info from start to end row index
    for (int i = start; i < end; i++) {
      ArrayMap source = new ArrayMap();

      // stock attributes
      String stockName = lovTable[i][0];
      String stockDesc = "";

      // The description column is optional, and single-column rows show an empty description.
      if (lovTable[i].length > 1) {
        stockDesc = lovTable[i][1];
      }

      // in case a data is null(abnormal)
      if (stockName == null) {
        stockName = "";
      }

      if (stockDesc == null) {
        stockDesc = "";
      }

      source.put("name", stockName);
      source.put("desc", stockDesc);

      // row number starts from 1 instead of 0
      source.put("select", getShortDescRowSelection(rc, i + 1));

      // i - start fills the block from slot 0, while the selection number stays the absolute row.
      dataObj[i - start] = new DictionaryData(source);
    }

    return dataObj;
  }

  /**
   * Responds to "next" and "previous" of next set of Lov values in the Lov table
   *
   * <p/>
   * The event parameters is
   * <p/>
   * source - lovName whose next names button was clicked size -- number of post events generated value -- 1-based number of starting
   * name
   */
  public static EventResult tableNavigation(final BajaContext bc, final Page page, final PageEvent event) throws Throwable {
    // check parameter validity
    if (parsePageProperty(bc, page) == false) {
      return null;
    }

    try {
      Enumeration enu = event.getParameterNames();

      // get parsed after the iteration
      String source = null;
      String value = null;
      String size = null;

      // source becomes the LOV internalName in the session key. It must equal ALL_USERNAME_TABLE
      // or OBJ_TYPE_TABLE for getLovTableData to see the new index.
      while (enu.hasMoreElements()) {
        String parameterName = (String) enu.nextElement();

        // Names are matched by prefix, so suffixed names also count. If several match, the last
        // one enumerated wins.
        if (parameterName.startsWith("source")) {
          source = event.getParameter(parameterName);
        }

        if (parameterName.startsWith("value")) {
          value = event.getParameter(parameterName);
        }

        if (parameterName.startsWith("size")) {
          size = event.getParameter(parameterName);
        }
      }

      // default to the first row when no value is given
      if (value == null) {
        value = "1";
      }

      // save the start number of the source lov
      setCurrentStartIndex(bc, page, source, value);

      return null;
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * This function is designed to be able to be invoked by all programs for different types of LOV.
   *
   * @param rc context of the rendering
   * @param internalName internalName value used to cache information in session
   * @return the current start index of lov entry
   */
  private static String getCurrentStartIndex(RenderingContext rc, String internalName) {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    // The key combines target and internalName, e.g. target + ":" + START_INDEX + "objTypeTable".
    // Each target and LOV therefore keeps its own position.
    String target = page.getProperty("target");

    // get the current first row index of the displayed content
    String currentStartIndex = (String) getSessionObject(rc, target + ":" + START_INDEX + internalName);

    // default is first index
    if (currentStartIndex == null) {
      currentStartIndex = "1";
    }

    return currentStartIndex;
  }

  /**
   * This function is designed to be able to be invoked by all programs for different types of LOV.
   *
   * @param bc context of the baja
   * @param page context of the page
   * @param internalName internalName value used to cache information in session
   * @param value current start index of lov entry
   */
  private static void setCurrentStartIndex(BajaContext bc, Page page, String internalName, String value) {
    // Must build the same key as getCurrentStartIndex, or the stored index is never read back.
    String target = page.getProperty("target");

    // set the new current first row index of the displayed content
    setSessionObject(bc, target + ":" + START_INDEX + internalName, value);
  }

  /**
   * This function is designed to be able to be invoked by all programs for different types of LOV.
   *
   * @param rc context of the rendering
   * @param internalName internalName value used to cache information in session
   * @param value current start index of lov entry
   */
  private static void setCurrentStartIndex(RenderingContext rc, String internalName, String value) {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);

    // Same key layout as the other setter and getCurrentStartIndex.
    String target = page.getProperty("target");

    // set the new current first row index of the displayed content
    setSessionObject(rc, target + ":" + START_INDEX + internalName, value);
  }

  /**
   * Returns fetch size of the lov page
   */
  private static int getFetchSize() {
    // Rows per block. It is reported to the page as "block" and is used by getMappedList to cut
    // the table.
    return 10;
  }

  /**
   * Returns translated label
   */
  private static String getTranslatedLabel(final BajaContext bc,
                                           String key) {
    final ResourceBundle bundle =
              ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                                       bc.getLocaleContext().getLocale());

    // getString throws MissingResourceException when the key is absent.
    String value = bundle.getString(key);

    return value;
  }


  /**
   * Returns translated label
   */
  private static String getTranslatedLabel(final RenderingContext rc,
                                           String key) {
    final BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    return getTranslatedLabel(bc, key);
  }

  /**
   * Returns select LOV
   */
  public static DataObject getSelectLov(final RenderingContext rc,
                                            final String source,
                                            final String value) {
    final DictionaryData dc = new DictionaryData();
    // A new UID on every call gives each rendering a distinct name to pass to selectLov.
    UID prefix = new UID();
    String programName = prefix.toString();
    dc.put("programName", "javascript:selectLov('"+ programName + "')");
    return dc;
  }

  /**
   * Returns translated table header of the lov page
   */
  private static String getTranslatedHeader(BajaContext bc, String tKey) {
    // The header frame comes from the request bundle and the LOV name from the config bundle, both
    // in the user's locale.
    Locale loc = bc.getLocaleContext().getLocale();

    // need two resource bundles
    ResourceBundle bundle =
              ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
                                       loc);

    ResourceBundle configBundle =
              ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                       loc);

    // get parent header "search and select"
    String value = bundle.getString("SEARCH_AND_SELECT");

    // get translated child string
    String tValue = configBundle.getString(tKey);

    // setup the formatting
    Object[] values = new Object[] {
      tValue
    };

    // The config string replaces {0} in the SEARCH_AND_SELECT pattern. Single quotes in that
    // pattern act as MessageFormat quoting.
    return new MessageFormat(value).format(values);
  }

  /**
   * Returns translated table header of the lov page
   */
  private static String getTranslatedHeader(RenderingContext rc, String tKey) {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    return getTranslatedHeader(bc, tKey);
  }
}
