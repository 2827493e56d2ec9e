package oracle.apps.fnd.i18n.common.text.resources.dateDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_ta extends ListResourceBundle
{
  /**
   * Compile-time constant; it is passed unchanged to VersionInfo.recordClassVersion below,
   * together with this class's package name.
   */
  public static final String RCS_ID = "$Header: LocaleElements_ta.java 120.0 2005/05/07 08:27:03 appldev noship $";
  /**
   * Runs once during class initialization, so recording happens the first time the bundle class is
   * initialized, not on each getContents call. The field keeps whatever recordClassVersion
   * returns, and nothing in this class reads it.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateDefault" );

  /**
   * ListResourceBundle calls this to fill its lookup table, so every key and value here must be
   * non-null or that load fails with a NullPointerException. A repeated key would leave only one
   * of its values reachable. Every value is a String[], so callers read entries with
   * getStringArray or a cast to String[]. That holds even for twoDigitYearStart and isLenient,
   * whose single element is text such as "1950" that the caller must parse.
   */
  public Object[][] getContents()
  {
    // ShortMonth and LongMonth hold 12 names, index 0 for January through 11 for December.
    // ShortDay and LongDay hold 8 entries whose index 0 is an empty placeholder, so a day number
    // counted from 1 for Sunday picks its name directly: 3 gives the Tuesday entry and 7 the
    // Saturday one. AmPm and AmPmPeriod carry the same two escapes in the same order. The short
    // May, June and July entries are the same escapes as the long ones.
    return new Object[][]
          {
            { "ShortMonth", 
              new String[]{"\u0b9c\u0ba9",            //January 
                                "\u0baa\u0bbf\u0baa\u0bcd",             //February 
                                "\u0bae\u0bbe\u0bb0\u0bcd",            //March 
                                "\u0b8f\u0baa\u0bcd",             //April 
                                "\u0bae\u0bc7",             //May 
                                "\u0b9c\u0bc0\u0ba9\u0bcd",            //June 
                                "\u0b9c\u0bc0\u0bb2\u0bc8",            //July 
                                "\u0b86\u0b95",          //August 
                                "\u0b9a\u0bc6\u0baa\u0bcd",          //September 
                                "\u0b85\u0b95\u0bcd",     //October 
                                "\u0ba8\u0bb5",          //November 
                                "\u0b9f\u0bbf\u0b9a"           //December
                          } 
            }, 
            { "LongMonth", 
              new String[]{"\u0b9c\u0ba9\u0bb5\u0bb0\u0bbf",         //January 
                                 "\u0baa\u0bbf\u0baa\u0bcd\u0bb0\u0bb5\u0bb0\u0bbf",          //February 
                                 "\u0bae\u0bbe\u0bb0\u0bcd\u0b9a\u0bcd",         //March 
                                 "\u0b8f\u0baa\u0bcd\u0bb0\u0bb2\u0bcd",          //April 
                                 "\u0bae\u0bc7",          //May 
                                 "\u0b9c\u0bc0\u0ba9\u0bcd",         //June 
                                 "\u0b9c\u0bc0\u0bb2\u0bc8",         //July 
                                 "\u0b86\u0b95\u0bb8\u0bcd\u0b9f\u0bcd",     //August 
                                 "\u0b9a\u0bc6\u0baa\u0bcd\u0b9f\u0bae\u0bcd\u0baa\u0bb0\u0bcd",     //September 
                                 "\u0b85\u0b95\u0bcd\u0b9f\u0bcb\u0baa\u0bb0\u0bcd",     //October 
                                 "\u0ba8\u0bb5\u0bae\u0bcd\u0baa\u0bb0\u0bcd",      //November 
                                 "\u0b9f\u0bbf\u0b9a\u0bae\u0bcd\u0baa\u0bb0\u0bcd"        //December
                           } 
            }, 

            { "ShortDay", 

              new String[]{"",            // leave this blank
                                "\u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1",          //Sunday 
                                "\u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0bb3\u0bcd",       //Monday 
                                "\u0b9a\u0bc6\u0bb5\u0bb5\u0bbe\u0baf\u0bcd",        //Tuesday 
                                "\u0baa\u0bc1\u0ba4\u0ba9\u0bcd",       //Wednesday 
                                "\u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0ba9\u0bcd",        //Thursday 
                                "\u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf",         //Friday 
                                "\u0b9a\u0ba9\u0bbf"          //Saturday 
                               } 
            }, 
            { "LongDay",
              new String[]{"", 
                                "\u0b9e\u0bbe\u0baf\u0bbf\u0bb1\u0bc1\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",      //Sunday 
                                "\u0ba4\u0bbf\u0b99\u0bcd\u0b95\u0b9f\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",    //Monday 
                                "\u0b9a\u0bc6\u0bb5\u0bb5\u0bbe\u0baf\u0bcd\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",     //Tuesday 
                             
                                "\u0baa\u0bc1\u0ba4\u0ba9\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",    //Wednesday 
                                "\u0bb5\u0bbf\u0baf\u0bbe\u0bb4\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",     //Thursday 
                                "\u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bbf\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8",      //Friday 
                                "\u0b9a\u0ba9\u0bbf\u0b95\u0bcd\u0b95\u0bbf\u0bb4\u0bae\u0bc8"        //Saturday 
                               } 

            }, 

            { "AmPm", 
              new String[]{"\u0b95\u0bbe\u0bb2\u0bc8",             
                                 "\u0bae\u0bbe\u0bb2\u0bc8"              
                                } 
            }, 
            { "AmPmPeriod", 
              new String[]{"\u0b95\u0bbe\u0bb2\u0bc8",             
                                 "\u0bae\u0bbe\u0bb2\u0bc8"              
                                } 
            }, 

            { "twoDigitYearStart",
              new String[]{"1950" } 
            },
 
            { "isLenient", new String[]{"false" } 
            }
          };

  }
}
