/*
 * Carries only an RCS_ID header; initializing RCS_ID_RECORDED records it with VersionInfo under
 * the provider package name.
 */
package oracle.apps.fnd.framework.provider;

import oracle.apps.fnd.common.VersionInfo;

public class OAFrameworkRenderManager
{

  public static final String RCS_ID =
    "$Header: OAFrameworkRenderManager.java 120.153 2006/04/14 14:44:37 devadmin noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider");

}
