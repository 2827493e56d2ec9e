package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_SV extends ListResourceBundle
{
  public LocaleElements_es_SV() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_SV.java 120.0 2005/05/07 08:24:59 appldev noship $"; 
  /**
   * Set during class initialization, so recordClassVersion runs once, as a side effect of loading
   * this bundle.
   */
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Month first with dashes: 5 March 1998 gives "03-05-98" short and "03-05-1998" medium.
   */
  public Object[][] getContents()
  {
    

            
     // Data for: es, SV
 /***** The Date and Time elements for the Spanish (El Salvador) locale *****/
 //Date Mask for short and numeric dates displays, for example 1/1/98

     return new Object[][]{
         {"Date_Short_Format_Mask",         "MM-dd-yy"},
         {"Date_Medium_Format_Mask",        "MM-dd-yyyy"},

         {"Time_AM_PM",               "0"},
         {"Time_Digit",               "0"},

     }; 
     }


} // class
