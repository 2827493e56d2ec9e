/*
 * Provides one locale's date texts as a ListResourceBundle, with the same eight keys and array
 * shapes as its sibling bundles. The static initializer records RCS_ID with VersionInfo when the
 * class is initialized.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_uz extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_uz.java 120.0.12020000.1 2014/10/24 01:50:15 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateDefault" );

  /**
   * ShortMonth and LongMonth are identical, so short and long month formats print the same word;
   * for example, index 8 gives "Sentyabr" in both. The day arrays keep an empty index 0, so index
   * 1 ("Yak.", "yakshanba") is Sunday. All values are String arrays, with "1950" and "false"
   * stored as one-element text that callers parse.
   */
  public Object[][] getContents()
  {
    return new Object[][]
          { { "ShortMonth",
      new String[]{                                                                           
        "Yanvar","Fevral","Mart","Aprel","May","Iyun",
        "Iyul","Avgust","Sentyabr","Oktyabr","Noyabr","Dekabr"
      }
    },
    { "LongMonth",
      new String[]{ 
        "Yanvar","Fevral","Mart","Aprel","May","Iyun",
        "Iyul","Avgust","Sentyabr","Oktyabr","Noyabr","Dekabr"
      }
    },
    {  "ShortDay", 
      new String[]{
        ""
        ,"Yak.","Dsh.","Sesh.","Chr.","Psh.","Jm.","Sh."
      }
    }, 
    {  "LongDay", 
      new String[]{
        ""
        ,"yakshanba","dushanba","seshanba","chorshanba","payshanba","juma","shanba"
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
