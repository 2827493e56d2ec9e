/*
 * Servlet filter that lets a request through only when a ResourceAudit built from the current
 * whitelist allows it, and otherwise answers 403. init loads the first whitelist from the
 * FilterConfig and submits the filter to Refreshable.Task. Through the Refreshable methods,
 * needsRefresh reads the FND_SEC_RESOURCES_LAST_UPDATE profile value into db_last_update. refresh
 * then builds a new WhiteList and, on success, records that value as last_update. The wl,
 * last_update and db_last_update fields are shared between the request path and the refresh path,
 * and refresh relies on needsRefresh having set db_last_update first. The Refreshable methods take
 * their context, log and logging flags from a five-element array stored in the thread context
 * under "refreshable.log".
 */
package oracle.apps.fnd.security;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Refreshable;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public class WLFilter implements Filter, Refreshable {
  public static final String RCS_ID = "$Header: WLFilter.java 120.0.12020000.18 2019/10/10 05:43:43 dev_one ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  private FilterConfig filterConfig = null;
  private RequestDispatcher error = null;
  protected static String filterName = null;
  /**
   * Holds the installed whitelist, or null when the load in init failed. refresh replaces the
   * whole handle rather than changing it, so a request sees either the old list or the new one.
   */
  private ReferenceHandle<WhiteList> wl = null;

  private WebAppsContext wctx = null;
  private AppsLog log = null;
  private static final String module = "oracle.apps.fnd.security.WLFilter";

  // logging flags
  private boolean lProc = false;
  private boolean lStmt = false;
  private boolean lUnexpected = false;


  public void init(FilterConfig filterConfig) throws ServletException {

    if (lProc) {
      log.procedure(module, "BEGIN init");
    }

    if (lStmt) {
      log.statement(module, "initial refresh");
    }

    // The dispatcher is built before the load is attempted, so it is set even when the load fails.
    error = filterConfig.getServletContext().getRequestDispatcher(errorPage);
    // The config must be stored here because refresh later rebuilds the whitelist from this field.
    this.filterConfig = filterConfig;

    try {
      // On a first init last_update is still null, so needsRefresh returns true. The call also
      // fills db_last_update, which is then copied to mark which database state the loaded list
      // reflects.
      if (needsRefresh()) {
        wl = new ReferenceHandle<WhiteList>(WhiteList.getWhiteList(filterConfig));
        last_update = db_last_update;
      }

      if (lStmt) {
        log.statement(module, "Whitelist loaded");
      }

      if (lStmt) {
        log.statement(module, "submit refresh task");
      }

      // Reached only if the initial load succeeded; after a load failure the catch submits it.
      Refreshable.Task.submit("WLFilter", this);
    }

    catch (Exception e) {
      if (lUnexpected) {
        log.unexpected(module, "failed to create white list ", e);
      }
      // wl is still null when getWhiteList or the handle constructor threw, so the task is
      // submitted here instead. If the exception came later, the task is not submitted again. In
      // every case wl is then cleared.
      if (wl == null) {
        Refreshable.Task.submit("WLFilter", this);
      }
      wl = null;
    }


    if (lProc) {
      log.procedure(module, "END init");
    }
  } // init






  /**
   * Releases the WebAppsContext, if any, and clears the config, log and flags. wl, last_update and
   * db_last_update are left as they are.
   */
  public void destroy() {
    filterConfig = null;

    if (wctx != null) {
      wctx.freeWebAppsContext();
    }

    wctx = null;
    log = null;

    lProc = false;
    lStmt = false;
    lUnexpected = false;
  } // destroy


  public void doFilter(ServletRequest request, ServletResponse response,
                       FilterChain chain) throws IOException,
    ServletException {


    try {
      if (lStmt) {
        log.statement(module, "BEGIN");
      }

      ResourceAudit audit = null;

      if (lStmt) {
        log.statement(module, wl == null ? "wl=null" : "wl loogs ok");
      }

      if ((wl != null) && (lStmt)) {
        log.statement(module, wl.get() == null ?
                                        "No whitelist" : "Whitelist ok");
      }

      try {
        // Passes the current list, or null when none is installed, together with the request.
        // isAllowed makes the decision from these.
        audit = new ResourceAudit(wl == null ? null : wl.get(), request);

        if (audit.isAllowed()) {
          if (lStmt) {
            log.statement(module, "resource ALLOWED", audit.getPath());
          }

          chain.doFilter(request, response);

          if (lStmt) {
            log.statement(module, "request ended");
          }
        }

        else {
          if (lUnexpected) {
            log.unexpected(module, "Resource not allowed:",
                           audit.getPath());
          }

          ((HttpServletResponse)response)
        . sendError (403, errorMessage);
        }
      }


      finally {
        // Runs whether the request was allowed, denied, or the chain threw. Errors from close are
        // swallowed so they cannot replace the request's own outcome.
        if (audit != null) {
          try {
            audit.close();
          }

          catch (Throwable e) {}
        }
      }
    }

    catch (Exception e) {
      if (lUnexpected) {
        log.unexpected(module, "Exception", e);
      }

      // IOException and ServletException are rethrown unchanged to fit the throws clause of
      // doFilter. Anything else, including runtime exceptions, is wrapped in a ServletException.
      if (e instanceof IOException) {
        throw (IOException)e;
      } else if (e instanceof ServletException) {
        throw (ServletException)e;
      } else {
        throw new ServletException("Uncaught exception", e);
      }
    }

    if (lStmt) {
      log.statement(module, "END");
    }

  } // doFilter


  static final String errorPage =
    "/jsp/fnd/fnderror.jsp?msg_app=FND&msg_name=FND_INVALID_RESOURCE";
  static final String errorMessage =
    "Requested resource or page is not allowed in this site";

  /**
   * Selects the value of the profile option named by bind :1, restricted to rows with level_id
   * 10001.
   */
  private static final String siteProfile_SQL = "SELECT \n" +
    " FndProfileValueEO.profile_option_value\n" + " from   FND_PROFILE_OPTIONS_VL FndProfileEO,\n" +
    "        FND_PROFILE_OPTION_VALUES FndProfileValueEO\n" + " where  FndProfileValueEO.application_id (+) = FndProfileEO.application_id\n" +
    " and    FndProfileValueEO.profile_option_id (+) = FndProfileEO.profile_option_id\n" +
    " and  FndProfileEO.PROFILE_OPTION_NAME=:1 \n" + " and  FndProfileValueEO.level_id=10001";


  /**
   * Runs siteProfile_SQL with the name bound and returns the first row's value. It returns null
   * when there is no row or a SQLException occurs. The statement and result set are closed here,
   * but the caller's connection is left open.
   */
  public String getSiteLevelProfile(Connection connection,
                                    String profileName) {
    String caller = AppsLog.getCaller();
    // per-thread logging state: context, log, procedure/statement/unexpected flags
    Object[] rawLogState =
      (Object[])ThreadContext.getCurrent().get("refreshable.log");
    // With no thread state, all flags default to false, so the null context and log are never
    // touched.
    Object[] logState = rawLogState == null ?
                        new Object[] { null, null, Boolean.valueOf(false),
                                       Boolean.valueOf(false),
                                       Boolean.valueOf(false) } : rawLogState;

    WebAppsContext context = (WebAppsContext)logState[0];
    AppsLog log = (AppsLog)logState[1];
    boolean procedureLogging = ((Boolean)logState[2]).booleanValue();
    boolean statementLogging = ((Boolean)logState[3]).booleanValue();
    boolean unexpectedLogging = ((Boolean)logState[4]).booleanValue();

    if (procedureLogging) {
      log.procedure(caller, "BEGIN");
    }

    if (statementLogging) {
      log.statement(caller,
                    "Profile from Context", context.getProfileStore().getProfile(profileName));
    }

    PreparedStatement pStmt = null;
    ResultSet rSet = null;
    String ret = null;


    try {
      if (statementLogging) {
        // The inlined, quoted name exists only in the logged text; execution uses the bound
        // parameter.
        String stmt =
          siteProfile_SQL.replaceAll(":1", "'" + profileName + "'");
        log.statement(caller, stmt);
      }


      pStmt = connection.prepareStatement(siteProfile_SQL);
      pStmt.setString(1, profileName);

      rSet = pStmt.executeQuery();

      // Only the first row is read, so if several rows match, whichever row the database returns
      // first wins.
      if (rSet.next()) {
        ret = rSet.getString(1);

        if (statementLogging) {
          log.statement(caller, "ret=", ret);
        }
      } else {
        if (statementLogging) {
          log.statement(caller, "profile", profileName, "not found");
        }
      }
    } catch (SQLException e) {
      if (unexpectedLogging) {
        log.unexpected(caller, "Failed to get Profile", profileName, e);
      }
    } finally {
      if (rSet != null) {
        try {
          rSet.close();
        } catch (Throwable e) {
        }
      }

      if (pStmt != null) {
        try {
          pStmt.close();
        } catch (Throwable e) {
        }
      }
    }

    // Compares the database value with the value cached in the context's profile store; the result
    // only affects logging.
    if ((statementLogging) && (ret != null)) {
      String tmp = context.getProfileStore().getProfile(profileName);

      if (ret.equals(tmp)) {
        log.statement(caller, "WebAppsContext profile is the same ",
                      tmp);
      } else {
        log.statement(caller,
                      "WebAppsContext profile is not the same\n\tret=",
                      ret, "\n\twctx=", tmp);
      }
    }

    if (procedureLogging) {
      log.procedure(caller, "END", profileName, '=', ret);
    }

    return ret;
  } // getSiteLevelProfile

  /**
   * Per instance, so each filter tracks its own whitelist. last_update marks the whitelist currently
   * installed; db_last_update is the latest value read from the database.
   */
  private String last_update = null;
  private String db_last_update = null;

  /**
   * Stores the database timestamp in the shared db_last_update field and reports whether it
   * differs from the installed one. Example: last_update "A" with a database value of "B" gives
   * true. A database value of null gives !"A".equals(null), which is also true. A read that throws
   * leaves db_last_update at its previous value.
   */
  public boolean needsRefresh() {

    String caller = AppsLog.getCaller();
    Object[] rawLogState =
      (Object[])ThreadContext.getCurrent().get("refreshable.log");
    Object[] logState = rawLogState == null ?
                        new Object[] { null, null, Boolean.valueOf(false),
                                       Boolean.valueOf(false),
                                       Boolean.valueOf(false) } : rawLogState;

    WebAppsContext context = (WebAppsContext)logState[0];
    AppsLog log = (AppsLog)logState[1];
    boolean procedureLogging = ((Boolean)logState[2]).booleanValue();
    boolean statementLogging = ((Boolean)logState[3]).booleanValue();
    boolean unexpectedLogging = ((Boolean)logState[4]).booleanValue();

    if (procedureLogging == true) {
      log.procedure(caller, "BEGIN");
    }

    try {
      // Any failure is caught here, including a null context from the thread state.
      db_last_update =
          getSiteLevelProfile(context.getJDBCConnection(), "FND_SEC_RESOURCES_LAST_UPDATE");

      if (statementLogging) {
        log.statement(caller, "DB: FND_SEC_RESOURCES_LAST_UPDATE",
                      db_last_update);
      }
    } catch (Throwable e) {
      if (unexpectedLogging) {
        log.unexpected(caller, e);
      }
    } finally {
      // The thread's context is freed whether or not the read succeeded.
      if (context != null) {
        context.freeWebAppsContext();
      }
    }

    boolean result =
      (last_update == null) || (!last_update.equals(db_last_update));

    if (statementLogging) {
      log.statement(caller, "WhiteList Refresh=", result, "lastupdate=",
                    last_update, " db_last_update=", db_last_update);
    }

    if (procedureLogging) {
      log.procedure(caller, "END :", result);
    }

    return result;
  }


  /**
   * Returns 60 as the refresh interval; its units are the ones Refreshable uses.
   */
  public long refreshInterval() {
    return 60;
  } //refreshInterval


  /**
   * Builds a complete new whitelist before touching wl. If the build throws, both wl and
   * last_update are kept, so the next needsRefresh still reports a difference and the load is
   * tried again.
   */
  public void refresh() {
    String caller = AppsLog.getCaller();
    Object[] rawLogState =
      (Object[])ThreadContext.getCurrent().get("refreshable.log");
    Object[] logState = rawLogState == null ?
                        new Object[] { null, null, Boolean.valueOf(false),
                                       Boolean.valueOf(false),
                                       Boolean.valueOf(false) } : rawLogState;

    WebAppsContext context = (WebAppsContext)logState[0];
    AppsLog log = (AppsLog)logState[1];
    boolean procedureLogging = ((Boolean)logState[2]).booleanValue();
    boolean statementLogging = ((Boolean)logState[3]).booleanValue();
    boolean unexpectedLogging = ((Boolean)logState[4]).booleanValue();

    if (procedureLogging) {
      log.procedure(caller, "BEGIN: refresh WList");
    }

    if (statementLogging) {
      log.statement(caller, "start Refresh");
    }

    ReferenceHandle<WhiteList> to_be_wl = null;

    try {
      if (statementLogging) {
        log.statement(caller, "creating new object");
      }

      to_be_wl =
          new ReferenceHandle<WhiteList>(WhiteList.getWhiteList(filterConfig));


      if (statementLogging) {
        log.statement(caller, "creating new object completed");
      }
    } catch (Exception e) {
      if (unexpectedLogging) {
        log.unexpected(caller, "Failed to instantiate a new copy ",
                       e);
      }

      to_be_wl = null;
    }


    if (to_be_wl != null) {
      // Records the timestamp read by the preceding needsRefresh as the one now installed.
      last_update = db_last_update;

      if (statementLogging) {
        log.statement(caller, "installing data from ", last_update);
      }

      wl = to_be_wl;
    }

    if ((procedureLogging) && (log != null)) {
      log.procedure(caller, "END: refresh WLFilter");
    }
  } // refresh

} // WLFilter
