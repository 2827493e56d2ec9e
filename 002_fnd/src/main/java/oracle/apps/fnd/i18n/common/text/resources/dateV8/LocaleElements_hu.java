/*
 * Supplies one locale's date texts as a ListResourceBundle: 12 month names, 8 day slots with an
 * empty index 0, two AM/PM labels, a year pivot and a leniency flag, all as String arrays. The
 * static initializer records RCS_ID with VersionInfo on class initialization.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_hu extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_hu.java 120.0 2005/05/07 08:27:46 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV8" );

  /**
   * ShortDay mixes short abbreviations ending in a period with three-letter ones without: index 1
   * is "v." and index 4 is "sze". Callers must therefore not assume a fixed abbreviation length.
   * "sze" also appears as ShortMonth index 8, so a bare "sze" cannot tell a day from a month. AmPm
   * uses "DE." and "DU." at indexes 0 and 1.
   */
  public Object[][] getContents()
  {
    return new Object[][]
          { { "ShortMonth",
      new String[]{                                                                           
        "jan", "feb", "m\u00e1r","\u00e1pr","m\u00e1j","j\u00fan","j\u00fal","aug","sze","okt","nov", "dec"
           }  
    },
    { "LongMonth",
      new String[]{ 
        "janu\u00e1r", "febru\u00e1r","m\u00e1rcius","\u00e1prilis",  "m\u00e1jus","j\u00fanius","j\u00falius","augusztus",
        "szeptember","okt\u00f3ber","november", "december"
      } 
    },
    {  "ShortDay", 
      new String[]{
        "","v.","h.","k.","sze","cs.","p.","szo"
      }
    }, 
    {  "LongDay", 
      new String[]{
        "", "vas\u00e1rnap","h\u00e9tf\u0151","kedd","szerda","cs\u00fct\u00f6rt\u00f6k","p\u00e9ntek","szombat"
      }
     },
    {  "AmPm", new String[]{"DE.","DU."} },
    {  "AmPmPeriod", new String[]{"DE.","DU."} },
    {  "twoDigitYearStart",
       new String[]{"1950" } 
    },
    {  "isLenient", new String[]{"false" } }

  };
  }
}
