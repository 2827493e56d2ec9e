/*
 * Runs eight XML Gateway diagnostic checks in a fixed order against one database connection and
 * collects their output in a single report. runTest takes the connection and report from the
 * ExecutionContext and adds a header. For each check it then creates a numbered inner Section,
 * hands it to the check object along with the ReportContext and connection, and attaches it to one
 * main Section. Each check runs in its own try block, so an exception in one is logged into its
 * section by logError and the next check still runs. After the eighth check the main section and a
 * footer are added, and the chained pass flag is returned.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Footer;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.jtf.regress.qatool.QATestImpl;

/**
 * The constructor fills only the inherited descriptive fields. The report fields below are set by
 * runTest and read by logError, so logError depends on runTest having set rc and innerSection
 * first.
 */
public class XMLGHealthCheckTest extends QATestImpl
{
    public static final String RCS_ID="$Header: XMLGHealthCheckTest.java 120.0.12020000.5 2013/01/15 10:58:58 asmith noship $";

    private StringBuffer error = new StringBuffer("@html ");

    private StringBuffer fixInfo = new StringBuffer("@html ");

    /**
     * Supplied by the ExecutionContext and passed unchanged to every check; this class does not
     * close it.
     */
    private Connection conn = null;

    private Report report = null;

    private ReportContext rc = null;

    /**
     * section is the single parent for all eight checks. innerSection is replaced before each
     * check and is also where logError writes, so an error message lands under the heading of the
     * check that was running.
     */
    private Section section = null;

    private Section innerSection = null;

    private Message message = null;

    /**
     * One pass flag per check. From the second on, each flag is the check's own result ANDed with
     * the previous flag, so result8 is true only if all eight checks returned true. For example,
     * if check 3 fails, result3 through result8 are all false even when checks 4 to 8 pass. A
     * check that throws leaves its flag unchanged, which is false on a fresh instance, and this
     * breaks the chain the same way.
     */
    private boolean result1 = false;

    private boolean result2 = false;

    private boolean result3 = false;

    private boolean result4 = false;

    private boolean result5 = false;

    private boolean result6 = false;

    private boolean result7 = false;
    
    private boolean result8 = false;

    /**
     * Sets only names and descriptions; no connection or report work happens until runTest.
     */
    public XMLGHealthCheckTest()
    {
        testName       = "XML Gateway Health Check";

        testDesc       = "This diagnostic test validates XML Gateway metadata aka XML Gateway Maps, DTDs, Procedures etc, which are "
                         +"already loaded into database";

        componentName = "ECX Engine";
    }

    /**
     * Run-time method called by the Test Dispatcher Servlet.
     * @return boolean Whether the test was successful or not.
     **/
    public boolean runTest(ExecutionContext ec) throws ExecutionException, ReportException
    {
        try
        {
            conn = ec.getConnection();

            // A null connection ends the run at once with false, before any header or section is
            // added to the report.
            if(conn == null)
            {
                return false;
            }

            report = ec.getReport();
            // This ReportContext is needed to build every Header, Section, Message and Footer
            // below.
            rc = report.getReportContext();
            report.addHeader(new Header(rc, "XML-G Health Check Report"));
            section = new Section(rc, "Main Saction");

            try
            {
                // The section is created inside the try, so each check starts with its own
                // section. If the check throws, the catch still attaches this section, now holding
                // the logged error.
                innerSection = new Section(rc, "1- DTD Validation Test:  This Test verifies that all DTDs, "
                                           +"loaded into database, are valid");

                /* DTD Validation Test */
                DTDValidationTest dtdVTest  = new DTDValidationTest(rc, innerSection, conn);

                // The first check has nothing earlier to chain with, so its flag is just its own
                // result.
                result1 = dtdVTest.runTest() ;

                /*
                 * Add the section to the report object
                 */
                section.addSection(innerSection);
            }
            catch(Exception e)
            {
                // logError writes into innerSection, which at this point is the DTD section, so
                // the failure appears under that heading.
                logError("Error Occured in DTD Validation Test: " +e.getMessage());

                section.addSection(innerSection);
            }

            try
            {
                innerSection = new Section(rc, "2- Map Compatibility Test: This test verifies that "
                                           +"versions of all maps which are loaded into database, are compatible with the "
                                           +"XML Gateway engine version");

                /* Map Compatibility Test */
                 MapCompatibilityTest mapCTest = new MapCompatibilityTest(rc, innerSection, conn);

                // The check's runTest is the left operand and is evaluated before result1 is read.
                // It therefore always runs even when the DTD check failed; only the combined flag
                // is affected.
                result2 = mapCTest.runTest() && result1;;

                /*
                 * Add the section to the report object
                 */
                section.addSection(innerSection);
            }
            catch(Exception e)
            {
                logError("Error Occured in Map Compatibility Test: " +e.getMessage());

                section.addSection(innerSection);
            }

            try
            {
                innerSection = new Section(rc, "3- Procedure Validation Test: This test verifies that "
                                           +"all procedures referenced in maps exist in database");

                /* Procedure Validation Test */
                ProcedureValidationTest procVTest = new ProcedureValidationTest(rc, innerSection, conn);

                result3 = procVTest.runTest() && result2;

                /*
                 * Add the section to the report object
                 */
                section.addSection(innerSection);
            }
            catch(Exception e)
            {
                logError("Error Occured in Procedure Validation Test: " +e.getMessage());

                section.addSection(innerSection);
            }

            try
            {
                innerSection = new Section(rc, "4- XML Gateway Engine Test: This diagnostic verifies the "
                                           +"XML Gateway engine is working properly."
                                           +" ( The TestingDirectOut and TestingDirectIn message maps are used in this test)");

                /* XML Gateway Engine Test */
                XMLGatewayEngineTest xmlgEngineTest = new XMLGatewayEngineTest(rc, innerSection, conn);

                // Same chaining as above: the engine check runs regardless, and result4 is true
                // only if checks 1 to 4 all passed.
                result4 = xmlgEngineTest.runTest() && result3;

                /*
                 * Add the section to the report object
                 */
                section.addSection(innerSection);
            }
            catch(Exception e)
            {
                logError("Error Occured in XML Gateway Engine Test: " +e.getMessage());
                section.addSection(innerSection);
            }

            try
            {
                innerSection = new Section(rc, "5- XML Parser Status Test: This test checks "
                                           +"Oracle Applications installation to verify that the Oracle XML parser is "
                                           +"installed and valid");

                /* XML Parser Status Test */
                XMLParserStatusTest xmlParserTest = new XMLParserStatusTest(rc, innerSection, conn);

                result5 = xmlParserTest.runTest() && result4;

                /*
                 * Add the section to the report object
                 */
                section.addSection(innerSection);
            }
            catch(Exception e)
            {
                logError("Error Occured in XML Parser Status Test: " +e.getMessage());

                section.addSection(innerSection);
            }

            try
            {
                innerSection = new Section(rc, "6- XSL Validation Test: This diagnostic verifies that "
                                           +"all style sheets referenced by supported maps exist and are valid. It will check the database "
                                           +"first and if necessary check the file system directory identified by the 'ECX: XSLT File Path' "
                                           +"system profile");

                /* XSL Validation Test */
                XSLTValidationTest xslTest = new XSLTValidationTest(rc, innerSection, conn);

                result6 = xslTest.runTest() && result5;

                /*
                 * Add the section to the report object
                 */
                section.addSection(innerSection);
            }
            catch(Exception e)
            {
                logError("Error Occured in XSL Validation Test: " +e.getMessage());

                section.addSection(innerSection);
            }

            try
            {
                innerSection = new Section(rc, "7- XSL Transform Test: This diagnostic transforms a sample XML having "
                                           +"special characters with sample XSL using database XDK");

                /* XSL Transform Test */
                XSLTransformTest xslTransTest = new XSLTransformTest(rc, innerSection, conn);

                result7 = xslTransTest.runTest() && result6;

                /*
                 * Add the section to the report object
                 */
                section.addSection(innerSection);
            }
            catch(Exception e)
            {
                logError("Error Occured in XSL Transform Test: " +e.getMessage());

                section.addSection(innerSection);
            }

            try
            {
                innerSection = new Section(rc, "8- URL List Extraction Test: This diagnostic outputs a list of URLs "
                                           +"defined for Trading Partners enabled for HTTP or HTTPS");

                /* URL List Extraction Test */
                OTAURLListExtraction otaURLLTest = new OTAURLListExtraction(rc, innerSection, conn);
                // result8 is the end of the chain and becomes the method's return value.
                result8 = otaURLLTest.runTest() && result7;
                /*
                 * Add the section to the report object
                 */
                section.addSection(innerSection);
            }
            catch(Exception e)
            {
                logError("Error Occured in URL List Extraction Test: " +e.getMessage());

                section.addSection(innerSection);
            }    

            /*
             * Add the main section to report object and add footer also
             */
            report.addSection(section);
            // The main section is attached only after all eight checks, so the report shows them
            // in their numbered order, followed by the footer.
            report.addFooter(new Footer(rc, "Example Corporation."));

            return result8;
        }
        catch(Exception e)
        {
            /*
             * Add the main section to report object
             */
            report.addSection(section);
            /*
             * Add footer
             */
            report.addFooter(new Footer(rc, "Example Corporation."));
            // Reached when an exception escapes outside the per-check blocks. Whatever sections
            // were already added to section are still attached with a footer, and the run counts
            // as failed.
            return false;
        }
    }

    /**
     * When the user selects this test
     * It returns an error message (if any).
     * @return String HTML formatted error message
     **/
    public String getError()
    {
        return error.toString();
    }

    /**
     * When the user selects this test
     * It returns the fix information (if any).
     * @return String HTML formatted fix information
     **/
    public String getFixInfo()
    {
        return fixInfo.toString();
    }

    /**
     * Returns whether the test is a critical test meaning that further
     * testing should be stopped unless this test passes.
     * @return boolean Whether the test is a critical test
     **/
    public boolean isFatal()
    {
        return false;
    }

    /**
     * Defers to the inherited warning status; nothing in this class changes it.
     */
    public boolean isWarning()
    {
      return super.isWarning();
    }

    /**
     * Builds an error-level Message and appends it to whichever section innerSection holds at the
     * time of the call. The last message built is also kept in the message field.
     */
    public void logError(String msg) throws ExecutionException, ReportException
    {
        /*
         * Add message to the innerSection
         */
        message = new Message(rc, msg, "error");
        innerSection.addMessage(message);
    }
}
