/*
 * Supplies one locale's date texts as a ListResourceBundle, keyed like the other bundles in this
 * package. VersionInfo records RCS_ID when the class is initialized.
 */
package oracle.apps.fnd.i18n.common.text.resources.dateV8;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_sl extends ListResourceBundle
{
  public static final String RCS_ID = "$Header: LocaleElements_sl.java 120.0 2005/05/07 08:28:06 appldev noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.i18n.common.text.resources.dateV8" );

  public Object[][] getContents()
  {
    return new Object[][]
          { { "ShortMonth",
      new String[]{                                                                           
        "jan", "feb", "mar","apr","maj","jun","jul","avg","sep","okt","nov", "dec"
           }  
    },
    { "LongMonth",
      new String[]{ 
        "januar", "februar","marec","april",  "maj","junij","julij","avgust",
        "september","oktober","november", "december"
      } 
    },
    {  "ShortDay", 
      new String[]{
        "","ne","po","to","sr","\u010de","pe","so"
      }
    }, 
    {  "LongDay", 
      new String[]{
        "","nedelja","ponedeljek","torek","sreda","\u010detrtek","petek","sobota"
      }
     },
    {  "AmPm", new String[]{"DOP.", "POP."} },
    {  "AmPmPeriod", new String[]{"DOP.", "POP."} },
    {  "twoDigitYearStart",
       new String[]{"1950" } 
    },
    {  "isLenient", new String[]{"false" } }

  };
  }
}
