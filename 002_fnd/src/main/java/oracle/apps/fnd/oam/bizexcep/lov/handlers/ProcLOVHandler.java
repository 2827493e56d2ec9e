/*
 * Backs a list-of-values page for picking a process id from log search results. Each static entry
 * point hands this page's name, data keys, form map and distinct-column query to
 * GenericLOVHandler. State is shared through the container returned by getContainer, which holds a
 * LogSearchCriteria under LOG_LSC_KEY and a searchText entry. doFilter builds or reuses the
 * criteria, defaults the process id to a wildcard, runs the generic filter, stores the criteria
 * and moves any session searchText into the container. getDataTable and getFilterData later read
 * those entries when the page renders, so they rely on doFilter having stored them.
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

public class ProcLOVHandler extends BaseLogLOVHandler
{

  // ///////////////////////////////////////////////////////////////////////////
  //
  // Constants.
  //
  // ///////////////////////////////////////////////////////////////////////////

  public static final String  RCS_ID          = "$Header: ProcLOVHandler.java 120.1 2008/01/10 14:57:04 devuser ship $";

  /**
   * Page name passed to both getSingleData and getLovURL, so the display data and the window URL
   * refer to the same LOV page.
   */
  public static final String  PAGE_NAME       = "oam/kbf/lov/procLov";
  public static final String  SINGLE_DATA_KEY = "SINGLE_PROC_DATA_KEY";
  public static final String  SELECTED_DATA_KEY = "SELECTED_PROC";

  /**
   * One row pairing the form field name pid with the string "0"; it is passed unchanged to
   * getSingleData and getDataTable, which interpret it.
   */
  public static final String FORM_MAP[][] =
  {
    { "pid", "0" },
  };

  public static final String COLUMN_NAME  = "procLov";
  /**
   * Its alias matches COLUMN_NAME, so the generic handler can read the column under that name;
   * distinct collapses repeated process ids into one row each.
   */
  public static final String COLUMN_QUERY = "distinct(process_id) procLov";

  // ///////////////////////////////////////////////////////////////////////////
  //
  // Static methods.
  //
  // ///////////////////////////////////////////////////////////////////////////

  public static DataObject getDisplayData(RenderingContext rc,
                                          String id,
                                          String param)
  {
    Logger.println("LOV PROC: getDisplayData Called", 0);

    return GenericLOVHandler.getSingleData(
      rc, id, param, PAGE_NAME, SINGLE_DATA_KEY, SELECTED_DATA_KEY, FORM_MAP);

  }


  public static ArrayMap getSingleSelectedData(BajaContext bc,
                                               Page page,
                                               String currentSearch)
  {
    Logger.println("LOV PROC: getSingleSelectedData called", 0);

    return GenericLOVHandler.getSingleSelectedData(bc, page, currentSearch);
  }


  public static ArrayMap validateSingleInput(BajaContext bc,
                                             String currentSearch,
                                             String searchText,
                                             LogSearchCriteria lsc)
    throws Exception
  {
    Logger.println("LOV PROC: validateSingleInput called " + searchText, 0);

    // Narrows the caller's criteria to the typed text before validating. For input "abc" the field
    // becomes "%" followed by what addPercent returns for "ABC", so the pattern starts with a
    // wildcard. Unlike getDataTable, the text is upper-cased here, and a null searchText throws to
    // the caller.
    lsc.processid = "%" + JavaUtil.addPercent(searchText.toUpperCase());

    return GenericLOVHandler.validateSingleInput(
      bc, currentSearch, searchText, lsc, null, COLUMN_NAME, COLUMN_QUERY);

  }


  public static ArrayList validateMultiInput(BajaContext bc,
                                             String currentSearch,
                                             String[] searchTextArray)
    throws Exception
  {

    return GenericLOVHandler.validateMultiInput(
      bc, currentSearch, searchTextArray, null, null, null, null);

  }


  public static String getLovURL(BajaContext bc,
                                 Page page,
                                 String fieldClientId,
                                 boolean isMultiSelect)
  {
    Logger.println("LOV PROC: getLovURL called", 0);

    return GenericLOVHandler.getLovURL(
      bc, page, fieldClientId, isMultiSelect, PAGE_NAME);
  }



  public static EventResult doFilter(BajaContext bc,
                                     Page page,
                                     PageEvent pe)
  {
    Logger.println("LOV PROC: doFilter called", 0);

    EventResult result = null;

    try
    {
      Hashtable containerTbl = getContainer(bc);

      LogSearchCriteria lsc = null;

      // A newsearch parameter means fresh criteria were submitted, so they are rebuilt from the
      // event; otherwise the criteria saved by an earlier doFilter are reused. If no object comes
      // back, reading lsc.processid throws, the catch logs it and null is returned.
      if (pe.getParameter("newsearch") != null)
      {
        Logger.println("LOV PROC: doFilter getting LSC from event params", 0);
        lsc = BaseLogLOVHandler.getSearchCriteria(bc, page, pe);
      }
      else
      {
        Logger.println("LOV PROC: doFilter getting LSC from container", 0);
        lsc = (LogSearchCriteria)containerTbl.get("LOG_LSC_KEY");
      }

      // A null or empty process id becomes the bare wildcard, so the filter matches every process
      // rather than none.
      if (JavaUtil.isNullOrEmpty(lsc.processid))
      {
        Logger.println("LOV PROC: doFilter setting '%' for empty param", 0);
        lsc.processid = "%";
      }

      Logger.println("LOV PROC: doFilter calling GenericLOVHandler.doFilter", 0);
      result = GenericLOVHandler.doFilter(bc, page, pe, lsc);

      // Put LSC into the lov container again.
      Hashtable newcontainerTbl = getContainer(bc);
      // The criteria are saved after the generic filter has run, so the next getDataTable render
      // reads them, including the wildcard default set above.
      newcontainerTbl.put("LOG_LSC_KEY", lsc);

      // If a searchText is held in the session, move it into the
      // container so getDataTable() can use it for the search.
      String searchText = (String)getSessionObject(bc, "searchText");
      Logger.println("LOV PPR: procLov found searchText=" + searchText, 0);

      // The session value is consumed once: it is copied into the container and then removed from
      // the session. When the session holds nothing, the container keeps whatever searchText an
      // earlier call stored.
      if (!JavaUtil.isNullOrEmpty(searchText))
      {
        newcontainerTbl.put("searchText", searchText);
        removeSessionObject(bc, "searchText");
      }
    }
    catch (Exception eoe)
    {
      // Failures are logged rather than thrown, so the caller gets a null result.
      Logger.println("LOV PROC: doFilter Exception caught", 3);
      Logger.println(eoe, 3);
    }

    return result;
  }


  // Returns the data table filtered by the LSC in the container,
  // with the process id narrowed to the current search text.
  public static DataObject getDataTable(RenderingContext rc,
                                        String currentSearch,
                                        String numColumns)
  {
    Logger.println("LOV PROC: getDataTable called", 0);

    try
    {
      BajaContext bc = BajaRenderingContext.getBajaContext(rc);
      Hashtable containerTbl = getContainer(bc);
      LogSearchCriteria lsc = (LogSearchCriteria)containerTbl.get("LOG_LSC_KEY");

      String currSearchText  = (String)containerTbl.get("searchText");
      Logger.println("LOV PROC: getDataTable compapp = "   + lsc.comp_app_short_name, 0);
      Logger.println("LOV PROC: getDataTable compname = "  + lsc.comp_name, 0);
      Logger.println("LOV PROC: getDataTable pid = "       + lsc.processid, 0);
      Logger.println("LOV PROC: getDataTable tid = "       + lsc.thread, 0);
      Logger.println("LOV PROC: getDataTable sessid = "    + lsc.session_id, 0);
      Logger.println("LOV PROC: getDataTable SEARCH_TEXT = " + currSearchText, 0);

      // The field is rebuilt on every render from the container's search text and replaces
      // whatever doFilter left. For text "12" it becomes "%" plus addPercent("12"). With no text
      // it is "%", which lists all process ids.
      if (!JavaUtil.isNullOrEmpty(currSearchText))
        lsc.processid = "%" + JavaUtil.addPercent(currSearchText);
      else
        lsc.processid = "%";

      return GenericLOVHandler.getDataTable(
        rc, currentSearch, numColumns, lsc, null,
        COLUMN_QUERY, COLUMN_NAME, FORM_MAP);
    }
    catch (Exception eoe)
    {
      Logger.println("Exception caught in ProcLOVHandler.getDataTable()", 3);
      Logger.println(eoe, 3);
    }

    // Reached only when a step above throws, for example when no criteria are stored under
    // LOG_LSC_KEY.
    return null;
  }


  public static DataObject getFilterData(RenderingContext rc,
                                         String currentSearch,
                                         String numColumns)
  {
    Logger.println("LOV USER: getDataTable called", 0);

    DictionaryData dd = new DictionaryData();

    // Expose the current search text from the container.
    try
    {
      BajaContext bc = BajaRenderingContext.getBajaContext(rc);
      Hashtable containerTbl = getContainer(bc);
      // Copies the searchText that doFilter moved into the container. Any failure is swallowed, so
      // the method still returns a DictionaryData, possibly without the entry, and never null.
      dd.put("searchText", containerTbl.get("searchText"));
    }
    catch (Exception eoe) {}


    return dd;
  }



} // class ProcLOVHandler
