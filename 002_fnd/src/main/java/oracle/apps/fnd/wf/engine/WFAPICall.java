/*
 * Wraps the JDBC steps that every workflow call repeats: prepare on the context's connection, bind
 * arguments by position, execute, read any results and close the statement. run, function and
 * query report a SQLException by pushing a generic SQL message with ERRNO and REASON tokens onto
 * the context's error stack and returning false or null. readError instead pulls the workflow's
 * own pending error from the database and clears it.
 */
package oracle.apps.fnd.wf.engine;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.wf.WFContext;
import oracle.apps.fnd.wf.WFTwoDArray;

/**
 * JDBC calls shared by WFEngineAPI and WFNotificationAPI. Arguments are
 * bound in order; a String, BigDecimal, java.util.Date or null each bind as
 * their SQL type. A failed call leaves the PL/SQL error on the context's
 * error stack.
 */
final class WFAPICall
{
    /** Mask of dates passed and returned as text. */
    static final String DATE_MASK = "YYYY/MM/DD HH24:MI:SS";

    private WFAPICall()
    {
    }

    /** Runs an anonymous block; false (with the error recorded) on failure. */
    static boolean run(WFContext context, String block, Object[] args)
    {
        CallableStatement cs = null;
        try
        {
            // The connection belongs to the context and is never closed here; only the statement
            // is.
            cs = context.getJDBCConnection().prepareCall(block);
            bind(cs, args, 1);
            cs.execute();
            return true;
        }
        catch (SQLException e)
        {
            record(context, e);
            return false;
        }
        finally
        {
            close(cs);
        }
    }

    /**
     * Runs "begin :1 := ...; end;" returning a value of the given SQL type,
     * or null on failure. The arguments bind from :2 on.
     */
    static Object function(WFContext context, String expression, int sqlType, Object[] args)
    {
        CallableStatement cs = null;
        try
        {
            // Example: the expression f(:2, :3) becomes begin :1 := f(:2, :3); end;, with the
            // result registered as parameter 1 and args bound to 2 and 3, so the expression's own
            // placeholders come after :1.
            cs = context.getJDBCConnection().prepareCall(
                "begin :1 := " + expression + "; end;");
            cs.registerOutParameter(1, sqlType);
            bind(cs, args, 2);
            cs.execute();
            // NUMERIC results come back as BigDecimal; other types come back as whatever getObject
            // gives for them.
            return sqlType == Types.NUMERIC ? cs.getBigDecimal(1) : cs.getObject(1);
        }
        catch (SQLException e)
        {
            record(context, e);
            return null;
        }
        finally
        {
            close(cs);
        }
    }

    /** Runs a query; each column of the result becomes a column of the array (as text). */
    static WFTwoDArray query(WFContext context, String sql, Object[] args)
    {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            ps = context.getJDBCConnection().prepareStatement(sql);
            bind(ps, args, 1);
            rs = ps.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            int cols = md.getColumnCount();
            List rows = new ArrayList();
            // Rows are gathered first because WFTwoDArray needs its row count when it is built, so
            // an empty result gives an array with zero rows, not null.
            while (rs.next())
            {
                String[] row = new String[cols];
                for (int c = 0; c < cols; c++)
                    row[c] = rs.getString(c + 1);
                rows.add(row);
            }
            WFTwoDArray result = new WFTwoDArray(cols, rows.size());
            for (int r = 0; r < rows.size(); r++)
            {
                String[] row = (String[]) rows.get(r);
                for (int c = 0; c < cols; c++)
                    result.setData(c, r, row[c]);
            }
            return result;
        }
        catch (SQLException e)
        {
            record(context, e);
            return null;
        }
        finally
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
            close(ps);
        }
    }

    /** Reads the workflow error (name, message, stack) and clears it. */
    static String[] readError(WFContext context)
    {
        CallableStatement cs = null;
        try
        {
            // Reading and clearing happen in one block, so the error is gone after a single call.
            cs = context.getJDBCConnection().prepareCall(
                "begin wf_core.get_error(:1, :2, :3); wf_core.clear; end;");
            cs.registerOutParameter(1, Types.VARCHAR);
            cs.registerOutParameter(2, Types.VARCHAR);
            cs.registerOutParameter(3, Types.VARCHAR);
            cs.execute();
            return new String[] { cs.getString(1), cs.getString(2), cs.getString(3) };
        }
        catch (SQLException e)
        {
            // A failure to read the error is returned as the message, with the name and stack
            // null, and is not recorded on the error stack.
            return new String[] { null, e.getMessage(), null };
        }
        finally
        {
            close(cs);
        }
    }

    private static void record(WFContext context, SQLException e)
    {
        ErrorStack stack = context.getWFErrorStack();
        // Without an error stack the failure is dropped, and only the false or null return shows
        // it.
        if (stack != null)
        {
            stack.addMessage("FND", "SQL-Generic error");
            stack.addToken("ERRNO", String.valueOf(e.getErrorCode()));
            stack.addToken("REASON", e.getMessage());
        }
    }

    private static void bind(PreparedStatement ps, Object[] args, int first) throws SQLException
    {
        for (int i = 0; i < args.length; i++)
        {
            Object a = args[i];
            int pos = first + i;
            // A null is bound as a VARCHAR null whatever the parameter's type. Dates, java.sql
            // subclasses included, bind as Timestamps to the millisecond; any other object, such
            // as an Integer, binds as its toString text. CallableStatements come through here as
            // well, since they are PreparedStatements.
            if (a == null)
                ps.setNull(pos, Types.VARCHAR);
            else if (a instanceof BigDecimal)
                ps.setBigDecimal(pos, (BigDecimal) a);
            else if (a instanceof java.util.Date)
                ps.setTimestamp(pos, new Timestamp(((java.util.Date) a).getTime()));
            else
                ps.setString(pos, a.toString());
        }
    }

    private static void close(PreparedStatement ps)
    {
        if (ps != null)
        {
            try
            {
                ps.close();
            }
            catch (SQLException e)
            {
            }
        }
    }

    /**
     * Gives WFEngineAPI the context's connection for calls that register out parameters of their
     * own.
     */
    static Connection connection(WFContext context)
    {
        return context.getJDBCConnection();
    }
}
