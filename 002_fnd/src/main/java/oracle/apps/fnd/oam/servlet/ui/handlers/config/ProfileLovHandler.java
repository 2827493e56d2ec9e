package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovBaseHandler;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * This handler class extends LovBaseHandler to implement 
 * profile option lov.
 */
public class ProfileLovHandler extends LovBaseHandler {
    public static final String RCS_ID = "$Header: ProfileLovHandler.java 120.0 2005/10/04 10:05:25 appldev noship $";

    public static final String PAGE_NAME_S = "oam/lov/profileLov";
    public static final String PAGE_NAME_M = "oam/lov/profileLov";


    /**************************************************************************
     **** LOCAL CONSTANTS
     **************************************************************************/

    // field names for the lov.
    public static final String USER_PROFILE_NAME = "USER_PROFILE_NAME";
    public static final String DESCRIPTION = "DESCRIPTION";

    public static final int MAP_COUNT = 2;
    public static final String DEFAULT_SORT_COLUMN = "0";
    public static final boolean DEFAULT_SORT_ORDER = true;
    private static final String RB_CONFIG = "oracle.apps.fnd.oam.resources.ConfigResourceBundle";
    
    /**************************************************************************
     **** LOCAL VAR/CONSTANTS
     **************************************************************************/
    private static final String clNm =
            "oracle.apps.fnd.oam.servlet.ui.handlers.config.ProfileLovHandler"; // Name of Class

    /* ***********************************************************************
       *** Interface methods. These methods provide the standard interface
       ***    that can be used by other classes.
       *************************************************************************/

    /**
     * Use the validateSingleInput method from the super class to validate
     * 	for a single profile option name.
     * We will do a wild card search on the profile option name and make
     * sure that there is only one choice. If there is only one choice then 
     * we construct the selectedChoice and pass it to the LOV to be displayed.
     * If there is anything else then we return null.
     *
     * @param context BajaContext
     * @param target String
     * @param value String
     * @return Client object
     * @throws java.lang.Exception
     */
    public static ArrayMap validateSingleInput(BajaContext context,
                                         String target,
                                         String value) throws Exception {

        List lov = null;
        ArrayMap selectedChoice = null;

        // check to make sure that the value is not null
        if (JavaUtil.isNullOrEmpty(value) ||
            JavaUtil.isNullOrEmpty(target))
            return selectedChoice;
        
        // This is reached only with a non-empty value and target. The lookup is a substring match
        // because getLovList adds the wild cards.
        lov = getLovList(context, target, value);

        // Only exactly one match is taken as a selection. No match or several matches gives null,
        // so ambiguous input is never picked automatically.
        if (!JavaUtil.isNullOrEmpty(lov) && lov.size() == 1){
            selectedChoice = (ArrayMap)lov.get(0);
        }

        return selectedChoice;
    }

    /**
     * Checks that there is single choice only for the input provided on a text field
     * @param context BajaContext
     * @param target String
     * @param values String[]
     * @return ArrayList
     * @throws java.lang.Exception
     */
    public static ArrayList validateMulitInput(BajaContext context,
                                         String target,
                                         String[] values) throws Exception {
        int numArgs = 0;
        ArrayList selectedChoiceList = null;
        
        // if there is nothing to process
        if (values == null || values.length <= 0)
            return selectedChoiceList;
        
        // otherwise process the array
        numArgs = values.length;
        selectedChoiceList = new ArrayList(numArgs);
        
        for (int i = 0; i < values.length; i++) {
           // Each value runs its own database lookup through validateSingleInput.
           ArrayMap item = validateSingleInput(context, target, values[i]);
           
           // if for any single input the result is null then return null
           if (item == null)
                return null;
           else
               selectedChoiceList.add(item);
        }
        
        return selectedChoiceList;
    }
    
    
    /**
     * Generates the URL to launch the LOV. Append the other page properties and 
     * other variables
     * @param context BajaContext
     * @param page Page
     * @param target String
     * @param isSingleSelection boolean
     * @return String
     */
    public static String getLovURL(BajaContext context,
                                   Page page,
                                   String target,
                                   boolean isSingleSelection ) {
      
        // Both branches use the same page name, and only the selection flag differs in the URL.
        if(isSingleSelection){
            return getLovURL( context, page, target, isSingleSelection, PAGE_NAME_S);
        }
        else {
            return getLovURL( context, page, target, isSingleSelection, PAGE_NAME_M);
        }

    }

    /**
     * This method will be called when filter is called.
     * @param rc - Rendering context
     * @param dataName - xml binding name
     * @param dataType - data type
     * @return DataObject - DataObject array mapped to dropdown list.
     */
    public static DataObject getFilterData(RenderingContext rc, String dataName, String dataType) {
        
        String method = "getFilterData";
        String context = oamLogCntx( clNm ,  method , rc ) ;
        Logger.println(context, "In", 0);
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
        Page page = BajaRenderingContext.getPage(rc);
        DataObject result = null;
        
        try{
            
            // The filter offers one choice, the profile name, with its label taken from the config
            // resource bundle.
            ArrayMap choices = new ArrayMap(2);
            choices.put(USER_PROFILE_NAME,
                        BajaUtil.getResourceBundleString(USER_PROFILE_NAME,
                                                          RB_CONFIG,
                                                          bajaContext));
                                                          
            result = getDOFilterChoice(bajaContext, page, choices, USER_PROFILE_NAME);
        } catch (Exception e){
            // On failure the error is logged and null is returned as the filter data.
            Logger.println(e, 3);
        }
        Logger.println(context, "Out", 0);
        return result;
    }
    
    /**
         * Constructs table
         * @param rc RenderingContext
         * @param dataName String
         * @param dataType String
         * @return DataObject
         */
        public static DataObject getDataTable(RenderingContext rc,
                                              String dataName,
                                              String dataType) {
            String method = "getDataTable";
            String context = oamLogCntx( clNm ,  method , rc ) ;
            Logger.println(context, "In", 0);
            
            BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
            Page page = BajaRenderingContext.getPage(rc);
            TableData table = null;
            Exception error = null;
    
            String target = PageUtil.getDestination(bajaContext, page);
            DataObject sortStates = null;
    
            try {
                Hashtable storage = null;
                DataObject[] DO_array = null;
                boolean refreshList = false;
    
                // get the data and find any search criteria
                storage = getContainer(bajaContext);
                
                // see if there is an array to reuse
                DO_array = (DataObject[]) storage.get("LOV_DO_ARRAY");
                
                // see if the search helped set the refresh to true or not
                if (JavaUtil.areEqual((String)storage.get("REFRESH_LIST"), "true"))
                    refreshList = true;
                
                
                // now we have a list of string arrays that we need to convert into
                // DataObject arrays to be displayed by the table
                if (DO_array == null || isPageReloaded(bajaContext) || refreshList == true) {
                    
                    // check if the page needs to be initialized 
                    String parent = PageUtil.getDecodedPageProperty(bajaContext, page, "target");
                    // The list is rebuilt only when nothing is cached, the page was reloaded, or a
                    // search set REFRESH_LIST to "true". Otherwise the cached LOV_DO_ARRAY is
                    // reused without a query.
                    String filterValue = (String)storage.get("searchText");
                    String filterColumn = (String)storage.get("selectedChoiceId");
                    
                    // The search text saved by the filter drives the query, and the result is
                    // cached in the page container for later requests.
                    DO_array =
                          getMappedList(getLovList(bajaContext, parent, filterValue), rc) ;
                    // now that you have a final version of the data_Array' store it in the user 
                    // data-object.
                    storage.put("LOV_DO_ARRAY", DO_array);
                    // also set the refresh array to false to indicate that it successfully 
                    // refreshed.
                    storage.put("REFRESH_LIST", "false");  
                }
    
                // sort this array
                DO_array = sortArray(DO_array, storage, bajaContext);
    
                // Rows are shown in blocks of 10, and totalRows is the full count. For example, 35
                // profiles give four blocks, with 5 rows in the last one.
                int startRow = getSTART_INDEX(storage, "TBL");
                int totalRows = DO_array.length;
                DataObject[] tableRows =
                    getDataObjectForTable(DO_array, startRow, 10);
                table = new TableData(tableRows, startRow, totalRows);
                table.setBlockSize(10);
                // The sort column is stored as a string and defaults to "0". A non-numeric value
                // throws and is logged, leaving sortStates null while the table built above is
                // still returned.
                int sortCol =
                        Integer.parseInt(getSORT_COLUMN(storage, "TBL", 
                                     DEFAULT_SORT_COLUMN));
                // MAP_COUNT is passed as the number of columns that get a sort state.
                sortStates
                = getSortStates(sortCol,
                                      JavaUtil.sortOrder(getSORT_ORDER(storage, "TBL",
                                                              DEFAULT_SORT_ORDER)),
                                      MAP_COUNT);
                
    
            } catch (Exception e) {
                Logger.println(e, 3);
                error = e;
            }
    
            Logger.println(context, "Out", 0);
            // After an error, table and sortStates may be null and the exception is passed on with
            // the map.
            return getTableDataMap(error, "", target, table, sortStates);
    
        }
        
        /**************************************************************************
         **** LOCAL METHODS
         **************************************************************************/
        private static List getLovList(BajaContext context, String target, String value)
            throws Exception {
            Connection objConn = null;
            
            objConn = getAppsDatabaseConnection(context, target);
            
            // if it is not null or empty then add the wild cards
            if (!JavaUtil.isNullOrEmpty(value)) 
                value = "%" + value.toUpperCase()+ "%"; 
            
            ArrayList lov = CpLOVUtil.getProfileLOV(value, objConn);
            // The connection is given back as soon as the list is fetched. The caller receives
            // only the list.
            returnAppsDatabaseConnection(context, objConn);
            return lov;
        }
    
        /**
         * Constructs the list with DataObjectArray sent to initialize table.
         * @param list List
         * @param rc RenderingContext
         * @return DataObject[]
         */ 
        private static DataObject[] getMappedList( List list , RenderingContext rc)
        {
            String method = "getMappedList";
            String context = oamLogCntx( clNm ,  method , rc ) ;
            Logger.println(context, "In", 0);

            int size = list.size() ;
            DataObject[] dataObject =  new DataObject[size];
            BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
            Logger.println(context, "size:"+size, 0);
            
            for( int i = 0 ; i < size ; i++ )
            {
                
                ArrayMap map = (ArrayMap)list.get(i) ;              
                // now set the map to contain the properties
                ArrayMap objMap = new ArrayMap() ;
                // Row values are read by position under keys "0", "1" and "2" of each map from the
                // profile lookup.
                objMap.put("pCode", map.get("0"));
                objMap.put("pName", map.get("1"));
                objMap.put("pDesc", map.get("2")) ;
                // The select value is 1-based, so the third row gets "3".
                objMap.put("select", String.valueOf(i+1));
                // The key is built from the whole row map, so it carries all of its columns.
                objMap.put("key", toStringForRowKey(bajaContext, map)); 
                dataObject[i] = new DictionaryData(objMap);
            }
            Logger.println(context, "Out", 0);

            return dataObject;
        }

        /**
         * Returns the array passed unchanged; no sorting is applied.
         * @param DataObject DataObject[]
         * @param storage Hashtable
         * @param bajaContext BajaContext
         * @return DataObject[]
         */
        private static DataObject[] sortArray(DataObject[] DataObject,
                                              Hashtable storage,
                                              BajaContext bajaContext) {
            String method = "sortArray";
            String context = oamLogCntx( clNm ,  method , bajaContext ) ;
            Logger.println(context, "In", 0);
            
            Logger.println(context, "Out", 0);
            return DataObject;
        }

}
