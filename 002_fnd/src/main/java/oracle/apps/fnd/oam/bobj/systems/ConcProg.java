/*
 * Holds one concurrent program's identity and alert settings as plain fields that ConcProgList
 * fills from a database row and writes back, and that ConcProgComparator reads to sort. Alert
 * flags, thresholds, tolerances and run times are kept as strings exactly as read, so numeric
 * parsing is left to the comparator and unset values stay null. The key is a position number
 * assigned by ConcProgList while loading, not a database identifier.
 */
package oracle.apps.fnd.oam.bobj.systems;

public class ConcProg
{
      public static final String RCS_ID = 
    	  "$Header: ConcProg.java 120.1 2005/08/21 02:14:32 jsmith noship $";


      private static final String clNm = 
          "oracle.apps.fnd.oam.bobj.systems.ConcProg";

      // Column indexes passed to ConcProgComparator
      public static final int D_PSNAME = 0;
      public static final int D_PDNAME = 1;
      public static final int D_ADNAME = 2;
      public static final int D_SRDTHR = 3;
      public static final int D_SRMRT  = 4;
      public static final int D_SRTHR  = 5;
      public static final int D_SRTOL  = 6;
      
      // Column index for the long-pending list
      public static final int D_SPTOL  = 3;

      // Comparison attributes used by ConcProgComparator
      public static final int C_PSNAME = 1;
      public static final int C_PDNAME = 2;
      public static final int C_ADNAME = 3;
      public static final int C_SRDTHR = 4;
      public static final int C_SRMRT  = 5;
      public static final int C_SRTHR  = 6;
      public static final int C_SRTOL  = 7;
      
      // Comparison attribute for the long-pending list
      public static final int C_SPTOL  = 8;
      
      // Properties
      private int mKey                    = -1;
      private int mAppID                  = -1;
      private String mAppShortName        = null;
      private String mAppDispName         = null;
      private int mProgID                 = -1;
      private String mProgShortName       = null;
      private String mProgDisplayName     = null;
      private String mAlertLongRunningEnabled = null;
      private String mAlertLongPendingEnabled = null;
      /**
       * Read from a query that divides the stored value by 60 and rounds to a whole number;
       * updateSLRRValues multiplies by 60 again, so "5" is written back as 300.
       */
      private String mAlertLongRunningThreshold = null;
      /**
       * Unlike the threshold and pending tolerance, this value is read and written without
       * scaling.
       */
      private String mAlertLongRunningTolerance = null;
      /**
       * Scaled like the threshold: divided by 60 when read, multiplied by 60 by updateSLPRValues
       * when written.
       */
      private String mAlertLongPendingTolerance = null;
      /**
       * Run times arrive divided by 60 and rounded to two decimals, so a stored 90 becomes "1.5";
       * the comparator parses them as floats.
       */
      private String mAverageRunTime            = null;
      private String mMaximumRunTime            = null;

      /**
       * Leaves every field at its default, so callers must set what they need before sorting or
       * writing back.
       */
      public ConcProg()
      {
      } // ConcProg

      /**
       * Alert values come in the order running enabled, threshold, tolerance, pending enabled,
       * pending tolerance, matching the column order ConcProgList reads; each is stored through
       * its setter.
       */
      public ConcProg
      (
            int    appID,
            String appShortName,
            String appDispName,
            int   progID,
            String progShortName,
            String progDisplayName,
            String alertLongRunningEnabled,
            String alertLongRunningThreshold,
            String alertLongRunningTolerance,
            String alertLongPendingEnabled,
            String alertLongPendingTolerance,
            String averageRunTime,
            int    key
      )
      {

         setAppID(appID);
         setAppShortName(appShortName);
         setAppDispName(appDispName);
         setProgID(progID);
         setProgShortName(progShortName);
         setProgDisplayName(progDisplayName);
         setAlertLongRunningEnabled(alertLongRunningEnabled);
         setAlertLongPendingEnabled(alertLongPendingEnabled);
         setAlertLongRunningThreshold(alertLongRunningThreshold);
         setAlertLongRunningTolerance(alertLongRunningTolerance);
         setAlertLongPendingTolerance(alertLongPendingTolerance);
         setAverageRunTime(averageRunTime);
         setKey(key);

      } // ConcProg( ... )

      public int getKey()
      {
         return mKey;
      } // getKey

      public int getAppID()
      {
         return mAppID;
      } // getAppID

      public String getAppShortName()
      {
         return mAppShortName;
      } // getAppShortName

      public String getAppDisplayName()
      {
         return mAppDispName;
      } // getAppDisplayName

      public int getProgID()
      {
         return mProgID;
      } // getProgID

      public String getProgShortName()
      {
         return mProgShortName;
      } // getProgShortName 

      public String getAverageRunTime()
      {
         return mAverageRunTime;
      } // getAverageRunTime

      public String getMaximumRunTime()
      {
         return mMaximumRunTime;
      } // getMaximumRunTime 


      public String getProgDisplayName()
      {
         return mProgDisplayName;
      } // getProgDisplayName

      public String getAlertLongRunningEnabled()
      {
         return mAlertLongRunningEnabled;
      } // getAlertLongRunningEnabled


      public String getAlertLongPendingEnabled()
      {
         return mAlertLongPendingEnabled;
      } // getAlertLongPendingEnabled

      public String getAlertLongRunningThreshold()
      {
         return mAlertLongRunningThreshold;
      } // getAlertLongRunningThreshold
      
      public String getAlertLongRunningTolerance()
      {
         return mAlertLongRunningTolerance;
      } // getAlertLongRunningTolerance

      public String getAlertLongPendingTolerance()
      {
         return mAlertLongPendingTolerance;
      } // getAlertLongPendingTolerance


      public void setAppID
      (
            int    appID
      )
      {
         mAppID = appID;
      } // setAppID

      public void setAppShortName
      (
            String appShortName
      )
      {
         mAppShortName = appShortName;
      } // setAppShortName

      public void setAppDispName
      (
            String appDispName
      )
      {
         mAppDispName = appDispName;
      } // setAppDispName

     public void setProgID
      (
            int    progID
      )
      {
         mProgID = progID;
      } // setProgID

      public void setProgShortName
      (
            String progShortName
      )
      {
         mProgShortName = progShortName;
      } // setProgShortName

      public void setProgDisplayName
      (
            String progDisplayName
      )
      {
         mProgDisplayName = progDisplayName;
      } // setProgDisplayName

      public void setAverageRunTime
      (
             String averageRunTime
      )
      {
         mAverageRunTime = averageRunTime;
      } // setAverageRunTime

      public void setMaximumRunTime
      (
             String maximumRunTime
      )
      {
         mMaximumRunTime = maximumRunTime;
      } // setMaximumRunTime


      public void setAlertLongRunningEnabled
      (
            String value
      )
      {
         mAlertLongRunningEnabled = value;
      } // setAlertLongRunningEnabled


      public void setAlertLongPendingEnabled
      (
            String value
      )
      {
         mAlertLongPendingEnabled = value;
      } // setAlertLongPendingEnabled

      public void setAlertLongRunningThreshold
      (
            String value
      )
      {
         mAlertLongRunningThreshold = value;
      } // setAlertLongRunningThreshold

      public void setAlertLongRunningTolerance
      (
            String value
      )
      {
         mAlertLongRunningTolerance = value;
      } // setAlertLongRunningTolerance

      public void setAlertLongPendingTolerance
      (
            String value
      )
      {
         mAlertLongPendingTolerance = value;
      } // setAlertLongPendingTolerance

      /**
       * ConcProgList.addConcProg picks new keys above getMaxKey, which scans the keys set here.
       */
      public void setKey( int key )
      {
         mKey = key;
      } // setKey

} // class ConcProg
