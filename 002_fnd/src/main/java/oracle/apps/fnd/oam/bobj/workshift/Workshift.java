/*
 * Models one concurrent time period (a workshift) row in fnd_concurrent_time_periods and moves it
 * between memory and the database over a caller-supplied JDBC connection. The time window is
 * either a span of week days or a single specific date, and the setters keep the two exclusive by
 * resetting the other side. Loading goes through initialize or initializeForModify, which fill
 * fields via fetchData. Writing goes through addToDatabase, modifyDatabase or deleteFromDatabase;
 * each validates first, binds fields with a set*Params helper, executes and commits. A value of -1
 * in the time and week-day fields means no value and is written as SQL NULL.
 */
package oracle.apps.fnd.oam.bobj.workshift;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.fnd.oam.bobj.util.CpUtil;
import oracle.apps.fnd.oam.bobj.util.CreateLog;
import oracle.apps.fnd.oam.bobj.util.TimeStringException;
import oracle.apps.fnd.oam.bobj.util.TimeUtil;
import oracle.apps.fnd.oam.bobj.util.UpdateLog;
import oracle.apps.fnd.oam.bobj.util.WeekDayException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;

public class Workshift {
  //**************************************************************
  //***********FIELDS*********************************************
  //**************************************************************
  public final static String RCS_ID = 
    "$Header: Workshift.java 120.2 2008/01/10 15:51:24 jdoe ship $";

  int mApplicationID;
  int mWorkshiftID;
  String mWorkshiftName;
  String mDescription;
  /**
   * Start and end times are held as integers that validate accepts only from -1 to 2359; -1 stands
   * for an empty value.
   */
  int mStartTime;
  int mEndTime;
  int mFromWeekDay;
  int mToWeekDay;
  /**
   * Alternative to the week-day range: when non-null it is bound to SPECIFIC_DATE and both
   * week-day columns are bound as NULL.
   */
  java.util.Date mSpecificDate;
  /**
   * Set to "A" by both constructors and written by the INSERT; the UPDATE statement does not touch
   * this column.
   */
  String mConcDaysSpecMethod;
  /**
   * Audit stamps built by setLogInfo and read only when binding INSERT and UPDATE parameters.
   */
  UpdateLog mUpLog;
  CreateLog mCrLog;

  /**
   * Same query that initialize runs; :1 binds the period ID and :2 binds the application ID.
   */
  public final static String m_sqlForInitialize = 
    "SELECT   concurrent_time_period_name,  description, start_time , end_time, from_week_day, to_week_day , specific_date  from fnd_concurrent_time_periods  WHERE concurrent_time_period_id = :1 AND application_id = :2";
  /**
   * Indexes 0 to 11 follow the declaration order of the instance fields above, from the
   * application ID through the create log, and MIN_ATTRIB_INDEX and MAX_ATTRIB_INDEX bound that
   * range.
   */
  public final static int APP_ID = 0;
  public final static int ID = 1;
  public final static int NAME = 2;
  public final static int DESC = 3;
  public final static int START_TIME = 4;
  public final static int END_TIME = 5;
  public final static int FROM_WEEK_DAY = 6;
  public final static int TO_WEEK_DAY = 7;
  public final static int SPECIFIC_DATE = 8;
  public final static int CONC_DAYS_SPEC_METHOD = 9;
  public final static int UPDATE_LOG = 10;
  public final static int CREATE_LOG = 11;
  public final static int MIN_ATTRIB_INDEX = 0;
  public final static int MAX_ATTRIB_INDEX = 11;

  /**
   * Class tag passed to Logger.println for the entry and exit traces.
   */
  private static final String clNm = "oaobw.Workshift";
  private static final boolean DEBUG = false;
  //**************************************************************
  //***********CONSTRUCTORS***************************************
  //**************************************************************

  public Workshift() {
    this.mApplicationID = 0;
    // An ID of -1 fails validate, so setWorkshiftID must be called to draw a sequence value before
    // addToDatabase will insert this object.
    this.mWorkshiftID = -1;
    this.mWorkshiftName = "";
    this.mDescription = "";
    // Defaults describe a window covering every day: 0 to 2359, and week days 1 through 7.
    setStartTime(0);
    setEndTime(2359);
    setFromWeekDay(1);
    setToWeekDay(7);
    this.mSpecificDate = null;
    this.mConcDaysSpecMethod = "A";
    setLogInfo();
  }

  public Workshift(int pAppID, int pWsID, String pName, String pDesc, int pSTime, int pETime, 
            int pFromDay, int pToDay, java.util.Date pSDate) {
    // Values are stored without the checks done by the setters or validate, and the specific date
    // does not reset the week days here.
    this.mApplicationID = pAppID;
    this.mWorkshiftID = pWsID;
    this.mWorkshiftName = pName;
    this.mDescription = pDesc;
    this.mStartTime = pSTime;
    this.mEndTime = pETime;
    this.mFromWeekDay = pFromDay;
    this.mToWeekDay = pToDay;
    this.mSpecificDate = pSDate;
    this.mConcDaysSpecMethod = "A";
    setLogInfo();
  }

  //**************************************************************
  //***********INTERNAL METHODS***********************************
  //**************************************************************

  public void setLogInfo() {
    // Creation and update stamps share one instant and user 0, so calling this again refreshes
    // both before a write.
    java.util.Date currentDate = new java.util.Date();
    int currentBy = 0;
    this.mUpLog = new UpdateLog(currentDate, currentBy);
    this.mCrLog = new CreateLog(currentDate, currentBy);
  }

  public void setWorkshiftID(Connection conn) throws WorkshiftDataException {
    int workshiftID;
    // Draws the next value of the table's sequence; if the query returns no row, the current ID is
    // kept.
    String sql = "select fnd_concurrent_time_periods_s.nextval from sys.dual";
    try {
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      if (rs.next()) {
        workshiftID = rs.getInt(1);
        this.mWorkshiftID = workshiftID;
      }
      rs.close();
      stmt.close();
    } catch (SQLException sqlex) {
      String err = sqlex.getMessage();
      throw new WorkshiftDataException(err);
    }
  }

  public void setWorkshiftName(String name, 
                               Connection conn) throws WorkshiftDataException {
    // Stores the name only; uniqueness is checked later by validateBeforeAdd or
    // validateBeforeModify.
    this.mWorkshiftName = name;
  }

  public void setWorkshiftName(String name) {
    this.mWorkshiftName = name;
  }

  public void setDescription(String name) {
    this.mDescription = name;
  }

  public void setStartTime(int time) {
    this.mStartTime = time;
  }

  public void setStartTime(String time) throws WorkshiftDataException {
    TimeUtil tu = new TimeUtil();
    // A blank string is stored as -1, which setAddParams and setModParams bind as NULL.
    time = time.trim();
    if (time.equals("") || time.equals(null)) {
      this.mStartTime = -1;
    } else {
      try {
        // Parse failures are reported with an encoded message ID rather than the parser's own
        // message.
        int sTime = tu.getIntTime(time);
        this.mStartTime = sTime;
      } catch (TimeStringException tex) {
        String msg502 = CpUtil.encodeMsgID("1502");
        throw new WorkshiftDataException(msg502);
      }
    }
  }

  public void setEndTime(int time) {
    this.mEndTime = time;
  }

  public void setEndTime(String time) throws WorkshiftDataException {
    TimeUtil tu = new TimeUtil();
    // Same handling as setStartTime(String): blank gives -1, and an unparseable string raises an
    // encoded message.
    time = time.trim();
    if (time.equals("") || time.equals(null)) {
      this.mEndTime = -1;
    } else {
      try {
        int eTime = tu.getIntTime(time);
        this.mEndTime = eTime;
      } catch (TimeStringException tex) {
        String msg503 = CpUtil.encodeMsgID("1503");
        throw new WorkshiftDataException(msg503);
      }
    }
  }

  public void setFromWeekDay(int fromDay) {
    // Choosing a week day discards any specific date so the two modes stay exclusive.
    this.mFromWeekDay = fromDay;
    this.mSpecificDate = null;
  }

  public void setFromWeekDay(String fromDayStr) throws WorkshiftDataException {
    // Null or blank stores -1 and leaves the specific date as it is; only a parsed day clears it.
    if (fromDayStr == null || fromDayStr.equals("")) {
      this.mFromWeekDay = -1;
    } else {
      TimeUtil tu = new TimeUtil();
      try {
        // TimeUtil.getIntDay maps the text to a day number, and its WeekDayException message is
        // passed on unchanged.
        int fromDay = tu.getIntDay(fromDayStr);
        this.mFromWeekDay = fromDay;
      } catch (WeekDayException we) {
        String err = we.getMessage();
        throw new WorkshiftDataException(err);
      }
      this.mSpecificDate = null;
    }
  }

  public void setToWeekDay(int toDay) {
    this.mToWeekDay = toDay;
    this.mSpecificDate = null;
  }

  public void setToWeekDay(String toDayStr) throws WorkshiftDataException {
    // Mirrors setFromWeekDay(String) for the end of the range.
    if (toDayStr == null || toDayStr.equals("")) {
      this.mToWeekDay = -1;
    } else {
      TimeUtil tu = new TimeUtil();
      try {
        int toDay = tu.getIntDay(toDayStr);
        this.mToWeekDay = toDay;
      } catch (WeekDayException we) {
        String err = we.getMessage();
        throw new WorkshiftDataException(err);
      }
      this.mSpecificDate = null;
    }
  }

  public void setSpecificDate(long specDate) throws WorkshiftDataException {
    // pick up the current date for checking
    if (specDate != -1) {
      DateFormat formatter;
      // Formatting now as MM.dd.yyyy and parsing it back yields midnight at the start of today in
      // the default time zone. Any time later today therefore passes the check below.
      formatter = new SimpleDateFormat("MM.dd.yyyy");
      String toDay = formatter.format(new Date());
      Date today = null;
      try {
        today = (Date) formatter.parse(toDay);
      } catch (ParseException pe) {
        String err = pe.getMessage();
        throw new WorkshiftDataException(err);
      }
      // The field is assigned before the check, so when the exception is thrown the object already
      // holds the rejected date. Unlike the other overloads, the week days are not reset here.
      this.mSpecificDate = new java.util.Date(specDate);
      // specDate must be greater or equal to today
      if (this.mSpecificDate.before(today)) {
        String msg500 = CpUtil.encodeMsgID("1500");
        throw new WorkshiftDataException(msg500);
      }
    } else
      this.mSpecificDate = null;
  }

  public void setSpecificDate(String specDate) throws WorkshiftDataException {
    if (specDate == null || specDate.equals("")) {
      this.mSpecificDate = null;
    } else {
      // The ParsePosition form of parse returns null instead of throwing, which is why the null
      // check follows. The text must match the default locale's date format.
      Date st = 
        DateFormat.getDateInstance().parse(specDate, new ParsePosition(0));
      if (st == null)
        throw new WorkshiftDataException("Unparseable date: " + specDate);
      this.mSpecificDate = st;
      // Taking a specific date switches the week days to -1, so setAddParams and setModParams take
      // the date branch.
      this.mFromWeekDay = -1;
      this.mToWeekDay = -1;
      // Compared with the current instant rather than the start of today.
      if (this.mSpecificDate.before(new Date())) {
        String msg500 = CpUtil.encodeMsgID("1500");
        throw new WorkshiftDataException(msg500);
      }
    }
  }

  public void setSpecificDate(java.util.Date specDate) throws WorkshiftDataException {
    if (specDate != null) {
      // The caller's Date object itself is kept, and the same past-date check as the String
      // overload applies.
      this.mSpecificDate = specDate;
      this.mFromWeekDay = -1;
      this.mToWeekDay = -1;
      if (this.mSpecificDate.before(new Date())) {
        String msg500 = CpUtil.encodeMsgID("1500");
        throw new WorkshiftDataException(msg500);
      }
    } else
      this.mSpecificDate = null;
  }

  public int getApplicationID() {
    return this.mApplicationID;
  }

  public int getID() {
    return this.mWorkshiftID;
  }

  public String getName() {
    return this.mWorkshiftName;
  }

  public String getDescription() {
    return this.mDescription;
  }

  public int getStartTime() {
    return this.mStartTime;
  }

  public int getEndTime() {
    return this.mEndTime;
  }

  public int getFromWeekDay() {
    return this.mFromWeekDay;
  }

  public int getToWeekDay() {
    return this.mToWeekDay;
  }

  public String getConcDaysSpecMethod() {
    return this.mConcDaysSpecMethod;
  }

  public java.util.Date getSpecificDate() {
    return this.mSpecificDate;
  }

  public long getLongSpecificDate() {
    // Returns -1 when no date is set, matching the marker accepted by setSpecificDate(long);
    // equals compares dates through this value.
    long longDate = -1;
    if (this.mSpecificDate != null)
      longDate = this.mSpecificDate.getTime();
    return longDate;
  }

  public String getStrSpecificDate() {
    String date;
    if (this.mSpecificDate != null)
      date = DateFormat.getDateInstance().format(this.mSpecificDate);
    else
      date = null;
    return date;
  }

  //**************************************************************
  //***********DATABASE WRITES************************************
  //**************************************************************

  private void setAddParams(PreparedStatement pstmt) throws SQLException {
    // Audit values come from the log objects built by setLogInfo, and each is converted to
    // java.sql.Date for binding.
    long longSysdate = this.mCrLog.getCreatedOn().getTime();
    java.sql.Date sysdate = new java.sql.Date(longSysdate);
    int userid = this.mCrLog.getCreatedBy();
    long longuptime = this.mUpLog.getUpdatedOn().getTime();
    java.sql.Date uptime = new java.sql.Date(longuptime);
    int upUser = this.mUpLog.getUpdatedBy();
    int upLogin = this.mUpLog.getUpdateLogin();
    try {
      // Positions 1 to 15 follow the column list of the INSERT in addToDatabase, so the order of
      // both must change together.
      pstmt.setInt(1, this.mApplicationID);
      pstmt.setInt(2, this.mWorkshiftID);
      pstmt.setString(3, this.mWorkshiftName);
      pstmt.setDate(4, uptime);
      pstmt.setInt(5, upUser);
      pstmt.setDate(6, sysdate);
      pstmt.setInt(7, userid);
      pstmt.setInt(8, upLogin);
      pstmt.setString(9, this.mDescription);
      // The -1 marker becomes NULL in the database, and fetchData turns NULL back into -1.
      if (this.mStartTime == -1)
        pstmt.setNull(10, java.sql.Types.INTEGER);
      else
        pstmt.setInt(10, this.mStartTime);
      if (this.mEndTime == -1)
        pstmt.setNull(11, java.sql.Types.INTEGER);
      else
        pstmt.setInt(11, this.mEndTime);
      // Date mode binds both week days as NULL; week-day mode binds the days and a NULL date.
      // Exactly one form is written.
      if (this.mSpecificDate != null) {
        long longdate = this.mSpecificDate.getTime();
        java.sql.Date mSDate = new java.sql.Date(longdate);
        pstmt.setNull(12, java.sql.Types.INTEGER);
        pstmt.setNull(13, java.sql.Types.INTEGER);
        pstmt.setDate(14, mSDate);
      } else {
        pstmt.setInt(12, this.mFromWeekDay);
        pstmt.setInt(13, this.mToWeekDay);
        pstmt.setNull(14, java.sql.Types.DATE);
      }
      pstmt.setString(15, this.mConcDaysSpecMethod);
    } catch (SQLException sqlE) {
      throw sqlE;
    }
  }

  private void setModParams(PreparedStatement pstmt) throws SQLException {
    // Creation stamps are not bound, so an update leaves CREATION_DATE and CREATED_BY unchanged.
    long longuptime = this.mUpLog.getUpdatedOn().getTime();
    java.sql.Date uptime = new java.sql.Date(longuptime);
    int upuserid = this.mUpLog.getUpdatedBy();
    int usrLogin = this.mUpLog.getUpdateLogin();
    try {
      // Positions 1 to 10 follow the SET list of the UPDATE in modifyDatabase, and position 11 is
      // the WHERE key.
      pstmt.setString(1, this.mWorkshiftName);
      pstmt.setDate(2, uptime);
      pstmt.setInt(3, upuserid);
      pstmt.setInt(4, usrLogin);
      pstmt.setString(5, this.mDescription);
      if (this.mStartTime == -1)
        pstmt.setNull(6, java.sql.Types.INTEGER);
      else
        pstmt.setInt(6, this.mStartTime);
      if (this.mEndTime == -1)
        pstmt.setNull(7, java.sql.Types.INTEGER);
      else
        pstmt.setInt(7, this.mEndTime);
      if (this.mSpecificDate != null) {
        long longdate = this.mSpecificDate.getTime();
        java.sql.Date mSDate = new java.sql.Date(longdate);
        pstmt.setNull(8, java.sql.Types.INTEGER);
        pstmt.setNull(9, java.sql.Types.INTEGER);
        pstmt.setDate(10, mSDate);
      } else {
        pstmt.setInt(8, this.mFromWeekDay);
        pstmt.setInt(9, this.mToWeekDay);
        pstmt.setNull(10, java.sql.Types.DATE);
      }
      // The row is selected by period ID alone, without the application ID.
      pstmt.setInt(11, this.mWorkshiftID);
    } catch (SQLException sqlE) {
      throw sqlE;
    }
  }

  private void setDelParams(PreparedStatement pstmt) throws SQLException {
    try {
      // Binds the only parameter of the DELETE, which matches on period ID alone.
      pstmt.setInt(1, this.mWorkshiftID);
    } catch (SQLException sqlE) {
      throw sqlE;
    }
  }

  public void addToDatabase(Connection conn) throws WorkshiftDataException {
    String sql;
    // check if the current Workshift object is valid and
    //if the name of workshift is unique
    validateBeforeAdd(conn);
    // if we reached here it means that we can proceed with INSERT
    PreparedStatement pstmt;
    // Column order here must match the bind positions in setAddParams.
    sql = 
        "INSERT INTO fnd_concurrent_time_periods(  APPLICATION_ID, CONCURRENT_TIME_PERIOD_ID , CONCURRENT_TIME_PERIOD_NAME , LAST_UPDATE_DATE, LAST_UPDATED_BY, CREATION_DATE, CREATED_BY, LAST_UPDATE_LOGIN, DESCRIPTION, START_TIME, END_TIME, FROM_WEEK_DAY, TO_WEEK_DAY, SPECIFIC_DATE, CONCURRENT_DAYS_SPEC_METHOD )  VALUES (:1, :2, :3, :4, :5, :6, :7, :8, :9, :10, :11, :12, :13, :14, :15)";
    try {
      pstmt = conn.prepareStatement(sql);
      setAddParams(pstmt);
      pstmt.execute();
      pstmt.close();
      // Commits the whole connection, so any other pending work on it is committed too.
      conn.commit();
    } catch (SQLException sqlex) {
      String err = sqlex.getMessage();
      throw new WorkshiftDataException(err);
    }
  }

  /**
   * oldName is the name before editing and decides whether the uniqueness query runs.
   */
  public void modifyDatabase(String oldName, 
                             Connection conn) throws WorkshiftDataException {
    String sql;
    PreparedStatement pstmt;
    // if node name is changed then check if name is unique
    validateBeforeModify(oldName, conn);
    // if we reached here it means that we can proceed with UPDATE
    sql = 
        "UPDATE fnd_concurrent_time_periods SET  concurrent_time_period_name = :1, last_update_date = :2,  last_updated_by = :3, last_update_login = :4, description = :5,  start_time = :6, end_time =:7, from_week_day = :8, to_week_day = :9, specific_date = :10 WHERE concurrent_time_period_id = :11";
    try {
      pstmt = conn.prepareStatement(sql);
      setModParams(pstmt);
      pstmt.execute();
      pstmt.close();
      // Committing also releases a row lock taken by initializeForModify on this connection.
      conn.commit();
    } catch (SQLException sqlex) {
      String err = sqlex.getMessage();
      throw new WorkshiftDataException(err);
    }
  }

  /**
   * Rolls back everything pending on the connection, which also drops the lock taken by
   * initializeForModify.
   */
  public void cancelModify(Connection conn) throws WorkshiftDataException {
    try {
      conn.rollback();
    } catch (SQLException sqe) {
      throw new WorkshiftDataException(sqe.getMessage());
    }
  }

  /**
   * The ID and application ID are stored on this object first because validateBeforeDelete and
   * setDelParams read them from the fields.
   */
  public void deleteFromDatabase(int wid, int appid, 
                                 Connection conn) throws WorkshiftDataException {
    //first make sure that no other concurrent templates are using this workshift
    this.mWorkshiftID = wid;
    this.mApplicationID = appid;
    validateBeforeDelete(conn);
    // if we get here it means that no concurrent templates are using workshift
    PreparedStatement pstmt;
    String sql = 
      "DELETE FROM fnd_concurrent_time_periods WHERE concurrent_time_period_id = :1";
    try {
      pstmt = conn.prepareStatement(sql);
      setDelParams(pstmt);
      pstmt.execute();
      pstmt.close();
      // The delete is committed only after checkIfInUse finds no queue-size rows referencing this
      // period.
      conn.commit();
    } catch (SQLException sqle) {
      String err = sqle.getMessage();
      throw new WorkshiftDataException(err);
    }
  }

  /**
   * Loads the row like initialize but locks it, so the expected sequence is this call, then
   * modifyDatabase or cancelModify on the same connection.
   */
  public void initializeForModify(int wid, int appid, Connection conn) throws WorkshiftDataException {
    this.mWorkshiftID = wid;
    this.mApplicationID = appid;
    // With FOR UPDATE NOWAIT, a row already locked by another session makes the query fail at
    // once. That SQLException reaches the caller as a WorkshiftDataException.
    String sql = 
      "SELECT   concurrent_time_period_name,  description, start_time , end_time, from_week_day, to_week_day , specific_date  from fnd_concurrent_time_periods  WHERE concurrent_time_period_id = :1 AND application_id = :2 FOR UPDATE NOWAIT";
    PreparedStatement pstmt;
    ResultSet rs;
    try {
      pstmt = conn.prepareStatement(sql);
      pstmt.setInt(1, this.mWorkshiftID);
      pstmt.setInt(2, this.mApplicationID);
      rs = pstmt.executeQuery();
      // No matching row raises an encoded message, so a missing ID and application ID pair is
      // reported rather than leaving defaults in place.
      if (rs.next())
        fetchData(rs);
      else {
        String msg100 = CpUtil.encodeMsgID("1100");
        throw new WorkshiftDataException(msg100);
      }
      rs.close();
      pstmt.close();
    } catch (SQLException sqe) {
      String err = sqe.getMessage();
      throw new WorkshiftDataException(err);
    }
  }

  /**
   * Reads the row without locking. The ID and application ID are stored before the query, so they
   * remain set even if it fails.
   */
  public void initialize(int wid, int appid, Connection conn) throws WorkshiftDataException {
    String mthNm = "initialize(pWsID=" + wid + ",App" + appid + ")";
    Logger.println(clNm, mthNm, "In",0);
    this.mWorkshiftID = wid;
    this.mApplicationID = appid;
    String sql = 
      "SELECT   concurrent_time_period_name,  description, start_time , end_time, from_week_day, to_week_day , specific_date  from fnd_concurrent_time_periods  WHERE concurrent_time_period_id = :1 AND application_id = :2";
    // Logged at level 0 before preparing.
    Logger.println("SQL: " + sql,0);
    PreparedStatement pstmt;
    ResultSet rs;
    try {
      pstmt = conn.prepareStatement(sql);
      pstmt.setInt(1, this.mWorkshiftID);
      pstmt.setInt(2, this.mApplicationID);
      rs = pstmt.executeQuery();
      if (rs.next())
        fetchData(rs);
      else {
        String msg100 = CpUtil.encodeMsgID("1100");
        throw new WorkshiftDataException(msg100);
      }
      rs.close();
      pstmt.close();
    } catch (SQLException sqe) {
      String err = sqe.getMessage();
      sqe.printStackTrace();
      throw new WorkshiftDataException(err);
    }
    Logger.println(clNm, mthNm, "Out",0);
  }

  /**
   * Expects the cursor on a row already advanced by next(); getRow() is 1 or more in that case.
   */
  private void fetchData(ResultSet rs) throws SQLException {
    String mthNm = "fetchData";
    Logger.println(clNm, mthNm, "In",0);
    Logger.println("Corrent Row: "+rs.getRow(),0);
    if(rs.getRow() > 0){
      this.mWorkshiftName = rs.getString(1);
      this.mDescription = rs.getString(2);
      // getObject is checked first because getInt returns 0 for SQL NULL, and 0 is a valid start
      // time. NULL is stored as -1.
      setStartTime(rs.getObject(3) == null ? -1 : rs.getInt(3));
      setEndTime(rs.getObject(4) == null ? -1 : rs.getInt(4));
      // The week-day setters clear mSpecificDate, so the date column must be read after them. A
      // NULL week day comes back from getInt as 0.
      setFromWeekDay(rs.getInt(5));
      setToWeekDay(rs.getInt(6));
      java.sql.Date date;
      date = rs.getDate(7);
      // A NULL date column leaves mSpecificDate null, because the week-day setters above have
      // already cleared it.
      if (date != null) {
        long longdate = date.getTime();
        this.mSpecificDate = new java.util.Date(longdate);
      }
    }else{
      // Reached only when the cursor is not on a row; the times are then marked empty.
      Logger.println("Result Set is null",0);
      setStartTime(-1);
      setEndTime(-1) ;
    }

    // Dumps every field to the logger after loading.
    debugPrint();
    
    Logger.println(clNm, mthNm, "Out",0);
  }
  //**************************************************************
  //***********VALIDATION METHODS*********************************
  //**************************************************************

  // checks that each attribute is valid
  public void validate(Connection conn) throws WorkshiftDataException {
    // Each failure wraps its specific message ID together with this general one through
    // CpUtil.buildMsg.
    String msg501 = CpUtil.encodeMsgID("1501");
    if (this.mApplicationID < 0) {
      String err = CpUtil.encodeMsgID("1002") ;
      throw new WorkshiftDataException(CpUtil.buildMsg(msg501, err));
    }
    if (this.mWorkshiftID < 0) {
      throw new WorkshiftDataException(msg501);
    }

    if (this.mWorkshiftName == null || this.mWorkshiftName.equals("")) {
      String err = CpUtil.encodeMsgID("1100") ;// Name cannot be blank
      throw new WorkshiftDataException(CpUtil.buildMsg(msg501, err));
    } else {
      // -1 is allowed because it means no time; anything below -1 or above 2359 is rejected.
      if (this.mStartTime < -1 || this.mStartTime > 2359) {
        String err = CpUtil.encodeMsgID("1502");
        throw new WorkshiftDataException(CpUtil.buildMsg(msg501, err));
      }
      if (this.mEndTime < -1 || this.mEndTime > 2359) {
        String err = CpUtil.encodeMsgID("1503");
        throw new WorkshiftDataException(CpUtil.buildMsg(msg501, err));
      }
      // In week-day mode with different start and end days, the window can cross midnight, so end
      // before start is allowed. For example, from day 2 at 2200 to day 6 at 0600 passes. With
      // equal days, or in date mode, start 1700 and end 0900 fails. Equal times also fail, because
      // the comparison is <=. The order check is skipped whenever either time is -1.
      if ((this.mSpecificDate == null) && 
          (this.mFromWeekDay != this.mToWeekDay)) {
        // spans several week days, so the end time may precede the start time
      } else if (this.mEndTime <= this.mStartTime &&
              this.mEndTime > -1 &&
              this.mStartTime > -1) {
        String err = CpUtil.encodeMsgID("1509");
        throw new WorkshiftDataException(CpUtil.buildMsg(msg501,err));
      }
      // Week days are range-checked only in week-day mode, because the date setters store -1 in
      // them.
      if (this.mSpecificDate == null) {
        if (this.mFromWeekDay < 1 || this.mFromWeekDay > 7) {
          String err = CpUtil.encodeMsgID("1504");
          throw new WorkshiftDataException(CpUtil.buildMsg(msg501, err));
        }
        if (this.mToWeekDay < 1 || this.mToWeekDay > 7) {
          String err = CpUtil.encodeMsgID("1505");
          throw new WorkshiftDataException(CpUtil.buildMsg(msg501, err));
        }
      }
    }
  }

  /**
   * Field checks run before the database query, so an invalid object fails without touching the
   * table.
   */
  public void validateBeforeAdd(Connection conn) throws WorkshiftDataException {
    try {
      validate(conn);
    } catch (WorkshiftDataException e) {
      throw e;
    }
    try {
      validateWorkshiftName(this.mWorkshiftName, this.mApplicationID, conn);
    } catch (WsNameException e) {
      String err = e.getMessage();
      throw new WorkshiftDataException(err);
    }
  }

  public void validateBeforeModify(String oldName, Connection conn) throws WorkshiftDataException {
    try {
      validate(conn);
    } catch (WorkshiftDataException e) {
      throw e;
    }
    // The comparison ignores case, so changing only the case of the name skips the uniqueness
    // query.
    if (!this.mWorkshiftName.equalsIgnoreCase(oldName))
      try {
        validateWorkshiftName(this.mWorkshiftName, this.mApplicationID, conn);
      } catch (WsNameException wse) {
        String err = wse.getMessage();
        throw new WorkshiftDataException(err);
      }
  }

  /**
   * Only the usage check runs; field validation is not needed to delete.
   */
  public void validateBeforeDelete(Connection conn) throws WorkshiftDataException {
    try {
      checkIfInUse(this.mWorkshiftID, conn);
    } catch (WsInUseException wsiue) {
      String err = wsiue.getMessage();
      throw new WorkshiftDataException(err);
    }
  }

  /**
   * Static, so it can be called before any object is built. A driver failure, or any other
   * exception during the query, is also reported as WsNameException.
   */
  public static void validateWorkshiftName(String name, 
                              int pApplicationID, 
                              Connection conn) throws WsNameException {
    int result = 0;
    String sql;
    PreparedStatement pstmt;
    ResultSet rs;
    //validate that the name of the node is unique
    sql = "SELECT count('*') FROM fnd_concurrent_time_periods WHERE application_id = :1 AND concurrent_time_period_name = :2";
    try {
      pstmt = conn.prepareStatement(sql);
      pstmt.setInt(1, pApplicationID);
      pstmt.setString(2, name);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        result = rs.getInt(1);
      }
      rs.close();
      pstmt.close();
    } catch (SQLException sqle) {
      String err = sqle.getMessage();
      throw new WsNameException(err);
    } catch (Exception e) {
      throw new WsNameException(e.getMessage());
    }
    if (result > 0) {
      String msg506 = CpUtil.encodeMsgID("1506");
      throw new WsNameException(msg506);
    }
  }
  // check if this workshift is used by any template ... 
  private void checkIfInUse(int pWorkshiftID, 
                            Connection conn) throws WsInUseException {
    // Counts references in fnd_concurrent_queue_size by period ID only; a count above zero blocks
    // deletion with an encoded message.
    String sql;
    PreparedStatement pstmt;
    ResultSet rs;
    int result = 0, length = 0;
    sql = 
        "SELECT count('*') FROM fnd_concurrent_queue_size WHERE concurrent_time_period_id = :1";
    try {
      pstmt = conn.prepareStatement(sql);
      pstmt.setInt(1, pWorkshiftID);
      rs = pstmt.executeQuery();
      while (rs.next()) {
        result = rs.getInt(1);
      }
      rs.close();
      pstmt.close();
    } catch (SQLException sqle) {
      String err = sqle.getMessage();
      throw new WsInUseException(err);
    } catch (Exception e) {
      throw new WsInUseException(e.getMessage());
    }
    if (result > 0) {
      String msg507 = CpUtil.encodeMsgID("1507");
      throw new WsInUseException(msg507);
    }
  }

  //**************************************************************
  //***********UTILITY METHODS************************************
  //**************************************************************

  /**
   * compares all attributes except the log info. Takes care of null data.
   * */

  @Override
  public boolean equals(Object obj) {
    // Compares the ID, application ID, name, description, times, week days, date (as milliseconds,
    // or -1) and the days-spec method. Name and string fields go through JavaUtil.compare. Two
    // objects equal here can still differ in their audit stamps.
    String mthNm = "equals";
    Logger.println(clNm, mthNm, "In",0);
    boolean retFlag = false;
    Workshift temObj;
    // A null argument or an object of a different runtime class is never equal, including
    // subclasses of Workshift.
    if (obj == null)
      retFlag = false;
    else if (this == obj)
      retFlag = true;
    else if (this.getClass() != obj.getClass())
      retFlag = false;
    else {
      temObj = (Workshift) obj; //downcast the object
      if (this.getID() == temObj.getID() && 
          this.getApplicationID() == temObj.getApplicationID())
        if (JavaUtil.compare(this.getName(), temObj.getName()) == 0)
          if (JavaUtil.compare(this.getDescription(), temObj.getDescription()) == 
              0)
            if (this.getStartTime() == temObj.getStartTime())
              if (this.getEndTime() == temObj.getEndTime())
                if (this.getFromWeekDay() == temObj.getFromWeekDay())
                  if (this.getToWeekDay() == temObj.getToWeekDay())
                    if (this.getLongSpecificDate() == 
                        temObj.getLongSpecificDate())
                      if (JavaUtil.compare(this.getConcDaysSpecMethod(), 
                                           temObj.getConcDaysSpecMethod()) == 
                          0)
                        // dont test log info
                        retFlag = true;
    }
    Logger.println(clNm, mthNm, "Out",0);
    return retFlag;
  }

  public String getKey() {
    // The key combines the period ID and application ID, matching the pair that identifies a row
    // in initialize.
    return Workshift.createKey(this.mWorkshiftID, this.mApplicationID);
  }

  public static String createKey(int id, int appId) {
    // Joins the two numbers with a space; for example, ID 12 and application 0 give "12 0".
    return id + " " + appId;
  }
  
  public void debugPrint(){
    // Every field is logged at level 0, including an unset date, which prints as null.
    Logger.println("App ID:"+this.mApplicationID,0);
    Logger.println("Workshift ID:"+this.mWorkshiftID,0);
    Logger.println("Workshift Name:"+this.mWorkshiftName,0);
    Logger.println("Description:"+this.mDescription,0);
    Logger.println("Start time:"+this.mStartTime,0);
    Logger.println("End Time:"+this.mEndTime,0);
    Logger.println("From Weekday:"+this.mFromWeekDay,0);
    Logger.println("To Weekday:"+this.mToWeekDay,0);
    Logger.println("Specific Date:"+this.mSpecificDate,0);
    Logger.println("ConcDaysSpecMethod:"+this.mConcDaysSpecMethod,0);
  }

  public static void main(String[] args) {

    // Stand-alone check of the name and usage queries against a database. If the connection fails,
    // conn stays null and the calls below raise exceptions that are caught and printed.
    Connection conn = null;
    String jdbcUrl = 
      "jdbc:oracle:thin:@db.example:1523:oam1157";
    try{
      Class.forName("oracle.jdbc.OracleDriver"); 
      DriverManager.registerDriver(new OracleDriver());
      conn = DriverManager.getConnection(jdbcUrl,"apps","<password>");
    }catch (java.lang.ClassNotFoundException e){
      e.printStackTrace();
    }catch(Exception e){
      e.printStackTrace();
    }
    try {
      
      // Calls checkIfInUse directly, which works because main is inside the class. Each check
      // throws on the first conflict, so the calls after it do not run.
      Workshift wObj = new Workshift();
      wObj.validateWorkshiftName("xxRm1",0,conn);
      wObj.checkIfInUse(50,conn);
      wObj.checkIfInUse(0,conn);
      wObj.validateWorkshiftName("Standard",0,conn);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
