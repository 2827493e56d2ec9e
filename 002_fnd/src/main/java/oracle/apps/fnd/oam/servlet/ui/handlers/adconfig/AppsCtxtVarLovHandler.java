/*
 * Builds the data for a paged, sortable list-of-values table of context variables, and handles the
 * table's page and sort events. getVarLovTableData passes to getLovTableData, which reads the sort
 * state, has getOA_VARList gather rows from the first target file that yields a node tree, and has
 * getMappedList cut out one page of getFetchSize rows. The result, or an error message, goes back
 * in a DictionaryData whose "node" entry picks the branch. tableNavigation and doSort store the
 * start index and sort state as session objects keyed by the page's "target" property, and the
 * getters read them back on the next render.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCustomVariables;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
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

public class AppsCtxtVarLovHandler extends OAMHandler {

  public static final String RCS_ID="$Header: AppsCtxtVarLovHandler.java 120.3 2008/01/11 10:04:52 jdoe ship $";

  /**
   * Prefix for START_INDEX and SORT_STATE, so the session keys of this table do not clash with
   * other keys under the same target.
   */
  static String packageName = "oracle.apps.fnd.oam.handlers.request.adconfig.AppsCtxtVarLovHandler";

  /**
   * The only table type that gets rows; getSortState and getLovHeader also use it as their data
   * key.
   */
  static String VAR_TABLE = "varTable";
  /**
   * A full session key is target + ":" + this + type, so each target and table type keeps its own
   * page position and sort order.
   */
  static String START_INDEX = packageName + "startIndex";
  static String SORT_STATE = packageName + "sortState";

  public AppsCtxtVarLovHandler() {
  }

  /**
   * Returns okNode data (rows, "max" total count, 1-based start "value", page size "block",
   * "destination" URL) or errNode data with "errMsg". The source and value arguments are not read.
   */
  public static DataObject getLovTableData(RenderingContext rc, String source, String value, String type) {

    DataObject retVal = null;
    BajaContext context = BajaRenderingContext.getBajaContext(rc);
    Page thePage = PageUtil.getDecodedPage(context, BajaRenderingContext.getPage(rc));
    String destination = null;
    String target = PageUtil.getDecodedPageProperty(context, thePage, "target");
    ArrayMap map = new ArrayMap();
    int max = -1;
    DataObject[] list = null;
    String exceptionMessage = null;
    String paramsVarList[][] = null;
    int totalNumVar = 0;


    // The stored state is "ascending" or "descending" (see doSort), defaulting to "ascending". Any
    // text containing "ASC" in any case maps to "asc", and anything else maps to "desc". For
    // example "DESCENDING" holds no "ASC", so it gives "desc".
    String sortState = "asc";
    String tempSortState = getCurrentSortState(rc, type);

    if (tempSortState == null || tempSortState.trim().length() <= 0) {
      sortState = "asc";
    } else {
      if (tempSortState.toUpperCase().indexOf("ASC") >= 0) {
        sortState = "asc";
      } else {
        sortState = "desc";
      }
    }

    try {
      // Get search key.

      Connection conn = getAppsDatabaseConnection(rc);
      // The connection is handed back in finally, so it is returned even when the search or the
      // variable lookup throws.
      try {
      String searchKey = getLovInputParameter(rc);
      // Hashtable rejects null values, so a null key would throw at h.put. A null target still
      // throws there, and the NullPointerException catch below turns it into a translated message.
      if (searchKey == null) searchKey = ""; 

      Hashtable h = null;

      String url = null;
      // For any other type, paramsVarList stays null, so the table gets zero rows and destination
      // stays null.
      if (type.equals(VAR_TABLE)) {
        url = "oam/adconfig/oaVarLov";
        h = new Hashtable();
        h.put("target", target);
        h.put("searchFor", searchKey);
        destination = PageUtil.generatePageURL(true, context, url, h, null, null);
        paramsVarList = getOA_VARList(context, thePage, searchKey, sortState);
      }
      } finally {
        returnAppsDatabaseConnection(rc, conn);
      }
      if (paramsVarList != null) totalNumVar = paramsVarList.length;
      // max is the full row count, not the page size.
      max = totalNumVar;

      map.put("max", String.valueOf(max));
      list = getMappedList(paramsVarList, rc, type);

    } catch (NullPointerException e) {
      // A NullPointerException is reported through a translated label rather than its own message.
      exceptionMessage = getTranslatedLabel(rc,"NULL_POINT_EXECEPTION");        
      Logger.println(e, 3);
    } catch (Exception e) {
      exceptionMessage = e.getMessage();      
      Logger.println(e, 3);
    }
    if (exceptionMessage != null) {
      map.put("node", "errNode");
      map.put("errMsg", exceptionMessage);
    } else {
      map.put("node", "okNode");
      map.put("row", new ArrayDataSet(list));
      // Read after getMappedList, so it shows the reset "1" when the stored index fell out of
      // range.
      map.put("value", getCurrentStartIndex(rc, type));
      map.put("block", String.valueOf(getFetchSize()));
      map.put("destination", destination);
    }
    retVal = new DictionaryData(map);

    return retVal;
  }

  /**
   * Returns one row per variable as {name, title, description}, or an empty 0×3 array when there
   * is no file list or no file yields a node. Each file tried borrows and returns its own
   * connection.
   */
  private static String[][] getOA_VARList(BajaContext context, Page thePage, String key, String sortState) throws Exception {
    String[][] varList = new String[0][3];
    Vector vList = new Vector();
    Hashtable targetFileList = null;
    Enumeration fileTypes = null;
    String fileType = "A";  

    AppsCustomVariables varPage = AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(context,thePage);
    targetFileList = AppsCtxtFilesHandler.getAppsCtxtFilesFromSessionByType(context,thePage,varPage.getNewVariable().getType());
    AppsCtxtFileInfo fileInfo;
    AppsCtxtNodesInfo appsNode = null;
    // get node info of one file is enough
    if(targetFileList != null) {
      // Hashtable key order is not defined, so when several files yield a node, which one is used
      // is not fixed.
      for(fileTypes = targetFileList.keys();
            fileTypes != null && fileTypes.hasMoreElements();) {
        fileType = (String)fileTypes.nextElement();

        // Get target file information.
        fileInfo = (AppsCtxtFileInfo)targetFileList.get(fileType);
        Connection conn = getAppsDatabaseConnection(context);
        try {
          appsNode = OAMTreeData.createTreeData(varPage, conn, OAMSupportUtil.getTmpDir(context,thePage), fileInfo);
        } finally {
          returnAppsDatabaseConnection(context,conn);
        }
        if(appsNode != null) {
          break;
        }
      }

      // Get parameter list with comments
      if(appsNode != null) {
        appsNode.retrieveList(context, thePage, "4", key);
        // The sort flag is true for "asc" and false for "desc".
        if (sortState.equals("asc"))
          appsNode.setSort(1, true);
          else appsNode.setSort(1, false);
        ArrayList list = (ArrayList)appsNode.getList();
        if (list != null) {
          // Columns 0, 1 and 2 hold var_name, title and desc; nulls are kept here and become "" in
          // getMappedList.
          varList = new String[list.size()][3];
          for (int i = 0; i < list.size(); i++) {
            ArrayMap node = (ArrayMap)list.get(i);
            varList[i][0] = (String)node.get("var_name");
            varList[i][1] = (String)node.get("title");
            varList[i][2] = (String)node.get("desc");
          }
        }

      }
    }

    return varList;
  }


  public static DataObject getVarLovTableData(RenderingContext rc, String source, String value) {
    return getLovTableData(rc, source, value, VAR_TABLE);
  }

  /**
   * Slices cmd into one page. With 23 rows and stored start "21", startIndex is 20 and endIndex is
   * min(30, 23) = 23, giving three rows numbered 21–23.
   */
  private static DataObject[] getMappedList(String[][] cmd, RenderingContext rc, String type) {
    int max =0;
    if (cmd != null) max = cmd.length;

    int startIndex = 0;
    String currentStartIndex = getCurrentStartIndex(rc, type);
    if (currentStartIndex != null) {
      try {
        // Converts the 1-based stored index to 0-based; text that is not a number gives -1, which
        // is clamped to 0 below.
        startIndex = Integer.parseInt(currentStartIndex) -1;
      } catch (Exception e) {
        startIndex = -1;
      }
    }
    if (startIndex < 0) {
      startIndex = 0;
    }

    // A start past the end, such as "31" with 23 rows, or any start on an empty list, goes back to
    // the first page, and "1" is saved so later reads agree.
    if (startIndex >= max) {
      startIndex = 0;
      setCurrentStartIndex(rc, type, String.valueOf(startIndex+1));
    }

    int endIndex = max > startIndex + getFetchSize() ? startIndex + getFetchSize() : max;

    int arrSize = 0;
    if (max > 0) arrSize = endIndex - startIndex;

    DataObject[] list = new DataObject[arrSize];
    for (int i=startIndex; i<endIndex; i++) {
      ArrayMap map = new ArrayMap();
      String name = cmd[i][0];
      String title = cmd[i][1];
      String desc = cmd[i][2];

      if (name == null) name = "";
      if (desc == null) desc = "";
      if (title == null) title = "";

      map.put("name", name);
      map.put("title", title);
      map.put("desc", desc);
      // The absolute 1-based position, not the position within the page.
      map.put("row_number", String.valueOf(i+1));

      list[i - startIndex] = new DictionaryData(map);
    }

    return list;
  }

  /**
   * Takes the table type from a parameter whose name starts with "source" and the new 1-based
   * start from one starting with "value", defaulting to "1". The value is stored unchecked;
   * getMappedList clamps it on render. Errors are logged, and the method always returns null.
   */
  public static EventResult tableNavigation(BajaContext context, Page thePage, PageEvent event) throws Throwable {
    try {
      Enumeration p = event.getParameterNames();
      String type = null;
      String key = null;
      String value = null;
      while (p.hasMoreElements()) {
        key = (String)p.nextElement();
        if (key.startsWith("source")) {
          type = event.getParameter(key);
        }
        if (key.startsWith("value")) {
          value = event.getParameter(key);
        }
        if (key.startsWith("size")) {
          event.getParameter(key);
        }
      }
      if (value == null) {
        value = "1";
      } 
      setCurrentStartIndex(context, thePage, type, value);
    } catch (Exception e) {
      Logger.print_stack_trace(e);
    }

    return null;
  }

  /**
   * Toggles the order: a missing, empty or "ascending" state becomes "descending", and any other
   * value becomes "ascending". It then resets the start index to 1 so the newly sorted list opens
   * on its first page.
   */
  public static EventResult doSort(BajaContext context, Page thePage, PageEvent event) throws Throwable {
    try {
      String value = event.getParameter("state");
      if (value == null || value.length() <= 0 || value.equalsIgnoreCase("ascending")) {
        value = "descending";
      }
      else {
        value = "ascending";
      }
      String type = event.getParameter("source");
      setCurrentSortState(context, thePage, type, value);
      setCurrentStartIndex(context, thePage, type, "1");

    } catch (Exception e) {
      Logger.print_stack_trace(e);
    }
    return null;
  }

  /**
   * Written from the event side; getCurrentSortState reads the same key from the render side.
   */
  private static void setCurrentSortState(BajaContext bajaContext, Page thePage, String type, String value) {
    String target = PageUtil.getDecodedPageProperty(bajaContext, thePage, "target");
    setSessionObject(bajaContext, target + ":" + SORT_STATE + type, value);
  }


  private static String getCurrentSortState(RenderingContext rc, String type) {
    String target = PageUtil.getDecodedPageProperty(BajaRenderingContext.getBajaContext(rc), BajaRenderingContext.getPage(rc), "target");
    String currentRange = (String)getSessionObject(rc, target + ":" + SORT_STATE + type);
    // With no stored value the first render sorts ascending.
    if (currentRange == null) currentRange = "ascending";
    return currentRange;
  }

  private static String getCurrentStartIndex(RenderingContext rc, String type) {
    String target = PageUtil.getDecodedPageProperty(BajaRenderingContext.getBajaContext(rc), BajaRenderingContext.getPage(rc), "target");
    String currentRange = (String)getSessionObject(rc, target + ":" + START_INDEX + type);
    if (currentRange == null) currentRange = "1";
    return currentRange;
  }

    /**
     * Event-side overload; writes the same key that the RenderingContext overload below writes
     * during rendering.
     */
    private static void setCurrentStartIndex(BajaContext bajaContext, Page thePage, String type, String value) {
    String target = PageUtil.getDecodedPageProperty(bajaContext, thePage, "target");
    setSessionObject(bajaContext, target + ":" + START_INDEX + type, value);
  }

  private static void setCurrentStartIndex(RenderingContext rc, String type, String value) {
    String target = PageUtil.getDecodedPageProperty(BajaRenderingContext.getBajaContext(rc), BajaRenderingContext.getPage(rc), "target");
    setSessionObject(rc, target + ":" + START_INDEX + type, value);
  }

  /**
   * Rows per page, used both to slice rows and as the table's "block" value.
   */
  private static int getFetchSize() {
    return 10;
  }

  /**
   * ResourceBundle.getString throws MissingResourceException when the label is absent.
   */
  private static String getTranslatedLabel(BajaContext context, String label) {
    return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.RequestResourceBundle",
        context.getLocaleContext().getLocale()).getString(label);
  }

  private static String getTranslatedLabel(RenderingContext rc, String label) {
    return getTranslatedLabel(BajaRenderingContext.getBajaContext(rc), label);
  }

  /* Get sort state */

  public static DataObject getSortState(RenderingContext rc, String source, String value) {
    // Exposes the stored "ascending" or "descending" string under the table type key.
    DictionaryData data = new DictionaryData();

    String varSortState;
    varSortState = getCurrentSortState(rc, VAR_TABLE);

    data.put(VAR_TABLE, varSortState);
    return data;
  }

  public static DataObject getLovHeader(RenderingContext rc, String source, String value) {
    DictionaryData data = new DictionaryData();
    // The SEARCH_AND_SELECT pattern is formatted with "OA_VAR Name" as its first argument.
    String varHeader = MessageFormat.format(getTranslatedLabel(rc, "SEARCH_AND_SELECT"), "OA_VAR Name");
    data.put(VAR_TABLE, varHeader);
    return data;
  }
}
