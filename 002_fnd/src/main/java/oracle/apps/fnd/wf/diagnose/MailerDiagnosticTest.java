package oracle.apps.fnd.wf.diagnose;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.wf.diagnose.util.JDBCHelper;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.sql.CLOB;

/**
 * Reports details about a notification and the notification mailer
 * that sent it.
 *
 * @see QATestImpl
 */
public class MailerDiagnosticTest extends QATestImpl  {

  public final static String RCS_ID = "$Header: MailerDiagnosticTest.java 120.3 2007/04/21 09:42:51 packager ship $";

	
  /**
   * These buffers carry HTML markup, so any value taken from user input must go through escapeHtml
   * before it is appended.
   */
  private StringBuffer error = new StringBuffer("@html ");
  private StringBuffer fixInfo = new StringBuffer("@html ");
  private StringBuffer report = new StringBuffer("@html ");


  public MailerDiagnosticTest() {
    testName = "Mailer Diagnostic Test" ;
    testDesc = "This test reports details about a notification and about the notification mailer that sent " +
    		"the notification. You can use this information to check the status of a particular notification " +
            "or to investigate errors." ;
    componentName = "Mailer";
    mode          = QATestInterface.BOTH_MODE;
    version.setClass(this);
    // runTest reads this input back by its label, so the two strings must match exactly.
    addInput(new QATestInput("Notification ID","999999"));
    
  }


  public boolean runTest() {
	  JDBCHelper jdbch = new JDBCHelper();
	  boolean ret = true;
	  
	  Connection conn = jdbch.getJDBCConnection(error,fixInfo);
	  if(null == conn) {
		  return false;
	  }
	  
	  long nid = -1;	  
	  try {
		 // Long.parseLong also throws NumberFormatException for null, empty or out-of-range input,
		 // so a missing value lands in the catch too.
		 nid = Long.parseLong((String)getInputValue("Notification ID"));		   
	  } catch(NumberFormatException nfe) {
		  // The raw input is echoed inside HTML, hence the escaping; a null input shows as "null".
		  error.append("Supplied value of Notification ID ("+escapeHtml((String)getInputValue("Notification ID"))+") is not an integer.");
		  fixInfo.append("Please correct the Notification ID and rerun the test.");
		  jdbch.releaseJDBCConnection();
		  return false;
	  }
	  
	  
	  int errorLength = error.length();
	  MailerTestDetail mailerTestDetail = geMailerTestDetails(conn,nid);
	  // The connection is released on every path after it was obtained. The analysis below needs
	  // no database access.
	  jdbch.releaseJDBCConnection();
	  conn = null;
	  
	  // The analysis is always true. A SQL error in geMailerTestDetails is recorded in the error buffer,
	  // and then the test fails.
	  ret = analyseMailerTestDetails(mailerTestDetail) && error.length() == errorLength;
															
	return(ret);
  }
  
  
  /**
   * Gets the mailer debug details pertaining to the notification ID
   * supplied as parameter by calling wf_diagnostics.get_mailer_debug.
   * @param conn Database connection to use.
   * @param nid Notification ID to retrieve from.
   * @return the details, with an empty result on error
   */
  private MailerTestDetail geMailerTestDetails(Connection conn, long nid) {
	  

		
	  String resultString = "";
										   
	  java.sql.CallableStatement cStmt = null;
		
	  try {
		  
		  cStmt = conn.prepareCall("begin wf_diagnostics.get_mailer_debug( "+
				                    "p_nid   => :1, " +
				                    "p_value => :2); end;");
   			
		  cStmt.setLong(1,nid);			   			 
			 
		  cStmt.registerOutParameter(2,oracle.jdbc.OracleTypes.CLOB );
			 
		  cStmt.execute();
			  
		  // getObject is cast straight to the Oracle CLOB class, which the getClobData signature
		  // requires.
		  oracle.sql.CLOB clob = (oracle.sql.CLOB) cStmt.getObject(2);
		  resultString = getClobData(clob);   	  
	  } catch(SQLException se) {
		  error.append("SQL error : "+se.getMessage());
		  fixInfo.append("Please verify the SQL queries for validity of table and column names.");
	  } finally {
		  try {
			  if(cStmt != null) { cStmt.close(); }
	  } catch(SQLException e) { } // ignore
  }
	  // On SQL error the detail carries an empty string, which the report then shows as blank.
	  return(new MailerTestDetail(resultString));
  }			

/**
 * Used to read data from a CLOB object.  This is necessary
 * because a CLOB is returned by the PLSQL call made in
 * {@link #geMailerTestDetails(Connection, long)}.
 * 
 * @param clob The CLOB object to extract data from.
 * @return    The data contained in the CLOB, or an empty string on error.
 */
private String getClobData(oracle.sql.CLOB clob) {
	
	try {
		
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
		error.append("IO error : "+eio.getMessage());
	} catch(SQLException se) {
		// fall through to the empty result
		error.append("SQL error : "+se.getMessage());
	}
	
	return("");
			
}

/**
 * Encodes the HTML special characters of a plain text value.
 *
 * @param s The text to encode, may be null.
 * @return    The encoded text.
 */
private static String escapeHtml(String s) {
	// This returns the literal "null", the same text that string concatenation would produce.
	if (s == null) {
		return "null";
	}
	StringBuffer sb = new StringBuffer(s.length() + 16);
	for (int i = 0; i < s.length(); i++) {
		char c = s.charAt(i);
		switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			// The single quote uses a numeric reference, since &apos; is not defined in HTML 4.
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
		}
	}
	return sb.toString();
}

/**
 * Appends the result HTML held by the given {@link MailerTestDetail}
 * to the report.
 * 
 * @param mailerTestDetail MailerTestDetail object to analyse
 * @return always TRUE
 */
private boolean analyseMailerTestDetails(MailerTestDetail mailerTestDetail) {
	
    // Returned from the function.
    boolean retVal = true;
	
	report.append("<br/>Following are the results of running test case : <br/>");
	report.append("<br/>"+mailerTestDetail.resultHTMLString+"<br/>\n");
	
    return(retVal);
		
}	

  public boolean runTest(HttpServletRequest request, HttpServletResponse response) {
    return this.runTest();
  }

  public String getError() {
    return error.toString();
  }

  public String getFixInfo() {
    return fixInfo.toString();
  }
  
  public String getReport() {
     return(report.toString());
  }
  
  public boolean isFatal() {
    return false;
  }

/**
 * Internal class to hold mailer details retrieved
 * from the database.
 *
 */
private class MailerTestDetail {
	
	/**
	 * Result of the test run formatted as a readable HTML
	 * document. 
	 */
	String resultHTMLString = "";
 	
	/**
	 * Construct a MailerTestDetail object using parameters specified.
	 * 
	 * @param resultHTMLString The value to set the {@link #resultHTMLString} class member
	 * for this object to.
	 */
	MailerTestDetail(String resultHTMLString){
		this.resultHTMLString = resultHTMLString;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return(
			new StringBuffer().append("MailerTestDetail[{resultHTMLString:")
							  .append(resultHTMLString)
							  .append("}]").toString()
		      ); 
	}
}

}
