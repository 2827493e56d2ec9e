/*
 * Supplies the data objects for a knowledge search results page: a header, a context table of the
 * query filters in use, and a paged, sortable table of matching knowledge items. getDataTable
 * drives the flow. getBObj returns a KnowledgeItemList from the session cache or runs a new search
 * through KnowledgeSearchWrapper with the page's filter properties, then applies the table's
 * current sort. getMappedList then turns one block of that list into row data objects. A flag
 * stored in the session under SM_KEY_REFRESH forces the search to run again on the next getBObj
 * call. The names in ALL_PARAMS serve both as page property names and as search parameter names.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.kb;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.kb.KnowledgeItemList;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.KnowledgeItem;
import oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.KnowledgeSearchWrapper;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class KbQueryResultsHandler extends oracle.apps.fnd.oam.sdk.common.OAMHandler
{
    public static final String RCS_ID =
            "$Header: KbQueryResultsHandler.java 120.0 2005/05/07 10:08:43 appldev noship $";
    private static boolean DEBUG = false;

    public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.kb.KbQueryResultsHandler";

    public static final String pgNm = "oam.cln.nodes";

    // Hashtable keys
    private static String START_INDEX     = pgNm + ".START_INDEX";
    public static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";

    // BObj Keys
    private static final String P_BOBJ        = pgNm + ".BOBJ";

    private static final String UIX_TABLE = "TBL";

    // session management keys
    private static final String SM_KEY_BOBJ = clNm + "SM_KEY_BOBJ";
    /**
     * Session key read and then removed by getBObj; any stored value is consumed by the next call,
     * and only a TRUE value forces a new search.
     */
    public static final String SM_KEY_REFRESH = clNm + "SM_KEY_REFRESH";

    // table values
    private static int BLOCK_SIZE = 25;
    /**
     * Initial capacity of each row map, and the column count handed to getSortStates.
     */
    private static int MAP_COUNT  = 5;

    // data types
    public static final int D_DOC_ID        = 0;
    public static final int D_TYPE        = 1;
    public static final int D_ABSTRACT   = 2;
    public static final int D_LUD        = 3;
    public static final int D_SCORE      = 4;

    // default table sort
    private static final int     DEFAULT_SORT_COLUMN = D_LUD;
    /**
     * Defaults used by getBObj when the table state holds no sort column or order, so a fresh
     * result list is sorted by the last update date column.
     */
    private static final boolean DEFAULT_SORT_ORDER  = false;

    //DO keys
    public static final String KEY_DOC_ID     = "doc_id";
    public static final String KEY_TYPE       = "doc_type";
    public static final String KEY_ABSTRACT   = "doc_abstract";
    public static final String KEY_LUD        = "doc_lud";
    public static final String KEY_SCORE      = "doc_score";
    public static final String KEY_DOC_DEST   = "doc_dest";

    //parameters
    public static final String KEY_PARAM           = "param";
    public static final String KEY_VAL             = "val";
    public static final String KEY_PARAMS = "params";

    //page parameters (query filters)
    public static final String P_TITLE = "title";
    public static final String P_MODULE = "module";
    public static final String P_SEARCH_INPUT = "search_input";
    public static final String P_DOC_ID = "doc_id";
    public static final String P_ERROR_CODE = "error_code";
    public static final String P_APPS_ERROR_CODE = "apps_error_code";
    public static final String P_PRODUCT_ID = "product_id";
    public static final String P_PRODUCT_MIN_VERSION = "product_min_version";
    public static final String P_PRODUCT_FAMILY = "product_family";
    public static final String P_BIZ_FLOW_ID = "biz_flow_id";
    public static final String P_COMPONENT_ID = "component_id";
    public static final String P_RDBMS_VERSION = "rdbms_version";

    /**
     * Filter parameters in display and submission order; getContextData and setQueryCriteria both
     * walk this array, and every entry has a label key in sRbKeyHash. P_TITLE is not among them,
     * so the title only affects the header.
     */
    public static final String[] ALL_PARAMS =
    {
            P_MODULE, P_SEARCH_INPUT, P_DOC_ID, P_ERROR_CODE, P_APPS_ERROR_CODE, P_PRODUCT_ID,
            P_PRODUCT_MIN_VERSION, P_PRODUCT_FAMILY, P_BIZ_FLOW_ID, P_COMPONENT_ID,  P_RDBMS_VERSION
    };

    // resource bundle keys of the page parameter labels
    private static final Hashtable sRbKeyHash = new Hashtable();

    /**
     * Maps each filter parameter to the resource bundle key of its label, which getTranslatedLabel
     * resolves in the user's locale.
     */
    static
    {
       sRbKeyHash.put(P_MODULE,               "KB_MODULE");
       sRbKeyHash.put(P_SEARCH_INPUT,         "KB_SEARCH_INPUT");
       sRbKeyHash.put(P_DOC_ID,               "KB_DOC_ID");
       sRbKeyHash.put(P_ERROR_CODE,           "KB_ERROR_CODE");
       sRbKeyHash.put(P_APPS_ERROR_CODE,      "KB_APPS_ERROR_CODE");
       sRbKeyHash.put(P_PRODUCT_ID,           "KB_PRODUCT_ID");
       sRbKeyHash.put(P_PRODUCT_MIN_VERSION,  "KB_PRODUCT_MIN_VERION");
       sRbKeyHash.put(P_PRODUCT_FAMILY,       "KB_PRODUCT_FAMILY");
       sRbKeyHash.put(P_BIZ_FLOW_ID,          "KB_BIZ_FLOW_ID");
       sRbKeyHash.put(P_COMPONENT_ID,         "KB_COMPONENT_ID");
       sRbKeyHash.put(P_RDBMS_VERSION,        "KB_RDBMS_VERSION");
    }

    public static final String KB_QUERY_RESULTS_PAGE_KEY = "KB_QUERY_RESULTS";

    //custom functions
    private static final String CF_VIEW =  KB_QUERY_RESULTS_PAGE_KEY + ".VIEW";

    /**
     * The single custom function of this page; getMappedList reads its rendered flag as CF_VIEW
     * plus _R to decide whether rows get a launch link.
     */
    private static final String[] sCustomFunction = new String[] {CF_VIEW};
    private static final boolean[] sCustomFunctionT = new boolean[] {true};

   // get the DataTable for the input token
  public static DataObject getDataTable(RenderingContext ob, String childName,
                                        String viewName)
  {
      // Builds the result table: the list is fetched and sorted by getBObj, then only the block
      // from the start index is mapped, and TableData records that start and the full list size so
      // the table can page. On any exception, including a failed search, the table and sort state
      // stay null and the exception goes to getTableDataMap instead. The update time and apps name
      // are added in either case.
      String _m = "getDataTable";
      String lOamLogCntx = oamLogCntx(clNm, _m, ob);

      Logger.println(lOamLogCntx, "In", 1);
      TableData lTd = null;
      String pgStateKey = null;
      DataObject lTblSt = null;
      Exception lEx = null;
      String lAppsNm = "";
      BajaContext lBjCntx = BajaRenderingContext.getBajaContext(ob);
      Page lPg = BajaRenderingContext.getPage(ob);
      lPg = PageUtil.getDecodedPage(lBjCntx, lPg);
      try
      {
          lAppsNm = PageUtil.getDecodedPageProperty(lBjCntx, lPg,
                                                    "target");
          Hashtable lPH = getContainer(lBjCntx);
          KnowledgeItemList lBObj = getBObj(lBjCntx, lPg);

          int lStartIndx = getSTART_INDEX(lPH, UIX_TABLE);
          List lList = lBObj.getList(lStartIndx, BLOCK_SIZE);
          DataObject[] lDOArr = getMappedList(lBObj, lList, lBjCntx, lPg, ob,
                                              childName, viewName);
          lTd = new TableData(lDOArr, lStartIndx, lBObj.size());
          lTd.setBlockSize(BLOCK_SIZE);
          // The list's sort attribute is mapped back to a column id so the table marks the column
          // the list is sorted by.
          lTblSt = getSortStates(getSortColumn(lBObj.getSortAttrib()),
                                         JavaUtil.sortOrder(lBObj.getSortOrder(
            )), MAP_COUNT);
      }
      catch (Exception ex)
      {
          Logger.println(ex, 3);
          lEx = ex;
      }
      DictionaryData retDO = getTableDataMap(lEx, pgStateKey, lTd, lTblSt);
      retDO.put("updateTime", getLastUpdateTime(lBjCntx));
      retDO.put("appsName", lAppsNm);
      Logger.println(lOamLogCntx, "Out", 1);
      return (retDO);
  }


    /**
     * Uses the page's title property as the header when it is set; otherwise formats the
     * KB_SRCH_RESULTS_HEADER pattern with the decoded target as placeholder {0}.
     */
    public static DataObject getHeaderData(RenderingContext ob,
                                           String childName, String viewName)
    {
        String _m = "getHeaderData";
        if (DEBUG)
        {
            Logger.systemOutPrintln("In:" + clNm + "." + _m);
        }
        BajaContext lBjCntx = BajaRenderingContext.getBajaContext(ob);
        Page lPg = BajaRenderingContext.getPage(ob);
        String lAppsNm = PageUtil.getDecodedPageProperty(lBjCntx, lPg,
                "target");
        String lTitle = PageUtil.getDecodedPageProperty(lBjCntx, lPg, P_TITLE);

        ArrayMap lRetWth = new ArrayMap(1);
        if (JavaUtil.isNullOrEmpty(lTitle))
        {
            String lHeader = getTranslatedLabel(lBjCntx, "KB_SRCH_RESULTS_HEADER");

            Object[] objs = new Object[1];
            objs[0] = lAppsNm;
            MessageFormat lMsgFmt = new MessageFormat(lHeader);
            lTitle = lMsgFmt.format(objs);
        }
        lRetWth.put("header", lTitle);
        DataObject lDO = new DictionaryData(lRetWth);
        return (lDO);
    }

    /**
     * Get the Context region DO.
     * This is an arrayDataset DO table of query filters and their values.
     */
    public static DataObject getContextData(RenderingContext ob,
                                            String childName, String viewName)
    {
        String _m = "getContextData";
        if (DEBUG)
        {
            Logger.systemOutPrintln("In:" + clNm + "." + _m);
        }

        BajaContext lBjCntx = BajaRenderingContext.getBajaContext(ob);
        Page lPg = BajaRenderingContext.getPage(ob);
        PageUtil.getDecodedPageProperty(lBjCntx, lPg,
            "target");

        // Counts the non-empty filters first so the array can be sized exactly; the second pass
        // reads the same properties in the same order, so it fills every slot. Example: with only
        // module and error_code set, the array has two rows, module first, then error code.
        int paramCount = 0;

        for (int i = 0; i < ALL_PARAMS.length; i++)
        {
            String val = lPg.getProperty(ALL_PARAMS[i]);
            if (!JavaUtil.isNullOrEmpty(val))
            {
                paramCount += 1;
            }
        }

        DataObject[] paramDOArray = new DataObject[paramCount];
        int ct = 0;

        for (int i = 0; i < ALL_PARAMS.length; i++)
        {
            String param = ALL_PARAMS[i];
            String paramVal = lPg.getProperty(param);
            if (!JavaUtil.isNullOrEmpty(paramVal))
            {
                ArrayMap lAryMp = new ArrayMap(2);
                // The label is the translated text for the parameter, and the value is the page
                // property as read, without decoding.
                lAryMp.put(KEY_PARAM, getTranslatedLabel(lBjCntx, (String)sRbKeyHash.get(param)));
                lAryMp.put(KEY_VAL, paramVal);
                Logger.println("ADDED PARAMETER: " + param + " WITH VAL: " +
                               paramVal, 0);
                DictionaryData paramDO = new DictionaryData(lAryMp);
                paramDOArray[ct] = paramDO;
                ct += 1;
            }
        }

        // With no filters set the dataset is built from an empty array.
        ArrayDataSet retDS = new ArrayDataSet(paramDOArray);
        ArrayMap retAm = new ArrayMap();
        retAm.put(KEY_PARAMS, retDS);

        DataObject retDO = new DictionaryData(retAm);
        return (retDO);
    }

    // create a DataObject array from the input KnowledgeItemList and List
    // all items in the List are formatted according to page settings
    private static DataObject[] getMappedList(KnowledgeItemList pBObj, List pList, BajaContext pBjCntx,
                                              Page pPg,
                                              RenderingContext pDORC,
                                              String childName, String viewName) throws Exception
    {
        // Each row gets the abstract, id, score and type, a formatted last update date only when
        // the item has one, a row number for the selection flag, and a launch link only when the
        // view function is rendered and the item has a URL.
        String _m = "getMappedList";
        pBjCntx.getLocaleContext().getLocale();

        //got to use the custom function here
        DataObject retDO = getFunctionsCustomization(pDORC, childName, viewName);
        if (DEBUG)
        {
            Logger.systemOutPrintln("In:" + clNm + "." + _m);
        }
        int lSz = pList.size();
        if (DEBUG)
        {
            Logger.systemOutPrintln("Input List Size:" + lSz);
        }
        DataObject[] lRv = new DataObject[lSz];
        Hashtable lPH = getContainer(pBjCntx);

        // The row number given for the selection flag is the item's 1-based position in the whole
        // list: start index plus loop index plus one, so with start index 25 the first row of the
        // block is row 26.
        for (int i = 0; i < lSz; i++)
        {
          KnowledgeItem lAi = (KnowledgeItem)pList.get(i);
          ArrayMap wth = new ArrayMap(MAP_COUNT);
          wth.put(KEY_ABSTRACT, lAi.getAbstract());
          wth.put(KEY_DOC_ID, lAi.getId());
          Date lud = lAi.getLastUpdatedDate();
          if (lud != null)
          {
              // Items without a last update date get no KEY_LUD entry at all; the date text comes
              // from format with the page and context.
              wth.put(KEY_LUD, format(lud, pPg, pBjCntx));
          }
          wth.put(KEY_SCORE,  lAi.getScore());
          wth.put(KEY_TYPE,  lAi.getType());

          // setup shortdesc flag
          wth.put("select", getShortDescRowSelection(pBjCntx, getSTART_INDEX(lPH, UIX_TABLE) + i + 1));

          //get the value using the customization
         Boolean renderLaunchDocLink =(Boolean)retDO.selectValue(pDORC, CF_VIEW + "_R");
         // A missing or false flag leaves the row without a KEY_DOC_DEST entry.
         if (  (renderLaunchDocLink != null) && renderLaunchDocLink.booleanValue() )
         {
             String lURL = lAi.getURL();
             if (!JavaUtil.isNullOrEmpty(lURL) )
             {
                 // The URL becomes the argument of a launch_new_window_x call in a javascript:
                 // link, and is escaped first so its characters cannot end the single-quoted
                 // argument.
                 lURL = "javascript:launch_new_window_x('" + escapeJsString(lAi.getURL()) + "');";
                 wth.put(KEY_DOC_DEST, lURL);
             }
         }

          DictionaryData ddt = new DictionaryData(wth);
          lRv[i] = ddt;
      }
      if (DEBUG)
      {
          Logger.systemOutPrintln("Out:" + clNm + "." + _m);
      }
      return (lRv);
    }

    // write a value as the content of a single-quoted javascript string literal
    private static String escapeJsString(String pVal)
    {
        StringBuffer lSb = new StringBuffer(pVal.length() + 16);
        for (int i = 0; i < pVal.length(); i++)
        {
            char c = pVal.charAt(i);
            // Backslash, both quotes, the markup characters less-than, greater-than and ampersand,
            // percent, control characters below 0x20 and the separators U+2028 and U+2029 are each
            // written as an escape; every other character is copied unchanged.
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' ||
                c == '&' || c == '%' || c < 0x20 || c == '\u2028' || c == '\u2029')
            {
                String lHex = Integer.toHexString(c);
                // Each escape is a backslash, the letter u and four hex digits. A char is at most
                // 0xFFFF, so the hex text has one to four digits and the substring of 0000
                // supplies the missing leading zeros: an apostrophe, 0x27, gives 27 and becomes
                // backslash u 0027.
                lSb.append("\\u").append("0000".substring(lHex.length())).append(lHex);
            }
            else
            {
                lSb.append(c);
            }
        }
        return lSb.toString();
    }

    // map a KnowledgeItemList sort attribute to a table column
    private static int getSortColumn(int pSrtA)
    {
        // Attributes 0 to 4 mean id, type, score, last update and abstract; any other value gives
        // -1. This is the inverse of getSortAttrib, so attribute 2 maps to D_SCORE (4) and D_SCORE
        // maps back to 2.
        int lRv = -1;
        switch (pSrtA)
        {
            case 0 :
              lRv = D_DOC_ID;
              break;
            case 1 :
              lRv = D_TYPE;
              break;
            case 2 :
              lRv = D_SCORE;
              break;
            case 3 :
              lRv = D_LUD;
              break;
            case 4 :
              lRv = D_ABSTRACT;
              break;
        }
        return(lRv);
    }

    // map a table column to a KnowledgeItemList sort attribute
    private static int getSortAttrib(int pColId)
    {
        // A column id outside 0 to 4 gives -1, which getBObj passes straight to setSort.
        int lRv = -1;
        switch (pColId)
        {
            case D_DOC_ID :
              lRv = 0;
              break;
            case D_TYPE :
              lRv = 1;
              break;
            case D_ABSTRACT :
              lRv = 4;
              break;
            case D_LUD :
              lRv = 3;
              break;
            case D_SCORE :
              lRv = 2;
              break;
        }
        return(lRv);
    }


    // get the KnowledgeItemList for the page
    // the container key is used to find the cached list in the session;
    // the search is run again when no list is cached or a refresh was requested
    private static KnowledgeItemList getBObj(BajaContext pBjCntx, Page pPg) throws Exception
    {
        String _m = oamLogCntx(clNm, "getBObj", pBjCntx);
        Logger.println(_m, "In", 1);
        KnowledgeItemList lRv = null;
        String lAppsNm = pPg.getProperty("target");
        Hashtable lPH = getContainer(pBjCntx);
        // check to see if we have a forced refresh
        Boolean lForcedAlIst = null;
        lForcedAlIst = (Boolean)getSessionObject(pBjCntx, SM_KEY_REFRESH);
        if (lForcedAlIst == null)
        {
            lForcedAlIst = Boolean.FALSE;
        }
        else
        {
            removeSessionObject(pBjCntx, SM_KEY_REFRESH);
        }

        // The cache key combines the container's key entry with SM_KEY_BOBJ, so each container
        // keeps its own result list.
        String lSesKey = (String)lPH.get("key");
        String lBOBJkey = append(lSesKey, SM_KEY_BOBJ);
        lRv = (KnowledgeItemList)getCachedObject(pBjCntx, lBOBJkey);
        if ((lRv == null) || (lForcedAlIst.booleanValue()))
        {
            // On a forced refresh the existing list object is populated again instead of being
            // replaced.
            if (lRv == null)
            {
                Logger.println("getBObj: NULL BOBJ", 0);
                lRv = new KnowledgeItemList();
            }
            // Make APPS DB connection
            Connection lConn = getAppsDatabaseConnection(pBjCntx, lAppsNm);
            try
            {
            // The search runs as the apps user of the target: the wrapper gets the first element
            // of the user info array, the user id and the open connection.
            String [] strArrayParams = getAppsUserInfo(pBjCntx, lAppsNm);
            int userid = getAppsUserID(pBjCntx, lAppsNm);
            Logger.println("KB QUERY: Got User Info", 0);

            KnowledgeSearchWrapper lKSW = new KnowledgeSearchWrapper(strArrayParams[0], userid, lConn);
            Logger.println("KB QUERY: Created KnowledgeSearchWrapper", 0);

            // set the query params
            setQueryCriteria(pBjCntx, pPg, lKSW);
            Logger.println("KB QUERY: Set the query Criteria", 0);

            //Set those system properties
            oracle.apps.fnd.oam.sdk.util.system.proxy.ProxyUtil.setSystemProperties(lConn);
            Logger.println("KB QUERY: Set Proxy System Properties", 0);

            lKSW.search();
            Logger.println("KB QUERY: Performed Search", 0);

            // A search error is logged and thrown as an OAMException; the finally block still
            // returns the connection, nothing is cached, and getDataTable receives the exception.
            if (lKSW.isError())
            {
                String errorMessage = lKSW.getErrorMessage();
                OAMException oe = new OAMException(errorMessage);
                Logger.println(oe, 3);
                throw oe;
            }
            lRv.populate(lKSW);
            Logger.println("KB QUERY: Populated KnowledgeItemList", 0);
            Logger.println("KB QUERY: DEBUG PRINTING LIST", 0);
            lRv.debugPrint();
            Logger.println("KB QUERY: DEBUG PRINTING LIST - DONE", 0);

            // The last update time is recorded only after a successful search and population;
            // getDataTable reports it with the table.
            setLastUpdateTime(pBjCntx);
            }
            finally
            {
                returnAppsDatabaseConnection(pBjCntx, lConn);
            }

            // cache the KnowledgeItemList until the 10 minute timeout period has been reached
            long lConnTmOut = 600000L;
            setCachedObject(pBjCntx, lBOBJkey, lRv, lConnTmOut);
        }
        else
        {
            Logger.println("getMetricBObj: Found existing BOBJ", 0);
        }
        // The sort is read from the table state and applied on every call, cached or not, so
        // sorting by another column does not run the search again. A non-numeric stored column
        // makes parseInt throw NumberFormatException to the caller.
        int lSrtA = Integer.parseInt(getSORT_COLUMN(lPH, UIX_TABLE, String.valueOf(DEFAULT_SORT_COLUMN)));
        boolean lSrtO = getSORT_ORDER(lPH, UIX_TABLE, DEFAULT_SORT_ORDER);
        lRv.setSort(getSortAttrib(lSrtA), lSrtO);
        Logger.println(_m, "Out", 1);
        return(lRv);
    }

    /**
     * Extract set the query critiera as set by the user on the UI.
     * @param lKSW KnowledgeSearchWrapper (api into knowledge search)
    */
    private static void setQueryCriteria(BajaContext pBjCntx, Page pPg, KnowledgeSearchWrapper lKSW)
    {
        // A null wrapper is ignored. Only filters with a non-empty page property are set, each
        // under its property name, so unset filters never reach the search.
        if ( lKSW == null )
            return;

        for (int i = 0; i < ALL_PARAMS.length; i++)
        {
            String param = ALL_PARAMS[i];
            String val = pPg.getProperty(param);
            if (!JavaUtil.isNullOrEmpty(val))
            {
                lKSW.setParameter(param, val);
            }
        }
    }

    /**
     * Loads KbResourceBundle for the context locale on each call; a key missing from the bundle
     * makes getString throw MissingResourceException.
     */
    protected static String getTranslatedLabel(BajaContext pBjCntx, String key)
    {
        Locale locale = pBjCntx.getLocaleContext().getLocale();
        ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.KbResourceBundle", locale);
        return rb.getString(key);

    }

    /**
     * Delegates to the OAMHandler version with this page's custom function list, which holds only
     * CF_VIEW; getMappedList reads CF_VIEW plus _R from the result.
     */
    public static DataObject getFunctionsCustomization(RenderingContext rc,
                                                       String childName,
                                                       String viewName)
    {
        return OAMHandler.getFunctionsCustomization(rc, childName, viewName, sCustomFunction);
    }


}
