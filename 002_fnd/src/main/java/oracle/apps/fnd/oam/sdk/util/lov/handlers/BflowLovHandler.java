/*
 * Backs a business-flow list-of-values page. getLovURL builds the launch URL and can put a parent
 * flow key into the page properties. getDataTable reads that key back, passes it to
 * CpLOVUtil.getBflowLOV with the search text and caches the mapped rows in the handler container.
 * It then returns a 10-row block with sort state, header text and, when a parent key is present, a
 * tip flag and tip text. Cached rows are reused until the page is reloaded or REFRESH_LIST is
 * "true".
 */
package oracle.apps.fnd.oam.sdk.util.lov.handlers;

import java.rmi.server.UID;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Lov Handler to implement Business Flow Name LOV.
 */
public class BflowLovHandler extends OAMHandler {
    
    public static final String RCS_ID = "$Header: BflowLovHandler.java 120.1 2008/01/10 13:52:31 devuser ship $";
    
    
    //Name of the Table that renders user data
    public static final String UIX_TABLE = "TBL";
    
    // Default sort column for the table
    public static final String DEFAULT_SORT_COLUMN = "0";
    
    // Default sort order for the table
    public static final boolean DEFAULT_SORT_ORDER = true;
    
    // The number of sort columns
    public static final int MAP_COUNT = 2;
    
    /**
     * Page property holding a parent flow key; getLovURL sets it only for a non-empty bflowKey,
     * and getDataTable reads it to filter the query and to decide whether the tip is shown.
     */
    public static final String PP_PARENT_KEY = "parent_flow_key";
    
    // Page name for JSP navigation
    public static final String PAGE_NAME = "oam/lov/bflowLov";
    
    //OAM resource bundle name
    public static final String RB_OAM = "oracle.apps.fnd.oam.resources.OAMResourceBundle";
    
    //Key for start_index for jsp
    public static final String KEY_START_INDEX = "oam/lov/bflowLov:START_INDEX";
    
    static boolean DEBUG = true;
    
    //Classname for logging
     public static final String clNm = "oaosulh.BflowLovHandler";
    
   
    /**
     * Returns dataTable
     * @param c - RenderingContext
     * @param searchString - searchString
     * @param searchChoice - search type
     * @return - DataObject
     */
    public static DataObject getDataTable(RenderingContext c, String searchString,String searchChoice) {
        String methodName = "getDataTable";
        String method_lX = oamLogCntx(clNm, methodName, c);
        Logger.println(method_lX, "In", 0);
        
        BajaContext bC = BajaRenderingContext.getBajaContext(c);
        Page p = BajaRenderingContext.getPage(c);
      
        bC.getLocaleContext().getLocale();
        Exception exception = null;
        String headerText = null;
        
        String destination = PageUtil.getDestination(bC, p);
        DataObject sortStates = null;
        DataObject [] doList = null;
        DataObject [] doArray = null;
        TableData tblData = null;
        // These defaults mean no tip; they are put on the result even when an exception ends the
        // try block early.
        Boolean renderTip = Boolean.FALSE;
        String parentFlowTip = "";
        // Read before the try block and passed unchanged to getBflowLOV; a null or empty value is
        // also what keeps renderTip FALSE below.
        String parentFlowKey = PageUtil.getDecodedPageProperty(bC,p, PP_PARENT_KEY);
        
        try {
            //contains list of bflows and refresh_list param
            Hashtable ht  = null;
            String refresh_list = null;
            // The container keeps the mapped rows under LOV_DO_ARRAY and a REFRESH_LIST flag, so
            // later renders can skip the query.
            ht = getContainer(bC);
            
            doList = (DataObject [])ht.get("LOV_DO_ARRAY");
           
            // Only the exact string "true" forces a refresh; any other value or a missing flag
            // leaves refresh_list null.
            if(JavaUtil.areEqual(((String)ht.get("REFRESH_LIST")),"true"))
                refresh_list = "true";
            /* Note: we only check for the existence to prevent re-query. */
            if(doList == null || isPageReloaded(bC) || refresh_list != null) { 
                // Reached when nothing is cached, the page was reloaded, or a refresh was flagged;
                // the searchString argument is replaced by the search text held in the container.
                searchString = LovHandler.getSearchString(ht);
                
                
                //Create the connection here
                
                Connection connection =
                    getAppsDatabaseConnection(c,
                                              PageUtil.getDecodedPageProperty(bC,
                                                                              p,"target"));
                
                
                // The connection for the target page property is returned in the finally block
                // even if getBflowLOV throws.
                ArrayList bfList;
                try {
                    bfList = CpLOVUtil.getBflowLOV(searchString,connection,parentFlowKey);
                } finally {
                    if (connection != null)
                        returnAppsDatabaseConnection(c, connection);
                }
                
                // Storing the array and then setting REFRESH_LIST to "false" makes the next render
                // reuse it until another refresh is flagged.
                doList = getMappedList(bfList,c); 
                ht.put("LOV_DO_ARRAY",doList);
                
                //Reset refresh_list
                ht.put("REFRESH_LIST", "false");
           }
            // sortArray returns the array unchanged, so rows keep the query order.
            doArray = sortArray(doList, ht, bC);
            
            //Get the startIndex from the hashtable for page number.
            int startIndex = getSTART_INDEX(ht,UIX_TABLE);
            
            //Total number of items in the array.
            int entryCount = doArray.length;
            
            // The table receives one block of 10 rows from startIndex plus the full entryCount;
            // setBlockSize repeats the 10, so both values must change together.
            DataObject [] pageArray = getDataObjectForTable(doArray,startIndex,
                                                            10);
            
            tblData = new TableData(pageArray,startIndex,entryCount);
           
            tblData.setBlockSize(10);
            
            // Sort state for table TBL defaults to DEFAULT_SORT_ORDER and column "0"; a
            // non-numeric stored column makes parseInt throw, and the catch below reports it.
            boolean sDir = getSORT_ORDER(ht,UIX_TABLE, DEFAULT_SORT_ORDER);
            String sCol = getSORT_COLUMN(ht,UIX_TABLE, DEFAULT_SORT_COLUMN);
            String sort_Order =  JavaUtil.sortOrder(sDir);
            int sort_Column = Integer.parseInt(sCol); 

            sortStates = getSortStates(sort_Column, sort_Order, MAP_COUNT);
            // The header comes from the OAM bundle under key BIZ_FLOW and stays null if an earlier
            // step threw.
            headerText = LovHandler.getHeader(bC,RB_OAM,"BIZ_FLOW");
            // The tip is shown only when a parent flow key was supplied, with its text read from
            // the bundle key BF_LOV_TIP.
            if(JavaUtil.isNullOrEmpty(parentFlowKey) == false) {
                renderTip = Boolean.TRUE;
                parentFlowTip = BajaUtil.getResourceBundleString("BF_LOV_TIP",RB_OAM, bC);
            }
        
        }catch(Exception e) {
           // Errors are logged at level 3 and kept for the result map instead of being rethrown.
           Logger.println(e, 3);
           exception = e;
        }
        Logger.println(method_lX, "Out", 0);
        
        // renderTip and parentFlowTip are added after getTableDataMap, so they are present whether
        // or not an exception occurred.
        DictionaryData dd = getTableDataMap(exception, headerText, destination,tblData, sortStates);
        dd.put("renderTip", renderTip);
        dd.put("parentFlowTip",parentFlowTip);        
        return dd;
    }


    /*
    * Internal Method to sort Array; the rows are returned in their original order
    */
    private static DataObject[] sortArray(DataObject [] doList, Hashtable ht, BajaContext bC){
       String methodName = "getDataTable";
       String method_lX = oamLogCntx(clNm, methodName, bC);
       Logger.println(method_lX, "In", 0);
       
       // The cached array itself is returned, so the container and the table block share one
       // array.
       DataObject [] doArray = doList;
       
       
       Logger.println(method_lX, "Out", 0);
       return doArray;
    } 
    
    
  
    private static DataObject [] getMappedList(List myList, RenderingContext c) {
        
        String methodName = "getMappedList";
        String method_lX = oamLogCntx(clNm, methodName, c);
        Logger.println(method_lX, "In", 0);
        
        // Each source row is keyed by column position: "0" becomes bflowKey, "1" bflowName and "2"
        // desc. An empty list gives an empty array, and a null list makes size() throw
        // NullPointerException, which getDataTable catches.
        int size = myList.size();
        DataObject [] doList = new DataObject [size];
       
        Logger.println(method_lX, "size:" + size, 0);
        for(int i = 0; i < size; i++) {
            
            ArrayMap rowMap = (ArrayMap)myList.get(i);
            // Create the dataobject
            ArrayMap detailsMap = new ArrayMap();
            detailsMap.put("bflowKey", rowMap.get("0")); 
            detailsMap.put("bflowName", rowMap.get("1")); 
            detailsMap.put("desc", rowMap.get("2"));
            
            // select is the 1-based position over all rows, so the fifth row gets "5" whichever
            // block is shown.
            detailsMap.put("select",String.valueOf(i + 1));
            
            doList [i] = new DictionaryData(detailsMap);  
        }
        Logger.println(method_lX, "Out", 0);
        return doList;
    }
   
   
   public static String getLovURL(String target, String formName, String dropDownHiddenField,
                                  String dropDownVisibleField, String bflowKey,
                                  RenderingContext c, String returnFormName, String returnFormItem1) {
       String methodName = "getLovURL";
       String method_lX = oamLogCntx(clNm, methodName, c);
       Logger.println(method_lX, "In", 0);
       
       BajaContext bC = BajaRenderingContext.getBajaContext(c);
       // A fresh UID goes into the page properties beside target, so each launch URL carries a
       // distinct uid.
       String uid = new UID().toString();
       ArrayMap pageProperties = new ArrayMap();
       pageProperties.put("target", target);
       pageProperties.put("uid",uid);
       
       // Only a non-empty bflowKey is stored, which is what lets getDataTable treat a missing
       // property as no parent filter.
       if(JavaUtil.isNullOrEmpty(bflowKey) == false)
           pageProperties.put(PP_PARENT_KEY,bflowKey);
       
       //Generate the target page URL
       Page p = PageUtil.generateRedirectPage(bC,PAGE_NAME,pageProperties);
       int columnCount = 2;
       ArrayList returnedItemsList = new ArrayList(columnCount);
       
       // The first returned item targets dropDownVisibleField and the second dropDownHiddenField,
       // both in formName; the list keeps this order.
       ArrayMap mvNameMap = new ArrayMap(2);
       mvNameMap.put("LOV_FIELD", dropDownVisibleField);
       mvNameMap.put("LOV_FORM", formName);
       returnedItemsList.add(mvNameMap);
       
       ArrayMap descNameMap = new ArrayMap(2);
       descNameMap.put("LOV_FIELD", dropDownHiddenField);
       descNameMap.put("LOV_FORM", formName);
       returnedItemsList.add(descNameMap);
       
       
     //Build the URL that launches the LOV
       String url = LovHandler.getLaunchLovURI(c, p, returnedItemsList);
       // The full URL is logged at level 0 before it is returned.
       Logger.println(method_lX, "URL:" + url, 0);
       Logger.println(method_lX, "Out", 0);
       return url;
   }
}
