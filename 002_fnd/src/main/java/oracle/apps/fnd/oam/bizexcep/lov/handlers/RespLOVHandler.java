/*
 * Backs a list-of-values page for picking a responsibility key from log search results. It
 * delegates to GenericLOVHandler with this page's name, keys, form map and a distinct
 * responsibility_key query. A LogSearchCriteria under LOG_LSC_KEY and a searchText entry in the
 * container from getContainer are the shared state. doFilter prepares and stores the criteria and
 * moves session search text into the container. getDataTable then narrows user_resp from that text
 * and queries, while getFilterData exposes the same text.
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

public class RespLOVHandler extends BaseLogLOVHandler
{

  // ///////////////////////////////////////////////////////////////////////////
  //
  // Constants.
  //
  // ///////////////////////////////////////////////////////////////////////////

  public static final String  RCS_ID          = "$Header: RespLOVHandler.java 120.1 2008/01/10 14:57:37 devuser ship $";

  /**
   * Shared by getSingleData and getLovURL so both address the same LOV page.
   */
  public static final String  PAGE_NAME       = "oam/kbf/lov/respLov";
  public static final String  SINGLE_DATA_KEY = "SINGLE_RESP_DATA_KEY";
  public static final String  SELECTED_DATA_KEY = "SELECTED_RESP";
  public static final String  SHOW_WINDOW_KEY = "rShowWindow";

  /**
   * Single pair of form field name r and "0", handed unchanged to getSingleData and getDataTable.
   */
  public static final String FORM_MAP[][] =
  {
    { "r", "0" },
  };

  public static final String COLUMN_NAME  = "respLov";
  /**
   * The alias equals COLUMN_NAME so the generic handler can find the column by that name; distinct
   * yields one row per responsibility key.
   */
  public static final String COLUMN_QUERY = "distinct(responsibility_key) respLov";

  // ///////////////////////////////////////////////////////////////////////////
  //
  // Static methods.
  //
  // ///////////////////////////////////////////////////////////////////////////

  public static DataObject getDisplayData(RenderingContext rc,
                                          String id,
                                          String param)
  {
    Logger.println("LOV RESP: getDisplayData Called", 0);

    return GenericLOVHandler.getSingleData(
      rc, id, param, PAGE_NAME, SINGLE_DATA_KEY, SELECTED_DATA_KEY, FORM_MAP);

  }


  public static ArrayMap getSingleSelectedData(BajaContext bc,
                                               Page page,
                                               String currentSearch)
  {
    Logger.println("LOV RESP: getSingleSelectedData called", 0);

    return GenericLOVHandler.getSingleSelectedData(bc, page, currentSearch);
  }


  public static ArrayMap validateSingleInput(BajaContext bc,
                                             String currentSearch,
                                             String searchText,
                                             LogSearchCriteria lsc)
    throws Exception
  {
    Logger.println("LOV RESP: validateSingleInput called " + searchText, 0);

    // Writes the pattern into the caller's criteria before validation. Input "gl" becomes "%" plus
    // addPercent("GL"), so matching starts with a wildcard. The text is upper-cased here but not
    // in getDataTable, and a null searchText throws to the caller.
    lsc.user_resp = "%" + JavaUtil.addPercent(searchText.toUpperCase());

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
    Logger.println("LOV: getLovURL called", 0);

    return GenericLOVHandler.getLovURL(
      bc, page, fieldClientId, isMultiSelect, PAGE_NAME);
  }



  public static EventResult doFilter(BajaContext bc,
                                     Page page,
                                     PageEvent pe)
  {
    Logger.println("LOV RESP: doFilter called", 0);

    EventResult result = null;

    try
    {
      Hashtable containerTbl = getContainer(bc);

      LogSearchCriteria lsc = null;

      // With a newsearch parameter the criteria are rebuilt from the event; otherwise the copy
      // saved by a previous doFilter is reused. A missing copy makes the next line throw, which
      // the catch logs before null is returned.
      if (pe.getParameter("newsearch") != null)
      {
        Logger.println("LOV RESP: doFilter getting LSC from event params", 0);
        lsc = BaseLogLOVHandler.getSearchCriteria(bc, page, pe);
      }
      else
      {
        Logger.println("LOV RESP: doFilter getting LSC from container", 0);
        lsc = (LogSearchCriteria)containerTbl.get("LOG_LSC_KEY");
      }

      // Null or empty user_resp is widened to "%" so every responsibility matches.
      if (JavaUtil.isNullOrEmpty(lsc.user_resp))
      {
        Logger.println("LOV RESP: doFilter setting '%' for empty param", 0);
        lsc.user_resp = "%";
      }

      Logger.println("LOV RESP: doFilter calling GenericLOVHandler.doFilter", 0);
      result = GenericLOVHandler.doFilter(bc, page, pe, lsc);

      // Put LSC into the lov container again.
      Hashtable newcontainerTbl = getContainer(bc);
      // Storing the criteria after the generic filter lets the following getDataTable render use
      // them, including the wildcard default.
      newcontainerTbl.put("LOG_LSC_KEY", lsc);

      // If a searchText is held in the session, move it into the
      // container so getDataTable() can use it for the search.
      String searchText = (String)getSessionObject(bc, "searchText");
      Logger.println("LOV PPR: userLov found searchText=" + searchText, 0);

      // Session text is moved, not copied, so it applies once. An empty session value leaves any
      // earlier container searchText in place.
      if (!JavaUtil.isNullOrEmpty(searchText))
      {
        newcontainerTbl.put("searchText", searchText);
        removeSessionObject(bc, "searchText");
      }
    }
    catch (Exception eoe)
    {
      // The exception is only logged; result stays null.
      Logger.println("LOV RESP: doFilter Exception caught", 3);
      Logger.println(eoe, 3);
    }

    return result;
  }


  // Returns the data table filtered by the LSC in the container,
  // with the responsibility narrowed to the current search text.
  public static DataObject getDataTable(RenderingContext rc,
                                        String currentSearch,
                                        String numColumns)
  {
    Logger.println("LOV RESP: getDataTable called", 0);

    try
    {
      BajaContext bc = BajaRenderingContext.getBajaContext(rc);
      Hashtable containerTbl = getContainer(bc);
      LogSearchCriteria lsc = (LogSearchCriteria)containerTbl.get("LOG_LSC_KEY");

      String currSearchText  = (String)containerTbl.get("searchText");
      Logger.println("LOV RESP: getDataTable user_app = "  + lsc.user_app, 0);
      Logger.println("LOV RESP: getDataTable user_resp = " + lsc.user_resp, 0);
      Logger.println("LOV RESP: getDataTable user_name = " + lsc.user_name, 0);
      Logger.println("LOV RESP: getDataTable SEARCH_TEXT = " + currSearchText, 0);

      // Recomputed on each render from the container text, replacing what doFilter set. Text "AP"
      // gives "%" plus addPercent("AP"), and no text gives "%", matching all keys.
      if (!JavaUtil.isNullOrEmpty(currSearchText))
        lsc.user_resp = "%" + JavaUtil.addPercent(currSearchText);
      else
        lsc.user_resp = "%";

      return GenericLOVHandler.getDataTable(
        rc, currentSearch, numColumns, lsc, null,
        COLUMN_QUERY, COLUMN_NAME, FORM_MAP);
    }
    catch (Exception eoe)
    {
      Logger.println("Exception caught in RespLOVHandler.getDataTable()", 3);
      Logger.println(eoe, 3);
    }

    // Reached only when a step above throws, such as when LOG_LSC_KEY holds no criteria.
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
      // Exposes the searchText last moved into the container by doFilter. Exceptions are ignored,
      // so a DictionaryData is always returned, possibly without the entry.
      dd.put("searchText", containerTbl.get("searchText"));
    }
    catch (Exception eoe) {}


    return dd;
  }


} // class RespLOVHandler
