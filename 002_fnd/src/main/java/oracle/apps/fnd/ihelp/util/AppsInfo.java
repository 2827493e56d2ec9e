/*
 * Reads per-session and site settings that the help pages need: the user's database language as a
 * Locale or code, the help tree root group, the client charset, the list of registered
 * applications, and whether HTTP URL topics are allowed. Single-value lookups go through
 * getQueryResult, which borrows a JDBC connection from HelpUtil, runs a one-column query and
 * releases the connection in finally. getAppInfos follows the same borrow-and-release pattern for
 * a multi-row query. Most lookups fall back to a fixed default such as English, "US" or "UTF-8"
 * when the value is missing.
 */
package oracle.apps.fnd.ihelp.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.apps.fnd.common.AppInfo;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OraclePreparedStatement;

/**
 * The class is used by iHelp logic to make certain
 * calls to the applications context to get certain information
 */
public class AppsInfo
{
    public static final String RCS_ID =
        "$Header: AppsInfo.java 120.6.12020000.2 2017/06/06 14:22:06 jsmith ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ihelp.util");


    /**
     * Returns column 1 of the first row, or null when the query yields no rows or a SQLException
     * occurs; the exception goes to HelpUtil.catchSQLException instead of being rethrown.
     */
    private static String getQueryResult(AppsContext appsCtx,
                                         String        dbStmt)
    {
        Connection                conn  = HelpUtil.getJDBCConnection(appsCtx);
        OraclePreparedStatement ps    = null;
        ResultSet               rs    = null;
        String                  value = null;

        try
        {
            ps = (OraclePreparedStatement) conn.prepareStatement(dbStmt);
            // Tells the Oracle driver to fetch column 1 as VARCHAR with a maximum size of 80.
            ps.defineColumnType(1, Types.VARCHAR, 80);
            rs = ps.executeQuery();

            if (rs.next())
            {
                value = rs.getString(1);
            }

        }
        catch (SQLException sqle)
        {
            HelpUtil.catchSQLException(appsCtx, sqle, "LangInfo.getUserenvLang");
        }
        finally
        {
            JDBC.close(ps);
            // The connection belongs to the context, so it is released back through HelpUtil
            // rather than closed here.
            HelpUtil.releaseJDBCConnection(appsCtx);
        }

        return value;
    }

    /**
     * builds java.util.Locale based on fnd locale setting
     */
    public static Locale getAsJavaLocale(Locale apps)
    {
        if (apps == null)
        {
            return Locale.ENGLISH;
        }
        // The Locale's toString form, for example "en_US", splits into ["en","US"], which gives
        // NLSMapper.getLocale("en","US"); a bare "en" passes a null territory.
        String s = apps.toString();

        // split to get language iso code and territory
        String[] tokens = HelpUtil.getTokens(s, "-_.");

        if (tokens.length >= 2)
        {
            return NLSMapper.getLocale(tokens[0], tokens[1]);
        }
        else
        {
            return NLSMapper.getLocale(tokens[0], null);
        }
    }

    /**
     * returns fnd locale setting defaulted to English if
     * not set
     */
    public static Locale getLocale(AppsContext appsCtx)
    {
        String tmpStr =
            getQueryResult(appsCtx, "select userenv('LANGUAGE') from dual");

        // No row, an SQL failure or an empty result all give English.
        if ((tmpStr == null) || "".equals(tmpStr))
        {
            return Locale.ENGLISH;
        }

        // split to get language iso code and territory
        String[] tokens = HelpUtil.getTokens(tmpStr, "-_.");

        // userenv('LANGUAGE') has the form LANGUAGE_TERRITORY.CHARSET, so
        // "AMERICAN_AMERICA.AL32UTF8" splits into three tokens and only "AMERICAN" and "AMERICA"
        // are used.
        if (tokens.length >= 2)
        {

            return NLSMapper.getLocale(tokens[0], tokens[1]);
        }
        else
        {
            return NLSMapper.getLocale(tokens[0], null);
        }
    }

    /**
     * Return Oracle language code
     */

    public static String getLang(AppsContext appsCtx)
    {
        // Returns null when the query fails or returns no row.
        return getQueryResult(appsCtx, "select userenv('LANG') from dual");
    }

    public static String getHomeUrl(AppsContext appsCtx)
    {
        return HelpUtil.getHelpContextPath(appsCtx);
    }

    /**
     * Without a HELP_TREE_ROOT profile and with LANG "US", this returns "FND:CONTENTSUG:US";
     * getLang makes a separate database round trip.
     */
    public static String getDefaultGroup(AppsContext appsCtx)
    {
        String dfltGroup = appsCtx.getProfileStore().getProfile("HELP_TREE_ROOT");

        if (dfltGroup == null)
        {
            dfltGroup = "FND:CONTENTSUG";
        }

        String lang = getLang(appsCtx);

        if (lang == null)
        {
            lang = "US";
        }

        return dfltGroup + ":" + lang;
    }

    /**
     * Returns the IANA charset i.e taken from profile
     * ICX_CLIENT_IANA_ENCODING
     */
    public static String getIanaCharset(AppsContext appsCtx)
    {
        String charset =
            appsCtx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
        if (charset == null)
        {
            charset = "UTF-8";
        }
        // Profile value is returned unchanged when set.
        return charset;
    }

    /**
     * Returns AppInfo objects ordered by upper-cased application name; on a SQLException the list
     * holds any rows added before the failure, and it is never null.
     */
    public static List getAppInfos(AppsContext appsCtx)
    {
        Connection                conn   =
            HelpUtil.getJDBCConnection(appsCtx);
        List                      appList= new ArrayList();
        OraclePreparedStatement ps     = null;
        String                  dbStmt =
            "SELECT  APPLICATION_ID, APPLICATION_SHORT_NAME, APPLICATION_NAME, BASEPATH" +
            " FROM FND_APPLICATION_VL order by upper(application_name)";

        try
        {
            ps = (OraclePreparedStatement) conn.prepareStatement(dbStmt);
            // Column sizes 50, 240 and 20 cap what the driver fetches for the short name, name and
            // base path.
            ps.defineColumnType(1, Types.NUMERIC);
            ps.defineColumnType(2, Types.VARCHAR, 50);
            ps.defineColumnType(3, Types.VARCHAR, 240);
            ps.defineColumnType(4, Types.VARCHAR, 20);
            ResultSet rs = ps.executeQuery();

            while (rs.next())
            {
                // A NULL APPLICATION_ID comes back from getInt as 0.
                appList.add(new AppInfo(rs.getInt(1), rs.getString(2),
                                        rs.getString(3), rs.getString(4)));
            }
        }
        catch (SQLException sqle)
        {
            HelpUtil.catchSQLException(appsCtx, sqle, "AppsInfo.getUserenvLang");
        }
        finally
        {
            JDBC.close(ps);
            HelpUtil.releaseJDBCConnection(appsCtx);
        }

        return appList;
    }
    public static boolean isHTTPUrlTopicAllowed(AppsContext appsCtx)
    {
        String dbStmt="select fnd_preference.get('#INTERNAL','FND_HELP','FND_HELP_RESTRICT_REDIRECT') from dual";
        String      value = getQueryResult(appsCtx, dbStmt);
        // Only a stored "N", in any case, allows the topic; null, "Y" or any other value gives
        // false.
        if("N".equalsIgnoreCase(value)){
            return true;
        }else{
            return false;
        }
        
    }
}
