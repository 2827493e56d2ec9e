/*
 * Backs an application list-of-values page. getDataTable queries applications matching the search
 * text through CpLOVUtil, maps each row into a DictionaryData object and keeps the array in the
 * handler container. It then returns one 10-row block with sort state, header text and any
 * exception. getLovURLForAppId builds the URL that opens the LOV and names the form fields that
 * receive the chosen row. The cached rows are reused on later renders until the page is reloaded
 * or REFRESH_LIST is set to "true".
 */
package oracle.apps.fnd.oam.sdk.util.lov.handlers;

import java.rmi.server.UID;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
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
 * Lov Handler to implement APP LOV.
*/
public class AppLovHandler extends OAMHandler {
    
    public static final String RCS_ID = "$Header: AppLovHandler.java 120.1 2008/01/10 13:53:13 devuser ship $";
    
    /**
     * Form field names the LOV writes back into; getLovURLForAppId uses the same literal values as
     * APP_ID and DISPLAY_NAME in its returned items.
     */
    public static final String APP_ID = "APP_LOV.APP_ID";
    public static final String DISPLAY_NAME = "APP_LOV.DISPLAY_NAME";
    public static final String SHORT_NAME = "APP_LOV.SHORT_NAME";
    
    //Name of the Table that renders user data
    public static final String UIX_TABLE = "TBL";
    
    // Default sort column for the table
    public static final String DEFAULT_SORT_COLUMN = "0";
    
    // Default sort order for the table
    public static final boolean DEFAULT_SORT_ORDER = true;
    
    // The number of sort columns
    public static final int MAP_COUNT = 2;
    
    // Page name for JSP navigation
    public static final String PAGE_NAME = "oam/lov/wfRoleLov";
    
    //OAM resource bundle name
    public static final String RB_OAM = "oracle.apps.fnd.oam.resources.OAMResourceBundle";
    
    //Key for start_index for jsp
    public static final String KEY_START_INDEX = "oam/lov/wfRoleLov:START_INDEX";
    
    static boolean DEBUG = true;
    
    //Classname for logging
     public static final String clNm = "oaosulh.AppLovHandler";
    
    
   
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
        
        // The page supplies the decoded target property for the connection and the destination
        // passed to getTableDataMap.
        BajaContext bC = BajaRenderingContext.getBajaContext(c);
        Page p = BajaRenderingContext.getPage(c);
        // Set only by the catch block; when set, getTableDataMap receives it along with whichever
        // of headerText, tblData and sortStates were filled before the failure, the rest staying
        // null.
        Exception exception = null;
        String headerText = null;
        
        String destination = PageUtil.getDestination(bC, p);
        DataObject sortStates = null;
        DataObject [] doList = null;
        DataObject [] doArray = null;
        TableData tblData = null;
       
        try {
            //contains the cached LOV rows and refresh_list param
            Hashtable ht  = null;
            String refresh_list = null;
            // The container keeps the mapped rows under LOV_DO_ARRAY and a REFRESH_LIST flag, so a
            // later render can reuse the rows without a new query.
            ht = getContainer(bC);
            
            doList = (DataObject [])ht.get("LOV_DO_ARRAY");
           
            // Only the exact string "true" forces a refresh; a missing flag or any other value
            // leaves refresh_list null.
            if(JavaUtil.areEqual(((String)ht.get("REFRESH_LIST")),"true"))
                refresh_list = "true";
            /* Note: we only check for the existence to prevent re-query. */
            if(doList == null || isPageReloaded(bC) || refresh_list != null) { 
                // Reached when nothing is cached, the page was reloaded, or REFRESH_LIST was
                // "true"; the searchString argument is replaced by the search text held in the
                // container.
                searchString = LovHandler.getSearchString(ht);
                //Create the connection here
                
                Connection connection =
                    getAppsDatabaseConnection(c,
                                              PageUtil.getDecodedPageProperty(bC,
                                                                              p,
                                                                              "target"));
                
                // The connection is for the target page property and is returned in the finally
                // block even when the query throws, so a failed query does not hold it.
                ArrayList appList;
                try {
                    appList = CpLOVUtil.getAllApplicationWithIdLOV(searchString,connection);
                } finally {
                    if (connection != null)
                        returnAppsDatabaseConnection(c, connection);
                }
                
                // Storing the new array and then resetting REFRESH_LIST to "false" makes the next
                // render reuse it until another refresh is requested.
                doList = getMappedList(appList,c); 
                ht.put("LOV_DO_ARRAY",doList);
                
                //Reset refresh_list
                ht.put("REFRESH_LIST", "false");
           }
            // sortArray returns the same array it is given, so rows keep the order the query
            // produced.
            doArray = sortArray(doList, ht, bC);
            
            //Get the startIndex from the hashtable for page number.
            int startIndex = getSTART_INDEX(ht,UIX_TABLE);
            
            //Total number of items in the array.
            int entryCount = doArray.length;
            
            // Only one block of 10 rows from startIndex is handed to the table, while entryCount
            // carries the full row count; setBlockSize uses the same 10, so the two values must
            // change together.
            DataObject [] pageArray = getDataObjectForTable(doArray,startIndex,
                                                            10);
            
            tblData = new TableData(pageArray,startIndex,entryCount);
           
            tblData.setBlockSize(10);
            
            // Sort state comes from the container for table TBL, defaulting to DEFAULT_SORT_ORDER
            // and column "0"; a stored column that is not an integer makes parseInt throw
            // NumberFormatException, which the catch below reports.
            boolean sDir = getSORT_ORDER(ht,UIX_TABLE, DEFAULT_SORT_ORDER);
            String sCol = getSORT_COLUMN(ht,UIX_TABLE, DEFAULT_SORT_COLUMN);
            String sort_Order =  JavaUtil.sortOrder(sDir);
            int sort_Column = Integer.parseInt(sCol); 

            sortStates = getSortStates(sort_Column, sort_Order, MAP_COUNT);
            // The header comes from the OAM bundle under key APPLICATION and stays null if any
            // earlier step threw.
            headerText = LovHandler.getHeader(bC,RB_OAM,"APPLICATION");
        
        }catch(Exception e) {
           // Errors are logged at level 3 and not rethrown, so the page still receives a data map
           // that carries the exception.
           Logger.println(e, 3);
           exception = e;
        }
        Logger.println(method_lX, "Out", 0);
        
        return getTableDataMap(exception, headerText, destination,tblData, sortStates);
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
        
        // Each source row is a map keyed by column position: "0" becomes appId, "1" appShortName
        // and "2" appDisName. An empty list gives an empty array, and a null list makes size()
        // throw NullPointerException, which getDataTable catches.
        int size = myList.size();
        DataObject [] doList = new DataObject [size];
       
        Logger.println(method_lX, "size:" + size, 0);
        for(int i = 0; i < size; i++) {
            
            ArrayMap rowMap = (ArrayMap)myList.get(i);
            // Create the dataobject
            ArrayMap detailsMap = new ArrayMap();
            detailsMap.put("appId", rowMap.get("0")); 
            detailsMap.put("appShortName", rowMap.get("1")); 
            detailsMap.put("appDisName", rowMap.get("2"));
            
            // select is the 1-based position in the full result, so the third row gets "3",
            // counted over all rows rather than within the shown block.
            detailsMap.put("select",String.valueOf(i + 1));
            
            doList [i] = new DictionaryData(detailsMap);  
        }
        Logger.println(method_lX, "Out", 0);
        return doList;
    }
   
   
   public static String getLovURLForAppId(String target, String formName, 
                                  RenderingContext c, String formItem, String returnFormItem1) {
       String methodName = "getLovURL";
       String method_lX = oamLogCntx(clNm, methodName, c);
       Logger.println(method_lX, "In", 0);
       
       BajaContext bC = BajaRenderingContext.getBajaContext(c);
       // A new UID is stored beside target in the page properties, so each launch URL carries a
       // distinct uid value.
       String uid = new UID().toString();
       ArrayMap pageProperties = new ArrayMap();
       pageProperties.put("target", target);
       pageProperties.put("uid",uid);
       
       //Generate the target page URL
       Page p = PageUtil.generateRedirectPage(bC,"oam/lov/appLov",pageProperties);
       // The returned-items list holds two entries, each pairing a LOV_FIELD name with the form
       // formName, in the order id first, display name second.
       int columnCount = 2;
       ArrayList returnedItemsList = new ArrayList(columnCount);
       
       ArrayMap mvNameMap = new ArrayMap(2);
       // These literals equal APP_ID and DISPLAY_NAME, the fields that receive the chosen
       // application's id and display name.
       mvNameMap.put("LOV_FIELD", "APP_LOV.APP_ID");
       mvNameMap.put("LOV_FORM", formName);
       returnedItemsList.add(mvNameMap);
       
       ArrayMap descNameMap = new ArrayMap(2);
       descNameMap.put("LOV_FIELD", "APP_LOV.DISPLAY_NAME");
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
