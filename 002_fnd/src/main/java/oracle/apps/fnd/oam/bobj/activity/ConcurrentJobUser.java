/*
 * Holds one user's concurrent request usage: the count of completed requests, total runtime in
 * seconds, and a formatted h:m:s duration. The constructor with arguments and setTotal_runtime
 * keep the duration in step with the runtime, while setTotal_duration overwrites it directly. COL_
 * constants number the sortable columns.
 */
package oracle.apps.fnd.oam.bobj.activity;

/** 
* User resource usage details
*/

public class ConcurrentJobUser
{

    public static final String RCS_ID="$Header: ConcurrentJobUser.java 120.0 2005/05/07 10:14:16 builder noship $"; 

    // user name
    private String mUsername;
    // number of completed requests and their total execution time
    private int mTimes_run;
    /**
     * Runtime is a long while the run count is an int, so large totals do not overflow.
     */
    private long mTotal_runtime;
    private String mTotal_duration;

    public static final int COL_USER = 0;
    public static final int COL_TIMES = 1;
    public static final int COL_TOTAL = 2;


    public ConcurrentJobUser()
    {
        mUsername = null;        
        mTimes_run = 0;        
        mTotal_runtime = 0;
        // The default "0:0" does not match getDuration, which would format a zero runtime as
        // "0:0:1".
        mTotal_duration = "0:0";                   
    }
     
    public ConcurrentJobUser(String Username, int times_run, long total_runtime) 
    {
        mUsername = Username;
        mTimes_run = times_run;
        mTotal_runtime = total_runtime;
        mTotal_duration = getDuration(mTotal_runtime);                      
    }

    public String getUsername(){return mUsername;}        
    public long getTotal_runtime(){return mTotal_runtime;}
    public String getTotal_duration(){return mTotal_duration;}        
    public int getTimes_run(){return mTimes_run;}


    public void setUsername(String Username){mUsername = Username;}        
    public void setTotal_runtime(long total_runtime)
    {
        mTotal_runtime = total_runtime;
        mTotal_duration = getDuration(mTotal_runtime);        
    }
    public void setTotal_duration(String total_duration){mTotal_duration = total_duration;}        
    public void setTimes_run(int Times_run){mTimes_run = Times_run;}

    /**
     * Returns the duration formatted as h:m:s; a zero duration is shown as one second
     * @param runtime runtime in seconds
     * @return String duration as h:m:s
    */
    public static String getDuration(long runtime)
    {
        long millis = runtime;
        // Example: 3725 seconds gives 1 hour, (3725-3600)/60 = 2 minutes and 5 seconds, so
        // "1:2:5". No zero padding is added.
        long hours = (millis/60)/60;
        long mins = (millis-(hours*3600))/60;
        long sec = millis-(hours*3600)-(mins*60);
        if (hours == 0 && mins == 0 && sec == 0)
            sec = 1;
        return ""+hours+":"+mins+":"+sec;
    }
}
