package oracle.apps.fnd.gfm.bulk;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gfm.LOB;

/** Uploads Help files in a directory tree
 *
 */
public class BulkHelpFileUploader extends BulkFileUploader {

	public static final String RCS_ID="$Header: BulkHelpFileUploader.java 120.13 2007/04/19 11:40:01 asmith ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.bulk");


	/** Initializes a newly created <code>BulkHelpFileUploader</code> object.
	 *
	 * @param applicationsContext <code>AppsContext</code> Object.
	 */
	public BulkHelpFileUploader(AppsContext applicationsContext) {
		super(applicationsContext);
	}


	/** Computes the title from the character stream.
	 *
	 * @param contentsPortion <code>String</code> containing portion
	 * of characters from the character stream.
	 * @return <code>String</code> holding title.<code>null</code> value
	 * means title is not found in this portion.
	 * @throws NullPointerException if <code>contentsPortion</code> is
	 * <code>null</code>.
	 */
	//The title is enclosed within the tags <TITLE>...</TITLE>
	protected static String computeTitle(String contentsPortion) {
		// The match is case-sensitive, and "." does not cross a line end. Because the reader
		// stream passes one line at a time, a title split over lines is not found.
		Pattern p = Pattern.compile("<TITLE>(.*)</TITLE>");

		Matcher m = p.matcher(contentsPortion);
		if (m.find())
			return m.group(1);

		return null;
	}


	/** Computes the RCS label from the character stream.
	 *
	 * @param contentsPortion <code>String</code> containing portion
	 * of characters from the character stream.
	 * @return <code>String</code> holding RCS label.<code>null</code>
	 * value means RCS label is not found in this portion.
	 * @throws NullPointerException if <code>contentsPortion</code> is
	 * <code>null</code>.
	 */
	//The RCS label is enclosed in a comment of the form
	//<!-- $Header: bomehof.htm 999.999 1/1/99 9:59:45 XYZ noship $ -->
	//We consider RCS label to be the last group of digits seperated by
	//dots and preceded by a space, found after the '$Header' string.
	protected static String computeRcsID(String contentsPortion) {
		// The greedy ".*" backs off to the last " digits.digits" group on the line. For example,
		// "$Header: bomehof.htm 999.999 1/1/99 ..." gives "999.999", because "1/1/99" has no dot.
		Pattern p = Pattern.compile("\\$Header.* ((\\d+\\.)+\\d+)");

		Matcher m = p.matcher(contentsPortion);
		if (m.find())
			return m.group(1);

		return null;
	}


	/** Collects target names in the character stream.
	 *
	 * @param targets <code>Set</code> containing target names. This is
	 * an output parameter, all target names found in
	 * <code>contentsPortion</code> are added to it.
	 * @param contentsPortion <code>String</code> containing portion of
	 * characters from the character stream.
	 * @throws NullPointerException if <code>targets</code> or
	 * <code>contentsPortion</code> is <code>null</code>.
	 */
	//The targets are enclosed within the tag <A NAME="...">
	protected static void collectTargets(Set targets, String contentsPortion) {
		// "\S*" stops at whitespace, and the match is case-sensitive. Repeated names collapse
		// because targets is a Set.
		Pattern p = Pattern.compile("<A NAME=\"(\\S*)\"");

		Matcher m = p.matcher(contentsPortion);
		while (m.find())
			targets.add(m.group(1));
	}


	// Splits programTag into two parts : application shortname and
	// custom level.
	// Returns an array of two strings each with application short
	// name and custom level.
	// null - Illegal Program Tag.
	private static String[] splitProgramTag(String programTag) {

		// find() takes the first pair of word runs in the tag. For example, "FND.10" gives {"FND",
		// "10"}. No match returns null.
		Pattern p = Pattern.compile("(\\w+).(\\w+)");

		Matcher m = p.matcher(programTag);
		if (m.find()) {
			String[] tag = { m.group(1), m.group(2) };
			return tag;
		}
		return null;
	}


	// Wrapper on fnd_help.cull_row PL/SQL procedure.
	protected void cullRow(
			Connection conn,
			long       fileID,
			String     language,
			String     appShortName,
			String     fileName,
			String     customLevel)
		throws SQLException {

		// fnd_help.cull_row runs before fnd_help.load_doc in uploadHelpMetaData, for the same file
		// id, language, application, base name and level.
		makeCall(
			conn,
			"begin fnd_help.cull_row(:1,:2,:3,:4,:5); end;",
			new String[] {
				String.valueOf(fileID), language, appShortName, fileName, customLevel },
			new int[] { 1, 1, 1, 1, 1 },
			new int[] { Types.NUMERIC,
					Types.VARCHAR,
					Types.VARCHAR,
					Types.VARCHAR,
					Types.VARCHAR },
			"HelpFileUploader.cullRow");
	}


	// Wrapper on fnd_help.load_doc PL/SQL procedure.
	private void loadDocument(
			Connection conn,
			long       fileID,
			String     language,
			String     appShortName,
			String     fileName,
			String     customLevel,
			String     title,
			String     version)
		throws SQLException {

		makeCall(
			conn,
			"begin fnd_help.load_doc(:fid,:lang,:app,:fname,:clevel,:title,:ver); end;",
			new String[] {
				String.valueOf(fileID), language, appShortName, fileName,
				customLevel, title, version },
			new int[] { 1, 1, 1, 1, 1, 1, 1 },
			new int[] {
				Types.NUMERIC, Types.VARCHAR, Types.VARCHAR,
				Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
				Types.VARCHAR },
			"HelpFileUploader.loadDocument");
	}


	// Wrapper on fnd_help.load_target PL/SQL procedure.
	private void loadTarget(Connection conn, long fileID, String target)
		throws SQLException {

		makeCall(conn,
			"begin fnd_help.load_target(:fid,:target); end;",
			new String[] { String.valueOf(fileID), target },
			new int[] { 1, 1 },
			new int[] { Types.NUMERIC, Types.VARCHAR },
			"HelpFileUploader.loadTarget");
	}


	// Invokes fnd_help.load_target for each element in targets, under fileId
	private void loadTargets(Connection conn, long fileID, Set targets)
		throws SQLException {

		// Null targets load nothing. The binary upload path passes null here.
		if (targets == null)
			return;
		Iterator it = targets.iterator();
		while (it.hasNext())
			loadTarget(conn, fileID, it.next().toString());
	}


	/** Uploads files to database.
	 *
	 * @param uploadProperties Object of type <code>Properties</code>
	 * containing meta-data information .
	 * @param criteria <code>String</code> holding file criteria to search.
	 * @param uploadType upload type.
	 * @throws IOException if an I/O exception occurs.
	 * @throws SQLException if any SQL exception occurs.
	 */
	public void uploadFiles(
		Properties uploadProperties,
		String     criteria,
		int        uploadType)
		throws SQLException, IOException {

		// Validation runs before the parent upload, so a missing tag, name, language or FND_TOP
		// stops the run before any file is read.
		validateHelpAttributes(uploadProperties);
		super.uploadFiles(uploadProperties, criteria, uploadType, true);
	}


	/* Uploads file with contentinputStream to database.
	 *
	 * @param connection database Connection object.
	 * @param uploadProperties Object of type <code>Properties</code>
	 * containing meta-data information .
	 * @param contentinputStream source file as inputStream object.
	 * @return <code>LOB</code> uploaded information as an object of type
	 * <code>LOB</code>.
	 * @throws IOException if an I/O exception occurs.
	 * @throws SQLException if any SQL exception occurs.
	 */
	protected LOB uploadI(
			Connection connection,
			Properties uploadProperties,
			InputStream contentInputStream)
		throws SQLException, IOException {

		// The local path is kept in fileObject for error messages. FILE_NAME in the caller's
		// properties is rewritten to the help root directory plus the base name, for example
		// "/.../jtf/11.5.0/help/US/a.htm".
		File    fileObject = new File(uploadProperties.getProperty("FILE_NAME"));
		String[] tagParam  = splitProgramTag(uploadProperties.getProperty("PROGRAM_TAG"));
		String   language  = uploadProperties.getProperty("LANGUAGE");
		uploadProperties.setProperty(
			"FILE_NAME",
			getHelpRootDir(tagParam[0], language)
			+ fileObject.getName());

		LOB lob = appsContext.getGenericFileManager().upload(
				connection,
				uploadProperties,
				contentInputStream,
				true);

		uploadHelpMetaData(connection, lob, fileObject.getAbsolutePath(),
			null, null, null, null);
		return lob;
	}


	/* Uploads text file with contentinputStream to database, collecting
	 * title, targets, RCS label and character set while reading.
	 *
	 * @param connection database Connection object.
	 * @param uploadProperties Object of type <code>Properties</code>
	 * containing meta-data information .
	 * @param contentinputStream source file as inputStream object.
	 * @param encoding character encoding of the source file.
	 * @return <code>LOB</code> uploaded information as an object of type
	 * <code>LOB</code>.
	 * @throws IOException if an I/O exception occurs.
	 * @throws SQLException if any SQL exception occurs.
	 */
	protected LOB uploadI(
			Connection connection,
			Properties uploadProperties,
			InputStream contentInputStream,
			String encoding)
		throws SQLException, IOException {

		File    fileObject = new File(uploadProperties.getProperty("FILE_NAME"));
		String[] tagParam  = splitProgramTag(uploadProperties.getProperty("PROGRAM_TAG"));
		String   language  = uploadProperties.getProperty("LANGUAGE");
		uploadProperties.setProperty(
			"FILE_NAME",
			getHelpRootDir(tagParam[0], language)
			+ fileObject.getName());

		LOB lob = null;
		// Only text content types are scanned. Any other type reaches throwRuntimeException.
		if (uploadProperties.getProperty("FILE_CONTENT_TYPE").
			toLowerCase().startsWith("text/")) {

			HelpReaderInputStream hris;
			if (encoding == null)
				hris = new HelpReaderInputStream(contentInputStream);
			else
				hris = new HelpReaderInputStream(contentInputStream, encoding);

			lob = appsContext.getGenericFileManager().upload(
					connection,
					uploadProperties,
					hris,
					true);

			// The getters are read only after upload has consumed hris, so they reflect every line
			// read.
			uploadHelpMetaData(
				connection,
				lob,
				fileObject.getAbsolutePath(),
				hris.getTitle(),
				hris.getTargets(),
				hris.getRCSHeader(),
				hris.getCharSet());
		} else
			throwRuntimeException("Invalid Method Invocation");
		return lob;
	}


	/**
	 * Reads the source one line at a time, decodes the line to scan it for charset, RCS label,
	 * title and targets, then replays that line's bytes unchanged from bin. The first charset,
	 * label and title found are kept, and targets gather from all lines.
	 */
	private class HelpReaderInputStream extends InputStream {

		private ByteArrayInputStream bin;
		private BufferedInputStream  in;
		private String               encoding;
		private String               rcsHeader;
		private Set                  targets = new HashSet();
		private String               charSet;
		private String               title;
		private String               contentType;

		HelpReaderInputStream(InputStream in) {
			this.in = new BufferedInputStream(in);
			// Without an explicit encoding, lines are decoded with the platform default encoding.
			encoding = System.getProperty("file.encoding");
		}


		HelpReaderInputStream(InputStream in, String encoding) {
			this.in = new BufferedInputStream(in);
			if (encoding == null)
				throw new IllegalArgumentException("encoding must not be null");
			else this.encoding = encoding;
		}


		// Reads the source line by line, scanning each line for meta data
		// before handing its bytes out.
		public int read() throws IOException {

			byte[] buffer = null;
			if (bin != null) {
				int ch = bin.read();
				if (ch != -1)
					return ch;
				else {
					bin.close();
					bin = null;
				}
			}

			if (in == null)
				throw new IOException("Stream Closed");

			int bufferIndex = 0;
			buffer          = new byte[256];
			while (true) {

				int ch              = in.read();
				if (ch == -1)
					break;
				// The buffer grows by 256 bytes at a time. For example, a 600-byte line uses 256,
				// then 512, then 768.
				if (bufferIndex >= buffer.length) {
					byte[] temp     = new byte[buffer.length + 256];
					System.arraycopy(buffer, 0, temp, 0, buffer.length);
					buffer = temp;
				}
				buffer[bufferIndex++] = (byte) ch;
				if (ch == '\n')
					break;
			}

			// No bytes read means the source is at its end, so the stream reports -1.
			if (bufferIndex == 0)
				return -1;

			// The line ends at a '\n' byte, so only complete lines are decoded and scanned.
			String portion  = new String(buffer, 0, bufferIndex, encoding);
			if (charSet == null)
				charSet = BulkFileManager.computeOraCharset(portion);
			if (rcsHeader == null)
				rcsHeader = computeRcsID(portion);
			if (title == null)
				title = computeTitle(portion);
			collectTargets(targets, portion);

			bin = new ByteArrayInputStream(buffer, 0, bufferIndex);
			return bin.read();
		}


		/**
		 * Marks are not supported, since bin holds only the current line.
		 */
		public boolean markSupported() {
			return false;
		}


		/**
		 * Counts only what is left of the current line, not the underlying source.
		 */
		public int available() throws IOException {
			if (bin == null)
				return 0;
			else
				return bin.available();
		}


		public synchronized void mark(int readLimit) {
			if (bin != null)
				bin.mark(readLimit);
		}


		Set getTargets() {
			return targets;
		}


		String getRCSHeader() {
			return rcsHeader;
		}


		String getCharSet() {
			return charSet;
		}


		String getTitle() {
			return title;
		}


		public void close() throws IOException {
			in.close();
			in = null;
			if (bin != null) {
				bin.close();
				bin = null;
			}
		}
	}


	/* Uploads the file named by the FILE_NAME property to database.
	 *
	 * @param connection database Connection object.
	 * @param uploadProperties Object of type <code>Properties</code>
	 * containing meta-data information .
	 * @param isContentFile not used.
	 * @return <code>LOB</code> uploaded information as an object of type
	 * <code>LOB</code>.
	 * @throws IOException if an I/O exception occurs.
	 * @throws SQLException if any SQL exception occurs.
	 */
	protected LOB uploadI(
			Connection connection,
			Properties uploadProperties,
			boolean isContentFile)
		throws SQLException, IOException {

		LOB lob;
		String fileName  = uploadProperties.getProperty("FILE_NAME");

		// Non-text files take the plain upload. Text files are scanned using the platform default
		// encoding.
		if (!(uploadProperties.getProperty("FILE_CONTENT_TYPE").
			toLowerCase().startsWith("text/")))

			lob = uploadI(connection,
				uploadProperties,
				new FileInputStream(fileName));
		else
			lob = uploadI(connection,
				uploadProperties,
				new FileInputStream(fileName),
				System.getProperty("file.encoding"));
		return lob;
	}


	private  void uploadHelpMetaData(
			Connection conn,
			LOB        lob,
			String     filePath,
			String     title,
			Set        targets,
			String     rcsID,
			String     charSet)
		throws SQLException {

		try {
			String[] tagParam  = splitProgramTag(lob.getprogramTag());

			// Non-text files get "No title" and "0.0" defaults, so they pass the check below.
			if (!(lob.getFileContentType().toLowerCase().startsWith("text/"))) {
				if (title == null)
					title = "No title";
				if (rcsID == null)
					rcsID = "0.0";
			}

			// Custom levels of 10 or less require both a title and a version. Higher levels load
			// without them.
			if (Integer.parseInt(tagParam[1]) <= 10) {
				if (title == null)
					throw new RuntimeException("Document title not found "
						+ filePath);
				if (rcsID == null)
					throw new RuntimeException("Document version not found "
						+ filePath);
			}

			// The order matters: content type, then cull_row, then load_doc, then targets, all
			// keyed by the same file id.
			updateContentType(conn, lob.getFileID(), lob.getFileContentType(), charSet);
			cullRow(conn, lob.getFileID(), lob.getLanguage(),
				tagParam[0], (new File(lob.getFileName())).getName(),
				tagParam[1]);
			loadDocument(conn, lob.getFileID(), lob.getLanguage(),
				tagParam[0],
				(new File(lob.getFileName())).getName(),
				tagParam[1],
				title, rcsID);
			loadTargets(conn, lob.getFileID(), targets);

		} catch (RuntimeException re) {
		       // On failure, rows for this file id are deleted before rethrowing, so a partly
		       // loaded document does not remain.
		       if (lob != null)
			       deleteRow(conn, lob.getFileID());
		       throw re;
		} catch (SQLException se) {
		       if (lob != null)
			       deleteRow(conn, lob.getFileID());
		       throw se;
		}
	}


	/** Validates some mandatory attributes in help file meta data.
	 * Exception is thrown if validation fails.
	 *
	 * @param uploadProperties Object of type 'java.util.Properties' holding
	 * properties to be validated.
	 * @throws RuntimeException if a value does not exist for mandatory
	 * attributes or if the system property
	 * <code>FND_TOP</code> does not exist.
	 */
	protected void validateHelpAttributes(Properties uploadProperties) {

		String  programTag = uploadProperties.getProperty("PROGRAM_TAG", null);
		if (programTag == null)
			throwRuntimeException("PROGRAM_TAG Not Found");

		String[] tagParam  = splitProgramTag(programTag);
		String appShortName = tagParam[0];
		String customLevel = tagParam[1];
		if (appShortName == null)
			throwRuntimeException("Application Short Name Not Found "
				+ "In PROGRAM_TAG");
		if (customLevel == null)
			throwRuntimeException("Custom Level Not Found In "
				+ "PROGRAM_TAG");
		try {
			Integer.parseInt(customLevel);
		} catch (NumberFormatException e) {
			throwRuntimeException("Invalid Custom Level In "
				+ "PROGRAM_TAG");
		}

		String programName = uploadProperties.getProperty("PROGRAM_NAME", null);
		if (programName == null)
			throwRuntimeException("PROGRAM_NAME Not Found");
		// "FND_HELP" is compared ignoring case.
		if (!(programName.equalsIgnoreCase("FND_HELP")))
			throwRuntimeException("Illegal PROGRAM_NAME "
				+ programName);

		if(uploadProperties.getProperty("LANGUAGE") == null)
			throwRuntimeException("LANGUAGE Not Found");

		// FND_TOP is looked up the same way as in getHelpRootDir: the system property first, then
		// the environment store.
		String fndTop = System.getProperty("FND_TOP");
		if (fndTop == null)
			fndTop = appsContext.getEnvStore().getEnv("FND_TOP");
		if (fndTop == null)
			throwRuntimeException("System Property FND_TOP Not Found");
	}


	// Returns the help root directory derived from the FND_TOP value.
	// For example, If FND_TOP is /d1/apps/apps_st/appl/fnd/11.5.0
	// and application short name supplied is jtf, language supplied
	// is us, then this function returns
	// /d1/apps/apps_st/appl/jtf/11.5.0/help/US/
	// FND_TOP is read from the system properties, else from the
	// environment store of the application context.
	// Exception is thrown if FND_TOP is not found.
	// No string validation is done, leaves it to the Operating System to
	// pick up a valid directory.
	protected String getHelpRootDir(String appShortName, String language) {
		String fndTop = System.getProperty("FND_TOP");
		if (fndTop == null)
			fndTop = appsContext.getEnvStore().getEnv("FND_TOP");
		if (fndTop == null)
			throwRuntimeException("System Property FND_TOP" + " Not Found");
		// The trailing separator lets "/fnd/" match even when FND_TOP ends in "fnd". For example,
		// "/x/fnd" becomes "/x/fnd/", then "/x/jtf/". Only the first match is replaced.
		if (!(fndTop.endsWith(System.getProperty("file.separator"))))
			fndTop = fndTop + System.getProperty("file.separator");

		String fndPattern = System.getProperty("file.separator")
			+ "fnd"
			+ System.getProperty("file.separator");
		String appReplacement = System.getProperty("file.separator")
			+ appShortName.toLowerCase()
			+ System.getProperty("file.separator");
		String helpDir =
			 "help" + System.getProperty("file.separator");

		// For example, "us" becomes "US/".
		String languageDir = language.toUpperCase()
			+ System.getProperty("file.separator");

		return (fndTop.replaceFirst(fndPattern, appReplacement)
			+ helpDir + languageDir);
	}


	// Cleans up the table on which a row is corrupted, during an intial insert sequence.
	private void deleteRow(Connection conn, long fileID) {

		// Each table is deleted in its own anonymous block, with the file id bound to :1.
		String[] bindVars = new String[] { String.valueOf(fileID) };
		int[]    args     = new int[] { 1 };
		int[]    sqlTypes = new int[] { Types.NUMERIC };
		String[] tableNames = { "fnd_lobs", "fnd_help_targets", "fnd_help_documents" };

		for (int i = 0; i < tableNames.length; i++) {

			String sql =
				"Begin"
			+ "   delete from " + tableNames[i]
			+ " where file_id = :1; End;";

			makeCall(
				conn,
				sql,
				bindVars,
				args,
				sqlTypes,
				"HelpFileUploader.deleteRow");
		}

	}


	// Appends the charset to the content type and updates the content type
	// and the oracle char set of the row.
	private void updateContentType(Connection conn, long fileID, String contentType, String oraCharSet) {
		// With no charset found, the row is left as uploaded.
		if (oraCharSet == null)
			return;

		String updContentType;
		// For example, "text/html" becomes "text/html; charset=UTF-8". "text/html; charset=X"
		// keeps everything through "; " and replaces the rest.
		if (contentType.indexOf("; ") == -1)
			updContentType = contentType + "; charset=" + oraCharSet;
		else
			updContentType = contentType.substring(0, contentType.indexOf("; ") + 2)
				+ "charset=" + oraCharSet;

		// The content type keeps the charset name as found. ORACLE_CHARSET receives that name
		// after mapping by ianaToOracle.
		oraCharSet = appsContext.getGenericFileManager().ianaToOracle(oraCharSet);
		String sql =
			"Begin"
		+ "   update fnd_lobs"
		+ "   set FILE_CONTENT_TYPE = :1 , "
		+ "     ORACLE_CHARSET = :2"
		+ "   where file_id = :3; End;";

		makeCall(
			conn,
			sql,
			new String[] { updContentType, oraCharSet, String.valueOf(fileID) },
			new int[] { 1, 1, 1 },
			new int[] { Types.VARCHAR, Types.VARCHAR, Types.NUMERIC },
			"HelpFileUploader.updateContentType");
	}

}
