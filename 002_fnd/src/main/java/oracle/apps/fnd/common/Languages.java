/*
 * Loads a database's installed and base languages once and caches them in a static table keyed by
 * a database identifier taken from the context's environment, so later instances for the same
 * database skip the query. Each instance keeps the cached array and the base language picked from
 * it, and getLanguages, getIndex and getCount read that array.
 */
package oracle.apps.fnd.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.jdbc.OraclePreparedStatement;

public class Languages
{
    public static final String RCS_ID = "$Header: Languages.java 120.2 2005/12/20 10:58:25 pvane ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    /**
     * Compiles only because WebAppsContext can be passed as the AppsContext that init takes.
     */
    public Languages(WebAppsContext wctx)
    {
        init(wctx);
    }

    public Languages(AppsContext actx)
    {
        init(actx);
    }

    public int getCount()
    {
        return m_languageArray.length;
    }

    public LangInfo getBaseLanguage()
    {
        return m_baseLanguage;
    }

    /**
     * Returns a new array, so callers cannot reorder or replace entries in the shared cache,
     * though the LangInfo objects themselves are shared.
     */
    public LangInfo[] getLanguages()
    {
        LangInfo infos[] = new LangInfo[m_languageArray.length];
        for(int i = 0; i < infos.length; i++)
            infos[i] = m_languageArray[i];

        return infos;
    }

    /**
     * Case-insensitive linear search; a null code or no match gives -1, and an index from here is
     * valid for the array getLanguages returns.
     */
    public int getIndex(String langCode)
    {
        if(langCode != null)
            for(int i = 0; i < m_languageArray.length; i++)
                if(langCode.equalsIgnoreCase(m_languageArray[i].getLangCode()))
                    return i;

        return -1;
    }

    /**
     * The cache key falls back from DB_ID to DBC_FILE_PATH to TWO_TASK and finally to "", so
     * contexts lacking all three share one entry.
     */
    private void init(AppsContext ctx)
    {
        if(ctx == null)
            throw new IllegalArgumentException("ctx == null");
        m_dbID = ctx.getEnvStore().getEnv("DB_ID");
        if(m_dbID == null)
        {
            m_dbID = ctx.getEnvStore().getEnv("DBC_FILE_PATH");
            if(m_dbID == null)
            {
                m_dbID = ctx.getEnvStore().getEnv("TWO_TASK");
                if(m_dbID == null)
                    m_dbID = "";
            }
        }
        m_languageArray = (LangInfo[])s_dbTable.get(m_dbID);
        // A JDBC connection is requested only on a cache miss, and it is not closed here.
        if(m_languageArray == null)
        {
            Connection connection = ctx.getJDBCConnection();
            if(connection == null)
                throw new IllegalArgumentException("getJDBCConnection() == null");
            m_languageArray = getLanguages(connection);
            // A failed query is not cached, so the next instance for that database queries again;
            // this one gets an empty array.
            if(m_languageArray == null)
                m_languageArray = new LangInfo[0];
            else
                s_dbTable.put(m_dbID, m_languageArray);
        }
        m_baseLanguage = getBaseLanguage(m_languageArray);
    }

    /**
     * The last entry flagged "B" wins; with none, the result is a LangInfo whose fields are all
     * null rather than null itself.
     */
    private LangInfo getBaseLanguage(LangInfo infos[])
    {
        LangInfo langInfo = new LangInfo(null, null, null, null, null, null);
        for(int i = 0; i < infos.length; i++)
            if("B".equals(infos[i].getInstalledFlag()))
                langInfo = infos[i];

        return langInfo;
    }

    private LangInfo[] getLanguages(Connection connection)
    {
        // Ordered by language_code, so indexes from getIndex stay stable for a cached array.
        String sql = "select language_code, description, installed_flag, iso_language from fnd_languages_vl where installed_flag in ('I', 'B') order by language_code";
        OraclePreparedStatement statement = null;
        ResultSet resultSet = null;
        Vector vector = new Vector();
        try
        {
            statement = (OraclePreparedStatement)connection.prepareStatement(sql);
            // Type 12 is java.sql.Types.VARCHAR; the third argument caps each column's fetched
            // length, in select-list order.
            statement.defineColumnType(1, 12, 4);
            statement.defineColumnType(2, 12, 255);
            statement.defineColumnType(3, 12, 1);
            statement.defineColumnType(4, 12, 2);
            resultSet = statement.executeQuery();
            while(resultSet.next())
            {
                String code = resultSet.getString(1);
                String description = resultSet.getString(2);
                String flag = resultSet.getString(3);
                String isoLanguage = resultSet.getString(4);
                // The query has no NLS language, territory or codeset columns, so those stay null.
                LangInfo langInfo = new LangInfo(code, null, null, null, flag, description);
                langInfo.setISOLanguage(isoLanguage);
                vector.addElement(langInfo);
            }

        }
        catch(SQLException e) { return null; }
        finally
        {
            // Errors while closing are swallowed, so a result already built is still returned.
            try
            {
                if(resultSet != null)
                    resultSet.close();
                if(statement != null)
                    statement.close();
            }
            catch(SQLException e) { }
        }
        LangInfo infos[] = new LangInfo[vector.size()];
        vector.copyInto(infos);
        return infos;
    }

    /**
     * Shared by every instance in the JVM and never cleared, so a database's languages are read at
     * most once unless a query fails.
     */
    private static Hashtable s_dbTable = new Hashtable();
    private LangInfo m_languageArray[];
    private LangInfo m_baseLanguage;
    private String m_dbID;
}
