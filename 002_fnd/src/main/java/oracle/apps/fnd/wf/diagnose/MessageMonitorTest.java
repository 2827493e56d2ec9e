/*
 * Runs the OTA message diagnostic. It reads the Message ID, Begin Date and Direction inputs and
 * uses whichever are non-empty to pick one of seven statement builders. It then runs the chosen
 * query on ECX_OXTA_LOGMSG and writes the matching rows, newest first, as a table in one report
 * section. When nothing matches a search made through searchID or searchIDDir, it asks the
 * ecx_diagnostics_test.check_msg_outqueue function about the message ID. The fields rc, section,
 * result and searchByMsgIdOrDir are shared across these methods. runTest must set rc and section
 * before any log helper runs, because every helper writes into section.
 */
package oracle.apps.fnd.wf.diagnose;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;

import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionContext;
import oracle.apps.fnd.oam.diagnostics.report.Footer;
import oracle.apps.fnd.oam.diagnostics.report.Header;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Report;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.fnd.wf.diagnose.util.DirectionTypeLOV;
import oracle.apps.jtf.regress.qatool.DateInput;
import oracle.apps.jtf.regress.qatool.QATestImpl;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.jdbc.OracleCallableStatement;

public class MessageMonitorTest extends QATestImpl {

	public static final String RCS_ID = "$Header: MessageMonitorTest.java 120.4.12020000.6 2013/05/15 12:05:02 asmith ship $";

	private StringBuffer error = new StringBuffer("@html ");
	private StringBuffer fixInfo = new StringBuffer("@html ");
	/**
	 * executequery reads these 16 columns by position, so reordering them changes what each table
	 * column shows; for example, position 10 (PROTOCOL_TYPE) becomes the "Message Type" cell, as
	 * "<type> Message".
	 */
	private String query = " SELECT "
			+ " SENDER_MESSAGE_ID, "
			+ " DIRECTION, "
			+ " STATUS, "
			+ " BEGIN_DATE, "
			+ " REQUEST_TYPE, "		
			+ " CONTENT_LENGTH, "
			+ " TRANSACTION_TYPE, "
			+ " USERNAME, "
			+ " IP_ADDRESS, "
			+ " PROTOCOL_TYPE, "
			+ " PROTOCOL_ADDRESS, "
			+ " RESULT_CODE, "
			+ " RESULT_TEXT, "
			+ " RECEIPT_MESSAGE_ID, "
			+ " COMPLETED_DATE, "
			+ " EXCEPTION_TEXT "
			+ " FROM ECX_OXTA_LOGMSG ";
	
	/**
	 * Appended after each builder's WHERE clause, so the most recent messages come first.
	 */
	private String query_end =" ORDER BY BEGIN_DATE DESC ";
	private Report report = null;
	private ReportContext rc = null;
	private Section section = null;
	private Message message = null;
	private Table table = null;
	private Row row = null;
	private boolean result = true;
	/**
	 * Set to true only by searchID and searchIDDir; executequery reads it to decide whether an
	 * empty result triggers the outbound queue check.
	 */
	private boolean searchByMsgIdOrDir = false;
	private String messageID=null;
	private String direction = null;
	private String date = null;
	
	/**
	 * The input labels registered here must match the keys that runTest passes to getInputValue.
	 */
	public MessageMonitorTest() {
		testName = "Message Monitor";
		testDesc = "This diagnostic test provides the OTA processing details of messages. Messages can be searched by Date, Direction and MessageId";
		componentName = "OTA";
		addInput(new QATestInput("Message ID"));
		addInput(new DateInput("Begin Date"));
		addInput(new QATestInput("Direction",new DirectionTypeLOV()));
	}

	public boolean runTest(ExecutionContext ec) throws ExecutionException,
			ReportException {

		PreparedStatement ps = null;
				
		try {
			report = ec.getReport();
			rc = report.getReportContext();
			report.addHeader(new Header(rc, "Message Monitor Test Report"));
			// This section collects every message and table, and it is added to the report with a
			// footer on each exit path: no connection, no inputs, success and exception.
			section = new Section(rc, "Main Saction");
			Connection conn = ec.getConnection();
			if (conn == null) {
				logError("Database Connection not obtained");
				//clean up
				report.addSection(section);
				report.addFooter(new Footer(rc, "Example Vendor Inc."));
				return this.result;
			}			
			messageID = ec.getInputValue("Message ID");
			// Upper-casing lets a typed date such as 15-may-2013 match the upper-case month that
			// Oracle's TO_CHAR with the MON format produces for English dates.
			direction = ec.getInputValue("Direction").toUpperCase();
			date = ec.getInputValue("Begin Date").toUpperCase();
			
			// A flag is false when its input is null or empty. The nested ifs below map the seven
			// non-empty combinations to builders; for example, an ID and a direction with no date
			// go to searchIDDir.
			boolean msgID = true, msgDate=true, msgDir=true;
			if((messageID == null)||(messageID.equals(""))||(messageID.length()==0)){				
				msgID = false;
			}
			if((date == null)||(date.equals(""))||(date.length()==0)){				
				msgDate = false;
			}
			if((direction==null)||(direction.equals(""))||(direction.length()==0)){				
				msgDir = false;								
			}
			if (msgID){				
				if (msgDate){					
					if(msgDir){
						ps = searchIDDateDir(ps,conn,messageID,date,direction);
					} else {
						ps = searchIDDate(ps,conn,messageID,date);
					}
				} else {					
					if(msgDir){
						ps = searchIDDir(ps,conn,messageID,direction);
					} else {
						ps = searchID(ps,conn,messageID);
					}
				}
			} else {				
				if(msgDate){					
					if(msgDir){
						ps = searchDateDir(ps,conn,date,direction);
					} else {
						ps = searchDate(ps,conn,date);
					}
				} else {					
					if(msgDir){
						ps = searchDir(ps,conn,direction);
					} else {
						// With all three inputs empty no query is built; logError sets result to
						// false and that value is returned.
						logError("No input values set.");
						//clean up
						report.addSection(section);
						report.addFooter(new Footer(rc, "Example Vendor Inc."));
						return this.result;
					}
				}
			}			
			// executequery logs its own failures into the section rather than rethrowing them.
			executequery(ps,conn);			
			//clean up
			if(ps!=null)
				ps.close();			
			report.addSection(section);
			report.addFooter(new Footer(rc, "Example Vendor Inc."));
			result = true;
		} catch (Exception e) {
			logError("Exception in runTest method. Error Message is: "+e.getMessage()+", Exception String is: "+e.toString());
			logFixInfo("Please fix the envrionment according to the error message");
			//clean up
			report.addSection(section);
			report.addFooter(new Footer(rc, "Example Vendor Inc."));
			result = false;
		}
		finally {								
			try {if (ps != null) {ps.close();}} catch (Exception ignore) {}
		}
		return this.result;
	}

	public PreparedStatement searchDir(PreparedStatement ps, Connection conn, String direction)
	throws Exception	{
		PreparedStatement func;		
		// Every builder binds user values through setString on the :n placeholders rather than
		// putting them into the SQL text.
		func = conn.prepareCall(query + " WHERE DIRECTION = :1 " +query_end);
		func.setString(1,direction);
		return func;
	}
	
	public PreparedStatement searchDate(PreparedStatement ps, Connection conn, String date)
	throws Exception {
		PreparedStatement func;		
		// The date is compared as text with BEGIN_DATE formatted as DD-MON-RRRR, so the time of
		// day is ignored and every message from that day matches.
		func = conn.prepareCall(query + " WHERE TO_CHAR(BEGIN_DATE,'DD-MON-RRRR') = :1 "+query_end);
		func.setString(1,date);		
		return func;
	}

	public PreparedStatement searchDateDir(PreparedStatement ps, Connection conn, String date,String direction)
	throws Exception {
		PreparedStatement func;
		func = conn.prepareCall(query + " WHERE TO_CHAR(BEGIN_DATE,'DD-MON-RRRR') = :1 "+
									" AND DIRECTION = :2 "+query_end);
		func.setString(1,date);
		func.setString(2,direction);
		return func;
	}
	
	public PreparedStatement searchID(PreparedStatement ps, Connection conn,
			String messageID) throws Exception {
		PreparedStatement func;		
		func = conn.prepareCall(query + " WHERE SENDER_MESSAGE_ID = :1 "+query_end);
		func.setString(1,messageID);
		// Marks this as a search by message ID, so that an empty result leads to the outbound
		// queue lookup.
		searchByMsgIdOrDir = true;
		return func;
	}

	public PreparedStatement searchIDDate(PreparedStatement ps, Connection conn,String MessageID, String date)
	throws Exception {
		PreparedStatement func;
		func = conn.prepareCall(query + " WHERE SENDER_MESSAGE_ID = :1 "+
									" AND TO_CHAR(BEGIN_DATE,'DD-MON-RRRR') = :2 "+query_end);
		func.setString(1,MessageID);
		func.setString(2,date);
		return func;
	}

	public PreparedStatement searchIDDir(PreparedStatement ps, Connection conn,String MessageID, String direction)
	throws Exception {				
		PreparedStatement func;
		func = conn.prepareCall(query + " WHERE SENDER_MESSAGE_ID = :1 "+
									" AND DIRECTION = :2 "+query_end);
		func.setString(1,MessageID);
		func.setString(2,direction);	
		searchByMsgIdOrDir = true;
		return func;
	}
	
	public PreparedStatement searchIDDateDir(PreparedStatement ps, Connection conn, 
						String messageID, String date,String direction)
	throws Exception{
		PreparedStatement func;
		func = conn.prepareCall(query + " WHERE SENDER_MESSAGE_ID = :1 "+
									" AND TO_CHAR(BEGIN_DATE,'DD-MON-RRRR') = :2 "+
									" AND DIRECTION = :3 "+query_end);
		func.setString(1,messageID);
		func.setString(2,date);
		func.setString(3,direction);		
		return func;
	}

	/**
	 * Runs the prepared query, fills the Message Details table and reports either the row count or
	 * an explanation for an empty result; it catches and logs its own exceptions.
	 */
	public void executequery(PreparedStatement ps, Connection conn)
	throws Exception {		
		// declare variables
		ResultSet rs = null;
		int rowCount = 0;	
		CallableStatement cs = null;
		String result = "FALSE";
		try {		
			// Execute the query
			rs = ps.executeQuery();
			table = new Table(rc, "Message Details", new String[]{ "Message Type", "Sender Message ID",
					"Direction", "Status", "Begin Date", "Completed Date", "Protocol Address", 
					"Result Code", "Result Text", "Exception" });
			// Loop through the result set
			while (rs.next()) {									
				String exception = "";
				// getValidString returns a single space for a NULL column, so a space here means
				// there is no exception text.
				if(getValidString(rs,16).equals(" ")){
					exception = " ";
				} else {
					// Show at most the first 20 characters of the exception text
					String exceptionText = getValidString(rs,16);
					// Math.min keeps short text whole: 45 characters are cut to the first 20,
					// while 8 characters are shown unchanged.
					exception = exceptionText.substring(0,Math.min(20,exceptionText.length()));
				}				
				row = new Row(rc);		
				// The numbers are positions in query: 10 protocol type, 1 sender ID, 2 direction,
				// 3 status, 4 begin date, 15 completed date, 11 protocol address, 12 result code
				// and 13 result text.
				row.addColumn(getValidString(rs,10)+" Message");
				row.addColumn(getValidString(rs,1));
				row.addColumn(getValidString(rs,2));
				row.addColumn(getValidString(rs,3));
				row.addColumn(getValidString(rs,4));				
				row.addColumn(getValidString(rs,15));
				row.addColumn(getValidString(rs,11));
				row.addColumn(getValidString(rs,12));
				row.addColumn(getValidString(rs,13));
				row.addColumn(exception);			
				table.addRow(row);
				rowCount++;
			}
			// If no rows found
			if (rowCount == 0) {
				// A direction that is empty or OUT passes this test, but IN does not. The
				// function's VARCHAR result is compared with "TRUE": a match is reported as an
				// outbound message not yet picked up, and any other value is reported as an
				// invalid ID, worded by direction.
				if (searchByMsgIdOrDir && !direction.equalsIgnoreCase("IN")) {
					cs = (OracleCallableStatement) conn
					.prepareCall("begin :1:= ecx_diagnostics_test.check_msg_outqueue(P_MSGID =>:2); end;");
					cs.registerOutParameter(1, Types.VARCHAR);
					cs.setString(2,messageID);
					cs.executeUpdate();
					result = cs.getString(1);
					if (result.equalsIgnoreCase("TRUE")) {
						logReport("This is outbound message, still not picked-up by XML Gateway OTA for processing. Please verify that the OTA is up and running");						
					} else {
						if (direction.equalsIgnoreCase("OUT")) {
							logError("Invalid Outbound MessageId");
						} else {
							logError("Invalid MessageId");
						}
					}					
				} else if (searchByMsgIdOrDir && direction.equalsIgnoreCase("IN")) {
					logError("Invalid Inbound MessageId");
				} else {
					logReport("No Messages found with the given search critiria");
				}
			} else {
				// The table is attached only when at least one row was read.
				section.addTable(table);
				logReport("Total Messages found = " + rowCount);
			}
		} catch (Exception e) {
			logError("Exception occured in executequery method, Error Message is: "+e.getMessage());
		} finally {
			try {if (rs != null) {rs.close();}} catch (Exception ignore) {}
			try {if (ps != null) {ps.close();}} catch (Exception ignore) {}
			try {if (cs != null) {cs.close();}} catch (Exception ignore) {}
		}
	}

	public void logReport(String errormsg) throws ExecutionException,ReportException {		
		message = new Message(rc, errormsg, "info");
		section.addMessage(message);
	}

	/**
	 * Unlike logReport and logFixInfo, this helper also sets result to false.
	 */
	public void logError(String errormsg) throws ExecutionException,ReportException {		
		message = new Message(rc, errormsg, "error");
		section.addMessage(message);
		result=false;
	}
	
	public void logFixInfo(String fixinfo) throws ExecutionException,ReportException {		
		message = new Message(rc, fixinfo, "attention");
		section.addMessage(message);
	}
	
	/**
	 * Returns the column's text, or a single space when the column is NULL or cannot be read; a
	 * read failure is also logged through logError.
	 */
	private String getValidString(ResultSet rs, int index)
    throws ExecutionException, ReportException {
	String s = new String(" ");
	String a;
	try {
		if (rs.getString(index)== null) {
			return s;
		} else {
			a=rs.getString(index);
			return a;
		}
	} catch (Exception e) {
		this.logError("Exception : " + e);
	}
	return " ";
	}
	
	public String getError() {
		return error.toString();
	}

	public String getFixInfo() {
		return fixInfo.toString();
	}

	/**
	 * The shown code always returns false.
	 */
	public boolean isFatal() {
		boolean fatal = false;
		return fatal;
	}

	@Override
	public boolean isWarning() {
		return super.isWarning();
	}
}
