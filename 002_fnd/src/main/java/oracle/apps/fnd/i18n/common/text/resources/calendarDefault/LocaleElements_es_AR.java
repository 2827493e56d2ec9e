package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Regional bundle that overrides only the keys below. Every other key is looked up in es, then the
 * base bundle.
 */
public class LocaleElements_es_AR extends ListResourceBundle
{
  public LocaleElements_es_AR() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_AR.java 120.0 2005/05/07 08:24:38 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * Each row is {key, value}. A null key or value makes ListResourceBundle throw
   * NullPointerException on the first lookup. 5 March 1998 gives "05/03/98" short and "05/03/1998"
   * medium.
   */
  public Object[][] getContents()
  {
    

            
     // Data for: es, AR
 /***** The Date and Time elements for the Spanish (Argentina) locale *****/
 //Date Mask for short and numeric dates displays, for example 1/1/98

     return new Object[][]{
         {"Date_Short_Format_Mask",         "dd/MM/yy"},
         {"Date_Medium_Format_Mask",        "dd/MM/yyyy"},

         {"Time_Digit",               "0"},
     }; 
     }


} // class
