/*
 * Serves the data and search event for a page that lists messages of one event queue for a target
 * application. getBObj returns a WfEventTQueue from a timed cache, keyed by the container's "key"
 * value, and applies the table's current sort to it on every call. doSearch turns six search
 * fields into query criteria on that object. getDataTable then re-queries when needed and pages
 * the results, BLOCK_SIZE rows at a time, through getMappedList into row maps. getSearchCriteria
 * fills the search form back from the stored input, and getPageHeader builds a localized heading.
 * Each data provider also saves its result with OAMSupportUtil.savePage under clNm plus the method
 * name.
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
import oracle.apps.fnd.wf.oam.bobj.agent.WfEventTQueue;
import oracle.apps.fnd.wf.oam.bobj.agent.WfEventTQueueComponent;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class WfEventTAgentHandler extends WfHandler
{
  public static final String RCS_ID = "$Header: WfEventTAgentHandler.java 120.1 2006/04/25 05:02:59 devuser noship $" ;

  /**
   * Prefix for log contexts, for the refresh session key and for every savePage key in this class.
   */
  public static String clNm = "oracle.apps.fnd.wf.oam.handlers.WfEventTAgentHandler";

  /**
   * getDataTable reads a session object under this key and removes it at once, so setting it
   * forces exactly one re-query.
   */
  public static final String REFRESH_KEY = clNm + "REFRESH_NAME";

  /**
   * These keys name the columns of each row map built in getMappedList, and getSortAttrib and
   * getSortCol map them to the numbers 1 to 10.
   */
  public static String EVENT_NAME = "eventName";
  public static String EVENT_KEY = "eventKey";
  public static String CORRELATION_ID = "correlationId";
  public static String PARAMETERS = "parameters";
  public static String FROM_SYSTEM = "fromSystem";
  public static String TO_SYSTEM = "toSystem";
  public static String SEND_DATE = "sendDate";
  public static String ERROR_MSG = "errorMsg";
  public static String ERROR_STACK = "errorStack";
  public static String MESSAGE_STATE = "messageState";

  public static String WF_EVENT_T_COMP = "WF_EVENT_T_COMP";

  // Search fields

  private static String EVENT_NAME_VAL = "eventName";
  /**
   * Together with EVENT_NAME_VAL above, these are the parameter names doSearch reads from the
   * search event and the map keys getSearchCriteria returns to refill the form.
   */
  private static String EVENT_KEY_VAL = "eventKey";
  private static String CORRELATION_ID_VAL = "correlationId";
  private static String ENQUEUE_DATE_VAL = "enqueueDate";
  private static String DEQUEUE_DATE_VAL = "dequeueDate";
  private static String STATUS_VAL = "status";

  private static final boolean DEFAULT_SORT_ORDER = true;   // default sort order = ascending

  /**
   * Rows per page: getDataTable fetches this many rows from the start index and sets the same
   * value as the table's block size, so the two stay in step.
   */
  private static int BLOCK_SIZE = 25;
  private static int MAP_COUNT = 4;
  /**
   * Numeric sort attribute used when the table has no stored sort column; getSortCol turns 1 into
   * EVENT_NAME.
   */
  public static final int DEFAULT_SORT_COLUMN = 1;

  /**
   * Same order as the numbers 1 to 10 in getSortAttrib; getSortStates receives it to mark the
   * sorted column.
   */
  private static String[] D_COLUMNS = {
    EVENT_NAME,    EVENT_KEY,
    CORRELATION_ID,    PARAMETERS,
    FROM_SYSTEM,    TO_SYSTEM,
    SEND_DATE,    ERROR_MSG,
    ERROR_STACK,    MESSAGE_STATE
  };

  /**
   * Name under which the start index, sort column and sort order are looked up in the container.
   */
  private static final String UIX_TABLE = "WfEventT";

  /**
   * Row map key that holds the view-XML link URL; XML_EXISTS holds the row component's sXMLExists
   * value.
   */
  public static String VIEW_XML_DESTINATION = "Destination";
  public static String XML_EXISTS = "xmlExists";

  /**
   * Put into the enqueue date field by getSearchCriteria when the queue object has no stored
   * filter.
   */
  private static String DEFAULT_ENQ_VAL = "4"; // default ENQ status

  private static final String lPageKey = "WF_EVENT_T_QUEUE";
  /**
   * Function name passed with the view-XML link in getMappedList and listed as the only custom
   * function.
   */
  private static final String CF_VIEW_XML = lPageKey + ".VIEW_XML";

  /**
   * Parallel arrays with one entry each, kept the same length.
   */
  private static final String []  sCustomFunction  = new String [] {CF_VIEW_XML};
  private static final boolean [] sCustomFunctionT = new boolean[] {false      };

  /**
   * Builds the page heading. The target comes from the page's "target" property; when it is
   * absent, the target stored in the session is used instead, and when it is present it is written
   * to the session for later requests that lack it. The heading is the WF_AA_SEARCH_HEADER pattern
   * formatted with the "q" property and the target. If any step throws, the exception is dropped,
   * and the data returned has no "header" entry.
   */
  public static DataObject getPageHeader (RenderingContext pContext,
                                          String ignorePageId,
                                          String ignoreRequestId)
  {
    BajaContext lBajaContext = BajaRenderingContext.getBajaContext (pContext);
    Page lIncPage;
    String lTarget = null;
    String lQValue;
    String lResult = null;

    ArrayMap lDataMap = new ArrayMap (1,1);

    ResourceBundle lResources = ResourceBundle.getBundle (
                                    "oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                    lBajaContext.getLocaleContext().getLocale ());
    try
    {
      lIncPage = BajaRenderingContext.getPage (pContext);

      // get the appsname from target
      lTarget = lIncPage.getProperty ("target");
      if (lTarget == null)
      {
        // first time, get it from the session.
        lTarget = getCurrentAppsName (pContext);
      }
      else
      {
        // set current apps name in session
        // so that next time, it can query the
        // session
        setCurrentAppsName (pContext, lTarget);
      }

      // Call AppsName checking function
      checkAppsName (lTarget, lBajaContext);

      // get the search value from q parameter
      lQValue = lIncPage.getProperty ("q");

      // get the appropriate header message for the search
      String lStringFormat = lResources.getString ("WF_AA_SEARCH_HEADER");
      // Placeholder {0} receives the q value and {1} the target, so q "X" with target "T" fills
      // those two slots.
      Object lParams[] = new Object[] {lQValue, lTarget};
      lResult = new MessageFormat (lStringFormat).format (lParams);
      lDataMap.put ("header", lResult);
    }
    catch (Exception ex)
    {

    }

    DictionaryData lDictData = new DictionaryData (lDataMap);
    OAMSupportUtil.savePage (pContext, clNm + ".getPageHeader", lDictData);
    return lDictData;
  }

  public static DataObject getDataTable(RenderingContext pContext,
                                        String ignorePageId,
                                        String ignoreRequestId)
  {
    final String csMethodName = "getDataTable";
    final String lLogCntx = oamLogCntx(clNm, csMethodName, pContext);

    Logger.println(lLogCntx, "In", 0);

    Exception ex = null;
    DataObject[]   ltableDataObjs = null;
    List           listOfBobjs = null;
    DataObject     tableColumns = null;
    TableData      lTableData = null;

    Object lSelection = null;

    BajaContext lBajaContext = BajaRenderingContext.getBajaContext(pContext);
    Page incomingPage = PageUtil.getDecodedPage(lBajaContext, BajaRenderingContext.getPage (pContext));
    String pAppsName = incomingPage.getProperty ("target");

    ResourceBundle mResources = ResourceBundle.getBundle (
                                    "oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                    lBajaContext.getLocaleContext().getLocale ());
    try
    {
      // getBObj also reapplies the current sort column and order before any query runs.
      lSelection = getBObj (lBajaContext, incomingPage);
      int lStartIndex = getSTART_INDEX(getContainer(lBajaContext), UIX_TABLE);
      // The refresh flag is removed as soon as it is read, so only this request re-queries because
      // of it.
      Object oRefresh = getSessionObject(pContext, REFRESH_KEY);
      if (oRefresh != null)
      {
        removeSessionObject(pContext, REFRESH_KEY);
      }
      // A re-query happens when the page is reloaded, when the cached list is empty, when it is no
      // longer valid, or when the refresh flag was set; otherwise the rows cached from the last
      // query are paged.
      if (isPageReloaded(lBajaContext) || (((WfEventTQueue)lSelection).size() == 0 )
          || ! ((WfEventTQueue)lSelection).isValidList() || oRefresh != null)
      {
        // The cached object may outlive its connection, so a fresh connection for the target is
        // attached before querying.
        if (! ((WfEventTQueue)lSelection).hasValidConnection())
        {
          ((WfEventTQueue)lSelection).setConnection(getAppsDatabaseConnection (pContext, pAppsName));
        }
        // With no stored filter, the method returns the WF_NO_SEARCH text as an "okNode" message
        // and runs no query.
        if (JavaUtil.isNullOrEmpty(((WfEventTQueue) lSelection).getFilterCondition()))
        {

          ArrayMap lDataMap = new ArrayMap (2,2);
          lDataMap.put("node", "okNode");
          lDataMap.put("ALT_TEXT_KEY", mResources.getString("WF_NO_SEARCH"));

          // Early returns save the same map under the method key that the normal path uses, so the
          // saved page data matches what is returned.
          OAMSupportUtil.savePage(pContext, clNm + "." + csMethodName,new DictionaryData(lDataMap));
          return new DictionaryData(lDataMap);
        }
        debugPrint ("+++ DEVX getDataTable2 - calling retrieveList()", "....");

        ((WfEventTQueue) lSelection).retrieveList ();

        // update table refresh time for all search result pages
        WfSystemStatusHandler.setLastUpdateTime(lBajaContext);
      }

      // Asks for BLOCK_SIZE rows beginning at lStartIndex; with a start index of 50, rows from
      // position 50 onward, up to 25 of them, come back.
      listOfBobjs = ((WfEventTQueue) lSelection).getList (lStartIndex,
                                                          BLOCK_SIZE);

      debugPrint ("+++ DEVX getDataTable2 - calling getMappedList lStartIndex", String.valueOf(lStartIndex));

      // A null block produces the WF_NO_RESULTS message, so the page paints an empty table instead
      // of failing.
      if (listOfBobjs == null)
      {
        // Pass back message I have no bobjs and return allowing page to paint the table < with no entries >

        ArrayMap lDataMap = new ArrayMap (2,2);
        lDataMap.put("node", "okNode");
        lDataMap.put("ALT_TEXT_KEY", mResources.getString("WF_NO_RESULTS"));
        OAMSupportUtil.savePage(pContext, clNm + "." + csMethodName,new DictionaryData(lDataMap));
        return new DictionaryData(lDataMap);

      }


      ltableDataObjs = getMappedList(((WfEventTQueue) lSelection),
                                     listOfBobjs, lBajaContext, incomingPage);

      // The total size comes from the queue object rather than from the page block, so table
      // navigation covers the whole result.
      lTableData = new TableData(ltableDataObjs, lStartIndex,
                                 ((WfEventTQueue) lSelection).size());

      lTableData.setBlockSize (BLOCK_SIZE);

      debugPrint ("+++ DEVX getDataTable3 - lStartIndex = ", String.valueOf(lStartIndex));

      // The numeric sort attribute is turned back into a column name; numbers outside 1 to 10 give
      // null.
      tableColumns = getSortStates(getSortCol(((WfEventTQueue) lSelection).getSortAttrib()),
                                   JavaUtil.sortOrder((((WfEventTQueue) lSelection).getSortOrder())),
                                   D_COLUMNS);
    }
    catch (Exception lException)
    {
      // Any exception, including a failed cast or a missing resource key in getMappedList, is
      // logged and handed to getTableDataMap along with whatever table data and columns were set,
      // possibly null.
      Logger.println (lException, 3);
      lException.printStackTrace ();
      ex = lException;

    }

    // Runs on both the success path and the failure path, and the update time is added afterwards
    // in both cases.
    DictionaryData lTableDataMap = getTableDataMap(ex, lTableData, tableColumns);
    // Add variables to the map after we get table data
    lTableDataMap.put("updateTime", WfSystemStatusHandler.getLastUpdateTime(lBajaContext));

    OAMSupportUtil.savePage(pContext, clNm + "." + csMethodName,lTableDataMap);

    Logger.println (lLogCntx, "Out", 0);

    return lTableDataMap;

  }

  /**
   * Converts each WfEventTQueueComponent in the block into a DictionaryData row keyed by the
   * column constants. The send date is formatted for display, the message state is shown as
   * localized text, each row gets a view-XML link, and each row gets a selection label carrying
   * its 1-based position in the whole result.
   */
  private static DataObject[] getMappedList(WfEventTQueue ply,
                                            List pListOfBobjs,
                                            BajaContext pBajaContext,
                                            Page pIncomingPage) throws Exception
  {
    String lPageKey = null;
    final String csMethodName = "getMappedList";
    final String lLogCntx = oamLogCntx(clNm, csMethodName, pBajaContext);
    Logger.println(lLogCntx, "In", 0);
    lPageKey = pIncomingPage.getProperty ("target");

    ResourceBundle lResources =  ResourceBundle.getBundle (
                                       "oracle.apps.fnd.wf.oam.resources.WfResourceBundle",
                                       pBajaContext.getLocaleContext().getLocale ());

    //convert contents of BOBJ list into hashmaps for return to JavaScript or XSL and rendering
    int size = pListOfBobjs.size();
    debugPrint ("+++ DEVX getMappedList - size ", String.valueOf(size));

    DataObject[] objects = new DataObject[size];
    WfEventTQueueComponent lEvent;

    // The container is fetched once; the start index is looked up in it again for each row when
    // the selection label is built.
    Hashtable lContainer = getContainer(pBajaContext);

    for (int i = 0; i < size; i++)
    {
      String lTempStr;
      lEvent = (WfEventTQueueComponent)
                      pListOfBobjs.get(i);

      ArrayMap dataValues_ht = new ArrayMap();

      dataValues_ht.put (EVENT_NAME, lEvent.sEventName);
      dataValues_ht.put (EVENT_KEY, lEvent.sEventKey );
      dataValues_ht.put (CORRELATION_ID, lEvent.sCorrelationId);
      dataValues_ht.put (PARAMETERS, lEvent.sParameters);
      dataValues_ht.put (FROM_SYSTEM, lEvent.sFromSystem);
      dataValues_ht.put (TO_SYSTEM, lEvent.sToSystem);
      // format the send date for display
      lTempStr = WfSystemStatusHandler.getFormattedDate(pBajaContext,lEvent.sSendDate);
      dataValues_ht.put (SEND_DATE, lTempStr);
      dataValues_ht.put (ERROR_MSG, lEvent.sErrorMsg);
      dataValues_ht.put (ERROR_STACK, lEvent.sErrorStack);

      lTempStr = lEvent.sMessageState;
      // The state value S is looked up as the key "WF_AA_" + S; a null state gives "WF_AA_null",
      // and a key that is not in the bundle makes getString throw MissingResourceException, which
      // aborts the whole mapping.
      dataValues_ht.put(MESSAGE_STATE, lResources.getString("WF_AA_" + lTempStr));

      // The link carries the incoming page's target, qtable and type plus this row's message id.
      ArrayMap lLinkPageProperties = getLinkPageProp(lEvent,pBajaContext,pIncomingPage);
      dataValues_ht.put (VIEW_XML_DESTINATION,getNavLinkURL(pBajaContext, pIncomingPage,
                                                            "WF_VIEW_XML", CF_VIEW_XML,
                                                            lLinkPageProperties));
      dataValues_ht.put (XML_EXISTS, lEvent.sXMLExists);


      // The label carries the absolute row number: with a start index of 25, the first row (i = 0)
      // is labelled 26.
      dataValues_ht.put ("select",getShortDescRowSelection(pBajaContext, getSTART_INDEX(lContainer,UIX_TABLE) + i + 1));

      objects[i] = new DictionaryData(dataValues_ht);

    }

    Logger.println(lLogCntx, "Out", 0);

    return objects;

  }


  /*
   *  Function returns default the Sort Ascending or Descending for the Table.
   */
  private static boolean getDefaultSortOrder(String viewAttrib)
  {
    // Every branch sets true, the same value as DEFAULT_SORT_ORDER, so any column, null or
    // unknown, gets ascending order.
    boolean ascDesc = DEFAULT_SORT_ORDER;

    if (!JavaUtil.isNullOrEmpty(viewAttrib))
    {
      if (JavaUtil.areEqual(viewAttrib,EVENT_NAME))
      {
        ascDesc = true;
      }
      else if (JavaUtil.areEqual(viewAttrib,EVENT_KEY))
      {
        ascDesc = true;
      }
      else if (JavaUtil.areEqual(viewAttrib,CORRELATION_ID))
      {
        ascDesc = true;
      }
      else if (JavaUtil.areEqual(viewAttrib,PARAMETERS))
      {
        ascDesc = true;
      }
      else if (JavaUtil.areEqual(viewAttrib,FROM_SYSTEM))
      {
        ascDesc = true;
      }
      else if (JavaUtil.areEqual(viewAttrib,TO_SYSTEM))
      {
        ascDesc = true;
      }
      else if (JavaUtil.areEqual(viewAttrib,SEND_DATE))
      {
        ascDesc = true;
      }
      else if (JavaUtil.areEqual(viewAttrib,ERROR_MSG))
      {
        ascDesc = true;
      }
      else if (JavaUtil.areEqual(viewAttrib,ERROR_STACK))
      {
        ascDesc = true;
      }
      else if (JavaUtil.areEqual(viewAttrib,MESSAGE_STATE))
      {
        ascDesc = true;
      }
    }
    return ascDesc;
  }


  /*
   *  Function returns the sort attribute for a column.
   */
  private static int getSortAttrib(String viewAttrib)
  {
    // Returns -1 for null, empty or unknown names; for example "sendDate" gives 7. It is the
    // inverse of getSortCol.
    int sortAttribute = -1;

    if (!JavaUtil.isNullOrEmpty(viewAttrib))
    {
      if (JavaUtil.areEqual(viewAttrib,EVENT_NAME))
      {
        sortAttribute = 1;
      }
      else if (JavaUtil.areEqual(viewAttrib,EVENT_KEY))
      {
        sortAttribute = 2;
      }
      else if (JavaUtil.areEqual(viewAttrib,CORRELATION_ID))
      {
        sortAttribute = 3;
      }
      else if (JavaUtil.areEqual(viewAttrib,PARAMETERS))
      {
        sortAttribute = 4;
      }
      else if (JavaUtil.areEqual(viewAttrib,FROM_SYSTEM))
      {
        sortAttribute = 5;
      }
      else if (JavaUtil.areEqual(viewAttrib,TO_SYSTEM))
      {
        sortAttribute = 6;
      }
      else if (JavaUtil.areEqual(viewAttrib,SEND_DATE))
      {
        sortAttribute = 7;
      }
      else if (JavaUtil.areEqual(viewAttrib,ERROR_MSG))
      {
        sortAttribute = 8;
      }
      else if (JavaUtil.areEqual(viewAttrib,ERROR_STACK))
      {
        sortAttribute = 9;
      }
      else if (JavaUtil.areEqual(viewAttrib,MESSAGE_STATE))
      {
        sortAttribute = 10;
      }
    }
    return sortAttribute;
  }


  /*
   *  Function returns the Sort Column for a sort attribute.
   */
  private static String getSortCol(int sortAttribute)
  {
    // Values outside 1 to 10, including the -1 from getSortAttrib, leave this null.
    String viewAttrib = null;

    switch (sortAttribute)
    {
      case 1:
        viewAttrib = EVENT_NAME;
        break;
      case 2:
        viewAttrib = EVENT_KEY;
        break;
      case 3:
        viewAttrib = CORRELATION_ID;
        break;
      case 4:
        viewAttrib = PARAMETERS;
        break;
      case 5:
        viewAttrib = FROM_SYSTEM;
        break;
      case 6:
        viewAttrib = TO_SYSTEM;
        break;
      case 7:
        viewAttrib = SEND_DATE;
        break;
      case 8:
        viewAttrib = ERROR_MSG;
        break;
      case 9:
        viewAttrib = ERROR_STACK;
        break;
      case 10:
        viewAttrib = MESSAGE_STATE;
        break;
    }
    return viewAttrib;
  }


  /**
   * Reads the six search fields from the event, turns null into "" and trims the rest, and sets
   * the enqueue and dequeue check dates on the cached queue object. It then builds the query
   * criteria with the builder chosen by the page's "type" property. The returned EventResult is
   * never assigned, so the method returns null.
   */
  public static EventResult doSearch(BajaContext pContext,
                                     Page pPage, PageEvent pPageEvent)
  throws Throwable
  {

    String csMethod = "doSearch";
    String lClass = clNm;

    EventResult lEventResult = null;

    if (DEBUG)
    {
      Logger.println("In:" + lClass + "." +csMethod,
                               0);
    }

    String lPageKey = pPage.getProperty("target");

    // Index order 0 to 5 is event name, event key, correlation id, enqueue date, dequeue date and
    // status, and the criteria builders receive the array in that order.
    String[] lCustomUIFields = new String[6];

    // Get incoming values from event.
    String lEventName_In  = pPageEvent.getParameter(EVENT_NAME_VAL);
    String lEventKey_In  = pPageEvent.getParameter(EVENT_KEY_VAL);
    String lCorrelationId_In = pPageEvent.getParameter(CORRELATION_ID_VAL);
    String lEnqDate_In = pPageEvent.getParameter(ENQUEUE_DATE_VAL);
    String lDeqDate_In =  pPageEvent.getParameter(DEQUEUE_DATE_VAL);
    String lSts_In = pPageEvent.getParameter(STATUS_VAL);

    lCustomUIFields[0] = lEventName_In ;
    lCustomUIFields[1] = lEventKey_In ;
    lCustomUIFields[2] = lCorrelationId_In;
    lCustomUIFields[3] = lEnqDate_In;
    lCustomUIFields[4] = lDeqDate_In;
    lCustomUIFields[5] = lSts_In;


    // Handle if any of the search fields are blank.

    for (int i = 0; i <= 5; i ++ )
    {
      // For example, "  abc " becomes "abc" and a missing parameter becomes "".
      if (lCustomUIFields[i] == null )
      {
        lCustomUIFields[i] = "";
      }
      else
      {
        lCustomUIFields[i] = lCustomUIFields[i].trim();
      }
    }

    // Get a WfEventTQueue object
    WfEventTQueue lBObj = null;
    lBObj = getBObj(pContext, pPage);
    String strQtable = pPage.getProperty ("type");

    // The object comes from the cache and may have lost its connection, so one is attached for the
    // page target.
    if (!lBObj.hasValidConnection())
    {
      // reset database connection for unbound BOBJs
      lBObj.setConnection(getAppsDatabaseConnection (pContext, lPageKey));
    }


    // The true flag marks the enqueue date field and the false flag marks the dequeue date field.
    lBObj.setCheckDate(lCustomUIFields[3], true);
    lBObj.setCheckDate(lCustomUIFields[4], false);

    // The page must carry a "type" property, or this call throws NullPointerException. The
    // comparison is case-sensitive, so any other value goes to the WfEventT criteria.
    if (strQtable.equals("AQ$_JMS_TEXT_MESSAGE"))
    {
      // Set where clause for query
      lBObj.createAqMsgCriteria(lCustomUIFields);
      debugPrint("doSearch", "AQ");
    }
    else
    {
      // Quick search the data.
      lBObj.createWfEventTCriteria(lCustomUIFields);
      debugPrint("doSearch", "WfEventT");
    }

    if (DEBUG)
    {
      Logger.println("Out:" + lClass + "." +csMethod,
                               0);
    }

    return lEventResult;

  }


  /*
   *  Get default search dates.
   */
  public static DataObject getSearchCriteria(RenderingContext pContext,
                                             String ignorePageId,
                                             String ignoreRequestId)
  {
    final String csMethodName = "getSearchCriteria";
    final String lLogCntx = oamLogCntx(clNm, csMethodName, pContext);
    Logger.println(lLogCntx, "In", 1);

    WfEventTQueue lBObjAgent = null;

    ArrayMap lDataMap = new ArrayMap();
    BajaContext lBajaContext = BajaRenderingContext.getBajaContext(pContext);
    Page lPage = BajaRenderingContext.getPage(pContext);

    try
    {
      lBObjAgent = getBObj(lBajaContext, lPage);
      // The indexes read below follow the same 0 to 5 order that doSearch builds.
      String[] lCustomValues = lBObjAgent.getCustomUIInput();

      // Without a stored filter only the default enqueue value is returned; otherwise all six
      // stored inputs are echoed back to the form. Exceptions are logged, and the map is returned
      // with whatever it holds.
      if (JavaUtil.isNullOrEmpty(lBObjAgent.getFilterCondition()))
      {
        // We do not have a stored filter create the following.
        lDataMap.put (ENQUEUE_DATE_VAL, DEFAULT_ENQ_VAL);

        Logger.println("Default values have been set for searching",0);
      }
      else
      {
        // We have a stored filter create the following.
        lDataMap.put (EVENT_NAME_VAL, lCustomValues[0]);
        lDataMap.put (EVENT_KEY_VAL, lCustomValues[1]);
        lDataMap.put (CORRELATION_ID_VAL, lCustomValues[2]);
        lDataMap.put (ENQUEUE_DATE_VAL, lCustomValues[3]);
        lDataMap.put (DEQUEUE_DATE_VAL, lCustomValues[4]);
        lDataMap.put (STATUS_VAL, lCustomValues[5]);

        Logger.println("Valid Search fields set in session: " + lCustomValues, 0);
      }
    }
    catch (Exception e)
    {
      Logger.println(e, 1);
    }

    Logger.println(lLogCntx, "Out", 1);

    DictionaryData lDictData = new DictionaryData(lDataMap);
    OAMSupportUtil.savePage(pContext, clNm + "." + csMethodName, lDictData);
    return lDictData;
  }

  /**
   * Copies the target, qtable and type from the incoming page and adds the row's message id, so
   * the linked page gets the same queue context plus one message to show.
   */
  private static ArrayMap getLinkPageProp(WfEventTQueueComponent ref,
                                          BajaContext pContext, Page pIncomingPage)
  {
    ArrayMap temp = new ArrayMap();
    temp.put ("target",pIncomingPage.getProperty("target"));
    temp.put ("qtable",pIncomingPage.getProperty("qtable"));
    temp.put  ("id",ref.sMessageId );
    temp.put ("type",pIncomingPage.getProperty ("type"));
    return temp;
  }


  /**
   * The cache key is the container's "key" value with "BOB_KEY" appended. On a miss, a new
   * WfEventTQueue is built from the target, qtable and type properties and cached for 600000 ms,
   * which is ten minutes. On every call, hit or miss, the sort is reapplied: the stored column or
   * else "eventName", and the stored order or else getDefaultSortOrder, which returns true. For
   * example, a stored column of "toSystem" sets sort attribute 6.
   */
  protected static WfEventTQueue getBObj(BajaContext pContext, Page pPage)
  throws Exception
  {

    final String csMethodName = "getBObj";
    final String lLogCntx = oamLogCntx(clNm, csMethodName, pContext);

    Logger.println(lLogCntx, "In", 0);

    WfEventTQueue lBObj = null;

    Hashtable ltable = getContainer(pContext);
    String lTableKey = (String)ltable.get("key");
    String lBOBJkey = append(lTableKey,"BOB_KEY");
    String lPageKey = pPage.getProperty ("target");

    lBObj = (WfEventTQueue)getCachedObject(pContext, lBOBJkey);

    if (lBObj == null)
    {
      String strQtable = pPage.getProperty ("type");
      String strTable = pPage.getProperty ("qtable");

      Logger.println(lLogCntx, "lBObj == null", 1);
      Logger.println(lLogCntx, "lBOBJkey=" + lBOBJkey, 1);

      lBObj = new WfEventTQueue(lPageKey, strTable, strQtable);
      setCachedObject(pContext, lBOBJkey, lBObj, 600000L);

    }
    String lSortCol = getSORT_COLUMN(ltable, UIX_TABLE,
                                     getSortCol(DEFAULT_SORT_COLUMN));
    boolean bOrder = getSORT_ORDER(ltable, UIX_TABLE,
                                   getDefaultSortOrder(lSortCol));

    int attr = getSortAttrib(lSortCol);
    lBObj.setSort(attr, bOrder);

    Logger.println(lLogCntx, "Out", 0);

    return lBObj;

  }

  /**
   * Has an empty body, so the debugPrint calls in this class write nothing.
   */
  public static void debugPrint(String pLocation, String pMessage)
  {
  }


  /*
   *  Get the Enabling Details for a Custom Function
   */
  public static DataObject getFunctionsCustomization (RenderingContext  pCntx,
                                                      String pViewId,
                                                      String pRequestId)
  {
    // Passes sCustomFunction, whose only entry is CF_VIEW_XML, so the enabling details cover just
    // the view-XML function.
    return getFunctionsCustomization(pCntx, pViewId, pRequestId, sCustomFunction);
  }

}
