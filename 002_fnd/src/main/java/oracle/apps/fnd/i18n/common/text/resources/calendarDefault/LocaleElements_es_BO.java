package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_BO extends ListResourceBundle
{
  public LocaleElements_es_BO() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_BO.java 120.0 2005/05/07 08:24:39 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Values stay Strings so getString works. An Integer stored here would make getString throw
   * ClassCastException. The short mask turns 5 March 1998 into "05-03-98".
   */
  public Object[][] getContents()
  {
    

            
     // Data for: es, BO
 /***** The Date and Time elements for the Spanish (Bolivia) locale *****/
 //Date Mask for short and numeric dates displays, for example 1/1/98

     return new Object[][]{
         {"Date_Short_Format_Mask",         "dd-MM-yy"},
         {"Date_Medium_Format_Mask",        "dd-MM-yyyy"},

         {"Time_AM_PM",               "0"},
         {"Time_Digit",               "0"},

     }; 
     }


} // class
