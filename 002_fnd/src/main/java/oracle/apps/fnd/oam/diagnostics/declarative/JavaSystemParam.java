package oracle.apps.fnd.oam.diagnostics.declarative;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.util.DeclarativeTestType;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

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
public class JavaSystemParam  extends DeclarativeTest
{
    /**
     * Used by cvs for revision control
     */
    public static final String RCS_ID = "$Header: JavaSystemParam.java 120.0 2008/04/03 09:11:11 devuser noship $";
 /*
  * The name of the system param
  */
  private String paramName;

  /*
  * The expected value of the system param
  */
  private String paramValue;

  /**
     * Instantiates JavaSystemParam object
     *
     * @param name The name of the subtest
     * @param paramName The name of system parameter
     * @param paramValue The value of system parameter
     *
     * @throws DiagnosticsException
     */
    public JavaSystemParam(String name,String paramName, String paramValue) throws DiagnosticsException
    {
        super(name);
        if(JavaUtil.isNullOrEmpty(paramName) &&  JavaUtil.isNullOrEmpty(paramValue))
        {
            throw new DiagnosticsException("NULL_PARAM_ERROR","System Parameter name/value can not be null or empty");

        }
        this.paramName = paramName;
        this.paramValue = paramValue;
        // The type is set here so that constructInitialSection leaves out the SQL query notes for
        // this test.
        this.type = DeclarativeTestType.JAVA_SYSTEM_PARAM;
    }

    /**
     *  This method runs the declarative tests specified by the system parameter and
     *  its value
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
        StringBuffer buffer = new StringBuffer();

        //Construct the report section for this subtest
        ReportContext  reportContext = context.getReport().getReportContext();
        Section section1 = constructInitialSection(reportContext);

        // This reads a JVM system property, so a property that was never set gives null.
        String str = System.getProperty(paramName);
        buffer.append("SYSTEM PARAM ANALYSIS: ");
        //Compare the system parameter value with the expected value
        if(str != null && str.equals(paramValue))
        {
            addNoteToReport(reportContext,section1,buffer.append("The value of system parameter ").append(paramName).append(" is ").append(paramValue).append(",which is the desired value.").toString());
            status = true;
        }
        else
        {
            // For an unset property the mismatch note prints "null" as the actual value.
            addNoteToReport(reportContext, section1,buffer.append("The value of system parameter ").append(paramName).append(" is ").append(str).append(". The expected value was:").append(paramValue).toString());

        }
        // No errorMessage is set here, so a mismatch fails with whatever error message the setup
        // supplied.
        endSection(reportContext,section1,status);
        section.addSection(section1);

        return status;


    }

}
