/*
 * Backs a list of values for component application short names. Each static method hands the work
 * to GenericLOVHandler together with this class's page name, data keys, form maps and column
 * fragments. doFilter and getDataTable share the container from getContainer. doFilter saves the
 * LogSearchCriteria under "LOG_LSC_KEY" and moves the session's "searchText" there, and
 * getDataTable reads both later, so the filter step must come first. Criteria changes go only to
 * comp_app_short_name. Single-value validation uses a one-column query, while the table uses a
 * two-column query that adds the application name.
 */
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

public class CompAppLOVHandler
  extends BaseLogLOVHandler
{
	public static final String RCS_ID = "$Header: CompAppLOVHandler.java 120.1 2008/01/10 14:52:48 devuser ship $";

  public CompAppLOVHandler() {}

	public static final String PAGE_NAME = "oam/kbf/lov/compappLov";
	public static final String SINGLE_DATA_KEY = "SINGLE_COMPAPP_DATA_KEY"; //Key to access LOV data from page container
	public static final String SELECTED_DATA_KEY = "SELECTED_COMPAPP";
  /**
   * Column 0, the short name and the only column COLUMN_QUERY selects, is copied to form field
   * "a".
   */
  public final static String[][] FORM_MAP = { {"a", "0"}};
  public static final String COLUMN_NAME = "compappLovShort";
  /**
   * The alias must equal COLUMN_NAME; validateSingleInput passes the two strings as a pair.
   */
  public static final String COLUMN_QUERY =
	    "distinct fa.application_short_name compappLovShort";


	/**
	 * Indexes 0 and 1 follow the alias order shared by COLUMN_NAME2 and COLUMN_QUERY2; reordering
	 * either string means changing these indexes as well.
	 */
	public final static String[][] FORM_MAP2 =
	{ {"a", "0"}, {"compappLovName", "1"} }; //Map provided to the modal LOV to transfer selected row data to req fields.
	public static final String COLUMN_NAME2 = "compappLovShort, compappLovName";
	/**
	 * Two columns in the same order as COLUMN_NAME2, so each table row carries both the short name
	 * and the application name.
	 */
	public static final String COLUMN_QUERY2 =
	    "distinct fa.application_short_name compappLovShort, fat.application_name compappLovName";


  /**
   * Gets display data for single LOV tag
   */
  public static DataObject getDisplayData( RenderingContext rc,
                                           String primaryClientId,
                                           String displayString )
  {
     // Only the static keys above are used; the search criteria play no part in display data.
     Logger.println("LOV COMPAPP: getDisplayData Called", 0);
     return GenericLOVHandler.getSingleData(rc,
                                            primaryClientId,
                                            displayString,
                                            PAGE_NAME,
                                            SINGLE_DATA_KEY,
                                            SELECTED_DATA_KEY,
                                            FORM_MAP);
  }

  public static ArrayMap getSingleSelectedData( BajaContext bc,
                                                Page page,
                                                String primaryClientId )
  {
    Logger.println("LOV COMPAPP: getSingleSelectedData called", 0);
    return GenericLOVHandler.getSingleSelectedData(bc,
                                                   page,
                                                   primaryClientId);
  }

  /**
   * Narrows the caller's lsc to the typed text before validation, and lsc keeps the new value
   * afterwards. A null displayString or lsc throws NullPointerException, which propagates to the
   * caller.
   */
  public static ArrayMap validateSingleInput( BajaContext bc,
                                              String primaryClientId,
                                              String displayString,
                                              LogSearchCriteria lsc )
      throws Exception
  {
    Logger.println("LOV COMPAPP: validateSingleInput called " + displayString, 0);
    // The text is upper-cased and prefixed with '%'; JavaUtil.addPercent supplies the rest of the
    // pattern.
    lsc.comp_app_short_name = "%" + JavaUtil.addPercent(displayString.toUpperCase());
    return GenericLOVHandler.validateSingleInput(bc,
                                                 primaryClientId,
                                                 displayString,
                                                 lsc,
                                                 null, //No extra message objects
                                                 COLUMN_NAME,
                                                 COLUMN_QUERY);
  }

  /**
   * All four trailing arguments are null, so neither criteria nor column fragments from this class
   * reach the multi-value check.
   */
  public static ArrayList validateMultiInput( BajaContext bc,
                                              String primaryClientId,
                                              String[] displayString )
      throws Exception
  {
    return GenericLOVHandler.validateMultiInput(
        bc, primaryClientId, displayString, null, null, null, null);
  }


  /**
   * Only PAGE_NAME sets this URL apart from those of the other LOV handlers.
   */
  public static String getLovURL( BajaContext bc, Page page,
                                  String input, boolean append )
  {
    Logger.println("LOV COMPAPP: getLovURL called", 0);
    return GenericLOVHandler.getLovURL(bc,
                                       page,
                                       input,
                                       append,
                                       PAGE_NAME);
  }


  /**
   * Builds or reuses the criteria, runs the generic filter and saves the results for getDataTable.
   * Any exception is only logged, and the method then returns null.
   */
  public static EventResult doFilter( BajaContext context,
                                      Page page,
                                      PageEvent event )
  {
    Logger.println("LOV COMPAPP: doFilter called", 0);
    EventResult success = null;
    LogSearchCriteria lsc = null;

    try
    {
      // If "newsearch" is present, the criteria come from the event; otherwise the saved object is
      // reused. When nothing was saved, lsc is null and the next check throws.
      Hashtable container = getContainer(context);

      //Get the criteria bean from the container and update it to get the new search criteria
      if( event.getParameter( "newsearch" ) != null )
      {
        Logger.println("LOV COMPAPP: doFilter getting LSC from event params", 0);
        lsc = BaseLogLOVHandler.getSearchCriteria(context, page, event);
      }
      else
      {
        Logger.println("LOV COMPAPP: doFilter getting LSC from container", 0);
        lsc = (LogSearchCriteria)container.get("LOG_LSC_KEY");
      }

      // An empty component-application filter becomes a lone '%', so the generic filter always
      // gets a pattern.
      if( JavaUtil.isNullOrEmpty(lsc.comp_app_short_name) )
      {
        Logger.println("LOV COMPAPP: doFilter setting '%' for empty param", 0);
        lsc.comp_app_short_name = "%";
      }

      Logger.println("LOV COMPAPP: doFilter calling GenericLOVHandler.doFilter", 0);
      success = GenericLOVHandler.doFilter(context, page, event, lsc);
      container = getContainer(context);
      // The same lsc object the generic filter received is stored here, so any changes it made
      // survive for getDataTable.
      container.put("LOG_LSC_KEY", lsc); //Save criteria in container for reuse

      //Move the search text from the session into the container
      String stex = (String) getSessionObject(context, "searchText");
      Logger.println("LOV PPR: compappLov found searchText=" + stex, 0);
      // Only non-empty session text moves into the container and is removed from the session;
      // otherwise an earlier container value is kept and reused.
      if( !JavaUtil.isNullOrEmpty(stex))
      {
        container.put("searchText", stex);
        removeSessionObject(context, "searchText");
      }
    }
    catch(Exception e)
    {
      Logger.println("LOV COMPAPP: doFilter Exception caught", 3);
      Logger.println(e, 3);
    }

    return success;
  }


/**
 * Get the data table's data object
 */
public static DataObject getDataTable( RenderingContext rc,
                                       String primaryClientId,
                                       String rootColumn )
{
  // Depends on criteria saved by doFilter; if none exist, the first lsc access throws and the
  // method returns null.
  Logger.println("LOV COMPAPP: getDataTable called", 0);

  try
  {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    LogSearchCriteria lsc = null;
    String STR = null;
    Hashtable container = getContainer(bc);

    // Read the criteria saved by doFilter
    lsc = (LogSearchCriteria)container.get("LOG_LSC_KEY");
    STR = (String) container.get("searchText");

    // comp_app_short_name is the only field rewritten below; the other logged values reach the
    // query unchanged.
    Logger.println("LOV COMPAPP: getDataTable compapp = " + lsc.comp_app_short_name, 0);
    Logger.println("LOV COMPAPP: getDataTable compname = " + lsc.comp_name, 0);
    Logger.println("LOV COMPAPP: getDataTable pid = " + lsc.processid, 0);
    Logger.println("LOV COMPAPP: getDataTable tid = " + lsc.thread, 0);
    Logger.println("LOV COMPAPP: getDataTable sessid = " + lsc.session_id, 0);
    Logger.println("LOV COMPAPP: getDataTable SEARCH_TEXT = " + STR, 0);

    // The stored lsc is changed in place, so the container keeps this pattern for later calls.
    // Unlike validateSingleInput, this path does not upper-case the text.
    if( !JavaUtil.isNullOrEmpty(STR) )
    {
      lsc.comp_app_short_name = "%" + JavaUtil.addPercent(STR);
    }
    else
    {
      lsc.comp_app_short_name = "%";
    }

    // The two-column query and FORM_MAP2 let one chosen row fill both the short-name field and the
    // name field.
    return GenericLOVHandler.getDataTable(rc,
                                           primaryClientId,
                                           rootColumn,
                                           lsc,
                                           null, // No extra MsgObjs
                                           COLUMN_QUERY2,
                                           COLUMN_NAME2,
                                           FORM_MAP2,
                                           null); // Don't set filter crit object
  }
  catch(Exception e)
  {
    Logger.println("Exception caught in CompAppLOVHandler.getDataTable()",
                   3);
    Logger.println(e, 3);
    return null;
  }
}


  /**
   * Returns a dictionary holding the container's searchText so the filter region can show it
   * again.
   */
  public static DataObject getFilterData( RenderingContext rc,
                                          String primaryClientId,
                                          String rootColumn )
  {
    Logger.println("LOV USER: getDataTable called", 0);
    DictionaryData filterData = new DictionaryData();
    try
    {
      BajaContext bc = BajaRenderingContext.getBajaContext(rc);
      Hashtable container = getContainer(bc);

      // retrieve the search text
      String STR = (String) container.get("searchText");
      // If getting the context or the container throws, the put is skipped and the dictionary is
      // returned empty.
      filterData.put("searchText", STR);
    }
    catch(Exception e)
    {

    }
    return filterData;
  } //getFilterData





} //CompAppLOVHandler
