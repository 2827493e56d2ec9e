/*
 * Supplies one locale's date texts as a ListResourceBundle with the same keys and array lengths as
 * the fr bundle. Class initialization records RCS_ID with VersionInfo.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fr_CA extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_fr_CA.java 120.0 2005/05/07 08:27:42 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV8" );

  public Object[][] getContents()
  {
    return new Object[][]
          { { "ShortMonth",
      new String[]{                                                                           
        "jan", "f\u00e9v", "mar","avr","mai","jun","jul","ao\u00fb","sep","oct","nov", "d\u00e9c"
           }  
    },
    { "LongMonth",
      new String[]{ 
        "janvier", "f\u00e9vrier","mars","avril",  "mai","juin","juillet","ao\u00fbt",
        "septembre","octobre","novembre", "d\u00e9cembre"
      } 
    },
    {  "ShortDay", 
      new String[]{
        "","dim","lun","mar","mer","jeu","ven","sam"
      }
    }, 
    {  "LongDay", 
      new String[]{
        "","dimanche","lundi","mardi","mercredi","jeudi","vendredi","samedi"
      }
     },
    {  "AmPm", new String[]{"A.M.","P.M."} },
    {  "AmPmPeriod", new String[]{"A.M.","P.M."} },
    {  "twoDigitYearStart",
       new String[]{"1950" } 
    },
    {  "isLenient", new String[]{"false" } }

  };
  }
}
