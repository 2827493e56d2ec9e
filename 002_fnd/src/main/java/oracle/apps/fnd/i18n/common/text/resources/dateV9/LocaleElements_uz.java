/*
 * Supplies Uzbek month and weekday names, AM/PM markers, a two-digit-year pivot and a leniency
 * flag as a key-to-array table for ResourceBundle lookup.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV9;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 Contains Uzbek date/time specific information for locale "uz" .
*/
public class LocaleElements_uz extends ListResourceBundle
{
  public static final String RCS_ID="$Header: LocaleElements_uz.java 120.0.12020000.1 2014/10/24 01:54:29 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV9");
  /**
   * Called by ListResourceBundle to fill its lookup; the eight keys here are the only ones the
   * bundle answers, and an unknown key raises MissingResourceException.
   */
  public Object[][] getContents()
  {
    // ShortMonth and LongMonth hold identical full names, so abbreviated and full month output
    // print the same text, for example "Sentyabr" for index 8.
    return new Object[][]
    {
      {"ShortMonth", new String[] {"Yanvar","Fevral","Mart","Aprel","May","Iyun","Iyul","Avgust","Sentyabr","Oktyabr","Noyabr","Dekabr"} },
      {"LongMonth", new String[] {"Yanvar","Fevral","Mart","Aprel","May","Iyun","Iyul","Avgust","Sentyabr","Oktyabr","Noyabr","Dekabr"} },
      {"ShortDay", new String[] {"","Yak.","Dsh.","Sesh.","Chr.","Psh.","Jm.","Sh."} },
      {"LongDay", new String[] {"","yakshanba","dushanba","seshanba","chorshanba","payshanba","juma","shanba"} },
      {"AmPm", new String[] {"AM","PM"} },
      {"AmPmPeriod", new String[] {"AM","PM"} },
      {"twoDigitYearStart", new String[] { "1950" } },
      {"isLenient", new String[] { "false" } }
    };
  } 
}
