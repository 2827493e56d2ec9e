/*
 * Declares just an RCS_ID string and records it with VersionInfo under the provider package at
 * class initialization.
 */
package oracle.apps.fnd.framework.provider;

import oracle.apps.fnd.common.VersionInfo;

public class OAFrameworkProvider
{


  public static final String RCS_ID =
    "$Header: OAFrameworkProvider.java 120.155 2006/04/14 14:34:34 devadmin noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider");

}
