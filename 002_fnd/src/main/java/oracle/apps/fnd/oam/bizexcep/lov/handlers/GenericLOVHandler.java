package oracle.apps.fnd.oam.bizexcep.lov.handlers;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.bizexcep.bobj.syslog.lov.LogSearchCriteria;
import oracle.apps.fnd.oam.bizexcep.handlers.BaseLogLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.util.LogLOVUtil;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.LovBaseHandler;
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
 * Static helpers shared by the per-field LOV handlers. Each caller passes its own page name,
 * session keys, column query and field mapping; this class runs the query, maps the rows and
 * builds the table data.
 */
public class GenericLOVHandler extends BaseLogLOVHandler
{
    //Revision string for this class
    public static final String RCS_ID = "$Header: GenericLOVHandler.java 120.2 2008/01/10 14:54:26 devuser ship $";

    //Page name for LOV
    public static final String PAGE_NAME = "oam/kbf/lov/jvmLov";

    //Mappings
    public static final String JVM             = "0";
    /**
     * Column indexes are kept as strings because the sort column read from the container goes
     * through Integer.parseInt before reaching getSortStates.
     */
    public static final String NODE            = "1";
    /**
     * Number of sortable columns given to getSortStates. It matches the two indexes above, JVM "0"
     * and NODE "1".
     */
    public static final int    MAP_COUNT       = 2;

//  Default values for sort column and sort order
    public static final String DEFAULT_SORT_COLUMN = NODE;
    public static final boolean DEFAULT_SORT_ORDER = true;

    //Key for Local Search Criteria Class
    public static final String LOV_LSC_KEY = "LOG_LSC_KEY";

    //Property key for the JVM LOV node
    public static final String EP_JVM_NODE = "oam.kbf.lov.jvmLOV.node";

    /**
     * Records passed as parameters to the method are stored in the session.
     *
     * @param bajaContext BaseContext
     * @param page Page object
     * @param pageEvent PageEvent that holds the page request parameters.
     */
    public static void doUpdateLogSearchCriteria(BajaContext bajaContext,Page page, PageEvent pageEvent)
    {
      // Rebuilds the criteria from the request and stores it under the session key "LSC". This
      // replaces any criteria stored there earlier.
      setSessionObject( bajaContext, "LSC", getSearchCriteria(bajaContext, page,  pageEvent));
    }

    /**
     * Builds the display data for an LOV field: the LOV URL under "url", plus the mapped values of
     * the row the user picked, if any. On any Throwable it logs only the message and returns null.
     */
    public static DataObject getSingleData(RenderingContext context, String name, String value, String pageName, String singleDataKey, String selectedDataKey, String[][] mapping)
    {
        try
        {
            BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

            Page page = BajaRenderingContext.getPage(context);

            //Read the SINGLE_DATA_KEY attribute from session
            String dataKey = (String)getSessionObject(bajaContext, singleDataKey);


            // The data key is created once per singleDataKey and then reused, so later renders
            // build a URL that points at the same container data.
            if( JavaUtil.isNullOrEmpty(dataKey))
            {
                //Read the key for retrieving data from container
                dataKey = getDataKey(bajaContext, page);

                //Store the dataKey for later use
                setSessionObject(bajaContext, singleDataKey, dataKey);
            }

            //Construct the LOV URL and pass the DataKey to it
            String lovURL = getLovURL(bajaContext, page, dataKey, false, pageName);

            //Construct the ArrayMap to be returned
            ArrayMap returnData = new ArrayMap();

            Logger.println("LOV: getSingleData "+ lovURL, 0);
            returnData.put("url", lovURL);

            //Retrieve the data selected by the user from Session
            ArrayMap data = (ArrayMap)getSessionObject(bajaContext, selectedDataKey);

            // Until a row has been selected, only "url" is returned. Each mapping row is
            // {pageField, rowColumn}; for example {"jid","0"} copies column "0" of the selected
            // row into field "jid".
            if(data != null)
            {
                //Apply the mapping passed
                for(int i=0; i<mapping.length; i++)
                {
                    returnData.put(mapping[i][0], data.get(mapping[i][1]));
                }
            }
            return new DictionaryData(returnData);
        }catch(Throwable t){
            Logger.println(t.getMessage(), 0);
            return null;
        }
    }

    /**
     * Accepts the input only when the query returns exactly one row, and returns that row. Zero
     * rows, several rows or an empty target name give null. Matching relies on the filter the
     * caller has already set in lsc.
     */
    public static ArrayMap validateSingleInput(BajaContext bajaContext,
                                               String targetName,
                                               String inputValue,
                                               LogSearchCriteria lsc,
                                               Criteria criteria,
                                               String columnName,
                                               String columnQuery) throws Exception
    {
        ArrayMap selectedData = null;

        if(JavaUtil.isNullOrEmpty(targetName))
        {
            return null;
        }

        // 1. get the list
        List rowList = getLovList(bajaContext, targetName, lsc, criteria, columnName, columnQuery);

        Logger.println("LOV PPR: rowlist size="+rowList.size(), 0);

        // 2.  if only one return it.
        if ((JavaUtil.isNullOrEmpty(rowList)) || (rowList.size() != 1))
        {
            return null;
        }
        selectedData = (ArrayMap)rowList.get(0);
        return selectedData;
    }

    /**
     * All or nothing: returns one row per input value, in input order, or null if any value fails
     * to resolve to exactly one row. A null or empty array also gives null. Every value is checked
     * with the same lsc and criteria.
     */
    public static ArrayList validateMultiInput(BajaContext bajaContext,
                                               String targetName,
                                               String[] inputValue,
                                               LogSearchCriteria lsc,
                                               Criteria criteria,
                                               String columnName,
                                               String columnQuery) throws Exception
    {
        ArrayList toReturn=null;

        if ( inputValue != null && inputValue.length > 0)
        {
            int outCount = inputValue.length;

            // Capacity is the input count, since a successful result holds exactly one row per
            // value.
            toReturn= new ArrayList(outCount);

            ArrayMap outputMap;

            for (int i = 0 ; i <inputValue.length ; i++)
            {
                outputMap =
                  GenericLOVHandler.validateSingleInput
                  (
                    bajaContext,
                    targetName,
                    inputValue[i],
                    lsc,
                    criteria,
                    columnName,
                    columnQuery
                 );

                if (outputMap == null)
                {
                    // Partial results are dropped, so a caller never receives a list covering only
                    // some of the values.
                    toReturn= null;
                    break;
                }
                else
                {
                    toReturn.add(outputMap);
                }
            }
        }
        return toReturn;
    }

    /**
     * Lets the per-field handlers pass their own PAGE_NAME to the base implementation.
     */
    public static String getLovURL(BajaContext bajaContext, Page page, String dataKey, boolean singleSelect, String pageName)
    {
        return BaseLogLOVHandler.getLovURL(bajaContext, page, dataKey, singleSelect, pageName);
    }

    //Method to handle the event raised when the filter button is pressed
    public static EventResult doFilter(BajaContext bajaContext, Page page, PageEvent pageEvent, LogSearchCriteria lsc)
    {
        // Filtering itself is done by LovBaseHandler. The calling handler puts lsc into the
        // container after this returns.
        LovBaseHandler.doFilter(bajaContext, page, pageEvent);

        // The result re-renders the same page.
        EventResult toReturn = new EventResult(page);

        return toReturn;
    }

    public static DataObject getDataTable(RenderingContext context, String name, String value,
            LogSearchCriteria lsc,Criteria criteria, String columnQuery, String fields,
            String[][] mapping)
    {
        // Same as the overload below with a null search text.
        return getDataTable(context, name, value, lsc, criteria, columnQuery, fields,
            mapping, null);
    }
    /**
     * getDataTable - get the list of rows from the database
     * and convert it to DataObject that can be displayed on a
     * table format.
     * @param context RenderingContext
     * @param name  name of the field
     * @param value  user entered value of the above field
     * @param lsc LocalSearchCriteria object
     * @param criteria Criteria Object
     * @param columnQuery column names to be displayed in LOV
     * @param fields Field Names in LOV
     * @param mapping Field Mappings
     * @param searchText search text passed to the LOV query
     */
    public static DataObject getDataTable(RenderingContext context, String name, String value,
                                        LogSearchCriteria lsc,Criteria criteria,
                                        String columnQuery, String fields,
                                        String[][] mapping, String searchText)
    {
       Logger.println(oamLogCntx(clNm,"getDataTable",context), "In", 0);

        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

        Page page = BajaRenderingContext.getPage(context);


        DataObject [] rowDataAry = null;
        TableData     rowData  = null;
        Exception         error    = null;

        // Destination of the page
        String key = PageUtil.getDestination(bajaContext, page);

        DataObject state = null;

        try
        {
            // 1. Check to see if the list is in the session. If so then use it.

            //Locate the container
            Hashtable dataContainer = LovBaseHandler.getContainer(bajaContext);

            boolean refreshList = false;
            // Mapped rows are reused from the session key LOV_DO_ARRAY. The query runs again only
            // when that entry is absent or REFRESH_LIST holds the string "true".
            DataObject[] ary = (DataObject[])LovBaseHandler.getSessionObject(bajaContext,"LOV_DO_ARRAY");
            if(JavaUtil.areEqual((String)LovBaseHandler.getSessionObject(bajaContext,"REFRESH_LIST"),"true")) refreshList = true;
            if((ary == null)  || refreshList )
            {
                String targetName=PageUtil.getDecodedPageProperty(bajaContext, page, "target");
                //get a connection
                Connection oamConnection = LovBaseHandler.getAppsDatabaseConnection(context, targetName);
                returnAppsDatabaseConnection(bajaContext, oamConnection);

                // The query runs against the page's "target" property; the rows are mapped right
                // away, so a cached array is already in mapped form.
                List rowList = getLovList(bajaContext, targetName, lsc,criteria,fields,columnQuery, searchText);

                rowDataAry = getMappedList(rowList, context, mapping);
            }
            else
            {
               rowDataAry = ary;
            }

            // Do Sorting
            rowDataAry = sortArray(rowDataAry, dataContainer, bajaContext);

            // Pages through 10 rows at a time, starting at the container's start index for table
            // "TBL". totalCount is the full row count so the table can offer navigation; 45 rows
            // make five blocks, the last holding 5.
            int start_indx = getSTART_INDEX(dataContainer,"TBL");
            int totalCount = rowDataAry.length;

            rowData  = new TableData(
                           getDataObjectForTable(rowDataAry,
                                                 start_indx,
                                                 10),
                           start_indx,
                           totalCount);

            // Must equal the block size passed to getDataObjectForTable above.
            rowData.setBlockSize(10);

            //Sort state of the Table
            state = getSortStates(Integer.parseInt(getSORT_COLUMN(dataContainer,"TBL", DEFAULT_SORT_COLUMN)), JavaUtil.sortOrder(getSORT_ORDER(dataContainer,"TBL", true)), MAP_COUNT);

        }
        catch(Exception excep)
        {
            // On failure rowData and state may still be null. The exception goes to
            // getTableDataMap so the page can still render with an error.
            Logger.println(excep, 3);
            error = excep;
        }

        //Pass the data received so that we have something to display.
        return getTableDataMap(error, "", key, rowData, state);
    }
    /**
     * getLovList - get the list of rows from the database
     * which matches the criteria.
     * @param context BajaContext
     * @param targetName target used to get the connection
     * @param lsc LocalSearchCriteria object
     * @param criteria Criteria Object
     * @param fields Field Names in LOV
     * @param columnQuery column expression used in the query
     */
    private static List getLovList(BajaContext context, String targetName, LogSearchCriteria lsc,Criteria criteria, String fields, String columnQuery)  throws Exception
    {
        // Same as the overload below with a null search text.
        return getLovList(context, targetName, lsc,criteria, fields, columnQuery, null);
    }

    /**
     * getLovList - get the list of rows from the database
     * which matches the criteria.
     * @param context BajaContext
     * @param targetName target used to get the connection
     * @param lsc LocalSearchCriteria object
     * @param criteria Criteria Object
     * @param fields Field Names in LOV
     * @param columnQuery column expression used in the query
     * @param searchText search text passed to the LOV query
     */
    private static List getLovList(BajaContext context, String targetName, LogSearchCriteria lsc,Criteria criteria,
        String fields, String columnQuery, String searchText)  throws Exception
    {
        Logger.println("LOV: GenericLOVHandler.getLOVList", 0);
        // A null criteria is replaced with a default LogSearchCriteria, which is what lets
        // validateMultiInput pass null.
        if (lsc == null)
        {
            lsc = new LogSearchCriteria();
        }

       //get a connection
       Connection oamConnection = getAppsDatabaseConnection(context, targetName);

        String queryString = lsc.getQuery(columnQuery,null);

        ArrayList criteriaList = lsc.getCriteria();
        Logger.println("LOV QUERY: "+queryString, 0);
        // Column count is the number of comma-separated names in fields; "a,b" gives 2, and a
        // single COLUMN_NAME gives 1.
        int columns = new StringTokenizer(fields,",").countTokens();
        Logger.println("LOV PPR: getLovList COL="+columns, 0);
        for(int i=0;i<criteriaList.size();i++)
        {
        }
        ArrayList rowList = LogLOVUtil.getLOVArrayMap(oamConnection, columns, queryString, criteria,criteriaList, searchText, fields);

        returnAppsDatabaseConnection(context, oamConnection);

        return rowList;
    }
    /**
     * getMappedList - returns an array of DataObject. Each column in the row
     * depends on the mapping passed to this method
     *
     * @param rowList: Original List from the table
     * @param context: RenderingContext
     * @param strAry: 2-D String array for mapping
     */
    private static DataObject[] getMappedList(List rowList, RenderingContext context, String[][] strAry)
    {
        String method = oamLogCntx(clNm,"getMappedList",context);

        Logger.println(method, "In", 0);

        int count = rowList.size();
        DataObject doList[] = new DataObject[count];

        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

        Logger.println(method, "size:"+count, 0);

        ArrayMap rowMap = null;
        ArrayMap tempMap = null;

        for(int i=0; i< count; i++)
        {
            // 1.Get row from the list
            rowMap = (ArrayMap)rowList.get(i);

            // 2. Create a new Row Map which will hold the row data
            tempMap = new ArrayMap();

            // Only columns named in the mapping are kept, each stored under its page-field name.
            for(int j=0; j<strAry.length; j++)
            {
                // 3.Use the second value in strAry to get the column from the row map.
                //Store this value in temp under the key given by the first value in strAry
                tempMap.put(strAry[j][0], rowMap.get(strAry[j][1]));
            }

            // Added after the mapped values, so a mapping entry named "key" would be overwritten.
            // The value is built from the whole original row, not only the mapped columns.
            tempMap.put("key", toStringForRowKey(bajaContext, rowMap));

            doList[i] = new DictionaryData(tempMap);
        }
        Logger.println(method, "Out", 0);
        return doList;
    }

    /**
     * sortArray - returns the DataObject Array that is displayed
     * on a table. No sorting is applied; the array is returned as is.
     * @param dataAry DataObject array
     * @param dataContainer Container
     * @param context Environment Context
     */
    private static DataObject[] sortArray(DataObject[] dataAry, Hashtable dataContainer,BajaContext context)
    {
        String method = oamLogCntx(clNm,"getDataTable",context);
        Logger.println(method, "In", 0);

        Logger.println(method, "Out", 0);

        return dataAry;
    }

    //Class name
    private static final String clNm = JvmLOVHandler.class.getName();

}
