/*
 * Contains just an RCS_ID string; loading the class registers it with VersionInfo under the
 * provider package name.
 */
package oracle.apps.fnd.framework.provider;

import oracle.apps.fnd.common.VersionInfo;

public class OAFrameworkPersonalizationMgr
{

  public static final String RCS_ID =
    "$Header: OAFrameworkPersonalizationMgr.java 120.153 2006/04/14 14:41:46 devadmin noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider");

}
