package oracle.apps.fnd.oam.bobj.activity;

import java.util.Date;

/**
 * Business Object: It deals with an aggregreate of statistics related to a list of concurrent requests
 * of the same program.
 */
public class ConcProgByName
{
   /*
    ** Internal variable to hold the RCS ID
    */
   public static final String RCS_ID = "$Header: ConcProgByName.java 120.1 2005/10/21 15:48:17 buser noship $";
   
   private String mApplication;
   private String mProgram;
   /**
    * Durations and total time hold whole seconds, which is the unit getDuration expects.
    */
   private int mAve_duration;
   private int mMin_duration;
   private int mMax_duration;
   /**
    * Each duration string is derived from its int field by getDuration. The constructors and the
    * duration setters are the only places that keep the pair in step, so change the int only
    * through its setter.
    */
   private String mAve_durStr;
   private String mMin_durStr;
   private String mMax_durStr;
   private int mSuccess_comp;
   private int mError_comp;
   private int mWarn_comp;
   private java.util.Date mReset_date;
   private int mTimes_run;
   private int mSuccess_rate;
   private int mTotal_time;
   private String mTotal_durStr;
   private int mApp_id;
   private int mProg_id;
   
   /**
    * Table columns purpose flags used to uniquely identify each column.
    */
   public static final int COL_APPS    = 0;     // "Application"
   /**
    * These values are case labels in ConcProgByNameComparator, so they must stay distinct
    * compile-time constants. A value with no matching case makes every pair compare as equal.
    */
   public static final int COL_PROGRAM = 1;     // "Program"
   public static final int COL_MIN     = 2;     // "Min Duration"
   public static final int COL_MAX     = 3;     // "Max Duration"
   public static final int COL_AVE     = 4;     // "Ave Duration"   
   public static final int COL_TIMES   = 5;     // "Times Run"
   public static final int COL_RATE    = 6;     // "Success Rate"
   public static final int COL_TOTAL   = 7;     // "Total Time"   

   /**
    * The default constructor.
    */
   public ConcProgByName() {
      // Initialize.
      mApplication = null;
      mProgram = null;
      mAve_duration = 0;
      mMin_duration = 0;
      mMax_duration = 0;
      // These two-part "0:0" texts stay until a setter replaces them with the three-part form
      // getDuration produces.
      mAve_durStr = "0:0";
      mMin_durStr = "0:0";
      mMax_durStr = "0:0";
      mSuccess_comp = 0;
      mError_comp = 0;
      mWarn_comp = 0;
      mReset_date = null;
      mTimes_run = 0;
      mSuccess_rate = 0;
      mTotal_time = 0;
      mTotal_durStr = "0:0";
      // The default constructor starts both ids at -1, but the overloaded constructor leaves them
      // at 0.
      mApp_id = -1;
      mProg_id = -1;
   }

   /**
    * An overloaded constructor.
    *
    */
   public ConcProgByName( String app, String prog, int ave, int min, int max,
                          int success, int error, int warn, java.util.Date date ) {
      // Initialize.
      mApplication = app;
      // Times run, success rate, total time and the ids are not assigned here. The ints keep the
      // value 0, and the total duration string stays null until setTotal_time is called.
      mProgram = prog;
      mAve_duration = ave;
      mMin_duration = min;
      mMax_duration = max;
      // The strings are derived here so that the string getters agree with the int getters from
      // the start.
      mAve_durStr = getDuration(mAve_duration);
      mMin_durStr = getDuration(mMin_duration);
      mMax_durStr = getDuration(mMax_duration);      
      mSuccess_comp = success;
      mError_comp = error;
      mWarn_comp = warn;
      mReset_date = date;
   }
   
   // Access methods.
   
   /**
    * Return the application.
    *
    * @return the application.
    */
   public String getApplication() {
      return mApplication;
   }
   
   /**
    * Return the program.
    *
    * @return the program.
    */
   public String getProgram() {
      return mProgram;
   }
   
   /**
    * Return the average duration.
    *
    * @return the average duration.
    */
   public int getAve_duration() {
      return mAve_duration;
   }
   
   /**
    * Return the min duration.
    *
    * @return the min duration.
    */
   public int getMin_duration() {
      return mMin_duration;
   }
   
   /**
    * Return the max duration.
    *
    * @return the max duration.
    */
   public int getMax_duration() {
      return mMax_duration;
   }
   
   /**
    * Return the average duration in string format.
    *
    * @return the average duration in string format.
    */
   public String getAve_durStr() {
      return mAve_durStr;
   }
   
   /**
    * Return the min duration in string format.
    *
    * @return the min duration in string format.
    */
   public String getMin_durStr() {
      return mMin_durStr;
   }
   
   /**
    * Return the max duration in string format.
    *
    * @return the max duration in string format.
    */
   public String getMax_durStr() {
      return mMax_durStr;
   }
   
   /**
    * Return the total time in string format.
    *
    * @return the total time in string format.
    */
   public String getTotal_durStr() {
      return mTotal_durStr;
   }
   
   /**
    * Return the number of successful completions.
    *
    * @return the number of successful completions.
    */
   public int getSuccess_comp() {
      return mSuccess_comp;
   }
   
   /**
    * Return the number of error completions.
    *
    * @return the number of error completions.
    */
   public int getError_comp() {
      return mError_comp;
   }
   
   /**
    * Return the number of warning completions.
    *
    * @return the number of warning completions.
    */
   public int getWarn_comp() {
      return mWarn_comp;
   }
   
   /**
    * Return the stats reset date.
    *
    * @return the stats reset date.
    */
   public java.util.Date getReset_date() {
      return mReset_date;
   }
   
   /**
    * Return the number of times the program has run.
    *
    * @return the number of times the program has run.
    */
   public int getTimes_run() {
      return mTimes_run;
   }
   
   /**
    * Return the success rate expressed in percent.
    *
    * @return the success rate expressed in percent.
    */
   public int getSuccess_rate() {
      return mSuccess_rate;
   }
   
   /**
    * Return the total time.
    *
    * @return the total time.
    */
   public int getTotal_time() {
      return mTotal_time;
   }
   
   /**
    * Return the application id.
    *
    * @return the application id.
    */
   public int getApplicationID() {
      return mApp_id;
   }
   
   /**
    * Return the program id.
    *
    * @return the program id.
    */
   public int getProgramID() {
      return mProg_id;
   }

   // Modifying methods.
   
   /**
    * Set the application.
    *
    * @param the application.
    */
   public void setApplication(String val) {
      mApplication = val;
   }

   /**
    * Set the program.
    *
    * @param the program.
    */   
   public void setProgram(String val) {
      mProgram = val;
   }
   
   /**
    * Set the average duration.
    *
    * @param the average duration.
    */
   public void setAve_duration(int val) {
      mAve_duration = val;
      // Recomputed on every set so the string never lags behind the number.
      mAve_durStr = getDuration(mAve_duration);
   }
   
   /**
    * Set the min duration.
    *
    * @param the min duration.
    */
   public void setMin_duration(int val) {
      mMin_duration = val;
      mMin_durStr = getDuration(mMin_duration);
   }
   
   /**
    * Set the max duration.
    *
    * @param the max duration.
    */
   public void setMax_duration(int val) {
      mMax_duration = val;
      mMax_durStr = getDuration(mMax_duration);      
   }
   
   /**
    * Set the number of successful completions.
    *
    * @param the number of successful completions.
    */
   public void setSuccess_comp(int val) {
      mSuccess_comp = val;
   }
   
   /**
    * Set the number of error completions.
    *
    * @param the number of error completions.
    */
   public void setError_comp(int val) {
      mError_comp = val;
   }
   
   /**
    * Set the number of warning completions.
    *
    * @param the number of warning completions.
    */
   public void setWarn_comp(int val) {
      mWarn_comp = val;
   }
   
   /**
    * Set the stats reset date.
    *
    * @param the stats reset date.
    */
   public void setReset_date(java.util.Date val) {
      mReset_date = val;
   }
   
   /**
    * Set the number of times the program ran.
    *
    * @param the number of times the program ran.
    */
   public void setTimes_run(int val) {
      mTimes_run = val;
   }
   
   /**
    * Set the success rate (in percentage).
    *
    * @param the success rate (in percentage).
    */
   public void setSuccess_rate(int val) {
      mSuccess_rate = val;
   }
   
   /**
    * Set the total time of completions.
    *
    * @param the total time of completions.
    */
   public void setTotal_time(int val) {
      mTotal_time = val;
      // Total time gets its string form only here; neither constructor computes it.
      mTotal_durStr = getDuration(mTotal_time);
   }
   
   /**
    * Set the application id.
    *
    * @param the application id.
    */
   public void setApplicationID(int val) {
      mApp_id = val;
   }
   
   /**
    * Set the program id.
    *
    * @param the program id.
    */
   public void setProgramID(int val) {
      mProg_id = val;
   }

   /**
    * Convert seconds into string in the format of hour:min:seconds
    *
    * @param total time in seconds.
    * @return the the time in string.
    */
   public static String getDuration(int sec) {
      // Converts whole seconds to "h:m:s" with no zero padding and no day part. For example, 3725
      // gives hour 1, min (3725 - 3600) / 60 = 2 and second 3725 - 3600 - 120 = 5, so the result
      // is "1:2:5". 90000 gives "25:0:0".
      int hour = sec / 60 / 60;
      int min = (sec - hour * 60 * 60) / 60;
      int second = sec - hour * 60 * 60 - min * 60;
      // All three parts are zero only when sec is exactly 0, so only 0 becomes "0:0:1". Integer
      // division truncates toward zero, so a negative input such as -30 gives "0:0:-30".
      if (hour == 0 && min == 0 && second == 0) {
         // For short time, at least return 1 second.
         second = 1;
      }
      String ret = hour + ":" + min + ":" + second;
      
      return ret;
   }
}
