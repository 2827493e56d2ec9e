/*
 * Adds no behaviour beyond its version constants; initialising RCS_ID_RECORDED when the class
 * loads records the version with VersionInfo.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p><strong>OABoundValueOnBlurValidator</strong> only records its class version.
 *
 */
class OABoundValueOnBlurValidator
{
 
  public static final String RCS_ID = "$Header: OABoundValueOnBlurValidator.java 120.0 2005/05/07 07:45:28 pkgmgr noship $";

  
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


}
