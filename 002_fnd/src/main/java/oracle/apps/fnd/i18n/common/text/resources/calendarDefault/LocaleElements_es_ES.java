package oracle.apps.fnd.i18n.common.text.resources.calendarDefault;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

public class LocaleElements_es_ES extends ListResourceBundle
{
  public LocaleElements_es_ES() {}

  public static final String RCS_ID = "$Header: LocaleElements_es_ES.java 120.0 2005/05/07 08:24:47 appldev noship $"; 
  public static final boolean RCS_ID_RECORDED = 
VersionInfo.recordClassVersion(RCS_ID, 
                            "oracle.apps.fnd.i18n.common.text.resources.calendarDefault");

  /**
   * getContents must return an array, not null. An empty one overrides nothing and leaves every
   * key to the parent bundles.
   */
  public Object[][] getContents()
  {
    

            
     // Data for: es_ES
 /***** The Date and Time elements for the Spain (general) locale *****/
 /***** Masks are blank because the default locale data is used *****/
     return new Object[][] {};
     }


} // class
