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
 * LOV handler for node names. It fills the node filter of the search criteria and delegates the
 * query, URL and table work to GenericLOVHandler.
 */
public class NodeLOVHandler extends BaseLogLOVHandler
{
    //Revision string for this class
    public static final String RCS_ID = "$Header: NodeLOVHandler.java 120.1 2008/01/10 14:56:30 devuser ship $";

    //Page name for LOV
    public static final String PAGE_NAME = "oam/kbf/lov/nodeLov";

    /**
     * These keys are kept apart from the JVM LOV's, so each field keeps its own data key and
     * selection in the session.
     */
    public static final String SINGLE_DATA_KEY = "SINGLE_NODE_DATA_KEY";
    public static final String SELECTED_DATA_KEY = "SELECTED_NODE";

    //Formal mapping between LOV fields and page fields
    public static final String[][] FORM_MAP = {
                                                {"nd", "0"}
                                               };

    //Name of the LOV column
    public static final String COLUMN_NAME = "nodeLov";

    //Column expression used in the LOV query
    public static final String COLUMN_QUERY = "distinct(node) nodeLov";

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
        Logger.println("LOV NODE: getDisplayData Called", 0);
        // With FORM_MAP, column "0" of the picked row is copied into page field "nd".
        return GenericLOVHandler.getSingleData(context,  name, value, PAGE_NAME, SINGLE_DATA_KEY, SELECTED_DATA_KEY, FORM_MAP);
    }


    public static ArrayMap getSingleSelectedData(BajaContext context, Page page, String targetName)
    {
        //Retreive the id selected by the user from the Selection bean
        //from the form fields
        Logger.println("LOV NODE: getSingleSelectedData called", 0);

        return GenericLOVHandler.getSingleSelectedData(context, page, targetName);
    }

    public static ArrayMap validateSingleInput(BajaContext context,
                                               String targetName,
                                               String inputValue,
                                               LogSearchCriteria lsc) throws Exception
    {
        Logger.println("LOV NODE: validateSingleInput called "+inputValue, 0);
        // inputValue and lsc must not be null. The value is upper-cased and prefixed with "%" so
        // any leading text matches; the suffix comes from JavaUtil.addPercent.
        lsc.node = "%" + JavaUtil.addPercent(inputValue.toUpperCase());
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
    public static String getLovURL(BajaContext bajaContext, Page page, String dataKey,boolean singleSelect)
    {
        Logger.println("LOV NODE: getLovURL called", 0);

        return GenericLOVHandler.getLovURL(bajaContext, page, dataKey, singleSelect, PAGE_NAME);
    }


    //Method to handle the event raised when the filter button is pressed
    public static EventResult doFilter(BajaContext context, Page page, PageEvent pageEvent)
    {
        Logger.println("LOV NODE: doFilter called", 0);

        EventResult toReturn = null;

        try
        {

            //Locate the container
            Hashtable dataContainer = getContainer(context);

            //Retreive the criteria from the request on a new search,
            //otherwise from the container.
            LogSearchCriteria lsc=null;
            // A "newsearch" parameter builds fresh criteria from the request. Otherwise the
            // criteria stored in the container by a previous filter is used again.
            if (pageEvent.getParameter("newsearch") != null)
            {
                Logger.println("LOV NODE: doFilter getting LSC from event params", 0);
                lsc = BaseLogLOVHandler.getSearchCriteria(context, page, pageEvent);
            }
            else
            {
                Logger.println("LOV NODE: doFilter getting LSC from container", 0);
                lsc = (LogSearchCriteria)dataContainer.get("LOG_LSC_KEY");
            }
            // If node is null or empty set to %
            if (JavaUtil.isNullOrEmpty(lsc.node))
            {
                 Logger.println("LOV NODE: doFilter setting '%' for empty param", 0);
                lsc.node="%";
            }


            Logger.println("LOV NODE: doFilter calling GenericLOVHandler.doFilter", 0);

            // The generic filter runs before lsc is stored, and the container is looked up again
            // afterwards, so the write goes to the current container.
            toReturn = GenericLOVHandler.doFilter(context, page, pageEvent, lsc);

            //Refresh the container
            dataContainer = getContainer(context);
            dataContainer.put("LOG_LSC_KEY", lsc);

            //Copy SearchText from session to container
            String searchText = (String)getSessionObject(context,"searchText");
            Logger.println("LOV PPR: userLov found searchText="+searchText, 0);
            // Search text is copied to the container once and then removed from the session. A
            // later filter without new text therefore keeps the container's value.
            if(!JavaUtil.isNullOrEmpty(searchText))
            {
              dataContainer.put("searchText",searchText);
              removeSessionObject(context,"searchText");
            }

        }catch(Exception e){
            // Exceptions are logged and the method returns null.
            Logger.println("LOV NODE: doFilter Exception caught", 3);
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
        Logger.println("LOV NODE: getDataTable called", 0);

        try
        {
          //Locate the container
          Hashtable dataContainer = getContainer(BajaRenderingContext.getBajaContext(context));
          //get the criteria
          LogSearchCriteria lsc= (LogSearchCriteria)dataContainer.get("LOG_LSC_KEY");

          String searchText = (String)dataContainer.get("searchText");
          Logger.println("LOV NODE: getDataTable node = "+lsc.node, 0);
          Logger.println("LOV NODE: getDataTable jvm = "+lsc.jvm, 0);
          Logger.println("LOV NODE: getDataTable secgp = "+lsc.secgp, 0);
          Logger.println("LOV NODE: getDataTable dbinstance = "+lsc.dbinstance, 0);
          Logger.println("LOV NODE: getDataTable audsid = "+lsc.audsid, 0);
          Logger.println("LOV NODE: getDataTable SEARCH_TEXT = "+searchText, 0);

          // Search text, when given, replaces the node filter with "%" plus addPercent(text),
          // without upper-casing. Otherwise "%" lists every node.
          if (!JavaUtil.isNullOrEmpty(searchText) )
          {
            lsc.node = "%" + JavaUtil.addPercent(searchText);

          }
          else
          {
             lsc.node = "%";
          }

            // The single COLUMN_NAME serves as the field list, giving one column per row.
            return GenericLOVHandler.getDataTable(context, name, value, lsc, null, COLUMN_QUERY, COLUMN_NAME, FORM_MAP);

        }catch(Exception e){
            Logger.println("Exception caught in AppLOVHandler.getDataTable()", 3);
            Logger.println(e, 3);
            // Also the result when the container has no criteria yet, because lsc is dereferenced
            // without a check.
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

          // The value may be null. If the container lookup fails, an empty boundData is returned.
          boundData.put("searchText",searchText);
        }
        catch(Exception e)
        {

        }
        return  boundData;
    }
}
