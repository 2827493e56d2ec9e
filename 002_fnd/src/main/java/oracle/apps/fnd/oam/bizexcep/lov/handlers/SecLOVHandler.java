/*
 * Backs a list-of-values page for picking a security group key from log search results. Each entry
 * point forwards to GenericLOVHandler with this page's name, data keys, form map and a distinct
 * security_group_key query. Two container entries from getContainer carry state between requests:
 * the LogSearchCriteria under LOG_LSC_KEY and searchText. doFilter fills and saves the criteria
 * and transfers session search text. getDataTable later rewrites secgp from that text before
 * querying, and getFilterData returns the text for the page.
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

public class SecLOVHandler extends BaseLogLOVHandler
{

  // ///////////////////////////////////////////////////////////////////////////
  //
  // Constants.
  //
  // ///////////////////////////////////////////////////////////////////////////

  public static final String  RCS_ID          = "$Header: SecLOVHandler.java 120.1 2008/01/10 14:58:08 devuser ship $";

  /**
   * Used by both getSingleData and getLovURL, keeping the display data and window URL on the same
   * page.
   */
  public static final String  PAGE_NAME       = "oam/kbf/lov/secLov";
  public static final String  SINGLE_DATA_KEY = "SINGLE_SEC_DATA_KEY";
  public static final String  SELECTED_DATA_KEY = "SELECTED_SEC";

  /**
   * Pairs form field name sg with "0"; passed as is to getSingleData and getDataTable.
   */
  public static final String FORM_MAP[][] =
  {
    { "sg", "0" },
  };

  public static final String COLUMN_NAME  = "secLov";
  /**
   * Alias matches COLUMN_NAME for lookup by the generic handler; distinct gives one row per
   * security group key.
   */
  public static final String COLUMN_QUERY = "distinct(security_group_key) secLov";

  // ///////////////////////////////////////////////////////////////////////////
  //
  // Static methods.
  //
  // ///////////////////////////////////////////////////////////////////////////

  public static DataObject getDisplayData(RenderingContext rc,
                                          String id,
                                          String param)
  {
    Logger.println("LOV SECGRP: getDisplayData Called", 0);

    return GenericLOVHandler.getSingleData(
      rc, id, param, PAGE_NAME, SINGLE_DATA_KEY, SELECTED_DATA_KEY, FORM_MAP);

  }


  public static ArrayMap getSingleSelectedData(BajaContext bc,
                                               Page page,
                                               String currentSearch)
  {
    Logger.println("LOV SECGRP: getSingleSelectedData called", 0);

    return GenericLOVHandler.getSingleSelectedData(bc, page, currentSearch);
  }


  public static ArrayMap validateSingleInput(BajaContext bc,
                                             String currentSearch,
                                             String searchText,
                                             LogSearchCriteria lsc)
    throws Exception
  {
    Logger.println("LOV SECGRP: validateSingleInput called " + searchText, 0);

    // Sets the pattern on the caller's criteria before validating. Input "std" becomes "%" plus
    // addPercent("STD"), so a wildcard always leads. Only this path upper-cases the text, and a
    // null searchText throws to the caller.
    lsc.secgp = "%" + JavaUtil.addPercent(searchText.toUpperCase());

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
    Logger.println("LOV SECGRP: getLovURL called", 0);

    return GenericLOVHandler.getLovURL(
      bc, page, fieldClientId, isMultiSelect, PAGE_NAME);
  }



  public static EventResult doFilter(BajaContext bc,
                                     Page page,
                                     PageEvent pe)
  {
    Logger.println("LOV SECGRP: doFilter called", 0);

    EventResult result = null;

    try
    {
      Hashtable containerTbl = getContainer(bc);

      LogSearchCriteria lsc = null;

      // A newsearch parameter rebuilds the criteria from the event; without it the container copy
      // from an earlier doFilter is reused. If that copy is absent, the secgp check throws and the
      // catch logs it, returning null.
      if (pe.getParameter("newsearch") != null)
      {
        Logger.println("LOV SECGRP: doFilter getting LSC from event params", 0);
        lsc = BaseLogLOVHandler.getSearchCriteria(bc, page, pe);
      }
      else
      {
        Logger.println("LOV SECGRP: doFilter getting LSC from container", 0);
        lsc = (LogSearchCriteria)containerTbl.get("LOG_LSC_KEY");
      }

      // A null or empty security group becomes "%", so the filter keeps every group.
      if (JavaUtil.isNullOrEmpty(lsc.secgp))
      {
        Logger.println("LOV SECGRP: doFilter setting '%' for empty param", 0);
        lsc.secgp = "%";
      }

      Logger.println("LOV SECGRP: doFilter calling GenericLOVHandler.doFilter", 0);
      result = GenericLOVHandler.doFilter(bc, page, pe, lsc);

      // Put LSC into the lov container again.
      Hashtable newcontainerTbl = getContainer(bc);
      // Saved after the generic filter so the next getDataTable render reads these criteria,
      // wildcard default included.
      newcontainerTbl.put("LOG_LSC_KEY", lsc);

      // If a searchText is held in the session, move it into the
      // container so getDataTable() can use it for the search.
      String searchText = (String)getSessionObject(bc, "searchText");
      Logger.println("LOV PPR: secLov found searchText=" + searchText, 0);

      // Moving the value out of the session makes it apply once. With no session text, the
      // container's earlier searchText stays.
      if (!JavaUtil.isNullOrEmpty(searchText))
      {
        newcontainerTbl.put("searchText", searchText);
        removeSessionObject(bc, "searchText");
      }
    }
    catch (Exception eoe)
    {
      // Logged only; the caller receives null.
      Logger.println("LOV SECGRP: doFilter Exception caught", 3);
      Logger.println(eoe, 3);
    }

    return result;
  }


  // Returns the data table filtered by the LSC in the container,
  // with the security group narrowed to the current search text.
  public static DataObject getDataTable(RenderingContext rc,
                                        String currentSearch,
                                        String numColumns)
  {
    Logger.println("LOV SECGRP: getDataTable called", 0);

    try
    {
      BajaContext bc = BajaRenderingContext.getBajaContext(rc);
      Hashtable containerTbl = getContainer(bc);
      LogSearchCriteria lsc = (LogSearchCriteria)containerTbl.get("LOG_LSC_KEY");

      String currSearchText  = (String)containerTbl.get("searchText");
      Logger.println("LOV SECGRP: getDataTable node = "  + lsc.node, 0);
      Logger.println("LOV SECGRP: getDataTable jvm = "  + lsc.jvm, 0);
      Logger.println("LOV SECGRP: getDataTable secgp = "  + lsc.secgp, 0);
      Logger.println("LOV SECGRP: getDataTable dbinstance = " + lsc.dbinstance, 0);
      Logger.println("LOV SECGRP: getDataTable audsid = "    + lsc.audsid, 0);
      Logger.println("LOV SECGRP: getDataTable SEARCH_TEXT = " + currSearchText, 0);

      // Rebuilt from the container text on every render, overriding doFilter's value. Text "01"
      // yields "%" plus addPercent("01"), and missing text yields "%" for all groups.
      if (!JavaUtil.isNullOrEmpty(currSearchText))
        lsc.secgp = "%" + JavaUtil.addPercent(currSearchText);
      else
        lsc.secgp = "%";

      return GenericLOVHandler.getDataTable(
        rc, currentSearch, numColumns, lsc, null,
        COLUMN_QUERY, COLUMN_NAME, FORM_MAP);
    }
    catch (Exception eoe)
    {
      Logger.println("Exception caught in SecLOVHandler.getDataTable()", 3);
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
      // Publishes the searchText held in the container. Failures are swallowed, so the dictionary
      // is returned even without the entry.
      dd.put("searchText", containerTbl.get("searchText"));
    }
    catch (Exception eoe) {}


    return dd;
  }


} // class SecLOVHandler
