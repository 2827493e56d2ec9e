package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.dscram.Attribute;
import oracle.apps.fnd.oam.bobj.dscram.AttributeList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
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
import oracle.cabo.servlet.ui.UIEventResult;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/*****************************************************************************
 **
 ** This Handler class handles all the events. It is an implementation
 *  of the Attributes List. Different event types are handled accordingly.
 **
 *****************************************************************************/

public class AttributeSearchHandler extends OAMHandler
{
    /**
     * RCS ID
     */  
    public static final String RCS_ID="$Header: AttributeSearchHandler.java 120.0 2007/04/20 09:27:44 devuser noship $";

    //debug logging flag
    private static boolean DEBUG   = true;

    //setup class name
    private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandler";

    //used for keeping the table start index
    private static  String START_INDEX  = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandler.START_INDEX";

    //used for keeping the table end index
    private static  String END_INDEX    = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandler.END_INDEX";

    // Uix table name
    private static final String UIX_TABLE   = "pTable";

    private static final String POLICY_SEARCH_PAGE = "oam/dscram/policy";

    private static final String POLICY_SEARCH_PAGE_KEY = "POLICY_SEARCH";

    //Keys for page navigation
    private static final String POLICYSET_SEARCH_PAGE_KEY = "POLICYSET_SEARCH";
    private static final String PSET_DETAILS_PAGE_KEY = "PSET_DETAILS";



    //for page navigation
    private static final String PSET_DETAILS_PAGE = "oam/dscram/psetDetails";

    // Key for Page Navigation
    private static final String DEFINE_ATTRIBUTE_PAGE_KEY = "DEFINE_ATTRIBUTE";

    //key for the cached attribute list BOBJ
    private static final String POLICY_SEARCH_KEY_BOBJ = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandlerPOLICY_SEARCH_KEY_BOBJ";

    private static final String USER_DETAILS_PAGE_KEY = "USER_DETAILS";

    // the number of rows to be displayed in the table
    private static int BLOCK_SIZE = 5;

    // the number of columns in table
    private static int MAP_COUNT = 6;

    // Key used to store the search options in session
    private static String REPORT_OPTION_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandler.REPORT_OPTION";

    private static String SEARCH_EVENT = "search";

    private static final String PRINT_DATA_KEY =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandlerPRINT_DATA";

    private static final String SHOW_PRINT_KEY =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandlerSHOW_PRINT";

    //used throughout
    private static final String TRUE = "true";
    private static final String FALSE = "false";

    // Keys for hide/show criteria panels
    private static final String SHOW_CRITERIA =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandlershow_criteria";

    private static final String SHOW_RESULT =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandlershow_result";

    // Keys for table events
    private static String EVENT_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandler.EVENT_KEY";

    private static String SEARCH_EVENT_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandler.SEARCH_EVENT_KEY";

 // Real value for LOV selection
    public static final String SELECTED_CHOICE_ID = "selectedChoiceId";

    // Key for stored LOV data object
    public static final String SINGLE_POLICY_DATA_KEY =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandlerSINGLE_POLICY_DATA_KEY";

    // Key for stored policy selection
    // (ArrayMap<String, String>)
    public static final String SELECTED_POLICY = "SELECTED_POLICY";

    // Key for stored LOV data object
    public static final String SINGLE_ATTRIBUTE_DATA_KEY =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeSearchHandlerSINGLE_ATTRIBUTE_DATA_KEY";

    // Key for stored attribute selection
    // (ArrayMap<String, String>)
    public static final String SELECTED_ATTRIBUTE = "SELECTED_ATTRIBUTE";

    // Name of the single LOV input field
    public static final String INPUT_SINGLE_POLICY = "Lov1-target";

    // Name of the single LOV input field
    public static final String INPUT_SINGLE_ATTRIBUTE = "Lov2-target";

    private static final String ATTRIBUTE_DETAILS_PAGE_KEY = "DSCRAM_ATTRIBUTE_DETAILS";
    private static final String VIEW_ATTRIBUTES_PAGE_KEY = "DSCRAM_VIEW_ATTRIBUTES";

    // Session key signalling that the cached attribute list must be reloaded
    protected static final String DSCRAM_ATTR_REFRESH_KEY = "DSCRAM_ATTR_REFRESH_KEY";

    /**
      * doSearch - event
      * 1. Set SEARCH_EVENT event key to indicate table action is search
      * 2. Store the search criteria in session and cache
      * 3. Show the criteria and result panels
      * */
    public static EventResult doSearch(
            BajaContext context,
            Page page,
            PageEvent event) throws Throwable
    {
        String methodName = "doSearch";
        if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

        page.getProperty("target");

        // Get the table and attribute list names from the page
        String table_name = event.getParameter("table_name");
        String from = event.getParameter("from");
        String to = event.getParameter("to");

        String attri = event.getParameter("attri");
        // getDataTable consumes this key once. Only "search" makes the next render rerun the query
        // with the stored options.
        setSessionObject(context, EVENT_KEY, SEARCH_EVENT);
        ArrayMap timeTitle = new ArrayMap();

        // Nulls become "" so the stored options and selections never hold null.
        if (table_name == null) table_name = "";
        if (attri == null) attri = "";

        String timeFrom = "";

        if (from != null && !"".equals(from.trim()))
        {
            // Convert to UI date format to java midnight same day
            Date dateFrom = getDateFromStr(context, page, from);
            // This must use the same CABO_CALENDAR_DATE_FORMAT that getTableRows parses with.
            // Changing one format without the other breaks the date filter.
            timeFrom = CABO_CALENDAR_DATE_FORMAT.format(dateFrom);
        }
        else from = "";

        String timeTo = "";

        if (to != null && !"".equals(to.trim()))
        {
           // Convert to UI date format to java midnight same day
           Date dateTo = getDateFromStr(context, page, to);
           timeTo = CABO_CALENDAR_DATE_FORMAT.format(dateTo);
        }
        else to = "";

        timeTitle.put("table_name", table_name);
        timeTitle.put("from", timeFrom);
        timeTitle.put("to", timeTo);
        timeTitle.put("fromStr", from);
        timeTitle.put("toStr", to);
        timeTitle.put("attri", attri);

        Hashtable container = getContainer(context);
        ArrayMap dataMap = null;
        dataMap = new ArrayMap();
        // Selections are stored under key "1" because getSingleAttriData reads the attribute back
        // with get("1").
        dataMap.put("1", table_name);
        container.put(SELECTED_POLICY, dataMap);
        dataMap = new ArrayMap();
        dataMap.put("1", attri);
        container.put(SELECTED_ATTRIBUTE, dataMap);

        setSessionObject(context, REPORT_OPTION_KEY, timeTitle);
        // Both copies are needed. getTableRows reads the session copy to run the query, and
        // getSearchOptions reads the cached copy to refill the form. Formatted dates go under
        // from/to for parsing, and the typed text goes under fromStr/toStr for redisplay.
        setCachedObject(context, REPORT_OPTION_KEY, timeTitle, 120000L);
        setSessionObject(context, SHOW_CRITERIA, TRUE);
        setSessionObject(context, SHOW_RESULT, TRUE);


        if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
            return new EventResult(page);
    }

    /**
      * doSort -  event
      * 1. Set the sort order
      * 2. Set SORT event key to indicate table action is sort
      * 3. Reset table start index
      * */
    public static EventResult doSort(
            BajaContext context,
            Page page,
            PageEvent event) throws Throwable
    {
        String methodName = "doSort";
        if( DEBUG ) Logger.println("In:" + clNm + "." + methodName, 0);

            //setup SORT event as a session variable
            setSessionObject(context, EVENT_KEY, "sort");

            // Only sort events whose source is the table change the list. The column comes from
            // "value", and the direction from "state" through reverseSortOrderB. The start index
            // returns to 0 so the reordered list shows from its first row.
            AttributeList attribBObj = null;

            //This event can be obtained by many components within the page.
            if ( event.getParameter("source").equals(UIX_TABLE) )
            {
                // Column number
                int value = Integer.parseInt(event.getParameter("value"));
                // Requested sort ordering (ascending/descending)
                boolean state = reverseSortOrderB(event.getParameter("state"));
                //get BOBJ
                attribBObj = getBObj(context, page);

                //set the sort
                attribBObj.setSort(value,state);
                // Start table at first record
                setSessionObject(context, START_INDEX, String.valueOf(0));
            }

        if( DEBUG ) Logger.println("Out:" + clNm + "." + methodName, 0);
        return new EventResult(page);
    }

    /**
     * doGo - event
     * 1. Set the 'goto' event key to indicate table action is goto
     * */
    public static EventResult doGo(
            BajaContext context,
            Page page,
            PageEvent event) throws Throwable
    {
        String methodName = "doGo";
        if( DEBUG ) Logger.println("In:" + clNm + "." + methodName, 0);

        //setup GO event as session variable
        setSessionObject(context, EVENT_KEY, "goto");

        // Only go events from the table move the page. "value" is stored unparsed as the new start
        // index and is read back through getSTART_INDEX.
        if ( event.getParameter("source").equals(UIX_TABLE) )
        {
            String indexStr = event.getParameter("value");
            // Set the current table start index
            setSessionObject(context, START_INDEX, indexStr);

        }

        if( DEBUG ) Logger.println("Out:" + clNm + "." + methodName, 0);
        return null;
    }

    /**
     *
     * @param conn DB Connection
     * @param code Attribute Code
     * @return delete confirmation message
     */
    public static String getDeleteConfirmationMessage(Connection conn,String code)

    {   String msg="";
        try
        {
        Attribute attr=new Attribute();
        attr.populateAllData(conn,code);
        ArrayList policynames=attr.retrievePolicies(conn,code);
        msg="Delete  Attribute : "+attr.getName()+" ? ";

        // When no policy uses the attribute, only the plain prompt is returned.
        if(policynames.size()==0)
            return msg;

        msg+="This Attribute will be deleted from following Policies: ";
        for(int i=0;i<policynames.size();i++)
            msg+=((String)policynames.get(i))+",";
        // The trailing comma is replaced by a period. Policies A and B give "...Policies: A,B."
        msg=(String)msg.subSequence(0,msg.length()-1)+".";
       }
        catch(Exception e){}
        return msg;

    }

    public static EventResult doDeleteAttributes(
            BajaContext context,
            Page page,
            PageEvent event) throws Throwable
    {
      String methodName = "doDeleteAttributes";
      if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);
      EventResult result = null;

      Connection conn = null;
      Page processedPage = null;

      //get application name
      String appl = page.getProperty("target");

      String confirm=page.getProperty("confirmation");
        try
        {

        // Deletion takes two passes through this event. Without confirmation=Y the handler only
        // builds a message page. That page's continue link re-fires the same event with
        // confirmation=Y and the attribute_code, and the second pass performs the delete.
        if (!"Y".equals(confirm))
        {
          ArrayMap primaryKey = getSelectedRowKey(context, event, UIX_TABLE);
           String attrCode = null;
            if (primaryKey != null)
             attrCode =(String) primaryKey.get("attribute_code");

              // Get the database connection
              conn = getAppsDatabaseConnection(context, appl);
             String msg=getDeleteConfirmationMessage(conn,attrCode);
              // The connection is returned as soon as the message text is built, before the
              // message page is created.
              returnAppsDatabaseConnection(context, conn);

              ArrayList parameterList = new ArrayList();

              MessageFormat messageFormat = new MessageFormat(msg);

              // The whole confirmation text is the only message parameter.
              parameterList.add(msg);

              // Setup page parameters
              ArrayMap parameter = new ArrayMap(page.getProperties());

              // The back URL is generated before confirmation and attribute_code are added to the
              // parameters, so going back returns to the plain page and never deletes.
              String backURL = PageUtil.generatePageURL(true, context, page.getName(),parameter,null,null);

              parameter.put("confirmation","Y");
              parameter.put("attribute_code",attrCode);

              // Create the navigate parameters

              String pageName = event.getName();
              ArrayMap parameters = new ArrayMap();

              String gotoURI = PageUtil.generatePageURL(true, context, page.getName(),parameter,pageName,parameters);

              OAMMessages msgs = new OAMMessages("info",parameterList,gotoURI,backURL,null);
              result = createMessagePage(context, msgs);

        }   else {
            //get the attribute code to be removed
            conn = getAppsDatabaseConnection(context, appl);
            String attr_code = page.getProperty("attribute_code");
            // Confirmation is set back to N before the delete, so the page properties carried into
            // the navigation below do not ask for another delete.
            page.setProperty("confirmation","N");
            Attribute.deleteAttribute(conn ,attr_code);
            //returns connection to pool
            returnAppsDatabaseConnection(context, conn);

             //reload page
             processedPage =  setNavRoute(context, page,VIEW_ATTRIBUTES_PAGE_KEY, page.getProperties());
            result = new EventResult(processedPage);


        }// end else

        }
        catch (Exception e)
        {
            return createErrorPage(context, "Could not Delete");        }

        // Return Event Results object
        return result;
    }

    public static EventResult doViewAttributes(
            BajaContext context,
            Page page,
            PageEvent event) throws Throwable
    {
        String methodName = "doViewAttributes";
        if( DEBUG ) Logger.println("In:" + clNm + "." + methodName, 0);

        Page processedPage = null;
        // The selected row key is the target/attribute_code map built in getMappedList, so it
        // passes straight through as the details page parameters.
        processedPage = setNavRoute(context, page, ATTRIBUTE_DETAILS_PAGE_KEY, getSelectedRowKey(context, event, UIX_TABLE));


        if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);
        return new EventResult(processedPage);
    }


    public static EventResult doHide(
            BajaContext context,
            Page page,
            PageEvent event) throws Throwable
    {
        EventResult result = null;
        try
        {

            setSessionObject(context, EVENT_KEY, "hide");

            String source = event.getParameter("source");

            // Any source other than criteria or result changes only the event key. "hide" is not a
            // search, so the list is not requeried.
            if (source.equals("criteria"))
                setSessionObject(context, SHOW_CRITERIA, FALSE);
            else if (source.equals("result"))
                setSessionObject(context, SHOW_RESULT, FALSE);

            result = new EventResult(page);
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
            result = createErrorPage(context, e.getMessage());
        }

        return result;
    }

    public static EventResult doShow(
            BajaContext context,
            Page page,
            PageEvent event) throws Throwable
    {
       EventResult result = null;

        try
        {
            String source = event.getParameter("source");

            setSessionObject(context, EVENT_KEY, "show");

            if (source.equals("criteria"))
                setSessionObject(context, SHOW_CRITERIA, TRUE);
            else if (source.equals("result"))
                setSessionObject(context, SHOW_RESULT, TRUE);
            result = new EventResult(page);
        }
        catch (Exception e)
        {
             Logger.println(e, 3);
            result = createErrorPage(context, e.getMessage());
        }
        return result;
    }

    /**
     *  populates a Dictionary object with the "hide" and "show" info.  The
     * dictionary has two key-value pairs:<BR>
     *  a) key="criteria", value="true"/"false" <BR>
     *  b) key="result", value="true"/"false" <BR>
     *
     * @param context the UI rendering context, use this object to retrieve
     * the user information via the UserInfoUtil utility class as well as
     * retrieve the values from the database via the OAMHandler utility
     * methods
     * @param propertyId an optional String that you can specify and will be
     * echoed back to your UI via value
     * @param dataId an optional String that you can specify and will be
     * echoed back to your UI via value
     * @return <CODE>DataObject</CODE> enclosing the data
     */

    public static DataObject getHideShowMap(RenderingContext context,
                                                    String propertyId, String dataId)
    {

        // Create a hashmap of size 3 with increments of 3
        ArrayMap lMap = new ArrayMap(3,3);

        //Get the baja context
        BajaContext baja = BajaRenderingContext.getBajaContext(context);

        //Get the Page
        Page page = BajaRenderingContext.getPage(context);

        // By default the criteria panel is hidden and the result panel shown, until doHide, doShow
        // or doSearch store a value.
        String criteriaStatus = "false";
        String resultStatus = "true";

        if(getSessionObject(context, SHOW_CRITERIA) != null)
            criteriaStatus =(String) getSessionObject(context, SHOW_CRITERIA);

        if(getSessionObject(context, SHOW_RESULT) != null)
           resultStatus = (String) getSessionObject(context, SHOW_RESULT);

       //Enter criteria and result status in the hash map
       lMap.put("criteria", criteriaStatus);
       lMap.put("result" ,resultStatus);

       //Create a new dictionary
       DictionaryData returnVal = new DictionaryData(lMap);

       //always call this method to save the data for Exception reporting
       OAMSupportUtil.savePage(context,  "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler.getHideShowMap", returnVal);

       //return the dictionary object
       return returnVal;

    }

   public static void printContainer(Hashtable container)
    {
        String key = null;
        String nodeType = null;

        Enumeration keys = container.keys();
        if(keys == null)
        {
            Logger.println( " Hashtable: Keys are null: END", 0);
            return;
        }

        while (keys.hasMoreElements())
        {
            key = (String)keys.nextElement();
            nodeType = container.get(key).toString();
        }

        Logger.println("printContainer: END", 0);

    }

    public static EventResult handleLovUpdateEvent(BajaContext context, Page page,
            PageEvent event)
    {
        String appName = null;
        String action = null;

        EventResult result = null;
        appName = page.getProperty("target");
        try
        {
            action = event.getParameter("source");

            Hashtable container = getContainer(context);
            // The event source names the LOV field. The selection is resolved with the data key
            // kept in the container.
            if (JavaUtil.areEqual(action,INPUT_SINGLE_POLICY))
            {
                // Single LOV selection update for the 'Policy Name' field
                container.put(SELECTED_POLICY,
                    PolicyLov1Handler.getSingleSelectedData(context, page,
                        (String) container.get(SINGLE_POLICY_DATA_KEY)));
            }
            else if (JavaUtil.areEqual(action,INPUT_SINGLE_ATTRIBUTE))
            {
                // Single LOV selection update for the 'Attribute' field
                container.put(SELECTED_ATTRIBUTE,
                    AttriLov1Handler.getSingleSelectedData(context, page,
                       (String) container.get(SINGLE_ATTRIBUTE_DATA_KEY)));
            }

            result = new EventResult(page);
        }
        catch (Exception e)
        {
            Logger.println(e, 3);
            result = createErrorPage(context, e.getMessage());
        }
        catch (Throwable t)
        {
            result = createErrorPage(context, t.getMessage());
        }
        return result;
    }

    public static EventResult handleLovValidateEvent(BajaContext context, Page page,
            PageEvent event)
    {
        String inputString = event.getParameter("searchText");
        EventResult result = new EventResult(page);
        String id = event.getParameter("source");
        ArrayMap data = null;
        String appName =  PageUtil.getDecodedPageProperty(context, page, "target");

        try
        {
            // Empty search text skips validation and leaves data null.
            if (!JavaUtil.isNullOrEmpty(inputString))
            {
                if (JavaUtil.areEqual(id, "Lov1-target"))
                {
                    data = PolicyLov1Handler.validateSingleInput(context, appName, inputString);
                }
                else if (JavaUtil.areEqual(id, "Lov2-target"))
                {
                    data = AttriLov1Handler.validateSingleInput(context, appName, inputString);
                }
            }

        }
        catch (Exception e)
        {
            // A validation failure is logged, then handled as no match in the finally block.
            Logger.println(e, 0);
        }
        finally
        {
            // When nothing matched, the result carries "<id>ShowWindow" = FALSE, for example
            // "Lov1-targetShowWindow". When a match is found, that property is left unset and the
            // match replaces the stored selection.
            if (data == null)
            {
                result.setProperty(id +
                        "ShowWindow",
                        (data == null ? Boolean.FALSE : Boolean.TRUE));
            }
            else
            {

                Hashtable container = getContainer(context);
                if (JavaUtil.areEqual(id, "Lov1-target"))
                {
                    container.put(SELECTED_POLICY, data);
                }
                else if (JavaUtil.areEqual(id, "Lov2-target"))
                {
                    container.put(SELECTED_ATTRIBUTE, data);
                }
            }
        }


        return result;
    }

     /**
     * Source dictionary for a single search text field input
     * @param context rendering context
     * @param propertyId propertyId optional unique identifier of the
     * TextInput accepting the results from this data object
     * @param dataObjectId optional unique ID to retrieve cached query data
     * for
     *
     * @return dictionary with the LOV URL and the selected attribute, or null on error
     */
    public static DataObject getSingleAttriData(
            RenderingContext context,
            String propertyId,
            String dataObjectId)
    {
        try
        {
          Logger.println(oamLogCntx(clNm,"getSingleAttriData",context),"In",0);
          BajaContext baja = BajaRenderingContext.getBajaContext(context);

          // Get the page object
          Page page = BajaRenderingContext.getPage(context);

          Hashtable container = getContainer(baja);
          String id = (String)container.get(SINGLE_ATTRIBUTE_DATA_KEY);

          // The data key is created once and kept in the container, so the LOV URL and a later
          // update event refer to the same stored data.
          if(JavaUtil.isNullOrEmpty(id))
          {
              id = AttriLov1Handler.getDataKey(baja, page);
              container.put(SINGLE_ATTRIBUTE_DATA_KEY, id);
          }

          String selectText = AttriLov1Handler.getLovURL(baja, page , id,false);

          ArrayMap returnHash = new ArrayMap();

          returnHash.put("attri_lov", selectText);

            // This reads key "1", the same key doSearch writes.
            ArrayMap selectedLOV = (ArrayMap)container.get(SELECTED_ATTRIBUTE);
            if (selectedLOV != null) {
                returnHash.put("attri", (String)selectedLOV.get("1"));
            }

           return  new DictionaryData(returnHash);
        }
        catch (Throwable e)
        {
           Logger.println(e.getMessage(), 3);
        }
        // Any failure is logged and null is returned.
        return null;
    }

    /**
     * Builds the dictionary source for the attribute table.
     * <B>Note:</B>
     *  Created by Exception:
     *    header             - title header for the table
     *    updateTime         - update time used for refreshing table query
     *    node               - "errNode"
     *    errMsg             - error message to be displayed
     *
     *  Created by normal data retrieval:
     *    header             - title header for the table
     *    updateTime         - update time used for refreshing table query
     *    node               - "okNode"
     *    tableDest          - table destination
     *    currentTable       - table related information that will be displayed (data object)
     *    sortState          - sort state of the table
     *    button_text        - text of the show table / show print button
     *    button_disable     - flag indicating the button is disabled
     *    psetName           - policy set name
     *    psetDesc           - policy set description
     *
     * @param e error or unhandled exception, null if none
     * @param header set up the table header (Attribute Search)
     * @param updateTime last update time
     * @param psetName policy set name
     * @param psetDesc policy set description
     * @param tableDest table destination
     * @param currentTable the normal return of data
     * @param sortState sortState the sort whether ascending or descending.
     * @param button_text text of the show table / show print button
     * @param tableCount number of records in the table
     * @return dictionary source for table
     */
    public static DictionaryData getTableDataMap(Exception e,String header, String updateTime,
            String psetName,String psetDesc,String tableDest,DataObject currentTable,
            DataObject sortState,String button_text,int tableCount)
    throws NullPointerException {

        //Return DS is a 2 column one
        ArrayMap map = new ArrayMap(4,4);

        //put parameters
        map.put("header", header);
        map.put("updateTime", updateTime);

        // On error only header, updateTime, node and errMsg are set. The okNode keys are absent.
        if(e!=null)
        {
            String errMsg = e.toString();
            //set components to be rendered in case of error
            map.put("node", "errNode");
            map.put("errMsg", errMsg);
        }
        else
        {
            //put parameters
            map. put("node", "okNode");
            map.put("tableDest", tableDest);
            map.put("currentTable", currentTable);
            map.put("sortState",sortState);
            map.put("button_text",button_text);
            // The print button is disabled when the list holds no records.
            if(tableCount == 0)
                map.put("button_disable","true");
            else
                map.put("button_disable","false");
            map.put("psetName",psetName);
            map.put("psetDesc",psetDesc);
        }

        // Create the DataObjectDictionary for the tableDataList and return
        return new DictionaryData(map);
    }

    /**
    * Source dictionary for the attribute table data. See getTableDataMap
    * for the keys of the returned dictionary.
    *
    * @param context meta level information about the client environment
    * @param propertyId the uix table
    * @param dataId data key
    * @return dictionary source for table
    */
    public static DataObject getDataTable(
    RenderingContext context, String propertyId,
    String dataId)
    {
        String methodName = "getDataTable";
        if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

        //Error check code
        Exception e = null;

        //Context
        BajaContext baja = BajaRenderingContext.getBajaContext(context);

        Page page = BajaRenderingContext.getPage(context);

        //table meta data
        String header =
        "";
        String tableDest = null;
        DataObject currentTable = null;
        String updateTime = "";
        String psetName="";
        String psetDesc="";
        DataObject sortState = null;
        int tableCount = 0;
        String button_text = "";
        //used to output the different DS depending on the state
        DictionaryData dictionary = null;

        //Main try block this is what happens if no exception, encloses the
        //whole method
        try {


            //get application name
            String appl = page.getProperty("target");
            //get psetid
         String psetId = page.getProperty("psetid");
         // A missing or empty psetid gives -1, which selects the attribute search path. A value of
         // 1 or more selects the policy set path. A non-numeric psetid throws, and the error is
         // reported through errNode.
         int intPsetId = -1;
         if(!JavaUtil.isNullOrEmpty(psetId))
           intPsetId = Integer.parseInt(psetId);
            //reset search
            boolean newSearch = false;
            String type =
            (String) getSessionObject(context,EVENT_KEY);
            // The event key is removed as soon as it is read, so a search requeries only on the
            // render right after it. "search" is matched ignoring case. Sort, goto, hide and show
            // leave newSearch false and reuse the cached list.
            if (type != null)
            {
                //type has been found goahead
                removeSessionObject(context,EVENT_KEY);

                //determine if new search
                if (SEARCH_EVENT.equalsIgnoreCase(type))
                    newSearch = true;
            }

            //obtain bean and put in session
            AttributeList attribBObj = getBObj(baja, page);

            //store bean name for reference between pages
            Hashtable beans = new Hashtable();
            beans.put("target",attribBObj.getAppsName());

            //Regenerate header
            header =
            getTableHeader(attribBObj.getAppsName(),baja,"ATTRIBUTE_SEARCH_HEADER");

            //get table start index
            int tableStartIndex = getSTART_INDEX(START_INDEX,baja);

            //Get print data from the session
            boolean printData = false;
            // The print flag is kept per application: its key is PRINT_DATA_KEY followed by the
            // apps name. Only the exact string "true" turns print mode on.
            String printDataStr =
            (String) getSessionObject(context,PRINT_DATA_KEY+attribBObj.getAppsName());

            //display all records if print data is 'True'
            if (printDataStr != null && printDataStr.equals(TRUE))
            {
                // Start from 1 if all records to display
                tableStartIndex = 1;
                printData = true;
            }

            //provide data
            DataObject[] rawData =null;
            if (intPsetId <1)
            {
              rawData=getTableRows(attribBObj, tableStartIndex, newSearch,printData, context);
            }
            else  // Pset details
            {
               rawData = getTableRows(attribBObj, tableStartIndex,printData ,intPsetId ,context);

            }

            //Get time stamp
            updateTime = attribBObj.getUpdateTime();

            // The start index is read again after getTableRows on purpose. A search, reload or
            // refresh resets START_INDEX to 0 inside getTableRows, so a value read before that
            // call could be stale for the table built here.
            psetName = attribBObj.getName();
            psetDesc = attribBObj.getDesc();
            // Start index value
            int startValue = getSTART_INDEX(START_INDEX ,baja);

           //Normal return state
            //set number of records
            tableCount = attribBObj.size();

            //Set up the table object
            TableData currentTabData = new TableData(rawData,startValue,attribBObj.size());
            // Normal mode shows BLOCK_SIZE rows per page. Print mode sets the block to the list
            // size so every row fits on one page. For example, 12 attributes show as pages of 5, 5
            // and 2, or as all 12 at once when printing.
            currentTabData.setBlockSize(BLOCK_SIZE);

            if (printDataStr != null && printDataStr.equals(TRUE))
                currentTabData.setBlockSize(attribBObj.size());
            else
                currentTabData.setBlockSize(BLOCK_SIZE);

            // The sort state is built for MAP_COUNT (6) columns from the list's current sort
            // column and order, which doSort sets.
            currentTable = currentTabData;
            //sort state to be passed to sort state query
            sortState = getSortStates(attribBObj.getSortAttrib(), JavaUtil.sortOrder(attribBObj.getSortOrder()),MAP_COUNT);

            //obtain resource bundle to obtain strings based on language
            ResourceBundle mess =
            ResourceBundle.getBundle(
            "oracle.apps.fnd.oam.resources.ConfigResourceBundle",
            baja.getLocaleContext().getLocale());

            // Show print and Show table links
            button_text = printData ? mess.getString("SHOW_TABLE_B"):
                mess.getString("SHOW_PRINT_B");

        }// end try
        catch (Exception ee)
        {
            // The exception is kept rather than rethrown, so getTableDataMap still builds a
            // dictionary with node errNode and the message.
            Logger.println(ee, 3);
            e=ee;
        }
        if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);

        //return datum
        dictionary = getTableDataMap(e,header,updateTime,psetName,psetDesc,tableDest,currentTable,sortState,button_text,tableCount);
        OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler.getDataTable", dictionary);

        return dictionary;
    }

    /**
     * method to obtain rows for table of a policy set.
     *
     * @param attribBObj the attribute list bean
     * @param startIndex initial start index for uix table
     * @param printData flag indicating all records are displayed
     * @param psetId policy set id
     * @param context ui context
     * @return table rows
     * @throws Exception error or exception handling
     */
    private static DataObject[] getTableRows(
            AttributeList attribBObj,
            int startIndex,
            boolean printData ,
            int psetId,
            RenderingContext context) throws Exception
    {
         BajaContext baja = BajaRenderingContext.getBajaContext(context);

         Page page = BajaRenderingContext.getPage(context);
        //if needed refresh objects from database
        if (isPageReloaded(context) || refreshPage(context,null))
        {
            //generate time stamp of last update
           attribBObj.setUpdateTime(geCurrentDateTimeStringInUserTZ(baja, page));

            //get connection and retrieve data from db
            Connection conn = getAppsDatabaseConnection(context, attribBObj.getAppsName());

            //populate the list in bean
            attribBObj.retrieveList(conn,psetId);


            // This loads the policy set's name and description, which getDataTable reads into
            // psetName and psetDesc.
            attribBObj.retrievePsetData(conn, psetId);

            //to return the connection to the pool
            returnAppsDatabaseConnection(context,conn);

            //reset start index
            startIndex = 0;
            setSessionObject(context,
                             START_INDEX,
                             String.valueOf(startIndex));
        }

        ArrayList data = null;

        // If PrintData paramater to display all records
        if (printData)
            data = attribBObj.getList();
        else
            data = attribBObj.getList(startIndex, BLOCK_SIZE);

        //return data mapped to data objects
       return getMappedList(attribBObj.getAppsName(), data, context);
    }



     /**
     * method to obtain rows for table, applying the stored search options
     * when a search was requested.
     *
     * @param attribBObj the attribute list bean
     * @param startIndex initial start index for uix table
     * @param isSearch flag indicating if button pressed is search
     * @param printData flag indicating all records are displayed
     * @param context ui context
     * @return table rows
     * @throws Exception error or exception handling
     */
    private static DataObject[] getTableRows(
            AttributeList attribBObj,
            int startIndex,
            boolean isSearch,
            boolean printData ,
            RenderingContext context) throws Exception
    {

        String attri="",table_name="",from="",to="";
        BajaContext baja = BajaRenderingContext.getBajaContext(context);


        Page page = BajaRenderingContext.getPage(context);

        //Grab the current time
        Date date = geCurrentDateTimeInUserTZ(baja,page);
        long toM = date.getTime();
        long fromM = toM - 518400000; //sixDays in millisec
        long curM = date.getTime();
        // This is the session copy written by doSearch. Its from/to values were formatted with
        // CABO_CALENDAR_DATE_FORMAT and are parsed with the same format here.
        ArrayMap timeTitle = (ArrayMap)getSessionObject(context,REPORT_OPTION_KEY);

        if(timeTitle !=null)
        {
            table_name = (String) timeTitle.get("table_name");
            attri = (String) timeTitle.get("attri");
            from = (String) timeTitle.get("from");
            to = (String) timeTitle.get("to");


            if(from != null && !(from.equals("")))
                fromM = CABO_CALENDAR_DATE_FORMAT.parse(from).getTime();
            else fromM = -1;

            if(to != null && !(to.equals("")))
                toM = CABO_CALENDAR_DATE_FORMAT.parse(to).getTime();
            else toM = -1;
        }

       //if needed refresh objects from database
        if (isSearch || isPageReloaded(context))
        {
            //generate time stamp of last update
           attribBObj.setUpdateTime(geCurrentDateTimeStringInUserTZ(baja, page));

            //get connection and retrieve data from db
            Connection conn = getAppsDatabaseConnection(context, attribBObj.getAppsName());

            if(isSearch)
            {
                //get time range if selected

                if(from != null && !(from.equals("")))
                {
                    // Dates arrive in the user's time zone and are shifted to the server zone
                    // before the query. This mirrors getMappedList, which converts stored
                    // server-time timestamps the other way for display. An empty bound stays ""
                    // and is passed through as no bound.
                    Date fromDate = CABO_CALENDAR_DATE_FORMAT.parse(from);
                    fromDate = convertUserToServerTimezone(baja, fromDate);
                    from = CABO_CALENDAR_DATE_FORMAT.format(fromDate);
                }
                else from = "";

                if(to != null && !(to.equals("")))
                {
                    Date toDate = CABO_CALENDAR_DATE_FORMAT.parse(to);
                    toDate = convertUserToServerTimezone(baja, toDate);
                    to = CABO_CALENDAR_DATE_FORMAT.format(toDate);
                }
                else to = "";


                //populate the list in bean within options
                attribBObj.retrieveList(conn, attri, table_name,from,to);

            }
            else
                attribBObj.retrieveList(conn);

            //to return the connection to the pool
            returnAppsDatabaseConnection(context,conn);
            //reset start index
            startIndex = 0;
            setSessionObject(context,
                             START_INDEX,
                             String.valueOf(startIndex));
        }

        ArrayList data = null;

        // If PrintData paramater to display all records
        if (printData)
            data = attribBObj.getList();
        else
            data = attribBObj.getList(startIndex, BLOCK_SIZE);

        //return data mapped to data objects
        return getMappedList(attribBObj.getAppsName(), data, context);
    }

    /**
     * Source dictionary for search options.
     * The dictionary has four key-value pairs:<BR>
     *   table_name - the policy name
     *   attri - the attribute name
     *   from - the from date
     *   to - the to date
     *
     * @param context the UI rendering context, use this object to retrieve the user
     * information via the UserInfoUtil utility class as well as
     * retrieve the values from the database via the OAMHandler
     * utility methods
     * @param propertyId an optional String that you can specify and will be echoed
     * back to your UI via value
     * @param dataId an optional String that you can specify and will be echoed
     * back to your UI via value
     * @return <CODE>DataObject</CODE> enclosing the data (usually an
     * Dictionary)
     * @throws Exception general error handling exception
     */
    public static DataObject getSearchOptions(RenderingContext context,
                String propertyId ,
                String dataId) throws Exception

    {
        ArrayMap lMap = new ArrayMap(5,5);

        //Get page
        Page page = BajaRenderingContext.getPage(context);
        String appl = page.getProperty("target");


            //variables for search
             String table_name = "";
             String attri = "";
             String from = "";
             String to = "";


            //Grab search options from cache if exist
            ArrayMap timeOption = (ArrayMap)getCachedObject(context,REPORT_OPTION_KEY);

            // The fields are filled from the cached copy written by doSearch; when it is absent,
            // all four are empty. from and to show the text as the user typed it.
            if(timeOption != null)
            {
                table_name = (String)timeOption.get("table_name");
                attri = (String)timeOption.get("attri");
                from = (String)timeOption.get("fromStr");
                to = (String)timeOption.get("toStr");

            }

            lMap.put("table_name", table_name );
            lMap.put("attri", attri);
            lMap.put("from",from);
            lMap.put("to", to);

            //Create a new dictionary
            DictionaryData returnVal = new DictionaryData(lMap);

            OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler.getSearchOptions", returnVal);

            //return the dictionary object
        return returnVal;
     }


    /**
     * Source dictionary for the sub-tab URLs.
     * The dictionary has two key-value pairs:<BR>
     *  a) policy_url - policy search tab url,
     *  b) pset_url - policy set search tab url <BR>
     * @param context the UI rendering context, use this object to retrieve the user
     * information via the UserInfoUtil utility class as well as
     * retrieve the values from the database via the OAMHandler
     * utility methods
     * @param propertyId an optional String that you can specify and will be echoed
     * back to your UI via value
     * @param dataId an optional String that you can specify and will be echoed
     * back to your UI via value
     * @return <CODE>DataObject</CODE> enclosing the data (usually an
     * Dictionary)
     * @throws Exception general error handling exception
     */
    public static DataObject getSubTabURL(RenderingContext context,
                String propertyId ,
                String dataId) throws Exception
    {
        ArrayMap lMap = new ArrayMap(5,5);

        //Get page
        Page page = BajaRenderingContext.getPage(context);
        String appl = page.getProperty("target");

        BajaContext baja = BajaRenderingContext.getBajaContext(context);

        String lURL = null;

        ArrayMap lApplnParam=new ArrayMap(2);
        lApplnParam.put("target",appl);

        //For Policiessearch
       lURL = getNavLinkURL(baja,page,POLICY_SEARCH_PAGE_KEY,lApplnParam);

        // Each tab URL is added only when its navigation route resolves. A missing one leaves its
        // key absent.
        if (lURL != null)
            lMap.put("policy_url",lURL);

        //for PolicySet search
          lURL = getNavLinkURL(baja,page,POLICYSET_SEARCH_PAGE_KEY,lApplnParam);
          if (lURL != null)
            lMap.put("pset_url",lURL);
        //Create a new dictionary
        DictionaryData returnVal  = new DictionaryData(lMap);

        OAMSupportUtil.savePage(context, "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.PolicySearchHandler.getSubTabURL", returnVal);

        //return the dictionary object
        return returnVal;
    }

    /**
     * Grabs the attribute search bean to be used with current page
     *
     * @param baja baja level context
     * @param page current page
     * @return attribute list bean
     */
    private static AttributeList getBObj(BajaContext baja,Page page) throws Exception
    {
        // If Old BOBJ exists
        String methodName = "getBObj";
        String logCntx = oamLogCntx(clNm,methodName,baja);
        Logger.println(logCntx,"In",1);
        String appl = page.getProperty("target");
        String psetId = page.getProperty("psetid");
        // The refresh flag is one-shot. It is removed when found, so only this call rebuilds the
        // list.
        Boolean needRefresh =
        (Boolean) getSessionObject(baja, DSCRAM_ATTR_REFRESH_KEY);

        if (needRefresh == null)
            needRefresh = Boolean.FALSE;
        else
            removeSessionObject(baja, DSCRAM_ATTR_REFRESH_KEY);
        int intPsetId = -1;
        if(!JavaUtil.isNullOrEmpty(psetId))
          intPsetId = Integer.parseInt(psetId);

          // Get key
        Hashtable container = getContainer(baja);
        // The cache id combines the container's "key" entry with a fixed suffix, so each container
        // keeps its own attribute list.
        String key= (String)container.get("key");

        //created bobj passed back from lov
        String id = append(key, POLICY_SEARCH_KEY_BOBJ) ;
        AttributeList createdBObj =(AttributeList) getCachedObject(baja, id);

       // If cached bobj exists
        if (createdBObj == null || needRefresh)
        {
            //need to obtain a new BObj
            Logger.println("getBObj: NULL BOBJ",0);

            createdBObj = new AttributeList(appl);

            //obtain a connection
            Connection conn = getAppsDatabaseConnection(baja, appl);

            //needs initial refresh
            if (intPsetId < 1)
                createdBObj.retrieveList(conn);
            else
                createdBObj.retrieveList(conn ,intPsetId);

            //to return the connection to the pool
            returnAppsDatabaseConnection(baja,conn);

            //pass the new object to cache
            setCachedObject(baja,id, createdBObj, 120000L);
        }
        else
           Logger.println("getBObj: Found existing BOBJ",0);

        Logger.println(logCntx,"Out",1);
        return createdBObj;
    }

    /**
     * Builds the table header from a resource bundle entry and the application name.
     *
     * @param appName application name
     * @param baja baja context
     * @param page resource bundle key of the header text
     * @return formatted header
     */
    private static String getTableHeader(String appName,BajaContext baja,String page)
    {
        //get a resource bundle
        ResourceBundle dscram =
        ResourceBundle.getBundle(
        "oracle.apps.fnd.oam.resources.DscramResourceBundle",
        baja.getLocaleContext().getLocale());

        // The header is the bundle text followed directly by the app name. Text "Attributes for "
        // and app "X" give "Attributes for X". The text is parsed as a MessageFormat pattern, so
        // single quotes and braces in it act as pattern syntax.
        String title = dscram.getString(page);
        //format message using parameters
        Object [] args =  {appName};
        MessageFormat messageFormat = new MessageFormat(
            title +
            "{0}");

        //set up header
        return messageFormat.format(args);
    }

    /**
     * this method takes the list of attributes and creates an array
     * of data objects. one dictionary per attribute.
     *
     * @param appName application name
     * @param policyList list of attributes
     * @param context ui context
     * @return DataObject array completed
     */
    private static DataObject[] getMappedList(String appName,List policyList,
                          RenderingContext context) throws Exception
    {
        String methodName = "getMappedList";

        //Get the BackURL
         BajaContext baja = BajaRenderingContext.getBajaContext(context);
         Page page = BajaRenderingContext.getPage(context);

        if (DEBUG) Logger.println("In:" + clNm + "." + methodName, 0);

        //get size of list
        int size = policyList.size();

        //initialize data object array
        DataObject[] objs = new DataObject[size];

        ArrayMap parametersAttrib = null;
        ArrayMap parametersUser = null;
        //temp attrib bobjs
        Attribute attr = null;

        //map used in obtaining dictionaries
        ArrayMap map = null;

        for (int i = 0;i < size;i++)
        {
            //obtain bobj
            attr = (Attribute)policyList.get(i);

            //create new map
            map = new ArrayMap(MAP_COUNT);

            //set data
            map.put("name",attr.getName());


            // The same map feeds the details link, the update link and the row key below. This is
            // how the row key carries target and attribute_code, which doViewAttributes and
            // doDeleteAttributes read back from the selected row.
            parametersAttrib = new ArrayMap(2);
            parametersAttrib.put("target",appName);
            parametersAttrib.put("attribute_code",String.valueOf(attr.getCode()));
            String lURL =
            getNavLinkURL(baja,page,ATTRIBUTE_DETAILS_PAGE_KEY,parametersAttrib);
            if (lURL != null)
                map.put("attrib_url",lURL);

            String lUpdateURL =
            getNavLinkURL(baja,page,DEFINE_ATTRIBUTE_PAGE_KEY,parametersAttrib);
            if (lUpdateURL != null)
                map.put("update_url",lUpdateURL);
            map.put("desc",attr.getDesc());
            //Set the created by
            map.put("c_by", attr.getCreated_by());
            // Creator and last updater each get their own parameter map, linking to that user's
            // details page.
            parametersUser = new ArrayMap(2);
            parametersUser.put("target",appName);
            parametersUser.put("user",attr.getCreated_by());
            lURL = getNavLinkURL(baja,page,USER_DETAILS_PAGE_KEY,parametersUser);
            if (lURL != null)
                map.put("c_by_url",lURL);
            Timestamp creationDate = attr.getCreation_date();
            Timestamp updateDate = attr.getLast_update_date();
            // A missing date shows as an empty string. A present date is converted from server
            // time to the user's zone.
            if (creationDate == null)
            {
                map.put("c_date","");
            }
            else
            {
               map.put("c_date",
               convertServerToUserTimezoneString(baja,creationDate));
            }


            map.put("u_by", attr.getLast_updated_by());
            parametersUser = new ArrayMap(2);
            parametersUser.put("target",appName);
            parametersUser.put("user",attr.getLast_updated_by());
            lURL = getNavLinkURL(baja,page,USER_DETAILS_PAGE_KEY,parametersUser);
            if (lURL != null)
                map.put("u_by_url",lURL);
             if (updateDate == null)
            {
                map.put("u_date","");
            }
            else
            {
               map.put("u_date",
               convertServerToUserTimezoneString(baja,updateDate));
            }

            // The row key must be built from parametersAttrib unchanged, because the details and
            // delete handlers read attribute_code from it.
            map.put("key", toStringForRowKey(baja,parametersAttrib));

            //Grab the row selection
            String rowSelection = getShortDescRowSelection(baja,i +1);

            //set the rowSelection
            map.put("select",rowSelection);

            // create the dictionary
            objs[i] = new DictionaryData(map);
        }

        if (DEBUG) Logger.println("Out:" + clNm + "." + methodName, 0);

        //return list
        return objs;
    }

/**
     * Will handle both forward and reverse NAVIGATION
     */
    public static EventResult doNextPrevious(BajaContext context,
                Page page, PageEvent event)
    {

        //Get the parameters sent
        String start = event.getParameter("value");
        String size = event.getParameter("size");
        // For example, value "6" and size "5" give end 6 + 5 - 1 = 10, covering rows 6 to 10. A
        // non-numeric value or size throws NumberFormatException. START_INDEX keeps the string
        // exactly as received.
        int begin = Integer.parseInt(start);
        int end = begin + Integer.parseInt(size) -1;

        //Add the parameters to session object
        setSessionObject(context, START_INDEX, start);
        setSessionObject(context, END_INDEX, Integer.toString(end));

        //Return
        return new UIEventResult(page);
    }


   }
