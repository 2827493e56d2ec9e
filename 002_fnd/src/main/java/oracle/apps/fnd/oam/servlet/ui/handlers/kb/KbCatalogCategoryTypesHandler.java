/*
 * Serves the knowledge base catalog category types page. getBObj loads a CatalogCategoryTypeList
 * over an apps database connection, caches it under the container key plus SM_KEY_BOBJ, and
 * applies the table's stored sort. getDataTable takes one block of that list, has getMappedList
 * turn each row into a DictionaryData of names, dates, links and refresh icons, and adds
 * page-level keys for the credential message, refresh-all and view-request links. doRefresh calls
 * removeCachedObjects and sets a session flag that the next getBObj call consumes once to force a
 * fresh retrieve. The customization flags for sCustomFunction decide which links are rendered.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.kb;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bobj.kb.CatalogCategoryType;
import oracle.apps.fnd.oam.bobj.kb.CatalogCategoryTypeList;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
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
import oracle.cabo.ui.data.DictionaryData;

/**
 * Handler for the Knowledge Base catalog category types page.
 */
public class KbCatalogCategoryTypesHandler extends KbBaseHandler {
    public static final String RCS_ID = "$Header: KbCatalogCategoryTypesHandler.java 120.0 2005/05/07 10:08:32 builder noship $";

    /**
     * When false, the In/Out traces in getHeaderData and getMappedList are skipped; getDataTable
     * and getBObj log through Logger regardless.
     */
    private static boolean DEBUG = false;
    
    /**
     * Used as the class part of the logging context built by oamLogCntx and in the DEBUG traces.
     */
    public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.kb.KbCategoryTypesHandler";
    public static final String pgNm = "oam.cln.nodes";

    // start index of the first record displayed
    private static String START_INDEX = pgNm + "." + "START_INDEX";

    public static final String CURRENT_BOBJ_KEY       = pgNm + "." + "CURRENT_BOBJ_KEY";

    // Page Attributes
    private static final String P_BOBJ      = pgNm + "." + "BOBJ";

    /**
     * Table name under which the container stores this table's start index, sort column and sort
     * order.
     */
    private static final String UIX_TABLE = "TBL";

    // Session Manager Keys
    private static final String SM_KEY_BOBJ = "oracle.apps.fnd.oam.servlet.ui.handlers.kb.KbCategoryTypesHandlerSM_KEY_BOBJ";

    /**
     * Session key for a one-shot Boolean: setRefresh stores TRUE, and getBObj reads and removes it
     * so only the next load re-retrieves.
     */
    public static final String SM_KEY_REFRESH = "oracle.apps.fnd.oam.servlet.ui.handlers.kb.KbCategoryTypesHandlerSM_KEY_REFRESH";

    // Default block size
    private static int BLOCK_SIZE = 25;
    /**
     * Initial capacity of each row ArrayMap and the column count passed to getSortStates.
     */
    private static int MAP_COUNT = 5;

    // field index in the hashmap row data map
    public static final int D_CAT_TYPE_NAME = 0;
    /**
     * Servlet-side column indexes; getSortColumn and getSortAttrib translate them to the BObj
     * attributes 1 and 2 and back.
     */
    public static final int D_LRD = 1;

    /**
     * Used when the container holds no sort state, so a first visit sorts by last refreshed date
     * with DEFAULT_SORT_ORDER passed as the order flag.
     */
    private static final int DEFAULT_SORT_COLUMN = D_LRD;
    private static final boolean DEFAULT_SORT_ORDER = false;

    /**
     * Keys under which each row's DictionaryData holds its values; the _DEST keys are only present
     * when a link was built for that row.
     */
    public static final String KEY_CATTYPE_NAME = "ct_name";
    public static final String KEY_CATTYPE = "ct";
    public static final String KEY_LAST_REFRESHED_DATE = "lrd";
    public static final String KEY_RUN_IMG = "run_img";
    public static final String KEY_RUN_IMG_SD = "run_img_sd";
    public static final String KEY_RUN_IMG_DEST = "run_img_dest";

    public static final String KEY_CATTYPE_NAME_DEST = "ct_dest";

    // Custom Function Variables
    private static final String CF_VIEW = "KB_CATALOG_TYPES.VIEW";
    private static final String CF_VIEWREQ = "KB_CATALOG_TYPES.VIEWREQ";

    /**
     * Functions handed to OAMHandler.getFunctionsCustomization; their values are read back with
     * "_R" and "_D" suffixes appended.
     */
    private static final String sCustomFunction[] = {
                                                    CF_VIEW,
                                                    CF_VIEWREQ
                                                    };
    private static final boolean sCustomFunctionT[] = {
                                                    true,
                                                    true
                                                    };

    /**
     * Steps run in order: cached objects are removed first, then the refresh flag is set so
     * getBObj re-retrieves rather than trusting a cached list, then navigation returns to
     * KB_CATALOG_TYPES with the current page properties.
     */
    public static EventResult doRefresh(BajaContext bc, Page p, PageEvent pe) throws Throwable {
        EventResult         result   = null;

        try
        {
            // Delete the CATALOGCATEGORY BOBJ, These will be recreated again.

            removeCachedObjects(bc, p);

            // Need to set this so that a BObj does not get loaded from session mgr
            setRefresh(bc, p);

            // Go back to the Category Page
            Page newPage = setNavRoute(bc, p, "KB_CATALOG_TYPES", p.getProperties());

            result = new EventResult(newPage);


        } catch (Exception e) {
            // Exceptions are logged at level 3 and turned into an error page instead of
            // propagating.
            Logger.println(e, 3);
            result = createErrorPage(bc, e.getMessage());
        } catch (Throwable t) {
            // Anything thrown that is not an Exception is wrapped in an OAMException so the Logger
            // receives an exception object.
            Logger.println(new OAMException(t.getMessage(),t), 3);
            result = createErrorPage(bc, t.getMessage());
        }

        return result;
    }

    /*
     * TABLE RENDERING
     */
    public static DataObject getDataTable(RenderingContext rc, String appShortName, String functionName) {
        // Builds the table's data object: the current block of rows, paging totals, sort states
        // and page flags, with any exception carried into getTableDataMap rather than thrown.
        final String f_ctx =oamLogCntx(clNm,"getDataTable",rc);
        Logger.println(f_ctx, "In", 1);

        Exception     ex          = null;
        TableData     td          = null;
        DataObject    cfs         = null;
        CatalogCategoryTypeList bobj = null;
        String        appsName    = "";
        BajaContext bc   = BajaRenderingContext.getBajaContext(rc);
        Page        p    = PageUtil.getDecodedPage(bc, BajaRenderingContext.getPage(rc));
        // for metalinkcred message
        String credMsg = ""; 
        // Defaults stay in place if the try block fails early, so the dictionary still gets a
        // hidden credential message and enabled-looking flags.
        Boolean renderCredMsg = Boolean.FALSE; 
        // for refreshall link
        String refreshAllUrl = "";
        Boolean disableRefreshAll = Boolean.FALSE;
        // for viewReq link
        String viewReqUrl = "";
        Boolean disableViewReq = Boolean.FALSE;
        Boolean disable = Boolean.FALSE;
        
        try
        {

            appsName = PageUtil.getDecodedPageProperty(bc,p,"target");

            Hashtable container       = getContainer(bc);

            bobj = getBObj(bc, p);

            // The start index comes from the container for table TBL and a block of BLOCK_SIZE
            // rows is requested; TableData gets bobj.size() as the total, so 60 records page as
            // 25, 25 and 10.
            int            sIndex  = getSTART_INDEX(container,UIX_TABLE);   // Get Start Field
            List data = bobj.getList(sIndex,BLOCK_SIZE);
            DataObject[] oData = getMappedList(bobj , data , bc , p , rc , appShortName , functionName);
             // Create TableData for UIX Table
            td = new TableData(oData, sIndex,bobj.size());
            td.setBlockSize(BLOCK_SIZE);

            // Converts the BObj sort attribute back to a column index, e.g. attribute 2 gives
            // D_LRD (1); an unknown attribute gives -1.
            int sc    = getSortColumn(bobj.getSortAttrib());
            String so = JavaUtil.sortOrder(bobj.getSortOrder());

            // Get the sort states for the Table

            cfs = getSortStates(sc,so,MAP_COUNT);
            
            
            // get metalink credential check 
            if (!isMetalinkCredConfigured(bc, p)) {
                // Without credentials the message is shown, refresh-all is disabled and no
                // refresh-all URL is built.
                renderCredMsg = Boolean.TRUE;
                credMsg = BajaUtil.getResourceBundleString("KB_METALINK_CREDENTIALS_NOT_SETUP", "oracle.apps.fnd.oam.resources.KbResourceBundle", bc);
                disableRefreshAll = Boolean.TRUE;
            }
            else
            {               
                // get refreshall url if metalink credentials are set up
                refreshAllUrl = getRequestRefreshURL(bc, p, "all", "All" );                
                disableRefreshAll = Boolean.FALSE;                             
            }

            // get the viewreq_d customization
            disable = (Boolean)getFunctionsCustomization(rc, appShortName, functionName).selectValue(rc, CF_VIEWREQ + "_D");                            
            // The view-request link is built only when the CF_VIEWREQ_D value is non-null and
            // false; a null value leaves the URL empty.
            if (disable != null && !disable) {
                viewReqUrl = prepareViewReqLink(bc, p);
            }                         
            // Stores the customization value as is, so disableViewReq becomes null when no _D
            // value exists.
            disableViewReq = disable;            
            
        } catch (Exception e) {
            Logger.println(e, 3);
            ex = e;
        }
        
        // Extra keys are added even after a failure, in which case appsName may still be "" and
        // the URLs empty.
        DictionaryData dict = getTableDataMap(ex, null, td, cfs);
        dict.put("updateTime", getLastUpdateTime(bc));
        dict.put("appsName", appsName);
        // key for metalinkcred msg
        dict.put("metalinkCredMsg", credMsg );
        dict.put("renderMetalinkCredMsg", renderCredMsg);
        // key for refreshall link
        if (!JavaUtil.isNullOrEmpty(refreshAllUrl)) {
            // The key is put only for a non-empty URL, so the page sees an absent key rather than
            // an empty string.
            dict.put("refreshAllDest", refreshAllUrl);
        }        
        dict.put("disableRefreshAll", disableRefreshAll);
        
        // key for viewReq link
        if (!JavaUtil.isNullOrEmpty(viewReqUrl)) {
            dict.put("viewReqDest", viewReqUrl);
        }
        dict.put("disableViewReq", disableViewReq);
        
        
        Logger.println(f_ctx, "Out", 1);
        
        return (dict);
    }

    /**
     * Builds a one-entry dictionary whose "header" is the KB_SETUP_HEADER resource string
     * formatted by MessageFormat with the page's decoded "target" as argument {0}.
     */
    public static DataObject getHeaderData(RenderingContext rc,String appShortName, String functionName)
    {
        final String f_mthd = "getHeaderData";
        if (DEBUG)
            Logger.systemOutPrintln("In:" + clNm + "." + f_mthd);
        
        BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        Page p = BajaRenderingContext.getPage(rc);
        String appsName = PageUtil.getDecodedPageProperty(bc,p,"target");
        
        ArrayMap args = null;
        String header = "";
        
        args = new ArrayMap(1);
        header = BajaUtil.getResourceBundleString("KB_SETUP_HEADER", "oracle.apps.fnd.oam.resources.KbResourceBundle", bc);
        Object heaargs[] = {appsName};
        MessageFormat headmf = new MessageFormat(header);
        header = headmf.format(heaargs) ;
        
        args.put("header", header);
                
        DictionaryData root = new DictionaryData(args);
        
        return root;
    }

    
    /**
     * Produces one DictionaryData per CatalogCategoryType in data, in list order; data must hold
     * only CatalogCategoryType elements or the cast fails.
     */
    private static DataObject[] getMappedList(CatalogCategoryTypeList bob , List data , BajaContext bc , Page p , RenderingContext rc, String appShortName, String functionName) throws Exception {

      final String f_mthd = "getMappedList";
      bc.getLocaleContext().getLocale();

      ArrayMap args = null;
      String dest = "";
      String dest2 = "";
      String sd = "";
      String run_img_src = "";
      int i = 0;
      DataObject oData[]= null;

      DataObject functionsCustomization = null;
      functionsCustomization = getFunctionsCustomization(rc, appShortName, functionName);
      
      if (DEBUG)
          Logger.systemOutPrintln("In:" + clNm + "." + f_mthd);

      // The output array is sized exactly to the block, so an empty block yields an empty array.
      int listSize = data.size();
      if (DEBUG)
          Logger.systemOutPrintln("Input List Size:" + listSize);

      oData = new DataObject[listSize];

      getContainer(bc);
                
      Date catType_lrd = null;
      String catType_Name = "";
      String catType = "";
      Boolean disable = Boolean.FALSE;

      for (i = 0; i < listSize; i++) {

        CatalogCategoryType cat = (CatalogCategoryType)data.get(i);

        args = new ArrayMap(MAP_COUNT);
         
        catType = cat.getCategoryType();
        catType_Name = cat.getCategoryTypeName();
        args.put(KEY_CATTYPE_NAME, catType_Name);   

        args.put(KEY_CATTYPE, catType);

        // Put the LRD in the Map
        catType_lrd = cat.getLastRefreshedDate();
        // A null last refreshed date leaves the lrd key out of the row instead of storing null.
        if (catType_lrd != null) {
          args.put(KEY_LAST_REFRESHED_DATE, convertServerToUserTimezoneString(bc,catType_lrd));
        }

        // VIEW CHECK FOR ITEMS
        disable = (Boolean)functionsCustomization.selectValue(rc, CF_VIEW + "_R");      
        // The name becomes a link to KB_CATALOG_ITEMS, carrying target and p_cat_type, only when
        // the CF_VIEW_R value is TRUE.
        if ((disable != null) && disable){
            ArrayMap catItemsNavArgs = new ArrayMap();
            catItemsNavArgs.put("target", p.getProperty("target"));
            catItemsNavArgs.put("p_cat_type", catType);
            dest2 = getNavLinkURL(bc,p,"KB_CATALOG_ITEMS",CF_VIEW,catItemsNavArgs);
            args.put(KEY_CATTYPE_NAME_DEST, dest2);                
        }   
        
        // The short description names the category, formatted into KB_REFRESH_CATALOG_FOR.
        sd = BajaUtil.getResourceBundleString("KB_REFRESH_CATALOG_FOR", "oracle.apps.fnd.oam.resources.KbResourceBundle", new Object[] {catType_Name}, bc);                            
        //Disabling only if metalinkcred not configured.
        if( isMetalinkCredConfigured(bc, p)) {
            run_img_src = BajaUtil.getPathForMedia(bc, "run_enabled.gif");
            dest =  getRequestRefreshURL(bc, p, catType, catType_Name );
            args.put(KEY_RUN_IMG_DEST, dest);
        }
        else {
            run_img_src = BajaUtil.getPathForMedia(bc, "run_disabled.gif");
        }
        args.put(KEY_RUN_IMG, run_img_src);
        args.put(KEY_RUN_IMG_SD, sd);
     
        oData[i] = new DictionaryData(args);

      }

      if (DEBUG)
          Logger.systemOutPrintln("Out:" + clNm + "." + f_mthd);

      return oData;
     }

    /*
     * Mapping from BObj sort column to servlet compliant sort column
     */

    private static int getSortColumn(int sc)
    {
        // Unmatched BObj attributes fall through to -1.
        int colNum = -1;

         switch (sc) {
             case 1:
                 colNum = D_CAT_TYPE_NAME;
                 break;
             case 2:
                 colNum = D_LRD;
                 break;
         }
        return colNum;
    }

    /*
     * Mapping from servlet compliant sort column to BObj sort column
     */
    private static int getSortAttrib(int sc)
    {
        // Inverse of getSortColumn: D_CAT_TYPE_NAME (0) gives 1 and D_LRD (1) gives 2, so a round
        // trip returns the original value; other values give -1.
        int gsc = -1;

        switch (sc)
        {
            case D_CAT_TYPE_NAME:
                gsc = 1;
                break;
            case D_LRD:
                gsc = 2;
                break;
        }

        return gsc;
    }


     /**
     * generate link to the advanced request search for catalog refresh requests
     *@param bc BajaContext
     *@param p Page
     *@return String with the url for the next page
     */
    private static String prepareViewReqLink(BajaContext bc, Page p) {

        ArrayMap args = null;
        String dest = null;                
        
        // Arguments for ADV_REQUEST_SEARCH: the current target, showResult true, fixed b and e
        // values and a localized topic, linked under the CF_VIEWREQ function.
        args = new ArrayMap();
        args.put("target", p.getProperty("target"));
        args.put("showResult", "true");
        args.put("b", "FNDOAMKBCRP");
        args.put("e", "FND");
        String topic = BajaUtil.getResourceBundleString("KB_REQUESTS_FOR_CATALOG_REFRESH", "oracle.apps.fnd.oam.resources.KbResourceBundle", bc);
        args.put("topic", topic);
        
        dest = getNavLinkURL(bc, p, "ADV_REQUEST_SEARCH", CF_VIEWREQ, args);        
        return dest;        
    }


    /*
     * BUSSINESS METHODS
     */

    private static CatalogCategoryTypeList getBObj(BajaContext rc,Page p) throws Exception {
        // Returns the cached list unless it is missing or a refresh was requested, retrieves it
        // when needed, then applies the current sort on every call.
        final String f_ctx =oamLogCntx(clNm,"getBObj",rc);
        Logger.println(f_ctx, "In", 1);

        String  appsName  = p.getProperty("target");

        Hashtable container = getContainer(rc);

        // Try and get refresh flag
        Boolean refresh=null;
        // The flag is removed once read, so a single setRefresh affects only this load.
        refresh =(Boolean) getSessionObject(rc,SM_KEY_REFRESH);
        if (refresh==null)
        {
            // Not set - default
            refresh = Boolean.FALSE;
        }
        else
        {
            // Remove from session manager
             removeSessionObject(rc, SM_KEY_REFRESH);
        }

        // cache key is the container key + SM_KEY_BOBJ
        String baseData=(String) container.get("key");
        String baseKey=append(baseData,SM_KEY_BOBJ);
        CatalogCategoryTypeList bObj = (CatalogCategoryTypeList) getCachedObject(rc,baseKey);
        // A cached list is reused only when no refresh is pending; on refresh the existing
        // instance is retrieved again rather than replaced.
        if ((bObj!=null) && (!refresh.booleanValue())){
            Logger.println ("getMetricBObj: Found existing BOBJ",0);
        }
        else
        {
            if (bObj==null)
            {
                Logger.println ("getBObj: NULL BOBJ" ,0);
                bObj = new CatalogCategoryTypeList();
            }
            
            // The connection is returned in finally even if retrieve throws; the update time is
            // set only after a successful retrieve.
            Connection c = getAppsDatabaseConnection(rc, appsName);        
            try {
                bObj.retrieve(c, null);        
                setLastUpdateTime(rc);
            } finally {
                returnAppsDatabaseConnection(rc, c);            
            }
            
            // cache the BObj
            setCachedObject(rc, baseKey, bObj, 120000L);

        }

        // Set Sort Column if doSort Processing already done
        int sc = Integer.parseInt(getSORT_COLUMN(container,UIX_TABLE,String.valueOf(DEFAULT_SORT_COLUMN)));
        // The stored column is parsed as an int, defaulting to D_LRD; a non-numeric value throws
        // NumberFormatException to the caller, which getDataTable catches.
        boolean so = getSORT_ORDER(container,UIX_TABLE,DEFAULT_SORT_ORDER);
        bObj.setSort(getSortAttrib(sc),so);

        Logger.println(f_ctx, "Out", 1);

         return (bObj);

      }

 


    /**
    * Will Notify getBObj to retrieve a fresh BOBJ on its next call.
    * @param  bc   BajaContext
    * @param  p    Page
    */
    protected static void setRefresh(BajaContext bc,Page p)
    {
        // Consumed by the next getBObj call, which then ignores any cached list and retrieves
        // again.
        setSessionObject(bc,SM_KEY_REFRESH,Boolean.TRUE);
    }

    public static DataObject getFunctionsCustomization(RenderingContext rc, String appShortName, String functionName) {
        // Resolves customization values for this handler's custom functions; callers read them
        // with "_R" or "_D" appended to a function name.
        return OAMHandler.getFunctionsCustomization(rc, appShortName, functionName, sCustomFunction);
    }
    
}
