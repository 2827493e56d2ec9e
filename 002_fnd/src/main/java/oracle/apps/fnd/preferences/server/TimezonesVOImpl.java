/*
 * Holds only a version header; loading the class registers it with VersionInfo under this package.
 */
package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;

public class TimezonesVOImpl 
{
  public static final String RCS_ID = "$Header: TimezonesVOImpl.java 120.1 2005/11/17 15:13:52 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");

}
