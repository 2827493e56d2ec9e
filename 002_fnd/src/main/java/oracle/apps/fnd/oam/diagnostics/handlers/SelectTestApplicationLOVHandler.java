/*
 * Runs a list-of-values dialog where the user searches registered applications, pages through the
 * results ten rows at a time, and ticks applications across pages. State is kept in two session
 * Hashtables: display data holds what the page renders (search text, choice, message flags,
 * current table), and hidden data holds the value list handler and the running list of selected
 * applications. filterApps handles the search event: it can reset state, seeds the selection from
 * a request parameter, runs the search and rewinds to the first page. getData builds the rows for
 * the page being rendered. doNext and doSelect fold the shown page's checkbox state into the
 * selection, before paging or before publishing the selection under the page's uid.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.ApplicationInfo;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.vl.ApplicationValueListHandler;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovBaseHandler;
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
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * All members are static, so every piece of per-user state goes through the session objects and
 * container of the BajaContext passed in.
 */
public class SelectTestApplicationLOVHandler extends LovBaseHandler
{
  public static final String RCS_ID = "$Header: SelectTestApplicationLOVHandler.java 120.10.12020000.2 2014/07/21 10:56:40 jdoe ship $";

  private static final String CLASS_NAME = "oam.diagnostics.handler.selectTestApplicationLOVHandler";

  /**
   * Session keys for the two Hashtables; both are prefixed with CLASS_NAME so they cannot clash
   * with other handlers' session entries.
   */
  private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
  private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";

  /**
   * Keys the table's start index in the container and identifies the table when reading selected
   * row keys from an event.
   */
  private final static String TABLE_NAME = "TBL";
  private static final String UIX_PAGE_NAME = "oam/diagnostics/selectTestApplicationLOV";

  public static final String PAGE_KEY = "SELECT_TEST_APP_LOV";
  public static final String SELECT_TEST_APP_LOV_URL  = "selectTestAppLovUrl";

  /**
   * Hidden-data key for an ArrayList of ArrayMaps holding only appShortName and appName; selection
   * checks compare these maps with contains and remove, so every map built for comparison must
   * carry exactly those two entries.
   */
  private static final String SELECTED_APPS   = "SELECTED_APPS";
  
  private static final String BASE_PAGE_SELECTED_APPS = "BASE_PAGE_SELECTED_APPS";

  private final static String SELECTED_KEY            = "selected"; 
  
  public static String getLovURL(
    BajaContext bajaContext,
    Page page,
    String propName,
    boolean freezeScroll
  )
  {
    // Delegates to the base LOV helper, fixing the target page to this dialog's UIX page.
    String baseURL = getLovURL(bajaContext, page, propName, freezeScroll, UIX_PAGE_NAME);

    return baseURL;
  }
  
  public static DataObject getData(
    RenderingContext        rc,
    String                  propName,
    String                  type
  ) throws Throwable
  {
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
    // Called first so that both session Hashtables exist before createTableData reads hidden data.
    Hashtable displayData = getDisplayData(bajaContext);
    
    createTableData(bajaContext);
    
    // The clone is a snapshot taken before cleanup, so a message set while building the table
    // still reaches this render while the session copy is cleared for the next one.
    DictionaryData data =
      new DictionaryData((Hashtable)displayData.clone());
    
    cleanup(bajaContext);
    
    return data;
  }

  private static Hashtable initDisplayData(
    BajaContext bajaContext
  )
  {
    // A fresh display state always starts from empty hidden data, which drops any earlier value
    // list handler and selection.
    initHiddenData(bajaContext);
    getHiddenData(bajaContext);
    Hashtable displayData =
      new Hashtable();
    
    // Choice "0" selects search by application name; any other value means search by short name,
    // as filterApps decides.
    displayData.put("choice",        "0");
    displayData.put("selectedIndex", "0");
    displayData.put("hasMessage",    Boolean.FALSE);
    displayData.put("type",          "");
    displayData.put("message",       "");
    displayData.put("lovTip",        HelperUtils.getValueFromResourceBundle(bajaContext, "APPLICATION_LOV_TIP"));
    
    setSessionObject(bajaContext, DISPLAY_DATA, displayData);
    
    return displayData;
  }

  private static void initHiddenData(
    BajaContext bajaContext
  )
  {
    setSessionObject(bajaContext, HIDDEN_DATA, new Hashtable());
  }

  private static Hashtable getHiddenData(
    BajaContext bajaContext
  )
  {
    // Returns null until initHiddenData has run, which happens through getDisplayData whenever no
    // display data is in session.
    return (Hashtable)getSessionObject(bajaContext, HIDDEN_DATA);
  }

  private static Hashtable getDisplayData(
    BajaContext bajaContext
  )
  {
    Hashtable displayData = 
      (Hashtable)getSessionObject(bajaContext, DISPLAY_DATA);
    
    // Lazy creation: the first access in a session, or the first after reset, builds default
    // display data and fresh hidden data.
    if (displayData == null)
      displayData = initDisplayData(bajaContext);
    
    return displayData;
  }   

  private static void createTableData(
    BajaContext bajaContext
  )
  {
    /*
     * API to create the TableData instance so the table will render
     * the rows.
     */ 

    Hashtable    container    = getContainer(bajaContext);
    ArrayMap     rowData      = null;
  
    Hashtable    hiddenData  = getHiddenData(bajaContext);
    Hashtable    displayData = getDisplayData(bajaContext);
    
    // Present only after filterApps has run a search; without it the table area shows the
    // not-found text.
    ApplicationValueListHandler valueListHandler = (ApplicationValueListHandler) 
                                                       hiddenData.get("VALUE_LIST_HANDLER");
    
    ArrayList selectedApps  = (ArrayList) hiddenData.get(SELECTED_APPS); 
    
    // for this, start index will come off the container now.
    int    _start = getSTART_INDEX(container, TABLE_NAME);   
    // however extend the start index by 1, since event always returns index0 based

    List    vlData = null;
    try 
    {          
      if ( valueListHandler != null )
      {
        // The container holds a zero-based start while getElements takes a one-based position, so
        // the second page (start 10) asks for elements from 11.
        vlData = valueListHandler.getElements(
                    new AppsContext(getAppsDatabaseConnection(bajaContext)),
                    _start+1 );
      }
      else
      {
        vlData = new ArrayList();
      }      
    
      if (!JavaUtil.isNullOrEmpty(vlData)) 
      {

        ApplicationInfo appInfo = null;
        String  appShortName    = null;
        String  appName         = null;
        Iterator vlDatait       = null;
        int      rownum         = (new Integer(0)).intValue();
              
        vlDatait = vlData.iterator();
       
        ListDataObjectList dataList = new ListDataObjectList();
        
        while(vlDatait.hasNext()) 
        {
          
          appInfo          = (ApplicationInfo) vlDatait.next();
          appShortName     = appInfo.getAppShortName();
          appName          = appInfo.getAppName();
          
          rowData          = new ArrayMap();
          rowData.put("appShortName", appShortName);
          rowData.put("appName", appName); 
          
          // The comparison must happen while rowData holds only appShortName and appName; once
          // "selected" and "rowKey" are added it would no longer equal the stored selection maps.
          if ( (selectedApps != null) && (selectedApps.contains(rowData)) )
          {
              // set the value for checkbox
              rowData.put("selected", Boolean.TRUE);
          }
          else
          {
             rowData.put("selected", Boolean.FALSE);  
          }
          
          // set row key to be added to ArrayMap.
          rowData.put("rowKey",
                      OAMHandler.toStringForRowKey(bajaContext, rowData));

           rownum ++;
                      
           dataList.addItem(new DictionaryData(rowData));
        } 
        
        // Only the rows of the current block go into the table; the start, block size of 10 and
        // the handler's total count let the table draw its navigation.
        TableData tableData = new TableData(dataList);
        tableData.setStart(_start);
        tableData.setBlockSize(10);
        // valueListHandler is non-null here, since only it can yield a non-empty list.
        tableData.setTotalCount(valueListHandler.getTotalCount());
        
        displayData.put("currentTable", tableData);
      }
      else
      {
        // Removing the old table keeps a previous search's rows from showing beside the not-found
        // text.
        displayData.remove("currentTable");
        displayData.put("alternateDesc", HelperUtils.getValueFromResourceBundle(bajaContext, "SEARCH_NOT_FOUND"));
      }
    }
    catch(DiagnosticsException ex)
    {
      String message = "";
      
      // At log level 0 the full stack trace is shown in the dialog; otherwise the user sees the
      // exception's localized message.
      if ( Logger.getPolicy().getCurrentLogLevel() == 0 )
        message = HelperUtils.getStackTraceAsString(ex);
      else
        message = ex.getLocalizedMessage(bajaContext);
      
      setMessage(bajaContext, message, "error");
      
    } 
    catch(Exception e) // Catch all exceptions
    {   
      String message = "";
      
      // Log the stack trace.
      // Set the message to the user
      if ( Logger.getPolicy().getCurrentLogLevel() == 0 )
          message = HelperUtils.getStackTraceAsString(e);
      else
          message = HelperUtils.getValueFromResourceBundle(bajaContext, "UNEXPECTED_ERROR_MESSAGE");
      
      // Unlike the branch above, unexpected failures are also logged with their stack trace before
      // a generic message is shown.
      Logger.print_stack_trace(e);  
      
      setMessage(bajaContext, message, "error");
    } 
  }

  private static void reset(BajaContext bajaContext)
  {
    // Removing both entries makes the next getDisplayData rebuild defaults and empty hidden data.
    removeSessionObject(bajaContext, DISPLAY_DATA);
    removeSessionObject(bajaContext, HIDDEN_DATA);
  }
  
  public static EventResult filterApps(
    BajaContext bajaContext, 
    Page        page, 
    PageEvent   event
  ) 
  {
    // Only init equal to "true", in any case, clears session state; any other value keeps the
    // previous search and selection.
    String params = ((ServletRequest)bajaContext.getServletRequest()).getParameter("init");

    if ( (JavaUtil.isNullOrEmpty(params) == false) && 
         (params.equalsIgnoreCase(Boolean.TRUE.toString()) ) )
    { 
      reset(bajaContext); 
    }

    Hashtable displayData     = getDisplayData(bajaContext);

    Hashtable hdnData       = getHiddenData(bajaContext);

    try 
    {
      // An absent or empty selectedAppsCSV leaves any stored selection unchanged; a non-empty one
      // replaces it with a copy of the parsed list.
      ArrayList selectedAppsList = getSelectedAppsList(bajaContext);
        
      if ( JavaUtil.isNullOrEmpty(selectedAppsList) == false )
      {  
        hdnData.put(SELECTED_APPS, selectedAppsList.clone() );
      }
        
      String[] appNames  = null;
      String[] shortNames = null;
     
      String query  = event.getParameter("searchText");
      String choice = event.getParameter("choice");
      
      // if it is not present in the request, choice is NULL
      choice =  (choice == null) ? "0" : choice;
      
      displayData.put("searchText", query);
      displayData.put("choice", choice);
      
      String  searchCriteria = null;
      
      // Example: searchText "FND,AD" with choice "1" gives shortNames {"FND","AD"} and leaves
      // appNames null, after HelperUtils.trim is applied to the tokens.
      String[] queryTokens = query.split(",");
     
      HelperUtils.trim(queryTokens);
      
      if (choice.equals("0"))
      { 
        searchCriteria = "appName";
        appNames = queryTokens;
      }
      else
      {
        searchCriteria = "appShortName";
        shortNames = queryTokens;
      }

      displayData.put("searchCriteria", searchCriteria);

      // The handler is kept in hidden data so that later page renders can fetch blocks of the same
      // result; reset clears it before a new search reuses it.
      ApplicationValueListHandler handler = (ApplicationValueListHandler)hdnData.get("VALUE_LIST_HANDLER");

      if (handler == null)
      {
        handler = new ApplicationValueListHandler();
        hdnData.put("VALUE_LIST_HANDLER", handler);
      }
      else 
      {
        handler.reset();
      }

      // Each call opens a new AppsContext from the Apps database connection.
      handler.searchRegisteredApplications(new AppsContext(getAppsDatabaseConnection(bajaContext)), appNames, shortNames);

    }  
    catch(DiagnosticsException ex)
    {
      String message = "";
      
      if ( Logger.getPolicy().getCurrentLogLevel() == 0 )
        message = HelperUtils.getStackTraceAsString(ex);
      else
        message = HelperUtils.getValueFromResourceBundle(bajaContext, "UNEXPECTED_ERROR_MESSAGE");
      
      Logger.print_stack_trace(ex);   
      setMessage(bajaContext, message, "error");
    } 
    catch(Exception e) // Catch all exceptions
    {
      String message = "";
      
      if ( Logger.getPolicy().getCurrentLogLevel() == 0 )
        message = HelperUtils.getStackTraceAsString(e);
      else
        message = HelperUtils.getValueFromResourceBundle(bajaContext, "UNEXPECTED_ERROR_MESSAGE");
      
      Logger.print_stack_trace(e);  
      setMessage(bajaContext, message, "error");
    } 
    
    // Runs even when the search failed, so the dialog always goes back to the first page after a
    // search event.
    Hashtable container = getContainer(bajaContext);
    int startIndex      = 0;
    container.put(append("START_INDEX", TABLE_NAME), new Integer(startIndex));    
            
    return new EventResult(page);
  } 

  public static EventResult doNext(BajaContext bajaContext, Page page, PageEvent event) 
    throws Throwable
  {
    try 
    {        
      // Must run before the base doNext moves the start index, because it reads the rows of the
      // page the user was looking at.
      updateSelectedApplications(bajaContext,  event);
    }
    catch(DiagnosticsException ex)
    {
      String message = "";
      
      if ( Logger.getPolicy().getCurrentLogLevel() == 0 )
        message = HelperUtils.getStackTraceAsString(ex);
      else
        message = ex.getLocalizedMessage(bajaContext);
      
      setMessage(bajaContext, message, "error");
    }
    catch (Exception ex) // catch all exceptions
    {
      String message = "";
      
      if ( Logger.getPolicy().getCurrentLogLevel() == 0 )
          message = HelperUtils.getStackTraceAsString(ex);
      else
          message = HelperUtils.getValueFromResourceBundle(bajaContext, "UNEXPECTED_ERROR_MESSAGE");
      
      Logger.print_stack_trace(ex);  
   
      setMessage(bajaContext, message, "error");
    }

    // Navigation still happens after a merge error; the error shows as the dialog message.
    return OAMHandler.doNext(bajaContext, page, event);
  }

  public static EventResult doSelect(
    BajaContext bajaContext,
    Page  page, 
    PageEvent event
  ) 
  {
    // Relies on hidden data already being in session; it is read before getDisplayData could
    // create it.
    Hashtable hdnData          = getHiddenData(bajaContext);
    getDisplayData(bajaContext);

    try 
    {   
      updateSelectedApplications(bajaContext,  event);
      ArrayList selectedAppsList = (ArrayList) hdnData.get(SELECTED_APPS);
      // The page's uid property names the session entry through which the calling page picks up
      // the chosen applications.
      String uid = page.getProperty("uid");
      
      // The list itself, not a copy, is stored, so it is the same object that hidden data holds.
      OAMHandler.setSessionObject(bajaContext, uid , selectedAppsList);
      
      // remove the container from session - container might contain stale state info like the startindex etc.
      OAMHandler.removeContainer(bajaContext);
    }
    catch(DiagnosticsException ex)
    {
      String message = "";
      
      if ( Logger.getPolicy().getCurrentLogLevel() == 0 )
        message = HelperUtils.getStackTraceAsString(ex);
      else
        message = ex.getLocalizedMessage(bajaContext);
      
      setMessage(bajaContext, message, "error");
    } 
    catch (Exception ex)  {
      
      String message = "";
      
      if ( Logger.getPolicy().getCurrentLogLevel() == 0 )
          message = HelperUtils.getStackTraceAsString(ex);
      else
          message = HelperUtils.getValueFromResourceBundle(bajaContext, "UNEXPECTED_ERROR_MESSAGE");
      
      Logger.print_stack_trace(ex);   
      
      setMessage(bajaContext, message, "error");  
    }

    return new EventResult(page);
  } 

  private static void updateSelectedApplications(BajaContext bajaContext,  PageEvent event) throws DiagnosticsException, 
                                                                                                   SQLException, 
                                                                                                   Exception
  {       
    // Merges the checkbox state of the current page into the stored selection while leaving
    // entries for rows on other pages untouched.
    Hashtable hdnData          = getHiddenData(bajaContext);
    ArrayList newSelectedList  = new ArrayList();
    ArrayList oldSelectedList  = null;
    ArrayList oldSelected      = null;
      
    ArrayMap  selectedRow      = null;
    ArrayMap  rowData          = null;
    
    // Each selected row key is an ArrayMap carrying appShortName and appName, which are copied
    // into new two-entry maps comparable with the stored ones.
    ArrayMap  getSelectedRowKeys = OAMHandler.getSelectedRowKeys(bajaContext, event, TABLE_NAME);
    if (getSelectedRowKeys != null) {
    for (Enumeration e = getSelectedRowKeys.elements(); e.hasMoreElements();) {
      selectedRow = (ArrayMap)e.nextElement();
      rowData     = new ArrayMap();
      rowData.put("appShortName", selectedRow.get("appShortName"));
      rowData.put("appName", selectedRow.get("appName"));

      newSelectedList.add(rowData);
    }
    }

     // find the old selected - its stored in hdnData
    oldSelected = (ArrayList)hdnData.get(SELECTED_APPS);
    // The first call with no stored selection creates the list and puts it into hidden data, so
    // later changes to oldSelectedList are changes to the session state.
    if (oldSelected == null)
    {
      oldSelectedList = new ArrayList();

      hdnData.put(SELECTED_APPS, oldSelectedList);
    }
    else
    {
      oldSelectedList = oldSelected;
    }

    Hashtable container        = getContainer(bajaContext); 
    // Must be the same start index createTableData used, so that the rows fetched below are the
    // rows whose checkboxes were submitted.
    int _start                 = getSTART_INDEX(container, TABLE_NAME);  

    List     vlData             = null;
    ApplicationInfo appInfo     = null;
    ArrayMap rowData1         = null;


 
      ApplicationValueListHandler valueListHandler = 
        (ApplicationValueListHandler)hdnData.get("VALUE_LIST_HANDLER"); 
    
      if ( valueListHandler != null )
      {
        vlData = valueListHandler.getElements(
                  new AppsContext(getAppsDatabaseConnection(bajaContext)),
                   _start+1 );
      }
      else
      {
        vlData = new ArrayList();
      }
      
     // Example: stored [A,B], page shows B and C, user leaves only C ticked: B is unticked and
     // removed from the stored list, C stays new, giving [C,A] after the add below.
     for ( int i=0; i < (vlData.size()); i++ )
     {
       appInfo      = (ApplicationInfo)vlData.get(i);

       rowData1      = new ArrayMap();
       rowData1.put("appShortName", appInfo.getAppShortName());
       rowData1.put("appName", appInfo.getAppName());
      
       if ( newSelectedList.contains(rowData1) == false )  // if it is not selected
       {       
        if ( oldSelectedList.contains(rowData1) == true )  // if not selected now, but was selected earlier
       {     
         // remove it from old selected
          oldSelectedList.remove(rowData1); 
         }
       }
       else
       {
         // A row ticked now that was already stored is dropped from the new list so the final
         // addAll does not store it twice.
         if ( oldSelectedList.contains(rowData1) == true )  // if selected now, but was selected earlier
       {     
           newSelectedList.remove(rowData1); 
         }
       }      
     }  
      
    // Newly ticked applications go to the front of the stored list, ahead of earlier selections.
    oldSelectedList.addAll(0, newSelectedList); 
  }

  public static void cleanup(
    BajaContext bajaContext
  )
  {
    Hashtable displayData = getDisplayData(bajaContext);
    // Resets only the message flags; search text, choice and the current table stay in display
    // data.
    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type",       "");
    displayData.put("message",    "");
  }
  
/*API to set an information, warning or error message for the dialog*/
  public static void setMessage(
    BajaContext bajaContext,
    String message,
    String type
  )
  {
    // A later call overwrites an earlier message, and since getData clears the flags after each
    // render, a message is shown for one render only.
    Hashtable displayData  = getDisplayData(bajaContext);
    displayData.put("hasMessage",  Boolean.TRUE);
    displayData.put("type",        type);
    displayData.put("message",     message);
  } 
  
  /**
   * Returns null when selectedAppsCSV is absent or empty; otherwise one map per comma-separated
   * entry, each naming the application by looking up its short name through an Application object.
   */
  private static ArrayList getSelectedAppsList(BajaContext bajaContext) throws DiagnosticsException
  {
    ArrayList selectedAppsList = null;

     String selectedAppsCSV = ((ServletRequest)bajaContext.getServletRequest()).getParameter("selectedAppsCSV");

    if (JavaUtil.isNullOrEmpty(selectedAppsCSV) == false)
    {
      selectedAppsList = new ArrayList();
      Application appBO = null;
      
      try
      {
        if (JavaUtil.isNullOrEmpty(selectedAppsCSV) == false)
        {
          String[]  splittedSelectedApps = selectedAppsCSV.split(",");
          String    noApp                = null;

          for ( int j=0; j < (splittedSelectedApps.length); j++ )
          {
            // e.g. JAI,ABC -> each entry holds one application short name
            noApp =  splittedSelectedApps[j].trim();
            appBO   = new Application(new AppsContext(getAppsDatabaseConnection(bajaContext)), 
                                                         noApp, false);
            
            ArrayMap appAM = new ArrayMap();
            appAM.put("appName", appBO.getApplicationName());
            // The trimmed token is stored as the short name, so these maps compare equal to the
            // maps createTableData builds for the same application and its checkbox is shown
            // ticked.
            appAM.put("appShortName", noApp);

            selectedAppsList.add(appAM);
          }
        }
      }
      catch (DiagnosticsException ex) 
     {
      Logger.println(ex, 3);
      Logger.print_stack_trace(ex);

      String message = "";
      
      if ( Logger.getPolicy().getCurrentLogLevel() == 0 )
        message = HelperUtils.getStackTraceAsString(ex);
      else
        message = ex.getLocalizedMessage(bajaContext);
      
      // Failures are wrapped in a DiagnosticsException keyed "NO_KEY"; filterApps catches it and
      // shows the generic unexpected-error text unless the log level is 0.
      throw new DiagnosticsException("NO_KEY", message);
      } 
      catch (Exception ex)  {
        Logger.println(ex, 3);
        Logger.print_stack_trace(ex);
         
        String message = "";
        
        if ( Logger.getPolicy().getCurrentLogLevel() == 0 )
          message = HelperUtils.getStackTraceAsString(ex);
        else
          message = ex.getMessage();
                         
        // Here the plain exception message is used rather than a localized one, and the row lookup
        // stops at the first failing entry.
        throw new DiagnosticsException("NO_KEY", message);      
      }    
    }
      
    return selectedAppsList;
  }
}
