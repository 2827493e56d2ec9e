package oracle.apps.fnd.security;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gfm.GenericFileManager;
import oracle.apps.fnd.gfm.LOB;

/**
 * Provides the core functionality for checking and fixing the security
 * configuration guidelines. The guideline details and their statuses are
 * read from and stored in the database.
 * 
 */
public class ConfigManager {
	public static final String RCS_ID =
	"$Header: ConfigManager.java 120.0.12020000.27 2021/05/24 05:36:21 builder noship $";
	public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");
	
	
	/**
	 * Simple constants to indicate the statuses of the guidelines. These
	 * statuses are saved in the database.
	 * 
	 */
	public static class StatusCode {
		/**
		 * Process exit codes, compared against the script's exit status in executeScript.
		 */
		public static final int EXIT_SUCCESS = 0;
		public static final int EXIT_FAILURE = 1;
		/**
		 * The stored codes fit in two characters, the size of l_status in CHECK_GL_SQL and
		 * FIX_GL_SQL.
		 */
		public static final String PASSED = "P";
		public static final String FAILED = "F";
		public static final String ERROR = "ER";
		public static final String NOT_COMPILED = "";
		public static final String NOT_FOUND = "NF";
		public static final String NOT_AUTOFIXABLE = "NX";
		public static final String SUPPRESSED = "SP";
	}

	/**
	 * Simple inner model class that is used to communicate status details of
	 * a guideline between functions.
	 * 
	 */
	public class ExecutionResult {
		private String status;
		private String message;
		private String details;

		/**
		 * This is an inner, non-static class, so every instance needs an enclosing ConfigManager.
		 */
		public ExecutionResult(String status, String message,
								String details) {
			this.status = status;
			this.message = message;
			this.details = details;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getDetails() {
			return details;
		}

		public void setDetails(String details) {
			this.details = details;
		}

		/**
		 * For example, message "Failed." and details "x" give "Failed.(x)".
		 */
		public String getResponse() {
			return message + "(" + details + ")";
		}

		public String toString() {
			return "ExecutionResult [status=" + status + ", message=" +
			message + ", details=" + details + "]";
		}
	}

	/**
	 * This inner class represents a guideline as read from the guideline
	 * tables.
	 */
	public class Guideline {
		String code;
		String title;
		String description;
		String status;
		String details;
		String checkScript;
		String checkScriptType;
		String fixScript;
		String fixScriptType;
		int criticalLevel;
		boolean isAutoFixable;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getDetails() {
			return details;
		}

		public void setDetails(String details) {
			this.details = details;
		}

		public String getCheckScript() {
			return checkScript;
		}

		public void setCheckScript(String checkScript) {
			this.checkScript = checkScript;
		}

		public String getCheckScriptType() {
			return checkScriptType;
		}

		public void setCheckScriptType(String checkScriptType) {
			this.checkScriptType = checkScriptType;
		}

		public String getFixScript() {
			return fixScript;
		}

		public void setFixScript(String fixScript) {
			this.fixScript = fixScript;
		}

		public String getFixScriptType() {
			return fixScriptType;
		}

		public void setFixScriptType(String fixScriptType) {
			this.fixScriptType = fixScriptType;
		}

		public int getCriticalLevel() {
			return criticalLevel;
		}

		public void setCriticalLevel(int criticalLevel) {
			this.criticalLevel = criticalLevel;
		}

		public boolean isAutoFixable() {
			return isAutoFixable;
		}

		public void setAutoFixable(boolean isAutoFixable) {
			this.isAutoFixable = isAutoFixable;
		}
	}

	private AppsContext ctx;
	private Connection mConn;
	private boolean isDetailedResponse = false;
	private boolean logToFile = false;
	private String mLogFile;
	private FileWriter mLogFileWriter;
	private AppsLog mAppsLog;
	private String mDbcPath;
	private String LOG_FILE = "adminsecuritycfg_DETAILS.log";
	private static final String LOG_FILE_PREFIX = "adminsecuritycfg_";
	private final String LINE_SEPERATOR =
		System.getProperty("line.separator");

	/**
	 * Constructor, initialize ConfigManager using a Connection object that
	 * can be used to Query the database.
	 * 
	 * @param conn
	 */
	public ConfigManager(Connection conn) {
		// Without a context mAppsLog stays null, so logApps writes nothing. Messages fall back to
		// their defaults, profiles are read from the database, and log files get date-based names.
		this.mConn = conn;
	}

	/**
	 * Constructor, initialize Config Manager using AppsContext
	 * 
	 * @param ctx AppsContext
	 */
	public ConfigManager(AppsContext ctx) {
		this(ctx, false);
	}

	/**
	 * Constructor, initialize Config Manager using AppsContext and log
	 * details to a file
	 * 
	 * @param ctx Apps Context
	 * @param logToFile Flag to suggest if results need to be logged to a
	 * file
	 */
	public ConfigManager(AppsContext ctx, boolean logToFile) {
		if (ctx == null) {
			throw new RuntimeException("Null context passed.");
		}
		this.ctx = ctx;
		this.mConn = ctx.getJDBCConnection();
		initAppsLog();
		// File logging starts at once, with a name built from a new FND_LOBS file ID.
		if (logToFile) {
			this.logToFile = logToFile;
			initFileLog(LOG_FILE);
		}
	}

	/**
	 * Provide the logic to be used to create the log file. By default log
	 * file will not be enabled
	 * 
	 * @param logFile Name of the log file
	 */
	public void setLogFile(String logFile) {
		setLogFile(logFile, false);
	}

	/**
	 * Provide the logic to be used to create the log file
	 * 
	 * @param logFile Log file
	 * @param logToFile Flag to suggest if results need to be logged to a
	 * file
	 */
	public void setLogFile(String logFile, boolean logToFile) {
		// A null or blank name leaves the logToFile flag unchanged.
		if (logFile != null && !"".equals(logFile.trim())) {
			this.logToFile = logToFile;
		}
		// This compares references, so initFileLog runs unless the very same String object is
		// passed again.
		if (logFile != this.mLogFile) {
			initFileLog(logFile);
		}

		this.mLogFile = logFile;
	}

	/**
	 * Initialize the log file
	 * 
	 * @param logFile Log file
	 */
	private void initFileLog(String logFile) {
		// The directory is taken from LOG_HOME, then from the oracle.apps.inst property plus
		// "logs", then from the working directory. Blank values count as unset.
		String logFileDir = System.getenv("LOG_HOME");
		// if LOG_HOME is not set, try using the oracle.apps.inst property
		if (logFileDir == null || "".equals(logFileDir.trim())) {
			logFileDir = System.getProperty("oracle.apps.inst");
			if (logFileDir != null && !"".equals(logFileDir.trim())) {
				logFileDir += File.separator + "logs";
			} else {
				logFileDir = getCurrentUserDir();
			}
		}
		// The name is derived only below. Without a context it is a dd_MM_yyyy_HH_mm timestamp.
		// With a context it is a new FND_LOBS file ID, which later lets updateLOBEntry find the
		// row to append to.
		logFile = null;

		// Default logFile name will be based on date if context is not set
		if (ctx == null) {
			SimpleDateFormat formatter =
				new SimpleDateFormat("dd_MM_yyyy_HH_mm");
			Date now = new Date();
			logFile = formatter.format(now);
		} else {

			logFile = Long.valueOf(getNewFileID()).toString();
		}

		this.mLogFile =
				logFileDir + File.separator + LOG_FILE_PREFIX + logFile +
				".log";
		try {

			// Append mode keeps entries written earlier to a file of the same name. On failure
			// mLogFileWriter is not replaced, and logFile writes nothing while it is null.
			mLogFileWriter = new FileWriter(mLogFile, true);
		} catch (IOException e) {
			logApps("Unexpected error occurred while attempting to create log file." +
					" No file logging would be done for this run...",
					AppsLog.EXCEPTION);
			logApps(getStringStacktrace(e), AppsLog.EXCEPTION);
		}
	}

	/**
	 * Get user dir from the property
	 * 
	 * @return
	 */
	private String getCurrentUserDir() {
		return System.getProperty("user.dir");
	}

	/**
	 * Initialize the apps logging object that is used by oracle
	 */
	private void initAppsLog() {
		if (ctx == null) {
			mAppsLog = AppsLog.getAnonymousLog();
		} else {
			mAppsLog = ctx.getAppsLog();
		}
	}

	/**
	 * Logs information to standard logger
	 * 
	 * @param message
	 * @param level
	 */
	private void logApps(String message, int level) {
		if (mAppsLog != null && mAppsLog.isEnabled(level)) {
			mAppsLog.write(this, message, level);
		}
	}

	/**
	 * Logs information to file
	 * 
	 * @param message
	 */
	private void logFile(String message) {
		if (mLogFileWriter != null && logToFile) {
			try {
				mLogFileWriter.write(message + LINE_SEPERATOR);
				// Flushed after every entry so the file is complete even if the process ends
				// abruptly. Write errors are dropped.
				mLogFileWriter.flush();
			} catch (IOException e) {
				// Suppress error
			}
		}
	}

	/**
	 * Convenience function to log message to any logger that is available
	 * 
	 * @param message
	 * @param level
	 */
	private void log(String message, int level) {
		if (logToFile) {
			logFile(message);
		}
		logApps(message, level);
	}

	/**
	 * Logs the ExecutionResult using the log mechanism that is available
	 * 
	 * @param guidelineCode
	 * @param op
	 * @param result
	 */
	private void logExecutionResult(String guidelineCode, String op,
									ExecutionResult result) {
		if (result == null) {
			return;
		}
		// The FND_LOBS row to append to is found through the ID embedded in the current log file
		// name.
		long fileID = getFileIDFromMLogFile();

		Guideline guideline = getGuidelineObj(guidelineCode);
		StringBuffer sb = new StringBuffer();
		sb.append(" " + LINE_SEPERATOR);
		sb.append(new Date().toString() + LINE_SEPERATOR);
		sb.append("===" + LINE_SEPERATOR);
		sb.append(" " + LINE_SEPERATOR);
		sb.append(" " + LINE_SEPERATOR);

		if (guideline != null) {
			sb.append("Running " + op + " for " +
					  guideline.getTitle() + "[" + guidelineCode + "]..." +
					  LINE_SEPERATOR);
		} else {
			sb.append("No guideline found in the database for code = " +
					  guidelineCode + LINE_SEPERATOR);
		}
		sb.append(" " + LINE_SEPERATOR);
		sb.append("- Execution Result -" + LINE_SEPERATOR);
		sb.append("STATUS: " + result.getStatus() + LINE_SEPERATOR);
		sb.append("MESSAGE: " + result.getMessage() + LINE_SEPERATOR);
		sb.append("DETAILS: " + result.getDetails() + LINE_SEPERATOR);
		sb.append("===" + LINE_SEPERATOR);

		String logEntry = sb.toString();
		logFile(logEntry);
		// The same entry goes to the local file and to the FND_LOBS row.
		updateLOBEntry(logEntry, fileID);

	}

	/**
	 * Updates the file with information that is provided
	 * 
	 * @param content
	 * @param fileID
	 */

	private void updateLOBEntry(String content, long fileID) {
		// This block appends one entry to an FND_LOBS row. It reads at most the first 32000 bytes
		// of the stored BLOB, concatenates the new text, and writes the result back as a new BLOB.
		// The merged text must fit in VARCHAR2(32767). A longer text, or a FILE_ID with no
		// FND_LOBS row, raises inside the block, and the catch below only logs it. The trailing
		// COMMIT also commits any other pending work on mConn.
		String logFileUpdateSQL =
			"declare  src_l_blob blob; " +
			"l_blob blob; existing_content varchar2(32767); " +
			"new_content varchar2(32767); " +
			"mergered_content varchar2(32767); " +
			"l_clob clob; " +
			"l_amt  integer := dbms_lob.lobmaxsize; " +
			"l_dest_offset integer := 1;  " +
			"l_src_offset  integer := 1; " +
			"l_csid        integer := dbms_lob.default_csid; " +
			"l_ctx         integer := dbms_lob.default_lang_ctx; " +
			"l_warn        integer; " +
			"l_file_id     long;" +
			"begin     new_content := :1;    l_file_id := :2;" +
			"    select FILE_DATA into src_l_blob from FND_LOBS where FILE_ID = l_file_id;" +
			"    if src_l_blob is not null then" +
			"        existing_content := utl_raw.cast_to_varchar2(dbms_lob.substr(src_l_blob,32000,1));" +
			"        mergered_content := existing_content || new_content;" +
			"    else" +
			"        mergered_content := new_content;" +
			"    end if;" +
			"    l_clob := to_clob(mergered_content);" +
			"    dbms_lob.createTemporary( l_blob, false );" +
			"    dbms_lob.convertToBlob( l_blob, l_clob, l_amt, l_dest_offset, l_src_offset, l_csid, l_ctx, l_warn );" +
			"    update FND_LOBS set FILE_DATA = l_blob where FILE_ID = l_file_id ;" +
			"    commit;end;";


		CallableStatement updateLOBEntryStatement = null;
		if (mConn != null) {
			try {
				updateLOBEntryStatement =
						mConn.prepareCall(logFileUpdateSQL);
				updateLOBEntryStatement.setString(1, content);
				updateLOBEntryStatement.setLong(2, fileID);
				updateLOBEntryStatement.execute();

			} catch (SQLException e) {
				logApps(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (updateLOBEntryStatement != null) {
					try {
						updateLOBEntryStatement.close();
					} catch (Exception e) {
						// Suppressing this error lightly
					}
				}
			}
		}
	}

	/**
	 * FND_PROFILE.SAVE returns a PL/SQL BOOLEAN, which is turned into 'Y' or 'N' so it can come
	 * back through a VARCHAR out bind.
	 */
	String SET_SECURE_CONFIG_MODE_SQL =
		"declare  l_save_status boolean; " +
		"l_save_status_str varchar2(2); begin  " +
		"l_save_status := FND_PROFILE.SAVE('APPS_SECURITY_CONFIG_MAINTENANCE_MODE', :1, 'SITE');  " +
		"if l_save_status then  l_save_status_str := 'Y';  else   l_save_status_str := 'N';  end if;" +
		"  :2 := l_save_status_str; end;";

	/**
	 * Attempts to enable/disable EBS Lockdown mode at SITE level
	 * 
	 * @param value profile value to be saved ("Y" or "N")
	 * @return a boolean is returned to indicate whether the method was
	 * successful or not
	 */
	public boolean setEbsLockDownMode(String value) {
		logApps("setEBSLockDownMode: BEGIN", AppsLog.PROCEDURE);
		CallableStatement statement = null;
		if (mConn != null) {

			String ret = null;
			try {
				statement = mConn.prepareCall(SET_SECURE_CONFIG_MODE_SQL);
				statement.setString(1, value);
				statement.registerOutParameter(2, Types.VARCHAR);
				statement.execute();
				ret = statement.getString(2);
				logApps("setEBSLockDownMode: ret = " + ret,
						AppsLog.STATEMENT);
				if ("Y".equals(ret)) {
					return true;
				}
			} catch (SQLException e) {
				logApps(getStringStacktrace(e), AppsLog.EXCEPTION);

			} finally {
				if (statement != null) {
					try {
						statement.close();
					} catch (Exception e) {
						// Suppressing this error lightly
					}
				}
			}
		}
		// False covers three cases: no connection, a SQL error, and an 'N' from the profile save.
		return false;
	}

	/**
	 * Attempts to enable EBS Lockdown mode at SITE level
	 * 
	 * @return a boolean is returned to indicate whether the method was
	 * successful or not
	 */
	public boolean enableEbsLockDownMode() {
		return setEbsLockDownMode("Y");
	}

	/**
	 * Attempts to disable EBS Lockdown mode at SITE level
	 * 
	 * @return a boolean is returned to indicate whether the method was
	 * successful or not
	 */
	public boolean disableEbsLockDownMode() {
		return setEbsLockDownMode("N");
	}

	private String ENABLE_DETAIL_RESPONSES_SQL =
	"begin  FND_GUIDELINES.SET_DETAILED_RESPONSE(:1); end; ";

	/**
	 * Stores the value of the detailedResponse Boolean in the database
	 * 
	 * @param isDetailedResponse Boolean is passed to set the Detailed
	 * Response value
	 */
	public void setDetailedResponse(boolean isDetailedResponse) {
		logApps("setDetailedResponse: BEGIN with " + isDetailedResponse,
				AppsLog.PROCEDURE);
		// The field changes even if the database call fails or there is no connection.
		this.isDetailedResponse = isDetailedResponse;
		CallableStatement detailedResponseStatement = null;
		if (mConn != null) {
			try {
				detailedResponseStatement =
						mConn.prepareCall(ENABLE_DETAIL_RESPONSES_SQL);
				detailedResponseStatement.setString(1,
													isDetailedResponse ? "Y" :
													"N");
				detailedResponseStatement.execute();
			} catch (SQLException e) {
				logApps(getStringStacktrace(e), AppsLog.EXCEPTION);

			} finally {
				if (detailedResponseStatement != null) {
					try {
						detailedResponseStatement.close();
					} catch (Exception e) {
						// Suppressing this error lightly
					}
				}
			}
		}
		logApps("setDetailedResponse -> END", AppsLog.PROCEDURE);
	}

	private String GET_GUIDELINE_MESSAGE_SQL =
	"select DETAILS, STATUS from FND_SEC_GUIDELINES_STATUS where CODE = :1";
	private String LOG_DETAIL_MESSAGE =
		"Detailed information can be obtained from ";
	/**
	 * These tags wrap the log path inside DETAILS so that readers of the column can pick out the
	 * link.
	 */
	public static final String LOG_LINK_PREFIX = "<LOG_LINK>";
	public static final String LOG_LINK_SUFFIX = "</LOG_LINK>";

	/**
	 * Method used to add extra details to the Guidelines table, the extra
	 * details is a link to the Logs associated with the checks performed
	 * for this particular Guideline
	 * 
	 * @param code GuidelineCode
	 * @param logFile Log file to be linked
	 * @return boolean to show this is a success or a failure
	 */
	public boolean addGuidelineLogInfo(String code, String logFile) {
		logApps("addGuidelineLogInfo: BEGIN for " + code,
				AppsLog.PROCEDURE);
		if (logFile == null || "".equals(logFile.trim())) {
			return false;
		}

		PreparedStatement wStatement = null;
		String details = "";
		String status = "";
		if (mConn != null) {
			try {
				wStatement =
						mConn.prepareStatement(GET_GUIDELINE_MESSAGE_SQL);
				wStatement.setString(1, code);
				ResultSet guidelineMessageResult =
					wStatement.executeQuery();
				while (guidelineMessageResult.next()) {
					details = guidelineMessageResult.getString(1);
					status = guidelineMessageResult.getString(2);
					String logDetailMessage =
						getMessageString("FND", "SEC_CONFIG_LOG_DETAIL",
										 LOG_DETAIL_MESSAGE);
					String logEntryDetail =
						logDetailMessage + LOG_LINK_PREFIX + logFile +
						LOG_LINK_SUFFIX;
					// If the details already contain the log sentence, the text from that sentence
					// onward is rewritten with the new link instead of adding a second one.
					// Otherwise the link is appended.
					if (details != null &&
						details.contains(logDetailMessage)) {
						int index = details.indexOf(logDetailMessage);
						details =
								details.substring(0, index) + logEntryDetail +
								details.substring(index +
												  logEntryDetail.length());
					} else {
						details = details + logEntryDetail;
					}
				}
				// With no status row the loop never runs, and the update below is sent with the
				// initial empty status and details.
				wStatement.close();
				wStatement = mConn.prepareStatement(UPDATE_GL_STATUS_SQL);
				wStatement.setString(1, code);
				wStatement.setString(2, status);
				wStatement.setString(3, details);
				wStatement.execute();
				return true;
			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (wStatement != null) {
					try {
						wStatement.close();
					} catch (Exception e) {
						// Suppressing error lightly
					}
				}
			}
		}
		return false;
	}

	private long getFileIDFromMLogFile() {
		if (mLogFile == null) {
			return 0;
		}
		return getFileIdGivenString(mLogFile);
	}


	/**
	 * Extracts the numeric file ID from a log file name
	 * 
	 * @param logString String containing the log file name
	 * @return file ID, or 0 if none was found
	 */
	public long getFileIdGivenString(String logString) {


		long fileID = 0;
		// The log file name carries the FND_LOBS FILE_ID made by getNewFileID, and this pattern
		// reads it back. The last match wins, so "logs/adminsecuritycfg_4711.log" gives 4711. A
		// name with anything other than digits between the prefix and the extension, such as the
		// date-based one used without a context, does not match and yields 0.
		String logFileRegex = LOG_FILE_PREFIX + "[0-9]*.log";
		Pattern r = Pattern.compile(logFileRegex);
		Matcher m = r.matcher(logString);
		while (m.find()) {
			String logFileName = m.group();
			logFileName =
					logFileName.substring(LOG_FILE_PREFIX.length(), logFileName.length() -
										  ".log".length());
			fileID = Long.valueOf(logFileName);
		}
		return fileID;
	}

	private String UPDATE_GL_STATUS_SQL =
		"begin FND_GUIDELINES.UPDATE_STATUS_TABLE(:1, :2, :3); end; ";

	/**
	 * Stores the Result of the check/fix perfomed by deciding whether a
	 * single guideline will need to be updated or will need to be inserted
	 * with the status details from the ExecutionResult
	 * 
	 * @param code GuidelineCode
	 * @param result ExecutionResult of the check/fix
	 * @return boolean to show this is a success or a failure
	 */
	private boolean updateStatusTable(String code,
									  ExecutionResult result) {
		logApps("updateStatusTable: BEGIN for " + code,
				AppsLog.PROCEDURE);
		CallableStatement updateStatusStatement = null;
		if (mConn != null) {
			try {
				updateStatusStatement =
						mConn.prepareCall(UPDATE_GL_STATUS_SQL);
				updateStatusStatement.setString(1, code);
				updateStatusStatement.setString(2, result.getStatus());
				String details = result.getMessage();
				// The message, not the details, is stored in the DETAILS column, cut to 1600
				// characters. A 2000-character message keeps only characters 0 to 1599. result
				// must not be null.
				if (details != null && details.length() > 1600) {
					details = details.substring(0, 1600);
				}
				updateStatusStatement.setString(3, details);
				updateStatusStatement.execute();
				return true;
			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (updateStatusStatement != null) {
					try {
						updateStatusStatement.close();
					} catch (Exception e) {
						// Suppressing error lightly
					}
				}
			}
		}
		return false;
	}

	/**
	 * Performs the pre-check of the guideline. This method will
	 * automatically identify the script type associated and will go ahead
	 * and associate and execute the script.
	 * 
	 * @param guidelineCode Code of the guideline
	 * @return Execution results
	 */
	public ExecutionResult checkGuideline(String guidelineCode) {

		logApps("checkGuideline: BEGIN for " + guidelineCode,
				AppsLog.PROCEDURE);
		String scriptType = getScriptType(guidelineCode, "check");
		logApps("checkGuideline: scriptType =  " + scriptType,
				AppsLog.STATEMENT);
		ExecutionResult result =
			new ExecutionResult(StatusCode.ERROR, "Unexpected error occurred",
								"");
		// An unknown or missing script type leaves the default ERROR result, and that result is
		// still stored.
		if ("PLSQL".equalsIgnoreCase(scriptType)) {
			result = checkGuidelinePlSql(guidelineCode);
		} else if ("SHELL".equalsIgnoreCase(scriptType)) {
			result = checkGuidelineShell(guidelineCode);
		} else if ("JAVA".equalsIgnoreCase(scriptType)) {
			result = checkGuidelineJava(guidelineCode);
		}

		// If storing fails, the caller gets an ERROR result, while the table keeps whatever it
		// held before.
		if (!updateStatusTable(guidelineCode, result)) {
			result =
					new ExecutionResult(StatusCode.ERROR, "Error while updating the status table!",
										"");
		}
		// This must run after updateStatusTable. It reads DETAILS and STATUS back from the row
		// just written and rewrites that row with the log link added.
		addGuidelineLogInfo(guidelineCode, this.mLogFile);
		logExecutionResult(guidelineCode, "check", result);
		return result;
	}

	/**
	 * Performs the pre-check of the guideline associated with an shell
	 * script. This method will check for a valid script and will execute
	 * that script and will collection the execution logs
	 * 
	 * @param code Code of the guideline
	 * @return Execution results
	 */
	public ExecutionResult checkGuidelineShell(String code) {
		logApps("checkGuidelineShell: BEGIN for " + code,
				AppsLog.PROCEDURE);
		String scriptLoc = getScriptPath(code, "check");
		logApps("checkGuidelineShell:scriptPath = " + scriptLoc,
				AppsLog.STATEMENT);
		if (scriptLoc == null) {
			return new ExecutionResult(StatusCode.ERROR, "No script found!",
									   scriptLoc);
		}
		return executeScript(scriptLoc, "SHELL");
	}

	/**
	 * Performs the check of the guideline associated with an java script.
	 * This method will check for a valid script and will execute that
	 * script and will collection the execution logs
	 * 
	 * @param code Code of the guideline
	 * @return Execution results
	 */
	public ExecutionResult checkGuidelineJava(String code) {
		logApps("checkGuidelineJava: BEGIN for " + code,
				AppsLog.PROCEDURE);
		String scriptLoc = getScriptPath(code, "check");
		logApps("checkGuidelineJava:scriptPath = " + scriptLoc,
				AppsLog.STATEMENT);
		if (scriptLoc == null) {
			return new ExecutionResult(StatusCode.ERROR, "No script found!",
									   scriptLoc);
		}
		return executeScript(scriptLoc, "JAVA");
	}

	/**
	 * Create a new file ID for the log file
	 * 
	 * @return new log file ID
	 */
	private long getNewFileID() {

		// Called only when ctx is set. GenericFileManager and the profile lookup both use it.
		long fileID = 0;
		try {
			GenericFileManager manager =
				new GenericFileManager(this.ctx);
			// "UTF-8" is passed as given when ICX_CLIENT_IANA_ENCODING is unset. A set value is
			// converted to its Oracle charset name.
			String nls_lang = "UTF-8";
			String nlsLanguage =
				ctx.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");
			if (nlsLanguage != null) {
				nls_lang = manager.ianaToOracle(nlsLanguage);
			}
			fileID =
					manager.createEmptyLOB(getProperties("adminsecuritycfg.log",
														 "_FND_SEC_CODE",
														 nls_lang),
										   true).getFileID();
		} catch (SQLException e) {
			log(getStringStacktrace(e), AppsLog.EXCEPTION);
		}

		// This is 0 when creating the LOB fails, and that 0 then becomes part of the log file
		// name.
		return fileID;
	}

	/**
	 * Get properties for the LOB file
	 * 
	 * @param fileName Log file name
	 * @param moduleName module name
	 * @param charset character set
	 * @return set of properties
	 */
	private Properties getProperties(String fileName,
									 String moduleName, String charset) {
		Properties properties = new Properties();
		properties.setProperty("FILE_NAME", fileName);
		properties.setProperty("FILE_CONTENT_TYPE", "text/plain");
		properties.setProperty("PROGRAM_NAME", "FND_SECURE_CONFIG");
		// The tag is stored in upper case, so "_fnd_sec_code" and "_FND_SEC_CODE" end up the same.
		properties.setProperty("PROGRAM_TAG", moduleName.toUpperCase());
		properties.setProperty("FILE_FORMAT", "text");
		properties.setProperty("LANGUAGE", "US");
		properties.setProperty("ORACLE_CHARSET", charset);
		return properties;
	}

	private String CHECK_GL_SQL =
		"declare l_status varchar2(2); " +
		"l_message varchar2(2000); " +
		"l_details clob; begin  " +
		"FND_GUIDELINES.CHECK_GUIDELINE(:1, l_status, l_message, l_details); " +
		" :2 := l_status;  :3 := l_message;  :4 := l_details; end; ";

	/**
	 * Performs the check of the guideline associated with a PLSQL script by
	 * calling FND_GUIDELINES.CHECK_GUIDELINE and collecting its status,
	 * message and details
	 * 
	 * @param guidelineCode Code of the guideline
	 * @return Execution results
	 */
	public ExecutionResult checkGuidelinePlSql(String guidelineCode) {
		logApps("checkGuidelineSql: BEGIN for " + guidelineCode,
				AppsLog.PROCEDURE);
		ExecutionResult result =
			new ExecutionResult(StatusCode.ERROR, "Unexpected error occurred",
								"");
		CallableStatement checkGuidelineStatement = null;
		if (mConn != null) {
			try {
				checkGuidelineStatement =
						mConn.prepareCall(CHECK_GL_SQL);
				// Out parameters are registered before execute. Details come back as a CLOB
				// because they are not bound by the 2000-character limit of l_message.
				checkGuidelineStatement.registerOutParameter(2,
															 Types.VARCHAR);
				checkGuidelineStatement.registerOutParameter(3,
															 Types.VARCHAR);
				checkGuidelineStatement.registerOutParameter(4,
															 Types.CLOB);
				checkGuidelineStatement.setString(1, guidelineCode);
				checkGuidelineStatement.execute();
				result.setStatus(checkGuidelineStatement.getString(2));
				result.setMessage(checkGuidelineStatement.getString(3));
				result.setDetails(clobToString(checkGuidelineStatement.getClob(4)));
			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
				result.setStatus(StatusCode.ERROR);
				result.setMessage(e.getMessage());
				result.setDetails(getStringStacktrace(e));
			} finally {
				if (checkGuidelineStatement != null) {
					try {
						checkGuidelineStatement.close();
					} catch (Exception e) {
						// Suppressing this error lightly
					}
				}
			}
		} else {
			// Unlike most lookup helpers, a missing connection throws here instead of returning a
			// default result.
			throw new RuntimeException("NULL connection returned.");
		}
		return result;
	}

	/**
	 * Check all the guidelines
	 * 
	 * @return boolean
	 */
	public boolean checkAllGuidelines() {

		logApps("checkAllGuidelines: BEGIN", AppsLog.PROCEDURE);
		boolean securityPosture = true;
		String[] guidelineCodes = getGuidelineCodes();
		for (String code : guidelineCodes) {
			ExecutionResult result = checkGuideline(code);
			String status = result.getStatus();
			// Any status other than P, compared without regard to case, makes the result false. A
			// null status is skipped. The loop carries on after a failure, so every guideline is
			// still checked and stored.
			if (result != null && status != null) {
				securityPosture =
						securityPosture && status.equalsIgnoreCase(StatusCode.PASSED);
			}
		}
		return securityPosture;
	}

	/**
	 * Performs the fix of the guideline using the guideline code. This
	 * method will identify the script type associated, execute the fix and
	 * save the status of the Guideline.
	 * 
	 * @param code Guideline Code
	 */
	public ExecutionResult fixGuideline(String code) {
		logApps("fixGuideline: BEGIN for " + code, AppsLog.PROCEDURE);
		ExecutionResult result =
			new ExecutionResult(StatusCode.ERROR, "Unexpected error occurred",
								"");
		String scriptType = getScriptType(code, "fix");
		logApps("fixGuideline: scriptType = " + scriptType,
				AppsLog.STATEMENT);
		// The script types exclude one another, so at most one of these branches runs.
		if ("PLSQL".equalsIgnoreCase(scriptType)) {
			result = fixGuidelinePlSql(code);
		}
		if ("SHELL".equalsIgnoreCase(scriptType)) {
			result = fixGuidelineShell(code);
		}
		if ("JAVA".equalsIgnoreCase(scriptType)) {
			result = fixGuidelineJava(code);
		}
		if (!updateStatusTable(code, result)) {
			result =
					new ExecutionResult(StatusCode.ERROR, "Error while updating the status table!",
										"Trying to load " + result);
		}
		addGuidelineLogInfo(code, this.mLogFile);
		logExecutionResult(code, "fix", result);
		return result;
	}

	private String FIX_GL_SQL =
		"declare l_status varchar2(2); " +
		"l_message varchar2(2000); " +
		"l_details clob; begin  " +
		"FND_GUIDELINES.FIX_GUIDELINE(:1, l_status, l_message, l_details); " +
		" :2 := l_status;  :3 := l_message;  :4 := l_details; end; ";

	/**
	 * Call the PLSQL Code for fixing the guideline status
	 * 
	 * @param code GUIDELINE _CODE
	 * @return ExecutionResult
	 */

	public ExecutionResult fixGuidelinePlSql(String code) {
		logApps("fixGuidelineSql: BEGIN for " + code,
				AppsLog.PROCEDURE);
		ExecutionResult result =
			new ExecutionResult(StatusCode.ERROR, "Unexpected error occurred",
								"");
		CallableStatement fixGuidelineStatement = null;
		if (mConn != null) {
			try {
				fixGuidelineStatement = mConn.prepareCall(FIX_GL_SQL);
				fixGuidelineStatement.registerOutParameter(2,
														   Types.VARCHAR);
				fixGuidelineStatement.registerOutParameter(3,
														   Types.VARCHAR);
				fixGuidelineStatement.registerOutParameter(4, Types.CLOB);
				fixGuidelineStatement.setString(1, code);
				fixGuidelineStatement.execute();
				result.setStatus(fixGuidelineStatement.getString(2));
				result.setMessage(fixGuidelineStatement.getString(3));
				Clob detailClob = fixGuidelineStatement.getClob(4);
				result.setDetails(clobToString(detailClob));

			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
				result.setStatus(StatusCode.ERROR);
				result.setMessage(e.getMessage());
				result.setDetails(getStringStacktrace(e));
			} finally {

				if (fixGuidelineStatement != null) {
					try {
						fixGuidelineStatement.close();
					} catch (Exception e) {
						// Suppressing this error lightly
					}
				}
			}
		} else {
			throw new RuntimeException("NULL connection returned.");
		}
		return result;
	}

	/**
	 * Performs the fix of the guideline associated with a shell script.
	 * This method will check for a valid script and will execute that
	 * script and will collect the execution logs
	 * 
	 * @param guidelineCode Guideline Code
	 * @return Execution Result
	 */
	public ExecutionResult fixGuidelineShell(String guidelineCode) {
		logApps("fixGuidelineShell: BEGIN for " + guidelineCode,
				AppsLog.PROCEDURE);
		String scriptPath = getScriptPath(guidelineCode, "fix");
		logApps("fixGuidelineShell: scriptPath = " + scriptPath,
				AppsLog.STATEMENT);
		if (scriptPath == null) {
			return new ExecutionResult(StatusCode.ERROR, "No script found!", scriptPath);
		}
		return executeScript(scriptPath, "SHELL");
	}

	/**
	 * Performs the fix of the guideline associated with a java script.
	 * This method will check for a valid script and will execute that
	 * script and will collect the execution logs
	 * 
	 * @param code GuidelineCode
	 * @return Execution results
	 */
	public ExecutionResult fixGuidelineJava(String code) {
		logApps("fixGuidelineJava: BEGIN for " + code,
				AppsLog.PROCEDURE);
		String scriptLoc = getScriptPath(code, "fix");
		logApps("fixGuidelineJava: scriptPath = " + scriptLoc,
				AppsLog.STATEMENT);
		if (scriptLoc == null) {
			return new ExecutionResult(StatusCode.ERROR, "No script found!", scriptLoc);
		}
		return executeScript(scriptLoc, "JAVA");
	}

	private String CHECK_SCRIPT_TYPE_SQL =
	"select CHECK_SCRIPT_TYPE from FND_SEC_GUIDELINES " +
	"where CODE = :1";
	private String FIX_SCRIPT_TYPE_SQL =
		"select FIX_SCRIPT_TYPE from FND_SEC_GUIDELINES where CODE = :1";

	/** Get the Script Type depending on the mode (check/fix)
	 * 
	 * @param code Guideline Code
	 * @param mode Mode can be check or fix
	 * @return Guideline's scriptType
	 */

	private String getScriptType(String code, String mode) {
		String guidelineScriptType = null;
		PreparedStatement scriptTypeStatement = null;
		if (mConn != null) {
			try {
				String usedSQL = null;
				if ("fix".equals(mode)) {
					usedSQL = FIX_SCRIPT_TYPE_SQL;
				} else if ("check".equals(mode)) {
					usedSQL = CHECK_SCRIPT_TYPE_SQL;
				} else {
					// Any mode other than check or fix yields null, so the callers keep their
					// default ERROR result.
					return null;
				}
				scriptTypeStatement = mConn.prepareStatement(usedSQL);
				scriptTypeStatement.setString(1, code);
				ResultSet scriptTypeResult =
					scriptTypeStatement.executeQuery();
				// Only the first row is used. A code with no row yields null.
				while (scriptTypeResult.next()) {
					guidelineScriptType = scriptTypeResult.getString(1);
					return guidelineScriptType;
				}
				scriptTypeResult.close();
				scriptTypeStatement.close();
			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);

			} finally {
				if (scriptTypeStatement != null) {
					try {
						scriptTypeStatement.close();
					} catch (Exception e) {
						// Suppressing this error lightly
					}
				}
			}
		}

		return guidelineScriptType;
	}

	private String GET_ALL_STATUS_SQL =
		"select CODE, STATUS from FND_SEC_GUIDELINES_STATUS";

	/**
	 * Returns a Map of the Guideline status for all the Guidelines
	 * 
	 * @return statusCode Map
	 */
	public Map<String, String> getGuidelineStatus() {

		Statement getStatusStatement = null;
		Map<String, String> guidelineStats = new HashMap<String, String>();
		if (mConn != null) {
			try {
				getStatusStatement = mConn.createStatement();
				ResultSet resultSet =
					getStatusStatement.executeQuery(GET_ALL_STATUS_SQL);
				while (resultSet.next()) {
					guidelineStats.put(resultSet.getString(1),
									   resultSet.getString(2));
				}
				resultSet.close();
				getStatusStatement.close();
			} catch (SQLException e) {
				// After a SQL error the map holds whatever rows were read before it.
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (getStatusStatement != null) {
					try {
						getStatusStatement.close();
					} catch (Exception e) {
						// Suppressing this error lightly
					}
				}
			}
		} else {
			throw new RuntimeException("NULL connection returned.");
		}
		return guidelineStats;
	}

	/**
	 * This method will check for a valid script and will execute that
	 * script and will collection the execution logs
	 * 
	 * @param scriptPath Scriptpath for the script
	 * @param scriptType Script Type for the script
	 * @return Execution Results
	 */
	private ExecutionResult executeScript(String scriptPath,
										  String scriptType) {
		logApps("executeShellScript: BEGIN for script=" + scriptPath,
				AppsLog.PROCEDURE);

		ExecutionResult result =
			new ExecutionResult(StatusCode.ERROR, "Unexpected error occurred",
								"");

		List<String> cmd =
			generateProcessBuilderArgs(scriptPath, scriptType);
		ProcessBuilder pb = new ProcessBuilder(cmd);
		pb.redirectErrorStream(true);

		try {
			Process process = pb.start();
			InputStream out = process.getInputStream();

			// Output is decoded with the platform default charset, and lines are rejoined with
			// '\n' whatever the platform line separator is.
			BufferedReader reader =
				new BufferedReader(new InputStreamReader(out));
			String line;
			StringBuffer response = new StringBuffer();
			while ((line = reader.readLine()) != null) {
				response.append(line).append('\n');
			}
			// Output is drained completely before waiting. Stderr is merged into stdout, so
			// waiting first could stall a child that fills the pipe.
			int stat = process.waitFor();
			String resp = response.toString();
			boolean emptyResp = "".equals(resp.trim());

			String msgKey = "SEC_CONFIG_UNEXP_ERR";
			String defaultMsgString = "Unexpected error";

			// Exit code 0 maps to PASSED, 1 to FAILED, and any other code to ERROR. Non-blank
			// output becomes both the message and the details. Blank output is replaced by the
			// dictionary message for that status.
			switch (stat) {
			case StatusCode.EXIT_SUCCESS:
				result.setStatus(StatusCode.PASSED);
				if (emptyResp) {
					msgKey = "SEC_CONFIG_PASS";
					defaultMsgString = "Passed.";
				}
				break;
			case StatusCode.EXIT_FAILURE:
				result.setStatus(StatusCode.FAILED);
				if (emptyResp) {
					msgKey = "SEC_CONFIG_FAIL";
					defaultMsgString = "Failed.";
				}
				break;
			default:
				result.setStatus(StatusCode.ERROR);
				if (emptyResp) {
					msgKey = "SEC_CONFIG_UNEXP_ERR";
					defaultMsgString = "Unexpected error";
				}
				break;

			}
			String msg =
				emptyResp ? getMessageString("FND", msgKey, defaultMsgString) :
				resp;
			result.setMessage(msg);
			result.setDetails(msg);
		} catch (IOException e) {
			log(getStringStacktrace(e), AppsLog.EXCEPTION);
			result.setStatus(StatusCode.ERROR);
			result.setMessage(e.getMessage());
			result.setDetails(getStringStacktrace(e));
		} catch (InterruptedException e) {
			log(getStringStacktrace(e), AppsLog.EXCEPTION);
			result.setStatus(StatusCode.ERROR);
			result.setMessage(e.getMessage());
			result.setDetails(getStringStacktrace(e));
		}
		return result;
	}

	/**
	 * Converts the script path into ProcessBuilder object using classpath
	 * and DBcPath
	 * 
	 * @param script Script
	 * @param scriptType Script Type
	 * @return List of all the ProcessBuilder Arguments
	 */
	private List<String> generateProcessBuilderArgs(String script,
													String scriptType) {
		List<String> args = new ArrayList<String>();
		// Tokens are split on single spaces, so no argument can hold a space, and two spaces in a
		// row give an empty argument.
		String[] cmds = script.split(" ");
		for (String p : cmds) {
			String exp = null;
			String val = null;
			// %NAME% inside a token is replaced by that environment variable. Only the first pair
			// of percent signs in a token is expanded. A token with a single %, such as "50%", is
			// kept as it is.
			if (p.contains("%")) {
				int startIndex = p.indexOf("%") + 1;
				int endIndex = p.indexOf("%", startIndex);
				if (startIndex >= 0 && endIndex > 0) {
					exp = p.substring(startIndex, endIndex);
					val = System.getenv(exp);
					String expToReplace = "%" + exp + "%";
					if (val != null) {
						p = p.replace(expToReplace, val);
					}
				}
			} else if (p.startsWith("#")) {
				exp = p.substring(1);
				if (ctx != null) {
					val = ctx.getProfileStore().getProfile(exp);
				} else {
					val = getProfileValue(exp);
				}
				if (val != null) {
					p = val;
				}
			}
			args.add(p);
		}
		// For JAVA the script text must begin with the class name. For example, "MyCheck arg"
		// becomes: java -classpath <cp> -DDBCFILE=<dbc path> MyCheck arg.
		if ("JAVA".equalsIgnoreCase(scriptType)) {
			args.add(0, "java");
			args.add(1, "-classpath");
			args.add(2, getClasspath());
			args.add(3, "-DDBCFILE=" + getDBCPath());
		}
		return args;
	}

	/**
	 * Sets the Classpath for the java file based on the  CLASSPATH set or
	 * appsborg and classes in $JAVA_TOP respectively
	 * 
	 * @return Classpath
	 */
	private String getClasspath() {
		// CLASSPATH from the environment is used first, otherwise appsborg.zip under the
		// COMMON_TOP system property. JAVA_TOP, or COMMON_TOP/java/classes, is appended after the
		// platform path separator.
		String appBorg = System.getenv("CLASSPATH");
		if (appBorg == null || "".equals(appBorg.trim())) {
			String commonTop = System.getProperty("COMMON_TOP");
			appBorg =
					commonTop + File.separator + "java" + File.separator + "lib" +
					File.separator + "appsborg.zip";
		}
		String javaTop = System.getenv("JAVA_TOP");
		if (javaTop == null || "".equals(javaTop.trim())) {
			String commonTop = System.getProperty("COMMON_TOP");
			javaTop =
					commonTop + File.separator + "java" + File.separator + "classes";
		}
		return appBorg + File.pathSeparator + javaTop;
	}

	private String PROFILE_VALUE_SQL = "select fnd_profile.value(:1) from dual";

	/**
	 * get the profile from the database and return it as a String
	 * 
	 * @param property The property name
	 * @return the value associated with that property name
	 */
	private String getProfileValue(String property) {
		PreparedStatement profileValueStatement = null;
		if (mConn != null) {
			try {
				String profileValue = null;
				profileValueStatement =
						mConn.prepareStatement(PROFILE_VALUE_SQL);
				profileValueStatement.setString(1, property);
				ResultSet resultSet =
					profileValueStatement.executeQuery();
				while (resultSet.next()) {
					profileValue = resultSet.getString(1);
				}
				// The last row wins. The result is null when the query returns no row.
				return profileValue;
			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (profileValueStatement != null) {
					try {
						profileValueStatement.close();
					} catch (Exception e) {
						// Suppressing this error lightly
					}
				}
			}
		}
		return null;
	}

	private String GET_FIX_SCRIPT_SQL =
		"SELECT FIX_SCRIPT FROM fnd_sec_guidelines WHERE code = :1";
	private String GET_CHECK_SCRIPT_SQL =
		"SELECT CHECK_SCRIPT FROM fnd_sec_guidelines WHERE code = :1";

	/**
	 * Get the scriptPath from the guidelines table after identifying the
	 * scriptType
	 * 
	 * @param guidelineCode Guideline Code
	 * @param mode mode can be 'check or fix'
	 * @return Scriptpath
	 */
	private String getScriptPath(String guidelineCode, String mode) {
		String scriptPath = null;
		PreparedStatement scriptPathStatement = null;

		if (mConn != null) {
			try {

				String usedSQL = null;
				if ("fix".equals(mode)) {
					usedSQL = GET_FIX_SCRIPT_SQL;
				} else if ("check".equals(mode)) {
					usedSQL = GET_CHECK_SCRIPT_SQL;
				} else {
					return null;
				}

				scriptPathStatement = mConn.prepareStatement(usedSQL);
				scriptPathStatement.setString(1, guidelineCode);
				ResultSet scriptPathResultSet =
					scriptPathStatement.executeQuery();
				// If several rows match, the last one wins.
				while (scriptPathResultSet.next()) {
					scriptPath = scriptPathResultSet.getString(1);
				}
				scriptPathResultSet.close();
				scriptPathStatement.close();
			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (scriptPathStatement != null) {
					try {
						scriptPathStatement.close();
					} catch (Exception e) {
						// Suppressing error lightly
					}
				}
			}
		} else {
			// Unlike getScriptType, a missing connection throws here.
			throw new RuntimeException("NULL connection returned.");
		}
		return scriptPath;
	}

	private String GET_GL_CODES_SQL =
		"select CODE from FND_SEC_GUIDELINES";

	/**
	 * Get the Guideline Codes
	 * 
	 * @return String Array of Guideline Codes
	 */
	public String[] getGuidelineCodes() {
		Statement getCodesStatement = null;
		if (mConn != null) {
			try {
				getCodesStatement = mConn.createStatement();
				ResultSet resultSet =
					getCodesStatement.executeQuery(GET_GL_CODES_SQL);
				ArrayList<String> list = new ArrayList<String>();
				while (resultSet.next()) {
					list.add(resultSet.getString(1));
				}
				return list.toArray(new String[0]);
			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (getCodesStatement != null) {
					try {
						getCodesStatement.close();
					} catch (Exception e) {
						// Suppressing error lightly
					}
				}
			}
		}
		// Null on a SQL error or without a connection. When the table has no rows, the result is
		// an empty array instead.
		return null;
	}


	/**
	 * Only P, F and ER count as results. A table holding only SP, NF or NX rows is reported as
	 * empty.
	 */
	private String STATUS_TABLE_EMPTY_SQL =
	"select count(*) from FND_SEC_GUIDELINES_STATUS " +
	"where status in ('P', 'F', 'ER')";

	/** 
	 * Checks to see if the FND_SEC_GUIDELINES_STATUS table is empty
	 * 
	 * @return a boolean value
	 */
	public boolean isStatusTableEmpty() {

		Statement isEmptyStatement = null;
		// Stays true on a SQL error or when there is no connection.
		boolean emptyStatusTable = true;
		if (mConn != null) {
			try {


				isEmptyStatement = mConn.createStatement();
				ResultSet resultSet =
					isEmptyStatement.executeQuery(STATUS_TABLE_EMPTY_SQL);
				while (resultSet.next()) {
					int numberofRecords = resultSet.getInt(1);
					if (numberofRecords > 0) {
						emptyStatusTable = false;
					}
				}

			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (isEmptyStatement != null) {
					try {
						isEmptyStatement.close();
					} catch (Exception e) {
						// Suppressing the error lightly
					}
				}
			}
		}


		return emptyStatusTable;
	}

	/**
	 * The count is forced to 1 when no guidelines exist. Otherwise it counts status rows whose
	 * status is null or outside P, F and ER. Guidelines with no status row at all are not counted.
	 */
	String RUN_CHECKS_NEEDED_SQL =
		"declare  l_count number; " +
		"begin   select count(*) into l_count from fnd_sec_guidelines; " +
		"  if l_count = 0 then    l_count := 1;   else    " +
		"select count(*) into l_count from fnd_sec_guidelines_status " +
		"where status not in ('P', 'F', 'ER') or status is null;   " +
		"end if;  :1 := l_count;  end;";

	/**
	 * Checks to see if there are any status codes which were either not
	 * successful or the guideline has been untouched
	 * 
	 * @return a boolean value
	 */
	public boolean runChecksNeeded() {
		CallableStatement runCheckStatement = null;
		// Stays false on a SQL error or when there is no connection.
		boolean emptyStatusTable = false;
		if (mConn != null) {
			try {


				runCheckStatement = mConn.prepareCall(RUN_CHECKS_NEEDED_SQL);
				runCheckStatement.registerOutParameter(1, Types.INTEGER);
				runCheckStatement.execute();
				int x = runCheckStatement.getInt(1);
				if (x > 0) {
					emptyStatusTable = true;
				}

			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (runCheckStatement != null) {
					try {
						runCheckStatement.close();
					} catch (Exception e) {
						// Suppressing the error lightly
					}
				}
			}
		}
		return emptyStatusTable;
	}

	/**
	 * AUTOFIXABLE must equal 'Y' exactly here, whereas getGuidelineObj trims the value before
	 * comparing.
	 */
	String RUN_FIXES_NEEDED_SQL =
		"select count(*) from fnd_sec_guidelines fsg, " +
		"fnd_sec_guidelines_status fsgs where fsgs.status = 'F' " +
		"and fsg.AUTOFIXABLE = 'Y' and fsg.code = fsgs.code";

	/**
	 * Checks to see if there are any failed guidelines which are
	 * autofixable
	 * 
	 * @return
	 */
	public boolean runFixesNeeded() {
		boolean runFixesNeeded = false;
		Statement runFixesNeededStatement = null;
		if (mConn != null) {
			try {
				runFixesNeededStatement = mConn.createStatement();
				ResultSet resultSet =
					runFixesNeededStatement.executeQuery(RUN_FIXES_NEEDED_SQL);
				while (resultSet.next()) {
					int numberOfRecords = resultSet.getInt(1);
					if (numberOfRecords > 0) {
						runFixesNeeded = true;
					}
				}

			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (runFixesNeededStatement != null) {
					try {
						runFixesNeededStatement.close();
					} catch (Exception e) {
						// Suppressing the error lightly
					}
				}
			}
		}
		return runFixesNeeded;
	}


	/**
	 * The (+) outer join keeps guidelines that have no status row. The join on the translation
	 * table needs a row in the session language, otherwise no row is returned.
	 */
	private String GET_GUIDELINE_DETAILS_SQL =
	"select fsg.code, fsgt.title, fsgt.description, " +
	"fsg.check_script_type, fsg.check_script, " +
	"fsg.fix_script_type, fsg.fix_script, " +
	"fsg.critical_level, fsg.autofixable, " +
	"fsgs.status, fsgs.details from fnd_sec_guidelines fsg, " +
	"fnd_sec_guidelines_tl fsgt, " +
	"fnd_sec_guidelines_status fsgs  where fsg.code = :1 " +
	"and fsg.code = fsgt.code " +
	"and fsg.code = fsgs.code(+) " +
	"and fsgt.LANGUAGE=userenv('LANG')";

	/**
	 * Get all the details associated with the Guideline object using the
	 * Guideline Code
	 * 
	 * @param guidelineCode Guideline Code
	 * @return Guideline Object (Rows from the table)
	 */

	public Guideline getGuidelineObj(String guidelineCode) {
		PreparedStatement guidelineStatement = null;
		Guideline guideline = null;

		if (mConn != null) {
			try {

				guidelineStatement =
						mConn.prepareStatement(GET_GUIDELINE_DETAILS_SQL);
				guidelineStatement.setString(1, guidelineCode);
				ResultSet resultSet =
					guidelineStatement.executeQuery();
				while (resultSet.next()) {
					guideline = new Guideline();
					guideline.setCode(resultSet.getString("CODE"));
					guideline.setTitle(resultSet.getString("TITLE"));
					guideline.setDescription(resultSet.getString("DESCRIPTION"));
					guideline.setCheckScriptType(resultSet.getString("CHECK_SCRIPT_TYPE"));
					guideline.setCheckScript(resultSet.getString("CHECK_SCRIPT"));
					guideline.setFixScriptType(resultSet.getString("FIX_SCRIPT_TYPE"));
					guideline.setFixScript(resultSet.getString("FIX_SCRIPT"));
					guideline.setCriticalLevel(resultSet.getInt("CRITICAL_LEVEL"));
					String autofixable = resultSet.getString("AUTOFIXABLE");
					if (autofixable != null &&
						"Y".equals(autofixable.trim())) {
						guideline.setAutoFixable(true);
					} else {
						guideline.setAutoFixable(false);
					}

					String status = resultSet.getString("STATUS");
					// A guideline without a status row gets an empty status and "<None>" as
					// details.
					guideline.setStatus(status == null ? "" : status);
					String details = resultSet.getString("DETAILS");
					guideline.setDetails(details == null ? "<None>" : details);
				}


			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (guidelineStatement != null) {
					try {
						guidelineStatement.close();
					} catch (Exception e) {
						// Suppressing this error lightly
					}
				}
			}
		}

		// This is null when no row matched. If several rows match, the last one wins.
		return guideline;
	}

	/**
	 * Inserts/Updates the Guideline status table with the suppressed status
	 * for the guideline
	 * 
	 * @param guidelineCode Guideline Code
	 * @return boolean
	 */
	public boolean suppressGuideline(String guidelineCode) {
		ExecutionResult result = new ExecutionResult(StatusCode.SUPPRESSED,
													 getMessageString("FND",
																	  "SEC_CONFIG_SUPPRESS",
																	  "Guideline is in suppressed mode."),
													 "");
		// The message becomes the stored DETAILS, and no log link is added.
		return updateStatusTable(guidelineCode, result);
	}

	/**
	 * Runs the check for the guideline again so that its status is
	 * replaced; successful if the check passed or failed
	 * 
	 * @param guidelineCode Guideline Code
	 * @return boolean
	 */
	public boolean unsuppressGuideline(String guidelineCode) {
		// The check overwrites the SP status even when it ends in ER or NF, and in those cases
		// false is returned.
		ExecutionResult result = checkGuideline(guidelineCode);
		if (StatusCode.PASSED.equals(result.getStatus()) ||
			StatusCode.FAILED.equals(result.getStatus())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Retrieves the status of the guideline
	 * 
	 * @param guidelineCode guideline for the which the status needs to be
	 * identified
	 * @return return true if the guideline is suppressed
	 */
	public boolean isGuidelineSuppressed(String guidelineCode) {
		Guideline guideline = getGuidelineObj(guidelineCode);
		// Requires getGuidelineObj to find the guideline in the session language.
		return StatusCode.SUPPRESSED.equalsIgnoreCase(guideline.status);
	}


	/**
	 * checks to see if the guideline is autofixable
	 * 
	 * @param guidelineCode Unique Guideline code
	 * @return true if guideline is autofixable
	 */
	public boolean isGuidelineAutofixable(String guidelineCode) {
		// Requires getGuidelineObj to find the guideline in the session language.
		Guideline guideline = getGuidelineObj(guidelineCode);
		return guideline.isAutoFixable();
	}


	/**
	 * Method used to get the blob details for the the blob file content
	 * 
	 * @param fileID ID of the file in FND_LOBS
	 * @return Log for the particular fileID
	 * @throws IOException
	 * @throws SQLException
	 */

	public LOB getBLOB(long fileID) throws IOException, SQLException {
		return LOB.getLOB(mConn, fileID);
	}

	/**
	 * Rows with a null status fail the <> test and are left out. MAX returns null when no row
	 * remains, and the method then returns null.
	 */
	private String NON_SUPPRESSED_GUIDELINES_LAST_RUN_DATE_SQL =
		"select max(last_update_date) from fnd_sec_guidelines_status " +
		"where status <> 'SP'";

	/**
	 * Method used to get the most recent non suppressed guideline run date
	 * if there are non suppressed guidelines, the output will show the most
	 * recent date on which a NON suppressed guideline was executed
	 * 
	 * @return A String which represents the last run date
	 */
	public String nonSuppressedGuidelinesLastRunDate() {
		Statement lastRunDateStatement = null;
		String lastRunDate = null;
		if (mConn != null) {
			try {
				lastRunDateStatement = mConn.createStatement();
				ResultSet resultSet =
					lastRunDateStatement.executeQuery(NON_SUPPRESSED_GUIDELINES_LAST_RUN_DATE_SQL);
				while (resultSet.next()) {
					java.sql.Date date = resultSet.getDate(1);
					if (date != null) {
						// The month name follows the JVM default locale.
						lastRunDate =
								new SimpleDateFormat("dd-MMM-yyyy").format(date).toString();
					}
				}

			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);

			} finally {
				if (lastRunDateStatement != null) {
					try {
						lastRunDateStatement.close();
					} catch (Exception e) {
						// Suppressing this error lightly
					}
				}
			}
		}
		return lastRunDate;
	}

	/**
	 * LIKE without wildcards acts as an equality test on 'SP'.
	 */
	private String ANY_GUIDELINE_SUPPRESSED_SQL =
		"select count(*) from FND_SEC_GUIDELINES_STATUS where STATUS LIKE 'SP'";

	/**
	 * Method used to determine if any of the Guidelines have been
	 * suppressed
	 * 
	 * @return boolean
	 */
	public boolean isAnyGuidelineSuppressed() {
		Statement suppressedStatement = null;
		boolean anySuppressed = false;
		if (mConn != null) {
			try {
				suppressedStatement = mConn.createStatement();
				ResultSet resultSet =
					suppressedStatement.executeQuery(ANY_GUIDELINE_SUPPRESSED_SQL);
				while (resultSet.next()) {
					int numberOfRecords = resultSet.getInt(1);
					if (numberOfRecords > 0) {
						anySuppressed = true;
					}
				}

			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (suppressedStatement != null) {
					try {
						suppressedStatement.close();
					} catch (Exception e) {
						// Suppressing this error lightly
					}
				}
			}
		}
		return anySuppressed;
	}

	/**
	 * Get entire stack trace as a String.
	 * 
	 * @param t Throwable object
	 * @return Stack trace of the Throwable
	 */
	private String getStringStacktrace(Throwable t) {
		StringWriter innerWriter = new StringWriter();
		t.printStackTrace(new PrintWriter(innerWriter));
		return innerWriter.toString();
	}

	/**
	 * Converts a clob to a string, usually used to convert clobs for
	 * displaying
	 * 
	 * @param clob eg PLSQL Clob
	 * @return PLSQL Output as a String
	 */
	private String clobToString(Clob clob) {
		// "<None>" matches the placeholder getGuidelineObj uses for missing details. Read errors
		// return null instead.
		if (clob == null) {
			return "<None>";
		}
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = null;
		char[] cbuffer = new char[1024];

		try {
			Reader in = clob.getCharacterStream();
			reader = new BufferedReader(in);
			int n = 0;
			while ((n = reader.read(cbuffer)) > 0) {
				sb.append(new String(cbuffer, 0, n));
			}

		} catch (SQLException e) {

			log(getStringStacktrace(e), AppsLog.EXCEPTION);
			return null;
		} catch (IOException e) {
			log(getStringStacktrace(e), AppsLog.EXCEPTION);
			return null;
		}

		finally {
			try {
				// reader is still null if getCharacterStream failed. The exception that follows is
				// swallowed here.
				reader.close();
			} catch (Exception e) {
				// supress any errors
			}
		}
		return sb == null ? null : sb.toString();
	}

	/**
	 * Retrieves the message text from the dictionary. Internal method.
	 * 
	 * @return message text, or the default message if no context is set
	 * @param sAppShortName application short name
	 * @param sMessageName message name
	 * @param defaultMsg message used when no context is available
	 */
	private String getMessageString(String sAppShortName,
									String sMessageName,
									String defaultMsg) {

		// With a context the dictionary text is always used and defaultMsg is ignored. Without
		// one, a null default falls back to the message name.
		if (ctx != null) {
			Message msg = new Message(sAppShortName, sMessageName);
			return msg.getMessageText(ctx.getResourceStore());
		} else {
			if (defaultMsg == null) {
				defaultMsg = sMessageName;
			}
			return defaultMsg;
		}
	}


	/**
	 * This method is used to manually set the value of the dbc file that
	 * needs to be used for Connecting to the database
	 * 
	 * @param dbcPath path to database connection file
	 */
	public void setDBCPath(String dbcPath) {
		this.mDbcPath = dbcPath;
	}

	/**
	 * This method is used to identify the dbc file that needs to be used
	 * for Connecting to the database
	 * 
	 * @return dbcPath Path to database connection file
	 */

	public String getDBCPath() {
		// The first non-empty value found is cached. The lookup order is DBCFILE and JTFDBCFILE
		// from the environment, then the same two names as system properties, then <FND_SECURE or
		// FND_TOP>/<sid>.dbc.
		if (mDbcPath == null) {
			mDbcPath = System.getenv("DBCFILE");
			if (mDbcPath == null || "".equals(mDbcPath)) {
				mDbcPath = System.getenv("JTFDBCFILE");
			}
			if (mDbcPath == null || "".equals(mDbcPath)) {
				mDbcPath = System.getProperty("DBCFILE");
			}
			if (mDbcPath == null || "".equals(mDbcPath)) {
				mDbcPath = System.getProperty("JTFDBCFILE");
			}
			if (mDbcPath == null || "".equals(mDbcPath)) {
				String secure = System.getenv("FND_SECURE");
				String top = System.getenv("FND_TOP");


				if (top == null && secure == null) {
					log("FND_TOP and FND_SECURE not defined as system properties. Cannot locate DBC file",
						AppsLog.ERROR);
					// Returning null here leaves mDbcPath unset, so the next call repeats the
					// whole lookup.
					return null;
				}
				// TWO_TASK from the environment is used first, otherwise the database id is read
				// from fnd_web_config.
				String dbSid = System.getenv("TWO_TASK");
				if (dbSid == null || "".equals(dbSid)) {
					dbSid = getDbSidFromDB();
				}
				if (dbSid == null || "".equals(dbSid)) {
					log("TWO_TASK not defined as system property and not able to fetch the dbsid from DB. " +
						"Cannot locate DBC file", AppsLog.ERROR);
					return null;
				}

				// FND_SECURE takes precedence over FND_TOP when both are set.
				if (secure != null) {
					mDbcPath = secure + File.separator + dbSid + ".dbc";
				}
				if (mDbcPath == null && top != null) {
					mDbcPath = top + File.separator + dbSid + ".dbc";
				}
			}
			if (mDbcPath == null || "".equals(mDbcPath)) {
				log("All fallback DBC path calculations failed. Cannot locate DBC file",
					AppsLog.ERROR);
			}
			return mDbcPath;
		}
		return mDbcPath;
	}

	private String DB_SID_SQL =
		"select fnd_web_config.database_id from dual";

	/**
	 * Method used to get the database name from the database
	 * 
	 * @return Database Name which was read from the Database
	 */
	private String getDbSidFromDB() {
		Statement dbcStatement = null;
		String dbName = null;
		if (mConn != null) {
			try {

				dbcStatement = mConn.createStatement();
				ResultSet resultSet =
					dbcStatement.executeQuery(DB_SID_SQL);
				while (resultSet.next()) {
					dbName = resultSet.getString(1);
				}
				// The last row wins. The result is null when the query returns no row.
				return dbName;
			} catch (SQLException e) {
				log(getStringStacktrace(e), AppsLog.EXCEPTION);
			} finally {
				if (dbcStatement != null) {
					try {
						dbcStatement.close();
					} catch (Exception e) {
						// Suppressing the error lightly
					}
				}
			}
		}
		return null;
	}
}
