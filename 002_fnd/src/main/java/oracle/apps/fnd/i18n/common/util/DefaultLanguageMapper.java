/*
 * Converts a language identifier between five forms: Oracle language, Java language, Oracle
 * language code, language tag and BCP47. Conversions between two non-Oracle forms pivot through
 * the Oracle language: the source is first turned into an Oracle language, and that result feeds
 * the target lookup. DefaultOracleLanguageMap handles the Oracle language and code pair, and
 * DefaultLanguageMap handles the rest.
 */
package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultLanguageMap;
import oracle.apps.fnd.i18n.common.util.resources.map.DefaultOracleLanguageMap;

class DefaultLanguageMapper extends LanguageMapper
{
  public final static                        String RCS_ID
    = "$Header: DefaultLanguageMapper.java 120.3.12020000.2 2018/10/17 01:33:14 rsuzuki ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.i18n.common.util");
  
  // Types: 10 = Oracle language, 11 = Java language, 12 = Oracle language code,
  // 13 = language tag, 14 = BCP47
  public String getLanguage(int sType, int tType, String sValue)
  {
    // Null input returns null; a null from the first step of a two-step conversion is passed to
    // the second lookup as is.
    if (sValue == null) return null;

    String value = sValue; // by default, source value is target value 

    // Unhandled pairs, including same-type requests and unknown type codes, fall through and
    // return the input unchanged.
    switch (sType)
    {
      // From an Oracle language, every target needs a single lookup.
      case 10:
        switch (tType)
        {
          case 11 :
            value = DefaultLanguageMap.getJavaLanguageFromOracle(sValue);
            break;
          case 12 :
            value = DefaultOracleLanguageMap.getCodeFromLanguage(sValue);
            break;
          case 13:
            value = DefaultLanguageMap.getLanguageTagFromOracle(sValue);
            break;
          case 14:
            value = DefaultLanguageMap.getBCP47FromOracle(sValue);
            break;
          }
        break;
      // From Java, each non-Oracle target first maps to the Oracle language, e.g. getLanguage(11,
      // 12, s) computes getCodeFromLanguage(getOracleLanguageFromJava(s)).
      case 11 :
        switch (tType)
          {      
          case 10 :
            value = DefaultLanguageMap.getOracleLanguageFromJava(sValue);
            break;
          case 12 :
            value = DefaultOracleLanguageMap.getCodeFromLanguage(
                                 DefaultLanguageMap.getOracleLanguageFromJava(sValue));
            break;
          case 13:
            value = DefaultLanguageMap.getLanguageTagFromOracle(
                                 DefaultLanguageMap.getOracleLanguageFromJava(sValue));
            break;
          case 14:
            value = DefaultLanguageMap.getBCP47FromOracle(
                                 DefaultLanguageMap.getOracleLanguageFromJava(sValue));
            break;        
          }
        break;
      // From an Oracle code, getLanguageFromCode gives the Oracle language, which then feeds the
      // Java, tag or BCP47 lookup.
      case 12:
        switch (tType)
          {      
          case 10 :
            value = DefaultOracleLanguageMap.getLanguageFromCode(sValue);
            break;
          case 11 :
            value = DefaultLanguageMap.getJavaLanguageFromOracle(
                 DefaultOracleLanguageMap.getLanguageFromCode(sValue));
            break;
          case 13:
            value = DefaultLanguageMap.getLanguageTagFromOracle(
                 DefaultOracleLanguageMap.getLanguageFromCode(sValue));
            break;
          case 14:
            value = DefaultLanguageMap.getBCP47FromOracle(
                 DefaultOracleLanguageMap.getLanguageFromCode(sValue));
            break;        
          }
        break;
      // A language tag goes through getOracleFromLanguageTag; only the Oracle target stops after
      // that one step.
      case 13:
        switch (tType)
          {      
          case 10 :
            value = DefaultLanguageMap.getOracleFromLanguageTag(sValue);
            break;
          case 11 :
            value = DefaultLanguageMap.getJavaLanguageFromOracle(
                 DefaultLanguageMap.getOracleFromLanguageTag(sValue));
            break;
          case 12 :
            value = DefaultOracleLanguageMap.getCodeFromLanguage(
                 DefaultLanguageMap.getOracleFromLanguageTag(sValue));
            break;
          case 14:
            value = DefaultLanguageMap.getBCP47FromOracle(
                 DefaultLanguageMap.getOracleFromLanguageTag(sValue));
            break;        
          }
        break;
      // BCP47 follows the same pattern through getOracleFromBCP47, so getLanguage(14, 13, s)
      // yields getLanguageTagFromOracle(getOracleFromBCP47(s)).
      case 14:
        switch (tType)
          {      
          case 10 :
            value = DefaultLanguageMap.getOracleFromBCP47(sValue);
            break;
          case 11 :
            value = DefaultLanguageMap.getJavaLanguageFromOracle(
                 DefaultLanguageMap.getOracleFromBCP47(sValue));
            break;
          case 12 :
            value = DefaultOracleLanguageMap.getCodeFromLanguage(
                 DefaultLanguageMap.getOracleFromBCP47(sValue));
            break;
          case 13:
            value = DefaultLanguageMap.getLanguageTagFromOracle(
                 DefaultLanguageMap.getOracleFromBCP47(sValue));
            break;        
          }
        break;
        
    }

    // No result is cached here; each call repeats its lookups.
    return value;
  }
}
