package oracle.apps.fnd.wf.oam.bobj.dbmsjobs;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * A class which represents a Job Interval.
 */
public class WfJobInterval
{
  public static final String RCS_ID =
                    "$Header: WfJobInterval.java 120.1 2005/10/23 21:34:12 devuser noship $";

  /**
   * The locale-only constructor sets every field to -1, which validate rejects, so an interval
   * must be fully set before use.
   */
  private int mDays;
  private int mHours;
  private int mMinutes;
  private int mSeconds;
  /**
   * Only selects the language of validation messages.
   */
  private Locale mLocale = new Locale("en", "US");

  //----------------------------------------------------------------------
  // Constructors
  //----------------------------------------------------------------------
  /**
   * Default constructor.
   * @param aLocale  Locale object. Used for messaging.
   */
  public WfJobInterval(Locale aLocale)
  {
    mDays = -1; mHours = -1; mMinutes = -1; mSeconds = -1;
    mLocale = aLocale;
  }

  /**
   * Construct an object with user param values.
   * @param aDays     The days part of the interval.
   * @param aHours    The hours part of the interval.
   * @param aMinutes  The minutes part of the interval.
   * @param aSeconds  The seconds part of the interval.
   * @param aLocale   Locale object. Used for messaging.
   */
  public WfJobInterval(int aDays, int aHours, int aMinutes, 
                       int aSeconds, Locale aLocale)
  {
    mDays    = aDays;    mHours   = aHours; 
    mMinutes = aMinutes; mSeconds = aSeconds;
    mLocale  = aLocale;
  }

  //----------------------------------------------------------------------
  // Accessor Methods
  //----------------------------------------------------------------------
  public int    getDays()       {return mDays;}
  public int    getHours()      {return mHours;}
  public int    getMinutes()    {return mMinutes;}
  public int    getSeconds()    {return mSeconds;}
  public Locale getLocale()     {return mLocale;}

  //----------------------------------------------------------------------
  // Mutative Methods
  //----------------------------------------------------------------------
  public void setDays(int aDays)          {mDays    = aDays;}
  public void setHours(int aHours)        {mHours   = aHours;}
  public void setMinutes(int aMinutes)    {mMinutes = aMinutes;}
  public void setSeconds(int aSeconds)    {mSeconds = aSeconds;}
  public void setLocale(Locale aLocale)   {mLocale = aLocale;}

  //----------------------------------------------------------------------
  //Static methods
  //----------------------------------------------------------------------
  /**
   * Populate a WfJobInterval object based on a time interval. Interval 
   * given in HH:MM:SS format, eg. 5:01:01.
   * @param  aTimeInterval  Time Interval in the format HH:MM:SS.
   * @param  aLocale        The Locale object (used for messaging).
   * @return WfJobInterval  The populated Interval object.
   * @exception  WfJobIntervalException  thrown if invalid interval was used. 
   */
  public static WfJobInterval getTimeInterval(String aTimeInterval, Locale aLocale)
            throws WfJobIntervalException
  {
    int index     = 0;
    int hours     = -1;
    int minutes   = -1;
    int seconds   = -1;
    String token  = null;

    try
    {
      // Each token is parsed into its field and, through fall-through, into the later ones, and
      // later tokens overwrite. For "5:01:01", pass one sets hours, minutes and seconds to 5, pass
      // two sets minutes and seconds to 1, and pass three sets seconds to 1. Tokens past the third
      // are ignored.
      StringTokenizer st = new StringTokenizer(aTimeInterval, ":");

      // Process each token; each case falls through to the later fields
      while (st.hasMoreTokens())
      {
        token = st.nextToken();

        switch (index)
        {
          // [0] hrs
          case 0: hours = Integer.parseInt(token);

          // [1] min
          case 1: minutes = Integer.parseInt(token);

          // [2] sec
          case 2: seconds = Integer.parseInt(token); break;
        } // end cases

        index++;
      } // end while

      // Days is always 0 here, because only the time of day comes from the string.
      WfJobInterval timeInterval = new WfJobInterval(0, hours, minutes, seconds, aLocale);
      timeInterval.validate();
      return (timeInterval);
    }
    catch (NumberFormatException ne)
    {
      Logger.println(ne, 0);
      throw new WfJobIntervalException(ne.getMessage());
    }
    catch (WfJobIntervalException ije)
    {
      // Validation errors are logged and rethrown unchanged.
      Logger.println(ije, 0);
      throw ije;
    }
  }

  /**
   * Create a WfJobInterval object based on input params. Do parsing.
   * @param  aDays    The days part of the interval.
   * @param  aHours   The hours part of the interval.
   * @param  aMinutes The minutes part of the interval.
   * @param  aSeconds The seconds part of the interval.
   * @param  aLocale        The Locale object (used for messaging).
   */
  public static WfJobInterval prepareJobInterval(String aDays, String aHours, 
                                                 String aMinutes, String aSeconds,
                                                 Locale aLocale)
          throws WfJobIntervalException
  {
    int Days    = 0;
    int Hours   = 0;
    int Minutes = 0;
    int Seconds = 0;

    try
    {
      // Null or empty fields become 0, e.g. ("", "2", null, "30") gives 0 days, 2 hours, 0 minutes
      // and 30 seconds. There is no range check here, so call validate on the result.
      if (!JavaUtil.isNullOrEmpty(aDays))
      {
        Days = Integer.parseInt(aDays);
      }

      if (!JavaUtil.isNullOrEmpty(aHours))
      {
        Hours = Integer.parseInt(aHours);
      }

      if (!JavaUtil.isNullOrEmpty(aMinutes))
      {
        Minutes = Integer.parseInt(aMinutes);
      }

      if (!JavaUtil.isNullOrEmpty(aSeconds))
      {
        Seconds = Integer.parseInt(aSeconds);
      }
    }
    catch (NumberFormatException e)
    {
      throw new WfJobIntervalException("Invalid Interval: " + e.getMessage());
    }

    return (new WfJobInterval(Days, Hours, Minutes, Seconds, aLocale));
  }

  //----------------------------------------------------------------------
  // Validations
  //----------------------------------------------------------------------
  /**
   * Validates the WfJobInterval object. The following are checked:
   *      1. Days >= 0
   *      2. 23 >= Hrs >= 0
   *      3. 59 >= Min >= 0
   *      4. 59 >= Sec >= 0
   * @exception  WfJobIntervalException  Thrown if the validation failed.
   */
  public void validate() throws WfJobIntervalException
  {
    // Every failing field adds its name to one message instead of stopping at the first. Days has
    // no upper bound.
    String  errorMsg = getTranslatedMessage("INVALID") + " ";
    boolean throwIt  = false;

    if (mDays < 0)
    {
      errorMsg = errorMsg + getTranslatedMessage("WF_DBMS_DAYS");
      throwIt = true;
    }

    if (mHours < 0 || mHours > 23)
    {
      errorMsg = errorMsg + getTranslatedMessage("WF_DBMS_HOURS");
      throwIt = true;
    }

    if (mMinutes < 0 || mMinutes > 59)
    {
      errorMsg = errorMsg + getTranslatedMessage("WF_DBMS_MINUTES");
      throwIt = true;
    }

    if (mSeconds < 0 || mSeconds > 59)
    {
      errorMsg = errorMsg + getTranslatedMessage("WF_DBMS_SECONDS");
      throwIt = true;
    }

    // Throw if any of the entries is invalid
    if (throwIt)
    {
      throw new WfJobIntervalException(errorMsg);
    }
  }

  /** 
   * Get the container translated messages.
   */
  protected String getTranslatedMessage(String key)
  {
    // Same bundle as WfJob, looked up on every call with mLocale.
    return ResourceBundle.getBundle("oracle.apps.fnd.wf.oam.resources.WfResourceBundle", mLocale).getString(key);
  }

  public void debugPrint()
  {
    Logger.println("Interval-> " + mDays + ":" + mHours + ":" + mMinutes + ":" + mSeconds, 1);
  }
}
