package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.common.ContextFactoryException;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;

/**
 * This class tests if a mailer service component is defined.
 */
public class MailerComponentTest extends QATestImpl {

    public final static String RCS_ID = "$Header: MailerComponentTest.java 120.2 2007/10/30 10:12:37 releaser ship $";
    
    private static final String mTestName = "Mailer Component Test";
    private static final String mTestDesc = "This test checks your notification mailer service components to verify " +
        "that at least one notification mailer has been configured with all the parameters needed to run it.";
    private static final String mComponentName = "Mailer";
    private static final Integer mTestMode = QATestInterface.BOTH_MODE;
    private static final boolean mIsFatal = false;
    private static final boolean mNeedNewRequest = false;
    
    /**
     * These are never cleared. Repeated runs on one instance accumulate messages, and after one
     * failed run later reports keep showing the error table.
     */
    private StringBuffer mErrorBuffer;
    private StringBuffer mFixBuffer;
    
    /**
     * Default constructor for the test - just initialises member buffers.
     */
    public MailerComponentTest()
    {
        super();
        
        version.setClass(this);
        version.addClassName("oracle.apps.fnd.wf.mailer.Mailer");
        
        // Init the error buffers
        mErrorBuffer = new StringBuffer();
        mFixBuffer = new StringBuffer();
    }

    
    /**
     * Called to run the test off from a test suite.
     */
    public boolean runTest()
    {
        WorkflowContext wfc = null;
        
        try 
        {
            wfc = new WorkflowContext();
            
            // The return value is computed before the finally block releases the connection.
            return testComponent(wfc.getJDBCConnection());
        }
        catch (ContextFactoryException cfe)
        {
            mErrorBuffer.append("Error when setting up workflow context -> " + cfe.toString());
            mFixBuffer.append("Ensure that the DBC file is correctly defined and that it is reachable");
            return false;
        }
        finally
        {
            // wfc stays null only when the constructor threw. Otherwise the connection is released
            // after testComponent has finished with it.
            if (wfc != null)
            {
                wfc.releaseJDBCConnection();
            }
        }
    }
    
    
    /**
     * Called to run the test directly from a diagnose page.
     */
    public boolean runTest( HttpServletRequest request, 
                            HttpServletResponse response)
    {
        return runTest();
    }

    
    /**
     * Returns the error text if the test fails.
     */
    public String getError()  
    {
        return mErrorBuffer.toString();
    }

    
    /**
     * Retuns the fix info text if the test fails.
     */
    public String getFixInfo() 
    {
        return( mFixBuffer.toString());
    }
    
    
    /**
     * Builds an HTML formatted string which will be used to display the test
     * output results.
     */
    public String getReport()
    {
        StringBuffer sb = new StringBuffer(" ");
        String lineBreak = "\n";
        // If the test is passes or fails then return some HTML formatted 
        // output.
        if(mErrorBuffer.length() > 0 || mFixBuffer.length() > 0)
        {
            sb.append("<hr><table class=\"OraTableHeaderLink\" >" + lineBreak);
            sb.append(" <tr valign=\"top\">" + lineBreak);
            sb.append("  <td class=\"OraTableHeaderLink\" >");
            sb.append("Error Information</td>" + lineBreak);
            sb.append("  <td class=\"OraTableHeaderLink\" >");
            sb.append("Fix Information</td>" + lineBreak);
            sb.append(" </tr>" + lineBreak);
            sb.append("<tr><td class=\"OraTableCellText\">" + getError() + "</td> " );
            sb.append(" <td class=\"OraTableCellText\">" + getFixInfo() + "</td></tr>" + lineBreak);
            sb.append("</table>");
        }
        else
        {
            sb.append("<hr><table> <tr> <td class=\"OraTableHeaderLink\" >");
            sb.append(" Notification Mailer Configuration Check: </td></tr> ");
            sb.append(" <tr> <td class=\"OraTableHeaderLink\">");
            sb.append(" At least one Notification Mailer Component is configured successfully.");
            sb.append("</td></tr>");
            sb.append("</table><br>");
        }
        
    return sb.toString();

    }
    
    
    /**
     * Checks if the mailer component has been configured 
     */
    private boolean testComponent(Connection conn)
    {        
        boolean result = false;        
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        StringBuffer sb = new StringBuffer();
        sb.append("select count(*) CONFIGURED ");
        sb.append(" from fnd_svc_components ");
        sb.append(" where component_status <> 'NOT_CONFIGURED' ");
        sb.append(" and component_type = 'WF_MAILER'");
        
        try
        {
            ps = conn.prepareStatement(sb.toString());
            rs = ps.executeQuery();
            
            while(rs.next())
            {
                // count(*) always returns exactly one row, so this runs once. Rows whose status is
                // NULL fail the <> comparison in SQL and are not counted.
                result = rs.getInt("CONFIGURED") > 0 ? true : false; 
            }
        }
            catch (SQLException se) 
        {
                mErrorBuffer.append("Failure to obtain mailer component details with query {" +
                    sb.toString() + "} -> " + se.toString() + "\n");
            mFixBuffer.append("Verify the database is up and accessible\n");
            return false;            
            }
        finally
        {
            // A failing close makes the test fail even after a successful count, and the return
            // here replaces any value returned from the try or catch. After a query error the same
            // messages are appended a second time.
            try 
            {
                // The result set is closed before the statement that produced it.
                if (rs != null ) { rs.close(); }
                if (ps != null ) { ps.close(); }
            }
            catch (SQLException se)
            {
                mErrorBuffer.append("Failure to obtain mailer component details with query {" +
                    sb.toString() + "} -> " + se.toString() + "\n");
                mFixBuffer.append("Verify the database is up and accessible\n");
                return false;
            }
        }
        
        // If no mailer was retrieved then write to the fix info buffer the 
        // steps to configure a mailer.
        if(!result)
        {
            mErrorBuffer.append("No mailer component has been configured");
            mFixBuffer.append("Navigate to the Oracle Application Manager -> Workflow Manager " +
                "-> Service Components and configure the Notificaton Mailer");
        }
        
        return result;
        
    }


    /**
     * Gets the name of the test which will be displayed in the UI.
     */
    public String getTestName() {
        return mTestName;

    }

    
    /**
     * Gets the description of the test which will be displayed in the 
     * UI. 
     */
    public String getTestDesc() {

        return mTestDesc;
    }

    
    /**
     * Gets the component name the test is related to, this is used to display 
     * the results in the UI.
     */
    public String getComponentName() {

        return mComponentName;
    }

    
    /**
     * Gets the mode of test.
     */
    public Integer getTestMode() {

        return mTestMode;
    }

    
    /**
     * Used to determine if this test is fatal.
     */
    public boolean isFatal() 
    {
        return mIsFatal;
    }

    
    /**
     * Does this test require a new QAT request?
     */
    public boolean needNewRequest() 
    {
        return mNeedNewRequest;
    }
}
