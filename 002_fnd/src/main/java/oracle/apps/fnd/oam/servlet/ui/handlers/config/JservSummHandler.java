package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.oam.bobj.config.JservInfo;
import oracle.apps.fnd.oam.bobj.config.JservList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.common.OAMMessages;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtNode;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;

/**
 * All members are static, so the handlers keep no per-instance state; connection borrowing,
 * session objects, navigation, row-key encoding and the message and error pages come from methods
 * this class calls without defining them.
 */
public class JservSummHandler extends OAMHandler {
    public static final String RCS_ID = "$Header: JservSummHandler.java 120.2 2006/07/10 14:07:09 devuser noship $";
    /**
     * Gates the In/Out trace lines in loadButton, loadButtonForLocal, getJservHgridData and
     * createJservTreeData; nothing in this class assigns it, so those lines always print.
     */
    private static boolean DEBUG = true;
    /**
     * Used as the logging context, as the prefix of the session key for the grid proxy and as the
     * prefix of the name under which getJservHgridData saves its data.
     */
    public static final String clNm =
        "oracle.apps.fnd.oam.servlet.ui.handlers.config.JservSummHandler";

    /**
     * Button identifiers passed by the check* and load* entry points; checkButton, loadButton and
     * loadButtonForLocal compare them case-insensitively to choose the destination page or the
     * confirmation event.
     */
    private static final String LOAD_AMPOOL = "load_ampool";
    private static final String LOAD_MEM = "load_mem";
    private static final String LOAD_CONN = "load_conn";
    private static final String LOAD_ENV = "load_env";
    private static final String JSERV_COOKIE_NAME = "JServSessionId";
    /**
     * Lazy caches for the three context lookups below: null means not yet looked up, and once
     * filled the value is kept for as long as the class stays loaded and is shared by every
     * request and every host name passed in later.
     */
    private static String apps_session_cookie_name = null;
    private static String m_cookie_domain = null;
    private static String m_cookie_domain_comment = null;


    /**
     * This function is used to process the scenarios where the 
     * user uses the fix up links present in hgrid to navigate between
     * different nodes in hgrid
     * @param context
     * @param thePage
     * @param event
     * @return event result carrying the grid proxy
     * @throws Throwable
     */
    public static EventResult doHgrid(BajaContext context, Page thePage,
                                      PageEvent event) throws Throwable {
        // The proxy type depends on the event name; the state and root request parameters go
        // straight into its constructor.
        HGridDataProxy dp = null;
        String source = null;
        // With no event, or an event whose name is null or empty, a proxy built without any state
        // is used.
        if (event != null) {
            String type = event.getParameter("state");
            String data = event.getParameter("root");
            String node = event.getParameter("node");
            source = event.getParameter("source");
            String eventType = event.getName();
            if (!JavaUtil.isNullOrEmpty(eventType))
            {
                // collapseAll passes false and expandAll passes true as the third constructor
                // argument; focus uses the two-argument form; any other named event passes the
                // node parameter so that only that node changes.
                if (eventType.equals("collapseAll"))
                {
                  dp = new ClientStateHGridDataProxy(type,data,false);
                }
                else if (eventType.equals("expandAll"))
                {
                  dp = new ClientStateHGridDataProxy(type,data,true);
                }
                else if (eventType.equals("focus"))
                {
                  dp = new ClientStateHGridDataProxy(type,data);
                }
                else
                {
                dp = new ClientStateHGridDataProxy(type, data, node);
                }
            }
            else
            {
                dp = new ClientStateHGridDataProxy();
            }
        } else {
            dp = new ClientStateHGridDataProxy();
        }

        // Storing the proxy in the session lets getJservHgridData hand the same expand and
        // collapse state back to the grid when the page is rendered again.
        setProxyForMyGrid(context, dp);
        EventResult result = new EventResult(thePage);
        // The proxy is published under the caller-supplied source name when given, otherwise under
        // "hGridProxy", the same key getJservHgridData uses for it.
        if (source != null) {
            result.setProperty(source, dp);
        } else {
            result.setProperty("hGridProxy", dp);
        }
        return result;
    }

    /**
     * this function is used for setting the proxy object in the sessin
     * @param context
     * @param adp
     */
    private static void setProxyForMyGrid(BajaContext context,
                                          HGridDataProxy adp) {
        // The key clNm + "myGrid" must match the one read in getProxyForMyGrid.
        setSessionObject(context, clNm + "myGrid", adp);
    }

    /**
     * this function is used to return the object if already available else
     * a new ClientStateHGridDataProxy will be returned
     * @param context
     * @return returns a proxy object
     */
    private static HGridDataProxy getProxyForMyGrid(BajaContext context) {
        // A session that never stored a proxy gets a fresh empty one; that new proxy is not
        // written back to the session.
        Object cached = getSessionObject(context, clNm + "myGrid");
        HGridDataProxy proxy = (HGridDataProxy)cached;
        if (proxy == null)
            proxy = new ClientStateHGridDataProxy();
        return proxy;
    }

    /**
     * Click on refresh button calls this function
     * This function is responsible for generating the redirect page in
     * order to refresh the page
     * @param context
     * @param thePage
     * @param event
     * @return returns a redirected page
     * @throws Throwable
     */
    public static EventResult doRefresh(BajaContext context, Page thePage,
                                        PageEvent event) throws Throwable {
        // Returns a redirect to the current page so it is rendered again and the grid data is
        // polled anew; any Exception is logged at level 3 and turned into an error page carrying
        // its message.
        try {
            return new EventResult(RedirectUtils.getRedirectPage(context,
                                                                 thePage));
        } catch (Exception e) {
            // catch the exception, log the error and return it to the client
            Logger.println(e, 3);
            return createErrorPage(context, e.getMessage());
        }
    }

    /**
     * This method performs the following functions:
     * 1. when there is link in the column, user clicks it to trigger this function
     * 2. if the destination host or JServ differs from the current one, the
     *    apps session cookie is removed and a JSESSIONID cookie for the
     *    destination JServ is added.
     * 3. We will navigate to AMPool, memory or connection statistic page,
     *    depending on the link user clicked.
     * 
     * @param context 
     * @param thePage source page
     * @param event
     * @return simply create a event result with dest page auto set
     * @throws Throwable
     */
    public static EventResult handleLink(BajaContext context, Page thePage,
                                         PageEvent event) throws Throwable {
        final String methodName = "handleLink";
        Logger.println(oamLogCntx(clNm, methodName, context), "In", 0);
        Connection conn = null;
        // The target page property names the applications instance; it selects the database
        // connection and is carried into the destination page parameters.
        String target = thePage.getProperty("target"); // instance nm       
        String ck;
        String host;
        String port;
        String pid;
        // host, port and pid arrive as event parameters, which the link URLs built in
        // createJservTreeData supply for each row.
        host = event.getParameter("host");
        port = event.getParameter("port");
        pid = event.getParameter("pid");

        HttpServletResponse response = context.getServletResponse();
        HttpServletRequest request = context.getServletRequest();
        // The borrowed connection is used for every context and cookie lookup below and is handed
        // back only after the cookie work is done.
        conn = getAppsDatabaseConnection(context, target);

        // The framework agent URL is reduced to "http" or "https", which is then used both for the
        // Spy request and for polling the destination host.
        String protocol =
            JservList.getAPPS_FRAMEWORK_AGENT(conn);
        protocol = getProtocol(protocol);

        // The id parameter is the JServ id of the clicked row; it is compared with the id that
        // getCurrentJservID reads from the local Spy servlet.
        String encrypted_id = event.getParameter("id");
        String host_nm_from_parameter = removeDomain(host);
        // The session cookie name is cached after its first lookup, so the host passed here only
        // matters on the very first call in the class's lifetime.
        String zoneName =
            getApps_session_cookie_name(conn, host_nm_from_parameter);

        // Finds the value of the apps session cookie in the request by case-insensitive name; if
        // several match the last one wins, and the value stays empty when none matches.
        Cookie[] cookies = request.getCookies();
        String cookieValue = "";

        for (int i = 0; i < cookies.length; i++) {
            if (cookies[i].getName().equalsIgnoreCase(zoneName)) {
                cookieValue = cookies[i].getValue();
                Logger.println("get cookie from request in handle link in JservSummHandler:" +
                               zoneName, 0);
            }
        }
        // Short name of the machine running this code, compared below with the destination host;
        // for example "node1.domain.example" becomes "node1".
        String domain_name =
            removeDomain(InetAddress.getLocalHost().getHostName()); //current host name
        Logger.println("current host in handle link:" + domain_name, 0);
        Logger.println("destination host in handle link:" + host_nm_from_parameter,
                       0);
        // Cookie domain and domain comment for the current host; both are cached, so later calls
        // return the same values whatever host is passed.
        String get_domain = getCookie_domain(conn, domain_name);
        String get_domain_comment = getCookie_domain_comment(conn, domain_name);
        // The request's server name and port are passed as shost and account; getCurrentJservID
        // does not read shost and uses account only when s_webport is missing for the local host.
        String ext_server_nm = request.getServerName(); //current
        String ext_server_port = String.valueOf(request.getServerPort());
        // The result is "0" when the Spy request fails or its output carries no DMSDUMP id.
        String current_jservid =
            getCurrentJservID(conn, ext_server_nm, ext_server_port, protocol,
                              zoneName, cookieValue, get_domain,
                              get_domain_comment);
        Logger.println("current jservID in handle link:" + current_jservid, 0);
        Logger.println("destination jservID in handle link:" + encrypted_id, 0);
        // A cookie switch is needed when the host differs (local "node1", destination "node2") or
        // when the host matches but the JServ ids differ (for example "12" against "15"); the
        // comparisons ignore case.
        if (!domain_name.equalsIgnoreCase(host_nm_from_parameter) ||
            !current_jservid.equalsIgnoreCase(encrypted_id)) {
            Logger.println("invalid " + zoneName, 0);
            // Expires the apps session cookie: null value, max age 0 and path "/"; the domain is
            // set unless the domain comment is exactly "#", ignoring case, so the expiry matches
            // how the cookie was scoped.
            Cookie ck_cookie = new Cookie(zoneName, null); //remove this cookie
            ck_cookie.setMaxAge(0);
            if (isNullOrEmpty(get_domain_comment) ||
                !get_domain_comment.equalsIgnoreCase("#"))
                ck_cookie.setDomain(get_domain);
            ck_cookie.setPath("/");
            response.addCookie(ck_cookie);
            
            // Domain settings for the destination host; because of the static caches these are the
            // values already loaded for the current host.
            String get_domain_On_destination =
                getCookie_domain(conn, host_nm_from_parameter);
            String get_domain_comment_On_destination =
                getCookie_domain_comment(conn, host_nm_from_parameter);

            // Polls the destination host for the cookie value of the process with this pid; when
            // no process matches, the literal "tt" is used as the JSESSIONID value.
            ck = getJservCookie(conn, protocol, host, port, pid);
            if (ck == null)
                ck = "tt";
            // The JSESSIONID cookie follows the same domain rule as the expired cookie, using the
            // destination's settings, with path "/".
            Cookie ck_cookie_jsession =
                new Cookie("JSESSIONID", ck); //jsessionid cookie
            if (isNullOrEmpty(get_domain_comment_On_destination) ||
                !get_domain_comment_On_destination.equalsIgnoreCase("#"))
                ck_cookie_jsession.setDomain(get_domain_On_destination);
            ck_cookie_jsession.setPath("/");
            response.addCookie(ck_cookie_jsession);
            Logger.println("after addCookie in handle link", 0);
        }
        // The connection is returned before navigation because building the destination page does
        // not use it.
        returnAppsDatabaseConnection(context, conn);


        // Destination parameters carry the short host name, not the one received in the event.
        Hashtable lnkparam = new Hashtable();
        lnkparam.put("target", target);
        lnkparam.put("host", host_nm_from_parameter);
        lnkparam.put("port", port);
        lnkparam.put("pid", pid);
        // Unknown dest values, as well as "am", go to AM_POOLS; leaked_conn also passes
        // sPage=JSERV_SUMM, while locked_conn goes to the same LEAKED_CONN page without it.
        String dest_page = "AM_POOLS";
        String link_type = event.getParameter("dest");
        if (link_type.equalsIgnoreCase("am"))
            dest_page = "AM_POOLS";
        else if (link_type.equalsIgnoreCase("mem"))
            dest_page = "JVM_MEMORY_STATISTICS";
        else if (link_type.equalsIgnoreCase("conn"))
            dest_page = "CONN_POOL_STATS_MONITOR";
        else if(link_type.equalsIgnoreCase("leaked_conn")){
            lnkparam.put("sPage", "JSERV_SUMM");
            dest_page = "LEAKED_CONN";
        }
        else if (link_type.equalsIgnoreCase("locked_conn"))
          dest_page = "LEAKED_CONN";
        // setNavRoute builds the destination page from the chosen page name and the parameter
        // table.
        Page dp =
            setNavRoute(context, thePage, dest_page,
                        lnkparam);
        return new EventResult(dp);
    }

    /**
     * If the destination host or JServ differs from the current one, this
     * function shows a confirmation message asking the user whether to log
     * in to the desired JServ; on confirmation handleLink is called.
     * Otherwise handleLink is called directly.
     * @param context
     * @param thePage
     * @param event
     * @return EventResult for the confirm page
     * @throws Throwable
     */
    public static EventResult doLink(BajaContext context, Page thePage,
                                     PageEvent event) throws Throwable {
        final String methodName = "doLink";
        Connection conn = null;
        String logCtx = oamLogCntx(clNm, methodName, context);
        Logger.println(logCtx, "In", 0);
        EventResult result = null;
        // A copy of all event parameters is kept so the confirmation's OK URL can repeat them with
        // only the event name changed.
        ArrayMap arrayMap = PageUtil.toArrayMap(context, event);
        try {
            String target = thePage.getProperty("target"); // instance nm
            String host = event.getParameter("host");
            Logger.println("host in doLink() in JservSummHandler:" + host,
                           0);
            HttpServletRequest request = context.getServletRequest();
            // The connection is used only for the lookups below and is returned before the branch,
            // since handleLink borrows its own.
            conn = getAppsDatabaseConnection(context, target);

            String protocol =
                JservList.getAPPS_FRAMEWORK_AGENT(conn);
            protocol = getProtocol(protocol);

            String encrypted_id = event.getParameter("id");
            String host_nm_from_parameter = removeDomain(host);
            String zoneName =
                getApps_session_cookie_name(conn, host_nm_from_parameter);

            // Same cookie search as in handleLink: last case-insensitive match wins, empty when
            // absent.
            Cookie[] cookies = request.getCookies();
            String cookieValue = "";

            for (int i = 0; i < cookies.length; i++) {
                if (cookies[i].getName().equalsIgnoreCase(zoneName)) {
                    cookieValue = cookies[i].getValue();
                }
            }


            String domain_name =
                removeDomain(InetAddress.getLocalHost().getHostName()); //current host name
            Logger.println("current host in dolink:" + domain_name,
                           0);
            Logger.println("destination host in dolink:" +
                           host_nm_from_parameter, 0);
            String get_domain = getCookie_domain(conn, domain_name);
            String get_domain_comment =
                getCookie_domain_comment(conn, domain_name);
            String ext_server_nm = request.getServerName(); //current
            String ext_server_port = String.valueOf(request.getServerPort());
            // Same comparison inputs as handleLink uses, so both methods reach the same decision
            // for the same row and request.
            String current_jservid =
                getCurrentJservID(conn, ext_server_nm, ext_server_port,
                                  protocol, zoneName, cookieValue, get_domain,
                                  get_domain_comment);
            Logger.println("current jservID in doLink:" + current_jservid,
                           0);
            Logger.println("id from event prop in doLink:" + encrypted_id,
                           0);
            returnAppsDatabaseConnection(context, conn);
            // On a host or id mismatch the user is asked to confirm; otherwise handleLink runs at
            // once within this same request.
            if (!domain_name.equalsIgnoreCase(host_nm_from_parameter) ||
                !current_jservid.equalsIgnoreCase(encrypted_id))
            {
                ArrayList desc = new ArrayList();
                // The confirmation text comes from the RELOGIN_JSERV_MSG key, looked up in the
                // user's locale.
                ResourceBundle rb =
                    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", context.getLocaleContext().getLocale());
                desc.add(rb.getString("RELOGIN_JSERV_MSG"));
                ArrayMap lcntxt = new ArrayMap();
                // The OK URL is the current request URL plus a destination query built from the
                // copied event parameters with event=handleLink; the cancel URL is the current URL
                // unchanged, which just shows this page again.
                String targetUrl = BajaUtil.getRequestURLWithPageProp(context);
                String l_cancelButtonURL = targetUrl;
                lcntxt.put("event", "handleLink");
                arrayMap.put("event", "handleLink");
                targetUrl += PageUtil.getDestination(context, "", null, arrayMap);
                Logger.println("cancel url for doLink in jservSummHandler:" +
                               l_cancelButtonURL, 0);
                // The confirmation page holds the message text and both URLs; the OK URL runs
                // handleLink in a new request.
                result =
                        createMessagePage(context, new OAMMessages("confirmation",
                                            desc, targetUrl,
                                            l_cancelButtonURL, null));
            } else
                return handleLink(context, thePage, event);
        } catch (Exception eCatchAll) {
            // Any Exception, including one raised by handleLink on the direct path, becomes an
            // error page carrying its message; other Throwables propagate.
            Logger.println(eCatchAll, 3);
            result = createErrorPage(context, eCatchAll.getMessage());
        }
        Logger.println(logCtx, "Out", 0);
        return result;
    }


    /**
     * The check* entry points go through checkButton, which may ask for confirmation; the load*
     * entry points go straight to loadButton and are also the events that checkButton's
     * confirmation URLs name.
     */
    public static EventResult checkLoadAMPool(BajaContext context,
                                              Page thePage,
                                              PageEvent event) throws
        Throwable {

        return checkButton(context, thePage, event, LOAD_AMPOOL);
    }

    public static EventResult checkLoadMem(BajaContext context, Page thePage,
                                           PageEvent event) throws Throwable {

        return checkButton(context, thePage, event, LOAD_MEM);

    }

    public static EventResult checkLoadConn(BajaContext context, Page thePage,
                                            PageEvent event) throws Throwable {

        return checkButton(context, thePage, event, LOAD_CONN);

    }
    
    public static EventResult checkLoadEnv(BajaContext context, Page thePage,
                                            PageEvent event) throws Throwable {

        return checkButton(context, thePage, event, LOAD_ENV);

    }

    /**
     * Reached either from checkButton when the selected row is the current JServ, or from the OK
     * URL of the confirmation page.
     */
    public static EventResult loadAMPool(BajaContext context, Page thePage,
                                         PageEvent event) throws Throwable {

        return loadButton(context, thePage, event, LOAD_AMPOOL);

    }

    public static EventResult loadMem(BajaContext context, Page thePage,
                                      PageEvent event) throws Throwable {

        return loadButton(context, thePage, event, LOAD_MEM);

    }

    public static EventResult loadConn(BajaContext context, Page thePage,
                                       PageEvent event) throws Throwable {

        return loadButton(context, thePage, event, LOAD_CONN);

    }
    
    public static EventResult loadEnv(BajaContext context, Page thePage,
                                       PageEvent event) throws Throwable {

             return loadButton(context, thePage, event, LOAD_ENV);

       }

    private static EventResult checkButton(BajaContext context, Page thePage,
                                           PageEvent event,
                                           String buttonName) throws
        Throwable {

        final String methodName = "checkButton";
        Connection conn = null;
        String logCtx = oamLogCntx(clNm, methodName, context);
        Logger.println(logCtx, "In", 0);
        EventResult result = null;
        try {
            String target = thePage.getProperty("target"); // instance nm

            HttpServletRequest request = context.getServletRequest();
            // This first connection serves only the protocol lookup and is returned at once; a
            // second one is borrowed below for the cookie and context lookups.
            conn = getAppsDatabaseConnection(context, target);

            String protocol =
                JservList.getAPPS_FRAMEWORK_AGENT(conn);
            protocol = getProtocol(protocol);
            returnAppsDatabaseConnection(context, conn);

            ResourceBundle rb =
                ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", context.getLocaleContext().getLocale());
            // An empty table selection skips all cookie handling and opens the page for the
            // current node with only the target parameter.
            String row = event.getParameter("Table:selected");
            if (row == null || row.equals(""))
            {
                Logger.println("no row is selected for the button in JservSummHandler",
                               0);
                if (buttonName.equalsIgnoreCase(LOAD_AMPOOL))
                    return loadButtonForLocal(context, thePage, event,
                                              LOAD_AMPOOL);
                else if (buttonName.equalsIgnoreCase(LOAD_MEM))
                    return loadButtonForLocal(context, thePage, event,
                                              LOAD_MEM);
                else if (buttonName.equalsIgnoreCase(LOAD_CONN))
                    return loadButtonForLocal(context, thePage, event,
                                              LOAD_CONN);
                else if (buttonName.equalsIgnoreCase(LOAD_ENV))
                    return loadButtonForLocal(context, thePage, event,
                                              LOAD_ENV);

            }
            // The selected row key is decoded into a map with the keys set in createJservTreeData
            // (target, id, ck, host, port, pid) and copied onto the page properties, where
            // loadButton reads host, port, pid and id.
            ArrayMap rowKey_sel = getSelectedRowKey(context, event, "Table");
            Enumeration k = rowKey_sel.keys();
            while (k.hasMoreElements()) {
                String _key = (String)k.nextElement();
                thePage.setProperty(_key, (String)rowKey_sel.get(_key));
            }
            String host = "";
            host = thePage.getProperty("host");
            Logger.println("host in checkButton() in JservSummHandler:" +
                           host, 0);
            // The JServ id of the selected row, compared below with the one the local Spy servlet
            // reports.
            String encrypted_id = (String)rowKey_sel.get("id");
            String host_nm_from_parameter = removeDomain(host);
            conn = getAppsDatabaseConnection(context, target);
            String zoneName =
                getApps_session_cookie_name(conn, host_nm_from_parameter);

            // Same cookie search as in the other handlers: last case-insensitive match wins, empty
            // when absent.
            Cookie[] cookies = request.getCookies();
            String cookieValue = "";

            for (int i = 0; i < cookies.length; i++) {
                if (cookies[i].getName().equalsIgnoreCase(zoneName)) {
                    cookieValue = cookies[i].getValue();
                }
            }
            String domain_name =
                removeDomain(InetAddress.getLocalHost().getHostName()); //current host name
            Logger.println("current host in checkButton:" + domain_name,
                           0);
            Logger.println("destination host in checkButton:" +
                           host_nm_from_parameter, 0);
            String get_domain = getCookie_domain(conn, domain_name);
            String get_domain_comment =
                getCookie_domain_comment(conn, domain_name);
            String ext_server_nm = request.getServerName(); //current
            String ext_server_port = String.valueOf(request.getServerPort());
            String current_jservid =
                getCurrentJservID(conn, ext_server_nm, ext_server_port,
                                  protocol, zoneName, cookieValue, get_domain,
                                  get_domain_comment);
            Logger.println("current jservID in checkButton:" + current_jservid,
                           0);
            Logger.println("destination jservID in checkButton:" +
                           encrypted_id, 0);
            returnAppsDatabaseConnection(context, conn);
            // The host and JServ id both match, so no cookie switch is needed and the matching
            // load* handler runs directly within this request.
            if (domain_name.equalsIgnoreCase(host_nm_from_parameter) &&
                current_jservid.equalsIgnoreCase(encrypted_id)) {
                if (buttonName.equalsIgnoreCase(LOAD_AMPOOL))
                    return loadAMPool(context, thePage, event);
                else if (buttonName.equalsIgnoreCase(LOAD_MEM))
                    return loadMem(context, thePage, event);
                else if (buttonName.equalsIgnoreCase(LOAD_CONN))
                    return loadConn(context, thePage, event);
                else if (buttonName.equalsIgnoreCase(LOAD_ENV))
                    return loadEnv(context, thePage, event);
            }
            // On a mismatch, a confirmation page is built with the same RELOGIN_JSERV_MSG text
            // used by doLink.
            ArrayList desc = new ArrayList();
            desc.add(rb.getString("RELOGIN_JSERV_MSG"));

            String targetUrl = BajaUtil.getRequestURLWithPageProp(context);
            String l_cancelButtonURL = targetUrl;
            ArrayMap arrayMap = new ArrayMap();
            // The OK URL names the load* event matching the button, so that confirming runs
            // loadButton with the same button.
            if (buttonName.equalsIgnoreCase(LOAD_AMPOOL))
                arrayMap.put("event", "loadAMPool");
            else if (buttonName.equalsIgnoreCase(LOAD_MEM))
                arrayMap.put("event", "loadMem");
            else if (buttonName.equalsIgnoreCase(LOAD_CONN))
                arrayMap.put("event", "loadConn");
            else if (buttonName.equalsIgnoreCase(LOAD_ENV))
                arrayMap.put("event", "loadEnv");


            // Passing the row key as page properties puts host, port, pid and id on the page that
            // the load* event reads in the next request.
            targetUrl +=
                    PageUtil.getDestination(context, "", rowKey_sel, arrayMap);
            Logger.println("lCancelButtonURL in checkButton:" +
                           l_cancelButtonURL, 0);
            result =
                    createMessagePage(context, new OAMMessages("confirmation",
                                        desc, targetUrl,
                                        l_cancelButtonURL, null));
        } catch (Exception eCatchAll) {
            Logger.println(eCatchAll, 3);
            result = createErrorPage(context, eCatchAll.getMessage());
        }
        Logger.println(logCtx, "Out", 0);
        return result;
    }

    /**
     * Navigates to the statistics page for the given button, replacing the
     * session cookies when the selected JServ is not the current one.
     * @param context
     * @param thePage
     * @param event
     * @param buttonName
     * @return event result for the destination page
     * @throws Throwable
     */

    private static EventResult loadButton(BajaContext context, Page thePage,
                                          PageEvent event,
                                          String buttonName) throws
        Throwable {

        final String methodName = "loadButton";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);
        Connection conn = null;
        String host;
        String port;
        String pid;
        // Unlike handleLink, all row values come from page properties set by checkButton or
        // carried in the confirmation URL.
        String target = thePage.getProperty("target"); // instance nm
        host = thePage.getProperty("host");
        port = thePage.getProperty("port");
        pid = thePage.getProperty("pid");

        HttpServletResponse response = context.getServletResponse();
        HttpServletRequest request = context.getServletRequest();
        conn = getAppsDatabaseConnection(context, target);

        String protocol =
            JservList.getAPPS_FRAMEWORK_AGENT(conn);
        protocol = getProtocol(protocol);

        // The JServ id is read from the page property id, compared below with the one reported by
        // the local Spy servlet.
        String encrypted_id = thePage.getProperty("id");

        String host_nm_from_parameter = removeDomain(host);
        String zoneName =
            getApps_session_cookie_name(conn, host_nm_from_parameter);

        // Same cookie search as in handleLink: last case-insensitive match wins, empty when
        // absent.
        Cookie[] cookies = request.getCookies();
        String cookieValue = "";

        for (int i = 0; i < cookies.length; i++) {
            if (cookies[i].getName().equalsIgnoreCase(zoneName)) {
                cookieValue = cookies[i].getValue();
                Logger.println("get cookie from request in loadButton in JservSummHandler:" +
                               zoneName,
                               0);
            }
        }
        String domain_name =
            removeDomain(InetAddress.getLocalHost().getHostName()); //current host name
        Logger.println("current host in loadButton:" + domain_name,
                       0);
        Logger.println("destination host in loadButton:" +
                       host_nm_from_parameter, 0);
        String get_domain = getCookie_domain(conn, domain_name);
        String get_domain_comment = getCookie_domain_comment(conn, domain_name);
        String ext_server_nm = request.getServerName(); //current
        String ext_server_port = String.valueOf(request.getServerPort());
        String current_jservid =
            getCurrentJservID(conn, ext_server_nm, ext_server_port, protocol,
                              zoneName, cookieValue, get_domain,
                              get_domain_comment);
        Logger.println("current jservID in loadButton:" + current_jservid,
                       0);
        Logger.println("destination jservID in loadButton:" + encrypted_id,
                       0);
        // Same switch rule and cookie steps as handleLink: expire the apps session cookie and set
        // JSESSIONID for the chosen process, with "tt" as the value when no process has this pid.
        if (!domain_name.equalsIgnoreCase(host_nm_from_parameter) ||
            !current_jservid.equalsIgnoreCase(encrypted_id)) {
            Logger.println("invalid " + zoneName, 0);
            Cookie ck_cookie = new Cookie(zoneName, null); //remove this cookie
            ck_cookie.setMaxAge(0);
            if (isNullOrEmpty(get_domain_comment) ||
                !get_domain_comment.equalsIgnoreCase("#"))
                ck_cookie.setDomain(get_domain);
            ck_cookie.setPath("/");
            response.addCookie(ck_cookie);
            
            String get_domain_On_destination =
                getCookie_domain(conn, host_nm_from_parameter);
            String get_domain_comment_On_destination =
                getCookie_domain_comment(conn, host_nm_from_parameter);

            String ck = getJservCookie(conn, protocol, host, port, pid);
            if (ck == null)
                ck = "tt";
            Cookie ck_cookie_jsession =
                new Cookie("JSESSIONID", ck); //jsessionid cookie
            if (isNullOrEmpty(get_domain_comment_On_destination) ||
                !get_domain_comment_On_destination.equalsIgnoreCase("#"))
                ck_cookie_jsession.setDomain(get_domain_On_destination);
            ck_cookie_jsession.setPath("/");

            response.addCookie(ck_cookie_jsession); //jsessionid cookie
            Logger.println("after addCookie in loadButton", 0);
        }
        returnAppsDatabaseConnection(context, conn);
        Hashtable lnkparam = new Hashtable();
        lnkparam.put("target", target);
        lnkparam.put("host", host_nm_from_parameter);
        lnkparam.put("port", port);
        lnkparam.put("pid", pid);
        // LOAD_ENV leads to JSERV_ENV, which handleLink cannot reach; an unknown button falls back
        // to AM_POOLS.
        String dest_page = "AM_POOLS";
        if (buttonName.equalsIgnoreCase(LOAD_AMPOOL))
            dest_page = "AM_POOLS";
        else if (buttonName.equalsIgnoreCase(LOAD_MEM))
            dest_page = "JVM_MEMORY_STATISTICS";
        else if (buttonName.equalsIgnoreCase(LOAD_CONN))
            dest_page = "CONN_POOL_STATS_MONITOR";
        else if (buttonName.equalsIgnoreCase(LOAD_ENV))
            dest_page = "JSERV_ENV";

        Page dp =
            setNavRoute(context, thePage, dest_page,
                        lnkparam);
        if (DEBUG)
            Logger.println("Out:" + clNm + "." + methodName, 0);
        return new EventResult(dp);
    }

    private static EventResult loadButtonForLocal(BajaContext context,
                                                  Page thePage,
                                                  PageEvent event,
                                                  String buttonName) throws
        Throwable {

        final String methodName = "loadButtonForLocal";
        if (DEBUG)
            Logger.println("In:" + clNm + "." + methodName, 0);
        // Only the target is passed, so the destination page opens without host, port or pid and
        // no cookies are touched.
        String target = thePage.getProperty("target"); // instance nm
        Hashtable lnkparam = new Hashtable();
        lnkparam.put("target", target);
        String dest_page = "AM_POOLS";
        if (buttonName.equalsIgnoreCase(LOAD_AMPOOL))
            dest_page = "AM_POOLS";
        else if (buttonName.equalsIgnoreCase(LOAD_MEM))
            dest_page = "JVM_MEMORY_STATISTICS";
        else if (buttonName.equalsIgnoreCase(LOAD_CONN))
            dest_page = "CONN_POOL_STATS_MONITOR";
        else if (buttonName.equalsIgnoreCase(LOAD_ENV))
            dest_page = "JSERV_ENV";

        Page dp =
            setNavRoute(context, thePage, dest_page,
                        lnkparam);
        if (DEBUG)
            Logger.println("Out:" + clNm + "." + methodName, 0);
        return new EventResult(dp);
    }


    /**
     * This function builds the data for showing the hgrid.
     * @param context
     * @param sSource
     * @param sParamters
     * @return A dictionary object representing the hgrid object or an error node
     * 
     */
    public static DataObject getJservHgridData(RenderingContext context,
                                                 String sSource,
                                                 String sParamters) {
        final String methodName = "getJservHgridData";
        if (DEBUG)
            Logger.println("In method: " + methodName, 0);
        DictionaryData data = new DictionaryData();
        String errorMessage = null;
        Exception exception = null;
        DictionaryData treeData = null;
        String tableDest = "";
        // The Baja context and page are taken from the rendering context; the page is replaced by
        // its decoded form before use.
        BajaContext bc = BajaRenderingContext.getBajaContext(context);
        Page thePage = BajaRenderingContext.getPage(context);
        try {
            // If decoding throws, thePage keeps the undecoded page, which is still used below for
            // the timestamp.
            thePage = PageUtil.getDecodedPage(bc, thePage);
            String target = _getAppsName(context);
            treeData = createJservTreeData(context, thePage);
            Hashtable params = new Hashtable();
            params.put("target", target);

            // tableDest links back to JSERV_SUMM with only the target parameter.
            tableDest = PageUtil.getDestination(bc, "JSERV_SUMM", params, null);
        } catch (Exception e) {
            exception = e;
            errorMessage = e.getMessage();
            Logger.println(e, 3);
        }
        // The timestamp and header are added whether or not building the tree failed.
        data.put("lastUpdate",
                 geCurrentDateTimeStringInUserTZ(bc, thePage));
        data.put("header", getHeader(context));
        // The failure branch selects errNode and shows the exception message, or an empty string
        // when the exception carried none.
        if (exception != null) {
            if (errorMessage == null)
                errorMessage = "";
            data.put("node", "errNode");
            data.put("errMsg", errorMessage);
        } else {

            data.put("node", "okNode");
            data.put("hgrid", treeData);
            // The proxy comes from the session when doHgrid stored one, otherwise a fresh empty
            // proxy.
            data.put("hGridProxy", getProxyForMyGrid(bc));
            data.put("tableDest", tableDest);
        }
        // The assembled data is also saved under clNm + ".getJservHgridData" through
        // OAMSupportUtil.
        OAMSupportUtil.savePage(context, clNm + ".getJservHgridData", data);
        if (DEBUG)
            Logger.println("Out method: " + methodName, 0);
        return data;
    }

    /**
     * this function is used to retrieve the apps jservid for current node
     * by reading the Spy servlet of the local host.
     * @param conn - database connection
     * @param shost - server name (not used)
     * @param account - port number, used when s_webport cannot be found
     * @param protocol - http or https
     * @param z_name - session cookie name
     * @param ck - session cookie value
     * @param get_domain - cookie domain
     * @param get_domain_comment - top level domain comment
     * @return - apps generated jservid, or "0" if none was found
     *
     */
    private static String getCurrentJservID(Connection conn, String shost,
                                            String account, String protocol,
                                            String z_name,
                                            String ck, String get_domain,
                                            String get_domain_comment) throws
        Exception {
        final String methodName = "getCurrentJservID";

        // Returned unchanged when the Spy request gets a status of 300 or more or when no DMSDUMP
        // line carries an id.
        String cur_jservid = "0";
        // The request goes to the local machine's short host name rather than the request's server
        // name; shost is never read.
        String host = InetAddress.getLocalHost().getHostName(); //current host name
        Logger.println("the local host got from InetAddress in " + methodName +
                       ":" + host, 0);
        host = removeDomain(host);
        Logger.println("after remove the domain in getCurrentJservID, host:" +
                       host, 0);

        // The port comes from s_webport for the local host; when that node is missing, account
        // keeps the request's port.
        CtxtSearchUtil ctxtSearchUtil = new CtxtSearchUtil();
        ctxtSearchUtil.initialize(conn);
        CtxtNode cNode =
            ctxtSearchUtil.getCtxtNode("s_webport", "A",
                                       host);

        if (cNode == null) {
            Logger.println("The ctxtnode is null in " + methodName +
                           ". Cannot find s_webport for node " + host,
                           3);
        } else {
            String ctx_account = cNode.getValue();
            account = ctx_account;

        }
        StringBuffer _logUrl = new StringBuffer(protocol);
        _logUrl.append("://").append(host).append(":");
        _logUrl.append(account).append("").append("/servlet/Spy");
        URL src_servlet_url = new URL(_logUrl.toString());
        Logger.println("getCurrentJservID url:" + src_servlet_url,
                       0);
        // HTTPClient classes are loaded reflectively
        Class HTTPConnection =
            Class.forName("HTTPClient.HTTPConnection");
        Class HTTPResponse =
            Class.forName("HTTPClient.HTTPResponse");
        Class URL1 = Class.forName("java.net.URL");
        // The locals String and Object hold Class objects; in type positions such as String line
        // below, those names still mean the types.
        Class String = Class.forName("java.lang.String");

        // The reflective handles are HTTPConnection(URL) and its Get(String) method.
        Constructor cons = HTTPConnection.getConstructor(new Class[]{ URL1 });
        Method m = HTTPConnection.getMethod("Get", new Class[]{ String });
        Object[] par = new Object[]{ src_servlet_url };

        Object clObj = cons.newInstance(par);

        // User interaction is turned off on the connection; invokeMethod logs and swallows any
        // reflection failure here.
        invokeMethod(HTTPConnection, clObj, "setAllowUserInteraction",
                     new Class[]{ Boolean.TYPE }, new Object[]{ new Boolean(false) });
        Object context_JClass = null;
        // The connection's context object scopes the cookie operations below.
        context_JClass =
                invokeMethod(HTTPConnection, clObj, "getContext", null, null);

        Class CookieModule = Class.forName("HTTPClient.CookieModule");
        Class CookiePolicyHandler =
            Class.forName("HTTPClient.CookiePolicyHandler");
        Class Object = Class.forName("java.lang.Object");
        // The static CookieModule calls clear the cookie policy handler and discard any cookies
        // stored for this context, so the request carries only the cookie added further down.
        invokeMethod(CookieModule, null, "setCookiePolicyHandler",
                     new Class[]{ CookiePolicyHandler }, new Object[]{ null });
        invokeMethod(CookieModule, null, "discardAllCookies",
                     new Class[]{ Object }, new Object[]{ context_JClass });
        Class NVPair = Class.forName("HTTPClient.NVPair");
        Constructor NVPair_cons =
            NVPair.getConstructor(new Class[]{ String, String });

        Object nvpair =
            NVPair_cons.newInstance(new Object[]{ "User-Agent", "Mozilla/4.5" });
        Object nv = null;
        // Array.newInstance makes an array whose runtime type is NVPair[], matching the
        // setDefaultHeaders parameter type; the array holds one fixed User-Agent header.
        nv = Array.newInstance(NVPair, 1);
        ((Object[])nv)[0] = nvpair;

        par = new Object[]{ nv };

        invokeMethod(HTTPConnection, clObj, "setDefaultHeaders",
                     new Class[]{ (Class)nv.getClass() }, par);

        //FYI: HTTPClient.Cookie(String nm, String ck, String domain, String path, java.util.Date expires, boolean expireSet)
        Class Cookie = Class.forName("HTTPClient.Cookie");
        Constructor Cookie_cons = null;
        // The Cookie constructor takes name, value, domain, path, expiry date and an expiry-set
        // flag.
        Cookie_cons =
                Cookie.getConstructor(new Class[]{ String, String, String, String, java.util.Date.class, Boolean.TYPE });

        // The domain is blanked when the comment is "#" (ignoring case) or when the domain is
        // null, mirroring the rule used when setting browser cookies.
        if (!isNullOrEmpty(get_domain_comment) &&
            get_domain_comment.equalsIgnoreCase("#"))
            get_domain = "";
        if (get_domain == null)
            get_domain = "";
        String _path = "/";
        Object cookieObj = null;

        // The user's apps session cookie name and value are sent with path "/" and no expiry, so
        // the Spy request runs under the same session as the browser.
        cookieObj =
                Cookie_cons.newInstance(new Object[]{ z_name, ck, get_domain,
                                                      _path, null, new Boolean(false) });

        invokeMethod(CookieModule, null, "addCookie",
                     new Class[]{ Cookie, Object }, new Object[]{ cookieObj, context_JClass });

          int retCode = -1;
        Object resp = null;
        // Get is called with the URL's file part, here "/servlet/Spy".
        resp = m.invoke(clObj, new Object[]{ src_servlet_url.getFile() });
            retCode =
                    ((Integer)invokeMethod(HTTPResponse, resp, "getStatusCode",
                                           null, null)).intValue();


        // Status codes of 300 and above are logged with the reason line and body text, and "0" is
        // returned.
        if (retCode >= 300) {
            String line = "";
            line =
                    (String)invokeMethod(HTTPResponse, resp, "getReasonLine", null,
                                         null);
            String rsp_txt = "";
            rsp_txt =
                    (String)invokeMethod(HTTPResponse, resp, "getText", null, null);
            // If there was some text sent back with the reply, print it out
            Logger.println("Received Error: " + line, 3);
            Logger.println(rsp_txt, 0);
        } else {
            // Open the stream we will receive the requested HTML on
            InputStream in =
                (InputStream)invokeMethod(HTTPResponse, resp, "getInputStream",
                                          null, null);
            // Make a buffered stream reader so we can get the output line by line
            BufferedReader buff = new BufferedReader(new InputStreamReader(in));

            // Every line is read to the end, so when several DMSDUMP lines carry an id the last
            // one wins.
            String line;
            while ((line = buff.readLine()) != null)
                if (line.startsWith("<DMSDUMP")) {
                    int ind = -1;
                    // The id is the text between the first two single quotes after "id="; for
                    // <DMSDUMP id='1234' name='x'> the result is "1234".
                    ind = line.indexOf("id=");//DMSDUMP id=
                    if (ind >= 0) {
                        ind = line.indexOf("'", ind) + 1;
                        cur_jservid = line.substring(ind, line.indexOf("'", ind));
                    }
                }

        }
        return cur_jservid;
    }

    /**
     * Returns the header of the page
     * @param context
     * @return header of the page
     */
    private static String getHeader(RenderingContext context) {

        // The instance name comes from the page target, or the current application when the page
        // has none.
        String appsNm = _getAppsName(context);

        ResourceBundle res =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", BajaRenderingContext.getBajaContext(context).getLocaleContext().getLocale());
        String usageSummary = res.getString("JSERV_USAGE_SUMM");
        String params[] = new String[]{ ":", appsNm };
        MessageFormat mf = null;
        // The pattern is the resource text followed by {0}{1}, filled with ":" and the instance
        // name; for a resource text "Usage" and instance "PROD" the header is "Usage:PROD". Quotes
        // or braces in the resource text are interpreted by MessageFormat.
        mf = new MessageFormat(usageSummary + "{0}" + "{1}");
        return mf.format((params));
    }

    /**
     * This function is responsible for removing the domain from the hostname.
     * For example:
     * if the host is node1.domain.example, node1 will be returned.
     * A host without a domain is returned unchanged.
     * @param host
     * @return host name without domain
     */
    private static String removeDomain(String host) {
        // Null is returned as null, and a leading dot (index 0) leaves the value unchanged;
        // otherwise everything from the first dot on is dropped.
        if (!(host == null) && host.indexOf(".") > 0)
            host = host.substring(0, host.indexOf("."));
        return host;
    }

    /**    
     * Method to add the tree data which has nodes and the corresponding data for each node
     * @param context
     * @param thePage
     * @return TreeData
     * @throws SQLException
     * @throws Exception
     */
    private static DictionaryData createJservTreeData(RenderingContext context,
                                                        Page thePage) throws
        SQLException, Exception {
        String methodName = "createJservTreeData";
        if (DEBUG)
            Logger.println("In method: " + methodName, 0);
        // The locale of the Baja context selects the resource bundle for the root label.
        BajaContext bc = BajaRenderingContext.getBajaContext(context);
        Locale locale = bc.getLocaleContext().getLocale();
        Connection conn = null;
        String appsNm = _getAppsName(context);


        // One connection serves the agent, host list and context lookups and is returned after the
        // whole tree is built.
        conn = getAppsDatabaseConnection(context, appsNm);

        String apps_fwk_agent =
            JservList.getAPPS_FRAMEWORK_AGENT(conn); //whether http or https.
        Logger.println("apps_fwk_agent:" + apps_fwk_agent, 0);
        String protocol = getProtocol(apps_fwk_agent);
        Logger.println("protocol:" + protocol, 0);
        String port = ""; //the port we will use to connect
        String domain = getHostDomain(apps_fwk_agent);
        Logger.println("domain:" + domain, 0);
        ArrayMap data = new ArrayMap(); //for storing the data
        ResourceBundle res =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle", locale);
        String rootLabel = res.getString("ACTIVE_OACORE_JSERV");

        // The root and host nodes are labels only: expanded, disabled, not selectable and shown in
        // a bold instruction style.
        data.put("text", rootLabel);
        data.put("expandable", "expanded");
        data.put("render_select", "false");
        data.put("disabled", "true");
        data.put("style", "OraInstructionTextStrong");

        // Hosts come from JservList.getWebHostList and are shortened to their short names before
        // any context lookup.
        ArrayList hostlist = JservList.getWebHostList(conn);
        int index = hostlist.size();
        Logger.println("hostlist size=" + index, 0);
        String host = null;
        Hashtable ctxtHash = new Hashtable();
        String nproc = null;
        String key = null;

        CtxtNode cNode_port = null;
        CtxtNode cNode_nproc = null;

        CtxtSearchUtil ctxtSearchUtil = new CtxtSearchUtil();
        ctxtSearchUtil.initialize(conn);
        Logger.println("after ctxtSearchUtil init", 0);


        ArrayList validhostlist = new ArrayList();
        ArrayList validportlist = new ArrayList();
        String ctx_account = null;
        // A host is kept only when both s_webport and s_oacore_nprocs exist for it and the process
        // count is a positive integer; a non-numeric count makes parseInt throw, which ends the
        // build and shows the error node.
        for (int i = 0; i < index; i++) {
            host = (String)hostlist.get(i);
            host = removeDomain(host);
            Logger.println("host=" + host, 0);
            cNode_port =
                    ctxtSearchUtil.getCtxtNode("s_webport", "A",
                                               host);

            cNode_nproc =
                    ctxtSearchUtil.getCtxtNode("s_oacore_nprocs",
                                               "A", host);
            if (cNode_port == null || cNode_nproc == null) {
                Logger.println("The ctxtnode is null. Cannot find s_webport for node " +
                               host, 3);
                continue;
            }
            nproc = cNode_nproc.getValue();
            // only nodes with a positive number of oacore processes are listed
            if (nproc == null || nproc.equals("") ||
                Integer.parseInt(nproc) <= 0) {
                Logger.println("s_oacore_nprocs" +
                               " <=0 for node " + host, 3);
                continue;
            }

            ctx_account = cNode_port.getValue();
            port = ctx_account;
            // validhostlist and validportlist are filled together, so index i of one always pairs
            // with index i of the other.
            validhostlist.add(host);
            validportlist.add(port);
            Logger.println("nprocs=" + nproc, 0);
            Logger.println("port=" + port, 0);
        }
        index = validhostlist.size();
        DataObject[] nodes =
            new DataObject[index]; //for holding the host details
        Logger.println("validhostlist size=" + index, 0);
        for (int i = 0; i < index; i++) {
            host = (String)validhostlist.get(i);
            Logger.println("host=" + host, 0);
            port = (String)validportlist.get(i);
            Logger.println("port=" + port, 0);
            // Host rows are labelled host:port, for example "node1:8000".
            key = host + ":" + port;
            ArrayMap hostNode = new ArrayMap();
            hostNode.put("text", key);
            hostNode.put("expandable", "expanded");
            hostNode.put("render_select", "false");
            hostNode.put("disabled", "true");
            hostNode.put("style", "OraInstructionTextStrong");
            //for each host connect to port and get the data.
            JservList jservlist =
                new JservList(host, port, protocol, domain);
            jservlist.retrieveJservList();
            ArrayList jservs = jservlist.getList();
            int cnt = 0;
            cnt = jservs.size();
            Logger.println("jservlist size=" + cnt, 0);
            DataObject[] jservNodes = new DataObject[cnt];
            for (int j = 0; j < cnt; j++) {
                JservInfo jservinfo = (JservInfo)jservs.get(j);
                // Process rows are labelled "JServ:" plus the pid.
                key = "JServ:" + jservinfo.getPid();
                int t_mem = jservinfo.getTot_mem();
                int f_mem = jservinfo.getFree_mem();
                // Used memory is total minus free, and the free share is rounded to a whole
                // percent: total 200 and free 50 give 25. With total 0 the double division yields
                // NaN or Infinity, which Math.round turns into 0 or Long.MAX_VALUE.
                int u_mem = t_mem - f_mem;
                long long_f_mem =
                    Math.round((f_mem * 1.0 / (t_mem * 1.0)) * 100);
                int tot_conn = jservinfo.getTot_conn();
                int free_conn = jservinfo.getFree_conn();
                int leaked_conn = jservinfo.getLeaked_conn();
                int tot_ampool = jservinfo.getTot_ampool();
                int tot_am = jservinfo.getTot_am();
                int free_am = jservinfo.getFree_am();
                // Locked connections are total minus free, for example 20 total and 15 free give
                // 5.
                int locked_conn = tot_conn - free_conn;
                int jservid = jservinfo.getJservid();


                // The column keys (tmem, fmem, umem, fmem_perc, tcon, locked, lcon, tampool, tam,
                // fam, jservid) are what the grid's columns read; renaming one breaks its column.
                ArrayMap jservNode = new ArrayMap();
                jservNode.put("text", key);
                jservNode.put("tmem", String.valueOf(t_mem));
                jservNode.put("fmem", String.valueOf(f_mem));
                jservNode.put("umem", String.valueOf(u_mem));
                jservNode.put("fmem_perc", String.valueOf(long_f_mem));
                jservNode.put("tcon", String.valueOf(tot_conn));

                jservNode.put("locked", String.valueOf(locked_conn));
                jservNode.put("lcon", String.valueOf(leaked_conn));
                jservNode.put("tampool", String.valueOf(tot_ampool));
                jservNode.put("tam", String.valueOf(tot_am));
                jservNode.put("fam", String.valueOf(free_am));
                jservNode.put("jservid", String.valueOf(jservid));
                Hashtable params = new Hashtable();
                params.put("target", appsNm);
                // The row key holds target, id, ck, host, port and pid; checkButton decodes it
                // through getSelectedRowKey and copies each entry onto the page.
                ArrayMap rowkey_hm = new ArrayMap(5);
                // keep only the value part of a "name=value" cookie
                String t_ck = jservinfo.getCookie();
                String t_pid = String.valueOf(jservinfo.getPid());
                if (t_ck.indexOf("=") > 0)
                    t_ck = t_ck.substring(t_ck.indexOf("=") + 1);

                rowkey_hm.put("target", appsNm);

                rowkey_hm.put("id", String.valueOf(jservid));
                rowkey_hm.put("ck", t_ck);
                rowkey_hm.put("host", host);
                rowkey_hm.put("port", port);
                rowkey_hm.put("pid", t_pid);
                jservNode.put("key", toStringForRowKey(bc, rowkey_hm));

                // The five link parameter sets differ only in dest (am, mem, conn, locked_conn,
                // leaked_conn), which handleLink maps to the destination page; they all point back
                // to JSERV_SUMM.
                ArrayMap am_params = new ArrayMap(5);
                am_params.put("target", appsNm);
                am_params.put("id", String.valueOf(jservid));
                am_params.put("dest", "am");
                am_params.put("ck", t_ck);
                am_params.put("host", host);
                am_params.put("port", port);
                am_params.put("pid", t_pid);

                String AM_URL =
                    getNavLinkURL(bc, thePage, "JSERV_SUMM", am_params);

                Hashtable mem_params = new Hashtable();
                mem_params.put("target", appsNm);
                mem_params.put("id", String.valueOf(jservid));
                mem_params.put("dest", "mem");
                mem_params.put("ck", t_ck);
                mem_params.put("host", host);
                mem_params.put("port", port);
                mem_params.put("pid", t_pid);
                String MEM_URL =
                    getNavLinkURL(bc, thePage, "JSERV_SUMM", mem_params);

                Hashtable conn_params = new Hashtable();
                conn_params.put("target", appsNm);
                conn_params.put("id", String.valueOf(jservid));
                conn_params.put("dest", "conn");
                conn_params.put("ck", t_ck);
                conn_params.put("host", host);
                conn_params.put("port", port);
                conn_params.put("pid", t_pid);
                String CONN_URL =
                    getNavLinkURL(bc, thePage, "JSERV_SUMM", conn_params);


                Hashtable locked_conn_params = new Hashtable();
                locked_conn_params.put("target", appsNm);
                locked_conn_params.put("id", String.valueOf(jservid));
                locked_conn_params.put("dest", "locked_conn");
                locked_conn_params.put("ck", t_ck);
                locked_conn_params.put("host", host);
                locked_conn_params.put("port", port);
                locked_conn_params.put("pid", t_pid);
                String LOCKEDCONN_URL =
                    getNavLinkURL(bc, thePage, "JSERV_SUMM", locked_conn_params);

                Hashtable leaked_conn_params = new Hashtable();
                leaked_conn_params.put("target", appsNm);
                leaked_conn_params.put("id", String.valueOf(jservid));
                leaked_conn_params.put("dest", "leaked_conn");
                leaked_conn_params.put("ck", t_ck);
                leaked_conn_params.put("host", host);
                leaked_conn_params.put("port", port);
                leaked_conn_params.put("pid", t_pid);
                String LEAKEDCONN_URL =
                    getNavLinkURL(bc, thePage, "JSERV_SUMM", leaked_conn_params);

                // Each link is attached under the key of the column it belongs to: memory,
                // connections, AM count, locked and leaked connections.
                jservNode.put("tmem_link", MEM_URL);
                jservNode.put("tcon_link", CONN_URL);
                jservNode.put("tam_link", AM_URL);
                jservNode.put("locked_link", LOCKEDCONN_URL);
                jservNode.put("lcon_link", LEAKEDCONN_URL);
                jservNodes[j] = new DictionaryData(jservNode);
            }
            // Host nodes hold their process rows as a data set under "nodes", and the root holds
            // the host nodes the same way.
            hostNode.put("nodes", new ArrayDataSet(jservNodes));
            nodes[i] = new DictionaryData(hostNode);
        }
        data.put("nodes", new ArrayDataSet(nodes));
        returnAppsDatabaseConnection(context, conn);
        DictionaryData dp = new DictionaryData(data);
        if (DEBUG)
            Logger.println("Out method: " + methodName, 0);
        return dp;
    }


    private static String getProtocol(String protocol) {
        String _http = "http";
        // Any value starting with HTTPS, ignoring case, gives "https"; null, empty or anything
        // else gives "http".
        if (protocol != null && !protocol.equals("")) {
            if (protocol.toUpperCase().startsWith("HTTPS"))
                _http = "https";
        }

        return _http;

    }

    private static String getHostDomain(String url) {
        String domain = "";
        if (url != null && !url.equals("")) {
            //example: http://node1.domain.example:8888
            String host =
                url.substring(url.indexOf(":") + 3); //node1.domain.example:8888
            int ind = host.indexOf(":");
            if (ind > -1)
                host = host.substring(0, ind); //node1.domain.example
            domain = getDomainName(host); //.domain.example
        }
        return domain;
    }

    /**
     * this function is used to resolve the domain name 
     * @param url for which domain name has to be resolved
     * @return resolved domain name
     * 
     */
    private static String getDomainName(String url) {
        String domain = "";

        // The domain keeps its leading dot; a name with no dot, or one starting with a dot, gives
        // an empty string.
        int ind = url.indexOf(".");
        if (ind > 0) {
            domain = url.substring(ind); //.domain.example
        }
        return domain;
    }

    /**
     * this function is used to retrieve application name from url,
     * falling back to the current application name
     * @param context used to retrive application name
     * @return application name
     */
    private static String _getAppsName(RenderingContext context) {
        // Falls back to getCurrentAppsName when the page has no target property.
        String appsName = _getAppsNameFromUrl(context);
        if (appsName == null)
            appsName = getCurrentAppsName(context);
        return appsName;
    }

    /**
     * this function is used to retrive application name from the
     * "target" property of the page
     * @param rctx
     * @return appsName
     */
    private static String _getAppsNameFromUrl(RenderingContext rctx) {
        String appsName = null;

        Page page = BajaRenderingContext.getPage(rctx);
        // The name is read from the current page's target property, not from the URL.
        appsName = page.getProperty("target");
        return appsName;
    }

    /**
     * invokes the named method reflectively; failures are logged
     * and null is returned.
     * @param cls
     * @param target
     * @param m
     * @param pt
     * @param val
     * @return result of the invoked method
     */
    private static Object invokeMethod(Class cls, Object target, String m,
                                       Class[] pt, Object[] val) {

        Object rtn = null;

        try {
            Method method;
            // getMethod finds only public methods, and a null parameter-type array means a method
            // with no parameters.
            method = cls.getMethod(m, pt);
            // A static method is invoked with a null target; invocation, lookup and access
            // failures are logged at level 3 and yield null, while other runtime exceptions
            // propagate.
            rtn = method.invoke(target, val);
        } catch (InvocationTargetException exception) {
            Logger.println(exception, 3);
        } catch (NoSuchMethodException exception) {
            Logger.println(exception, 3);

        } catch (IllegalAccessException exception) {
            Logger.println(exception, 3);
        }
        return rtn;
    }

    /**
     * this function is used to get the session cookie name
     * @param conn - database connection from which we have to get the cookie
     * name
     * @param hostname - host name for which we have to get cookie name
     * @return Cookie name built from s_oacore_zone_name, cached after the first call
     * @throws Exception
     *
     */
    private static String getApps_session_cookie_name(Connection conn,
                                                      String hostname) throws
        Exception {
        // The host only affects the first lookup, since the result is cached in
        // apps_session_cookie_name.
        String host = removeDomain(hostname);
        if (apps_session_cookie_name == null) {
            CtxtSearchUtil ctxtSearchUtil = new CtxtSearchUtil();
            // This initializer takes the "A" qualifier and the host, unlike the single-argument
            // form used in getCurrentJservID and createJservTreeData.
            ctxtSearchUtil.initialize(conn,"A", host);
            Logger.println("after ctxtSearchUtil init for getApps_session_cookie_name",
                           0);
            CtxtNode cNode =
                ctxtSearchUtil.getCtxtNode("s_oacore_zone_name",
                                           "A", host);

            if (cNode == null) {
                Logger.println("The ctxtnode is null. Cannot find s_oacore_zone_name for node " +
                               host, 3);
                // Without an s_oacore_zone_name node the name becomes "JServSessionId" + "root" +
                // host, for example JServSessionIdrootnode1.
                apps_session_cookie_name = "JServSessionId" + "root" + host;
            } else {
                String ctx_zone_name = cNode.getValue();
                Logger.println("s_oacore_zone_name"+"=" +
                               ctx_zone_name, 0);
                // With a zone value Z the cookie name is "JServSessionIdZ".
                apps_session_cookie_name =
                        "JServSessionId" + ctx_zone_name; //zone name pair
            }
        }
        return apps_session_cookie_name;
    }

    /**
     * this function is used to get the cookie_domain or s_cookie_domain from the ctxt comp
     * @param conn needs access to database to get this context parameter
     * @param hostname - host name for which we have to get cookie_domain name
     * @return get_domain name, cached after the first call
     * @throws Exception
     *
     */
    private static String getCookie_domain(Connection conn,
                                           String hostname) throws Exception {
        String host = removeDomain(hostname);
        if (m_cookie_domain == null) {
            CtxtSearchUtil ctxtSearchUtil = new CtxtSearchUtil();
            ctxtSearchUtil.initialize(conn, "A",host);
            Logger.println("after ctxtSearchUtil init for getCookie_domain",
                           0);
            CtxtNode cNode =
                ctxtSearchUtil.getCtxtNode("s_cookie_domain",
                                           "A",
                                           host);

            if (cNode == null) {
                Logger.println("The ctxtnode is null. Cannot find s_cookie_domain for node " +
                               host, 3);
                // A missing s_cookie_domain node is cached as an empty string, so it is not looked
                // up again.
                m_cookie_domain = "";
            } else {
                m_cookie_domain = cNode.getValue();
                Logger.println("s_cookie_domain"+"=" +m_cookie_domain,
                               0);
            }
        }
        return m_cookie_domain;
    }

    /**
     * this function is used to get the s_topleveldomain_comment from the ctxt comp
     * @param conn needs access to database to get this context parameter
     * @param hostname - host name for which we have to get the comment
     * @return top level domain comment, cached after the first call
     * @throws Exception
     *
     */
    private static String getCookie_domain_comment(Connection conn,
                                                   String hostname) throws
        Exception {
        String host = removeDomain(hostname);
        if (m_cookie_domain_comment == null) {
            CtxtSearchUtil ctxtSearchUtil = new CtxtSearchUtil();
            ctxtSearchUtil.initialize(conn, "A",
                                      host);
            Logger.println("after ctxtSearchUtil init for getCookie_domain_comment",
                           0);
            CtxtNode cNode =
                ctxtSearchUtil.getCtxtNode("s_topleveldomain_comment",
                                           "A",
                                           host);

            if (cNode == null) {
                Logger.println("The ctxtnode is null. Cannot find s_topleveldomain_comment for node " +
                               host, 3);
                // A missing node is cached as an empty string; callers skip setting a cookie
                // domain only when this value equals "#", ignoring case.
                m_cookie_domain_comment = "";
            } else {
                m_cookie_domain_comment = cNode.getValue();
                Logger.println("s_topleveldomain_comment"+"=" +
                               m_cookie_domain_comment, 0);
            }
        }

        return m_cookie_domain_comment;
    }


    /**
     * Treats null and the empty string alike; whitespace counts as content.
     */
    private static boolean isNullOrEmpty(String param) {
        if (param == null)
            return true;
        else if (param.equals(""))
            return true;
        return false;
    }

    private static String getJservCookie(Connection conn, String protocol,
                                         String host, String port,
                                         String pid) throws Exception {
        // The domain for the poll comes from the framework agent URL, as in createJservTreeData,
        // so the destination host is contacted the same way the grid data was gathered.
        String domain =
            getHostDomain(JservList.getAPPS_FRAMEWORK_AGENT(conn));
        JservList jservlist = new JservList(host, port, protocol, domain);
        jservlist.retrieveJservList();
        ArrayList list = jservlist.getList();
        // The pid is matched as a string against each process's pid; the first match returns the
        // value part of its cookie, and null means no process on that host has this pid.
        for (int j = 0; j < list.size(); j++) {
            JservInfo jservinfo = (JservInfo)list.get(j);
            if (String.valueOf(jservinfo.getPid()).equals(pid)) {
                String t_ck = jservinfo.getCookie();
                if (t_ck.indexOf("=") > 0)
                    t_ck = t_ck.substring(t_ck.indexOf("=") + 1);
                return t_ck;
            }
        }
        return null;
    }
}
