package oracle.apps.fnd.oam.diagnostics.report.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exception.ReportUtilException;
import oracle.apps.fnd.oam.diagnostics.report.Message;
import oracle.apps.fnd.oam.diagnostics.report.Note;
import oracle.apps.fnd.oam.diagnostics.report.ReportContext;
import oracle.apps.fnd.oam.diagnostics.report.Row;
import oracle.apps.fnd.oam.diagnostics.report.Section;
import oracle.apps.fnd.oam.diagnostics.report.Table;
import oracle.apps.fnd.oam.diagnostics.report.UIComponent;
import oracle.apps.fnd.oam.diagnostics.to.FileInfo;
import oracle.apps.fnd.oam.diagnostics.util.ContextUtil;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.AppsUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.base.OSUtility;

/**
 * This class provides the services that are based on various files that are
 * available across the Applications Tier.
 *
 */
public class FileUtility 
{
	/**
	 * This literal contains the '$Header: ' marker that the header scanners look for. Read from
	 * this file, it would give the name FileUtility.java and the version 120.4.12020000.3.
	 */
	public static final String RCS_ID = "$Header: FileUtility.java 120.4.12020000.3 2014/01/31 20:19:52 devuser ship $";

	private static final String CLASS_NAME    = "FileUtility";
	private static final String UNKNOWN       = "UNKNOWN";
	/**
	 * The nine-character marker, including the trailing space. It is compared one byte at a time
	 * against the raw stream, so only single-byte characters can match.
	 */
	private static final char[] HEADER        = new char [] { '$', 'H', 'e', 'a', 'd', 'e', 'r', ':', ' '};
	private static final String[] VERSION_TAB_COL_HEADER
  	   = new String [] { "File Name", "Version", "Last Update Date" };
	private static final String[] VERSION_TAB_COL_HEADER_WO_TIMESTAMP
  	   = new String [] { "File Name", "Version" };
	private static final String FILES_NOT_FOUND_MSG
       =  "UNABLE_RETRIEVE_FILE_VER";
	private static final String FILES_IN_STRING    =  "Files in ";
	private static final String _TOP               =  "_TOP";
	private static final String UNRECOGNIZABLE_FILE_NAME = "Unrecognizable File Name";
  	private static final String FILE_NOT_FOUND = "File not found";

	/**
	 * Shared static state that every getVersions database query reads. It is written only by
	 * loadInitParams.
	 */
	private static String applTopName = null;
	private static String applSysName = null;
	private static boolean initSuccess = false;

	/**
	 * Runs once when the class is loaded. loadInitParams catches every exception, so a failed
	 * lookup leaves initSuccess false instead of failing class initialization.
	 */
	static
	{
		loadInitParams();
	}

	/**
	 * Sets initSuccess to true only when both the applications system name and the top name are
	 * non-empty. Once true it is never reset, so the two names stay cached for the life of the
	 * class.
	 */
	private static boolean loadInitParams()
	{
		try
		{
			applSysName = AppsUtil.getApplicationsSystemName(
	                ConnectionFactory.getConnection());
			applTopName = ContextUtil.getApplTopName();
			if (JavaUtil.isNullOrEmpty(applSysName) ||
			    JavaUtil.isNullOrEmpty(applTopName))
			{
				initSuccess = false;
			}
			else
			{
				initSuccess = true;
			}
		}
		catch (Exception e)
		{
			Logger.print_stack_trace(e);
			initSuccess = false;
		}
		return initSuccess;

	}
	/**
	 * This method retrieves the version of the files for an application and
	 * under a specified sub directory. The individual controlled files or the
	 * files themselves can be specified for which the version information is
	 * required. If a file is being controlled and has only one version in the
	 * database that version can be retrieved for the file, and if there is
	 * more than one version of a file in the database, the checked-in version
	 * can be retrieved.
	 *
	 * @param applShortName : The short name of the application whose files are
	 * to be searched.
	 *
	 * @param subdir : The subdirectory name under which the files are located
	 *
	 * @param fileNames : The names of the files for which the version
	 *  information is to be displayed. Leave null to retrieve for all files under
	 *  the subdirectory
	 * @return ArrayList <FileInfo>
	 * @throws SQLException
	 * @throws ReportUtilException
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList getVersions(String applShortName,
		                                 String subdir,
		                                 String[] fileNames) throws java.sql.SQLException, ReportUtilException
	{
		// Initialization is retried on each call until it succeeds. A failed attempt at class load
		// does not make the class unusable, but every call after such a failure runs the lookup
		// again.
		if (!initSuccess)
		{
			if (!loadInitParams())
			{
				throw new ReportUtilException(
                    "FILE_UTILITY_INIT_ERROR",
          				"Unable to load the internal parameters needed to retrieve the version");
			}
		}

		if (JavaUtil.isNullOrEmpty(applShortName))
			throw new ReportUtilException("EMPTY_ARGUMENT",
					                          new String[] { "Application Short Name"});

		if (subdir == null)
			throw new ReportUtilException("EMPTY_ARGUMENT",
					                          new String[] { "Path for files"});

		ArrayList <FileInfo> list = new ArrayList <FileInfo>();
		int pos = 1;

		StringBuffer sql = new StringBuffer();

		sql.append("select AF.FILENAME, AF.SUBDIR, AFV.VERSION ");
		sql.append("from AD_FILE_VERSIONS AFV, AD_SNAPSHOT_FILES ASF, AD_FILES AF, AD_SNAPSHOTS ADS,AD_APPL_TOPS AAT ");
		// Placeholders are numbered in the order they are appended, and the binding loop in the
		// try block must call setString in exactly the same order. Both loops skip null or empty
		// names, so the count of "like" clauses always equals the count of bound names.
		sql.append("where UPPER(AF.APP_SHORT_NAME) = UPPER(:"+pos++ +") and ");
		// SUBDIR is compared exactly, unlike the upper-cased names, so the separator and case in
		// subdir must match what is stored.
		sql.append("AF.SUBDIR = :"+pos++ +" and ");
		if (!HelperUtils.isNullOrEmpty(fileNames))
		{
			sql.append(" ( ");
			for (int i=0; i<fileNames.length;i++)
			{
				if(!JavaUtil.isNullOrEmpty(fileNames[i]))
			  	  sql.append("AF.FILENAME like :"+pos++ +" or ");
			}

			// Each name clause ends with "or " (three characters); deleting the last three
			// characters removes the dangling one. For two names this gives "( AF.FILENAME like :3
			// or AF.FILENAME like :4  ) and ".
			sql.delete(sql.length()-3, sql.length());
			sql.append(" ) and ");
		}

		sql.append("AFV.FILE_VERSION_ID = ASF.FILE_VERSION_ID and ");
		sql.append("ASF.FILE_ID = AF.FILE_ID and ");
		sql.append("ASF.SNAPSHOT_ID = ADS.SNAPSHOT_ID and ");
		sql.append("ADS.APPL_TOP_ID=AAT.APPL_TOP_ID and ");
		// The system name and top name come from the static fields filled by loadInitParams. The
		// query only returns rows for that one applications system and top.
		sql.append("UPPER(AAT.APPLICATIONS_SYSTEM_NAME) = UPPER(:"+pos++ +") and ");
		sql.append("UPPER(AAT.NAME) = UPPER(:"+pos++ +") and ");
		// always get just the checked-in version of the file
		sql.append("ADS.SNAPSHOT_TYPE = 'C' ");
		// Rows come back ordered by file name, and getUIComponent lists them in that order.
		sql.append("order by AF.FILENAME");

		PreparedStatement ps = null;
		ResultSet rs = null;
		Connection conn = ConnectionFactory.getConnection();

		try {	
			// The counter is reset so binding starts again at 1 and follows the order used while
			// building the text: short name, subdir, each non-empty file name, system name, top
			// name.
			pos = 1;
			ps = conn.prepareStatement(sql.toString());
			ps.setString(pos++, applShortName);
			ps.setString(pos++, subdir);
			if (fileNames != null)
			{
				for (int i=0; i<fileNames.length; i++)
				{
					if(!JavaUtil.isNullOrEmpty(fileNames[i]))
				  	  ps.setString(pos++, fileNames[i]);
				}
			}
			ps.setString(pos++, applSysName);
			ps.setString(pos++, applTopName);

			rs = ps.executeQuery();
			FileInfo fileInfo;

			while (rs.next())
			{
				//		get the details of the file
				fileInfo = new FileInfo();
				fileInfo.setName(rs.getString(1));
				fileInfo.setPath(rs.getString(2));
				fileInfo.setVersion(rs.getString(3));
				list.add(fileInfo);
			}
		} // end of try
	    finally
	    {
	        // Only the result set and statement are closed here; the connection from
	        // ConnectionFactory is left open. Close failures are only logged at level 3, so they
	        // never replace an exception thrown by the query.
	        try
	        {
		        // close record set
	        	if (rs != null)
	        		rs.close();
	        }
	        catch (Exception e)
	        {
		        Logger.println (e.getMessage(), 3);
	        }

	        try
	        {
		        // close the statement
	        	if (ps != null)
	        		ps.close();
	        }
	        catch (Exception e)
	        {
		        Logger.println (e.getMessage(), 3);
	        }
	    }

		return list;
	}

	/**
	 * This method retrieves the file's time stamp from OS
	 * 
	 * @param file - The handler to retrieve time stamp information
	 * @return String - time stamp in string
	 */
  private static String getFileTimeStamp(File file)
  {
    String timeStamp = null;
    long mtime = 0;
    
    String jdtFmt = HelperUtils.getSiteLevelJavaDateTimeFormat();
		SimpleDateFormat sdf = new SimpleDateFormat(jdtFmt);
		Date d;
    if (file.exists())
    {
      mtime = file.lastModified();
    	d = new java.util.Date(mtime);
    	timeStamp = sdf.format(d);
    } 
    else
    {
      timeStamp = "Unable to retrieve Last updated information";
    }

    return timeStamp;
  }

  /**
   * Fills in the date of each entry in place. Each file is looked up as product top / path / file
   * name, so it must run after the list has been fetched, and path must match the directory the
   * names came from.
   */
  private static void populateTimeStamp(ArrayList fileVer, String appShortName, String path) 
  throws java.sql.SQLException, java.net.UnknownHostException, ReportUtilException
  {
    String appTop = getProductTop(appShortName);
    FileInfo fileInfo;
    String timeStamp;

    appTop = appTop+File.separator+path;

    for (int i=0; i< fileVer.size(); i++)
    {
      fileInfo = (FileInfo)fileVer.get(i);
      timeStamp = getFileTimeStamp(new File(appTop, fileInfo.getName()));
      fileInfo.setLastModifiedDate(timeStamp);
    }
  }

  public static String getProductTop(String shortname)
        throws java.sql.SQLException, java.net.UnknownHostException,
        ReportUtilException
    {
        return ContextUtil.getProductTop(shortname);
    }

  /**
   * Reads the APPL_TOP JVM system property, not the database; returns null when the property is
   * not set.
   */
  public static String getApplTop()
  {
  	return System.getProperty("APPL_TOP");
  }

  /**
   * Returns a new array with str added to each element; null elements stay null. A null source
   * gives {str}, so append(null, "%.fmb") yields {"%.fmb"}, which matches every .fmb file.
   */
  private static String[] append (String[] srcStringArr, String str)
  {
  	String[] destStringArr;
  	if (srcStringArr != null)
  	{
  		// work on a copy so that repeated calls do not pile up the suffix
  		destStringArr = new String[srcStringArr.length];
  		for (int i=0; i<srcStringArr.length; i++)
	  		if(srcStringArr[i] != null)
	  			destStringArr[i] = srcStringArr[i] + str;
  	}
  	else
  	{
  		// With no source names the suffix alone becomes the only pattern, which selects every file
  		// with that ending.
  		destStringArr = new String [] {str};
  	}

  	return destStringArr;
  }

  /**
   * Picks the display form: an empty or null list gives a Note with errMessage, a single entry
   * gives one sentence, and several entries give a table.
   */
  private static UIComponent getUIComponent (ReportContext context,
                                             ArrayList <FileInfo>fileVersion,
                                             String errMessage)
                                             throws ReportException
  {
  	UIComponent uiComp = null;
	Row curRow = null;
	Table table = null;
	FileInfo fileInfo = null;
	StringBuffer sb = null;

	if (JavaUtil.isNullOrEmpty(fileVersion))
	{
  		uiComp = new Note(context, errMessage);
  	}
  	else if (fileVersion.size() == 1)
  	{
		fileInfo = fileVersion.get(0);
		sb = new StringBuffer();

		// form statement using file name and its version
		sb.append (HelperUtils.getValueFromResourceBundle(context, "VERSION_OF_FILE"));
		sb.append (fileInfo.getName());
		sb.append (" : ");

		// A missing version is shown as the localized UNKNOWN text rather than left blank.
		if(!JavaUtil.isNullOrEmpty(fileInfo.getVersion()))
			sb.append (fileInfo.getVersion());
		else
			sb.append (HelperUtils.getValueFromResourceBundle(context, UNKNOWN));
		if (!JavaUtil.isNullOrEmpty(fileInfo.getLastModifiedDate()))
		  sb.append (" ( "+ fileInfo.getLastModifiedDate()+ " )");

		uiComp = new Note(context, sb.toString());
  	}
	else
	{
  		// create a table and populate each row with the file name and
  		// its version info
		table = null;
		// initialize header and build the table
		int i;

        // The date column is added only if at least one entry has a date. Otherwise the two-column
        // header is used.
        boolean issetTimeStamp = false;

        for (i=0; i<fileVersion.size(); i++)
        {
          if (!JavaUtil.isNullOrEmpty(fileVersion.get(i).getLastModifiedDate()))
          {
            issetTimeStamp = true;
            break;
          }
        }

      if(issetTimeStamp)
        table = new Table (context, "", VERSION_TAB_COL_HEADER);
      else
        table = new Table (context, "", VERSION_TAB_COL_HEADER_WO_TIMESTAMP);

      curRow = null;

		for (i=0; i<fileVersion.size(); i++)
		{
			fileInfo = fileVersion.get(i);
			curRow = new Row(context);

			// add the file name
			curRow.addColumn(fileInfo.getName());

			if(!JavaUtil.isNullOrEmpty(fileInfo.getVersion()))
				curRow.addColumn(fileInfo.getVersion());
			else
				curRow.addColumn (HelperUtils.getValueFromResourceBundle(context, UNKNOWN));

      if(issetTimeStamp) {
        // Rows without a date still get an empty cell so every row has as many cells as the
        // three-column header.
        if(null != fileInfo.getLastModifiedDate())
          curRow.addColumn(fileInfo.getLastModifiedDate());
        else
          curRow.addColumn("");
      }

			// add the row to the table
			table.addRow(curRow);
		}

		// update to UIComponent
		uiComp = table;
  	}

	return uiComp;
 }

	/**
	 * This method retrieves the version of the file in an applications specified
	 * subdirectory.
	 * @param context
	 * @param sectionTitle
	 * @param appShortName
	 * @param subDir
	 * @param fileName
	 * @return UIComponent
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 */
	public static UIComponent getFileVersion(ReportContext context,
												   						 String sectionTitle,
			  			  			  							   String appShortName,
			  			  									   String subDir,
			  											           String fileName)
	throws ReportException, SQLException, ReportUtilException
	{
		if (!JavaUtil.isNullOrEmpty(sectionTitle))
		{
			// A blank title falls back to the localized FILE_VERSION heading. The single name is
			// passed as a LIKE pattern, so "%" or "_" in it act as wildcards.
			return getFilesVersion (context, sectionTitle, appShortName, subDir, new String [] {fileName});
		}

		return getFilesVersion (context, HelperUtils.getValueFromResourceBundle(context, "FILE_VERSION"), appShortName, subDir, new String [] {fileName});
	}

	/**
	 * This method retrieves the version of the files for an application and
	 * under a specified sub directory. The individual controlled files or the
	 * files themselves can be specified for which the version information is
	 * required. If a file is being controlled and has only one version in the
	 * database that version can be retrieved for the file, and if there is
	 * more than one version of a file in the database, the checked-in version
	 * can be retrieved.
	 *
	 * @param context
 	 * @param sectionTitle : The title of this Section
 	 * @param appShortName : The short name of the application whose files are
	 * to be searched.
	 *
	 * @param subDir : The subdirectory name under which the files are located
	 *
	 * @param fileNames : The names of the files for which the version
	 *  information is to be displayed. Leave null to retrieve for all files under
	 *  the subdirectory
	 * @return UIComponent
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 */
	public static UIComponent getFilesVersion(ReportContext context,
											  String sectionTitle,
			  			  			  		  String appShortName,
			  			  					  String subDir,
			  								  String[] fileNames)
	throws ReportException, SQLException, ReportUtilException
	{
		Section section;
		// A blank title falls back to the FILE_VERSIONS heading. A null fileNames lists every
		// checked-in file under subDir.
		if (!JavaUtil.isNullOrEmpty(sectionTitle))
			section = new Section(context, sectionTitle);
		else
			section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "FILE_VERSIONS"));

		// in order to display the version
		section.addComponent(getUIComponent (context, getVersions (appShortName,
				                                                   subDir,
				                                                   fileNames),
				                             HelperUtils.getValueFromResourceBundle(context, FILES_NOT_FOUND_MSG)));

		return section;
	}
	/**
	 * This method retrieves the version of the files for an application and
	 * from specified sub directory from the file system.
	 * @param context 
	 * @param sectionTitle 
	 * @param appShortName 
	 * @param subDir
	 * @param startsWith 
	 * @param extentions 
	 * @return UIComponent
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws IOException
	 */
	public static UIComponent getVersionFromFileSystem(ReportContext context,
											           String sectionTitle,
			  			  			  		      	   String appShortName,
			  			  					      	   String subDir,
			  					                       String[] startsWith,
			  								           String[] extentions)
	throws ReportException, SQLException, ReportUtilException, IOException
	{
		Section section;
		if (!JavaUtil.isNullOrEmpty(sectionTitle))
			section = new Section(context, sectionTitle);
		else
			section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "FILE_VERSIONS"));

		// in order to display the version
		section.addComponent(getUIComponent (context, getVersions (appShortName,
				                                                   subDir,
				                                                   getFilenameFilter(startsWith, extentions)),
				                             HelperUtils.getValueFromResourceBundle(context, FILES_NOT_FOUND_MSG)));

		return section;
	}

	/**
	 * This method retrieves the versions of all the controlled files defined
     * under an application and the path specified.
     * <br>
     * If there is more than one version of the file
     * available in the database then the checked-in version of the file is retrieved.
     *
     * @param context
     * @param sectionTitle : The title of this Section
     * @param appShortName : The short name for the application whose files are to be verified.
     *               For eg., For FND, the short name is 'fnd'.
     *
	 * @param subDir : The subdirectory name under which the files are located
	 *
	 * @return UIComponent object
     * @throws ReportException
     * @throws SQLException
     * @throws ReportUtilException
	 */
	public static UIComponent getFilesVersion(ReportContext context,
											  String sectionTitle,
			  			  			  		  String appShortName,
			  			  					  String subDir)
	throws ReportException, ReportUtilException, SQLException
	{
		return getFilesVersion (context, sectionTitle, appShortName, subDir, null);
	}

	/**
	 *
 	 * This method retrieves the version of the Oracle Forms files (*.fmx files) from
     * the file system under an apps product top.
     *
 	 * @param context
 	 * @param forms a string array containing the prefixes of the form names. Can be null, where all
     *               the forms files are retrieved
 	 * @param appShortName the short name of the product for which forms are to be retrieved.
     *                      Use  ContextUtil.getProductTop(String shortName) to obtain the full path
     *                      of the files for this product
 	 *
 	 * @param languages the language for which the version is to be retrieved. The
     *                   installed languages can be retrieved (eg.,  using AppsUtil.getInstalledLanguages
     *                   used to obtain the list of languages)
 	 * @return UIComponent object
 	 * @throws ReportException
 	 * @throws SQLException
 	 * @throws ReportUtilException
 	 * @throws UnknownHostException
 	 */
 	public static UIComponent getFormsVersionsFromFile(ReportContext context,
     									  String[] forms,
     									  String appShortName,
     									  String[] languages)
     throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
 		return getFormsVersions (context, forms, appShortName, languages, true);
    }

	/**
	 * This method retrieves the version of the Oracle Forms files (*.fmb files) from
     * the controlled files defined under an apps product schema.
     *
     * The individual files or the controlled files themselves version are their
     * version info can be specified for which the version information is required.
     *
     * If there is more than one version of the file available in the database
     * then the checked-in version of the file is retrieved for display
     *
	 * @param context
	 * @param forms a string array containing the form names. Can be null, where all
     *               the forms files are retrieved
	 * @param appShortName the short name of the product for which forms are to be retrieved.
     *                      Use  ContextUtil.getProductTop(String shortName) to obtain the full path
     *                      of the files for this product
	 *
	 * @param languages the language for which the version is to be retrieved. The
     *                   installed languages can be retrieved (eg.,  using AppsUtil.getInstalledLanguages
     *                   used to obtain the list of languages)
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
	 */

	public static UIComponent getFormsVersions(ReportContext context,
									  String[] forms,
									  String appShortName,
									  String[] languages)
	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		return getFormsVersions (context, forms, appShortName, languages, false);
	}

	private static UIComponent getFormsVersions(ReportContext context,
									  String[] forms,
									  String appShortName,
									  String[] languages,
									  boolean acrossFile)
	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		Section section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "FORMS_VERSIONS"));
		ArrayList <FileInfo>fileVersions = null;
		Section tempSection;
		String subPath = null;
  		String[] files = null;

  		// Patterns are built once before the loop because they do not depend on the language.
  		if(!acrossFile)
			files = append (forms, "%.fmb");

		// An empty language list is reported inside the section rather than thrown, so the caller
		// still gets a section to display.
		if (HelperUtils.isNullOrEmpty(languages))
			section.addMessage(new Message (context, HelperUtils.getValueFromResourceBundle(context, "EMPTY_ARGUMENT", new String[] {"languages"}), "error"));
		else
		{
			for (int i=0; i<languages.length; i++)
			{
				// Null or empty language entries are skipped without a message.
				if (!JavaUtil.isNullOrEmpty(languages[i]))
				{
					subPath = "forms"+File.separator+languages[i];
					// The file-system path uses forms as prefixes with the fmx extension; the
					// database path matches .fmb names. Only the file-system entries carry dates,
					// so database results are shown without the date column.
					if(acrossFile)
						fileVersions = getVersions (appShortName,
                                                    subPath,
                                                    getFilenameFilter(forms, new String[] {"fmx"}));
					else
						fileVersions = getVersions (appShortName, subPath, files);

					// getVersions runs first and rejects an empty short name with a
					// ReportUtilException, so toUpperCase never sees a null here.
					tempSection = new Section(context, FILES_IN_STRING+appShortName.toUpperCase()+_TOP+File.separator+subPath);
					tempSection.addComponent(getUIComponent (context, fileVersions,
					                                         HelperUtils.getValueFromResourceBundle(context, "NO_FORMS_AVAILABLE")));
					section.addSection(tempSection);
				}
			}
		}
		return section;
	}

	/**
	 * This method retrieves the version of the Oracle Forms files (*.fmb files) from
     * the controlled files defined under the an apps product installed schema and under all the
     * installed languages.
     *
     * The individual files or the controlled files themselves version are their
     * version info can be specified for which the version information is required.
     *
     * If there is more than one version of the file available in the database
     * then the checked-in version of the file is retrieved for display
     *
     *
 	 * @param context
 	 * @param forms a string array containing the form names. Can be null, where all
     *               the forms files are retrieved (must omit the .fmb ext in the filename)
 	 * @param appShortName the short name of the product for which forms are to be retrieved.
     *                      Use  ContextUtil.getProductTop(String shortName) to obtain the full path
     *                      of the files for this product
 	 *
 	 * @return UIComponent object
 	 * @throws ReportException
 	 * @throws SQLException
 	 * @throws ReportUtilException
 	 * @throws UnknownHostException
 	 */
 	public static UIComponent getFormsVersions(ReportContext context,
  											   String[] forms,
												   String appShortName)
 	throws ReportException, SQLException, UnknownHostException, ReportUtilException
 	{
 		return getFormsVersions(context, forms, appShortName, FNDUtility.getInstalledLanguages());
 	}

	/**
	 * This method retrieves the version of the Oracle Forms files (*.fmb files) from
     * the controlled files defined under the apps product schema.
     *
     * If there is more than one version of the file available in the database
     * then the checked-in version of the file is retrieved for display
     *
 	 * @param context the object from which the ReportContext object is obtained
 	 * @param appShortName the short name of the product for which forms are to be retrieved.
     *                      Use  ContextUtil.getProductTop(String shortName) to obtain the full path
     *                      of the files for this product
 	 *
 	 * @param languages the language for which the version is to be retrieved. The
     *                   installed languages can be retrieved (eg.,  using AppsUtil.getInstalledLanguages
     *                   used to obtain the list of languages)
 	 * @return UIComponent object
 	 * @throws ReportException
 	 * @throws SQLException
 	 * @throws ReportUtilException
 	 * @throws UnknownHostException
 	 */
	public static UIComponent getFormsVersions(ReportContext context,
										   String appShortName,
										   String[] languages)
	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		return getFormsVersions(context, null, appShortName, languages);
	}

	/**
	 * This method retrieves the version of the Oracle Forms files (*.fmb files) from
     * the controlled files defined under the product schema for the installed languages.
     *
     * All the forms files are retrieved
     *
 	 * @param context the object from which the ReportContext object is obtained
 	 * @param appShortName the short name of the product for which forms are to be retrieved.
     *                      Use  ContextUtil.getProductTop(String shortName) to obtain the full path
     *                      of the files for this product
 	 *
 	 * @return UIComponent object
 	 * @throws ReportException
 	 * @throws SQLException
 	 * @throws ReportUtilException
 	 * @throws UnknownHostException
 	 */
 	public static UIComponent getFormsVersions(ReportContext context, String appShortName)
 	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		return getFormsVersions(context, null, appShortName, FNDUtility.getInstalledLanguages());
	}

	/**
	 * This method retrieves the version of the Oracle Forms Library files (*.pll) from
	 * the controlled files defined under the AU schema.
	 *
	 * All the forms library files are retrieved
	 *
	 * @param context the object from which the ReportContext object is obtained
	 * @param product the prefix in the name of the library files to be retrieved.
	 *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
	 */
	public static UIComponent getFormsLibraryVersions(ReportContext context,
	  											 	  String product)
	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		// The trailing "%" is followed by the "%.pll" that append adds, giving e.g. "AP%%.pll"; in
		// LIKE two "%" in a row match the same as one.
		return getFormsLibraryVersions(context, new String[] { product+"%"});
	}

	/**
	 * This method retrieves the version of the Oracle Forms Library files (*.pll) files from
	 * the controlled files defined under the AU schema
	 *
	 * All the forms library files that match the file name conditions will be retrieved
	 *
	 * @param context the object from which the ReportContext object is obtained
	 * @param fileNames a string array containing the library names. Can be null, where all
     *               the forms library files are retrieved.
	 *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
	 */
	public static UIComponent getFormsLibraryVersions(ReportContext context,
  												 String[] fileNames)
	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		return getFormsLibraryVersions(context, fileNames, false);
	}

	/**
	 * This method retrieves the version of the Oracle Forms Library files (*.plx) files from
	 * the file system under the AU top
     *
	 * @param context the object from which the ReportContext object is obtained
	 * @param fileNames a string array containing the prefixes of the library names. Can be null,
     *               where all the forms library files are retrieved.
	 *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
	 */
	public static UIComponent getFormsLibraryVersionsFromFile(ReportContext context,
			 												  String[] fileNames)
	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		return getFormsLibraryVersions(context, fileNames, true);
	}


	private static UIComponent getFormsLibraryVersions(ReportContext context,
	 												   String[] fileNames,
	 												   boolean acrossFile)
	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		Section section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "FORMS_LIB_VERSIONS"));

		// get its version number
		ArrayList <FileInfo>fileVersions = null;

		// Forms libraries are always read from the AU product's resource directory. The database
		// path matches .pll names and the file-system path matches .plx names.
		String applShortName = "AU";
		String subdir = "resource";

		if(acrossFile)
			fileVersions = getVersions (applShortName,
                                        subdir,
                                        getFilenameFilter(fileNames, new String[] {"plx"}));
		else
			fileVersions = getVersions (applShortName, subdir, append (fileNames, "%.pll"));

		section.addComponent(getUIComponent (context, fileVersions,
                                             HelperUtils.getValueFromResourceBundle(context, "NO_FORMS_LIB_AVAIL")));
		return section;

	}

	/**
	 * This method retrieves the version of the all the odf files from
     * the file system under an apps product top across the installed languages.
     *
     * This method retrieves all the odf files whose names start with
     * the ones specified in the 'fileNames'.
     *
     * @param context the object from which the ReportContext object is obtained
     * @param fileNames the names of the odf files from the files are retrieved
     * @param appShortName the short name of the product for which the odf files are
     *                       to be retrieved.
     *
     * @param languages the installed languages. Use AppsUtil.getInstalledLanguages(Connection).
	 *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
     */
    public static UIComponent getOdfVersionsFromFile(ReportContext context,
                                                          String[] fileNames,
                                                          String appShortName,
                                                          String[] languages)
    throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
    	return getOdfVersions(context, fileNames, appShortName, languages, true);
    }


    /**
	 * This method retrieves the version of the all the odf files from
     * the controlled defined under an apps product schema across the installed languages.
     *
     * This method retrieves all the odf files whose names are
     * specified in the 'fileNames'.
     *
     * If there is more than one version of the file available in the database
     * then the checked-in version of the file is retrieved for display
     *
     * @param context the object from which the ReportContext object is obtained
     * @param fileNames the names of the odf files from the files are retrieved
     * @param appShortName the short name of the product for which the odf files are
     *                       to be retrieved.
     *
     * @param languages the installed languages. Use AppsUtil.getInstalledLanguages(Connection).
	 *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
     */
    public static UIComponent getOdfVersions(ReportContext context,
                                             String[] fileNames,
                                             String appShortName,
                                             String[] languages)
    throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
    	return getOdfVersions(context, fileNames, appShortName, languages, false);
    }

    private static UIComponent getOdfVersions(ReportContext context,
                                        	  String[] fileNames,
                                        	  String appShortName,
                                              String[] languages,
                                              boolean acrossFile)
    throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
    	Section section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "ODF_FILE_VERSION"));
		ArrayList <FileInfo>fileVersions = null;

		Section tempSection = null;

		String subPath = null;
  		String[] files = null;

		if(acrossFile)
			files = (String[]) null;
		else
  			files = append (fileNames, "%.odf");

  		// The base directories are listed first, then each language's own copy of them. Each
  		// directory gets its own subsection even when nothing is found.
  		subPath = "admin"+File.separator+"odf";

  		if(acrossFile)
			fileVersions = getVersions (appShortName,
                                        subPath,
                                        getFilenameFilter(fileNames, new String[] {"odf"}));
		else
        {
			fileVersions = getVersions (appShortName, subPath, files);
            // Database rows carry no dates, so they are filled in from the files under the product
            // top.
            populateTimeStamp(fileVersions, appShortName, subPath);
        }

		tempSection = new Section(context, FILES_IN_STRING+appShortName.toUpperCase()+_TOP+File.separator+subPath);
		tempSection.addComponent(getUIComponent (context, fileVersions,
                                                 HelperUtils.getValueFromResourceBundle(context, "NO_ODF_AVAILABLE")));
		section.addSection(tempSection);

		subPath = "patch"+File.separator+"115"+File.separator+"odf";
  		if(acrossFile)
			fileVersions = getVersions (appShortName,
                                        subPath,
                                        getFilenameFilter(fileNames, new String[] {"odf"}));
		else
        {
			fileVersions = getVersions (appShortName, subPath, files);
            populateTimeStamp(fileVersions, appShortName, subPath);
        }

  		tempSection = new Section(context, FILES_IN_STRING+appShortName.toUpperCase()+_TOP+File.separator+subPath);
		tempSection.addComponent(getUIComponent (context, fileVersions,
                                                 HelperUtils.getValueFromResourceBundle(context, "NO_ODF_AVAILABLE")));
		section.addSection(tempSection);

		// With no languages only the two base directories are reported; no error message is added
		// here.
		if (!HelperUtils.isNullOrEmpty(languages))
		{
			for (int i=0; i<languages.length; i++)
			{
				if(!JavaUtil.isNullOrEmpty(languages[i]))
				{
					subPath = "admin"+File.separator+"odf"+File.separator+languages[i];
	  		  		if(acrossFile)
					  fileVersions = getVersions (appShortName,
                                                  subPath,
                                                  getFilenameFilter(fileNames, new String[] {"odf"}));
					else
                    {
					  fileVersions = getVersions (appShortName, subPath, files);
                      populateTimeStamp(fileVersions, appShortName, subPath);
                    }
					tempSection = new Section(context, FILES_IN_STRING+appShortName.toUpperCase()+_TOP+File.separator+subPath);
					tempSection.addComponent(getUIComponent (context, fileVersions,
                                                             HelperUtils.getValueFromResourceBundle(context, "NO_ODF_AVAILABLE")));
					section.addSection(tempSection);

                    subPath = "patch"+File.separator+"115"+File.separator+"odf"+File.separator+languages[i];
                    if(acrossFile)
					  fileVersions = getVersions (appShortName,
                                                  subPath,
                                                  getFilenameFilter(fileNames, new String[] {"odf"}));
					else
                    {
					  fileVersions = getVersions (appShortName, subPath, files);
                      populateTimeStamp(fileVersions, appShortName, subPath);
                    }
					tempSection = new Section(context, FILES_IN_STRING+appShortName.toUpperCase()+_TOP+File.separator+subPath);
					tempSection.addComponent(getUIComponent (context, fileVersions,
                                                             HelperUtils.getValueFromResourceBundle(context, "NO_ODF_AVAILABLE")));
					section.addSection(tempSection);
				}
			}
		}

		return section;
    }

    /**
	 * This method retrieves the version of all the odf files from
     * the controlled defined under an apps product schema for the given languages.
     *
     * If there is more than one version of the file available in the database
     * then the checked-in version of the file is retrieved for display
     *
     * @param context the object from which the ReportContext object is obtained
     * @param appShortName the short name of the product for which the odf files are
     *                       to be retrieved.
     *
     * @param languages the languages for which the odf files are retrieved.
     *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
     */
    public static UIComponent getOdfVersions(ReportContext context,
                                             String appShortName,
                                             String[] languages)
    throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
    	return getOdfVersions(context, null, appShortName, languages);
    }

    /**
	 * This method retrieves the version of all the odf files from
     * the controlled defined under an apps product schema across the installed languages.
     *
     * This method retrieves all the odf files whose names are
     * specified in the 'fileNames'.
     *
     * If there is more than one version of the file available in the database
     * then the checked-in version of the file is retrieved for display
     *
     * @param context the object from which the ReportContext object is obtained
     *
     * @param fileNames the names of the odf files from the files are retrieved
     * @param appShortName the short name of the product for which the odf files are
     *                       to be retrieved.
     *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
     */
    public static UIComponent getOdfVersions(ReportContext context,
                                             String[] fileNames,
                                             String appShortName)
    throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
    	return getOdfVersions(context, fileNames, appShortName, FNDUtility.getInstalledLanguages());
    }

    /**
	 * This method retrieves the version of all the odf files from
     * the controlled defined under an apps product schema across the installed languages.
     *
     *
     * If there is more than one version of the file available in the database
     * then the checked-in version of the file is retrieved for display
     *
     * @param context the object from which the ReportContext object is obtained
     *
     * @param appShortName the short name of the product for which the odf files are
     *                       to be retrieved.
     *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
     */
    public static UIComponent getOdfVersions(ReportContext context,
                                             String appShortName)
    throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
    	return getOdfVersions(context, null, appShortName, FNDUtility.getInstalledLanguages());
    }

    /**
	 * This method retrieves the version of the java class files from
     * the controlled defined under an apps product schema
     *
     * If there is more than one version of the file available in the database
     * then the checked-in version of the file is retrieved for display
     *
     * @param context the object from which the ReportContext object is obtained
     *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
     */
    public static UIComponent getJavaClassVersion (ReportContext context, String packageName)
    throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
    	return getJavaClassVersions(context, packageName);
    }

    /**
	 * This method retrieves the version of the java class files from
     * the controlled defined under an apps product schema
     *
     * If there is more than one version of the file available in the database
     * then the checked-in version of the file is retrieved for display
     *
     * @param context the object from which the ReportContext object is obtained
     *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
     */
    public static UIComponent getJavaClassVersions (ReportContext context,
                                                          String packageName)
    throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
    	Section section = null;
    	ArrayList <FileInfo>fileVersions = null;

    	if (JavaUtil.isNullOrEmpty(packageName))
    	{
    		section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "JAVA_CLASS_VERSION"));
    		section.addMessage(new Message (context, HelperUtils.getValueFromResourceBundle(context, "EMPTY_ARGUMENT", new String[] {"packageName"}), "error"));
    	}
    	else
    	{
    		section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "JAVA_CLASSES_IN")+packageName);

    		// Package segments become path segments. The third segment is the product short name,
    		// and the rest form the path under its java directory.
    		String packagePath = packageName.replace(".", File.separator);
    		String[] paths = packageName.split("\\.");
    		// Fewer than three segments leaves no product segment at paths[2]. The section is
    		// replaced so it holds only the error message.
    		if (paths.length < 3)
    		{
		    	section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "JAVA_CLASSES_IN")+packageName);
		    	section.addMessage(new Message (context, HelperUtils.getValueFromResourceBundle(context, "INVALID_PCKGE_LEVEL"), "error"));
		    	return section;
    		}

    		// For "oracle.apps.fnd.cp.request" the product is "fnd" and subPath is
    		// java/cp/request, with the platform separator.
    		String appName = paths[2];
    		String subPath = "java";
    		for (int i=3; i<paths.length; i++)
    		{
    			subPath += (File.separator + paths[i]);
    		}

		  // The cast to String[] is needed to pick the database overload: a bare null would fit
		  // both the String[] and the FilenameFilter forms of getVersions and would not compile.
		  fileVersions = getVersions (appName, subPath, (String[])null);
    		// need to get the last update date
    		populateTimeStamp(fileVersions, "JAVA", packagePath);

    		section.addComponent (getUIComponent (context, fileVersions,
                                                  HelperUtils.getValueFromResourceBundle(context, "NO_CLASSES_FOUND")));
    	}
    	return section;
    }


	/**
	 * This method retrieves the version of all the Oracle Report files from
     * the file system under an apps product top across the installed languages.
     *
 	 * @param context
 	 * @param reportFiles a string array containing the prefixes of the report file names. Can be null,
     *               where all report files are retrieved
 	 * @param appShortName the short name of the product for which Report files are to be retrieved.
     *                      Use  ContextUtil.getProductTop(String shortName) to obtain the full path
     *                      of the files for this product
 	 *
 	 * @param languages the language for which the reports are to be retrieved. The
     *                   installed languages can be retrieved (eg.,  using AppsUtil.getInstalledLanguages
     *                   used to obtain the list of languages)
 	 * @return UIComponent object
 	 * @throws ReportException
 	 * @throws SQLException
 	 * @throws ReportUtilException
 	 * @throws UnknownHostException
 	 */
    public static UIComponent getReportsVersionsFromFile (ReportContext context,
                                            String[] reportFiles,
                                            String appShortName,
                                            String[] languages)
    throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
    	return getReportsVersions(context, reportFiles, appShortName, languages, true);
    }

    /**
	 * This method retrieves the version of all the Oracle Report files from
     * the controlled defined under an apps product schema across all the installed languages.
     *
     * All Report files are retrieved for the specified application's schema and
     * the installed language(s).
     *
     * If there is more than one version of the file available in the database
     * then the checked-in version of the file is retrieved for display
     *
 	 * @param context
 	 * @param reportFiles a string array containing the report file names. Can be null, where all
     *               report files are retrieved (must omit the .rdf ext in the filename)
 	 * @param appShortName the short name of the product for which Report files are to be retrieved.
     *                      Use  ContextUtil.getProductTop(String shortName) to obtain the full path
     *                      of the files for this product
 	 *
 	 * @param languages the language for which the reports are to be retrieved. The
     *                   installed languages can be retrieved (eg.,  using AppsUtil.getInstalledLanguages
     *                   used to obtain the list of languages)
 	 * @return UIComponent object
 	 * @throws ReportException
 	 * @throws SQLException
 	 * @throws ReportUtilException
 	 * @throws UnknownHostException
 	 */
    public static UIComponent getReportsVersions (ReportContext context,
                                            String[] reportFiles,
                                            String appShortName,
                                            String[] languages)
    throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
    	return getReportsVersions(context, reportFiles, appShortName, languages, false);
    }

    private static UIComponent getReportsVersions (ReportContext context,
                                            String[] reportFiles,
                                            String appShortName,
                                            String[] languages,
                                            boolean acrossFile)
    throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
    	Section section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "REPORT_VERSIONS"));
		ArrayList <FileInfo>fileVersions = null;
		Section tempSection;
		String subPath = null;
  		String[] files = null;

		if (HelperUtils.isNullOrEmpty(languages))
			section.addMessage(new Message (context, HelperUtils.getValueFromResourceBundle(context, "EMPTY_ARGUMENT", new String[] {"languages"}), "error"));
		else
		{
			for (int i=0; i<languages.length; i++)
			{
				if (!JavaUtil.isNullOrEmpty(languages[i]))
				{
					// Each language has its own reports directory and its own subsection, even
					// when it holds no files.
					subPath = "reports"+File.separator+languages[i];
					if(acrossFile)
						fileVersions = getVersions (appShortName,
                                                    subPath,
                                                    getFilenameFilter(reportFiles, new String[] {"rdf"}));
					else
                    {
                      // Recomputed for each language with the same result. A null reportFiles
                      // gives "%.rdf", matching every report.
                      files = append (reportFiles, "%.rdf");
					  fileVersions = getVersions (appShortName, subPath, files);
                      populateTimeStamp(fileVersions, appShortName, subPath);
                    }

					tempSection = new Section(context, FILES_IN_STRING+appShortName.toUpperCase()+_TOP+File.separator+subPath);
					tempSection.addComponent(getUIComponent (context, fileVersions,
                                                             HelperUtils.getValueFromResourceBundle(context, "NO_REPORT_AVAILABLE")));
					section.addSection(tempSection);
				}
			}
		}
		return section;
    }

    /**
  	 * This method retrieves the version of the Oracle Report files (*.rdf files) from
      * the controlled files defined under the product schema for all installed languages.
      *
      * All the report files are retrieved
      *
  	 * @param context the object from which the ReportContext object is obtained
  	 * @param appShortName the short name of the product for which reports are to be retrieved.
      *                      Use  ContextUtil.getProductTop(String shortName) to obtain the full path
      *                      of the files for this product
  	 *
  	 * @return UIComponent object
  	 * @throws ReportException
  	 * @throws SQLException
  	 * @throws ReportUtilException
  	 * @throws UnknownHostException
  	 */
  	public static UIComponent getReportsVersions(ReportContext context,
    												   String appShortName)
    throws ReportException, SQLException, UnknownHostException, ReportUtilException
    {
    	return getReportsVersions(context, null, appShortName, FNDUtility.getInstalledLanguages());
    }

	/**
	 * This method retrieves the version of the Oracle Report files for an installed
	 * languages defined under an apps product schema
	 *
	 * All the report files are retrieved
	 *
	 * @param context the object from which the ReportContext object is obtained
	 * @param appShortName the short name of the product for which reports are to be retrieved.
	 *                      Use  ContextUtil.getProductTop(String shortName) to obtain the full path
	 *                      of the files for this product
	 *
	 * @param languages the language for which the report files are to be retrieved. The
	 *                   installed languages can be retrieved (eg.,  using AppsUtil.getInstalledLanguages
	 *                   used to obtain the list of languages)
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
	 */
	public static UIComponent getReportsVersions(ReportContext context,
										   String appShortName,
										   String[] languages)
	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		return getReportsVersions(context, null, appShortName, languages);
	}

	/**
	 * This method retrieves the version of the Oracle Report files for an installed
	 * languages defined under an apps product schema
	 *
	 * All the report files are retrieved
	 *
	 * @param context the object from which the ReportContext object is obtained
	 * @param fileNames a string array containing the report file names. Can be null, where all
     *               report files are retrieved (must omit the .rdf ext in the filename)
	 * @param appShortName the short name of the product for which reports are to be retrieved.
	 *                      Use  ContextUtil.getProductTop(String shortName) to obtain the full path
	 *                      of the files for this product
	 *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
	 */
	public static UIComponent getReportsVersions(ReportContext context,
										   String[] fileNames,
										   String appShortName)
	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		return getReportsVersions(context, fileNames, appShortName, FNDUtility.getInstalledLanguages());
	}

	/**
	 * This method retrieves the version of the Oracle Report Library files (*.pll) from
	 * the file system under the AU top.
     *
	 * All the report library files are retrieved
     *
	 * @param context the object from which the ReportContext object is obtained
	 * @param product the product name including the prefix 'a'. For eg., if the report library file's name is
     *                'abwocr.pll', then 'abwo' can be used as product to retrieve the files.
     *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
	 */
	public static UIComponent getReportsLibraryVersionsFromFile(ReportContext context, String product)
	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		return getReportsLibraryVersions(context, product, true);
	}

	/**
	 * This method retrieves the version of the Oracle Report Library files (*.pll) from
	 * the controlled files defined under the AU schema.
     *
	 * All the report library files are retrieved
     *
	 * @param context the object from which the ReportContext object is obtained
	 * @param product the product name including the prefix 'a'. For eg., if the report library file's name is
     *                'abwocr.pll', then 'abwo' can be used as product to retrieve the files.
     *
	 * @return UIComponent object
	 * @throws ReportException
	 * @throws SQLException
	 * @throws ReportUtilException
	 * @throws UnknownHostException
	 */
	public static UIComponent getReportsLibraryVersions(ReportContext context, String product)
	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		return getReportsLibraryVersions(context, product, false);
	}

	private static UIComponent getReportsLibraryVersions(ReportContext context,
	 							                         String product,
                                                         boolean acrossFile)
	throws ReportException, SQLException, UnknownHostException, ReportUtilException
	{
		Section section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "REPORT_LIB_VERSIONS"));


  		if (JavaUtil.isNullOrEmpty(product))
  		{
  			section.addMessage(new Message (context, HelperUtils.getValueFromResourceBundle(context, "EMPTY_ARGUMENT", new String[] {"product"}), "error"));
  		}
  		else
  		{
			// get the version for the file
			ArrayList <FileInfo>fileVersion = null;

			// Library files are always read from the AU product's plsql directory, whatever
			// product the caller names.
			String applShortName = "AU";
			String subdir = "plsql";

			if(acrossFile)
				fileVersion = getVersions (applShortName,
                                          subdir,
                                          getFilenameFilter(new String[] {product}, new String[] {"pll"}));
			else
            {
				// A single LIKE pattern. Following the javadoc's example, product "abwo" gives
				// "abwo%.pll", which matches "abwocr.pll".
				fileVersion = getVersions (applShortName, subdir, new String[] {product+"%.pll"});
                populateTimeStamp(fileVersion, applShortName, subdir);
            }

			section.addComponent(getUIComponent (context, fileVersion,
                                                 HelperUtils.getValueFromResourceBundle(context, "NO_REPORT_LIB_AVAILABLE")));
  		}

  		return section;
	}

     /**
  	 * This method retrieves the version of the workflow files from the file system under an
      * apps product top across the installed languages
      *
  	 * @param context  context the object from which the ReportContext object is obtained
  	 * @param appShortName the short name of the product for which the workflow files are
      *                       to be retrieved.
      *
      * @param languages the installed languages. Use AppsUtil.getInstalledLanguages(Connection).
 	 *
 	 * @return UIComponent object
 	 * @throws ReportException
 	 * @throws SQLException
 	 * @throws ReportUtilException
 	 * @throws UnknownHostException
      */
     public static UIComponent getVersionsFromWorkflowFile(ReportContext context,
                                                           String appShortName,
                                                           String[] languages)
     throws ReportException, SQLException, UnknownHostException, ReportUtilException
     {
       return getWorkflowFileVersions(context, appShortName, languages, true);
     }

     /**
  	 * This method retrieves the version of the workflow files from the controlled defined under an
      * apps product schema across the installed languages
      *
      * If there is more than one version of the file available in the database
      * then the checked-in version of the file is retrieved for display
      *
  	 * @param context  context the object from which the ReportContext object is obtained
  	 * @param appShortName the short name of the product for which the workflow files are
      *                       to be retrieved.
      *
      * @param languages the installed languages. Use AppsUtil.getInstalledLanguages(Connection).
 	 *
 	 * @return UIComponent object
 	 * @throws ReportException
 	 * @throws SQLException
 	 * @throws ReportUtilException
 	 * @throws UnknownHostException
      */
     public static UIComponent getWorkflowFileVersions(ReportContext context,
                                                           String appShortName,
                                                           String[] languages)
     throws ReportException, SQLException, UnknownHostException, ReportUtilException
     {
       return getWorkflowFileVersions(context, appShortName, languages, false);
     }

     private static UIComponent getWorkflowFileVersions(ReportContext context,
                                                           String appShortName,
                                                           String[] languages,
                                                           boolean acrossFile)
     throws ReportException, SQLException, UnknownHostException, ReportUtilException
     {
       Section section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "WORKFLOW_FILE_VERSIONS"));
     	 ArrayList <FileInfo>fileVersions = null;
       Section tempSection = null;
       String subPath = null;

       // Both argument checks run before the skip below, so a call missing both gets two error
       // messages.
       if (JavaUtil.isNullOrEmpty(appShortName))
       	section.addMessage(new Message (context, HelperUtils.getValueFromResourceBundle(context, "EMPTY_ARGUMENT", new String[] {"product"}), "error"));

       if (HelperUtils.isNullOrEmpty(languages))
      		section.addMessage(new Message (context, HelperUtils.getValueFromResourceBundle(context, "EMPTY_ARGUMENT", new String[] {"languages"}), "error"));

       if (JavaUtil.isNullOrEmpty(appShortName) || HelperUtils.isNullOrEmpty(languages))
       {
       }
       else
       {
        for (int i=0; i<languages.length; i++)
        {
          if(!JavaUtil.isNullOrEmpty(languages[i]))
          {
            // Each language is checked in two import directories, patch/115 and admin. FND alone
            // also has resource/<language>.
            subPath = "patch"+File.separator+"115"+File.separator+"import"+File.separator+languages[i];
            if(acrossFile)
		  			  fileVersions = getVersions (appShortName,
                                          subPath,
                                          getFilenameFilter(null, new String[] {"wft"}));
			      else
            {
  					  // The pattern selects every .wft file; callers cannot narrow it to
  					  // particular names.
  					  fileVersions = getVersions (appShortName,
                                          subPath,
                                          new String [] { "%.wft"});
              populateTimeStamp(fileVersions, appShortName, subPath);
            }

		      	tempSection = new Section(context, FILES_IN_STRING+appShortName.toUpperCase()+_TOP+File.separator+subPath);
        		tempSection.addComponent(getUIComponent (context, fileVersions,
                                                     HelperUtils.getValueFromResourceBundle(context, "NO_WORKFLOW_FILES")));
        		section.addSection(tempSection);

            subPath = "admin"+File.separator+"import"+File.separator+languages[i];
            if(acrossFile)
		  		  fileVersions = getVersions (appShortName,
                                          subPath,
                                          getFilenameFilter(null, new String[] {"wft"}));
			      else
            {
  					  fileVersions = getVersions (appShortName,
                                          subPath,
                                          new String [] { "%.wft"});
              populateTimeStamp(fileVersions, appShortName, subPath);
            }

		      	tempSection = new Section(context, FILES_IN_STRING+appShortName.toUpperCase()+_TOP+File.separator+subPath);
        		tempSection.addComponent(getUIComponent (context, fileVersions,
                                                     HelperUtils.getValueFromResourceBundle(context, "NO_WORKFLOW_FILES")));
        		section.addSection(tempSection);

            if(appShortName.equalsIgnoreCase("FND"))
            {
              subPath = "resource"+File.separator+languages[i];
              if(acrossFile)
		    			  fileVersions = getVersions (appShortName,
                                              subPath,
                                              getFilenameFilter(null, new String[] {"wft"}));
			        else
              {
  					    fileVersions = getVersions (appShortName,
                                            subPath,
                                            new String [] { "%.wft"});
                populateTimeStamp(fileVersions, appShortName, subPath);
              }

		      	  tempSection = new Section(context, FILES_IN_STRING+appShortName.toUpperCase()+_TOP+File.separator+subPath);
        		  tempSection.addComponent(getUIComponent (context, fileVersions,
                                                       HelperUtils.getValueFromResourceBundle(context, "NO_WORKFLOW_FILES")));
        		  section.addSection(tempSection);
            }
          }
        }
       }
       return section;
     }


     public static UIComponent getWorkflowFileVersions (ReportContext context,
                                                        String appShortName)
     throws ReportException, SQLException, UnknownHostException, ReportUtilException
     {
        return getWorkflowFileVersions(context, appShortName, FNDUtility.getInstalledLanguages());
     }

	 /**
  	 * This method retrieves the version of the SQL files from the file system under an
      * apps product top
      *
  	 * @param context  context the object from which the ReportContext object is obtained
  	 * @param appShortName the short name of the product for which the SQL files are
      *                       to be retrieved.
      *
 	 *
 	 * @return UIComponent object
 	 * @throws ReportException
 	 * @throws SQLException
 	 * @throws ReportUtilException
 	 * @throws UnknownHostException
      */
     public static UIComponent getVersionsFromSqlFile(ReportContext context,
                                                           String appShortName)
     throws ReportException, SQLException, UnknownHostException, ReportUtilException
     {
       return getSqlFileVersions(context, appShortName, true);
     }

	 /**
  	 * This method retrieves the version of the SQL files from the controlled defined under an
      * apps product schema
      *
      * If there is more than one version of the file available in the database
      * then the checked-in version of the file is retrieved for display
      *
  	 * @param context  context the object from which the ReportContext object is obtained
  	 * @param appShortName the short name of the product for which the SQL files are
      *                       to be retrieved.
      *
 	 *
 	 * @return UIComponent object
 	 * @throws ReportException
 	 * @throws SQLException
 	 * @throws ReportUtilException
 	 * @throws UnknownHostException
      */
     public static UIComponent getSqlFileVersions(ReportContext context,
                                                           String appShortName)
     throws ReportException, SQLException, UnknownHostException, ReportUtilException
     {
       return getSqlFileVersions(context, appShortName, false);
     }
     private static UIComponent getSqlFileVersions(ReportContext context,
                                                           String appShortName,
                                                           boolean acrossFile)
     throws ReportException, SQLException, UnknownHostException, ReportUtilException
     {
       Section section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "SQL_FILE_VERSIONS"));
     	 ArrayList <FileInfo>fileVersions = null;
       Section tempSection = null;
       String subPath = null;

       if (JavaUtil.isNullOrEmpty(appShortName))
       	section.addMessage(new Message (context, HelperUtils.getValueFromResourceBundle(context, "EMPTY_ARGUMENT", new String[] {"product"}), "error"));
       else
       {
         // The sql directory and patch/115/sql are listed one after the other, each in its own
         // subsection.
         subPath = "sql";
         if(acrossFile)
			   fileVersions = getVersions (appShortName,
                                       subPath,
                                       getFilenameFilter(null, new String[] {"sql"}));
		     else
         {
  			   fileVersions = getVersions (appShortName,
                                       subPath,
                                       new String [] { "%.sql"});
           populateTimeStamp(fileVersions, appShortName, subPath);
         }

         tempSection = new Section(context, FILES_IN_STRING+appShortName.toUpperCase()+_TOP+File.separator+subPath);
         tempSection.addComponent(getUIComponent (context, fileVersions,
                                                          HelperUtils.getValueFromResourceBundle(context, "NO_SQL_FILE")));
		     section.addSection(tempSection);

         subPath = "patch"+File.separator+"115"+File.separator+"sql";
         if(acrossFile)
	  			 fileVersions = getVersions (appShortName,
                                       subPath,
                                       getFilenameFilter(null, new String[] {"sql"}));
			 else
       {
  			 fileVersions = getVersions (appShortName,
                                     subPath,
                                     new String [] { "%.sql"});
          populateTimeStamp(fileVersions, appShortName, subPath);
       }

		   tempSection = new Section(context, FILES_IN_STRING+appShortName.toUpperCase()+_TOP+File.separator+subPath);
       tempSection.addComponent(getUIComponent (context, fileVersions,
                                                    HelperUtils.getValueFromResourceBundle(context, "NO_SQL_FILE")));
      	section.addSection(tempSection);
       }

       return section;
     }

	/**
	 * This method retrieves the version of the files for an application and
	 * under a specified sub directory by reading the header of each file
	 * that matches the filter.
	 *
	 * @param applShortName the application's short name
	 * @param subdir the sub directory name from which the files are to
	 * be retrieved.
	 * @param ff the file name filter; may be null to read all the files
	 * @return ArrayList <FileInfo>
	 * @throws ReportUtilException
	 * @throws SQLException
	 * @throws UnknownHostException
	 */
	private static ArrayList <FileInfo> getVersions(String applShortName,
	                                                String subdir,
	                                                FilenameFilter ff)
	throws ReportUtilException, SQLException, UnknownHostException
	{
		// Same argument rules as the database overload: an empty short name or a null subdir is
		// rejected before the file system is touched.
		if (JavaUtil.isNullOrEmpty(applShortName))
			throw new ReportUtilException("EMPTY_ARGUMENT",
					                      new String[] { "Application Short Name"});

		if (subdir == null)
			throw new ReportUtilException("EMPTY_ARGUMENT",
					                      new String[] { "Path for files"});

		ArrayList <FileInfo> fileList = new ArrayList <FileInfo>();
		File[] fileName = null;

		File fileObj = new File(getProductTop(applShortName) + File.separator + subdir);

		// skip the directory if it cannot be read
		if (fileObj.canRead())
		{
			if (ff == null)
				fileName = fileObj.listFiles();
			else
				fileName = fileObj.listFiles(ff);

			if (fileName != null && fileName.length > 0)
			{
				for (int i = 0; i < fileName.length; i++)
				{
					// Subdirectories are skipped; only plain files are read.
					if ((fileName[i]).isFile())
					{
						try
						{
							// retrieve version info
							fileList.add(getVersion(fileName[i]));
						}
						catch (IOException e)
						{
							// One unreadable file aborts the whole listing. The IOException is
							// turned into a ReportUtilException that names that file.
							Logger.println(e, 3);
							// error while trying to read from the file
							throw new ReportUtilException("FILE_IO_EXCEPTION_MSG",
									                      new String[] { fileName[i].getName()});
						}
					}
				}
			}
		}

		return fileList;
	}

	/**
	 * This method returns the filename filter that is used for filtering file name --
	 * used to retrieve a list of files that match the criteria specified
	 * in the arguments.
	 *
	 * @param startWith
	 *            : An array of prefix strings to be used for filtering; may be
	 *            null
	 * @param extensions
	 *            : An array of extension strings to be used for filtering; may
	 *            be null
	 * @return the FilenameFilter object
	 */
	private static FilenameFilter getFilenameFilter(final String[] startWith,
                                                    final String[] extensions)
	{
		// a null list matches every name
		final String[] fStartWith = startWith == null ? new String[] { "" } : startWith;
		final String[] fExtensions = extensions == null ? new String[] { "" } : extensions;
		// wildcard
		String ext = HelperUtils.isNullOrEmpty(extensions) ? "*" : "*.";

		// create a 'toString' string to display on failure
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < fStartWith.length; i++)
		{
			for (int j = 0; j < fExtensions.length; j++)
			{
				sb.append(" or ").append(fStartWith[i]).append(ext).append(fExtensions[j]);
			}
		}
		// adjust string
		if (sb.length() > 4)
		{
			sb.delete(0, 4);
		}
		final String fString = sb.toString();
		sb = null;

		// toString returns the precomputed description, so the text stays fixed for this filter.
		return new FilenameFilter()
		{
			public String toString()
			{
				return fString;
			}

			public boolean accept(File dir, String name)
			{
				boolean bStartWithMatched = false;
				for (int i = 0; !bStartWithMatched && i < fStartWith.length; i++)
				{
					if (name.startsWith(fStartWith[i]))
					{
						bStartWithMatched = true;
					}
				}

				if (bStartWithMatched)
				{ // check extension
					bStartWithMatched = false;
					for (int j = 0; !bStartWithMatched && j < fExtensions.length; j++)
					{
						// The extension is checked as a plain suffix without the dot, so "fmx"
						// would also accept a name such as "abcfmx".
						if (name.endsWith(fExtensions[j]))
						{
							bStartWithMatched = true;
						}
					}
				}

				return bStartWithMatched;
			}
		}; // file name filter
	}

	/**
	 * Used internally to retrieve the names and versions listed in the
	 * '$Header: ' strings of a file.
	 *
	 * @param fileObj
	 *            the file object
	 * @throws IOException
	 */
	private static ArrayList <FileInfo> getVersions(File fileObj) throws IOException
    {
		int ich;
		int pos;
		BufferedInputStream bis = null;
		int i, j;
		pos = i = j = 0;
		char[] cbuf = new char[100];
		String fileName = null;
		String version = null;
		FileInfo fileInfo;
		ArrayList <FileInfo>fileList = new ArrayList <FileInfo>();

        String timeStamp;

		if (fileObj.canRead() && fileObj.isFile())
		{
			try
			{
				bis = new BufferedInputStream(new FileInputStream(fileObj));
				ich = bis.read();
				// keep looping through the file as it can have more than 1 file's version info
				while (ich != -1)
				{
					i = pos = 0;
					fileName = version = null;
					// look for the '$Header: ' string
					while (pos == 0 && (ich = bis.read()) != -1)
					{
						// i counts how many marker characters have matched in a row; any mismatch
						// starts the count again at zero. pos becomes 1 only after all nine
						// characters have matched.
						if (ich == HEADER[i++])
						{
							if (i == HEADER.length)
								pos = 1;
						}
						else
						{
							i = 0;
						}
					}

					if (pos != 0)
					{
						// got it, now look for file name and its version
						pos = 0;
						j = 0;
						// Tokens are collected into cbuf until a space. Reading stops at end of
						// file or once 100 characters have been buffered, so a longer token ends
						// the scan of this header.
						while ((ich = bis.read()) != -1 && pos < cbuf.length)
						{
							if (ich == ' ')
							{
								// The first space-terminated token is taken as the file name and
								// the second as the version. For "$Header: abc.pls 120.1 ..." this
								// gives name abc.pls and version 120.1.
								if (j == 0)
								{ // this is the file name
									fileName = new String(cbuf, 0, pos);
									pos = 0;
									j++;
								}
								else if (j == 1)
								{ // this is the version
									version = new String(cbuf, 0, pos);
									pos = 0;
									j++;
								}
								else
								{ // this is for the timestamp
									// A third token is parsed as a timestamp only when it starts
									// with 'l'. The text after its first ':' is taken as the
									// value, and the header scan ends either way.
									if (cbuf[0] != 'l')
									{
										break;
									}
									i = 1;
									while (i < pos && cbuf[i] != ':')
									{
										i++;
									}
									if (i < pos)
									{
										timeStamp = new String(cbuf, i + 1, pos - i - 1);
									}
									break;
								}
							}
							else
							{
								// Each byte is stored as one char, so a byte outside the ASCII
								// range becomes an unusual character. The name check below then
								// replaces such a name.
								cbuf[pos++] = (char)ich;
							}
						} // while
					}

					// no header found in the file
					if (fileName == null)
						break;

					if (version == null)
					{
						version = "Unknown";
					}

					fileInfo = new FileInfo();
					// A name containing anything outside letters, digits and "_.~-" is shown as
					// UNRECOGNIZABLE_FILE_NAME rather than as raw bytes.
					if(!fileName.matches("[a-zA-Z0-9_.~-]*"))
					{
						fileName = UNRECOGNIZABLE_FILE_NAME;
					}
					// Only digits and dots are accepted as a version, e.g. "120.4.12020000.3". Any
					// letter makes it "Unknown". An empty string also matches and is kept as it
					// is.
					if (!version.matches("[0-9.]*"))
					{
						version = "Unknown";
					}
					fileInfo.setName (fileName);
					fileInfo.setVersion(version);
					fileList.add(fileInfo);
				} // while
				// no header was found: list the file itself with an unknown version
				if (fileList.size() == 0)
				{
					version = "Unknown";
					fileName = fileObj.getName();
					fileInfo = new FileInfo();
					fileInfo.setName(fileName);
					fileInfo.setVersion(version);

                  	// timeStamp from the file system
                  	timeStamp = getFileTimeStamp(fileObj);
                  	fileInfo.setLastModifiedDate(timeStamp);

					fileList.add(fileInfo);
				}

			}
			finally
			{
				// Close failures are logged, not thrown, so an IOException from reading is the one
				// the caller sees.
				if (bis != null)
				{
					try
					{
						bis.close();
					}
					catch (IOException ioe)
					{
						Logger.println(ioe.getMessage(), 3);
					}
				}
			}
		}
		return fileList;
	}

	/**
	 * Reads the version of a file from the '$Header: ' string that names
	 * the file itself.
	 *
	 * @param fileObj
	 *            the file object
	 * @throws IOException
	 */
	private static FileInfo getVersion(File fileObj) throws IOException
    {
		int ich;
		int pos;
		BufferedInputStream bis = null;
		int i, j;
		pos = i = j = 0;
		char[] cbuf = new char[100];

		String fileName = null;
		String version = null;
		FileInfo fileInfo = new FileInfo();

		if (fileObj.canRead() && fileObj.isFile())
		{
			fileInfo.setName (fileObj.getName());

            // The date is taken from the file system before the header scan, so it is set even
            // when no header matches.
            String timeStamp = getFileTimeStamp(fileObj);
            fileInfo.setLastModifiedDate(timeStamp);

			fileName = fileInfo.getName();
            // Base name up to the first dot, used to match a header to this file regardless of
            // extension or case. For "abc.sql" this is "abc", so a header naming "ABC.pls" also
            // matches.
            int dot = fileName.indexOf(".");
            String f1 = dot < 0 ? fileName : fileName.substring(0, dot);

			try
			{
				bis = new BufferedInputStream(new FileInputStream(fileObj));

				// look for the '$Header: ' string
				while (pos == 0 && (ich = bis.read()) != -1)
				{
					if (ich == HEADER[i++])
					{
						if (i == HEADER.length)
							pos = 1;
					}
					else
					{
						i = 0;
					}

					// if the file's right headers are found
					// look for name & version info
					if (pos != 0)
					{
						i = 0;
						while ((ich = bis.read()) != -1 && i < cbuf.length)
						{
							if (ich == ' ')
							{
								// The first space ends the name token (j goes from 0 to 1); the
								// second space ends the version token (j == 1), which finishes the
								// scan.
								if (j++ == 1)
								{ // this is the version
									version = new String(cbuf, 0, i);
									break;
								}

								// this is the file name: the header must belong to this file
								String tempStr = new String(cbuf, 0, i);
								dot = tempStr.indexOf(".");
								tempStr = dot < 0 ? tempStr : tempStr.substring(0, dot);

								// A matching name clears the buffer so the next token, the
								// version, is collected from position 0.
								if (f1.compareToIgnoreCase(tempStr) == 0)
								{
									i = 0;
									continue;
								}

								// header of another file, keep searching
								i = j = pos = 0;
								break;
							}
							else
							{
								cbuf[i++] = (char)ich;
							}
						} // while
					}
				}

				// No matching header, or a header cut off before its version ended, leaves the
				// version "Unknown".
				if (version == null)
				{
					version = "Unknown";
				}
				if (!version.matches("[0-9.]*"))
				{
					version = "Unknown";
				}

				fileInfo.setVersion(version);
			}
			finally
			{
				if (bis != null)
				{
					try
					{
						bis.close();
					}
					catch (IOException ioe)
					{
						Logger.println(ioe.getMessage(), 3);
					}
				}
			}
		}
		else
			fileInfo.setVersion(FILE_NOT_FOUND);

		return fileInfo;
	}

	/**
	 * Loops through each file and retrieves the version from the file that matches
	 * the file name filter specified.
	 *
	 * @param applShortName
	 *            the application's short name
	 * @param subdir
	 *            sub-directory to look for files in
	 * @param ff
	 *            FilenameFilter
	 * @return the section listing the versions of the files
	 * @throws IOException
	 * @throws UnknownHostException
	 * @throws SQLException
	 */
	private static UIComponent getFileVersions(ReportContext context,
			 				  			       String applShortName,
			 				       			   String subdir,
			 				       			   FilenameFilter ff)
	throws ReportException, IOException, SQLException, ReportUtilException
	{
		if (JavaUtil.isNullOrEmpty(applShortName))
			throw new ReportUtilException("EMPTY_ARGUMENT",
					                      new String[] { "Application Short Name"});

		if (subdir == null)
			throw new ReportUtilException("EMPTY_ARGUMENT",
					                      new String[] { "Path for files"});

		// create a section object and a array list to return
		Section ctrlSubTitle = null;
		ArrayList <FileInfo> fileList = new ArrayList <FileInfo>();
		File[] fileName = null;
		int i;

		// The title uses the short name exactly as given, unlike the upper-cased titles elsewhere
		// in this class.
		String sectionTitle = "Files in : " + applShortName + "_TOP" + File.separatorChar + subdir;

		ctrlSubTitle = new Section (context, sectionTitle);

		File fileObj = new File(getProductTop(applShortName) + File.separator + subdir);

		// if the file does not exist of you do not have permission to
		// read it, skip
		if (fileObj.canRead())
		{
			// loop through each file and retrieve its version info
			if (ff == null)
				fileName = fileObj.listFiles();
			else
				fileName = fileObj.listFiles(ff);

			if (fileName != null && fileName.length > 0)
			{
				for (i = 0; i < fileName.length; i++)
				{
					if ((fileName[i]).isFile())
					{
						// retrieve version info
						fileList.addAll(getVersions(fileName[i]));
					}
				}

				// update the list of files to the section
				ctrlSubTitle.addComponent(
                  getUIComponent(context,
                                 fileList,
                                 HelperUtils.getValueFromResourceBundle(context,
                                                                        "UNABLE_TO_READ_FILES")));

			} // if (fileName != null && fileName.length > 0)
			else
			{
				ctrlSubTitle.addNote(new Note(context, HelperUtils.getValueFromResourceBundle(context, "NO_FILES_FOUND")));
			}
		} // if
		else
		{
			ctrlSubTitle.addNote(new Note(context, HelperUtils.getValueFromResourceBundle(context, "DIRECTORY_DOES_NOT_EXIST")));
		}

		return ctrlSubTitle;
	}


	 /**
  	 * This method retrieves the version of the Pro*C files from the file system under
      * an apps product top, in the bin and lib directories
      *
  	 * @param context  context the object from which the ReportContext object is obtained
 	 * @param libFilePrefixes a string array containing the prefix names of the library files.
                              Can be null, where all the library fils are retrieved
 	 * @param binFilePrefixes a string array containing prefix names of the bin files. Can be
                              null, where all the binfiles are retrieved
  	 * @param appShortName the short name of the product for which the files are to be retrieved.
      *                      Use  ContextUtil.getProductTop(String shortName) to obtain the full path
      *                      of the files for this product
  	 *
 	 * @return UIComponent object
 	 * @throws ReportException
 	 * @throws SQLException
 	 * @throws ReportUtilException
 	 * @throws IOException
      */
     public static UIComponent getProCFileVersions(ReportContext context,
                                                   String[] libFilePrefixes,
                                                   String[] binFilePrefixes,
                                                   String appShortName)
     throws ReportException, IOException, SQLException, ReportUtilException
     {
       Section section = new Section(context, HelperUtils.getValueFromResourceBundle(context, "PROC_FILE_VERSIONS"));

       if (JavaUtil.isNullOrEmpty(appShortName))
       	section.addMessage(new Message (context, HelperUtils.getValueFromResourceBundle(context, "EMPTY_ARGUMENT", new String[] {"product"}), "error"));
       else
       {
       	 // On Windows the lib directory is read for .obj files and bin for .exe and .dll files.
       	 if(OSUtility.isWindows())
         {
       	   section.addComponent(getFileVersions(context, appShortName, "lib", getFilenameFilter (libFilePrefixes, new String[] {"obj"})));
       	   section.addComponent(getFileVersions(context, appShortName, "bin", getFilenameFilter (binFilePrefixes, new String[] {"exe", "dll"})));
         }
         else
         {
           UIComponent libComp;
           // With no prefixes the lib listing is limited to names starting with "lib" and ending
           // in "a".
           if(HelperUtils.isNullOrEmpty(libFilePrefixes))
           {
             libComp = getFileVersions(context, appShortName, "lib", getFilenameFilter (new String [] {"lib"}, new String[] {"a"}));
           }
           else
           {
             libComp = getFileVersions(context, appShortName, "lib", getFilenameFilter (libFilePrefixes, new String[] {"a"}));
           }

       	   section.addComponent(libComp);
           // An extension of "" places no limit on the ending, so every bin file that matches a
           // prefix is read; with null prefixes, every bin file.
           section.addComponent(getFileVersions(context, appShortName, "bin", getFilenameFilter (binFilePrefixes, new String[] {""})));
         }
       }

       return section;
     }


     public static UIComponent getProCFileVersions(ReportContext context,
                                                   String appShortName)
     throws ReportException, IOException, SQLException, ReportUtilException
     {
        // Null prefix arrays select the default lib filter and all files in bin.
        return getProCFileVersions(context, null, null, appShortName);
     }
}
