/*
 * Holds just an RCS_ID string, recorded with VersionInfo under the provider package when the class
 * initializes.
 */
package oracle.apps.fnd.framework.provider;

import oracle.apps.fnd.common.VersionInfo;

public class OAPortletRendererUtil
{

  public static final String RCS_ID =
    "$Header: OAPortletRendererUtil.java 120.158 2006/04/14 14:39:12 devadmin noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider");

}
