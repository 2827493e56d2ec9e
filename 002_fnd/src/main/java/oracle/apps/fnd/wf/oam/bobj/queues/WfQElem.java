/*
 * Holds the details of one queue entry: its name, destination, process name, enabled flag, last
 * error, schedule dates (each paired with a separate time string) and propagation counters.
 * Callers normally fill every field at once through the constructor, and most fields can be
 * changed later through setters. The COL_ constants number the six fields that WfQPropComparator
 * can sort on. getStrDate is a static helper that turns a date into a short, locale-formatted
 * string, and debugPrint writes the fields to the logger.
 */
package oracle.apps.fnd.wf.oam.bobj.queues;

import java.sql.Date;
import java.text.DateFormat;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
  An object to maintain the details of a queue entry.

 */
public class WfQElem
{

    public static final String RCS_ID=
  "$Header: WfQElem.java 120.2 2005/10/24 22:48:41 jdoe noship $";
     /**
      * Column indexes that WfQPropComparator switches on to choose the sort field. They run
      * without gaps from 0 to 5, so a new sortable column should take the next value after
      * COL_LAST_ERR_MSG, and COL_MAX must then be moved to it.
      */
     public static final int COL_QNAME = 0;
     public static final int COL_DEST = 1;
     public static final int COL_PROC_NAME = 2;
     public static final int COL_ENABLED = 3;
     public static final int COL_LAST_ERR_DATE = 4;
     public static final int COL_LAST_ERR_MSG = 5;
     /**
      * COL_MIN and COL_MAX bound the accepted index range. WfQPropComparator falls back to COL_MIN
      * for any index outside it.
      */
     public static final int COL_MIN = COL_QNAME;
     public static final int COL_MAX = COL_LAST_ERR_MSG;


    /**
     * Only mQName, mDestination, mProcessName, mEnabled, mLastErrDate and mLastErrMesg have COL_
     * indexes, so only these fields can be sort keys.
     */
    private  String          mQName;
    private  String       mDestination;
    private  String       mProcessName;
    private  String       mEnabled;
    private  String       mLastErrMesg;
    /**
     * Each date is stored as a java.sql.Date, and the matching time of day is stored on its own as
     * a String in the next field. They are set independently, and nothing here keeps a date and
     * its time string consistent.
     */
    private  Date         mLastErrDate;
    private  String       mLastErrTime;
    private  String       mSchema;
    private  String       mSessionID;
    /**
     * The propagation figures are plain ints, except mAvgNumber, which is a double. No setter
     * validates a range, so negative values are stored unchanged.
     */
    private  int          mPropWindow;
    private  int          mLatency;
    private  int          mInstance;
    private  Date         mStartDate;
    private  String       mStartTime;
    private  Date         mLastRunDate;
    private  String       mLastRunTime;
    private  Date         mCurrStartDate;
    private  String       mCurrStartTime;
    private  Date         mNextRunDate;
    private  String       mNextRunTime;
    private  int          mTotalTime;
    private  int          mTotalNumber;
    private  int          mMaxNumber;
    private  int          mMaxBytes;
    private  double       mAvgNumber;
    private  int          mAvgSize;
    private  int          mAvgTime;
    private  int          mFailures;
    private  int          mTotalBytes;

    /**
       The following function returns the queue name.
    */
    public  String       getQName()  { return mQName; }
    public  void         setQName(String pQName) { mQName = pQName; }
    /**
       The following function returns the destination name.
    */
    public  String       getDestination()  { return mDestination; }
    public  void         setDestination(String pValue) {mDestination=pValue;}
    /**
       The following function returns the process name.
    */
    public  String       getProcessName()  { return mProcessName; }
    public  void         setProcessName(String pValue) {mProcessName=pValue;}
    public  String       getEnabled()  { return mEnabled; }
    public  void         setEnabled(String pValue) {mEnabled=pValue;}
    public  String       getLastErrMesg()  { return mLastErrMesg; }
    public  void         setLastErrMesg(String pValue) {mLastErrMesg=pValue;}
    public  Date         getLastErrDate()  { return mLastErrDate; }
    public  void         setLastErrDate(Date pValue)
                                               { mLastErrDate=pValue;}
    public  String       getLastErrTime()  { return mLastErrTime; }
    public  void         setLastErrTime(String pValue) { mLastErrTime=pValue;}

    public  String       getSchema()  { return mSchema; }
    public  void         setSchema(String pValue) {mSchema = pValue;}

    public  String       getSessionID()  { return mSessionID; }
    public  void         setSessionID(String pValue){ mSessionID = pValue;}

    public  int          getPropWindow()  { return mPropWindow; }
    public void          setPropWindow(int pValue)  { mPropWindow = pValue;}
    public  int          getLatency()  { return mLatency; }
    /**
     * Latency and instance have no setter, so only the constructor sets them.
     */
    public  int          getInstance()  { return mInstance; }
    public  Date         getStartDate()  { return mStartDate; }
    public  void         setStartDate(Date pValue)
                                               { mStartDate=pValue; }
    public  String       getStartTime()  { return mStartTime; }
    public  void         setStartTime(String pValue) {mStartTime=pValue; }

    public  Date         getLastRunDate()  { return mLastRunDate; }
    public  void         setLastRunDate(Date pValue)
                                               { mLastRunDate=pValue; }
    public  String       getLastRunTime()  { return mLastRunTime; }
    public  void         setLastRunTime(String pValue) {mLastRunTime=pValue;}

    public  Date         getCurrStartDate()  { return mCurrStartDate; }
    public  void         setCurrStartDate(Date pValue)
                                               { mCurrStartDate=pValue; }

    public  String       getCurrStartTime()  { return mCurrStartTime; }
    public  void         setCurrStartTime(String pValue)
                                               { mCurrStartTime=pValue; }

    public  Date         getNextRunDate()  { return mNextRunDate; }
    public  void         setNextRunDate(Date pValue)
                                               { mNextRunDate=pValue; }
    public  String       getNextRunTime()  { return mNextRunTime; }
    public  void         setNextRunTime(String pValue)
                                               { mNextRunTime=pValue; }
    public  int          getTotalTime(){ return mTotalTime; }
    public  void         setTotalTime(int pValue){ mTotalTime=pValue;}

    public  int          getTotalNumber(){ return mTotalNumber; }
    public  void         setTotalNumber(int pValue) { mTotalNumber=pValue; }

    public  int          getTotalBytes(){ return mTotalBytes; }
    public  void         setTotalBytes(int pValue) { mTotalBytes=pValue; }

    public  int          getMaxNumber(){ return mMaxNumber; }
    public  void         setMaxNumber(int pValue){ mMaxNumber=pValue; }

    public  int          getMaxBytes() { return mMaxBytes;}
    public  void         setMaxBytes(int pValue){mMaxBytes=pValue;}

    public  double       getAvgNumber(){ return mAvgNumber; }
    public  void         setAvgNumber(double pValue) { mAvgNumber=pValue; }

    public  int          getAvgSize(){ return mAvgSize; }
    public  void         setAvgSize(int pValue) {mAvgSize=pValue; }

    public  int          getAvgTime(){ return mAvgTime; }
    public  void         setAvgTime(int pValue){ mAvgTime=pValue; }

    /**
     * setFailures is private, so code outside this class can set the failure count only through
     * the constructor.
     */
    public  int          getFailures(){ return mFailures; }
    private void         setFailures(int pValue){ mFailures=pValue; }

    /**
       @param pQName               Queue Name
       @param pDest                Destination
       @param pProcName            Process Name.
    */
    public WfQElem (String pQName, String pDest, String pProcName,
                    String pEnabled, String pLastErrMesg, Date pLastErrDate,
                    String pLastErrTime, String pSchema, String pSessionID,
                    int pPropWindow, int pLatency, int pInstance,
                    Date pStartDate, String pStartTime, Date pLastRunDate,
                    String pLastRunTime, Date pCurrStartDate,
                    String pCurrStartTime, Date pNextRunDate,
                    String pNextRunTime, int pTotalTime, int pTotalNumber,
                    int pMaxNumber, int pMaxBytes, double pAvgNumber,
                    int pAvgSize, int pAvgTime, int pFailures, int pTotalBytes
    )
    {
      // Every argument is stored unchanged, with no null check. The Date arguments are stored as
      // the same references, so later changes to those mutable objects show through the getters.
      // The parameters are positional and pTotalBytes comes last, after pFailures, so callers must
      // follow the constructor's order rather than the order in which the fields are declared.
      mQName       = pQName;
      mDestination = pDest;
      mProcessName = pProcName;
      mEnabled     = pEnabled;
      mLastErrMesg = pLastErrMesg;
      mLastErrDate = pLastErrDate;
      mLastErrTime = pLastErrTime;
      mSchema      = pSchema;
      mSessionID   = pSessionID;
      mPropWindow  = pPropWindow;
      mLatency     = pLatency;
      mInstance    = pInstance;
      mStartDate   = pStartDate;
      mStartTime   = pStartTime;
      mLastRunDate = pLastRunDate;
      mLastRunTime = pLastRunTime;
      mCurrStartDate = pCurrStartDate;
      mCurrStartTime = pCurrStartTime;
      mNextRunDate = pNextRunDate;
      mNextRunTime = pNextRunTime;
      mTotalTime   = pTotalTime;
      mTotalNumber = pTotalNumber;
      mMaxNumber   = pMaxNumber;
      mMaxBytes    = pMaxBytes;
      mAvgNumber   = pAvgNumber;
      mAvgSize     = pAvgSize;
      mAvgTime     = pAvgTime;
      mFailures    = pFailures;
      mTotalBytes  = pTotalBytes;
    }

  /**
    @param pLocale                  Locale
    @param pDate                    Date
  */
  public static String getStrDate(Locale pLocale, Date pDate)
  {
    // A null date gives this empty-string default instead of null, so the result can be shown
    // directly.
    String lRet = "";

    if(pDate != null)
    {
      // A new formatter is built on each call in the SHORT date style for the given locale, so
      // only the date is formatted and any time of day is dropped. For Locale.US this gives month,
      // day and a two-digit year.
      DateFormat lDF = DateFormat.getDateInstance(DateFormat.SHORT, pLocale);
      lRet = lDF.format(pDate);
    }
    else
      Logger.println("Date is null",1);

    return lRet;
  }

  /**
   * Logs the fields one per line at level 0. Dates go through Date.toString, which gives
   * yyyy-mm-dd for java.sql.Date, rather than through getStrDate. The separate time strings and
   * the total bytes are not printed.
   */
  public void debugPrint()
  {
    Logger.println("Queue Name:" + mQName,0);
    Logger.println("Destination:" + mDestination,0);
    Logger.println("Process NAme:" + mProcessName,0);
    Logger.println("Enabled:" + mEnabled,0);
    Logger.println( " Last Error Message:" + mLastErrMesg,0);
    Logger.println("Last Error Date:" + mLastErrDate,0);
    Logger.println("Schema:" + mSchema,0);
    Logger.println("Session ID:" + mSessionID,0);
    Logger.println("Propagation Window:" + mPropWindow,0);
    Logger.println("Latency:" + mLatency,0);
    Logger.println("Instance:" + mInstance,0);
    Logger.println("Start Date:" + mStartDate,0);
    Logger.println("Last Run Date:" + mLastRunDate,0);
    Logger.println("Current Start Date:" + mCurrStartDate,0);
    Logger.println("Next Run Date:" + mNextRunDate,0);
    Logger.println("Total Time:" + mTotalTime,0);
    Logger.println("Total Number:" + mTotalNumber,0);
    Logger.println("Max Number:" + mMaxNumber,0);
    Logger.println("Max Bytes:" + mMaxBytes,0);
    Logger.println("Average Number:" + mAvgNumber,0);
    Logger.println("Average Size:" + mAvgSize,0);
    Logger.println("Average Time:" + mAvgTime,0);
    Logger.println("Failures:" + mFailures,0);
  }

}/*end of java class WfQElem*/
