/*
 * Turns a security group key into its numeric ID. getLoadSql supplies a query on
 * fnd_security_groups by key. setLoadBinds binds the key as text and declares the result column
 * numeric, and load wraps that column in a Long.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OraclePreparedStatement;

/** This class is responsible for converting a security group key
* into a security group id.
*/
public class SecurityGroupIdCache extends KeyConverterHelper
implements Serializable
{
    /** CVS ID string.
    *  This is used by ident and other utilities to define and version.
    */
    public static final String  RCS_ID = "$Header: SecurityGroupIdCache.java 120.1 2005/09/18 13:53:46 mharlow noship $";
    /** RCS ID recorded */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(SecurityGroupIdCache.class);

    private static final String SECURITY_GROUP_ID_SQL
                                  = "select security_group_id"
                                  + "  from fnd_security_groups"
                                  + " where security_group_key = :1";

    protected String getLoadSql(Object key)
    throws FrameworkException
    {
         return SECURITY_GROUP_ID_SQL;
    }

    public void setLoadBinds(Object key, OraclePreparedStatement st)
    throws SQLException,FrameworkException
    {
        // String.valueOf turns a null key into the text null instead of throwing, and binds any
        // other object by its toString.
        String securityGroupKey = String.valueOf(key);

        st.defineColumnType(1, Types.NUMERIC);
        st.setString(1, securityGroupKey);
    }

    protected Object load(Object key, ResultSet rs)
    throws SQLException, FrameworkException
    {
        String securityGroupKey = String.valueOf(key);

        // rs.getLong returns 0 for a SQL NULL, so a null ID column comes back as 0.
        return new Long(rs.getLong(1));
    }

    public String toString()
    {
        String className = SecurityGroupIdCache.class.getName();
        String superToString = super.toString();
        // Size hint of 50 characters for the fixed text and hex hash, plus the class name and
        // superclass text.
        int capacity = 50 + className.length() + superToString.length();
        return  new StringBuffer(capacity).
                append("[").
                append(className).
                append("@").
                append(Integer.toHexString(hashCode())).
                append(" $Revision: 120.1 $ extends ").
                append(superToString).
                append(" {").
                append("}]").
                toString();
    }
}
