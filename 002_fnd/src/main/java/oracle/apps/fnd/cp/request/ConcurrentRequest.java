/*
 * Wraps FND_REQUEST calls in anonymous PL/SQL blocks on a caller-supplied connection. That
 * connection must be set through the constructor or setConnection before any call. The option
 * methods each run one FND_REQUEST function and check its boolean result, and submitRequest
 * returns the new request id. Every failure fetches the message left for fnd_message.get so it can
 * be reported. Each call prepares its own statement and closes it before returning.
 */
package oracle.apps.fnd.cp.request;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Submits concurrent requests through the FND_REQUEST package on the given
 * connection. Options (layout, print, repeat, notification) set before
 * submitRequest apply to the request submitted next.
 */
public class ConcurrentRequest
{
    private Connection mConnection;

    public ConcurrentRequest()
    {
    }

    public ConcurrentRequest(Connection connection)
    {
        mConnection = connection;
    }

    public void setConnection(Connection connection)
    {
        mConnection = connection;
    }

    /**
     * Adds an output layout for the next request.
     */
    public void addLayout(String templateAppl, String templateCode, String templateLanguage,
                          String templateTerritory, String outputFormat)
        throws SQLException
    {
        // Passes a null NLS language to the six-argument form.
        addLayout(templateAppl, templateCode, templateLanguage, templateTerritory, outputFormat,
                  null);
    }

    public void addLayout(String templateAppl, String templateCode, String templateLanguage,
                          String templateTerritory, String outputFormat, String nlsLanguage)
        throws SQLException
    {
        // The six values bind to :2 through :7 in order, because callBoolean keeps :1 for the
        // result.
        boolean ok = callBoolean(
            "fnd_request.add_layout(:2, :3, :4, :5, :6, :7)",
            new String[] { templateAppl, templateCode, templateLanguage, templateTerritory,
                           outputFormat, nlsLanguage });
        if (!ok)
            throw new SQLException("Unable to add layout " + templateCode + ": " + getMessage());
    }

    /**
     * Asks for a notification to the given user when the next request completes.
     */
    public void addNotification(String user) throws SQLException
    {
        boolean ok = callBoolean("fnd_request.add_notification(:2)", new String[] { user });
        if (!ok)
            throw new SQLException("Unable to add notification for " + user + ": " + getMessage());
    }

    /**
     * Defers the next request until the current transaction commits.
     */
    public void setDeferred() throws SQLException
    {
        // The result is not checked, so a refused deferral does not throw; only SQL errors do.
        callBoolean("fnd_request.set_deferred()", new String[0]);
    }

    public void setPrintOptions(String printer, String style, int copies, boolean saveOutput,
                                String printTogether)
        throws SQLException
    {
        CallableStatement cs = null;
        try
        {
            // saveOutput is sent as 'Y' or 'N', and the comparison (:4 = 'Y') rebuilds the boolean
            // inside PL/SQL. The function's boolean result comes back in :6 as 'Y' or 'N'.
            cs = mConnection.prepareCall(
                "declare b boolean; begin b := fnd_request.set_print_options(:1, :2, :3, "
                + "(:4 = 'Y'), :5); if b then :6 := 'Y'; else :6 := 'N'; end if; end;");
            cs.setString(1, printer);
            cs.setString(2, style);
            cs.setInt(3, copies);
            cs.setString(4, saveOutput ? "Y" : "N");
            cs.setString(5, printTogether);
            cs.registerOutParameter(6, Types.VARCHAR);
            cs.execute();
            // Anything but 'Y', including null, counts as refusal. The statement is still open
            // here while getMessage runs on a second one.
            if (!"Y".equals(cs.getString(6)))
                throw new SQLException("Unable to set print options: " + getMessage());
        }
        finally
        {
            close(cs);
        }
    }

    /**
     * Makes the next request repeat.
     *
     * @throws SetRepeatOptionException when the options are refused
     */
    public void setRepeatOptions(String repeatTime, int repeatInterval, String repeatUnit,
                                 String repeatType, String repeatEndTime)
    {
        CallableStatement cs = null;
        try
        {
            cs = mConnection.prepareCall(
                "declare b boolean; begin b := fnd_request.set_repeat_options(:1, :2, :3, :4, :5); "
                + "if b then :6 := 'Y'; else :6 := 'N'; end if; end;");
            cs.setString(1, repeatTime);
            cs.setInt(2, repeatInterval);
            cs.setString(3, repeatUnit);
            cs.setString(4, repeatType);
            cs.setString(5, repeatEndTime);
            cs.registerOutParameter(6, Types.VARCHAR);
            cs.execute();
            if (!"Y".equals(cs.getString(6)))
                throw new SetRepeatOptionException(getMessage());
        }
        catch (SQLException e)
        {
            // SQL errors become the same unchecked SetRepeatOptionException, keeping only their
            // message.
            throw new SetRepeatOptionException(e.getMessage());
        }
        finally
        {
            close(cs);
        }
    }

    /**
     * Submits a request.
     *
     * @param params the program arguments, in order (converted with toString)
     * @return the request id
     * @throws RequestSubmissionException when no request was submitted
     */
    public int submitRequest(String application, String program, String description,
                             String startTime, boolean subRequest, Vector params)
    {
        int n = params == null ? 0 : params.size();
        // Program arguments get placeholders from :7 on. For example, two parameters give
        // submit_request(:2, :3, :4, :5, (:6 = 'Y'), :7, :8), and none gives just the first six.
        StringBuffer sql = new StringBuffer(
            "begin :1 := fnd_request.submit_request(:2, :3, :4, :5, (:6 = 'Y')");
        for (int i = 0; i < n; i++)
            sql.append(", :").append(i + 7);
        sql.append("); end;");

        CallableStatement cs = null;
        int requestId;
        try
        {
            cs = mConnection.prepareCall(sql.toString());
            cs.registerOutParameter(1, Types.INTEGER);
            cs.setString(2, application);
            cs.setString(3, program);
            cs.setString(4, description);
            cs.setString(5, startTime);
            cs.setString(6, subRequest ? "Y" : "N");
            for (int i = 0; i < n; i++)
            {
                Object value = params.elementAt(i);
                // Each argument is bound as text from toString, and a null element binds SQL NULL.
                cs.setString(i + 7, value == null ? null : value.toString());
            }
            cs.execute();
            requestId = cs.getInt(1);
        }
        catch (SQLException e)
        {
            // A database error stops the submission, and only the SQL message is carried over.
            throw new RequestSubmissionException(e.getMessage());
        }
        finally
        {
            close(cs);
        }
        // A non-positive id means no request was submitted. getInt turns a null result into 0,
        // which also lands here, and the reason is then taken from the message stack.
        if (requestId <= 0)
            throw new RequestSubmissionException(getMessage());
        return requestId;
    }

    /** Calls a boolean FND_REQUEST function with string binds from :2 on. */
    private boolean callBoolean(String call, String[] values) throws SQLException
    {
        // Wraps the call in a CASE so its PL/SQL BOOLEAN result comes back as 'Y' or 'N' in a
        // VARCHAR out parameter. The call text must number its placeholders from :2, one per
        // value.
        CallableStatement cs = null;
        try
        {
            cs = mConnection.prepareCall(
                "begin :1 := case when " + call
                + " then 'Y' else 'N' end; end;");
            cs.registerOutParameter(1, Types.VARCHAR);
            for (int i = 0; i < values.length; i++)
                cs.setString(i + 2, values[i]);
            cs.execute();
            return "Y".equals(cs.getString(1));
        }
        finally
        {
            close(cs);
        }
    }

    /** The message FND_REQUEST left on the message stack. */
    private String getMessage()
    {
        CallableStatement cs = null;
        try
        {
            cs = mConnection.prepareCall("begin :1 := fnd_message.get; end;");
            cs.registerOutParameter(1, Types.VARCHAR);
            cs.execute();
            return cs.getString(1);
        }
        catch (SQLException e)
        {
            // Returns the SQL error text instead of throwing, so the error paths that call this
            // still raise their own exception.
            return e.getMessage();
        }
        finally
        {
            close(cs);
        }
    }

    /**
     * Ignores both a null statement and a failure to close, so closing in finally does not hide
     * the exception already in flight.
     */
    private static void close(CallableStatement cs)
    {
        if (cs != null)
        {
            try
            {
                cs.close();
            }
            catch (SQLException e)
            {
            }
        }
    }
}
