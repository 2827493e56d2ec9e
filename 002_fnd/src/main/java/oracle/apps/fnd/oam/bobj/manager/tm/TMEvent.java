package oracle.apps.fnd.oam.bobj.manager.tm;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
     This class holds the data of a single Transaction
     Manager event.
*/

public class TMEvent
{
  public static final String RCS_ID = "$Header: TMEvent.java 120.1 2005/10/10 04:31:00 ksmith noship $";

      /**
       * Fields are public and the getters only read them, so callers may also set them directly.
       */
      public String mManagerName;  /**< Manager Name*/
      public String mUser;         /**< User running the manager*/
      public String mProgram;      /**< Program running with TP*/
      public String mEventDescription; /**< Event Description.*/
      public Date mTimeStamp;          /**< Time Stamp for the event.*/
      public int mRunningProcesses;    /**< Running Processes.*/
      public int mTargetProcesses;     /**< Target Processes.*/
      public int mTransactionID;       /**< Transaction Id.*/

      /**
       * Index constants for the eight event fields; D_RP and D_TP correspond to the running (pRP)
       * and target (pTP) process counts.
       */
      public static final int D_ID             = 0;
      public static final int D_TIMESTAMP      = 1;
      public static final int D_MANAGER_NAME   = 2;
      public static final int D_RP             = 3;
      public static final int D_TP             = 4;
      public static final int D_EVENT_DESC     = 5;
      public static final int D_PROGRAM        = 6;
      public static final int D_USER           = 7;

/**
     TMEvent constructor.
     All the fields for this class are instantiated
     to some default values.
*/
  public TMEvent()
  {
        // Strings default to "" rather than null; the time stamp defaults to null, so
        // getStrTimeStamp returns "".
        mManagerName       = "";
        mUser  = "";
  	mProgram           = "";
  	mEventDescription  = "";
   	mTimeStamp         = null;
 	mRunningProcesses  = 0;
        mTargetProcesses   = 0;
        mTransactionID     = 0;
  }
/**
     TMEvent constructor which takes
     data for all the fields as parameters.
*/
  public TMEvent(String  pManagerName  ,
                 String  pUser         ,
                 String  pProgram      ,
                 String  pEventDesc    ,
                 Date    pTimeStamp    ,
                 int     pRP           ,
                 int     pTP           ,
                 int     pTransactionID )
  {
        // Values are stored as given; null strings and a null date are kept without checks.
        mManagerName       = pManagerName;
        mUser              = pUser;
  	mProgram           = pProgram;
  	mEventDescription  = pEventDesc;
  	mTimeStamp         = pTimeStamp;
  	mRunningProcesses  = pRP;
        mTargetProcesses   = pTP;
        mTransactionID     = pTransactionID;
  }



/**
     Returns the manager name.
     @return Manager Name
*/
  public String getManagerName()
  {
    return mManagerName;
  }

 /**
     Returns the user running this manager.
     @return User
*/
  public String getUser()
  {
    return mUser;
  }

  /**
     Returns the program associated with this TM Event.
     @return Program name.
*/
  public String getProgram()
  {
    return mProgram;
  }

/**
     Returns the event description associated with
     this manager event.
     @return Event Description
*/
  public String getEventDescription()
  {
    return mEventDescription;
  }

/**
     Returns the time stamp.
     @return TimeStamp
*/
  public Date getTimeStamp()
  {
    return mTimeStamp;
  }

/**
     Returns the time stamp formatted for the given locale,
     or an empty string if there is no time stamp.
     @param pLocale
     @return String
     @see #getTimeStamp()
*/
  public String getStrTimeStamp(Locale pLocale)
  {
    String result="";
    if(mTimeStamp != null )
    {
      // Short date with long time in the given locale; a new formatter is built on each call.
      result=DateFormat.
             getDateTimeInstance(DateFormat.SHORT,
                                 DateFormat.LONG, pLocale).
                                 format(mTimeStamp);
    }
    else
    {
      // A missing time stamp is logged at level 1 and yields an empty string, not null.
      Logger.println("mTimeStamp is null",1);
    }
    return result;
  }

/**
     Returns the Current Running Processes.
     @return Current Running Processes
*/
  public int getRunningProcesses()
  {
    return mRunningProcesses;
  }

/**
     Returns the target processes for this event.
     @return Target Processes
*/
  public int getTargetProcesses()
  {
    return mTargetProcesses;
  }

  /**
   * Returns the transaction Id associated with this event.
   * @return Transaction Id for this event.
  */
  public int getTransactionID()
  {
    return mTransactionID;
  }

/*debug print**/
  public void debugPrint()
  {
      // The time stamp is printed through Date.toString, not in a locale format.
      Logger.println("Event Desc:" + mEventDescription, 1);
      Logger.println("Manager Name:" + mManagerName, 1);
      Logger.println("Program:" + mProgram, 1);
      Logger.println("Running Processes:" + mRunningProcesses, 1);
      Logger.println("Target Processes:" + mTargetProcesses, 1);
      Logger.println("Time Stamp:" + mTimeStamp, 1);
      Logger.println("Transaction ID:" + mTransactionID, 1);
      Logger.println("User:" + mUser, 1);
  }
}
