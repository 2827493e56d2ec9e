package oracle.apps.fnd.oam.csa;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class is used for loading the data present in the CSA Data XML
 * file and uploading the information into the database.
 */
public class CSAMainHandler {

	// Source Control
	public final static String RCS_ID = "$Header: CSAMainHandler.java 120.1 2005/10/11 02:50:26 subhroy noship $";

	// class name constant
	private static final String CLASS_NAME = "oracle.apps.fnd.oam.csa.CSAMainHandler";

	// variable to store the Maximum File Size specified for the CSA Data XML
	// file; this is set in the main() method and checked before the upload
	private static long MAX_FILE_SIZE = -1;

	/**
	 * This is the main method that drives the process of uploading the data
	 * from the CSA Data XML file to the database. It invokes the
	 * <code>{@link CSADataLoadHandler CSADataLoadHandler}</code> to parse the
	 * CSA Data XML file and insert the data into the database.
	 * 
	 * @param args
	 *            String Array - Command Line arguments; not used, the inputs
	 *            are read from system properties.
	 */
	public static void main(String[] args) {
		// initialize variables for generic use
		AppsContext ac = null;
		AppsLog log = null;
		// Becomes 1 on any exception in the try block; the finally block turns it into the JVM
		// exit status.
		int exitVal = 0;
		Connection con = null;
		// Default cap passed to hasMaxCollectionsSize when the max_collections_size property is
		// absent or blank.
		int max_collections_records = 100;

		// variable to store the start time of all database operations
		long databaseOperationsStartTime = System.currentTimeMillis();

		// Every failure below, including a NumberFormatException from a malformed size property,
		// lands in the single catch, which rolls back and sets exit status 1.
		try {
			String dbc_file_name = System.getProperty("dbc_file_name");
			
			String xml_file_name = System.getProperty("xml_file_name"); 
						
			String max_file_size = System.getProperty("max_file_size"); 
					
			String max_collections_records_str = System.getProperty("max_collections_size"); 

			// Both names must be non-null and non-blank after trimming; the message speaks of
			// arguments, but the inputs arrive as system properties, not args.
			if (!((dbc_file_name != null) && (dbc_file_name.trim().length() > 0) && (xml_file_name != null) && (xml_file_name
					.trim().length() > 0))) {
				throw new IllegalArgumentException(CLASS_NAME
						+ ".main() - Incorrect number of arguments");
			}

			// Create the AppsContext
			ac = new AppsContext(dbc_file_name);

			// get the AppsLog object from the AppsContext object
			log = ((ac != null) ? ac.getAppsLog() : AppsLog
					.getAnonymousLog());

			// check if the AppsContext is valid
			if (ac == null) {
				throw new Exception(CLASS_NAME
						+ ".main() - No valid context could be created. " + "Stopping "
								+ "all process related to " + "CSA data XML parsing and upload.");
			}

			// set the Maximum File Size specified for the CSA Data XML file
			MAX_FILE_SIZE = ((max_file_size != null) && (max_file_size.trim()
					.length() > 0)) ? Long.parseLong(max_file_size) : -1;

			// create the CSADataLoadHandler object
			CSADataLoadHandler csaDataLoadHandler_obj = new CSADataLoadHandler();

			// check if the file's size is less than the maximum specified limit
			if (!csaDataLoadHandler_obj.isBelowMaxFileSizeLimit(xml_file_name,
					MAX_FILE_SIZE)) {
				// The size check runs before any connection is taken, so an oversized file stops
				// the run without touching the database. KB uses integer division: a limit of
				// 1536000 bytes prints as 1500 KB.
				throw new Exception(
						xml_file_name
						+ " has exceeded the maximum file size limit "
						+ "specified. Currently, this limit is "
						+ (MAX_FILE_SIZE / (1024))
						+ " KB. Stop all futher processes of data upload "
						+ "and exit.");
			}

			// get a connection to the database
			con = ac.getJDBCConnection();

			// check if the connection is successful
			if ((con == null) || (con.isClosed())) {
				// A connection that is present but already closed is treated the same as no
				// connection.
				throw new SQLException(CLASS_NAME
						+ ".main() - No Database Connection");
			}

			// print the Database and JDBC Driver information
			Logger.systemOutPrintln("***************************************************");
			Logger.systemOutPrintln("Database Product Name - "
					+ con.getMetaData().getDatabaseProductName());
			Logger.systemOutPrintln("Database Product Version - "
					+ con.getMetaData().getDatabaseProductVersion());
			Logger.systemOutPrintln("JDBC Driver Major Version - "
					+ con.getMetaData().getDriverMajorVersion());
			Logger.systemOutPrintln("JDBC Driver Minor Version - "
					+ con.getMetaData().getDriverMinorVersion());
			Logger.systemOutPrintln("JDBC Driver Name - "
					+ con.getMetaData().getDriverName());
			Logger.systemOutPrintln("JDBC Driver Version - "
					+ con.getMetaData().getDriverVersion());
			Logger.systemOutPrintln("***************************************************");

			// turn off autocommit
			con.setAutoCommit(false);

			// set the max collections records
			max_collections_records = ((max_collections_records_str != null)
					&& (max_collections_records_str.trim().length() > 0)) ? Integer
							.parseInt(max_collections_records_str)
							: max_collections_records;

							// invoke the method that checks whether the database
							// already has the specified maximum number of records.
							if (csaDataLoadHandler_obj.hasMaxCollectionsSize(con,
									max_collections_records)) {
								// Autocommit is already off and nothing has been read or written
								// yet, so stopping here leaves the database unchanged.
								throw new SQLException(
										"The database already contains the "
										+ "maximum specified number of records. Currently, "
										+ "this number is " + max_collections_records
										+ ". Stop all futher processes "
										+ "of data upload and exit.");
							}

							// invoke the method which loads the CSA Data from
							// the CSA Data XML
							csaDataLoadHandler_obj.readDataFromXML(xml_file_name);

							// invoke the method that uploads data from the CSA Data
							// XML to the database
							csaDataLoadHandler_obj.writeXMLToDatabase(con,
									xml_file_name);
		}// try
		catch (Exception e) {
			// Rollback runs only on an open connection, and undoes uncommitted writes only because
			// autocommit was turned off. A rollback failure is printed and does not replace the
			// original exception, which is still logged below.
			exitVal = 1;
			try {
				if ((con != null) && (!con.isClosed())) {
					// rollback the transaction
					con.rollback();
				}
			} catch (SQLException sqlException_obj) {
				// print the stack trace information
				Logger.print_stack_trace(sqlException_obj);
			}
			// Written to AppsLog only when a log exists and level 6 is enabled; the stack trace is
			// printed either way, so failures before the context exists still show on standard
			// output.
			if (log != null && log.isEnabled(AppsLog.UNEXPECTED)) {
				log.write(CLASS_NAME, e, AppsLog.UNEXPECTED);
			}
			// print the stack trace information
			Logger.print_stack_trace(e);
		}// catch
		finally {
			// Release has its own try so that its failure is logged without skipping the timing
			// output or the exit call.
			try {
				// release the database connection
				if (ac != null) {
					ac.releaseJDBCConnection();
				}
			} catch (Exception e) {
				if (log != null && log.isEnabled(AppsLog.UNEXPECTED)) {
					log.write(CLASS_NAME, e, AppsLog.UNEXPECTED);
				}
				// print the stack trace information
				Logger.print_stack_trace(e);
			}

			// variable to store the end time of all database operations
			long databaseOperationsEndTime = System.currentTimeMillis();

			// print the information related to the total time spent by the CSA
			// Data XML Upload module
			Logger.systemOutPrintln("Total time spent by CSA Data XML Upload Module = "
					+ (((double) (databaseOperationsEndTime - databaseOperationsStartTime)) / 1000.0)
					+ " seconds");

			// exit the JVM based on the return value
			if (exitVal != 0) {
				// Exiting from finally ends the JVM on every path: status 1 after any caught
				// failure, 0 otherwise.
				Runtime.getRuntime().exit(1);
			} else {
				Runtime.getRuntime().exit(0);
			}
		}// finally

	}// main
}
