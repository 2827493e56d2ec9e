package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.VersionInfo;

/***************************************************************************
 * This is FND's superclass for all generated translatable (_B and _TL)
 * entity object implementation classes. It currently has no non-public
 * implementation.
 * @see  OAEntityImpl
 */

public abstract class OATranslatedEntityImpl 
{
  /**
   * Evaluated at class initialisation, which registers this header with VersionInfo under the
   * server package name.
   */
  public static final String RCS_ID = 
     "$Header: OATranslatedEntityImpl.java 120.0 2005/05/07 07:22:05 packager noship $";
  public static final boolean RCS_ID_RECORDED = 
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

}
