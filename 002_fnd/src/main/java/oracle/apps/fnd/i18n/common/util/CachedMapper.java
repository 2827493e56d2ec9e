/*
 * Creates mapper objects by reflection from a resource prefix and a mapper kind, caches one per
 * class name, and falls back to the Default resource of that kind when a class cannot be loaded,
 * created or cast.
 */
package oracle.apps.fnd.i18n.common.util;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;

abstract class CachedMapper
{
  public final static                        String RCS_ID
    = "$Header: CachedMapper.java 120.0 2005/05/07 08:31:05 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.i18n.common.util");
  
  protected final static String CHARSET        = "Charset";
  protected final static String LANGUAGE       = "Language";
  protected final static String LOCALE         = "Locale";
  protected final static String MAIL           = "MailCharset";
  protected final static String TERRITORY      = "Territory";
  protected final static String DEFAULT        = "Default";

  private final static String DEFAULT_RESOURCE_ID = DEFAULT;
  private final static String PACKAGE_NAME     = 
                                 "oracle.apps.fnd.i18n.common.util";

  /**
   * Cache keyed by full class name; it is only read and written inside the synchronized lookup
   * below.
   */
  private static Hashtable m_CachedMapper = new Hashtable();

  static synchronized CachedMapper getCachedMapper(String type, String resource)
  {
    // For example, type "Charset" with resource "Default" gives
    // oracle.apps.fnd.i18n.common.util.DefaultCharsetMapper.
    String className = PACKAGE_NAME + '.' + resource + type + "Mapper";

    CachedMapper mapper = (CachedMapper)m_CachedMapper.get(className);

    if (mapper == null)
    {
      try
      {
        mapper = (CachedMapper)(Class.forName(className).newInstance());
      
        m_CachedMapper.put(className, mapper);
      }
      catch (Exception e)
      {
        // The fallback instance is not stored under the failed name, so each later call for that
        // name tries the load again.
        mapper = getCachedMapper(type, DEFAULT_RESOURCE_ID);
      }
    }

    return mapper;
  }
}
