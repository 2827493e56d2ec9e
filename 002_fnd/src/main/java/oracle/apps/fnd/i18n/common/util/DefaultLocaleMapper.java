/*
 * Builds a Java Locale from an Oracle language and territory, using "en" or "US" for a part that
 * is missing or has no mapping.
 */
package oracle.apps.fnd.i18n.common.util;

import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultLanguageMap;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultTerritoryMap;

class DefaultLocaleMapper extends LocaleMapper
{
  public final static                        String RCS_ID
    = "$Header: DefaultLocaleMapper.java 120.0 2005/05/07 08:31:13 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.i18n.common.util");
  
  public Locale getLocale(String language, String territory)
  {
    // Null is returned only when both parts are null; one given part is enough.
    if ((language == null) && (territory == null)) return null;

    String l = null;
    String t = null;

    if (language != null)
      l = DefaultLanguageMap.getJavaLanguageFromOracle(language);
    if (territory != null)
      t = DefaultTerritoryMap.getJavaTerritoryFromOracle(territory);
    // For example, a language with a null territory yields new Locale(mapped language, "US").
    if (l == null)
      l = "en";
    if (t == null)
      t = "US";

    return new Locale(l, t);
  }
}
