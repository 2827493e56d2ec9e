/*
 * Runs a diagnostic that sends a sample web service message and watches its delivery status. The
 * constructor reads the APPS_FRAMEWORK_AGENT profile to build the default Target input. runTest
 * then copies the form inputs into fields, builds a BusinessEvent from them and enqueues it on the
 * WF_WS_JMS_OUT agent. It then polls ecx_external_logs every five seconds for the returned message
 * ID until a status appears or the Time To Live runs out. Progress, errors and fix hints collect
 * in three HTML buffers that the getters return, and the Log methods do nothing, so an instance
 * can serve as a silent logger for the queue invoker.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.wf.bes.BusinessEvent;
import oracle.apps.fnd.wf.bes.QueueHandlerInvoker;
import oracle.apps.fnd.wf.diagnose.util.JDBCHelper;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.apps.jtf.regress.qatool.QATestInterface;
import oracle.jdbc.OracleCallableStatement;

public class WSRoundTripTest extends QATestImpl implements Log{
public static final String RCS_ID = "$Header: WSRoundTripTest.java 120.3 2008/01/22 05:58:13 asmith ship $";

	private StringBuffer error = new StringBuffer("@html ");
	private StringBuffer fixInfo = new StringBuffer("@html ");
	private StringBuffer report = new StringBuffer("@html ");
	
	/**
	 * The key is reused as the correlation ID, ITEM_KEY and part of #CONTEXT in makeBusinessEvent.
	 */
	private String EVENT_NAME = "oracle.apps.fnd.wf.ws.outbound.sample";
	private String EVENT_KEY = "oracle.apps.fnd.wf.ws.outbound.sample.key";

	/**
	 * These are filled by getInputParameters and read by makeBusinessEvent and runTest, so
	 * getInputParameters must run first; target is still null when the constructor calls getWSURL.
	 */
	private String target = null;
	private String username = null;
	private String password = null;
	private String partyType = null;
	private String partyId = null;
	private String partysiteId = null;
	private String ttl = null;

	private String wsurl = null;
	
	
	public WSRoundTripTest() {
		testName = "Web Service Round Trip Test";
		
		testDesc = "This diagnostic test case enqueues a sample JMS message"+
					" and monitors its status";
	
		componentName = "Web Services";
		mode = QATestInterface.BOTH_MODE;
		version.setClass(this);
		// This must run before the Target input is added, because it sets wsurl, which becomes
		// that input's default value.
		this.getWSURL();
		addInput(new QATestInput("Target", wsurl));		
		addInput(new QATestInput("Username", "mfg" ));
		addInput(new QATestInput("Password", "<password>", true));
		// This is the number of seconds to keep polling; runTest divides it by the five-second
		// poll interval.
		addInput(new QATestInput("Time To Live", "25"));
	}

	
	// Implement QATest interface

	// Detailed error messages
	public String getError() {
		return error.toString();
	}
	
	// How to fix issues
	public String getFixInfo() {
		return fixInfo.toString();
	}

	// The test report
	public String getReport() {
		return report.toString();
	}

	// Whether the error is fatal
	public boolean isFatal() {
		return false;
	}

	public boolean runTest(HttpServletRequest request, HttpServletResponse response) {
		return runTest();
	}
	
	/**
	 * Returns true once a message ID is obtained, whether polling ends with a status or with the
	 * TTL exceeded. It returns false when there is no connection or no message ID, or when an
	 * exception is caught. The finally block releases the connection on every path.
	 */
	public boolean runTest() {
		Connection con = null;
		BusinessEvent event = null;
		boolean result = false;
		int j = 0;
		JDBCHelper utils = new JDBCHelper();
		String MsgID = null;
			
		try {
			con = utils.getJDBCConnection(error, fixInfo);
			if ( con == null ) {
				this.logError("JDBC connection not obtained");
				j = 0;
			} else {
				getInputParameters();
				
				event = makeBusinessEvent(con);
				MsgID = enqueJMSMessage(con, event);
				
				if (MsgID != null ) {
					// Turns TTL into a poll count i. With the default 25, i = 25/5 = 5, and j
					// counts polls from 1, giving up to five status checks with four 5-second
					// sleeps between them. Any TTL up to 9 gives i = 1, a single check with no
					// sleep. A non-numeric TTL makes parseInt throw, and the catch below reports
					// it.
					j = Integer.parseInt(ttl);
					int i = 1;
					if (j <= 5) i = 1;
					else i = j/5;
					j = 1;
					MsgID = MsgID.trim();
					logReport("Checking Status of Message having id = "+MsgID);
					// checkStatus returns true only while no final status is recorded, so the loop
					// ends at the first status row or when j reaches i.
					while ( checkStatus(con, MsgID) ) {
						if ( j >= i )  {
							logReport("Time to Live value of "+
								ttl+"seconds exceeded, increase Time to Live value to accomodate "
								+"asynchronous response from the Trading Partner and re-execute the Diagnostic script");
							break;  // TTL exceeded
						}
						j++;
						Thread.sleep(5000); // Sleep for 5 sec
					} 
					result = true;
				} else {
					this.logError("Message ID not obtained.");
					result = false;
				}
			}
				
		} catch (Exception ex) {
			this.logError("Exception : "+ex);
			this.logFixInfo("Please fix the envrionment according to the error message");
			result = false;
		} finally {
			utils.releaseJDBCConnection();
			return result;
		}	
	}

	/**
	 * Builds the default Target from the APPS_FRAMEWORK_AGENT profile value plus
	 * "/webservices/document"; from the constructor target is always null, so the lookup runs. A
	 * null profile value gives "null/webservices/document" by string concatenation. On an
	 * exception the error is logged and wsurl keeps its previous value. Failures while closing the
	 * statement and releasing the connection are ignored.
	 */
	public void getWSURL() {
		OracleCallableStatement oracallstmt = null;
		Connection con = null;
		JDBCHelper utils = new JDBCHelper();
		
		try {
			if (target == null ) {
				con = utils.getJDBCConnection(error, fixInfo);
				oracallstmt = (OracleCallableStatement) con.prepareCall(
				"BEGIN :1:=fnd_profile.value('APPS_FRAMEWORK_AGENT');END;");
				oracallstmt.registerOutParameter(1, java.sql.Types.VARCHAR,0,500);
				oracallstmt.execute();
	
				String appsFrameworkAgent = oracallstmt.getString(1);
				wsurl = appsFrameworkAgent + "/webservices/document";
			}
		} catch (Exception ex) {
			this.logError("Exception : "+ex);
		}  finally {
            try {
                if ( oracallstmt != null ) oracallstmt.close();
                utils.releaseJDBCConnection();
            } catch (Exception ex) {}   
        }
	
	}
	
	/**
	 * Routes each form input through the JVM-wide system properties and reads them back, so other
	 * code in the same JVM can see them. A null input value makes Properties.put throw
	 * NullPointerException, which runTest's catch reports. The party type and IDs are fixed, not
	 * taken from inputs.
	 */
	public void getInputParameters() {
		
		this.logReport("Getting Input Parameters.");
		/** Push to System **/
		System.getProperties().put("Target", (String) getInputValue("Target"));
		System.getProperties().put("Username", (String) getInputValue("Username"));
		System.getProperties().put("Password", (String) getInputValue("Password"));
		System.getProperties().put("TTL", (String) getInputValue("Time To Live"));
		/** Pull from System **/
		target = System.getProperty("Target");
		username = System.getProperty("Username");
		password = System.getProperty("Password");
		partyType = "S";
		partyId = "206";
		partysiteId = "206";
		ttl = System.getProperty("TTL");
		
	}
	
	/**
	 * Needs target, username and password set by getInputParameters. It queries the database twice
	 * through con, once for the send date and once to encrypt the password.
	 */
	public BusinessEvent makeBusinessEvent(Connection con) throws Exception {
	// Create Business Event

		this.logReport("Creating a sample Business Event.");
		BusinessEvent event = null;
		event = new BusinessEvent(EVENT_NAME, EVENT_KEY);
		
		event.setStringProperty( "BES_EVENT_NAME",  EVENT_NAME );
		event.setStringProperty( "BES_EVENT_KEY",  EVENT_KEY );
		event.setIntProperty( "BES_PRIORITY",  0);
		event.setStringProperty( "BES_SEND_DATE",  this.getDate(con) );
		event.setStringProperty( "BES_CORRELATION_ID",  EVENT_KEY );
		event.setStringProperty( "BES_FROM_AGENT",  "WF_WS_JMS_OUT@HM000A");
		
		event.setStringProperty( "WS_SERVICE_NAMESPACE",  "urn:defaultSoapMessaging");
		event.setStringProperty( "WS_PORT_OPERATION",  "receiveDocument");
		event.setStringProperty( "WS_HEADER_IMPL_CLASS",  "oracle.apps.fnd.wf.ws.client.DefaultHeaderGenerator");
		event.setStringProperty( "WS_RESPONSE_IMPL_CLASS",  "oracle.apps.fnd.wf.ws.client.WfWsResponse");
		event.setStringProperty( "WS_CONSUMER",  "ecx");

		event.setStringProperty( "PARTY_TYPE",  partyType);
		event.setStringProperty( "PARTYID",  partyId);
		event.setStringProperty( "PARTY_SITE_ID",  partysiteId);
		event.setStringProperty( "DOCUMENT_NUMBER",  "999");
		event.setStringProperty( "MESSAGE_TYPE",  "XML");
		event.setStringProperty( "MESSAGE_STANDARD",  "OAG");
		event.setStringProperty( "TRANSACTION_TYPE",  "WS_OUT_EXT");
		event.setStringProperty( "TRANSACTION_SUBTYPE",  "WS_OUT_CREATE_EXT");

		event.setStringProperty( "PROTOCOL_TYPE",  "SOAP");
		event.setStringProperty( "PROTOCOL_ADDRESS",  target);

		event.setStringProperty( "USERNAME",  username);
		// encryptPassword returns null on any failure, and PASSWORD is then set to null.
		event.setStringProperty( "PASSWORD",  this.encryptPassword(con, password));

		event.setStringProperty( "ATTRIBUTE1",  "Nina");
		event.setStringProperty( "ATTRIBUTE2",  null);
		event.setStringProperty( "ATTRIBUTE3",  null);
		event.setStringProperty( "ATTRIBUTE4",  null);
		event.setStringProperty( "ATTRIBUTE5",  null);
		event.setStringProperty( "PARAMETER1",  null);
		event.setStringProperty( "PARAMETER2",  null);
		event.setStringProperty( "PARAMETER3",  null);
		event.setStringProperty( "PARAMETER4",  null);
		event.setStringProperty( "PARAMETER5",  null);
		event.setStringProperty( "LOGFILE",  "OAGOUTWS_OUTWS_OUT_CREATE_TEST.log");
		event.setStringProperty( "TRIGGER_ID",  "89312");

		event.setStringProperty( "ITEM_TYPE",  "ECXSTD");
		event.setStringProperty( "ITEM_KEY",  EVENT_KEY);
		event.setStringProperty( "#CONTEXT",  "ECXSTD"+EVENT_KEY);
		event.setStringProperty( "ACTIVITY_ID",  "470878");
		event.setStringProperty( "#BLOCK_MODE",  "N");
			
		
		event.setData("<po>12345</po>");
		this.logReport("Business Event created.");
		return event;
	}

	/**
	 * Enqueues on the WF_WS_JMS_OUT agent with a three-second read timeout and returns the ID the
	 * invoker reports. A new instance of this class is passed to init as the no-op Log, and
	 * building it also runs getWSURL, which opens its own connection.
	 */
	public String enqueJMSMessage(Connection con, BusinessEvent event) throws Exception {

		QueueHandlerInvoker qInvoker = null;
		WSRoundTripTest wsTest = new WSRoundTripTest();

		String MsgID = null;

		this.logReport("Enqueuing a JMS message in WF_WS_JMS_OUT.");

		qInvoker = new QueueHandlerInvoker();
		Properties props = new Properties();
		props.put("agentNameKey", "WF_WS_JMS_OUT");
		int timeoutSeconds = 3;
		props.put("readTimeoutKey", String.valueOf(timeoutSeconds));
		
		if (qInvoker != null) {
			qInvoker.init("APPS_WS_LOG_ID", wsTest, con, props );
			qInvoker.enqueue(event);
			MsgID = qInvoker.getMsgId();
			qInvoker.destroy();
       }

		this.logReport("Enqueuing complete.");
		this.logReport("Msg ID generated = "+ MsgID);
        // Commits the work done on con, including whatever the enqueue performed through it.
        con.commit();
		return MsgID;
	}

	/**
	 * Returns the database sysdate as the driver renders it to a string, or null if no row comes
	 * back.
	 */
	public String getDate(Connection con) throws Exception {
		Statement sql_stmt = null;
		ResultSet rs = null;
		String currDate =  null;
		
		sql_stmt = con.createStatement();
		rs = sql_stmt.executeQuery("select sysdate from dual " );
		if ( rs.next() ) {
			currDate = rs.getString(1);
		}
		if ( rs != null) rs.close();
		if ( sql_stmt != null ) sql_stmt.close();
		return currDate;
	}
	
	/**
	 * Passes passwd to the database encryption procedure and returns its first output, up to 256
	 * characters. The error message and return code outputs are registered but not read. Any
	 * Throwable is swallowed and null is returned.
	 */
	public String encryptPassword(Connection con, String passwd) throws Exception {
		
		String encPassword = null;
		OracleCallableStatement callstmt = null;
		
		try {
			callstmt = (OracleCallableStatement) con.prepareCall(
			"begin ecx_obfuscate.ecx_data_encrypt( "+
			" l_input_string => :1, "+
			" l_output_string => :2, "+
			" errmsg   => :3, "+
			" retcode  => :4 "+
			"); end;");
		
			callstmt.setString(1, passwd);
			callstmt.registerOutParameter(2,java.sql.Types.VARCHAR,0,256);
			callstmt.registerOutParameter(3,java.sql.Types.VARCHAR,0,1000);
			callstmt.registerOutParameter(4,java.sql.Types.INTEGER);
		
			callstmt.execute();
		 
			encPassword = callstmt.getString(2);

		} catch(Throwable ex) {
	
		} finally {
			try {
				 if ( callstmt != null ) callstmt.close();
			} catch(Exception ex) {
		
			}
		}
		return encPassword;
	}

	/**
	 * Returns true, meaning keep polling, when ecx_external_logs has no row for the ID or the
	 * row's STATUS is null. Status "0", "2" or any other value is logged and returns false. Any
	 * exception during the query is swallowed and gives false, so runTest stops polling. Only the
	 * first matching row is examined.
	 */
	public boolean checkStatus(Connection con, String MsgID) throws Exception {
		ResultSet rs = null;
		boolean again = false;					
		String m_sql = null;
		PreparedStatement  m_stmt = null;

		// Get the message Status
		try {
			m_sql = " SELECT  OUT_MSGID,  STATUS,  ERROR_ID "+
					" FROM ecx_external_logs "+
					" WHERE OUT_MSGID = :1 ";

			m_stmt = con.prepareCall(m_sql);
			m_stmt.setString(1, MsgID);
																      
			rs = m_stmt.executeQuery();
			// Query Started Successfully
 
			if (rs.next()) {
				this.logReport(" CheckStatus : OUT_MSGID = "+MsgID+" STATUS = "+rs.getString(2));	
				
				if ( rs.getString(2)!= null &&  rs.getString(2).equals("0") == true) {
					this.logReport("Message sent successfully");
				} else if ( rs.getString(2)!= null &&  rs.getString(2).equals("2") == true) {
					this.logReport("Error in sending message");
				} else if( rs.getString(2) == null ) {
					this.logReport("No status for message id = "+MsgID);
					again = true;
				} else {
					this.logReport("Unknown status of message.");
				} 

			} else {
				// Data Not Found
				this.logReport("No entry for  message id = "+MsgID);
				again = true;					
			}                                      
       } catch (Throwable ex) {
       } finally {
			if ( rs != null) rs.close();
			if ( m_stmt != null ) m_stmt.close();
       }
	
	return again;
	}
	
	/**
	 * Each entry is wrapped in line breaks and ends with " ." before it is appended.
	 */
	public void logReport(String s) {
		report.append("<br/> "+s+" .<br/>\n");
	}

	public void logError(String s) {
		error.append("<br/> "+s+" .<br/>\n");
	}

	public void logFixInfo(String s) {
		fixInfo.append("<br/> "+s+" .<br/>\n");
	}

	/**
	 * test always returns true and every other Log method discards its input, so nothing the
	 * invoker logs reaches these buffers.
	 */
	public boolean test(Object state, int logLevel) { return true; }
	public void setLevel(int logLevel) { return; }
	public void write(Object state, String msg, int msgLevel) { return; }
	public void write(String msg, int msgLevel) { return; }
	public void writeEncoded(Object state, String msg, int msgLevel) { return; }
	public void write(Object state, Message msg, int msgLevel) { return ; }
	public void setModule(String module) {}

}
