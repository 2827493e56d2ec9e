/*
 * Serves a log-message search page through event handlers and data-binding getters. The handlers
 * save search criteria, show/hide flags, sort choices and list-of-values selections into the
 * session, and the getters read those entries back when the page renders. Search results live in a
 * cached SystemLogList keyed by the page's "target" property. getSearchResultsBObj runs a new
 * query, reuses the cache or records that no search happened, and stores a status code that
 * getDataTableSR and getDisplayDeleteDownloadAll read later. A search submit only sets "srch"="Y"
 * and routes back to the search function, so the query itself runs during the next render. Delete
 * and delete-all are two-step: the first call builds a confirmation page whose link carries
 * "confirmation"=Y, and the second call does the work.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.oam.bizexcep.bobj.syslog.SystemLog;
import oracle.apps.fnd.oam.bizexcep.bobj.syslog.SystemLogList;
import oracle.apps.fnd.oam.bizexcep.bobj.syslog.lov.LogSearchCriteria;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.AppLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.AudLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.CompAppLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.CompNameLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.DBLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.ECIDIDLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.JvmLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.NodeLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.ProcLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.RespLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.SecLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.SessionLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.ThreadLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.TransLOVHandler;
import oracle.apps.fnd.oam.bizexcep.lov.handlers.UserLOVHandler;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.export.ExportUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Every member is static, so no state is held per instance; everything that lasts between requests
 * sits in session objects, cached objects or page properties. Event handlers take (BajaContext,
 * Page, PageEvent) and return an EventResult, while data-binding getters take (RenderingContext,
 * name, metaDataName) and return a DataObject.
 */
public class SystemLogSearchHandler extends OAMHandler implements BflowUIConstants
{


  public static final String  RCS_ID = "$Header: SystemLogSearchHandler.java 120.5 2007/11/16 16:18:17 appsdev ship $";

  /**
   * Function code used for metadata customization
   */
  private static final String FUNC_DETAILS = "BF_SYSLOG_DETAILS";
  /**
   * FUNC_SEARCH is both menu item and navigation scope whenever a handler routes back to the
   * search page. It is also the function that doDisableEvent checks for searching and for both
   * download handlers.
   */
  private static final String FUNC_SEARCH = "BF_SYSLOG_SEARCH";
  /**
   * Checked before doConfigPage navigates, and used by getLogConfigLinkData to build the
   * configuration link.
   */
  private static final String FUNC_CONFIG = "BF_SYSLOG_CONFIG";
  /**
   * Guards doDelete and doDeleteAll; getMappedListSR also reads its "_D" customization entry to
   * pick each row's delete image.
   */
  private static final String FUNC_DELETE = "BF_SYSLOG_SEARCH.DELETE";

  /**
   * A session key, not a page property: doNullEvent stores Boolean.TRUE under it and
   * getSearchDateData removes it.
   */
  private static final String NULL_EVENT = "SystemLogSearchHandler.doNullEvent";



  /**
   * Select list handed to LogSearchCriteria.getQuery by getSearchResultsBObj and getSumLogData.
   * The last expression returns fnd_log.get_text for rows whose flm.encoded is 'Y' and the stored
   * message_text otherwise, so encoded and plain messages come back in one column.
   */
  private static final String LOG_SEARCH_COLS =
    "flm.log_sequence, flm.module, flm.log_level, fu.user_name, flm.timestamp, " +
    "decode(flm.encoded, 'Y', fnd_log.get_text(flm.log_sequence), flm.message_text)";

  // map events to the session key for lov objects

  private final static String[][] eventToLovMap = {
    {"ra", "SELECTED_APP"},
    {"r", "SELECTED_RESP"},
    {"u", "SELECTED_USER" },
    {"nd", "SELECTED_NODE" },
    {"jid", "SELECTED_JVM" },
    {"aud", "SELECTED_AUD" },
    {"sg", "SELECTED_SEC"  },
    {"dbins", "SELECTED_DB" },
    {"a", "SELECTED_COMPAPP" },
    {"c", "SELECTED_COMPNAME" },
    {"pid", "SELECTED_PROC" },
    {"sessid", "SELECTED_SESSION" },
    {"tid", "SELECTED_THREAD" },
    {"transid", "SELECTED_TRANS" },
    {"ecid_id", "SELECTED_ECID_ID" }
  };

  /**
   * Customizeable functions for this page
   */
  private static final String[] sCustomFunction = {
    FUNC_DETAILS, FUNC_SEARCH, FUNC_CONFIG, FUNC_DELETE
  };

  /**
   * Handles a change of the search type.
   */
  public static EventResult doSearchType(
    BajaContext context,
    Page page,
    PageEvent event)
  {
    // maintainFormState copies every event parameter into the cached form buffer. Failures are
    // swallowed so the search type and other criteria below are still saved.
    try
    {
      // Put the search parameters in the maps so they can be accessed
      maintainFormState(context, page, event);
    }
    catch (Throwable t)
    {
      // Don't worry about exceptions, since we still want to save the search criteria
    }

    // Clear the search flag
    if (!JavaUtil.isNullOrEmpty(page.getProperty("srch")))
    {
      // Clearing "srch" stops getSearchResultsBObj from treating the next render as a fresh
      // search, so changing the type alone does not run the query.
      page.setProperty("srch", null);
    }

    // save search type (and invalidated component search criteria)

    return saveSearchCriteria(context, page, event);
  }

  /** returns TRUE if search type changes */
  private static boolean searchTypeChangedValue(
    BajaContext context, Page page, PageEvent event)
  {
    // The new type comes from the event; the old one is the session value that saveSearchType
    // stored on an earlier call.
    String searchType = event.getParameter( "ctype" );
    String oldSearchType = (String) getSessionObject(context, "ctype");

    // Only a real change between two non-empty values returns true. A missing new value, or a
    // first choice with nothing stored yet, returns false and nothing is cleared. For example, old
    // "FORM" and new "FUNCTION" returns true, while old "FORM" and new "FORM" returns false.
    if (JavaUtil.isNullOrEmpty(searchType))
    {
      return false;
    }
    else if (JavaUtil.isNullOrEmpty(oldSearchType))
    {
      return false;
    }
    else if (searchType.equals(oldSearchType))
    {
      return false;
    }
    else
      return true;
  }

  /* if the search type changes, then the component search criteria
   * should be cleared from the input parameter list (including hidden fields)
   * and also the session variables for lov search criteria
   */
  private static void deleteComponentSearchEventParameters(
    BajaContext context, Page page, PageEvent event)
  {
    // Event parameter names of the component-specific criteria. Each one is removed from the form
    // buffer, the session and the page properties, so a filter chosen for one search type does not
    // follow into another.
    String[] compSearchCriteria = {"a", "c", "transid", "pid", "sessid", "tid" };

    // Session keys under which saveLov and handleLovUpdateEvent keep LOV selection maps for the
    // component fields. Removing them drops the resolved selections as well as the typed values.
    final String[] lovSessionKeys = {
      "SELECTED_TRANS",
      "SELECTED_SESSION",
      "SELECTED_COMPNAME",
      "SELECTED_PROC",
      "SELECTED_SESSION",
      "SELECTED_THREAD",
      "SELECTED_COMPAPP"
    };

    try
    {
      // getNameValueTable creates and caches an empty table when none exists; entries are removed
      // from the returned table in place, without storing it again.
      Hashtable table = getNameValueTable(context, page);

      if (table == null)
      {
        return;
      }

      for (int i = 0 ; i < compSearchCriteria.length ; i++)
      {
        Logger.println("DEV SEARCHTYPE: deleting " + compSearchCriteria[i] +
                       "=" + table.get(compSearchCriteria[i]), 0);
        // Each name is cleared in three places because the value can return from any of them: the
        // form buffer feeds getSearchFormData, the page property feeds the next request, and the
        // session may hold a copy.
        table.remove(compSearchCriteria[i]);
        removeSessionObject(context, compSearchCriteria[i]);
        page.setProperty(compSearchCriteria[i], null);
      }

      for (int i = 0 ; i < lovSessionKeys.length ; i++)
      {
        Logger.println("DEV SEARCHTYPE: deleting session object " + lovSessionKeys[i], 0);
        removeSessionObject(context, lovSessionKeys[i]);
      }
    }
    catch (Exception e)
    {
      // Errors are only logged; saveSearchCriteria goes on to saveLov regardless.
      Logger.println("Exception in delete", 0);
      Logger.println(e, 0);
    }
  }

  /**
   * Saves the search type in the session and on the page.
   */
  public static EventResult saveSearchType(
    BajaContext context,
    Page page,
    PageEvent event)
  {
    try
    {
      Logger.println("DEV: SystemLogSearchHandler In do search Type", 0);
      // "ctype" is the chosen search type; getSearchType and getSearchTypeDisplayData read it back
      // from the session.
      String searchType = event.getParameter("ctype");
      Logger.println( "setting ctype to " + searchType, 0 );

      // Only null falls back to "ANY"; an empty string is stored as it is, although both getters
      // later turn an empty stored value into "ANY" as well.
      if (searchType != null)
      {
        setSessionObject(context, "ctype", searchType);
        page.setProperty("ctype", searchType);
      }
      else
      {
        setSessionObject(context, "ctype", "ANY");
        page.setProperty("ctype", "ANY");
      }
    }
    catch (Exception e)
    {
      Logger.println("Exception caught in doSearchType", 3);
      Logger.println(e, 3);
    }

    // A result for the same page is returned even after an exception.
    return new EventResult(page);
  }

  /**
   * Saves all search criteria in the session.
   */
  public static EventResult saveSearchCriteria(
    BajaContext context,
    Page page,
    PageEvent event)
  {
    // reset component search parameters if the search type changes

    if (searchTypeChangedValue(context, page, event))
    {
      // The comparison has to happen before saveSearchType runs below, because saveSearchType
      // overwrites the session "ctype" that searchTypeChangedValue compares against. Swapping the
      // order would make every type change look like no change, and stale component filters would
      // survive.
      deleteComponentSearchEventParameters(context, page, event);
      Logger.println("SYSLOGSRCH: deleted component search event parameters", 0);
    }

    // save LOV selections

    EventResult result = saveLov(context, page, event);
    // saveLov returns null and saveSearchType returns the same page, so only the last assignment
    // matters: this method returns whatever saveSearchLevel returns.
    Logger.println("SYSLOGSRCH: saved lov values", 0);


    // save search type

    result = saveSearchType(context, page, event);

    Logger.println("SYSLOGSRCH: saved search type", 0);


    // save search level

    result = saveSearchLevel(context, page, event);


    // doSearchType passes this value back as its own result; doSearchSyslog and
    // handleLovUpdateEvent ignore it.
    return result;
  }

  /**
   * Saves only the log-level fields, leaving search type and LOV selections as they are.
   */
  public static EventResult doSearchLevel(
    BajaContext context,
    Page page,
    PageEvent event)
  {
    return saveSearchLevel(context,page,event);
  }

  /**
   * Saves the log level search criteria in the session.
   */
  public static EventResult saveSearchLevel(
    BajaContext context,
    Page page,
    PageEvent event)
  {
    try
    {
      Logger.println("DEV: SystemLogSearchHandler doSearchLevel", 0);

      // "ll" is the log level and "ah" the comparison used with it; both are kept in the session
      // for getSearchLevelsData to bind.
      String logLevel = event.getParameter("ll");
      String logLevelHigher = event.getParameter("ah");

      Logger.println("DEV: SystemLogSearchHandler doSearchLevel ll = " +

                     logLevel + " " + "ah = " + logLevelHigher, 0);

      // An empty level becomes "ANY" and an empty comparison becomes "=", so after a successful
      // call the session holds both keys. For example, ll="4" with no ah stores "4" and "=".
      if ( JavaUtil.isNullOrEmpty(logLevel) )
      {
        setSessionObject(context, "ll", "ANY");
      }
      else
      {
        setSessionObject(context, "ll", logLevel );
      }

      if ( !JavaUtil.isNullOrEmpty(logLevelHigher) )
      {
        setSessionObject(context, "ah", logLevelHigher );
      }
      else
      {
        setSessionObject(context, "ah", "=");
      }

    }
    catch (Exception e)
    {
      Logger.println("Exception caught in doSearchLevel",
                     3);
      Logger.println(e, 3);
    }

    return new EventResult(page);
  }

  /*
   * Saves the lov values of the event in the session
   */
  public static EventResult saveLov(
    BajaContext context,
    Page page,
    PageEvent event)
  {
    // uses eventToLovMap map event names to session key

    try
    {
      // Walks all fifteen event-name to session-key pairs, so every LOV field is either refreshed
      // or cleared on each call. For example, u="ABC" stores an ArrayMap {"0"="ABC"} under
      // SELECTED_USER, while an empty or missing u removes SELECTED_USER.
      for (int i = 0 ; i < eventToLovMap.length ; i++)
      {
        String event_key = eventToLovMap[i][0];
        String paramVal = event.getParameter(event_key);
        String session_key = eventToLovMap[i][1];

        if (JavaUtil.isNullOrEmpty(paramVal))
        {
          removeSessionObject(context, session_key);
        }
        else
        {
          // the value is stored under the key "0"
          ArrayMap am = new ArrayMap(1);
          am.put("0", paramVal);
          setSessionObject(context, session_key, am);
        }
      }
    }
    catch (Exception e)
    {
      Logger.println("DEV: Exception caught in SystemLogSearchHandler.saveLov()",
                     3);
      Logger.println(e, 3);
    }

    // Always returns null; saveSearchCriteria overwrites the value straight away.
    return null;
  }

// handler that navigates to the log configuration page

  public static EventResult doConfigPage(
    BajaContext context,
    Page page,
    PageEvent event)
  {

    // if event disabled then stop
    EventResult result = OAMHandler.doDisableEvent(context, page, event, FUNC_CONFIG);
    // A non-null result from doDisableEvent means the event must not go ahead, and that result is
    // returned unchanged instead of navigating.
    if (result != null)
      return result;

    try
    {

      // The current target is passed on so the configuration page receives the same "target"
      // value.
      String target = page.getProperty("target");

      ArrayMap navProps = new ArrayMap();
      navProps.put("target", target);

      Page forward = setNavRoute(context,page,
                                 FUNC_CONFIG,  // menuitem
                                 FUNC_CONFIG,  // nav scope
                                 navProps);
      return new EventResult(forward);

    }
    catch (Exception e)
    {
      // Any failure returns null rather than an error page.
      return null;

    } // end try-catch

  }


  /**
   * Handles sort.
   * The START_INDEX reset makes getDataTableSR() start on page one after a sort.
   *
   * @param context The baja context
   * @param page The page object
   * @param event The page event
   * @return The event result
   * @see oracle.apps.fnd.oam.sdk.common.OAMHandler#doSort
   */
  public static EventResult doSort(
    BajaContext context,
    Page page,
    PageEvent event)
  {
    try
    {
      // The base class sort handling runs first and its errors are ignored; the session entries
      // written below then set this table's sort.
      OAMHandler.doSort(context, page, event);
    }
    catch (Throwable t)
    {
    }

    try
    {
      EventResult result = null;

      //Event parameters

      String lColumnId = event.getParameter("value");
      // The event's "state" goes through reverseSortOrder. When that yields null, the stored order
      // is removed, and getSearchResultsBObj treats a missing order as ascending.
      String lIsAsc = reverseSortOrder(event.getParameter("state"));
      String lSrc = event.getParameter("source");

      // Keys are suffixed with the event source, so with source "TBL" this writes the SORT_COLUMN
      // key that getSearchResultsBObj reads. There the value is parsed with Integer.parseInt and
      // mapped by getSortColFromIndex; for example, "5" sorts by flm.timestamp.
      setSessionObject(context,
                       append("SORT_COLUMN", lSrc),
                       lColumnId);
      Logger.println("DEV SORT: doSort: lColumnId=" + lColumnId + " lSrc=" + lSrc +
                          " lIsAsc=" + lIsAsc, 0);


      if (lIsAsc != null)
      {
        setSessionObject(context,
                         append("SORT_ORDER", lSrc),
                         lIsAsc);
      }
      else
      {
        removeSessionObject(context,
                            append("SORT_ORDER", lSrc));
      }

      setSessionObject(context, append(START_INDEX, lSrc),
                       new Integer(0));

      // Flag the table for resorting.
      setSessionObject(context, append("RESORT", lSrc), "true");

      // Navigate to the same page again.

      result = new EventResult(page);
      return result;
    }
    catch (Exception e)
    {
      // Failures return null rather than an error page.
      return null;
    }

  }

  /***************************************************************************************/
  /*******************************Show Details Event Handlers*****************************/
  /***************************************************************************************/
  public static EventResult doViewDetails(BajaContext context, Page page, PageEvent event) throws Throwable
  {

    EventResult result = null;
    try
    {
      String METHODNAME = "doViewDetails";
      if (DEBUG)
        Logger.println("In:" + clNm + "." + METHODNAME, 0);

      //Event parameters

      String lUserName = PageUtil.getDecodedPageProperty(context, page,
                                                         "target");

      // getSelectedRowKey supplies the parameters identifying the chosen UIX_TABLE row, and
      // "target" is added so the details page receives the same target.
      ArrayMap navParams = getSelectedRowKey(context, event, UIX_TABLE);
      navParams.put("target", lUserName);

      // FUNC_DETAILS serves as both menu context and action, as the other navigations in this
      // class do with their own function code.
      page = setNavRoute(context, page, FUNC_DETAILS, // menucontext
                         FUNC_DETAILS, // action
                         navParams);

      if (DEBUG)
        Logger.println("Out:" + clNm + "." + METHODNAME, 0);

      result = new EventResult(page);

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      // Any failure, including one from reading the selected row, becomes an error page showing
      // the exception message.
      result = createErrorPage(context, e.getMessage());
    } // end try-catch
    return result;
  }

// Marks the null event and, after a search, collapses the search region
// and expands the results region
  public static EventResult doNullEvent(BajaContext context, Page page, PageEvent event) throws Throwable
  {

    EventResult result = null;
    try
    {
      Logger.println("INSIDE DO NULL EVENT HANDLER", 0);

      String lUserName = PageUtil.getDecodedPageProperty(context, page,
                                                         "target");
      String lSearchName = PageUtil.getDecodedPageProperty(context, page,
                                                           "srch");
      String lSearchModel = PageUtil.getDecodedPageProperty(context, page,
                                                            "schmod");
      // The marker is stored on every null event and cleared again by getSearchDateData when the
      // date fields are bound.
      setSessionObject(context, NULL_EVENT, Boolean.TRUE);

      // Only after a search ("srch" set) does this collapse the search region and expand the
      // results region. Keys join target, SHOW_HIDE_KEY, region id and search mode; for example,
      // target "T1" in simple mode gives "T1:SHOW_HIDE_KEYsearchSyslogsim".
      if (!JavaUtil.isNullOrEmpty(lSearchName))
      {
        if (JavaUtil.isNullOrEmpty(lSearchModel))
          lSearchModel = "sim";
        setSessionObject(context, lUserName + ":" + SHOW_HIDE_KEY +
                         HS_SYSLOG_SEARCH + lSearchModel,
                         Boolean.FALSE);
        setSessionObject(context, lUserName + ":" + SHOW_HIDE_KEY +
                         HS_SYSLOG_SEARCH_RESULTS + lSearchModel,
                         Boolean.TRUE);
      }

      // On success this returns null; an error page is returned only when an exception is caught.
      return result;
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      return createErrorPage(context, e.getMessage());
    } // end try-catch
  }


  /*
   * Adds the search results to the support cart
   */
  public static EventResult addToSupportCart(BajaContext context,
                                             Page page,
                                             PageEvent event)
  {
    PageUtil.getDecodedPageProperty(context, page, "target");

    String resourceBundleName =
      "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle";

    ExportUtil cursor = null;

    try
    {
      // retrieve download data

      SystemLogList prunedBObj = getSearchResultsBObjForDownload(context,
                                 page);
      // Rows are exported in batches of BATCH_SIZE instead of in one array.
      final int batchSize = BATCH_SIZE;

      // export data to cursor

      cursor = new ExportUtil(context, page);
      // Header rows go into the cursor before any data rows.
      String rows[][] = prunedBObj.getExportDataHeader(context);

      cursor.addExportData(rows);
      long startRow = 0;

      while (true)
      {
        // Each pass asks for the batch starting at startRow. Null ends the loop, and so does a
        // batch shorter than batchSize, which marks the last one. With 8000 rows and a batch size
        // of 3473, passes start at 0, 3473 and 6946 and return 3473, 3473 and 1054 rows, so the
        // loop stops after the third.
        rows = prunedBObj.getExportData(context, startRow, batchSize);

        if (rows == null)
        {
          break;
        }

        cursor.addExportData(rows);

        if (rows.length < batchSize)
        {
          break;
        }
        else
        {
          startRow += batchSize;
        }
      }

      Logger.println("DEV: Found export data: " + cursor, 0);
      Logger.println("DEV: target=" + page.getProperty("target"),
                     0);

      // add to cart

      BajaUtil.getResourceBundleString(
        "BF_SEARCH_SUPPORT_CART_PAGE", resourceBundleName,
        context);
      BajaUtil.getResourceBundleString(
        "BF_SEARCH_SUPPORT_CART_DESC", resourceBundleName,
        context);

      // The cart entry is given the fixed English title and description written here.
      ExportUtil.addToSupportCart(context, page, "Log Messages",
                                  "System log messages captured from search", cursor);

      // generate confirmation message context

      setSessionObject(
        context, "LOG_SEARCH_MSG",
        BajaUtil.getResourceBundleString("BF_SEARCH_SUPPORT_CART_SUCCESS",
                                         resourceBundleName, context));
      // getMessageData shows the stored message on the next render and then removes both entries.
      setSessionObject(context, "LOG_SEARCH_MSG_TYPE", "info");

      // refresh to search page, and display confirmation message

      return new EventResult(page);
    }
    catch (Throwable th)
    {
      // On any failure the failure message is queued for getMessageData and an error page is
      // returned as well.
      Logger.println("Exception caught in addToSupportCart", 3);
      Logger.println(new OAMException(
                       "Throwable caught in SystemLogSearchHandler.addToSupportCart()",
                       th),
                     3);

      setSessionObject(
        context, "LOG_SEARCH_MSG",
        BajaUtil.getResourceBundleString("BF_SEARCH_SUPPORT_CART_FAILURE",
                                         resourceBundleName, context));
      setSessionObject(context, "LOG_SEARCH_MSG_TYPE", "error");

      return createErrorPage(context, th.getMessage());
    }
    finally
    {
      // The cursor is closed on both the success and the failure path.
      if (cursor != null)
      {
        cursor.close();
      }
    }
  }


  /***************************************************************************************/
  /**************************Show/Hide Event Handlers*************************************/
  /*************************************************************************************/
// Handler for if the individual show/hide link is clicked

  public static EventResult doShowDetails(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    EventResult result = null;
    try
    {
      // This reload marker is read and removed by getSearchResultsBObj. When a cached list exists,
      // that call then skips the query even if "srch" is still "Y", so rows already expanded keep
      // their SHOW_STATE.
      setSessionObject(context,
                       "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY",
                       "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
      // The results list is fetched before the region or row is changed, and the same list object
      // is then modified.
      result = doShowDetailsInternal(context, page, event,
                                     getSearchResultsBObj(context, page));
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(context, e.getMessage());
    } // end try-catch
    return result;
  }

  public static EventResult doShowDetailsInternal(
    BajaContext context,
    Page page, PageEvent event,
    SystemLogList lBObj)
    throws Throwable
  {

    EventResult result = null;
    String target = PageUtil.getDecodedPageProperty(context, page,
                                                    "target");
    // Search mode defaults to "sim", as in the other handlers, so these show/hide keys match the
    // ones getHideShowMap reads.
    String searchMode = PageUtil.getDecodedPageProperty(context, page,
                                                        "schmod");
    if (JavaUtil.isNullOrEmpty(searchMode))
      searchMode = "sim";
    try
    {
      String searchKey = event.getParameter("source");
      // Region ids are compared ignoring case; any source containing UIX_TABLE expands a single
      // table row instead. A missing "source" parameter raises an exception that the catch below
      // turns into an error page.
      if (searchKey.equalsIgnoreCase(HS_SYSLOG_SEARCH))
      {
        setSessionObject(context, target + ":" + SHOW_HIDE_KEY + HS_SYSLOG_SEARCH + searchMode, Boolean.TRUE);
      }
      else if (searchKey.equalsIgnoreCase(HS_SYSLOG_SEARCH_RESULTS))
      {
        setSessionObject(context, target + ":" + SHOW_HIDE_KEY + HS_SYSLOG_SEARCH_RESULTS + searchMode, Boolean.TRUE);
      }
      else if (searchKey.equalsIgnoreCase(HS_SYSLOG_SMPL_SRCH_MORE))
      {
        setSessionObject(context, target + ":" + SHOW_HIDE_KEY + HS_SYSLOG_SMPL_SRCH_MORE + searchMode, Boolean.TRUE);
      }
      else if (searchKey.indexOf(UIX_TABLE) >= 0)
      {
        doShowTableDetailsInternal(context, page, event, lBObj);
      } // end if-else

      // Every branch ends by re-rendering the same page, including a source that matches none of
      // them.
      result = BflowDashboardHandler.samePage(context, page);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(context, e.getMessage());
    } // end try-catch
    return result;
  }

// Handler for if the individual show/hide link is clicked

  public static EventResult doHideDetails(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    EventResult result = null;
    try
    {
      // Same reload marker as doShowDetails, so collapsing a row does not run a new query.
      setSessionObject(context,
                       "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY",
                       "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
      result = doHideDetailsInternal(context, page, event,
                                     getSearchResultsBObj(context, page));
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(context, e.getMessage());
    } // end try-catch
    return result;
  }

  // Collapses the region or table row named by the event source
  protected static EventResult doHideDetailsInternal(
    BajaContext context,
    Page page,
    PageEvent event,
    SystemLogList lBObj) throws Throwable
  {
    EventResult result = null;
    String target = PageUtil.getDecodedPageProperty(context, page,
                                                    "target");
    String searchMode = PageUtil.getDecodedPageProperty(context, page,
                                                        "schmod");
    if (JavaUtil.isNullOrEmpty(searchMode))
      searchMode = "sim";
    try
    {

      String searchKey = event.getParameter("source");

      // Mirrors doShowDetailsInternal but stores Boolean.FALSE, and a table source clears the
      // row's SHOW_STATE instead of setting it.
      if (searchKey.equalsIgnoreCase(HS_SYSLOG_SEARCH))
      {
        setSessionObject(context, target + ":" + SHOW_HIDE_KEY + HS_SYSLOG_SEARCH + searchMode, Boolean.FALSE);
      }
      else if (searchKey.equalsIgnoreCase(HS_SYSLOG_SEARCH_RESULTS))
      {
        setSessionObject(context, target + ":" + SHOW_HIDE_KEY + HS_SYSLOG_SEARCH_RESULTS + searchMode, Boolean.FALSE);
      }
      else if (searchKey.equalsIgnoreCase(HS_SYSLOG_SMPL_SRCH_MORE))
      {
        setSessionObject(context, target + ":" + SHOW_HIDE_KEY + HS_SYSLOG_SMPL_SRCH_MORE + searchMode, Boolean.FALSE);
      }
      else if (searchKey.indexOf(UIX_TABLE) >= 0)
      {
        doHideTableDetailsInternal(context, page, event, lBObj);
      } // end if-else

      result = BflowDashboardHandler.samePage(context, page);

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(context, e.getMessage());
    } // end try-catch
    return result;
  }

// Handler that switches between simple and advanced search mode

  public static EventResult doToggleSearchMode(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    EventResult result = null;
    try
    {
      // The cached form buffer, results and stored where condition are dropped first, so the other
      // mode starts without the previous search.
      removeCachedSearchObjects(context, page);
      Page decodedPage = PageUtil.getDecodedPage(context, page);
      String searchMode = decodedPage.getProperty("schmod");
      String target = decodedPage.getProperty("target");

      if (JavaUtil.isNullOrEmpty(searchMode))
        searchMode = "sim";
      ArrayMap navParams = new ArrayMap();
      String newSearchMode = searchMode;
      // "adv" becomes "sim" and "sim" becomes "adv"; any other value is passed on unchanged.
      if (searchMode.equals("adv"))
        newSearchMode = "sim";
      else if (searchMode.equals("sim"))
        newSearchMode = "adv";
      // Only target and the new mode are passed to the route; the other page properties do not
      // carry over.
      navParams.put("target", target);
      navParams.put("schmod", newSearchMode);

      page = setNavRoute(context, page, FUNC_SEARCH, // menucontext
                         FUNC_SEARCH, // action
                         navParams);

      result = new EventResult(page);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(context, e.getMessage());
    } // end try-catch
    return result;
  }

// Handler for when the Search button is clicked
  public static EventResult doSearchSyslog(BajaContext context, Page page, PageEvent event) throws Throwable
  {
    // if event disabled then stop
    EventResult result = OAMHandler.doDisableEvent(context, page, event, FUNC_SEARCH);
    // Without a disabled result, the criteria are saved into the session before the cached objects
    // are cleared and the navigation properties are built.
    if (result != null)
      return result;

    try
    {
      // Page Params
      saveSearchCriteria(context, page, event);
      ResourceBundle.getBundle(
        "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
        context.getLocaleContext().getLocale());

      // prepareBeforeSearchSyslog clears the same cached objects again before filling the form
      // buffer.
      removeCachedSearchObjects(context, page);
      // The returned properties hold the event parameters and "srch"="Y". The query itself runs
      // later, when getDataTableSR calls getSearchResultsBObj while the routed page renders.
      ArrayMap navProps = prepareBeforeSearchSyslog(context, page, event);
      String target = PageUtil.getDecodedPageProperty(context, page,
          "target");
      String searchMode = PageUtil.getDecodedPageProperty(context, page,
          "schmod");
      if (JavaUtil.isNullOrEmpty(searchMode))
        searchMode = "sim";
      // After a search the search region is collapsed and the results region expanded for the
      // current mode.
      setSessionObject(context, target + ":" + SHOW_HIDE_KEY +
                       HS_SYSLOG_SEARCH + searchMode,
                       Boolean.FALSE);
      setSessionObject(context,
                       target + ":" + SHOW_HIDE_KEY +
                       HS_SYSLOG_SEARCH_RESULTS + searchMode,
                       Boolean.TRUE);

      page = setNavRoute(context, page,
                         FUNC_SEARCH, // menuchoice
                         FUNC_SEARCH, // nav scope
                         navProps);

      result = new EventResult(page);

    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      result = createErrorPage(context, e.getMessage());

    } // end try-catch
    return result;
  }


  /************************************************************************
   *
   * Data-binding API to retrieve window display data
   *
   ************************************************************************/
  public static DataObject getShowWindowData(
    RenderingContext context,
    String name,
    String metaDataName)
  {
    Logger.println("DEV PPR: getShowWindowData called", 0);

    BajaContext bctx = BajaRenderingContext.getBajaContext(context);

    // Each flag is the string "true" or "false" that handleLovValidateEvent stored under the field
    // name plus "ShowWindow".
    String uShow = (String) getSessionObject(bctx, "uShowWindow");
    String rShow = (String) getSessionObject(bctx, "rShowWindow");
    String raShow = (String) getSessionObject(bctx, "raShowWindow");
    String audShow = (String) getSessionObject(bctx, "audShowWindow");
    String aShow = (String) getSessionObject(bctx, "aShowWindow");
    String cShow = (String) getSessionObject(bctx, "cShowWindow");
    String dbinsShow = (String) getSessionObject(bctx, "dbinsShowWindow");
    String jidShow = (String) getSessionObject(bctx, "jidShowWindow");
    String ndShow = (String) getSessionObject(bctx, "ndShowWindow");
    String pidShow = (String) getSessionObject(bctx, "pidShowWindow");
    String sgShow = (String) getSessionObject(bctx, "sgShowWindow");
    String sessidShow = (String) getSessionObject(bctx, "sessidShowWindow");
    String tidShow = (String) getSessionObject(bctx, "tidShowWindow");
    String transidShow = (String) getSessionObject(bctx, "transidShowWindow");
    String ecidIdShow = (String) getSessionObject(bctx, "ecidIdShowWindow");

    DictionaryData metaData = new DictionaryData();

    // A missing flag is reported as "false".
    metaData.put("uShowWindow", uShow == null ? "false" : uShow);
    metaData.put("rShowWindow", rShow == null ? "false" : rShow);
    metaData.put("raShowWindow", raShow == null ? "false" : raShow);
    metaData.put("audShowWindow", audShow == null ? "false" : audShow);
    metaData.put("aShowWindow", aShow == null ? "false" : aShow);
    metaData.put("cShowWindow", cShow == null ? "false" : cShow);
    metaData.put("dbinsShowWindow", dbinsShow == null ? "false" : dbinsShow);
    metaData.put("jidShowWindow", jidShow == null ? "false" : jidShow);
    metaData.put("ndShowWindow", ndShow == null ? "false" : ndShow);
    metaData.put("pidShowWindow", pidShow == null ? "false" : pidShow);
    metaData.put("sgShowWindow", sgShow == null ? "false" : sgShow);
    metaData.put("sessidShowWindow", sessidShow == null ? "false" : sessidShow);
    metaData.put("tidShowWindow", tidShow == null ? "false" : tidShow);
    metaData.put("transidShowWindow", transidShow == null ? "false" : transidShow);
    metaData.put("ecidIdShowWindow", ecidIdShow == null ? "false" : ecidIdShow);

    // Each flag is only reported once
    
    removeSessionObject(bctx, "uShowWindow");
    removeSessionObject(bctx, "rShowWindow");
    removeSessionObject(bctx, "raShowWindow");
    removeSessionObject(bctx, "audShowWindow");
    removeSessionObject(bctx, "aShowWindow");
    removeSessionObject(bctx, "cShowWindow");
    removeSessionObject(bctx, "dbinsShowWindow");
    removeSessionObject(bctx, "jidShowWindow");
    removeSessionObject(bctx, "ndShowWindow");
    removeSessionObject(bctx, "pidShowWindow");
    removeSessionObject(bctx, "sgShowWindow");
    removeSessionObject(bctx, "sessidShowWindow");
    removeSessionObject(bctx, "tidShowWindow");
    removeSessionObject(bctx, "transidShowWindow");
    removeSessionObject(bctx, "ecidIdShowWindow");

    Logger.println("DEV PPR: getShowWindow returns " + metaData, 0);

    return metaData;

  }

  /**
   * Data-binding API to retrieve search log level data.
   */
  public static DataObject getSearchLevelsData(
    RenderingContext context,
    String name,
    String metaDataName)
  {
    BajaContext bctx = BajaRenderingContext.getBajaContext(context);
    String lLevel = (String) getSessionObject(bctx, "ll");
    String lIsHigher = (String) getSessionObject(bctx, "ah");


    DictionaryData metaDataObj = new DictionaryData();


    // Keys never saved are left out of the result rather than given a default.
    if ( lLevel != null )
    {
      metaDataObj.put("ll", lLevel);
    }

    if ( lIsHigher != null )
    {
      metaDataObj.put("ah", lIsHigher);
    }

    return metaDataObj;

  }


  /**
   * Data-binding API to retrieve search type data.
   */
  public static DataObject getSearchType(
    RenderingContext context,
    String name,
    String metaDataName)
  {
    Logger.println("in get search type", 0);

    DictionaryData dd = new DictionaryData();
    String searchType = "ANY";

    try
    {
      BajaContext bctx = BajaRenderingContext.getBajaContext(context);
      searchType = (String) getSessionObject(bctx, "ctype");

      // An empty or missing value, and any exception, yield "ANY".
      if (JavaUtil.isNullOrEmpty(searchType))
      {
        searchType = "ANY";
      }
    }
    catch (Exception e)
    {
      Logger.println("Exception caught in SystemLogSearchHandler.getSearchType()" +
                          e, 0);
    }

    dd.put( "ctype", searchType );
    return dd;
  }


  /**
   * Data-binding API to retrieve search display data for search type.
   */
  public static DataObject getSearchTypeDisplayData(
    RenderingContext context,
    String name,
    String metaDataName)
  {
    Logger.println("in get search type display data", 0);

    DictionaryData dd = new DictionaryData();
    String searchType = "ANY";

    try
    {
      BajaContext bctx = BajaRenderingContext.getBajaContext(context);
      searchType = (String) getSessionObject(bctx, "ctype");

      if (JavaUtil.isNullOrEmpty(searchType))
      {
        searchType = "ANY";
      }

      // One string flag for each specific type; at most one is "true", and "ANY" or any unlisted
      // type leaves all four "false".
      dd.put("cp", String.valueOf(searchType.equals("CONCURRENT_PROGRAM")));
      dd.put("srv", String.valueOf(searchType.equals("SERVICE_INSTANCE")));
      dd.put("form", String.valueOf(searchType.equals("FORM")));
      dd.put("func", String.valueOf(searchType.equals("FUNCTION")));
    }
    catch (Exception e)
    {
      Logger.println("Exception caught in SystemLogSearchHandler.getSearchTypeDisplayData()" +

                     e, 0);
    }

    return dd;
  }


  /***************************************************************************************/
  /*******************Retrieve Page Display Data Object ******************************/
  /*************************************************************************************/
  public static DataObject getPageHeader(
    RenderingContext context,
    String name,
    String metaDataName)
  {
    final String METHODNAME = "getPageHeader";

    if (DEBUG)
      Logger.println("In:" + clNm + "." + METHODNAME, 0);

    BajaContext lContext = BajaRenderingContext.getBajaContext(context);
    Page lPage = BajaRenderingContext.getPage(context);
    // A "customheader" page property wins. Otherwise the header is the BF_SEARCH_SYSLOG_HEADER
    // pattern with the target filled in as argument {0}.
    String lHeader = lPage.getProperty("customheader");

    if (JavaUtil.isNullOrEmpty(lHeader))
    {
      String lName = lPage.getProperty("target");
      ResourceBundle bBundle =
        ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
                                 lContext.getLocaleContext().getLocale());

      String lMsg = bBundle.getString("BF_SEARCH_SYSLOG_HEADER");
      Object[] lParams =
      {
        lName
      };

      MessageFormat lMf = new MessageFormat(lMsg);

      lHeader = lMf.format(lParams);
    } // end if

    ArrayMap lMap = new ArrayMap(1);
    lMap.put("header", lHeader);
    DictionaryData pageMetaData = new DictionaryData(lMap);

    return pageMetaData;
  }

  public static DataObject getFunctionsCustomization(
    RenderingContext context,
    String name,
    String metaDataName)
  {
    // getMappedListSR reads the FUNC_DETAILS + "_D" and FUNC_DELETE + "_D" entries of this result
    // as Boolean values.
    DataObject metaData = OAMHandler.
      getFunctionsCustomization(context,
                                name,
                                metaDataName,
                                sCustomFunction);

    return metaData;
  }


  /***************************************************************************************/
  /****************************Get Table Data for Search Result Table*********************/
  /***************************************************************************************/

  /** Builds the navigation properties for a search from the event parameters. */
  protected static ArrayMap prepareBeforeSearchSyslog(
    BajaContext lContext,
    Page lPage,
    PageEvent lEvent)
    throws Throwable
  {
    removeCachedSearchObjects(lContext, lPage);
    // The form buffer receives the submitted values, so getSearchFormData shows them when the page
    // renders.
    maintainFormState(lContext, lPage, lEvent);
    String target = lPage.getProperty("target");
    // The flag key joins the code and the target, for example "33202T1" for target "T1".
    // getSearchResultsBObj removes it the next time it builds criteria.
    setSessionObject(lContext,
                     String.valueOf(D_SEARCH_EVENT_KEY) + target,
                     Boolean.TRUE);


    // Current page properties form the base, and event parameters with the same name overwrite
    // them.
    ArrayMap lTransArgs = PageUtil.toArrayMap(lContext, lPage);

    // Create the page properties from the event's parameters
    boolean foundHiddenValue = false;
    for (Enumeration lE = lEvent.getParameterNames();
         lE.hasMoreElements(); )
    {
      String lKey = (String) lE.nextElement();
      String lValue = lEvent.getParameter(lKey);
      if ("ah".equals(lKey))
        foundHiddenValue = true;


      if (DEBUG)
        Logger.println(lKey + ": " + lValue, 0);


      lTransArgs.put(lKey, lValue);
      Logger.println("DEV: prepareBeforeSearchSysLog: " + lKey + "=" +
                     lValue, 0);
    }

    // With no "ah" parameter in the event, "ah" is forced to "", so a comparison left over in the
    // page properties does not carry into the new search.
    if (foundHiddenValue == false)
      lTransArgs.put("ah", "");
    // "srch"="Y" is the signal getSearchResultsBObj checks before running the query on the next
    // render.
    lTransArgs.put("srch", "Y");

    return lTransArgs;
  }

  /** Builds the navigation properties for a search from the event parameters. */
  protected static ArrayMap prepareBeforeSearchSyslog2(
    BajaContext lContext,
    Page lPage,
    PageEvent lEvent)
    throws Throwable
  {
    // Same steps, in the same order and with the same result, as prepareBeforeSearchSyslog.
    removeCachedSearchObjects(lContext, lPage);
    maintainFormState(lContext, lPage, lEvent);
    String target = lPage.getProperty("target");
    setSessionObject(lContext,
                     String.valueOf(D_SEARCH_EVENT_KEY) + target,
                     Boolean.TRUE);


    ArrayMap lTransArgs = PageUtil.toArrayMap(lContext, lPage);

    // Create the page properties from the event's parameters
    boolean foundHiddenValue = false;
    for (Enumeration lE = lEvent.getParameterNames();
         lE.hasMoreElements(); )
    {
      String lKey = (String) lE.nextElement();
      String lValue = lEvent.getParameter(lKey);
      if ("ah".equals(lKey))
        foundHiddenValue = true;
      if (DEBUG)
        Logger.println(lKey + ": " + lValue, 0);


      lTransArgs.put(lKey, lValue);
      Logger.println("DEV: prepareBeforeSearchSysLog: " + lKey + "=" +
                     lValue, 0);
    }

    if (foundHiddenValue == false)
      lTransArgs.put("ah", "");

    lTransArgs.put("srch", "Y");

    return lTransArgs;
  }


  /** Remove the cached search form, the search results and the where condition. */
  protected static void removeCachedSearchObjects(BajaContext ctx, Page page)
  {
    String target = page.getProperty("target");
    // Form buffer and results keys put the target first and the code second, as getNameValueTable
    // and getSearchResultsBObj do, while the where-condition key puts WHERE_COND_KEY_SYSLOG first.
    // A different order here would leave the cached objects in place.
    String formViewKey = append(target, String.valueOf(D_FORM_BUFFER_KEY));
    String searchResultKey = append(target,
                                    String.valueOf(D_SEARCH_RESULTS_KEY));
    String whereCondKey = append(WHERE_COND_KEY_SYSLOG, target);

    removeCachedObject(ctx, formViewKey);
    removeCachedObject(ctx, searchResultKey);
    removeSessionObject(ctx, whereCondKey);
  }


  /***************************************************************************************/
  /**************************Get Search Panel Context Menu******************************/
  /*************************************************************************************/
  /*****************************/
  /** Declared by Data-Binding */
  /*****************************/

  /**
   * For data-binding -- returns the saved search form values
   *
   */

  public static DataObject getSearchFormData(
    RenderingContext context,
    String name,
    String metaDataName)
  {
    ArrayMap lMap = new ArrayMap();
    Hashtable lFormData = null;
    Exception lError = null;
    try
    {
      BajaContext lContext = BajaRenderingContext.getBajaContext(context);
      Page lPage = BajaRenderingContext.getPage(context);
      // The form buffer is looked up through the decoded page's target.
      Hashtable lCopy = getNameValueTable(lContext, PageUtil.getDecodedPage(lContext, lPage));
      lFormData = lCopy;
      if (DEBUG)
      {
        Logger.println("PRINTING NAME VALUE TABLE:", 0);
        JavaUtil.print(lCopy);
      }
    }
    catch (Exception ex)
    {
      lError = ex;
      Logger.println(ex, 1);
    }
    // An exception selects the "errNode" branch with its message; otherwise "okNode" carries the
    // form values under "formData".
    if (lError != null)
    {
      lMap.put("node", "errNode");
      lMap.put("errMsg", lError.getMessage());
    }
    else
    {
      lMap.put("node", "okNode");
      lMap.put("formData",new DictionaryData(lFormData)); 
    }
    DictionaryData dictData = new DictionaryData(lMap);

    // The result is also passed to OAMSupportUtil.savePage under the class and method name.
    OAMSupportUtil.savePage(context, clNm + ".getSearchFormData", dictData);
    return dictData;
  }


  /**
   * For data-binding -- returns the lov launch string
   *
   */
  public static DataObject getLaunchString(
    RenderingContext context,
    String name,
    String metaDataName)
  {
    // LOV launch data comes from BflowLovHandler for the "searchSyslogCriteria" form, and is saved
    // the same way as the other bound data.
    DictionaryData retVal =
      (DictionaryData) BflowLovHandler.getLaunchString(context, name,
                                                       metaDataName, "searchSyslogCriteria");

    // save for support cart here
    OAMSupportUtil.savePage(context, clNm + ".getLaunchString", retVal);

    return retVal;
  }


  /***************************************************************************************/
  /**************************MetaData Accessor Methods ******************************/
  /***************************************************************************************/

  /*****************************/
  /** Declared by Data-Binding */
  /*****************************/
  /** Get details showHide expand and collapse boolean */
  public static DataObject getHideShowMap(
    RenderingContext context,
    String name,
    String metaDataName)
  {
    DictionaryData metaDataMap = new DictionaryData();
    BajaContext lContext = BajaRenderingContext.getBajaContext(context);
    Page lPage = BajaRenderingContext.getPage(context);
    lPage = PageUtil.getDecodedPage(lContext, lPage);
    String target = lPage.getProperty("target");
    String lSearchMode = lPage.getProperty("schmod");
    if (JavaUtil.isNullOrEmpty(lSearchMode))
      lSearchMode = "sim";

    // The search and results regions default to shown; the "more" part of the simple search
    // defaults to hidden.
    Boolean bshowSyslogSearch = (Boolean) getSessionObject(context,
      target + ":" +
      SHOW_HIDE_KEY +
      HS_SYSLOG_SEARCH +
      lSearchMode);

    if (bshowSyslogSearch == null)
    {
      bshowSyslogSearch = Boolean.TRUE;
    }

    Boolean bshowSyslogSearchResults = (Boolean) getSessionObject(context,
      target + ":" +
      SHOW_HIDE_KEY +
      HS_SYSLOG_SEARCH_RESULTS +
      lSearchMode);

    if (bshowSyslogSearchResults == null)
    {
      bshowSyslogSearchResults = Boolean.TRUE;
    }

    Boolean bshowSyslogSimpleMore = (Boolean) getSessionObject(context,
      target + ":" +
      SHOW_HIDE_KEY +
      HS_SYSLOG_SMPL_SRCH_MORE +
      lSearchMode);

    if (bshowSyslogSimpleMore == null)
    {
      bshowSyslogSimpleMore = Boolean.FALSE;
    }

    // SYSLOG_RENDER_SMPL_GO is always the opposite of the "more" flag.
    Boolean bRenderSyslogSimpleGo = new Boolean(!bshowSyslogSimpleMore.
                                                booleanValue());


    metaDataMap.put(HS_SYSLOG_SEARCH, bshowSyslogSearch);
    metaDataMap.put(HS_SYSLOG_SEARCH_RESULTS, bshowSyslogSearchResults);
    metaDataMap.put(HS_SYSLOG_SMPL_SRCH_MORE, bshowSyslogSimpleMore);
    metaDataMap.put(SYSLOG_RENDER_SMPL_GO, bRenderSyslogSimpleGo);
    OAMSupportUtil.savePage(context, clNm + ".getHideShowMap", metaDataMap);
    return metaDataMap;
  }


  /** Return the current table data. */
  public static DataObject getDataTableSR(
    RenderingContext context,
    String name,
    String metaDataName)
  {
    final String LNM =
      OAMHandler.oamLogCntx(clNm, "getDataTableSR", context);

    Logger.println(LNM, "In", 1);


    Exception lError = null;
    Boolean[] lDisclosure = null;
    // Title of the table.
    String lHeader = null;
    String lFormDest = null;
    DataObject sortArray = null;
    TableData lCurrentTable = null;

    int lStatus = -1;
    int lCount = -1;

    String lLastUpdateTime = null;


    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    Page page = BajaRenderingContext.getPage(context);


    String mess_pkge = "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle";
    ResourceBundle bundle = ResourceBundle.getBundle(mess_pkge, 
                                                     ctx.getLocaleContext().getLocale());

    try
    {
      Hashtable lCon = getContainer(ctx);
      // This call may run the search: getSearchResultsBObj queries the database when "srch" is "Y"
      // and otherwise returns a cached or empty list. Either way it writes the status read next.
      SystemLogList lList = getSearchResultsBObj(ctx, page);
      String target = page.getProperty("target");
      String statusKey = append(target, String.valueOf(D_SEARCH_STATUS_KEY));
      append(target, String.valueOf(D_SEARCH_COUNT_KEY));
      // The status is the string form of one of the ST_ codes.
      String lSt = (String) getSessionObject(context, statusKey);

      Logger.println("SEARCH STATUS CODE: " + lSt, 3);
      if (!JavaUtil.isNullOrEmpty(lSt))
      {
        try
        {
          lStatus = Integer.parseInt(lSt);
        }
        catch (NumberFormatException e)
        {
          Logger.println(e, 1);
          // A non-numeric status is logged and treated as 3, ST_SEARCH_OK.
          lStatus = 3; // search ok
        }

        // The status is removed once read, so a later reader such as getDisplayDeleteDownloadAll
        // finds none until getSearchResultsBObj writes it again.
        removeSessionObject(context, statusKey);
      }
      else
      {
        // No stored status means 2, ST_NO_SEARCH, which getTableDataMap renders as the "no search"
        // text.
        lStatus = 2; // no search
      }

      // This is the status key plus "-Count", where getSearchResultsBObj stores the total; a
      // missing entry counts as 0.
      Long lCt = (Long) getSessionObject(context, append(target, String.valueOf(D_SEARCH_STATUS_KEY)) + "-Count");
      if ( lCt == null )
      {
        lCount = 0;
      }
      else
      {
        lCount = lCt.intValue();
      }


      // One block of BLOCK_SIZE rows starting at the stored index; for example, start index 25
      // shows list positions 25 to 49, rows 26 to 50 on screen.
      int startIndex = getSTART_INDEX(lCon, UIX_TABLE);

      List rows = lList.getList(startIndex, BLOCK_SIZE);

      DataObject[] lDataSource =
        getMappedListSR(lList, rows, context, page, name, metaDataName);

      lDisclosure = getMappedShowListSR(rows);

      // TableData receives the block, its start index and the full count, not just the block size.
      lCurrentTable = new TableData(lDataSource, startIndex, lCount);
      lCurrentTable.setBlockSize(BLOCK_SIZE);

      // Sort state is taken from the list's own sort attribute and order.
      sortArray = getSortStates(lList.getSortAttrib(),
                                JavaUtil.sortOrder(lList.getSortOrder()), MAP_COUNT);


      lFormDest = (String)getPageURLWithPageProp(context, name, metaDataName
                                          ).selectValue(context, "url");

      lLastUpdateTime = getLastUpdateTime(ctx, lList.getLastUpdateTime());
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      lError = e;
    }
    catch (Throwable lT)
    {
      OAMException lE = new OAMException("Throwable caught in SystemLogSearchHandler.getDataTableSR", lT);
      Logger.println(lE, 3);
      lError = lE;
    }

    // Whatever was gathered before an error is still passed on; getTableDataMap checks the error
    // first.
    DictionaryData lMd = getTableDataMap(lError, lHeader, lCurrentTable,
                                         sortArray,
                                         lStatus, lCount, bundle, lDisclosure);
    lMd.put(FORM_DEST, lFormDest);
    lMd.put("updateTime", lLastUpdateTime);
    // "renderDelDownAll" is true only when the stored count is above zero.
    if (lCount > 0)
    {
      lMd.put("renderDelDownAll", new Boolean(true));
    }
    else
    {
      lMd.put("renderDelDownAll", new Boolean(false));
    }


    Logger.println("SystemLogSearchHandler.getDataTableSR: status=" + lStatus, 0);

    Logger.println(LNM, "Out", 1);

    return lMd;
  }

  /** Decides which set of name-value pairs to set in the TableData map.
   * It may be that certain parameters are not required, in which case
   * they can be set to null.
   *
   */

  public static DictionaryData getTableDataMap(Exception ex, String header,
                                       DataObject currentTable,
                                       DataObject sortState, int status,
                                       int count, ResourceBundle bundle,
                                       Boolean[] disclosure) 
                                             throws NullPointerException 
  {

    ArrayMap lMap = new ArrayMap(4, 4);
    // An error wins over any status and selects "errNode" with the exception's toString.
    if (ex != null)
    {
      lMap.put("node", "errNode");
      lMap.put("errMsg", ex.toString());
    }
    else
    {
      switch (status)
      {
      // Only ST_NO_SEARCH is handled separately, with just the BF_NO_SEARCH text. Every other
      // status, including a cached search, fills the table entries.
      case ST_NO_SEARCH:
        lMap.put("node", "okNode");
        String altText = bundle.getString("BF_NO_SEARCH");
        lMap.put("ALT_TEXT_KEY", altText);
        break;
      default:
        lMap.put("node", "okNode");
        lMap.put("header", header);
        lMap.put("currentTable", currentTable);
        lMap.put("sortState", sortState);
        // The disclosure array, one Boolean per row from getMappedShowListSR, is exposed as a data
        // set under the key "disclosed".
        lMap.put("disclosure", new ArrayDataSet(disclosure, "disclosed"));
        // A zero or negative count adds the "no log info" text alongside the table entries.
        if (count <= 0)
        {
          lMap.put("ALT_TEXT_KEY", bundle.getString("BF_NO_SYSLOG_INFO"));
        }
        break;
      }
    }
    DictionaryData dictData = new DictionaryData(lMap);
    return (dictData);
  }

  /***************************************************************************************/
  /**************************Get Data for Search PPR Rendering******************************/
  /*************************************************************************************/
  public static DataObject getLayoutData(
    RenderingContext context,
    String name,
    String metaDataName)
  {
    DictionaryData metaDataObj = new DictionaryData();
    BajaContext ctx = BajaRenderingContext.getBajaContext(context);
    Page page = PageUtil.getDecodedPage(ctx, BajaRenderingContext.getPage(context));
    ResourceBundle bundle =
      ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
                               ctx.getLocaleContext().getLocale());

    Boolean lRenderAdv = null;
    String lButtonText = null;
    String lSubHeader = null;

    String lSearchMode = page.getProperty("schmod");
    // A missing mode or "sim" selects the simple layout, whose button offers the advanced one.
    // "adv" and any other value select the advanced layout.
    if (JavaUtil.isNullOrEmpty(lSearchMode) ||
        lSearchMode.equals("sim"))
    {
      // need to switch to adv mode
      lRenderAdv = Boolean.FALSE;
      lButtonText = bundle.getString("BF_ADV_SEARCH");
      lSubHeader = bundle.getString("BF_SIMPLE_SEARCH");
      if (JavaUtil.isNullOrEmpty(lSearchMode))
        lSearchMode = "sim";
    }
    else
    {
      // need to switch to simple mode
      lRenderAdv = Boolean.TRUE;
      lButtonText = bundle.getString("BF_SIMPLE_SEARCH");
      lSubHeader = bundle.getString("BF_ADV_SEARCH");
    }

    // "searchMode" is reported as "sim" when the page had no mode.
    metaDataObj.put("renderAdv", lRenderAdv);
    metaDataObj.put("buttonText", lButtonText);
    metaDataObj.put("subHeaderText", lSubHeader);
    metaDataObj.put("searchMode", lSearchMode);

    OAMSupportUtil.savePage(context, clNm + ".getLayoutData", metaDataObj);
    return metaDataObj;
  }


  /***************************************************************************************/
  /************************Data Construction Method******************************************/
  /***************************************************************************************/


  private static final String addPercent(String in)
  {
    // Delegates to JavaUtil.addPercent.
    return JavaUtil.addPercent(in);
  }


  /***************************************************************************************/
  /******************************Private Helper Methods*********************************/
  /*************************************************************************************/

  /** Retrieve the reference to the search results cached BaseObjList.
   */
  protected static SystemLogList getSearchResultsBObj(BajaContext ctx,
                                                      Page lPage)
                                                      throws Exception
  {
    final String LNM =
      OAMHandler.oamLogCntx(clNm, "getSearchResultsBObj", ctx);
    Logger.println(LNM, "In", 1);

    SystemLogList lBObj = null;
    Locale lLocale = ctx.getLocaleContext().getLocale();
    Hashtable lCon = getContainer(ctx);
    String target = lPage.getProperty("target");

    String lQuery = null;
    // The list's cache key is the target followed by the results code, the same key
    // removeCachedSearchObjects deletes.
    String lBOBJkey = append(target, String.valueOf(D_SEARCH_RESULTS_KEY));
    lBObj = (SystemLogList) getCachedObject(ctx, lBOBJkey);
    String statusKey = append(target, String.valueOf(D_SEARCH_STATUS_KEY));
    append(target, String.valueOf(D_SEARCH_COUNT_KEY));

    // The marker set by doShowDetails and doHideDetails is read and removed here, so it affects
    // only one call.
    String lReset = (String) getSessionObject(ctx, "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
    boolean doReset = false;
    if (!JavaUtil.isNullOrEmpty(lReset))
    {
      doReset = true;
      removeSessionObject(ctx, "oracle.apps.fnd.oam.bizexcep.SAME_PAGE_INTERNAL_RELOAD_KEY");
    }

    String srchPpr = lPage.getProperty("srch");
    boolean search = false;
    boolean defaultSearch = false;
    boolean restore = false;

    // Only "srch" equal to "Y", in any letter case, starts a search.
    if (!JavaUtil.isNullOrEmpty(srchPpr) && srchPpr.equalsIgnoreCase("Y"))
    {
      search = true;
      Logger.println("SET DO SEARCH FLAG -> TRUE", 0);
    }

    // On an internal reload with a cached list, the search is cancelled so expanding or collapsing
    // a row keeps the current results.
    if (doReset && (lBObj != null) && search)
    {
      Logger.println("INTERNAL RELOAD, SET DO SEARCH FLAG -> FALSE",
                     0);
      search = false;
    }

    // On the dashboard page without a search, a missing list or a page reload picks one of two
    // modes. Restore applies when the page was reloaded internally and a list is cached; otherwise
    // default search applies, which builds no criteria.
    if (search == false &&
        lPage.getName().equals("oam/kbf/BFDashboard"))
    {
      if (lBObj == null || isPageReloaded(ctx))
      {
        if (isPageReloaded(ctx) && lBObj != null && doReset)
        {
          restore = true;
          Logger.println("SET InternalPageReloadNoRetrieve FLAG -> TRUE",
                         0);
        }
        else
        {
          defaultSearch = true;
          Logger.println("SET DEFAULT SEARCH FLAG -> TRUE", 0);
        }
      }
    }
    boolean isPageRefresh = isPageReloaded(ctx);
    // Cached list, no reload and no search: the list is returned as it is and status
    // ST_CACHED_SEARCH is recorded.
    if ((lBObj != null) && (isPageRefresh == false) && (search == false))
    {
      Logger.println("Search Results Object already Exists in cache!",
                     0);
      setSessionObject(ctx, statusKey, String.valueOf(ST_CACHED_SEARCH));
    }
    else
    {
      boolean reset = false;
      boolean newObj = false;

      if (lBObj == null)
      {
        Logger.println(LNM, "lBObj == null", 1);
        Logger.println(LNM, "lBOBJkey=" + lBOBJkey, 1);
        // A fresh list is created when none is cached; if no query follows, it is returned empty.
        lBObj = new SystemLogList(target, lLocale);
        newObj = true;
      }
      if (isPageRefresh)
      {
        Logger.println("PAGE RELOADED", 0);
      }

      ArrayList lsArgList = null;
      String lSortCol = (String) getSessionObject(ctx, append("SORT_COLUMN",
        UIX_TABLE));
      int lSort = -1;
      // The stored column must be numeric; any other value throws NumberFormatException out of
      // this method.
      if (!JavaUtil.isNullOrEmpty(lSortCol))
      {
        lSort = Integer.parseInt(lSortCol);
      }

      String lAsc = (String) getSessionObject(ctx, append("SORT_ORDER", UIX_TABLE));

      // For example, stored column "3" with order "descending" gives "order by flm.log_level
      // desc". With no stored column (-1), flm.log_sequence is used.
      String orderByClause = getSortColFromIndex(lSort);
      String orderClause = "order by " + orderByClause;
      boolean isAscending = true;

      // A missing order, or one starting with "asc", sorts ascending; every other value sorts
      // descending.
      if (JavaUtil.isNullOrEmpty(lAsc) || lAsc.startsWith("asc"))
      {
        orderClause += " asc";
        isAscending = true;
      }
      else
      {
        orderClause += " desc";
        isAscending = false;
      }

      Logger.println("DEV SORT: colName=" + orderByClause + " colIndex=" + 
                     lSort + " asc=" + lAsc, 0);

      // Default search leaves lsArgList null and stores no where condition.
      if (defaultSearch)
      {
        lsArgList = null;
      }
      else
      {

        // uses LogSearchCriteria for LOV search params

        LogSearchCriteria criteria = getSearchCriteriaLSC( ctx, lPage );

        // The query text combines LOG_SEARCH_COLS with the page's criteria, and getCriteria
        // returns the bind values in matching order.
        lQuery = criteria.getQuery( LOG_SEARCH_COLS, null );

        // get query argument list

        lsArgList = criteria.getCriteria();

        // Store the current search condition
        String target2 = String.valueOf(D_SEARCH_EVENT_KEY) + target;
        // The per-target event flag set by prepareBeforeSearchSyslog is removed here when present.
        Boolean isSearch = (Boolean)getSessionObject(ctx, target2);

        if ( isSearch == null )
        {
          isSearch = Boolean.FALSE;
        }
        else
        {
          removeSessionObject(ctx, target2);
        }
        // A string stamp of the bind values is saved as the current where condition, under the key
        // that removeCachedSearchObjects clears.
        setSessionObject(ctx,
                         append(WHERE_COND_KEY_SYSLOG, target),
                         SQLUtil.getStringStamp(lsArgList));

      } // end if
      Logger.println("WHERE COND FOR SRCH: " + lsArgList, 1);

      // Query path, taken only when a search was requested and not cancelled above.
      if (search && !reset)
      {
        Integer.parseInt(getSORT_COLUMN(lCon, UIX_TABLE,
                                        String.valueOf(DEFAULT_SORT_COLUMN)));
        getSORT_ORDER(lCon, UIX_TABLE, DEFAULT_SORT_ORDER);
        String colID = String.valueOf( -1 );
        // If the container's stored sort column is "-1", its sort entries are reset to the
        // defaults: column 0, "ascending", a resort flag and start index 0.
        if (colID.equals(getSORT_COLUMN(lCon, UIX_TABLE, colID)))
        {
          lCon.put(append("SORT_COLUMN", UIX_TABLE),
                   String.valueOf(DEFAULT_SORT_COLUMN));

          lCon.put(append("SORT_ORDER", UIX_TABLE), "ascending");

          lCon.put(append("RESORT", UIX_TABLE), "true");

          lCon.put(append(START_INDEX, UIX_TABLE), new Integer(0));
        }

        // Sort index and direction are recorded on the list, in addition to the SQL order clause
        // passed below.
        lBObj.setSort(lSort, isAscending);
        // retrieve data using search

        long longCount;
        // The connection is returned in the finally block even if retrieval or counting throws.
        Connection lCon2 = getAppsDatabaseConnection(ctx, target);
        try
        {
          // Rows and the real total come from two separate calls given the same bind values, order
          // clause and 1500.
          lBObj.retrieveSystemLogs(lCon2, lQuery, lsArgList, orderClause, 1500);

          longCount =  lBObj.getRealCount(lCon2, lsArgList, orderClause, 1500);
        }
        finally
        {
          returnAppsDatabaseConnection(ctx, lCon2);
        }
        // The list is cached for ten minutes (10 × 60 × 1000 = 600000 ms) under the results key.
        setCachedObject(ctx, lBOBJkey, lBObj, 10L * 60L * 1000L);

        setLastUpdateTime(ctx, String.valueOf(D_SEARCH_RESULTS_KEY));
        setSessionObject(ctx, statusKey, String.valueOf(ST_SEARCH_OK));
        Logger.println("Set status to Okay", 0);
        // An empty result stores the "-Empty" marker and a zero count. Otherwise the marker is
        // removed and the getRealCount total is stored, which getDataTableSR uses as the table's
        // row count.
        if (lBObj.size() == 0)
        {
          Logger.println("set empty to true", 0);
          setSessionObject(ctx, statusKey + "-Empty", new Boolean(true));
          setSessionObject(ctx, statusKey + "-Count", new Long(0L));
        }
        else
        {
          removeSessionObject(ctx, statusKey + "-Empty");
          setSessionObject(ctx, statusKey + "-Count", new Long(longCount));

        }

      }
      else if (!restore && !reset && newObj)
      {
        // no search yet
        setSessionObject(ctx, statusKey, String.valueOf(ST_NO_SEARCH));
      }
      else
      {
        // Reached whenever a list already existed, including restore, and no search ran, so the
        // cached status is recorded.
        setSessionObject(ctx, statusKey, String.valueOf(ST_CACHED_SEARCH));
      }

    } // end if-else
    if (!search)
    {

      // Outside a search, the container's sort column is still parsed as an integer, so a
      // non-numeric stored value throws NumberFormatException here.
      Integer.parseInt(getSORT_COLUMN(lCon, UIX_TABLE,
                                      String.valueOf(DEFAULT_SORT_COLUMN)));

      getSORT_ORDER(lCon, UIX_TABLE, DEFAULT_SORT_ORDER);

    }

    Logger.println(LNM, "Out", 1);

    return lBObj;
  } // end getSearchResultsBObj

  /** Retrieve the search results for download, restricted by the given where clause.
   */
  protected static SystemLogList getSearchResultsBObjForDownload(
    BajaContext ctx,
    Page lPage,
    String whereClause)
    throws Exception
  {
    SystemLogList lBObj = null;
    Locale lLocale = ctx.getLocaleContext().getLocale();

    String target = lPage.getProperty("target");
    // The connection is taken before criteria and sort are worked out, and is returned in the
    // finally block around the retrieval.
    Connection lCon = getAppsDatabaseConnection(ctx, target);

    // Export criteria come from the same page-property criteria used for the displayed search.
    ArrayList lFilterCriteria = getSearchCriteriaLSC( ctx, lPage ).getExportSearchCriteria();

    lBObj = new SystemLogList(target, lLocale, true);

    int lSort = -1;

    String lSortCol = (String) getSessionObject(ctx, append("SORT_COLUMN",
      UIX_TABLE));

    if (!JavaUtil.isNullOrEmpty(lSortCol))
    {
      lSort = Integer.parseInt(lSortCol);

    }

    String lAsc = (String) getSessionObject(ctx, append("SORT_ORDER", UIX_TABLE));

    String orderByClause = getSortColFromIndex(lSort);
    String orderClause = "order by " + orderByClause;

    boolean lIsAsc = true;

    // Same ordering rule as getSearchResultsBObj: missing or "asc..." ascends, anything else
    // descends.
    if (JavaUtil.isNullOrEmpty(lAsc) || lAsc.startsWith("asc"))
    {
      orderClause += " asc";
      lIsAsc = true;
    }
    else
    {
      orderClause += " desc";
      lIsAsc = false;
    }

    try
    {
      // whereClause restricts the rows, for example " (101,102 ) " as built by doDownload.
      lBObj.retrieveSystemLogs(lCon, null, lFilterCriteria, whereClause, orderClause, 1500);
    }
    finally
    {
      returnAppsDatabaseConnection(ctx, lCon);
    }

    return lBObj;

  }

  /** Retrieve all search results for download.
   */
  protected static SystemLogList getSearchResultsBObjForDownload(
    BajaContext ctx,
    Page lPage)
    throws Exception
  {
    SystemLogList lBObj = null;
    Locale lLocale = ctx.getLocaleContext().getLocale();

    String target = lPage.getProperty("target");
    Connection lCon = getAppsDatabaseConnection(ctx, target);

    ArrayList lFilterCriteria = getSearchCriteriaLSC( ctx, lPage ).getExportSearchCriteria();

    lBObj = new SystemLogList(target, lLocale, true);

    int lSort = -1;

    String lSortCol = (String) getSessionObject(ctx, append("SORT_COLUMN",
      UIX_TABLE));

    if (!JavaUtil.isNullOrEmpty(lSortCol))
    {
      lSort = Integer.parseInt(lSortCol);

    }

    String lAsc = (String) getSessionObject(ctx, append("SORT_ORDER", UIX_TABLE));

    String orderByClause = getSortColFromIndex(lSort);
    String orderClause = "order by " + orderByClause;

    boolean lIsAsc = true;

    if (JavaUtil.isNullOrEmpty(lAsc) || lAsc.startsWith("asc"))
    {
      orderClause += " asc";
      lIsAsc = true;
    }
    else
    {
      orderClause += " desc";
      lIsAsc = false;
    }

    try
    {
      // No extra restriction: every row matching the export criteria is retrieved in the stored
      // sort order.
      lBObj.retrieveSystemLogs(lCon, lFilterCriteria, orderClause, 1500);
    }
    finally
    {
      returnAppsDatabaseConnection(ctx, lCon);
    }

    return lBObj;

  }


  /** Helper methods for mapped list. */
  protected static Boolean[] getMappedShowListSR(List lList)
  {
    // Returns one Boolean per row, in row order, taken from each SystemLog's SHOW_STATE;
    // getTableDataMap exposes the array as the disclosure data set.
    int size = lList.size();
    Boolean[] lReturnList = new Boolean[size];
    for (int i = 0; i < size; i++)
    {
      SystemLog lTL = (SystemLog) lList.get(i);
      lReturnList[i] = lTL.SHOW_STATE;
      Logger.println("SHOW STATE: " + i + " " + lTL.SHOW_STATE.toString(), 0);
    }
    return lReturnList;
  }

  /** Helper methods for mapped list. */
  protected static DataObject[] getMappedListSR(SystemLogList lBObj,
    List lList, RenderingContext context, Page lPage, String name, String metaDataName)
  {
    BajaContext lContext = BajaRenderingContext.getBajaContext(context);
    final String METHODNAME = "getMappedList";
    
    ResourceBundle mBundle =
        ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
                                 lContext.getLocaleContext().getLocale());
    AppsDateFormatter dateFormatter = OAMHandler.getDateFormatterWithTime(lContext);
    int size = lList.size();
    DataObject[] lReturnList = new DataObject[size];
    
    String short_message;
    String message;
    
    Hashtable targetTable = getContainer(lContext);
    String target = lPage.getProperty("target");

    boolean renderDetails = false;
    boolean renderDeleteDenied = false;
    
    try
    {
      Logger.println("DEV: FUNC: calling getFunctionsCustomization", 0);
      // Customization is read once per call, before the row loop.
      DataObject customization = getFunctionsCustomization(context, name, metaDataName);
      // Detail links are rendered when the details function's "_D" flag is false.
      renderDetails = (
                       !((Boolean)customization.selectValue(context, 
                                                              FUNC_DETAILS + "_D")).
                       booleanValue()
                       );
      // renderDeleteDenied is true when the delete function's "_D" flag is not true, and then the
      // enabled delete image is used. If the customization lookup fails, both flags stay false: no
      // detail links and the disabled image.
      renderDeleteDenied = ((Boolean)customization.selectValue(context, 
                                                                     FUNC_DELETE + "_D")).
                                                                     booleanValue() != true;
      Logger.println("DEV: FUNC: hasDetailsAccess=" + renderDetails, 0);     
      
    }
    catch (Exception ex)
    {
      Logger.println("Exception caught in SystemLogSearchHandler.getMappedListSR" + ex, 0);
      Logger.println(ex, 3);
    }
     
    for (int i = 0; i < size; i++)
    {
      SystemLog lTL = (SystemLog) lList.get(i);
      ArrayMap lDataMap = new ArrayMap(MAP_COUNT);
      
      // The sequence serves as the row key, as "logseq" and as the details page's "i" parameter.
      String logSeq = String.valueOf(lTL.getSequence());
      
      ArrayMap temp = new ArrayMap();
      temp.put("i", logSeq);
      // The row key is built from a one-entry map {"i"=sequence}.
      lDataMap.put("key", toStringForRowKey(lContext, temp));
      
      lDataMap.put("logseq", logSeq);      
      // Null component and application names are replaced by getNAForNull using the resource
      // bundle.
      lDataMap.put("c", BflowDashboardHandler
                        .getNAForNull(lTL.getCompDispName(), mBundle));
      lDataMap.put("a", BflowDashboardHandler
                        .getNAForNull(lTL.getCompAppDisplayName(), mBundle));
      lDataMap.put("m", lTL.getModule());
      String logLevelCode = lTL.getLogLevelCode();
      if ( !JavaUtil.isNullOrEmpty( logLevelCode ) )
      {
        // Level labels come from bundle keys "BF_SL_" plus the code; for example, code "4" looks
        // up BF_SL_4. A key missing from the bundle throws MissingResourceException, which
        // getDataTableSR catches.
        lDataMap.put( "ll", mBundle.getString( "BF_SL_" + logLevelCode ) );
      }
      
      message = lTL.getMessage();
      lDataMap.put( "mt", message );  
      short_message = message;
      
      // Messages longer than 20 characters are cut to their first 20 characters plus " ...". A
      // 35-character message therefore shows 20 characters and the dots, while messages of 20 or
      // fewer are shown whole.
      if (!JavaUtil.isNullOrEmpty(message)&& message.length() > 20)
      {
        short_message = message.substring(0,20)+" ...";
      }
      
      lDataMap.put( "msgshrt", short_message);
      
      String userName = lTL.getUserName();
      lDataMap.put("u", userName);      
      // A user link is added only for a non-empty user name, a non-null URL and details access.
      if (!(JavaUtil.isNullOrEmpty(userName)))
      {
        ArrayMap navParams = new ArrayMap(2);
        navParams.put("target", target);
        navParams.put("user", userName);
      
        String dest = getNavLinkURL(lContext, lPage, "USER_DETAILS", FUNC_DETAILS, navParams);
        if (dest != null && renderDetails)
          lDataMap.put("userDest", dest);
      }
      
      lDataMap.put("sd", dateFormatter.format(lTL.getTime()));  
      // The selection text uses the 1-based absolute row number; for example, start index 25 and
      // row i=2 give 28.
      lDataMap.put("select", getShortDescRowSelection(
           lContext, getSTART_INDEX(targetTable, UIX_TABLE) + i + 1));
      
      // Navigation to the details page carries the target and the sequence as "i".
      ArrayMap detailsNavParams = new ArrayMap();
      detailsNavParams.put("target", lPage.getProperty("target"));
      detailsNavParams.put("i", String.valueOf(lTL.getSequence()));

      // add link to the details page. Check for authority first (from metadata)
      if (renderDetails)
        lDataMap.put(DETAILS_DEST, getNavLinkURL(lContext, lPage, FUNC_DETAILS, FUNC_DETAILS, detailsNavParams));
      
      // Image links are looked up for every row; the delete image source is picked from them by
      // the delete flag.
      DictionaryData link_data = (DictionaryData)getImageLinks(context,"","");      
      if (renderDeleteDenied)
        lDataMap.put("DEL_IMG_SRC", (String)link_data.selectValue(context, "DELETE_ENABLED_IMG"));
      else
        lDataMap.put("DEL_IMG_SRC", (String)link_data.selectValue(context, "ICON_DELETE_DISABLED_IMG"));

      lReturnList[i] = new DictionaryData(lDataMap);
    }
    if (DEBUG)
      Logger.println("Out:" + clNm + "." + METHODNAME, 0);
    return lReturnList;
    
  }


  /** Convert the column according to the required BaseObject sort attribute */
  protected static int getSortColumnSR(int column)
  {
    int lRetVal = -1;
    // Maps a D_ data offset to a sort attribute number. For example, D_LOG_LEVEL (4) gives 0 and
    // D_MESSAGE (0) gives 1; unknown values give -1.
    switch (column)
    {
    case D_LOG_LEVEL:
      lRetVal = 0;
      break;
    case D_COMP:
      lRetVal = 2;
      break;
    case D_COMP_APP:
      lRetVal = 3;
      break;
    case D_MESSAGE:
      lRetVal = 1;
      break;
    case D_MODULE:
      lRetVal = 4;
      break;
    case D_USER:
      lRetVal = 5;
      break;
    case D_TIME:
      lRetVal = 6;
      break;
    default:
      break;
    }
    return lRetVal;
  }

  /** Convert the sort attribute to the colum number in the downloaded data.
   */
  protected static int getSortAttribSR(int column)
  {
    int lRetVal = -1;
    // Maps a D_ data offset to the column of the downloaded data. For example, D_COMP (1) gives 0
    // and D_LOG_LEVEL (4) gives 3; unknown values give -1.
    switch (column)
    {
    case D_LOG_LEVEL:
      lRetVal = 3;
      break;
    case D_COMP:
      lRetVal = 0;
      break;
    case D_COMP_APP:
      lRetVal = 1;
      break;
    case D_MESSAGE:
      lRetVal = 4;
      break;
    case D_MODULE:
      lRetVal = 2;
      break;
    case D_USER:
      lRetVal = 5;
      break;
    case D_TIME:
      lRetVal = 6;
      break;
    default:
      break;
    }
    return lRetVal;
  }

  /** Convert the table column index to the SQL order by column. */
  protected static String getSortColFromIndex( int column )
  {
    String retVal = "flm.log_sequence";

    // Maps a table column index to an SQL expression: 0 log_sequence, 1 decoded text, 2 module, 3
    // log_level, 4 user_name, 5 timestamp. Any other index, including -1, keeps flm.log_sequence.
    // The index order follows this switch, not the order of LOG_SEARCH_COLS.
    switch (column)
    {
    case 0:
      retVal = "flm.log_sequence";
      break;
    case 1:
      retVal = "fnd_log.get_text(flm.log_sequence)";
      break;
    case 2:
      retVal = "flm.module";
      break;
    case 3:
      retVal = "flm.log_level";
      break;
    case 4:
      retVal = "fu.user_name";
      break;
    case 5:
      retVal = "flm.timestamp";
      break;
    default:
      break;
    }
    return retVal;
  }



  /** Extracts the name value pairs from the form buffer. */
  protected static Hashtable getNameValueTable(BajaContext ctx, Page page)
    throws Exception
  {
    final String LNM =
      OAMHandler.oamLogCntx(clNm, "getNameValueTable", ctx);
    Logger.println(LNM, "In", 1);

    String target = page.getProperty("target");

    // Same key scheme as removeCachedSearchObjects, so a mode toggle or a new search discards this
    // buffer.
    String formBufKey = append(target, String.valueOf(D_FORM_BUFFER_KEY));
    Hashtable lBObj = (Hashtable) getCachedObject(ctx, formBufKey);
    // A new empty table is created and cached for ten minutes when none exists. maintainFormState
    // and deleteComponentSearchEventParameters modify the returned table without storing it again.
    if (lBObj == null)
    {
      Logger.println(LNM, "lBObj == null", 1);
      lBObj = new Hashtable();
      setCachedObject(ctx, formBufKey, lBObj, 10L * 60L * 1000L);
    }

    Logger.println(LNM, "Out", 1);

    return lBObj;
  }


  /** Get formBuffer from the cache and put to it the form parameters extracted from
   * the event passed in as a parameter.
   */

  protected static void maintainFormState(BajaContext ctx, Page page,
    PageEvent event)
    throws Throwable
  {
    final String LNM =
      OAMHandler.oamLogCntx(clNm, "maintainFormState", ctx);
    Logger.println(LNM, "In", 1);

    Hashtable lFormBuffer = getNameValueTable(ctx, page);

    for (Enumeration lE = event.getParameterNames(); lE.hasMoreElements();
         )
    {
      String lKey = (String) lE.nextElement();
      String lValue = event.getParameter(lKey);
      // Null values are stored as "" because Hashtable rejects null values; a repeated parameter
      // name replaces the earlier value.
      if (lValue == null)
        lValue = "";

      lFormBuffer.put(lKey, lValue);
      Logger.println("DEV: maintainFormState: " + lKey + "=" +
                     lValue, 0);
      Logger.println(lKey + ": " + lValue, 0);
    }

    Logger.println(LNM, "Out", 1);
  }



  /** If the date is not null, return the date object parsed as a string.
   */
  protected static String getStrDate(Locale lLocale, Date lTime)
  {
    String retVal = null;

    // A null date yields null; otherwise the result is a short date with a long time in the given
    // locale.
    if (lTime != null)
    {
      retVal = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                              DateFormat.LONG,
                                              lLocale).format(lTime);
    }

    return retVal;
  }



  /** Marks the selected row of the search result table as shown */
  protected  static void doShowTableDetailsInternal(BajaContext context,
                                    Page page,
                                    PageEvent event,
                                    SystemLogList lBObj)
                                    throws Throwable
  {
    String target = PageUtil.getDecodedPageProperty(context, page,
                                                    "target");

    String searchKey = event.getParameter("source");
    // The row number comes from "value" or, failing that, from the text after the last ':' of the
    // source; for example, "TBL:3" gives "3". A non-numeric row throws NumberFormatException.
    String rowKey = event.getParameter("value");
    if (JavaUtil.isNullOrEmpty(rowKey))
      rowKey = searchKey.substring(searchKey.lastIndexOf(':')+1); // 0 based index
    int lEvtRowIndex = Integer.parseInt(rowKey);


    Hashtable lCon = getContainer(context, page);
    int lStartIndex = getSTART_INDEX(lCon, UIX_TABLE);

    Logger.println("lStartIndex: " + String.valueOf(lStartIndex), 0);

    Logger.println("lStartIndex: " + String.valueOf(lEvtRowIndex),
                   0);

    // The row on the current page plus the table's start index gives the list position; for
    // example, start 25 and row 3 give 28.
    SystemLog line = lBObj.get(lStartIndex + lEvtRowIndex);
    line.SHOW_STATE = Boolean.TRUE;

    // load the translated message from the database onto the SystemLog object

    Connection lCon2;
    // The translated message is fetched from the database only while it is still empty, so each
    // row queries at most once per expansion that finds it missing.
    if ( JavaUtil.isNullOrEmpty( line.getTransMessage() ) )
    {
      lCon2 = getAppsDatabaseConnection(context, target);
      line.retrieveTranslatedMessage( lCon2 );
      returnAppsDatabaseConnection(context, lCon2);
    }

  }


  /** Marks the selected row of the search result table as hidden */
  protected  static void doHideTableDetailsInternal(BajaContext context,
                                    Page page,
                                    PageEvent event,
                                    SystemLogList lBObj)
                                    throws Throwable
  {
    PageUtil.getDecodedPageProperty(context, page,
                                    "target");

    String searchKey = event.getParameter("source");
    String rowKey = event.getParameter("value");
    // Same row lookup as doShowTableDetailsInternal; only SHOW_STATE is cleared, and any
    // translated message stays on the row.
    if (JavaUtil.isNullOrEmpty(rowKey))
      rowKey = searchKey.substring(searchKey.lastIndexOf(':')+1); // 0 based index
    int lEvtRowIndex = Integer.parseInt(rowKey);

    Hashtable lCon = getContainer(context, page);
    int lStartIndex = getSTART_INDEX(lCon, UIX_TABLE);
    Logger.println("lStartIndex: " + String.valueOf(lStartIndex), 0);
    Logger.println("lStartIndex: " + String.valueOf(lEvtRowIndex),
                   0);

    SystemLog line = lBObj.get(lStartIndex + lEvtRowIndex);
    line.SHOW_STATE = Boolean.FALSE;
  }


  /***************************************************************************************/
  /**************************Constants*****************************************/
  /***************************************************************************************/

  private static boolean DEBUG = true;
  /**
   * Class name used in log contexts and as the prefix of OAMSupportUtil.savePage keys.
   */
  public static final String clNm =
    "oracle.apps.fnd.oam.bizexcep.handlers.SystemLogSearchHandler";
  public static final String pgNm = "oam.wfm.aa";

  /**
   * Prefix of the start-index key, joined with the table name through append.
   */
  private static String START_INDEX = pgNm + ".START_INDEX";

  public static final String CURRENT_BOBJ_KEY = pgNm + ".CURRENT_BOBJ_KEY";
  private static final String P_BOBJ = pgNm + ".BOBJ";

  /** Prefix for the TOC component variable names. */
  protected static final String UIX_TABLE = "TBL";


  /** Form Destination login name space access key. */
  private static final String FORM_DEST = "FORM_DEST";


  /** Number of rows shown per table page. */
  private static int BLOCK_SIZE = 25;
  /**
   * Initial capacity of each row map, also passed to getSortStates.
   */
  public static int MAP_COUNT = 8; // number of name-value pairs set in DataObject

  // Data offsets into attributes array.
  public static final int D_MESSAGE = 0;
  public static final int D_COMP = 1;
  public static final int D_COMP_APP = 2;
  public static final int D_MODULE = 3;
  public static final int D_LOG_LEVEL = 4;
  public static final int D_USER = 5;
  public static final int D_TIME = 6;

  // Default sort column and order

  public static final int DEFAULT_SORT_COLUMN = 0;
  /**
   * Column index and ascending order used when the container holds no sort state.
   */
  public static final boolean DEFAULT_SORT_ORDER = true;



  // Properties
  private static final int D_FORM_BUFFER_KEY = 32802;
  /**
   * These codes, like D_FORM_BUFFER_KEY, are turned into strings and joined with the target to
   * form cache and session keys. The status key also prefixes the "-Count" and "-Empty" entries.
   */
  private static final int D_SEARCH_RESULTS_KEY = 32902;
  private static final int D_SEARCH_STATUS_KEY = 33002;
  private static final int D_SEARCH_COUNT_KEY = 33102;
  private static final int D_SEARCH_EVENT_KEY = 33202;


  /** where condition for SQL search query */
  private static final String WHERE_COND_KEY_SYSLOG = "WHERE_COND_KEY_SYSLOG";

  /** Status Parameters */
  private static final int ST_TOO_MANY_ROWS = 0;
  private static final int ST_NO_ROWS = 1;
  /**
   * getSearchResultsBObj writes ST_NO_SEARCH, ST_SEARCH_OK or ST_CACHED_SEARCH, and
   * getDisplayDeleteDownloadAll shows its controls only for ST_SEARCH_OK.
   */
  private static final int ST_NO_SEARCH = 2;
  private static final int ST_SEARCH_OK = 3;
  private static final int ST_CACHED_SEARCH = 4;

  /**
   * Show/hide keys have the form target + ":" + SHOW_HIDE_KEY + region + mode.
   */
  private static final String SHOW_HIDE_KEY = "SHOW_HIDE_KEY";
  private static final String HS_SYSLOG_SEARCH = "searchSyslog";
  private static final String HS_SYSLOG_SEARCH_RESULTS =
    "searchResultsSyslog";
  /**
   * Region id of the extra simple-search fields, and also a "source" value matched by the
   * show/hide handlers.
   */
  protected static final String HS_SYSLOG_SMPL_SRCH_MORE =
    "HS_SYSLOG_SMPL_SRCH_MORE";
  private static final String SYSLOG_RENDER_SMPL_GO = "SYSLOG_RENDER_SMPL_GO";
  public static final String DETAILS_DEST = "detailsdest";
  public static final String DISCLOSURE = "disclosure";

  public static final String SINGLE_JVM_DATA_KEY = "SINGLE_JVM_DATA_KEY";

  public static final String SELECTED_JVM = "SELECTED_JVM";

  /**
   * Evaluates to "Lov2-target".
   */
  public static final String INPUT_SINGLE_COMP = "Lov2" + "-" + "target";


  public static final String SINGLE_COMP_DATA_KEY =
    "SINGLE_COMP_DATA_KEY";

  public static final String SELECTED_COMP = "SELECTED_COMP";

  public static final String COMP_ID = "compId";
  public static final String COMP_SHORT_NAME = "compShortName";
  public static final String COMP_NAME = "compName";

  /**
   * Single-input field names; they match the event names in eventToLovMap and the sources
   * dispatched in the LOV handlers.
   */
  public static final String INPUT_SINGLE_JID = "jid";
  public static final String INPUT_SINGLE_USER = "u";
  public static final String INPUT_SINGLE_APP = "ra";
  public static final String INPUT_SINGLE_RESP = "r";
  public static final String INPUT_SINGLE_THREAD = "tid";
  public static final String INPUT_SINGLE_NODE = "nd";
  public static final String INPUT_SINGLE_PROC = "pid";
  public static final String INPUT_SINGLE_SECGRP = "sg";
  public static final String INPUT_SINGLE_COMPAPP = "a";
  public static final String INPUT_SINGLE_COMPNAME = "c";
  public static final String INPUT_SINGLE_AUDSID = "aud";
  public static final String INPUT_SINGLE_DB = "dbins";
  public static final String INPUT_SINGLE_TRANS = "transid";
  public static final String INPUT_SINGLE_SESSION = "sessid";
  public static final String INPUT_SINGLE_ECID_ID = "ecid_id";

  /**
   * The same separator text is also written inline as "DELIM" in doDeleteConfirmed and doDownload.
   */
  private static final String DELIM = "DELIM";
  /**
   * Rows per export batch in addToSupportCart and doDownloadAll.
   */
  private static final int BATCH_SIZE = 3473;
 
  
  public static EventResult handleLovValidateEvent( BajaContext ctx, 
                                                    Page page, 
                                                    PageEvent evt)    
  {
  
    page.setProperty("inaccessible","true");
    // "searchText" is what was typed into the LOV field named by "source".
    String inputValue = evt.getParameter("searchText");
    EventResult result = new EventResult(page);

    String source = evt.getParameter("source");
    String target = PageUtil.getDecodedPageProperty(ctx, page,
      "target");

    String key = null;
    ArrayMap map = null;

    Logger.println("DEV PPR: handleLovValidateEvent " + source + "|" + inputValue, 0);

    // Criteria built from the page and event are handed to whichever validator the source selects.
    LogSearchCriteria srchcrit = BaseLogLOVHandler.getSearchCriteria( ctx, page, evt );

    try
    {
      // Each source selects its validator and session key, and validation is attempted only for
      // non-empty input. An unknown source leaves both key and map null.
      if (JavaUtil.areEqual("jid", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = JvmLOVHandler.validateSingleInput(ctx, target, 
                                                  inputValue, srchcrit);
        }
 
        key = SELECTED_JVM;
      }
      else if (JavaUtil.areEqual("u", source))
      {
        Logger.println( "DEV PPR: UserLOVHandler.validateSingleInput, RESP=" + srchcrit.user_resp, 0 );
 
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = UserLOVHandler.validateSingleInput(ctx, target, 
                                                   inputValue, srchcrit);
 
        }
 
        key = "SELECTED_USER";
      }
      else if (JavaUtil.areEqual("ra", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = AppLOVHandler.validateSingleInput(ctx, target, 
                                                  inputValue, srchcrit);
        }
 
        key = "SELECTED_APP";
      }
      else if (JavaUtil.areEqual("r", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = RespLOVHandler.validateSingleInput(ctx, target, 
                                                   inputValue, srchcrit);
        }
 
        key = "SELECTED_RESP";
      }
      else if (JavaUtil.areEqual("tid", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = ThreadLOVHandler.validateSingleInput(ctx, target, 
                                                     inputValue, srchcrit);
        }
 
        key = "SELECTED_THREAD";
      }
      else if (JavaUtil.areEqual("ecid_id", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = ECIDIDLOVHandler.validateSingleInput(ctx, target, inputValue, srchcrit );
        }
 
        key = "SELECTED_ECID_ID";
      }
      else if (JavaUtil.areEqual("pid", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = ProcLOVHandler.validateSingleInput(ctx, target, 
                                                   inputValue, srchcrit);
        }
 
        key = "SELECTED_PROC";
      }
      else if (JavaUtil.areEqual("nd", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = NodeLOVHandler.validateSingleInput(ctx, target, inputValue, srchcrit);
        }
        key = "SELECTED_NODE";
      }
      else if (JavaUtil.areEqual("sg", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = SecLOVHandler.validateSingleInput(ctx, target, inputValue, srchcrit);
        } 
        key = "SELECTED_SEC";
      }
      else if (JavaUtil.areEqual("dbins", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = DBLOVHandler.validateSingleInput(ctx, target, inputValue, srchcrit);
        } 
        key = "SELECTED_DB";
      }
      else if (JavaUtil.areEqual("aud", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = AudLOVHandler.validateSingleInput(ctx, target, inputValue, srchcrit);
        } 
        key = "SELECTED_AUD";
      }      
      else if (JavaUtil.areEqual("c", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = CompNameLOVHandler.validateSingleInput(ctx, target,
                                                       inputValue, srchcrit);
        } 
        key = "SELECTED_COMPNAME"; 
      }  
      else if (JavaUtil.areEqual("a", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = CompAppLOVHandler.validateSingleInput(ctx, target, 
                                                      inputValue, srchcrit);
        } 
        key = "SELECTED_COMPAPP"; 
      }  
      else if (JavaUtil.areEqual("transid", source))
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = TransLOVHandler.validateSingleInput(ctx, target, 
                                                    inputValue, srchcrit);
        } 
        key = "SELECTED_TRANS"; 
      }
      else if ( JavaUtil.areEqual( "sessid", source ) )
      {
        if (!JavaUtil.isNullOrEmpty(inputValue))
        {
          map = SessionLOVHandler.validateSingleInput(ctx, target, 
                                                      inputValue, srchcrit);
        } 
        key = "SELECTED_SESSION"; 
      }

    }    
    
    catch (Exception ex)
    {
      // Validation errors are logged, and the finally block still decides the outcome with map
      // left null.
      Logger.println("DEV PPR: Exception in validateSingleInput" + ex, 0);
      Logger.println(ex, 0);
    }
    finally
    {

      // Empty input clears the stored selection. A validated map is stored and the field's window
      // flag set to "false". With no map, the flag is set to "true" and the text kept under
      // "searchText"; getShowWindowData reports the flag on the next bind.
      if (JavaUtil.isNullOrEmpty(inputValue))
      {
        removeSessionObject(ctx, key);
      }
      else if ( map != null)
      {
        result.setProperty(source + "ShowWindow", Boolean.FALSE);
        setSessionObject(ctx, source + "ShowWindow", "false");
        setSessionObject(ctx, key, map);
      }
      else
      {
        result.setProperty(source + "ShowWindow", Boolean.TRUE);
        setSessionObject(ctx, source + "ShowWindow", "true");
        Logger.println("DEV PPR: setting " + inputValue + " in session", 0);
        setSessionObject(ctx, "searchText", inputValue);
        Logger.println("DEV PPR: setting " + source + "ShowWindow" + " to TRUE", 0); 
      }

      // Returning from finally means this result is returned even when an exception was caught
      // above.
      return result;
    }
  }
  
  
  public static EventResult handleLovUpdateEvent( BajaContext ctx, 
                                                  Page page, 
                                                  PageEvent evt)
  {
    EventResult result;

    try
    {
      String source = evt.getParameter("source");

      getContainer(ctx);

      Logger.println( "DEV: handleLovUpdateEvent " + source, 0 );

      try {

        // Form state and criteria are saved first and their failures ignored. saveLov there writes
        // a {"0"=text} map from the event, which a selection resolved below then replaces.
        maintainFormState(ctx, page, evt);
        
        saveSearchCriteria(ctx, page, evt);

        
      } catch (Throwable el) {};

      // Each branch reads the string under that field's SINGLE_..._DATA_KEY, resolves it with the
      // field's LOV handler, and stores a non-null map under the matching SELECTED_ key. A null
      // map leaves whatever saveLov stored.
      if (JavaUtil.areEqual(source, "jid"))
      {

        ArrayMap map = JvmLOVHandler.getSingleSelectedData(
          ctx, page,
          (String) getSessionObject(ctx, SINGLE_JVM_DATA_KEY));

        if (map != null)
        {
          setSessionObject(ctx, SELECTED_JVM, map);
        }
      }

      else if (JavaUtil.areEqual(source, "u"))
      {
        ArrayMap map = UserLOVHandler.getSingleSelectedData(
          ctx, page,
          (String) getSessionObject(ctx, "SINGLE_USER_DATA_KEY"));

        if (map != null)
        {
          setSessionObject(ctx, "SELECTED_USER", map);
        }

      }
      else if (JavaUtil.areEqual(source, "r"))
      {
        ArrayMap map = RespLOVHandler.getSingleSelectedData(
          ctx, page,
          (String) getSessionObject(ctx, "SINGLE_RESP_DATA_KEY"));

        if (map != null)
        {
          setSessionObject(ctx, "SELECTED_RESP", map);
        }
      }
      else if (JavaUtil.areEqual(source, "ra"))
      {

        ArrayMap map = AppLOVHandler.getSingleSelectedData(
          ctx, page,
          (String) getSessionObject(ctx, "SINGLE_APP_DATA_KEY"));

        if (map != null)
        {
          setSessionObject(ctx, "SELECTED_APP", map);
        }
      }
      else if (JavaUtil.areEqual(source, "tid"))
      {

        ArrayMap map = ThreadLOVHandler.getSingleSelectedData(
          ctx, page,
          (String) getSessionObject(ctx, "SINGLE_THREAD_DATA_KEY"));

        if (map != null)
        {
          setSessionObject(ctx, "SELECTED_THREAD", map);
        }
      }
      else if (JavaUtil.areEqual(source, "ecid_id"))
      {
        ArrayMap map = ECIDIDLOVHandler.getSingleSelectedData(
          ctx, page,
          (String) getSessionObject(ctx, "SINGLE_ECID_ID_DATA_KEY"));

        if (map != null)
        {
          setSessionObject(ctx, "SELECTED_ECID_ID", map);
        }
      }
      else if (JavaUtil.areEqual(source, "pid"))
      {
        ArrayMap map = ProcLOVHandler.getSingleSelectedData(
          ctx, page,
          (String) getSessionObject(ctx, "SINGLE_PROC_DATA_KEY"));

        if (map != null)
        {
          setSessionObject(ctx, "SELECTED_PROC", map);
        }
      }
      else if (JavaUtil.areEqual(source, "nd"))
      {
        ArrayMap map = NodeLOVHandler.getSingleSelectedData(ctx, page,
          (String) getSessionObject(ctx, "SINGLE_NODE_DATA_KEY"));
        if (map != null)
        {
          setSessionObject(ctx, "SELECTED_NODE", map);
        }
      }
      else if (JavaUtil.areEqual(source, "sg"))
      {
        ArrayMap map = SecLOVHandler.getSingleSelectedData(ctx, page,
        (String) getSessionObject(ctx, "SINGLE_SEC_DATA_KEY"));
        if (map != null)
        {
          setSessionObject(ctx, "SELECTED_SEC", map);
        }
      }
      else if (JavaUtil.areEqual(source, "aud"))
      {
        ArrayMap map = AudLOVHandler.getSingleSelectedData(ctx, page,
        (String) getSessionObject(ctx, "SINGLE_AUD_DATA_KEY"));
        if (map != null)
        {
          setSessionObject(ctx, "SELECTED_AUD", map);
        }
      }
      else if (JavaUtil.areEqual(source, "dbins"))
      {
        ArrayMap map = DBLOVHandler.getSingleSelectedData(ctx, page,
        (String) getSessionObject(ctx, "SINGLE_DB_DATA_KEY"));
        if (map != null)
        {
          setSessionObject(ctx, "SELECTED_DB", map);
        }
      }
      else if (JavaUtil.areEqual(source, "transid"))
      {
        ArrayMap map = TransLOVHandler.getSingleSelectedData(ctx, page,
        (String) getSessionObject(ctx, "SINGLE_TRANS_DATA_KEY"));
        if (map != null)
        {
          setSessionObject(ctx, "SELECTED_TRANS", map);
        }
      }   
      else if (JavaUtil.areEqual(source, "a"))
      {
       ArrayMap map = CompAppLOVHandler.getSingleSelectedData(ctx, page,
       (String) getSessionObject(ctx, "SINGLE_COMPAPP_DATA_KEY"));
       if (map != null)
       {
         setSessionObject(ctx, "SELECTED_COMPAPP", map);
       }
      }
      else if (JavaUtil.areEqual(source, "c"))
      {
        ArrayMap map = CompNameLOVHandler.getSingleSelectedData(ctx, page, 
          (String) getSessionObject(ctx, "SINGLE_COMPNAME_DATA_KEY"));
        if (map != null)
        {
          setSessionObject(ctx, "SELECTED_COMPNAME", map);
        }
      }
      else if (JavaUtil.areEqual(source, "sessid" ))
      {
        ArrayMap map = SessionLOVHandler.getSingleSelectedData( ctx,
                                                                page,
                                                                (String) getSessionObject(ctx, "SINGLE_SESSION_DATA_KEY"));
        if ( map != null )
        {
          setSessionObject(ctx, "SELECTED_SESSION", map );
        }
      }

      // If the source is anything else, we just ignore it.
      result = new EventResult(page);
      
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      Logger.println(e, 0);
      // Any exception becomes an error page with its message.
      result = createErrorPage(ctx, e.getMessage());
    }
    return result;  
    
  }


  /********************************************************************
   *
   * Data Binding methods
   *
   * ******************************************************************
   */
   
  /** 
   * Used for binding to partial tags on search panel.
   */
  public static DataObject getDisplayDeleteDownloadAll(
    RenderingContext ctx,
    String name,
    String metaDataName)
  {
    Logger.println("getDisplayDeleteDownloadAll called", 0);

    DictionaryData dd = new DictionaryData();
    // "render" follows the "DO_SEARCH" session string: a non-empty value gives true.
    Object lValue = getSessionObject(ctx, "DO_SEARCH");

    if (JavaUtil.isNullOrEmpty((String) lValue))
    {
      dd.put("render", new Boolean(false));
    }
    else
      dd.put("render", new Boolean(true));

    BajaRenderingContext.getBajaContext(ctx);

    Page lPage = BajaRenderingContext.getPage(ctx);
    String target = lPage.getProperty("target");
    String statusKey = append(target,
                              String.valueOf(D_SEARCH_STATUS_KEY));

    // This is the status written by getSearchResultsBObj. If getDataTableSR has already read and
    // removed it, the controls are hidden.
    String lSt = (String) getSessionObject(ctx, statusKey);

    if (JavaUtil.isNullOrEmpty(lSt))
    {
      Logger.println("lSt is empty", 0);

      dd.put("renderDelDownAll", new Boolean(false));
    }
    else
    {
      try
      {
        int iSt = Integer.parseInt(lSt);
        // The controls show only for ST_SEARCH_OK without the "-Empty" marker; a cached, no-search
        // or non-numeric status hides them.
        if (iSt == ST_SEARCH_OK)
        {
          Object count = getSessionObject(ctx,statusKey + "-Empty");
          if ( count != null )
          {
            Logger.println("last search was empty", 0);
            dd.put("renderDelDownAll", new Boolean(false));
          }
          else
          {
            Logger.println("last search was valid", 0);
            dd.put("renderDelDownAll", new Boolean(true));
            Logger.println("setting renderDelDownAll to true", 0);
          }
        }
        else
        {
          Logger.println("last search status was not okay", 0);

          dd.put("renderDelDownAll", new Boolean(false));
        }

      }
      catch (NumberFormatException e)
      {
        Logger.println("Exception caught in getDisplayDeleteDownloadAll", 0);
        Logger.println(e, 0);
        dd.put("renderDelDownAll", new Boolean(false));
      }

    }

    return dd;

  }
  
  /**
   * handle delete request for selected log messages. Asks for a confirmation
   * first.
   *
   * @param ctx BajaContext
   * @param page Page
   * @param evt PageEvent
   * @throws Throwable
   * @return EventResult
   */

  public static EventResult doDelete(BajaContext ctx,
                                     Page page,
                                     PageEvent evt)
                                     throws Throwable
  {
    // if event disabled then stop
    EventResult result = OAMHandler.doDisableEvent(ctx, page, evt, FUNC_DELETE);
    // A disabled delete function stops here. Otherwise a missing "confirmation" page property
    // sends the request to the confirmation step, and a present one to the actual delete.
    if (result != null)
      return result;

    // don't display a confirmation message if the page has been confirmed
    if (JavaUtil.isNullOrEmpty( page.getProperty("confirmation")))      
      return doDeleteUnconfirmed(ctx,page,evt);
    else
      return doDeleteConfirmed(ctx,page,evt);
    
  }
  
  public static EventResult doDeleteUnconfirmed(BajaContext ctx, Page page, PageEvent evt)
                                     throws Throwable
  {   
    ArrayList msgs = new ArrayList();
    
    ArrayList alList = null;
    int numberOfRowsToBeDeleted = -1;  
    
    String deleteConfirmText = "";
       
    // A click on a row's delete image (rowkey "delImage") counts as one row; otherwise the
    // selected rows are counted. With none selected, the same page returns without a message.
    if ((evt.getParameter("rowkey")!=null) && (evt.getParameter("rowkey").equals("delImage")))
      numberOfRowsToBeDeleted = 1;
    else
    {
      alList = getSelectedRowsIndexs(ctx,evt, UIX_TABLE);
      numberOfRowsToBeDeleted = alList.size();
      if (numberOfRowsToBeDeleted==0)
        return new EventResult(page);      
    }
    
    // A fixed English pattern; three rows give "Delete 3 log(s) entries?".
    deleteConfirmText = "Delete {0} log(s) entries?";   
    
    PageUtil.getDecodedPageProperty(ctx,page,"target");
    
    Object[] args1 = {String.valueOf(numberOfRowsToBeDeleted)};
    msgs.add(new MessageFormat(deleteConfirmText).format(args1));
    
    // create the "Back" link to allow the user to decline the message
    ArrayMap map = new ArrayMap(page.getProperties());
    // The back link uses the current properties, before "confirmation" is added, so declining
    // returns to the page unchanged.
    String backLink = PageUtil.generatePageURL(true,ctx,page.getName(),
        map,null,null);
    // The confirm link adds "confirmation"=Y and replays the same event with all its parameters,
    // so following it reaches doDeleteConfirmed with the same selection.
    map.put("confirmation", "Y");
    String event = evt.getName();
    ArrayMap tmp_map = new ArrayMap();
    Enumeration paramNames = evt.getParameterNames();
    while (paramNames.hasMoreElements())
    {
      String name = (String)paramNames.nextElement();
      tmp_map.put(name, evt.getParameter(name));
    }
    String destination = PageUtil.generatePageURL(
        true,ctx,page.getName(),map,event,tmp_map);
    // An info message page carrying the text, the confirm destination and the back link.
    OAMMessages context = new OAMMessages("info",msgs,destination,backLink,null);
    
    // this sends back the confirmation string to the user
    return createMessagePage(ctx,context);
  }
  
    /**
   * Handle the confirmed delete request
   *
   * @param ctx BajaContext
   * @param page Page
   * @param evt PageEvent
   * @throws Throwable
   * @return EventResult
   */

  public static EventResult doDeleteConfirmed(BajaContext ctx,
                                     Page page,
                                     PageEvent evt)
                                     throws Throwable
  { 


    try
    {      

      Logger.println("rowkey" + evt.getParameter("rowkey"), 0);
      String target = PageUtil.getDecodedPageProperty(ctx,page,"target");
      Connection con = null;
      con = getAppsDatabaseConnection(ctx, target);
      
      for (Enumeration _enum = evt.getParameterNames(); _enum.hasMoreElements(); )
      {
        String s = _enum.nextElement().toString();
        Logger.println("s" + s, 0);
        Logger.println("value for s" + evt.getParameter(s), 0);
      }

      // The cached results list performs the deletes; fetching it may run the query first.
      SystemLogList lBObj = getSearchResultsBObj( ctx, page );
      // Select mode "all" and an ordinary submit parse row keys the same way, while the image path
      // deletes the single "seqkey" row.
      String mode = evt.getParameter("TBL:selectMode");
      Logger.println("Mode" + mode + "end", 0);
      StringBuffer logkeystr = new StringBuffer();
      if ((mode!=null) && (!mode.trim().equals("")) && (mode.equals("all")))
      {
        Logger.println("Delete all row", 0);
        
        ArrayList alList = getSelectedRowsIndexs(ctx,evt, UIX_TABLE);
        
        
        Logger.println("after alList" + alList.size(), 0);
        
        for (int r = 0; r < alList.size(); r++)
        {
          String rowNum = (String)alList.get(r);
          // The key starts 3 characters after the end of "DELIM". For a value "xDELIMabc123", i=1,
          // and the key is the substring from 1+5+3=9, which is "123".
          String val = evt.getParameter( "TBL:key:" + rowNum );
          int i = val.indexOf("DELIM");
          val.substring(0, i);
          String lKey = val.substring(i + "DELIM".length() + 3);
          Logger.println("index" + i, 0);
          Logger.println("val" + val, 0);
          Logger.println("i" + evt.getParameter("i"), 0);
          Logger.println("lKey" + lKey, 0);
          // Keys are joined with a trailing "$", for example "123$456$", and deleted in one call.
          logkeystr.append(lKey);
          logkeystr.append("$");
        }
        
        Logger.println("lCon in doDelete" + con, 0);               
        
        lBObj.deleteSelectedRows(con,logkeystr.toString());          
        
      }
      else if ((evt.getParameter("rowkey")!=null) && (evt.getParameter("rowkey").equals("delImage")))
      {
        Logger.println("Deleted using image", 0);
        ArrayList alList = new ArrayList();
        Logger.println("seqkey" + evt.getParameter("seqkey"), 0);
        alList.add(evt.getParameter("seqkey"));
        lBObj.deleteSelectedRow(con, evt.getParameter("seqkey"));
      }
      else
      {
        Logger.println("Deleted using submit", 0);
        
        ArrayList alList = getSelectedRowsIndexs( ctx, evt, UIX_TABLE );
        
        
        Logger.println("after alList" + alList.size(), 0);

        for (int r = 0; r < alList.size(); r++)
        {
          String rowNum = (String)alList.get(r);
          String val = evt.getParameter( "TBL:key:" + rowNum );
          int i = val.indexOf("DELIM");
          val.substring(0, i);
          String lKey = val.substring(i + "DELIM".length() + 3);
          Logger.println("index" + i, 0);
          Logger.println("val" + val, 0);
          Logger.println("i" + evt.getParameter("i"), 0);
          Logger.println("lKey" + lKey, 0);
          logkeystr.append(lKey);
          logkeystr.append("$");
        }
        
        Logger.println("lCon in doDelete" + con, 0);               
        
        lBObj.deleteSelectedRows(con,logkeystr.toString());          
        
      }
      
      returnAppsDatabaseConnection( ctx, con );   
            
      // The route back to the search page takes the current page properties, so whatever search
      // properties they hold carry over.
      ArrayMap lTransArgs = PageUtil.toArrayMap(ctx, page);
      
      String searchMode = PageUtil.getDecodedPageProperty(ctx,page,
                                                  "schmod");
      if (JavaUtil.isNullOrEmpty(searchMode))
        searchMode = "sim";     
      // The search region is collapsed and the results expanded, as after a search.
      setSessionObject(ctx,target + ":" + SHOW_HIDE_KEY + HS_SYSLOG_SEARCH +
                       searchMode, Boolean.FALSE);
      setSessionObject(ctx,target + ":" + SHOW_HIDE_KEY +
                       HS_SYSLOG_SEARCH_RESULTS + searchMode, Boolean.TRUE);


      
      // remove confirmation entries from arraymap
      
      lTransArgs.remove("confirmation");
      // Both confirmation entries are removed so the next delete asks for confirmation again.
      lTransArgs.remove("CONFIRMATION_COUNT");

      ArrayMap navprops = new ArrayMap(); 
      for (Enumeration _enum1 = evt.getParameterNames(); _enum1.hasMoreElements();)
        {
          String val = (String)_enum1.nextElement();
          navprops.put(val, evt.getParameter(val));
        }
    
      Page page1 = setNavRoute(ctx,
                               page,
                               FUNC_SEARCH,
                               FUNC_SEARCH,
                               lTransArgs);     
      

      return new EventResult(page1);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      return createErrorPage(ctx, e.getMessage());
    }
  }

  /***********************************************
   *
   * do Delete All Handler
   *
   * *********************************************
   */
  /**
   * handle delete request for all log messages
   *
   * @param ctx BajaContext
   * @param page Page
   * @param evt PageEvent
   * @throws Throwable
   * @return EventResult
   */

  public static EventResult doDeleteAll(BajaContext ctx,
                                        Page page,
                                        PageEvent evt)
                                        throws Throwable
  {
    // if event disabled then stop
    EventResult result = OAMHandler.doDisableEvent(ctx, page, evt, FUNC_DELETE);
    // A disabled delete function stops here. Otherwise the "confirmation" page property chooses
    // between asking first and deleting.
    if (result != null)
      return result;

    // dont display a confirmation message if the page has been confirmed
    if (JavaUtil.isNullOrEmpty( page.getProperty("confirmation")))
      return doDeleteAllUnconfirmed(ctx,page,evt);
    else
      return doDeleteAllConfirmed(ctx,page,evt);

  }

  public static EventResult doDeleteAllConfirmed( BajaContext ctx, Page page, PageEvent evt )
    throws Throwable
  {
    try
    {
      // The count comes from the confirm URL built by doDeleteAllUnconfirmed. A missing or
      // non-numeric value throws, is caught below, and the page still navigates back.
      int delCount = Integer.valueOf(page.getProperty("CONFIRMATION_COUNT"));

      Logger.println( "DEV: delCount: " + delCount, 0 );

      // A count of zero or less, including -1 after a failed count query, returns null and deletes
      // nothing.
      if ( delCount <= 0 )
        return null;

      // Criteria are rebuilt from page properties, which the confirm URL carried over.
      LogSearchCriteria lsc = BaseLogLOVHandler.getSearchCriteriaPageProperties( ctx, page, evt );

      String delQuery = lsc.getDeleteQuery();
      ArrayList queryArgs = lsc.getCriteria();

      Logger.println( "DEV: doDeleteAll: LSC DEL QUERY: " + delQuery, 0 );


      String deleteCriteria = "BEGIN FND_LOG_ADMIN.delete_by_criteria('" + delQuery + "'); END;";


      Connection con = null;
      String target = PageUtil.getDecodedPageProperty(ctx, page, "target");
      PreparedStatement ps  = null;

      try
      {
        con = getAppsDatabaseConnection(ctx, target);

        // The delete statement is prepared once and executed repeatedly.
        ps = con.prepareStatement(delQuery);

        int curCount = 0;

        // keep deleting from database until we've deleted delCount number of logs

        while ( curCount < delCount )
        {
          // Each pass rebinds the same values, executes, commits, and adds the rows deleted. The
          // loop ends once the total reaches delCount or a pass deletes nothing; for delCount 5000
          // and passes of 2000, 2000 and 1000, it stops after the third.
          SQLUtil.setBindVariables( ps, queryArgs );
          int deleted = ps.executeUpdate();
          curCount += deleted;

          con.commit();

          Logger.println( "DEV: deleted " + curCount + " so far", 0 );

          // nothing left to delete
          if ( deleted <= 0 )
            break;
        }
      }
      catch (SQLException e)
      {
        // SQL errors are logged, and the method still navigates back to the search page.
        Logger.println("Exception caught deleting logs from DB", 3);
        Logger.println(e, 3);
      }
      finally
      {
        // Connection and statement are released separately, each ignoring its own failure.
        if (con != null) try
        {
          returnAppsDatabaseConnection(ctx, con);
        }
        catch (Exception e)
        {}

        if (ps != null) try
        {
          ps.close();
        }
        catch (Exception e)
        {}
      }

    }

    catch ( Throwable th )
    {
      Logger.println( new OAMException("Throwable caught deleting logs from DB", th), 3);
    }

    // remove confirmation entries from pageproperties

    ArrayMap navProperties = new ArrayMap(page.getProperties());
    // Removing both entries keeps the next delete-all from skipping its confirmation.
    navProperties.remove("confirmation");
    navProperties.remove("CONFIRMATION_COUNT");

    Page pg = setNavRoute(
      ctx,
      page,
      FUNC_SEARCH, // menucontext
      FUNC_SEARCH, // action
      navProperties);

    return new EventResult( pg );
  }


  public static EventResult doDeleteAllUnconfirmed(BajaContext ctx,Page page, PageEvent evt)
  throws Throwable
  {
    // The same LogSearchCriteria, built from page properties, supplies both the count query and
    // its bind values.
    LogSearchCriteria lsc = BaseLogLOVHandler.getSearchCriteriaPageProperties( ctx, page, evt );

    ArrayList msgs = new ArrayList();

    String confirmText =
      BajaUtil.getResourceBundleString("BF_DELETE_CONFIRM",
                                       "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
                                       ctx);


    String logCountQuery = lsc.getDeleteCountQuery();
    ArrayList queryArgs = lsc.getCriteria();
    String target = PageUtil.getDecodedPageProperty(ctx,page,"target");
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    int count = -1;

    Logger.println( "DEV: deleteUnconfirmed COUNT QUERY: " + logCountQuery, 0 );

    try
    {
      con = getAppsDatabaseConnection( ctx, target );
      ps = con.prepareStatement(logCountQuery);

      SQLUtil.setBindVariables( ps, queryArgs );

      rs = ps.executeQuery();
      // The count query is read as a single row whose first column is the number of matching rows.
      rs.next();

      count = rs.getInt( 1 );
    }
    catch ( SQLException sqle )
    {
      // On an SQL error the count stays -1, so the message shows -1 and the confirmed step then
      // returns null.
      Logger.println("Exception caught in SystemLogSearchHandler.doDeleteAllUnconfirmed", 3);
      Logger.println( sqle, 3 );
    }
    finally
    {
      if (con != null)
      {
        try
        {
          returnAppsDatabaseConnection(ctx, con);
        }
        catch (Exception e)
        {}
      } // end if

      if (ps != null) try
      {
        ps.close();
      }
      catch (Exception e)
      {}
    }

    Logger.println( "DEV: doDeleteAll: LSC COUNT QUERY: " + logCountQuery, 0 );


    Object[] args1 =
    {
      String.valueOf(count)
    };
    // BF_DELETE_CONFIRM is formatted with the count as {0}.
    msgs.add(new MessageFormat(confirmText).format(args1));

    // create the "Back" link to allow the user to decline the message
    ArrayMap map = new ArrayMap(page.getProperties());
    String backLink = PageUtil.generatePageURL(true, ctx, page.getName(),
                                               map, null, null);
    map.put("confirmation", "Y");
    // The count travels in the confirm URL and caps how many rows doDeleteAllConfirmed deletes.
    map.put("CONFIRMATION_COUNT", String.valueOf(count));
    String event = evt.getName();
    // The replayed event carries no parameters; the confirmed step takes its criteria from page
    // properties instead.
    ArrayMap tmp_map = new ArrayMap();

    String destination = PageUtil.generatePageURL(true, ctx, page.getName(),
                                                  map, event, tmp_map);
    OAMMessages context = new OAMMessages("info", msgs, destination, backLink,
                                          null);

    return createMessagePage(ctx, context);
  }

  /***********************************************
   *
   * do Download Handler
   *
   * *********************************************
   */
  /**
   * handle download request for the selected log msgs
   *
   * @param ctx BajaContext
   * @param page Page
   * @param evt PageEvent
   * @throws Throwable
   * @return EventResult
   */

  public static EventResult doDownload(BajaContext ctx,
                                       Page page,
                                       PageEvent evt)
                                       throws Throwable
  {

    // if event disabled then stop
    EventResult result = OAMHandler.doDisableEvent(ctx, page, evt, FUNC_SEARCH);
    // Downloads are gated by the search function, not the delete function.
    if (result != null)
      return result;

    try
    {

      Logger.println("doExport", 0);
      PageUtil.getDecodedPageProperty(ctx,page,"target");

      // step thru parameters in event and display them for debugging

      for (Enumeration _enum = evt.getParameterNames();
           _enum.hasMoreElements(); )
      {
        String val=null;
        Logger.println("inside while", 0);
        val = (String)_enum.nextElement();
        String lval = evt.getParameter(val);
        Logger.println("doExport key" + val + "lval" + lval, 0);
      }

      Logger.println("outside while", 0);



      // step thru selected checkboxes and put into a list which is
      // put into argCriteria

      Logger.println("Export Selected Row", 0);

      // Builds an SQL list of the selected sequences; for example, keys 101 and 102 give "
      // (101,102 ) ".
      StringBuffer argCriteria = new StringBuffer();
      argCriteria.append(" (");

      {
        String val = null;
        ArrayList alList = null;
        String rowNum = null;

        alList = getSelectedRowsIndexs( ctx, evt, UIX_TABLE );

        // With no selected rows, the same page returns without a download.
        if ( alList.size() == 0 )
          return new EventResult( page );


        Logger.println("after alList" + alList.size(), 0);

        // write strings to list

        for ( int r = 0; r < alList.size(); r++ )
        {
          rowNum = (String)alList.get(r);

          val = evt.getParameter( "TBL:key:" + rowNum );

          int i = val.indexOf("DELIM");
          val.substring(0, i);
          String lKey = val.substring(i + "DELIM".length() + 3);

          Logger.println( "index" + i, 0 );
          Logger.println( "val" + val, 0 );
          Logger.println( "i" + evt.getParameter("i"), 0 );
          Logger.println( "lKey" + lKey, 0 );

          // Each key is trimmed and parsed as a long, so a non-numeric key ends in an error page
          // and never reaches the SQL text.
          argCriteria.append(Long.parseLong(lKey.trim()));
          argCriteria.append(",");
        }

        // Drops the trailing comma before closing the list.
        argCriteria.deleteCharAt(argCriteria.length() - 1);
        argCriteria.append(" ) ");

      }

      // A new list restricted to the selected sequences, separate from the cached display list.
      SystemLogList lBObj = getSearchResultsBObjForDownload(ctx, page, argCriteria.toString());

      Logger.println("before getExportData", 0);
      if (lBObj == null)
      {
        Logger.println("lList is null", 0);

      }
      // All selected rows are exported in one call, without batching.
      String expData[][] = lBObj.getExportData(ctx);
      Logger.println("after getExportData", 0);


      ExportUtil expLnchHndlr = new ExportUtil(ctx, page);

      Logger.println("after ExportUtil creation" + expLnchHndlr, 0);

      expLnchHndlr.writeExportData(expData);

      Logger.println("after writeExportData", 0);

      // stream down the results

      result = ExportUtil.doDownload(ctx,page,expLnchHndlr);

      Logger.println("after result", 0);

      return result;
    }
    catch (Exception e)
    {
      Logger.println("Exception in doExport" + e, 0);
      Logger.println(e, 3);

      return createErrorPage(ctx, e.getMessage());

    }

  }

  /********************************************************
   *
   * do Download All Handler
   *
   * ******************************************************
   */
  /**
   * handle download request for all log msgs
   *
   * @param ctx BajaContext
   * @param page Page
   * @param evt PageEvent
   * @throws Throwable
   * @return EventResult
   */
  public static EventResult doDownloadAll(BajaContext ctx,
                                          Page page,
                                          PageEvent evt)
                                          throws Throwable
  {
    // if event disabled then stop
    EventResult result = OAMHandler.doDisableEvent(ctx, page, evt, FUNC_SEARCH);
    // Declared before the disabled check so the finally block can close it; it stays null when the
    // method returns early.
    ExportUtil expLnchHndlr = null;
    if (result != null)
      return result;
    try
    {
      getContainer(ctx);

      Logger.println("doDownloadAll", 0);

      PageUtil.getDecodedPageProperty(ctx,page,"target");

      evt.getParameterNames();

      {
        // Every row matching the export criteria, regardless of which page of the table is
        // showing.
        SystemLogList lBObj = getSearchResultsBObjForDownload(ctx, page);

        Logger.println("before getExportData", 0);
        if (lBObj == null)
        {
          Logger.println("lList is null", 0);

        }

        expLnchHndlr = new ExportUtil(ctx, page);

        int batchSize = BATCH_SIZE;

        //  Add the header rows to the cursor before we add the data.
        expLnchHndlr.addExportData( lBObj.getExportDataHeader( ctx ) );


        // Same batch loop as addToSupportCart: a null or short batch ends it.
        long startIndex = 0;

        // add data to cursor, then grab more data from result list
        // until the entire result set is downloaded

        while (true)
        {
          String expData[][] = lBObj.getExportData( ctx, startIndex, batchSize );

          if ( expData == null )
          {
            break;
          }

          expLnchHndlr.addExportData(expData);

          if ( expData.length < batchSize )
            break;
          else
            startIndex += batchSize;
        }

        Logger.println("after finishing exporting all data", 0);
      }

      // The filled cursor is streamed as the download result, and the finally block closes it
      // afterwards.
      result = ExportUtil.doDownload(ctx,page,expLnchHndlr);

      return result;
    }
    catch (Exception e)
    {
      Logger.println("Exception in doExport" + e, 0);
      Logger.println(e, 3);

      return createErrorPage(ctx, e.getMessage());

    }
    finally
    {
      if (expLnchHndlr != null) expLnchHndlr.close();
    }

  }

  /*
   * get search criteria Hashtable via JML api (lPage.getProperty),
   * for use in the DB logsearch query
   */

  private static Hashtable getDeleteCriteria( BajaContext ctx,
                                              Page page )
    {
      // Builds a name-to-value table from page properties, upper-casing text values and leaving
      // out empty ones.
      Hashtable searchCriteria = new Hashtable();
      int int_instanceID = 0, int_pid = 0;


      String applName = page.getProperty("a");
      String ecidId = page.getProperty("ecid_id");
      String userName = page.getProperty("u");
      String module = page.getProperty("m");

      String startDate = page.getProperty("sd");      
      String endDate = page.getProperty("ed");      
      String message = page.getProperty("mt");
      String logSequence = page.getProperty("i");
      String component = page.getProperty("c");
      String compType = page.getProperty("ctype");    
      String audsid = page.getProperty("aud");
      String dbInstance = page.getProperty("dbins");

      String node = page.getProperty("nd");
      String resp = page.getProperty("r");
      String respAppl = page.getProperty("ra");
      String process = page.getProperty("pid");
      String thread = page.getProperty("tid");
      String jvm = page.getProperty("jid");

      String logLevel = page.getProperty("ll");
      String andHigher = page.getProperty("ah");
      String transaction = page.getProperty("transctxid");
      String sessionId = page.getProperty("sessid");

      if ( !JavaUtil.isNullOrEmpty(applName) )
        searchCriteria.put("APPLNAME", applName.toUpperCase());

      if ( !JavaUtil.isNullOrEmpty(userName) )
        searchCriteria.put("USERNAME", userName.toUpperCase());

      if ( !JavaUtil.isNullOrEmpty(module) )
        searchCriteria.put("MODULE", module.toUpperCase());

      if ( !JavaUtil.isNullOrEmpty( startDate ) )
      {
        // Dates are millisecond strings; "sd" is used as given.
        long sdate = Long.parseLong( startDate );
        searchCriteria.put( "STIMESTAMP", new Timestamp( sdate ) );
      }
      
      if ( !JavaUtil.isNullOrEmpty(sessionId) )
        searchCriteria.put("SESSIONID", sessionId );

      if ( !JavaUtil.isNullOrEmpty( endDate ) )
      {
        long edate = Long.parseLong( endDate );
        // "ed" plus 86400000 ms (24 hours) moves the end one day later; for example, "0" becomes a
        // timestamp of 86400000 ms.
        searchCriteria.put( "ETIMESTAMP", new Timestamp( edate + 86400000L ) );
      }

      if ( !JavaUtil.isNullOrEmpty(message) )
        searchCriteria.put( "MSG", message.toUpperCase());

       if ( !JavaUtil.isNullOrEmpty(logSequence) )
        searchCriteria.put( "LOG_SEQUENCE", new Integer( Integer.parseInt(logSequence)));

      if ( !JavaUtil.isNullOrEmpty(component) )
        searchCriteria.put( "COMP", component.toUpperCase());

      // An empty type or "ANY" adds no COMPTYPE.
      if ( !JavaUtil.isNullOrEmpty(compType) && !"ANY".equals( compType ) )
        searchCriteria.put( "COMPTYPE", compType.toUpperCase());

      if ( !JavaUtil.isNullOrEmpty(audsid) )
        searchCriteria.put( "AUDSID", audsid );

      if ( !JavaUtil.isNullOrEmpty(dbInstance) )
        searchCriteria.put( "DBINS", dbInstance.toUpperCase() );

      if ( !JavaUtil.isNullOrEmpty( ecidId ) )
        searchCriteria.put( "ECID_ID", ecidId.toUpperCase() );

      if ( !JavaUtil.isNullOrEmpty(node) )
        searchCriteria.put("NODE", node.toUpperCase());

      if ( !JavaUtil.isNullOrEmpty(resp) )
        searchCriteria.put("RESP", resp.toUpperCase());

      if ( !JavaUtil.isNullOrEmpty(respAppl) )
        searchCriteria.put("RESPAPPL",respAppl.toUpperCase());

      if ( !JavaUtil.isNullOrEmpty(process) )
        searchCriteria.put("PROCESS", process.toUpperCase());

      if ( !JavaUtil.isNullOrEmpty(thread) )
        searchCriteria.put("THREAD", thread.toUpperCase());


      if ( !JavaUtil.isNullOrEmpty(jvm) )
        searchCriteria.put("JVM", jvm.toUpperCase());

      // LOGLEVEL is added unless the level is "ANY", while ANDHIGHER is added whenever a level and
      // "ah" are both present, even with "ANY". Non-numeric levels, sequences or transactions
      // throw NumberFormatException.
      if ( !JavaUtil.isNullOrEmpty( logLevel ) )
      {
        if ( !"ANY".equals( logLevel ) )
          searchCriteria.put( "LOGLEVEL", new Integer(Integer.parseInt(logLevel) ) );

        if ( !JavaUtil.isNullOrEmpty(andHigher) )
          searchCriteria.put( "ANDHIGHER", andHigher );
      }

      // TRANSACTION is read from the "transctxid" property.
      if ( !JavaUtil.isNullOrEmpty( transaction ) )
        searchCriteria.put( "TRANSACTION", new Integer( Integer.parseInt( transaction ) ) );

      return searchCriteria;
    }


    public static DataObject getSearchDateData(
      RenderingContext ctx,
      String name,
      String metaDataName)
    {
      DictionaryData dd = new DictionaryData();

      try
      {
        BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
        Page page = PageUtil.getDecodedPage(bctx, BajaRenderingContext.getPage(ctx));

        // get default values for start and end dates

        String dateArray[] = getDefaultDates( bctx, page );

        Hashtable nameValuePairs = getNameValueTable( bctx, page );

        String sTm = (String) nameValuePairs.get("sd");
        String eTm = (String) nameValuePairs.get("ed");

        String srchVal = page.getProperty("srch");

        // Defaults fill in only when both dates are empty and no search was run, so a search with
        // blank dates keeps them blank.
        if ( ( JavaUtil.isNullOrEmpty(sTm) && JavaUtil.isNullOrEmpty(eTm) ) &&
            !"Y".equals(srchVal) )
        {
          sTm = dateArray[0];
          eTm = dateArray[1];
        }

        // clear the null event marker
        removeSessionObject(ctx, NULL_EVENT);


        // Empty dates are left out of the result.
        if (!JavaUtil.isNullOrEmpty( sTm ))
        {
          dd.put("sd", sTm);
        }

        if (!JavaUtil.isNullOrEmpty( eTm ))
        {
          dd.put("ed", eTm);
        }

      }
      catch (Exception e)
      {
        Logger.println("Exception caught in SystemLogSearchHandler.getSearchDate()",
                            3);
        Logger.println(e, 3);
      }

      return dd;
    }

    /** returns an array consisting of start and end dates
     */
    private static String[] getDefaultDates( BajaContext ctx,
                                             Page page )
    {
      // Both ends are formatted with OAMHandler.format for this page; the end lies 86400000 ms
      // after the start.
      long curdateTime = System.currentTimeMillis();
      long fromprd = curdateTime;
      long toprd = curdateTime + 86400000L;

      Date fdt = new Date(fromprd);
      Date tdt = new Date(toprd);

      String dateArray[] = new String[2];
      dateArray[0] = OAMHandler.format( fdt, page, ctx );
      dateArray[1] = OAMHandler.format( tdt, page, ctx );

      return dateArray;
    }

    /**
     * Data-binding API to retrieve link to fnd configuration page
     *
     */
    public static DataObject getLogConfigLinkData(
      RenderingContext ctx,
      String name,
      String metaDataName)
    {
      DictionaryData dd = new DictionaryData();
      
      try
      {
        BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
        Page prevPage = BajaRenderingContext.getPage(ctx);

        prevPage = PageUtil.getDecodedPage(bctx, prevPage);

        // The link's target is the decoded page's "target" property.
        String appsDbName = getAppsName(bctx,prevPage);

        // add link navigator element

        ArrayMap navParams = new ArrayMap();

        navParams.put( "target", appsDbName );

        // Any failure leaves "configLink" out of the result.
        String configLink = getNavLinkURL(
          bctx,
          prevPage,
          FUNC_CONFIG,
          navParams );

        dd.put("configLink", configLink);
      }
      catch (Exception e)
      {
        Logger.println("Exception caught in SystemLogSearchHandler.getLogConfigLinkData()",
                       3);
        Logger.println(e, 3);
      }

      return dd;
    }

    /*
     * get the target name from the page property
     */
    private static final String getAppsName( BajaContext ctx, Page page )
      throws Exception
    {
      return page.getProperty("target");
    }


    public static DataObject getMessageData(
      RenderingContext ctx,
      String name,
      String metaDataName)
    {
      DictionaryData dd = new DictionaryData();

      try
      {
        BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);

        // A one-shot message: it is read and then removed, so it appears on one render only.
        String msg = (String) getSessionObject( bctx, "LOG_SEARCH_MSG" );
        String msgType = (String) getSessionObject( bctx, "LOG_SEARCH_MSG_TYPE" );

        String renderVal = "false";

        // "rendered" is "true" only for a non-empty message; null values become "".
        if (!JavaUtil.isNullOrEmpty( msg) )
          renderVal = "true";

        if ( JavaUtil.isNullOrEmpty(msg) )
        {
          msg = "";
        }

        if ( JavaUtil.isNullOrEmpty(msgType) )
        {
          msgType = "";
        }

        removeSessionObject( bctx, "LOG_SEARCH_MSG" );
        removeSessionObject( bctx, "LOG_SEARCH_MSG_TYPE" );

        dd.put( "message", msg );
        dd.put( "type", msgType );
        dd.put( "rendered", renderVal );
     }
      catch (Exception e)
      {
        Logger.println("Exception caught in getMessageData", 3);
        Logger.println(e, 3);
        dd.put("rendered", "false");
      }

      return dd;
    }



    /************************************************************************
     *
     *
     * Begin handlers for log stats on log search page
     *
     *
     * *********************************************************************
     *
     */

    /**
     * returns query results summarizing log counts by level code.
     * TableData containing DictionaryData is returned for binding in log search bean
     *
     */
    public static DataObject getSumLogData(
      RenderingContext ctx,
      String name,
      String metaDataName)
    {
      Logger.println("getSumLogData called", 0);

      BajaContext bctx = BajaRenderingContext.getBajaContext(ctx);
      Page prevPage = BajaRenderingContext.getPage(ctx);


      Connection con = null;
      PreparedStatement ps = null;
      DictionaryData metaDataObj = null;

      try
      {
        metaDataObj = new DictionaryData();
        Locale lLocale = bctx.getLocaleContext().getLocale();

        String lQuery = null;
        String target = prevPage.getProperty("target");
        ArrayList lFilterCriteria = null;
        String srchval = prevPage.getProperty("srch");

        // only execute query if a search has been done...

        boolean renderFlag = (!JavaUtil.isNullOrEmpty( srchval ) && srchval.equalsIgnoreCase("Y")) ? true : false;

        if (renderFlag)
        {
          SystemLogList lBObj = null;
          // A fresh list builds the SQL, so the cached results are not reused.
          lBObj = new SystemLogList(target, lLocale);
          LogSearchCriteria criteria = getSearchCriteriaLSC( bctx, prevPage );

          lQuery = criteria.getQuery( LOG_SEARCH_COLS, null );
          lFilterCriteria = criteria.getCriteria();

          lBObj.getSystemLogOAMBObjList().setSelectClause( lQuery );

          lBObj.setFilterCriteria(lFilterCriteria);

          String mainQuery = lBObj.createSQL();


          // The search SQL is wrapped as a subquery and counted per level. Rows at level 1 (3
          // rows) and level 4 (10 rows) give "level_1"="3", "level_4"="10" and "total"="13".
          String query = "select log_level, count(*) x from (" + mainQuery + ") group by log_level order by log_level";
          Logger.println("Summary Log Data Query: " + query, 0);

          con = getAppsDatabaseConnection(bctx, target);



          ps = con.prepareStatement( query );

          // Bind values are set only when there are any.
          if ( lFilterCriteria != null && lFilterCriteria.size() > 0 )
          {
            SQLUtil.setBindVariables( ps, lFilterCriteria );
          }

          ResultSet rs = ps.executeQuery();
          int total = 0;

          while ( rs.next() )
          {
            int actionId = rs.getInt(1);
            int countVal = rs.getInt(2);
            total += countVal;

            metaDataObj.put("level_" + String.valueOf(actionId), String.valueOf(countVal));
          }

          // "total" is left out when no rows matched.
          if (total > 0)
            metaDataObj.put( "total", String.valueOf(total));

        }

        DictionaryData[] rows = { metaDataObj };
        TableData td = new TableData( rows, 0, rows.length );
        // The single row goes through a four-argument getTableDataMap, not the eight-argument one
        // declared in this class.
        return getTableDataMap( null, null, td, null );
      }
      catch (Exception e)
      {
        Logger.println("Exception caught in getSumLogData", 0);
        Logger.println(e, 0);
        // Errors return null instead of a data object.
        return null;

      }
      finally
      {
        if (con != null) try
        {
          returnAppsDatabaseConnection(ctx, con);
        }
        catch (Exception e)
        {}

        if (ps != null) try
        {
          ps.close();
        }
        catch (Exception e)
        {}
      }

    }

    private static LogSearchCriteria getSearchCriteriaLSC( BajaContext ctx, Page pg )
    {
      // No event is passed, so criteria come from page properties only; an empty user name is
      // replaced by "%".
      LogSearchCriteria criteria = BaseLogLOVHandler.getSearchCriteriaPageProperties( ctx, pg, null );

      if ( JavaUtil.isNullOrEmpty(criteria.user_name) )
      {
        criteria.user_name = "%";
      }

      return criteria;
    }

}
