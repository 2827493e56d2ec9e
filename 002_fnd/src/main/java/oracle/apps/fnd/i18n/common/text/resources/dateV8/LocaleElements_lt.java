/*
 * Supplies one locale's date texts as a ListResourceBundle under the eight keys its siblings use.
 * VersionInfo records RCS_ID once, when the class is initialized.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_lt extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_lt.java 120.0 2005/05/07 08:27:54 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV8" );

  public Object[][] getContents()
  {
    return new Object[][]
          { { "ShortMonth",
      new String[]{                                                                           
        "sau","vas","kov","bal","geg","bir",
        "lie","rgp","rgs","spl","lap","grd"
      }
    },
    { "LongMonth",
      new String[]{ 
        "sausio","vasario","kovo","baland\u017eio","gegu\u017e\u0117s","bir\u017eelio",
        "liepos","rugpj\u016b\u010dio","rugs\u0117jo","spalio","lapkri\u010dio","gruod\u017eio"
      }
    },
    {  "ShortDay", 
      new String[]{
        "","sk","pr","an","tr","kt","pn","\u0161t"
      }
    }, 
    {  "LongDay", 
      new String[]{
        "","sekmadienis","pirmadienis","antradienis","tre\u010diadienis","ketvirtadienis","penktadienis","\u0161e\u0161tadienis"
      }
     },
    {  "AmPm", new String[]{"AM","PM"} },
    {  "AmPmPeriod", new String[]{"AM","PM"} },
    {  "twoDigitYearStart",
       new String[]{"1950" } 
    },
    {  "isLenient", new String[]{"false" } }

  };
  }
}
