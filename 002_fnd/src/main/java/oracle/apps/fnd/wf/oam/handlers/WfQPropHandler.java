/*
 * Supplies the event handling and data binding for a queue propagation page: a paged, sortable
 * table of propagation entries, a table of initialization parameters checked against recommended
 * values, and a header naming the target. Both business objects are cached under keys built from
 * the container's "key" entry, so getBObj and getBObjParam run before their lists are mapped to
 * row dictionaries. getDataTable reloads the queue list from a database connection on each call,
 * then maps one block of rows starting at the container's start index. Each row's link properties
 * also become its row key, which loadRedirectPage reads back when the detail page is opened.
 */
package oracle.apps.fnd.wf.oam.handlers;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.fnd.wf.oam.bobj.queues.WfQElem;
import oracle.apps.fnd.wf.oam.bobj.queues.WfQInitParam;
import oracle.apps.fnd.wf.oam.bobj.queues.WfQInitParamList;
import oracle.apps.fnd.wf.oam.bobj.queues.WfQPropagationList;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/*
 * Event handler class for the queue propagation page.
 */
public class WfQPropHandler extends WfHandler
{
  public static final String RCS_ID = "$Header: WfQPropHandler.java 120.1 2005/10/25 03:36:00 devuser noship $";
  /**
   * Guards the extra logging blocks; while false, those blocks are skipped.
   */
  private static boolean DEBUG = false;
  public static final String clNm = "oracle.apps.fnd.wf.oam.handlers.WfQPropHandler";
  public static final String pgNm = "oam.wfm.queuePropagation";
  private static String START_INDEX = "oam.wfm.queuePropagation.START_INDEX";
  public static final String CURRENT_BOBJ_KEY = "oam.wfm.queuePropagation.CURRENT_BOBJ_KEY";
  private static final String P_BOBJ = "oam.wfm.queuePropagation.BOBJ";
  /**
   * Table id used for every sort, start-index and selected-row lookup on the propagation table.
   */
  private static final String UIX_TABLE = "TBL";
  public static final String Q_DETAIL_PAGE_KEY = "WF_QP_DETAIL";
  //
  // Page objects parameters.
  //
  private static int BLOCK_SIZE = 25;
  /**
   * Used both as the initial capacity of each propagation row map and as the count passed to
   * getSortStates.
   */
  private static int MAP_COUNT = 6;
  //
  // Other table parameters
  //
  public static final int D_QNAME = 0;
  public static final int D_DEST = 1;
  public static final int D_PROC_NAME = 2;
  public static final int D_ENABLED = 3;
  public static final int D_LAST_ERR_DATE = 4;
  public static final int D_LAST_ERR_MSG = 5;
  private static final int DEFAULT_SORT_COLUMN = 0;
  private static final boolean DEFAULT_SORT_ORDER = true;
  /**
   * Keys of each propagation row map; the table binds its columns to these names, and QNAME,
   * SCHEMA and DEST also identify a queue in link and row-key maps.
   */
  public static final String QNAME = "qname"; 
  public static final String QNAME_URL = "qname_url"; 
  public static final String DEST = "dest";
  public static final String PROC_NAME = "proc_name";
  public static final String ENABLED = "enabled";
  public static final String LAST_ERR_DATE = "last_err_date";
  public static final String LAST_ERR_MSG = "last_err_msg";
  public static final String SCHEMA = "schema";
  private static final int D_TOTAL = 6;

  /**
   * Container keys: getBObj writes the first-time flag and the cache key under these names on each
   * call.
   */
  public static final String IS_FIRST_TIME_KEY = "iftk";
  public static final String BOBJ_KEY_KEY = "bkk";
  public static final String BOBJ_KEY_PARAM = "BOBJ_KEY_PARAM";

  public static final String S_ATTRIB = "sa"; 
  public static final String S_ORDER  = "so"; 
  public static final String S_SEL    = "sel";

  /**
   * Keys of each initialization parameter row map built by getMappedListParam.
   */
  public static final String PNAME = "pname";
  public static final String PVAL = "pval";
  public static final String PDESC = "pdesc";
  public static final String PRECO = "preco";
  public static final String PSTYLE = "pstyle"; 
 
  private static final String lPageKey = "WF_QP_PAGE";  
  private static final String CF_VIEW_DETAIL = "WF_QP_PAGE.DETAIL";
  /**
   * Passed to getFunctionsCustomization; CF_VIEW_DETAIL is also the function checked before
   * opening the detail page.
   */
  private static final String sCustomFunction[] = {CF_VIEW_DETAIL};
  private static final boolean sCustomFunctionT[] = {false};
  public static EventResult loadQDetailsPage(BajaContext context,Page page, PageEvent pe) throws Throwable
  {
    // A non-null result means the detail function is disabled for this event, so that result is
    // returned and no navigation happens.
    EventResult oEventResult = doDisableEvent(context, page, pe, CF_VIEW_DETAIL);
    if(oEventResult != null)
    { 
      return oEventResult;    
    } 
    return loadRedirectPage(Q_DETAIL_PAGE_KEY,context,page, pe, CF_VIEW_DETAIL);
  }

  /**
   * Reads the selected row's key from the propagation table and builds a route to the page named
   * by key; any exception becomes an error page instead of propagating, and the finally block logs
   * the exit on both paths.
   */
  private static EventResult loadRedirectPage(String key, BajaContext context, Page page, PageEvent pe, String fcust_key)
                                                                              throws Throwable
  {
    String lClNm = oamLogCntx(clNm, "loadRedirectPage:"+key,context);
    Logger.println(lClNm, "In", 1);

    Page lPage = null;
    try
    {        
      ArrayMap row_key = getSelectedRowKey(context, pe, UIX_TABLE);
      lPage = setNavRoute(context, page, key, fcust_key, row_key);

      return new EventResult(lPage);
    }
    catch(Exception e)
    {
      Logger.println(e, 1);
      return createErrorPage(context, e.getMessage());
    }
    finally
    {
      Logger.println(lClNm, "Out", 1);
    }
  
  }  
    
  
  
  /**
   * Rebuilds the parameter list when it is absent from the cache or the page has been reloaded;
   * otherwise the cached copy is returned untouched.
   */
  protected static WfQInitParamList getBObjParam(BajaContext context, 
                                        Page page) throws Exception
  {
    String lClNm = oamLogCntx(clNm, "getBObj", context);
    Logger.println(lClNm, "In", 1);

    Hashtable lContainer = getContainer(context);
    String lKey = (String) lContainer.get("key");
    // The cache key is the container key with BOBJ_KEY_PARAM appended, keeping it apart from the
    // propagation list's key.
    lKey = append(lKey, BOBJ_KEY_PARAM);
    WfQInitParamList lBObj = (WfQInitParamList)getCachedObject(context, lKey);
    if(lBObj == null || isPageReloaded(context))
    {
      String lAppsName = page.getProperty("target");
      Connection lConn = getAppsDatabaseConnection(context, lAppsName);
      try
      {
        lBObj = new WfQInitParamList(lAppsName);      
        lBObj.retrieveParamList(lConn);
      }
      finally
      {
        // The connection is returned even when retrieval fails; the exception then propagates and
        // nothing is cached.
        returnAppsDatabaseConnection(context,lConn);
      }
      setCachedObject(context, lKey, lBObj, 600000L);     
    }    
    Logger.println(lClNm, "Out", 1);
    return lBObj;
  }

  /**
   * Returns the cached propagation list, creating it empty when absent, and applies the sort from
   * the container; it does not load rows, which getDataTable does. Unlike getBObjParam there is no
   * page-reload check, so a cached list is reused until the cache drops it.
   */
  protected static WfQPropagationList getBObj(BajaContext context, 
                                        Page page) throws Exception
  {
    String lClNm = oamLogCntx(clNm, "getBObj", context);
    Logger.println(lClNm, "In", 1);

    Hashtable lContainer = getContainer(context);
    String lKey = (String) lContainer.get("key");
    lKey = append(lKey, "BOB_KEY");
    WfQPropagationList lBObj = (WfQPropagationList)getCachedObject(context, lKey);
    // Stored on each call so other code can find the list's cache key in the container.
    lContainer.put(BOBJ_KEY_KEY, lKey);
    
    if(lBObj == null)
    {
      Logger.println(lClNm, "lBObj = null, Creating new ", 1);
	  Logger.println(lClNm, "Key:BOB_KEY", 1); 
	  
      String lAppsName = page.getProperty("target");
      lBObj = new WfQPropagationList(lAppsName);
      setCachedObject(context, lKey, lBObj, 600000L); 
      //
      // The below set of info obtains only the first time.
      //
      lContainer.put(IS_FIRST_TIME_KEY, Boolean.TRUE);            
    }
    else
    {
      lContainer.put(IS_FIRST_TIME_KEY, Boolean.FALSE);
    }
    
    // The sort column arrives as a string, defaulting to "0"; a non-numeric value throws
    // NumberFormatException to the caller. For example "3" maps through getSortAttrib to attribute
    // 3.
    int lSortColumn =Integer.parseInt(getSORT_COLUMN(lContainer, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
    boolean lSortOrder = getSORT_ORDER(lContainer, UIX_TABLE, DEFAULT_SORT_ORDER);
    lBObj.setSort(getSortAttrib(lSortColumn),lSortOrder);
    // Read here only for the debug output below.
    int lStartIndex = getSTART_INDEX(lContainer, UIX_TABLE);
    if(DEBUG)
    {
        Logger.println("OAM:","lSortColumn: " + lSortColumn, 1);
        Logger.println("OAM:","lSortOrder: " + lSortOrder, 1);
        Logger.println("OAM:","lStartIndex: " + lStartIndex, 1);
    }
    
    Logger.println(lClNm, "Out", 1);
    return lBObj;
  }
  
  /**
   * Builds the propagation table binding: refreshes the list from the database, maps one block of
   * rows, and adds sort state and the last update time. Any exception is logged and the current
   * lTable is returned, which is null if the failure came before the map was built.
   */
  public static DataObject getDataTable(RenderingContext context, 
                                                String operation, 
                                                String key)
  {
    String lClNm = oamLogCntx(clNm, "getDataTable", context);
    Logger.println(lClNm, "In", 1);
    DictionaryData lTable = null;   

    DataObject[] lData = null;
    Object updateTime = null;

    try 
    {
      BajaContext bContext = BajaRenderingContext.getBajaContext(context);
      
      Page lPage= BajaRenderingContext.getPage(context);
      lPage = PageUtil.getDecodedPage(bContext,lPage);
      WfQPropagationList lBObj = getBObj(bContext, lPage);
      boolean isFirstTime = true;
      Connection lConn = getAppsDatabaseConnection(context, lBObj.getAppsName());
      Hashtable lContainer = getContainer(bContext);
      // getBObj puts this flag on each call, so the cast and unboxing find a Boolean here.
      isFirstTime = ((Boolean)lContainer.get(IS_FIRST_TIME_KEY)).booleanValue();
      try
      {
        // The connection is returned in the finally block even when the query fails.
        lBObj.retrieveQueueList(lConn);
      }
      finally
      {
        returnAppsDatabaseConnection(context,lConn);
      }
      int lStartIndex = getSTART_INDEX(lContainer, UIX_TABLE);
   
      // Takes at most BLOCK_SIZE entries from the start index; with start 50 that is entries 50 to
      // 74, and TableData gets the full size so paging controls can show the total.
      lData = getMappedList(lBObj, lBObj.getList(lStartIndex, BLOCK_SIZE), bContext, lPage);
      TableData lTableData = new TableData(lData,lStartIndex, lBObj.size());
      if(DEBUG)
      {
        Logger.println("SIZE: "+lTableData.selectValue(context,"size").toString(),0);
        Logger.println("START_INDEX: "+lStartIndex,0);
      }
      lTableData.setBlockSize(BLOCK_SIZE);   
      
      // getSortColumn turns the list's stored sort attribute back into a column index so the
      // matching header shows the active sort.
      lTable=getTableDataMap((Exception)null, "", lTableData,getSortStates(getSortColumn(lBObj.getSortAttrib()),
                             JavaUtil.sortOrder(lBObj.getSortOrder()),MAP_COUNT));
     
      updateTime=getLastUpdateTime(bContext,lBObj.getLastUpdateDate());
      lTable.put("updateTime", updateTime);      
    } 
    catch(Exception e) 
    {
      Logger.println(e, 3);
      e.printStackTrace();
      Logger.println(e.getMessage(), 1);
    }  
    Logger.println(lClNm, "Out", 1);
    return lTable;
  }
  
  /**
   * Builds the parameter table binding from the whole parameter list at start index 0, with no
   * sort state. The result is handed to OAMSupportUtil.savePage even when an exception left it
   * null.
   */
  public static DataObject getDataTableParam(RenderingContext context, 
                                                String operation, 
                                                String key)
  {
    String lClNm = oamLogCntx(clNm, "getDataTableParam", context);
    Logger.println(lClNm, "In", 1);

    DataObject[] lData = null;
    DictionaryData lTable = null; 
    DataObject lSort = null; 
    Object updateTime = null;

    try 
    {
      BajaContext bContext = BajaRenderingContext.getBajaContext(context);
      
      Page lPage= BajaRenderingContext.getPage(context);
       lPage = PageUtil.getDecodedPage(bContext,lPage);
      WfQInitParamList lParamList = getBObjParam(bContext, lPage);
      boolean isFirstTime = true;
      int lStartIndex = 0;
      lData = getMappedListParam(lParamList, lParamList.getList(), bContext, lPage);
      TableData lTableData = new TableData(lData,lStartIndex, lParamList.size());
      // Block size 2 is set on this table, while TableData is given the list's full size as its
      // total.
      lTableData.setBlockSize(2);   
      
      lTable=getTableDataMap((Exception)null, "", lTableData, lSort);
            
      updateTime=getLastUpdateTime(bContext,lParamList.getLastUpdateDate());
      lTable.put("updateTime", updateTime);      
    } 
    catch(Exception e) 
    {
      Logger.println(e, 3);
      e.printStackTrace();
      Logger.println(e.getMessage(), 1);
    }  
    Logger.println(lClNm, "Out", 1);
    OAMSupportUtil.savePage(context,clNm+".getDataTableParam",lTable);
    return lTable;
  }
  
  
  //
  // Binding variable handler methods
  //
  public static DataObject getTableHeader(RenderingContext context, 
                                           String key,
                                           String value) 
  { 
    String lMthdNm="getTableHeader";
    if(DEBUG)
    {
      Logger.println("In:"+clNm+"."+lMthdNm,0);
    }
    // Builds the header by formatting the bundle text for WF_QP_HEADER with the page's target name
    // appended through a {0} placeholder.
    BajaContext lBajaContext = BajaRenderingContext.getBajaContext(context);
    Page lPage= BajaRenderingContext.getPage(context);
    String lAppsName = lPage.getProperty("target");
    Locale lLocale = lBajaContext.getLocaleContext().getLocale();
    ResourceBundle lResourceBundle = 
           ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", lLocale);
    String message = lResourceBundle.getString("WF_QP_HEADER");

    Object[] params = {lAppsName};
    // MessageFormat parses the bundle text as a pattern, so single quotes or braces in it are
    // treated as pattern syntax rather than copied literally.
    MessageFormat mf = new MessageFormat(message+"{0}");
    message = mf.format(params);
    ArrayMap oArray = new ArrayMap(1);

    oArray.put("header", message);

    return new DictionaryData(oArray);
  }
  
  /**
   * Copies the page's properties and adds the list's sort attribute and order plus the queue's
   * name, schema and destination; the result serves both as detail link parameters and as the row
   * key.
   */
  private static ArrayMap getLinkPageProp(Page page, BajaContext bContext
                    ,WfQPropagationList lBObj, WfQElem lElem)
  {
    String lMthdNm="getLinkPageProp";
    if(DEBUG)
    { 
      Logger.println("In:"+clNm+"."+lMthdNm,0);
    }
    ArrayMap oArray = PageUtil.toArrayMap(bContext, page);
    oArray.put(S_ATTRIB, String.valueOf(lBObj.getSortAttrib()));
    oArray.put(S_ORDER, String.valueOf(lBObj.getSortOrder()));
    oArray.put(QNAME, lElem.getQName());
    oArray.put(SCHEMA, lElem.getSchema());
    oArray.put(DEST, lElem.getDestination());
    if(DEBUG)
    {
      Logger.println("Out:"+clNm+"."+lMthdNm,0);
    } 
    return oArray;
  }
  /**
   * Maps a stored sort attribute to a table column index; 0 to 5 map to the same number, and any
   * other value gives -1.
   */
  private static int getSortColumn(int lSortColumn)
  {
    int iSortColumn = -1;
    
    switch(lSortColumn){
      case 0:
              iSortColumn = D_QNAME;
              break;
      case 1:
              iSortColumn = D_DEST;
              break;
      case 2:
              iSortColumn = D_PROC_NAME;
              break;
      case 3:
              iSortColumn = D_ENABLED;
              break;
      case 4:
              iSortColumn = D_LAST_ERR_DATE;
              break;
      case 5:
              iSortColumn = D_LAST_ERR_MSG;
              break;
    }
    return iSortColumn;
  }
  
  /**
   * Inverse of getSortColumn: column indexes 0 to 5 map to the same attribute number, and any
   * other column gives -1.
   */
  private static int getSortAttrib(int lSortColumn)
  {
    int iSortColumn = -1;
     switch(lSortColumn){
           case D_QNAME:
              iSortColumn = 0;
              break;
           case D_DEST:
              iSortColumn = 1;
              break;
           case D_PROC_NAME:
              iSortColumn = 2;
              break;
           case D_ENABLED:
              iSortColumn = 3;
              break;
           case D_LAST_ERR_DATE:
              iSortColumn = 4;
              break;
           case D_LAST_ERR_MSG:
              iSortColumn = 5;
              break;
    }
    return iSortColumn;
  }    
  
  /**
   * Turns each WfQElem of the block into a DictionaryData row holding the six displayed values, a
   * detail link URL, a row-selection description and a row key.
   */
  private static DataObject[] getMappedList(WfQPropagationList lBObj
                                        , List lBObjList
                                        , BajaContext bContext
                                        , Page page ) 
                    throws Exception
  {
    String lMthdNm="getMappedList";
    Locale lLocale = bContext.getLocaleContext().getLocale();
    if(DEBUG)
    {
      Logger.println("In:"+clNm+"."+lMthdNm,0);
    }  
   
    int lLength = lBObjList.size();
    if(DEBUG)
    {
      Logger.println("Input List Size:"+lLength,0);
    }  
    DataObject[] lMappedList = new DataObject[lLength];
    Hashtable lContainer = getContainer(bContext);
    
    for (int i=0; i<lLength; i++)
    {
      WfQElem lElem = (WfQElem)lBObjList.get(i);
      ArrayMap oArray = new ArrayMap(MAP_COUNT); 
      oArray.put(QNAME, lElem.getQName()); 
      
      ArrayMap oArrayAnchor = getLinkPageProp(page, bContext, lBObj, lElem);
      // S_SEL records the row's position within the current block, not its position in the whole
      // list.
      oArrayAnchor.put(S_SEL, String.valueOf(i)); 
      oArray.put(QNAME_URL, getNavLinkURL(
                    bContext, page, Q_DETAIL_PAGE_KEY, CF_VIEW_DETAIL, oArrayAnchor));
      oArray.put(DEST, lElem.getDestination());
      oArray.put(PROC_NAME, lElem.getProcessName());
      oArray.put(ENABLED, lElem.getEnabled());
      // The last error date is formatted for the user's context by
      // WfSystemStatusHandler.getFormattedDate.
      oArray.put(LAST_ERR_DATE
       , WfSystemStatusHandler.getFormattedDate(bContext, lElem.getLastErrDate()));
      oArray.put(LAST_ERR_MSG, lElem.getLastErrMesg());
      // The selection description uses the 1-based row number across all pages: start index 25 and
      // i = 0 give 26.
      oArray.put("select",getShortDescRowSelection(bContext,getSTART_INDEX(lContainer, UIX_TABLE)+i+1));
      // The same property map that builds the link is converted to the row key, so the detail
      // route sees the queue's name, schema and destination.
      oArray.put("key",toStringForRowKey(bContext,oArrayAnchor));
							 
      lMappedList[i] = new DictionaryData(oArray);
    }
    if(DEBUG)
    {
      Logger.println("Out:"+clNm+"."+lMthdNm,0);
    }  
  	return  lMappedList;
  } 
  
  /**
   * Turns each WfQInitParam into a row of name, value, description and style, adding the
   * recommendation text and an error image with tooltip when the value fails the recommendation.
   */
  private static DataObject[] getMappedListParam(WfQInitParamList lParamList
                                        , List lParamObjList
                                        , BajaContext bContext
                                        , Page page ) 
  {
    String lMthdNm="getMappedList";
    Locale lLocale = bContext.getLocaleContext().getLocale();
    ResourceBundle lResourceBundle = 
           ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", lLocale);
    if(DEBUG)
    {
      Logger.println("In:"+clNm+"."+lMthdNm,0);
    }  
   
    int lLength = lParamObjList.size();
    DataObject[] lMappedList = new DataObject[lLength];
    Hashtable lContainer = getContainer(bContext);

    for (int i=0; i<lLength; i++)
    {
      WfQInitParam lElem = (WfQInitParam)lParamObjList.get(i);
      ArrayMap oArray = new ArrayMap(); 
      
      String value = lElem.getValue();
      String reco = lElem.getRecommended();
      String reco_oper = lElem.getRecommendedOper();
      String name = lElem.getName();
      // Every parameter row gets this style; nothing in the loop changes it.
      String style = "OraInstructionText";

      oArray.put(PNAME, name);
      oArray.put(PVAL, value);
      
      // err is set when the value does not meet the recommendation
      boolean err = false;
      try
      {
        // Both value and recommendation must parse as integers for a comparison; if either fails,
        // the catch below runs and no recommendation text is stored.
        int ivalue = Integer.parseInt(value); 
        int ireco = Integer.parseInt(reco); 

        if (!JavaUtil.isNullOrEmpty(reco_oper))
        {  
          // With OPER_GTE, value 2 against recommendation 5 sets err because 2 < 5, while 5
          // passes. OPER_GT also flags an equal value, and OPER_EQ flags any difference. A null or
          // empty operator, or one matching none of the three, leaves err false and PRECO unset.
          if(reco_oper.equals(WfQInitParamList.OPER_GTE)) 
          {
            oArray.put(PRECO, ">= " + reco);
            err = (ivalue < ireco);
          }
          else if(reco_oper.equals(WfQInitParamList.OPER_GT)) 
          {
            oArray.put(PRECO, "> " + reco);
            err = (ivalue <= ireco);
          }
          else if(reco_oper.equals(WfQInitParamList.OPER_EQ)) 
          {
            oArray.put(PRECO, reco);
            err = (ivalue != ireco);
          }
        }
      }
      catch(NumberFormatException ee)
      {
        // After a parse failure only an empty or null value is flagged; a non-empty value that is
        // not a number is not flagged.
        err = (JavaUtil.isNullOrEmpty(value)); 
        Logger.println(ee, 1);
      }

      String desc = lElem.getDescription();

      if (err)
      {
        // The tooltip is the bundle message with the parameter name substituted for its first
        // placeholder.
        String tooltip = lResourceBundle.getString("WF_DB_PARAMS_NO_MATCH");
        Object[] obj = {name};
        MessageFormat mf = new MessageFormat(tooltip);
        tooltip = mf.format(obj);   

        oArray.put("img", getStatusImage(bContext, 1, false));
        oArray.put("img_sd", tooltip);
      }

      oArray.put(PDESC, desc);

      oArray.put(PSTYLE, style);

      lMappedList[i] = new DictionaryData(oArray);
    }
    if(DEBUG)
    {
      Logger.println("Out:"+clNm+"."+lMthdNm,0);
    }  
  	return  lMappedList;
  } 

  // Custom functions enablement.
  public static DataObject getFunctionsCustomization(RenderingContext context, String var, String value)
  {
    // Delegates with this page's custom function list, which holds only the detail-view function.
    return getFunctionsCustomization(context, var, value, sCustomFunction);
  }
}
