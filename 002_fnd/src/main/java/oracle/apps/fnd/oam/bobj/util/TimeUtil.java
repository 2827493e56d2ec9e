/*
 * Converts between weekday names and the numbers 1 (Sunday) to 7 (Saturday), and between "h:mm"
 * time strings and integers in hhmm form, such as "13:43" and 1343. Each direction is a static
 * method pair: getIntDay and getStrDay for days, getIntTime and getStrTime for times. Bad input is
 * reported with checked exceptions, WeekDayException for days and TimeStringException for times,
 * so callers must handle them. No state is kept beyond the day constants.
 */
package oracle.apps.fnd.oam.bobj.util;

import java.util.StringTokenizer;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This utility class provides functionality for
 * conversion of day names to numbers and back,
 * and of time strings (hh:mm) to numbers (hhmm) and back.
 *
 */


public class TimeUtil
{
  public static final String RCS_ID =
     "$Header: TimeUtil.java 120.1 2005/10/10 05:07:59 jdoe noship $";

  /**
   * Days run from Sunday as 1 to Saturday as 7; getIntDay returns these values and getStrDay
   * switches on these constants.
   */
  public static final int SUNDAY    = 1;
  public static final int MONDAY    = 2;
  public static final int TUESDAY   = 3;
  public static final int WEDNESDAY = 4;
  public static final int THURSDAY  = 5;
  public static final int FRIDAY    = 6;
  public static final int SATURDAY  = 7;

  public TimeUtil()
  {
  }

  /**
   * Matches the full name or its three-letter form, ignoring case, so "tue" and "TUESDAY" both
   * give 3; any other text throws WeekDayException.
   */
  public static int getIntDay(String pStrDay) throws WeekDayException
  {
    int lReturnDay = 0;
    
    if( pStrDay.equalsIgnoreCase("Sunday") || pStrDay.equalsIgnoreCase("Sun"))
        lReturnDay = 1;
    else
    if( pStrDay.equalsIgnoreCase("Monday") || pStrDay.equalsIgnoreCase("Mon"))
        lReturnDay = 2;
    else
    if( pStrDay.equalsIgnoreCase("Tuesday") || pStrDay.equalsIgnoreCase("Tue"))    
        lReturnDay = 3;
    else
    if( pStrDay.equalsIgnoreCase("Wednesday") || pStrDay.equalsIgnoreCase("Wed"))    
        lReturnDay = 4;
    else
    if( pStrDay.equalsIgnoreCase("Thursday")  || pStrDay.equalsIgnoreCase("Thu"))    
        lReturnDay = 5;
    else
    if( pStrDay.equalsIgnoreCase("Friday") || pStrDay.equalsIgnoreCase("Fri"))    
        lReturnDay = 6;
    else
    if( pStrDay.equalsIgnoreCase("Saturday") || pStrDay.equalsIgnoreCase("Sat"))    
        lReturnDay = 7;
        
    else
      if(pStrDay != null)
      {
        throw new WeekDayException("Invalid WeekDay : " + pStrDay);      
      }
    
    return lReturnDay;
  }

  /**
   * Maps 1 to 7 back to full capitalised names, so 3 gives "Tuesday"; 0 and -1 give an empty
   * string, and anything outside -1 to 7 throws WeekDayException.
   */
  public static String getStrDay(int pIntDay) throws WeekDayException
  {
    String lStrReturn = null;
    
    switch (pIntDay)
    {
    case SUNDAY :
        lStrReturn = "Sunday";      
        break;
    case MONDAY :
        lStrReturn = "Monday";    
        break;    
    case TUESDAY :
        lStrReturn = "Tuesday";      
        break;              
    case WEDNESDAY :
        lStrReturn = "Wednesday";      
        break;                    
    case THURSDAY :
        lStrReturn = "Thursday";      
        break;                          
    case FRIDAY :
        lStrReturn = "Friday";      
        break;                          
    case SATURDAY :
        lStrReturn = "Saturday";      
        break;                                
    case 0 : case -1 :
        // unknown day
        lStrReturn = "";
        break;                                        
    default :
      throw new WeekDayException("Invalid day Cannot Convert");                                          
    }
    
    return lStrReturn;
  }

    public static int getIntTime(String pStrTime) throws TimeStringException
    {
      int lReturn = 0;
      int lHours = 0;
      int lMins = 0;
      
      // The colon is the only delimiter and StringTokenizer drops empty tokens, so "3:43" and
      // "3::43" both give two tokens, while "3" and "1:2:3" are rejected.
      StringTokenizer lTk = new StringTokenizer(pStrTime, ":");
      
      if( lTk.countTokens() != 2 )
          throw new TimeStringException("Invalid number of Tokens");
    
        // Range errors thrown here are TimeStringException, not NumberFormatException, so they
        // pass the catch with their own messages; only non-numeric parts such as "ab:10" get the
        // format message.
        try
        {
          lHours = Integer.parseInt(lTk.nextToken());
          lMins = Integer.parseInt(lTk.nextToken());
        
          if( lHours < 0 || lHours > 23 )
              throw new TimeStringException(" Invalid Hour Should be in range 0 - 23 ");
        
          if( lMins < 0 || lMins > 59 )
              throw new TimeStringException(" Invalid Minutes Should be in range 0 - 59 ");        
        }catch(java.lang.NumberFormatException ne)
        {
              throw new TimeStringException(" Time should be of format hh:mm ");        
        }
    
      // Packs hours and minutes as hhmm: "13:43" gives 13*100+43 = 1343, and "3:43" gives 343.
      lReturn =  lHours*100+lMins;
        
      return lReturn;  
    }
        


  public static String getStrTime(int pIntTime) throws TimeStringException
  {
    String lStrTime = null;
    int lHours = 0;
    int lMins = 0;

    // Only the whole value is range-checked, from 0 for "0:00" up to 2359 for "23:59".
    if( pIntTime < 0 || pIntTime > 2359  )
      throw new TimeStringException(" Invalid time cannot convert");

    // Hours are everything from the hundreds up and minutes are the last two digits, so 115 splits
    // into 1 and 15 and gives "1:15".
    lHours = (pIntTime)/100;

    lMins = (pIntTime)%100;

    // Minutes are padded to two digits but hours are not, so 905 gives "9:05" and 5 gives "0:05".
    if(lMins < 10)
        lStrTime = lHours + ":" + "0" + lMins ;
    else
        lStrTime = lHours + ":" + lMins;

    return lStrTime;

  }
    



  /**
   * A sample run prints day 3 as Tuesday, the times 3:43 and 13:43 as 343 and 1343, and 115 as
   * 1:15.
   */
  public static void main(String args[])
  {
    TimeUtil lUtil = new TimeUtil();
    
    int lDay = 3;

    int lTime = 112;

    try
    {
    Logger.println(" Day 3 is " + TimeUtil.getStrDay(lDay),
                   0);
    }catch(WeekDayException we)
    {
    }


    try
    {
    lTime = TimeUtil.getIntTime("3:43");
    Logger.println(" Time 3:43 is " + lTime,
           0);
    lTime = TimeUtil.getIntTime("13:43");
    Logger.println(" Time 13:43 is " + lTime,
           0);
    Logger.println(" Time 115 is " + TimeUtil.getStrTime(115),
                   0);
    }catch(TimeStringException te)
    {
     Logger.println(" Mesg : " + te.getMessage(),
           0);
    }


    
  }

}
