/*
 * Backs a search page over the ECX message queue. Static render callbacks supply the page header,
 * the search form values, the result table and the functions-button setup, and the doSearch event
 * handler takes the submitted criteria. Each of these works on one WfEcxMsgQueue bean that getBObj
 * caches under a key derived from the page container, so the connection, filter, sort and
 * retrieved list carry over from one request to the next. The usual order is that doSearch hands
 * criteria to the bean and getDataTable then retrieves the list and renders it 25 rows at a time.
 * Sortable column names and the bean's numeric sort attributes 1 to 16 are converted back and
 * forth by getSortAttrib and getSortCol.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.agent.WfEcxMsgQueue;
import oracle.apps.fnd.wf.oam.bobj.agent.WfEcxMsgQueueComponent;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class WfEcxMsgAgentHandler extends WfHandler {
    public final static String RCS_ID = "$Header: WfEcxMsgAgentHandler.java 120.1 2006/07/18 11:02:00 devuser noship $";



    /**
     * Fully qualified class name, used as the prefix for log contexts, for REFRESH_KEY and for the
     * keys passed to OAMSupportUtil.savePage, such as clNm + ".getDataTable".
     */
    public static String clNm = "oracle.apps.fnd.wf.oam.handlers.WfEcxMsgAgentHandler";

    /**
     * Session key whose mere presence makes getDataTable retrieve the list again; getDataTable
     * removes it as soon as it is read, so one request to refresh causes only one reload.
     */
    public final static String REFRESH_KEY = clNm + "REFRESH_NAME";

    
    /**
     * Request parameter names of the seven search fields. doSearch reads them from the event and
     * getSearchCriteria writes them back, so the form shows the same values. Their array order,
     * from transactionType at index 0 to status at index 6, is shared by both methods and by the
     * bean's custom UI input.
     */
    private static String TRANSACTION_TYPE_VAL = "transactionType";
    private static String DOCUMENT_NUMBER_VAL = "documentNumber";
    private static String PARTY_SITE_ID_VAL = "partySiteId";
    private static String CORRELATION_ID_VAL = "correlationId";
    private static String ENQUEUE_DATE_VAL = "enqueueDate";
    private static String DEQUEUE_DATE_VAL = "dequeueDate";
    private static String STATUS_VAL = "status";
    
    /**
     * Keys of every row map built by getMappedList and also the sortable column names. Their
     * position in D_COLUMNS and their numbers in getSortAttrib and getSortCol, from messageType =
     * 1 to messageState = 16, must stay aligned.
     */
    public static String MESSAGE_TYPE ="messageType";
    public static String MESSAGE_STANDARD ="messageStandard";
    public static String TRANSACTION_TYPE ="transactionType";
    public static String TRANSACTION_SUBTYPE ="transactionSubType";
    public static String DOCUMENT_NUMBER ="documentNumber";
    public static String PARTY_ID ="partyId";
    public static String PARTY_SITE_ID ="partySiteId";
    public static String PARTY_TYPE ="partyType";
    public static String PROTOCOL_TYPE ="protocolType";
    public static String PROTOCOL_ADDRESS ="protocolAddress";
    public static String ATTRIBUTE_1 ="attribute1";
    public static String ATTRIBUTE_2 ="attribute2";
    public static String ATTRIBUTE_3 ="attribute3";
    public static String ATTRIBUTE_4 ="attribute4";
    public static String ATTRIBUTE_5 ="attribute5";
    public static String MESSAGE_STATE ="messageState";
    
    /**
     * Row-map keys for the view-XML link URL and for the row's sXMLExists value.
     */
    public static String VIEW_XML_DESTINATION ="Destination";
    public static String XML_EXISTS ="xmlExists";

    /**
     * getDefaultSortOrder returns this value for every column, so it is the sort order used
     * whenever the container holds none.
     */
    private static final boolean DEFAULT_SORT_ORDER = true;
    
    /**
     * Rows per table page. getDataTable passes it both to the bean's getList and to the TableData
     * block size.
     */
    private static int BLOCK_SIZE = 25;
    
    // initial capacity of each row map; also the number of search criteria
    private static int MAP_COUNT = 7;    
    
    /**
     * Sort attribute used when the container has no sort column; getSortCol(1) turns it into
     * "messageType".
     */
    public static final int DEFAULT_SORT_COLUMN = 1;


	/**
	 * Column names passed to getSortStates. Their order follows the sort attribute numbers 1 to
	 * 16.
	 */
	private static String[] D_COLUMNS =
	{ MESSAGE_TYPE,
	  MESSAGE_STANDARD,
      TRANSACTION_TYPE, 
      TRANSACTION_SUBTYPE,
      DOCUMENT_NUMBER,
      PARTY_ID,
      PARTY_SITE_ID,
      PARTY_TYPE,
      PROTOCOL_TYPE,
      PROTOCOL_ADDRESS,
      ATTRIBUTE_1,
      ATTRIBUTE_2,
      ATTRIBUTE_3,
      ATTRIBUTE_4,
      ATTRIBUTE_5,
      MESSAGE_STATE
	};

	/**
	 * Table name used to read the start index from the container. getBObj uses the literal
	 * "EcxMsg" for the sort column and sort order, so the two must stay equal.
	 */
	private final static String UIX_TABLE = "EcxMsg";

	/**
	 * Value preset in the enqueue-date search field when the bean has no filter condition yet.
	 */
	private static String DEFAULT_ENQ_VAL= "4";

    private static final String lPageKey = "WF_ECXMSG_QUEUE";
    /**
     * Custom function name. It guards the view-XML link built for each row and is listed for the
     * functions button.
     */
    private static final String CF_VIEW_XML = lPageKey + ".VIEW_XML";
    
    /**
     * Custom functions handed to the shared getFunctionsCustomization; there is one entry.
     */
    private static final String[] sCustomFunction =
        { CF_VIEW_XML
         
        };
    /**
     * Boolean array parallel to sCustomFunction, with one flag per entry.
     */
    static private final boolean[] sCustomFunctionT =
    {  true      
    };

    /**
     * Creates and returns the ECX message queue search page header.
     * Page Property used: -
     *  1. target - db connection for this page
     */
    public static DataObject getPageHeader(RenderingContext context, String key,
                                           String uiGID)
    {
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
        DataObject lReturnObject = null;

        // Holds the single "header" entry. If any step below throws, the exception is swallowed,
        // and the map is saved and returned with no header entry.
        ArrayMap dataMap = new ArrayMap(1, 1);
        ResourceBundle bundle =ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",bajaContext.getLocaleContext().getLocale());
 
        try
        {
        
            Page jspPage = BajaRenderingContext.getPage(context);
            String viewName = null;
            // The "target" property names the apps connection. When it is absent, the name stored
            // earlier for this context is used. When it is present, it is stored, so later pages
            // without it reuse this connection name.
            String appsName = jspPage.getProperty(
                    "target");
    
            if (appsName == null) 
                appsName=getCurrentAppsName( context );
            else
                setCurrentAppsName( context, appsName );

            // throw exception if no connect info is available
            checkAppsName(appsName, bajaContext);

            // The header pattern is formatted with {0} as the "q" property and {1} as the apps
            // name. For example, a pattern "{0} ({1})" with q = "Msgs" and target = "DB1" gives
            // "Msgs (DB1)".
            String searchName = jspPage.getProperty("q");
            viewName = bundle.getString("WF_AA_SEARCH_HEADER");

            Object[] msgContent = new Object[2];
            msgContent[0] = searchName;
            msgContent[1] = appsName;
            String viewByResult = new MessageFormat(viewName).format(msgContent);

            dataMap.put("header",viewByResult);
        }   
        catch(Exception e){
        }
        DictionaryData dd = new DictionaryData(dataMap);
        // The result goes to OAMSupportUtil.savePage under this method's qualified name, as the
        // other render methods here also do before returning.
        OAMSupportUtil.savePage(context, clNm+".getPageHeader", dd);
        lReturnObject = dd;
        
        return lReturnObject;
    }

    /**
     * 
     * Creates and returns the ECX message queue data table.
     * Page Property used: -
     *  1. target - db connection for this page
     */
    public static DataObject getDataTable(RenderingContext context, String key,
                                           String uiGID)
    {
        // Log context for this call. The In and Out lines bracket the method at level 0.
        String vNm = oamLogCntx(clNm, "getDataTable", context);
            Logger.println(vNm,"In",0);

        Exception lErrorObject = null;
        DataObject sortOrder = null;

        TableData lTableData = null;
        String vAppsName = null;

        WfEcxMsgQueue vBObj = null;
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
        // Reads page properties from the decoded page, whereas getPageHeader reads the raw page.
        Page jspPage = PageUtil.getDecodedPage(bajaContext,
                                               BajaRenderingContext.getPage(context));
        vAppsName = jspPage.getProperty("target");

        ResourceBundle bundle =ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",bajaContext.getLocaleContext().getLocale());
        
        try
        {
            // getBObj and every later step can throw. The catch below keeps the exception, and
            // getTableDataMap turns it into the result.
            vBObj = getBObj(bajaContext, jspPage);
            // Start index of the current block of the EcxMsg table, taken from the page container.
            int vStartIndex = getSTART_INDEX(getContainer(
                                                                  bajaContext),
                                                                  UIX_TABLE);
            // The flag is read and removed before the reload test, so it counts for this render
            // only.
            Object refresh = getSessionObject(context, REFRESH_KEY);
            if (refresh != null)
                removeSessionObject(context, REFRESH_KEY);

            // reload the list when the page is reloaded, the list is empty or invalid, or a refresh was requested
            if ((isPageReloaded(bajaContext)) ||
                            (vBObj.size() == 0) ||
                            (vBObj.isValidList() == false) ||
                            (refresh != null))
            {
                // create a connection if Bean has no valid connection
                if (vBObj.hasValidConnection() == false)
                {
                    // The bean keeps this connection for later requests, so a new one is opened
                    // only when the bean's current one is not valid.
                    vBObj.setConnection(getAppsDatabaseConnection(context, vAppsName));
                }
                // If no search condition has been set, return a message to the page
                // to indicate that no search has been done.
                if( JavaUtil.isNullOrEmpty( vBObj.getFilterCondition() ) == true )
                {
                    // This early return skips getTableDataMap. The result holds only node =
                    // "okNode" and the WF_NO_SEARCH text, with no updateTime entry.
                    ArrayMap arrayMap = new ArrayMap(2,2);
                    arrayMap.put("node", "okNode");
                    String lS = bundle.getString("WF_NO_SEARCH"); 
                    arrayMap.put("ALT_TEXT_KEY", lS);
                    OAMSupportUtil.savePage(context, clNm+".getDataTable", new DictionaryData(arrayMap));
                    return new DictionaryData(arrayMap);
                }

                debugPrint("+++ SPAH getDataTable2 - calling retrieveList()",jspPage.getProperty("qtable"));
                // Runs the bean's search with its current filter and sort. The time recorded next
                // is the one that getLastUpdateTime reads further down.
                vBObj.retrieveList();
            
                WfSystemStatusHandler.setLastUpdateTime(bajaContext);
            }

            // fetch the current block of rows
            List vObjectsList = vBObj.getList(vStartIndex, BLOCK_SIZE);

            debugPrint("+++ SPAH getDataTable2 - calling getMappedList lStartIndex",String.valueOf(vStartIndex));
            // no rows available
            if (vObjectsList == null)
            {
                // Same shape as the no-search reply, with the WF_NO_RESULTS text instead.
                ArrayMap arrayMap = new ArrayMap(2,2);
                arrayMap.put("node", "okNode");
                String lS = bundle.getString("WF_NO_RESULTS"); 
                arrayMap.put("ALT_TEXT_KEY", lS);
           	    OAMSupportUtil.savePage(context, clNm+".getDataTable", new DictionaryData(arrayMap));
                return new DictionaryData(arrayMap);
            }

           
            DataObject[] mappedList = getMappedList(vBObj, vObjectsList, bajaContext,
                                                    jspPage);
            // TableData gets the rows of this block, their start index and the full size of the
            // bean's list, so it knows the total row count beyond the current block.
            lTableData = new TableData(mappedList,
                                                vStartIndex,
                                                vBObj.size());
            lTableData.setBlockSize(BLOCK_SIZE);

       	    debugPrint("+++ SPAH getDataTable3 - lStartIndex = ",String.valueOf(vStartIndex));

            // The bean's numeric sort attribute goes back to a column name through getSortCol, and
            // its order is converted by JavaUtil.sortOrder. getSortStates then builds the sort
            // state over D_COLUMNS. For example, attribute 5 becomes "documentNumber".
            sortOrder =
                            getSortStates(
                                          getSortCol(vBObj.getSortAttrib()),
                                          JavaUtil.sortOrder(vBObj.getSortOrder()),
                                          D_COLUMNS);

        }
        catch (Exception e)
        {
            // On failure, lTableData and sortOrder may still be null; getTableDataMap receives
            // them together with the exception.
            Logger.println(e,3);
            e.printStackTrace();
            lErrorObject = e;
        }
        DictionaryData tableDataMap = getTableDataMap(
                        lErrorObject,
                        lTableData,
                        sortOrder);
        // Added on both the normal path and the error path, because it comes after the try block.
        tableDataMap.put("updateTime", WfSystemStatusHandler.getLastUpdateTime( bajaContext ));

        Logger.println(vNm,"Out",0);

   	    OAMSupportUtil.savePage(context, clNm+".getDataTable", tableDataMap);
        return tableDataMap;
    }

// **********************************************
//  getDataTable helper routines
// **********************************************

    /**
     * Get list of data for display on jsp.
     */
    private static DataObject[] getMappedList(WfEcxMsgQueue bObj, List dataList,
                                              BajaContext bajaContext,
                                              Page jspPage)
    {
        String vNm = oamLogCntx(clNm, "getMappedList", bajaContext);
        Logger.println(vNm,"In",0);

        String vAppsName = jspPage.getProperty("target");
        ResourceBundle bundle =ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle",bajaContext.getLocaleContext().getLocale());
 
        Logger.println("SIZE test",3);
        // One model is built per element of the fetched block, in list order.
        int count = dataList.size();
            Logger.println("SIZE"+count,3);
        DataObject[] lModels = new DataObject[count];
        // The container is fetched once and used to compute each row's number.
        Hashtable table = getContainer(
                                              bajaContext);
        for (int i = 0;
                                 i < count;
                                 i++)
        {
          // Each element is cast to WfEcxMsgQueueComponent; an element of another type throws, and
          // getDataTable's catch handles it.
          WfEcxMsgQueueComponent row =
                            (WfEcxMsgQueueComponent)dataList.get(i);
                ArrayMap lDataMap = new ArrayMap(MAP_COUNT);
                lDataMap.put(MESSAGE_TYPE, row.sMessageType);
                lDataMap.put(MESSAGE_STANDARD, row.sMessageStandard);
                lDataMap.put(TRANSACTION_TYPE, row.sTransactionType);
                lDataMap.put(TRANSACTION_SUBTYPE, row.sTransactionSubType);
                lDataMap.put(DOCUMENT_NUMBER, row.sDocumentNumber);
                lDataMap.put(PARTY_ID, row.sPartyId);
                lDataMap.put(PARTY_SITE_ID, row.sPartySiteId);
                lDataMap.put(PARTY_TYPE, row.sPartyType);
                lDataMap.put(PROTOCOL_TYPE, row.sProtocolType);
                lDataMap.put(PROTOCOL_ADDRESS, row.sProtocolAddress);
                lDataMap.put(ATTRIBUTE_1, row.sAttribute1);
                lDataMap.put(ATTRIBUTE_2, row.sAttribute2);
                lDataMap.put(ATTRIBUTE_3, row.sAttribute3);
                lDataMap.put(ATTRIBUTE_4, row.sAttribute4);
                lDataMap.put(ATTRIBUTE_5, row.sAttribute5);
                // The state label is looked up with the key "WF_AA_" plus the raw state, so a
                // state "X" needs a bundle key "WF_AA_X". A missing key throws, and the whole
                // table turns into getDataTable's error result.
                lDataMap.put(MESSAGE_STATE, bundle.getString("WF_AA_"+row.sMessageState));
                
                        ArrayMap lArrayMap = getLinkPageProp(row, bajaContext, jspPage);
                        // Link to the WF_VIEW_XML page under the CF_VIEW_XML custom function,
                        // carrying the properties from getLinkPageProp.
                        lDataMap.put(VIEW_XML_DESTINATION, getNavLinkURL(bajaContext,
                                                          jspPage,
                                                          "WF_VIEW_XML",
                                                          CF_VIEW_XML,
                                                          lArrayMap));
                        lDataMap.put(XML_EXISTS, row.sXMLExists);

                // row selection holder
                lDataMap.put("select", getShortDescRowSelection(bajaContext, (getSTART_INDEX(table,UIX_TABLE) + i + 1) ));

                lModels[i] = new DictionaryData(lDataMap);
        }
        
        Logger.println(vNm,"Out",0);

        return lModels;
    }

    private static ArrayMap getLinkPageProp(WfEcxMsgQueueComponent row,
                                                BajaContext bajaContext,
                                                Page processPortalPage)
    {//Page properties to maintain
        // The linked page gets the same target and qtable as this page, plus this row's message id
        // and the fixed type "ECXMSG".
        ArrayMap lArrayMap = new ArrayMap();

        lArrayMap.put("target",
                      processPortalPage.getProperty("target"));
         lArrayMap.put("qtable",
                      processPortalPage.getProperty("qtable"));
        lArrayMap.put("id",
                      row.sMessageId);

        lArrayMap.put("type", "ECXMSG");

        return lArrayMap;
    }

/**
* Returns the Search criteria used to search the ECX message queue.
* If Search criteria was not entered
* default condition is set
*/
public static DataObject getSearchCriteria(RenderingContext context,
                                           String key,
                                           String emptyString)
    {
        String vNm = oamLogCntx(clNm, "getSearchCriteria", context);
            Logger.println(vNm,"In",1);

        ArrayMap lArrayMap = null;
        WfEcxMsgQueue vBObj = null;
        Exception vErrorObject = null;

        lArrayMap = new ArrayMap();
        try
        {
            // The bean here is the same cached one that getDataTable and doSearch use, so the form
            // shows the criteria of the last search.
            vBObj = getBObj(BajaRenderingContext.getBajaContext(context), BajaRenderingContext.getPage(context));
            String [] UIval = vBObj.getCustomUIInput();
            String FilterCondition= vBObj.getFilterCondition();

            // With no filter yet, only the enqueue-date field is preset, and every other field is
            // left out of the map.
            if (JavaUtil.isNullOrEmpty(FilterCondition))
            {
                lArrayMap.put(ENQUEUE_DATE_VAL, DEFAULT_ENQ_VAL);
                Logger.println("Default values have been set for searching",0);
            }
            else
            {
                // UIval indexes 0 to 6 follow doSearch's criteria order. If the array is shorter,
                // the exception is caught below, and the map keeps only the entries put before it.
                lArrayMap.put(TRANSACTION_TYPE_VAL, UIval[0]);
                lArrayMap.put(DOCUMENT_NUMBER_VAL, UIval[1]);
                lArrayMap.put(PARTY_SITE_ID_VAL, UIval[2]);
                lArrayMap.put(CORRELATION_ID_VAL, UIval[3]);
                lArrayMap.put(ENQUEUE_DATE_VAL, UIval[4]);
                lArrayMap.put(DEQUEUE_DATE_VAL, UIval[5]);
                lArrayMap.put(STATUS_VAL,        UIval[6]);
                Logger.println("Valid Search fields set in session: "+UIval,0);
            }

            
        }
        catch (Exception e )
        {
            // The error is logged, and the map built so far is still saved and returned.
            vErrorObject = e;
            Logger.println(e,1);
        }

        
        Logger.println(vNm,"Out",1);
        DictionaryData dd = new DictionaryData(lArrayMap);
        OAMSupportUtil.savePage(context, clNm+".getSearchCriteria", dd);
        return dd;
    }
    
    /**
     * retrieves the instance of the Business Object(BO)
     * corresponding to the specified key
    */
    protected static WfEcxMsgQueue getBObj(BajaContext bajaContext,
                                              Page jspPage)
    throws Exception
    {
        String vNm = oamLogCntx(clNm, "getBObj", bajaContext);
            Logger.println(vNm,"In",0);

        // Retrieve the instance of the Bean (BO) from the cache
        WfEcxMsgQueue lBObj = null;
        Hashtable vContainer = getContainer(bajaContext);
        // The cache key is the container's "key" value followed by "BOB_KEY", so each page
        // container gets its own bean.
        String lBOBJkey = append((String)(vContainer.get("key")), "BOB_KEY");
        lBObj = (WfEcxMsgQueue)(getCachedObject(bajaContext, lBOBJkey));

        if (lBObj == null)
        {
            String vAppsName = jspPage.getProperty(
                            "target");
            String qtable = jspPage.getProperty("qtable");
             Logger.println(vNm,"lBObj == null",1);
         Logger.println(vNm,"lBOBJkey="+lBOBJkey,1);

            // Set BO
            lBObj = new WfEcxMsgQueue(vAppsName,qtable);
            setCachedObject(bajaContext, lBOBJkey, lBObj, 600000L);
        }
        // Set the sort values in to the Bean
            String vOAMSortColumn = getSORT_COLUMN(vContainer, "EcxMsg", getSortCol(DEFAULT_SORT_COLUMN));
            boolean defSortOrder =
                            getSORT_ORDER(vContainer, "EcxMsg",
                                          getDefaultSortOrder(vOAMSortColumn));
            lBObj.setSort(getSortAttrib(vOAMSortColumn),
                             defSortOrder);

        Logger.println(vNm,"Out",0);

        return lBObj;
    }

    /**
     * Every branch, and the fallthrough for null, empty or unknown names, returns
     * DEFAULT_SORT_ORDER, so the result is the same for any column.
     */
    private static boolean getDefaultSortOrder(String sortColumn)
	{
		if (!JavaUtil.isNullOrEmpty(sortColumn))
		{
		    if (JavaUtil.areEqual(sortColumn, MESSAGE_TYPE))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, MESSAGE_STANDARD))
			{
				return DEFAULT_SORT_ORDER;
			}
			else if (JavaUtil.areEqual(sortColumn, TRANSACTION_TYPE))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, TRANSACTION_SUBTYPE))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, DOCUMENT_NUMBER))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, PARTY_ID))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, PARTY_SITE_ID))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, PARTY_TYPE))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, PROTOCOL_TYPE))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, PROTOCOL_ADDRESS))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, ATTRIBUTE_1))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, ATTRIBUTE_2))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, ATTRIBUTE_3))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, ATTRIBUTE_4))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, ATTRIBUTE_5))
			{
				return DEFAULT_SORT_ORDER;
			}
            else if (JavaUtil.areEqual(sortColumn, MESSAGE_STATE))
			{
				return DEFAULT_SORT_ORDER;
			}
        }
        return DEFAULT_SORT_ORDER;
    }

    /**
     * Maps the sortable column names of this page to the sort
    * attributes that the Bean receives.
    *
     * @param columnName the name of the column to sort by.
     * @return the sort attribute for the column, or -1 if the column is unknown.
    */
    private static int getSortAttrib(String columnName)
    {
        // Stays -1 for a null, empty or unknown name, and getBObj passes that -1 on to setSort.
        int lCOLUMN = -1;

        if (!JavaUtil.isNullOrEmpty(columnName))
        {
            // The numbers match getSortCol's cases and each name's position in D_COLUMNS plus one;
            // for example, "partyType" gives 8.
            if (JavaUtil.areEqual(columnName, MESSAGE_TYPE))
            {
                lCOLUMN = 1;
            }
            else if (JavaUtil.areEqual(columnName, MESSAGE_STANDARD))
            {
                lCOLUMN = 2;                
            }
            else if (JavaUtil.areEqual(columnName, TRANSACTION_TYPE))
            {
                lCOLUMN = 3;
            }
            else if (JavaUtil.areEqual(columnName, TRANSACTION_SUBTYPE))
            {
                lCOLUMN = 4;
            }
            else if (JavaUtil.areEqual(columnName, DOCUMENT_NUMBER))
            {
                lCOLUMN = 5;
            }
            else if (JavaUtil.areEqual(columnName, PARTY_ID))
            {
                lCOLUMN = 6;
            }
            else if (JavaUtil.areEqual(columnName, PARTY_SITE_ID))
            {
                lCOLUMN = 7;
            }
            else if (JavaUtil.areEqual(columnName, PARTY_TYPE))
            {
                lCOLUMN = 8;
            }
            else if (JavaUtil.areEqual(columnName, PROTOCOL_TYPE))
            {
                lCOLUMN = 9;
            }
            else if (JavaUtil.areEqual(columnName, PROTOCOL_ADDRESS))
            {
                lCOLUMN = 10;
            }
            else if (JavaUtil.areEqual(columnName, ATTRIBUTE_1))
            {
                lCOLUMN = 11;
            }
            else if (JavaUtil.areEqual(columnName, ATTRIBUTE_2))
            {
                lCOLUMN = 12;
            }
            else if (JavaUtil.areEqual(columnName, ATTRIBUTE_3))
            {
                lCOLUMN = 13;
            }
            else if (JavaUtil.areEqual(columnName, ATTRIBUTE_4))
            {
                lCOLUMN = 14;
            }
            else if (JavaUtil.areEqual(columnName, ATTRIBUTE_5))
            {
                lCOLUMN = 15;
            }
            else if (JavaUtil.areEqual(columnName, MESSAGE_STATE))
            {
                lCOLUMN = 16;
            }
           
        }
              return lCOLUMN;

    }

    /**
     * Maps the sort attributes back to the names of the columns
    * which can be sorted on this page
    */
    private static String getSortCol(int lColumnVal)
    {
        String lCOLUMN = null;

        // Inverse of getSortAttrib. Any value outside 1 to 16, including -1, leaves the result
        // null.
        switch(lColumnVal)
        {
           case 1:
                lCOLUMN = MESSAGE_TYPE;

                break;
                case 2:
                lCOLUMN = MESSAGE_STANDARD;

                break;
            case 3:
                lCOLUMN = TRANSACTION_TYPE;

                break;
            case 4:
                lCOLUMN = TRANSACTION_SUBTYPE;

                break;
            case 5:
                lCOLUMN = DOCUMENT_NUMBER;

                break;
            case 6:
                lCOLUMN = PARTY_ID;

                break;
            case 7:
                lCOLUMN = PARTY_SITE_ID;

                break;
            case 8:
                lCOLUMN = PARTY_TYPE;

                break;
            case 9:
                lCOLUMN = PROTOCOL_TYPE;

                break;
            case 10:
                lCOLUMN = PROTOCOL_ADDRESS;

                break;
            case 11:
                lCOLUMN = ATTRIBUTE_1;

                break;
            case 12:
                lCOLUMN = ATTRIBUTE_2;

                break;
            case 13:
                lCOLUMN = ATTRIBUTE_3;

                break;
            case 14:
                lCOLUMN = ATTRIBUTE_4;

                break;
            case 15:
                lCOLUMN = ATTRIBUTE_5;

                break;
            case 16:
                lCOLUMN = MESSAGE_STATE;

                break;
            
        }
        return lCOLUMN;

    }

// **********************************************
//  doSearch
// **********************************************

    /**
     * doSearch reads the search criteria from the event and sets them
     * on the Business Object.
     * Page Property used: -
     *  1. target - db connection for this page
     */
    public static EventResult doSearch(BajaContext bajaContext, Page jspPage,
                                       PageEvent pageEvent) throws Throwable
    {
        String methodName = "doSearch";

        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName,0);
        
        // The connection name is used only when the cached bean has no valid connection.
        String vAppsName = jspPage.getProperty(
                        "target");

        // Seven slots, filled in the same index order that getSearchCriteria reads back from the
        // bean.
        String[] searchCriteria = new String[MAP_COUNT]; 
        String transType = null;
        String documentNumber = null;
        String partySiteId = null;
        String correlationId = null;
        String enqueueDate = null;
        String dequeueDate = null;
        String status = null;

        transType = pageEvent.getParameter(TRANSACTION_TYPE_VAL);
        documentNumber = pageEvent.getParameter(DOCUMENT_NUMBER_VAL);
        partySiteId = pageEvent.getParameter(PARTY_SITE_ID_VAL);
        correlationId = pageEvent.getParameter(CORRELATION_ID_VAL);
        enqueueDate = pageEvent.getParameter(ENQUEUE_DATE_VAL);
        dequeueDate = pageEvent.getParameter(DEQUEUE_DATE_VAL);
        status = pageEvent.getParameter(STATUS_VAL);

        searchCriteria[0] = transType;
        searchCriteria[1] = documentNumber;
        searchCriteria[2] = partySiteId;
        searchCriteria[3] = correlationId;
        searchCriteria[4] = enqueueDate;
        searchCriteria[5] = dequeueDate;
        searchCriteria[6] = status;
        // Missing parameters become blank strings, the others are trimmed.
        for(int i=0; i<=MAP_COUNT-1; i++ )
        {
            // For example, " PO123 " becomes "PO123" and a missing status becomes "", so the bean
            // never receives null criteria.
            if( searchCriteria[i] == null )
                searchCriteria[i] = "";
            else
                searchCriteria[i] = searchCriteria[i].trim();
        }

        // The same cached bean that getDataTable renders, so the next table render picks up these
        // criteria.
        WfEcxMsgQueue bean = getBObj(bajaContext, jspPage);

        if (bean.hasValidConnection() == false)
        {
            bean.setConnection(getAppsDatabaseConnection(bajaContext,
                                                        vAppsName));
        }
        // The enqueue-date and dequeue-date values are handed over separately with flags true and
        // false, before createCriteria receives all seven values.
        bean.setCheckDate(searchCriteria[4],true);
        bean.setCheckDate(searchCriteria[5],false);
        // Within this class, this is the only call that passes search criteria to the bean.
        // getDataTable and getSearchCriteria both branch on whether the bean's filter condition is
        // empty.
        bean.createCriteria(searchCriteria);

        if (DEBUG)
            Logger.println("Out:" + clNm + "." + methodName,0);

        // No EventResult is produced; the criteria are kept only in the cached bean.
        return null;
    }

    /***********************************************************************
    * Customizing the functions button.
    ************************************************************************/

  /*
  * Returns the customization of the functions button for this page's custom functions.
  */
  static public DataObject getFunctionsCustomization(RenderingContext context,
                                               String key, String emptyString)
  {
        // Delegates to the shared implementation with this page's single custom function.
        return getFunctionsCustomization(context, key, emptyString, sCustomFunction);
  }

    public static void debugPrint(String msg, String msg1){
    }

}
