/*
 * Holds one concurrent request's codes, dates, durations and session figures for display, and runs
 * the SQL and PL/SQL calls that read or act on that request. Times are kept as java.sql.Date and
 * Time pairs and joined through DateFormatUtil.formatDate only when read. Elapsed times are
 * measured against a database time snapshot set with setSysDateTime, not the JVM clock, and are
 * formatted as hh:mm:ss by two shared helpers. Static methods take a request id and a Connection;
 * the instance overloads pass mRequestID. getCurrentStatus loads the raw codes first and then
 * calls setPhaseStatusDescription, which sends those fields to get_phase_status.
 */
package oracle.apps.fnd.oam.bobj.requests.views;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.requests.details.ReqDetailException;
import oracle.apps.fnd.oam.bobj.requests.details.ReqGeneralDetails;
import oracle.apps.fnd.oam.bobj.requests.details.ReqNotifyOptionsList;
import oracle.apps.fnd.oam.bobj.requests.details.ReqScheduleOptions;
import oracle.apps.fnd.oam.bobj.requests.details.RequestDetail;
import oracle.apps.fnd.oam.bobj.requests.details.RequestPrintOptions;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class  RequestView
{
 public static final String RCS_ID = "$Header: RequestView.java 120.10 2008/01/10 15:42:26 devuser ship $";

 /**
  * Request id. The no-argument constructor sets -1, which makes the URL wrappers return null
  * before they call the database; hold and cancel also pass this field.
  */
 int mRequestID;
 /**
  * Only the no-argument constructor sets this, to -1. getConcurrentProgramId and
  * setConcurrentProgramId use the separate field mConcurrentProgramId.
  */
 int mConcurrentProgramID;
 String mRequestShortName;
 String mRequestName;
 String mResponsibilityName;
 /**
  * Raw phase code from Fnd_Concurrent_Requests. getImageStatus compares it with single letters,
  * and get_phase_status receives it as its first argument.
  */
 String mPhase;
 /**
  * Raw status code. getStatus and getStatusCode both return it.
  */
 String mStatus;
 String mDescPhase;
 String mDescStatus;
 String mMappedPhaseCode;
 String mMappedStatusCode;
 /**
  * Display text for the phase. Set by the long constructor, by setUserPhaseMeaning, or by the
  * eighth out parameter of get_phase_status.
  */
 String mUserPhaseMeaning;
 String mUserStatusMeaning;
 String mHoldFlag;
 String mHasSubRequest;
 String mEnabledFlag;
 int mPriorityID;
 int mPriority;
 int mParentID;
 String mRequestor;
 /**
  * Actual start, kept as a date part and a time part. getStartDate, getStrStartDate,
  * getCompletedDuration and getActualDuration need both halves non-null, or they return null or
  * "".
  */
 Date mActualDate;
 Time mActualTime;
 Date mCompletedDate;
 Time mCompletedTime;
 String mApplicationName;
 String mDescription;
 /**
  * The three duration fields hold text already formatted by their setters: hh:mm:ss, or "" for a
  * negative input.
  */
 String mCompletionDuration;
 String mTotalDuration;
 String mTotalWaitTime;
 Date mRequestedStartDate;
 Time mRequestedStartTime;
 /**
  * Database time snapshot. getWaitTime and getActualDuration measure up to this instant, and both
  * return "" while it is unset.
  */
 Date mSysDate;
 Time mSysTime;
 String mReason;
 String mLanguage = null;
 String mParameters = null;
 String mSubmittedDate = null;
 String mSubmittedTime = null;
 Date mSubmittedSQLDate;
 Time mSubmittedSQLTime;
 // SessionStats
 int mSession_LRs;
 int mSession_PRs;
 int mCPU;
 int mPGA;
 int mUGA;
 /**
  * -1 until setSessionID is called.
  */
 int mSID    = -1;
 String mSPID   = null;
 String mRequestLogURL = null;
 String mManagerLogURL = null;
 String mOutputLogURL = null;
 ReqGeneralDetails mGeneralDet = null;
 /**
  * Filled by populateDetails. The four option getters return null until then.
  */
 RequestDetail mDet = null;
 String mRepeatInterval = null;
  int mConcurrentProgramId;
  int mProgramAppId;
  private String sNLSLanguage;
  private String sNLSTerritory;
  private String sNLSNumericCharacters;
// Constructors

  public RequestView()
  {
     mRequestID  = -1;
     mConcurrentProgramID = -1;
     mRequestName = "";
     mRequestShortName = "";
     mResponsibilityName = "";
     mPhase      = "";
     mDescPhase  = "";
     mStatus     = "";
     mDescStatus = "";
     mMappedPhaseCode = "";
     mMappedStatusCode = "";
     mHoldFlag     = "";
     mPriorityID     = -1;
     mPriority     = -1;
     mEnabledFlag  = "";

  } /* End Constructor */

  /**
   * Sets exactly the fields that setPhaseStatusDescription sends: phase, status, hold and enabled
   * flags, request id and requested start. Priority stays 0 here, not -1 as in the no-argument
   * constructor.
   */
  public RequestView( int requestId,
                 Date requestedstartDate,
                 Time requestedstartTime,
                 String phase,
                 String status,
                 String enabledFlag,
                 String holdFlag)
  {
                 mRequestID = requestId;

                 mRequestedStartDate = requestedstartDate;
                 mRequestedStartTime = requestedstartTime;
                 mPhase = phase;
                 mStatus = status;
                 mEnabledFlag = enabledFlag;
                 mHoldFlag = holdFlag;
  }


  /**
   * descPhase and descStatus go into the user-meaning fields. So getUserPhaseMeaning returns them,
   * while getPhaseDescription and getStatusDescription stay null.
   */
  public RequestView( int requestId,
                 String requestName,
                 String phase,
                 String status,
                 String holdFlag,
                 String enabledFlag,
                 int priority,
                 int parentId,
                 String requestBy,
                 java.util.Date  submittedTime,
                 Date requestedstartDate,
                 Time requestedstartTime,
                 String descPhase,
                 String descStatus)
  {
                 mRequestID =  requestId;
                 mRequestName   = requestName;
                 mRequestedStartDate = requestedstartDate;
                 mRequestedStartTime = requestedstartTime;

                 mPhase = phase;
                 mStatus = status;
                 mPriority   = priority;
                 mParentID   = parentId;
                 mRequestor      = requestBy;
                 mHoldFlag       = holdFlag;
                 mEnabledFlag    = enabledFlag;
                 mUserPhaseMeaning      = descPhase;
                 mUserStatusMeaning     = descStatus;

  }


  /**
   * Returns the queue position of the request in the worker queue of the manager given by its
   * application id and id, or -1. The rows of that queue are numbered before the request is picked
   * out. A running request yields the text 'Running', which fails to parse, so it also gives -1, as
   * does a request that is not in that queue. If several rows match, the last one that parses
   * wins. Errors from prepare or execute propagate, while errors during row reading are swallowed.
   */
  public int getRqstPosition(Connection adbCon, String mgrAppID, String mgrID, int lpReqID) throws SQLException
  {
    // The inner query numbers every row of the queue with rownum before the outer filter picks the
    // request. Filtering first would always give rownum 1. Position is rownum - 1, so the request
    // in the third row gives "2".
    String oracStm = "select Position from ("
                     + " select request_id, decode( phase_code, 'R', 'Running', 'P', to_char(rownum - 1), to_char(rownum -1)) Position "
                     + " from fnd_concurrent_worker_requests CWR"
                     + " where CWR.queue_application_id = :1 and CWR.concurrent_queue_id = :2 )"
                     + " where request_id = :3 ";

    PreparedStatement st = adbCon.prepareStatement( oracStm );
    st.setString(1, mgrAppID );
    st.setString(2, mgrID );
    st.setInt(3, lpReqID );


    ResultSet rs = st.executeQuery();
    int iPosition = -1;


    try{
             while( rs.next() ){

             String posinQueue = rs.getString(1);

             try {
                   iPosition = Integer.parseInt( posinQueue );
             } catch( Exception e){}
         }
    }catch (SQLException e){}
     finally {
                     // Closes the result set before its statement, on every path through the read
                     // loop.
                     try { rs.close(); st.close(); } catch( SQLException e){}
     }

     return iPosition;
  }

  /**
   * Loads phase, status, priority, requested start and hold flag for requestID into this object,
   * then fetches the display meanings. If no row matches, the fields keep their earlier values and
   * the description call still runs with them. Errors while reading the row are swallowed. Errors
   * from prepare or execute are rethrown.
   */
  public void getCurrentStatus( int requestID, Connection con) throws SQLException
  {
     this.mRequestID = requestID;

        String oracStm = " Select "
                        + " Phase_Code,"
                        + "Status_Code, "
                        + "Priority, "
                        + "Requested_Start_Date, "
                        + " Hold_Flag"

                        + " From Fnd_Concurrent_Requests "
                        + " Where Request_ID =:1 ";


      try{
            PreparedStatement pS = con.prepareStatement( oracStm );

            pS.setInt( 1, this.mRequestID );
            ResultSet rs = pS.executeQuery();

            try{
                   if( rs.next() ){

                        this.mPhase        = rs.getString( 1 );
                        this.mStatus       = rs.getString( 2 );
                        this.mPriority     = rs.getInt( 3 );
                        // The same column is read twice. getDate keeps the day and getTime the
                        // time of day, and formatDate later joins the pair.
                        this.mRequestedStartDate = rs.getDate( 4 );
                        this.mRequestedStartTime = rs.getTime( 4 );

                        this.mHoldFlag      = rs.getString( 5 );

                   }
             }catch (SQLException e){}
             finally {
                  try { pS.close(); } catch( SQLException e){}
             }
       } catch (SQLException e){
           throw ( e );
       }

       // Must come after the row load, because get_phase_status receives the codes and requested
       // start just stored.
       setPhaseStatusDescription(con);

  } /* End of getCurrentStatus method */



  public String getManagerLogURL() {
     return this.mManagerLogURL;
  }

  public String getOutputLogURL(){
     return this.mOutputLogURL;
   }

   public String getApplicationName()
   {
     return this.mApplicationName;
   }

   public void setApplicationName(String lpApplName)
   {
     mApplicationName = lpApplName;
   }

   public String getDescription()
   {
    return this.mDescription;
   }

   public void setDescription( String lpDesc)
   {
     mDescription = lpDesc;
   }

   public String getRequestLogURL() {
     return this.mRequestLogURL;
   }

   /**
    * Joins gwUsrName and gwPwd with "/" and turns a null part into empty text, so the result is
    * never null; two nulls give "/". pConInfo itself must not be null.
    */
   private static String getGWString(CpConnectInfo pConInfo) {

     String usr  = null, pwd = null;
     String gwstr = "";

     if(pConInfo.gwUsrName == null ) usr = ""; else  usr = pConInfo.gwUsrName;
     if(pConInfo.gwPwd     == null ) pwd = ""; else  pwd = pConInfo.gwPwd;
     gwstr = usr + "/" + pwd;

     return gwstr;
   }

   /**
    * Asks fnd_webfile.get_url for a manager-log URL for reqId, passing the gateway string, the
    * file name and a flag of 1. Returns null when reqId is -1, when filename is null, when any SQL
    * step fails, or when the function returns null.
    */
   public static String getManagerLogURL(int reqId, Connection adbCon, CpConnectInfo conInfo, String filename){

    String gwString;

    gwString = getGWString(conInfo);
    String fileName = filename;

    if( reqId == -1 || gwString == null || fileName == null ) {
	return null;
    }

    String rStrUrl = null;
    int dlFlag = 1;

       String callStmt =
                "{:1 = call fnd_webfile.get_url(fnd_webfile.request_mgr, :2, :3, :4, :5)}";
       try {
          OracleCallableStatement stmt =
         (OracleCallableStatement) adbCon. prepareCall(callStmt);

          // The function result comes back as VARCHAR of up to 31999 characters.
          stmt.registerOutParameter(1,   Types.VARCHAR, 0, 31999 );
          stmt.setInt(2, reqId );
          stmt.setString(3, gwString);
          stmt.setString(4,  fileName );
          stmt.setInt(5,  dlFlag );

         // Execution errors are swallowed here and leave rStrUrl null. Only prepare or bind errors
         // reach the outer catch, which also returns null.
         try{
            stmt.execute();
            rStrUrl = stmt.getString(1);
        }catch (SQLException e){}
       finally {
                         try { stmt.close(); } catch( SQLException e){}
        }

      } catch (SQLException e) {
        return null;
      }
    if( rStrUrl == null)
        return null;

    return rStrUrl;
   }

   /**
    * Same contract as getManagerLogURL, but asks for the request_out file type. It runs through
    * executeQuery and reads the result from out parameter 1.
    */
   public static String getOutputLogURL(int reqId, Connection adbCon, CpConnectInfo conInfo, String filename)
   {

     String gwString;
     gwString = getGWString(conInfo);
     String fileName = filename;

     if( reqId == -1 || gwString == null || fileName == null ) {
          return null;
     }

     String rStrUrl = null;
     int dlFlag = 1;

     String callStmt =
          "{:1 = call fnd_webfile.get_url(fnd_webfile.request_out, :2, :3, :4, :5)}";
     try {
         OracleCallableStatement stmt =
             (OracleCallableStatement) adbCon. prepareCall(callStmt);

         stmt.registerOutParameter(1,   Types.VARCHAR, 0, 31999 );
         stmt.setInt(2, reqId );

         stmt.setString(3, gwString);
         stmt.setString(4,  fileName );
         stmt.setInt(5,  dlFlag );
         try{
              stmt.executeQuery();
              rStrUrl = stmt.getString(1);

         }catch (SQLException e){}
         finally {
                     try { stmt.close(); } catch( SQLException e){}
         }
      } catch (SQLException e) {
           return null;
      }

      if( rStrUrl == null)
         return null;
      return rStrUrl;
  }

        /**
         * Same contract as the other two URL helpers, using the request_log file type.
         */
        public static String getRequestLogURL(int reqId, Connection adbCon, CpConnectInfo conInfo, String filename)
       {

     String gwString;
     gwString = getGWString(conInfo);
     String fileName = filename;

     if( reqId == -1 || gwString == null || fileName == null ) {
          return null;
     }
     String rStrUrl = null;
     int dlFlag = 1;

     String callStmt =
        "{:1 = call fnd_webfile.get_url(fnd_webfile.request_log, :2, :3, :4, :5)}";

     try {
          OracleCallableStatement stmt =
            (OracleCallableStatement) adbCon. prepareCall(callStmt);

          stmt.registerOutParameter(1,   Types.VARCHAR, 0, 31999 );
          stmt.setInt(2, reqId );
          stmt.setString(3, gwString);
          stmt.setString(4,  fileName );
          stmt.setInt(5,  dlFlag );
          try{
               stmt.executeQuery();
               rStrUrl = stmt.getString(1);
          }catch (SQLException e){}
          finally {
                      try { stmt.close(); } catch( SQLException e){}
          }
     } catch (SQLException e) {
              return null;
     }

    if( rStrUrl == null)
      return null;

    return rStrUrl;
  }

     /**
      * getGWString runs before the -1 check, so conInfo must be non-null even when mRequestID is
      * -1.
      */
     public  String getManagerLogURL(Connection adbCon, CpConnectInfo conInfo, String filename) {

     return getManagerLogURL( mRequestID, adbCon, conInfo, filename );
  }


   public  String getOutputLogURL(Connection adbCon, CpConnectInfo conInfo, String filename)
   {
     return getOutputLogURL( mRequestID, adbCon, conInfo, filename );
  }

        public  String getRequestLogURL(Connection adbCon, CpConnectInfo conInfo, String filename)
       {
       return getRequestLogURL( mRequestID, adbCon, conInfo, filename );
  }

  /**
   * Creates a new RequestDetail for requestId, not mRequestID (this field stays unchanged), and
   * loads it with viewOnly false. A ReqDetailException is only logged, and mDet still refers to
   * the new object.
   */
  public void populateDetails( int requestId, Connection con )
  {
    boolean viewOnly = false;
    this.mDet = new RequestDetail( requestId );
    try {
        this.mDet.getDetails( viewOnly, con );
    } catch( ReqDetailException e){
           Logger.println( "OAM:", e, 0);
    }
  }

  /**
   * Returns null until populateDetails has run. The same holds for the schedule, notify and print
   * getters below.
   */
  public ReqGeneralDetails
      getGeneralDetails()
  {
   return ( this.mDet != null ) ? this.mDet.getGeneralDetails() : null;
  }

  public ReqScheduleOptions
      getScheduleOptions()
  {
   return ( this.mDet != null ) ? this.mDet.getScheduleOptions() : null;
  }

  public ReqNotifyOptionsList
      getNotifyOptions()
  {
   return ( this.mDet != null ) ? this.mDet.getNotifyOptions() : null;
  }

  public RequestPrintOptions
      getPrintOptions()
  {
   return ( this.mDet != null ) ? this.mDet.getPrintOptions() : null;
  }

  /**
   * Time from the requested start to the database snapshot. It returns "" without a snapshot and
   * "00:00:00" when the start is at or after the snapshot. The requested start must be set
   * whenever the snapshot is. Example: snapshot 10:00:00, requested 09:58:30 gives 90,000 ms, so
   * "00:01:30".
   */
  public String getWaitTime()
  {
    if( mSysDate != null &&  mSysTime != null )
    {
        Date lpFSysDate = mSysDate;
        Time lpSysTime    = mSysTime;
        java.util.Date lpSysDateTime = DateFormatUtil.formatDate( lpFSysDate, lpSysTime );
        java.util.Date lpReqSD_DateTime = DateFormatUtil.formatDate( this.mRequestedStartDate,this.mRequestedStartTime);
        if( lpSysDateTime.getTime() <= lpReqSD_DateTime.getTime() )
          return "00:00:00";
        return getTimeDifference( lpReqSD_DateTime, lpSysDateTime );
    } else return "";
  }

  /*
   * Method takes a duration given as a fraction of days and
   * returns a string hh:mm:ss
   *
   * @param pdDayDelta The duration in days
   * @return The time in hh:mm:ss format
   */

  private String getStringTime( double pdDayDelta )
  {
    StringBuffer timebuffer = null;

    // Example: 0.5 day is 43,200,000 ms, giving "12:00:00". The cast drops any fraction of a
    // millisecond.
    long timems = (long)( pdDayDelta * 86400000 );  // 1 Day = 86400000 ms.
    long timeseconds = timems / 1000;
    long timeminutes = timeseconds / 60;

    long timehours = timeminutes / 60;
    // Takes whole hours, then whole minutes, then whole seconds off the total, leaving the
    // millisecond remainder in timems.
    timems =  (timems - ((timehours * 1000) * 3600));
    timeseconds = timems / 1000;
    timeminutes = timeseconds / 60;
    timems =  (timems - ((timeminutes * 60) * 1000));
    timeseconds = timems / 1000;
    timems =  (timems - (timeseconds * 1000));
    // Truncates the remainder to tenths and multiplies by ten, so 500 to 999 ms rounds the seconds
    // up and 0 to 499 ms does not. For example, 450 ms becomes 40 and 500 ms becomes 50.
    long millitemp = timems / 100;
    millitemp *= 10;
    if( millitemp >= 50  ){
        timeseconds += 1;
    }

    // Rounding can push seconds to 60, and that carry can push minutes to 60. Example: 0:59:59.600
    // becomes 0:59:60, then 0:60:00, then "01:00:00". Hours are not capped, so 30 hours prints
    // "30:00:00".
    if(timeseconds >=  60){
        timeminutes +=  1;
        timeseconds=0;
    }

    if(timeminutes >=  60){
        timehours += 1;
        timeminutes=0;
    }
    /*
     * We need to display the least time possible
     */

    if ((timehours == 0) && (timeminutes == 0) && (timeseconds == 0)) {
          // So setTotalDuration(0) stores "00:00:01".
          timeseconds = 1;
    }

    timebuffer = new StringBuffer(8);

    // append(0) adds the digit "0" ahead of a single-digit field, giving two-digit fields except
    // for hours of 100 or more.
    if (timehours < 10)
    {
       timebuffer.append( 0 ); timebuffer.append( timehours );
    } else {
       timebuffer.append( timehours );
    }

    timebuffer.append(":");

    if(timeminutes < 10)
    {
       timebuffer.append( 0 ); timebuffer.append( timeminutes );
    } else {
       timebuffer.append(timeminutes);
    }

    timebuffer.append(":");

    if (timeseconds < 10)
    {
       timebuffer.append( 0 ); timebuffer.append( timeseconds );
    } else {
       timebuffer.append(timeseconds);
    }
    return (timebuffer.toString());
  }

  /**
   * Formats endTime - startTime as hh:mm:ss, using the same rounding and carries as getStringTime. For example
   * a difference of 90,500 ms is 1 minute, 30 seconds and a 500 ms remainder, which rounds to
   * "00:01:31". All callers handle endTime <= startTime themselves and return "00:00:00", so a gap under half
   * a second still comes out as "00:00:01".
   */
  private String getTimeDifference( java.util.Date startTime, java.util.Date endTime )
  {
    StringBuffer timebuffer = null;
    StringBuffer digit      = null;

    // The input is already whole milliseconds between the two Date values, so no fraction-of-a-day
    // truncation happens here.
    long timems = endTime.getTime() - startTime.getTime();
    long timeseconds = timems / 1000;
    long timeminutes = timeseconds / 60;

    long timehours = timeminutes / 60;
    timems =  (timems - ((timehours * 1000) * 3600));
    timeseconds = timems / 1000;
    timeminutes = timeseconds / 60;
    timems =  (timems - ((timeminutes * 60) * 1000));
    timeseconds = timems / 1000;
    timems =  (timems - (timeseconds * 1000));
    long millitemp = timems / 100;
    millitemp *= 10;
    if( millitemp >= 50  ){
        timeseconds += 1;
    }

    if(timeseconds >=  60){
        timeminutes +=  1;
        timeseconds=0;
    }

    if(timeminutes >=  60){
        timehours += 1;
        timeminutes=0;
    }

    /*
     * We need to display the least time possible
     */
    if ((timehours == 0) && (timeminutes == 0) && (timeseconds == 0)) {
        timeseconds = 1;
    }
    timebuffer = new StringBuffer(8);
    // The digit buffer produces the same text as appending the number directly. Padding matches
    // getStringTime.
    if (timehours < 10) {
      digit = new StringBuffer();
      digit.append(timehours);
      timebuffer.append(0);  timebuffer.append(digit);
    } else {
      timebuffer.append(timehours);
    }

    timebuffer.append(":");

    if(timeminutes < 10) {
       digit = new StringBuffer();
       digit.append(timeminutes);
       timebuffer.append( 0 );    timebuffer.append(digit);
    } else {
       timebuffer.append(timeminutes);
    }

    timebuffer.append(":");

    if (timeseconds < 10) {
      digit = new StringBuffer();
      digit.append(timeseconds);
      timebuffer.append(0); timebuffer.append(digit);
    } else {
      timebuffer.append(timeseconds);
    }

    return (timebuffer.toString());
  }



  /**
   * The requested start as one instant, or null if either part is missing.
   */
  public java.util.Date getRequestedStartTime()
  {
   if (mRequestedStartDate != null && mRequestedStartTime != null)
   {
        return DateFormatUtil.formatDate( mRequestedStartDate, mRequestedStartTime );
   }
   return null;
  }

  /**
   * Changes only mPriority in this object. Nothing is written through adbCon.
   */
  public void setPriority(int newPriority, Connection adbCon) throws ReqPriorityException
  {
    this.mPriority = newPriority;
  }

  /**
   * With a locale, looks the code up in the CpServerMsg bundle for that locale, and a missing key
   * raises MissingResourceException. With a null locale it returns the code itself, for example
   * "2001".
   */
  private static String getMessage(Connection conn, Locale locale, String code)
  {
     if( locale != null)
        return ResourceBundle.getBundle(
               "oracle.apps.fnd.oam.resources.CpServerMsg", locale ).getString(code);
     return code;
  }

  // return status after toggling
  public static int toggleHold(Connection adbCon, Locale locale, int requestId) throws ReqHoldException
  {
      int     iupdate    = -1;
      String  outSqlErr  = "";
      String  InSqlErr   = new String();
      int reqId = requestId;

      String  call_str = "DECLARE result NUMBER;  BEGIN result:= FND_AMP_PRIVATE.toggle_request_hold(:1, :2); :3 := result; END;";

      try{
          OracleCallableStatement call = (OracleCallableStatement)
                adbCon.prepareCall(call_str);

          call.setInt(1, reqId );
          // Parameter 2 is bound as empty input and also registered as output, so it is an IN OUT
          // argument.
          call.setString(2, InSqlErr );
          call.registerOutParameter(2, Types.VARCHAR, 0, 31999);
          call.registerOutParameter(3, Types.INTEGER);
          call.execute();
          try{
                outSqlErr  = call.getString(2);
                // If reading the outputs fails, iupdate stays -1 and falls through to key 2003.
                iupdate = call.getInt(3);
          }catch (SQLException e){}
          finally {
                     try { call.close(); } catch( SQLException e){}
          }
       switch( iupdate )
       {
           case  3:
           case  4:
              return iupdate; // Status - Ok
           default:
           {
             String errorMsgKey;
             switch( iupdate )
             {
               case 0:  errorMsgKey = "2000";
                    break;
               case 1: errorMsgKey = "2001";
                    break;
               case 2: errorMsgKey = "2002";
                    break;
               default:                                 errorMsgKey = "2003";
             }

             String errorMsg = getMessage(adbCon, locale,errorMsgKey) ;
             throw new ReqHoldException(errorMsg, outSqlErr );
          }
       }
      } catch (SQLException e){

              String msg = e.getMessage();
              Logger.println( msg, 1 );
              throw new ReqHoldException( msg );

      }

  }

  /**
   * Same call as toggleHold, but the raw result is returned without mapping. Bind, execute and
   * read errors are swallowed and return -1. Only a prepareCall failure is logged and rethrown.
   */
  public static int _toggleHold(Connection adbCon, Locale locale, int requestId) throws SQLException
  {
      int     iupdate    = -1;
      String  outSqlErr  = "";
      String  InSqlErr   = new String();
      int reqId = requestId;

      String  call_str = "DECLARE result NUMBER;  BEGIN result:= FND_AMP_PRIVATE.toggle_request_hold(:1, :2); :3 := result; END;";
        try{
            OracleCallableStatement call = (OracleCallableStatement)
                adbCon.prepareCall(call_str);

            try{
                call.setInt(1, reqId );
                call.setString(2, InSqlErr );
                call.registerOutParameter(2, Types.VARCHAR, 0,  31999);
                call.registerOutParameter(3, Types.INTEGER);
                call.execute();
                outSqlErr = call.getString(2);
                iupdate = call.getInt(3);

            }catch (SQLException e){}
             finally {
                     try { call.close(); } catch( SQLException e){}
            }
            return iupdate;

        }catch (SQLException e) {
                Logger.println( e.getMessage(), 1 );
                throw e;
        }

  }

  public int toggleHold(Connection adbCon, Locale locale) throws ReqHoldException
  {
    return toggleHold( adbCon, locale, this.mRequestID );
  }

  private boolean
      isParent() { return (this.mHasSubRequest == "Y"); }

  public int
      cancel(Connection adbCon, Locale locale) throws ReqCancelException
  {
    return cancel( adbCon, locale, this.mRequestID );
  }

  /**
   * Runs cancel_request. Results 4 and 5 are returned. 0 to 3 map to keys 2000, 2001, 2004 and
   * 2005, and anything else, including -1 after a swallowed execute error, maps to 2003. Unlike
   * toggleHold, the database text is appended to the localized message itself.
   */
  public static int
      cancel(Connection adbCon, Locale locale, int requestId) throws ReqCancelException
  {
   int     iCancel  = -1;
   String  outSqlErr  = null;
   String  InSqlErr   = new String();

   String cmd =  "DECLARE result NUMBER; " +
              "BEGIN " +
              " result:= FND_AMP_PRIVATE.cancel_request(:1, :2); :3 := result; END;";
   try {
      OracleCallableStatement  cs = (OracleCallableStatement) adbCon.prepareCall( cmd );
      cs.setInt(1, requestId );
      cs.setString( 2, InSqlErr );
      cs.registerOutParameter(2, Types.VARCHAR, 0,  31999 );
      cs.registerOutParameter(3, Types.INTEGER );
      try{
          cs.execute();
          outSqlErr = cs.getString(2);

          iCancel = cs.getInt(3);
      }catch (SQLException e){}
      finally {
                  try { cs.close(); } catch( SQLException e){}
      }
      switch( iCancel )
      {
         case 4:
         case 5:
            return iCancel;
         default:
         {
              String errorMsgKey;
              switch( iCancel )
              {
                  case 0:    errorMsgKey = "2000";
                     break;
                  case 1: errorMsgKey = "2001";
                     break;
                  case 2: errorMsgKey = "2004";
                     break;
                  case 3:   errorMsgKey = "2005";
                     break;
                  default:                                 errorMsgKey = "2003";
              }

              String errorMsg = getMessage( adbCon,  locale, errorMsgKey ) ;
              if( outSqlErr != null){ errorMsg += outSqlErr;}

              throw new ReqCancelException( errorMsg);
         }
      }
   } catch (SQLException e) {
        Logger.println("I am hererererere!!!!!!", 0 );
        Logger.println( e, 0 );

        String msg = e.getMessage();
        Logger.println( msg, 1 );
        throw new ReqCancelException( msg );
   }

 }

  /**
   * Returns the raw cancel result. Here execute sits outside the inner try, so an execute failure
   * is logged and rethrown rather than turned into -1. Only errors reading the outputs are
   * swallowed.
   */
  public static int
      _cancel(Connection adbCon, Locale locale, int requestId) throws SQLException
  {
   int     iCancel  = -1;
   String  outSqlErr  = "";
   String  InSqlErr   = new String();

   String cmd =  "DECLARE result NUMBER; " +
              "BEGIN " +
              " result:= FND_AMP_PRIVATE.cancel_request(:1, :2); :3 := result; END;";
   try {
        OracleCallableStatement  cs = (OracleCallableStatement) adbCon.prepareCall( cmd );

        cs.setInt(1, requestId );
        cs.setString( 2, InSqlErr );
        cs.registerOutParameter(2, Types.VARCHAR, 0,  31999 );
        cs.registerOutParameter(3, Types.INTEGER );
        cs.execute();
        try{
              outSqlErr = cs.getString(2);
         
              iCancel = cs.getInt(3);
        }catch (SQLException e){}
        finally {
                     try { cs.close(); } catch( SQLException e){}
        }

        return iCancel;

  } catch (SQLException e) {
        Logger.println("I am hererererere!!!!!!", 0 );
        Logger.println( e, 0 );
        throw ( e );
  }
 }

  //Utility
  //Get Controlling mgr's id
  public static int
      getProcessId(Connection adbCon, int requestId)
  {
      int procId = -1;
      String stmt = " Select controlling_manager " +
                    " From Fnd_Concurrent_Requests " +
                    " Where request_id = :1 ";
      try {
          PreparedStatement stm = adbCon.prepareStatement( stmt );

          stm.setInt(1, requestId );
          ResultSet rs = stm.executeQuery();
          try{
                  if( rs.next() ){
                     procId = rs.getInt(1);
                  }
          }catch (SQLException e){}
           finally {
                  try { stm.close(); } catch( SQLException e){}
          }
      } catch (SQLException e) {

      }
      return procId;
  }




  public int getRequestID(){ return mRequestID; }

  public String getRequestName() { return mRequestName; }

  public String getRequestShortName() { return mRequestShortName;}
  
  public void setRequestShortName( String requestShortName) {
	  this.mRequestShortName = requestShortName;
  }

  public String getResponsibilityName() { return mResponsibilityName;}
  
  public void setResponsibilityName( String newResponsibilityName) {
	  this.mResponsibilityName = newResponsibilityName;
  }

  /**
   * Joins Fnd_User on Requested_By to return the submitter's user_name. Returns null when no row
   * matches or on any SQL error.
   */
  public static String
      getRequestor(int requestID, Connection con )
  {
   String requestor = null;

   String sql =  "select "
              +  " U.user_name "
              +  "  from "
              +  " Fnd_User U, "
              +  "       Fnd_Concurrent_Requests R"
              +  "   where R.request_id =:1 "
              +  "    and U.User_ID = R.Requested_By ";
    try{
         PreparedStatement pS = con.prepareStatement( sql );

         pS.setInt( 1, requestID );
         ResultSet rs = pS.executeQuery();
         try{
                  if( rs.next() ){
                      requestor =   rs.getString( 1 );
                  }
          }catch (SQLException e){}
          finally {
                   try { pS.close(); } catch( SQLException e){}
         }
    } catch ( SQLException e){
         requestor = null;
    }

    return requestor;
  }

  public String getRequestor(){ return mRequestor; }

  public int getParentID(){ return mParentID; }

  public int getPriority(){ return mPriority; }

  public Date getRequestedStartDate()
  {
    return mRequestedStartDate;
  }

  /**
   * The actual start as one instant, or null when either part is missing.
   */
  public java.util.Date getStrStartDate()
  {
    if( mActualDate != null && mActualTime != null )
        return DateFormatUtil.formatDate( mActualDate, mActualTime );
     return null;
  }
  /**
   * The input is in days, as getStringTime expects, so 1.0/24 stores "01:00:00". Negative values
   * store "".
   */
  public void setTotalDuration(double newTotalDuration)
  {
    if( newTotalDuration >=0)
      mTotalDuration = getStringTime( newTotalDuration );
    else
      mTotalDuration = "";
  }
  public void setTotalWaitTime(double newTotalWaitTime)
  {
    if( newTotalWaitTime >=0)
      mTotalWaitTime = getStringTime( newTotalWaitTime );
    else
      mTotalWaitTime = "";
  }
  public void setCompletionDuration(double newDuration)
  {
    if( newDuration >=0)
      mCompletionDuration = getStringTime( newDuration );
    else
      mCompletionDuration = "";
  }
  /**
   * "" before any setter has run, so callers never see null.
   */
  public String getTotalDuration()
  {
    if( mTotalDuration == null)
      return "";

    return mTotalDuration;
  }
  public String getTotalWaitTime()
  {
    if( mTotalWaitTime == null)
      return "";

    return mTotalWaitTime;
  }
  /**
   * Combines the date and time parts through DateFormatUtil.formatDate. getStrStartDate builds the
   * same instant from the same fields the same way.
   */
  public java.util.Date getStartDate()
  {
    if( mActualDate != null && mActualTime != null )
    {
       return DateFormatUtil.formatDate( mActualDate, mActualTime );
    }
    return null;
  }

  /**
   * Sends phase, status, hold flag, enabled flag, a null requested_by, the requested start and the
   * request id to get_phase_status, and stores its two text outputs as the user phase and status
   * meanings. If execute fails, the meanings keep their earlier values. SQLExceptions from
   * prepareCall are printed with a stack trace and rethrown.
   */
  public void setPhaseStatusDescription (Connection adptCon) throws SQLException
  {

        try
        {

              //Convert the requested start date to canonical format
              //and call the procedure
              String canDate = null;
              // to_date parses this text with the mask 'yyyy/mm/dd hh24:mi:ss', so the canonical
              // text must use that layout. Both requested-start parts must be set.
              canDate = DateFormatUtil.toCanonicalFormat(
              DateFormatUtil.formatDate(this.mRequestedStartDate, this.mRequestedStartTime )
              .getTime() );

              String stmt =    "{call FND_CONC_REQUEST_PKG."
                             + "get_phase_status("
                             + ":1, :2, :3, :4, :5,to_date(:6, 'yyyy/mm/dd hh24:mi:ss'),:7,:8,:9)}";

              try
              {
                OracleCallableStatement adptStmt = (OracleCallableStatement) adptCon.prepareCall(stmt);
                try
                {
                  adptStmt.setString(1,mPhase);
                  adptStmt.setString(2,mStatus);
                  adptStmt.setString(3,mHoldFlag);
                  adptStmt.setString(4,mEnabledFlag);
                  adptStmt.setNull(5,Types.VARCHAR); //requested_by
                  adptStmt.setString(6,canDate); //Requested start date
                  adptStmt.setInt(7,mRequestID);
                  adptStmt.registerOutParameter(8,Types.VARCHAR, 0, 31999 );
                  adptStmt.registerOutParameter(9,Types.VARCHAR, 0, 31999 );
                  adptStmt.execute();
                  mUserPhaseMeaning = null;
                  mUserStatusMeaning = null;

                  mUserPhaseMeaning = adptStmt.getString(8); //user_phase{meaning}
                  mUserStatusMeaning = adptStmt.getString(9);//user_status{meaning/Description column in DB)
                } catch (SQLException e){}
                 finally {
                  try { adptStmt.close(); } catch (SQLException e){}
                }

              }
              catch (SQLException e)
              {
                throw(e);
              }
    }catch (SQLException e)
    {
      Logger.print_stack_trace( e);
      throw (e);
    }

  }

  public String getHoldFlag() {
    return mHoldFlag;
  }
  public String getUserPhaseMeaning(){ return mUserPhaseMeaning; }

  public String getUserStatusMeaning(){ return mUserStatusMeaning; }
  
  public String getMappedPhaseCode(){ return mMappedPhaseCode; } 
  
  public String getMappedStatusCode(){ return mMappedStatusCode; } 

  public String getPhaseDescription() { return mDescPhase; }

  public String getPhase(){ return mPhase; }

  public String getStatusDescription() { return mDescStatus; }

  public String getStatus(){ return mStatus; }

  public String getLanguage()
  {
    return this.mLanguage;
  }
  /**
   * Built from the Date and Time pair. The String overload of setSubmittedTime fills
   * mSubmittedTime, which this method does not read.
   */
  public java.util.Date getSubmittedTime()
  {
    if( mSubmittedSQLDate != null && mSubmittedSQLTime != null )
       return DateFormatUtil.formatDate(mSubmittedSQLDate, mSubmittedSQLTime );
    return null;
  }
  public int getSessionID(){ return mSID; }
  public String getSPID() { return mSPID; }
  /**
   * Time from actual start to completion. Returns "" if any of the four parts is missing and
   * "00:00:00" when completion is not after start. Example: start 10:00:00, completion
   * 10:02:05.600 gives 2 minutes, 5 seconds and 600 ms, so "00:02:06".
   */
  public String getCompletedDuration()
  {
    if(mActualDate == null || mActualTime == null)
      return "";
    if(mCompletedDate == null || mCompletedTime == null)
      return "";

    java.util.Date actualDateTime  =  DateFormatUtil.formatDate( mActualDate, mActualTime );
    java.util.Date completedDateTime = DateFormatUtil.formatDate( mCompletedDate, mCompletedTime );
    if( completedDateTime.getTime() <= actualDateTime.getTime() )
           return "00:00:00";
    return getTimeDifference( actualDateTime, completedDateTime );
  }

  /**
   * Same rules as getCompletedDuration, but it measures from the actual start up to the database
   * snapshot.
   */
  public String getActualDuration()
  {
    if(mActualDate == null || mActualTime == null)
      return "";
    if(mSysDate == null || mSysTime == null)
      return "";

    java.util.Date actualDateTime =  DateFormatUtil.formatDate( mActualDate, mActualTime );
    java.util.Date sysDateTime = DateFormatUtil.formatDate( mSysDate, mSysTime );
    if( sysDateTime.getTime() <= actualDateTime.getTime() ) {
        return "00:00:00";
    }
    return getTimeDifference( actualDateTime, sysDateTime );
  }

  public void setLanguage( String lang )  { mLanguage = lang; }

  public void setParameters( String params ) { mParameters = params; }
  public void setSubmittedTime( String time )  { mSubmittedTime = time; }
  /**
   * Stores the pair read by getSubmittedTime, separate from the text overload above.
   */
  public void setSubmittedTime( Date sqlDate, Time sqlTime )
  {
    mSubmittedSQLDate = sqlDate;
    mSubmittedSQLTime = sqlTime;
  }

/**
   * Opens a test database connection.
   */

  public static void main( String args[] )
  {
 String connectionStr = "jdbc:oracle:thin:@dbhost.example:1521:atgdev11";

      try{

                // Loading the class registers the Oracle driver. A missing class is ignored, and
                // the connect attempt that follows then fails and prints its stack trace.
                Class.forName("oracle.jdbc.OracleDriver");
      }
      catch(ClassNotFoundException ce){}
      try{

      DriverManager.getConnection(connectionStr, "apps", "<password>");

      }
      catch( SQLException e ){

                Logger.print_stack_trace ( e);
     }
 }

  public int getImageStatus(){

     String child       = "C";
     String inactive    = "I";
     String pending     = "P";
     String running     = "R";
     String immediate   = "E";

     String Status = getStatus();
     String Phase = getPhase();

     if( Phase.equals( child ) && Status.equals( immediate ) )
      return 2;

     if( Phase.equals( inactive ) )
          return 1;

     if( Phase.equals( pending ) || Phase.equals( running ) )
          return 0;

    return 0;
 }
  /**
   * Sets the pair read by getStartDate and the duration methods.
   */
  public void setActualDateTime( Date newDate, Time newTime )
  {
    this.mActualDate = newDate;
    this.mActualTime = newTime;
  }
  public void setCompletedDateTime( Date newDate, Time newTime )
  {
    this.mCompletedDate = newDate;
    this.mCompletedTime = newTime;
  }
  public java.util.Date getStrCompletedDateTime()
  {

    if( mCompletedDate != null && mCompletedTime != null )
       return DateFormatUtil.formatDate( mCompletedDate, mCompletedTime );

   return null;
  }
  /**
   * Records the database time used as "now" by getWaitTime and getActualDuration.
   */
  public void setSysDateTime( Date newDate, Time newTime )
  {
    this.mSysDate = newDate;
    this.mSysTime = newTime;
  }
  public void setRepeatInterval( String repeatInterval ) { mRepeatInterval = repeatInterval; }
  public String getRepeatInterval() {return mRepeatInterval; }
  public void setSessionID( int sid ) { mSID = sid; }
  public void setSPID( String spid ) { mSPID = spid; }
  public void setReason( String reason ) { mReason = reason; }
  public String getReason() { return mReason; }
  // Session Stats
  public int getSession_LRs(){ return mSession_LRs; }
  public void setSession_LRs(int newSession_LRs){ mSession_LRs = newSession_LRs; }
  public int getSession_PRs(){ return mSession_PRs; }
  public void setSession_PRs(int newSession_PRs){ mSession_PRs = newSession_PRs; }
  public int getCPU(){ return mCPU; }
  public void setCPU(int newCPU){ mCPU = newCPU; }
  public int getPGA(){ return mPGA; }
  public void setPGA(int newPGA){ mPGA = newPGA; }
  public int getUGA(){ return mUGA; }
  public void setUGA(int newUGA){ mUGA = newUGA; }
  // -- Session stats
 public int getConcurrentProgramId(){ return mConcurrentProgramId; }
 public void setConcurrentProgramId(int aConcurrentProgramId){ mConcurrentProgramId = aConcurrentProgramId; }
 public int getProgramAppId(){ return mProgramAppId; }
 public void setProgramAppId(int aProgramAppId){ mProgramAppId = aProgramAppId; }

  public void setNLSLanguage( String lang ) { sNLSLanguage = lang; }
  public String getNLSLanguage() { return sNLSLanguage; }

  public void setNLSTerritory( String territory ) { sNLSTerritory = territory; }
  public String getNLSTerritory() { return sNLSTerritory; }

  public void setNLSNumericCharacters( String nlsNumCharacters ) { sNLSNumericCharacters = nlsNumCharacters; }
  public String getNLSNumericCharacters() { return sNLSNumericCharacters; }

 /**
  * Runs restart_request_set and commits inside the same block, so any open work on adbCon is
  * committed too. The boolean result is turned into 'E' or 'F' in PL/SQL so it returns as a
  * VARCHAR out parameter. Returns true only for 'E'. Any SQL error yields false and nothing is
  * thrown.
  */
 public static boolean restart(Connection adbCon, Locale locale, int requestId) throws SQLException
  {
      boolean     iRestart  = false;

       String cmd =  "DECLARE result boolean; "+ "retval varchar2(1);  "
                   + "BEGIN result:= FND_SET.restart_request_set(:1);commit;  if(result) then retval := 'E'; else retval := 'F'; end if; :2 := retval; "
                   + " END;";
       try {
            OracleCallableStatement  cs = (OracleCallableStatement) adbCon.prepareCall( cmd );
            cs.setInt( 1, requestId );
            cs.registerOutParameter(2, Types.VARCHAR, 0,  31999 );
            cs.execute();
            try{
                    String sReturnVal = "";
                    sReturnVal = cs.getString(2);
                  
                    if ( sReturnVal != null ) {
                        if ( "E".equals(sReturnVal) ) {
                            iRestart = true;                        
                        } else {
                            iRestart = false;
                        }
                    }        
            }catch ( SQLException e ) {
            }
            finally {
                         try { cs.close(); } catch( SQLException e){}
            }
        } catch (SQLException e) {
        	iRestart = false;

     }

     return iRestart;
 }
     //Set methods
 public void setUserPhaseMeaning(String phaseMeaning) {
   this.mUserPhaseMeaning = phaseMeaning;
 }

 public void setUserStatusMeaning(String statusMeaning) {
   this.mUserStatusMeaning = statusMeaning;
 }
  /**
   * Same value as getStatus.
   */
  public String getStatusCode() { return mStatus; }
  public String getEnabledFlag() { return mEnabledFlag; }

  

}
