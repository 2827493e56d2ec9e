/*
 * Holds only the version-header constant and registers it with VersionInfo when the class loads.
 */
package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.VersionInfo;

public class OAApplicationPoolThread
{
  public static final String RCS_ID="$Header: OAApplicationPoolThread.java 120.1 2005/06/05 14:16:23 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");
}
