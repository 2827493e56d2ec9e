/*
 * Backs a page where the user picks an application, names a new diagnostic group and chooses where
 * it goes in that application's group order. State lives in two session hashtables: display data
 * (values the page renders, message flags, navigation links, LOV key) and hidden data (the
 * application's group list and the editable table rows). On each render getData runs setData,
 * createLovUrl and createTableData, then returns a copy of the display data and clears its message
 * flags. Event handlers change those tables and return the same page or a redirect. apply creates
 * the group, inserts its name into the group list at the chosen sequence, saves that order, and
 * resets both tables before redirecting to the view-groups page.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Group;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.keys.CommonKeys;
import oracle.apps.fnd.oam.diagnostics.to.GroupInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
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
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/**
* This class handles Create Group functionality for this framework.
*/
public class CreateGroupHandler extends OAMHandler 
{
  public static final String RCS_ID = "$Header: CreateGroupHandler.java 120.15 2011/02/08 12:39:32 devuser ship $";

   private static final String CLASS_NAME = "oam.diagnostics.handlers.CreateGroupHandler";
   /**
    * Session key for the hidden-data hashtable (group list and table rows); it is built from
    * CLASS_NAME so it differs from keys built on another prefix.
    */
   private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
   private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";
   /**
    * Used both as the container key suffix for the table's start index and as the prefix of
    * request parameters such as "createGroupTable:length" and "createGroupTable:groupName:<row>".
    */
   private static final String TABLE_NAME = "createGroupTable";
   private static final String UIX_PAGE_NAME = "oam/diagnostics/createGroup";
   private static final String ORDER_DATA = "orderData";
   private static final String TABLE_GROUP_DATA = "tableGroupData";
   /**
    * Row key holding the row's 1-based position; deleteSelectedRow renumbers it after removals.
    */
   private static final String ORDER = "order";
   /**
    * Row key holding the selected option index in the row's group choice list, where 0 is the
    * leading "NONE" entry and group k of the array is option k+1.
    */
   private static final String GROUP_CHOICE_INDEX = "tableGroupChoice";  
   private static final String ADD_PREREQ_ERR = "ADD_PREREQ_ERR";
   private static final String REMOVE_PREREQ_ERR = "REMOVE_PREREQ_ERR";
   private static final String CREATE_GROUP_ERROR = "CREATE_GROUP_ERROR";
   private static final String CREATE_GROUP_SUCCESS = "CREATE_GROUP_SUCCESS";
   public static final String PAGE_KEY = "CREATE_GROUP";
  private static final String GROUP_EXISTS_ERROR  = "GROUP_EXISTS_ERROR";

   /**
    * Display-data key under which the LOV data key is cached, so createLovUrl creates it only once
    * per display-data table.
    */
   private static String SELECTED_DATA_KEY = "SelectedDataKey";
   private static final String NULL_NAME_ERR = "NULL_NAME_ERR";

    /**
    * Returns the data used to render the page.
    */
    public static DataObject getData
  (
    RenderingContext ctx,
    String dataKey,
    String fragmentName
  ) throws Throwable
    {
  String errMessage;
    BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
    Page page = BajaRenderingContext.getPage(ctx);
   
    // Failures from the three loaders become a page error message instead of propagating, so the
    // page still renders.
    try
    {   
      setData(bctx,page);
      createLovUrl(bctx,page);
      createTableData(ctx);
    }catch(DiagnosticsException e)
    {
        errMessage = "";
    
        // At log level 0 the full stack trace becomes the visible message; otherwise the
        // exception's localized text is shown.
        if (Logger.getPolicy().getCurrentLogLevel() == 0) {
          StringWriter sw = new StringWriter();
          e.printStackTrace(new PrintWriter(sw));
          errMessage =  sw.toString();
        } else {
          errMessage = e.getLocalizedMessage(bctx);
        }    
        setMessage(bctx, errMessage, "error");
    }
    catch(Exception e)
    {
        errMessage = "";
      
        if (Logger.getPolicy().getCurrentLogLevel() == 0) {
          StringWriter sw = new StringWriter();
          e.printStackTrace(new PrintWriter(sw));
          errMessage =  sw.toString();
        } else {
          // Unexpected exceptions show a generic resource-bundle message, and the stack trace is
          // logged only in this branch.
          errMessage = HelperUtils.getValueFromResourceBundle(bctx, "UNEXPECTED_ERROR_MESSAGE");
      Logger.print_stack_trace(e);
    }
       setMessage(bctx, errMessage, "error");
    }    

    Hashtable displayData = getDisplayData(bctx);   
    // A clone is returned because cleanup then overwrites the message fields in the session table;
    // the copy keeps the message for this render, so a message is shown once and is gone on the
    // next render.
    DictionaryData returnData = new DictionaryData((Hashtable)displayData.clone());
    cleanup(bctx);
    return returnData;
    }

    /**
    * Data to render the page
    *
    * @param ctx The Rendering context
    * @param currentPage The page for which the handler is called for
    */
    private static void setData
  (
    BajaContext ctx,
    Page currentPage
  ) throws DiagnosticsException,
      SQLException
    {

  // getDisplayData creates both session tables on first use, so the hidden data is also present
  // after this call.
  Hashtable displayData = getDisplayData(ctx);
  Hashtable hiddenData = getHiddenData(ctx);
        
  String appShortName = null;
        ArrayList groups = null;
  try 
  {
    appShortName = (String)displayData.get("appShortName");
    String appName = (String)displayData.get("appName");
   
    // The application comes first from display data (set by the LOV events), then from page
    // properties (which are copied into display data), and otherwise the group list is empty.
    if(!JavaUtil.isNullOrEmpty(appShortName) && !JavaUtil.isNullOrEmpty(appName)) 
    {
      Application app= new Application(new AppsContext(getAppsDatabaseConnection(ctx)), appShortName,true);
      groups =  app.getAllGroups();
    } else {
      String val = currentPage.getProperty("appShortName");
      String name = currentPage.getProperty("appName");
      if((!JavaUtil.isNullOrEmpty(val)) && (!JavaUtil.isNullOrEmpty(name))) {
        displayData.put("appName", name);
        displayData.put("appShortName", val);
        Application app= new Application(new AppsContext(getAppsDatabaseConnection(ctx)), val,true);
        groups =  app.getAllGroups();
      } else {
        groups = new ArrayList();
      }
   }

   // The group list stored here is what addNewRow and deleteSelectedRow turn into choice arrays
   // and what apply inserts the new name into.
   hiddenData.put("groupList",groups);
   int s = groups.size();
   // There are s+1 positions because the new group can go before any existing group or after the
   // last; with 3 groups the options are 1..4 with values 0..3, and the default sequence "3" means
   // after the last group.
   DataObjectList queryChoice = makeOrderChoice(String.valueOf(s+1));
   displayData.put("orderData", queryChoice);
   displayData.put("sequence", String.valueOf(s));
  } catch(Exception e) {
  Logger.println(e.getMessage(), 3);
  }
  
    }

    /**
     * Resets the start index of the table.
     */
    private static void loadData
  (
   BajaContext ctx
  )
    {
    
       Hashtable hiddenData = getHiddenData(ctx);
       List tableData = (List)hiddenData.get("tableData");
      
       if(tableData == null)
       {
          tableData = new ArrayList();
       }
      
       Hashtable container = getContainer(ctx);
       // Setting the start index to 0 makes the next createTableData show the first page of rows.
       container.put(append("START_INDEX", TABLE_NAME), new Integer(0));
    }

    private static Hashtable initDisplayData
  (
   BajaContext ctx
  )
    {
    
      // A fresh hidden-data table is stored alongside, so both session tables exist together after
      // the first display-data access.
      initHiddenData(ctx);
      getHiddenData(ctx);
    
      Hashtable result = new Hashtable();
      result.put("hasMessage", Boolean.FALSE);
      result.put("type", "");
      result.put("message", ""); 
      result.put("groupName", "");
      result.put("choice", "2");

      // Cross page navigation
      String selectTestPageURL = PageUtil.generatePageURL(ctx, "oam/diagnostics/selectTest", null);
      String viewReportsUrl = PageUtil.generatePageURL(ctx, "oam/diagnostics/viewReports", null);
      String configurationUrl = PageUtil.generatePageURL(ctx, "oam/diagnostics/viewRegisteredApps", null);

      result.put("selectLink", selectTestPageURL);
      result.put("viewLink", viewReportsUrl);
      result.put("configurationLink", configurationUrl);

      // Stored in the session so later requests read and change this same instance in place.
      setSessionObject(ctx, DISPLAY_DATA, result);
    
      return result;
    }

    /**
    * Initializes the hidden data
    *
    * @param ctx BaJaContext
    */
    private static void initHiddenData
  (
    BajaContext ctx
  )
    {
      setSessionObject(ctx, HIDDEN_DATA, new Hashtable());
    }

    /**
     * Gets the hidden data
     *
     * @param ctx
     */
    private static Hashtable getHiddenData
  (
    BajaContext ctx
  )
    {
      // Returns null until initHiddenData has stored a table; getDisplayData triggers that when
      // display data is missing.
      return (Hashtable)getSessionObject(ctx, HIDDEN_DATA);
    }

    /**
     * Gets the display data
     *
     * @param ctx baja context object
     */

    private static Hashtable getDisplayData
  (
    BajaContext ctx
  )
    {
      // Lazily creates the display data (and with it a new hidden-data table) when none is in the
      // session, for example after reset.
      Hashtable displayData = (Hashtable)getSessionObject(ctx, DISPLAY_DATA);
      if (displayData == null)
      {
         displayData = initDisplayData(ctx);
      }
      return displayData;
    }

    private static DataObjectList makeGroupChoice
  (
    String[] groups
  )
    {
  // The list starts with a "NONE" option followed by each group in array order, which is why row
  // choice indexes are the group's array index plus one.
  int n = groups.length;
  ListDataObjectList listObj = new ListDataObjectList();
  
         ArrayMap am0 = new ArrayMap();
         am0.put("text", "NONE");
         am0.put("value", "NONE");
         listObj.addItem(new DictionaryData(am0));

  for(int i=0; i<n; i++) {
    ArrayMap am = new ArrayMap();
    am.put("text", groups[i]);
    am.put("value", groups[i]);
    listObj.addItem(new DictionaryData(am));
  }

  return listObj;
    }

    private static DataObjectList makeOrderChoice
  (
    String s
  )
    {
  ListDataObjectList list = new ListDataObjectList();
  // Option text is 1-based and value 0-based; "3" gives (1,0), (2,1), (3,2), and the chosen value
  // is what apply uses as the insertion index.
  int n = Integer.parseInt(s);
  for(int i=0; i<n; i++) {
    ArrayMap am = new ArrayMap();
    am.put("text", String.valueOf(i+1));
    am.put("value", String.valueOf(i));
    list.addItem(new DictionaryData(am));
  }

  return list;
    }
   /**
    * Create the table data
    * @param ctx the rendering context object
    */
   private static void createTableData
  (
    RenderingContext ctx
  )
    {
       BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
       Hashtable container = getContainer(bctx);
       TableData retData = null;
       Hashtable hiddenData = getHiddenData(bctx);
       Hashtable displayData = getDisplayData(bctx);  
       List tableData = (List)hiddenData.get("tableData");
       if(tableData == null) {
      tableData = new ArrayList();
    }
      
       try{
          // Shows a window of at most 10 rows starting at the stored start index.
          int start_index = getSTART_INDEX(container, TABLE_NAME);
          int pageNum = 10;
      
    // Shortens the last page; with 23 rows and start 20, 20 > 13 so pageNum becomes 3 and rows
    // 20..22 are shown, while with 5 rows and start 0 the test 0 > -5 also shrinks pageNum to 5.
    if(start_index > tableData.size()-pageNum) {
      pageNum =tableData.size()-start_index; 
    }
          int end_index = start_index+pageNum;
          // subList throws when the start index lies past the end; the catch below logs it and
          // currentTable is then stored as null.
          List pageCol  = tableData.subList(start_index, start_index+pageNum);
                
          Iterator iterator = pageCol.iterator(); 
      
          ListDataObjectList listData = new ListDataObjectList();
          while(iterator.hasNext())
          {
            DictionaryData dd = new DictionaryData( (ArrayMap)iterator.next());
            listData.addItem(dd);
          }
          retData = new TableData(listData);
          retData.setStart(start_index);
          retData.setBlockSize(tableData.size());
          retData.setTotalCount(tableData.size());
       }catch(Exception e){ 
        
		Logger.print_stack_trace(e);
         Logger.println(e.getMessage(), 3);
       }
           
       // Stored even when building failed, in which case the page receives null for the table.
       displayData.put("currentTable", retData);
    }

    /**
     * When any error: cleanup the remaining errors, warnings....
     *
     * @param ctx the baja context object
     */
    public static void cleanup
  (
    BajaContext ctx
  )
    {

        // getData calls this after copying the display data, so a message survives exactly one
        // render.
        Hashtable displayData = getDisplayData(ctx);
        displayData.put("hasMessage", Boolean.FALSE);
        displayData.put("type", "");
        displayData.put("message", ""); 
    }


    /**
     * Sets the error message string which is to be displayed on the screen
     *
     * @param ctx the bajacontext object
     * @param message the error message
     * @param msgLevel the error level
     */
    public static void setMessage
  (
    BajaContext ctx,
    String message, 
    String msgLevel
  )
    {

        // Overwrites any earlier message, so only the last one set before the render is shown.
        Hashtable displayData = getDisplayData(ctx);
        displayData.put("hasMessage", Boolean.TRUE);
        displayData.put("type", msgLevel);
        displayData.put("message", message); 
    }

    /**
     * Reset everything
     *
     * @param ctx the baja context object
     */
    public static void reset
  (
    BajaContext ctx
  )
    {
      // With both tables removed, the next getDisplayData starts over with default values and an
      // empty hidden table.
      removeSessionObject(ctx, DISPLAY_DATA);
      removeSessionObject(ctx, HIDDEN_DATA);
    }

/* Event handling Methods*/
/****************************************************************
* Event Handler methods
****************************************************************/
    
  /**
     * Adds a blank row to the table 
      *
     */
    public static EventResult addNewRow
  (
    BajaContext ctx,
    Page currentPage,
    PageEvent event
  ) throws Throwable
    {
     // Number of rows the client submitted; a missing parameter counts as zero rows.
     String length = event.getParameter(TABLE_NAME+":length");
   if(length == null) length = "0";

   int count = Integer.parseInt(length);

   Hashtable hd = getHiddenData(ctx);   
   Hashtable dd = getDisplayData(ctx);
   String appName = (String)dd.get("appName");
      
   String groups[] = HelperUtils.makeArrayFromArrayList((ArrayList)hd.get("groupList"));
   ArrayList list = (ArrayList)hd.get("tableData");
   String groupName = "";
   ArrayMap map = new ArrayMap( );
   if(list == null) {
     list = new ArrayList();
   }

   // Copies each submitted row's group selection back into the stored row so choices survive the
   // re-render; list.get(i) needs at least count stored rows.
   for(int i=0; i<count; i++) {
     groupName = event.getParameter(TABLE_NAME+":groupName:"+i);
     map = (ArrayMap)list.get(i);

     int idx = HelperUtils.getIndexOfString(groups, groupName);  
     map.put(GROUP_CHOICE_INDEX, String.valueOf(idx+1));
   }

   // Rows are capped at the number of existing groups; with 3 groups and 3 rows no row is added
   // and ADD_PREREQ_ERR is shown with the application name and the group count.
   if(count < groups.length) 
   {
     map = new ArrayMap();
     DataObjectList tableGroup = (DataObjectList)hd.get(TABLE_GROUP_DATA);
     if(tableGroup == null) {
       tableGroup = makeGroupChoice(groups);
     } 
     map.put(TABLE_GROUP_DATA,tableGroup);
     // The new row starts on "NONE" and takes position count+1, so rows are numbered 1..n in the
     // order they were added.
     map.put(GROUP_CHOICE_INDEX, "0");
     map.put(ORDER,String.valueOf(count+1));
     map.put("rowKey", toStringForRowKey(ctx, map));
     list.add(map);
   }else{
      String args[] = { appName, String.valueOf(groups.length), String.valueOf(groups.length) };
    
      String errMsg = HelperUtils.getValueFromResourceBundle(ctx, ADD_PREREQ_ERR, args);
      setMessage(ctx,errMsg, "error" ); 
   }

   hd.put("tableData", list);
   // The header fields typed before the event are saved into display data so they are shown again
   // after the re-render.
   String choice = HelperUtils.getSensitivityForDisplay(event.getParameter("sensitivity"));
   dd.put("choice", choice);
   dd.put("groupName", event.getParameter("groupName"));
   dd.put("sequence", event.getParameter("sequence"));

   return new EventResult(currentPage);
    }

  
    

  /**
     * Cancel 
     * 
     * @param ctx the BajaContext object
     * @param currentPage the page object
     * @param event the event object
     * @return EventResult the event result object
     */
    public static EventResult cancel
  (
    BajaContext ctx,
    Page currentPage,
    PageEvent event
  ) throws Throwable
    {
      // Session state is discarded before redirecting, so returning to this page starts fresh.
      reset(ctx);
      String pageName = "oam/diagnostics/viewGroups"; 
      Page page = PageUtil.generateRedirectPage(ctx, pageName, currentPage.getProperties());
      return new EventResult(page);
    }

 /**
   * Deleting the selected row from the current page
   *
   * @param ctx the BajaContext object
   * @param currentPage the page object
     * @param event the event object
   * @return EventResult  The event result object
   */
    public static EventResult deleteSelectedRow
  (
    BajaContext ctx,
    Page currentPage,
    PageEvent event
  ) throws Throwable
    {
  String length = event.getParameter(TABLE_NAME+":length");
  Hashtable hd = getHiddenData(ctx);
  Hashtable dd = getDisplayData(ctx); 
  String appName = (String)dd.get("appName");
     
  String groups[] = HelperUtils.makeArrayFromArrayList((ArrayList)hd.get("groupList"));
  // Header fields are saved before the selection check so they persist even when nothing was
  // selected.
  String choice = HelperUtils.getSensitivityForDisplay(event.getParameter("sensitivity"));
  dd.put("choice", choice);
  dd.put("groupName", event.getParameter("groupName"));
  dd.put("sequence", event.getParameter("sequence"));

  int count = Integer.parseInt(length);
  ArrayList setList = OAMHandler.getSelectedRowsIndexs(ctx, event, TABLE_NAME);

  String groupName = "";
  ArrayMap map = null;
  // With no selected rows, an informational message is shown and the table stays unchanged.
  if(setList == null || setList.size() == 0) {
    String msg = HelperUtils.getValueFromResourceBundle(ctx, REMOVE_PREREQ_ERR, null);
    setMessage(ctx, msg, "information");
    return new EventResult(currentPage);
  }

  int index = 0;
  int num = 0;
  ArrayList list = (ArrayList)hd.get("tableData");
  // index counts positions in the original list, matching both the selected indexes (compared as
  // strings) and the row numbers in request parameter names.
  Iterator it = list.iterator();
  groupName = "";
  while(it.hasNext()) {
    map = (ArrayMap)it.next();
    if(setList.contains(String.valueOf(index))) {
      it.remove();
      num++;
    }else {
      groupName = event.getParameter(TABLE_NAME+":groupName:"+String.valueOf(index));
      // Each kept row's order drops by the number of rows removed before it; orders 1,2,3,4 with
      // index 1 deleted become 1,2,3 for the former rows 1, 3 and 4.
      int i = Integer.parseInt((String)map.get(ORDER)) - num;

      map.put(ORDER, String.valueOf(i));
      // The submitted group name is mapped back to a choice index, offset by one for the "NONE"
      // option.
      i = HelperUtils.getIndexOfString(groups, groupName);
      map.put(GROUP_CHOICE_INDEX, String.valueOf(i+1));
    }

    index++;
   
  }
    return new EventResult(currentPage);
    }


    /**
     * Apply event handler 
   *
   * @param ctx the BajaContext object
   * @param currentPage the page object
     * @param event the event object
   * @return EventResult  The event result object
     */
  public static EventResult apply 
  (
    BajaContext ctx, 
    Page currentPage, 
    PageEvent event
  ) throws Throwable
  {

    EventResult ret = null;
    String successKey = CREATE_GROUP_SUCCESS;
    String[] args = new String[1];
    Page page = null;
    try
    {
      Hashtable hiddenData = getHiddenData(ctx);
      Hashtable displayData = getDisplayData(ctx);
      String appShortName = (String)displayData.get("appShortName");
      String groupName = event.getParameter("groupName").trim();
    
      // Authorization is checked before any validation or write; a refusal becomes a
      // DiagnosticsException and is shown on this same page.
      if(! oracle.apps.fnd.oam.diagnostics.security.SecurityManager.isConfigAllowed(new AppsContext(getAppsDatabaseConnection(ctx)), appShortName))
      {
        String unAuthMsg  = HelperUtils.getValueFromResourceBundle(ctx, "UNAUTHORIZED_USER_ERROR");
        throw new DiagnosticsException("UNAUTHORIZED_USER_ERROR", unAuthMsg);  
      }

      // A name that is empty after trimming is rejected before anything is created.
      if(JavaUtil.isNullOrEmpty(groupName)) {
         String msg = HelperUtils.getValueFromResourceBundle(ctx, CREATE_GROUP_ERROR, args);
         throw new DiagnosticsException(NULL_NAME_ERR, msg);
      }
      GroupInfo groupInfo = new GroupInfo(appShortName, groupName);
      Group.createGroup(groupInfo);
      //deal with the sort issue
      String s = event.getParameter("sequence");
      displayData.put("sequence", s);
      //if s = 0, appended to head; if s=size, appended to tail
      int sequence = Integer.parseInt(s);
      ArrayList grouplist = (ArrayList)hiddenData.get("groupList");
      grouplist.add(sequence, groupName);
      // The whole ordered name list is saved, so every existing group's position is rewritten
      // along with the new one.
      Group.updateGroupSequence(appShortName, HelperUtils.makeArrayFromArrayList(grouplist));
          
      args[0] = groupName;

      ViewGroupsHandler.removeSearchCriteria(ctx);
      // The confirmation is handed to the view-groups handler because its page is the redirect
      // target.
      ViewGroupsHandler.setMessage(ctx, HelperUtils.getValueFromResourceBundle(ctx, successKey, args), "confirmation") ;
     
     
      // The application names go into the page properties before the redirect is built, because
      // reset below discards the display data they come from.
      currentPage.setProperty("appName", (String)displayData.get("appName"));
      currentPage.setProperty("appShortName", (String)displayData.get("appShortName"));
      String pageName = "oam/diagnostics/viewGroups";
      page = PageUtil.generateRedirectPage(ctx, pageName, currentPage.getProperties());
      // Reset happens only on success; after a failure the session tables are kept so this page
      // can show the error and the entered values.
      reset(ctx);
    }catch(DiagnosticsException e)
    {
        String errMessage = "";
    
        if (Logger.getPolicy().getCurrentLogLevel() == 0) {
          StringWriter sw = new StringWriter();
          e.printStackTrace(new PrintWriter(sw));
          errMessage =  sw.toString();
        } else {
          errMessage = e.getLocalizedMessage(ctx);
        }    
        setMessage(ctx, errMessage, "error");
        String pageName = currentPage.getName();
        // A DiagnosticsException redirects back to this page with the error message set.
        page = PageUtil.generateRedirectPage(ctx, pageName, currentPage.getProperties());
    }
    catch(Exception e)
    {
        String errMessage = "";
      
        if (Logger.getPolicy().getCurrentLogLevel() == 0) {
          StringWriter sw = new StringWriter();
          e.printStackTrace(new PrintWriter(sw));
          errMessage =  sw.toString();
        } else {
          errMessage = HelperUtils.getValueFromResourceBundle(ctx, "UNEXPECTED_ERROR_MESSAGE");
          Logger.print_stack_trace(e);
        }

      // Any other exception is sent to the error page instead of this page.
      ErrorPageHandler.setData(ctx, errMessage, "0");
      page = PageUtil.generateRedirectPage(ctx, "oam/diagnostics/errorPage", currentPage.getProperties());
    }

    
      ret = new EventResult(page);
      return ret;
    
  }

 /**
  * Called when the user clicks on the Groups Sub-tab.
  */
  public static EventResult launchGroupsSubTab
  (
    BajaContext ctx,
      Page currentPage,
    PageEvent event
  ) throws Throwable
  {
    reset(ctx);
    // Clearing the properties drops the current application selection before moving to the groups
    // tab.
    currentPage.clearProperties();
    

    currentPage.setProperty("PREV_PAGE", "");
    String pageName = "oam/diagnostics/viewGroups";
    Page page = PageUtil.generateRedirectPage(ctx, pageName, currentPage.getProperties());
    return new EventResult(page);

  }
    
    
   /**
    * Called when the user clicks on the Test Sub-tab
    */
     public static EventResult launchTestsSubTab
  (
    BajaContext ctx,
    Page currentPage,
    PageEvent event
  ) throws Throwable
    {
      reset(ctx);
      currentPage.clearProperties();
     

      currentPage.setProperty("PREV_PAGE", "");
      String pageName = "oam/diagnostics/viewTests";
      Page page = PageUtil.generateRedirectPage(ctx, pageName, currentPage.getProperties());
      return new EventResult(page);

    }  

    
  /**
    * Called to validate a LOV
   */
  public static EventResult validateLov
  (
    BajaContext ctx,
    Page currentPage,
    PageEvent event
  )
  {
    // The typed application name is kept as a page property as well as validated.
    String appName = event.getParameter("searchText");
    currentPage.setProperty("appName", appName);
   

    EventResult result = null; 
    result = new EventResult(currentPage);
    String source = event.getParameter("source");
    String target = PageUtil.getDecodedPageProperty(ctx, currentPage, "target");
      
    // Only the "appName" source is handled; for any other source the page is returned unchanged.
    if(source.equals("appName")) {
        validateAppLov(ctx, result, target, appName);
    }

    return result;
  }

  private static void validateAppLov
  (
    BajaContext ctx,
    EventResult result,
    String target, 
    String appName
  )
  {

    Hashtable displayData = getDisplayData(ctx);
    displayData.put("appName", appName);
    // The short name is cleared first so a stale short name is never paired with the newly typed
    // name.
    displayData.put("appShortName", "");

    ArrayMap amap = null;
    try{
      if(!JavaUtil.isNullOrEmpty(appName)) {
        amap = ApplicationLovHandler.validateSingleInput(ctx, target, appName);
      }
    }catch(Exception e) {
      Logger.print_stack_trace(e);
    }finally{
      // When the input is empty, validation throws, or nothing matches, amap stays null and the
      // LOV window is opened; otherwise both names are replaced by the matched values.
      if(amap == null) {
        result.setProperty("appNameShowWindow", Boolean.TRUE);
      }else{
        displayData.put("appName", amap.get("appName"));
        displayData.put("appShortName", amap.get("appShortName"));
      }
    }

  }

  public static EventResult updateLov
  (
    BajaContext ctx,
    Page currentPage,
    PageEvent event
  )
  {

    EventResult result=null;
    try{
      String source = event.getParameter("source");

      Hashtable displayData = getDisplayData(ctx);  
      getHiddenData(ctx); 
      String dataKey =  (String)displayData.get(CommonKeys.SELECTED_DATA_KEY);

      // For any other source result stays null and null is returned.
      if(source.equals("appName")) {
        ArrayMap selectedData = ApplicationLovHandler.getSingleSelectedData(ctx, currentPage, dataKey);
        displayData.put("appName", selectedData.get("appName"));
        displayData.put("appShortName", selectedData.get("appShortName"));
        // Marks this page as the previous page after an LOV selection.
        currentPage.setProperty("PREV_PAGE", PAGE_KEY);

        String appShortName = (String)displayData.get("appShortName");
        // Reloads the chosen application's groups only to rebuild the order choices; the hidden
        // group list is refreshed by setData on the next render, since display data now holds both
        // names.
        Application app= new Application(new AppsContext(getAppsDatabaseConnection(ctx)), appShortName, true);
        ArrayList groups =  app.getAllGroups();
        DataObjectList queryChoice = makeOrderChoice(String.valueOf(groups.size()+1));
        displayData.put("orderData", queryChoice);
        displayData.put("sequence", String.valueOf(groups.size()));

        result = new EventResult(currentPage);
      }
     }catch(Exception e) {
        Logger.print_stack_trace(e);
        // Any failure, including a failed group load, redirects to an error page carrying the
        // exception message.
        result = createErrorPage(ctx, e.getMessage());
     }
    return result;
  }

    private static void createLovUrl
  (
    BajaContext ctx,
    Page currentPage
  )
    {
      Hashtable displayData = getDisplayData(ctx);
      String dataKey =  (String)displayData.get(SELECTED_DATA_KEY);
      // The LOV data key is created on the first render and reused afterwards, so later LOV events
      // use the same key.
      if(dataKey == null) {
        dataKey = ApplicationLovHandler.getDataKey(ctx, currentPage);
        displayData.put(SELECTED_DATA_KEY, dataKey);
      }
      String lovUrl = ApplicationLovHandler.getLovURL(ctx, currentPage, dataKey, false);
      displayData.put("registerAppsLovUrl", lovUrl);
    }
}
