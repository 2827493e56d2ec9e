package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Abstract class for all cached objects that need a language context applied. This allows the
 * data in cached objects to be kept seperate from cached objects, so the cached objects can be
 * reused multiple times.  For example:<code>
 *   getCachedObject('name').setLanguage('US');
 *   getCachedObject('name').getData1();</code>
 * instead of having the cached object do this:<code>
 *   CachedObject co = getCachedObject('name');
 *   String data1 = co.getData1('US');</code>
 */
abstract class CacheLanguageHelper extends KeyConverterHelper
{
    public static final String RCS_ID =
        "$Header: CacheLanguageHelper.java 120.2 2006/04/06 11:31:14 userbeta noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(CacheLanguageHelper.class);

    private TL m_tl;
    private int m_languageIndex;

    /**
     * This leaves the TL null, so setTL must be called before setLanguage. Otherwise synchronizing
     * on the TL throws NullPointerException.
     */
    protected CacheLanguageHelper()
    {
    }

    protected CacheLanguageHelper(TL tl)
    {
        m_tl = tl;
    }

    /**
     * Must be implemented by sub-classes. Should return the SQL to query the multi-lingual data
     * specific to the subclass.  Just like the getLoadSql() method, this should be fully formed
     * sql with standard Oracle named parameters.  The following fields will be defined:  String,
     * String.
     */
    abstract protected String getTranslationSql(String language_String, int language_index);

    /**
     * Must be implemented by subclasses. Defines the fields and sets the binds
     * for the statement returned by getTranslationSql().
     */
    abstract protected void setTranslationBinds(String language_String, int language_index,
                                                OraclePreparedStatement ps) throws SQLException;

    /**
     * Sets the language to the specified index. Only queries the database and populates the TL
     * if the data has not yet bean populated.
     */
    protected void setLanguage(String language_String, int language_index, Connection conn)
    {
        // The index is set before the loaded check and outside the lock. Even when the translation
        // is already present, this object reads the requested language from then on.
        m_languageIndex = language_index;
        TL tl = getTL();

        // Locks on the TL, which can be shared by several objects (see Function.clone). This keeps
        // the same language from being queried twice at once.
        synchronized (tl)
        {
            if (getTL().containsLanguage(language_index)) return;

            String sql = getTranslationSql(language_String, language_index);
            if (null == sql) throw new NullPointerException("Translation SQL is null");

            // The language is marked as loaded before querying. A language with no row, or whose
            // query throws, is not queried again for this TL.
            tl.putLanguage(language_index);
            OraclePreparedStatement ps = null;
            ResultSet rs = null;

            try
            {
                ps = (OraclePreparedStatement) conn.prepareStatement(sql);
                setTranslationBinds(language_String, language_index, ps);
                rs = ps.executeQuery();

                // Only the first row is used. Column 1 goes to TL1 and column 2 to TL2.
                if (rs.next())
                {
                    tl.putTL1(language_index, rs.getString(1));
                    tl.putTL2(language_index, rs.getString(2));
                }
            }
            catch (SQLException e)
            {
                // This better never happen!
                throw new RuntimeException(e.getClass().getName() + ": " + e.getMessage() + ": " + conn);
            }
            finally
            {
                // Closes only the statement and result set; the connection belongs to the caller.
                JDBC.close(ps, rs);
            }
        }
    }

    /**
     * Gets the current set language index.
     */
    protected int getLanguageIndex()
    {
        return m_languageIndex;
    }

    /**
     * Sets the TL cache for this object.
     */
    protected TL setTL(TL tl)
    {
        return (m_tl = tl);
    }

    /**
     * Gets the TL cache for this object.
     */
    protected TL getTL()
    {
        return m_tl;
    }

    public String toString()
    {
        String classname = CacheLanguageHelper.class.getName();
        String super_String = super.toString();
        String m_languageIndex_String = String.valueOf(m_languageIndex);
        String m_tl_String = String.valueOf(m_tl);

        // 50 covers the fixed text: 1+1+8 hex digits+1+18 revision+9+2+1+2 = 43 characters.
        int bufferLength = 50
                         + classname.length()
                         + super_String.length()
                         + m_languageIndex_String.length()
                         + m_tl_String.length();

        StringBuffer sb = new StringBuffer(bufferLength);
        sb.append("[");
        sb.append(classname);
        sb.append("@");
        sb.append(Integer.toHexString(hashCode()));
        sb.append(" ");
        sb.append("$Revision: 120.2 $");
        sb.append(" extends ");
        sb.append(super_String);
        sb.append(" {");
        sb.append(m_languageIndex_String);
        sb.append(",");
        sb.append(m_tl_String);
        sb.append("}]");

        return sb.toString();
    }
}
