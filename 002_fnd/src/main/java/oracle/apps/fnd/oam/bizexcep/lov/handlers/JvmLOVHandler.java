package oracle.apps.fnd.oam.bizexcep.lov.handlers;

import java.util.ArrayList;
import java.util.Hashtable;

import oracle.apps.fnd.oam.bizexcep.bobj.syslog.lov.LogSearchCriteria;
import oracle.apps.fnd.oam.bizexcep.handlers.BaseLogLOVHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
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
 * LOV handler for JVM ids. It fills the jvm filter of the search criteria and delegates the query,
 * URL and table work to GenericLOVHandler.
 */
public class JvmLOVHandler extends BaseLogLOVHandler
{
    //Revision string for this class
    public static final String RCS_ID = "$Header: JvmLOVHandler.java 120.1 2008/01/10 14:54:59 devuser ship $";

    //Page name for LOV
    public static final String PAGE_NAME = "oam/kbf/lov/jvmLov";

    /**
     * These session keys differ from the node LOV's, so each field keeps its own data key and
     * selected row.
     */
    public static final String SINGLE_DATA_KEY = "SINGLE_JVM_DATA_KEY";
    public static final String SELECTED_DATA_KEY = "SELECTED_JVM";

    //Formal mapping between LOV fields and page fields
    public static final String[][] FORM_MAP = {
                                                   {"jid", "0"}
                                               };

    //Name of the LOV column
    public static final String COLUMN_NAME = "jvmLov";

    //Column expression used in the LOV query
    public static final String COLUMN_QUERY = "distinct(jvm_id) jvmLov";

    /**
     * getDisplayData
     * @param context RenderingContext
     * @param name
     * @param value
     *
     * @return DataObject
     */
    public static DataObject getDisplayData(RenderingContext context, String name, String value)
    {
        Logger.println("LOV JVM: getDisplayData Called", 0);
        // With FORM_MAP, column "0" of the selected row appears in page field "jid".
        return GenericLOVHandler.getSingleData(context,  name, value, PAGE_NAME, SINGLE_DATA_KEY, SELECTED_DATA_KEY, FORM_MAP);
    }


    public static ArrayMap getSingleSelectedData(BajaContext context, Page page, String targetName)
    {
        //Retreive the id selected by the user from the Selection bean
        //from the form fields
        Logger.println("LOV JVM: getSingleSelectedData called", 0);

        return GenericLOVHandler.getSingleSelectedData(context, page, targetName);
    }

    static public ArrayMap validateSingleInput(BajaContext context,
                                                String targetName,
                                                String inputValue,
                                                LogSearchCriteria lsc) throws Exception
    {

        Logger.println("LOV JVM: validateSingleInput called "+inputValue, 0);
        // Requires non-null inputValue and lsc. The value is upper-cased and prefixed with "%", so
        // the filter accepts any leading text; what addPercent adds is defined by JavaUtil.
        lsc.jvm = "%" + JavaUtil.addPercent(inputValue.toUpperCase());
        return GenericLOVHandler.validateSingleInput(context, targetName, inputValue, lsc, null, COLUMN_NAME, COLUMN_QUERY);
    }

    static public ArrayList validateMultiInput(BajaContext context, String targetName, String[] inputValue) throws Exception
    {
        return GenericLOVHandler.validateMultiInput(context, targetName, inputValue, null, null, null, null);
    }

    /**
     * getLovURL
     * @param bajaContext BajaContext
     * @param page Page
     * @param dataKey passed to LOV
     * @param singleSelect boolean
     * @return String
     *
     *This method constructs the URL to the LOV using the dataKey and other perameters.
     *The LOV will use dataKey to retrieve the proper set of data from the container
     */
    public static String getLovURL(BajaContext bajaContext, Page page, String dataKey, boolean singleSelect)
    {
        Logger.println("LOV JVM: getLovURL called", 0);

        return GenericLOVHandler.getLovURL(bajaContext, page, dataKey, singleSelect, PAGE_NAME);
    }

    //Method to handle the event raised when the filter button is pressed
    public static EventResult doFilter(BajaContext context, Page page, PageEvent pageEvent)
    {
        Logger.println("LOV JVM: doFilter called", 0);

        EventResult toReturn = null;

        try
        {

            //Locate the container
            Hashtable dataContainer = getContainer(context);

            //Retreive the criteria from the request on a new search,
            //otherwise from the container.
            LogSearchCriteria lsc = null;
            // A "newsearch" parameter rebuilds the criteria from the request. Otherwise the
            // criteria saved in the container by an earlier filter is reused.
            if (pageEvent.getParameter("newsearch") != null)
            {
                Logger.println("LOV JVM: doFilter getting LSC from event params", 0);
                lsc = BaseLogLOVHandler.getSearchCriteria(context, page, pageEvent);
            }
            else
            {
                Logger.println("LOV JVM: doFilter getting LSC from container", 0);
                lsc = (LogSearchCriteria)dataContainer.get("LOG_LSC_KEY");
            }
            // An empty jvm filter becomes "%", which lists every JVM id.
            if (JavaUtil.isNullOrEmpty(lsc.jvm))
            {
                 Logger.println("LOV JVM: doFilter setting '%' for empty param", 0);
                lsc.jvm="%";
            }

            Logger.println("LOV JVM: doFilter calling GenericLOVHandler.doFilter", 0);

            toReturn = GenericLOVHandler.doFilter(context, page, pageEvent, lsc);
            //Refresh the container
            dataContainer = getContainer(context);
            dataContainer.put("LOG_LSC_KEY", lsc);
            //Copy Search Text from session to container
            String searchText = (String)getSessionObject(context,"searchText");
            Logger.println("LOV PPR: jvmLov found searchText="+searchText, 0);
            // Search text moves from the session to the container only once. Removing it from the
            // session keeps an older container value when a later filter brings no new text.
            if(!JavaUtil.isNullOrEmpty(searchText))
            {
              dataContainer.put("searchText",searchText);
              removeSessionObject(context,"searchText");
            }

        }catch(Exception e){
            // Any failure is logged and null is returned.
            Logger.println("LOV JVM: doFilter Exception caught", 3);
            Logger.println(e, 3);
        }

        return toReturn;
    }

    /**
     * This method constructs the Data for Table Browsing.
     * Data from various criterias entered by the user in
     * the dialog is retrieved and displayed in a table
     * format. The user can click on a row and select
     * data.
     *
     * @param context RenderingContext
     * @param name String
     * @param value String
     * @return DataObject
     */
    public static DataObject getDataTable(RenderingContext context, String name, String value)
    {
        Logger.println("LOV JVM: getDataTable called", 0);

        try
        {
          //Locate the container
          Hashtable dataContainer = getContainer(BajaRenderingContext.getBajaContext(context));
          //get the criteria
          LogSearchCriteria lsc= (LogSearchCriteria)dataContainer.get("LOG_LSC_KEY");


          String searchText = (String)dataContainer.get("searchText");
          Logger.println("LOV JVM: getDataTable node = "+lsc.node, 0);
          Logger.println("LOV JVM: getDataTable jvm = "+lsc.jvm, 0);
          Logger.println("LOV JVM: getDataTable secgp = "+lsc.secgp, 0);
          Logger.println("LOV JVM: getDataTable dbinstance = "+lsc.dbinstance, 0);
          Logger.println("LOV JVM: getDataTable audsid = "+lsc.audsid, 0);
          Logger.println("LOV JVM: getDataTable SEARCH_TEXT = "+searchText, 0);

          // Search text, when present, overrides the jvm filter as "%" plus addPercent(text); it
          // is not upper-cased, unlike validateSingleInput. Without it every JVM id is listed.
          if (!JavaUtil.isNullOrEmpty(searchText) )
          {
            lsc.jvm = "%" + JavaUtil.addPercent(searchText);

          }
          else
          {
             lsc.jvm = "%";
          }

            // COLUMN_NAME is passed as the field list, so the query yields one column.
            return GenericLOVHandler.getDataTable(context, name, value, lsc, null, COLUMN_QUERY, COLUMN_NAME, FORM_MAP);

        }catch(Exception e){
            Logger.println("Exception caught in AppLOVHandler.getDataTable()", 3);
            Logger.println(e, 3);
            // Also reached when the container holds no criteria yet, since lsc is read without a
            // null check.
            return null;
        }
    }

    /**
     * getFilterData - returns the search text stored in the container
     * for the filter field.
     * @param context RenderingContext
     * @param name  name of the field
     * @param populate  user entered value of the above field
     */
    public static DataObject getFilterData(RenderingContext context, String name, String populate)
    {
        Logger.println("LOV USER: getDataTable called", 0);
        DictionaryData boundData = new DictionaryData();

        try
        {
          //Locate the container
          Hashtable dataContainer = getContainer(BajaRenderingContext.getBajaContext(context));
          //get the search text
          Object searchText = dataContainer.get("searchText");

          // searchText may be null here. On any exception boundData is returned empty.
          boundData.put("searchText",searchText);
        }
        catch(Exception e)
        {

        }
        return  boundData;
    }
}
