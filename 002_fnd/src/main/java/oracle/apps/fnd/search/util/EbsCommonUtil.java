/*
 * Static helpers that read Applications dictionary data (applications, functions, menus, users,
 * profiles, release name) for search code, each running one SQL query or PL/SQL block and
 * returning a scalar or a String array. Most methods borrow a connection from SearchContext,
 * prepare an Oracle statement, declare the output column types, bind by position, and read every
 * row; the scalar lookups keep the value from the last row. Result set and statement are closed
 * before the connection is released, and that release sits in an outer finally. The vault and
 * user-paging methods instead borrow through SearchUtil and commit before releasing. Two static
 * maps cache the release name and user ids per target namespace.
 */
package oracle.apps.fnd.search.util;

import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.StripedHashMap;
import oracle.apps.fnd.search.meta.LocaleHelperFactory;
import oracle.apps.fnd.search.meta.impl.EntityRelationsImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * EBS util.
 *
 */
public class EbsCommonUtil {

    public static final String RCS_ID = "$Header: EbsCommonUtil.java 120.6 2011/04/08 09:20:43 devuser noship $";

    /**
     * Each row joins three columns with '#' so one VARCHAR column carries them; the bind is
     * written as :function_name but getSearchGroups sets it by position 1.
     */
    private static final String menustmt = "select user_menu_name||'#'||menu_name||'#'||description from fnd_menus_vl fmv, fnd_menu_entries fme, fnd_form_functions fff where fmv.menu_id = fme.menu_id and fme.function_id = fff.function_id and fff.function_name = :function_name ";

    private static final String APP_INFO1 = "select application_name from   fnd_application_vl ";
    private static final String APP_INFO2 = "select application_id from   fnd_application_vl where  application_short_name = :1 ";
    private static final String APP_INFO3 = "select application_name from   fnd_application_vl where  application_id = :1";
    /**
     * Both LIKE binds are OR-ed, so a row matches on either the translated user function name or
     * the internal function name; translated rows are limited to the session language by
     * userenv('LANG').
     */
    private static final String functionStmt = "select ffft.USER_FUNCTION_NAME, fff.function_name " +
        " from fnd_form_functions fff," +
        "fnd_form_functions_tl ffft " +
        " where fff.function_id = ffft.function_id " +
        " and (ffft.USER_FUNCTION_NAME like :UserFuncName " +
        " or fff.function_name like :FuncName)" +
        " and language = userenv('LANG')";

    /**
     * Positional binds: 1 receives the URL, 2 is the function to run, 3 to 5 are responsibility
     * application, responsibility key and security group, and 6 is the parameter string.
     */
    private static final String FUNCTION_URL = "begin :1 := fnd_run_function.get_run_function_url( p_function_name => :2, p_resp_appl => :3, p_resp_key => :4, p_security_group_key => :5," +
        "p_parameters => :6); end; ";
    private static final String FUNCTION_TYPE = "select type from fnd_form_functions where  function_name = :1 ";
    private static StripedHashMap _functionTypeMap;
    private static final String GLOBAL_PROFILE_VALUE = "Begin   :1 := fnd_profile.value(:2); End; ";
    private static final String USER_ID = "select user_id from   fnd_user where  user_name = :1 ";
    /**
     * Maps target namespace plus user name to the user id stored as a decimal string; see
     * getUserId for how a missing user is stored.
     */
    private static StripedHashMap _userIdMap;
    private static final String INSTALL_VERSION = "select release_name from   fnd_product_groups ";
    /**
     * Maps target namespace to the release name read by getVersionInfo; it is created on first
     * use, not at class load.
     */
    private static Map _installVersion;

    private static final String tableApplShortNameStmt = "select application_short_name from fnd_application fa, fnd_tables ft where fa.application_id = ft.application_id and table_name = :table_name ";

    private static String GET_VAULT_STMT = "begin :1:=fnd_vault.get(:2,:3); end;";

    /**
     * Table and column names cannot be bind variables, so they are concatenated into the SQL text,
     * and only the id value is bound as :id. The result is the VARCHAR value of emer_id_col from
     * the last matching row, or "" when no row matches.
     */
    public static String getKey(SearchContext context, String emer_id_col, String app_table, String where_col,
                                int where_id) {
        String emer_id = "";
        String sqlStmt =
            "select " + emer_id_col + " from " + app_table + " where " + where_col + " = :id";
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        Connection c = null;

        try {
            c = context.getConnection();
            stmt = (OraclePreparedStatement)c.prepareStatement(sqlStmt);
            // Declares column 1 as VARCHAR with a maximum size of 50 for the Oracle driver, so
            // longer values are fetched only up to that size.
            stmt.defineColumnType(1, java.sql.Types.VARCHAR, 50);
            stmt.setInt(1, where_id);
            rs = stmt.executeQuery();

            // When several rows match, each overwrites the previous one, so the last row fetched
            // wins; with no rows the initial "" is returned.
            while (rs.next()) {
                emer_id = rs.getString(1);
            }

        } catch (Exception exc) {
            // Any failure, including a failed cast of the prepared statement, is rethrown
            // unchecked; only the original exception's text goes into the message, not the
            // exception itself as a cause.
            throw new RuntimeException("Exception: " + exc);
        } finally {
            // Close errors are swallowed one by one so the statement is still closed after a
            // failed result-set close, and the outer finally releases the connection whatever
            // happens while closing.
            try {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (Exception e) {
                    }
                    rs = null;
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception e) {
                    }
                    stmt = null;
                }
            } finally {
                context.releaseConnection(c);
            }
        }
        return emer_id;
    }

    /**
     * Reverse of getKey: binds a string key and reads a numeric id. Returns the last row's value,
     * and 0 both when no row matches and when the column is SQL NULL, because ResultSet.getInt
     * maps NULL to 0.
     */
    public static int getId(SearchContext context, String idColumn, String emerAppTable, String emerRecordId,
                            String targetNamespace) {
        String sqlStmt =
            "select " + idColumn + " from " + emerAppTable + " where " + emerRecordId + " = :key";
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        Connection c = null;
        int where_id = 0;

        try {
            c = context.getConnection();
            stmt = (OraclePreparedStatement)c.prepareStatement(sqlStmt);
            stmt.defineColumnType(1, java.sql.Types.NUMERIC);
            stmt.setString(1, targetNamespace);
            rs = stmt.executeQuery();

            while (rs.next()) {
                where_id = rs.getInt(1);
            }

        } catch (Exception exc) {
            throw new RuntimeException("Exception: " + exc);
        } finally {
            try {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (Exception e) {
                    }
                    rs = null;
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception e) {
                    }
                    stmt = null;
                }
            } finally {
                context.releaseConnection(c);
            }
        }
        return where_id;
    }

    /**
     * Returns the APPS_JSP_AGENT profile value; through getGlobalProfileValue a SQL failure gives
     * null rather than an exception.
     */
    public static String getHomeURL(SearchContext context) {
        return getGlobalProfileValue(context, "APPS_JSP_AGENT");
    }

    /**
     * Looks up the id by application_short_name; 0 is returned when the short name is unknown, so
     * callers cannot tell that case from an id of 0.
     */
    public static int getAppId(SearchContext context, String appName) {
        int app_id = 0;
        Connection c = null;
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        
        try {
            c = context.getConnection();
            stmt = (OraclePreparedStatement)c.prepareStatement(APP_INFO2);
            stmt.defineColumnType(1, java.sql.Types.NUMERIC);
            stmt.setString(1, appName);
            rs = stmt.executeQuery();
            while (rs.next()) {
                app_id = rs.getInt(1);
            }
        } catch (Exception exc) {
            throw new RuntimeException("Exception: " + exc);
        } finally {
            try {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (Exception e) {
                    }
                    rs = null;
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception e) {
                    }
                    stmt = null;
                }
            } finally {
                context.releaseConnection(c);
            }
        }
        return app_id;
    }

    /**
     * Despite the method name, the query returns application_name for the given id, limited to 240
     * characters; null when the id does not exist.
     */
    public static String getAppShortName(SearchContext context, int appId) {
        String app_id = null;
        Connection c = null;
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        
        try {
            c = context.getConnection();
            stmt = (OraclePreparedStatement)c.prepareStatement(APP_INFO3);
            stmt.defineColumnType(1, java.sql.Types.VARCHAR, 240);
            stmt.setInt(1, appId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                app_id = rs.getString(1);
            }
        } catch (Exception exc) {
            throw new RuntimeException("Exception: " + exc);
        } finally {
            try {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (Exception e) {
                    }
                    rs = null;
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception e) {
                    }
                    stmt = null;
                }
            } finally {
                context.releaseConnection(c);
            }
        }
        return app_id;
    }

    /**
     * Same lookup on a connection the caller owns: the result set and statement are closed here,
     * but the connection is neither released nor closed, so the caller stays responsible for it.
     */
    public static String getAppShortName(Connection c, int appId) {
        String app_id = null;

        OraclePreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = (OraclePreparedStatement)c.prepareStatement(APP_INFO3);
            stmt.defineColumnType(1, java.sql.Types.VARCHAR, 240);
            stmt.setInt(1, appId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                app_id = rs.getString(1);
            }
        } catch (Exception exc) {
            throw new RuntimeException("Exception: " + exc);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                }
                rs = null;
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                }
                stmt = null;
            }
        }
        return app_id;
    }

    /**
     * This function returns the application short name
     * of the specified Table.
     *
     * @param context SearchContext
     * @param tableName String
     * @return String
     */
    public static String getTableApplShortName(SearchContext context, String tableName) {
        // flag records whether at least one row came back, because "" alone cannot tell a missing
        // table from an empty value.
        String appl_short_name = "";
        int flag = 0;
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        Connection c = null;

        try {
            c = context.getConnection();
            stmt = (OraclePreparedStatement)c.prepareStatement(tableApplShortNameStmt);
            // The short name is fetched as VARCHAR with a maximum size of 10.
            stmt.defineColumnType(1, java.sql.Types.VARCHAR, 10);
            stmt.setString(1, tableName);
            rs = stmt.executeQuery();

            while (rs.next()) {
                appl_short_name = rs.getString(1);
                flag = 1;
            }

            // This exception is thrown inside the try, so the catch below wraps it again; the
            // caller sees "Exception: java.lang.RuntimeException: <table> is not a table OR ..."
            // rather than the bare message.
            if (flag == 0) {
                throw new RuntimeException(tableName + " is not a table OR is not registered in FND dictionary.");
            }
        } catch (Exception exc) {
            throw new RuntimeException("Exception: " + exc);
        } finally {
            try {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (Exception e) {
                    }
                    rs = null;
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception e) {
                    }
                    stmt = null;
                }
            } finally {
                context.releaseConnection(c);
            }
        }

        return appl_short_name;
    }

    /**
     * Delegates to a helper made per call from the context, so the locale rules depend on whatever
     * LocaleHelperFactory returns for that context.
     */
    public static Locale getLocale(SearchContext context, String ae_local) {
        return LocaleHelperFactory.makeLocaleHelper(context).getLocale(context, ae_local);
    }

    /**
     * Returns every application_name from fnd_application_vl in the order the database returns
     * them, since the query has no ORDER BY; an empty table gives a zero-length array, never null.
     */
    public static String[] getModules(SearchContext context, Object[] i_params) {

        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        Connection conn = null;
        ArrayList results = new ArrayList();



        try {
            conn = context.getConnection();
            stmt = (OraclePreparedStatement)conn.prepareStatement(APP_INFO1);
            stmt.defineColumnType(1, java.sql.Types.VARCHAR, 240);
            rs = stmt.executeQuery();
            while (rs.next()) {
                String module = rs.getString(1);
                results.add(module);
            }
        } catch (Exception exc) {
            throw new RuntimeException("Exception: " + exc);
        } finally {
            try {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (Exception e) {
                    }
                    rs = null;
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception e) {
                    }
                    stmt = null;
                }
            } finally {
                context.releaseConnection(conn);
            }
        }

        // toArray fills and returns the given array because it is exactly the right size; the cast
        // is needed because the raw ArrayList returns Object[].
        String[] resultList = new String[results.size()];
        resultList = (String[])results.toArray(resultList);
        return resultList;
    }

    /**
     * Returns the search groups of the menus that contain the given function,
     * each as user menu name#menu name#description.
     * @param respName the function name
     * @return String.
     */
    public static String[] getSearchGroups(SearchContext context, String respName) {
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        Connection conn = null;
        ArrayList results = new ArrayList();

        try {
            conn = context.getConnection();
            stmt = (OraclePreparedStatement)conn.prepareStatement(menustmt);
            stmt.defineColumnType(1, java.sql.Types.VARCHAR, 500);
            stmt.setString(1, respName);
            rs = stmt.executeQuery();
            while (rs.next()) {
                String searchGroup = rs.getString(1);
                results.add(searchGroup);
            }
        } catch (Exception exc) {
            throw new RuntimeException("Exception: " + exc);
        } finally {
            try {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (Exception e) {
                    }
                    rs = null;
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception e) {
                    }
                    stmt = null;
                }
            } finally {
                context.releaseConnection(conn);
            }
        }

        String[] resultList = new String[results.size()];
        resultList = (String[])results.toArray(resultList);
        return resultList;
    }

    /**
     * inParams[0] is matched against the user function name and inParams[1] against the function
     * name; an optional third element equal to "exact" (any case) binds them unchanged, otherwise
     * '%' is appended for a prefix match.
     */
    public static String[] getUITargets(SearchContext context, Object[] inParams){
        Connection conn = null;

        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList results = new ArrayList();

        try {
            conn = context.getConnection();
            stmt = (OraclePreparedStatement)conn.prepareStatement(functionStmt);
            stmt.defineColumnType(1, java.sql.Types.VARCHAR, 80);
            stmt.defineColumnType(2, java.sql.Types.VARCHAR, 480);
            // Example: {"Pay", "PAY_"} binds "Pay%" and "PAY_%". In exact mode the values still go
            // through LIKE, so '%' or '_' inside them still act as wildcards. Fewer than two
            // elements or non-String elements fail here and are wrapped by the catch.
            if (inParams.length > 2 && ((String)inParams[2]).equalsIgnoreCase("exact")) {
                stmt.setString(1, (String)inParams[0]);
                stmt.setString(2, (String)inParams[1]);
            } else {
                stmt.setString(1, ((String)inParams[0]) + "%");
                stmt.setString(2, ((String)inParams[1]) + "%");
            }
            rs = stmt.executeQuery();
            while (rs.next()) {
                // Each result is "user function name#function name", mirroring the '#' layout of
                // the menu query.
                results.add(rs.getString(1) + "#" + rs.getString(2));
            }
        } catch (Exception exc) {
            throw new RuntimeException("Exception: " + exc);
        } finally {
            try {
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (Exception e) {
                    }
                    rs = null;
                }
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (Exception e) {
                    }
                    stmt = null;
                }
            } finally {
                context.releaseConnection(conn);
            }
        }

        String[] resultList = new String[results.size()];
        resultList = (String[])results.toArray(resultList);
        return resultList;
    }

    /**
     * Builds a relative launch URL for a function in three steps, each borrowing its own
     * connection: read the function's type, build a parameter string naming it as TargetFunc, then
     * ask fnd_run_function for the URL of APPSSEARCH_DISPLAYLINK with that string. Responsibility
     * and security group are passed as NULL. Null context or empty function name is rejected
     * before any database work.
     */
    public static String genAppsSearchDisplayLink(SearchContext context, String targetFuncName,
                                           String params) throws Exception{
        String functionType = null;
        Connection conn = null;
        
        OracleCallableStatement fnd_forms = null;
        OraclePreparedStatement fnd_functions = null;
        ResultSet functionEntry = null;

        if (context == null){
            throw new RuntimeException("SearchContext is null");
        }

        if(targetFuncName==null || "".equals(targetFuncName)){
            throw new RuntimeException("TargetFunction is null");
        }

        /**
          * Get the function type
          */

        try{
            conn = context.getConnection();
            fnd_functions = (OraclePreparedStatement)conn.prepareStatement(FUNCTION_TYPE);
            fnd_functions.defineColumnType(1, java.sql.Types.VARCHAR, 30);
            fnd_functions.setString(1, targetFuncName);
            functionEntry = fnd_functions.executeQuery();
            // An unknown function leaves functionType null, which counts as non-FORM below, so
            // params are appended raw.
            while(functionEntry.next()){
                functionType = functionEntry.getString(1);
            }
        }catch(SQLException se){
            throw new RuntimeException(se.getMessage());
        }finally{
            try {
                if (functionEntry != null) {
                    try {
                        functionEntry.close();
                    } catch (Exception e) {
                    }
                    functionEntry = null;
                }
                if (fnd_functions!= null) {
                    try {
                        fnd_functions.close();
                    } catch (Exception e) {
                    }
                    fnd_functions = null;
                }
            } finally {
                context.releaseConnection(conn);
            }
        }

        // Form the target URL parameter string to be passed into FND_RUN_FUNCTION

        StringBuffer targetUrlParams = new StringBuffer("TargetFunc=" + targetFuncName);
        if(params!=null && !"".equals(params)){
            // FORM functions get the whole params string URL-encoded as one value so its own '&'
            // and '=' survive. Example: params "a=1&b=2" gives
            // "TargetFunc=F&targetFormParam=a%3D1%26b%3D2", while a non-form function gives
            // "TargetFunc=F&a=1&b=2". The one-argument encode uses the platform default charset.
            if("FORM".equals(functionType)){
                targetUrlParams.append("&targetFormParam=" +URLEncoder.encode(params));
            }else{
                targetUrlParams.append("&" + params);
            }
        }
        String functionUrl = null;
        try{
            // A fresh connection is borrowed because the first one was released in the finally
            // above.
            conn = context.getConnection();
            fnd_forms = (OracleCallableStatement)conn.prepareCall(FUNCTION_URL);
            // The returned URL is read as VARCHAR with a maximum size of 4200.
            fnd_forms.registerOutParameter(1, java.sql.Types.VARCHAR , 0, 4200); // The out variable.
            fnd_forms.setString(2, "APPSSEARCH_DISPLAYLINK"); // Function Name
            fnd_forms.setNull(3, java.sql.Types.VARCHAR);  // Responsibility Appl. Short Name is NULL
            fnd_forms.setNull(4, java.sql.Types.VARCHAR);  // Responsibility Key is NULL
            fnd_forms.setNull(5, java.sql.Types.VARCHAR);  // Security Group is NULL
            fnd_forms.setString(6, targetUrlParams.toString()); // Parameter String.
            fnd_forms.execute();
            functionUrl = fnd_forms.getString(1);

        } catch (SQLException sql) {
            // Failures in this phase surface as a checked Exception carrying only the message,
            // which is why the method declares throws Exception.
            throw new Exception(sql.getMessage());
        } finally {
            try {
                if (fnd_forms!= null){
                    fnd_forms.close();
                }
            } catch (SQLException sql) {
                throw new Exception(sql.getMessage());
            }
            context.releaseConnection(conn);
        }
        // Everything before the first "/OA_HTML", such as scheme, host and port, is dropped so the
        // link is relative to the server root; a URL without that marker is returned unchanged,
        // and a null URL stays null.
        if(functionUrl!= null){
            int index = functionUrl.indexOf("/OA_HTML");
            if(index != -1){
                functionUrl = functionUrl.substring(index);
            }
        }

        return functionUrl;
    }

    /**
     * Per-namespace cache of the release name. A miss queries fnd_product_groups, keeps the last
     * row, and stores the value; an empty or missing release name is never cached because it
     * throws first.
     */
    public static String getVersionInfo(SearchContext context) {
        if (_installVersion == null) {
            _installVersion = new HashMap();
        }
        String version = (String)_installVersion.get(context.getTargetNameSpace());
        if (version == null || "".equals(version)) {
            Connection c = null;
    
            OraclePreparedStatement stmt = null;
            ResultSet rs = null;

            try {
                c = context.getConnection();
                stmt = (OraclePreparedStatement)c.prepareStatement(INSTALL_VERSION);
                stmt.defineColumnType(1, java.sql.Types.VARCHAR, 50);
                rs = stmt.executeQuery();
                while (rs.next()) {
                    version = rs.getString(1);
                }

            } catch (SQLException sql) {
                throw new RuntimeException(sql.getMessage());
            } finally {
                try {
                    if (rs != null) {
                        try {
                            rs.close();
                        } catch (Exception e) {
                        }
                        rs = null;
                    }
                    if (stmt != null) {
                        try {
                            stmt.close();
                        } catch (Exception e) {
                        }
                        stmt = null;
                    }
                } finally {
                    context.releaseConnection(c);
                }
            }
            // A deliberate NullPointerException guarantees callers never get null or "" back.
            if (version == null || "".equals(version)) {
                throw new NullPointerException("Null version info found !");
            }
            _installVersion.put(context.getTargetNameSpace(), version);
        }
        return version;
    }

    /**
     * -99999 marks "not known yet". A cached entry is parsed back from its string; an absent entry
     * makes parseInt fail, which the catch turns into the marker, so a cache miss and a parse
     * failure both lead to a query.
     */
    public static int getUserId(SearchContext context, String userName) {
        int userId = -99999;
        if(_userIdMap==null){
            _userIdMap = new StripedHashMap();
        }
        try{
            userId = Integer.parseInt((String)_userIdMap.get(context.getTargetNameSpace(), userName));
        }catch(Exception ex){
            userId = -99999;
        }
        if (userId == -99999) {
            Connection c = null;

            OraclePreparedStatement stmt = null;
            ResultSet rs = null;
            try {
                c = context.getConnection();
                stmt = (OraclePreparedStatement)c.prepareStatement(USER_ID);
                stmt.defineColumnType(1, java.sql.Types.NUMERIC);
                stmt.setString(1, userName);
                rs = stmt.executeQuery();
                // An unknown user returns no row, so userId stays -99999 and is returned and
                // cached as "-99999"; the next call parses that, sees the marker and queries
                // again, so misses are never served from the cache.
                while (rs.next()) {
                    userId = rs.getInt(1);
                }
            } catch (SQLException sql) {
                throw new RuntimeException(sql.getMessage());
            } finally {
                try {
                    // Here the statement is closed before its result set, the reverse of the other
                    // methods; each close error is swallowed on its own.
                    if (stmt != null) {
                        try {
                            stmt.close();
                        } catch (Exception e) {
                        }
                        stmt = null;
                    }
                    if (rs != null) {
                        try {
                            rs.close();
                        } catch (Exception e) {
                        }
                        rs = null;
                    }
                } finally {
                    context.releaseConnection(c);
                }
            }
            // Example: a user with id 1013 is stored as "1013", and the next call for the same
            // namespace and user parses 1013 without touching the database.
            _userIdMap.put(context.getTargetNameSpace(), userName, Integer.toString(userId));
        }
        return userId;
    }

    public static String getGuestUser(SearchContext context) {
        // Returns the GUEST_USER_PWD profile value through the same PL/SQL call, so a SQL failure
        // yields null.
        return getGlobalProfileValue(context, "GUEST_USER_PWD");
    }

    /**
     * Calls fnd_profile.value in a PL/SQL block and returns its result, read with a maximum size
     * of 500. A SQLException yields null, so null means either an unset profile or a failed call;
     * the return in the catch still runs the finally, so the connection is released.
     */
    public static String getGlobalProfileValue(SearchContext context, String profileName) {
        String userPass = null;
        Connection conn = null;
        
        OracleCallableStatement fndProfile = null;
        try {
            conn = context.getConnection();
            fndProfile = (OracleCallableStatement)conn.prepareCall(GLOBAL_PROFILE_VALUE);
            fndProfile.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 500);
            fndProfile.setString(2, profileName);
            fndProfile.execute();
            userPass = fndProfile.getString(1);

        } catch (SQLException e) {
            return null;
        } finally {
            try {
                if (fndProfile != null) {
                    try {
                        fndProfile.close();
                    } catch (Exception e) {
                    }
                    fndProfile = null;
                }
            } finally {
                context.releaseConnection(conn);
            }
        }
        return userPass;
    }

    /**
     * Reads fnd_vault.get for the two keys through SearchUtil's connection rather than the
     * context's, and returns the OUT value, read with a maximum size of 200. The finally commits
     * before releasing, and close or commit errors are swallowed so release still runs.
     */
    public static String getVaultValue(SearchContext ctx, String emerTxnID, String emerRecID) {


        Connection conn = null;
        OracleCallableStatement stmt = null;
        try {
            conn =SearchUtil.getJDBCConnection(ctx);
            stmt =
               (OracleCallableStatement)conn.prepareCall(GET_VAULT_STMT);
            stmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 200);
            stmt.setString(2, emerTxnID);
            stmt.setString(3, emerRecID);
            stmt.executeQuery();
            return stmt.getString(1);
        } catch (SQLException sql) {
            throw new RuntimeException(sql.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close(); 
                if (conn != null)
                    conn.commit();
            } catch (Exception e) {
            }

            // Release is keyed by the context, not by the connection object, matching how
            // getJDBCConnection was called.
            SearchUtil.releaseJDBCConnection(ctx);
        }
    }

    /**
     * Creates a new EntityRelationsImpl on every call; no state is kept between calls.
     */
    public static ArrayList getEntityRelations(SearchContext context, ArrayList entities) {
        return new EntityRelationsImpl().getRelations(context, entities);

    }

    /**
     * Wraps the single pattern so the array overload builds the SQL.
     */
    public static int getUserCount(SearchContext ctx, String userWhere){
      String[] userWheres = {userWhere};
      return getUserCount(ctx, userWheres);
    }

    /**
     * Counts fnd_user rows whose user_name matches any pattern, with one numbered placeholder per
     * pattern. Example: two patterns give "... where user_name like :1 or user_name like :2". An
     * empty array adds no WHERE, so every user is counted.
     */
    public static int getUserCount(SearchContext ctx, String [] userWhere) {
        String query = "select count(*) from fnd_user ";
        Connection conn = null;
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            conn = SearchUtil.getJDBCConnection(ctx);
            for(int i=1;i<=userWhere.length;i++){
              if(i==1)
                query = query + " where user_name like :" + i ;
              else
                query = query + " or user_name like :" + i ;
            }

            stmt = (OraclePreparedStatement)conn.prepareStatement(query);
            stmt.defineColumnType(1, java.sql.Types.NUMERIC);
            for(int i=0;i<userWhere.length;i++)
              stmt.setString(i+1, userWhere[i]);

            rs = stmt.executeQuery();
            // count(*) always returns exactly one row, so the result of next() is not checked.
            rs.next();
            return rs.getInt(1);
        } catch (SQLException sql) {
            throw new RuntimeException(sql.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                if (conn != null)
                    conn.commit();
            } catch (Exception e) {
            }
            SearchUtil.releaseJDBCConnection(ctx);
        }
    }

    /**
     * Wraps the single pattern and delegates to the array overload with the same row range.
     */
    public static String[] getUsers(SearchContext ctx, String userWhere, int startNum,
                                    int endNum) {
        String [] userWheres = {userWhere};
        return getUsers(ctx, userWheres, startNum, endNum);
    }

    /**
     * Returns the user names at rows startNum to endNum, both inclusive and counted from 1, of the
     * matching names sorted by user_name. ROWNUM is assigned in the middle query after the inner
     * ORDER BY, which is why the range filter sits one level further out; filtering ROWNUM
     * directly would not skip leading rows.
     */
    public static String[] getUsers(SearchContext ctx, String [] userWhere, int startNum,
                                    int endNum) {
        String query = "select is1.rn, is1.user_name from (select rownum rn, user_name from (select user_name from fnd_user ";

        Connection conn = null;
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        ArrayList results = new ArrayList();
        try {
            conn = SearchUtil.getJDBCConnection(ctx);

            int i =1;
            for(i=1;i<=userWhere.length;i++){
              if(i==1)
                query = query + " where user_name like :" + i ;
              else
                query = query + " or user_name like :" + i ;
            }
            // After the loop i equals patterns + 1, and each i++ inserts the current value before
            // incrementing. With two patterns this appends "rn between :3 and :4".
            query = query + " order by user_name)) is1 where rn between "
              + ":"+i++ +" and "+ ":"+i++;

            stmt = (OraclePreparedStatement)conn.prepareStatement(query);
            stmt.defineColumnType(1, java.sql.Types.NUMERIC);
            stmt.defineColumnType(2, java.sql.Types.VARCHAR, 100);
            i=0;
            // After this loop i equals the number of patterns, so i+1 and i+2 hit the two range
            // placeholders; with an empty array they are :1 and :2. Example: startNum 11 and
            // endNum 20 return the second page of ten names.
            for(i=0;i<userWhere.length;i++)
              stmt.setString(i+1, userWhere[i]);

            stmt.setInt(i+1, startNum);
            stmt.setInt(i+2, endNum);


            rs = stmt.executeQuery();
            while (rs.next()) {
                // Only column 2 (user_name) is kept; the row number is read only to filter the
                // range.
                results.add(rs.getString(2));
            }
        } catch (SQLException sql) {
            throw new RuntimeException(sql.getMessage());
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
                if (conn != null)
                    conn.commit();
            } catch (Exception e) {
            }
            SearchUtil.releaseJDBCConnection(ctx);
        }

        String[] resultList = new String[results.size()];
        resultList = (String[])results.toArray(resultList);

        return resultList;
    }
}
