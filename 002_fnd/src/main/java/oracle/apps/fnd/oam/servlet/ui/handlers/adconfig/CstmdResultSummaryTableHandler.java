/*
 * Builds and serves a paged, sortable table of context-file results for a UIX page, and handles
 * that page's events. getDataTable fetches a CstmdResultSummary through AppsCtxtFilesHandler and
 * reads a start index kept in the session. It turns one block of entries into row dictionaries and
 * wraps them, with sort and disclosure state, in a map that carries either an ok or an error node.
 * The paging, sorting and show/hide handlers only change that session index or the summary's own
 * state, which the next getDataTable call picks up. The edit and navigation handlers work on the
 * AppsCustomVariables object held in the session: they seed its new variable from the selected row
 * key, then fill its fields from request parameters.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCustomVariable;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCustomVariables;
import oracle.apps.fnd.oam.bobj.adconfig.CstmdResultSummary;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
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
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class CstmdResultSummaryTableHandler extends OAMHandler
{
  /**
   * Each session key below is this string followed by a suffix, so the keys are scoped by this
   * name in the session.
   */
  static String clNm = "oracle.apps.fnd.oam.handlers.adconfig.CstmdResultSummaryTableHandler";
  public final static String RCS_ID = "$Header: CstmdResultSummaryTableHandler.java 120.1 2005/06/08 01:41:37 devuser noship $";
  private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
  private static String DIFF = clNm + ".DIFF";
  private static String START_INDEX = clNm + ".START_INDEX";
  private static String FILTER_KEY = clNm + ".FILTER_KEY";
  private static String RELOAD_KEY = clNm + ".RELOAD_KEY";
  private static String FILTER_NAME = clNm + ".FILTER_NAME";
  private static final String P_BOBJ = clNm + ".BOBJ";
  /**
   * Rows per page; used both for the slice taken from the summary and for the TableData block
   * size, so the two stay in step.
   */
  private static final int BLOCK_SIZE = 25;
  /**
   * Serves as the initial capacity of each row map and as the column count passed to
   * getSortStates.
   */
  private static final int MAP_COUNT = 7;
  /**
   * Source name that doGo and doSort compare against, to tell this table's events apart from
   * others.
   */
  static final String UIX_TABLE = "resultSummary";
  private static final boolean DEBUG = false;
  //Methods

  /**
   * Get the customization data for the functions used on this page.
   */
  public static DataObject getFunctionsCustomization(RenderingContext rctx,
                                                     String partName,
                                                     String page_ReferenceName)
  {
    String stConfigTree = "AD_CONFIG_TREE.SAVE";
    String stResultSummary = "AD_CONFIG_TABLE.SAVE";
    String stHistTable = "AD_HISTORY.DELETE";
    String stHistDetails = "AD_HISTORY.RESTORE";
    // The four function names, in this order, are handed to the inherited overload that builds the
    // customization data.
    String cstmMap[] = {stConfigTree, stResultSummary, stHistTable,
      stHistDetails};
    return getFunctionsCustomization(rctx, partName, page_ReferenceName,
                                     cstmMap);
  }



  public static String getTranslatedLabel(BajaContext bctx, String bundlePart,
                                          String label_key)
  {
    // Looks up the bundle for the request's locale; getBundle and getString throw
    // MissingResourceException if the bundle or the key is absent.
    Locale loc = bctx.getLocaleContext().getLocale();
    ResourceBundle rb =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.resources." + bundlePart,
                               loc);
    String translated_string = rb.getString(label_key);

    return translated_string;
  }

  private static String getTranslatedLabel(RenderingContext rctx,
                                           String bundlePart, String label_key)
  {
    // Overload that only turns the rendering context into a BajaContext before doing the lookup.
    BajaContext bctx = BajaRenderingContext.getBajaContext(rctx);
    return getTranslatedLabel(bctx, bundlePart, label_key);
  }



  public static DataObject getDataTable(RenderingContext renCtx,
                                        String partName,
                                        String page_reference_name)
  {
    final String methodName = "getDataTable";

    DictionaryData outputMap = null;
    TableData currentTable = null;
    DataObject sortState = null;
    Boolean[] disclosureList = null;

    Exception ex = null;
    String message = null;
    // needTable starts true, so the table branch is the default. If an exception occurs first, ex
    // is set and getTableDataMap takes its error branch regardless of this flag.
    boolean needTable = true;

    BajaContext bctx = BajaRenderingContext.getBajaContext(renCtx);
    Page ThisPage = BajaRenderingContext.getPage(renCtx);

    getCurrentAppsName(bctx);

    try
    {
      // The message is fetched up front so it is ready when the summary says no table should be
      // shown.
      message =
          getTranslatedLabel(bctx, "AdConfigResourceBundle", "CONTEXT_FILES_NOT_CHANGED_2");


      CstmdResultSummary resultSummary =
        AppsCtxtFilesHandler.getResultSummary(bctx, ThisPage);

      // The summary itself decides whether this render shows the table or only the message.
      needTable = resultSummary.getDisplayTable();

      if (needTable)
      {
        // Rows come from the summary slice that begins at the session start index. For example,
        // with START_INDEX 50 the slice holds entries 50 to 74 and the rows are numbered 51 to 75.
        Object[] rows =
          getTableRows(resultSummary, getSTART_INDEX(START_INDEX,
                                                            bctx),
                       renCtx);
        int startIndex = getSTART_INDEX(START_INDEX, bctx);
        // TableData receives the page's rows, their starting offset and the full entry count,
        // which lets it know where this block sits in the whole list.
        TableData myTableData =
          new TableData((DataObject[])rows, startIndex, resultSummary.getSize());

        myTableData.setBlockSize(BLOCK_SIZE);
        currentTable = myTableData;
        // Sort state is rebuilt on every render from the column and order stored in the summary,
        // so a change made by doSort shows up here.
        sortState =
            getSortStates(resultSummary.getSortColumn(), JavaUtil.sortOrder(resultSummary.getSortOrder()),
                          MAP_COUNT);
        disclosureList = resultSummary.getShowList();
      }

    }
    catch (Exception e)
    {
      // The exception is logged at level 3 and kept, so the page renders an error node instead of
      // failing.
      Logger.println(e, 3);

      ex = e;
    }

    outputMap =
        getTableDataMap(ex, currentTable, sortState, disclosureList,
                                        needTable, message);

    // The output map is saved under this method's fully qualified name before it is returned.
    OAMSupportUtil.savePage(renCtx, "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.CstmdResultSummaryTableHandler.getDataTable",
                            outputMap);
    return (DataObject)outputMap;
  }


  private static DataObject[] getTableRows(CstmdResultSummary resultSummary,
    int startIndex, RenderingContext renCtx) throws Exception
  {
    BajaContext bctx = BajaRenderingContext.getBajaContext(renCtx);
    Page ThisPage = BajaRenderingContext.getPage(renCtx);

    // Takes at most BLOCK_SIZE entries starting at startIndex and passes startIndex along so row
    // numbers stay absolute.
    return getMappedList(resultSummary.getList(startIndex, BLOCK_SIZE),
                         renCtx, startIndex);
  }

  /**
   * Build one table row per context file in the list.
   */
  private static DataObject[] getMappedList(List list,
                                            RenderingContext renCtx,
                                            int current_row_number) throws
    Exception
  {
    String methodName = "getMappedList";
    BajaContext bctx = BajaRenderingContext.getBajaContext(renCtx);
    Page ThisPage = BajaRenderingContext.getPage(renCtx);

    AppsCtxtFileInfo info = null;
    DataObject[] result = null;
    int size = list.size();
    result = new DataObject[size];
    // Each entry must be an AppsCtxtFileInfo; the cast throws for any other type.
    for (int i = 0; i < size; i++)
    {
      info = (AppsCtxtFileInfo)list.get(i);
      //set the values in the map
      ArrayMap rowMap = new ArrayMap(MAP_COUNT);
      rowMap.put("name", info.getName());
      rowMap.put("version", info.getVersion());
      rowMap.put("path", info.getPath());
      rowMap.put("last_synchronized",
                 info.getLastSynchronized(bctx));
      rowMap.put("last_update_date",
                 info.getLastUpdateDate(bctx));
      rowMap.put("last_updated_by", info.getLastUpdatedByName());
      rowMap.put("creation_date", info.getCreationDate(bctx));
      rowMap.put("created_by", info.getCreatedByName());

      rowMap.put("last_update_login", info.getLastUpdateLoginName());

      // A missing write error becomes an empty string, so the cell is blank instead of null.
      rowMap.put("errorMsg",
                 (info.getWriteErrorMsg()) == null ? "" :
                 info.getWriteErrorMsg());
      rowMap.put("type", info.getType());
      rowMap.put("last_reference_date",
                 info.getLastReferenceDate(bctx));
      // Row numbers are 1-based across pages: i = 0 on a page starting at 25 gives "26".
      rowMap.put("row_number",
                 String.valueOf(i + current_row_number + 1));
      rowMap.put("node_name", info.getNodeName());

      // The comments key is left out of the map entirely when there are no comments.
      if (info.getComments() != null)
         rowMap.put("comments", info.getComments());

      rowMap.put("edit_img",
                 BajaUtil.getPathForMedia(bctx, "changerequest_enabled.gif"));

      String syncImage = "okind_status.gif";
      String nonSyncImage = "warningind_status.gif";

      String finalSyncImage = BajaUtil.getPathForMedia(bctx, syncImage);
      String finalNonSyncImage =
        BajaUtil.getPathForMedia(bctx, nonSyncImage);
      // Entries default to the synchronized icon and label.
      String finalImage = finalSyncImage;

      String tmpStr = "";
      tmpStr = getTranslatedLabel(bctx, "AdConfigResourceBundle", "SYNCHRONIZED");

      // Only the value "no", in any letter case, switches an entry to the warning icon and the
      // not-synchronized label.
      if (info.getSynchronizedOrNot().equalsIgnoreCase("no"))
      {
        tmpStr = getTranslatedLabel(bctx, "AdConfigResourceBundle", "NOT_SYNCHRONIZED");
        finalImage = finalNonSyncImage;
      }

      rowMap.put("synchronized_desc", tmpStr);
      rowMap.put("synchronized_img", finalImage);
      rowMap.put("serial_number",
                 String.valueOf(info.getSerialNumber()));
      // Write status codes P, S and F, in any case, map to translated labels. Any other code, or
      // null, shows as an empty string.
      String serverStatus = info.getStatus();
      if (serverStatus != null)
      {
        if (serverStatus.equalsIgnoreCase("P"))
          serverStatus =
              getTranslatedLabel(bctx, "AdConfigResourceBundle", "WRITE_IN_PROGRESS");
        else if (serverStatus.equalsIgnoreCase("S"))
        {
          serverStatus =
              getTranslatedLabel(bctx, "AdConfigResourceBundle", "WRITE_SUCCEEDED");
        }
        else if (serverStatus.equalsIgnoreCase("F"))
        {
          serverStatus = getTranslatedLabel(bctx, "AdConfigResourceBundle", "WRITE_FAILED");
        }
        else
        {
          serverStatus = "";
        }
      }
      else
      {
        serverStatus = "";
      }
      rowMap.put("status", serverStatus);
      // The view link is built by AppsCtxtFilesHandler from the current page and the entry.
      rowMap.put("viewURL",
                 AppsCtxtFilesHandler.getViewFileLink(bctx, ThisPage, info));


      result[i] = new DictionaryData(rowMap);
    }
    return result;
  }

  /*
   * get the selected detail and match the row number
   * to return the row key.
   */
  private static String getSelectedRowKey(BajaContext context, Page thePage,
                                          PageEvent event) throws Exception
  {
    String selectedRowKey = null;
    int rowID = -1;
    // First pass: the value of a parameter whose name contains "selected" is taken as the row id.
    // If several match, the last one in the enumeration wins.
    Enumeration e = event.getParameterNames();
    String tmpP = null;
    while (e.hasMoreElements())
    {
      String key = (String)e.nextElement();
      if (key.indexOf("selected") >= 0)
      {
        tmpP = event.getParameter(key);
      }
    }
    if (tmpP != null)
    {
      // Throws NumberFormatException if the selected value is not an integer.
      rowID = Integer.parseInt(tmpP);
      // Second pass: finds the parameter whose name contains "row:" plus the id and returns its
      // value as the key. The method returns null when nothing is selected or nothing matches.
      e = event.getParameterNames();
      while (e.hasMoreElements())
      {
        String key = (String)e.nextElement();
        // Matching is by substring followed by a non-digit or the end of the name, so "row:1" does
        // not match names such as "row:10"; the last match in the enumeration wins.
        String rowTag = "row:" + rowID;
        int p = key.indexOf(rowTag);
        int end = p + rowTag.length();
        if (p >= 0 && (end == key.length() || !Character.isDigit(key.charAt(end))))
        {
          selectedRowKey = event.getParameter(key);
        }
      }
    }
    return selectedRowKey;
  }

  static EventResult doGo(BajaContext bctx, Page thePage, PageEvent event)
  {
    String methodName = "doGo";

    // The new start index arrives as the event value and is stored as a string. getDataTable reads
    // it on the next render.
    String source = event.getParameter("source");
    if (source.equals(UIX_TABLE))
    {
      String newStart = event.getParameter("value");
      setSessionObject(bctx, START_INDEX, newStart);
    }

    return null;
  }

  public static EventResult doEdit(BajaContext bctx, Page thePage,
                                   PageEvent event) throws Throwable
  {
    String methodName = "doEdit";

    try
    {
      // When no row is selected the key is null, and the session's current new variable is left as
      // it is.
      String key = getSelectedRowKey(bctx, thePage, event);

      AppsCustomVariables app =
        AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(bctx, thePage);
      if (key != null)
      {
        /* initialize modifiable variable with the variable to modify */
        app.setNewVariable(app.getVAR(key));
      }

      /* No matter what we want to edit */
      app.setAction("Modify variable ");


      // The page's target property is carried over as a query parameter on the redirect to the
      // edit page.
      String targetnode = PageUtil.getDecodedPageProperty(bctx, thePage, "target");
      Hashtable qryParam = new Hashtable();
      qryParam.put("target", targetnode);

      // The current destination is stored on the session object before the redirect.
      app.setReturnURL(PageUtil.getDestination(bctx, thePage));
      Page redir =
        RedirectUtils.getRedirectPage(PageUtil.generatePageURL(bctx, "oam/adconfig/editTier", qryParam));
      return new EventResult(redir);
    }
    catch (Exception e)
    {

      // Any exception becomes an error page that carries the exception message.
      return createErrorPage(bctx, e.getMessage());
    }
  }

  public static EventResult doNav(BajaContext bctx, Page thePage,
                                  PageEvent event) throws Throwable
  {
    /* Collect all incoming event parameters */
    parseParameters(bctx, thePage, event);
    // parseParameters runs first, so the variable being edited takes in this event's fields before
    // the step changes. Its return value is not used here.
    String source = event.getParameter("source");
    String value = event.getParameter("value");


    String targetnode = PageUtil.getDecodedPageProperty(bctx, thePage, "target");
    Hashtable qryParam = new Hashtable();
    qryParam.put("target", targetnode);
    AppsCustomVariables app =
      AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(bctx, thePage);

    // The step only changes for events whose source is "nav" and that have a value, and only when
    // the session object exists. Values "2" and "3" additionally log a line.
    if (source != null && source.equals("nav") && value != null &&
        app != null)
    {
      Logger.println("I am here to value=" + value, 0);
      app.setCurrentStep(value);
      if (value.equals("2"))
        Logger.println("I am here to collect parameters!!!!",
                       0);
      if (value.equals("3"))
        Logger.println("I am here to submit parameters!!!!",
                       0);
    }
    return null;
  }

  /*
   * Copy the event parameters into the variable being edited.
   */
  private static EventResult parseParameters(BajaContext bctx,
                                             Page thePage,
                                             PageEvent event) throws Throwable
  {
    String methodName = "parseParameters";

    try
    {
      AppsCustomVariables app =
        AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(bctx, thePage);
      AppsCustomVariable newvar = app.getNewVariable();
      String key;


      // A new variable is created only on the first call. Later calls reuse it, so fields given
      // across several events build up on the same object.
      if (newvar == null)
      {
        // The variable is seeded from the selected row's key when there is one, and otherwise
        // starts blank.
        key = getSelectedRowKey(bctx, thePage, event);
        /* initialize modifiable variable with the variable to modify */
        if (key != null)
          newvar = app.getVAR(key);
        else
          newvar = new AppsCustomVariable();
        app.setNewVariable(newvar);
      }

      /*
       * We now have a newvar to work with
       */
      String type = event.getParameter("type");
      // Type codes "1" and "2" become "A" and "D". Any other non-null value is stored unchanged.
      if (type != null && type.equalsIgnoreCase("1"))
        type = "A";
      else if (type != null && type.equalsIgnoreCase("2"))
        type = "D";

      if (type != null)
        newvar.setType(type);

      // Each field is set only when its parameter is present, so fields missing from this event
      // keep their earlier values.
      String title = event.getParameter("title");
      if (title != null)
        newvar.setTitle(title);

      String desc = event.getParameter("desc");
      if (desc != null)
        newvar.setDescription(desc);

      String oa_var = event.getParameter("oa_var");
      if (oa_var != null)
        newvar.setOA_VAR(oa_var);

      String nodename = event.getParameter("node_name");
      if (nodename != null)
        newvar.setName(nodename);

      return null;
    }
    catch (Exception e)
    {

      return createErrorPage(bctx, e.getMessage());
    }
  }

  public static EventResult doNull(BajaContext bctx, Page thePage,
                                   PageEvent event) throws Throwable
  {
    String methodName = "doNull";
    // Logs the call and does nothing else.
    Logger.println("In:" + clNm + "." + methodName, 0);
    return null;
  }

  public static EventResult doSort(BajaContext bctx, Page thePage,
                                   PageEvent event) throws Throwable
  {
    String methodName = "doSort";
    String source = null;
    source = event.getParameter("source");
    if (source.equals(UIX_TABLE))
    {
      // The event value is the column index and the state parameter is the current order.
      // reverseSortOrderB decides whether the new sort is reversed.
      int column = Integer.parseInt(event.getParameter("value"));
      boolean reverse =
        reverseSortOrderB(event.getParameter("state"));
      CstmdResultSummary entryList =
        AppsCtxtFilesHandler.getResultSummary(bctx, thePage);

      entryList.setSort(column, reverse);

      // The start index is reset to 0 so that the first page shows after a sort.
      setSessionObject(bctx, START_INDEX, String.valueOf(0));
      return new EventResult(thePage);
    }
    else
    {
      // Sort events from any other source are passed to CstmdResultConfirmationTableHandler.
      return CstmdResultConfirmationTableHandler.doSort(bctx, thePage, event);
    }
  }

  public static EventResult setShowHideDetails(BajaContext bctx,
                                               Page thePage,
                                               PageEvent event) throws
    Throwable
  {
    final String methodName = "setShowHideDetails";
    String targetnode =
      PageUtil.getDecodedPageProperty(bctx, thePage, "target");

    try
    {
      String direction = null;
      String key = null;
      String value = null;

      key = event.getParameter("source");
      if (key == null)
        return null;

      value = event.getParameter("value");

      // An explicit value parameter takes priority over a direction taken from the source name.
      if (value != null)
        direction = value;
      else
      {
        int p = key.indexOf(":detail:");
        if (p < 0)
        {
          return null;
        }
        ;

        // The direction is the text after ":detail:", which is 8 characters long. For example,
        // "resultSummary:detail:4" gives "4".
        direction = key.substring(p + 8);
        if (direction == null)
        {
          return null;
        }
        ;

        String tableName = key.substring(0, p);
      }

      CstmdResultSummary entryList =
        AppsCtxtFilesHandler.getResultSummary(bctx, thePage);

      // A non-numeric direction throws here, and the catch turns it into an error page.
      entryList.setHideShow(Integer.parseInt(direction));
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      return createErrorPage(bctx, e.getMessage());
    }


    return new EventResult(thePage);
  }

  private static DictionaryData getTableDataMap(Exception ex,
                                                DataObject currentTable,
                                                DataObject sortState,
                                                Boolean[] disclosureList,
                                                boolean needTable,
                                                String message) throws
    NullPointerException
  {
    String methodName = "getTableDataMap";

    // With an exception the map carries errNode and the exception text. Otherwise it carries
    // okNode and either the table entries or the message.
    ArrayMap dataMap = new ArrayMap(4, 4);
    if (ex != null)
    {
      dataMap.put("node", "errNode");
      dataMap.put("errMsg", ex.toString());
    }
    else
    {
      dataMap.put("node", "okNode");
      if (needTable)
      {
        dataMap.put("currentTable", currentTable);
        dataMap.put("sortState", sortState);

        // Each disclosure flag is wrapped in its own dictionary under "disclosed", and the list
        // order is kept in the data set.
        DictionaryData[] ddOut = new DictionaryData[disclosureList.length];
        for (int i = 0; i < ddOut.length; i++)
        {
          ddOut[i] = new DictionaryData();
          ddOut[i].put("disclosed", disclosureList[i]);
        }
        ;
        dataMap.put("disclosure", new ArrayDataSet(ddOut));


        dataMap.put("tableOrMsg", "table");
      }
      else
      {
        dataMap.put("tableOrMsg", "message");
        dataMap.put("message", message);

      }
    }
    return new DictionaryData(dataMap);
  }
}
