/*
 * Holds only an RCS_ID header and records it with VersionInfo under the provider package name when
 * the class initializes.
 */
package oracle.apps.fnd.framework.provider;

import oracle.apps.fnd.common.VersionInfo;

public class OAFJspValidateRenderer
{

  public static final String RCS_ID =
    "$Header: OAFJspValidateRenderer.java 120.156 2006/04/14 14:36:49 devadmin noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider");

}
