/*
 * Serves a configuration page that lists data collection entries for a target, each with a user
 * name and a last-modified time, and lets the user add selected entries to the support cart,
 * delete them, filter, sort, page through them and view one as HTML. Apart from performView, the
 * event handlers do not touch the data. They record selections, filter and sort choices and
 * refresh flags in session objects keyed by the class name, or as page properties in generated
 * URLs, and then navigate back to the page. On render, getCompletePageData reads those values in a
 * fixed order: add, delete, filter, fetch, sort, then build one block of table rows. It stores the
 * list it rendered back in the session, and the row indices of later selections and of the view
 * link all point into that stored list.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.oam.bobj.config.CSADataCollectionsBean;
import oracle.apps.fnd.oam.bobj.config.CSADataCollectionsMaster;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.storage.StorageUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.support.XMLCartFile;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.servlet.ui.data.PageEventFlattenedDataSet;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.table.SelectionUtils;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Every member is static, so state between requests lives only in the session objects and page
 * properties named below.
 */
public class CSADataCollectionsHandler extends OAMHandler
{
  public static final String RCS_ID = "$Header: CSADataCollectionsHandler.java 120.5 2007/05/16 18:26:44 devuser ship $";

  /**
   * Prefix of each session key this handler owns, and of the method names given to savePage.
   */
  private final static String CLASS_NAME = CSADataCollectionsHandler.class.getName();
   
  /**
   * Base name of the resource bundle loaded per request in the user's locale; it supplies the page
   * title, the table name, the confirmation texts and the support cart description.
   */
  private final static String CONFIG_BUNDLE = 
                                "oracle.apps.fnd.oam.resources.ConfigResourceBundle";
                                
  /**
   * Session key written by performNextPrevious and read by getEndIndex; like START_INDEX it
   * carries no CLASS_NAME prefix.
   */
  private final static String END_INDEX          = "endIndex";
  /**
   * Rows per table block: the default span in getEndIndex and the block size set on the TableData.
   */
  private static final int    BLOCK_SIZE         = 25;
  
  private final static String TRUE               = "true";
  private final static String FALSE               = "false";

  /**
   * Page properties that tell getCompletePageData to delete or add the rows saved under
   * selectedIndices; paging removes both so a block change does not repeat an action.
   */
  private final static String PARAM_DELETE_FILES = "deleteFiles";
  private final static String PARAM_ADD_FILES = "addFiles";
  /**
   * Appended directly to CLASS_NAME, with no dot, to form the session key of the flag that turns
   * filtering on; it is not read as a page property.
   */
  private final static String PARAM_FILTER_BY = "filterBy";
  
  /**
   * Resource key of the page title, navigation key passed to setNavRoute, and prefix of the
   * function security names below.
   */
  private static final String PAGE_NAME_KEY              = "CSA_DATA_COL";

  /**
   * ADD, DELETE, REFRESH and VIEW are checked by doDisableEvent in their handlers; FILTER is only
   * passed to setNavRoute.
   */
  private static final String FUNCTION_SECURITY_ADD =
 
                              PAGE_NAME_KEY+".ADD";
    
  private static final String FUNCTION_SECURITY_DELETE =
 
                              PAGE_NAME_KEY+".DELETE";

  private static final String FUNCTION_SECURITY_FILTER =
 
                              PAGE_NAME_KEY+".FILTER";

  private static final String FUNCTION_SECURITY_REFRESH =
 
                              PAGE_NAME_KEY+".REFRESH";

  private static final String FUNCTION_SECURITY_VIEW=
 
                              PAGE_NAME_KEY+".VIEW";

  /**
   * Filled by the static block with all five function names and handed to
   * OAMHandler.getFunctionsCustomization.
   */
  private static final String[] FUNCTIONS_ARRAY;
  /**
   * Stylesheet name appended to the OA_HTML path, both for support cart entries and for the view
   * transform.
   */
  private static final String XSL_FILE_NAME = "view_csa_collection.xsl";

  static
  {
    FUNCTIONS_ARRAY = new String [] {FUNCTION_SECURITY_ADD,
                                      FUNCTION_SECURITY_DELETE,
                                      FUNCTION_SECURITY_FILTER,
                                      FUNCTION_SECURITY_REFRESH,
                                      FUNCTION_SECURITY_VIEW};
  }

  /**
  * This method is called to get the data that is to be displayed
  * on the page when the page is rendered.
  *
  * @param rc RenderingContext
  * @param name String
  * @param component String
  * @returns DataObject representing the data for this page
  *
  **/
  public static DataObject getCompletePageData(RenderingContext rc,
                                           String name,
                                           String component)
  {

    // Name under which savePage stores the returned data object.
    final String METHOD_NAME = CLASS_NAME + ".getCompletePageData";

    // Set when the add request also carries deleteFiles, so the delete step below runs for the
    // same selected rows.
    boolean isAddToSuppCart = false;
    BajaContext  bc                           = null;
    Connection conn = null;
    // The list as last rendered, read back from the session; null on the first render, which
    // forces a database fetch further down.
    ArrayList csaList = null;
    // True after a refresh, an empty filter or a delete; it makes the list be fetched again from
    // the database.
    Boolean isRefresh = null;
    ArrayMap map = null;
    
    // Any exception in these steps is logged and stops processing; the map built so far is still
    // returned and saved.
    try
    {
      bc = BajaRenderingContext.getBajaContext( rc );
      Page     page                    = BajaRenderingContext.getPage( rc );
      
      String target  = page.getProperty("target");
      OAMHandler.checkAppsName(target, bc);
      
      ResourceBundle resbundle = ResourceBundle.getBundle(CONFIG_BUNDLE,
                                         bc.getLocaleContext().getLocale());

      map = new ArrayMap(10, 10);
      
      String pageHeader = resbundle.getString(PAGE_NAME_KEY) + ": " + target;
      
      map.put("target", target);
      map.put("pageHeader", pageHeader);
      
      // now check if anything has been added to session
      csaList =  (ArrayList)OAMHandler.getSessionObject(rc, CLASS_NAME+".CSADataCol");
      isRefresh =  (Boolean)OAMHandler.getSessionObject(rc, CLASS_NAME+".IsRefresh");
      
      String addFiles = page.getProperty(PARAM_ADD_FILES);
      // The add step runs only when the navigation carried addFiles=true, which
      // performAddToSupportCart sets after its confirmation.
      if ( TRUE.equals(addFiles) )
      {
        // Row indices saved by the add or delete handler; they point into the list as rendered
        // when the rows were selected.
        Integer []  selectedIndices  = (Integer []) OAMHandler
                     .getSessionObject(rc,   CLASS_NAME + ".selectedIndices" );
        
        if ( selectedIndices != null && selectedIndices.length > 0 )
        {
          // Entries in selection order; filesAdded[i] below is paired with filteredList.get(i) by
          // position, so add must return its files in the order of the list it is given.
          ArrayList filteredList = (ArrayList)filterListForSelectedIndices(csaList, 
                                                                         selectedIndices);
          String CSAFolderPathString = getCSAFolderPath();
          
          // The connection is taken at most once and reused by the later steps; the finally block
          // returns it.
          if ( conn == null ) conn = OAMHandler.getAppsDatabaseConnection(bc, target);
          // Built with the folder from getCSAFolderPath, the csa_data folder beside the OAM log,
          // unlike the delete and fetch calls.
          CSADataCollectionsMaster cdcm = new CSADataCollectionsMaster(conn, CSAFolderPathString);
          File[] filesAdded = cdcm.add(filteredList);
          
          // now add a suppport cart
          int numFilesAdded = 0;
          // Skipped when add returns null or no files; the assignment records the count that
          // bounds the loop.
          if ((filesAdded != null) && ((numFilesAdded = filesAdded.length) > 0) )
          {
            String xslPathString = BajaUtil.getOA_HTMLpath(bc, page);
            // for each of the newly added files
            for ( int i = 0; i < numFilesAdded; i++ )
            {
              String realFileLocation = filesAdded[i].getCanonicalPath();
              String fileName = filesAdded[i].getName();
              CSADataCollectionsBean bean = (CSADataCollectionsBean)filteredList.get(i);
              // The cart description shows the entry's last-modified time converted to the user's
              // timezone and filled into the bundle message.
              String lastModifiedString = convertServerToUserTimezoneString(bc, 
                                                   bean.getLastModified());
              String msg = MessageFormat.format(
                         resbundle.getString("CSA_DATA_COL_SUPP_CART_DESC"), 
                                                          lastModifiedString);
              // Each cart entry names the file, the target and its canonical path, and is rendered
              // as html with the view stylesheet.
              XMLCartFile xmlFile = new XMLCartFile(fileName,
                                                    msg,
                                                    target,
                                                    realFileLocation,
                                                    xslPathString + XSL_FILE_NAME, 
                                                    "html", null);
              // adding file to support file can fail once in a while
              // so catch exception so that we dont lose any other files
              // that need to be added
              try
              {
              OAMSupportUtil.addInfoFileToSupportFile(bc, page, xmlFile);
              }
              catch (Exception ex)
              {
                // ignore and continue with the remaining files
              }
            }
          }
          
          // now refresh the list to reflect the changes
          csaList =  (ArrayList)OAMHandler.getSessionObject(rc, CLASS_NAME+".CSADataCol");
          
          // check if delete also needs to be performed
          String deleteFiles = page.getProperty(PARAM_DELETE_FILES);
          // Only set when rows were selected; the delete step also reads deleteFiles on its own.
          if ( TRUE.equals(deleteFiles) )
          {
            isAddToSuppCart = true;
          }            
        }
      }

      // next check if anything needs to be deleted
      String deleteFiles = page.getProperty(PARAM_DELETE_FILES);
      // Deletes the selected rows, requested either directly by performDelete or after an add that
      // also asked for deletion; the indices resolve against the session list, so both steps use
      // the rendered order.
      if ( TRUE.equals(deleteFiles) || isAddToSuppCart )
      {
        Integer []  selectedIndices  = (Integer []) OAMHandler
                     .getSessionObject(rc,   CLASS_NAME + ".selectedIndices" );
        
        if ( selectedIndices != null && selectedIndices.length > 0 )
        {
          // From here csaList holds only the rows to delete, not the full list.
          csaList = (ArrayList)filterListForSelectedIndices(csaList, 
                                                          selectedIndices);
          if ( conn == null ) conn = OAMHandler.getAppsDatabaseConnection(bc, target);
          CSADataCollectionsMaster cdcm = new CSADataCollectionsMaster(conn);
          cdcm.delete(csaList);
          
          // store the deleted entries in the session
          OAMHandler.setSessionObject(rc, CLASS_NAME+".CSADataCol", csaList);
          // force the list to be fetched again from the database
          isRefresh = new Boolean(true);
        }
      }

      // check if filterBy has been performed
      String filterBy = (String)OAMHandler.getSessionObject(rc, 
                                       CLASS_NAME+PARAM_FILTER_BY);
      // Key matches what performFilterBy writes: CLASS_NAME followed directly by filterBy.
      if ( TRUE.equals(filterBy) )
      {
        String filterByCondition = (String)OAMHandler.getSessionObject(rc, 
                                     CLASS_NAME+".filterByCondition");
        String filterByOperator = (String)OAMHandler.getSessionObject(rc, 
                                     CLASS_NAME+".filterByOperator");
        String filterByValue = (String)OAMHandler.getSessionObject(rc, 
                                     CLASS_NAME+".filterByValue");

        // The filter starts from a fresh fetch of the full list, so a new value replaces the
        // previous result. The filterBy flag stays true once set. An empty
        // value skips filtering here, and performFilterBy then sets IsRefresh to bring back the
        // full list.
        if (filterByValue != null && !("".equals(filterByValue)))
        {
          if ( conn == null ) conn = OAMHandler.getAppsDatabaseConnection(bc, target);
          csaList = new CSADataCollectionsMaster(conn).fetch();
          // The operator text is parsed inside filterListForFilterCriteria; a non-numeric operator
          // throws and drops to the catch.
          csaList = (ArrayList)filterListForFilterCriteria(csaList, 
                                                         filterByCondition, 
                                                         filterByOperator,
                                                         filterByValue);
        }
      }

      // Fetches the full list when nothing was kept or a refresh was asked for; when isRefresh is
      // true this replaces any list built above, filtered or not.
      if ( csaList == null || (isRefresh != null && isRefresh.booleanValue()) )
      {
        if ( conn == null ) conn = OAMHandler.getAppsDatabaseConnection(bc, target);
        CSADataCollectionsMaster cdcm = new CSADataCollectionsMaster(conn);
        csaList = cdcm.fetch();
      }
          
      // check if sorting needs to be performed
      String isSort = (String)OAMHandler.getSessionObject(rc, 
                                      CLASS_NAME+".IsSort");
      // Sort values written by performSort stay in the session, so each later render sorts again
      // with the same column and direction.
      if ( TRUE.equals(isSort) )
      {
        // get the state 
        String sortState = (String)OAMHandler.getSessionObject(rc, 
                                             CLASS_NAME+".SortState");
        String sortIndex = (String)OAMHandler.getSessionObject(rc, 
                                             CLASS_NAME+".SortValue");
        try
        {
          // SortValue is the column index from the sort event; a missing value also throws
          // NumberFormatException, which is handled below.
          int sortIndexInt  = Integer.parseInt(sortIndex, 10);
          switch (sortIndexInt)
          {
            // The sorted column gets the current state as its image state and the other gets yes;
            // index 1 with descending gives sortLastModified=descending and sortApplUserName=yes.
            case 0:
               //Sort on User Name column
               map.put("sortApplUserName", sortState);
               map.put("sortLastModified", "yes");
            break;
            case 1:
               // sort on last modified
               map.put("sortLastModified", sortState);
               map.put("sortApplUserName", "yes");
            break;
            // Any other index shows the default images, but sort is still called with that index.
            default:
               map.put("sortApplUserName", "ascending");
               map.put("sortLastModified", "yes");
          }
          // Sorting comes before the rows are built and before the list is saved, so the index i
          // in viewUrl and in later selections matches the sorted order.
          CSADataCollectionsMaster.sort(csaList,sortIndexInt, sortState);
        }
        catch ( NumberFormatException e )
        {
          // Do nothing, if invalid do not perform the sort.
          // unexpected so set the default image states for the sort buttons.
          map.put("sortApplUserName", "ascending");
          map.put("sortLastModified", "yes");
          Logger.println(e, 0);
        }
      }
      else
      {
        // default image states for the sort buttons.
        map.put("sortApplUserName", "ascending");
        map.put("sortLastModified", "yes");
      }

      // An empty or missing list renders no table.
      int resultsize = (csaList != null) ? csaList.size() : 0;
      if ( resultsize > 0 )
      {
        // Render the data only if there is data to be displayed
        DataObject tableDataItems[]     = new DataObject [resultsize];
        for (int i = 0; i < resultsize; i++)
        {
          CSADataCollectionsBean bean = (CSADataCollectionsBean)csaList.get(i);
          
          String userName = bean.getUserName();
          
          String lastModified = convertServerToUserTimezoneString(bc,
                                      bean.getLastModified());
          // The view link carries the row's position in the full list, not in the visible block;
          // performView looks it up in the saved session list.
          ArrayMap map1 = new ArrayMap(2);
          
          map1.put("target", target);
          map1.put("index", String.valueOf(i));
          String viewUrl =  PageUtil.generatePageURL(bc, 
                                        page.getName(), 
                                        map1);

          // create url to navigate to user details page
          map1 = new ArrayMap(2);
          map1.put("target", target);
          map1.put("user", userName);
          // Link to the user details page for this row's user name.
          String userDetailsURL =  OAMHandler.getNavLinkURL(bc, 
                                        page, 
                                        "USER_DETAILS", 
                                        null,
                                        map1);

          Hashtable dictionary = new Hashtable(4);
          dictionary.put("userName",userName);
          dictionary.put("userDetails",userDetailsURL);
          dictionary.put("lastModified",lastModified);
          dictionary.put("viewUrl",viewUrl);

          tableDataItems[i] = new DictionaryData(dictionary);
        }
        
        // get end index
        int startIndex = OAMHandler.getSTART_INDEX("START_INDEX", bc);

        // Exclusive end of the block, capped at the row count; see getEndIndex.
        int endIndex = getEndIndex(bc, resultsize, startIndex);
        
        // Only the rows of the current block are kept; TableData still gets the start and the full
        // count so the table can offer the other blocks.
        tableDataItems = getPartialDOArray(tableDataItems, startIndex, endIndex);
        
        TableData myTableData =
                new TableData(tableDataItems, startIndex,resultsize);
        
        myTableData.setBlockSize(BLOCK_SIZE);

        map.put("currentTable", myTableData);
      }
      // set the result to the session object 
      OAMHandler.setSessionObject(rc, CLASS_NAME+".CSADataCol", csaList);
    }
    catch (Exception ex)
    {
      // Logged and not rethrown, so the page still renders with whatever was put in map.
      Logger.println(ex, 0);
    }
    finally
    {
      try
      {
        // Returns the connection only if one was taken. A failure while returning it is ignored
        // so that the page still renders.
        if (conn != null) OAMHandler.returnAppsDatabaseConnection(bc, conn);
      }
      catch (Exception ex)
      {
        // ignore
      }
      conn = null;
      csaList = null;
      isRefresh = null;      
    }
    DataObject result = new DictionaryData(map);
    OAMSupportUtil.savePage(rc, METHOD_NAME, result);
    return result;
  }
  /**
  * This method is called to get the data that is to be displayed
  * on the page for the filterBy popup when the page is rendered.
  *
  * @param rc RenderingContext
  * @param name String
  * @param component String
  * @returns DataObject representing the data for this popup
  *
  **/
  public static DataObject getFilterByData(RenderingContext rc,
                                           String name,
                                           String component)
  {
    final String METHOD_NAME = CLASS_NAME + ".getFilterByData";
    
    ArrayMap map = null;
    
    BajaContext  bc               = null;
    
    try
    {
      bc = BajaRenderingContext.getBajaContext( rc );
      Page page  = BajaRenderingContext.getPage( rc );
      
      String target  = page.getProperty("target");
      OAMHandler.checkAppsName(target, bc);
      
      // After a refresh or an empty filter IsRefresh is true and the popup fields stay empty;
      // otherwise they show the last stored filter.
      Boolean isRefresh =  (Boolean)OAMHandler.getSessionObject(rc, CLASS_NAME+".IsRefresh");
      
      map = new ArrayMap(4);
      
      map.put("target", target);

      if (isRefresh == null || !isRefresh.booleanValue())
      {
        // The value is stored even when blank, but the condition and operator only when a value
        // was given, so they can hold an earlier filter's choices.
        String defaultChoice =  (String)OAMHandler.getSessionObject(rc, CLASS_NAME+".filterByCondition");
        String defaultOperator =  (String)OAMHandler.getSessionObject(rc, CLASS_NAME+".filterByOperator");
        String defaultFilterValue =  (String)OAMHandler.getSessionObject(rc, CLASS_NAME+".filterByValue");
        
        map.put("choice", defaultChoice);
        map.put("operator", defaultOperator);
        map.put("filterInput", defaultFilterValue);
      }
    }
    catch (Exception ex)
    {
      Logger.println(ex, 0);
    }
    finally
    {
      bc               = null;
    }
    DataObject result = new DictionaryData(map);

    OAMSupportUtil.savePage(rc, METHOD_NAME, result);
    return result;
  }
  /**
  * This method is called to get the data that is to be displayed
  * for functions customization. Function Security Customization
  * code allows the functions to be enabled/disabled.
  *
  * @param rc RenderingContext
  * @param name String
  * @param component String
  * @returns DataObject representing the data for this page
  *
  **/
  public static DataObject getFunctionsCustomization(RenderingContext rc,
                                           String name,
                                           String component)
  {
    // Passes all five function names so each can be listed for enabling or disabling; the result
    // is saved with savePage before it is returned.
    DictionaryData dd = (DictionaryData)OAMHandler.getFunctionsCustomization(rc, name, 
                                                        component, FUNCTIONS_ARRAY);
    OAMSupportUtil.savePage(rc, CLASS_NAME + ".getFunctionsCustomization", dd);
    return dd;
  }
  
  /**
   * Handles add to support cart in two passes; the first saves the selection and shows a
   * confirmation page with two URLs, one that renders the page at once with addFiles=true and one
   * that replays this event with confirmation and deleteFiles set, which then navigates with both
   * flags so the rows are added and then deleted.
   */
  public static EventResult performAddToSupportCart(BajaContext bc,
                                           Page page,
                                           PageEvent pe) 
  {
    EventResult result                = null;
    Integer []  selectedIndices  = null;
    try
    {
      // A non-null result means the ADD function is disabled, and it is returned without any other
      // step.
      result = OAMHandler.doDisableEvent(bc, page, pe, FUNCTION_SECURITY_ADD );
      if ( result != null )
      {
        return result;
      }
      
      String target  = page.getProperty("target");
      OAMHandler.checkAppsName(target, bc);
      
      ResourceBundle resbundle = ResourceBundle.getBundle(CONFIG_BUNDLE,
                                        bc.getLocaleContext().getLocale());

      // Selected rows are read from the event data under the table name taken from the bundle.
      DataObject selectedRows = new PageEventFlattenedDataSet(pe, 
                                                            resbundle.getString("CSA_DATA_COL_TBL_NAM"));
      // Get the selected rows from the event, 
      int []  indices  = SelectionUtils.getSelectedIndices(selectedRows);

      // when nothing is selected after a confirmation use the indices saved before it
      if ( indices.length == 0 && page.getProperty("confirmation") != null )
      {
        selectedIndices  = (Integer []) OAMHandler.getSessionObject(bc,   CLASS_NAME + ".selectedIndices" );
      }
      
      // With no rows selected and nothing saved, the page is simply shown again.
      if ( indices.length > 0 || ( selectedIndices != null && selectedIndices.length > 0 ) ) 
      {
        // now get the values for the selected indices
        String confirmation = page.getProperty("confirmation");
  
        // First pass, before any confirmation was shown.
        if ( !(TRUE.equals(confirmation)))
        {
          // The indices are boxed and saved so getCompletePageData can read them after the round
          // trip.
          selectedIndices = new Integer[ indices.length ];
          for (int i = 0; i < indices.length; i++)
          {
            selectedIndices[i] =  new Integer(indices[i]);
          }
          
          OAMHandler.setSessionObject(bc,  CLASS_NAME + ".selectedIndices", 
                                     selectedIndices );
          
          // This message takes no arguments.
          String message = MessageFormat.format(
                     resbundle.getString("CSA_DATA_COL_ADD_DEL_CFRM"), 
                       (Object []) null);
          
          ArrayList msgArray = new ArrayList(1);
          msgArray.add(message);
        
          // Get the page properties 
          ArrayMap params = page.getProperties();
          // first remove all previous set properties
          params.remove(PARAM_DELETE_FILES);
          
          // indicate to the getCompletePageData that items need to be added
          params.put(PARAM_ADD_FILES, TRUE);
          // generate the url for confirmation ok
          String confirmURL = PageUtil.generatePageURL(true, bc, 
                                                       page.getName(), 
                                                       params, 
                                                       null, 
                                                       null); 
    
          // now redirect to a page that lists the above msg
          params.put(PARAM_DELETE_FILES, TRUE);
          // this is to indicate that a confirmation was displayed
          // at the next invocation skip this confirmation dialog
          // and simply add the files
          params.put("confirmation", TRUE);
          
          // Generated after deleteFiles and confirmation were added to params and with the event
          // name, so following it runs this handler again down the confirmed branch; the earlier
          // URL was built before those entries and only renders with addFiles.
          String returnURL = PageUtil.generatePageURL(true, bc, 
                                                       page.getName(), 
                                                       params, 
                                                       pe.getName(), 
                                                       null); 
          result = OAMHandler.createMessagePage(bc, new OAMMessages("confirmation", 
                                                    msgArray, 
                                                    returnURL,
                                                    confirmURL, null));
        }
        else if ( TRUE.equals(confirmation) )
        {
          // it is confirmed ok
          ArrayMap map = new ArrayMap(3);
          // Confirmed branch: the saved indices stay in the session for getCompletePageData, and
          // deleteFiles is passed on only if the replayed URL carried it.
          map.put("target", target);
          map.put(PARAM_ADD_FILES, TRUE);
          
          String deleteFiles = page.getProperty(PARAM_DELETE_FILES);
          if (TRUE.equals(deleteFiles))
          {
            map.put(PARAM_DELETE_FILES, TRUE);
          }
          
          // Navigates back to the list page under the ADD function, with the action flags as page
          // properties.
          page = OAMHandler.setNavRoute(bc, page,
                                     PAGE_NAME_KEY,
                                     FUNCTION_SECURITY_ADD,
                                     map);
          result = new EventResult(page);
          
        }
        else
        {
          ArrayMap map = new ArrayMap(2);
          map.put("target", target);
          map.put(PARAM_ADD_FILES, TRUE);
          
          page = OAMHandler.setNavRoute(bc, page,
                                     PAGE_NAME_KEY,
                                     FUNCTION_SECURITY_ADD,
                                     map);
          result = new EventResult(page);
        }
      }
      else
      {
        ArrayMap map = new ArrayMap(2);
        map.put("target", target);
        
        page = OAMHandler.setNavRoute(bc, page,
                                   PAGE_NAME_KEY,
                                   FUNCTION_SECURITY_ADD,
                                   map);
        result = new EventResult(page);
      }
    }
    catch ( Exception e )
    {
      Logger.println(e, 0);
    }
    finally
    {
      selectedIndices = null;
    }
    
    return result;
  }
  
  /**
   * Same two-pass flow as the add handler, for deletion only: the first pass saves the selection
   * and asks for confirmation, and the replayed event navigates with deleteFiles=true so
   * getCompletePageData deletes the saved rows.
   */
  public static EventResult performDelete(BajaContext bc,
                                           Page page,
                                           PageEvent pe) 
  {
    EventResult result = null;
    Integer []  selectedIndices  = null;

    try
    {
      result = OAMHandler.doDisableEvent(bc, page, pe, FUNCTION_SECURITY_DELETE );
      if ( result != null ){
        //Event disabled, just return page as is
        return result;
      }
      String target  = page.getProperty("target");
      OAMHandler.checkAppsName(target, bc);
      
      ResourceBundle resbundle = ResourceBundle.getBundle(CONFIG_BUNDLE,
                                        bc.getLocaleContext().getLocale());

      DataObject selectedRows = new PageEventFlattenedDataSet(pe, 
                                                            resbundle.getString("CSA_DATA_COL_TBL_NAM"));
      // Get the selected rows from the event, 
      int []  indices  = SelectionUtils.getSelectedIndices(selectedRows);

      // when nothing is selected after a confirmation use the indices saved before it
      if ( indices.length == 0 && page.getProperty("confirmation") != null )
      {
        selectedIndices  = (Integer []) OAMHandler.getSessionObject(bc,   CLASS_NAME + ".selectedIndices" );
      }
      if ( indices.length > 0 || ( selectedIndices != null && selectedIndices.length > 0 ) ) 
      {
        // now get the values for the selected indices
        String confirmation = page.getProperty("confirmation");
  
        if ( !(TRUE.equals(confirmation)))
        {
          selectedIndices = new Integer[ indices.length ];
          for (int i = 0; i < indices.length; i++)
          {
            selectedIndices[i] =  new Integer(indices[i]);
          }
          
          OAMHandler.setSessionObject(bc,  CLASS_NAME + ".selectedIndices", 
                                     selectedIndices );
          
          String message = "";
          // The single message argument is an empty string for one row and s for more; three
          // selected rows pass s.
          if ( indices.length == 1 )
          {
            message = MessageFormat.format(
                       resbundle.getString("CSA_DATA_COL_DEL_CFRM"), 
                         "");
          }
          else
          {
            message = MessageFormat.format(
                       resbundle.getString("CSA_DATA_COL_DEL_CFRM"), 
                         "s");
          }
          
          ArrayList msgArray = new ArrayList(1);
          msgArray.add(message);
        
          // Get the page properties 
          ArrayMap params = page.getProperties();
          // first remove all previous set properties
          params.remove(PARAM_DELETE_FILES);
          // Both action flags are cleared so neither confirmation URL adds or deletes by itself.
          params.remove(PARAM_ADD_FILES);
          // generate the url for confirmation ok
          String confirmURL = PageUtil.generatePageURL(true, bc, 
                                                       page.getName(), 
                                                       params, 
                                                       null, 
                                                       null); 
    
          // now redirect to a page that lists the above msg
          // this is to indicate that a confirmation was displayed
          // at the next invocation skip this confirmation dialog
          // and simply delete the files
          params.put("confirmation", TRUE);
          
          // Carries confirmation=true and the event name, so following it runs performDelete again
          // down the confirmed branch.
          String returnURL = PageUtil.generatePageURL(true, bc, 
                                                       page.getName(), 
                                                       params, 
                                                       pe.getName(), 
                                                       null); 
          result = OAMHandler.createMessagePage(bc, new OAMMessages("confirmation", 
                                                    msgArray, 
                                                    returnURL,
                                                    confirmURL, null));
        }
        else
        {
          // it is confirmed ok
          ArrayMap map = new ArrayMap(1, 1);
          map.put("target", target);
          // needed to perform getCompletePageData for deleting 
          // after confirmation
          if (TRUE.equals(confirmation))
          {
            map.put(PARAM_DELETE_FILES, TRUE);
          }
          
          page = OAMHandler.setNavRoute(bc, page,
                                     PAGE_NAME_KEY,
                                     FUNCTION_SECURITY_DELETE,
                                     map);
          result = new EventResult(page);
          
        }
      }
      else
      {
        // No selection and nothing saved: the page is shown again without deleting.
        ArrayMap map = new ArrayMap(1);
        map.put("target", target);
        
        page = OAMHandler.setNavRoute(bc, page,
                                   PAGE_NAME_KEY,
                                   FUNCTION_SECURITY_DELETE,
                                   map);
        result = new EventResult(page);                                                                        
      }
    }
    catch ( Exception e )
    {
      Logger.println(e, 0);
    }
    finally
    {
      selectedIndices = null;
    }

    return result;
  }
  
  /**
   * Stores the popup's filter in the session and navigates back; no database work happens here,
   * and unlike the other action handlers it does not call doDisableEvent.
   */
  public static EventResult performFilterBy(BajaContext bc,
                                           Page page,
                                           PageEvent pe)
  {
    try
    {
      String target  = page.getProperty("target");
      OAMHandler.checkAppsName(target, bc);
      
      // choice is matched against a bean property name, and operator is parsed as a code from 0 to
      // 3, in filterListForFilterCriteria.
      String choice = pe.getParameter("choice");

      String operator = pe.getParameter("operator");

      String filterInput = pe.getParameter("filterInput");
      
      ArrayMap map = new ArrayMap(1);
      map.put("target", target);
      
      // A value of only spaces counts as empty here and sets a refresh; if filtering was switched
      // on earlier, getCompletePageData still filters, but the trimmed check returns the list
      // unchanged.
      if (filterInput != null && (filterInput.trim().length() != 0))
      {
        OAMHandler.setSessionObject(bc, 
                                CLASS_NAME + ".filterByCondition", 
                                choice);
        OAMHandler.setSessionObject(bc, 
                                CLASS_NAME + ".filterByOperator", 
                                operator);
        OAMHandler.setSessionObject(bc, 
                                   CLASS_NAME + PARAM_FILTER_BY, 
                                   TRUE);
        // make sure that an old refresh state does not effect the filtering process
        OAMHandler.setSessionObject(bc, 
                                      CLASS_NAME + ".IsRefresh", 
                                      (new Boolean(false)));
      }
      else
      {
        // do a refresh
        OAMHandler.setSessionObject(bc, 
                                    CLASS_NAME + ".IsRefresh", 
                                    (new Boolean(true)));
      }
      // always save the value in whatever state
      OAMHandler.setSessionObject(bc, 
                              CLASS_NAME + ".filterByValue", 
                              filterInput);
     page = OAMHandler.setNavRoute(bc, page,
                                 PAGE_NAME_KEY,
                                 FUNCTION_SECURITY_FILTER,
                                 map);
    }
    catch ( Exception e )
    {
      Logger.println(e, 0);
    }
    // Returned even after an exception, with the page as it stood.
    return new UIEventResult(page);
  }

  /**
   * Records the requested table block in the session and navigates back; value 26 with size 25
   * stores START_INDEX 26 and END_INDEX 50, which is 26 + 25 - 1.
   */
  public static EventResult performNextPrevious(BajaContext bc,
                                           Page page,
                                           PageEvent pe) {

    String startIndex = pe.getParameter("value");
    String blockSize = pe.getParameter("size");
    // A missing or non-numeric value or size throws NumberFormatException, which this method does
    // not catch.
    int endIndex = Integer.parseInt(startIndex) + 
                   Integer.parseInt(blockSize) - 1;

    OAMHandler.setSessionObject(bc, "START_INDEX", startIndex);    
    OAMHandler.setSessionObject(bc, END_INDEX, Integer.toString(endIndex));    

    // The add and delete flags are removed so moving to another block does not repeat those
    // actions.
    ArrayMap params = page.getProperties();
    // first remove all previous set properties
    params.remove(PARAM_DELETE_FILES);
    params.remove(PARAM_ADD_FILES);
    
    page = OAMHandler.setNavRoute(bc, page, PAGE_NAME_KEY, null, params);
    return new UIEventResult(page);
  }

  /**
   * Sets IsRefresh so later renders fetch the list from the database; it stays true until a filter
   * with a value sets it back to false, and while true the filter popup is not prefilled.
   */
  public static EventResult performRefresh(BajaContext bc,
                                           Page page,
                                           PageEvent pe) 
  {
    EventResult result = null;
    try
    {
      // Returns the disabled-event result when the REFRESH function is turned off.
      result = OAMHandler.doDisableEvent(bc, page, pe, FUNCTION_SECURITY_REFRESH );
      if ( result != null ){
        //Event disabled, just return page as is
        return result;
      }
      
      String target  = page.getProperty("target");
      OAMHandler.checkAppsName(target, bc);

      OAMHandler.setSessionObject(bc, 
                                  CLASS_NAME + ".IsRefresh", 
                                  (new Boolean(true)));
      ArrayMap map = new ArrayMap(1);
      map.put("target", target);
      
      page = OAMHandler.setNavRoute(bc, page,
                                 PAGE_NAME_KEY,
                                 FUNCTION_SECURITY_REFRESH,
                                 map);
      result = new EventResult(page);                                 
    }
    catch ( Exception e )
    {
      Logger.println(e, 0);
    }
    return result;
  }
  /**
   * Toggles the sort direction after a column header click and stores it for getCompletePageData.
   */
  public static EventResult performSort(BajaContext bc,
                                           Page page,
                                           PageEvent pe)
  {
    try
    {
      String target  = page.getProperty("target");
      OAMHandler.checkAppsName(target, bc);
      
      String source = pe.getParameter("source");
      String value = pe.getParameter("value");
      String state = pe.getParameter("state");
      
      ResourceBundle rb = ResourceBundle.getBundle(CONFIG_BUNDLE,
                                                 bc.getLocaleContext().getLocale());
     
      //Preparing the properties for navigating back to this page.
      ArrayMap map = new ArrayMap(2);
      
      map.put("target", target);
     
      String collectionTitle = rb.getString("CSA_DATA_COL_TBL_NAM");

      // Only events whose source equals the localized table name change the sort; any other event
      // just navigates back.
      if (collectionTitle.equals(source))
      {
       //Setting up the sort data in the session object
        String sortState = "ascending";
        // The new state is the opposite of the one sent: ascending becomes descending and the
        // reverse, and any other value starts at ascending.
        if ("ascending".equals(state))
        {
          sortState = "descending";
        }
        else if ("descending".equals(state))
        {
          sortState = "ascending";
        }
        else  // unexpected, set to ascending
        {
          // probably coming up from none
          // so always ascending
          sortState = "ascending";
        }            
        OAMHandler.setSessionObject(bc, 
                                     CLASS_NAME + ".IsSort", 
                                    TRUE);
        OAMHandler.setSessionObject(bc,
                                     CLASS_NAME + ".SortState",
                                     sortState);
        // Stored as text and parsed at render as the column index: 0 for user name, 1 for last
        // modified.
        OAMHandler.setSessionObject(bc,
                                     CLASS_NAME + ".SortValue",
                                     value);
       
      }
      
      page = OAMHandler.setNavRoute(bc, page,
                                 PAGE_NAME_KEY,
                                 null,
                                 map);                           
    }
    catch ( Exception e )
    {
      Logger.println(e, 0);
    }
    return new EventResult(page); 
  }

  /**
   * Sends one saved entry as an HTML file download: the entry is found by the index in its view
   * link, its XML is fetched, and it is transformed with the view stylesheet.
   */
  public static EventResult performView(BajaContext bc,
                                           Page page,
                                           PageEvent pe) 
  {
    EventResult result= null;
    Connection conn = null;
    
    try
    {
      result = OAMHandler.doDisableEvent(bc, page, pe, FUNCTION_SECURITY_VIEW );
      if ( result != null )
      {
        //Event disabled, just return page as is
        return result;
      }
      
      String target  = page.getProperty("target");
      OAMHandler.checkAppsName(target, bc);

      String CSAFolderPathString = getCSAFolderPath();
      conn = OAMHandler.getAppsDatabaseConnection(bc, target);
      CSADataCollectionsMaster cdcm = new CSADataCollectionsMaster(conn, CSAFolderPathString);
      
      // The index comes from the viewUrl built at render; a missing or non-numeric value throws
      // here, and the method logs it and returns null.
      Integer index = new Integer(page.getProperty("index"));
      
      ArrayList csaList = (ArrayList)OAMHandler.getSessionObject(bc, 
                                           CLASS_NAME+".CSADataCol");

      if ( csaList != null && csaList.size() > 0 && index != null && index.intValue() > -1 )
      {
        // Looks the entry up in the list saved at the last render, so the index matches the order
        // shown; an index at or past its size throws and is logged.
        CSADataCollectionsBean bean = (CSADataCollectionsBean)csaList.get(index);

        String strReturnedXml = cdcm.view(bean.getUserName(), bean.getLastModified());
        HttpServletRequest hsr = bc.getServletRequest();
        // Base URL made of the scheme, host and port of the current request with the root path,
        // handed to the transform.
        URL baseURL = new URL(hsr.getScheme(), hsr.getServerName(),
                                                hsr.getServerPort(), "/");
        
        String xslPathString = BajaUtil.getOA_HTMLpath(bc, page);
        
        // Adds a trailing separator when it is missing, so the stylesheet name is appended as a
        // file in that folder.
        if ( xslPathString != null && xslPathString.endsWith(File.separatorChar+"") == false )
        {
           xslPathString = xslPathString + File.separatorChar;
        }
        
        String strReturnedHtml = cdcm.transformXmlToHtml(strReturnedXml,
                                     xslPathString + XSL_FILE_NAME,
                                     baseURL);
        // transformXmlToHtml returns a file path; the download uses that file's name.
        File fileReturnedHtml = new File(strReturnedHtml);
        result = StorageUtil.doDownloadFileByMimeType(bc, 
                                    page, 
                                   "_html", 
                     strReturnedHtml, 
                     null, 
                    fileReturnedHtml.getName(),
                    null);
      }
      else
      {
        ArrayMap amap = new ArrayMap(1);
        amap.put("target", target);
        
        page = OAMHandler.setNavRoute(bc, page,
                                   PAGE_NAME_KEY,
                                   FUNCTION_SECURITY_VIEW,
                                   amap);
        result = new EventResult(page);                                                                        
      }
    }
    catch ( Exception e )
    {
      Logger.println(e, 0);
    }
    finally
    {
      try
      {
        // Also runs after the early return for a disabled event, when conn is still null; errors
        // while returning are ignored.
        OAMHandler.returnAppsDatabaseConnection(bc, conn);
      }
      catch (Exception ex)
      {
        // ignore
      }
      conn = null;
    }

    return result;
  }
  /**
  *
  * Returns the csa_data folder located next to the current OAM log file
  *
  */
  private static String getCSAFolderPath() throws Exception
  {
    String csaFolderPath = null;

    // Falls back to the logger prefix when no log file name is set or it is empty.
    String oamLogFile = Logger.getCurrentOAMLogFileName();
    if ( JavaUtil.isNullOrEmpty(oamLogFile) )
    {
      oamLogFile = Logger.getPrefix();
    }

    // Keeps everything up to and including the last separator; with separator / the path
    // /x/logs/oam.log gives /x/logs/csa_data, and with no separator the prefix is empty and the
    // result is the relative csa_data.
    String logsFolderPath = 
    oamLogFile.substring(0, oamLogFile.lastIndexOf(File.separatorChar)+1); 

     // holds the complete path for CSA_DATA
    csaFolderPath =  logsFolderPath +"csa_data";  
    
    return csaFolderPath;
  }
  /**
   * Returns the exclusive end of the current block; getPartialDOArray copies rows from startIndex
   * up to it.
   */
  private static int getEndIndex(BajaContext bc, int resultsize, int startIndex) throws Exception
  {
    int endIndex = -1;
    String endIndexStr = null;
    try
    {
      // get end index
      endIndexStr = (String)OAMHandler.getSessionObject(bc, END_INDEX);
      if ( endIndexStr != null )
      {
        // A stored END_INDEX is capped at the row count, so a stored 50 with 30 rows gives 30; a
        // non-numeric stored value throws to the caller.
        endIndex = Math.min(Integer.parseInt(endIndexStr), resultsize);
      }
      else
      {
        // Without a stored END_INDEX the block is BLOCK_SIZE rows, capped at the result size.
        // Start 0 with 60 rows gives 25. Start 50 with 60 rows gives 60, which is 10 rows. A
        // stored END_INDEX is also capped at the result size.
        endIndex = startIndex + BLOCK_SIZE;
        if ( (resultsize - startIndex) < BLOCK_SIZE )
        {
          endIndex = resultsize;
        }
      }
    }
    catch ( Exception e )
    {
      throw e;
    }
    finally
    {
      endIndexStr = null;
    }
    return endIndex;
  }
  /**
   * Copies rows beginIndex to upperIndex - 1 into a new array, so 25 and 30 give the five rows at
   * 25 to 29; an upperIndex below beginIndex makes a negative size, and one past the source length
   * throws while copying.
   */
  private static DataObject[] getPartialDOArray(DataObject[] mDOArray,
                                                int beginIndex, 
                                                int upperIndex)
                                                throws Exception
    {
        int partialArraySize = upperIndex - beginIndex;
                
        DataObject[] partialArray = new DataObject[partialArraySize];
        
        try
        {
            for(int i=0 ;i < (partialArraySize); i++)
            {
               
                partialArray[i]= mDOArray[beginIndex+i];
                
            }
        }
        catch(Exception e)
        {
             throw e;
        }
        return partialArray;
     }
  /**
  *
  * Description   - Filters the List based on the selected option from FilterBy
  *
 **/
  private static List filterListForFilterCriteria(List inList, 
                                               String filterBy, 
                                               String operator, 
                                               String filterByValue)
               throws  Exception
  {
    List result = null;

    // variables for dynamically getting values of attributes
    Object[] values = new Object[0];
    PropertyDescriptor[] pds;
    PropertyDescriptor pd = null;

    Object bean;
    int i;
    try
    {
      // A null or blank value returns the input list itself, not a copy.
      if ( filterByValue == null || filterByValue.trim().length() <= 0 )
      {
        return inList;
      }
      // otherwise need to filter the list by value entered in filter by value
      // field
      result = new ArrayList(inList.size());
      // Operator codes are 0 starts with, 1 contains, 2 ends with and 3 equals; any other number
      // matches nothing and yields an empty list, and non-numeric text throws
      // NumberFormatException.
      int operatorInt = Integer.parseInt(operator, 10);
      for (i=0; i < inList.size(); i++)
      {
        // get the attribute value through the bean's read method
        bean = inList.get(i);
        // For each bean, introspection finds the property descriptor named filterBy, a name
        // JavaBeans derives from a getter, such as userName from getUserName; its read method is
        // called with no arguments and the result is cast to String.
        pds = Introspector.getBeanInfo(bean.getClass())
                                                   .getPropertyDescriptors();
        for (int j=0; j<pds.length; j++)
        {
          if (filterBy.equals(pds[j].getName()))
          {
            pd = pds[j];
            break;
          }
        }
        String rdValue = (String)pd.getReadMethod().invoke(bean, values);
        // Comparisons are case sensitive; with value ab, operator 0 keeps abc, 1 keeps abc and
        // cab, 2 keeps cab, and 3 keeps only ab.
        switch (operatorInt)
        {
          case 0 : // starts with
            // do a starts with
            if ( rdValue.startsWith(filterByValue) )
            {
              result.add(inList.get(i));
            }
          break;
          case 1:
            // contains
            if ( rdValue.indexOf(filterByValue) != -1 )
            {
              result.add(inList.get(i));
            }
          break;
          case 2:
            // ends with
            if ( rdValue.endsWith(filterByValue) )
            {
              result.add(inList.get(i));
            }
          break;
          case 3:
            // equals
            if ( rdValue.equals(filterByValue) )
            {
              result.add(inList.get(i));
            }
          break;
        }
      } // for
    }
    catch ( Exception e )
    {
      throw e;
    }
    finally
    {
      bean = null;
      pds = null;
      pd = null;
      values = null;
    }
    return result;
  } // filterListForFilterCriteria
  
  /**
   *
   * Description   - Filters the List based on the selected indices
   *
   **/
  private static List filterListForSelectedIndices(List inList, 
                                                  Integer [] selectedIndices)
                  throws  Exception
  {
    List result = null;
    try
    {
      // Returns null, not an empty list, for a null or empty list or selection, and callers pass
      // that null on.
      if ( inList == null || inList.size() <= 0 || selectedIndices == null || selectedIndices.length <= 0 )
      {
        return result;
      }
      // The result follows the order of selectedIndices, so [2, 0] on [a, b, c] gives [c, a]; an
      // index outside the list adds nothing, and a repeated index adds its entry twice.
      result = new ArrayList(selectedIndices.length);

      // first let this be a linear search
      for (int i=0; i<selectedIndices.length; i++)
      {
        for (int j=0; j<inList.size(); j++)
        {
          if ( j == selectedIndices[i].intValue() )
          {
            result.add(inList.get(j));
            break;
          }
        }
      }
    }
    catch ( Exception e )
    {
      throw e;
    }
    return result;
  }
}
