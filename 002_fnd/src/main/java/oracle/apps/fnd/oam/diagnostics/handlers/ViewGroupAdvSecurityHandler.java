/*
 * Drives a page that lists the responsibility grants for one diagnostic test group, filtered by an
 * advanced-user application chosen through a list of values. State lives in two session
 * Hashtables, display data and hidden data. initDisplayData creates both, so getDisplayData must
 * run before getHiddenData returns anything. On each render, getData copies page properties into
 * display data and loads the grant rows into hidden data. It then builds the LOV URL and the
 * table, and clears any one-time message. The event methods change the application choice and
 * reload grants, or clear the session state and navigate away.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.oam.diagnostics.keys.CommonKeys;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class ViewGroupAdvSecurityHandler extends OAMHandler {
  public static final String RCS_ID=
    "$Header: ViewGroupAdvSecurityHandler.java 120.7 2006/06/23 09:49:28 devuser3 noship $";

  private static final String CLASS_NAME =
    "oam.diagnostics.handlers.ViewGroupAdvSecurityHandler";
    
  // page constants
  public static final String UIX_PAGE_NAME = "oam/diagnostics/viewGroupAdvSecurity";
  
  public static final String PAGE_KEY = "VIEW_GROUP_ADV_SECURITY";
  
  private static final String ADV_USER_RESPONSIBILITY_TABLE = "advUserResponsibilitiesTable";
  
  // DATA
  private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
  private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";
  

  public ViewGroupAdvSecurityHandler() {
  }

  /**
   * The order of steps matters. setData fills appShortName, groupName and advUserAppShortName,
   * which getDataList reads inside loadData. loadData stores the tableData list that
   * createTableData reads.
   */
  static public DataObject getData(RenderingContext rc, String PageId, String ElementId) throws Throwable {
    
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    
    // load initial Data
    setData(bajaContext, page);
    // This reloads the grants and resets the table start to 0 on every render.
    loadData(bajaContext);

    Hashtable displayData = getDisplayData(bajaContext);
    createLovUrl(bajaContext, page);
    createTableData(bajaContext);
    DictionaryData data = new DictionaryData((Hashtable) displayData.clone());
    // Because the clone was taken first, a pending confirmation message appears in this render
    // only and is cleared for the next one.
    cleanup(bajaContext);
    
    OAMSupportUtil.savePage(rc,"oracle.apps.fnd.oam.diagnostics.handlers.ViewGroupAdvSecurityHandler.getData",data);
    return data;
  }
 
 
  /**
   * Set data when entering the page.
   */
  private static void setData (BajaContext bctx, Page page) {
    // The first call in a session also creates the hidden data table through initDisplayData.
    Hashtable displayData = getDisplayData(bctx);
    
    // Add application name and short name
    displayData.put("appName", page.getProperty("appName"));
    String appShortName = page.getProperty("appShortName");
    displayData.put("appShortName", appShortName);
    
    // Add group Name
    String groupName = page.getProperty("groupName");
    displayData.put("groupName", groupName); 
    
    // set group sensitivity
    String sensitivity = null;
    try {
      // The sensitivity code from the group lookup is turned into display text by
      // HelperUtils.getSensitivity.
      int sensitivityInt = QAManagerFacade.getGroupSensitivity(appShortName, 
                                                               groupName);
      sensitivity = HelperUtils.getSensitivity(sensitivityInt);
    }
    catch (Exception e) {
      Logger.println(e.getMessage(), 3);
    }
    displayData.put("sensitivity", sensitivity);
    
    // Advanced User account LOV
    String advUserAppShortName = 
                             (String)displayData.get("advUserAppShortName");
    // An application already chosen through the LOV is kept across renders. The page's own
    // application is used only when nothing is stored. For example, on the first visit
    // advUserAppShortName defaults to appShortName.
    if (JavaUtil.isNullOrEmpty(advUserAppShortName)) 
      advUserAppShortName = 
                             page.getProperty("appShortName");
    displayData.put("advUserAppShortName", advUserAppShortName);
    String advUserAppName = (String)displayData.get("advUserAppName");
    if (JavaUtil.isNullOrEmpty(advUserAppName))
      advUserAppName = page.getProperty("appName");
    displayData.put("advUserAppName", advUserAppName);
  }
  
  private static void loadData (BajaContext bctx) {
    Hashtable hiddenData = getHiddenData(bctx);
    // load data list
    hiddenData.put("tableData", getDataList(bctx));
    
    // default start index of table to 0
    Hashtable container = getContainer(bctx);
    // The start-index entry lives in the shared container under a key derived from the table name,
    // which is where getSTART_INDEX reads it back.
    container.put(append("START_INDEX", ADV_USER_RESPONSIBILITY_TABLE),
                  new Integer(0));
  }
  
 

  /**
   * Update Lov
   * @return EventResult
   */
  public static EventResult updateLov (BajaContext bctx, Page page, 
                                       PageEvent pe) {
    
  // The result stays null unless the event's source is advUserAppName.
  EventResult eventResult = null;
  try {
    String targetTable = pe.getParameter("source");
    Hashtable displayData = getDisplayData(bctx);
    if (targetTable.equals("advUserAppName")) {
      // The selection is read with the same SELECTED_DATA_KEY that createLovUrl stored, so the
      // chosen row matches the LOV that was opened.
      ArrayMap updateValue = AllAppsLovHandler.getSingleSelectedData(bctx, 
                                                                     page,
                                                                     (String)displayData.get(CommonKeys.SELECTED_DATA_KEY));
      displayData.put("advUserAppName", updateValue.get("appName"));
      displayData.put("advUserAppShortName", updateValue.get("appShortName"));
      eventResult = new EventResult(page);
    }
  } catch (Exception e) {
    Logger.print_stack_trace(e);
    eventResult = createErrorPage(bctx, e.getMessage());
  }
    
  return eventResult;
  }
  
  /**
   * Validate user input for Application Name LOV Window
   * @return EventResult
   */
  public static EventResult validateLov (BajaContext bctx, Page page, 
                                         PageEvent pe) {
    // The typed text is stored first and the short name is cleared. If validation finds nothing,
    // the page keeps the raw text with no short name.
    page.setProperty("inaccessible", Boolean.TRUE.toString());
    String inputValue = 
      pe.getParameter("searchText");
      
    Hashtable displayData = getDisplayData(bctx);
    displayData.put("advUserAppName", inputValue);
    displayData.put("advUserAppShortName", "");
    
    EventResult eventResult=new EventResult(page);
    
    // which event was invoked
    String targetTable = pe.getParameter("source");

   
    // validate user input for Application Name
    ArrayMap validatedValue = null;
    // Empty input skips validation, which leaves validatedValue null.
    String target = PageUtil.getDecodedPageProperty(bctx, page, "target");
    try {     
      if (!JavaUtil.isNullOrEmpty(inputValue))
        validatedValue = 
          AllAppsLovHandler.validateSingleInput(bctx, target, inputValue);
    } catch (Exception e) {
      Logger.print_stack_trace(e);
    } finally {
      // The finally block also runs after a caught exception. Any null result then sets a flag
      // named from the source, such as advUserAppNameShowWindow, to reopen the LOV window.
      if (validatedValue == null)
        eventResult.setProperty(targetTable+"ShowWindow", Boolean.TRUE);
      else {
        displayData.put("advUserAppName", validatedValue.get("appName"));
        displayData.put("advUserAppShortName", validatedValue.get("appShortName"));
      }
    }
    
    return eventResult;
  }
  
  
  public static EventResult getResponsibilities(BajaContext bctx, Page page, 
                                                PageEvent pe) throws Exception {
    EventResult eventResult = null;

    // check if authorized to Edit Group Security
    String appShortName = 
      pe.getParameter("appShortName");
    String groupName = 
      pe.getParameter("groupName");
    String errorMessage = null;
    
    // The privilege check comes before any session change. A failure throws, with no catch here,
    // carrying the localized UNAUTHORIZED_USER_ERROR text.
    if (!oracle.apps.fnd.oam.diagnostics.security.SecurityManager.hasGroupSecurityPrivilege(bctx, appShortName, groupName)) {
      errorMessage = HelperUtils.getValueFromResourceBundle(bctx, "UNAUTHORIZED_USER_ERROR");
      throw new Exception(errorMessage);
    }
    
    String advUserAppShortName = 
      pe.getParameter("advUserAppShortName");
    
    Hashtable displayData = getDisplayData(bctx);
    Hashtable hiddenData = getHiddenData(bctx);

    try {
      // An empty application short name changes nothing and returns a null result.
      if (!JavaUtil.isNullOrEmpty(advUserAppShortName)) {
        // update display data
        displayData.put("advUserAppShortName", advUserAppShortName);

        // update hidden data
        hiddenData.put("tableData", getDataList(bctx));

        // The display data is updated before getDataList runs, because getDataList reads
        // advUserAppShortName from it.
        eventResult = new EventResult(page);
      }
    } catch (Exception e) {
      Logger.print_stack_trace(e);
      eventResult = createErrorPage(bctx, e.getMessage());
    }
    return eventResult;
  }
  

  public static EventResult returnToEditGroup (BajaContext bctx, Page page, 
                                               PageEvent pe) throws Throwable {
    // reset hashtables
    reset(bctx);
    // The current page properties are passed along, so the edit-group page receives the same
    // application and group.
    Page landingPage = PageUtil.generateRedirectPage(bctx, "oam/diagnostics/editGroup", page.getProperties());

    return (new EventResult(landingPage));
  }
  
  public static EventResult goToEditGroupSecurity (BajaContext bctx, Page page, 
                                                   PageEvent pe) throws Throwable {
    Hashtable displayData = getDisplayData(bctx);

    ArrayMap props = new ArrayMap();
    // Advanced User Application Name
    page.setProperty("advUserAppShortName", 
                     (String)displayData.get("advUserAppShortName"));
    page.setProperty("advUserAppName", 
                     (String)displayData.get("advUserAppName"));


    // finally, navigate to Edit Group Security
    Page landingPage = setNavRoute(bctx, page, "EDIT_GROUP_SECURITY", 
                                   null, page.getProperties());
    return (new EventResult(landingPage));
  }
  
  public static EventResult refresh (BajaContext bctx, Page page, 
                                         PageEvent pe) throws Throwable {
    // Returning the same page leads to a new render, and getData then reloads the grants from the
    // current selection.
    return (new EventResult(page));
  }
  

  /**
   * Show confirmation
   * @param message
   */
  public static void setConfirmationMessage (BajaContext bctx, String message) {
    // The message is shown on the next render only, because getData calls cleanup after copying
    // the display data.
    Hashtable displayData = getDisplayData(bctx);
    displayData.put("type", "confirmation");
    displayData.put("message", message);
    displayData.put("hasMessage", Boolean.TRUE);
  }
  
  private static void createLovUrl (BajaContext bctx, Page page) {
    Hashtable displayData = getDisplayData(bctx);
    String selectedDataKey = 
      (String)displayData.get(CommonKeys.SELECTED_DATA_KEY);
    // The data key is created once per session and then reused. updateLov relies on this, since it
    // reads the selection under this same key.
    if (selectedDataKey == null) {
      selectedDataKey = AllAppsLovHandler.getDataKey(bctx, page);
      displayData.put(CommonKeys.SELECTED_DATA_KEY, selectedDataKey);
    }
    
    String allAppsLovUrl = 
      AllAppsLovHandler.getLovURL(bctx, page, selectedDataKey, false);
    displayData.put("allAppsLovUrl", allAppsLovUrl);
  }
  
  /**
   * Return the hidden data of the page.
   * @param bctx BajaContext
   * @return Hashtable
   */
  private static Hashtable getHiddenData (BajaContext bctx) {
    // This is null until initDisplayData has stored the table, which happens on the first
    // getDisplayData call.
    return ((Hashtable)getSessionObject(bctx, HIDDEN_DATA));
  }

  /**
   * Return the data that needs to be displayed on the page.
   * @param bctx BajaContext
   * @return Hashtable
   */
  private static Hashtable getDisplayData (BajaContext bctx) {
    Hashtable displayData = ((Hashtable)getSessionObject(bctx, DISPLAY_DATA));
    if (displayData == null)
      displayData = initDisplayData(bctx);
    return displayData;
  }
  
  /**
   * Return the data that needs to be displayed on the page.
   * @param bctx BajaContext
   * @return Hashtable
   */
  private static Hashtable initDisplayData (BajaContext bctx) {
    // The hidden table is replaced together with the display table, so the two always start empty
    // at the same time.
    initHiddenData(bctx);
    
    Hashtable hiddenData = getHiddenData(bctx);
    Hashtable displayData = new Hashtable();

    // Messages
    displayData.put("hasMessage",    Boolean.FALSE);
    displayData.put("type",    "");
    displayData.put("message", "");
    
      
    // The table is stored in the session so that later calls and events share it.
    setSessionObject(bctx, DISPLAY_DATA, displayData);
    return displayData;
  }
  
  private static void initHiddenData (BajaContext bctx) {
    Hashtable hiddenData = new Hashtable();
    setSessionObject(bctx, HIDDEN_DATA, hiddenData);
  }
  

  /**
   * Cleanup display data
   */
  private static void cleanup (BajaContext bctx) {
    // These are the same message defaults that initDisplayData sets.
    Hashtable displayData = getDisplayData(bctx);
    displayData.put("hasMessage",    Boolean.FALSE);
    displayData.put("type",    "");
    displayData.put("message", "");
  }
  
  /**
   * Update table data 
   */
  private static void createTableData(BajaContext bctx) {
    Hashtable container = getContainer(bctx);
    TableData tableData = null;

    Hashtable hiddenData = getHiddenData(bctx);
    Hashtable displayData = getDisplayData(bctx);

    List listData = (List)hiddenData.get("tableData");
    
    // listData comes from loadData or getResponsibilities, which always store a list, empty if the
    // grant lookup failed.
    int totalCount = listData.size();
    
    try {
      int startIndex = getSTART_INDEX(container, ADV_USER_RESPONSIBILITY_TABLE);

      // check if this is last row
      int newStartIndex = -1;
      int blockSize = totalCount;
      // blockSize starts at totalCount, so any start above 0 takes the rest of the list. With 5
      // rows, start 0 gives subList(0,5), and start 2 gives blockSize 3 and subList(2,5).
      if (startIndex > (totalCount - blockSize))
        blockSize = totalCount - startIndex;
        
      newStartIndex = startIndex + blockSize;
      List pagedData = listData.subList(startIndex, startIndex + blockSize);

      Iterator dataIterator = pagedData.iterator();
      ArrayMap row = null;

      ListDataObjectList dataObjList = new ListDataObjectList();

      while(dataIterator.hasNext()) {
        row = (ArrayMap)dataIterator.next();

        dataObjList.addItem(new DictionaryData(row));
      }

      tableData = (new TableData(dataObjList));
      tableData.setStart(startIndex);
      // Setting the block size and total count to the full list size puts every row in one block.
      tableData.setBlockSize(listData.size());
      tableData.setTotalCount(listData.size());


    } catch (Exception e) {
      Logger.print_stack_trace(e);
    }
    displayData.put("currentTable", tableData);
  }
  
  /**
   * reset data
   */
  private static void reset (BajaContext bctx) {
    removeSessionObject(bctx, DISPLAY_DATA);
    removeSessionObject(bctx, HIDDEN_DATA);
  }
  
  /**
   * Retrieve data for table viewer
   * @return ArrayList
   */
  private static List getDataList (BajaContext bctx) {
    // Returns an empty list when the grant lookup fails.
    List list = null;
    
    try {
      Hashtable displayData = getDisplayData(bctx);
      String appShortName = (String)displayData.get("appShortName");
      String advUserAppShortName = 
                      (String)displayData.get("advUserAppShortName");
      String groupName = (String)displayData.get("groupName");
      
      // Only column 0 of each returned row, the responsibility, is kept.
      String[][] rows = 
        QAManagerFacade.getGrantsForGroup(appShortName, groupName, 
                                          advUserAppShortName);
      list = new ArrayList();
      for (int i=0; i < rows.length; i++) {
        ArrayMap row = new ArrayMap();
        row.put("responsibility", rows[i][0]);
        // The row key is computed while the row holds only the responsibility, before rowKey is
        // added.
        String rowKey = OAMHandler.toStringForRowKey(bctx, row);
        row.put("rowKey", rowKey);
        list.add(row);
      }
      
    } catch (Exception e) {
      Logger.print_stack_trace(e);
      list = new ArrayList();
    }
    return list;
  }


}
