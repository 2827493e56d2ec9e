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
 * This class is responsible for the actions in threadLOV
 *
 **/
public class ThreadLOVHandler extends BaseLogLOVHandler
{
  /**
   * doFilter and getDataTable hand state over through the container from getContainer: the
   * criteria sit under "LOG_LSC_KEY" and the typed text under "searchText". These names must stay
   * the same in every method here and match the other log LOV handlers.
   */
  public static final String RCS_ID = "$Header: ThreadLOVHandler.java 120.1 2008/01/10 14:59:27 jsmith ship $";

  // The name of the page flow that this handler deals with 
  public static final String PAGE_NAME = "oam/kbf/lov/threadLov";
  
  /** The name under which the single select value will be stored in the session */
  public static final String SINGLE_DATA_KEY   = "SINGLE_THREAD_DATA_KEY";

  /** 
   * The name under which the selected record (single select case)
   * is stored in the bajacontext.
   */
  public static final String SELECTED_DATA_KEY = "SELECTED_THREAD"; 

  /**
   * Form maps - this array dictates the mapping between the displayed 
   * columns on the lov page and the values they would contain upon return.
   * The columns are numbered, starting with 0. You list them in the order
   * in which you want to store them.
   *
   * So, for example, if you have 3 columns and you name your
   * transient roof values "column0", "column1" and "column2"
   * then, the first column will be mapped to "column0", 2nd to "column1"
   * and 3rd to "column2".
   *  
   * But, if you want to reverse the order, you would do this:
   * {"column0", "2"}, {"column1", "1"}, {"column2", "0"}
   */
  public static final String[][] FORM_MAP = {{"tid","0"}};


  /** 
   * Alias names of the columns shown on the LOV page, separated by commas.
   */
  public static final String COLUMN_NAME = "threadLov";
  
  /** 
   * Select expression that populates the LOV columns, aliased to the
   * names in COLUMN_NAME.
   */
  public static final String COLUMN_QUERY = "distinct(thread_id) threadLov";

  /**
   * Get a single value (for selection) 
   * 
   * @param context RenderingContext
   * @param lovKey  LOV Key
   * @param value   The value for which data is to be retrieved
   *
   * @return DataObject with single selection data for this particular LOV.
   */
  public static DataObject getDisplayData (RenderingContext context, 
                                           String lovKey,
					   String value)
  {
    Logger.println("LOV THREAD: getDisplayData Called", 
                    0);
						    
    // These keys differ from those of the session and transaction handlers, so a thread selection
    // is kept apart from theirs. FORM_MAP maps "tid" to column 0, the only alias in COLUMN_NAME.
    return GenericLOVHandler.getSingleData(context, lovKey, value, PAGE_NAME,
   				    SINGLE_DATA_KEY, SELECTED_DATA_KEY, 
				    FORM_MAP);
  } 



  /**
   * Gets the data for a single selection.
   * 
   * @param context BajaContext
   * @param page Page
   * @param lovKey Lov Key
   *
   * @return ArrayMap with single select data
   */

  public static ArrayMap getSingleSelectedData(BajaContext context,
                                               Page page,
					       String lovKey)
  {
    Logger.println("LOV THREAD: getSingleSelectedData called",0);
    return  GenericLOVHandler.getSingleSelectedData(context, page, lovKey);
  	
  }

  /**
   * Called when a user types a wildcard string and hits go.
   * This method basically validates the input.
   *
   * @param context BajaContext
   * @param lovKey Lov Key
   * @param value The user input value
   * @param userCriteria The search criteria to fill with the input
   */
  
  public static ArrayMap validateSingleInput(BajaContext context, 
                                             String lovKey, 
			                     String value,
			                     LogSearchCriteria userCriteria
					    )	
					    throws Exception
  {
    Logger.println("LOV THREAD: validateSingleInput called " + value, 
                   0);
    // value must not be null, or toUpperCase throws a NullPointerException out of the method.
    // Example: "ab" becomes "%" + addPercent("AB"). userCriteria.thread is changed before the
    // generic check, so the caller sees it even if validation fails.
    userCriteria.thread  = "%"+JavaUtil.addPercent(value.toUpperCase());

    // COLUMN_NAME and COLUMN_QUERY must carry the same alias, here threadLov.
    return GenericLOVHandler.validateSingleInput(context, lovKey,value, userCriteria,
                                 		 null, COLUMN_NAME, COLUMN_QUERY);
  }


  /**
   * Called when a user selects more than one row from LOV.
   *
   * @param context BajaContext
   * @param lovKey Lov Key
   * @param selected Values submitted from the table
   */

  public static ArrayList validateMultiInput(BajaContext context, 
					     String  lovKey, 
					     String  selected[])
  							   throws Exception
  {
    return GenericLOVHandler.validateMultiInput(context, lovKey, selected,
                                                null, null, 
						null, null);
  }

  /**
   * Gets the search page url.
   *
   * @param context BajaContext
   * @param page Page
   * @param lovKey LOV Key
   * @param popup Whether its a popup LOV?
   *
   * @return The URL string
   */
  public static String getLovURL(BajaContext context,
                                 Page        page, 
                                 String      lovKey, 
				 boolean     popup)
  {
    Logger.println("LOV THREAD: getLovURL called", 0);

    return GenericLOVHandler.getLovURL(context, page, lovKey, popup,
                                                PAGE_NAME);
  }

     // doFilter () callback
    /**
     * Called when a user selects a new column filter option and hits filter.
     *
     * @param context BajaContext
     * @param page Page
     * @param event The page event
     *
     * @return EventResult The flow outcome
     */
    public static EventResult doFilter(BajaContext context, 
                                       Page page,
				       PageEvent event)
    {
      Logger.println("LOV THREAD: doFilter called", 0);

      EventResult result = null;
      try
      {
      
          LogSearchCriteria searchCriteria = null;
	  Hashtable htTable = null;

	   /* 
            * get the htTable from bajaContext
            * the searchCriteria can be
            * retrieved from htTable
            * unless criteria specified directly
            */

           htTable = getContainer(context);


           // get the search criteria from the event parameters

           if (event.getParameter ("newsearch") != null)
           {
             Logger.println ("LOV THREAD: doFilter getting LSC from event params",
                              0);
             // Any non-null "newsearch" value, even an empty one, makes the filter build fresh
             // criteria from the event.
             searchCriteria =
               getSearchCriteria (context, page, event);
           }


           // otherwise take the search criteria from the container
           else
           {
             Logger.println ("LOV THREAD: doFilter getting LSC from container",
                              0);
             // If nothing was stored yet, this gives null. The field check below then throws, and
             // the catch returns null.
             searchCriteria = (LogSearchCriteria)
                               htTable.get ("LOG_LSC_KEY");
             
           }

        // If the thread param is null, put '%'
	if (JavaUtil.isNullOrEmpty((searchCriteria.thread)))
	{
	  Logger.println("LOV THREAD: doFilter setting '%' for empty param", 
                          0);
	  // A null or empty thread becomes the match-all '%' before the generic filter runs. Criteria
	  // taken from the container are edited in place.
	  searchCriteria.thread = "%";
        }

	Logger.println("LOV THREAD: doFilter calling GenericLOVHandler.doFilter", 
                0);
	
        // result stays null if anything above throws. A later failure returns the result of this
        // call.
        result = GenericLOVHandler.doFilter(context, page, event, 
                                                searchCriteria);

        // Put the criteria and the entered thread search text in the htTable
	// so the LOV page comes up showing the same text
	htTable = getContainer(context);
	// Stored back so that getDataTable, which reads only the container, renders with the criteria
	// used here. The container is fetched again rather than reusing the earlier reference.
	htTable.put ("LOG_LSC_KEY", searchCriteria);
	// read searchText from session again
	String searchText  = (String)getSessionObject(context, "searchText");
	Logger.println("LOV PPR: threadLov found searchText=" + searchText, 0);
	// Only non-empty text is moved. An empty or absent session value leaves any earlier searchText
	// in the container.
	if (!JavaUtil.isNullOrEmpty(searchText))
	{
	  htTable.put ("searchText", searchText);
	  // Removed after copying, so the text is moved only once.
	  removeSessionObject(context, "searchText");
	}
	
	return result;
      }
      catch(Exception exe)
      {
        Logger.println("LOV THREAD: doFilter Exception caught", 
                        3);
        Logger.println(exe, 3);
        // No exception reaches the caller. It gets null, or the result of the generic call if the
        // failure came after it.
        return result;
      }
  }




    /**
     * This method gives a table for the LOV page.
     *
     * @param context RenderingContext
     * @param lovKey Lov Key
     * @param value The table value 
     *
     * @return DataObject with the table data to be rendered.
     */
    
    public static DataObject getDataTable(RenderingContext context, 
                                          String lovKey,
					  String value)
    {
      Logger.println("LOV THREAD: getDataTable called", 0);
      try
      {
        Hashtable  htTable = null;
        LogSearchCriteria svcS = null;

        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);
        htTable = getContainer(bajaContext);
        // With no stored criteria, svcS is null. The first log line then throws and the method
        // returns null.
        svcS = (LogSearchCriteria) 
               htTable.get("LOG_LSC_KEY");

	String search_text = (String)htTable.get("searchText");
	Logger.println("LOV THREAD: getDataTable compapp = " + svcS.comp_app_short_name, 0);
	Logger.println("LOV THREAD: getDataTable compname = " + svcS.comp_name, 0);
	Logger.println("LOV THREAD: getDataTable pid = " + svcS.processid, 0);
	Logger.println("LOV THREAD: getDataTable tid = " + svcS.thread, 0);
	Logger.println("LOV THREAD: getDataTable sessid = " + svcS.session_id, 0);
	Logger.println("LOV THREAD: getDataTable SEARCH_TEXT = " + search_text, 0);

        // thread is rebuilt from searchText on every render and replaces what doFilter or
        // validateSingleInput set. Example: "7" gives "%" + addPercent("7"); no text gives "%".
        // The text keeps its case. svcS is the container's own object, so the change stays there.
        if (!JavaUtil.isNullOrEmpty(search_text))
        { 
          svcS.thread  = "%" + JavaUtil.addPercent(search_text);
        }
        else
        {
          svcS.thread = "%";
        }

	// This uses the single-column set, so FORM_MAP index 0 must match threadLov in COLUMN_NAME and
	// COLUMN_QUERY.
	return GenericLOVHandler.getDataTable(context, lovKey, value, svcS, 
	                                      null, COLUMN_QUERY, COLUMN_NAME,
					      FORM_MAP);
      }
      catch ( Exception e)
      {
         Logger.println( "Exception caught in ThreadLOVHandler.getDataTable()", 3);
         Logger.println (e, 3);
	 // With null, the LOV page gets no table data.
	 return null;
      }
    }

    /**
     * Returns the current search text for the LOV filter.
     */
    public static DataObject getFilterData(
                                    RenderingContext context,
                                    String lovKey,
                                    String value)
    {
      Logger.println("LOV USER: getDataTable called", 
                      0);
    
      DictionaryData data = new DictionaryData();
      // passing text for PPR case
      try 
      {
    	// If the lookup throws, data is returned empty. If no text is stored, searchText maps to
    	// null.
    	Object search_text = getContainer(
            BajaRenderingContext.getBajaContext(context)).
            get("searchText");
    	data.put("searchText", search_text );
      }
      catch (Exception _e)
      {
        // ignored
      }
         
      return data;
    
    }


}
