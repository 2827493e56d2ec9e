/*
 * Builds the data model for a paged confirmation table of context-file results and handles the
 * events raised on that table. getDataTable reads a result summary from AppsCtxtFilesHandler,
 * takes one block of rows starting at a start index kept in the session, and turns each
 * AppsCtxtFileInfo into a display row through getMappedList. getTableDataMap then wraps those rows
 * with sort and disclosure state. doGo, doSort and setShowHideDetails change the session start
 * index or the summary's sort and disclosure state, and the next getDataTable call reads that
 * state back. doEdit, doNav and parseParameters find a custom variable by the selected row key and
 * stage edits on the session's AppsCustomVariables object.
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

public class CstmdResultConfirmationTableHandler extends OAMHandler
{
  /**
   * Prefix that namespaces the session keys built below.
   */
  static String clNm = "oracle.apps.fnd.oam.handlers.adconfig.CstmdResultConfirmationTableHandler";
  
  public static final String RCS_ID = "$Header: CstmdResultConfirmationTableHandler.java 120.1 2005/06/08 01:41:16 jdoe noship $";
  private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";

  /**
   * START_INDEX is the session key that doGo and doSort write and that getDataTable reads to pick
   * the first row of the page.
   */
  private static String DIFF = clNm + ".DIFF";  private static String START_INDEX = clNm + ".START_INDEX";
  private static String FILTER_KEY = clNm + ".FILTER_KEY";
  private static String RELOAD_KEY = clNm + ".RELOAD_KEY";   private static String FILTER_NAME = clNm + ".FILTER_NAME";

  private static final String P_BOBJ = clNm + ".BOBJ";
  /**
   * Rows per page: getTableRows asks the summary for this many rows, and TableData is given the
   * same block size.
   */
  private static final int BLOCK_SIZE = 25;
  /**
   * Initial capacity of each row's ArrayMap, and the column count passed to getSortStates.
   */
  private static final int MAP_COUNT = 7;
  /**
   * Source name that doGo and doSort compare against, so they react only to events from this
   * table.
   */
  static final String UIX_TABLE = "resultConfirmation";

  private static final boolean DEBUG = false;
  /**
   * Passes these four function names to the four-argument overload for the given application and
   * page.
   */
  public static DataObject getFunctionsCustomization(RenderingContext ctx, String appName, String pageName)
  {
    String[] funcDefs =
    { "AD_CONFIG_TREE.SAVE",
      "AD_CONFIG_TABLE.SAVE",
      "AD_HISTORY.DELETE",
      "AD_HISTORY.RESTORE" };

    return getFunctionsCustomization(ctx, appName, pageName, funcDefs);
  }
  
  /**
   * Looks up the resource key in the named bundle under oracle.apps.fnd.oam.resources, for the
   * locale of the request; ResourceBundle.getString throws MissingResourceException when the key
   * is absent.
   */
  public static String getTranslatedLabel(BajaContext bajaCtx, String bundle, String resource)
  {
    Locale locale = bajaCtx.getLocaleContext().getLocale();
    return ResourceBundle.getBundle("oracle.apps.fnd.oam.resources." + bundle, locale).getString(resource);
  }

  /**
   * Same lookup, but starts from a rendering context and reaches the BajaContext through
   * BajaRenderingContext.
   */
  private static String getTranslatedLabel(RenderingContext ctx, String bundle, String resource)
  {
    return getTranslatedLabel(BajaRenderingContext.getBajaContext(ctx), bundle, resource);
  }
  
  /**
   * Any exception in the try block is logged and passed on to getTableDataMap, which then produces
   * an error node instead of a table. The method therefore still returns a model on failure and
   * does not throw.
   */
  public static DataObject getDataTable(RenderingContext ctx, String appName, String pageName)
  {
    String methodName = "getDataTable";
    Exception ne = null;
    BajaContext bajaCtx = BajaRenderingContext.getBajaContext(ctx);
    Page page = BajaRenderingContext.getPage(ctx);
    getCurrentAppsName(bajaCtx);
    DataObject sortState = null;
    TableData currentTable = null;
    CstmdResultSummary resultSummary = null;
    Boolean[] disclosure = null;

    boolean displayTable = false;
    String proceedMessage = null;
    String invalidateMessage = null;
    boolean proceed=true;

    try
    {
      // The "not changed" message is loaded before the summary; getTableDataMap shows it when the
      // table is not displayed.
      proceedMessage = getTranslatedLabel(bajaCtx, "AdConfigResourceBundle", "CONTEXT_FILES_NOT_CHANGED_1");
      // get the resultSummary object
      resultSummary = AppsCtxtFilesHandler.getResultSummary(bajaCtx, page);
      
      invalidateMessage = resultSummary.getInvalidateMessage();
      
      // A non-null invalidate message sets proceed to false and skips the table. getTableDataMap
      // then emits only that message as proceedMsg.
      if(invalidateMessage != null)
      {
        proceed = false;
      }
      else
      {
        // check to see if table needs to be displayed
        displayTable = resultSummary.getDisplayTable();
        
        if(displayTable == true)
        {
          DataObject[] dataObjects = getTableRows(resultSummary,
                                                       getSTART_INDEX(START_INDEX,
                                                       bajaCtx),
                                                       ctx);

          // TableData gets the page rows, the offset of the first row and the total size. For
          // example, start 25 with a size of 60 describes rows 26 to 50 of 60.
          int b = getSTART_INDEX(START_INDEX, bajaCtx);
          currentTable = new TableData(dataObjects,
                                       b,
                                       resultSummary.getSize());
          currentTable.setBlockSize(BLOCK_SIZE);

          // Sort column and order come from the summary, which doSort updates through setSort.
          sortState = getSortStates(resultSummary.getSortColumn(),
                                    JavaUtil.sortOrder(resultSummary.getSortOrder()),
                                    MAP_COUNT);        // max columns
    
          // figure out the disclosure status
          disclosure = resultSummary.getShowList();
        }
      }      
    } catch (Exception e)
    {
       // The exception is logged at level 3 and kept, so rendering continues with the error node.
       Logger.println(e, 3);
       ne = e;
      
    }

    DictionaryData table =
      getTableDataMap(ne,
                      currentTable,
                      sortState,
                      disclosure,
                      displayTable,
                      proceedMessage,
                      proceed,
                      invalidateMessage);

    // Saves the model under the fully qualified method name before returning it.
    OAMSupportUtil.savePage(ctx, "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.CstmdResultConfirmationTableHandler.getDataTable", table);

    return table;
  }

  /**
   * Fetches up to BLOCK_SIZE entries from the summary, starting at startIndex, and converts them
   * into display rows.
   */
  private static DataObject[] getTableRows(CstmdResultSummary resultSummary, int startIndex, RenderingContext ctx) throws Exception
  {
    BajaContext bajaCtx = BajaRenderingContext.getBajaContext(ctx);
    Page page = BajaRenderingContext.getPage(ctx);
    return getMappedList(resultSummary.getList(startIndex, BLOCK_SIZE), ctx,startIndex);
  }
  
  /**
   * Returns one DictionaryData per list element, in list order, so an empty list gives an empty
   * array. Each element is cast to AppsCtxtFileInfo, and date fields are read through the
   * BajaContext.
   */
  private static DataObject[] getMappedList(List aList, RenderingContext ctx,int startIndex) 
  {
    String methodName="getMappedList";
     
    BajaContext bajaCtx = BajaRenderingContext.getBajaContext(ctx);
    Page page = BajaRenderingContext.getPage(ctx);

    DataObject[] result = null;
    int cnt = aList.size();
    result = new DataObject[cnt];

    for (int i = 0; i < cnt; i++)
    {
      AppsCtxtFileInfo info = (AppsCtxtFileInfo)aList.get(i);
      ArrayMap map = new ArrayMap(MAP_COUNT);
      
      map.put("name", info.getName());
      map.put("version", info.getVersion());
      map.put("path", info.getPath());
      map.put("last_synchronized", info.getLastSynchronized(bajaCtx));
      map.put("last_update_date", info.getLastUpdateDate(bajaCtx));
      map.put("last_updated_by", info.getLastUpdatedByName());
      map.put("creation_date", info.getCreationDate(bajaCtx));
      map.put("created_by", info.getCreatedByName());      
      map.put("last_update_login", info.getLastUpdateLoginName());
      // A null write error message is stored as an empty string.
      map.put("errorMsg", info.getWriteErrorMsg()==null ? "" : info.getWriteErrorMsg());  
      map.put("type", info.getType());
      map.put("last_reference_date", info.getLastReferenceDate(bajaCtx));
      // The row number is absolute and 1-based. For example, i = 0 with startIndex = 25 gives
      // "26".
      map.put("row_number",String.valueOf(i+startIndex+1));
      map.put("node_name",info.getNodeName());
      // comments may be null, only put them when present
      if (info.getComments() != null)
      {
        map.put("comments", info.getComments());
      }
      String imgUrl = BajaUtil.getPathForMedia(bajaCtx, "changerequest_enabled.gif");
      map.put("edit_img", imgUrl);

      // Set synchronized image and synchronized description
      String imgDesc = "";
      // Defaults to the synchronized icon and label. They are swapped only when
      // getSynchronizedOrNot equals "no" ignoring case, so any other value shows as synchronized.
      imgUrl = BajaUtil.getPathForMedia(bajaCtx, "okind_status.gif");
      String nSImgUrl = BajaUtil.getPathForMedia(bajaCtx, "criticalind_status.gif");
      imgDesc    = getTranslatedLabel(bajaCtx, "AdConfigResourceBundle", "SYNCHRONIZED");
      
      if (info.getSynchronizedOrNot().equalsIgnoreCase("no"))
      {
        imgUrl = nSImgUrl;
        imgDesc    = getTranslatedLabel(bajaCtx, "AdConfigResourceBundle", "NOT_SYNCHRONIZED");
      }
      
      map.put("synchronized_desc", imgDesc);
      map.put("synchronized_img", imgUrl);
      
      // status and serial number attributes
      map.put("serial_number", String.valueOf(info.getSerialNumber()));
      // Status codes P, S and F map to translated write messages, ignoring case. A null status or
      // any other code leaves the status empty.
      String status = info.getStatus();
      String statusAsMsg = "";
      if (status != null)
      {
        if (status.equalsIgnoreCase("P"))
        {
          statusAsMsg   = getTranslatedLabel(bajaCtx, "AdConfigResourceBundle", "WRITE_IN_PROGRESS");
        }
        else if (status.equalsIgnoreCase("S"))
        {
          statusAsMsg   = getTranslatedLabel(bajaCtx, "AdConfigResourceBundle", "WRITE_SUCCEEDED");
        }
        else if (status.equalsIgnoreCase("F"))
        {
          statusAsMsg   = getTranslatedLabel(bajaCtx, "AdConfigResourceBundle", "WRITE_FAILED");       
        }
      }
      
      map.put("status", statusAsMsg);  
      result[i] = new DictionaryData(map);
    }
    return result;
  }

  /**
   * Makes two passes over the parameter names. The first takes the value of the last parameter
   * whose name contains "selected" as a row number. The second returns the value of the parameter
   * named for that row. For example, selected = "3" matches "t:row:3:key". The method returns null
   * when no name contains "selected" or no row name matches. A non-numeric selection throws
   * NumberFormatException.
   */
  private static String getSelectedRowKey(BajaContext bajaCtx, Page page, PageEvent evt) throws Exception
  {
     
    String key = null;
    int x = -1;
    String selected = null;
    Enumeration e = evt.getParameterNames();
    String pStr = null;
        
    while (e.hasMoreElements()) 
    {
      pStr = (String)e.nextElement();
      
      if (pStr.indexOf("selected") >= 0) 
      {
        selected = evt.getParameter(pStr);
      }
    }
    
    if (selected != null)
    {
      int selNum = Integer.parseInt(selected);
      Enumeration e1 = evt.getParameterNames();
      
      // Names are matched by substring, and the last match in enumeration order wins. The match
      // must not be followed by another digit, so "row:10" does not match "row:1".
      String rowTag = "row:" + selNum;
      while (e1.hasMoreElements()) 
      {
        pStr = (String)e1.nextElement();
        int at = pStr.indexOf(rowTag);
        int end = at + rowTag.length();
        
        if (at >= 0 && (end == pStr.length() || !Character.isDigit(pStr.charAt(end))))
        {
          key = evt.getParameter(pStr);
        }
      }
    }
    
    return key;
  }

  /**
   * For events from this table, stores the requested start index, as a string, in the session. A
   * null result lets the page render again with that offset.
   */
  static EventResult doGo(BajaContext bajaCtx, Page page, PageEvent evt)
  {
    String methodName="doGo";
    
    String value = null;
    
    if (evt.getParameter("source").equals(UIX_TABLE))
    {
      value = evt.getParameter("value");
      setSessionObject(bajaCtx, START_INDEX, value);
    }
    
    return null;
  }

  /**
   * Stages the selected variable as the new variable, records the action and a return URL, and
   * redirects to oam/adconfig/editTier with the page's target. When no row is selected, any
   * variable staged earlier stays in place. Failures become an error page carrying the exception
   * message.
   */
  public static EventResult doEdit(BajaContext bajaCtx, Page page, PageEvent evt) throws Throwable
  {
    String methodName="doEdit";
    
    
    Page fwdPg;
    
    try
    {
      String key = getSelectedRowKey(bajaCtx, page, evt);
      AppsCustomVariables aVars = AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(bajaCtx, page);
      
      if (key != null)
      {
        AppsCustomVariable aVar = aVars.getVAR(key);
        aVars.setNewVariable(aVar);
        
      }
      aVars.setAction("Modify variable ");
      String target = PageUtil.getDecodedPageProperty(bajaCtx, page, "target");
      Hashtable ht = new Hashtable();
      ht.put("target", target);
      // The current page's destination is stored so the edit page can come back here.
      aVars.setReturnURL(PageUtil.getDestination(bajaCtx, page));
      String fullDestUrl = PageUtil.generatePageURL(bajaCtx,"oam/adconfig/editTier",ht);
      fwdPg = RedirectUtils.getRedirectPage(fullDestUrl);
      
     }
    catch(Exception e)
    {
      return createErrorPage(bajaCtx, e.getMessage());
    }
    
    return new EventResult(fwdPg);
    
  }
  
  /**
   * First copies any submitted form fields into the staged variable through parseParameters. Then,
   * for "nav" events that carry a value, records that value as the current step.
   */
  public static EventResult doNav(BajaContext bajaCtx, Page page, PageEvent evt) throws Throwable
  {
    parseParameters(bajaCtx,page, evt);
     
    String source = evt.getParameter("source");
    
    String value = evt.getParameter("value");
    String target = PageUtil.getDecodedPageProperty(bajaCtx, page, "target");
    Hashtable ht = new Hashtable();
    ht.put("target", target);
    AppsCustomVariables aVars = AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(bajaCtx, page);
    
    if ((source != null) && (source.equals("nav"))&&(value!=null))
    {
      if (aVars != null)
      {
        Logger.println("I am here to value=" + value, 0);
        aVars.setCurrentStep(value);

        // Steps 2 and 3 only add log lines; the step itself was already stored above.
        if (value.equals("2"))
        {
          Logger.println("I am here to collect parameters!!!!", 0);
        }
        if (value.equals("3"))
        {
          Logger.println("I am here to submit parameters!!!!", 0);
        }
      }
    }
    
    return null;
  }

  /**
   * Gets parameters that user entered on a page describing a customized variable
   * and saves them in an AppsCustomVariable object.
   * @param bajaCtx
   * @param page
   * @param evt
   * @return
   */

  private static EventResult parseParameters(BajaContext bajaCtx, Page page, PageEvent evt) throws Throwable
  {
    String methodName="parseParameters";
    
    
    try
    {
      // A variable is chosen only when none is staged yet, so repeated calls keep editing the same
      // object.
      AppsCustomVariables aVars = AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(bajaCtx, page);
      
      AppsCustomVariable aVar = aVars.getNewVariable();
      String key;
      
      // check to see if we are creating a new one or modifying an existing one
      // if we are modifying an existing variable, the key parameter would be specified
      if (aVar == null)
      {
        // A selected row means an existing variable is edited; with no selection, a new empty
        // variable is created.
        key = getSelectedRowKey(bajaCtx, page, evt);
        
        if (key != null)
        {
          // modifying existing variable
          aVar = aVars.getVAR(key);
        }  
        else
        {
          // creating a new variable
          aVar = new AppsCustomVariable();
        }
      
        // Staging the variable in the session lets later calls and the edit page work on it.
        aVars.setNewVariable(aVar);
      }

      String type = evt.getParameter("type");
      // map the numeric type code to its letter form
      if ((type!=null)&&(type.equalsIgnoreCase("1")))
      {
        type="A";
      }
      else if ((type!=null)&&(type.equalsIgnoreCase("2")))
      {
        type="D";
      }
      
      // Each field is set only when its parameter is present, so a partial form leaves earlier
      // values intact. Type values other than "1" and "2" are stored as given.
      if(type != null)
      {
        aVar.setType(type);
      }
      
      String title = evt.getParameter("title");
      
      if(title != null)
      {
        aVar.setTitle(title);
      }
      
      String desc= evt.getParameter("desc");
      
      if(desc != null)
      {
        aVar.setDescription(desc);
      }
      
      String oa_var = evt.getParameter("oa_var");
      
      if(oa_var != null)
      {
        aVar.setOA_VAR(oa_var);
      }
      String nodeName = evt.getParameter("node_name");
      
      if(nodeName != null)
      {
        aVar.setName(nodeName);
      }
      
    
    }
    catch(Exception e)
    {
      // Any failure, such as no AppsCustomVariables in the session, becomes an error page result.
      return createErrorPage(bajaCtx, e.getMessage());
    }
    
    return null;
    
  }
  
  /**
   * Logs entry and returns null, so the page renders again with no change.
   */
  public static EventResult doNull(BajaContext bajaCtx, Page page, PageEvent evt) throws Throwable
  {
    Logger.println("In:"+clNm+"."+"doNull", 0);
    return null;
  }    
  
  /*****************************************************
   * doSort sorts the result table by the selected     *
   * column and resets paging to the first row.        *
   ****************************************************/

  public static EventResult doSort(BajaContext bajaCtx, Page page, PageEvent evt) throws Throwable
  {
    String methodName = "doSort";
    if (evt.getParameter("source").equals(UIX_TABLE))
    {
      // The value is the column index, and the state is the column's current sort state, which
      // reverseSortOrderB turns into the flip flag.
      int x = Integer.parseInt(evt.getParameter("value"));
      boolean flip = reverseSortOrderB(evt.getParameter("state"));
      
      CstmdResultSummary mgr = AppsCtxtFilesHandler.getResultSummary(bajaCtx, page);
      
      // The start index is reset to 0 right after sorting, so the sorted view opens on its first
      // page.
      mgr.setSort(x, flip);
      
      /** Reset Start to 0 **/
      setSessionObject(bajaCtx, START_INDEX, String.valueOf(0));
    }
    
    // Returns the same page so it renders again in the new order.
    return new EventResult(page);
  }

  /*****************************************************
   * setShowHideDetails toggles the disclosure of the  *
   * row whose index comes with the event.             *
   ****************************************************/
  public static EventResult setShowHideDetails(BajaContext bajaCtx, Page page, PageEvent evt)
    throws Throwable
  {
    String target = PageUtil.getDecodedPageProperty(bajaCtx, page, "target");
    String source;
    String value;
    
    try
    {
      
      source = evt.getParameter("source");
      if (source == null)
      {
        return null;
      }
    
      value  = evt.getParameter("value");
      if (value == null) 
      {
        // When no value is sent, the row index is taken from the source after ":detail:". For
        // example, "resultCofirmationTable0:detail:4" gives sep = 23 and substring(31) = "4".
        int sep = source.indexOf(":detail:"); // source attr might comes like: resultCofirmationTable0:detail:4 
        if (sep < 0)
        {
          return null;
        }
        
        value  = source.substring(sep + 8); // get index number
        if (value == null) 
        {
          return null;
        }
        
        String sRegionId = source.substring(0, sep); // resultCofirmationTable0 
      }
      
      CstmdResultSummary mgr = AppsCtxtFilesHandler.getResultSummary(bajaCtx,
                                                                     page);
      
      // Toggles the disclosure of that row in the summary. A non-numeric index throws
      // NumberFormatException, which is caught below.
      mgr.setHideShow(Integer.parseInt(value));
    }
    catch (Exception e)
    {
       Logger.println(e, 3);
      // Failures are logged at level 3 and returned as an error page.
      return createErrorPage(bajaCtx, e.getMessage());
    }
    
    return new EventResult(page);
  }

  /**
   * Builds the model the page binds to. "node" selects errNode or okNode. On the ok branch, either
   * the table with its sort and disclosure state, a message, or the invalidate message is added.
   */
  private static DictionaryData getTableDataMap(
    Exception e,
    DataObject currentTable,
    DataObject sortState,
    Boolean[] showList,
    boolean displayTable,
    String proceedMessage,
    boolean proceed,
    String invalidateMessage
    ) throws NullPointerException
  {     
    String methodName="getTableDataMap";

    DictionaryData result = null;
    ArrayDataSet disclosure;
    ArrayMap map = new ArrayMap(4,4);
    
    if(e!=null)
    {
      map.put("node", "errNode");
      map.put("errMsg",e.toString());
    }
    else
    {    
      map.put("node", "okNode");
      
      if(proceed)
      {
        if(displayTable)
        {
          map.put("currentTable", currentTable);
          map.put("sortState", sortState);
  
          // A null showList gives an empty disclosure data set. Each "disclosed" flag lines up by
          // index with the shown rows.
          int size = (showList!=null) ? showList.length:0;
          DictionaryData[] rows = new DictionaryData[size];
  
          for (int i=0; i< rows.length; i++)
          {
             rows[i] = new DictionaryData();
             rows[i].put("disclosed", showList[i]);
          }
  
          disclosure = new ArrayDataSet(rows);
  
          map.put("disclosure", disclosure);
          map.put("tableOrMsg", "table");
        }
        else
        {
          map.put("tableOrMsg", "message");
          map.put("message", proceedMessage);
        }
      }
      else
      {
        map.put("proceedMsg", invalidateMessage);
      }
      
      // Proceed is stored as the string "true" or "false" on every ok branch.
      map.put("proceed", (proceed + ""));
      
      // The model's contents are logged at level 0.
      Logger.println("NODE_KEY:okNode", 0);
      Logger.println("CURRENT_TABLE:" + currentTable, 0);
      Logger.println("SORT_STATE:" + sortState, 0);
      Logger.println("proceed:"+proceed,0);
      Logger.println("proceedMsg:"+proceedMessage,0);
      Logger.println("displayTable:"+displayTable,0);  
    }
    
    result = new DictionaryData(map);

    return result;
  }

}
