/*
 * Checks each servlet dispatch (plain request, forward or include) against a whitelist and records
 * it on a stack of paths kept in a request attribute. Auditing and logging are handed to a
 * background thread pool. The constructor copies the request details it needs into fields, finds
 * the dispatch type by reflection on the unwrapped request, and sets resourceAllowed. When logging
 * or audit is on, it builds an AuditTask and submits it to a shared pool of five daemon threads.
 * That task reads only the copied fields, runs a PL/SQL block to audit or to fetch user details,
 * and writes one formatted line under the audit log module. After a constructor that was given a
 * non-null whitelist, close() must be called to pop the stack entry it pushed.
 */
package oracle.apps.fnd.security;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public class ResourceAudit
{
    public static final String RCS_ID = "$Header: ResourceAudit.java 120.0.12020000.32 2021/08/23 07:36:01 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

    /**
     * Dispatch type codes returned by getType; they also index type_label, so the values must stay
     * 0, 1 and 2 in this order.
     */
    protected static final int _REQUEST = 0;
    protected static final int _FORWARD = 1;
    protected static final int _INCLUDE = 2;

    /**
     * Printed labels for the dispatch types, read as type_label[requestType] in
     * AuditTask.toString; the order must match the _REQUEST, _FORWARD and _INCLUDE codes.
     */
    private final static String[] type_label = {"REQUEST", "FORWARD", "INCLUDE"};
    /**
     * Request attribute that holds the Stack of path entries. Every ResourceAudit built for the
     * same request object, as it is forwarded or included, pushes to and pops from this one stack.
     */
    private final static String stackAttribute = "oracle.apps.fnd.security.request.stack";

    /**
     * One factory and one pool serve all instances. newFixedThreadPool queues tasks without bound,
     * so submit never blocks the request thread, and at most five tasks run at once.
     */
    private static AuditorThreadFactory auditorThreadFactory = new AuditorThreadFactory();
    private static ExecutorService auditingService = Executors.newFixedThreadPool(5, auditorThreadFactory);

    /**
     * Log module for the per-request audit line; AuditTask writes only when this module is enabled
     * at the log's current level.
     */
    protected final static String auditModule = "oracle.apps.fnd.common.audit.allowed.resources";

    private AppsLog log;
    /**
     * Level flags read once in setupLog, so log() and getType test a boolean instead of asking
     * AppsLog on every call.
     */
    private boolean lProc, lStmt, lUnexpected;
    private String logModule;
    private boolean resourceAllowed;
    private boolean resourceloggingEnabled;
    private String requestPath;
    private int requestType;
    private AuditTask auditTask;
    private HttpServletRequest request;


    /**
     * Copied during construction because the request object may not outlive the dispatch, while
     * AuditTask reads these values later on a pool thread.
     */
    private String servlet, servletName, servletClass;
    /**
     * Set from the static counter only when a task is created; otherwise it stays 0.
     */
    private long auditTaskId;
    /**
     * Path of the dispatch this forward came from, taken from the top stack entry before this one
     * is pushed; it stays null for plain requests and includes.
     */
    private String forwardedFrom = null;
    private boolean auditEnabled;
    private Stack<String> requestStack;
    private String icxCookie;
    private String remoteAddr;
    private String referer;
    private String method;
    private String requestId;

    /**
     * Whitelist verdict on the from/to pair, set for every forward, even when forwards are let
     * through regardless; AuditTask records this verdict rather than resourceAllowed.
     */
    protected boolean isValidForward; //protected since used by AuditTask

    /**
     * Anonymous PL/SQL block. Bind 1 is the session cookie value matched against xsid; outputs 2,
     * 3 and 4 are the user id, session id and user name. If no row matches, it returns -1, -1 and
     * NULL instead of raising an error.
     */
    private static String SQL_userInfo = (
            "declare\n" +
            "l_user_id number;\n" +
            "l_session_id number;\n" +
            "l_user_name varchar2(200);\n" +
            "begin\n" +
            "   begin\n" +
            "       select s.user_id,s.session_id,u.user_name\n" +
            "        into l_user_id,l_session_id,l_user_name\n" +
            "       from icx_sessions s, fnd_user u\n" +
            "           where xsid = :1\n" +
            "           and s.user_id=u.user_id;\n" +
            "   EXCEPTION when NO_DATA_FOUND THEN\n" +
            "       l_user_id:=-1;\n" +
            "       l_session_id:=-1;\n" +
            "              l_user_name:=NULL;\n" +
            "   END;\n" +
            ":2 := l_user_id;:3 := l_session_id;:4 := l_user_name;END;");

    protected ResourceAudit(WhiteList wl, ServletRequest request) throws ServletException
    {
        // Must come first: log() relies on the flags and module that setupLog sets, and setupLog
        // needs a WebAppsContext on the current ThreadContext.
        setupLog();
        log(AppsLog.PROCEDURE, logModule, "BEGIN");
        // With no whitelist the resource is allowed and nothing is captured or pushed. request
        // stays null, so close() does nothing.
        if (wl == null)
        {
            resourceAllowed = true;
            return;
        }

        // save the following object ides for later logging by audit thread (no guarantee to live till the end)
        saveRequestDetailsLocally(request);
        log(AppsLog.PROCEDURE, logModule, "request uri: " + requestPath);
        log(AppsLog.STATEMENT, logModule, "request", getAll(request));
        log(AppsLog.STATEMENT, logModule, "Enabled= " + auditEnabled);
        log(AppsLog.STATEMENT, logModule, "servlet=", servlet, "servletName=", servletName, "servletClass=", servletClass, "type=", requestType);

        // perform security check (is the resource accessible or not ?)
        if (wl.config.enabled)
        {
            // A forward is judged on the pair forwardedFrom to requestPath, a plain request on its
            // path alone, and an include is always allowed.
            if (requestType == _FORWARD)
            {
                resourceAllowed = isForwardAllowed(wl);
            }
            else if (requestType == _REQUEST)
            {
                resourceAllowed = isResourceAllowed(wl);
            }
            else
            {
                resourceAllowed = true;
            }
        }
        else
        {
            log(AppsLog.STATEMENT, logModule, "Allowed resources feature is disabled: all resources are allowed");
            resourceAllowed = true;
        }
        // Evaluated whether or not the whitelist check is enabled, so logging can apply even when
        // every resource is allowed.
        resourceloggingEnabled = wl.isLogged(this.request, this);

        log(AppsLog.STATEMENT, logModule, "resource", requestPath, (resourceAllowed ? "is" : "is not"), "allowed ", (resourceloggingEnabled ? "is" : "is not"), "logged");

        auditEnabled = wl.config.auditEnabled();
        if (resourceloggingEnabled || auditEnabled)
        {
            // The AuditTask constructor fixes its ALLOWED/REJECTED result from resourceAllowed or
            // isValidForward, so it must be built after the check above.
            auditTask = new AuditTask(this);
            // Ids come from a static counter shared by all instances. toString prints a column
            // header whenever id % 100 is 1.
            auditTaskId = ++counter;

            log(AppsLog.STATEMENT, logModule, "Submitting for audit", auditTask == null ? "null" : auditTask.getId());
            startAuditingAndLogging(); // will run in the background: no overhead
        }
        log(AppsLog.PROCEDURE, logModule, "END " + requestPath);
    }

    /**
     * Routes a message to the AppsLog method for its level, but only when the cached flag for that
     * level is set; any other level is dropped.
     */
    private void log(int level, String module, Object... args)
    {
        if (level == AppsLog.STATEMENT)
        {
            if (lStmt)
            {
                log.statement(module, args);
            }
        }
        else if (level == AppsLog.PROCEDURE)
        {
            if (lProc)
            {
                log.procedure(module, args);
            }
        }
        else if (level == AppsLog.UNEXPECTED)
        {
            if (lUnexpected)
            {
                log.unexpected(module, args);
            }
        }
    }

    private void setupLog()
    {
        // The runtime class name is used, so a subclass logs and checks its levels under its own
        // module name.
        logModule = getClass().getName();
        log = ThreadContext.getCurrent().getWebAppsContext().getAppsLog();
        lProc = log.isEnabled(logModule, AppsLog.PROCEDURE);
        lStmt = log.isEnabled(logModule, AppsLog.STATEMENT);
        lUnexpected = log.isEnabled(logModule, AppsLog.UNEXPECTED);
    }

    private void saveRequestDetailsLocally(ServletRequest aRequest)
    {
        // save the following object ides for later logging by audit thread (no guarantee to live till the end)
        this.request = (HttpServletRequest) aRequest;
        servlet = this.request.getServletPath();
        servletName = getServletName(this.request);
        servletClass = getServletClassName(this.request);
        requestType = getType(this.request);
        icxCookie = WebAppsContext.getICXSessionCookieValue(this.request);
        remoteAddr = this.request.getRemoteAddr();
        referer = this.request.getHeader("Referer");
        method = this.request.getMethod();
        // Identity hash of the request in padded hex, for example 255 becomes "0x000000ff".
        requestId = toHex(this.request.hashCode());

        // Under the servlet spec, getRequestURI on an included request still returns the outer
        // URI, so the included path is read from the include attribute instead.
        if (_INCLUDE == requestType)
        {
            requestPath = (String) this.request.getAttribute("javax.servlet.include.request_uri");
        }
        else
        {
            requestPath = this.request.getRequestURI();
        }
        requestStack = getRequestStack(aRequest);
        if (requestType == _FORWARD)
        {
            // Peeks before this call pushes its own entry, so the top is the previous dispatch.
            // For example, "[7]/x/a.jsp" gives forwardedFrom "/x/a.jsp"; an entry with no "]" is
            // kept whole, because indexOf returns -1 and -1 + 1 = 0. An empty or blank entry gives
            // "".
            String forwardedFromRaw = (requestStack.isEmpty() ? "" : requestStack.peek());
            forwardedFrom = (forwardedFromRaw != null && forwardedFromRaw.trim().length() != 0) ? forwardedFromRaw.substring(forwardedFromRaw.indexOf("]") + 1, forwardedFromRaw.length()) : "";
        }

        /* If audit is disabled, this helps us get the parent-child relationship between forwards (even with nested wrappers).
         * Also, If audit is enabled, this gives us the "Stack" column in the audit log where we can recursively track all forwards from the first incoming request to current request */
        requestStack.push("[" + auditTaskId + "]" + requestPath);
    }

    /**
     * Creates the stack and stores it on the first dispatch of a request; later dispatches of the
     * same request object get the same instance. The attribute must hold a Stack, or the cast
     * throws.
     */
    private Stack<String> getRequestStack(ServletRequest aRequest)
    {
        Stack aRequestStack = (Stack<String>) aRequest.getAttribute(stackAttribute);
        if (aRequestStack == null)
        {
            aRequestStack = new Stack<String>();
            aRequest.setAttribute(stackAttribute, aRequestStack);
        }
        return aRequestStack;
    }

    /**
     * Builds a debug string: the identity hash in hex, a newline, then toString(). If toString
     * throws anything, the stack trace text is returned instead, so logging the request cannot
     * fail. A null object gives "*NULL*".
     */
    private static String getAll(Object object)
    {
        if (object == null)
        {
            return "*NULL*";
        }
        try
        {
            StringBuilder sBuilder = new StringBuilder(toHex(object.hashCode()));
            sBuilder.append('\n');
            sBuilder.append(object.toString());
            return sBuilder.toString();
        }
        catch (Throwable product)
        {
            StringWriter sWriter = new StringWriter();
            product.printStackTrace(new PrintWriter(sWriter));
            return sWriter.toString();
        }
    }

    /**
     * Asks the whitelist about the whole request path. When the whitelist config is disabled, it
     * allows without asking.
     */
    private boolean isResourceAllowed(WhiteList wl)
    {
        boolean allowed = false;
        if (!wl.config.enabled)
        {
            log(AppsLog.STATEMENT, logModule, "WhiteList is disabled in general: all resources are allowed");
            allowed = true;
        }
        else
        {
            allowed = wl.isIn(requestPath);
            log(AppsLog.STATEMENT, logModule, "Resource type", requestType, " is allowed = ", allowed);
        }

        return allowed;
    }

    /**
     * Always computes isValidForward so the audit line shows the real verdict. That verdict is
     * enforced only when isForwardsFeatureEnabled is set; otherwise every forward is allowed.
     */
    private boolean isForwardAllowed(WhiteList wl)
    {
        if (lStmt)
            log.statement(logModule, "forwarded_from --> forwarded_to: " + forwardedFrom + "-->" + requestPath);
        isValidForward = wl.isIn(forwardedFrom, requestPath);

        if (wl.config.isForwardsFeatureEnabled) // When SEC config is enabled. Forwards are checked only when set explicitely enabled
        {
            if (lStmt)
                log.statement(logModule, "wl.config.isForwardsFeatureEnabled = true");
            if (!isValidForward)
            {
                if (lStmt)
                    log.statement(logModule, "Forward check: REJECTED");
            }
            else
            {
                if (lStmt)
                    log.statement(logModule, "Forward check: ALLOWED");
            }
            return isValidForward;
        }
        else
        {
            if (lStmt)
                log.statement(logModule, "wl.config.isForwardsFeatureEnabled = false : All forwards are allowed");
            return true;
        }
    }

    boolean isAllowed()
    {
        return resourceAllowed;
    }

    /**
     * For an include this is the included URI, not the outer request's URI.
     */
    String getPath()
    {
        return requestPath;
    }

    /**
     * Enqueues the current {@link #auditTask audit task} to the {@link #auditingService pool},
     * and return. As the job is submitted to the queue only, the cost
     * is inexistent on the current thread.
     */
    protected void startAuditingAndLogging()
    {
        // auditTask stays null unless logging or audit was enabled in the constructor, so nothing
        // is queued in that case.
        if (auditTask != null)
        {
            auditingService.submit(auditTask);
        }
    }

    /**
     * Shared by all instances and incremented once per created AuditTask.
     */
    private static long counter = 0;

    protected int getRequestType()
    {
        return requestType;
    }

    /**
     * Pops the top entry of this request's path stack, which is the one pushed by the most recent
     * constructor on the request. Calls must match constructions one for one, in nested order, or
     * entries belonging to other dispatches are removed; popping an empty Stack throws
     * EmptyStackException.
     */
    public void close()
    {
        if (request != null)
        {
            Stack aRequestStack = (Stack<String>) request.getAttribute(stackAttribute);
            if (aRequestStack != null)
            {
                // Pops only when an entry was pushed. With a null whitelist nothing is
                // popped.
                aRequestStack.pop();
            }
        }
    }

    /**
     * Runnable executed on a pool thread. It keeps the auditor and reads only the fields copied at
     * construction, plus the shared path stack.
     */
    static class AuditTask implements Runnable
    {
        ResourceAudit auditor;
        /**
         * username and sessionId are filled from the PL/SQL output parameters and stay null if no
         * call is made or the call fails.
         */
        String username = null, sessionId = null, auditResult; /* [ALLOWED|REJECTED] */
        boolean detailedLogging = false;

        /**
         * auditResult is fixed here: forwards use the whitelist verdict isValidForward, and other
         * types use resourceAllowed, so an include is always ALLOWED.
         */
        private AuditTask(ResourceAudit auditor)
        {
            this.auditor = auditor;
            if (auditor.requestType == _FORWARD)
            {
                auditResult = auditor.isValidForward ? "ALLOWED" : "REJECTED";
            }
            else
            {
                auditResult = auditor.isAllowed() ? "ALLOWED" : "REJECTED";
            }
        }

        public long getId()
        {
            return auditor.auditTaskId;
        }

        /**
         * @return the fnd loggers cached in context
         */
        private Object[] recreateRefreshableLog(String caller)
        {
            // Reads the pool thread's own context and log levels for the caller module.
            WebAppsContext wCtx = ThreadContext.getCurrent().getWebAppsContext();
            AppsLog aLog = wCtx.getAppsLog();
            boolean proc = aLog.isEnabled(caller, AppsLog.PROCEDURE);
            boolean stmt = aLog.isEnabled(caller, AppsLog.STATEMENT);
            boolean unexpected = aLog.isEnabled(caller, AppsLog.UNEXPECTED);
            if (proc)
            {
                aLog.procedure(caller, "Logging initialized");
            }
            // The array layout is context, log, then the three level flags as Booleans. It is
            // cached under "refreshable.log" in this thread's ThreadContext, so later tasks on the
            // same pool thread reuse it.
            Object[] result = new Object[]{wCtx, aLog, proc, stmt, unexpected};
            ThreadContext.getCurrent().put("refreshable.log", result);
            return result;
        }

        public void run() // executed within another thread (so find alternates to local loggers if any to protect against NPE)
        {
            String caller = AppsLog.getCaller(); // expected to be oracle.apps.fnd.security.ResourceAudit$AuditTask.run
            // Present when an earlier task already ran on this pool thread.
            Object[] refreshableLog = (Object[]) ThreadContext.getCurrent().get("refreshable.log");
            WebAppsContext wCtx = null;
            AppsLog aLog = null;
            boolean proc = false, stmt = false, unexpected = false;
            Connection conn = null;
            CallableStatement cStmt = null;
            if (refreshableLog == null)
            {
                refreshableLog = recreateRefreshableLog(caller);
            }
            try
            {
                // Checks that the cached context still has an open connection. Any failure here,
                // including an exception thrown by these calls, goes to the catch, which rebuilds
                // the cached array.
                if (refreshableLog[0] == null)
                {
                    throw new Exception("No context available");
                }
                if ((conn = ((WebAppsContext) refreshableLog[0]).getJDBCConnection()) == null)
                {
                    throw new SQLException("No local connection on context");
                }
                if (conn.isClosed())
                {
                    throw new SQLException("Closed connection");
                }
            }
            catch (Exception ignored)
            {
                // Removes the cached context and its loaded marker from the thread, frees it while
                // ignoring any error, and then builds a fresh logger array.
                WebAppsContext wContext = (WebAppsContext) ThreadContext.getCurrent().remove("apps.WebAppsContext");
                if (wContext != null)
                {
                    try
                    {
                        wContext.freeWebAppsContext();
                    }
                    catch (Throwable x)
                    {
                    }
                }
                ThreadContext.getCurrent().remove("apps.WebAppsContext.loaded");

                refreshableLog = recreateRefreshableLog(caller);
            }
            try
            {
                wCtx = (WebAppsContext) refreshableLog[0];
                aLog = (AppsLog) refreshableLog[1];
                proc = (Boolean) refreshableLog[2];
                stmt = (Boolean) refreshableLog[3];
                unexpected = (Boolean) refreshableLog[4];
                // The connection taken here is released in the finally block, whichever branch
                // runs and even if it fails.
                conn = wCtx.getJDBCConnection();
                if (proc)
                {
                    aLog.procedure(caller, "BEGIN");
                }
                if (stmt)
                {
                    aLog.statement(caller, "thread", AbstractWhiteList.getObjectAddress(java.lang.Thread.currentThread()));
                }
                if (stmt)
                {
                    aLog.procedure(caller, "id=", getId(), "isAuditEnabled = ", auditor.auditEnabled, " requestType = ", auditor.requestType);
                }
                // The database audit runs only for an allowed plain request with audit enabled. In
                // this branch auditResult is always "ALLOWED", so gotAudited is always "Y".
                if (
                        (auditor.auditEnabled) && (auditor.requestType == _REQUEST) && (auditResult.equals("ALLOWED"))
                )
                {
                    if (stmt)
                    {
                        aLog.procedure(caller, "completing audit");
                    }
                    if (stmt)
                    {
                        aLog.procedure(caller, "icx=", auditor.icxCookie);
                    }
                    String gotAudited = "ALLOWED".equals(auditResult) ? "Y" : "N";
                    if (stmt)
                    {
                        aLog.statement(caller, "action=", auditResult, "accepted=", gotAudited);
                    }
                    // Binds are 1 the cookie value or SQL NULL, 2 the path and 3 the flag. Outputs
                    // 4 and 5 are numeric and 6 is a VARCHAR of up to 200 characters; sessionId is
                    // read from 4 and username from 6.
                    cStmt = conn.prepareCall(WhiteList.SQL_metadataAudit);
                    cStmt.setString(2, auditor.requestPath);
                    if (auditor.icxCookie == null)
                    {
                        cStmt.setNull(1, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        cStmt.setString(1, auditor.icxCookie);
                    }
                    cStmt.setString(3, gotAudited);
                    if (stmt)
                    {
                        aLog.statement(caller, "SQL=", WhiteList.SQL_metadataAudit, auditor.requestPath, auditor.icxCookie, gotAudited);
                    }
                    cStmt.registerOutParameter(4, Types.NUMERIC);
                    cStmt.registerOutParameter(5, Types.NUMERIC);
                    cStmt.registerOutParameter(6, Types.VARCHAR, 200);
                    cStmt.execute();
                    sessionId = cStmt.getString(4);
                    username = cStmt.getString(6);
                    if (stmt)
                    {
                        aLog.statement(caller, "audited");
                    }
                }
                else
                { // get Request details
                    // Forwards, includes, rejected requests, and runs with audit off only fetch
                    // user details, and only when resource logging is on.
                    if (auditor.resourceloggingEnabled)
                    {

                        if (stmt)
                        {
                            aLog.statement(caller, "Getting user info from DB");
                        }
                        cStmt = conn.prepareCall(SQL_userInfo);
                        if (auditor.icxCookie == null)
                        {
                            cStmt.setNull(1, java.sql.Types.VARCHAR);
                        }
                        else
                        {
                            cStmt.setString(1, auditor.icxCookie);
                        }
                        if (stmt)
                        {
                            aLog.statement(caller, "SQL= ", SQL_userInfo, " cookie= ", auditor.icxCookie);
                        }
                        cStmt.registerOutParameter(2, Types.NUMERIC);
                        cStmt.registerOutParameter(3, Types.NUMERIC);
                        cStmt.registerOutParameter(4, Types.VARCHAR, 200);
                        cStmt.execute();
                        sessionId = cStmt.getString(3);
                        username = cStmt.getString(4);
                    }
                    if (stmt)
                    {
                        aLog.statement(caller, getId(), auditor.requestPath, "of request type", auditor.requestType, " won't be audited");
                    }
                }
            }
            catch (Exception unhandled)
            {
                if (unexpected)
                {
                    aLog.unexpected(caller, "failed to audit", getId(), unhandled);
                }
            }
            finally
            {
                if (cStmt != null)
                {
                    try
                    {
                        cStmt.close();
                    }
                    catch (Throwable ignored)
                    {
                    }
                }
                wCtx.releaseJDBCConnection();
            }

            // The log line is written after the database step, so it can include the username and
            // session id fetched above. It goes under auditModule at the log's current level.
            if (auditor.resourceloggingEnabled)
            {
                if (auditor.log.isEnabled(auditModule, auditor.log.getLevel()))
                {
                    if (stmt)
                    {
                        aLog.statement(caller, "AF Logging for audit module enabled = true");
                    }
                    auditor.log.write(auditModule, toString(), auditor.log.getLevel());
                }
                else
                {
                    if (stmt)
                    {
                        aLog.statement(caller, "AF Logging for audit module enabled = false");
                    }
                }
            }
            if (proc)
            {
                aLog.procedure(caller, "END");
            }
        }

        /**
         *
         * @return the task details to be logged
         */
        public String toString() //inside another thread!
        {
            StringBuffer detailsBuilder = new StringBuffer();
            ThreadContext.getCurrent().getWebAppsContext().getAppsLog();
            boolean stmt = auditor.log.isEnabled(auditModule, AppsLog.STATEMENT);

            if (auditResult.equals("REJECTED") || stmt)
            {
                detailedLogging = true;
            }

            if (detailedLogging)
            {
                if ((auditor.auditTaskId % 100) == 1)
                {
                    detailsBuilder.append("Id|Type|Action|Method|Source --> Destination|Referer|Remote Address|XSID|Username|SessionId|Stack|\n");
                }

                detailsBuilder.append(auditor.auditTaskId);
                detailsBuilder.append("  ").append("[").append(type_label[auditor.requestType]).append("]");
                detailsBuilder.append("  ").append("[").append(auditResult).append("]");
                detailsBuilder.append("  ").append("[").append(auditor.method).append("]");
                detailsBuilder.append("  ").append("[").append(Quote(auditor.forwardedFrom));
                detailsBuilder.append(" --> ");
                detailsBuilder.append(Quote(auditor.requestPath)).append("]");
                detailsBuilder.append("  ").append("[").append(Quote(auditor.referer)).append("]");

                detailsBuilder.append("  ").append("[").append(auditor.remoteAddr).append("]");
                detailsBuilder.append("  ").append("[").append(auditor.icxCookie).append("]");
                // Missing values print as a quoted comma, that is "," in quotes.
                detailsBuilder.append("  ").append("[").append(Quote(username == null ? "," : username)).append("]");
                detailsBuilder.append("  ").append("[").append(Quote(sessionId == null ? "," : sessionId)).append("]");
                // Prints the request's shared stack as it is when the task runs. Stack.toString
                // gives "[a, b]", which becomes "[a -> b]".
                detailsBuilder.append("  [Stack: ").append(Quote(auditor.requestStack == null ? null : auditor.requestStack.toString().replace(",", " ->"))).append("]");
            }
            else
            {

                if ((auditor.auditTaskId % 100) == 1)
                {
                    detailsBuilder.append("Id|Type|Action|Method|Source --> Destination|Referer|\n");
                }

                detailsBuilder.append(auditor.auditTaskId);
                detailsBuilder.append("   ").append("[").append(type_label[auditor.requestType]).append("]");
                detailsBuilder.append("   ").append("[").append(auditResult).append("]");
                detailsBuilder.append("   ").append("[").append(auditor.method).append("]");
                detailsBuilder.append("   ").append("[").append(Quote(auditor.forwardedFrom));
                detailsBuilder.append(" --> ");
                detailsBuilder.append(Quote(auditor.requestPath)).append("]");
                detailsBuilder.append("   ").append("[").append(Quote(auditor.referer)).append("]");
            }
            return detailsBuilder.toString();
        }
    }

    /**
     * Cached getDispatcherType method, shared by all instances. lookMethod becomes false after the
     * first search, so the search runs only once even when nothing is found.
     */
    static Method getDispatcherType = null;
    static boolean lookMethod = true;

    /**
     * Asks the original strawberry if it's a request, forward, or include.
     *
     * @return {@link #_REQUEST}, {@link #_FORWARD} or {@link #_INCLUDE}, depending on the specified request as returned by getDispatcherType() on the native request object.
     */
    protected int getType(HttpServletRequest wrappedRequest)
    {
        String caller = ((lProc) || (lStmt) || (lUnexpected)) ? AppsLog.getCaller() : null;
        if (lProc)
            log.procedure(caller, "BEGIN");

        // Only one level of AOLRequestWrapper is removed, to reach the container's own request
        // object.
        HttpServletRequest strawberry = wrappedRequest;
        if (strawberry instanceof AppsServletFilter.AOLRequestWrapper)
        {
            strawberry = ((AppsServletFilter.AOLRequestWrapper) strawberry).wrappedRequest;
            if (lStmt)
                log.statement(caller, "unwrapped class", strawberry.getClass().getName());
        }

        // Checked once without the lock and again inside it, so only one thread runs the search;
        // threads arriving later reuse the result.
        if ((getDispatcherType == null) && (lookMethod))
        {
            if (lStmt)
                log.statement(caller, "method getDispatcherType not set yet");
            synchronized (ResourceAudit.class)
            {
                if (getDispatcherType == null)
                {
                    // Searches the class of the first request seen, keeping the first method named
                    // getDispatcherType among public methods, then declared methods, then public
                    // methods again.
                    Class strawberryClass = strawberry.getClass();
                    {
                        for (Method wrm : strawberryClass.getMethods())
                        {
                            if ((getDispatcherType == null) && ("getDispatcherType".equals(wrm.getName())))
                            {
                                getDispatcherType = wrm;
                            }
                        }
                    }
                    {
                        for (Method wrm : strawberryClass.getDeclaredMethods())
                        {
                            if ((getDispatcherType == null) && ("getDispatcherType".equals(wrm.getName())))
                            {
                                getDispatcherType = wrm;
                            }
                        }
                    }
                    {
                        for (Method wrm : strawberryClass.getMethods())
                        {
                            if ((getDispatcherType == null) && ("getDispatcherType".equals(wrm.getName())))
                            {
                                getDispatcherType = wrm;
                            }
                        }
                    }
                    if (lUnexpected)
                        if (getDispatcherType == null)
                        {
                            log.unexpected(caller, "failed to locate getDispatcherType, talk to TXK to update Servlet versions \n");
                        }
                    if (getDispatcherType != null)
                    {
                        getDispatcherType.setAccessible(true);
                    }
                    lookMethod = false;
                }
            }
        }
        else
        {
            if (lStmt)
                log.statement(caller, "lookMethod=", lookMethod, " found=", getDispatcherType != null);
        }
        if (getDispatcherType != null)
        {
            try
            {
                // If a later request's class is not the one that declared the cached method, a
                // per-class lookup through findMethod is used. If that returns null, the
                // NullPointerException is caught below and the type is REQUEST.
                Method dispatcherTypeMethod = getDispatcherType.getDeclaringClass().isInstance(strawberry) ? getDispatcherType : findMethod("getDispatcherType", strawberry);
                Object orgType = dispatcherTypeMethod.invoke(strawberry);
                // The value is compared by its text. A null result, and any value other than
                // INCLUDE or FORWARD (for example ASYNC or ERROR), is treated as REQUEST.
                String type = (orgType == null) ? "REQUEST" : orgType.toString();
                if (lStmt)
                    log.statement(caller, "dispatcherType=", type);
                if ("INCLUDE".equals(type))
                {
                    return _INCLUDE;
                }
                else if ("FORWARD".equals(type))
                {
                    return _FORWARD;
                }
                else
                {
                    return _REQUEST;
                }
            }
            catch (Exception unhandled)
            {
                if (lUnexpected)
                    log.unexpected(caller, "Error getDispatcherType", unhandled);
                if (lStmt)
                    log.statement(caller, "Using Default Request type ie REQUEST");
                return _REQUEST;
            }
        }
        else
        {
            if (lStmt)
                log.statement(caller, "method getDispatcherType is not set ");
            // Without getDispatcherType, the type is inferred from the spec attributes a container
            // sets on include and forward. Include is tested first, so a request carrying both
            // counts as INCLUDE.
            if ((String) strawberry.getAttribute("javax.servlet.include.request_uri") != null)
            {
                if (lStmt)
                    log.statement(caller, "guess INCLUDE type");
                return _INCLUDE;
            }
            if ((String) strawberry.getAttribute("javax.servlet.forward.request_uri") != null)
            {
                if (lStmt)
                    log.statement(caller, "guess FORWARD type");
                return _FORWARD;
            }
            if (lStmt)
            {
                StringBuilder attrsTrace = new StringBuilder();
                String attributeName;
                for (Enumeration attrs = strawberry.getAttributeNames(); attrs.hasMoreElements(); )
                {
                    attributeName = (String) attrs.nextElement();
                    attrsTrace.append("\t").append(attributeName);
                    attrsTrace.append('=').append(strawberry.getAttribute(attributeName));
                    attrsTrace.append('\n');
                }
                log.statement(caller, "request attributes\n", attrsTrace);
            }
            if (lProc)
                log.procedure(caller, "END: REQUEST [old servlet version]");
            return _REQUEST;
        }
    }

    /**
     * Makes pool threads daemon and of minimum priority, so they never keep the JVM alive. They
     * are numbered Auditor-Thread-1, Auditor-Thread-2 and so on, inside the Audit-Logger group.
     */
    static class AuditorThreadFactory implements ThreadFactory
    {
        private int threadCounter = 1;
        final ThreadGroup auditorThreadGroup = new ThreadGroup("Audit-Logger");

        public Thread newThread(Runnable r)
        {
            Thread auditor = new Thread(auditorThreadGroup, r);
            auditor.setDaemon(true);
            auditor.setPriority(Thread.MIN_PRIORITY);
            auditor.setName("Auditor-Thread-" + threadCounter++);
            return auditor;
        }
    }

    /**
     * Wraps a value in double quotes and escapes inner quotes, so a"b becomes "a\"b". Null or
     * empty becomes a pair of empty quotes.
     */
    private static String Quote(String s)
    {
        if ((s == null) || (s.length() == 0))
        {
            return "\"\"";
        }
        return '"' + s.replace("\"", "\\\"") + '"';
    }

    /**
     * Cache of reflected methods keyed by "className:methodName", for example
     * "com.x.Req:getServletStub"; it is synchronized because pool and request threads may share
     * it.
     */
    private static Map<String, Method> methodTable = Collections.synchronizedMap(new HashMap<String, Method>());

    /**
     * Looks up a method by name only, ignoring parameters, so with overloads the first match in
     * reflection order is taken. Declared methods of any access are searched before public ones. A
     * match is made accessible before it is cached, and a null object gives null.
     */
    private static Method findMethod(String methodName, Object observed)
    {
        if (observed == null)
        {
            return null;
        }
        String observedClassName = observed.getClass().getName();
        String methodId = observedClassName + ":" + methodName;
        /* Retrieve from table of methods we already pulled from observed class */
        Method method = methodTable.get(methodId);
        //If no such method was previously found and registered in the table, let's look for one
        if (method == null)
        {
            //First, we look among all methods declared by the class, whatever their access
            for (Method aMethod : observed.getClass().getDeclaredMethods())
            {
                if ((method == null) && (methodName.equals(aMethod.getName())))
                {
                    method = aMethod;
                }
            }
            //Second, we look among public methods
            for (Method aMethod : observed.getClass().getMethods())
            {
                if ((method == null) && (methodName.equals(aMethod.getName())))
                {
                    method = aMethod;
                    return method;
                }
            }
            //either we couldn't get a method, or it worked. In any case, let's push it into the table...
            if (method != null)
            {
                method.setAccessible(true); // otherwise, illegal access errors will break our local feature
            }

            methodTable.put(methodId, method);
        }
        return method; // we may return null if the method is not available
    }

    /**
     * Fetches the specified method and silently invokes it on the specified object and returns the result.
     *
     * @return the result of the underlying method as returned by {@link Method#invoke(Object, Object[])}
     */
    public static Object call(String methodName, Object observed, Object[] parmArray)
    {
        try
        {
            return (observed == null) ? null : findMethod(methodName, observed).invoke(observed, parmArray);
        }
        catch (Throwable silent)
        {

        }
        return null;
    }

    /**
     * Reads the servlet name through getServletStub on the request and then getServletName on the
     * stub; the result is null if either method is missing.
     */
    public static String getServletName(ServletRequest request)
    {
        Object servletStub = call("getServletStub", request, null);
        return (String) call("getServletName", servletStub, null);
    }

    /**
     * Same route as getServletName, but returns the stub's getClassName.
     */
    public static String getServletClassName(ServletRequest request)
    {
        Object servletStub = call("getServletStub", request, null);
        return (String) call("getClassName", servletStub, null);
    }

    /**
     * Pads the hex digits to eight and adds "0x", so 255 becomes "0x000000ff". A negative value
     * already has eight digits, for example -1 becomes "0xffffffff".
     */
    private static String toHex(int num)
    {
        StringBuilder sb = new StringBuilder(Integer.toHexString(num));
        while (sb.length() < 8)
        {
            sb.insert(0, '0');
        }
        sb.insert(0, "0x");
        return sb.toString();
    }
}
