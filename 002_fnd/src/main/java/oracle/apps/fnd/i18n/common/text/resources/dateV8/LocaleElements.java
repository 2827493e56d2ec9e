package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * English date names: the base of the dateV8 family, used for every key a locale bundle does
 * not set. Holds exactly the keys V8DateResourceAccessor reads.
 */
public class LocaleElements extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements.java $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV8" );

  public Object[][] getContents()
  {
    return new Object[][]
          { { "ShortMonth",
      new String[]{
        "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
           }  
    },
    { "LongMonth",
      new String[]{ 
        "January", "February", "March", "April", "May", "June", "July", "August",
        "September", "October", "November", "December"
      } 
    },
    { "HijrahShortMonth",
      new String[]{
        "Muh.", "Saf.", "Rab. I", "Rab. II", "Jum. I", "Jum. II", "Raj.", "Sha.",
        "Ram.", "Shaw.", "Dhu'l-Q.", "Dhu'l-H."
      }
    },
    { "HijrahLongMonth",
      new String[]{
        "Muharram", "Safar", "Rabi' al-awwal", "Rabi' al-thani", "Jumada al-awwal",
        "Jumada al-thani", "Rajab", "Sha'ban", "Ramadan", "Shawwal", "Dhu'l-Qi'dah",
        "Dhu'l-Hijjah"
      }
    },
    {  "ShortDay", 
      new String[]{
        "","Sun","Mon","Tue","Wed","Thu","Fri","Sat"
      }
    }, 
    {  "LongDay", 
      new String[]{
        "","Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday"
      }
     },
    {  "AmPm", new String[]{"AM","PM"} },
    {  "twoDigitYearStart",
       new String[]{"1950" } 
    },
    {  "isLenient", new String[]{"false" } }

  };
  }
}
