package oracle.apps.fnd.wf.oam.handlers.mlrConf;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.mailer.WfMailerTag;
import oracle.apps.fnd.wf.oam.bobj.mailer.WfMailerTagList;
import oracle.apps.fnd.wf.oam.handlers.WfHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.MessageData;

/**
 * Handler class for the update mailer tags OAM page.
 *
 */
public class WfMailerTagHandler extends WfHandler
{
  static private boolean DEBUG = false;

  /**
   * This is the handler method for displaying the mailer tags table at the
   * OAM page.  Depending on the conditions, this method figures out whether
   * the mailer tags data needs to be retrieved fresh from the database or
   * not.  If so, it retrieves fresh data from the database.  Otherwise, it
   * displays the current (cached) mailer tags table.
   *
   * @param context UIX RenderingContext object.
   * @param name The object that is registered to handle the event.
   * @param value The data associated with the event.
   * @return DataObject - The Mailer tags table.
   */
  public static DataObject getDataTable(RenderingContext context, String name,
                                        String value)
  {
    String methodName = "getDataTable";
    String logCtx = oamLogCntx(clNm, methodName, context);
    Logger.println(logCtx,"In",1);

    Exception ex = null;
    String logMsg = null;
    DataObject retData = null;
    TableData tData = null;
    DictionaryData ddResult = null;
    Boolean renderNoTagSelMsg = Boolean.FALSE;
    String noTagSelMsg = null;

    // Build a bajacontext, message resource bundle and Fetch page from registry
    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    ResourceBundle rsBundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", bc.getLocaleContext().getLocale());
    Page page = BajaRenderingContext.getPage(context);

    page = PageUtil.getDecodedPage(bc, page);

    try
    {
      getContainer(bc);
      WfMailerTagList lBObj = getBObj(bc, page);

      // Retrieve the data from the core library based on certain conditions.
      retrieveDataConditional(bc, page, lBObj);
                                           
      // Get start index and end index
      int startIdx = 0;  
    
      DataObject[] array = getMappedList(lBObj, lBObj.getList(startIdx,
                                                              lBObj.size()),
                                         bc, page);

      // The start index is 0 and the block size equals the list size, so the whole list shows as
      // one block without paging.
      tData = new TableData(array, startIdx, lBObj.size());
      tData.setBlockSize(lBObj.size());

      // Check if user has clicked some rows in the table without selecting
      // the checkboxes first.
      Boolean noTagsSelFlag = (Boolean)WfMailerTagHandler.
                                         getSessionObject(bc, 
                                           WfMailerTagHandler.NO_TAGS_SELECTED_KEY);
      if(noTagsSelFlag != null)
      {
        renderNoTagSelMsg = noTagsSelFlag; 
        noTagSelMsg = rsBundle.getString("WF_TG_NO_TAGS_SELECTED_MSG");
        // Removed after reading, so the no-selection message shows once per remove attempt.
        WfMailerTagHandler.
        removeSessionObject(bc, 
          WfMailerTagHandler.NO_TAGS_SELECTED_KEY);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      ex = e;
    }

    // Build up the table fields
    ddResult = getTableDataMap(ex, logMsg, tData, retData);
    ddResult.put("updateTime", getLastUpdateTime(bc));
    ddResult.put("renderNoTagSelMsg", renderNoTagSelMsg);
    ddResult.put("noTagSelMsg", noTagSelMsg); 

    Logger.println(logCtx,"Out",1);

    OAMSupportUtil.savePage(context, clNm + "." + methodName, ddResult);
    return ddResult;
  }

  /**
   * This is the handler for the input Error.  It figures out the validation
   * error message and, if present, returns that error message.  Otherwise,
   * it simply returns empty Dictionary Data.
   *
   * @param context UIX RenderingContext object.
   * @param name The object that is registered to handle the event.
   * @param value The data associated with the event.
   * @return DataObject - The Dictionary Data object containing error code
   *                      and error message, if any.
   */
  public static DataObject getErrorData(RenderingContext context, String name,
                                             String value)
  {
    // retrieve the container from session storage
    BajaContext bc = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);
    Hashtable container = getContainer(bc, page);

    String valErrStr = (String) container.get(VAL_ERR_KEY);
    DictionaryData result = new DictionaryData();
    MessageData errData = new MessageData();

    if(valErrStr != null)
    {
      if(DEBUG)
        Logger.println("Found val err string", 0);

      errData = (MessageData) container.get(VAL_ERR_DATA_KEY);
      result.put("node","errNode");
      result.put("VAL_ERR_KEY", valErrStr);
    }
    else
    {
      Logger.println("Did not find validation error", 1);
    }

    // The error is cleared after it has been read, so it renders once. When there was no error,
    // the empty MessageData is still returned under VAL_ERR_DATA_KEY.
    container.remove(VAL_ERR_KEY);
    container.remove(VAL_ERR_DATA_KEY);

    result.put(VAL_ERR_DATA_KEY, errData);       
    return result;
  }

  /**
   * This is the handler for submitting the mailer tags in the input form
   * (table).
   *
   * @param context UIX BajaContext object.
   * @param e UIX PageEvent
   * @return EventResult - An error page if encountered any error.
   */
  public static EventResult doSubmitTags(BajaContext context, Page page, 
                                         PageEvent e)
                                         throws Throwable
  {
    EventResult eResult;

    ResourceBundle rsBundle = ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", context.getLocaleContext().getLocale());

    try
    {
      // retrieve name value table form data
      Hashtable nvTable = maintainFormState(context, page, e);
      MessageData errData = new MessageData();
      int resultCode = 0;

      // validateData adds one error to errData for each row whose pattern is null or empty.
      if(!validateData(context, page, nvTable, errData, rsBundle))
      {
        resultCode = 1;
        String valErrStr = (rsBundle.getString("WF_TG_VAL_ERR"));

        // Store the validation error and Text information to session storage
        Hashtable container = getContainer(context, page);
        container.put(VAL_ERR_KEY, valErrStr);
        container.put(VAL_ERR_DATA_KEY, errData);

        // This tells the handler from UI that user did some action.
        setSessionObject(context, USER_MOD_BOBJ_KEY, Boolean.TRUE);
      }
      else // Update the table
      {
        // Submit the tag data to core library to be submitted to database
        submitTagData(context, page, nvTable);
        // removing data will force a check against the table.
        clearCachedObjects(context, page, null);
      }
      // Allocate a the pagelet to display update table result
      eResult = new EventResult(page);
      // 1 means validation failed. Exceptions are reported separately as RC_ERROR in the catch
      // below.
      String resultVal = (resultCode != 0)?"RC_VAL_ERROR":
                                      "RC_SUCCESS";
      eResult.setProperty("RESULT_CODE_KEY", resultVal);
    }
    catch (Exception ex)
    {
      Logger.println(ex, 3);
      eResult =  createErrorPage(context, ex.getMessage());
      eResult.setProperty("RESULT_CODE_KEY", "RC_ERROR");
    }

    return eResult;
  }

  /**
   * This is the handler for adding a new mailer tag. This happens when
   * "Add" button in the mailer tags table is clicked.
   *
   * @param context UIX BajaContext object.
   * @param e UIX PageEvent
   * @return EventResult - An error page if encountered any error.
   */
  public static EventResult doAddTags(BajaContext context, Page page, 
                                      PageEvent e)
                                      throws Throwable
  {
    EventResult eResult;

    try
    {
      // Taken before the form state is applied. The new tag carries this service name and the
      // list's locale.
      String rsvcName = getNodeName(context, page);
       // update name value table form data
      maintainFormState(context, page, e);
      // retrieve B object from session storage
      WfMailerTagList lBObj = getBObj(context, page);
      // Add a new Tag to the B object
      lBObj.addToList(new WfMailerTag(rsvcName, -1, null, null, lBObj.getLocale()));
      Logger.println("ADDED NEW TAG TO LIST", 0);
      // This tells the handler from UI that user did some action.
      setSessionObject(context, USER_MOD_BOBJ_KEY, Boolean.TRUE);

      // Allocate a the pagelet to display update table result
      eResult = new EventResult(page);
    }
    catch (Exception ex)
    {
      Logger.println(ex, 3);
      eResult =  createErrorPage(context, ex.getMessage());
    }

    return eResult;
  }

  /**
   * This is the handler for removing an existing mailer tag. This happens when
   * "Remove" button in the mailer tags table is clicked.
   *
   * @param context UIX BajaContext object.
   * @param e UIX PageEvent
   * @return EventResult - An error page if encountered any error.
   */
  public static EventResult doRemoveTags(BajaContext context, Page page, 
                                         PageEvent e)
                                         throws Throwable
  {
    EventResult eResult;

    try
    {
      getNodeName(context, page);

       // update name value table form data
      maintainFormState(context, page, e);
      // retrieve B object from session storage
      WfMailerTagList lBObj = getBObj(context, page);
      // Removed tags are kept in a delete list so that they can be
      // deleted from the database on submit.
      ArrayList selectedRows = getSelectedRowsIndexs(context, e, UIX_TABLE);
      // The remove candidates are sorted so that they can be
      // removed from the list from the highest index to lowest index.
      // This keeps the remaining indexes valid.
      int[] chosenRows = getSortedArray(selectedRows);

      // chosenRows is null when no rows are selected, so nothing is removed. The empty-selection
      // branch below then sets the flag that makes getDataTable show its message.
      if(chosenRows != null)
      {
        // retrieve the to-be-removed WfMailerTagList object from
        // session storage
        WfMailerTagList lToRemoveObj = getToRemoveList(context, page); 
        // Walks from the highest index down so removing one row never shifts a row still to be
        // removed. For example, sorted [1, 3] removes row 3 first, then row 1.
        for(int i=chosenRows.length-1; i>=0; i--)
        {
          // Skip indexes that are not in the list.
          if(chosenRows[i] >= 0 && chosenRows[i] < lBObj.size())
          {
            WfMailerTag removeIt = lBObj.get(chosenRows[i]);
            lBObj.removeFromList(removeIt);
            // The tag moves to the delete list, and submitTagData deletes it from the database on
            // submit. Until then it only leaves the displayed list.
            lToRemoveObj.addToList(removeIt);  
          }
        }
      }

      // No selection.  So don't do anything but set a flag to
      // let the next handler know.
      if(selectedRows.size() <= 0)
      {
        // getDataTable reads this flag and removes it, so the message appears on the next render
        // only.
        setSessionObject(context, NO_TAGS_SELECTED_KEY, Boolean.TRUE);
      }
      else
      {
        Logger.println("REMOVED SELECTED TAGS FROM LIST AND ADDED TO DELETE LIST", 0);
      }

      // This tells the handler from UI that user did some action.
      setSessionObject(context, USER_MOD_BOBJ_KEY, Boolean.TRUE);
      // Allocate a the pagelet to display update table result
      eResult = new EventResult(page);
    }
    catch (Exception ex)
    {
      Logger.println(ex, 3);
      eResult =  createErrorPage(context, ex.getMessage());
    }

    return eResult;
  }

  /**
   * This method takes the WfMailerTagList core lib object and maps it to
   * a DataObject array from which the UI table can be populated.
   *
   * @param bObj WfMailerTagList core lib object.
   * @param inList The tag list after user modifications.
   * @return DataObject[] The datatype that the UI table can understand.
   */
  private static DataObject[] getMappedList(WfMailerTagList bObj, List inList,
                                            BajaContext context, Page page)
  {
    String methodName = "getMappedList";

    // build the baja resource bundle
    ResourceBundle rsBundle = 
      ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", context.getLocaleContext().getLocale());

    Logger.println("In:"+ clNm +"." + methodName, 0);
    int size = inList.size();
    DataObject[] results = new DataObject[size];

    // Populate each row in the table with a row object.
    for(int i = 0; i < size; i++)
    {
      WfMailerTag bTag = (WfMailerTag) inList.get(i); 
      ArrayMap row = new ArrayMap(MAP_COUNT);
      row.put(PATTERN, bTag.getPattern());
      String action = bTag.getAction();
      row.put(ACTION, action);
      row.put(ACTION_DISPLAY, getTranslatedLabelForAction(rsBundle, action));

      // Default tags are shown read-only
      Boolean editDisabled = Boolean.FALSE;
      String mode = MODE_DD; // dropdown mode

      // Default tags show their values as plain text with editing disabled. All other tags use
      // dropdown mode.
      if(bTag.isDefault())
      {
        editDisabled = Boolean.TRUE;
        mode = MODE_TEXT; // display only mode.
      }

      row.put(EDIT_DISABLED, editDisabled);
      row.put(DD_SWITCHER, mode);
      // The error code carries the row index, for example "patternerrcode2" for row 2.
      // validateData builds the same string from the same index, which links a message to its row.
      row.put(PATTERN_ERR_CODE, PATTERN_ERR_CODE + String.valueOf(i));
      // Build the row key in the name value pair format.
      ArrayMap rowKey = new ArrayMap();
      rowKey.put(SVC_NAME, bTag.getServiceName());
      // New tags added by doAddTags carry the ID -1 until they are submitted.
      rowKey.put(TAG_ID, String.valueOf(bTag.getTagID()));
 
      row.put("key", toStringForRowKey(context, rowKey));
      // Row selection description, 1-based
      row.put("select", getShortDescRowSelection(context, i+1));
      DictionaryData dd = new DictionaryData(row);
      results[i] = dd;
    }
    Logger.println("Out:"+ clNm +"." + methodName, 0);
    return results;
  }
  
  /**
   * This method retrieves WfMailerTagList core lib B object from the session.
   *
   * @param bc Baja context object.
   * @param page Baja Page object
   * @return WfMailerTagList object from session memory.
   * @throws Exception if any arises
   */
  private static WfMailerTagList getBObj(BajaContext bc, Page page) throws Exception
  {
    String method_name = "getBObj";

    String logCtx = oamLogCntx(clNm, method_name, bc);
    Logger.println(logCtx,"In",0);
    WfMailerTagList lBOBJ = null;

    // build the locale
    Locale locale = bc.getLocaleContext().getLocale();
    String decodedPage_target = PageUtil.getDecodedPageProperty(bc, page, "target");

    // get container
    Hashtable container = getContainer(bc); 
    // compose the session key
    String key = append((String) container.get("key"), BOBJ_KEY);
    // retireve the bobj from session storage
    lBOBJ = (WfMailerTagList)WfMailerTagHandler.getSessionObject(bc, key);

    if(lBOBJ == null) //Initialize it.
    {
      Logger.println("BOBJ NULL", 0);
      // An empty list fails the isEmpty check in retrieveDataConditional, so its first render
      // loads from the database.
      lBOBJ = new WfMailerTagList(decodedPage_target, locale);
      // this is a new object, therefore save it to session
      setSessionObject(bc, key, lBOBJ);
    }
    Logger.println(logCtx,"Out",0);
    return lBOBJ;
  }

  /**
   * This method decides whether the core library should retrieve
   * fresh data from the database or not.
   *
   * @param bc Baja context object.
   * @param page Baja Page object
   * @param lBObj WfMailerTagList core lib object
   *
   * @throws Exception if any arises
   */
  private static void retrieveDataConditional(BajaContext bc, Page page, 
                                              WfMailerTagList lBObj)
                                              throws Exception
  {

    String decodedPage_target = PageUtil.getDecodedPageProperty(bc, page, "target");
    String rsvcName = getNodeName(bc, page);

    // A user action and the refresh requirement are used to determine
    // if it is okay to retrieve fresh data from the database.
    Boolean checkAgainstTable = 
            (Boolean) getSessionObject(bc, REFRESH_DATA_KEY);

    // Cleanup to prep for future use
    if(checkAgainstTable != null)
    {
      // Removed as soon as it is read, so one forceRefresh call causes at most one fresh
      // retrieval.
      removeSessionObject(bc, REFRESH_DATA_KEY);
    }
    else
    {
      checkAgainstTable = Boolean.FALSE;
    }

    // if not empty, not reloaded and no refresh requested, keep the cached data.
    if( lBObj.isEmpty() || isPageReloaded(bc) || checkAgainstTable)
    {
      if(isPageReloaded(bc))
              Logger.println("PAGE RELOADED: ", 0);

      if(checkAgainstTable)
              Logger.println("REFRESH_DATA_KEY WAS SET TO TRUE", 0);

      // Perform retrieval check    
      Boolean userMod = (Boolean)WfMailerTagHandler.getSessionObject(bc,
                                  USER_MOD_BOBJ_KEY);

      // A user action wins over a reload or refresh only while the list has rows. The flag is
      // consumed here, so the render after this one may load fresh data.
      if(userMod != null && !lBObj.isEmpty())
      {
        Logger.println("DETECTED SOME USER ACTION, NOT RETRIEVING FRESH DATA", 0);
        removeSessionObject(bc, USER_MOD_BOBJ_KEY);
      }
      else // Got to retrieve data 
      {
        Connection conn = getAppsDatabaseConnection(bc, decodedPage_target);
        try
        {

        Logger.println("RETRIEVING FRESH DATA", 0);

        if(userMod == null)
        Logger.println("NO USER ACTION FOUND", 0);

        if(lBObj.isEmpty())
        Logger.println("BOBJ IS EMPTY", 0); 

        lBObj.retrieveTags(conn, rsvcName);
        // Update the last refresh time tracker
        setLastUpdateTime(bc);
        }
        finally
        {
        returnAppsDatabaseConnection(bc, conn);    
        }

        // Pending removals point at tags from the replaced list, so they are dropped with it.
        clearCachedObjects(bc, page, DELETE_LIST_KEY);
      }
    }
  }

  /**
   * This method retrieves the removal candidate list object from the 
   * session storage. 
   *
   * @param bc Baja context object.
   * @param page Baja Page object
   * @return WfMailerTagList object from session memory.
   * @throws Exception if any arises
   */
  private static WfMailerTagList getToRemoveList(BajaContext bc, Page page) 
                                                 throws Exception 
  {
    String method_name = "getToRemoveList";

    String logCtx = oamLogCntx(clNm, method_name, bc);
    Logger.println(logCtx,"In",0);
    WfMailerTagList lBOBJ = null;

    // retrieve locale from baja context
    Locale locale = bc.getLocaleContext().getLocale();
    String decodedPage_target = PageUtil.getDecodedPageProperty(bc, page, "target");

    getNodeName(bc, page);
    // compose the session key
    String key = append((String) getContainer(bc).get("key"), 
                        DELETE_LIST_KEY);
    // retireve the bobj from session storage
    lBOBJ = (WfMailerTagList)getSessionObject(bc, key);

    if(lBOBJ == null)
    {
      lBOBJ = new WfMailerTagList(decodedPage_target, locale);
      // this is a new object, therefore save it to session
      setSessionObject(bc, key, lBOBJ);
    }
    Logger.println("" + logCtx,"Out",0);
    return lBOBJ;
  }

  /**
   * This method retrieves the Hashtable-formatted form buffer from the
   * session storage, creating it if needed.
   *
   * @param context Baja context object.
   * @param page Baja Page object
   * @return Hashtable buffer table
   * @throws Exception if any arises
   */
  private static Hashtable getNameValueTable(BajaContext bc,Page page)
                                            throws Exception
  {
    String method_name = "getNameValueTable";

    String lCntx = oamLogCntx(clNm, method_name, bc);
    Logger.println(lCntx,"In",0);
    Hashtable lNameValueTable = null;
    Hashtable container = getContainer(bc, page);
    String temp = append((String) container.get("key"), FORM_BUFFER_KEY);
    // try to get name value table
    lNameValueTable = (Hashtable)getSessionObject(bc, temp);

    if(lNameValueTable == null)
    {
      // no name value table in session yet, therefore it is a first time.
      // create one.
      Logger.println(lCntx,"lBObj == null",1);
      lNameValueTable = new Hashtable();
      // save into session
      setSessionObject(bc, temp, lNameValueTable);
    }
    Logger.println("" + lCntx,"Out",0);
    return lNameValueTable;
  }

  /**
   * This method maintains the state of the data in the mailer tags page.
   * It stores the submitted parameters in the form buffer and updates
   * the patterns and actions of the tags in the B object.
   *
   * @param context Baja context object.
   * @param page Baja Page object
   * @param e PageEvent object.
   * @return Hashtable name value table from the form
   * @throws Throwable if any arises
   */
  private static Hashtable maintainFormState(BajaContext bc,Page page, 
                                             PageEvent e)
                                             throws Throwable
  {
    String method_name = "maintainFormState";

    String lCntx = oamLogCntx(clNm, method_name, bc);
    Logger.println(lCntx,"In",0);

    // retrieve BObj from session storage
    WfMailerTagList lBObj = getBObj(bc, page);
    // retrieve name value table
    Hashtable lNameValueTable = getNameValueTable(bc, page);
    // retrieve the parameters
    Enumeration parameters = e.getParameterNames();

    while(parameters.hasMoreElements())
    {
      // Get the parameter name.
      String element = (String) parameters.nextElement();
      // Get the value of the parameter.
      String elementvalue = e.getParameter(element);

      // Null or empty values are stored as "". Tags updated from such parameters get an empty
      // pattern or action, which validateData reports for patterns.
      if(JavaUtil.isNullOrEmpty(elementvalue))
         elementvalue = "";

      lNameValueTable.put(element, elementvalue);
      Logger.println(element + "\t" + elementvalue, 0);
  
      // Update the values into the BOBJ.
      String pattern_prefix = UIX_TABLE + ":" + PATTERN;
      
      // Parameter names take the form "TBL:pattern" followed by a row index. A name with no
      // numeric index, or with an index outside the list, is dropped by the catch blocks below.
      if(element.startsWith(pattern_prefix))
      {
        try
        {
          // retrieve the element Id
          String elementIndex = getParamIndexPart(pattern_prefix, element);
          int elId = Integer.parseInt(elementIndex);
          WfMailerTag buffer = lBObj.get(elId); 
         
          // update the pattern value
          buffer.setPattern(elementvalue);
        }
        catch (NumberFormatException ne)
        {
          // Ignore parameters without a numeric row index
        }
        catch (Exception ex)
        {
          // Ignore rows that are not in the list
        }
      }

      // Update the values into the BOBJ.
      String action_prefix = UIX_TABLE + ":" + ACTION;

      // Same scheme as patterns, using "TBL:action" followed by the row index.
      if(element.startsWith(action_prefix))
      {
        try
        {
          // retrieve the element Id
          String elementIndex = getParamIndexPart(action_prefix, element);
          int elId = Integer.parseInt(elementIndex);
          WfMailerTag buffer = lBObj.get(elId); 
          // update the pattern action
          buffer.setAction(elementvalue);
        }
        catch (NumberFormatException ne)
        {
          // Ignore parameters without a numeric row index
        }
        catch (Exception ex)
        {
          // Ignore rows that are not in the list
        }
       }
    }
    Logger.println("" + lCntx,"Out",0);
    return lNameValueTable;
  }

  /**
   * This method validates the data input by the user on the mailer tags
   * table.
   *
   * @param context Baja context object.
   * @param page Baja Page object
   * @param nvTable Hashtable table name value pair.
   * @param errData data errors output of this method.
   * @param rb key resource bundle
   *
   * @return boolean true if has no error, otherwise, false.
   * @throws Exception if any arises
   */
  private static boolean validateData(BajaContext context,Page page, 
                                      Hashtable nvTable,
                                      MessageData errData, 
                                      ResourceBundle rb)
                                      throws Exception
   {
     boolean returnValue = true;

     WfMailerTagList lBObj = getBObj(context, page);

     for(int index=0; index<lBObj.size(); index++)
     {
       // Checks the B object rather than nvTable. maintainFormState has already copied the
       // submitted patterns into the tags.
       if(JavaUtil.isNullOrEmpty(lBObj.get(index).getPattern()))
       {
         String titleString = rb.getString("WF_TG_PATTERN_CANNOT_BE_NULL");
         // The key must match the row's PATTERN_ERR_CODE value from getMappedList, or the message
         // will not attach to its field.
         errData.addError(PATTERN_ERR_CODE + String.valueOf(index), 
                          titleString, null); 
         returnValue = false;
       }
     }
     return returnValue;
   }

  /**
   * This method submits the tag data in the table to be 
   * submitted (updated or deleted) into the database.
   *
   * @param context Baja context object.
   * @param page Baja Page object
   * @param nvTable Hashtable table name value pair.
   * 
   * @throws Exception if any arises
   */
  private static void submitTagData(BajaContext bc, Page page,
                                    Hashtable nvTable)
                                    throws Exception 
  {
    String decodedPage_target = PageUtil.getDecodedPageProperty(bc, page, "target");
    WfMailerTagList lBObj = getBObj(bc, page);
    WfMailerTagList lToRemoveObj = getToRemoveList(bc, page);
    Connection conn = getAppsDatabaseConnection(bc, decodedPage_target);
    try
    {
    // Updates run before deletes, and both go through the one connection.
    lBObj.updateAll(conn);
    lToRemoveObj.deleteAll(conn);
    }
    finally
    {
    returnAppsDatabaseConnection(bc, conn);
    }
  }

  /**
   * This method deletes the data objects in the session keys
   * under the given session key namespace.
   *
   * @param context Baja context object.
   * @param page Baja Page object
   * @param suffix session key suffix to remove; null or empty removes
   *               the B object, form buffer and delete list.
   * 
   * @throws Exception if any arises
   */
  protected static void clearCachedObjects(BajaContext bc, Page page, 
                                           String suffix) throws Exception
  {
    Hashtable container = getContainer(bc, page);

    // A null or empty suffix clears all three cached objects for this container key.
    if(!JavaUtil.isNullOrEmpty(suffix)) // Delete specified key
    {
      removeSessionObject(bc, append((String) container.get("key"), 
                                      suffix));
    }
    else // Delete everything
    {
      removeSessionObject(bc, append((String) container.get("key"), BOBJ_KEY));
      removeSessionObject(bc, append((String) container.get("key"), FORM_BUFFER_KEY));
      removeSessionObject(bc, append((String) container.get("key"), DELETE_LIST_KEY));
    }
  }

  /**
   * This method is called by other classes to set refresh key in order
   * to ensure the next time the OAM page is loaded with the UIX table,
   * new data will be retrieved from the core library.
   *
   * @param context Baja context object.
   * @param page Baja Page object
   */
  public static void forceRefresh(BajaContext context, Page page)
  {
    // Consumed by the next retrieveDataConditional call. That call retrieves from the database
    // unless a user action is pending and the list has rows.
    setSessionObject(context, REFRESH_DATA_KEY, Boolean.TRUE);
  }

  /**
   * This method translates the action from database to human readable
   * form so that the user can easily understand the selected action.
   *
   * @param rb Resource Bundle
   * @param action the String action from the database
   * 
   * @return The action after translation for display
   */
  private static String getTranslatedLabelForAction(ResourceBundle rb, 
                                                    String action)
  {

    // Default assigned a raw value
    String resultString = action;
    if(!JavaUtil.isNullOrEmpty(action))
    {
      // Only these four actions have labels in the bundle, under "WF_TG_ACT_" plus the action. Any
      // other value, including null or empty, is returned unchanged.
      if(action.equals("ERROR") ||
         action.equals("IGNORE") ||
         action.equals("UNAVAIL") ||
         action.equals("UNDELVRD"))
      {
        // Put together the resource key to retrieve value from
        // resource bundle
        String key = "WF_TG_ACT_" + action;
        resultString = rb.getString(key);
      }
    }
    return resultString;
  }

  /**
   * This method sorts the removal candidate list in index ascending order.
   *
   * @param ArrayList candidate indexes
   * 
   * @return int[] the sorted array, or null if there are no candidates
   */
  private static int[] getSortedArray(ArrayList rows)
  {
    int[] result = null;

    // Returns null for a null or empty list, and doRemoveTags checks for that.
    if(rows != null && rows.size() > 0)
    {
      Logger.println("BEFORE SORTING ARRAYLIST: ", 0);
      debugPrint(rows);
      result = new int[rows.size()];

      for(int i = 0; i < rows.size(); i++)
      {
        try
        {
          result[i] = Integer.parseInt((String)rows.get(i));
        }
        catch (NumberFormatException ne)
        {
          Logger.println(ne, 1);
          // If parse Int failed, put -1 in so that the entry is skipped.
          result[i] = -1;
        }
      }

      Logger.println("BEFORE SORTING INTEGERS: ", 0);
      debugPrint(result);
      Arrays.sort(result);
      Logger.println("AFTER SORTING INTEGERS: ", 0);
      debugPrint(result);
    }
    return result;
  }

  /**
   * Prints the list of row indexes to the log.
   *
   * @param ArrayList the array list to print
   */
  private static void debugPrint(ArrayList values)
  {
    for(int i=0; i<values.size(); i++)
    {
      Logger.println("PRINTING: " + (String) values.get(i), 0);
    }
  }

  /**
   * Prints the array of row indexes to the log.
   *
   * @param int[] the array to print
   */
  private static void debugPrint(int[] values)
  {
    for(int i=0; i<values.length; i++)
    {
      Logger.println("PRINTING: " + String.valueOf(values[i]),
                      0);
    }
  }

  /**
   * This method retrieves the nodename of the service instance from the
   * page property, the container or the database.
   *
   * @param context Baja context object.
   * @param page Baja Page object
   *
   * @return String the node name
   * @throws Exception if any arises
   */
  private static final String getNodeName(BajaContext bc, Page page)
                                          throws Exception
  {
    // Retrieve the nodename from page property.
    String rSvcName = PageUtil.getDecodedPageProperty(bc, page,
                                                      P_SVC_NAME);
    String target_name = PageUtil.getDecodedPageProperty(bc, page, 
                                                 "target");

    // If not found, find it in the container or query the DB
    if(JavaUtil.isNullOrEmpty(rSvcName))
    {
      Hashtable container = getContainer(bc, page);
      rSvcName = (String)container.get(NODENAME);

      if(JavaUtil.isNullOrEmpty(rSvcName))
      {
        // Try a second attempt of getting nodename from the database
        String lPageId = page.getProperty("id");

        if(!JavaUtil.isNullOrEmpty(lPageId))
        {
          // The page "id" must be numeric. Otherwise NumberFormatException reaches the caller.
          int pageId = Integer.parseInt(lPageId);
          Connection conn = getAppsDatabaseConnection(bc, target_name);
          try
          {
          rSvcName = CpDbQuery.querySvcCompParamVal(conn, pageId, NODENAME);
          }
          finally
          {
          returnAppsDatabaseConnection(bc, conn);
          }
          // Cache it in the container so the query only has to happen once.
          container.put(NODENAME, rSvcName);  
        }
      }
    }
    return rSvcName;
  }

  /**
   * Form parameter names begin with this table name and a colon, for example "TBL:pattern0".
   */
  public static final String UIX_TABLE = "TBL";

  public static final String RCS_ID = "$Header: WfMailerTagHandler.java 120.1.12020000.2 2019/10/01 20:37:49 devuser ship $";
  public static final String clNm = "oracle.apps.fnd.wf.oam.handlers.mlrConf.WfMailerTagHandler";
  public static final String pgNm = "oam.updtMlrTag";

  private static int BLOCK_SIZE = 25;  //table block size
  private static int MAP_COUNT = 6;

  /**
   * Session keys start with the class name. The container's "key" value is also put in front of
   * them when they are stored.
   */
  private static final String BOBJ_KEY = clNm + "BOBJ_KEY";
  private static final String FORM_BUFFER_KEY = clNm + "FORM_BUFFER_KEY";
  private static final String DELETE_LIST_KEY = clNm + "DELETE_LIST_KEY";
  private static final String NO_TAGS_SELECTED_KEY = clNm + "NO_TAGS_SELECTED_KEY";
  private static final String USER_MOD_BOBJ_KEY = clNm + "USER_MOD_BOBJ_KEY";

  /**
   * Public so that forceRefresh and other classes can use the same session key.
   */
  public static final String REFRESH_DATA_KEY = clNm + "REFRESH_DATA_KEY";
  public static final String SVC_NAME = "svcname";
  public static final String TAG_ID = "tagid";
  public static final String PATTERN = "pattern";
  public static final String PATTERN_ERR_CODE = "patternerrcode";
  public static final String ACTION = "action";
  public static final String ACTION_DISPLAY = "actiondisplay";
  public static final String EDIT_DISABLED = "editdisabled";
  public static final String DD_SWITCHER = "ddswitcher";
  public static final String MODE_DD = "dd";
  public static final String MODE_TEXT = "text";

  public static final String P_SVC_NAME = "NAME_SERVICE_INST";
  public static final String NODENAME = "NODENAME";

  private static final String VAL_ERR_KEY = "VAL_ERR_KEY";
  private static final String VAL_ERR_DATA_KEY = "VAL_ERR_DATA_KEY";
}
