package oracle.apps.fnd.oam.diagnostics.declarative;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.util.DeclarativeTestType;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
* A representation of a single test for declarative framework. In the setup file, a declarative test is represented by a subtest entity and 
* DeclarativeTest*.xml file.
* A declarative test
* <br> 1) must have a name represented by attribute "Name" 
* <br> 2) has specification of the type of the declarative test (represented by tag "Type").
* <br> 3) Tells if the declarative tests succeeded (represented by tag "LogicalExpression") 
* <br> 4) has actual expected values (represented by tag "Value" or TagRange)
* <br> 5) if declarative expectation check fails, the error message must be set
* <br> 6) if declarative expectation check fails, the suggestion for fix can be set
*
* There are 6 different declarative test types supported
* <br> Column,Count,Record, File, Directory, Java System Param
*
*/
public class Record extends DeclarativeTest
{
     /**
     * Used by cvs for revision control
     */
    public static final String RCS_ID = "$Header: Record.java 120.1 2008/04/03 11:59:35 devuser noship $";

    /**
     * Used to store either RECORD/NO RECORD
     */
    private String typeOfCheck;

   //Predefined constants
    private static final String RECORD = "RECORD";
    private static final String NO_RECORD = "NO RECORD";

    /**
     * Instantiates a Record object
     * @param name name of the subtest
     * @param typeOfCheck Either RECORD/NO RECORD
     * @throws DiagnosticsException
     */
    public Record(String name, String typeOfCheck) throws DiagnosticsException
    {
        super(name);
        // RECORD or NO RECORD is accepted in any case. A null typeOfCheck throws
        // NullPointerException before the check.
        if(!(typeOfCheck.equalsIgnoreCase(RECORD) || typeOfCheck.equalsIgnoreCase(NO_RECORD)))
        {
            throw new  DiagnosticsException("WRONG_RECORD_TYPE","Type of record is not supported. Only supprted values are RECORD/NO RECORD");
        }
        this.typeOfCheck = typeOfCheck;
        this.type = DeclarativeTestType.RECORD;
    }

    /**
     *  This method runs the declarative tests to check that if the SQL query returns more than 0 rows or no rows
     *  based on the typeOfCHeck argument
     *  If SQL Exception occurs, the error message gets to the final report.
     *  Each subtest produces a sub section of the section it was passed in containing the details of that subtest and it is added to the
     *  passed section.
     * @param context represents the ExecutionContext Object
     * @param section represents the section to which the subsection of this test gets attached
     * @see oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext
     * @see oracle.apps.fnd.oam.diagnostics.report.Section
     *
     * @return the status of the subtest
     * @throws ReportException
     */
   public boolean runDeclarativeTest(ExecutionContext context, Section section) throws ReportException
    {
        boolean status = false;

        Connection connection = context.getConnection();
        Statement stmt = null;
        ResultSet rs = null;
        int count = 0;
        StringBuffer buffer = new StringBuffer();

        //Construct the report section for this test
        ReportContext  reportContext = context.getReport().getReportContext();
        Section section1 = constructInitialSection(reportContext);
        // Wrapping the query in count(*) makes the database return one row holding the number of
        // rows, so the rows themselves are never fetched. The configured query must therefore be
        // valid as a subquery.
        String str = "select count(*) from ("+sqlQuery+")";

        try
        {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(str);
            // The count query yields a single row, so this body runs once, and the notes are
            // written only when the query succeeds.
            while(rs.next())
            {
                count = rs.getInt(1);
                addNoteToReport(reportContext, section1,buffer.append("RETURNED VALUE: ").append(count).toString());
                // A fresh buffer is needed because the first one already holds the returned-value
                // text.
                buffer = new StringBuffer("EXPECTED RESULT: ");
                if(typeOfCheck.equalsIgnoreCase(RECORD))
                {                   
                    addNoteToReport(reportContext, section1,buffer.append("The query must return more than 0 rows").toString());
                    // RECORD passes for any count above 0; NO RECORD passes only for a count of
                    // exactly 0.
                    status = (count>0);
                }
                else
                {
                    addNoteToReport(reportContext, section1,buffer.append("The query must not return any rows").toString());
                    status = (count==0);
                }
            }//end of while
         }//end of try
         catch(SQLException s)
         {
             if (Logger.getPolicy().getCurrentLogLevel() == 0)
             {
                 //Print the stack trace
                 Logger.print_stack_trace(s);
             }
             else
             {
                 //print the error message stack
                 Logger.println(s.getMessage(), 3);
             }
            this.errorMessage  = s.getMessage();
            // A failed query always fails the subtest, and the driver message becomes the failure
            // message written by endSection.
            status = false;
         }

        finally
        {
            // A ReportException from the note calls is not caught here. It leaves the method only
            // after these closes have run.
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (Exception e)
            {
                Logger.println(e.getMessage(), 3);
            }

            // This close is in its own try, so a failure while closing the result set does not
            // prevent the statement from being closed.
            try
            {
                if (stmt != null)
                {
                    stmt.close();
                }
            }
            catch (Exception e)
            {
                Logger.println(e.getMessage(), 3);
            }
        }

        // This runs after the finally block, so the subsection is attached on success and after a
        // failed query alike.
        endSection(reportContext,section1,status);
        section.addSection(section1);

        return status;

    }

}
