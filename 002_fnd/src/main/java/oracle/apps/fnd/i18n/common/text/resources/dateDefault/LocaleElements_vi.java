/*
 * Provides one locale's date texts as a ListResourceBundle under the same eight keys as its
 * siblings. Recording of RCS_ID through VersionInfo happens once, when the class is initialized.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_vi extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_vi.java 120.0 2005/05/07 08:27:09 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateDefault" );

  public Object[][] getContents()
  {
    return new Object[][]
          { { "ShortMonth",
      new String[]{                                                                           
        "th\u00e1ng m\u00f4\u0323t","th\u00e1ng hai","th\u00e1ng ba","th\u00e1ng t\u01b0","th\u00e1ng n\u0103m","th\u00e1ng s\u00e1u",
        "th\u00e1ng ba\u0309y","th\u00e1ng t\u00e1m","th\u00e1ng ch\u00edn","th\u00e1ng m\u01b0\u01a1\u0300i","th\u00e1ng m\u01b0\u01a1\u0300i m\u00f4\u0323t","th\u00e1ng m\u01b0\u01a1\u0300i hai"
      }
    },
    { "LongMonth",
      new String[]{ 
        "th\u00e1ng m\u00f4\u0323t","th\u00e1ng hai","th\u00e1ng ba","th\u00e1ng t\u01b0","th\u00e1ng n\u0103m","th\u00e1ng s\u00e1u",
        "th\u00e1ng ba\u0309y","th\u00e1ng t\u00e1m","th\u00e1ng ch\u00edn","th\u00e1ng m\u01b0\u01a1\u0300i","th\u00e1ng m\u01b0\u01a1\u0300i m\u00f4\u0323t",
        "th\u00e1ng m\u01b0\u01a1\u0300i hai"
      }
    },
    {  "ShortDay", 
      new String[]{
        "","chu\u0309nh\u00e2\u0323t","th\u01b0\u0301hai","th\u01b0\u0301ba","th\u01b0\u0301t\u01b0","th\u01b0\u0301n\u0103m","th\u01b0\u0301s\u00e1u","th\u01b0\u0301ba\u0309y"
      }
    }, 
    {  "LongDay", 
      new String[]{
        "","chu\u0309nh\u00e2\u0323t","th\u01b0\u0301hai","th\u01b0\u0301ba","th\u01b0\u0301t\u01b0","th\u01b0\u0301n\u0103m","th\u01b0\u0301s\u00e1u","th\u01b0\u0301ba\u0309y"
      }
     },
    {  "AmPm", new String[]{"S\u00c1NG","CHI\u00ca\u0300U"} },
    {  "AmPmPeriod", new String[]{"S\u00c1NG","CHI\u00ca\u0300U"} },
    {  "twoDigitYearStart",
       new String[]{"1950" } 
    },
    {  "isLenient", new String[]{"false" } }

  };
  }
}
