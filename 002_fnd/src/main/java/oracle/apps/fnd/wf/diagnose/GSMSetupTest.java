package oracle.apps.fnd.wf.diagnose;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.common.ContextFactoryException;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.CLOB;

/**
 * This tests the GSM Setup of Workflow.
 *
 * @see QATestImpl
 */
public class GSMSetupTest extends QATestImpl
{
    public static final String RCS_ID="$Header: GSMSetupTest.java 120.3 2007/12/21 07:23:01 builder ship $";
    
    /**
     * Each buffer starts with a single space, so getError, getFixInfo and getReport never return
     * an empty string. They are never cleared, so running the same instance twice appends to the
     * earlier text.
     */
    private StringBuffer err = new StringBuffer(" ");
    private StringBuffer fixInfo = new StringBuffer(" ");
    private StringBuffer report = new StringBuffer(" ");
    
    private WorkflowContext mContext = null;
    private boolean mStatus;

    /**
     * Constructor, specify properties of the test.
     */

    public GSMSetupTest() {
      testName = "GSM Setup Test" ;
      testDesc ="This test checks the Generic Service Management (GSM)"
                + " setup required for Oracle Workflow in Oracle Applications Manager (OAM)."
                + " The test verifies that GSM and the Oracle Workflow service instances are enabled.";
      componentName = "GSC";
      mode          = QATestInterface.BOTH_MODE;
      version.setClass(this);
    }


    /**
     * Called when test is run from individual drill down.
     * @param request ServletRequest
     * @param response ServletResponse
     */
    public boolean runTest(HttpServletRequest request,
                        HttpServletResponse  response) {
      return this.runTest();
    }  // runTest


    /**
     * Called when test is run from test suite.
     */
    public boolean runTest() {

      try
      {
        mContext = new WorkflowContext();
      }
      catch (ContextFactoryException cfe)
      {
        err.append("Error when setting up workflow context -> " + cfe.toString());
        fixInfo.append("Ensure that the DBC file is correctly defined and that it is reachable");
        return false;
      }
      
      Connection conn = mContext.getJDBCConnection();
      // No error or fix text is recorded on this path.
      if( null == conn ) {
        return false;
      }
      
      String sql = getGSMSetupTestSqlStr();      
      
      OracleCallableStatement cs = null;
      oracle.sql.CLOB clob = null;
      String retVal = null;
      String retStr = null;
      try {
    	  
        cs = (OracleCallableStatement)conn.prepareCall(sql);
        
    	// The four-argument form is an Oracle extension, which is why the statement is cast above.
    	// It caps the status string at 1024 characters.
    	cs.registerOutParameter(1, Types.VARCHAR, 0, 1024);
    	cs.registerOutParameter(2, oracle.jdbc.OracleTypes.CLOB);    		
    	    	
        cs.execute();
        
        retVal = cs.getString(1);
		clob = cs.getCLOB(2);
        retStr = getClobData(clob);     
        
      } catch(SQLException se) {
    	se.printStackTrace();
        err.append("SQL Error During GSM Setup Test " + se.getMessage());
        fixInfo.append(" Please make sure WF_DIAGNOSTICS_APPS is valid.\n\n ");
        return false;
      } finally {
	    try {
	    	if(cs != null) {
		    	cs.close();
	    	}
	    } catch(Exception e) {  } // ignore
        // This runs on success and on SQL error alike. The statement is closed first and a failing
        // close is swallowed, so the connection is always released.
        mContext.releaseJDBCConnection();
      }
      
      report.append("<br/> <span class=\"OraTipLabel\"> Following are the result of GSM Services: </span> ");
      report.append("<br/>"+retStr+"<br/>\n");
      // Only a null status or "E", in any case, fails the test; any other value passes. The report
      // was already appended above, so the service output is shown either way.
      if (retVal == null || retVal.equalsIgnoreCase("E")) {
        return false;
      }

      return true;
    } // runTest


    /**
     * Used to get the error during the last run.
     */
    public String getError() {
      return(err.toString());
    }  // getError


    /**
     * Used to get the fix info for the last run.
     */
    public String getFixInfo() {
      return(fixInfo.toString());
    } // getFixInfo


    /**
     * Used to get the report info for the last run.
     */
    public String getReport() {
      return(report.toString());
    } // getReport


    /**
     * Used to determine if a test failure is fatal.
     */
    public boolean isFatal() {
      return false;
    } // isFatal


    /**
     * Used to construct the inner PLSQL block with
     * the PLSQL call embedded for execution.
     *
     * @return String the SQL block with the PLSQL call
     *
     */
	private String getGSMSetupTestSqlStr() {
		
	    StringBuffer sqlBuf = new StringBuffer(100) ;
	    // :1 receives the function's status and :2 the CLOB out parameter. These positions must
	    // match the registerOutParameter indices used in runTest.
	    sqlBuf.append(" BEGIN ")
	          .append(" :1 := wf_diagnostics_apps.Get_GSM_Setup_Info ")
	          .append(" ( ")
	          .append("   p_value => :2 ")
	          .append("  ); END; ");
	         
	    	
	    return(sqlBuf.toString());  

	}			

	/**
	 * Used to read data from a CLOB object.  This is necessary
	 * because a CLOB is returned by the PLSQL call built in
	 * {@link #getGSMSetupTestSqlStr()}.
	 * 
	 * @param clob The CLOB object to extract data from.
	 * @return    The data contained in the CLOB, or an empty string on error.
	 */
	private String getClobData(oracle.sql.CLOB clob) {
		
		try {
			
			// The buffer is sized to the CLOB length plus a little slack, so appending the whole
			// CLOB needs no growth.
			StringBuffer sb = new StringBuffer((int)clob.length()+10);
			BufferedReader in = new BufferedReader(clob.getCharacterStream());
			
			final int BUFFER_SIZE = 1024;
			
			char[] charBuffer = new char[BUFFER_SIZE] ;
			int charsRead = -1;
			
			while((charsRead = in.read(charBuffer, 0, BUFFER_SIZE)) > 0 ) {
				sb.append(charBuffer, 0, charsRead);
			}
		    return(sb.toString());
			}
		catch(IOException eio) {
			// fall through to the empty result
		} catch(SQLException se) {
			// fall through to the empty result
		}
		
		return("");
				
	}

	public static void main(String[] args) {
			
			GSMSetupTest mdt = new GSMSetupTest();
			mdt.runTest();
	}  		
	  
}
