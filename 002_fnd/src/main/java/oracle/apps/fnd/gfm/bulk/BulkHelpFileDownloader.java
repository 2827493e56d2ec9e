/*
 * Downloads stored help files by picking one of three help-specific queries based on which of the
 * TITLE and TARGET_NAME properties are given. getSQLType inspects the properties, and
 * downloadFiles maps the result to a query string and its matching array of bind-variable names.
 * It then hands both to the inherited downloadFilesI. When neither property is present, the
 * parent's own downloadFiles does the work unchanged.
 */
package oracle.apps.fnd.gfm.bulk;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Properties;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/** Downloads Help files.
 *
 */
public class BulkHelpFileDownloader extends BulkFileDownloader {

	public static final String RCS_ID="$Header: BulkHelpFileDownloader.java 120.2 2006/09/04 17:29:53 jdoe noship $";
	/**
	 * Evaluated during class initialization, so the header string is registered with VersionInfo
	 * once, when the class first loads.
	 */
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gfm.bulk");


	/** Initializes a newly created <code>BulkHelpFileDownloader</code> object.
	 *
	 * @param applicationsContext <code>AppsContext</code> Object.
	 */
	public BulkHelpFileDownloader(AppsContext applicationsContext) {
		super(applicationsContext);
	}


	/**
	 * Internal codes shared only by getSQLType and the switch in downloadFiles. The default code
	 * means no help-specific filter applies, so the parent query is used.
	 */
	private static final int DOWNLOAD_DEFAULT_SQL_TYPE         = 0;
	private static final int DOWNLOAD_TRGTIT_SQL_TYPE          = 1;
	private static final int DOWNLOAD_TITLE_SQL_TYPE           = 2;
	private static final int DOWNLOAD_TARGET_SQL_TYPE          = 3;


	// Returns type of search to be performed
	private int getSQLType(Properties downloadProperties) {
		// With no properties at all there is nothing to filter on, so the parent's generic
		// download handles the request.
		if (downloadProperties == null)
			return DOWNLOAD_DEFAULT_SQL_TYPE;
		// A key that is absent yields null, but a key holding an empty string is non-null and
		// still counts as supplied.
		String title = downloadProperties.getProperty("TITLE", null);
		String target = downloadProperties.getProperty("TARGET_NAME", null);
		// The non-short-circuit & works here because both operands are plain null tests with no
		// side effects.
		if ((title == null) & (target == null))
			return DOWNLOAD_DEFAULT_SQL_TYPE;

		// For example, TITLE "Intro%" with no TARGET_NAME fails this test and the target test, so
		// the title code 2 is returned.
		if (((title != null) & (target != null)))
			return DOWNLOAD_TRGTIT_SQL_TYPE;
		else if (target != null)
			return DOWNLOAD_TARGET_SQL_TYPE;
		else if (title != null)
			return DOWNLOAD_TITLE_SQL_TYPE;
		return DOWNLOAD_DEFAULT_SQL_TYPE;
	}


	// SQL statements to perform search
	static private String DOWNLOAD_TRGTIT_SQL =
		"select distinct fl.file_id, fl.file_name "
	+ "from   fnd_lobs fl, fnd_help_targets ft, fnd_help_documents fd "
	+ "where  fl.file_id = ft.file_id "
	+ "and    fl.program_name = 'FND_HELP' "
	+ "and    fl.file_id = fd.file_id "
	+ "and   (:1 is null or (:2 is not null and fl.file_name like :3)) "
	+ "and   (:4 is null or (:5 is not null and fl.file_content_type like "
	+ "lower(:6))) "
	+ "and   (:7 is null or (:8 is not null and fl.program_tag like "
	+ "upper(:9))) "
	+ "and   (:10 is null or (:11 is not null and fl.upload_date =  :12)) "
	+ "and   (:13 is null or (:14 is not null and fl.expiration_date = :15)) "
	+ "and   (:16 is null or (:17 is not null and fl.language like "
	+ "upper(:18))) "
	+ "and   (:19 is null or (:20 is not null and fl.oracle_charset like "
	+ "upper(:21))) "
	+ "and   (:22 is null or (:23 is not null and fl.file_format like "
	+ "upper(:24))) "
	+ "and   (:25 is null or (:26 is not null and upper(fd.title) like "
	+ "upper(:27))) "
	+ "and   (:28 is null or (:29 is not null and ft.target_name like "
	+ "upper(:30))) ";

	/**
	 * Every filter is a triple of positional placeholders: the first two test whether the property
	 * was given, and the third is compared. A missing property therefore disables its clause. The
	 * title is matched case-insensitively by upper-casing both sides.
	 */
	static private String DOWNLOAD_TITLE_SQL =
		"select distinct fl.file_id, fl.file_name "
	+ "from   fnd_lobs fl, fnd_help_documents fd "
	+ "where  fl.file_id = fd.file_id "
	+ "and    fl.program_name = 'FND_HELP' "
	+ "and   (:1 is null or (:2 is not null and fl.file_name like :3)) "
	+ "and   (:4 is null or (:5 is not null and fl.file_content_type like "
	+ "lower(:6))) "
	+ "and   (:7 is null or (:8 is not null and fl.program_tag like "
	+ "upper(:9))) "
	+ "and   (:10 is null or (:11 is not null and fl.upload_date = :12)) "
	+ "and   (:13 is null or (:14 is not null and fl.expiration_date = :15)) "
	+ "and   (:16 is null or (:17 is not null and fl.language like "
	+ "upper(:18))) "
	+ "and   (:19 is null or (:20 is not null and fl.oracle_charset like "
	+ "upper(:21))) "
	+ "and   (:22 is null or (:23 is not null and fl.file_format like "
	+ "upper(:24))) "
	+ "and   (:25 is null or (:26 is not null and upper(fd.title) like "
	+ "upper(:27))) ";


	/**
	 * Joins only the target table. The value bound to :27 is upper-cased, but target_name is
	 * compared as stored.
	 */
	static private String DOWNLOAD_TARGET_SQL =
		"select distinct fl.file_id, fl.file_name "
	+ "from   fnd_lobs fl, fnd_help_targets ft "
	+ "where  fl.file_id = ft.file_id "
	+ "and    fl.program_name = 'FND_HELP' "
	+ "and   (:1 is null or (:2 is not null and fl.file_name like :3)) "
	+ "and   (:4 is null or (:5 is not null and fl.file_content_type like "
	+ "lower(:6))) "
	+ "and   (:7 is null or (:8 is not null and fl.program_tag like "
	+ "upper(:9))) "
	+ "and   (:10 is null or (:11 is not null and fl.upload_date = :12)) "
	+ "and   (:13 is null or (:14 is not null and fl.expiration_date = :15)) "
	+ "and   (:16 is null or (:17 is not null and fl.language like "
	+ "upper(:18))) "
	+ "and   (:19 is null or (:20 is not null and fl.oracle_charset like "
	+ "upper(:21))) "
	+ "and   (:22 is null or (:23 is not null and fl.file_format like "
	+ "upper(:24))) "
	+ "and   (:25 is null or (:26 is not null and ft.target_name like "
	+ "upper(:27))) ";

	/**
	 * Each property name appears three times, once per placeholder of its clause, in the same
	 * order as DOWNLOAD_TITLE_SQL. These 27 entries line up with :1 through :27, so adding or
	 * reordering a clause in the query needs the same change here.
	 */
	static final private String[] DOWNLOAD_TITLE_SQL_BIND_VARS = {
		"FILE_NAME", "FILE_NAME", "FILE_NAME",
		"FILE_CONTENT_TYPE", "FILE_CONTENT_TYPE", "FILE_CONTENT_TYPE",
		"PROGRAM_TAG", "PROGRAM_TAG", "PROGRAM_TAG",
		"UPLOAD_DATE", "UPLOAD_DATE", "UPLOAD_DATE",
		"EXPIRATION_DATE", "EXPIRATION_DATE", "EXPIRATION_DATE",
		"LANGUAGE", "LANGUAGE", "LANGUAGE",
		"ORACLE_CHARSET", "ORACLE_CHARSET", "ORACLE_CHARSET",
		"FILE_FORMAT", "FILE_FORMAT", "FILE_FORMAT",
		"TITLE", "TITLE", "TITLE"
	};

	/**
	 * Same layout as the title array, except the final triple names TARGET_NAME, matching the last
	 * clause of DOWNLOAD_TARGET_SQL.
	 */
	static private final String[] DOWNLOAD_TARGET_SQL_BIND_VARS = {
		"FILE_NAME", "FILE_NAME", "FILE_NAME",
		"FILE_CONTENT_TYPE", "FILE_CONTENT_TYPE", "FILE_CONTENT_TYPE",
		"PROGRAM_TAG", "PROGRAM_TAG", "PROGRAM_TAG",
		"UPLOAD_DATE", "UPLOAD_DATE", "UPLOAD_DATE",
		"EXPIRATION_DATE", "EXPIRATION_DATE", "EXPIRATION_DATE",
		"LANGUAGE", "LANGUAGE", "LANGUAGE",
		"ORACLE_CHARSET", "ORACLE_CHARSET", "ORACLE_CHARSET",
		"FILE_FORMAT", "FILE_FORMAT", "FILE_FORMAT",
		"TARGET_NAME", "TARGET_NAME", "TARGET_NAME"
	};

	/**
	 * 30 entries for :1 through :30 of DOWNLOAD_TRGTIT_SQL. The TITLE triple comes before the
	 * TARGET_NAME triple, as the clauses do in the query.
	 */
	static private final String[] DOWNLOAD_TRGTIT_SQL_BIND_VARS = {
			"FILE_NAME", "FILE_NAME", "FILE_NAME",
			"FILE_CONTENT_TYPE", "FILE_CONTENT_TYPE", "FILE_CONTENT_TYPE",
			"PROGRAM_TAG", "PROGRAM_TAG", "PROGRAM_TAG",
			"UPLOAD_DATE", "UPLOAD_DATE", "UPLOAD_DATE",
			"EXPIRATION_DATE", "EXPIRATION_DATE", "EXPIRATION_DATE",
			"LANGUAGE", "LANGUAGE", "LANGUAGE",
			"ORACLE_CHARSET", "ORACLE_CHARSET", "ORACLE_CHARSET",
			"FILE_FORMAT", "FILE_FORMAT", "FILE_FORMAT",
			"TITLE", "TITLE", "TITLE",
			"TARGET_NAME", "TARGET_NAME", "TARGET_NAME"
		};


	/** Downloads files from database and recreates the directory structure.
	 * Overrides its parent's method.
	 *
	 * @param downloadProperties Object of type <code>Properties</code>
	 * containing meta-data information used to query the database.
	 * @param targetDirPath <code>String</code> holding target directory
	 * path.
	 * @param isCreateSubDir <code>boolean</code> indicating if
	 * subdirectories need to be created.
	 * @param isOverwrite <code>boolean</code> indicating if files with
	 * identical paths need to be overwritten.
	 * @param optBlobBufferSize optimal BLOB buffer size.
	 * @throws IOException if an I/O exception occurs.
	 * @throws SQLException if any SQL exception occurs.
	 */
	public void downloadFiles(
			Properties downloadProperties,
			String     targetDirPath,
			boolean    isCreateSubDir,
			boolean    isOverwrite,
			int        optBlobBufferSize)
		throws IOException, SQLException {

		// Both stay null only on the default path, which returns before they are used.
		String       sqlStmt       = null;
		String[]     bindVariables = null;
		switch(getSQLType(downloadProperties)) {

		case DOWNLOAD_TRGTIT_SQL_TYPE:
			sqlStmt       = DOWNLOAD_TRGTIT_SQL;
			bindVariables = DOWNLOAD_TRGTIT_SQL_BIND_VARS;
			break;

		case DOWNLOAD_TITLE_SQL_TYPE:
			sqlStmt       = DOWNLOAD_TITLE_SQL;
			bindVariables = DOWNLOAD_TITLE_SQL_BIND_VARS;
			break;

		case DOWNLOAD_TARGET_SQL_TYPE:
			sqlStmt       = DOWNLOAD_TARGET_SQL;
			bindVariables = DOWNLOAD_TARGET_SQL_BIND_VARS;
			break;

		// Returning straight after the parent call keeps downloadFilesI from running with a null
		// query and a null bind array.
		default:
			super.downloadFiles(
				downloadProperties, targetDirPath,
				isCreateSubDir, isOverwrite, optBlobBufferSize);
			return;
		}

		// The query and its bind-name array must come from the same case, because their positions
		// are paired placeholder by placeholder.
		downloadFilesI(
			downloadProperties, targetDirPath, isCreateSubDir,
			isOverwrite, optBlobBufferSize,
			sqlStmt, bindVariables);
	}

}
