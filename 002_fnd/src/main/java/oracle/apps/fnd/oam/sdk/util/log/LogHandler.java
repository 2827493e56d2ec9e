package oracle.apps.fnd.oam.sdk.util.log;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.storage.StorageUtil;
import oracle.apps.fnd.oam.sdk.util.support.CartFile;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.support.PageDataProviderAdapter;
import oracle.apps.fnd.oam.sdk.util.support.PageDataProviderHolder;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jdbc.OracleCallableStatement;

/**
 * @description This class provides utils related to the log pages and log files
 *              View, search etc.
 * 
 */

public class LogHandler extends OAMHandler {
	public static final String RCS_ID = "$Header: LogHandler.java 120.11 2012/01/18 21:19:12 jsmith ship $";

	// constants
	private static int uid = 1;

	/**
	 * fileName is the absolute temp file path. displayContents holds escaped text, a readFile link
	 * or an error message. encoding is set only for text. hasError is set only when no URL came
	 * back or an EOFException reached the outer catch.
	 */
	protected static class LogFileInfo {
		String fileName;
		String mType;
		String filePostfix;
		String displayContents;
		String encoding;
		boolean hasError = false;

		public String getFilename() {
			return fileName;
		}

		public String getMType() {
			return mType;
		}

		public String getFilepostfix() {
			return filePostfix;
		}

		public String getDisplayContents() {
			return displayContents;
		}

		public String getEncoding() {
			return encoding;
		}

		public boolean getHasError() {
			return hasError;
		}

	} // end class LogFileInfo

	public static final String clNm = "oracle.apps.fnd.oam.sdk.util.log.LogHandler";
	public static final String FILE_NAME = "fname";
	public static final String NODE_NAME = "nname";
	public static final String FILE_TYPE = "ftype";
	public static final String FILE_HEADER = "fheader";
	public static final String PAGE_HEADER_KEY = clNm + ".LogPageHeaderKey";
	public static final String ID = "id";
	// cache key
	public static final String FILE_CONTENTS_KEY = clNm + ".fileContents";
	public static final String FILE_NAME_KEY = clNm + ".fileName";

	// Constants
	public static final long DEFAULT_TIME = 600;

	/**
	 * These names are written into the get_url call text; each consists only of letters, '_' and
	 * '.', so each passes the identifier check in getURL.
	 */
	public static final String FND_WEBFILE_PROCESS_LOG = "fnd_webfile.process_log";
	public static final String FND_WEBFILE_ICM_LOG = "fnd_webfile.icm_log";
	public static final String FND_WEBFILE_REQUEST_LOG = "fnd_webfile.request_log";
	public static final String FND_WEBFILE_REQUEST_OUT = "fnd_webfile.request_out";
	public static final String FND_WEBFILE_REQUEST_MGR = "fnd_webfile.request_mgr";
	public static final String FND_WEBFILE_FRD_LOG = "fnd_webfile.frd_log";
	public static final String FND_WEBFILE_GENERIC_LOG = "fnd_webfile.generic_log";
	public static final String FND_WEBFILE_GENERIC_TRC = "fnd_webfile.generic_trc";
	public static final String FND_WEBFILE_GENERIC_ORA = "fnd_webfile.generic_ora";
	public static final String FND_WEBFILE_GENERIC_CFG = "fnd_webfile.generic_cfg";

	// *************************** Keys **************************************//
	protected static final String PAGE_KEY_LOGINFO_PAGE = "OAM_LOGINFO_PAGE";
	// ****************************************************************************//

	// *************************** Pages **************************************//
	protected static final String OAM_LOGINFO_PAGE = "oam/log/logInfo";

	// ****************************************************************************//

	/**
	 * getTempId : Method to get the temporary Id for a log file.
	 * 
	 * @param String
	 *            fileName - File name that we want to get url for.
	 * @param String
	 *            nodeName - Node name that we want to get url for.
	 * @return String - Id in String format
	 */
	protected static String getTempId(String fileName, String nodeName, Connection aConn) {
		// Stays null when the call throws SQLException; the error is only logged.
		String id = null;

		try {
			Logger.println("getTempId", 0);
			Logger.println("File name: " + fileName, 0);
			Logger.println("Node name: " + nodeName, 0);
			OracleCallableStatement fnd_webfile_init_tmp = (OracleCallableStatement) aConn
					.prepareCall("begin :1 := fnd_webfile.create_id(:2, :3, :4, :5, :6, :7); end;");

			// The id comes back as a VARCHAR of up to 100 characters and is parsed as a long by
			// the caller.
			fnd_webfile_init_tmp.registerOutParameter(1, Types.VARCHAR, 0, 100);
			fnd_webfile_init_tmp.setString(2, fileName);
			fnd_webfile_init_tmp.setString(3, nodeName);
			fnd_webfile_init_tmp.setInt(4, 10);
			fnd_webfile_init_tmp.setString(5, "text/plain");
			fnd_webfile_init_tmp.setInt(6, 0);
			fnd_webfile_init_tmp.setString(7, "TEXT");
			fnd_webfile_init_tmp.executeQuery();
			id = fnd_webfile_init_tmp.getString(1);
			Logger.println("tempId=" + id, 0);
			fnd_webfile_init_tmp.close();
		} catch (SQLException e) {
			Logger.println(e, 0);
		}

		return id;
	} // end getTempId

	private static String getPrefix(Connection aConn) {
		String option = null;

		try {
			Logger.println("getPrefix", 0);
			String queryStr = "BEGIN :1:=FND_PROFILE.VALUE_SPECIFIC(:2,:3,:4,:5); END;";
			OracleCallableStatement fnd_profile_valueSpecific = (OracleCallableStatement) aConn
					.prepareCall(queryStr);

			fnd_profile_valueSpecific.setString(2, "FS_SVC_PREFIX");
			fnd_profile_valueSpecific.setNull(3, Types.INTEGER);
			fnd_profile_valueSpecific.setNull(4, Types.INTEGER);
			fnd_profile_valueSpecific.setNull(5, Types.INTEGER);
			fnd_profile_valueSpecific.registerOutParameter(1, Types.VARCHAR, 0, 512);
			fnd_profile_valueSpecific.executeQuery();
			option = fnd_profile_valueSpecific.getString(1);
			Logger.println("option=" + option, 0);
			fnd_profile_valueSpecific.close();
		} catch (SQLException e) {
			Logger.println(e, 0);
		}

		return option;
	} // end getPrefix

	/**
	 * @param mType
	 *            mime-type string that is used to determine the output postfix.
	 * @return the postfix for the output log file. e.g. text format uses ".txt".
	 */
	private static String getFilePostfix(String mType) {
		String postfix = ".txt";

		// The first keyword found wins in this order, e.g. "application/xhtml+xml" gives ".xml",
		// not ".html". A type matching none of the keywords, including an unknown binary type,
		// gets ".txt" and is handled as text. A null mType throws NullPointerException.
		if (mType.toUpperCase().indexOf("PCL") >= 0) {
			postfix = ".pcl";
		} else if (mType.toUpperCase().indexOf("POSTSCRIPT") >= 0) {
			postfix = ".ps";
		} else if (mType.toUpperCase().indexOf("PDF") >= 0) {
			postfix = ".pdf";
		} else if (mType.toUpperCase().indexOf("XML") >= 0) {
			postfix = ".xml";
		} else if (mType.toUpperCase().indexOf("HTML") >= 0) {
			postfix = ".html";
		}

		return postfix;
	} // end getFilePostfix

	/**
	 * Determines if the output file is a text file, based on current file type.
	 * 
	 * @return true if output file is plain text format.
	 */
	protected static boolean isTextFormat(String mType) {
		boolean textFormat = false;
		// Text means no keyword matched in getFilePostfix, so this shares its ordering and null
		// rules.
		if (getFilePostfix(mType).equalsIgnoreCase(".txt")) {
			textFormat = true;
		}

		return textFormat;
	} // end isTextFormat

	/**
	 * getURL : Method to get the url for specified file name and node name
	 * 
	 * @param String
	 *            fileName - File name that we want to get url for.
	 * @param String
	 *            nodeName - Node name that we want to get url for.
	 * @return String - url.
	 */
	public static String getURL(String twoTask, String[] gateWayInfo, String nodeName,
			String fileName, String fileType, Connection aConn) throws Exception {
		Logger.println("getURL", 0);
		Logger.println("File name: " + fileName, 0);
		Logger.println("Node name: " + nodeName, 0);

		String url = null;
		String id = null;
		id = getTempId(fileName, nodeName, aConn);
		// getTempId returns null when its call fails, and parseLong(null) throws
		// NumberFormatException, so a failed id creation surfaces as an exception here rather than
		// as a null URL.
		url = getURL(twoTask, gateWayInfo, Long.parseLong(id), fileType, aConn);
		Logger.println("url=" + url, 0);

		return url;
	}

	/**
	 * getURL : Method to get the url for specified id and fileType
	 * 
	 * @param String
	 *            id - Id that we want to get the url for.
	 * @param String
	 *            fileType - fileType.
	 * @return String - url.
	 */
	public static String getURL(String twoTask, String[] gateWayInfo, long l, String fileType,
			Connection aConn) throws Exception {
		Logger.println("getURL:", 0);
		// the file type is written into the call text, so only plain identifiers are let through
		if (fileType != null && !fileType.matches("[A-Za-z0-9_.]+")) {
			throw new SQLException("Invalid file type: " + fileType);
		}
		String url = null;
		OracleCallableStatement getURLStm = (OracleCallableStatement) aConn
				.prepareCall("begin :1 := fnd_webfile.get_url(" + fileType
						+ ", :2, :3, :4, :5); end;");

		getURLStm.registerOutParameter(1, Types.VARCHAR, 0, 1024);
		getURLStm.setLong(2, l);
		// gateWayInfo needs at least two elements, joined with "/", e.g. {"a", "b"} gives "a/b";
		// fewer throws ArrayIndexOutOfBoundsException.
		String gw = gateWayInfo[0] + "/" + gateWayInfo[1];
		getURLStm.setString(3, gw);
		getURLStm.setString(4, twoTask);
		getURLStm.setInt(5, 10);
		Logger.println("two_task:" + twoTask, 0);
		Logger.println("gateWayInfo:" + gw, 0);
		Logger.println("id:" + l, 0);
		Logger.println("ftype:" + fileType, 0);
		getURLStm.executeQuery();
		// A null URL is returned as is; callers then fetch the database message with getErrorMsg.
		url = getURLStm.getString(1);
		getURLStm.close();
		Logger.println("url=" + url, 0);

		return url;
	} // getURL

	/**
	 * Reads the file at the given url into a temporary file. Text contents are kept for
	 * display with '<', '>' and '"' escaped; for other formats a readFile link is kept instead.
	 * 
	 * @param urlString
	 *            url of the file, or null when no url could be retrieved.
	 * @param preHandledString
	 *            message shown when urlString is null.
	 * @return LogFileInfo for the file.
	 */
	private static LogFileInfo getFileContentsForURL(BajaContext aBajaContext, Page mainPage,
			String urlString, String preHandledString) throws Exception {
		Logger.println("IN: getFileContentsForURL", 0);

		LogFileInfo result = new LogFileInfo();
		String fileName = null;

		Logger.println("urlStr=" + urlString, 0);

		try {
			File tmpDir = OAMSupportUtil.getTmpDir(aBajaContext, mainPage);

			// With no URL, the message is still written to a .txt temp file, so later steps such
			// as the support cart have a file name and postfix to use. hasError marks this case.
			if (urlString == null) {
				if (preHandledString == null)
					result.displayContents = "No File Found.";
				else
					result.displayContents = preHandledString;
				result.hasError = true;

				// write the display String to temporary file.
				String postfixStr = ".txt"; // use text format with errors.

				File fp = File.createTempFile("oamlog", postfixStr, tmpDir);
				FileOutputStream ps = new FileOutputStream(fp);
				// Written in the page encoding, the same encoding used to decode text responses
				// that name no charset.
				ps.write(result.displayContents.getBytes(OAMSupportUtil.getEncoding(aBajaContext,
						mainPage)));
				ps.close();

				// save output so other methods can reuse it later.
				result.fileName = fp.getAbsolutePath();
				result.filePostfix = postfixStr;
				result.mType = "text/plain";
			} else {
				Date d1 = new Date();
				Logger.println("LogHandler:BEGIN=" + d1.toGMTString(), 0);
				Logger.println("urlStr=" + urlString, 0);
				URL url = new URL(urlString);
				URLConnection conn = url.openConnection();
				String sContentEncoding = conn.getContentEncoding();
				String mType = "text/plain";
				String mimeType = conn.getContentType();
				InputStream is = conn.getInputStream();

				String sCharset = null;

				Logger.println("url.openConnection().getContentEncoding()=" + sContentEncoding,
						0);
				Logger.println("url.open Connection().getContentType()=" + mimeType, 0);
				try {
					String sCharent;
					sCharent = null;

					String CHARSET_KEY = "charset=";

					int charsetPosition = mimeType.indexOf(CHARSET_KEY);

					if (charsetPosition >= 0) {
						// Everything after "charset=" is taken and trimmed, e.g. "text/plain;
						// charset=ISO-8859-1" gives "ISO-8859-1". If the content type is null,
						// indexOf throws, the catch below absorbs it, sCharset stays null and the
						// page encoding is used later.
						sCharent = mimeType.substring(charsetPosition + CHARSET_KEY.length());
						if (sCharent != null) {
							sCharent = sCharent.trim();
						}
					}

					if (sCharent != null) {
						sCharset = sCharent;
						Logger
								.println("get charset from FNDWRR is(" + sCharset + ")",
										0);
					}
				} catch (Exception e) {
					Logger.println(e, 0);
					// if get the character encoding has any problem, set it to the default
				}
				if (mimeType != null) {
					mType = mimeType;
				}

				String postfix = getFilePostfix(mType);
				String filename = File.createTempFile("oamlog", postfix, tmpDir).getAbsolutePath();
				fileName = filename;
				result.fileName = fileName;
				result.filePostfix = postfix;
				result.mType = mType;

				FileOutputStream fos = new FileOutputStream(filename);
				ByteArrayOutputStream displayContentsContainer = new ByteArrayOutputStream();

				int bufsize = 10000;
				int n = 0;
				byte[] b = new byte[bufsize];
				int count = 0;

				try {
					try {
						// Decoding waits until the whole stream has been read, because a multibyte
						// character can be split across two 10000-byte reads. Only text formats
						// are also kept in memory; other formats go to the temp file alone. read
						// returns -1 at end of stream, which ends the loop.
						while ((n = is.read(b, 0, bufsize)) > 0) {
							if (isTextFormat(mType)) {
								displayContentsContainer.write(b, 0, n);
							}
							fos.write(b, 0, n);
							count = 0;
						}
					} catch (EOFException eofe) {
						Logger.println(eofe, 0);
					}

					is.close();
					fos.close();
					displayContentsContainer.close();

					if (isTextFormat(mType)) {
						Date d2 = new Date();
						Logger.println("LogHandler:END=" + d2.toGMTString(), 0);

						if (sCharset == null) {
							sCharset = OAMSupportUtil.getEncoding(aBajaContext, mainPage);
						}
						Logger.println("Set charset to (" + sCharset + ")", 0);

						try {
							Logger.println("encoding=" + sCharset, 0);
							result.displayContents = displayContentsContainer.toString(sCharset);
							// Escaping is applied to the decoded string only; the temp file on
							// disk keeps the raw bytes.
							result.displayContents = replaceStringBack(result.displayContents);
						} catch (java.io.UnsupportedEncodingException encEx) {
							Logger.println("OAM: ENCODING " + sCharset + " is not supported!",
									0);
							sCharset = "UTF-8";
							try {
								result.displayContents = displayContentsContainer.toString(sCharset);
								result.displayContents = replaceStringBack(result.displayContents);
								Logger.println("OAM: set to default encoding " + sCharset + "!",
										0);
							} catch (Exception usee) {
								Logger.println("OAM: ENCODING " + sCharset + " is not supported!",
										0);
							}
						} catch (Exception eEx) {
							Logger.println(eEx, 3);
						}

						Logger.println("Before result.encoding = encoding;", 0);
						result.encoding = sCharset;
						Logger.println("After result.encoding = encoding;", 0);
					} else {
						// Other formats are not shown inline: displayContents becomes a readFile
						// link carrying the temp file name, mime type and postfix, with the start
						// time as uid so each link differs.
						Hashtable hashKey = new Hashtable();
						hashKey.put("uid", String.valueOf(d1.getTime()));

						String target = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, "target");
						hashKey.put("target", target); // target

						String action = "readFile";

						hashKey.put(FILE_NAME, result.fileName);
						hashKey.put("mtype", result.mType);
						hashKey.put("postfix", result.filePostfix);

						result.displayContents = PageUtil.generatePageURL(true, aBajaContext,
								OAM_LOGINFO_PAGE, null, action, hashKey);
					}

					Logger.println("At the end before catching EOFException", 0);
				} catch (EOFException e) {
					Logger.println(e, 0);
					result.displayContents = e.getMessage();
					result.hasError = true;
				}
			} // if
		} // try
		catch (Exception e) {
			// Every failure is logged and rethrown unchanged.
			Logger.println(e, 0);
			throw e;
		}

		Logger.println("OUT: getFileContentsForURL", 0);

		return result;

	} // getFileContentsForURL

	/**
	 * Serves a file kept by getFileContentsForURL: text files are shown on the log info page,
	 * other files are downloaded.
	 */
	public static EventResult readFile(BajaContext aBajaContext, Page mainPage, PageEvent aEvent)
			throws Throwable {
		String methodName = "readFile";
		Page logInfoPage = null;
		try {
			logInfoPage = new Page(OAM_LOGINFO_PAGE);
			File tmpDir = OAMSupportUtil.getTmpDir(aBajaContext, mainPage);
			String fileName = aEvent.getParameter(FILE_NAME);
			String mimeType = aEvent.getParameter("mtype");
			String postfix = aEvent.getParameter("postfix");
			String target = PageUtil.getDecodedProperty(aBajaContext, mainPage, "target");

			Logger.println("filename=====" + fileName, 0);
			Logger.println("postfix=====" + postfix, 0);

			// The file name arrives as a request parameter, so it is served only when it resolves
			// to a path under the temp directory. A null name skips this check.
			if (fileName != null && !isInDirectory(tmpDir, fileName)) {
				throw new Exception("Invalid file name: " + fileName);
			}

			EventResult result;

			if (isTextFormat(mimeType)) {
				logInfoPage.setProperty(FILE_NAME, fileName);
				result = new EventResult(logInfoPage);
			} else {
				result = StorageUtil.doDownloadFileByMimeType(aBajaContext, mainPage, "_bin",
						fileName, null, "oamlog" + postfix, mimeType);
			}

			return result;
		} catch (Exception e) {
			return createErrorPage(aBajaContext, e.getMessage());
		}
	} // end readFile

	private static boolean isInDirectory(File dir, String fileName) throws IOException {
		File baseDir = (dir != null) ? dir : new File(System.getProperty("java.io.tmpdir"));
		String base = baseDir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		// Canonical paths resolve ".." and links before the prefix test. The trailing separator
		// stops a sibling such as "/tmp/oam2/x" from matching the base "/tmp/oam". A null dir
		// falls back to java.io.tmpdir.
		return new File(fileName).getCanonicalPath().startsWith(base);
	} // end isInDirectory

	/***************************************************************************************************************************
	 * Get error message from database for failed cases.
	 **************************************************************************************************************************/
	private static String getErrorMsg(Connection aConn) throws Exception {
		Logger.println("Null URL retrieved.", 1);
		OracleCallableStatement stmt;
		String msgStr;
		stmt = (OracleCallableStatement) aConn.prepareCall("begin :1 := FND_MESSAGE.get; end;");
		stmt.registerOutParameter(1, Types.VARCHAR, 0, 4000);
		stmt.execute();
		msgStr = stmt.getString(1);
		if (msgStr != null)
			Logger.println("Error Message: " + msgStr, 1);
		if (stmt != null) {
			stmt.close();
		}

		return msgStr;
	} // end getErrorMsg

	/**
	 * Get file contents for files specified by id. This function makes appropriate call to get
	 * log file url based on the id and fileType. And return LogFileInfo for this file.
	 * 
	 * @param appsName
	 *            - Apps name.
	 * @param id
	 *            - Id of this file.
	 * @param fileType
	 *            - Type of this file - for FNDLOGVIEWER: fnd_webfile.generic_log
	 *            fnd_webfile.generic_trc fnd_webfile.generic_ora fnd_webfile.generic_cfg For
	 *            PROCESS LOG: fnd_webfile.process_log fnd_webfile.icm_log For FNDREQLOG
	 *            fnd_webfile.request_log fnd_webfile.request_out fnd_webfile.request_mgr
	 *            fnd_webfile.frd_log
	 * @return LogFileInfo logInfo - Log file info for this log file.
	 */

	protected static LogFileInfo getFileContents(BajaContext aBajaContext, Page mainPage,
			String appsName, long id, String fileType) throws Exception {
		Logger.println("In:oracle.apps.fnd.oam.sdk.util.log.LogHandler.getFileContents",
				0);
		Connection aConn = null;
		LogFileInfo result = null;
		String url = null;
		String preHandledString = null;

		aConn = getAppsDatabaseConnection(aBajaContext, appsName);
		try {
			String[] gateWayInfo = getGateWayInfo(aBajaContext, appsName);
			String twoTask = getCpConnectInfo(aBajaContext, appsName).getTwoTask();
			url = getURL(twoTask, gateWayInfo, id, fileType, aConn);

			if (url == null) {
				// The message is read on the same connection the failed get_url call used, so this
				// must run before the connection is returned below.
				preHandledString = getErrorMsg(aConn);
			}
		} finally {
			// The connection goes back before the file is downloaded, so it is not held during the
			// read.
			if (aConn != null)
				returnAppsDatabaseConnection(aBajaContext, aConn);
		}

		// remove the existing file contents.
		String idKey = String.valueOf(id) + ":" + fileType;
		LogFileInfo logInfo = getFileContentsFromSession(aBajaContext, appsName, idKey);
		if (logInfo != null) {
			removeFileContentsFromSession(aBajaContext, appsName, idKey);
		}

		// generate and store log file contents.
		LogFileInfo lfi = getFileContentsForURL(aBajaContext, mainPage, url, preHandledString);
		// The pre tags are added after the temp file was written, so they reach the cache and the
		// page but not the file.
		if (isTextFormat(lfi.mType)) {
			lfi.displayContents = encloseInPreTag(lfi.displayContents);
		}

		setFileContentsToSession(aBajaContext, appsName, idKey, lfi);
		result = lfi;

		Logger.println("In:oracle.apps.fnd.oam.sdk.util.log.LogHandler.getFileContents",
				0);

		return result;
	} // end getFileContents

	/**
	 * Get file contents for files specified by fileName and nodeName. This function makes appropriate
	 * call to get log file url based on the fileName and nodeName. And return LogFileInfo for this file.
	 * 
	 * @param appsName
	 *            - Apps name.
	 * @param fileName
	 *            - file name for this file.
	 * @param nodeName
	 *            - node name for this file.
	 * @param fileType
	 *            - fileType for this file - for FNDLOGVIEWER: fnd_webfile.generic_log
	 *            fnd_webfile.generic_trc fnd_webfile.generic_ora fnd_webfile.generic_cfg For
	 *            PROCESS LOG: fnd_webfile.process_log fnd_webfile.icm_log For FNDREQLOG
	 *            fnd_webfile.request_log fnd_webfile.request_out fnd_webfile.request_mgr
	 *            fnd_webfile.frd_log
	 * @return LogFileInfo logInfo - Log file info for this log file.
	 */
	protected static LogFileInfo getFileContents(BajaContext aBajaContext, Page mainPage,
			String appsName, String fileName, String nodeName, String fileType) throws Exception {
		Logger.println("IN: getFileContents", 0);
		Logger.println("File name: " + fileName, 0);
		Logger.println("Node name: " + nodeName, 0);
		Connection aConn = null;
		LogFileInfo result = null;
		String idKey = null;
		String url = null;
		String preHandledString = null;

		aConn = getAppsDatabaseConnection(aBajaContext, appsName);
		try {
			String[] gateWayInfo = getGateWayInfo(aBajaContext, appsName);
			String twoTask = getCpConnectInfo(aBajaContext, appsName).getTwoTask();
			url = getURL(twoTask, gateWayInfo, nodeName, fileName, fileType, aConn);

			if (url == null) {
				// As in the id variant, the message must be read before the connection is returned.
				preHandledString = getErrorMsg(aConn);
			}
		} finally {
			if (aConn != null)
				returnAppsDatabaseConnection(aBajaContext, aConn);
		}

		// remove the existing file contents.
		idKey = getIDKey(nodeName, fileName);
		Logger.println("idKey: " + idKey, 0);
		LogFileInfo logInfo = getFileContentsFromSession(aBajaContext, appsName, idKey);
		if (logInfo != null) {
			removeFileContentsFromSession(aBajaContext, appsName, idKey);
		}

		// generate and store log file contents.
		LogFileInfo lfi = getFileContentsForURL(aBajaContext, mainPage, url, preHandledString);
		// if the contents of log file is in text format, put them within <pre> </pre> tags.
		// Log files will keep their line feeds and spaces
		if (isTextFormat(lfi.mType)) {
			lfi.displayContents = encloseInPreTag(lfi.displayContents);
		}

		String fileContents = lfi.displayContents;
		setFileContentsToSession(aBajaContext, appsName, idKey, lfi);

		if (getFileContentsFromSession(aBajaContext, appsName, idKey) != null) {
			Logger.println(" File Contents is not null for Id: " + idKey, 0);
		}

		result = lfi;

		Logger.println("OUT: getFileContents", 0);

		return result;
	} // end getFileContents

	/********************************************************************************
	 * Replace specific String within a original string to new String. It will change all the
	 * matching the specific String within the original String to new String. for example:
	 * replaceSpecificString(aString,"00","3") will change the aString from
	 * "abcd00efgh00ijk3fffff" to "abcd3efgh3ijk3fffff"
	 * 
	 * @param aString
	 *            - The string that will be handled.
	 * @param sString
	 *            - The String will be replaced.
	 * @param dString
	 *            - The new String.
	 * @return new String with every sString replaced by dString.
	 *******************************************************************************/
	public static String replaceSpecificString(String aString, String sString, String dString) {
		if (aString == null)
			return null;
		StringBuffer sb = new StringBuffer();

		// sString must not be empty: indexOf("") is always 0 and the loop would never end. Matches
		// are replaced left to right without overlap, e.g. "aaa" with "aa" replaced by "b" gives
		// "ba". A null dString is appended as "null".
		while (aString.indexOf(sString) >= 0) {
			int startStrIndex = aString.indexOf(sString);
			sb.append(aString.substring(0, startStrIndex)).append(dString);
			aString = aString.substring(startStrIndex + sString.length());
		}
		sb.append(aString);

		return sb.toString();
	} // end replaceSpecificString

	/***************************************************************************
	 * Turns the entities &lt; &gt; and &quot; back into '<', '>' and '"'.
	 * 
	 * @param aString
	 *            - the message to be displayed.
	 * @return new String with the entities replaced.
	 */
	private static String replaceString(String aString) {

		aString = replaceSpecificString(aString, "&lt;", "<");
		aString = replaceSpecificString(aString, "&gt;", ">");
		aString = replaceSpecificString(aString, "&quot;", "\"");
		return aString;
	} // end replaceString

	/**
	 * Turns '<', '>' and '"' into entities so log text shows literally in the page. '&' is left as
	 * is, and because the replacements only add '&' and ';', the order of the three calls does not
	 * matter and nothing is escaped twice.
	 */
	protected static String replaceStringBack(String aString) {
		aString = replaceSpecificString(aString, "<", "&lt;");
		aString = replaceSpecificString(aString, ">", "&gt;");
		aString = replaceSpecificString(aString, "\"", "&quot;");
		return aString;
	} // end replaceStringBack

	protected static String encloseInPreTag(String input) {
		StringBuffer resultStr = new StringBuffer("<pre>");
		// A null input yields "<pre>null</pre>", since StringBuffer appends a null String as
		// "null".
		resultStr.append(input).append("</pre>");
		return resultStr.toString();
	}

	// start of getLogFileInfo()
	/**
	 * getLogFileInfo method is used to get session object and relative information.
	 * 
	 * @return DataObjectThe log file contents structure.
	 */
	public static DataObject getLogFileInfo(RenderingContext arc, String intent, String p) {
		Logger.println("In:oracle.apps.fnd.oam.sdk.util.log.LogHandler.getLogFileInfo", 0);
		DictionaryData doData = new DictionaryData();
		BajaContext aBajaContext = BajaRenderingContext.getBajaContext(arc);
		Page mainPage = BajaRenderingContext.getPage(arc);
		String nodeName = null;
		String fileName = null;
		String idKey = null;
		long id = 0;

		try {
			String target = PageUtil.getDecodedProperty(aBajaContext, mainPage, "target");
			String[] gateWayInfo = getGateWayInfo(aBajaContext, target);
			String fileType = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, FILE_TYPE);

			// get the user defined page header, if it defined, otherwise, it will display the
			// default header which is the id of the log file.
			String logHeader = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, FILE_HEADER);
			logHeader = getPageHeader(aBajaContext, logHeader);
			LogFileInfo lfi1 = null;

			String idStr = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, ID);

			if (idStr != null) { // get the file contents by id.
				id = Long.parseLong(idStr);
				idKey = idStr + ":" + fileType;
				if ((logHeader != null) && (logHeader.trim().length() > 0))
					doData.put("log_header", logHeader);
				else
					doData.put("log_header", idKey);
				lfi1 = getFileContentsFromSession(aBajaContext, target, idKey);
				// A cache hit skips the database call and the URL fetch; entries live two minutes.
				if (lfi1 == null) {
					lfi1 = getFileContents(aBajaContext, mainPage, target, id, fileType);
				}
			} // use the file name and node name to get the contents.
			else {
				fileName = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, FILE_NAME);
				nodeName = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, NODE_NAME);
				String errorMsg = null;
				Logger.println("File Name: " + fileName, 0);
				Logger.println("Node Name: " + nodeName, 0);
				if (fileName == null) {
					errorMsg = "invalid file name";
				} else if (nodeName == null) {
					errorMsg = "invalid node name";
				} else if (fileName != null && nodeName != null) {
					if ((logHeader != null) && (logHeader.trim().length() > 0))
						doData.put("log_header", logHeader);
					else
						doData.put("log_header", nodeName + ":" + fileName);
					idKey = getIDKey(nodeName, fileName);
					Logger.println("idKey: " + idKey, 0);
					lfi1 = getFileContentsFromSession(aBajaContext, target, idKey);
					if (lfi1 == null) {
						Logger.println("lfi LogFileInfo is NULL", 0);
						lfi1 = getFileContents(aBajaContext, mainPage, target, fileName, nodeName,
								fileType);
					}
				}
			}

			// When the file or node name is missing, lfi1 is still null here; the dereference
			// throws, the catch logs it, and doData is returned with whatever header was put
			// before, if any.
			doData.put("log_text", lfi1.fileName);
			doData.put("txtFormat", (isTextFormat(lfi1.mType)) ? "true" : "false");

			if (isTextFormat(lfi1.mType)) {
				doData.put("log_text", lfi1.displayContents);

			} // if
			else {
				doData.put("log_text", lfi1.displayContents);
			}
			doData.put("view_contents", "Click to view detailed contents.");
			if (!(lfi1.hasError)) {
				doData.put("node", "okNode");
			}
			// get cached error message in getFileContents and display it.
			else {
				doData.put("log_text", lfi1.displayContents);
				doData.put("node", "okNode");
			}

		} catch (Exception e) {
			Logger.println(e, 0);

			String errorMsg = e.getMessage();

		}

		Logger.println("Out:oracle.apps.fnd.oam.sdk.util.log.LogHandler.getLogFileInfo",
				0);
		return doData;
	} // getLogFileInfo

	// ****************************************************************************//
	protected static LogFileInfo getFileContentsFromSession(BajaContext aBajaContext,
			String appsName, String id) {
		// All three session methods build the key as FILE_CONTENTS_KEY + appsName + id; they must
		// build it the same way or entries are not found.
		return (LogFileInfo) getCachedObject(aBajaContext, FILE_CONTENTS_KEY + appsName + id);
	} // end getFileContentsFromSession

	private static void setFileContentsToSession(BajaContext aBajaContext, String appsName,
			String id, LogFileInfo lfi) {
		// 2 min
		long timeToLive = 2 * 60 * 1000L;
		// 2 * 60 * 1000 = 120000 ms.
		setCachedObject(aBajaContext, FILE_CONTENTS_KEY + appsName + id, lfi, timeToLive);
	} // end setFileContentsToSession

	protected static void removeFileContentsFromSession(BajaContext aBajaContext, String appsName,
			String id) {
		removeCachedObject(aBajaContext, FILE_CONTENTS_KEY + appsName + id);
	} // end removeFileContentsFromSession

	// ****************************************************************************//

	/**
	 * Refresh log file. Reloads the cached log file contents and redirects back to the
	 * current page.
	 * 
	 * @param aBajaContext
	 *            The BajaContext.
	 * @param mainPage
	 *            The current Page.
	 * @param aEvent
	 *            The PageEvent.
	 * @return The EventResult of the path to be navigated next.
	 */
	public static EventResult refreshLogFile(BajaContext aBajaContext, Page mainPage, PageEvent aEvent)
			throws Throwable {
		Logger.println("IN: refreshLogFile", 0);
		EventResult result = null;

		try {
			String target = PageUtil.getDecodedProperty(aBajaContext, mainPage, "target");
			String fileName = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, FILE_NAME);
			String nodeName = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, NODE_NAME);
			String fileType = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, FILE_TYPE);
			String id = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, ID);

			// get the user defined page header, if it is defined.
			String logHeader = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, FILE_HEADER);
			Logger.println("File name Page Prop Name: " + FILE_NAME, 0);
			Logger.println("Node name Page Prop Name: " + NODE_NAME, 0);
			Logger.println("File name: " + fileName, 0);
			Logger.println("Node name: " + nodeName, 0);

			logHeader = getPageHeader(aBajaContext, logHeader);
			// Loading here replaces the cached entry, so getLogFileInfo on the redirected page
			// finds fresh contents instead of fetching again. With neither an id nor both names,
			// nothing is loaded.
			if (id == null) {
				if (fileName != null && nodeName != null) {
					getFileContents(aBajaContext, mainPage, target, fileName, nodeName, fileType);
				}
			} else if (id != null) {
				getFileContents(aBajaContext, mainPage, target, Long.parseLong(id), fileType);
			}
			String pageName = mainPage.getName();
			String str = null;
			Hashtable h = new Hashtable();
			h.put("target", target);
			if (fileName != null)
				h.put(FILE_NAME, fileName);
			if (nodeName != null)
				h.put(NODE_NAME, nodeName);
			if (fileType != null)
				h.put(FILE_TYPE, fileType);
			if (id != null)
				h.put(ID, id);
			if (logHeader != null)
				h.put(FILE_HEADER, setPageHeader(aBajaContext, logHeader));
			String forwardURL = PageUtil.generatePageURL(true, aBajaContext, pageName, h, str, null);

			Page forwardPage = new Page("oam/common/redirectPage");
			forwardPage.setProperty("url", forwardURL);

			forwardPage = RedirectUtils.getRedirectPage(aBajaContext, forwardPage);
			result = new EventResult(forwardPage);

		} catch (Exception e) {
			Logger.println(e, 1);
			String errorMsg = e.getMessage();
			result = createErrorPage(aBajaContext, errorMsg);
		} catch (Throwable t) {
			Exception e = new OAMException(t.getMessage(), t);
			Logger.println(e, 1);
			String errorMsg = t.getMessage();
			result = createErrorPage(aBajaContext, errorMsg);
		} // Exception Handling
		finally {
			Logger.println("OUT: refreshLogFile", 0);
			// Returning from finally means this method always returns result and never throws,
			// even for errors raised inside the catch blocks.
			return result;
		}
	} // end refreshLogFile

	/*************************************************************************
	 * Stores the page header in the session under a time based key and returns that key.
	 *************************************************************************/
	private static String setPageHeader(BajaContext aBajaContext, String aPageHeader) {
		// Only this millisecond timestamp key goes into the URL, never the header text. Two
		// headers stored in the same millisecond share a key and the later one wins.
		String logHeaderKey = String.valueOf((new Date()).getTime());
		setSessionObject(aBajaContext, logHeaderKey, aPageHeader);

		return logHeaderKey;
	} // set Page Header

	/*************************************************************************
	 * Returns the page header stored in the session by setPageHeader under the given key.
	 *************************************************************************/
	protected static String getPageHeader(BajaContext aBajaContext, String headerString) {
		if (headerString == null)
			return null;
		// headerString is the key returned by setPageHeader, not the header text.
		return (String) getSessionObject(aBajaContext, headerString);
	} // get page header

	/*************************************************************************
	 * This is a utility method to get link that is used to view the file contents through the
	 * log info page. It receives several parameters that are specified by specific pages. By
	 * different parameters, client pages could view the contents of a specified log file. The
	 * display text is required by the client who calls this method.
	 * 
	 * @return String - the desired link
	 *************************************************************************/
	public static String getLinkForViewFile(BajaContext aBajaContext, Page mainPage, String fileHeader,
			String fileType, String nodeName, String fileName, String appsName) {
		Logger.println("IN: getLinkForViewFile", 0);
		Logger.println("File name: " + fileName, 0);
		Logger.println("Node name: " + nodeName, 0);
		String link = null;
		String pageName = OAM_LOGINFO_PAGE;
		Hashtable hash = new Hashtable();

		if (fileHeader != null)
			hash.put(FILE_HEADER, setPageHeader(aBajaContext, fileHeader));
		if (fileName != null)
			hash.put(FILE_NAME, fileName);
		if (nodeName != null)
			hash.put(NODE_NAME, nodeName);
		if (fileType != null)
			hash.put(FILE_TYPE, fileType);
		if (appsName != null)
			hash.put("target", appsName);

		Date d = new Date();
		// The timestamp uid makes each generated link differ; the "refreshLogFile" event makes
		// opening it reload the contents.
		hash.put("uid", String.valueOf(d.getTime()));
		link = PageUtil.generatePageURL(true, aBajaContext, pageName, hash, "refreshLogFile", null);

		Logger.println("OUT: getLinkForViewFile", 0);
		return link;
	} // end getLinkForViewFile

	public static String getLinkForViewFileInNewWindow(BajaContext aBajaContext, Page mainPage,
			String fileHeader, String fileType, String nodeName, String fileName, String appsName) {
		String link = getLinkForViewFile(aBajaContext, mainPage, fileHeader, fileType, nodeName,
				fileName, appsName);
		link = "javascript:launchInNewWindow('" + link + "')";
		return link;
	} // end getLinkForViewFileInNewWindow

	/*************************************************************************
	 * This is a utility method to get link that is used to view the file contents, given by id,
	 * through the log info page. The display text is required by the client who calls this
	 * method.
	 * 
	 * @return String - the desired link
	 *************************************************************************/
	public static String getLinkForViewId(BajaContext aBajaContext, Page mainPage, String fileHeader,
			String fileType, String id, String appsName) {
		String link = null;
		String pageName = OAM_LOGINFO_PAGE;
		Hashtable hash = new Hashtable();
		// Defaults to id and appsName joined by ":", so the null check below always passes and a
		// header key is always stored.
		if (fileHeader == null)
			fileHeader = id + ":" + appsName;

		if (fileHeader != null)
			hash.put(FILE_HEADER, setPageHeader(aBajaContext, fileHeader));

		if (id != null)
			hash.put(ID, id);
		if (fileType != null)
			hash.put(FILE_TYPE, fileType);
		if (appsName != null)
			hash.put("target", appsName);

		Date d = new Date();
		hash.put("uid", String.valueOf(d.getTime()));
		link = PageUtil.generatePageURL(true, aBajaContext, pageName, hash, "refreshLogFile", null);

		return link;
	} // end getLinkForViewId

	public static String getLinkForViewIdInNewWindow(BajaContext aBajaContext, Page mainPage,
			String fileHeader, String fileType, String id, String appsName) {
		String link = getLinkForViewId(aBajaContext, mainPage, fileHeader, fileType, id, appsName);
		link = "javascript:launchInNewWindow('" + link + "')";
		return link;
	} // end getLinkForViewIdInNewWindow

	/*************************************************************************
	 * getLinkForLogInNewWindow
	 * 
	 * @return String - the desired link
	 *************************************************************************/
	public static String getLinkForLogInNewWindow(BajaContext aBajaContext, Page mainPage,
			String fileHeader, String fileType, String id, String nodeName, String fileName,
			String appsName) {
		// link used to view file contents for sync logfile that has node, file
		String link = null;
		// A null fileType returns a null link.
		if (fileType != null) {
			if (isGenericType(fileType)) {
				link = getLinkForViewFileInNewWindow(aBajaContext, mainPage, fileHeader, fileType,
						nodeName, fileName, appsName);
			}
			// link used to view file contents for async log file that only has id
			else {
				link = getLinkForViewIdInNewWindow(aBajaContext, mainPage, fileHeader, fileType,
						id, appsName);
			}
		}

		return link;
	} // end getLinkForLogInNewWindow

	/*************************************************************************
	 * This function checks the fileType is generic type or not. Most of the synch LOG file are
	 * generic type.
	 * 
	 * @param fileType
	 *            - The fileType that need to be checked.
	 * @return true - if the fileType is one of those synchronized types. else return false.
	 *************************************************************************/
	public static boolean isGenericType(String fileType) {
		boolean result = true;
		// Comparison ignores case; a null fileType throws NullPointerException.
		if ((fileType.equalsIgnoreCase(FND_WEBFILE_GENERIC_LOG))
				|| (fileType.equalsIgnoreCase(FND_WEBFILE_GENERIC_TRC))
				|| (fileType.equalsIgnoreCase(FND_WEBFILE_GENERIC_ORA))
				|| (fileType.equalsIgnoreCase(FND_WEBFILE_GENERIC_CFG))) {
			result = true;
		} else {
			result = false;
		}
		return result;
	} // end isGenericType()

	/**
	 * e.g. "node1" and "/logs/a.log" give "node1:/logs/a.log".
	 */
	protected static String getIDKey(String nodeName, String fileName) {
		return nodeName + ":" + fileName;
	} // end getIDKey

	// Utility Methods
	/*************************************************************************
	 * This saves the given log file into the support cart.
	 * 
	 * @param aBajaContext
	 * @param aCstPg
	 *            the current page.
	 *************************************************************************/
	public static void saveLogFileToSupportCart(BajaContext aBajaContext, Page aCstPg,
			String fileType, String nodeName, String fileName, String id, String fileHeader)
			throws Exception {
		// A fresh page carries only the given values, so _saveLogFileToSupportCart reads them as
		// it would from a log info page. The header goes through setPageHeader because it is read
		// back with getPageHeader.
		Page newPage = new Page(aCstPg.getName());

		newPage.setProperty("target", PageUtil.getDecodedProperty(aBajaContext, aCstPg, "target"));

		if (fileType != null)
			newPage.setProperty(FILE_TYPE, fileType);
		if (nodeName != null)
			newPage.setProperty(NODE_NAME, nodeName);
		if (fileName != null)
			newPage.setProperty(FILE_NAME, fileName);
		if (id != null)
			newPage.setProperty(ID, id);
		if (fileHeader != null)
			newPage.setProperty(FILE_HEADER, setPageHeader(aBajaContext, fileHeader));

		_saveLogFileToSupportCart(aBajaContext, newPage);

	} // end saveLogFileToSupportCart

	/*************************************************************************
	 * Saves the log file described by the page properties into the support cart.
	 ************************************************************************/
	public static void _saveLogFileToSupportCart(BajaContext aBajaContext, Page mainPage)
			throws Exception {

		String appsName = PageUtil.getDecodedProperty(aBajaContext, mainPage, "target");
		String fileName = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, FILE_NAME);
		String nodeName = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, NODE_NAME);
		String fileType = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, FILE_TYPE);
		String id = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, ID);

		// get the user defined page header, if it defined, otherwise, it will display the
		// default header.
		String logHeader = PageUtil.getDecodedPageProperty(aBajaContext, mainPage, FILE_HEADER);
		logHeader = getPageHeader(aBajaContext, logHeader);
		Logger.println("fname=" + fileName, 0);
		Logger.println("nname=" + nodeName, 0);
		Logger.println("ftype=" + fileType, 0);
		Logger.println("id=" + id, 0);
		Logger.println("fheader=" + logHeader, 0);
		LogFileInfo lfi = null;
		// Default key is id and fileType, as in getFileContents by id; when there is no id but
		// both names are given, it is replaced by the node/file key below. Either way it must
		// match the key getFileContents stores under.
		String idStr = id + ":" + fileType;

		if (logHeader == null) { // use default value.
			if (id == null) {
				if (fileName != null && nodeName != null) {
					logHeader = nodeName + ":" + fileName;
				}
			} else if (id != null && fileType != null) {
				logHeader = idStr;
			}
		}

		if (id == null && fileName != null && nodeName != null) {
			idStr = getIDKey(nodeName, fileName);
		}
		lfi = getFileContentsFromSession(aBajaContext, appsName, idStr);

		if (lfi == null) {

			// Generic types are fetched by node and file name, others by id. A null fileType
			// throws here, and a non-generic type with a null id makes Long.valueOf throw
			// NumberFormatException.
			if (isGenericType(fileType)) {

				lfi = getFileContents(aBajaContext, mainPage, appsName, fileName, nodeName,
						fileType);
			} else {

				lfi = getFileContents(aBajaContext, mainPage, appsName, Long.valueOf(id)
						.longValue(), fileType);
			}
		}

		
		if (lfi != null) {
			// pageDesc receives the temp file's absolute path, which becomes the cart entry's log
			// file name.
			_saveLogFileToSupportCart(aBajaContext, mainPage, appsName, logHeader, lfi.fileName, lfi);
		}
	} // end _saveLogFileToSupportCart()

	/*************************************************************************
	 * This saves the current page contents into the support cart.
	 * 
	 * @param aBajaContext
	 * @param mainPage
	 * @param aEvent
	 * @return the EventResult that is next page to be navigated.
	 *************************************************************************/
	public static EventResult saveLogFileToSupportCart(BajaContext aBajaContext, Page mainPage,
			PageEvent aEvent) throws Throwable {
		EventResult result = null;
		try {
			try {
				_saveLogFileToSupportCart(aBajaContext, mainPage);
				// A redirect back to the current page, with its properties, is stored under this
				// session key before the confirmation page is built.
				setSessionObject(aBajaContext,
						"oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil.SupportCartPage",
						PageUtil.generateRedirectPage(aBajaContext, mainPage.getName(), mainPage
								.getProperties()));
				result = OAMSupportUtil.getConfirmationPage(aBajaContext, mainPage);

				return result;
			} catch (Exception e) {
				Logger.println(e, 1);
				String errorMsg = e.getMessage();
				result = createErrorPage(aBajaContext, errorMsg);
				return result;
			}
		} catch (Throwable t) {
			// A Throwable that is not an Exception returns null.
			return result;
		}
	} // end saveLogFileToSupportCart

	/*************************************************************************
	 * This saves the given log file into the support cart.
	 * 
	 * @param aBajaContext
	 * @param mainPage
	 * @param appsName
	 * @param fileHeader
	 * @param pageDesc
	 *            name of the log file.
	 * @param lfi
	 *************************************************************************/
	private static void _saveLogFileToSupportCart(BajaContext aBajaContext, Page mainPage,
			String appsName, String fileHeader, String pageDesc, LogFileInfo lfi) throws Exception {

		LogInfo logInfo = new LogInfo();
		String nodeName = OAM_LOGINFO_PAGE;
		logInfo.setPageName(nodeName);

		logInfo.setAppsName(appsName);
		logInfo.setLogHeader(fileHeader);
		logInfo.setLogFileName(pageDesc);
		logInfo.setNode("okNode");
		logInfo.setLogText(lfi.displayContents);
		PageDataProviderAdapter pdp = new PageDataProviderAdapter(nodeName, appsName);
		pdp.setPageDesc(fileHeader);
		_saveLogFileToSupportCart(aBajaContext, mainPage, logInfo, pdp, lfi);
	} // end _saveLogFileToSupportCart()

	/*************************************************************************
	 * This adds the log file as an info file to the support cart.
	 * 
	 * @param aBajaContext
	 * @param mainPage
	 * @param logInfo
	 * @param pdp
	 * @param lfi
	 *************************************************************************/
	private static void _saveLogFileToSupportCart(BajaContext aBajaContext, Page mainPage,
			LogInfo logInfo, PageDataProviderHolder pdp, LogFileInfo lfi) throws Exception {
		String pageName = logInfo.getPageName();
		String appsName = logInfo.getAppsName();
		Logger.println("BEGIN SAVE TO SUPPORT CART=" + pdp.getPageDesc(), 0);
		OAMSupportUtil.addInfoFileToSupportFile(aBajaContext, mainPage, new CartFile(pageName, pdp
				.getPageDesc(), appsName, lfi.filePostfix.substring(1), logInfo.getLogFileName(),
				lfi.encoding));
		Logger.println("END SAVE TO SUPPORT CART=" + pdp.getPageDesc(), 0);
	} // end _saveLogFileToSupportCart()

	/**
	 * Event handler that does nothing.
	 */

	public static EventResult doGo(BajaContext aBajaContext, Page mainPage, PageEvent aEvent)
			throws Throwable {
		return null;
	} // end doGo

} // end class LogHandler

//END FILE LogHandler.java
