/*
 * Executes one database request sent by a client and writes the outcome into the servlet response.
 * processObject casts the request to DALStatementData and hands it to executeTransaction. That
 * method looks up the SQL text through DALStatementStrings and takes a connection from either a
 * JTFDBSession or the selector's DBConnection. It then runs the text in the way m_txnType chooses,
 * and its finally block closes the statements and releases the connection. Failures are returned
 * as the result instead of thrown, so processObject decides afterwards whether to rethrow a
 * Throwable or send the value.
 */
package oracle.apps.ieu.servlet.dbAccess;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.servlet.DBConnectionSelector;
import oracle.apps.ieu.servlet.DefaultRequestHandler;
import oracle.apps.ieu.servlet.JTFDBSession;
import oracle.apps.ieu.servlet.RequestProcessor;
import oracle.apps.ieu.servlet.ServletUtilConfig;
import oracle.apps.ieu.servlet.ServletUtilWrapper;
import oracle.apps.ieu.servlet.UtilityFunctions;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.dbAccess.DBConnection;

/**
 * This is the Request Processor for DAL. IEU component when using
 * DAL module will make use of this module.
 *
 */

public class DALRequestProcessor implements RequestProcessor
{
    public static final String RCS_ID="$Header: DALRequestProcessor.java 120.4.12020000.2 2012/07/23 17:41:25 asmith ship $";
    /**
     * Evaluated when the class loads, so the version string is recorded with VersionInfo before
     * any request runs.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(DALRequestProcessor.RCS_ID, "oracle.apps.ieu.servlet.dbAccess");

    /**
     *  processObject executes the request against the database and
     *  writes the result back into the HttpServletResponse.
     *
     *  @param request : Request to be processed. It is of type DALStatementData
     *                   which contains the statement string and statement data
     *                   object which gets filled in statements and the statement
     *                   type.
     *  @param response : returned back to the client
     */

    @Override
    public void processObject(Object request,
                              final HttpServletResponse response)
                             throws Throwable
    {
        // Trace may be null, so every trace call in this class is guarded.
        Trace trace = UtilityFunctions.getTrace();
        if(request == null)
        {
            if ( trace != null )
                trace.write(Trace.LEVEL_ERROR, "Null Request not supported");
            // A null request is answered with an exception object written into the response rather
            // than thrown, so the client receives it as data.
            DefaultRequestHandler.setObjectInResponse(
                new DALIllegalRequestException("Request not Supported"),
                response);
            return;
        }

        // The cast throws ClassCastException for any other request type, and that exception
        // propagates because processObject declares Throwable.
        Object result = executeTransaction((DALStatementData)request, response);

        // executeTransaction reports errors by returning them, so they are rethrown here instead
        // of being written to the response as a normal result.
        if(result instanceof Throwable)
            throw (Throwable)result;

        DefaultRequestHandler.setObjectInResponse(result, response);
    }

     /**
     * This method sends parameters to DBAccess module to
     * execute.
     */
    protected Object executeTransaction (
         final DALStatementData statementData,
         final HttpServletResponse response)
    {
        Object result=null;
        // Fetched up front so the finally block can release it on the non-JTF path.
        DBConnection dbConnection = m_selector.getDBConnection();

        Connection connect 			= null;

        Statement selectStmt		= null;
        Statement updateStmt		= null;
        Statement executeStmt		= null;

        PreparedStatement selectPS 		= null;
        PreparedStatement updatePS 		= null;
        PreparedStatement executePS 	= null;

        CallableStatement insertCS 		= null;
        CallableStatement executeCS 	= null;

        Trace trace = UtilityFunctions.getTrace();
        // Copied once into a local so the connection is acquired and released through the same
        // path within one request.
        boolean USE_JTF= ServletUtilConfig.USE_JTF;
        if( (trace != null) && trace.doTrace(Trace.LEVEL_TRACE))
            trace.write(Trace.LEVEL_TRACE, "Statement data :" +
                                       statementData.print());

        JTFDBSession jtfSession = null;

        try
        {
            String stmtString = "";

            try {
                // The SQL text is found from m_className, m_varName and m_isMethod; the request's
                // own m_stmtString and m_preparedString are not read here. A lookup failure
                // becomes an IllegalStateException, which the outer handler catches and returns as
                // the result.
                stmtString = m_stmts.getSQLString(
                        statementData.m_className,
                        statementData.m_varName,
                        statementData.m_isMethod);
            }
            catch(Throwable t) {
                throw new IllegalStateException
                   (statementData.m_varName + " not valid " + t);
            }

            // A null or empty lookup result is treated the same as a failed lookup.
            if ( stmtString == null || "".equals(stmtString))
                throw new IllegalStateException(
                        statementData.m_varName + " is not valid ");

           // Get Connection

            if (trace != null)
                trace.write(Trace.LEVEL_TRACE, "Getting db connection");

            // With JTF the connection belongs to a session that the finally block must end;
            // otherwise it comes from the shared DBConnection and is released there.
            if (USE_JTF)
            {
                jtfSession = new JTFDBSession();
                jtfSession.startSession();
                connect=jtfSession.getConnection();
             }
             else
                connect = dbConnection.getConnection();

            // Codes 1-3 run the text as a plain Statement (query, update, execute), and 4-6 run it
            // as a PreparedStatement bound from m_row. Codes 8-9 run it as a CallableStatement
            // whose OUT values are read back into m_row. Any other code, including 7, yields a
            // DALIllegalRequestException as the result.
            switch (statementData.m_txnType)
            {
                case 1:
                    selectStmt = connect.createStatement();

                    // Under JDBC this ResultSet closes when the finally block closes selectStmt,
                    // so DALResultSetImpl has only until then to read it.
                    ResultSet rsStatic =
                        selectStmt.executeQuery(stmtString);

                    result = new DALResultSetImpl(rsStatic);
                    break;

                case 2:
                    if( (trace != null) && trace.doTrace(Trace.LEVEL_TRACE))
                    {
                       trace.write(Trace.LEVEL_TRACE, "The statement string is " +
                                                  stmtString);
                    }
                    updateStmt = connect.createStatement();

                    int updStatic =
                        updateStmt.executeUpdate(stmtString);

                    // Need to call commit after each update query.
                    connect.commit();

                    result = new Integer(updStatic);
                    break;

                case 3:

                    executeStmt =
                        connect.createStatement();

                    boolean dynStatic =
                        executeStmt.execute(stmtString);
                    // execute may run any kind of statement, so it is committed like an update,
                    // before the finally block closes anything.
                    connect.commit();

                    result = new Boolean(dynStatic);
                    break;

                case 4:
                    selectPS = connect.prepareStatement(stmtString);
                    // Binding must come after prepareStatement and before executeQuery; the
                    // connection is passed along with the statement.
                    statementData.m_row.
                            addStatementData(selectPS, connect);
                    ResultSet rsDynamic =
                        selectPS.executeQuery();

                    result = new DALResultSetImpl(rsDynamic);
                    break;

                case 5:
                    updatePS = connect.prepareStatement(stmtString);
                    statementData.m_row.
                            addStatementData(updatePS, connect);
                    int updDynamic =
                       updatePS.executeUpdate();

                    // Need to call commit after each update query.
                    connect.commit();

                    result = new Integer(updDynamic);
                    break;

                case 6:
                    executePS = connect.prepareStatement(stmtString);
                    // This is the one branch that accepts a request without a row, for statements
                    // that take no parameters.
                    if(statementData.m_row != null)
                        statementData.m_row.addStatementData(executePS,
                                                             connect);
                    boolean returnedDynamic =
                        executePS.execute();
                    connect.commit();

                    result = new Boolean(returnedDynamic);
                    break;

                case 8:
                    insertCS = connect.prepareCall(stmtString);
                    // Binds IN values and registers parameters from m_row before the call runs.
                    statementData.m_row.addStatementData(insertCS, connect);
                    int updProcedure =
                       insertCS.executeUpdate();

                    // Need to call commit after each update query.
                    connect.commit();
                    // OUT parameters can only be read after execution, so m_row is refilled from
                    // the CallableStatement after the commit. It is then wrapped, with the update
                    // count, in the response.
                    statementData.m_row.addResultData(insertCS);
                    DALResultSetImpl d = new DALResultSetImpl(
                        statementData.m_row);

                    result = new DALTransactionResponse(d, updProcedure);
                    break;

                case 9:
                    executeCS = connect.prepareCall(stmtString);
                    statementData.m_row.addStatementData(executeCS, connect);
                    boolean returnedProcedure =
                        executeCS.execute();
                    connect.commit();
                    statementData.m_row.addResultData(executeCS);
                    // Reuses the variable d declared in case 8, since all cases share one switch
                    // scope.
                    d = new DALResultSetImpl(statementData.m_row);

                    result = new DALTransactionResponse(d, returnedProcedure);
                    break;

                default:
                    result = new
                       DALIllegalRequestException("Request not Supported");
            }

        }
        catch(SQLException e)
        {
             // A SQL failure resets the selector's connection before the exception is handed back
             // as the result.
             m_selector.resetConnection();
             result = e;
        }
        catch(Throwable t)
        {
             // Every other failure, including the lookup errors above, is returned unchanged.
             result=t;
        }
        finally
        {
            // Close all statements
            try { if(selectStmt != null ) selectStmt.close(); }
            catch (Exception e)   {}

            // Each close has its own try, so one failing close cannot stop the later statements or
            // the connection from being released.
            try { if(updateStmt != null ) updateStmt.close(); }
            catch (Exception e)   {}

            try { if(executeStmt != null ) executeStmt.close(); }
            catch (Exception e)   {}

            try { if(selectPS != null ) selectPS.close(); }
            catch (Exception e)   {}

            try { if(updatePS != null ) updatePS.close(); }
            catch (Exception e)   {}

            try { if(executePS != null ) executePS.close(); }
            catch (Exception e)   {}

            try { if(insertCS != null ) insertCS.close(); }
            catch (Exception e)   {}

            try { if(executeCS != null ) executeCS.close(); }
            catch (Exception e)   {}

            // Release the connection once done.
            try
            {
                // Uses the same USE_JTF copy as acquisition, so release matches how the connection
                // was obtained.
                if(USE_JTF)
                {
                    try
                    {
                        // A failed release is swallowed so that endSession still runs.
                        jtfSession.releaseConnection(connect);
                    }
                    catch(Exception e){}

                    jtfSession.endSession();
                }
                else
                 dbConnection.releaseConnection();
            }
            catch(Exception ex)
            {
            }
        }
        // Holds a DALResultSetImpl, Integer, Boolean or DALTransactionResponse on success, or else
        // a Throwable or DALIllegalRequestException describing the failure.
        return result;
    }

    /**
     * Shared connection source from ServletUtilWrapper, used both to get connections and to reset
     * them after SQL errors.
     */
    protected DBConnectionSelector m_selector =
                                  ServletUtilWrapper.getInstance();
    /**
     * Resolves the request's class and variable names to SQL text.
     */
    private DALStatementStrings m_stmts = new DALStatementStrings();
}
