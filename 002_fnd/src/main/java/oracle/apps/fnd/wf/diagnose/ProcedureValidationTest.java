/*
 * Reports user-defined procedures that a PL/SQL diagnostic call marks as missing or invalid.
 * runTest delegates to getProcedureDetails, which calls ecx_diagnostics_test.get_procedure_status
 * and walks the ref cursor it returns. It writes into the given Section either an error message
 * plus a table with one row per cursor row, or a single info message when the cursor is empty. The
 * caller supplies the connection, report context and section. This class closes only the statement
 * and cursor it opens. The result is false when any row is returned or the SQL fails.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;
import oracle.jdbc.OracleTypes;

public class ProcedureValidationTest
{

    public static final String RCS_ID =
            "$Header: ProcedureValidationTest.java 120.2.12020000.7 2013/01/17 13:49:58 asmith ship $";

    //Connection to the DB.
    private Connection conn;

    //The current inner section.
    private Section innerSection;

    //The current Report message.
    private Message message;

    //The current report context.
    private ReportContext rc;

    //The current row.
    private Row row = null;

    //The current table.
    private Table table = null;

    //Keeps track of no. of invalid Procedures.
    private int counter = 0;

    // variable is used to return result of the given test
    private boolean result = true;
    /*
     * ProcedureValidationTest Method to Initilaize the test objects
     * @param: ReportContext, Section innersection, Connection connection.
     * @return: none.
     * @throws: none.
     */

    public ProcedureValidationTest(ReportContext reportContext,
                                   Section section,
                                   Connection connection)
    {

        // The constructor only stores the references; nothing is queried until runTest is called.
        innerSection = section;
        conn = connection;
        rc = reportContext;
    }// ProcedureValidationTest()

    /*
     * runTest Method
     * @param: none.
     * @return: boolean.
     * @throws: ReportException, ExecutionException.
     */

    public boolean runTest() throws ExecutionException, ReportException
    {
        // getProcedureDetails only ever moves result from true to false. The field and the return
        // value always match after a run.
        result = getProcedureDetails(conn);
        return result;
    }// runTest()

    /*
     * getProcedureDetails Function
     * @param: Connection
     * @return: boolean
     * @throws: ExecutionException, ReportException
     */
    private boolean getProcedureDetails(Connection connection) throws ExecutionException,
                                                                      ReportException
    {

        OracleCallableStatement callableStatement = null;

        OracleResultSet resultSet = null;

        // Creating callable statement
        try
        {
            // The anonymous PL/SQL block has a single bind position, registered below as an Oracle
            // CURSOR out parameter so the procedure can hand back a result set.
            callableStatement =
                    (OracleCallableStatement)connection.prepareCall("begin ecx_diagnostics_test.get_procedure_status(:1); end;");
            // calling pl/sql package
            callableStatement.registerOutParameter(1,
                                                   OracleTypes.CURSOR);
            callableStatement.execute();


            // getCursor(1) exposes the returned ref cursor as a result set. It must be read after
            // execute() and is closed separately in the finally block.
            resultSet =
                    (OracleResultSet)callableStatement.getCursor(1);

            while (resultSet.next())
            {
                counter++;
                //Once we get the first invalid map, need to create the below
                //output. For everyother invalid map, the table will be
                //populated with result set values.
                if (counter == 1)
                {
                    message =
                            new Message(rc, "Found few Missing/Invalid User-Defined-Procedures",
                                        "error");

                    innerSection.addMessage(message);

                    // These three headers must stay in the same order as the three addColumn calls
                    // below, or the columns will be mislabeled.
                    String[] tableHeaders =
                    {
                        "Procedure Full Name", "Map Code", "Problem Details"
                    };
                    // Created only on the first row. An empty cursor leaves table null, which is
                    // why it is attached only when counter is above zero.
                    table =
                            new Table(rc, "Missing/Invalid Procedures Report",
                                      tableHeaders);
                    result = false;
                }// if (counter == 1)

                // A new Row is built for each cursor row, so rows already added to the table are
                // never changed afterwards.
                row = new Row(rc);

                // Columns are taken by position from the cursor: 3 is the procedure name, 2 the
                // map code and 7 the problem details, and other columns are ignored. A change in
                // the PL/SQL cursor's column order changes this report.
                row.addColumn(resultSet.getString(3));
                //procedure full name
                row.addColumn(resultSet.getString(2));
                //map code
                row.addColumn(resultSet.getString(7));
                //Issue details.
                table.addRow(row);
                //Adding the row to the table.

            }
            // Example: a cursor with 3 rows gives one error message, a 3-row table and false. A
            // cursor with 0 rows gives only the info message and true.
            if (counter > 0)
                innerSection.addTable(table);
            else
            {
                message =
                        new Message(rc, "All User-Defined Procedures used in maps are valid",
                                    "info");
                innerSection.addMessage(message);
            }// if

        }// try
        catch (SQLException sqlException)
        {
            // A SQL failure is recorded as an error message in the section and a false result
            // instead of being thrown to the caller.
            message =
                    new Message(rc, "Exception Occured, Error Message is: " +
                                sqlException.getMessage(), "error");
            innerSection.addMessage(message);
            result = false;
        }// catch
        finally
        {

            // Each close has its own try, so a failure closing the statement still lets the cursor
            // be closed. Errors from closing are discarded.
            try
            {
                if (callableStatement != null)
                    callableStatement.close();
            }
            catch (SQLException sqlException)
            {
                //do nothing.
            }
            try
            {
                if (resultSet != null)
                    resultSet.close();
            }
            catch (SQLException sqlException)
            {
                // do nothing
            }
        }// finally.
        // Returns the field, so the value is the same one runTest stores.
        return result;
    }// getProcedureDetails

}// ProcedureValidationTest
