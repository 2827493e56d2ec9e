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
import oracle.apps.fnd.oam.diagnostics.util.ComparisonUtil;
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
public class Count extends DeclarativeTest
{
    /**
     * Used by cvs for revision control
     */
    public static final String RCS_ID = "$Header: Count.java 120.0 2008/04/03 09:04:43 devuser noship $";


    /**
     * The kind of check to run: "range check" or "comparison"
     */
    private String typeOfCheck;

    /**
     * Used if the user wants to run a logical expression check. Either valdidValue1
     * Or validValue1 and validvalue2 is used
     */
    private String logicalExpression;

    /**
     * Used to store the value that count is expect to be equal
     * to if logicalCheck is used. Used as the left endpoint if range is used.
     */
    private int validationValue1;

    /**
     * Used as the right endpoint if range is used
     */
    private int validationValue2;

    /**
     * Instantiates Count object
     * @param name name of the subtest
     * @throws DiagnosticsException
     */
    public  Count(String name) throws DiagnosticsException
    {
        super(name);
        this.type = DeclarativeTestType.COUNT;
    }

    /**
     * Sets the logical expression in which actual and expected
     * values are joined by logical operators like =, <,>,between.
     * @param expression The logical expression in which actual and expected
     * values are joined by logical operators like =, <,>, between.
     * @throws DiagnosticsException
     */
    public void setLogicalExpression(String expression) throws DiagnosticsException
    {
        // The expression is validated when it is set, so an unsupported operator fails while the
        // setup is loaded rather than when the test runs.
        ComparisonUtil.validateExpression(expression);
        logicalExpression = expression;
    }

    /**
     * Sets the range in which expected and actual count must be between.
     * Inclusive check is true.
     * @param first the left end point of the range
     * @param second the right end point of the range
     */
    public void setRange(int first ,int second)
    {
        // setRange and setValidValue share validationValue1. Whichever one is called last decides
        // typeOfCheck, and so decides which check runs.
        typeOfCheck = "range check";
        validationValue1 =  first;
        validationValue2 = second;
    }

    /**
     * Sets the value that actual count is compared against
     * @param value The expected value of the count
     */
    public void setValidValue(int value)
    {
        typeOfCheck = "comparison";
        validationValue1 = value;

    }

    /**
     *  This method runs the declarative tests specified by the count attributes and values.
     *  If the count is within the range specified,the test succeeeds.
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
       
        Connection connection = context.getConnection();
        Statement stmt = null;
        ResultSet rs = null;
        boolean status = false;
        int returnedValue = 0;
        StringBuffer returnedStringBuffer = new StringBuffer();

        //Construct the report section for this subtest
        ReportContext  reportContext = context.getReport().getReportContext();
        Section section1 = constructInitialSection(reportContext);

        try
        {
            stmt = connection.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            while(rs.next())
            {
                // Only the first column is read. With several rows the last row's value wins, and
                // with no rows the returned value stays 0.
                returnedValue = rs.getInt(1);
            }//end of while
           addNoteToReport(reportContext, section1 , returnedStringBuffer.append(RETURNED_VALUE).append(returnedValue).toString());
            StringBuffer expectedStringBuffer = new StringBuffer(EXPECTED_RESULT);
            // typeOfCheck is set only by setRange or setValidValue, so one of them must be called
            // before the test runs.
            if(typeOfCheck.equalsIgnoreCase("range check"))           
            {
                addNoteToReport(reportContext, section1 , expectedStringBuffer.append("The value must be between ").append(validationValue1).append(" and ").append(validationValue2).append(" , both values inclusive").toString());
                
                 // Both ends are inclusive. A range of 5 to 10 accepts 5 and 10 and rejects 4 and
                 // 11.
                 status = (validationValue1 <=returnedValue  && validationValue2 >= returnedValue);
            }
            else
            {               
                addNoteToReport(reportContext, section1 , expectedStringBuffer.append("The value must be ").append(logicalExpression).append(" ").append(validationValue1).toString());
                 // The returned count is passed as the first operand and the expected value as the
                 // second.
                 status = ComparisonUtil.compare(returnedValue,validationValue1,logicalExpression);

            }//end of if-else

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
            // status keeps its initial false value, so a failed query always fails the subtest.
            this.errorMessage  = s.getMessage();
         }
        catch(ReportException r)
        {
          // ReportException is rethrown so that report-building problems reach the caller instead
          // of becoming a failed status.
          throw r;
        }
        catch(DiagnosticsException d)
        {
            this.errorMessage  = d.getMessage();
            status = false;

            if (Logger.getPolicy().getCurrentLogLevel() == 0)
            {
                //Print the stack trace
                Logger.print_stack_trace(d);
            }
            else
            {
                //print the error message stack
                Logger.println(d.getMessage(), 3);
            }

        }//end of catch
        finally
        {
            // Each close has its own try, so a failure while closing the result set still lets the
            // statement be closed.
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

        // This runs after the finally block, so the subsection is attached on success and on every
        // handled failure.
        endSection(reportContext,section1,status);
        section.addSection(section1);

        return status;

    }

}
