/*
 * Supplies one locale's date texts as a ListResourceBundle with the same eight keys as its
 * siblings. The static initializer records RCS_ID with VersionInfo once per class initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_sk extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_sk.java 120.0 2005/05/07 08:28:04 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV8" );

  public Object[][] getContents()
  {
    return new Object[][]
          { { "ShortMonth",
      new String[]{                                                                           
        "jan", "feb", "mar","apr","m\u00e1j","j\u00fan","j\u00fal","aug","sep","okt","nov", "dec"
           }  
    },
    { "LongMonth",
      new String[]{ 
        "janu\u00e1r", "febru\u00e1r","marec","apr\u00edl",  "m\u00e1j","j\u00fan","j\u00fal","august",
        "september","okt\u00f3ber","november", "december"
      } 
    },
    {  "ShortDay", 
      new String[]{
        "","ne","po","ut","st","\u0161t","pi","so"
      }
    }, 
    {  "LongDay", 
      new String[]{
        "","nedela","pondelok","utorok","streda","\u0161tvrtok","piatok","sobota"
      }
     },
    {  "AmPm", new String[]{"DOPOLUDNIE", "POPOLUDNIE" } },
    {  "AmPmPeriod", new String[]{"DOPOLUDNIE", "POPOLUDNIE" } },
    {  "twoDigitYearStart",
       new String[]{"1950" } 
    },
    {  "isLenient", new String[]{"false" } }

  };
  }
}
