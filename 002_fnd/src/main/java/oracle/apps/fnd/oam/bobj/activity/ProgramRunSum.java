/*
 * Holds one program's run summary: application and program names and ids, a run count, and total,
 * average, minimum and maximum durations. Each duration is kept as a long and as an
 * hours:minutes:seconds string made by getDuration. The nine-argument constructor and every
 * duration setter rebuild that string, so the two stay in step as long as durations change through
 * the setters. The COL_ constants name the fields that ProgramRunSumComparator can sort by.
 */
package oracle.apps.fnd.oam.bobj.activity;

public class ProgramRunSum {
    public static final String RCS_ID = "$Header: ProgramRunSum.java 120.0 2005/05/07 10:14:42 builder noship $";
    private String mApplication;
    private String mApplicationShort;
    private int mAppID;
    private String mProgram;
    private String mProgramShort;
    private int mProgID;
    /**
     * Each duration pairs a number with its formatted text; the text fields are written only by
     * the constructors and the matching setter.
     */
    private long mTotal_duration;
    private String mTotal_durStr;
    private long mAve_duration;
    private String mAve_durStr;
    private long mMin_duration;
    private String mMin_durStr;
    private long mMax_duration;
    private String mMax_durStr;
    private int mTimes_run;    
    /**
     * Column ids understood by ProgramRunSumComparator; values outside 0 to 6 fall back to
     * COL_APPS there.
     */
    public static final int COL_APPS = 0;
    public static final int COL_PROGRAM = 1;
    public static final int COL_TOTAL = 2;
    public static final int COL_AVE =3;
    public static final int COL_MIN = 4;
    public static final int COL_MAX = 5;
    public static final int COL_TIMES =6;

    public ProgramRunSum() {
        mApplication = null;
        mApplicationShort = null;
        mAppID = 0;
        mProgram = null;
        mProgramShort = null;
        mProgID = 0;
        mTotal_duration = 0;
        mAve_duration = 0;
        mMin_duration = 0;
        mMax_duration = 0;
        mTimes_run = 0;
        // The no-argument constructor uses "0:0" rather than calling getDuration, so these
        // defaults have two parts until a duration setter runs.
        mTotal_durStr ="0:0";
        mAve_durStr ="0:0";
        mMin_durStr ="0:0";
        mMax_durStr ="0:0";
    }
 
    /**
     * application and program go to the long name fields, applicationName and programName to the
     * short ones; mAppID and mProgID are not set here and stay 0.
     */
    public ProgramRunSum( String application, String applicationName, String program, String programName,
                         long total_duration, long ave_duration, long min_duration,
                         long max_duration, int times_run) {
        mApplication=application;
        mApplicationShort=applicationName;
        mProgram=program;
        mProgramShort = programName;
        mTotal_duration=total_duration;
        mAve_duration =ave_duration;
        mMin_duration = min_duration;
        mMax_duration = max_duration;
        mTimes_run = times_run;
        mTotal_durStr = this.getDuration(mTotal_duration);
        mAve_durStr = this.getDuration(mAve_duration);
        mMin_durStr = this.getDuration(mMin_duration);
        mMax_durStr = this.getDuration(mMax_duration);        
    }
   
   public String getApplication()
   {
      return mApplication;
   }
   
   public String getApplicationShort()
   {
      return mApplicationShort;
   }
   
   public int getAppID()
   {
       return mAppID;
   }
   
   public String getProgram()
   {
      return mProgram;
   }
   
   public String getProgramShort()
   {
      return mProgramShort;
   }
   
   public int getProgID()
   {
       return mProgID;
   }
   
   public long getTotal_duration()
   {
      return mTotal_duration;
   }
   
   public long getAve_duration()
   {
      return mAve_duration;
   }
   
   public long getMin_duration()
   {
      return mMin_duration;
   }
   
   public long getMax_duration()
   {
      return mMax_duration;
   }
   
   public String getTotal_durStr(){
       return mTotal_durStr;
   }
   
   public String getAve_durStr () {
       return mAve_durStr;
   }
   
   public String getMin_durStr() {
       return mMin_durStr;
   }
   
   public String getMax_durStr(){
       return mMax_durStr;
   }
   
   public int getTimes_run()
   {
      return mTimes_run;
   }
   
   public void setApplication(String application)
   {
       mApplication = application;
   }
   
   public void setApplicationShort(String applicationName)
   {
       mApplicationShort = applicationName;
   }
   
   public void setAppID(int appID)
   {
       mAppID = appID;
   }
   
   public void setProgram(String program)
   {
       mProgram = program;
   }
   
   public void setProgramShort(String programName)
   {
       mProgramShort = programName;
   }
   
   public void setProgID(int progID)
   {
       mProgID = progID;
   }
   
   public void setTotal_duration(long total_duration)
   {
       mTotal_duration = total_duration;
       mTotal_durStr = this.getDuration(mTotal_duration);
   }
    
   public void setAve_duration(long ave_duration)
   {
       mAve_duration = ave_duration;
       mAve_durStr = this.getDuration(mAve_duration);
   }
   
   public void setMin_duration(long min_duration)
   {
       mMin_duration = min_duration;
       mMin_durStr = this.getDuration(mMin_duration);
   }
   
   public void setMax_duration(long max_duration)
   {
       mMax_duration = max_duration;   
       mMax_durStr = this.getDuration(mMax_duration);
   }
   
   public void setTimes_run(int times_run)
   {
       mTimes_run = times_run;
   }
    
   /**
    * Treats diff as a count of seconds and formats it as hours:minutes:seconds without zero
    * padding; for example 3725 gives 1 hour, then (3725 - 3600) / 60 = 2 minutes, then 3725 - 3600
    * - 120 = 5 seconds, so "1:2:5".
    */
   public static String getDuration(long diff) {
        // Hours are truncated by integer division, so 7199 gives 1.
        long diffHours = diff / 60 / 60;
        long diffMinutes = (diff - diffHours * 60 * 60) / 60;
        long diffSeconds = diff - diffHours * 60 * 60 - diffMinutes * 60;
        // A zero duration is reported as one second, giving "0:0:1"; only an input of exactly 0
        // takes this branch.
        if (diffHours == 0 && diffMinutes == 0 && diffSeconds == 0) 
            diffSeconds = 1;
        return diffHours + ":" + diffMinutes + ":" + diffSeconds;
    }    
}
