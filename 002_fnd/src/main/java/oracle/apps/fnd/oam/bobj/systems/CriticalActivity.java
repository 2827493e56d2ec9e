package oracle.apps.fnd.oam.bobj.systems;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

/**
 * This object represents a Critical Activity. For the Settings for Administrator
 * feature, it contains information mainly related to the last run and recommended
 * frequency of execution for a Critical Activity. For the Settings for End-user
 * feature, it contains information mainly related to the current frequency of
 * execution, number of requests run for the Critical Activity, and whether
 * monitoring is enabled.
 */
public class CriticalActivity
{
   public static final String RCS_ID = 
      "$Header: CriticalActivity.java 120.3 2008/01/10 15:44:54 builduser ship $";


   //----------------------------------------------------------------
   //--- PRIVATE CLASS VARIABLES
   //----------------------------------------------------------------

   /**
    * The application ID.
    */
    private int mAppID = -1;
   
   /**
    * The application's short name.
    */
    private String mAppShortName = null;
    
   /**
    * The application's display name.
    */
    private String mAppDispName = null;
   
   /**
    * The Program's ID.
    */
    private int mProgID = -1;

   /**
    * The Program's short name (code).
    */
    private String mProgShortName = null;
    
   /**
    * The Program's display name.
    */
    private String mProgDisplayName = null;
   
   /**
    * The Program's Type short code.
    */
    private String mProgType = null;
    
   /**
    * The Program Type's display name.
    */
    private String mProgTypeDispName = null;
   
   /**
    * The Date of the last run of the critical activity.
    */
    private Date mLastRunDate = null;   

   /**
    * The request ID of the last run of the critical activity.
    */
    private int mLastRunReqID = -1;

   /**
    * The outcome of the last run of the critical activity, as shown in Apps. 
    */
    private String mLastRunOutcome = null;

   /**
    * The outcome code of the last run of the critical activity. 
    */
    private String mLastRunOutcomeCode = null;

   /**
    * The name of the activity summarizer for the concurrent program. This
    * name is fetched if not provided.
    */
    private String mActivitySummarizerName = null;


   /**
    * Object containing the recommended Repeat Interval as calculated by Oracle
    *
    */
    private RepeatInterval mOraRecoFreq = new RepeatInterval(
        -1, 0);

   /**
    * Object containing the recommended Repeat Interval as calculated by the
    * administrator
    *
    */
    private RepeatInterval mUserRecoFreq = new RepeatInterval(
        -1, 0);
   

   /**
    * The end-user's current Repeat Interval for the activity
    *
    */
    private RepeatInterval mCurrFreq = new RepeatInterval(
        -1, 0);


   /**
    * The number of successfully completed requests ran by the user
    *
    */
    private int mNormalReqCount = -1;

   /**
    * The number of requests with Warning Completion ran by the user
    *
    */
    private int mWarningReqCount = -1;

   /**
    * The number of requests with Error Completion ran by the user
    *
    */
    private int mErrorReqCount = -1;


   /**
    * The request counts are always of some Date range, and this variable 
    * contains the starting date for the Date range.
    *
    */
    private Date mReqCountStartDate = null;

   /**
    * Flag indicating whether monitoring is enabled for the Critical Activity 
    *
    */
    private boolean mMonitorEnabled = true;
   

   /**
    * Recommended Frequency Deviation Code for the Oracle recommended frequency
    *
    */
    private int mFreqDevOraReco = CriticalActivity.FREQ_NA;
   

   /**
    * Recommended Frequency Deviation Code for the User recommended frequency
    *
    */
    private int mFreqDevUserReco = CriticalActivity.FREQ_NA;


   /**
    * Locale containing the Language, Country, and Variant for which to 
    * retrieve the translated critical activity definition
    *
    */
   private Locale mLocale = Locale.US;
   
   
   //----------------------------------------------------------------
   //--- CONSTANTS
   //----------------------------------------------------------------
   

   /**
    * Recommended Frequency Deviation Code for the OK Deviation
    *
    */
    public static final int FREQ_OK = 0;
   
   
   /**
    * Recommended Frequency Deviation Code for the Higher Deviation
    *
    */
    public static final int FREQ_HIGH = 1;


   /**
    * Recommended Frequency Deviation Code for the Low Deviation
    *
    */
    public static final int FREQ_LOW = 2;


   /**
    * Recommended Frequency Deviation Code for the N/A Deviation
    *
    */
    public static final int FREQ_NA = 3;


   /**
    * The smallest possible code for 
    * Recommended Frequency Deviation
    *
    */
    private static final int FREQ_MIN = 0;


   /**
    * The largest possible code for 
    * Recommended Frequency Deviation
    *
    */
    private static final int FREQ_MAX = 3;


   //----------------------------------------------------------------
   //--- PUBLIC METHODS
   //----------------------------------------------------------------

   public CriticalActivity()
   {
      
   }


   /**
    * Constructor to be used when query and retrieve only the activity's ID and
    * the activity summarizer. This is usually used when retrieving
    * only the activity summary.
    * <p>
    *
    * @param aAppID          The registered Application ID
    * @param aProgID         the registered concurrent program ID
    * @param aActivitySummarizerName   the concurrent program's Activity 
    *           summarizer stored procedure in the database.
    * @param aLocale         Locale object containing the Language, Country,
    *          and Variant we want to retrieve the translated critical activity
    *          definition for
    *
    */
   public CriticalActivity(
                  int    aAppID, 
                  int    aProgID,
                  String aActivitySummarizerName,
                  Locale aLocale )
   {
      // Only the IDs, summarizer name and locale are set. The last-run data, counts and
      // frequencies keep their defaults until they are set or retrieved.
      setAppID(aAppID);
      setProgID(aProgID);
      setActivitySummarizerName(aActivitySummarizerName);
      setLocale(aLocale);

   }


   /**
    * A constructor that should be used when retrieving monitor-related
    * information only.
    * <p>
    * @param aAppID          The registered Application ID
    * @param aAppShortName   The registered Application Short Name
    * @param aProgID         the registered concurrent program ID
    * @param aProgShortName  the registered concurrent program short name
    * @param aProgDisplayName  the concurrent program's display name
    * @param aProgType       the concurrent program's type short code
    * @param aProgTypeDispName   the concurrent program type's display name
    * @param aMonitorEnabled Whether monitoring is enabled for this critical 
    *          activity
    *
    */
   public CriticalActivity(
                  int aAppID, 
                  String aAppShortName, 
                  int aProgID, 
                  String aProgShortName,
                  String aProgDisplayName, 
                  String aProgType,
                  String aProgTypeDispName, 
                  boolean aMonitorEnabled)
   {
      // The last-run data, summarizer name, counts and frequencies keep their defaults. The
      // summarizer name can be fetched later by retrieveActivitySummary.
      setAppID(aAppID);
      setAppShortName(aAppShortName);
      setProgID(aProgID);
      setProgShortName(aProgShortName);
      setProgDisplayName(aProgDisplayName);
      setProgType(aProgType);
      setProgTypeDispName(aProgTypeDispName);
      setMonitorEnabled(aMonitorEnabled);
   }
   
   
   /**
    * This is the full constructor for the administrator settings. The current frequency,
    * application display name, deviation codes and locale keep their defaults, and monitoring
    * stays enabled.
    */
   public CriticalActivity(
                  int        aAppID, 
                  String     aAppShortName, 
                  int        aProgID, 
                  String     aProgShortName,
                  String     aProgDisplayName,
                  String     aProgType,
                  String     aProgTypeDispName,
                  Date       aLastRunDate, 
                  int        aLastRunReqID,
                  String     aLastRunOutcome,
                  String     aLastRunOutcomeCode,
                  String     aActivitySummarizerName,
                  RepeatInterval  aOraRecoFreq,
                  RepeatInterval  aUserRecoFreq,
                  int        aNormalReqCount,
                  int        aWarningReqCount,
                  int        aErrorReqCount,
                  Date       aReqCountStartDate )
   {
        setAppID(aAppID);
        setAppShortName(aAppShortName);
        setProgID(aProgID);
        setProgShortName(aProgShortName);
        setProgDisplayName(aProgDisplayName);
        setProgType(aProgType);
        setProgTypeDispName(aProgTypeDispName);
        setLastRunDate(aLastRunDate);
        setLastRunReqID(aLastRunReqID);
        setLastRunOutcome(aLastRunOutcome);
        setLastRunOutcomeCode(aLastRunOutcomeCode);
        setActivitySummarizerName(aActivitySummarizerName);
        setOraRecoFreq(aOraRecoFreq);
        setUserRecoFreq(aUserRecoFreq);
        setNormalReqCount(aNormalReqCount);
        setWarningReqCount(aWarningReqCount);
        setErrorReqCount(aErrorReqCount);
        setReqCountStartDate(aReqCountStartDate);
   }
   
   
   //----------------------------------------------------------------
   //--- PUBLIC ACCESSORS
   //----------------------------------------------------------------

   /**
    * Retrieve the Application ID 
    *
    * @return Application ID
    */
   public int getAppID()
   {
      return mAppID;
   }

   /**
    * Retrieve the Application Short Name 
    *
    * @return Application Short Name
    */
   public String getAppShortName()
   {
      return mAppShortName;
   }

   /**
    * Retrieve the Application Display Name 
    *
    * @return Application Display Name
    */
   public String getAppDisplayName()
   {
      return mAppDispName;
   }


   /**
    * Retrieve the Program ID 
    *
    * @return Program ID
    */
   public int getProgID()
   {
      return mProgID;
   }

   /**
    * Retrieve the Program Short Name 
    *
    * @return Program Short Name
    */
   public String getProgShortName()
   {
      return mProgShortName;
   }

   /**
    * Retrieve the Program Display Name 
    *
    * @return Program Display Name
    */
   public String getProgDisplayName()
   {
      return mProgDisplayName;
   }

   /**
    * Retrieve the Program Type short code 
    *
    * @return Program Type short code
    */
   public String getProgType()
   {
      return mProgType;
   }

   /**
    * Retrieve the Program Type display name
    *
    * @return Program Type display name
    */
   public String getProgTypeDispName()
   {
      return mProgTypeDispName;
   }


   /**
    * Retrieve the last run date
    *
    * @return last run date
    */
   public Date getLastRunDate()
   {
      return mLastRunDate;
   }


   /**
    * Retrieve the last run request ID
    *
    * @return last run request ID
    */
   public int getLastRunReqID()
   {
      return mLastRunReqID;
   }


   /**
    * Retrieve the last run Outcome
    *
    * @return last run Outcome
    */
   public String getLastRunOutcome()
   {
      return mLastRunOutcome;
   }


   /**
    * Retrieve the last run Outcome Code
    *
    * @return last run Outcome Code 
    */
   public String getLastRunOutcomeCode()
   {
      return mLastRunOutcomeCode;
   }


   /**
    * Retrieve the activity summarizer short name
    *
    * @return activity summarizer short name
    */
   public String getActivitySummarizerName()
   {
      return mActivitySummarizerName;
   }


   /**
    * Retrieve the Oracle Recommended Repeat Interval
    *
    * @return Oracle Recommended Repeat Interval
    */
   public RepeatInterval getOraRecoFreq()
   {
      return mOraRecoFreq;
   }


   /**
    * Retrieve the User Recommended Repeat Interval
    *
    * @return User Recommended Repeat Interval
    */
   public RepeatInterval getUserRecoFreq()
   {
      return mUserRecoFreq;
   }


   /**
    * Retrieve the End-User Repeat Interval
    *
    * @return End-User Repeat Interval
    */
   public RepeatInterval getCurrentFreq()
   {
      return mCurrFreq;
   }

   /**
    * Retrieve the number of successfully completed requests ran by the user
    *
    * @return number of successfully completed requests ran by the user
    */
   public int getNormalReqCount()
   {
      return mNormalReqCount;
   }

   /**
    * Retrieve the number of requests with Warning Completion ran by the user
    *
    * @return number of requests with Warning Completion ran by the user
    */
   public int getWarningReqCount()
   {
      return mWarningReqCount;
   }

   /**
    * Retrieve the number of requests with Error Completion ran by the user
    *
    * @return number of requests with Error Completion ran by the user
    */
   public int getErrorReqCount()
   {
      return mErrorReqCount;
   }


   /**
    * Retrieve the starting date for the Date range for which the request counts
    * are taken from
    *
    * @return the starting date for the Date range for which the request counts
    */
   public Date getReqCountStartDate()
   {
      return mReqCountStartDate;
   }

   
   /**
    * Retrieve whether the Critical Activity is being monitored
    *
    * @return boolean indicating whether the Critical Activity is being monitored
    */
   public boolean getMonitorEnabled()
   {
      return mMonitorEnabled;
   }


   /**
    * Retrieve the Oracle Recommended Frequency Deviation Code
    *
    * @return the Oracle Recommended Frequency Deviation Code
    */
   public int getFreqDevOraReco()
   {
      return mFreqDevOraReco;
   }


   /**
    * Retrieve the User Recomended Frequency Deviation Code
    *
    * @return the User Recomended Frequency Deviation Code
    */
   public int getFreqDevUserReco()
   {
      return mFreqDevUserReco;
   }


   /**
    * Returns the locale for the translated activity definition. It is Locale.US unless setLocale
    * was called.
    */
   public Locale getLocale()
   {
      return mLocale;
   }


   //----------------------------------------------------------------
   //--- MUTATORS
   //----------------------------------------------------------------

   /**
    * Set the Application ID 
    *
    * @param aAppID  the Application ID 
    */
   public void setAppID(int aAppID)
   {
      mAppID = aAppID;
   }

   /**
    * Set the Application Short Name 
    *
    * @param aAppShortName the Application Short Name 
    */
   public void setAppShortName(String aAppShortName)
   {
      mAppShortName = aAppShortName;
   }

   /**
    * Set the Application Display Name 
    *
    * @param aAppDispName  the Application Display Name 
    */
   public void setAppDisplayName(String aAppDispName)
   {
      mAppDispName = aAppDispName;
   }


   /**
    * Set the Program ID 
    *
    * @param aProgID  the Program ID 
    */
   public void setProgID(int aProgID)
   {
      mProgID = aProgID;
   }

   /**
    * Set the Program Short Name 
    *
    * @param aProgShortName the Program Short Name 
    */
   public void setProgShortName(String aProgShortName)
   {
      mProgShortName = aProgShortName;
   }

   /**
    * Set the Program Display Name 
    *
    * @param aProgDisplayName  the Program Display Name 
    */
   public void setProgDisplayName(String aProgDisplayName)
   {
      mProgDisplayName = aProgDisplayName;
   }

   /**
    * Set the Program Type short code
    *
    * @param aProgType the Program Type's short code 
    */
   public void setProgType(String aProgType)
   {
      mProgType = aProgType;
   }


   /**
    * Set the Program Type display name
    *
    * @param aProgTypeDispName  the Program Type display name 
    */
   public void setProgTypeDispName(String aProgTypeDispName)
   {
      mProgTypeDispName = aProgTypeDispName;
   }

   /**
    * Set the last run date
    *
    * @param aLastRunDate  last run date 
    */
   public void setLastRunDate(Date aLastRunDate)
   {
      mLastRunDate = aLastRunDate;
   }


   /**
    * Set the last run request ID
    *
    * @param aLastRunReqID  last run request ID 
    */
   public void setLastRunReqID(int aLastRunReqID)
   {
      mLastRunReqID = aLastRunReqID;
   }


   /**
    * Set the last run Outcome
    *
    * @param aLastRunOutcome  last run Outcome 
    */
   public void setLastRunOutcome(String aLastRunOutcome)
   {
      mLastRunOutcome = aLastRunOutcome;
   }


   /**
    * Set the last run Outcome Code
    *
    * @param aLastRunOutcomeCode  last run Outcome Code 
    */
   public void setLastRunOutcomeCode(String aLastRunOutcomeCode)
   {
      mLastRunOutcomeCode = aLastRunOutcomeCode;
   }


   /**
    * Set the activity summarizer short name
    *
    * @param aActivitySummarizerName  activity summarizer short name 
    */
   public void setActivitySummarizerName(String aActivitySummarizerName)
   {
      mActivitySummarizerName = aActivitySummarizerName;
   }


   /**
    * Set the Oracle Recommended Repeat Interval
    *
    * @param aOraRecoFreq Oracle Recommended Repeat Interval
    */
   public void setOraRecoFreq(RepeatInterval aOraRecoFreq)
   {
      // The interval is stored by reference, and its getter returns that same object. Later
      // changes through either reference are visible to both.
      mOraRecoFreq = aOraRecoFreq;
   }


   /**
    * Set the User Recommended Repeat Interval
    *
    * @param aUserRecoFreq User Recommended Repeat Interval
    */
   public void setUserRecoFreq(RepeatInterval aUserRecoFreq)
   {
      mUserRecoFreq = aUserRecoFreq;
   }


   /**
    * Set the Current End-User Repeat Interval
    *
    * @param aCurrFreq current End-User Repeat Interval
    */
   public void setCurrentFreq(RepeatInterval aCurrFreq)
   {
      mCurrFreq = aCurrFreq;
   }

   /**
    * Set the number of successfully completed requests ran by the user
    *
    * @param aNormalReqCount the number of successfully completed requests 
    *           ran by the user
    */
   public void setNormalReqCount(int aNormalReqCount)
   {
      mNormalReqCount = aNormalReqCount;
   }

   /**
    * Set the number of requests with Warning Completion ran by the user
    *
    * @param aWarningReqCount the number of requests with Warning Completion 
    *       ran by the user
    */
   public void setWarningReqCount(int aWarningReqCount)
   {
      mWarningReqCount = aWarningReqCount;
   }

   /**
    * Set the number of requests with Error Completion ran by the user
    *
    * @param aErrorReqCount the number of requests with Error Completion 
    *       ran by the user
    */
   public void setErrorReqCount(int aErrorReqCount)
   {
      mErrorReqCount = aErrorReqCount;
   }


   /**
    * Set the starting date for the Date range for which the request counts
    * are taken from
    *
    * @param aReqCountStartDate the starting date for the Date range
    */
   public void setReqCountStartDate(Date aReqCountStartDate)
   {
      mReqCountStartDate = aReqCountStartDate;
   }


   /**
    * Set whether monitoring is enabled
    *
    * @param aMonitorEnabled - flag indicating whether monitoring is enabled
    */
   public void setMonitorEnabled(boolean aMonitorEnabled)
   {
      mMonitorEnabled = aMonitorEnabled;
   }


   /**
    * Set the Oracle Recommended Frequency Deviation Code
    *
    * @param aFreqDevCode the Oracle Recommended Frequency Deviation Code
    */
   public void setFreqDevOraReco(int aFreqDevCode)
   {
      // Codes outside FREQ_MIN..FREQ_MAX (0..3) are ignored without error, and the previous code
      // is kept. The default is FREQ_NA.
      if ((aFreqDevCode >= FREQ_MIN) && (aFreqDevCode <= FREQ_MAX) )
      {
         mFreqDevOraReco = aFreqDevCode; 
      }
   }

   /**
    * Set the User Recomended Frequency Deviation Code
    *
    * @param aFreqDevCode the User Recomended Frequency Deviation Code
    */
   public void setFreqDevUserReco(int aFreqDevCode)
   {
      // This uses the same 0..3 range check as the Oracle deviation code. Out-of-range values
      // leave the current code unchanged.
      if ((aFreqDevCode >= FREQ_MIN) && (aFreqDevCode <= FREQ_MAX) )
      {
         mFreqDevUserReco = aFreqDevCode; 
      }
   }


   /**
    * The locale is stored as given, and null is not rejected.
    */
   public void setLocale(Locale aLocale)
   {
      mLocale = aLocale;
   }


   //----------------------------------------------------------------
   //--- PUBLIC METHODS
   //----------------------------------------------------------------

   /**
    * Returns the Last Run Date formatted for the given locale
    *
    * @return the formatted Last Run Date, or null if it is not set
    */
   public String getStrLastRunDate(Locale aLocale)
   {
      // The date is formatted with the locale passed in, not with mLocale. It uses a SHORT date
      // and a LONG time style.
      Date lDate = getLastRunDate();
      String lReturn = null;

      if (lDate != null)
      {
         lReturn = DateFormat.getDateTimeInstance(DateFormat.SHORT, 
            DateFormat.LONG, aLocale).format(lDate);
      }
      else
      {
         // A missing last run date is logged, and the method returns null instead of throwing.
         Logger.println("Last Run Date is null", 1);
      }
 
      return lReturn;
   
   }


   /**
    * Retrieves the Activity Summary for this Critical Activity
    *
    * @param aDBC   The database connection
    *
    * @return the activity summary
    */
   public String retrieveActivitySummary(Connection aDBC)
      throws CriticalActivityException
   {
      OracleCallableStatement lCStmt = null;
      String            lSql = null;
      String            lReturn = null;
      String            lActivitySummarizerName = null;


      // The summarizer name may be preset by a constructor. If it is null or empty, it is looked
      // up from fnd_concurrent_programs by application and program ID, and the result is stored on
      // this object for later calls.
      lActivitySummarizerName = getActivitySummarizerName();

      // get the activity summarizer name if it is not yet specified
      if (JavaUtil.isNullOrEmpty(lActivitySummarizerName))
      {
         retrieveActivitySummarizerFunctionName(aDBC);
         lActivitySummarizerName = getActivitySummarizerName();
      }

      // If no summarizer name is found, no PL/SQL is run and null is returned.
      if (JavaUtil.isNullOrEmpty(lActivitySummarizerName) == false)
      {
         try
         {
            /* retrieve the activity summary after given the activity 
               summarizer short name
               e.g. 
               begin
               :1 := 
                  FND_CONC_SUMMARIZER.EXECUTE_SUMMARIZER(
                     SUM_PROC => 'alert_summary'
                  ); 
               end;
            */
   
            lSql = "begin " +
                   ":1 :=  " +
                   "FND_CONC_SUMMARIZER.EXECUTE_SUMMARIZER(" +
                   "  SUM_PROC => :2 " +
                   ");  " +
                   "end; ";
   
            Logger.println("Retrieving Activity Summary by executing: " +  lSql, 
               1);
    
            // The cast to OracleCallableStatement is needed for the four-argument
            // registerOutParameter below, which takes a maximum length.
            lCStmt =  (OracleCallableStatement ) aDBC.prepareCall ( lSql );
    
            // The out value is a VARCHAR with scale 0 and a maximum length of 31999 characters.
            lCStmt.registerOutParameter( 1, java.sql.Types.VARCHAR, 0, 31999 );
            lCStmt.setString ( 2, lActivitySummarizerName );
           
            // execute and retrieve the summary:
            lCStmt.execute();
            // The out parameter must be read before the statement is closed.
            lReturn = lCStmt.getString(1);
            lCStmt.close();
   
         }
         catch (SQLException sqle)
         {
            Logger.println(sqle, 1);
            // The SQLException is logged, then rethrown as a CriticalActivityException carrying
            // only its message.
            throw new CriticalActivityException(sqle.getMessage());
         }
      }
      

      return lReturn;
      
   }


   /**
    * Retrieves the Activity Summarizer function name
    *
    * @param aDBC   The database connection
    *
    */
   public void retrieveActivitySummarizerFunctionName(Connection aDBC )
      throws CriticalActivityException
   {
      PreparedStatement lStmt = null;
      ResultSet         lRS = null;
      String            lSql = "select activity_summarizer " +
                          "from fnd_concurrent_programs " +
                          "where application_id= :1 " +
                          "and concurrent_program_id= :2 ";
 
      Logger.println("Retrieving Activity Summarizer Name with: " +  lSql, 
         1);

      try
      {
         // The application ID binds to :1 and the program ID to :2. Both come from this object and
         // must be set before the call.
         lStmt = aDBC.prepareStatement ( lSql );

         lStmt.setInt ( 1,  getAppID() );
         lStmt.setInt ( 2, getProgID() );

         lRS = lStmt.executeQuery();
         
         // The summarizer name is set only when a row exists. If no program matches, the current
         // value is left as it is. A row with a null activity_summarizer sets the name to null.
         if ( lRS.next() )
         {
            setActivitySummarizerName(lRS.getString(1));
   
         }

         lRS.close();
         lStmt.close();

      }
      catch (SQLException sqle)
      {
         Logger.println(sqle, 1);
         throw new CriticalActivityException(sqle.getMessage());
      }
      
   }


   /**
    * Initializes all Monitored Programs to be not monitored (Monitor Enabled to
    * 'N'), then updates the specified list of programs to be monitored.
    *
    * @param aDBC   The database connection
    * @param aList  list of monitored programs, each as
    *               "programID-applicationID"
    * @param aUserName  the user doing the monitoring update
    */
   public static void setMonitoredList(Connection aDBC, ArrayList aList,
      String aUserName)
      throws CriticalActivityException
   {

      PreparedStatement lStmt;
      Exception         lExc = null;
      String            lSql = null;
      int               lUserID;
      String            lProgIDAppID, 
                        lProgID2, 
                        lAppID2;

      
      try
      {
         // Auto-commit is turned off so the reset to 'N' and every 'Y' update below commit
         // together in one transaction. If any step fails, the rollback leaves the monitored flags
         // exactly as they were before the call.
         aDBC.setAutoCommit(false);

         // The user ID is looked up inside the transaction. A CpDbQueryException here takes the
         // same rollback path as an SQL error.
         lUserID = CpDbQuery.queryUserID( aDBC, aUserName );


         /* 
            Initialize all fnd_conc_prog_onsite_info.monitor_enabled to 'N'
         */
         lSql = "Update fnd_conc_prog_onsite_info " +
                "set monitor_enabled = 'N', " +
                "last_update_date = sysdate, " +
                "last_updated_by = :1 , " +
                "last_update_login = :2 ";
               
         // This update has no where clause, so it sets every row of fnd_conc_prog_onsite_info to
         // 'N'. Afterwards only the entries in aList are turned back on. A null or empty list
         // therefore commits with every program unmonitored.
         lStmt = aDBC.prepareStatement ( lSql );

         
         
         // Both :1 (last_updated_by) and :2 (last_update_login) are bound to the user ID.
         lStmt.setInt( 1, lUserID );   
         lStmt.setInt( 2, lUserID );

         lStmt.execute();
         
         lStmt.close();



         /* 
            supply the Program IDs to the update statement
            e.g. 
            Update fnd_conc_prog_onsite_info
               set monitor_enabled = 'Y', 
               last_update_date = sysdate,
               last_updated_by = :1, 
               last_update_login = :2 
            where concurrent_program_id = :3 
               AND program_application_id = :4 
         */
         if( (aList != null)&&(aList.isEmpty() == false) )
         {
            // One statement is prepared and re-executed for each entry. Its bind order (:3
            // program, :4 application) must match the setInt calls in the loop.
            lSql = getUpdateMonitorEnabledSql();
            Logger.println("UPDATE SQL: " + lSql, 1);
            lStmt = aDBC.prepareStatement ( lSql );

            for (int i = 0; i < aList.size(); ++i)
            {
               // Each entry must be a String of the form "programID-applicationID". For example,
               // "31659-0" sets program 31659 of application 0 to 'Y'. The program ID comes first
               // because it binds to concurrent_program_id.
               lProgIDAppID = (String)aList.get(i);

               // each entry holds the program ID and the application ID,
               // separated by '-'
               StringTokenizer lTokenizer = new StringTokenizer(lProgIDAppID,
                  "-");

               // An entry with fewer than two tokens throws NoSuchElementException, and a
               // non-numeric token throws NumberFormatException at parseInt. Neither is an
               // SQLException or a CpDbQueryException. Tokens after the second are ignored.
               lProgID2 = lTokenizer.nextToken();
               lAppID2   = lTokenizer.nextToken();

               lStmt.setInt( 1, lUserID );   
               lStmt.setInt( 2, lUserID );
               lStmt.setInt( 3, Integer.parseInt(lProgID2) );
               lStmt.setInt( 4, Integer.parseInt(lAppID2) );
      
               // An entry that matches no row updates nothing and raises no error, so unknown IDs
               // are skipped silently.
               lStmt.execute();
   
            }

            //close the statement
            lStmt.close();
         }
         
         //commit
         aDBC.commit();
      
      } //end try

      catch (SQLException sqle)
      {
         Logger.println(sqle, 1);
         lExc = sqle;
      }
      catch (CpDbQueryException cqe)
      {
         Logger.println(cqe, 1);
         lExc = cqe;
      }
      

      // Any caught failure rolls back the reset and all 'Y' updates made so far. If the rollback
      // itself fails, that failure is only logged, and the original error is still the one thrown.
      if ( lExc != null) 
      {
         try
         {
            Logger.println("Attempting to roll back. ",  1);
            aDBC.rollback();
            Logger.println("Rolled Back. ",  1);
         }
         catch (SQLException sqle)
         {
            Logger.println("Error while rolling back. ",  1);
            Logger.println(sqle,  1);
         }
         // Only the message of the underlying exception is carried over; its type and stack trace
         // are not.
         throw new CriticalActivityException(lExc.getMessage());
      }

   }



   /**
    * Retrieves the successful completion count, warning completion count, and 
    * error completion count
    *
    * @param aDBC   The database connection
    *
    */
   public void retrieveRequestCounts(Connection aDBC)
      throws CriticalActivityException
   {
      PreparedStatement lStmt = null;
      ResultSet         lRS = null;
      String            lStmtStr;
      java.sql.Date     sqlDate;
      Time              sqlTime;


      lStmtStr = "Select " +
                 "successful_completion, " +
                 "warning_completion, " +
                 "error_completion, " +
                 "reset_date " +
                 
                 "from " +
                 "fnd_conc_prog_onsite_info " +
                 
                 "where " +
                 "program_application_id = :1 " +
                 "and " +
                 "concurrent_program_id = :2 ";

      // Counts are read by program_application_id and concurrent_program_id, using this object's
      // application and program IDs.
      try
      {
         //create a statement
         lStmt = aDBC.prepareStatement ( lStmtStr );
          
         //supply the parameters
         lStmt.setInt( 1, getAppID() );   
         lStmt.setInt( 2, getProgID() );
      
         //execute the query
         lRS = lStmt.executeQuery();

         // When no row matches, the three counts and the start date keep their current values. On
         // a new object those are -1, -1, -1 and null.
         if ( lRS.next() )
         {
            // By JDBC rules, getInt returns 0 for a SQL NULL column, so a null count is stored as
            // 0, not -1.
            setNormalReqCount ( lRS.getInt(1) );
            setWarningReqCount ( lRS.getInt(2) );
            setErrorReqCount ( lRS.getInt(3) );

            Date          lDate = null;

            // reset_date is read twice, once as a date and once as a time, so that both the day
            // and the time of day survive. Both parts are then passed to
            // DateFormatUtil.formatDate.
            sqlDate = lRS.getDate( 4 );
            sqlTime = lRS.getTime( 4 );
            if( (sqlDate != null)&&( sqlTime != null) )
            {
               lDate = DateFormatUtil.formatDate( sqlDate, sqlTime );
            }
            // If either part is null, the start date is set to null, overwriting any earlier
            // value.
            setReqCountStartDate ( lDate );
         }

         lRS.close();
         lStmt.close();

      }
      catch (SQLException sqle)
      {
         Logger.println(sqle, 0);
         throw new CriticalActivityException(sqle.getMessage());
      }

   }


   
   /**
    * These binds are filled per entry by setMonitoredList: :1 and :2 with the user ID, :3 with the
    * program ID and :4 with the application ID.
    */
   private static String getUpdateMonitorEnabledSql()
   {
      String lSql = null;

      lSql = "Update fnd_conc_prog_onsite_info " +
             "set monitor_enabled = 'Y', " +
             "last_update_date = sysdate, " +
             "last_updated_by = :1, " +
             "last_update_login = :2 " +
             
             "where concurrent_program_id = :3  " +
             "AND program_application_id = :4 ";
         
      return lSql;
   }
   
   /**
    * Display all of the CriticalActivity's attributes to the screen and to 
    * the Log file
    *
    */
   public void debugPrint()
   {
      Date      lDate;


      // Every attribute is written twice, first to the console and then to the log at level 0.
      Logger.systemOutPrintln("Application ID: " + getAppID());
      Logger.systemOutPrintln("Application Short Name: " + getAppShortName());
      Logger.systemOutPrintln("Program ID: " + getProgID());
      Logger.systemOutPrintln("Program Short Name: " + getProgShortName());
      Logger.systemOutPrintln("Program Display Name: " + getProgDisplayName());
      Logger.systemOutPrintln("Program Type: " + getProgType() );
      lDate = this.getLastRunDate();
      if (lDate != null )
      {
         Logger.systemOutPrintln("Last Run Date: " + lDate.toString() );
      }
      else
      {
         Logger.systemOutPrintln("Last Run Date: null");
      }
      Logger.systemOutPrintln("Last Run Request ID: " + getLastRunReqID() );
      Logger.systemOutPrintln("Last Run Outcome: " + getLastRunOutcome() );
      Logger.systemOutPrintln(
         "Last Run Outcome Code: " + getLastRunOutcomeCode() );
      Logger.systemOutPrintln(
         "Activity Summarizer: " + getActivitySummarizerName() );
      Logger.systemOutPrintln(
         "Normal Req Count: " + getNormalReqCount() );
      Logger.systemOutPrintln(
         "Warning Req Count: " + getWarningReqCount() );
      Logger.systemOutPrintln(
         "Error Req Count: " + getErrorReqCount() );

      lDate = getReqCountStartDate();
      if ( lDate != null )
      {
         Logger.systemOutPrintln(
            "Req Count Start Date: " + lDate.toString() );
      }
      else
      {
         Logger.systemOutPrintln("Req Count Start Date: null");
      }
         
      Logger.systemOutPrintln("Monitor Enabled: " + getMonitorEnabled() );
      Logger.systemOutPrintln(
         "FreqDevOraReco Code: " + getFreqDevOraReco() );
      Logger.systemOutPrintln(
         "FreqDevUserReco Code: " + getFreqDevUserReco() );


      Logger.println("Application ID: " + getAppID(),  0);
      Logger.println("Application Short Name: " + getAppShortName(),  
         0);
      Logger.println("Program ID: " + getProgID(),  0);
      Logger.println("Program Short Name: " + getProgShortName(),  
         0);
      Logger.println("Program Display Name: " + getProgDisplayName(), 
         0);
      Logger.println("Program Type: " + getProgType(),  
         0);

      lDate = this.getLastRunDate();
      if (lDate != null )
      {
         Logger.println("Last Run Date: " + lDate.toString(),  0);
      }
      else
      {
         Logger.println("Last Run Date: null",  0);
      }
      Logger.println("Last Run Request ID: " + getLastRunReqID(),  
         0);
      Logger.println("Last Run Outcome: " + getLastRunOutcome(),  
         0);
      Logger.println("Last Run Outcome Code: " + getLastRunOutcomeCode(),  
         0);
      Logger.println("Activity Summarizer: " + getActivitySummarizerName(), 
         0);
      Logger.println("Normal Req Count: " + getNormalReqCount(),  
         0);
      Logger.println("Warning Req Count: " + getWarningReqCount(),  
         0);
      Logger.println("Error Req Count: " + getErrorReqCount(),  
         0);


      lDate = getReqCountStartDate();
      if ( lDate != null )
      {
         Logger.println("Req Count Start Date: " + lDate.toString(), 
            0);
      }else
      {
         Logger.println("Req Count Start Date: null",  0);
      }

      Logger.println("Monitor Enabled: " + getMonitorEnabled(), 
         0);
      Logger.println(
         "FreqDevOraReco Code: " + getFreqDevOraReco(), 0);
      Logger.println(
         "FreqDevUserReco Code: " + getFreqDevUserReco(), 0);


      Logger.systemOutPrintln("Oracle Recommended Frequency: ");
      Logger.println("Oracle Recommended Frequency: ", 0 );
      // The three repeat intervals print themselves. Each must be non-null, because a null set
      // through its setter fails here.
      getOraRecoFreq().debugPrint();

      Logger.systemOutPrintln("User Recommended Frequency: " );
      Logger.println("User Recommended Frequency: ", 0 );
      getUserRecoFreq().debugPrint();

      Logger.systemOutPrintln("Current Frequency: " );
      Logger.println("Current Frequency: ", 0 );
      getCurrentFreq().debugPrint();
   }





  /**
   * Method to Create a connection for testing.
   *
   */
  public static void main ( String args[] )
  {
      //the connection information
      String     url1    = "jdbc:oracle:thin:@dbhost.example:1523:oamvis";
      String     userid1 = "apps";
      String     pwd1  = "<password>";


      // If the driver class cannot be loaded, the error is logged and the connection is still
      // attempted.
      try 
      {
         /* Load the Oracle JDBC driver */
         Class.forName ("oracle.jdbc.OracleDriver");
      } 
      catch (ClassNotFoundException exp) 
      {
         Logger.print_stack_trace(exp);
      }


      // This only checks that a connection can be opened. It is closed again straight away without
      // running any statement.
      try 
      {
         /* Connect to the database */
         Connection conn = DriverManager.getConnection
               (url1,userid1,pwd1);
         conn.close(); 
      } 
      catch (Exception exp) 
      {
         Logger.print_stack_trace(exp);
      }
 
  }

}
