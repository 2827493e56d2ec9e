package oracle.apps.fnd.oam.sdk.util.lov.handlers;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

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
 * Lov Handler to implement Apps LOV.
 */
public class AppLov1Handler extends LovBaseHandler {
    
    public static final String RCS_ID = "$Header: AppLov1Handler.java 120.1 2008/01/10 16:26:57 devuser ship $";
    
    // Page name for JSP navigation
    public static final String PAGE_NAME = "oam/lov/appLov1";
    
    //Column keys of the rows returned by CpLOVUtil
    public static final String APP_ID                 = "0";
    public static final String APP_SHORT_NAME         = "1";
    public static final String APP_DISPLAY_NAME       = "2";
   
    
    /**
     * Filter choice ids. Each one is also the resource bundle key for its label, and SHORT_NAME
     * switches getLovList to short-name matching.
     */
    public static final String APPLICATION = "APPLICATION";
    public static final String SHORT_NAME = "SHORT_NAME";
   
    // The number of filter choices and sort columns
    public static final int MAP_COUNT = 2;
    
    // Default sort column for the table
    public static final String DEFAULT_SORT_COLUMN = "0";
    
    // Default sort order for the table
    public static final boolean DEFAULT_SORT_ORDER = true;
    
    //Classname for logging
     private static final String clNm = "oaosulh.AppLov1Handler";
    
   
    /**
     *Method to validate 'select'
     * @return - Arraymap of the selected row, or null if not exactly one row matches
     */
    public static ArrayMap validateSingleInput(BajaContext bC, String choiceVal,
                                               String selInt)throws Exception {
       
        ArrayMap selMap = null;
        // Both values must be non-empty; otherwise null is returned and no query runs.
        if(JavaUtil.isNullOrEmpty(selInt) || JavaUtil.isNullOrEmpty(choiceVal))
            return selMap;
        
        // choiceVal is passed as the target and selInt as the search text. The search type is
        // always APPLICATION, so the match is on application name.
        List appList = getLovList(bC, choiceVal, selInt,APPLICATION);
        // Only a single match counts. Zero rows or several rows both leave selMap null, so an
        // ambiguous input is not accepted.
        if(!(JavaUtil.isNullOrEmpty(appList)) && appList.size() == 1)
            selMap = (ArrayMap)appList.get(0);
        
        return selMap;
    } 

    /* Method to validate 'multiselect' Inputs
     * multiSelInput is array of input strings
     * Returns ArrayList of selected rows if the input is validated
     */
    public static ArrayList validateMulitInput(BajaContext bC,
                                               String choiceVal,
                                               String [] multiSelInput) throws Exception {
        
        ArrayList selList = null;
        
        // Null or empty input returns null, the same result as a failed check.
        if(multiSelInput == null || multiSelInput.length <= 0) return selList;
        
        int size = multiSelInput.length;
        
        //Performance please:) Initialize the list with right size
        selList = new ArrayList(size);
       // All or nothing: the first entry that does not match exactly one row makes the whole
       // result null. Each entry runs its own query.
       for (int i = 0; i < multiSelInput.length; i++)
        {
            ArrayMap retMap = validateSingleInput(bC, choiceVal, multiSelInput[i]);
            if(retMap == null) return null;
            selList.add(retMap);
        }
        return selList;
    }
    
    

    /**
     * Returns the LOV URL
     * @param bC - BajaContext
     * @param p - Page
     * @param type - type of selection
     * @param isTree - tree flag
     * @return - URL
     */
    public static String getLovURL(BajaContext bC, Page p, String type, boolean isTree) {
        // Launches this handler's own page, oam/lov/appLov1.
        return getLovURL(bC, p, type, isTree, PAGE_NAME);
    }
    
    
    /**
     * Returns the data objects for the filter
     * @param c - RenderingContext
     * @param searchString
     * @param searchChoice
     * @return - filter choice data object
     */
    public static DataObject getFilterData(RenderingContext c, String searchString,
                                           String searchChoice) {
        
        String methodName = "getFilterData";
        String method_lX = oamLogCntx(clNm, methodName, c);
        Logger.println(method_lX, "In", 0);
        
        BajaContext bC = BajaRenderingContext.getBajaContext(c);
        Page p = BajaRenderingContext.getPage(c);
        DataObject filterDO = null;
        try {
            //Create choice list
            //There is no way to get choice list from bundles so create
            ArrayMap choiceList = new ArrayMap(MAP_COUNT);
            // Each label is read from the OAM bundle under the same key as its choice id.
            // APPLICATION is also passed below as the selected choice.
            choiceList.put(APPLICATION, BajaUtil.getResourceBundleString(APPLICATION,"oracle.apps.fnd.oam.resources.OAMResourceBundle", bC));
            choiceList.put(SHORT_NAME, BajaUtil.getResourceBundleString(SHORT_NAME,"oracle.apps.fnd.oam.resources.OAMResourceBundle", bC));
          
           
            filterDO = getDOFilterChoice(bC, p, choiceList, APPLICATION);
        }catch(Exception e) {
            Logger.println(e, 3);
        }
        
        Logger.println(method_lX, "Out", 0);
        return filterDO;
    }
    
    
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
        Exception exception = null;
        
        String destination = PageUtil.getDestination(bC, p);
        DataObject sortStates = null;
        DataObject [] doList = null;
        DataObject [] doArray = null;
        TableData tblData = null;
       
        try {
            //contains the cached LOV rows and refresh_list param
            Hashtable ht  = null;
            String refresh_list = null;
            ht = getContainer(bC);
            
            // Rows are cached in the container under LOV_DO_ARRAY, so paging and sorting reuse
            // them without another query.
            doList = (DataObject [])ht.get("LOV_DO_ARRAY");
           
            if(JavaUtil.areEqual(((String)ht.get("REFRESH_LIST")),"true"))
                refresh_list = "true";
            
           // Requery when nothing is cached or a refresh was requested. REFRESH_LIST is set back
           // to false afterwards so the next request reads the cache.
           if(doList == null || refresh_list != null) { 
                String target = PageUtil.getDecodedPageProperty(bC, p, "target");
                
                //Create the connection here
                Connection connection =
                    getAppsDatabaseConnection(c, target);
                
                // The method arguments are replaced by the search text and choice saved in the
                // container.
                searchString = (String)ht.get("searchText");
                searchChoice = (String)ht.get("selectedChoiceId");
                // The target page property goes in as the target; getLovList opens and returns its
                // own connection.
                List appList;
                try {
                    appList = getLovList(bC, target, searchString, searchChoice);
                } finally {
                    if (connection != null)
                        returnAppsDatabaseConnection(c, connection);
                }
                
                doList = getMappedList(appList,c); 
                ht.put("LOV_DO_ARRAY",doList);
                
                //Reset refresh_list
                ht.put("REFRESH_LIST", "false");
           }
            doArray = sortArray(doList, ht, bC);
            
            //Get the startIndex from the hashtable for page number.
            int startIndex = getSTART_INDEX( ht, "TBL");
            
            //Total number of items in the array.
            int entryCount = doArray.length;
            
            // Page size 10 here must match the block size set below.
            DataObject [] pageArray = getDataObjectForTable(doArray,startIndex,
                                                            10);
            
            // entryCount is the total across all pages, not the length of pageArray.
            tblData = new TableData(pageArray,startIndex,entryCount);
           
            tblData.setBlockSize(10);
            
            boolean sDir = getSORT_ORDER(ht,"TBL", DEFAULT_SORT_ORDER);
            String sCol = getSORT_COLUMN(ht,"TBL", DEFAULT_SORT_COLUMN);
            String sort_Order =  JavaUtil.sortOrder(sDir);
            // The sort column is stored as a string. A non-numeric value throws here and ends up
            // in the exception passed to getTableDataMap.
            int sort_Column = Integer.parseInt(sCol); 

            sortStates = getSortStates(sort_Column, sort_Order, MAP_COUNT);
        
        }catch(Exception e) {
           // The exception is kept rather than rethrown. tblData and sortStates may still be null
           // when it is passed on.
           Logger.println(e, 3);
           exception = e;
        }
        Logger.println(method_lX, "Out", 0);
        
        return getTableDataMap(exception, "", destination,tblData, sortStates);
    }


    /*
     * Internal method for getting the LOV list. 
     *
     * search parameter is used for filter; searchType selects
     * whether the short name or the application name is matched.
     */
    private static List getLovList(BajaContext bC, String target,
                                   String search, String searchType ) throws Exception{

        //Create the connection here
        
        Connection connection =
            getAppsDatabaseConnection(bC,
                                      target);
       
        ArrayList appList = null;
        
           // SHORT_NAME selects mode 1; any other value, null included, selects mode 2.
        try {
           if(JavaUtil.areEqual(searchType,SHORT_NAME)) {
            appList = CpLOVUtil.getAllApplicationLOV1(search,1,connection);
        } else
        {
            appList = CpLOVUtil.getAllApplicationLOV1(search,2,connection);
        }
        } finally {
        if (connection != null)
        returnAppsDatabaseConnection(bC,
                                     connection);
        }
        return  appList;                                     
      
    }
    
    /*
    * Internal Method to sort Array; the rows are returned in their original order
    */
    private static DataObject[] sortArray(DataObject [] doList, Hashtable ht, BajaContext bC){
       String methodName = "getDataTable";
       String method_lX = oamLogCntx(clNm, methodName, bC);
       Logger.println(method_lX, "In", 0);
       
       DataObject [] doArray = doList;
       
       Logger.println(method_lX, "Out", 0);
       return doArray;
    } 
    
    
  
    /**
     * Converts CpLOVUtil rows (keys "0", "1", "2") into table rows. "select" is the 1-based row
     * position, so the third row gets "3".
     */
    private static DataObject [] getMappedList(List myList, RenderingContext c) {
        
        String methodName = "getMappedList";
        String method_lX = oamLogCntx(clNm, methodName, c);
        Logger.println(method_lX, "In", 0);
        
        int size = myList.size();
        DataObject [] doList = new DataObject [size];
        BajaContext bC = BajaRenderingContext.getBajaContext(c);
        Logger.println(method_lX, "size:" + size, 0);
        for(int i = 0; i < size; i++) {
            
            ArrayMap rowMap = (ArrayMap)myList.get(i);
            ArrayMap detailsMap = new ArrayMap();
            detailsMap.put("appId", rowMap.get(APP_ID));
            detailsMap.put("appShortName", rowMap.get(APP_SHORT_NAME));
            detailsMap.put("appDisName", rowMap.get(APP_DISPLAY_NAME));
            detailsMap.put("select",String.valueOf(i + 1));
            //Create the list of uniques
            detailsMap.put("key",toStringForRowKey(bC,(ArrayMap)myList.get(i)));
            doList [i] = new DictionaryData(detailsMap);  
        }
         Logger.println(method_lX, "Out", 0);
        return doList;
    }
}
