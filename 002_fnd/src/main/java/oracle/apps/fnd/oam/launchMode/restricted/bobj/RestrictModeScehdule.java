/*
 * Reads, inserts, updates, deletes and changes the status of one FND_OAM_RESTR_MODES row, keyed by
 * the inherited _restr_mode_id, and reads and appends its CLOB notes. Insert and update SQL is
 * built at run time. initializeInsertSql or initializeUpdateSql adds only the columns whose fields
 * are set and records the matching field ids, in bind order, in an AddHelper. setAddParams then
 * binds each id's field to its placeholder. addToDatabase refuses to insert while any row has
 * status S, and it draws the new key from a sequence before binding.
 */
package oracle.apps.fnd.oam.launchMode.restricted.bobj;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.launchMode.restricted.RestrModeBase;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

/**
 * Business object for a restricted mode (downtime) schedule stored in
 * FND_OAM_RESTR_MODES.
 */
public class RestrictModeScehdule extends RestrModeBase
{
  public static final String RCS_ID = "$Header: RestrictModeScehdule.java 120.5 2008/01/10 16:51:23 jdoe ship $";
  //Table Fields
  public static final int RESTR_MODE_ID         = 0;
  /**
   * These ids, with RESTR_MODE_ID above, are the keys that setAddParams switches on. The SQL
   * builders also store them in bind order, so the value of each one must stay unique.
   */
  public static final int STATUS                = 1;
  public static final int WARNING_START_DATE    = 2;
  public static final int START_DATE            = 3;
  public static final int EXPECTED_END_DATE     = 4;
  public static final int ACTUAL_END_DATE       = 5;
  public static final int CONTACT_INFO          = 6;
  public static final int STATUS_URL            = 7;
  public static final int WARNING_MESSAGE       = 8;
  public static final int WARNING_MESSAGE_NAME  = 9;
  public static final int DOWNTIME_MESSAGE      =10;
  public static final int DOWNTIME_MESSAGE_NAME =11;
  public static final int CREATION_DATE         =12;
  public static final int CREATED_BY            =13;
  public static final int LAST_UPDATE_DATE      =14;
  public static final int LAST_UPDATED_BY       =15;
  public static final int LAST_UPDATE_LOGIN     =16;
  //Non Table Fields
  public static final int DOWNTIME_DEVIATION     =17;
  /**
   * These ids do not match table columns one to one. DOWNTIME_NAME is still bound, to the NAME
   * column, while DEVIATION and DURATION have no case in setAddParams and so would bind nothing.
   */
  public static final int DOWNTIME_DURATION      =18;
  public static final int DOWNTIME_NAME          =19;

  /**
   * Capacity of the bind-order arrays in the SQL builders. The insert uses at most 15 entries
   * (key, status, name, three dates, contact, URL, four message fields, three who-columns) and the
   * update at most 13, so more bound columns need this raised.
   */
  public static final int MAX_ATTRIB            =16;
  /**
   * Marks an unknown duration; mDuration keeps it when the constructors lack an actual end date or
   * a start date.
   */
  public static final int INVALID_VALUE        =-1;
  /**
   * Sentinel date one millisecond after the epoch. The insert and update builders leave a date
   * column out of the statement when the field equals this value.
   */
  public static final Date INVALID_DATE         = new Date(1);
  /**
   * Holds the notes text only after setNotes, set_notes or retrieve_notes; the constructors leave
   * it null.
   */
  private String mNotes         = null;
  /**
   * Milliseconds from start to actual end, or INVALID_VALUE when either date was missing at
   * construction.
   */
  private long   mDuration      = INVALID_VALUE;
  /**
   * Milliseconds by which the actual end came after the expected end; a negative value means it
   * ended early. It stays 0 when either date is missing.
   */
  private long   mDeviation     = 0;


  /**
   * Leaves every date field null and every text field empty. The insert and update builders call
   * equals on the start, warning start and expected end dates, so those three must be assigned
   * (INVALID_DATE to omit them) before addToDatabase or updateDatabase.
   */
  public RestrictModeScehdule()
  {
    super();
    Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", "constructor", "In", 1);

    _warning_start_date    = null;
    _start_date            = null;
    _downtime_name         = "";
    _expected_end_date     = null;
    _actual_end_date       = null;
    _contact_info          = "";

    _status_url            = "";
    _warning_msg           = "";
    _warning_msg_name      = "";
    _downtime_msg          = "";
    _downtime_msg_name     = "";

  }

  /**
   * Passes every value to RestrModeBase, then derives duration and deviation only when an actual
   * end date exists. Example: start 10:00, actual end 12:30 and expected end 12:00 give mDuration
   * 9,000,000 ms and mDeviation 1,800,000 ms.
   */
  public RestrictModeScehdule(int pRestrModeID, String pStatus,
                  String pStatusURL, Date pWarningDate,
                  Date pStartDate, Date pExpectedEndDate,
                  Date pActualEndDate, String pContactInfo,
                  String pWarning, String pWarningName,
                  String pDownTime, String pDownTimeName,
                  String pDownTimeordeer,int pCreatedBy,Date pCreationDate,
                  int pLastUpdateBy,Date pLastUpdateDate,int pLastUpdateLogin)
  {
    super(pRestrModeID, pStatus, pStatusURL, pWarningDate,
            pStartDate, pExpectedEndDate, pActualEndDate,
            pContactInfo, pWarning, pWarningName,
            pDownTime, pDownTimeName, pDownTimeordeer,
            pCreatedBy, pCreationDate, pLastUpdateBy, pLastUpdateDate,pLastUpdateLogin);

    // Without an actual end date neither value can be measured, so the defaults of -1 and 0
    // remain.
    if(pActualEndDate!=null)
    {
      if(pStartDate!=null)
		      mDuration = pActualEndDate.getTime() - pStartDate.getTime();
	  		if(pExpectedEndDate!=null)
		        mDeviation = pActualEndDate.getTime() - pExpectedEndDate.getTime();
    }
  }


  /**
   * Builds a schedule with no message texts and no creation data. It passes null for the texts and
   * the creation date, and -1 for the three who-column ids, then derives duration and deviation as
   * the full constructor does.
   */
  public RestrictModeScehdule(int pRestrModeID, String pStatus,
                  String pStatusURL, Date pWarningDate,
                  Date pStartDate, Date pExpectedEndDate,
                  Date pActualEndDate, String pContactInfo,
                  Date pLastUpdateDate)
  {
    super(pRestrModeID, pStatus, pStatusURL, pWarningDate,
            pStartDate, pExpectedEndDate, pActualEndDate,
            pContactInfo, null, null,
            null, null, null,
            -1, null, -1, pLastUpdateDate,-1);

    if(pActualEndDate!=null)
    {
      if(pStartDate!=null)
        mDuration = pActualEndDate.getTime() - pStartDate.getTime();
	if(pExpectedEndDate!=null)
          mDeviation = pActualEndDate.getTime() - pExpectedEndDate.getTime();
    }
  }

  /**
   * Loads the dates, contact, URL, message fields and name of the row matching _restr_mode_id into
   * this object. STATUS, ACTUAL_END_DATE and the who columns are not read. If no row matches, the
   * fields keep their previous values. SQL errors are logged, not thrown, so the result is true in
   * every case.
   */
  public boolean getRestrictedModeSchedule (Connection pConn)
  {

      PreparedStatement pstmt = null;
      try
      {
        String pQuery =
                  "select * from FND_OAM_RESTR_MODES where RESTR_MODE_ID=:1";
        pstmt = pConn.prepareStatement(pQuery);
        pstmt.setInt(1, _restr_mode_id); //Set the oracle paramerter
        //Execute the PreparedStatement
        ResultSet rset = pstmt.executeQuery();

        if (rset.next())
        {
	  _warning_start_date = rset.getTimestamp("WARNING_START_DATE");
      	  _start_date         = rset.getTimestamp("START_DATE");
	  _expected_end_date  = rset.getTimestamp("EXPECTED_END_DATE");
          _contact_info       = rset.getString("CONTACT_INFO");
	  _status_url         = rset.getString("STATUS_URL");
          _warning_msg        = rset.getString("WARNING_MSG");
          _warning_msg_name   = rset.getString("WARNING_MSG_NAME");
          _downtime_msg       = rset.getString("DOWNTIME_MSG");
          _downtime_msg_name  = rset.getString("DOWNTIME_MSG_NAME");
          _downtime_name      = rset.getString("NAME");
	  debugPrint("getRestrictedModeSchedule");
        }
        // The result set is closed only on the success path; closing the statement in finally
        // covers the error path.
        rset.close();

      } catch (SQLException sqle)
      {
        Logger.println(sqle, 3);
      } finally {
        // Close our cursor
        // release database resources
        try{pstmt.close();}catch (Exception e){}
      }

      return true;

  }
  /**
   * Marks the schedule completed with code C. ACTUAL_END_DATE is set to the database's sysdate,
   * not to _actual_end_date, and no commit is issued here.
   */
  public void completed(Connection pConn) throws SQLException
  {
	updateStatus(pConn,"C");
	return;
  }


  /**
   * Marks the schedule with status code T and stamps ACTUAL_END_DATE with sysdate, through the
   * same update as completed.
   */
  public void cancelled(Connection pConn) throws SQLException
  {
	updateStatus(pConn,"T");
	return;
  }


  /**
   * Marks the schedule aborted with code A and stamps ACTUAL_END_DATE with sysdate; the updated
   * row count is discarded.
   */
  public void aborted(Connection pConn) throws SQLException
  {
	updateStatus(pConn,"A");
	return;
  }

  /**
   * Deletes the row for _restr_mode_id without committing. SQL errors are rethrown, so true is
   * returned only when the statement ran, even if it matched no row.
   */
  public boolean delete(Connection pConn) throws SQLException
  {
      String lSQL = "delete from FND_OAM_RESTR_MODES where RESTR_MODE_ID=:1";
      PreparedStatement lCusr = null;
      try
      {
          lCusr = pConn.prepareStatement(lSQL);
          lCusr.setInt(1, _restr_mode_id); //Set the oracle paramerter
          lCusr.execute();
      } catch (SQLException sqle)
      {
        throw sqle;
      }
      finally {
        // Close our cursor
        // release database resources
		 try{lCusr.close();}catch (Exception e){}
      }
     return true;
  }

  /**
   * Shared by completed, cancelled and aborted. It writes pStatus and the database time to the row
   * and returns the executeUpdate count: 0 when no row has this id, and -1 only if the update
   * never returned.
   */
  private int updateStatus(Connection pConn, String pStatus)
        throws SQLException
  {
      String lSQL = "update FND_OAM_RESTR_MODES set STATUS=:1, ACTUAL_END_DATE=sysdate where RESTR_MODE_ID=:2";
      PreparedStatement lCusr = null;
      int lRows = -1;
      try
      {


          lCusr = pConn.prepareStatement(lSQL);
          lCusr.setString(1, pStatus); //Set the oracle paramerter
          lCusr.setInt(2, _restr_mode_id); //Set the oracle paramerter
          //Execute the PreparedStatement
          lRows = lCusr.executeUpdate();

      } catch (SQLException sqle)
      {
        throw sqle;
      }
      finally {
        // Close our cursor
        // release database resources
        try{lCusr.close();}catch (Exception e){}

      }

      return lRows;
   }

   /**
   * Sets the status of the downtime schedule to "Completed"
   * and its ACTUAL_END_DATE to the schedule's actual end date.
   *
   * @param  pConn Connection   connection to the database.
   * @return the number of updated rows, 0 on failure
   */

   public int completeDowntime(Connection pConn) throws SQLException
   {
      oracle.jdbc.OraclePreparedStatement lCusr = null;
	  int lRows = 0;
      try
      {
		// Unlike updateStatus, the end date comes from this object's _actual_end_date, so the
		// recorded end can differ from the database clock.
		String lSQL = "update FND_OAM_RESTR_MODES set STATUS=:1, ACTUAL_END_DATE=:2 where RESTR_MODE_ID=:3";
                lCusr = (oracle.jdbc.OraclePreparedStatement) pConn.prepareStatement(lSQL);
        lCusr.setString(1,"C"); //Set the oracle paramerter as completed
		// The value goes through a Timestamp into an oracle.sql.DATE for setDATE. A null
		// _actual_end_date throws here, is caught below and leaves the result at 0.
		java.sql.Timestamp ts = new java.sql.Timestamp(_actual_end_date.getTime());
        oracle.sql.DATE oDATE = new oracle.sql.DATE(ts);
		lCusr.setDATE(2,oDATE);
        lCusr.setInt(3, _restr_mode_id); //Set the ID
        //Execute the PreparedStatement
        lRows = lCusr.executeUpdate();

      }catch (Exception e)
       {
   	    // Any failure, SQL or not, is only printed, so callers tell success from failure only by
   	    // the returned row count.
   	    Logger.systemOutPrintln("Exception = " + e);
       }
      finally {
        // Close our cursor
        // release database resources
        try{lCusr.close();}catch (Exception e){}
      }
    return lRows;
   }

//---------------------------------------------------
  /**
   * To compare two objects with each other and return true/false
   *
   * @param pObject Object which will be compaired
   *
   */
  public boolean equals(Object pObject)
  {
      // Two schedules are equal when they have the same class and either their start dates or
      // their expected end dates compare equal through JavaUtil.compare. One matching date is
      // enough.
      Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", "equals", "In", 0);
      boolean lObj = false;

      //Check for null
      if (pObject == null) {
        lObj = false;
      }
      //Check for expected type
      else if (this == pObject) {
        lObj = true;
      } else if (getClass() != pObject.getClass()) {
        lObj = false;
      } else {
        RestrictModeScehdule lOther = (RestrictModeScehdule)pObject;
	// DEBUG is a private instance field that starts false and is never changed in this class, so
	// these dumps stay off.
	if(DEBUG) {
	    Logger.println("Printing This", 0);
	    this.debugPrint("equals");
	    Logger.println("Printing Other", 0);
	    lOther.debugPrint("equals");
	}
        if ( JavaUtil.compare(get_start_date(), lOther.get_start_date()) == 0 || JavaUtil.compare(get_expected_end_date(), lOther.get_expected_end_date()) == 0) {
          lObj = true;
        } else {
          lObj = false;
        }
      }

      return lObj;
  }
//---------------------------------------------------
  private boolean DEBUG = false;

/**
 * Command-line driver: it loads the Oracle driver, connects, and runs cancelled on the schedule
 * with id 3 before closing the connection.
 */
public static void main(String a[])
{
  	String 	url;
  	url="jdbc:oracle:thin:@dbhost.example:1521:oamdev";/// change as needed

    try
    {
      Class.forName("oracle.jdbc.OracleDriver");
      Connection conn = DriverManager.getConnection(url,"apps","<password>");	

	  RestrictModeScehdule lRestrModeSchedudle = new RestrictModeScehdule();
      lRestrModeSchedudle.set_restr_mode_id(3);
	  lRestrModeSchedudle.cancelled(conn);

	  conn.close();

	}catch (Exception excep) {
 		Logger.println(excep, 0);
    }

}


  /**
   * Returns false without writing anything when a schedule with status S already exists. Otherwise
   * it builds the insert from the set fields, binds them, executes and commits, then returns true.
   * SQL errors are logged and rethrown.
   */
  public boolean addToDatabase(Connection pConn)
    throws java.lang.Exception
  {
    String lMtd = "addToDatabase";
    Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lMtd, "In", 1);
    debugPrint(lMtd);
    OraclePreparedStatement lCusr = null;
    boolean lRetVal = true;
    try
    {

      // Any existing row with status S blocks a new insert, whatever its id. If the check itself
      // fails, it reports false and the insert goes ahead.
      if(isDowntimeScheduled(pConn))
		return false;

      // get the psql
      AddHelper lHelper = initializeInsertSql(pConn);
      lHelper.debugPrint();
      lCusr = (OraclePreparedStatement) pConn.prepareStatement(lHelper.getSQL());
      setAddParams(lCusr, lHelper.getAttribCount(), lHelper.getAttributes());
      lCusr.execute();
      try{lCusr.close();}catch(SQLException sqle){}
      pConn.commit();
    } catch (SQLException sqle)
    {
      sqle.getMessage();
      Logger.println(sqle, 1);
      throw sqle;
    }
    Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lMtd, "Out", 1);
    return lRetVal;
  }   //addToDatabase

  /**
   * Rewrites the row for _restr_mode_id with the set fields plus the update who-columns, then
   * commits. CREATED_BY and CREATION_DATE are never touched. SQL errors are logged and rethrown.
   */
  public void updateDatabase(Connection pConn)
    throws java.lang.Exception
  {
    String lMtd = "updateDatabase";
    Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lMtd, "In", 1);
    debugPrint(lMtd);
    oracle.jdbc.OraclePreparedStatement lCusr = null;
    try
    {
      // get the psql
      AddHelper lHelper = initializeUpdateSql(pConn);
      lHelper.debugPrint();
      lCusr = (OraclePreparedStatement)pConn.prepareStatement(lHelper.getSQL());
      setAddParams(lCusr, lHelper.getAttribCount(), lHelper.getAttributes());

      lCusr.execute();
      lCusr.close();
      pConn.commit();
    } catch (SQLException sqle)
    {
      sqle.getMessage();
      Logger.println(sqle, 1);
      throw sqle;
    }
    Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lMtd, "Out", 1);
  }   //updateDatabase


  //------------------------------------------------------
  /**
   * Bind all the applicable data columns to the Prepared Statement
   */
  private void setAddParams(OraclePreparedStatement pCusr, int pAttribCount,
                              int[] pAttribIDs) throws SQLException
  {
    Logger.println( "oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen",
    "setAddParams","In", 1);
    for (int lOuterCount = 0; lOuterCount < pAttribCount; lOuterCount++) {
      setAddParams(pCusr, lOuterCount, pAttribIDs[lOuterCount]);
    }

  }

  /**
   * Converts the zero-based array position into JDBC's one-based parameter index and binds the
   * field named by pAttrib. An id with no case here, such as CREATION_DATE or DOWNTIME_DURATION,
   * binds nothing, and its placeholder would stay unset.
   */
  private void setAddParams(OraclePreparedStatement pCusr, int pIndex,
                              int pAttrib) throws SQLException
  {
    String lMtd = "setAddParams Individual";
    Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lMtd, "In", 1);
    Logger.println("OAM:", "pAttrib:" + pAttrib, 1);
    java.sql.Timestamp lTS;
    oracle.sql.DATE lOracleDate;
    int lIndex = pIndex + 1;
    switch (pAttrib) {
			case RESTR_MODE_ID          : pCusr.setInt   (lIndex, _restr_mode_id        ); break;
			case STATUS                 : pCusr.setString(lIndex, _status               ); break;

			// Each date case dereferences its field, so a null date reaching a bound position
			// throws NullPointerException; the builders include these ids only for fields that are
			// not INVALID_DATE.
			case WARNING_START_DATE     : lTS = new java.sql.Timestamp(_warning_start_date.getTime()); lOracleDate = new oracle.sql.DATE(lTS); pCusr.setDATE(lIndex, lOracleDate);break;
			case START_DATE             : lTS = new java.sql.Timestamp(_start_date.getTime()); lOracleDate = new oracle.sql.DATE(lTS); pCusr.setDATE(lIndex, lOracleDate);break;
			case EXPECTED_END_DATE      : lTS = new java.sql.Timestamp(_expected_end_date.getTime()); lOracleDate = new oracle.sql.DATE(lTS); pCusr.setDATE(lIndex, lOracleDate);break;
			case ACTUAL_END_DATE        : lTS = new java.sql.Timestamp(_actual_end_date.getTime()); lOracleDate = new oracle.sql.DATE(lTS); pCusr.setDATE(lIndex, lOracleDate);break;

			case CONTACT_INFO           : pCusr.setString(lIndex, _contact_info         ); break;
			case STATUS_URL             : pCusr.setString(lIndex, _status_url           ); break;
			case WARNING_MESSAGE        : pCusr.setString(lIndex, _warning_msg          ); break;
			case WARNING_MESSAGE_NAME   : pCusr.setString(lIndex, _warning_msg_name     ); break;
			case DOWNTIME_MESSAGE       : pCusr.setString(lIndex, _downtime_msg         ); break;
			case DOWNTIME_MESSAGE_NAME  : pCusr.setString(lIndex, _downtime_msg_name    ); break;
			case CREATED_BY             : pCusr.setInt  (lIndex, _created_by            ); break;
			case LAST_UPDATED_BY        : pCusr.setInt  (lIndex, _last_updated_by       ); break;
			case LAST_UPDATE_LOGIN      : pCusr.setInt  (lIndex, _last_update_login     ); break;
			case DOWNTIME_NAME          : pCusr.setString(lIndex, _downtime_name     ); break;

    }
    Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lMtd, "Out", 1);
  }
  //--------------------------------------------------------------------
  /**
  * Generate the restrModeID
  *
  * @param Connection
  *
  * @return RestrMode ID
  */
  private int generateRestrModeID(Connection pConn)
  {
      Logger.println( "oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen",
        "generateRestrModeID","In", 1);
      Statement lCusr = null;
      int lRestrMode  = 0;
      ResultSet lRset = null;
      String lSQL = "SELECT FND_OAM_RESTR_MODE_S.nextval FROM DUAL";

      try{
        lCusr = pConn.createStatement();
        lRset = lCusr.executeQuery(lSQL);

        if(lRset.next()) lRestrMode = lRset.getInt(1);

        lRset.close();
       }
       catch (SQLException sqle){
		Logger.println(sqle, 3);
       }
       finally {
         try{lCusr.close();}catch(Exception e) {}
       }

       return lRestrMode;

   }


    //-------------------------------------------------------
  /**
   * Prepare the insert SQL will certain attributes of AddHelper object set
   *
   * @param pConn the database connection
   */
  private AddHelper initializeInsertSql(Connection pConn)
  throws SQLException, Exception
  {
    String lMtd = "getInsertSql";
    Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lMtd, "In", 1);

    String lDomain = null;
    int  lCount = 0;
    int[] lAttribs = new int[MAX_ATTRIB];
    String lColumnString = "RESTR_MODE_ID";
    String lCondition = "select RESTR_MODE_ID from FND_OAM_RESTR_MODES  where RESTR_MODE_ID=:1";
    // The key always takes placeholder :1, so every later placeholder number is lCount+1 at the
    // moment its column is added.
    String lValueString = ":" + (lCount + 1);

    try {
        lAttribs[lCount++] = RestrictModeScehdule.RESTR_MODE_ID;


        String lConConditionPrv = "";

        // Text fields are included only when neither null nor empty; an empty string leaves the
        // column out of the insert.
        if (!JavaUtil.isNullOrEmpty(_status)) {
          lColumnString += ", STATUS";
          lValueString += ",:" + (lCount + 1);
          lCondition += " and STATUS=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.STATUS;
      	} else {
          lConConditionPrv += " and STATUS is null ";
      	}

	if (!JavaUtil.isNullOrEmpty(_downtime_name)) {
          lColumnString += ", NAME";
          lValueString += ",:" + (lCount + 1);
          lCondition += " and NAME=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.DOWNTIME_NAME;
      	} else {
          lConConditionPrv += " and NAME is null ";
      	}

      	// Dates set to INVALID_DATE are left out of the insert. A null date here throws
      	// NullPointerException.
      	if (!_start_date.equals(INVALID_DATE)) {
          lColumnString += ", START_DATE";
          lValueString += ",:" + (lCount + 1);
          lCondition += " and START_DATE=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.START_DATE;
      	} else {
          lConConditionPrv += " and START_DATE is null ";
      	}

        if (!_warning_start_date.equals(INVALID_DATE)) {
          lColumnString += ", WARNING_START_DATE";
          lValueString += ",:" + (lCount + 1);
          lCondition += " and WARNING_START_DATE=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.WARNING_START_DATE;
      	} else {
          lConConditionPrv += " and WARNING_START_DATE is null ";
      	}

        if (!_expected_end_date.equals(INVALID_DATE)) {
          lColumnString += ", EXPECTED_END_DATE";
          lValueString += ",:" + (lCount + 1);
          lCondition += " and EXPECTED_END_DATE=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.EXPECTED_END_DATE;
      	} else {
          lConConditionPrv += " and EXPECTED_END_DATE is null ";
      	}

        if (!JavaUtil.isNullOrEmpty(_contact_info)) {
          lColumnString += ", CONTACT_INFO";
          lValueString += ",:" + (lCount + 1);
          lCondition += " and CONTACT_INFO=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.CONTACT_INFO;
      	} else {
          lConConditionPrv += " and CONTACT_INFO is null ";
      	}

        if (!JavaUtil.isNullOrEmpty(_status_url)) {
          lColumnString += ", STATUS_URL";
          lValueString += ",:" + (lCount + 1);
          lCondition += " and STATUS_URL=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.STATUS_URL;
      	} else {
          lConConditionPrv += " and STATUS_URL is null ";
      	}

        if (!JavaUtil.isNullOrEmpty(_warning_msg)) {
          lColumnString += ", WARNING_MSG";
          lValueString += ",:" + (lCount + 1);
          lCondition += " and WARNING_MSG=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.WARNING_MESSAGE;
      	} else {
          lConConditionPrv += " and WARNING_MESSAGE is null ";
      	}

        if (!JavaUtil.isNullOrEmpty(_downtime_msg)) {
          lColumnString += ", DOWNTIME_MSG";
          lValueString += ",:" + (lCount + 1);
          lCondition += " and DOWNTIME_MSG=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.DOWNTIME_MESSAGE;
      	} else {
          lConConditionPrv += " and DOWNTIME_MSG is null ";
      	}

      	if (!JavaUtil.isNullOrEmpty(_warning_msg_name)) {
          lColumnString += ", WARNING_MSG_NAME";
          lValueString += ",:" + (lCount + 1);
          lCondition += " and WARNING_MSG_NAME=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.WARNING_MESSAGE_NAME;
      	} else {
          lConConditionPrv += " and WARNING_MSG_NAME is null ";
      	}

        if (!JavaUtil.isNullOrEmpty(_downtime_msg_name)) {
          lColumnString += ", DOWNTIME_MSG_NAME";
          lValueString += ",:" + (lCount + 1);
          lCondition += " and DOWNTIME_MSG_NAME=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.DOWNTIME_MESSAGE_NAME;
      	} else {
          lConConditionPrv += " and DOWNTIME_MSG_NAME is null ";
      	}

        // The five who columns are listed in a fixed order. CREATION_DATE and LAST_UPDATE_DATE
        // take sysdate rather than a placeholder, so only three ids are appended.
        lColumnString += ",CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_LOGIN, LAST_UPDATE_DATE";
        lValueString += ",:" + (lCount + 1);
        lAttribs[lCount++]= RestrictModeScehdule.CREATED_BY;

        lValueString += ",sysdate";

        lValueString += ",:" + (lCount + 1);
        lAttribs[lCount++]= RestrictModeScehdule.LAST_UPDATED_BY;

        lValueString += ",:" + (lCount + 1);
        lAttribs[lCount++]= RestrictModeScehdule.LAST_UPDATE_LOGIN;

        lValueString += ",sysdate";

		// NOTES is given empty_clob() so the row holds a CLOB locator that addNotes can later lock
		// and append to.
		String lSQL = "insert into  FND_OAM_RESTR_MODES(" + lColumnString + ", notes) values (" + lValueString +", empty_clob())";
		Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", "lSQL:" + lSQL, 1);
		Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", "lColIndex:" + lCount, 1);
		AddHelper lHelper = new AddHelper(lSQL, lCount, lAttribs);
                // The key is drawn here, after the SQL is fixed but before binding. If the insert
                // is never executed, the sequence value is still consumed.
                _restr_mode_id = generateRestrModeID(pConn);

        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lMtd, "Out", 1);
        return lHelper;

      } catch (Exception e) {
        Logger.println(e, 0);
        throw e;
    } //try block
  } //initializeInsertSql

  /**
   * Gets the SQL required to update the schedule in FND_OAM_RESTR_MODES.
   * Only the columns that are set are included.
   */
  private AddHelper initializeUpdateSql(Connection pConn)
  throws SQLException, Exception
  {
    String lMtd = "getUpdateSql";
    Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lMtd, "In", 1);

    String lDomain = null;
    int  lCount = 0;
    int[] lAttribs = new int[MAX_ATTRIB];
    String lColumnString = "UPDATE FND_OAM_RESTR_MODES SET ";
    String lValueString = ":" + (lCount + 1);

    try {
        String lConConditionPrv = "";

        // START_DATE always opens the SET list. When it is INVALID_DATE, the no-op
        // START_DATE=START_DATE keeps the following ", column=" pieces valid.
        if (!_start_date.equals(INVALID_DATE)) {
          lColumnString += "START_DATE=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.START_DATE;
      	} else {
          lColumnString += "START_DATE=START_DATE";
          lConConditionPrv += " and START_DATE is null ";
      	}

        if (!_warning_start_date.equals(INVALID_DATE)) {
          lColumnString += ", WARNING_START_DATE=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.WARNING_START_DATE;
      	} else {
          lConConditionPrv += " and WARNING_START_DATE is null ";
      	}

        if (!_expected_end_date.equals(INVALID_DATE)) {
          lColumnString += ", EXPECTED_END_DATE=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.EXPECTED_END_DATE;
      	} else {
          lConConditionPrv += " and EXPECTED_END_DATE is null ";
      	}

      	if (!JavaUtil.isNullOrEmpty(_downtime_name)) {
          lColumnString += ", NAME=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.DOWNTIME_NAME;
      	} else {
          lConConditionPrv += " and NAME is null ";
      	}

        if (!JavaUtil.isNullOrEmpty(_contact_info)) {
          lColumnString += ", CONTACT_INFO=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.CONTACT_INFO;
      	} else {
          lConConditionPrv += " and CONTACT_INFO is null ";
      	}

        if (!JavaUtil.isNullOrEmpty(_status_url)) {
          lColumnString += ", STATUS_URL=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.STATUS_URL;
      	} else {
          lConConditionPrv += " and STATUS_URL is null ";
      	}

        // The four message fields use a plain null check, unlike the insert. An empty string is
        // therefore bound here and overwrites the column, while null leaves it as stored.
        if (_warning_msg!=null) {
          lColumnString += ", WARNING_MSG=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.WARNING_MESSAGE;
      	} else {
          lConConditionPrv += " and WARNING_MESSAGE is null ";
      	}

        if (_downtime_msg!=null) {
          lColumnString += ", DOWNTIME_MSG=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.DOWNTIME_MESSAGE;
      	} else {
          lConConditionPrv += " and DOWNTIME_MSG is null ";
      	}

      	if (_warning_msg_name!=null) {
          lColumnString += ", WARNING_MSG_NAME=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.WARNING_MESSAGE_NAME;
      	} else {
          lConConditionPrv += " and WARNING_MSG_NAME is null ";
      	}

      	if (_downtime_msg_name!=null) {
          lColumnString += ", DOWNTIME_MSG_NAME=:" + (lCount + 1);
          lAttribs[lCount++] = RestrictModeScehdule.DOWNTIME_MESSAGE_NAME;
      	} else {
          lConConditionPrv += " and DOWNTIME_MSG_NAME is null ";
      	}

        // CREATED_BY and CREATION_DATE keep the values written at insert.


        lColumnString += ", LAST_UPDATED_BY=:" + (lCount + 1);
        lAttribs[lCount++]= RestrictModeScehdule.LAST_UPDATED_BY;

        lColumnString += ", LAST_UPDATE_LOGIN=:" + (lCount + 1);

        lAttribs[lCount++]= RestrictModeScehdule.LAST_UPDATE_LOGIN;
        lColumnString += ", LAST_UPDATE_DATE=sysdate";
		// The key is bound last. With every optional field set, that is :13.
		lColumnString += " WHERE RESTR_MODE_ID=:" + (lCount + 1);
        lAttribs[lCount++]= RestrictModeScehdule.RESTR_MODE_ID;

		Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", "lColumnString:" + lCount, 1);
		AddHelper lHelper = new AddHelper(lColumnString, lCount, lAttribs);
        Logger.println("oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen", lMtd, "Out", 1);
        return lHelper;

      } catch (Exception e) {
        Logger.println(e, 0);
        throw e;
    } //try block
    }




 public void setNotes(String pNotes)
  {
    mNotes = pNotes;
  }

  public void set_notes(String pNotes)
  {
    mNotes = pNotes;
  }

    /**
   * Sets the value for the "Deviation" of the Downtime schedule
   * @param  pDeviation
   */
  public void set_deviation(long pDeviation)
  {
    mDeviation = pDeviation;
  }
  /**
   * Sets the value for the "Duration" of the Downtime schedule
   * @param  pDuration
   */
  public void set_duration(long pDuration)
  {
    mDuration = pDuration;
  }
  /**
   * Reads the NOTES CLOB of this schedule's row into mNotes through SQLUtil.toString and returns
   * it. When no row matches, the earlier mNotes value is returned unchanged. SQL errors are
   * rethrown.
   */
  public String retrieve_notes(Connection pConn) throws SQLException, IOException
  {

    String lConfigSQL = " SELECT notes FROM FND_OAM_RESTR_MODES  WHERE RESTR_MODE_ID = :1 ";
    PreparedStatement lstmt = null;
    ResultSet    lrset = null;
    try{
	      lstmt = pConn.prepareStatement(lConfigSQL);
	      lstmt.setInt(1, _restr_mode_id); //Set the oracle paramerter

	      lrset = lstmt.executeQuery();

	      if(lrset.next()) {
          CLOB lClob = ((OracleResultSet) lrset).getCLOB(1);
			    mNotes = SQLUtil.toString(lClob);
        }

      lrset.close();
    } catch (SQLException sqle){
      throw sqle;
    }
    finally {
        try{lstmt.close();} catch(Exception ex){}
	  }
        return mNotes;
  }

  public String get_notes()
  {
    return mNotes;
  }

  public long get_deviation()
  {
    return mDeviation;
  }

  public long get_duration()
  {
    return mDuration;
  }

  /**
   * Returns the next value of FND_OAM_RESTR_MODE_NOTE_S, or 0 after logging a query error.
   */
  private int generateNoteID(Connection pConn)
  {
      Logger.println( "oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen",
        "generateRestrModeID","In", 1);
      Statement lCusr = null;
      int lRestrModenote  = 0;
      ResultSet lRset = null;
      String lSQL = "SELECT FND_OAM_RESTR_MODE_NOTE_S.nextval FROM DUAL";

      try{
        lCusr = pConn.createStatement();
        lRset = lCusr.executeQuery(lSQL);

        if(lRset.next()) lRestrModenote = lRset.getInt(1);

        lRset.close();
       }
       catch (SQLException sqle){
		Logger.println(sqle, 0);
       }
       finally {
         if (lCusr != null) try{lCusr.close();}catch(Exception e){}
       }

       return lRestrModenote;

   }

  /**
   * Appends a date-and-user header from SQLUtil, then pNotes, to the existing NOTES CLOB of this
   * row. FOR UPDATE locks the row so its locator can be written. The lock and the appended text
   * stay pending until the caller commits or rolls back, and nothing is written when no row
   * matches.
   */
  public void addNotes(Connection pConn, String pNotes, String pUserName) throws CpDbQueryException,SQLException,IOException {

	String lUserNotes = SQLUtil.getUpdateDateAndUserStringForNotes(pConn,
									pUserName);

	 String lConfigSQL = " SELECT notes FROM FND_OAM_RESTR_MODES  WHERE RESTR_MODE_ID = :1 FOR UPDATE ";

	 PreparedStatement lstmt = null;
	 ResultSet    lrset = null;
	 try{
		lstmt = pConn.prepareStatement(lConfigSQL);
		lstmt.setInt(1, _restr_mode_id); //Set the oracle paramerter

		lrset = lstmt.executeQuery();

		if(lrset.next()) {
                      CLOB lClob = ((OracleResultSet) lrset).getCLOB(1);
                      SQLUtil.appendString(lClob, lUserNotes);
                      SQLUtil.appendString(lClob, pNotes);
                }

		lrset.close();
    } catch (SQLException sqle){
            throw sqle;
    }
    finally {
        try{lstmt.close();} catch(Exception ex){}
	}
    }

    //------------------------------------------------------
    /**
     * This method tells whether a downtime schedule  is schedule
     * or not.
     * @return boolean true = downtime is schedule
     */

    public boolean isDowntimeScheduled(Connection pConn)
    {
	Logger.println( "oracle.apps.fnd.oam.sdk.bobj.OAMBObjGen",
		"isDowntimeScheduled","In", 1);
        Statement lCusr = null;
        String select_sql = "SELECT  RESTR_MODE_ID FROM FND_OAM_RESTR_MODES WHERE STATUS = :1";
	PreparedStatement lPreparedStmt = null;
        ResultSet lRset = null;
	boolean downtimescheduled = false;

        try{
		lPreparedStmt = pConn.prepareStatement(select_sql);
		lPreparedStmt.setString(1, "S"); //Set the oracle paramerter
		lRset = lPreparedStmt.executeQuery();

                if(lRset.next()) downtimescheduled = true;

         try{lRset.close();}catch(SQLException e){}
	 try{lPreparedStmt.close();}catch(SQLException e){}
        }
        catch (SQLException sqle){
		Logger.println(sqle, 0);
        }

       return downtimescheduled;
   }

  //------------------------------------------------------------------
  private class AddHelper
  {
    private int m_attribCount;
    private String m_sql;
    private int[] m_attribs;
    private String clNm = "Add Helper";

    /**
     * Keeps the caller's array as given; the builders create a new array per call, so helpers
     * never share one.
     */
    public AddHelper(String pSQL, int pAttribCount, int[] pAttribs)
    {
      Logger.println(clNm, "Constructor", "In", 1);
      m_attribCount = pAttribCount;
      m_sql = pSQL;
      m_attribs = pAttribs;
    }

    public String getSQL()
    {
      return m_sql;
    }

    public int getAttribCount()
    {
      return m_attribCount;
    }

    public int[] getAttributes()
    {
      return m_attribs;
    }

    public void debugPrint()
    {
      Logger.systemOutPrintln("SQL:" + m_sql);
      Logger.systemOutPrintln("m_attribCount:" + m_attribCount);
      Logger.systemOutPrintln("m_attribs:" + m_attribs);
    }
  } //AddHelper
  //--------------------------------------------------------------------
  public static void out(String msg)
    {
        Logger.systemOutPrintln("[Web Server Output] : " + msg);
    }

}// RestrictModeScehdule
