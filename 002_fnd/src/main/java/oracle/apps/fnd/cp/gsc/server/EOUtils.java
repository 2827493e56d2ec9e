/*
 * JDBC helpers for the service component entity objects: an int sentinel stands for SQL NULL in
 * both directions, dates convert between Timestamp and java.util.Date, closes swallow errors, and
 * lookup failures fall back to the code.
 */
package oracle.apps.fnd.cp.gsc.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Small JDBC helpers shared by the service component entity objects.
 */
final class EOUtils
{
    private EOUtils()
    {
    }

    static int getInt(ResultSet rs, String column, int nullValue) throws SQLException
    {
        int v = rs.getInt(column);
        // wasNull must be asked after getInt, which returns 0 for NULL; with nullValue -1, a NULL
        // column reads as -1.
        return rs.wasNull() ? nullValue : v;
    }

    static java.util.Date getDate(ResultSet rs, String column) throws SQLException
    {
        Timestamp t = rs.getTimestamp(column);
        return t == null ? null : new java.util.Date(t.getTime());
    }

    static void setInt(PreparedStatement ps, int index, int value, int nullValue)
        throws SQLException
    {
        // Mirrors getInt: writing -1 with nullValue -1 stores NULL, so values round-trip.
        if (value == nullValue)
            ps.setNull(index, Types.NUMERIC);
        else
            ps.setInt(index, value);
    }

    static void setDate(PreparedStatement ps, int index, java.util.Date value)
        throws SQLException
    {
        if (value == null)
            ps.setNull(index, Types.TIMESTAMP);
        else
            ps.setTimestamp(index, new Timestamp(value.getTime()));
    }

    /**
     * Null-safe close that ignores errors, so a close failure in a finally block never replaces an
     * exception already propagating.
     */
    static void close(Statement st)
    {
        if (st != null)
        {
            try
            {
                st.close();
            }
            catch (SQLException e)
            {
            }
        }
    }

    static void close(ResultSet rs)
    {
        if (rs != null)
        {
            try
            {
                rs.close();
            }
            catch (SQLException e)
            {
            }
        }
    }

    /** The meaning of a lookup code, or the code itself when there is none. */
    static String lookupMeaning(Connection con, String lookupType, String code)
    {
        if (code == null)
            return null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            ps = con.prepareStatement(
                "select meaning from fnd_lookups where lookup_type = ? and lookup_code = ?");
            ps.setString(1, lookupType);
            ps.setString(2, code);
            rs = ps.executeQuery();
            // Only the first matching row is used; no row, or any SQLException, returns the code
            // unchanged.
            if (rs.next())
                return rs.getString(1);
        }
        catch (SQLException e)
        {
        }
        finally
        {
            close(rs);
            close(ps);
        }
        return code;
    }

    static GenericSvcComponentEOException wrap(String action, SQLException e)
    {
        // The message is the action, a colon, then the driver's message, with the SQLException
        // kept as the cause.
        return new GenericSvcComponentEOException(action + ": " + e.getMessage(), e);
    }
}
