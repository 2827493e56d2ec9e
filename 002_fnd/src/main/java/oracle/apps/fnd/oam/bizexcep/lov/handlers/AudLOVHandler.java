/*
 * Backs a list of values for audsid entries and passes each call to GenericLOVHandler with this
 * class's page name, data keys, form map and single column fragment. doFilter and getDataTable
 * share the container from getContainer. doFilter saves the LogSearchCriteria under "LOG_LSC_KEY"
 * and moves a non-empty session "searchText" there, and getDataTable reads both afterwards. Every
 * criteria change here writes to the audsid field only. The same single-column query and form map
 * serve both validation and the table.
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

public class AudLOVHandler
extends BaseLogLOVHandler
{
	public static final String RCS_ID = "$Header: AudLOVHandler.java 120.1 2008/01/10 14:52:14 devuser ship $";

	public AudLOVHandler() {}

	public static final String PAGE_NAME = "oam/kbf/lov/audLov";
	public static final String SINGLE_DATA_KEY = "SINGLE_AUD_DATA_KEY"; //Key to access LOV data from page container
	public static final String SELECTED_DATA_KEY = "SELECTED_AUD";
	/**
	 * Column 0, which is the only selected column, is copied to the form field "aud".
	 */
	public final static String[][] FORM_MAP = { { "aud", "0" }}; //Map provided to the modal LOV to transfer selected row data to req fields.
	public static final String COLUMN_NAME = "audLov";
	/**
	 * The alias must match COLUMN_NAME, because the two strings are always passed as a pair.
	 */
	public static final String COLUMN_QUERY =	"distinct(audsid) audLov";




	/**
	 * Single-value display data comes from the static keys alone; the criteria are not used.
	 */
	public static DataObject getDisplayData( RenderingContext rc,
                                           String primaryClientId,
                                           String displayString )
  {
     Logger.println("LOV AUD: getDisplayData Called", 0);
     return GenericLOVHandler.getSingleData( rc, primaryClientId, displayString,
               PAGE_NAME, SINGLE_DATA_KEY, SELECTED_DATA_KEY, FORM_MAP );
  }

  public static ArrayMap getSingleSelectedData( BajaContext bc,
                                                Page page,
                                                String primaryClientId )
  {
    Logger.println("LOV AUD: getSingleSelectedData called", 0);
    return GenericLOVHandler.getSingleSelectedData( bc, page, primaryClientId );
  }


  /**
   * Writes the pattern into the caller's lsc, which keeps it afterwards. A null displayString or
   * lsc throws NullPointerException to the caller.
   */
  public static ArrayMap validateSingleInput( BajaContext bc,
                                              String primaryClientId,
                                              String displayString,
                                              LogSearchCriteria lsc )
      throws Exception
  {
    Logger.println("LOV AUD: validateSingleInput called " + displayString, 0);
    // Upper-cased text with a leading '%'; JavaUtil.addPercent builds the rest.
    lsc.audsid = "%" + JavaUtil.addPercent(displayString.toUpperCase());
    return GenericLOVHandler.validateSingleInput( bc,
                                                 primaryClientId,
                                                 displayString,
                                                 lsc,
                                                 null, //No extra message objects
                                                 COLUMN_NAME,
                                                 COLUMN_QUERY );
  }

  /**
   * All extra arguments are null, so no column query from this class is used for the multi-value
   * check.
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
   * The LOV URL differs from the other handlers only by PAGE_NAME.
   */
  public static String getLovURL( BajaContext bc, Page page,
                                  String input, boolean append )
  {
    Logger.println("LOV AUD: getLovURL called", 0);
    return GenericLOVHandler.getLovURL(bc,
                                       page,
                                       input,
                                       append,
                                       PAGE_NAME);
  }

  /**
   * Saves the criteria and search text for getDataTable. Any exception is only logged, so the
   * method returns null.
   */
  public static EventResult doFilter( BajaContext context,
                                      Page page,
                                      PageEvent event )
  {
    Logger.println("LOV AUD: doFilter called", 0);
    EventResult success = null;
    LogSearchCriteria lsc = null;

    try
    {
      // Without "newsearch", the criteria come from the last saved object; if none was saved, lsc
      // is null and the audsid check throws.
      Hashtable container = getContainer(context);

      //Get the criteria bean from the container and update it to get the new search criteria
      if( event.getParameter( "newsearch" ) != null )
      {
        Logger.println("LOV AUD: doFilter getting LSC from event params", 0);
        lsc = BaseLogLOVHandler.getSearchCriteria(context, page, event);
      }
      else
      {
        Logger.println("LOV AUD: doFilter getting LSC from container", 0);
        lsc = (LogSearchCriteria) container.get("LOG_LSC_KEY");
      }

      // An empty audsid filter becomes a lone '%' before the generic filter runs.
      if( JavaUtil.isNullOrEmpty(lsc.audsid) )
      {
        Logger.println("LOV AUD: doFilter setting '%' for empty param", 0);
        lsc.audsid = "%";
      }

      Logger.println("LOV AUD: doFilter calling GenericLOVHandler.doFilter", 0);
      success = GenericLOVHandler.doFilter( context, page, event, lsc );
      container = getContainer(context);
      // The same lsc object passed to the generic filter is stored, so any changes it made are
      // kept.
      container.put("LOG_LSC_KEY", lsc); //Save criteria in container for reuse

      //Move the search text from the session into the container
      String stex = (String) getSessionObject(context, "searchText");
      Logger.println("LOV PPR: audLov found searchText=" + stex, 0);
      // Empty session text leaves any earlier container searchText in place for getDataTable.
      if( !JavaUtil.isNullOrEmpty(stex))
      {
        container.put("searchText", stex);
        removeSessionObject(context, "searchText");
      }
    }
    catch(Exception e)
    {
      Logger.println("LOV AUD: doFilter Exception caught", 3);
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
    // Needs criteria saved by doFilter; without them the first lsc access throws and the method
    // returns null.
    Logger.println("LOV AUD: getDataTable called", 0);
    try
    {
      BajaContext bc = BajaRenderingContext.getBajaContext(rc);
      LogSearchCriteria lsc = null;
      String STR = null;
      Hashtable container = getContainer(bc);

      // Read the criteria saved by doFilter
      lsc = (LogSearchCriteria) container.get("LOG_LSC_KEY");
      STR = (String) container.get("searchText");

      // Only audsid is rewritten below; the other logged criteria reach the query exactly as
      // doFilter left them.
      Logger.println("LOV AUD: getDataTable node = " + lsc.node, 0);
      Logger.println("LOV AUD: getDataTable jvm = " + lsc.jvm, 0);
      Logger.println("LOV AUD: getDataTable secgp = " + lsc.secgp, 0);
      Logger.println("LOV AUD: getDataTable dbinstance = " + lsc.dbinstance, 0);
      Logger.println("LOV AUD: getDataTable audsid = " + lsc.audsid, 0);
      Logger.println("LOV AUD: getDataTable SEARCH_TEXT = " + STR, 0);


      // The stored lsc is changed in place, so its audsid stays rewritten in the container. This
      // path does not upper-case the text, unlike validateSingleInput.
      if( !JavaUtil.isNullOrEmpty(STR) )
      {
        lsc.audsid = "%" + JavaUtil.addPercent(STR);
      }
      else
      {
        lsc.audsid = "%";
      }

      // Unlike the application handlers, this reuses the single-column query and FORM_MAP and
      // calls the overload without a trailing filter-criteria argument.
      return GenericLOVHandler.getDataTable( rc, primaryClientId,
               rootColumn, lsc, null, COLUMN_QUERY, COLUMN_NAME, FORM_MAP);
    }
    catch(Exception e)
    {
      Logger.println("Exception caught in AudLOVHandler.getDataTable()", 3);
      Logger.println(e, 3);
      return null;
    }
  }


  /**
   * If reading the container throws, the error is ignored and an empty dictionary is returned.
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
      // The filter region receives the same text that getDataTable used to build its pattern.
      filterData.put("searchText", STR);
    }
    catch( Exception e ) {}
    return filterData;
  } //getFilterData

} //AudLOVHandler
