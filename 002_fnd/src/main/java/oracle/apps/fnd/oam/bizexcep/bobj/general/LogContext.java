package oracle.apps.fnd.oam.bizexcep.bobj.general;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * Holds the context of one log record. The int fields start at -1 and the strings and time at null
 * until they are set, and the locale defaults to Locale.US.
 */
public class LogContext 
{
  public static final String RCS_ID = "$Header: LogContext.java 120.0 2005/05/07 10:10:23 appldev noship $";
  
  /**
   * Only the locale is set here. A null argument replaces the Locale.US default with null.
   */
  public LogContext (Locale pLocale)
  {
    setLocale(pLocale);
  }
  
  public LogContext (int pSequence, String pModule, int pSessionID, int pUserID, 
      String pUserName, Date pTime, Locale pLocale)
  {
    setSequence(pSequence);
    setModule(pModule);
    setSessionID(pSessionID);
    setUserID(pUserID);
    setUserName(pUserName);
    setTime(pTime);
    setLocale(pLocale);
  }
  
  /**
  * Gets the sequence of this log record.
  * @return    : int - Returns sequence of this log record.
  */
  public int getSequence()
  {
    return mSequence;
  }

  /**
  * Gets the task name of this log record.
  * @return    : String - Returns task name of this log record.
  */
  public String getModule()
  {
    return mModule;
  }

  /**
  * Gets the session ID of this log record.
  * @return    : int - Returns session ID of this log record.
  */
  public int getSessionID()
  {
    return mSessionID;
  }

  /**
  * Gets the user ID of this log record.
  * @return    : int - Returns user ID of this log record.
  */
  public int getUserID()
  {
    return mUserID;
  }

  /**
  * Gets the user name of this log record.
  * @return    : String - Returns user name of this log record.
  */
  public String getUserName()
  {
    return mUserName;
  }

  /**
  * Gets the time stamp of this log record.
  * @return    : Date - Returns time stamp of this log record.
  */
  public Date getTime()
  {
    return mTime;
  }
  
  public Locale getLocale()
  {
    return mLocale;
  }
  
  /**
  * Sets the sequence of this log record.
  * @param pSequence    : int - sequence of this log record.
  */
  public void setSequence(int pSequence)
  {
    mSequence = pSequence;
  }

  /**
  * Sets the task name of this log record.
  * @param pModule    : String - Module of this log record.
  */
  public void setModule(String pModule)
  {
    mModule = pModule;
  }
  
  /**
  * Sets the session ID of this log record.
  * @param pSessionID    : int - session ID of this log record.
  */
  public void setSessionID(int pSessionID)
  {
    mSessionID = pSessionID;
  }
  
  /**
  * Sets the user ID of this log record.
  * @param pUserID    : int - user ID of this log record.
  */
  public void setUserID(int pUserID)
  {
    mUserID = pUserID;
  }
  
  /**
  * Sets the user name of this log record.
  * @param pUserName    : String - user name of this log record.
  */
  public void setUserName(String pUserName)
  {
    mUserName = pUserName;
  }
  
  /**
  * Sets the timestamp of this log record.
  * @param pTime    : Date - timestamp of this log record.
  */
  public void setTime(Date pTime)
  {
    mTime = pTime;
  }
  
  /**
  * Sets the user locale of this log record.
  * @param pLocale    : Locale
  */
  public void setLocale(Locale pLocale)
  {
    mLocale = pLocale;
  }
  
  /**
   * Formats the date with a short date style and a long time style for the given locale. A null
   * date is logged and gives null, not an empty string.
   */
  public static String getStrDate(Date pDate, Locale pLocale)
  {
    DateFormat df = null;
    String strDate = new String();
    
    if (pDate != null)
    { 
      df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG, pLocale);
      strDate = df.format(pDate);
    }
    else
    {
      Logger.println("pDate is null", 1);
      strDate = null;
    }
    
    return strDate;
  }
  
  /**
   * Each field is written twice, to standard output and to the logger at level 0. A null time is
   * printed as "null" so that toString is never called on null.
   */
  public void debugPrint()
  {
    Logger.systemOutPrintln("Sequence: " + getSequence());
    Logger.systemOutPrintln("Module: " + getModule());
    Logger.systemOutPrintln("Session ID: " + getSessionID());
    Logger.systemOutPrintln("User ID: " + getUserID());
    Logger.systemOutPrintln("User Name: " + getUserName());
    Date time = getTime();
    if (time != null)
    {
      Logger.systemOutPrintln("Time: " + time.toString());
    }
    else
    {
      Logger.systemOutPrintln("Time: null");
    }
    Logger.println("Sequence: " + getSequence(), 0);
    Logger.println("Module: " + getModule(), 0);
    Logger.println("Session ID: " + getSessionID(), 0);
    Logger.println("User ID: " + getUserID(), 0);
    Logger.println("User Name: " + getUserName(), 0);
    if (time != null)
    {
      Logger.println("Time: " + time.toString(), 0);
    }
    else
    {
      Logger.println("Time: null", 0);
    }
  }
  
  /**
   * A value of -1 marks an ID or sequence that has not been set.
   */
  protected int mSequence = -1;
  protected String mModule = null;
  protected int mSessionID = -1;
  protected int mUserID = -1;
  protected String mUserName = null;
  protected Date mTime = null;
  protected Locale mLocale = Locale.US;
}
