/*
 * Supplies one locale's date texts as a ListResourceBundle keyed like the other bundles in this
 * package. Its static initializer passes RCS_ID and the package name to VersionInfo once, when the
 * class is initialized.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_fr extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_fr.java 120.0 2005/05/07 08:27:40 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV8" );

  public Object[][] getContents()
  {
    return new Object[][]
          { { "ShortMonth",
      new String[]{                                                                           
        "jan", "fev", "mar","avr","mai","jun","jul","aou","sep","oct","nov", "dec"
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
        "","di","lu","ma","me","je","ve","sa"
      }
    }, 
    {  "LongDay", 
      new String[]{
        "","dimanche","lundi","mardi","mercredi","jeudi","vendredi","samedi"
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
