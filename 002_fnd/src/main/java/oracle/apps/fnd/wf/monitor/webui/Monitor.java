/*
 * Builds and forwards to Workflow status monitor pages for one workflow item. There is an
 * authenticated flow and a guest flow, and each comes in a simple ("SS") or advanced ("A")
 * variant. The public URL and redirect methods first choose a function name from the static tab
 * constants. They then encrypt the item type, the item key and an access value with
 * icx_call.encrypt, using the root application module's JDBC connection. Finally they either
 * return a relative "/OA_HTML/OA.jsp?OAFunc=..." string or call setForwardURL on the page context,
 * and they rethrow any SQLException as MonitorURLException. Guest flows also resolve a
 * monitor-admin flag and fetch an access key from wf_fwkmon, sending these as "wm" and "wa";
 * authenticated flows send an encrypted "-1" as "wa". No mutable state is shared between calls.
 */
package oracle.apps.fnd.wf.monitor.webui;

import com.sun.java.util.collections.HashMap;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.wf.directory.server.Role;

/**
 * Builds URLs for, and redirects to, the Workflow status monitor pages.
 */
public class Monitor {

    public static final String RCS_ID = "$Header: Monitor.java 120.1 2005/07/29 06:19:43 devuser ship $";
    /**
     * Evaluated once when the class is initialized; it records RCS_ID under this package name
     * through VersionInfo and keeps the returned flag.
     */
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");

    // Simple (self-service) tabs.
    private static final String SS_MAIN = "WF_SS_STATUS_MONITOR";
    /**
     * Each constant here is a function name used as the forward target or the OAFunc value.
     * getRegionToDisplay chooses SS_MAIN or one of these three only when the return type is
     * exactly "SS".
     */
    private static final String SS_HISTORY = "WF_SS_ACTIVITIES";
    private static final String SS_DIAGRAM = "WF_SS_DIAGRAM";
    private static final String SS_RESPONSES = "WF_SS_RESPONSES";
    // Simple guest tabs.
    private static final String SSG_HISTORY = "WF_SSG_ACTIVITIES";
    /**
     * getGuestRegionToDisplay picks among these three for return type "SS". There is no guest main
     * tab, so guests always land on the activities, diagram or responses page.
     */
    private static final String SSG_DIAGRAM = "WF_SSG_DIAGRAM";
    private static final String SSG_RESPONSES = "WF_SSG_RESPONSES";

    // Advanced tabs.
    private static final String MAIN = "WF_STATUS_MONITOR";
    /**
     * getRegionToDisplay uses these for any return type other than "SS", which is how "A" reaches
     * them.
     */
    private static final String HISTORY = "WF_ACTIVITIES";
    private static final String DIAGRAM = "WF_DIAGRAM";
    private static final String RESPONSES = "WF_RESPONSES";
    // Advanced guest tabs.
    private static final String G_HISTORY = "WF_G_ACTIVITIES";
    /**
     * Guest counterparts chosen by getGuestRegionToDisplay for any return type other than "SS".
     */
    private static final String G_DIAGRAM = "WF_G_DIAGRAM";
    private static final String G_RESPONSES = "WF_G_RESPONSES";


    // Empty constructor
    public Monitor() {
    }

    /**
     * Redirect to the monitor Advanced Anonymous Mode flow
     */
    public static void redirectToGuestAdvUrl(OAPageContext pageCtx,
                                             String OAApplicationModuleName,
                                             String itemKey,
                                             String monitorAdmin,
                                             String functionMode,
                                             boolean retainAM) throws MonitorURLException {

        String guestRegion = null;

        try {
            String returnType = "A"; // Advanced Return
            // With "A", functionMode "DIAGRAM" gives WF_G_DIAGRAM and "RESPONSES" gives
            // WF_G_RESPONSES. Anything else, including null, "MAIN" or "HISTORY", gives
            // WF_G_ACTIVITIES.
            guestRegion = getGuestRegionToDisplay(returnType, functionMode);
            // This call does the database work (admin check, encryption, access key) and then sets
            // the forward URL; any SQLException it raises lands in the catch below.
            buildGuestToRedirect(pageCtx, guestRegion, OAApplicationModuleName,
                                 itemKey, monitorAdmin, retainAM);
        } catch (SQLException sqle) {
            // Only the message text is carried into MonitorURLException, so callers handle a
            // single checked exception type for database failures.
            throw new MonitorURLException(sqle.getMessage());
        }

        if (guestRegion == null) {
            throw new MonitorURLException();
        }
    }


    /**
     * Normalizes monitorAdmin, encrypts the mode, item type and item key, fetches the access key,
     * and forwards to guestRegion with them as request parameters. monitorAdmin is resolved before
     * it is both encrypted and passed to getEncryptedAccessKey, so "wm" and the access key are
     * derived from the same mode value.
     */
    private static void buildGuestToRedirect(OAPageContext pageCtx,
                                             String guestRegion,
                                             String OAApplicationModuleName,
                                             String itemKey,
                                             String monitorAdmin,
                                             boolean retainAM) throws SQLException {

        // A null or empty monitorAdmin becomes "N", and "U" is replaced by the result of
        // Role.isMonitorAdminRole for the signed-in user. Any other value, for example "Y", is
        // used unchanged.
        if (monitorAdmin == null || "".equals(monitorAdmin)) {
            monitorAdmin = "N";
        } else {
            if ("U".equals(monitorAdmin)) {
                // The root transaction is cast to OADBTransaction for the role check; the string
                // it returns becomes the mode that is encrypted and sent.
                monitorAdmin =
                        Role.isMonitorAdminRole(pageCtx.getUserName(),
                        		(OADBTransaction)pageCtx.getRootApplicationModule().getTransaction());
            }
        }

        // Use the connection to encrypt data and create the access key.
        Connection conn =
            pageCtx.getRootApplicationModule().getOADBTransaction().getJdbcConnection();

        // Prepare the Parameters
        String encMonitorMode = null;
        // These empty defaults are sent as they are when the source value is null or empty, so the
        // target page receives an empty itemType or itemKey rather than an encrypted blank.
        String encItemType = "";
        String encItemKey = "";
        String encAccessKey = null;

        // Encrypt and get the values: Monitor Mode, Item Type and Item Key.
        try {
            // The mode is always encrypted, even when it was defaulted to "N". If conn is null,
            // encryptString returns null and that null is what gets stored under "wm".
            encMonitorMode = encryptString(conn, monitorAdmin);
            if (OAApplicationModuleName != null &&
                !OAApplicationModuleName.equals("")) {
                // The OAApplicationModuleName argument is the value encrypted and sent under the
                // item type parameter.
                encItemType = encryptString(conn, OAApplicationModuleName);
            }
            if (itemKey != null && !itemKey.equals("")) {
                encItemKey = encryptString(conn, itemKey);
            }
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Get the Access Key.
        try {
            // Receives the plain item type, item key and resolved mode rather than the encrypted
            // ones; whatever the database returns is sent unchanged as "wa".
            encAccessKey =
                    getEncryptedAccessKey(conn, OAApplicationModuleName, itemKey,
                                          monitorAdmin);
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Prepare the parameters.
        HashMap parameters = new HashMap();
        // Guest forwards carry "wa" and "wm" alongside the two item parameters; the authenticated
        // redirect sends no "wm".
        parameters.put("itemType", encItemType);
        parameters.put("itemKey", encItemKey);
        parameters.put("wa", encAccessKey);
        parameters.put("wm", encMonitorMode);
        // always set Web Item Anywhere to 'N'.
        parameters.put("wia", "N");
        // fExt is fixed to "X" in every parameter map and URL string assembled in this class.
        parameters.put("fExt", "X");

        // Redirect.
        pageCtx.setForwardURL(guestRegion, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, parameters,
                              retainAM, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }


    // Picks the guest tab for the return type and function mode;
    // defaults to the activities tab.
    private static String getGuestRegionToDisplay(String returnType,
                                                  String functionMode) {

        // Get regions depending on the return type.
        String ssg_diagram_region = "SS".equals(returnType) ?
                                    SSG_DIAGRAM : G_DIAGRAM;
        // Only the exact string "SS" selects the simple guest tabs; "A", null or any other value
        // selects the advanced ones.
        String ssg_history_region = "SS".equals(returnType) ?
                                    SSG_HISTORY : G_HISTORY;
        String ssg_responses_region = "SS".equals(returnType) ?
                                      SSG_RESPONSES : G_RESPONSES;

        String relativeURL = "";
        String guestRegion = "";

        // Matching is exact and case-sensitive, so "diagram" in lower case falls through to the
        // activities tab, as do "MAIN" and "HISTORY".
        if ("DIAGRAM".equals(functionMode)) {
            guestRegion = ssg_diagram_region;
        } else if ("RESPONSES".equals(functionMode)) {
            guestRegion = ssg_responses_region;
        }
        else {
            guestRegion = ssg_history_region;
        }

        // Every branch assigns a constant, so the result is always one of the six guest function
        // names whatever the inputs.
        return guestRegion;
    }


    /**
     * Redirect to the monitor Simple Anonymous Mode flow
     */
    public static void redirectToGuestSimpleUrl(OAPageContext pageCtx,
                                                String OAApplicationModuleName,
                                                String itemKey,
                                                String monitorAdmin,
                                                String functionMode,
                                                boolean retainAM) throws MonitorURLException {

        String guestRegion = null;

        try {
            String returnType = "SS"; // Standard Return
            // With "SS", DIAGRAM maps to WF_SSG_DIAGRAM and RESPONSES to WF_SSG_RESPONSES; every
            // other mode maps to WF_SSG_ACTIVITIES.
            guestRegion = getGuestRegionToDisplay(returnType, functionMode);
            buildGuestToRedirect(pageCtx, guestRegion, OAApplicationModuleName,
                                 itemKey, monitorAdmin, retainAM);
        } catch (SQLException sqle) {
            throw new MonitorURLException(sqle.getMessage());
        }

        if (guestRegion == null) {
            throw new MonitorURLException();
        }
    }

    /**
     * Use this method to get URL  for the monitor Anonymous Mode flow
     */
    public static String getGuestSimpleUrl(OAPageContext pageCtx,
                                           String OAApplicationModuleName,
                                           String itemKey, String monitorAdmin,
                                           String functionMode,
                                           boolean retainAM) throws MonitorURLException {

        String destinationURL = null;

        try {
            String returnType = "SS"; // Standard Return
            // Returns a string such as "/OA_HTML/OA.jsp?OAFunc=WF_SSG_ACTIVITIES&...&retainAM=N"
            // and does not forward. The admin check and the access-key call still run, inside
            // buildUrlForGuestReturn.
            destinationURL =
                    buildGuestUrl(pageCtx, returnType, OAApplicationModuleName,
                                  itemKey, monitorAdmin, functionMode,
                                  retainAM);
        } catch (SQLException sqle) {
            throw new MonitorURLException(sqle.getMessage());
        }

        if (destinationURL == null) {
            throw new MonitorURLException();
        } else {
            return destinationURL;
        }

    }

    /**
     * Use this method to get URL for
     * the monitor Anonymous Advanced Mode flow
     */
    public static String getGuestAdvanceUrl(OAPageContext pageCtx,
                                            String OAApplicationModuleName,
                                            String itemKey,
                                            String monitorAdmin,
                                            String functionMode,
                                            boolean retainAM) throws MonitorURLException {


        String destinationURL = null;

        try {
            String returnType = "A"; // Advanced Return
            // Same construction as the simple guest URL, but the advanced guest tab names are
            // selected because the return type is not "SS".
            destinationURL =
                    buildGuestUrl(pageCtx, returnType, OAApplicationModuleName,
                                  itemKey, monitorAdmin, functionMode,
                                  retainAM);
        } catch (SQLException sqle) {
            throw new MonitorURLException(sqle.getMessage());
        }

        if (destinationURL == null) {
            throw new MonitorURLException();
        } else {
            return destinationURL;
        }

    }

    /**
     * Use this method to redirect to 
     * the monitor Advanced Mode flow 
     */
    public static void redirectToAdvanceUrl(OAPageContext pageCtx,
                                            String OAApplicationModuleName,
                                            String itemKey, String functionMode,
                                            boolean retainAM) throws MonitorURLException {

        String region = null;

        try {
            String returnType = "A"; // Advanced Return
            // Unlike the guest variant, the region here also depends on the item type and key.
            // With no item type, the main tab is used whatever functionMode is.
            region =
                    getRegionToDisplay(returnType, OAApplicationModuleName, itemKey,
                                       functionMode);
            // No monitor mode or per-item access key is fetched on this path; the access key sent
            // is an encrypted "-1".
            buildUrlToRedirect(region, pageCtx, OAApplicationModuleName,
                               itemKey, retainAM);
        } catch (SQLException sqle) {
            throw new MonitorURLException(sqle.getMessage());
        }

        if (region == null) {
            throw new MonitorURLException();
        }
    }


    /**
     * Authenticated redirect over the simple tab set; it takes the same steps as
     * redirectToAdvanceUrl with return type "SS".
     */
    public static void redirectToSimpleUrl(OAPageContext pageCtx,
                                           String OAApplicationModuleName,
                                           String itemKey, String functionMode,
                                           boolean retainAM) throws MonitorURLException {

        String region = null;

        try {
            String returnType = "SS"; // Simple or Standard Return
            // Examples: with an item type and key, mode "DIAGRAM" gives WF_SS_DIAGRAM and mode
            // "MAIN" gives WF_SS_STATUS_MONITOR. With an empty key, WF_SS_STATUS_MONITOR is chosen
            // for any mode.
            region =
                    getRegionToDisplay(returnType, OAApplicationModuleName, itemKey,
                                       functionMode);
            buildUrlToRedirect(region, pageCtx, OAApplicationModuleName,
                               itemKey, retainAM);
        } catch (SQLException sqle) {
            throw new MonitorURLException(sqle.getMessage());
        }

        if (region == null) {
            throw new MonitorURLException();
        }

    }


    /**
     * Encrypts the fixed access value and the item identifiers, then forwards to region, keeping
     * the menu context and ignoring messages. The region string is used directly as the forward
     * target, so it must already be resolved by getRegionToDisplay.
     */
    private static void buildUrlToRedirect(String region,
                                           OAPageContext pageCtx,
                                           String OAApplicationModuleName,
                                           String itemKey,
                                           boolean retainAM) throws SQLException {

        Connection conn =
            pageCtx.getRootApplicationModule().getOADBTransaction().getJdbcConnection();
        String encAccessKey = null;
        String encItemType = "";
        String encItemKey = "";

        try {
            // In the authenticated flow the literal "-1" stands in the "wa" slot. It is still
            // encrypted through the same database call as the other values.
            encAccessKey = encryptString(conn, "-1");
            if (OAApplicationModuleName != null &&
                !OAApplicationModuleName.equals("")) {
                encItemType = encryptString(conn, OAApplicationModuleName);
            }
            if (itemKey != null && !itemKey.equals("")) {
                encItemKey = encryptString(conn, itemKey);
            }
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Prepare the Parameters
        HashMap parameters = new HashMap();
        parameters.put("itemType", encItemType);
        parameters.put("itemKey", encItemKey);
        parameters.put("wa", encAccessKey);
        // always set Web Item Anywhere to 'N'.
        parameters.put("wia", "N");
        parameters.put("fExt", "X");

        // retainAM is passed straight through, so the caller decides whether the root application
        // module is kept across the forward.
        pageCtx.setForwardURL(region, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, parameters,
                              retainAM, "Y", OAWebBeanConstants.IGNORE_MESSAGES);
    }

    /**
     * Get the URL for monitor Standard Mode flow
     */
    public static String getSimpleUrl(OAPageContext pageCtx,
                                      String OAApplicationModuleName,
                                      String itemKey, String functionMode,
                                      boolean retainAM) throws MonitorURLException {

        String destinationURL = null;

        try {
            String returnType = "SS"; // Simple or Standard Return
            // Returns the URL instead of forwarding. It carries the same encrypted parameters as
            // buildUrlToRedirect, plus addBreadCrumb=Y and an explicit retainAM flag.
            destinationURL =
                    buildAuthUrl(pageCtx, returnType, OAApplicationModuleName,
                                 itemKey, functionMode, retainAM);
        } catch (SQLException sqle) {
            throw new MonitorURLException(sqle.getMessage());
        }

        if (destinationURL == null) {
            throw new MonitorURLException();
        } else {
            return destinationURL;
        }
    }

    /**
     * Get the URL for monitor Advanced Mode flow
     */
    public static String getAdvanceUrl(OAPageContext pageCtx,
                                       String OAApplicationModuleName,
                                       String itemKey, String functionMode,
                                       boolean retainAM) throws MonitorURLException {

        String destinationURL = null;

        try {
            String returnType = "A"; // Advanced Return
            destinationURL =
                    buildAuthUrl(pageCtx, returnType, OAApplicationModuleName,
                                 itemKey, functionMode, retainAM);
        } catch (SQLException sqle) {
            throw new MonitorURLException(sqle.getMessage());
        }

        if (destinationURL == null) {
            throw new MonitorURLException();
        } else {
            return destinationURL;
        }
    }

    // API to provide Encrypted Access Key value.
    public static String getEncryptedAccessKey(Connection conn,
                                               String itemType,
                                               String itemKey,
                                               String monitorMode) throws SQLException {
        String result = null;
        // With a null connection no call is made and null is returned. Otherwise the function's
        // VARCHAR result is returned, which may itself be null.
        if (conn != null) {
            String query =
                "begin :1 := wf_fwkmon.getEncryptedAccessKey(:2, :3, :4); end;";
            CallableStatement cStmnt = null;
            try {
                // A fresh CallableStatement is prepared for every call and closed after a
                // successful read; nothing is cached between calls.
                cStmnt = conn.prepareCall(query);
                cStmnt.registerOutParameter(1, Types.VARCHAR);
                // itemType is upper-cased before binding, so a null itemType raises
                // NullPointerException here. itemKey and monitorMode are bound exactly as given.
                cStmnt.setString(2, itemType.toUpperCase());
                cStmnt.setString(3, itemKey);
                cStmnt.setString(4, monitorMode);
                cStmnt.execute();
                result = cStmnt.getString(1);
                cStmnt.close();
            } catch (SQLException sqle) {
                // If prepareCall itself failed, cStmnt is still null and this close throws
                // NullPointerException. The inner catch swallows it, so the SQLException rethrown
                // is the original one.
                try {
                    cStmnt.close();
                } catch (Exception exc) {
                }
                throw sqle;
            }
        }
        return result;
    }

    // Get Access Key.
    protected static String getAccessKey(Connection conn, String itemType,
                                         String itemKey,
                                         String monitorMode) throws SQLException {
        String result = null;
        if (conn != null) {
            // Uses the same null-connection guard, upper-cased item type and close-then-rethrow
            // pattern as getEncryptedAccessKey, but calls wf_monitor.GetAccessKey.
            String query =
                "begin :1 := wf_monitor.GetAccessKey(:2, :3, :4); end;";
            CallableStatement cStmnt = null;
            try {
                cStmnt = conn.prepareCall(query);
                cStmnt.registerOutParameter(1, Types.VARCHAR);
                cStmnt.setString(2, itemType.toUpperCase());
                cStmnt.setString(3, itemKey);
                cStmnt.setString(4, monitorMode);
                cStmnt.execute();
                result = cStmnt.getString(1);
                cStmnt.close();
            } catch (SQLException sqle) {
                try {
                    cStmnt.close();
                } catch (Exception exc) {
                }
                throw sqle;
            }
        }
        return result;
    }

    // Generates guest URL.
    private static String buildAnonymousUrl(String userName,
                                            String appModName,
                                            String isAdmin,
                                            String itemKey,
                                            Connection conn,
                                            String returnType) throws SQLException {
        // Asks the database for a complete anonymous URL instead of assembling one in Java.
        // isAdmin defaults to "N", but a "U" value is passed through as is rather than resolved by
        // a role check.
        String result = null;
        // Check for isAdmin argument. and set default.
        if ( isAdmin == null || "".equals(isAdmin))
            isAdmin = "N";
        // Check for the connection.
        if (conn != null) {
            String query = "";
            // Only "SS" selects getAnonymousSimpleURL; any other returnType, null included, uses
            // getAnonymousAdvanceURL.
            if ("SS".equals(returnType)) {
                query = "begin :1 := wf_fwkmon.getAnonymousSimpleURL(:2, :3, :4, :5); end;";
            } else {
                query = "begin :1 := wf_fwkmon.getAnonymousAdvanceURL(:2, :3, :4, :5); end;";
            }
            CallableStatement cStmnt = null;
            try {
                cStmnt = conn.prepareCall(query);
                cStmnt.registerOutParameter(1, Types.VARCHAR);
                // userName is upper-cased before binding and so must not be null; appModName,
                // itemKey and isAdmin are bound unchanged.
                cStmnt.setString(2, userName.toUpperCase());
                cStmnt.setString(3, appModName);
                cStmnt.setString(4, itemKey);
                cStmnt.setString(5, isAdmin);
                cStmnt.execute();
                result = cStmnt.getString(1);
                cStmnt.close();
            } catch (SQLException sqle) {
                try {
                    cStmnt.close();
                } catch (Exception exc) {
                }
                throw sqle;
            }
        }
        return result;
    }

    // Picks the tab for the return type and function mode; the main tab
    // is used when no item key is given.
    private static String getRegionToDisplay(String returnType,
                                             String OAApplicationModuleName,
                                             String itemKey,
                                             String functionMode) {

        // Get regions depending on the return type.
        String main_region = "SS".equals(returnType) ? SS_MAIN : MAIN;
        String diagram_region =
            "SS".equals(returnType) ? SS_DIAGRAM : DIAGRAM;
        String history_region =
            "SS".equals(returnType) ? SS_HISTORY : HISTORY;
        String responses_region =
            "SS".equals(returnType) ? SS_RESPONSES : RESPONSES;

        String relativeURL = "";
        String region = "";

        // A null or empty item type gives the main tab for either return type, regardless of
        // itemKey and functionMode.
        if (OAApplicationModuleName == null || "".equals(OAApplicationModuleName)) {
            region = main_region;
        } else {
            if (OAApplicationModuleName.length() > 0) {
                // With an item type but a null or empty key, the main tab is chosen.
                if (itemKey != null && itemKey.length() > 0) {
                    // Modes are matched exactly, and an unknown or null mode with a key falls back
                    // to the history tab. For example, return type "A" with item type and key
                    // present gives WF_RESPONSES for mode "RESPONSES" and WF_ACTIVITIES for mode
                    // "status".
                    if ("DIAGRAM".equals(functionMode)) {
                        region = diagram_region;
                    } else if ("HISTORY".equals(functionMode)) {
                        region = history_region;
                    } else if ("RESPONSES".equals(functionMode)) {
                        region = responses_region;
                    } else if ("MAIN".equals(functionMode)) {
                        region = main_region;
                    } else {
                        region = history_region;
                    }
                } else {
                    region = main_region;
                }
            }
        }
        return region;
    }

    /**
     * Produces the relative authenticated query string
     * "OA.jsp?OAFunc=<region>&itemType=..&itemKey=..&wa=..&addBreadCrumb=Y&wia=N&fExt=X".
     * buildAuthUrl adds the "/OA_HTML/" prefix and the retainAM flag around it.
     */
    private static String buildUrlForStdReturn(OAPageContext pageCtx,
                                               String returnType,
                                               String OAApplicationModuleName,
                                               String itemKey,
                                               String functionMode) throws SQLException {

        String region =
            getRegionToDisplay(returnType, OAApplicationModuleName, itemKey,
                               functionMode);
        // 2000 is only the initial buffer capacity; the StringBuffer grows if the URL turns out
        // longer.
        StringBuffer paramStr = new StringBuffer(2000);

        Connection conn =
            pageCtx.getRootApplicationModule().getOADBTransaction().getJdbcConnection();
        String encAccessKey = null;
        String encItemType = "";
        String encItemKey = "";

        try {
            encAccessKey = encryptString(conn, "-1");
            if (OAApplicationModuleName != null &&
                !OAApplicationModuleName.equals("")) {
                encItemType = encryptString(conn, OAApplicationModuleName);
            }
            if (itemKey != null && !itemKey.equals("")) {
                encItemKey = encryptString(conn, itemKey);
            }
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Now using the encoded parameters, prepare the URL.
        paramStr.append("OA.jsp?OAFunc=").append(region);
        // Each encrypted value goes through OAUrl.encode before it is appended, while the region
        // name and the fixed flags are appended as they are.
        paramStr.append("&itemType=").append(OAUrl.encode(pageCtx,
                                                          encItemType));
        paramStr.append("&itemKey=").append(OAUrl.encode(pageCtx,
                                                         encItemKey));
        paramStr.append("&wa=").append(OAUrl.encode(pageCtx,
                                                    encAccessKey));
        // always set add bread crumb to 'Y'.
        paramStr.append("&addBreadCrumb=Y");
        // always set Web Item Anywhere to 'N'.
        paramStr.append("&wia=N");
        paramStr.append("&fExt=X");


        return paramStr.toString();
    }

    // Build the guest URL.
    private static String buildUrlForGuestReturn(OAPageContext pageCtx,
                                                 String returnType,
                                                 String OAApplicationModuleName,
                                                 String itemKey,
                                                 String monitorAdmin,
                                                 String functionMode) throws SQLException {

        // Follows buildGuestToRedirect step for step but returns a query string instead of
        // forwarding. Any change to the guest parameter set has to be made in both methods to keep
        // links and redirects consistent.
        StringBuffer paramStr = new StringBuffer(2000);
        String relativeURL = "";
        String guestRegion = "";
        // The guest region depends only on returnType and functionMode; the item type and key do
        // not affect it.
        guestRegion = getGuestRegionToDisplay(returnType, functionMode);

        if (monitorAdmin == null || "".equals(monitorAdmin)) {
            monitorAdmin = "N";
        } else {
            if ("U".equals(monitorAdmin)) {
                monitorAdmin =
                        Role.isMonitorAdminRole(pageCtx.getUserName(),
                        		(OADBTransaction)pageCtx.getRootApplicationModule().getTransaction());
            }
        }

        // Use the connection to encrypt data and create the access key.
        Connection conn =
            pageCtx.getRootApplicationModule().getOADBTransaction().getJdbcConnection();

        // Prepare the Parameters
        String encMonitorMode = null;
        String encItemType = "";
        String encItemKey = "";
        String encAccessKey = null;

        // Encrypt and get the values: Monitor Mode, Item Type and Item Key.
        try {
            encMonitorMode = encryptString(conn, monitorAdmin);
            if (OAApplicationModuleName != null &&
                !OAApplicationModuleName.equals("")) {
                encItemType = encryptString(conn, OAApplicationModuleName);
            }
            if (itemKey != null && !itemKey.equals("")) {
                encItemKey = encryptString(conn, itemKey);
            }
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Get the Access Key.
        try {
            encAccessKey =
                    getEncryptedAccessKey(conn, OAApplicationModuleName, itemKey,
                                          monitorAdmin);
        } catch (SQLException sqle) {
            throw sqle;
        }

        // Now using the encoded parameters, prepare the URL.
        paramStr.append("OA.jsp?OAFunc=").append(guestRegion);
        paramStr.append("&itemType=").append(OAUrl.encode(pageCtx,
                                                          encItemType));
        paramStr.append("&itemKey=").append(OAUrl.encode(pageCtx,
                                                         encItemKey));
        paramStr.append("&wa=").append(OAUrl.encode(pageCtx,
                                                    encAccessKey));
        // "wm" carries the encrypted monitor mode and appears only in guest URLs. Here
        // addBreadCrumb is appended last, whereas the authenticated string places it before wia.
        paramStr.append("&wm=").append(OAUrl.encode(pageCtx,
                                                    encMonitorMode));
        // always set Web Item Anywhere to 'N'.
        paramStr.append("&wia=N");
        paramStr.append("&fExt=X");
        // always set add bread crumb to 'Y'.
        paramStr.append("&addBreadCrumb=Y");


        // The result is relative and starts at "OA.jsp"; buildGuestUrl supplies the "/OA_HTML/"
        // prefix and the retainAM flag.
        return paramStr.toString();
    }


    // Guest user.
    private static String buildGuestUrl(OAPageContext pageCtx,
                                        String returnType,
                                        String OAApplicationModuleName,
                                        String itemKey,
                                        String monitorAdmin,
                                        String functionMode,
                                        boolean retainAM) throws SQLException {

        // Joins the fixed prefix, the guest query string and the retainAM flag. For example, the
        // advanced diagram tab with retainAM false gives
        // "/OA_HTML/OA.jsp?OAFunc=WF_G_DIAGRAM&itemType=...&retainAM=N".
        StringBuffer destinationURL = new StringBuffer(2000);
        destinationURL.append("/OA_HTML/");
        String urlStr = null;

        try {
            urlStr =
                    buildUrlForGuestReturn(pageCtx, returnType, OAApplicationModuleName,
                                           itemKey, monitorAdmin, functionMode);
        } catch (SQLException sqle) {
            throw sqle;
        }

        destinationURL.append(urlStr);

        // retainAM is always written explicitly as Y or N, so every URL this method returns
        // carries the parameter.
        if (retainAM) {
            destinationURL.append("&retainAM=Y");
        } else {
            destinationURL.append("&retainAM=N");
        }

        return destinationURL.toString();
    }


    // Authorized user.
    private static String buildAuthUrl(OAPageContext pageCtx,
                                       String returnType,
                                       String OAAppModulName,
                                       String itemKey,
                                       String functionMode,
                                       boolean retainAM) throws SQLException {

        // Authenticated counterpart of buildGuestUrl: the same "/OA_HTML/" prefix and retainAM
        // suffix wrap the string from buildUrlForStdReturn.
        StringBuffer destinationURL = new StringBuffer(2000);
        destinationURL.append("/OA_HTML/");
        String urlStr = null;

        try {
            urlStr =
                    buildUrlForStdReturn(pageCtx, returnType, OAAppModulName, itemKey,
                                         functionMode);
        } catch (SQLException sqle) {
            throw sqle;
        }

        destinationURL.append(urlStr);

        if (retainAM) {
            destinationURL.append("&retainAM=Y");
        } else {
            destinationURL.append("&retainAM=N");
        }

        return destinationURL.toString();
    }


    // method to Encrypt string
    private static String encryptString(Connection dbCon,
                                        String input) throws SQLException {

        String encryptedVal = null;
        // With a null connection no call is made and null is returned; callers pass that null on
        // as the parameter value.
        if (dbCon != null) {
            String query = "begin :1 := icx_call.encrypt(:2); end;";
            CallableStatement cStmnt = null;
            try {
                cStmnt = dbCon.prepareCall(query);
                cStmnt.registerOutParameter(1, Types.VARCHAR);
                // Each value costs one database round trip through icx_call.encrypt. A guest URL
                // therefore makes up to three encryption calls plus the access-key call, and an
                // authenticated URL makes up to three.
                cStmnt.setString(2, input);
                cStmnt.execute();
                encryptedVal = cStmnt.getString(1);
                cStmnt.close();
            } catch (SQLException sqle) {
                try {
                    cStmnt.close();
                } catch (Exception exc) {
                }
                throw sqle;
            }
        }
        return encryptedVal;
    }

}
