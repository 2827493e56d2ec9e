/*
 * Holds one concurrent manager definition in memory, together with its workshift and
 * specialization rule association lists, and copies it to and from the fnd_concurrent_queues and
 * fnd_concurrent_queues_tl tables. Setters change only the fields. addToDatabase and
 * modifyDatabase validate first; add, modify and delete then bind the object's fields by position
 * into prepared statements through the private set*Params helpers, hand the same connection to
 * both association lists, and commit once at the end. initialize and initializeForModify fill the
 * fields from the two tables and then load both lists; initializeForModify also locks the queue
 * rows it reads. A version string compared with "11.5.0" decides whether the
 * resource_consumer_group column appears in each statement, and failures are rethrown as
 * ConcurrentManagerException carrying the original message.
 */
package oracle.apps.fnd.oam.bobj.manager.cm;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.oam.bobj.common.CpConst;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBaseException;
import oracle.apps.fnd.oam.bobj.manager.base.ManagerDataException;
import oracle.apps.fnd.oam.bobj.manager.base.VerifyException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocList;
import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
  *        	  Concurrent Manager definition.
  *        	  Mutator methods only update the values in the object.
  *        	  addToDatabase - adds this object to the system.
  *        	  modifyDatabase - modifies this object in the system.
  *        	  deleteFromDatabase - deletes this object from the system.
  *        	  verify - not supported, always throws VerifyException.
  *        	  debugPrint - used for debugging the object.
  *        	  equals - used to verify object equality.
*/

public  class ConcurrentManager extends ConcManagerBase
{
       /** RCS identifier */
       public static final String RCS_ID="$Header: ConcurrentManager.java 120.2 2005/08/17 00:30:13 devuser noship $";



	/** Cache size */
	int mCacheSize;

	/** Resource consumer group */
    String mResConsGroup;

      /** Workshift associations object */
      WorkshiftAssocList mWsList;

      /** Special Rule assoication object */
      SplRuleAssocList mSpList;

	/** Debug flag */
	private static final boolean DEBUG = false;

	/** Default constructor */
	public ConcurrentManager() {

            // The base fields are left to ConcManagerBase's no-argument constructor. The manager
            // type is fixed to the concurrent manager code, and both association lists start
            // empty, because the database and debug methods call into mWsList and mSpList without
            // checking them first.
            mManagerType = CpConst.TYPECODE_CM;
            mWsList = new WorkshiftAssocList();
            // mCacheSize and mResConsGroup get no value in any constructor, so they start at 0 and
            // null until a setter or a load assigns them.
            mSpList = new SplRuleAssocList();
	}

	/** Name key constructor - */
	public ConcurrentManager(String shortManagerName) {

              // Only the short name goes to the base. Every other field keeps its default until it
              // is set or loaded by initialize.
              super(shortManagerName);
              mManagerType = CpConst.TYPECODE_CM;
              mWsList = new WorkshiftAssocList();
              mSpList = new SplRuleAssocList();

	}

	/** Key constructor - */
	public ConcurrentManager(int managerID,
				 int applicationID, String shortManagerName,
				 String userManagerName, int progLibAppID,
				 int progLibID, int maxProcesses,
				 int runningProcesses, String primaryNode,
				 String secondaryNode, String primaryQueue,
				 String secondaryQueue, String controlCode,
				 Connection connection) {

		// This overload passes both queues and a control code to the base. The type code and the
		// lists are set afterwards, because the super call has to come first.
		super(managerID, applicationID, shortManagerName,
	 	      userManagerName, progLibAppID, progLibID,
                      maxProcesses, runningProcesses,
                      primaryNode, secondaryNode,
		      primaryQueue, secondaryQueue,
		      controlCode, connection);

            // The type code set in each constructor is the value setAddParams binds as
            // manager_type.
            mManagerType = CpConst.TYPECODE_CM;
            mWsList = new WorkshiftAssocList();
            mSpList = new SplRuleAssocList();
	}

	/** Key constructor - */
	public ConcurrentManager(int managerID, int applicationID,
				 String shortManagerName, String userManagerName,
				 int progLibAppID, int progLibID,
				 int maxProcesses, int runningProcesses,
				 String primaryNode, String secondaryNode,
				 String primaryQueue, String enabledFlag,
				 Connection connection) {

 		// Unlike the overload above, this one has no secondary queue or control code. It passes an
 		// enabled flag to the base in their place.
 		super(managerID, applicationID, shortManagerName,
		      userManagerName, progLibAppID, progLibID,
                      maxProcesses, runningProcesses,
                      primaryNode, secondaryNode,
		      primaryQueue, enabledFlag,
		      connection);

            mManagerType = CpConst.TYPECODE_CM;
            mWsList = new WorkshiftAssocList();
            mSpList = new SplRuleAssocList();
	}

	/** Key constructor - enabled flag defaults to "Y" */
	public ConcurrentManager(int managerID,	int applicationID,
				 String shortManagerName, String userManagerName,
				 int progLibAppID, int progLibID,
				 int maxProcesses, int runningProcesses,
				 String primaryNode,
				 String secondaryNode,
				 String primaryQueue,
				 Connection connection) {

  		   // Delegates to the enabled-flag overload with "Y", so the type code and the empty lists
  		   // are set there and are not repeated here.
  		   this(managerID, applicationID, shortManagerName,
		      userManagerName, progLibAppID, progLibID,
                      maxProcesses, runningProcesses,
                      primaryNode, secondaryNode,
		      primaryQueue, "Y",
		      connection);
	}


	/** Workshift Association */
	/** Function:       associateWorkshifts
	    Description:    This method sets the workshift association list of the
			    Concurrent Manager object.
            @param             wsList -
                        Workshift association list

	*/
	public void associateWorkshifts(WorkshiftAssocList wsList) {
               // The given list replaces the current one by reference. addToDatabase and
               // modifyDatabase later push this manager's IDs into it through setMgrAppID before
               // validating and writing it.
               mWsList = wsList;
	}

	/** SpecialRule Association */
	/** Function:       associateSplRules
	    Description:    This method sets the specialization rule association
			    list of the Concurrent Manager object.

            @param     spList -
                        Specialization rule association list

	*/

	public void associateSplRules(SplRuleAssocList spList) {
               // Stored by reference like the workshift list. addToDatabase, modifyDatabase and
               // deleteFromDatabase each call setMgrAppID on this list before using it against the
               // database.
               mSpList = spList;
	}

	/** Mutator Methods */

	/** Function:       setCacheSize
	    Description:    This method validates and sets the cache size.
            @param             cacheSize          -
                               Cache size for Concurrent Manager.
            @exception         ManagerDataException -
	*/
	public void setCacheSize(int cacheSize)
		throws ManagerDataException {

               // Validation runs before the assignment, so a rejected value leaves the field as it
               // was. For example, setCacheSize(1000) fails the upper bound of 999: the
               // CacheSizeException is caught, its message is rethrown as ManagerDataException,
               // and mCacheSize keeps its old value.
               try {
                   validateCacheSize(cacheSize);
               }
               catch (CacheSizeException mdEx) {
                     String message = mdEx.getMessage();
                     throw new ManagerDataException(message);
               }

               // Reached only when the value lies in -1..999. A value of -1 is later written to
               // the database as NULL.
               mCacheSize = cacheSize;
	}

	/** Accessor Methods */

	/** Function:       getCacheSize
	    Description:    This is an accessor method used to get the cache
			    size of the manager.
        @return    int -
                         Cache size for the concurrent Manager.
	*/
	public int getCacheSize() {
			// Returns -1 for a manager whose cache_size column is NULL, because both loaders map a
			// NULL cache_size to -1.
			return mCacheSize;
	}

	/** Mutator Methods */

	/** Function:       setResConsGroup
	    Description:    This method sets the resource consumer group.
            @param             resConsGroup          -
                               Resource consumer group
            @exception         ManagerDataException -
	*/
	public void setResConsGroup(String resConsGroup)
		throws ManagerDataException {

                // Rejects a null argument, or one identical to the "" literal, with an encoded
                // message ID. The field is assigned only after this check passes.
                if(resConsGroup == null || resConsGroup == "") {
                    String message = CpUtil.encodeMsgID("1019");
                    throw new ManagerDataException(message);
                }
               // setAddParams and setModParams still bind NULL for a null or empty group. That
               // covers a group left unset by a constructor or loaded from the database.
               mResConsGroup = resConsGroup;
	}


     /** Accessor Methods */

     /** Function:       getResConsGroup
         Description:    This is an accessor method used to get the
             		resource consumer group.
         @return    String -
                          ResConsgroup value
      */
     public String getResConsGroup() {
 			// Loaders read resource_consumer_group only when the version is at or above "11.5.0".
 			// For lower versions this value is neither loaded nor written.
 			return mResConsGroup;
     }



	/** Function:       validateCacheSize
	    Description:    This is method used to check whether cache size
                            possible range between -1 to 999
	*/
	void validateCacheSize(int cacheSize)
		throws CacheSizeException {

                // The range is inclusive: -1, 0 and 999 pass, while -2 and 1000 fail. It is
                // checked here and again before every add and modify.
                if((cacheSize < -1) || (cacheSize > 999)) {
               		String message = CpUtil.encodeMsgID("1017");
			// The message is an encoded message ID, not readable text. Callers wrap it in
			// ManagerDataException or ConcurrentManagerException.
			throw new CacheSizeException(message);
	        }
	}

	/** Function:       getWorkshiftAssociations
	    Description:    This method accesses the collection of workshift
			    associations with the Concurrent Manager.
        @return    WorkshiftAssocList -

	*/
	public WorkshiftAssocList getWorkshiftAssociations() {
               // Returns the stored list itself, so changes a caller makes to it are seen by later
               // database calls on this manager.
               return mWsList;
	}

	/** Function:       getSpecializationRules
	    Description:    This method accesses the collection of specialization
			    rule associations with the Concurrent Manager.
        @return    SplRuleAssocList           Specilaization rule association list
	*/

	public SplRuleAssocList getSpecializationRules() {
               // Returns the stored list itself, just as getWorkshiftAssociations does.
               return mSpList;
	}



	/** Private Methods */

	/** Function:       setAddParams
	    Description:    This is a private method used to set the parameters
			    required in the sql statement for add operation.
            @param             statement      Prepared Statement
            @param             version        Database version
	*/
	private void setAddParams(PreparedStatement statement,
                                  String version)
                throws SQLException {

 		// The creation and update audit values come from mCrLog and mUpLog, which must be non-null
 		// with non-null dates at this point. Each timestamp passes through its millisecond value
 		// to become the java.sql.Date that setDate needs, which keeps only the date.
 		long millis = mCrLog.getCreatedOn().getTime();
		Date createdOn = new Date(millis);
		int createdBy  = mCrLog.getCreatedBy();

 		millis = mUpLog.getUpdatedOn().getTime();
		Date updatedOn = new Date(millis);
		int updatedBy  = mUpLog.getUpdatedBy();
	 	int updateLogin= mUpLog.getUpdateLogin();

        try {
	          // Indexes 1 to 21 follow the column order of both INSERT statements in
	          // addToDatabase. A column added there must be bound here at the same position.
	          statement.setInt(1,mApplicationID);
	          statement.setInt(2,mManagerID);
	          statement.setString(3,mShortManagerName);
	          statement.setInt(4,mProgLibAppID);
	          statement.setInt(5,mProgLibID);
	          statement.setInt(6,mRunningProcesses);
	          statement.setInt(7,mMaxProcesses);
	          statement.setDate(8,createdOn);
	          statement.setInt(9,createdBy);
	          statement.setDate(10,updatedOn);
	          statement.setInt(11,updatedBy);
	          statement.setInt(12,updateLogin);
		  // -1 is written as a SQL NULL and any other validated value as the number itself. The
		  // loaders turn NULL back into -1, so a value of -1 survives a save and reload unchanged.
		  if(mCacheSize == -1)
		  	statement.setNull(13,java.sql.Types.INTEGER); 
		  else 
		  statement.setInt(13,mCacheSize);
		  statement.setString(14,mControlCode);
		  statement.setInt(15,mManagerType);
		  statement.setString(16,mPrimaryNode);
		  statement.setString(17,mSecondaryNode);
		  statement.setString(18,mPrimaryQueue);
		  statement.setString(19,mSecondaryQueue);
		  // data_group_id is always inserted as NULL.
		  statement.setNull(20,java.sql.Types.INTEGER); 
                  statement.setString(21,mEnabledFlag);
		  // The check is a plain lexicographic String comparison. "11.5.10" is at or above
		  // "11.5.0", because at the sixth character '1' is greater than '0', so it gets the 22nd
		  // parameter. "11.0.3" sorts below, so the 21-placeholder statement is used with no 22nd
		  // bind. This must match the choice of SQL text in addToDatabase.
		  if(version.compareTo("11.5.0") >= 0) {
		  	if(mResConsGroup == null || mResConsGroup.equals("")) 
		  		statement.setNull(22,java.sql.Types.VARCHAR); 
		  	else
		  		statement.setString(22,mResConsGroup);
		  }

        }
        catch (SQLException mcEx) {
                 // The SQLException is rethrown unchanged. addToDatabase turns it into a formatted
                 // message.
                 throw mcEx;
        }

	}

	/** Function:       setAddTlParams
	    Description:    This is a private method used to set the parameters
			    required in the translated sql statement for add operation.
            @param             statement         Prepared Statement
	*/
	private void setAddTlParams(PreparedStatement statement)
                throws SQLException {

 		// Reads the same audit sources as setAddParams, so the base row and the translated rows
 		// get matching creation and update stamps.
 		long millis = mCrLog.getCreatedOn().getTime();
		Date createdOn = new Date(millis);
		int createdBy  = mCrLog.getCreatedBy();

 		millis = mUpLog.getUpdatedOn().getTime();
		Date updatedOn = new Date(millis);
		int updatedBy  = mUpLog.getUpdatedBy();
	 	int updateLogin= mUpLog.getUpdateLogin();

        try {
	          // Parameters 1 to 10 fill the SELECT list of the INSERT ... SELECT. Parameters 11
	          // and 12 repeat the application and manager IDs for the NOT EXISTS subquery, so both
	          // IDs are bound twice.
	          statement.setString(1,mUserManagerName);
	          statement.setInt(2,mApplicationID);
	          statement.setInt(3,mManagerID);
	          statement.setString(4,mShortManagerName);
	          statement.setDate(5,createdOn);
	          statement.setInt(6,createdBy);
	          statement.setDate(7,updatedOn);
	          statement.setInt(8,updatedBy);
	          statement.setInt(9,updateLogin);
	          // mDescription comes from the base class; whatever it holds becomes the description
	          // of every language row inserted.
	          statement.setString(10,mDescription);
	          statement.setInt(11,mApplicationID);
	          statement.setInt(12,mManagerID);
        }
        catch (SQLException mcEx) {
                 throw mcEx;
        }


	}
	/** Function:       setModParams
	    Description:    This is a private method used to set the parameters
			    required in the sql statement for modify operation.
            @param             statement         Prepared Statement
            @param             version          Database version
	*/
	private void setModParams(PreparedStatement statement,
                                  String  version)
                                  throws SQLException {

 		// Only update audit values are needed, because the UPDATE does not touch any creation
 		// column.
 		long millis = mUpLog.getUpdatedOn().getTime();
		Date updatedOn = new Date(millis);
		int updatedBy  = mUpLog.getUpdatedBy();
	 	int updateLogin= mUpLog.getUpdateLogin();

        try {
                  // Indexes 1 to 11 follow the SET list of both UPDATE statements in
                  // modifyDatabase. The short name, process counts, control code and manager type
                  // are not in that list, so modify never changes them.
                  statement.setInt(1,mProgLibAppID);
                  statement.setInt(2,mProgLibID);
                  statement.setDate(3,updatedOn);
                  statement.setInt(4,updatedBy);
                  statement.setInt(5,updateLogin);
		  if(mCacheSize == -1)
		  	statement.setNull(6,java.sql.Types.INTEGER); 
		  else
		  statement.setInt(6,mCacheSize);
		  statement.setString(7,mPrimaryNode);
		  statement.setString(8,mSecondaryNode);
		  statement.setString(9,mPrimaryQueue);
		  statement.setString(10,mSecondaryQueue);
                  statement.setString(11,mEnabledFlag);
		  // With the resource group column, the WHERE keys move to indexes 13 and 14; without it
		  // they sit at 12 and 13. For example, version "11.5.10" binds the group at 12, the
		  // manager ID at 13 and the application ID at 14, matching "concurrent_queue_id = :13 AND
		  // application_id = :14".
		  if(version.compareTo("11.5.0") >= 0 ) {
			if(mResConsGroup == null || mResConsGroup.equals(""))
				statement.setNull(12,java.sql.Types.VARCHAR);
			else
				statement.setString(12,mResConsGroup);
			statement.setInt(13,mManagerID);
			statement.setInt(14,mApplicationID);
		  }
		  else {
			statement.setInt(12,mManagerID);
			statement.setInt(13,mApplicationID);
		  }
        }
        catch (SQLException mdEx) {
                 throw mdEx;
        }
	}

	/** Function:       setModTlParams
	    Description:    This is a private method used to set the parameters
			    required in the translated sql statement for modify operation.
            @param             statement         Prepared Statement
	*/
	private void setModTlParams(PreparedStatement statement) throws SQLException {

 		long millis = mUpLog.getUpdatedOn().getTime();
		Date updatedOn = new Date(millis);
		int updatedBy  = mUpLog.getUpdatedBy();
	 	int updateLogin= mUpLog.getUpdateLogin();

        try {
		  // Binds in the order of the translated UPDATE: name, the three update audit values and
		  // description, then the manager ID and application ID for the WHERE clause.
		  statement.setString(1,mUserManagerName);
		  statement.setDate(2,updatedOn);
		  statement.setInt(3,updatedBy);
		  statement.setInt(4,updateLogin);
		  statement.setString(5,mDescription);
		  statement.setInt(6,mManagerID);
		  statement.setInt(7,mApplicationID);

        }
        catch (SQLException mcEx) {
                 throw mcEx;
        }

	}
	/** Function:       setDelParams
	    Description:    This is a private method used to set the parameters
			    required in the sql statement for delete operation.
            @param         statement            Prepared statement
	*/
	private void setDelParams(PreparedStatement statement)
                throws SQLException {

        try {
                   // Manager ID first, then application ID, matching "concurrent_queue_id = :1 AND
                   // application_id = :2" in the base DELETE.
                   statement.setInt(1,mManagerID);
	           statement.setInt(2,mApplicationID);
        }
        catch (SQLException mdEx) {
                 throw mdEx;
        }
	}
	/** Function:       setDelTlParams
	    Description:    This is a private method used to set the parameters
			    required in the translated sql statement for delete operation.
            @param        statement         Prepared statement
	*/
	private void setDelTlParams(PreparedStatement statement)
                                    throws SQLException {

        try {
                   // Uses the same key order as setDelParams, because the translated DELETE has
                   // the same WHERE clause.
                   statement.setInt(1,mManagerID);
	           statement.setInt(2,mApplicationID);
        }
        catch (SQLException mdEx) {
                 throw mdEx;
        }
	}

	/** Method Name:addToDatabase
	    Description:This method is used to add the Concurrent Manager to
			Database.
            @param            connection
                              Connection
            @param            version    Database version
            @exception        ConcurrentManagerException -
			  On error, exception is thrown.
	*/
	public void addToDatabase(Connection connection,
                                  String     version)
                   throws ConcurrentManagerException {
               // The first phase only validates and passes IDs on; nothing is written until every
               // check passes. setCmID runs before the lists receive mManagerID and
               // mApplicationID, so the lists get whatever manager ID it leaves in place.
               try {
                  super.setCmID(connection);
		  // The cache size is checked again here, since initialize can also set mCacheSize from
		  // stored data without going through setCacheSize.
		  validateCacheSize(mCacheSize);
                  validateBeforeAdd(connection);
                  mSpList.setMgrAppID(mManagerID,
                                      mApplicationID);
                  mSpList.validateBeforeAdd(connection);
                  mWsList.setMgrAppID(mManagerID,
                                     mApplicationID);
                  mWsList.validateBeforeAdd(connection);
               }
               catch (ConcManagerBaseException cmEx) {
                     // Each validation failure becomes a ConcurrentManagerException that holds
                     // only the original message text, so the specific exception type is not
                     // passed on to the caller.
                     throw new ConcurrentManagerException(cmEx.getMessage());
               }
	       catch (SplRuleAssocException srEx) {
                     throw new ConcurrentManagerException(srEx.getMessage());
	       }
               catch (WorkshiftAssocException wsEx) {
                     throw new ConcurrentManagerException(wsEx.getMessage());
               }
               catch (CacheSizeException csEx) {
                     throw new ConcurrentManagerException(csEx.getMessage());
               }

               try {
                  String sqlStatement = null;
                  PreparedStatement statement = null;
                  PreparedStatement tlStatement = null;

	          // Twenty-two numbered placeholders, one per column, bound by position in
	          // setAddParams.
	          String  sqlWithResConsGroup =
		    		"INSERT INTO fnd_concurrent_queues (" +
		    		 "application_id, " +
       				 "concurrent_queue_id, " +
        			 "concurrent_queue_name,  " +
        			 "processor_application_id, " +
        			 "concurrent_processor_id, " +
        			 "running_processes, " +
        			 "max_processes, " +
        			 "creation_date, " +
        			 "created_by, " +
        			 "last_update_date, " +
        			 "last_updated_by,  " +
        			 "last_update_login, " +
        			 "cache_size,  " +
        			 "control_code, " +
        			 "manager_type,  " +
        			 "node_name, " +
        			 "node_name2, " +
        			 "os_queue, " +
        			 "os_queue2,  " +
        			 "data_group_id, " +
        			 "enabled_flag, " +
        			 "resource_consumer_group)" +
    			    " VALUES" +
    				" (:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, " +
    				  ":15, :16, :17, :18, :19, :20, :21, :22)";


	          // The same INSERT without resource_consumer_group, with 21 placeholders.
	          String  sqlWithoutResConsGroup =
		    		"INSERT INTO fnd_concurrent_queues (" +
		    		 "application_id, " +
       				 "concurrent_queue_id, " +
        			 "concurrent_queue_name,  " +
        			 "processor_application_id, " +
        			 "concurrent_processor_id, " +
        			 "running_processes, " +
        			 "max_processes, " +
        			 "creation_date, " +
        			 "created_by, " +
        			 "last_update_date, " +
        			 "last_updated_by,  " +
        			 "last_update_login, " +
        			 "cache_size,  " +
        			 "control_code, " +
        			 "manager_type,  " +
        			 "node_name, " +
        			 "node_name2, " +
        			 "os_queue, " +
        			 "os_queue2,  " +
        			 "data_group_id, " +
        			 "enabled_flag)" +
    			    " VALUES" +
    				" (:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, " +
    				  ":15, :16, :17, :18, :19, :20, :21)";

			// Uses the same version test as setAddParams with the same version argument, so the
			// SQL text and the number of bound parameters agree.
			if(version.compareTo("11.5.0") >= 0) {
		  	   		sqlStatement = sqlWithResConsGroup;
			}
			else {
					sqlStatement = sqlWithoutResConsGroup;
			}


                  // The base row is inserted first, before the translated rows and the
                  // associations.
                  statement = connection.prepareStatement(sqlStatement);
                  setAddParams(statement, version );

	                  statement.execute();
        	          statement.close();

                  // Inserts one row for each language in fnd_languages whose installed_flag is 'I'
                  // or 'B' and that has no translated row yet for this manager. Every row gets the
                  // same name and description, and source_lang is the session language from
                  // userenv('LANG').
                  String  sqlTlStatement =
		      	  "INSERT INTO fnd_concurrent_queues_tl " +
		      	  " (user_concurrent_queue_name, " +
       			  "application_id, " +
        		  " concurrent_queue_id, " +
        		  "concurrent_queue_name,  " +
        		  "creation_date, " +
        	          "created_by, " +
        	          "last_update_date, " +
        		  "last_updated_by, " +
        		  "last_update_login,  " +
        		  "description, " +
        		  "source_lang, " +
        		  "language)  " +
    			  "SELECT :1, :2, :3, :4, :5, :6, :7, :8, :9, :10, userenv('LANG'),  " +
		          "L.language_code FROM fnd_languages L  " +
    			  "WHERE L.installed_flag IN ('I', 'B') " +
    			  " AND NOT EXISTS (SELECT NULL FROM " +
    			  " fnd_concurrent_queues_tl T WHERE " +
    			  " T.application_id = :11 AND T.concurrent_queue_id = :12" +
    			  " AND T.language = L.language_code)";

                  // The translated insert takes its IDs from this object's fields, bound by
                  // setAddTlParams, not from the base row written just before.
                  tlStatement = connection.prepareStatement(
					             sqlTlStatement);
                  setAddTlParams(tlStatement);

                  tlStatement.execute();
                  tlStatement.close();

                  // The association rows go in on the same connection after both queue tables.
                  // commit is reached only when all four writes succeed; on an exception this
                  // method returns without committing.
                  mWsList.addToDatabase(connection);
                  mSpList.addToDatabase(connection);
                  connection.commit();
               }

               catch (WorkshiftAssocException wsEx) {
                     String message = wsEx.getMessage();
                     throw new ConcurrentManagerException(message);
               }
	       catch (SplRuleAssocException srEx) {
                     String message = srEx.getMessage();
                     throw new ConcurrentManagerException(message);
	       }
               catch (SQLException dbEx) {
                      // SQL errors become message text through SQLExceptionFormat before they are
                      // wrapped.
                      String message =
                                 SQLExceptionFormat.formatMessage(dbEx);
                      throw new ConcurrentManagerException(message);
               }
	}


	/** Method Name:modifyDatabase
	    Description:This method is used to modify the Concurrent Manager
			in the Database.
            @param               connection  Connection
            @param               version     Database version
            @exception           ConcurrentManagerException -
			         On error, exception is thrown.
	*/
	public void modifyDatabase(Connection connection, String version)
		throws ConcurrentManagerException {

                // Validation mirrors addToDatabase, but no new ID is assigned. The current
                // mManagerID and mApplicationID, such as those set by initializeForModify, select
                // the rows to update.
                try {
			validateCacheSize(mCacheSize);
                        validateBeforeModify(connection);
                        mSpList.setMgrAppID(mManagerID,
                                            mApplicationID);
                        mSpList.validateBeforeAdd(connection);
                        mWsList.setMgrAppID(mManagerID,
					   mApplicationID);
                        mWsList.validateBeforeModify(connection);
                }
                catch (ConcManagerBaseException cmEx) {
                     throw new ConcurrentManagerException(cmEx.getMessage());
                }
	        catch (SplRuleAssocException srEx) {
                     throw new ConcurrentManagerException(srEx.getMessage());
	        }
                catch (WorkshiftAssocException wsEx) {
                     throw new ConcurrentManagerException(wsEx.getMessage());
                }
                catch (CacheSizeException csEx) {
                     throw new ConcurrentManagerException(csEx.getMessage());
                }

                try {
                       String sqlStatement = null;
                       PreparedStatement statement = null;

                       PreparedStatement tlStatement = null;

	          // Fourteen placeholders: twelve SET values and the two keys, all bound by
	          // setModParams.
	          String  sqlWithResConsGroup =
		              "UPDATE fnd_concurrent_queues  " +
			      "SET processor_application_id = :1,  " +
		 	      "concurrent_processor_id = :2, " +
          	              "last_update_date = :3, " +
                      	      "last_updated_by =:4, " +
                              "last_update_login =:5,  " +
        		      "cache_size =:6, " +
        		      "node_name =:7, " +
        		      "node_name2 =:8, " +
                      	      "os_queue =:9, " +
        		      "os_queue2 =:10, " +
        		      "enabled_flag =:11,  " +
        		      "resource_consumer_group = :12  " +
        		      "WHERE concurrent_queue_id = :13 AND application_id = :14";


	          // Thirteen placeholders when resource_consumer_group is left out.
	          String  sqlWithoutResConsGroup =
		              "UPDATE fnd_concurrent_queues  " +
			      "SET processor_application_id = :1,  " +
		 	      "concurrent_processor_id = :2, " +
          	              "last_update_date = :3, " +
                      	      "last_updated_by =:4, " +
                              "last_update_login =:5,  " +
        		      "cache_size =:6, " +
        		      "node_name =:7, " +
        		      "node_name2 =:8, " +
                      	      "os_queue =:9, " +
        		      "os_queue2 =:10, " +
        		      "enabled_flag =:11  " +
        		      "WHERE concurrent_queue_id = :12 AND application_id = :13";


			// Same version rule as setModParams, which moves the key indexes to match the text
			// chosen here.
			if(version.compareTo("11.5.0") >= 0) {
		  	   		sqlStatement = sqlWithResConsGroup;
			}
			else {
					sqlStatement = sqlWithoutResConsGroup;
			}

			statement = connection.prepareStatement(sqlStatement);
			setModParams(statement, version);
			statement.execute();
			statement.close();

        	        // Updates only the translated row whose language or source_lang equals the
        	        // session language, and sets its source_lang to that language. Rows for other
        	        // languages keep their text.
        	        String  sqlTlStatement =
	        	       "UPDATE fnd_concurrent_queues_tl  " +
			       "SET user_concurrent_queue_name = :1,  " +
        		       "last_update_date = :2, " +
        		       "last_updated_by = :3,  " +
        		       "last_update_login = :4, " +
        		       "description = :5,  " +
        		       "source_lang = userenv('LANG') " +
        		       "WHERE concurrent_queue_id = :6  " +
			       "AND application_id = :7 " +
			       "AND userenv('LANG') in (LANGUAGE, SOURCE_LANG)";

                 tlStatement = connection.prepareStatement(sqlTlStatement);
                 setModTlParams(tlStatement);
		 tlStatement.execute();
	         tlStatement.close();

                 // The association lists are written after both queue updates, and the whole
                 // change is then committed in one call.
                 mWsList.modifyDatabase(connection);
                 mSpList.modifyDatabase(connection);
                 connection.commit();
               }
               catch (WorkshiftAssocException wsEx) {
                     String message = wsEx.getMessage();
                     throw new ConcurrentManagerException(message);
               }
	       catch (SplRuleAssocException srEx) {
                     String message = srEx.getMessage();
                     throw new ConcurrentManagerException(message);
	       }
               catch (SQLException dbEx) {
                      String message =
                                 SQLExceptionFormat.formatMessage(dbEx);
                      throw new ConcurrentManagerException(message);
               }

	}

	/** Method Name:deleteFromDatabase
	    Description:This method is used to delete the manager from Database.
			The manager and its associations will be
			deleted.
            @param                connection
	*/
	public void deleteFromDatabase(Connection connection)
				throws ConcurrentManagerException {

                // Deletion runs without any validation first and is keyed only by mManagerID and
                // mApplicationID.
                PreparedStatement statement = null;
		PreparedStatement tlStatement = null;

		try {

                    String  sqlStatement =
				"DELETE FROM fnd_concurrent_queues WHERE " +
                                " concurrent_queue_id = :1 AND application_id = :2";

                    statement = connection.prepareStatement(sqlStatement);
                    setDelParams(statement);

		    // debugPrint writes the whole object, including both association lists, through Logger
		    // before the delete runs.
		    debugPrint();
                    statement.execute();
                    statement.close();
		    // Removes the translated rows for every language, since this WHERE clause has no
		    // language filter.
		    String sqlTlStatement =
                               "DELETE FROM fnd_concurrent_queues_tl WHERE " +
                               " concurrent_queue_id = :1 AND application_id = :2";

                    tlStatement = connection.prepareStatement(sqlTlStatement);
                    setDelTlParams(tlStatement);
		    tlStatement.execute();
		    tlStatement.close();

                    // mWsList is used with the IDs it already holds. mSpList is given the manager
                    // and application IDs just before deleteAllFromDatabase.
                    mWsList.deleteFromDatabase(connection);
                    mSpList.setMgrAppID(mManagerID,
                                         mApplicationID);
		    mSpList.deleteAllFromDatabase(connection);
                    // Commit is reached only after both queue tables and both association sets
                    // have been deleted.
                    connection.commit();
		}
		catch(WorkshiftAssocException wsEx) {
			String message = wsEx.getMessage();
               		throw new ConcurrentManagerException(message);
		}
		catch(SplRuleAssocException srEx) {
			String message = srEx.getMessage();
               		throw new ConcurrentManagerException(message);
		}
		catch(SQLException dbEx) {
                      String message =
				SQLExceptionFormat.formatMessage(dbEx);
                      throw new ConcurrentManagerException(message);
		}
		
	}

	/** Method Name:       verify
	    Description:       Verification is not supported for this object;
			       this method always throws.
            @exception         VerifyException -
                               Always thrown.
	*/
   	public void verify() throws VerifyException {
                // Verification is not supported, so every call builds an encoded message ID and
                // throws.
                String message = CpUtil.encodeMsgID("1402");
                throw new VerifyException(message);
   	}

	/** Method Name:       initializeForModify
	    Description:       This method is used by the accessor programs to
			       initialize all the data members for a particular
			       object, locking the rows for update.
            @param                managerID - Concurrent Manager ID
            @param                applicationID - Application ID
            @param                version   - Database version
            @param                connection - Connection
            @exception            ConcurrentManagerException-
                                 On error, exception is thrown.
	*/
	public void initializeForModify(
                int managerID, int applicationID,
                 String version,
		Connection connection)
			throws ConcurrentManagerException {

                // The IDs are stored before any query so that both statements and the association
                // loads use them. They stay set even if a query below fails.
                mManagerID = managerID;
                mApplicationID = applicationID;

		PreparedStatement statement = null;
		ResultSet resultSet = null;

	       // FOR UPDATE NOWAIT locks the session-language translated row. If another session holds
	       // the lock, the query fails at once with a SQLException instead of waiting, and that
	       // error is wrapped like any other SQL error.
	       String tlQueryStr =	"SELECT concurrent_queue_id, " 
    					+ "user_concurrent_queue_name,"
					+ "description " 
					+ "FROM fnd_concurrent_queues_tl " 
					+ " WHERE application_id = :1 " 
					+ " AND concurrent_queue_id = :2 " 
					+ " AND language = userenv('LANG') FOR UPDATE NOWAIT";


         	// The comma declares a second String, qryStrWithResConsGroup, which is assigned just
         	// below by appending the key predicate and the lock clause to this prefix.
         	String  totalStatementWithResConsGroup =
		    	"SELECT concurrent_queue_name, " +
		    	"processor_application_id, " +
		   	"concurrent_processor_id, " +
		    	"max_processes, " +
		    	"running_processes, " +
		 	"cache_size, " +
		 	"min_processes, " +
		 	"target_processes, " +
		 	"target_node, " +
		 	"target_queue, " +
		    	" sleep_seconds, " +
		    	"control_code, " +
		    	"diagnostic_level, " +
		    	"node_name, " +
		    	"node_name2, " +
		    	"os_queue, " +
		    	"os_queue2, " +
		    	"restart_type, " +
		    	"restart_interval, " +
		    	"enabled_flag, " +
		    	"resource_consumer_group " +
		    	"FROM fnd_concurrent_queues " +
			"WHERE application_id = ",
			qryStrWithResConsGroup;

	    qryStrWithResConsGroup = totalStatementWithResConsGroup + 
				     ":1 AND concurrent_queue_id = :2 FOR UPDATE NOWAIT";


        	// The same select list without resource_consumer_group, so it returns 20 columns
        	// instead of 21; the second String is built the same way.
        	String  totalStatementWithoutResConsGroup =
		    	"SELECT concurrent_queue_name, " +
			"processor_application_id, " +
			"concurrent_processor_id, " +
			"max_processes, " +
			"running_processes, " +
			"cache_size, " +
			"min_processes, " +
			"target_processes, " +
			"target_node, " +
			"target_queue,  " +
			"sleep_seconds, " +
			"control_code, " +
			"diagnostic_level, " +
			"node_name, " +
			"node_name2, " +
			"os_queue, " +
			"os_queue2, " +
			"restart_type, " +
			"restart_interval," +
			"enabled_flag " +
			"FROM fnd_concurrent_queues " +
			"WHERE application_id = ",
			qryStrWithoutResConsGroup;

	    qryStrWithoutResConsGroup = totalStatementWithoutResConsGroup + 
		    		      		":1 AND concurrent_queue_id = :2 FOR UPDATE NOWAIT";

		try {
                     statement = connection.prepareStatement(tlQueryStr);
                     statement.setInt(1, mApplicationID);
                     statement.setInt(2, mManagerID);
                     resultSet = statement.executeQuery();
		     // With no translated row for the session language, the load stops here with an
		     // encoded message ID, before the base table is read.
		     if(!resultSet.next()) {
			  String message = CpUtil.encodeMsgID("1000");
                          throw new ConcurrentManagerException(message);
	             }
		 /* Assigning the storage variables */

                mManagerID = resultSet.getInt(1);
                // Column 1 was read back into mManagerID just above. The name and description come
                // from the session-language row.
                mUserManagerName = resultSet.getString(2);
		mDescription = resultSet.getString(3);

                // Both are closed before the second query reuses the same local variables.
                resultSet.close();
		statement.close();

		} catch(SQLException dbEx) {
                      String message =
				SQLExceptionFormat.formatMessage(dbEx);
                      throw new ConcurrentManagerException(message);
		}

	  	try {
		  	String  qryStatement=null;
		  	statement = null;
		  	resultSet = null;

			 // The query chosen here must match the getString(21) read below, which exists only in
			 // the 21-column form.
			 if(version.compareTo("11.5.0") >= 0) {
		  	   		qryStatement = qryStrWithResConsGroup;
			}
			else {
					qryStatement = qryStrWithoutResConsGroup;
			}

                        statement = connection.prepareStatement(qryStatement);
                        statement.setInt(1,mApplicationID);
                        statement.setInt(2,mManagerID);
                        resultSet = statement.executeQuery();
		     // A missing base row raises the same encoded message ID as a missing translated row.
		     if(!resultSet.next()) {
			  String message = CpUtil.encodeMsgID("1000");
                          throw new ConcurrentManagerException(message);
	             }
		     // Column indexes follow the select list: 1 is the name, 2 to 5 the library IDs and
		     // process counts, 6 the cache size, and 7 to 20 the remaining settings.
		     mShortManagerName = resultSet.getString(1);
                     mProgLibAppID=resultSet.getInt(2);
                     mProgLibID = resultSet.getInt(3);
                     mMaxProcesses = resultSet.getInt(4);
                     mRunningProcesses = resultSet.getInt(5);
		     // getInt returns 0 for a SQL NULL, so a cache size stored as NULL, which is how -1 is
		     // written, is mapped back to -1.
		     mCacheSize = resultSet.getInt(6);
		     // wasNull refers to the getInt just before it, so it must directly follow the
		     // cache_size read.
		     if(resultSet.wasNull())
		     	mCacheSize = -1;
		     mMinProcesses = resultSet.getInt(7);
		     mTargetProcesses = resultSet.getInt(8);
		     mTargetNode = resultSet.getString(9);
		     mTargetQueue = resultSet.getString(10);
		     mSleepSeconds = resultSet.getInt(11);
		     mControlCode = resultSet.getString(12);
		     mDiagonosticLevel = resultSet.getString(13);
		     mPrimaryNode = resultSet.getString(14);
		     mSecondaryNode = resultSet.getString(15);
		     mPrimaryQueue = resultSet.getString(16);
		     mSecondaryQueue = resultSet.getString(17);
		     mRestartType = resultSet.getString(18);
		     mRestartInterval = resultSet.getInt(19);
                     mEnabledFlag = resultSet.getString(20);
		     if(version.compareTo("11.5.0") >= 0) {
                     		mResConsGroup = resultSet.getString(21);
		     }

		     /* Query the dependent names */
		     mProgLibAppName = CpDbQuery.queryApplicationName(connection,
							 mProgLibAppID);
		      // The names of the program library, its application and the manager's own
		      // application are looked up through CpDbQuery on the same connection. A lookup
		      // failure becomes a ConcurrentManagerException with its message.
		      mProgLibName=CpDbQuery.queryLibraryName(connection,
							 mProgLibID,
							 mProgLibAppID);

                      mApplicationName = CpDbQuery.queryApplicationName(connection,
						  mApplicationID);

		      /* Assign the platform names */
                      if(mPrimaryNode != null && mPrimaryNode != "") {
                        // A platform is looked up only for a node that is neither null nor the ""
                        // literal; otherwise the platform field keeps its previous value.
                        mPrimaryPlatform = CpDbQuery.queryNodePlatform(connection,
                                                        mPrimaryNode);
                      }
                      if(mSecondaryNode != null && mSecondaryNode != "") {
                        mSecondaryPlatform = CpDbQuery.queryNodePlatform(connection,
                                                             mSecondaryNode);
                      }


                        resultSet.close();
                        // These closes run only on the success path, after all the dependent
                        // lookups.
                        statement.close();

		}
		catch (CpDbQueryException dbQEx) {
		      String message = dbQEx.getMessage();
		      throw new ConcurrentManagerException(message);
	    	}
		catch (SQLException dbEx) {
                       String message =
				SQLExceptionFormat.formatMessage(dbEx);
                       throw new ConcurrentManagerException(message);
	    	}

		try {
		    // The workshift list is loaded through its own initializeForModify once every queue
		    // field is set. Its failure is wrapped before the specialization rules are read.
		    mWsList.initializeForModify(mManagerID, mApplicationID,
						connection);
		}
		catch(WorkshiftAssocException wsEx) {
                       String message = wsEx.getMessage();
                       throw new ConcurrentManagerException(message);
		}
		try {
		    // The specialization rules load last, with the same IDs and connection, and their
		    // failure is wrapped separately.
		    mSpList.initializeForModify(mManagerID, mApplicationID,
						connection);
		}
		catch(SplRuleAssocException srEx) {
                       String message = srEx.getMessage();
                       throw new ConcurrentManagerException(message);
		}
	}

	/** Method Name:       initialize
	    Description:       This method is used by the accessor programs to
			       initialize all the data members for a particular
			       object.
            @param                managerID - Concurrent Manager ID
            @param                applicationID - Application ID
            @param                version   - Database version
            @param                connection - Connection
            @exception            ConcurrentManagerException-
                                 On error, exception is thrown.
	*/
	public void initialize(
                int managerID, int applicationID,
                 String version,
		Connection connection)
			throws ConcurrentManagerException {

                // Same flow as initializeForModify, except that no query has FOR UPDATE, so
                // nothing is locked, and the lists are loaded through initialize.
                mManagerID = managerID;
                mApplicationID = applicationID;

		PreparedStatement statement = null;
		ResultSet resultSet = null;

	    // Reads the name and description only for the session language, without locking.
	    String tlQueryStr = "SELECT concurrent_queue_id, " 
    					+ "user_concurrent_queue_name,"
					+ "description " 
					+ "FROM fnd_concurrent_queues_tl " 
					+ " WHERE application_id = :1 " 
					+ " AND concurrent_queue_id = :2 " 
					+ " AND language = userenv('LANG')";

        	// As in initializeForModify, the comma declares qryStrWithResConsGroup, which is
        	// completed below with the key predicate.
        	String  totalStatementWithResConsGroup =
		    	        "SELECT concurrent_queue_name, " +
				 "processor_application_id, " +
				 "concurrent_processor_id, " +
				 "max_processes, " +
				 "running_processes, " +
				 "cache_size, " +
				 "min_processes, " +
				 "target_processes, " +
				 "target_node, " +
				 "target_queue, " +
				 " sleep_seconds, " +
				 "control_code, " +
				 "diagnostic_level, " +
				 "node_name, " +
				 "node_name2, " +
				 "os_queue, " +
				 "os_queue2, " +
				 "restart_type, " +
				 "restart_interval, " +
				 "enabled_flag, " +
				 "resource_consumer_group " +
				 "FROM fnd_concurrent_queues " +
				 "WHERE application_id = ",qryStrWithResConsGroup;

	   qryStrWithResConsGroup = totalStatementWithResConsGroup +
			 ":1 AND concurrent_queue_id = :2";

             // The 20-column form, with qryStrWithoutResConsGroup declared and completed the same
             // way.
             String totalStatementWithoutResConsGroup =
  	         	 "SELECT concurrent_queue_name, " +
			 "processor_application_id, " +
			 "concurrent_processor_id, " +
			 "max_processes, " +
			 "running_processes, " +
			 "cache_size, " +
			 "min_processes, " +
			 "target_processes, " +
			 "target_node, " +
			 "target_queue,  " +
			 "sleep_seconds, " +
			 "control_code, " +
			 "diagnostic_level, " +
			 "node_name, " +
			 "node_name2, " +
			 "os_queue, " +
			 "os_queue2, " +
			 "restart_type, " +
			 "restart_interval," +
			 "enabled_flag " +
			 "FROM fnd_concurrent_queues " +
			 "WHERE application_id = ", qryStrWithoutResConsGroup;

            qryStrWithoutResConsGroup = totalStatementWithoutResConsGroup + 
				        		 ":1 AND concurrent_queue_id = :2";



	try {
                     statement = connection.prepareStatement(tlQueryStr);
                     statement.setInt(1, mApplicationID);
                     statement.setInt(2, mManagerID);
                     resultSet = statement.executeQuery();
		     // A missing session-language row stops the load with an encoded message ID, before
		     // the base query runs.
		     if(!resultSet.next()) {
			  String message = CpUtil.encodeMsgID("1000");
                          throw new ConcurrentManagerException(message);
	             }
		 /* Assigning the storage variables */

                mManagerID = resultSet.getInt(1);
                // mManagerID has just been overwritten from column 1 of this row. The name and
                // description are those stored for the session language.
                mUserManagerName = resultSet.getString(2);
		mDescription = resultSet.getString(3);

                resultSet.close();
		statement.close();

	}
	catch (SQLException dbEx) {
                       String message =
				SQLExceptionFormat.formatMessage(dbEx);
                       throw new ConcurrentManagerException(message);
	}

	  	try {
		  	String  queryStatement=null;
		  	statement = null;
		  	resultSet = null;

			 // The version test decides whether 21 or 20 columns are selected, and so whether the
			 // getString(21) read below is valid.
			 if(version.compareTo("11.5.0") >= 0) {
		  	   		queryStatement = qryStrWithResConsGroup;
			}
			else {
					queryStatement = qryStrWithoutResConsGroup;
			}

                        statement = connection.prepareStatement(queryStatement);
                        statement.setInt(1,mApplicationID);
                        statement.setInt(2,mManagerID);
                        resultSet = statement.executeQuery();
		     // A missing base row gives the same encoded message ID as a missing translated row.
		     if(!resultSet.next()) {
			  String message = CpUtil.encodeMsgID("1000");
                          throw new ConcurrentManagerException(message);
	             }
		     // Columns are read in select-list order, as in initializeForModify.
		     mShortManagerName = resultSet.getString(1);
                     mProgLibAppID=resultSet.getInt(2);
                     mProgLibID = resultSet.getInt(3);
                     mMaxProcesses = resultSet.getInt(4);
                     mRunningProcesses = resultSet.getInt(5);
		     // A NULL cache_size, which is how -1 is written, is mapped back to -1.
		     mCacheSize = resultSet.getInt(6);
		     // A NULL cache_size is the stored form of -1, so wasNull, checked right after the
		     // getInt, restores that value.
		     if(resultSet.wasNull())
		     	mCacheSize = -1;
		     mMinProcesses = resultSet.getInt(7);
		     mTargetProcesses = resultSet.getInt(8);
		     mTargetNode = resultSet.getString(9);
		     mTargetQueue = resultSet.getString(10);
		     mSleepSeconds = resultSet.getInt(11);
		     mControlCode = resultSet.getString(12);
		     mDiagonosticLevel = resultSet.getString(13);
		     mPrimaryNode = resultSet.getString(14);
		     mSecondaryNode = resultSet.getString(15);
		     mPrimaryQueue = resultSet.getString(16);
		     mSecondaryQueue = resultSet.getString(17);
		     mRestartType = resultSet.getString(18);
		     mRestartInterval = resultSet.getInt(19);
                     mEnabledFlag = resultSet.getString(20);
		     if(version.compareTo("11.5.0") >= 0) {
                     		mResConsGroup = resultSet.getString(21);
		     }

		     /* Query the dependent names */
		     mProgLibAppName = CpDbQuery.queryApplicationName(connection,
							 mProgLibAppID);
		     // The dependent name lookups match initializeForModify and use the same connection.
		     mProgLibName=CpDbQuery.queryLibraryName(connection,
							 mProgLibID,
							 mProgLibAppID);

                      mApplicationName = CpDbQuery.queryApplicationName(connection,
						  mApplicationID);

		      /* Assign the platform names */
                      if(mPrimaryNode != null && mPrimaryNode != "") {
                        // Nodes that are null or the "" literal are skipped, so their platform
                        // fields are not looked up.
                        mPrimaryPlatform = CpDbQuery.queryNodePlatform(connection,
                                                        mPrimaryNode);
                      }
                      if(mSecondaryNode != null && mSecondaryNode != "") {
                        mSecondaryPlatform = CpDbQuery.queryNodePlatform(connection,
                                                             mSecondaryNode);
                      }

                        resultSet.close();
                        statement.close();
		}
		catch (CpDbQueryException dbQEx) {
		      String message = dbQEx.getMessage();
		      throw new ConcurrentManagerException(message);
	    	}
		catch (SQLException dbEx) {
                       String message =
				SQLExceptionFormat.formatMessage(dbEx);
                       throw new ConcurrentManagerException(message);
	    	}


		try {
		    // Workshift associations load after all queue fields, then the specialization rules. A
		    // failure in the first list stops the method before the second is read.
		    mWsList.initialize(mManagerID, mApplicationID,
						connection);
		}
		catch(WorkshiftAssocException wsEx) {
                       String message = wsEx.getMessage();
                       throw new ConcurrentManagerException(message);
		}
		try {
		    mSpList.initialize(mManagerID, mApplicationID,
						connection);
		}
		catch(SplRuleAssocException srEx) {
                       String message = srEx.getMessage();
                       throw new ConcurrentManagerException(message);
		}
	}


	/** Debug Print Method */

	/** Function:       debugPrint
	    Description:    This method is used to print the Concurrent
                            Manager object for debugging
	*/

	@Override
	public void debugPrint() {
                // Prints the base fields first, then the two fields held here, then both
                // association lists.
                super.debugPrint();
               	Logger.systemOutPrintln("Cache Size:" + mCacheSize);
                Logger.systemOutPrintln("Resource Consumer Group:" + mResConsGroup);
		/* Call the print for associations */
		debugPrintAssociations();
	}

	/** Function:       debugPrintAssociations
	    Description:    This method is used to print the workshift and
                            specialization rule associations for debugging
	*/
	public void debugPrintAssociations() {

                // Each list prints itself. Both are dereferenced, so neither may be null when this
                // runs.
                mWsList.debugPrint();
 		mSpList.debugPrint();
	}

	/** Equals method */

	/** Function:       equals
	    Description:    This method is used to compare two objects. If the
			    Object is null or of any other Class, the method
			    returns false.
			    The equals method will compare the data-members
			    of this object to test for equality and it will call
			    the equals method for any of the child objects.
            @param      object       Object
            @return     Boolean      true or false
	*/

	@Override
	public boolean equals (Object object) {

                // Null, another class (including a subclass) or any differing field gives false.
                // The same instance gives true at once.
                boolean result = false;
                if (object == null) {
                        result = false;
                }
                else if(this == object) {
                        result = true;
                }
                else if(getClass() != object.getClass() ) {
                        result = false;
                }
                else {
                     // The cast follows the exact-class check above, so it cannot fail.
                     ConcurrentManager cmObject=(ConcurrentManager)object;

		     // Compares the cache size, the resource group through JavaUtil.areEqual, the base
		     // fields through super.equals, then both association lists through JavaUtil.areEqual.
		     // The && chain stops at the first difference, so the list comparisons run only when
		     // everything before them matches.
		     if( (getCacheSize() == cmObject.getCacheSize())
                      && (JavaUtil.areEqual(getResConsGroup(),cmObject.getResConsGroup()))
		      && (super.equals(cmObject))
                      && (JavaUtil.areEqual(getWorkshiftAssociations(),
                                            cmObject.getWorkshiftAssociations()))
                      && (JavaUtil.areEqual(getSpecializationRules(),
                                            cmObject.getSpecializationRules()))
                     ) {
				result = true;
		     }
		}

		return result;
	}

}
