package oracle.apps.fnd.tsmig;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

/**
  * This class provides functionality for migrating
  * all the tables in the schema to Tablespace based
  * storage system. It utilizes multiple threads for
  * performing the migration. It fetches the tables
  * from the schema and assigns one table to a
  * thread. When a thread finishes the migration of
  * the table assigned to it, it assigns them the next
  * table in the schema that needs to be migrated.
  */

public class TSMigration implements TSMigrationIntf {
/**
  *	This static member will hold the revision string of this class
  */

    public static final String RCS_ID =
                "$Header: TSMigration.java 120.1 2007/12/26 13:54:44 smadhapp ship $";

    private String schemaName = null;
    /**
     * listOfTables and listOfSchema are parallel lists: element i of each gives the object name
     * and the owner of the same table.
     */
    private Vector listOfTables = new Vector();
    private Vector listOfSchema = new Vector();
    private Vector linoNosSuccessfullyDone = new Vector();
    private int noOfTables;
    private int threadsToRun;

    /**
     * This cursor is reset before the worker threads start. After that, this class advances it
     * only inside the synchronized getIndexOfNextTableToMigrate().
     */
    int tableIndex = 0;
    private String logFileName = null;
    private String commandsTableName = null;
    private String connectString = null;
    private String userName = null;
    private String passwd = null;

    static int dbVersion = 0;

    /**
     * Any major release above 9 counts as 10g or later.
     */
    protected static boolean is10g() {
          if(dbVersion > 9) return true;
          return false;
    }


/**
  * Description: This function fetches list of tables that
  *		 need to be migrated.
  * @param : None
  * @return : boolean.
  *		true - if table list successfully fetched
  *		false - otherwise.
  */
protected boolean fetchListOfTables() {

		OracleConnection connection = TSConnectionManager.getConnection();
		OracleResultSet resultSet = null;
		OraclePreparedStatement pStmt = null;
		boolean fetchSuccess = false;
		try {
	           // A version lookup failure never stops the table fetch.
	           dbVersion();
		} catch(Exception e) {

		}


		// Stringbuffer to generate the list of Oracle Schemas
		//
		StringBuffer listSchema = new StringBuffer();
		// '%' means every owner and is passed as a LIKE bind. Otherwise the comma list is written
		// into the query as an IN list, so "A,B" becomes ('A','B').
		if (!(schemaName.equals("%"))) {
			StringTokenizer st = new StringTokenizer(schemaName,",");
			while(st.hasMoreTokens()) {
				// quotes are doubled so a schema name cannot break out of the literal
				if (listSchema.toString().equals("")) {
					listSchema=listSchema.append("(").append("'").append(st.nextToken().replace("'", "''")).append("'");
				} else {
					listSchema=listSchema.append(",").append("'").append(st.nextToken().replace("'", "''")).append("'");
				}
			}
			// This closes the list that the first token opened.
			listSchema = listSchema.append(")");
			TSLog.addLogMessage(""+listSchema.toString());
		}

		StringBuffer query = new StringBuffer("select distinct(p.OBJECT_NAME) , p.OWNER from ");
		query.append(commandsTableName);
		query.append(" p ");
		if (schemaName.equals("%"))
			query.append(" where p.OWNER like :1 ");
		else
			query.append(" where p.OWNER IN "+listSchema.toString());
		// Only LONG_TABLE rows are picked. A table is included if its own status is not SUCCESS,
		// or if any LONG_INDEX or LONG_MVLOG row under it is not SUCCESS.
		query.append(" and p.OBJECT_TYPE = 'LONG_TABLE'");
		query.append(" and (p.MIGRATION_STATUS <> 'SUCCESS'");
		query.append(" or exists( select 1 from ");
		query.append(commandsTableName);
		query.append(" c ");
		query.append(" where c.PARENT_OBJECT_NAME = p.OBJECT_NAME");
		query.append(" and   c.PARENT_OWNER = p.OWNER");
		query.append(" and   c.OBJECT_TYPE in  ('LONG_INDEX', 'LONG_MVLOG')");
		query.append(" and   c.MIGRATION_STATUS <> 'SUCCESS'))");
		
		// Ordering by owner keeps each schema's tables together, and threads take tables in this
		// list order.
		query.append(" order by p.OWNER ");
		
		try {
                        TSLog.addLogMessage(""+ connection.getMetaData().getDriverMajorVersion());
     		        pStmt = (OraclePreparedStatement)connection.prepareStatement(query.toString());
 			// The bind is set only in the '%' case, because only that query has the :1
 			// placeholder.
 			if (schemaName.equals("%")) pStmt.setString(1, schemaName);
			TSLog.addLogMessage(query);
	 		resultSet = (OracleResultSet)pStmt.executeQuery();
        		while(resultSet.next()) {
                		listOfTables.addElement(resultSet.getString(1));
                		listOfSchema.addElement(resultSet.getString(2));
        		}
                 // Success is set only after every row has been read. An empty result still counts
                 // as success.
                 fetchSuccess = true;
		
                } catch (Exception e) {
				TSLog.addLogMessage(e.getMessage());
		}
		
		 finally {
 			try {
 		 		if (resultSet != null) {
			         	resultSet.close();
 		 		}
 		 		if (pStmt != null) {
 			   		pStmt.close();
				}
    	 		} catch (Exception e) {
				TSLog.addLogMessage(e.getMessage());
   		 	}
                }
 		return fetchSuccess;
	}
/**
  * Description: This function extracts user parameters
  * @param userArgs: String array from where number of
  *		 threads need to be obtained.
  * @return boolean.
  */

protected boolean initParams(String userArgs[]) {

                // Six arguments are required: the schema list, user, password, the connect
                // descriptor appended to the thin prefix, the log file, and the owner of the
                // commands table. An optional seventh argument gives the thread count.
                if ((userArgs == null) || (userArgs.length < 6))
			return false;
		// Get Schema name
		//
		schemaName = userArgs[0];
		userName = userArgs[1];
		passwd = userArgs[2];
		connectString= JDBC_DRIVER_STRING+ userArgs[3];
		logFileName = userArgs[4];
		// An empty owner leaves the commands table name unqualified.
		if (userArgs[5] == null || userArgs[5].length() == 0)
			commandsTableName = MIG_TABLE_NAME;
		else
		    commandsTableName = userArgs[5]+"."+MIG_TABLE_NAME;

        	try {
               		// A thread count that is not a number rejects the whole run.
               		if (userArgs.length > 6) threadsToRun = (Integer.parseInt(userArgs[6]));
			else
				threadsToRun = maxThreads;
         	} catch (Exception mmE) {
                	TSLog.addLogMessage("Usage: java TSMigration <schema-name> " +
                                           "[<number-of-threads-to-use>]");
	               	TSLog.addLogMessage("Default number of threads = "+maxThreads);
             		return false;
         	}
		return true;
	}
/**
  * Description: This method orchestrates the complete migration.
  * @param userArgs: String array from where number of
  *		 threads need to be obtained.
  */

public void startMigration(String userArgs[]) {

		// Initialize the Log file and DB connection
		//
		if (!initParams(userArgs)) {
		  // The method returns silently here because the log file is not open yet.
		  return;
		}
		// The log is opened before the connection so that connection errors can be recorded.
		if (!TSLog.init(logFileName)) {
			TSLog.addLogMessage("Exception occured in creating the log file.");
                        performCleanUp();
                        return;
		}
		if (!TSConnectionManager.init(connectString,
                                        userName,
                                        passwd)) {
			TSLog.addLogMessage("Exception occured in obtaining the connection.");
			TSLog.addLogMessage("Please check db username/password/service-id");
		    performCleanUp();
			return;
		}
		// Main migration flow
		//

		// Only one LONG migration session may run at a time.
		if (isLONGMigrationInProgress()) {
			// This check runs after connecting because it queries v$session through the main
			// connection. A check that fails is treated as a session already running.
			TSLog.addLogMessage("A LONG/LONG RAW Migration session is already in progress!");
			TSLog.addLogMessage("Terminating current LONG Migration run.");
			performCleanUp();
			return;
		}

		if (!fetchListOfTables()) {
			TSLog.addLogMessage("Exception occured in fetching the list of tables to be migrated");
                        performCleanUp();
                        return;
		}
		noOfTables = listOfTables.size();

		if (noOfTables == 0) {
			TSLog.addLogMessage("No tables were found to be migrated.....");
			performCleanUp();
			return;
		}

		TSLog.addLogMessage("Following "+noOfTables+" long tables may need to be migrated. : ");
		for(int i = 0; i < noOfTables; i++) {
			TSLog.addLogMessage(listOfSchema.elementAt(i).toString()+"."+listOfTables.elementAt(i).toString());
		}

		// No more threads are started than there are tables, so every thread has at least one
		// table it could take.
		if (threadsToRun > noOfTables) {
			threadsToRun = noOfTables;
		}
		
		if (noOfTables == 0) {
			TSLog.addLogMessage("There are no tables to be migrated.....");
			performCleanUp();
			return;
		}

		// The cursor is reset before any thread starts, so the workers always begin at the first
		// table.
		tableIndex = 0;
		GregorianCalendar
		startTime = new GregorianCalendar();
                TSLog.addLogMessage("\nStart Time for the table migration : "+
                                                        startTime.getTime());

		Thread threadArray[] = new Thread[threadsToRun];
		for(int i = 0; i < threadsToRun; i++) {
		threadArray[i] = new Thread(new TSTableMigrationThread(i,
                                                                         this,
                                                                         listOfTables,
						                         listOfSchema,
									 commandsTableName,
									 linoNosSuccessfullyDone));
			threadArray[i].start();
		}

		// Cleanup waits for every worker, so the main connection and the log stay open while the
		// threads use them.
		for(int i = 0; i < threadsToRun; i++) {
			// A failure while waiting on one thread is logged, and the remaining joins still run.
			try {
			threadArray[i].join();
			} catch (Exception e) {
				TSLog.addLogMessage("Thread "+i+" : "+e.getMessage());
                	} catch (Error err) {
				TSLog.addLogMessage("Thread "+i+" : "+err.toString());
			}
		}
		GregorianCalendar endTime = new GregorianCalendar();
		TSLog.addLogMessage("\nEnd Time : "+endTime.getTime());
		TSLog.addLogMessage("Table migration DONE.");

        performCleanUp();
	}

	private static void dbVersion()
                              throws Exception, Error {
               OracleCallableStatement cstmt = null;
               Connection conn=  TSConnectionManager.getConnection();
                  // DB_VERSION fills :1 with the version string and :2 with the compatibility
                  // string. Only :1 is used.
                  String createBlock =
                "DECLARE VERSION1 VARCHAR(20); COMP VARCHAR(20); "+
                "BEGIN DBMS_UTILITY.DB_VERSION "+
                "(:1, :2); END;";
		String releaseVersion = null;
		try 	{
                cstmt = (OracleCallableStatement)conn.prepareCall
                                       (createBlock);
                cstmt.registerOutParameter(1,Types.VARCHAR,0,
                        50);
                        cstmt.registerOutParameter(2,Types.VARCHAR,0,
                                50);
                cstmt.executeUpdate();
		releaseVersion = cstmt.getString(1).trim();
                cstmt.close();

		int index=releaseVersion.indexOf(".");
		if (index != -1) {
			dbVersion = Integer.parseInt(releaseVersion.substring(0,index));
	        } else {
			dbVersion = Integer.parseInt(releaseVersion);
		}
		 } catch (Exception e) {
			// Any failure, including a version string that is not a number, falls back to 8, so
			// is10g() reports false.
			dbVersion = 8;
        		return;
           } finally {
              if (cstmt != null) {
                    cstmt.close();
              }
           }
        }

/**
  * Description: This function returns the index of next table to migrate.
  * @param : None
  * @return int: index of next table to migrate.
  */

	public synchronized int getIndexOfNextTableToMigrate() {

		// Each index goes to exactly one caller. With 3 tables, successive calls return 0, 1 and
		// 2, then -1 from then on.
		int indexOfNextTable = -1;
		if (tableIndex < noOfTables) {
			indexOfNextTable = tableIndex;
			tableIndex++;
		}
		return indexOfNextTable;
	}
/**
  * Description: This function cleans up the resources and closes connection.
  */

protected void performCleanUp() {
        // The connection is released before the log is closed so that an error from the final
        // commit can still be logged.
        TSConnectionManager.releaseConnection();
        TSLog.cleanUp();

}
/**
 * This method will check to see if there are any Long/Long Raw
 * migration sessions already in progress; in which case,
 * we will quit this run.
 * @param none
 * @return false if there are no existing sessions, true if there are.
 */
private static boolean isLONGMigrationInProgress() {
	// The flag starts as true so that any failure during the check stops the run as if a session
	// were already active.
	boolean isMigrationInProgress = true;

	// Query the V$Session table for a session with a module of TS_MIGRATE_LONGS
	String query =	"select module from v$session where module = 'TS_MIGRATE_LONGS' and status <> 'KILLED'";

	Statement stmt = null;
	ResultSet rs = null;

	try {
		// Use the connection manager to get a database connection
		Connection conn=  (Connection)TSConnectionManager.getConnection();

		stmt = conn.createStatement();
		rs = stmt.executeQuery(query);

		// A single matching row is enough to count as a migration in progress.
		if (rs != null) {
			if (!rs.next()) {
				// we didn't find any sessions with a module that matches "TS_MIGRATE_LONGS"
				isMigrationInProgress = false;
			}
		}
	} catch (SQLException e) {
		TSLog.addLogMessage("Exception occured while checking for existing migration sessions: " + e);
	} finally {

		try {
			if (rs != null) {
				rs.close();
			}
		} catch (SQLException e) {
			//ignore any close errors
		}

		try {
			if (stmt != null) {
				stmt.close();
			}
		} catch (SQLException e) {
			//ignore any close errors
		}

	}

	return isMigrationInProgress;
}

/**
  * Description: This function creates the instance of class and
  * 		 starts the migration process.
  */

public static void main(String userArgs[]) {
		TSMigration migration = new TSMigration();
		migration.startMigration(userArgs);
	}

}
