/*
 * Maps a function name to its numeric id as a Long. setLoadBinds binds the name, turned into a
 * String with String.valueOf, to FUNCTION_ID_SQL and defines the single result column as NUMBER.
 * load reads that column from the current row.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

public class FunctionIdCache extends KeyConverterHelper
    implements Serializable
{
    public static final String RCS_ID =
        "$Header: FunctionIdCache.java 120.1 2005/09/18 13:52:54 userdelta noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(FunctionIdCache.class);

    private static final String FUNCTION_ID_SQL =
        "select function_id "
        +"  from fnd_form_functions "
        +" where function_name = :1";

    public FunctionIdCache()
    {
    }

    protected String getLoadSql(Object key)
        throws FrameworkException
    {
        return FUNCTION_ID_SQL;
    }

    public void setLoadBinds(Object key_Object, OraclePreparedStatement ps)
        throws SQLException, FrameworkException
    {
        // String.valueOf turns a null key into the text "null", which is then bound as the name.
        String functionName = String.valueOf(key_Object);

        ps.defineColumnType(1, OracleTypes.NUMBER);
        ps.setString(1, functionName);
    }

    protected Object load(Object key_Object, ResultSet rs)
        throws java.sql.SQLException, FrameworkException
    {
        String functionName = String.valueOf(key_Object);
        // JDBC getLong returns 0 when function_id is NULL.
        return new Long(rs.getLong(1));
    }
}
