package oracle.apps.fnd.oam.bobj.config;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.jdbc.OraclePreparedStatement;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

/**
 * Data access-related methods for Configuration Search Advisor Collections (CSA)
 */

public class CSADataCollectionsMaster {

	public static final String RCS_ID = "$Header: CSADataCollectionsMaster.java 120.4.12020000.2 2019/12/16 16:48:53 rsantis ship $";
	private static final String CLASS_NAME = "oracle.apps.fnd.oam.bobj.config.CSADataCollectionsMaster";
	private static final String FILE_NAME = "CSA_DATA_COLLECTION_";
	private static final String XML_FILE_EXTN = ".xml";
	private static final String HTML_FILE_PREFIX = "csa_html_";
	private static final String HTML_FILE_EXTN = ".htm";
	private Connection mcDBConn = null;
	private String msFolderPath = null;

	/**
	 * Constructor taking the database connection.
	 */
	public CSADataCollectionsMaster(Connection con) {
		// This constructor leaves msFolderPath null. Methods that build a File from it (add, view,
		// transformXmlToHtml) need the two-argument constructor.
		this.mcDBConn = con;
	}

	/**
	 * Constructor taking the database connection and the output folder.
	 */
	public CSADataCollectionsMaster(Connection con, String folderPath) {
		this.mcDBConn = con;
		this.msFolderPath = folderPath;
	}

	/**
	 * Write the data of the selected collection(s) to files in the output folder.
	 * @param list Collection of collection(s) to write.
	 * @return the written files
	 */
	public File[] add(ArrayList list) throws Exception {

		int listSize = -1;
		StringBuffer[] sbArrData = null;
		CSADataCollectionsBean bean = null;
		File[] csaOutFiles = null;

		try {
			// A null or empty list returns null, not an empty array. All rows are read before any
			// file is written.
			if (list != null && (listSize = list.size()) > 0) {
				sbArrData = new StringBuffer[listSize];
				for (int i = 0; i < listSize; i++) {
					bean = (CSADataCollectionsBean) list.get(i);

					sbArrData[i] = getClobData(bean.getUserName(), bean.getLastModified());
				} // end of for

				// One file is written per bean, in list order, so the returned array lines up with
				// the list.
				csaOutFiles = writeDataFileOnOS(sbArrData);
			}
		} catch (Exception e) {
			throw e;
		} finally {
			sbArrData = null;
			bean = null;
		}

		return csaOutFiles;
	}

	/**
	 * Function to silently close connections and cursors.
	 */
	private void closeJdbcObjects(java.lang.Object jdbc, String msg) {

		// Close errors are ignored. A ResultSet and a Statement are each closed when the object is
		// of that type.
		if (jdbc == null) {
			return;
		}

		if (jdbc instanceof java.sql.ResultSet) {
			try {
				((java.sql.ResultSet) jdbc).close();
			} catch (java.sql.SQLException e) {
			}
		}
		if (jdbc instanceof java.sql.Statement) {
			try {
				((java.sql.Statement) jdbc).close();
			} catch (java.sql.SQLException e) {
			}
		}
	}

	/**
	 * Delete selected or all rows for the logged in environment.
	 * @param list Collection of collection(s) to delete.
	 * @return flag True or False
	 */
	public boolean delete(ArrayList list) throws Exception {

		int listSize = -1;
		CSADataCollectionsBean bean = null;
		boolean bFlag = false;
		OraclePreparedStatement opstmt = null;
		// collection_time is bound as oracle.sql.DATE, which has no fractional seconds, so the
		// Timestamp is matched to the second.
		final String DELETE_QUERY = "DELETE FROM fnd_oam_csa_collections WHERE user_name = :1 AND collection_time = :2";

		try {
			opstmt = (OraclePreparedStatement) this.mcDBConn.prepareStatement(DELETE_QUERY);

			// Autocommit is turned off so the deletes commit or roll back together. It stays off
			// after this call returns.
			if (this.mcDBConn.getAutoCommit()) {
				this.mcDBConn.setAutoCommit(false);
			}

			if (list != null && (listSize = list.size()) > 0) {
				for (int i = 0; i < listSize; i++) {
					bean = (CSADataCollectionsBean) list.get(i);
					opstmt.setString(1, bean.getUserName());
					opstmt.setDATE(2, new oracle.sql.DATE(bean.getLastModified()));
					int response = opstmt.executeUpdate();
					if (response > 0) {
						bFlag = true;
						// Matched beans are removed from the caller's list. Only beans that
						// matched no row remain in it afterwards.
						list.remove(i);
						/* The next element has moved to index i. */
						i--;
						listSize--;
					}
				} // end of for
			}
			// bFlag is true if any bean matched a row. The whole batch is committed when at least
			// one delete matched a row. Otherwise nothing was deleted and the transaction is rolled
			// back.
			if (bFlag) {
				this.mcDBConn.commit();
			} else {
				this.mcDBConn.rollback();
			}
		} catch (Exception e) {
			// Any failure rolls back all deletes from this call before the exception is rethrown.
			this.mcDBConn.rollback();
			throw e;
		} finally {
			bean = null;
			try {
				opstmt.close();
			} catch (SQLException e) {
			}
			opstmt = null;
		}

		return bFlag;
	}

	/**
	 * Get all collection rows as beans in a list.
	 * @param No parameters required
	 * @return The collections, each retrieved as a CSADataCollectionsBean object
	 */
	public ArrayList fetch() throws Exception {

		PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		ArrayList resultsList = null;
		CSADataCollectionsBean csaModuleBean = null;
		// Rows come back ordered by user name. An empty table yields an empty list.
		final String CSA_USER_LIST = "SELECT user_name, collection_time FROM fnd_oam_csa_collections ORDER BY user_name ASC";

		try {
			stmt = mcDBConn.prepareStatement(CSA_USER_LIST);

			rs = stmt.executeQuery();
			resultsList = new ArrayList(25);

			while (rs.next()) {
				csaModuleBean = new CSADataCollectionsBean();

				csaModuleBean.setUserName(rs.getString(1));
				csaModuleBean.setLastModified(rs.getTimestamp(2));

				resultsList.add(csaModuleBean);
			}

		} catch (Exception e) {
			throw e;
		} finally {
			csaModuleBean = null;
			try {
				rs.close();
				stmt.close();
			} catch (SQLException e) {
			}
			stmt = null;
			rs = null;
		}

		return resultsList;
	}

	/** Sort the list on a particular column in the user list page of CSA
	 * @param ArrayList being sorted
	 * @param int column no on which the sort will be done
	 * @param String Sort order ascending or descending
	 * @return none. But the only parameter passed to the method will be sorted on.
	 */
	public static void sort(ArrayList list, int columnNumber, String sortOrder) throws Exception {

		try {
			// The list is sorted in place. Collections.sort is stable, so equal keys keep their
			// fetch order.
			java.util.Collections.sort(list, new CSADataCollectionsComparator(columnNumber, sortOrder));
		} catch (Exception e) {
			throw e;
		} finally { /* No Cleanup required */
		}

		return;
	}

	/**
	 * Transforms an XML file using a supplied stylesheet and returns the
	 * temporary HTML file location.
	 * 
	 *  param xmlFile the path of the XML file to be transformed.
	 *  param xslFile the stylesheet to use for transformation.
	 *  param xslPath the base path of the xslFile
	 *  return the HTML file generated as a result of the transformation.
	 * @throws Exception if the pages cannot be found.
	 */
	public String transformXmlToHtml(String xmlFile, String xslFile, java.net.URL xslPath) throws Exception {

		File tempHtmlFile = null;
		java.io.FileOutputStream fos = null;
		java.io.BufferedOutputStream bos = null;
		DOMParser parser = null;
		oracle.xml.parser.v2.XMLDocument xmlDoc = null;
		oracle.xml.parser.v2.XMLDocument xslDoc = null;

		try {
			parser = new DOMParser();
			parser.setPreserveWhitespace(true);
			parser.parse(new java.io.FileInputStream(xmlFile));
			xmlDoc = parser.getDocument();

			// The XML document is taken from the parser before the same parser is reused for the
			// stylesheet.
			parser.parse(new java.io.FileInputStream(xslFile));
			xslDoc = parser.getDocument();
			XSLProcessor xslProcessor = new XSLProcessor();

			/* Get Stylesheet from XML Document. */
			XSLStylesheet xsl = new oracle.xml.parser.v2.XSLStylesheet((oracle.xml.parser.v2.XMLDocument) xslDoc, xslPath);

			/* Create the temporary HTML file in the configured folder. */
			File folder = new File(msFolderPath);
			// The HTML file gets a unique name in msFolderPath and is not deleted here. Its
			// canonical path is returned.
			tempHtmlFile = File.createTempFile(HTML_FILE_PREFIX, HTML_FILE_EXTN, folder);

			/* Transform the XML to HTML */
			fos = new java.io.FileOutputStream(tempHtmlFile);
			bos = new java.io.BufferedOutputStream(fos);
			xslProcessor.processXSL(xsl, xmlDoc, bos);

			try {
				bos.flush();
				fos.flush();

				bos.close();
				fos.close();
			} catch (Exception e) {
				throw e;
			}

		} catch (Exception e) {
			throw e;
		} finally {

			/* Clean up. */
			fos = null;
			bos = null;
			parser = null;
			xmlDoc = null;
			xslDoc = null;
		}

		return tempHtmlFile.getCanonicalPath();
	}

	/**
	 * View selected row.
	 * @param userName User Name of the user associated with this row.
	 * @param timeStamp Collection time of this row.
	 * @return temporary XML file location.
	 * @throws Exception if the pages cannot be found.
	 */
	public String view(String userName, java.sql.Timestamp timeStamp) 
			throws Exception {

		File outFile[] = null;
		StringBuffer sbData = null;
		java.sql.Timestamp ts = null;
		String sXmlFileLocation = null;

		try {
			// getClobData returns null when no row matches. In that case no file is written and an
			// empty string is returned.
			sbData = getClobData(userName, timeStamp);
			if (sbData != null)
				outFile = writeDataFileOnOS(new StringBuffer[] { sbData });

			sXmlFileLocation = (outFile != null ? outFile[0].getCanonicalPath() : null);
		} catch (Exception e) {
			throw e;
		} finally { /* Clean up. */
			ts = null;
			sbData = null;
			outFile = null;
		}

		return (sXmlFileLocation != null ? sXmlFileLocation : "");
	}

	/**
	 * Get XML data in the Clob column of CSA_COLLECTIONS by passing in user_name and timestamp.
	 * @param userName User Name of the user associated with this row.
	 * @param timeStamp Collection time of this row.
	 * @return XML data in this row.
	 */
	private StringBuffer getClobData(String userName, java.sql.Timestamp timeStamp)
			throws Exception {

		java.sql.ResultSet rs = null;
		StringBuffer data = null;
		oracle.jdbc.OraclePreparedStatement opstmt = null;
		final String CLOB_QUERY = "SELECT data_file FROM fnd_oam_csa_collections WHERE user_name = :1 AND collection_time = :2";
		java.io.InputStreamReader reader = null;
		java.io.BufferedReader bufferedReader = null;
		oracle.sql.CLOB outputData = null;
		oracle.jdbc.OracleResultSet ors = null;

		try {
			opstmt = (oracle.jdbc.OraclePreparedStatement) mcDBConn.prepareStatement(CLOB_QUERY);
			opstmt.setString(1, userName);
			opstmt.setDATE(2, new oracle.sql.DATE(timeStamp));
			rs = opstmt.executeQuery();
			ors = (oracle.jdbc.OracleResultSet) rs;

			// If several rows share the key, only the last row's data is kept. If no row matches,
			// null is returned.
			while (ors.next()) {
				outputData = ((oracle.jdbc.OracleResultSet) ors).getCLOB(1);
				// readLine drops line terminators, so the CLOB text is joined into one line with
				// no newlines.
				reader = new java.io.InputStreamReader(outputData.getAsciiStream());
				bufferedReader = new java.io.BufferedReader(reader);
				data = new StringBuffer();
				String line = null;

				while ((line = bufferedReader.readLine()) != null) {
					data.append(line);
				}
			} // end of while
		} catch (Exception e) {
			throw e;
		} finally { /* Clean up. */
			rs = null;
			reader = null;
			bufferedReader = null;
			try {
				ors.close();
				opstmt.close();
			} catch (SQLException e) {
			}
			outputData = null;
			opstmt = null;
		}

		return data;
	}

	/**
	 * Write the given data into new files in the output folder.
	 * @param data XML data, one entry per file.
	 * @return the written files
	 */
	private File[] writeDataFileOnOS(StringBuffer[] data) throws Exception {

		File[] outFile = null;
		java.io.FileWriter opFileWriter = null;
		File directory = null;

		try {
			if (data != null && data.length > 0) {
				directory = new File(msFolderPath);

				/* If the directory does not exists, create one. */
				if (directory != null && !directory.exists())
					directory.mkdir();

				outFile = new File[data.length];
				for (int i = 0; i < data.length; i++) {
					// createTempFile inserts a unique part between prefix and suffix and creates
					// the empty file. Each call therefore makes a new file, and the exists check
					// passes.
					outFile[i] = File.createTempFile(FILE_NAME, XML_FILE_EXTN,
							directory);
					if (outFile[i].exists() && outFile[i].isFile()) {
						opFileWriter = new java.io.FileWriter(outFile[i]);
						// FileWriter writes in the platform default encoding.
						opFileWriter.write(data[i].toString());

						/* Cleanup */
						opFileWriter.flush();
						opFileWriter.close();
					}
				}
			}
		} catch (Exception e) {
			throw e;
		} finally { /* Cleanup. */
			opFileWriter = null;
			directory = null;
		}

		return outFile;
	}
}
