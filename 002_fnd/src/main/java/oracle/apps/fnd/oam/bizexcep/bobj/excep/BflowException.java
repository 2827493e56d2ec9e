package oracle.apps.fnd.oam.bizexcep.bobj.excep;

import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.oam.bizexcep.bobj.syslog.SystemLog;
import oracle.apps.fnd.oam.bizexcep.bobj.syslog.SystemLogException;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *  This Class envelops the new Business Exceptions that appear in the 
 *  FND_LOG_UNIQUE_* tables. It has the same interface as that of the 
 *  SystemLogException.java class with the exception The unique_exception_id
 *
 */
public class BflowException extends SystemLog implements BflowExcepConstants
{
	public static final String RCS_ID = 
		"$Header: BflowException.java 120.4 2008/01/10 14:37:55 tmember ship $";

	// UniqueExceptionID of the Exception	 
	private int mUniqueExcepId     = -1;
	
	// Number of occurance of this exception.
	private int mCount             = -1;

	// The Encoded Message
	private String mEncodedMessage = null;
	  
	// The Decoded(English) Message
	private String mEnglishMessage = null;

	// Creation date of the exception.
	private Date   mCreationDate   = null;

	// Severity of Exception
	private String mSeverity       = null;
	
	// Category of exception.
	private String mCategory       = null;
	
	// Processing status of the exception.
	private String mProcessed      = null;

	// List of the Notes
	private ArrayList mNotes   = new ArrayList();

    // Constructor
    public BflowException(Locale l_locale)
    {
        super(l_locale);
        // Both constructors fix the parent's log level at 6.
        this.setLogLevel(6);                
    }
	
	/**
	 * Constructor.
	 *
	 *  @param id id of the exception
	 *  @param applicationName Application name
	 *  @param type exception type of this exception
	 *  @param status status of this exception
	 *  @param sourceName source for this exception
	 *  @param date the timestamp for this exception
	 *  @param count how many times this same exception has occurred
	 *  @param hostName hostname
	 *  @param portNumber port number of the server
	 *  @param pid pid
	 *  @param threadId thread info
	 *  @param module module
	 *	@param lineNumber Some line number
	 *  @param methodName Some method name
	 *  @param fileName Some file name like XXX.java
	 *  @param seq Some sort of sequencing. Something equivalent of a sequence in the system
	 *  @param userName userName
	 *  @param clientInfo clientInfo
	 *  @param component component
	 *  @param csn componentSerialNum
	 *  @param componentDisplayName component display name
	 *  @param componentAppDisplayName component application display name
	 *  @param frameworkType Frame work type from which this exception got thrown
	 *  @param messageKey message key
	 *  @param message exception message
	 *  @param encodedException encoded exception
	 *  @param tier mid tier
	 *  @param instance instance
	 *  @param exceptionName exception name
	 *  @param stackTrace the stack trace
	 * 	@param sqlErrorClass the SQL exception class name
	 *  @param ownerName Owner Name
	 * 	@param errorCode Error Code
	 * 	@param errorText Error Text
	 *  @param contextInformation Context Information
	 *  @param severity Severity
	 *  @param category category
	 *  @param sqlText SQL  Text
	 *  @param bindInformation Bind information
	 *  @param processed Whether this has been processed
	 *  @param traceId Trace ID
	 *  @param logSequence Log sequence in the trace file
	 *  @param extraInfo Extra information
	 *  @param extraInfoTxt Extra information text
	 *  @param l_locale locale
	 */	
	public BflowException(int id, String applicationName, int type, int status,
			   String sourceName, Date date, int count, String hostName, 
			   int portNumber, int pid, String threadId, String module,
			   int lineNumber, String methodName, String fileName, int seq,
			   String userName, String clientInfo, String component, int csn, 
			   String componentDisplayName, String componentAppDisplayName, int frameworkType,
			   String messageKey, String message, String encodedException, int tier, 
			   int instance, String exceptionName, String stackTrace, String sqlErrorClass,
			   String ownerName, String errorCode, String errorText, String contextInformation, 
			   String severity, String category, String sqlText, String bindInformation, 
			   String processed, String traceId, int logSequence,
			   String extraInfo, String extraInfoTxt, Locale l_locale)
	{
		super(id, applicationName, type, status, sourceName, date, count, hostName, portNumber, pid, threadId,
			  module, lineNumber, methodName, fileName, seq, userName, clientInfo, component,
			  csn, componentDisplayName, componentAppDisplayName, frameworkType, messageKey, message,
			  encodedException, tier, instance, exceptionName, stackTrace, sqlErrorClass, ownerName,
			  errorCode, errorText, contextInformation, sqlText, bindInformation, 6,
			  traceId, logSequence, extraInfo, extraInfoTxt, l_locale);  
		
        // Severity, category and processed are kept in this class's fields, not in the parent.
        // Nothing here sets mUniqueExcepId or mCount, so both stay -1 after this constructor.
        setSeverity(severity);
		setCategory(category);
		setProcessed(processed);		
	}


	
	// Unique Exception ID
	public int getUniqueExcepId()
	{
		return mUniqueExcepId;
	}
	
	// Exception Count.
	public int getCount()
	{
		return mCount ;
	}
	
	// Encoded Message (in some language).
	public String getEncodedMessage()
	{
		return mEncodedMessage;
	}
	
	// Decoded(English) Message
	public String getEnglishMessage()
	{
		return mEnglishMessage;
	}
	
	// Creation date of the exception
	public Date getCreationDate()
	{
		return mCreationDate;
	}
	
	// Severity of exception : WARNING, CRITICAL, ERROR
	public String getSeverity()
	{
		return mSeverity;
	}
	
	// Category of the exception
	public String getCategory()
	{
		return mCategory;
	}
	
	
	// Processing status of the exception.
	public String getProcessed()
	{
		return mProcessed;
	}

	/**
	 * This returns the live list that retrieveNotes clears and refills, so holders see each
	 * refresh.
	 */
	public ArrayList getNotes()
	{
		return mNotes;
	}

	public void setUniqueExcepId(int pUniqueExcepId)
	{
		this.mUniqueExcepId = pUniqueExcepId;
	}
	
	public void setCount(int pCount)
	{
		this.mCount = pCount;
	}

	public void setEncodedMessage(String pEncodedMessage)
	{
		this.mEncodedMessage = pEncodedMessage;
	}
	  
	public void setEnglishMessage(String pEnglishMessage)
	{
		this.mEnglishMessage = pEnglishMessage;
	}


	public void setCreationDate(Date pCreationDate)
	{
		this.mCreationDate = pCreationDate;
	}
	
	public void setSeverity(String pSeverity)
	{
		this.mSeverity = pSeverity;
	}
	
	public void setCategory(String pCategory)
	{
		this.mCategory = pCategory;
	}
	
	public void setProcessed(String pProcessed)
	{
		this.mProcessed = pProcessed;
	}

	public void setNotes(ArrayList pNotes)
	{
		this.mNotes = pNotes;
	}


	/**
	 * Notes associated with the exception is retrieved.
	 * In the case of error, the function throws an exception.
	 *
	 *  @param dbConnection Connection to the normal database
	 */	
	public void retrieveNotes(Connection dbConnection) throws BflowErrorException
	{
		int uniqueExcepId  = getUniqueExcepId();
		// The id starts at -1, so a negative value means setUniqueExcepId was never called. Notes
		// cannot be read or written without it.
		if(uniqueExcepId < 0) {
			throw new BflowErrorException("Unique Exception ID is not set.");
		}

		// Clearing keeps the same list object for callers that got it from getNotes.
		if(!mNotes.isEmpty())
			mNotes.clear();

		// Notes come oldest first. Only the text of the notes column ends up in mNotes.
		String query = "SELECT fen.last_update_date, fu.user_name, fen.notes "
					   + " FROM fnd_exception_notes fen, fnd_user fu "
					   + " WHERE fen.last_updated_by = fu.user_id "
					   + " AND fen.unique_exception_id = :1 "
					   + " ORDER BY last_update_date";

		try
		{
			PreparedStatement pstmt = dbConnection.prepareStatement(query);
			pstmt.setInt(1, uniqueExcepId);
			ResultSet rs = pstmt.executeQuery();
			while(rs.next())
			{
				java.sql.Date cDate = rs.getDate(1);
				java.sql.Time cTime = rs.getTime(1);
				Date curDate = null;
				if(cDate != null && cTime != null)
					curDate = DateFormatUtil.formatDate(cDate, cTime);

				// The CLOB text is copied in 10240-character chunks into one string per row.
				java.sql.Clob notesClob = rs.getClob(3);
				char [] cbuffer = new char[10240];
				java.io.Reader in = notesClob.getCharacterStream();
				java.io.StringWriter out = new java.io.StringWriter();
				int count = 0;
				while((count = in.read(cbuffer)) != -1)
					out.write(cbuffer, 0, count);

				mNotes.add(out.toString());
				
				out.close();
				in.close();
			}

			rs.close();
			pstmt.close();
  		}
		catch(SQLException e)
		{
			Logger.println(e, 1);
			throw new BflowErrorException(e.getMessage());
		}
  		catch(IOException e)
		{
			Logger.println(e, 1);
			throw new BflowErrorException(e.getMessage());
		}
	}


	
	/**
	 * This method adds the notes to the particular exception.
	 *
	 *  @param dbConnection Connection to the database
	 *  @param addedNotes Notes to be added
	 *  @param userName User Name for which the notes is added
	 */	
  	public void addNotes(Connection dbConnection, String addedNotes, String userName) throws BflowErrorException
	{
	  	Exception     sqlError      = null;

		int uniqueExcepId  = getUniqueExcepId();
		if(uniqueExcepId < 0) {
			throw new BflowErrorException("Unique Exception ID is not set.");
		}

		if(JavaUtil.isNullOrEmpty(userName)) {
			throw new BflowErrorException("Null User");
		}

		try
		{
			boolean insertNewRow = false;
			// With auto-commit off, the row insert and the CLOB append commit together.
			// Auto-commit stays off on this connection after return.
			dbConnection.setAutoCommit(false);
			
			String prefix = "*** " + userName.toUpperCase();
			Date curDate[] = null;
			curDate = CpDbQuery.querySystemDate(dbConnection);
			if(curDate != null) {
				// The header has the form "*** OPS <date> ***" followed by a newline, with the
				// user name upper-cased. If querySystemDate returns null, the date is left out.
				prefix += (" " + getStrDate(curDate[0], getLocale()));
			}
			prefix += (" ***\n");
			
		    int userId = CpDbQuery.queryUserID(dbConnection, userName);

		    // Check if there is already a row for this unique_exception_id
			String loadQuery = " Select UNIQUE_EXCEPTION_ID from fnd_exception_notes where "
							   + " UNIQUE_EXCEPTION_ID = :1 ";
			PreparedStatement pstmt = dbConnection.prepareStatement(loadQuery);
			pstmt.setInt(1, uniqueExcepId);
			ResultSet rs = pstmt.executeQuery();
			// With no notes row yet, one is created holding an empty CLOB, so the append below has
			// a target.
			if(!rs.next()) {
				insertNewRow = true;
			}
			pstmt.close();
						
			if(insertNewRow) {
				// Row does not exist. So, Insert One
				String insertRow = "INSERT INTO fnd_exception_notes (unique_exception_id, notes, creation_date, "
								   + " created_by, last_update_date, last_updated_by, last_update_login, log_sequence) "
								   + " VALUES (:1, empty_clob(), sysdate, :2, sysdate, :3, :4, -1)";
				PreparedStatement pstmtInsert = dbConnection.prepareStatement(insertRow);
				pstmtInsert.setInt(1, uniqueExcepId);
				pstmtInsert.setInt(2, userId);
				pstmtInsert.setInt(3, userId);
				// Note rows get last_update_login 0 and log_sequence -1. The user id fills both
				// created_by and last_updated_by.
				pstmtInsert.setInt(4, 0);
				pstmtInsert.execute();
				pstmtInsert.close();
			}

			// We are dealing with CLOB.. Need to do special treatment.
			String notesQuery = " SELECT notes FROM fnd_exception_notes "
								+ " WHERE UNIQUE_EXCEPTION_ID = :1 "
								+ " FOR UPDATE";

			// FOR UPDATE locks the row, which Oracle requires before a LOB can be written in place
			// through putString.
			PreparedStatement pstmtNotes = dbConnection.prepareStatement(notesQuery);
			pstmtNotes.setInt(1, uniqueExcepId);
			ResultSet rsNotes = pstmtNotes.executeQuery();
			if (rsNotes.next())
			{
				oracle.sql.CLOB notes = ((oracle.jdbc.OracleResultSet)rsNotes).getCLOB(1);
				long length = notes.length();
				// CLOB offsets start at 1, so writing at length + 1 appends. A 40-character note
				// is extended from offset 41.
				length += 1;

				String tempAddedNotes = addedNotes;
				if(JavaUtil.isNullOrEmpty(tempAddedNotes))
					tempAddedNotes = "";

				// Each entry is a newline, the header, the text and a newline. Null or empty text
				// writes the header alone.
				notes.putString(length, ("\n" + prefix + tempAddedNotes + "\n"));
			}
			else
			{
				Logger.println("INITIALIZED ROW NOT FOUND in fnd_exception_notes. Notes Insertion Failed.", 3);
				// The error is recorded rather than thrown, so it goes through the
				// rollback-and-throw step below.
				sqlError = new BflowErrorException("Initialized row not found in fnd_exception_notes. Notes Insertion Failed.");
			}

			rsNotes.close();
			pstmtNotes.close();
			dbConnection.commit();
		}
		catch (SQLException se)
		{
			Logger.println(se, 1);
			sqlError = se;
		}
	  	catch (CpDbQueryException qe)
		{
			Logger.println(qe, 1);
			sqlError = qe;
		}

		// Errors leave as BflowErrorException carrying only the message. A failed rollback is only
		// logged, so the original error is the one thrown.
		if(sqlError != null) {
			try {
				Logger.println("Rolling Back", 3);
				dbConnection.rollback();
				Logger.println("Rolled Back", 3);
			}
			catch(SQLException e) {
				Logger.println("Error while trying to roll back.", 3);
				Logger.println(e, 3);
				// We are already in an exception.
			}			
			throw new BflowErrorException(sqlError.getMessage());
		}
	}


	
	/**
	 * Change state after a certain operation in the GUI.
	 *
	 *  @param dbConnection Connection to the database
	 *  @param logIdSet A comma set of LogIds
	 *  @param user User Name performing the change
	 *  @param state State to be changed to.
	 */		
    public static void changeState(Connection dbConnection, String logIdSet, String user, String state) throws BflowErrorException
    {
		// All three arguments must be non-empty. logIdSet is a comma-separated list passed
		// unchanged to fnd_oam_kbf.change_state.
		if(JavaUtil.isNullOrEmpty(logIdSet) || JavaUtil.isNullOrEmpty(state) || JavaUtil.isNullOrEmpty(user) )
			throw new BflowErrorException("Null LogIDSet or Null User or Null State");

		try{
			CallableStatement cstmt= dbConnection.prepareCall("begin fnd_oam_kbf.change_state(:1, :2, :3); end;");

			cstmt.setString(1, logIdSet);
			cstmt.setString(2, user);
			cstmt.setString(3, state);
			cstmt.execute();
			cstmt.close();
		}			
		catch(SQLException ex)
		{
			Logger.println(ex, 3);			
			throw new BflowErrorException(ex.getMessage());
		}
    }

	// Overriding System-log method: fill out the message from the
	// encoded message and parse it.
	public void parseEncodedMessage(Connection dbConnection) throws SystemLogException
	{
		// Order matters: the message must hold the encoded text before the parent's parse runs.
		setMessage(getEncodedMessage());
		
		super.parseEncodedMessage(dbConnection);
	}
	  
	public void debugPrint()
	{
		super.debugPrint();
		Date date = getCreationDate();

		Logger.println("Unique Exception Id: " + String.valueOf(getUniqueExcepId()) , 0);
		Logger.println("Severity: " + getSeverity() , 0);
		Logger.println("Category: " + getCategory() , 0);

		Logger.println("Message: " + getMessage() , 0);
		Logger.println("Processed: " + getProcessed() , 0);
		Logger.println("Count: " + getCount() , 0);

		Logger.println("Encoded Msg: " + getEncodedMessage() , 0);			
		Logger.println("English Msg: " + getEnglishMessage() , 0);	

		if(date != null)
		{
			Logger.println("Creation Date: " + date.toString() , 0);
		}
		else
		{
			Logger.println("Creation Date: NULL"  , 0);
		}
	}
	  

	
	public static void main(String[] args)
	{				
		String url ="jdbc:oracle:thin:@dbhost.example:1523:oam1157";
		
		try
		{
			Class.forName("oracle.jdbc.OracleDriver");

		}
		catch (ClassNotFoundException e )
		{
			Logger.println(e, 1);
		}
		
		try
		{
			Connection c = DriverManager.getConnection(url, "<db_user>", "<db_password>");

			BflowException be = new BflowException(Locale.US);
			be.setSequence(27122);
					
			c.close();
		}
		catch (Exception e)
		{
			Logger.println(e, 1);
		}		
	}
}
