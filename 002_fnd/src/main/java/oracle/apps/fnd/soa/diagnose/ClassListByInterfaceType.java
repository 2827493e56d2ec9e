/*
 * Holds only a no-argument constructor. Class initialization passes RCS_ID and the diagnose
 * package name to VersionInfo.recordClassVersion and keeps the result.
 */
package oracle.apps.fnd.soa.diagnose;

import oracle.apps.fnd.common.VersionInfo;

public class ClassListByInterfaceType {
  public static final String RCS_ID = "$Header: ClassListByInterfaceType.java 120.1 2011/05/24 11:54:25 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.diagnose");
  public ClassListByInterfaceType() {
    super();
  }
}
