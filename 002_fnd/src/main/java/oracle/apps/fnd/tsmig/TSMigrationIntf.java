package oracle.apps.fnd.tsmig;

/**
  * This interface stores the constants
  * which will be used as the default values.
  */

public interface TSMigrationIntf {
    /**
     * Fields in an interface are implicitly public, static and final, so the implementing classes
     * use these names unqualified.
     */
    final String RCS_ID =
                 "$Header: TSMigrationIntf.java 120.0 2005/05/07 08:21:33 appldev noship $";
/**
  * maxThreads: Default number of threads to be used.
  */
            static final int maxThreads = 10;

/**
  * JDBC_DRIVER_STRING: Default connect string to connect
  * to the oracle database.
  */
		static final String JDBC_DRIVER_STRING = "jdbc:oracle:thin:@";

/**
  * MIG_TABLE_NAME: Table which stores the objects
  * to be migrated and their migration status.
  */
		static final String MIG_TABLE_NAME = "FND_TS_MIG_CMDS";

        static final boolean updateDB = true;


/**
* INDEX_EXT: Extension given to new indexes created for Tablespace environment
*/
		static final String INDEX_EXT = "_TSM";

/**
* ROW_ID_COLUMN_NAME: Name of the column to store the Row number
*/
		static final String ROW_ID_COLUMN_NAME = "ROWNUM_COL_TS_MIG";
		/**
		 * These lengths are counted in characters.
		 */
		static final int ROW_ID_COLUMN_NAME_WIDTH = 15;
		static final int TABLE_IDENTIFIER_MAX_LENGTH = 30;

/**
* Types of commands that may be executed
*/
		static final String COPY_TO_STAGING_TAG = "COPY_TO_STAGE";
		static final String COPY_FROM_STAGING_TAG = "COPY_FROM_STAGE";
		/**
		 * SUCCESS_TAG must match the 'SUCCESS' literals in the TSMigration table query. Changing
		 * one requires changing the other.
		 */
		static final String SUCCESS_TAG = "SUCCESS";
/**
* Fetch and batch sizes.
*/
		static final int FETCH_SIZE = 100;
		static final int BATCH_SIZE = 100;

/**
 * Session module name used to mark a LONG migration session.
 */

		static final java.lang.String SESSION_STAMP_LONG = "TS_MIGRATE_LONGS";
		/**
		 * SESSION_STAMP_LONG must match the 'TS_MIGRATE_LONGS' literal in the v$session query in
		 * TSMigration, which writes the value out instead of using the constant.
		 */
		static final java.lang.String SESSION_THREAD_ID = "LONG_MIG_THREAD_";
}  //TSMigrationIntf class.
