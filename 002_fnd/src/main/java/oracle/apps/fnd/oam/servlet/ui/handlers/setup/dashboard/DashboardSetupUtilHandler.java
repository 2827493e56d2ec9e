package oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard;

import java.sql.Connection;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.bobj.CpLOVUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;

/**
 * DashboardSetupUtilHandler contains the utility methods such as 
 * those that deal with lookup types and meanings
 *
 */
public class DashboardSetupUtilHandler extends OAMHandler
{
    public static final String RCS_ID = "$Header: DashboardSetupUtilHandler.java 120.0 2005/05/07 10:04:35 appldev noship $";
    private static boolean DEBUG = true;
    public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.setup.dashboard.DashboardSetupUtilHandler";

    public static final String KEY_CODE = "code";
    public static final String KEY_MEANING = "meaning";
    public static final String KEY_SELECTED = "selected";

    // --------------------------------------------------------------------------
    // Prepares the list data (from the look up table) for inserting into
    // a ColumnBean/HTTPListBox.
    // The Hashtable set that this method accepts is expected to contain codes (keys)
    // whose values are of no interest. The Hashtable only needs the keys.
    // It is used for determining which item in the list is selected.
    // To pass in a null value for this parameter, define it as: (Hashtable)null
    // --------------------------------------------------------------------------
    public static DataObjectList prepareLookupTypeList(BajaContext bajaContext,
                                      Page decodedPage,
                                      String lookupType,
                                      Hashtable selectionMap)
    throws Exception
    {
        // extract the list of codes and meanings
        String[][] lookupList =
            retrieveLookupTypeList(bajaContext, decodedPage, lookupType);

        // sort the lookup using specific values.
        if (lookupType.equals("OAM_DASHBOARD_METRIC_STATUS"))
        {
            lookupList = reorderStatusList(lookupList);
        }

        // prepare the list of dataobjects that will be used by the UI bean
        // as number of rows.
        int len=0;
        // A null list yields an empty data set rather than null.
        if ( lookupList != null )
            len = lookupList.length;

        DataObject[] dImageList = new DataObject[len];
        for ( int i = 0; i < len; i++ )
        {
            String keyCode = lookupList[i][0];
            String meaning = lookupList[i][1];

            ArrayMap map= new ArrayMap(2);
            map.put(KEY_CODE, keyCode);
            map.put(KEY_MEANING, meaning);

            // if the table has this code and the list is not null,
            // it means this is a previously selected item.
            // Note that Hashtable can be null and so the retrieval
            // will cause an exception to be thrown
            if ((selectionMap != null) && (selectionMap.get(keyCode) != null))
            {
                map.put(KEY_SELECTED, Boolean.TRUE);
            }

            dImageList[i] = new DictionaryData(map);
        }
                
        return new ArrayDataSet(dImageList);
    }




    // ------------------------------------------------------------------------
    // This method is used for modifying the sorting of the lookup
    // values. What is expected is that this method accepts an input array 
    // defined as follows 
    //    String[][] retList = new String[n][2];
    //
    // where 
    //  [i][0] < The lookup code, which determines the position in the list>
    //  [i][1] < The meaning > (this is the default out put from RetrieveLookupType())
    // ------------------------------------------------------------------------
    private static String[][] reorderStatusList(String[][] retList)
    {
        String[][] retArray = null;
        if ( retList != null )
        {
            retArray = new String[retList.length][2];
            int cond = 5;           //max
            for ( int i = 0; i < retList.length; i++ )
            {
                // code and meaning
                String code = retList[i][0];
                String meaning = retList[i][1];
                int idx = cond;
                
                // logic should ensure that the code map the correct
                // order map and idx
                if ( "2".equals(code.trim()) )
                {
                    idx = 0;
                }
                else if ( "1".equals(code.trim()) )
                {
                    idx = 1;
                }
                else if ( "3".equals(code.trim()) )
                {
                    idx = 2;
                }
                else if ( "4".equals(code.trim()) )
                {
                    idx = 3;
                }
                else if ( "0".equals(code.trim()) )
                {
                    idx = 4;
                }
                
                
                // A repeated code overwrites the earlier row in the same slot.
                retArray[idx][0]  = code;
                retArray[idx][1]  = meaning;
                
                cond++;     // once again, resort to the max
            }
        }
        
        return retArray;
    }

    // -----------------------------------------------------------------------
    // Return the meaning tag with reference to the code and lookup type
    // as indicated by the inputs.
    // -----------------------------------------------------------------------
    public static String getLookupMeaning(
        BajaContext bajaCntx, Page pg, String code, String ltype)
            throws Exception
    {
        Hashtable container = getLookup(bajaCntx, pg, ltype);
        // Returns null for a code with no meaning. A null code throws NullPointerException,
        // because Hashtable rejects null keys.
        return (String)container.get(code);
    }
    
    // ------------------------------------------------------------------------
    // This method retrieves the lookup (code) type's meaning and returns the
    // retrieved values in a hash table
    // ------------------------------------------------------------------------
    private static Hashtable getLookup(BajaContext bajaCntx,
                                       Page pg,
                                       String lookupType) throws Exception
    {
        // get array which will be used for rendering the look up values
        String[][] retList =
               retrieveLookupTypeList(bajaCntx, pg, lookupType);
        int retLen = 0;
        if ( retList != null )
            retLen = retList.length;
        
        Hashtable lookupTable = new Hashtable();
        for ( int i = 0; i < retLen; i++ )
        {
            // The table is rebuilt from the cached array on every call. If a code repeats, the
            // later meaning wins.
            lookupTable.put(retList[i][0], retList[i][1]);               
        }
        
        return lookupTable;
    }

    // -------------------------------------------------------------------------
    // retrieve the list of lookup codes of the given type from FND_LOOKUPS
    // returns an array containing information on the different FND
    // lookups. The array retList is of the form:
    //    String[][] retList = new String[n][2];
    //
    // where 
    //  [i][0] <lookup_code
    //  [i][1] <meaning>
    //
    // The result is cached per lookup type.
    // -------------------------------------------------------------------------
    private static String[][] retrieveLookupTypeList(
            BajaContext bajaContext, Page decodedPage, String lookupType)
        throws Exception
    {
        String methodName = "retrieveLookupTypeList";

        Logger.println(oamLogCntx(clNm, methodName, bajaContext),
            "In", 0);

        // first check if the user requested a valid lookup type. If not,
        // throw an exception.
        if ( JavaUtil.isNullOrEmpty(lookupType) )
        {
            throw new Exception("NULL Lookup Type");
        }
        
        Hashtable cont = getContainer(bajaContext);
        // The cache key combines the container's "key" with the lookup type, so each container
        // caches its own list.
        String key = append((String)cont.get("key"), lookupType);

        String[][] retList = (String[][])getCachedObject(
            bajaContext, key);


        // now, if the cache does not have this information, then extract.
        if ( retList == null )
        {
            // retrieve the database (apps) connection
            Connection conn = getAppsDatabaseConnection(
                bajaContext, decodedPage.getProperty("target"));

            try
            {
                retList = CpLOVUtil.getFNDLookupLOV("", conn, lookupType);
            }
            finally
            {
                returnAppsDatabaseConnection(bajaContext, conn);
            }

            // reduce the number of sql hits.
            setCachedObject(bajaContext, key, retList, 10 * 60 * 1000L);
        }
        
        Logger.println(oamLogCntx(clNm, methodName, bajaContext),
            "Out", 1);
        
        return retList;
    }

    protected static void removeCachedObjects(BajaContext bajaContext, Page page)
    {
        Hashtable cont = getContainer(bajaContext);
        // Only these three lookup types are cleared here. Any other type stays cached until its
        // ten-minute expiry.
        removeCachedObject(
            bajaContext, append((String)cont.get("key"), "OAM_DASHBOARD_METRIC_STATUS"));
        removeCachedObject(
            bajaContext, append((String)cont.get("key"), "OAM_DASHBOARD_THRESHOLD_OPER"));
        removeCachedObject(
            bajaContext, append((String)cont.get("key"), "CP_RESUBMIT_INTERVAL_UNIT"));
    }
}
