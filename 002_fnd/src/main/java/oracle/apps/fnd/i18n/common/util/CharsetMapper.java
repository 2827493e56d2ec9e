/*
 * Defines charset name conversion between Oracle, Java and IANA naming, and hands out the Default
 * implementation through the CachedMapper lookup.
 */
package oracle.apps.fnd.i18n.common.util;

import oracle.apps.fnd.common.VersionInfo;

public abstract class CharsetMapper extends CachedMapper
{
  public final static                        String RCS_ID
    = "$Header: CharsetMapper.java 120.0 2005/05/07 08:31:08 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.i18n.common.util");
  
  /**
   * Naming-system codes, used as both the source and the target type of getCharset.
   */
  public final static int ORACLE = 10;
  public final static int JAVA   = 11;
  public final static int IANA   = 12;

  public static CharsetMapper getInstance()
  {
    // Looks up resource "Default" with kind "Charset", which names DefaultCharsetMapper.
    return getInstance(DEFAULT);
  }

  private static CharsetMapper getInstance(String languageMap)
  {
    return (CharsetMapper)getCachedMapper(CHARSET, languageMap);
  }

  public abstract
    String getCharset(int sType, int tType, String sValue);
  /**
   * These three helpers fix the target type and pass the source type and value through unchanged.
   */
  public String getJavaCharset(int sType, String sValue)
  { 
    return getCharset(sType, JAVA, sValue);
  }
  public String getOracleCharset(int sType, String sValue)
  { 
    return getCharset(sType, ORACLE, sValue);
  }
  public String getIANACharset(int sType, String sValue)
  { 
    return getCharset(sType, IANA, sValue);
  }
}
