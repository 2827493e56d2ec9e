/*
 * Has no behavior beyond a no-argument constructor. Loading the class records its RCS_ID header
 * with VersionInfo under the diagnose package name.
 */
package oracle.apps.fnd.soa.diagnose;

import oracle.apps.fnd.common.VersionInfo;

public class ClassInfoByInterfaceType {
  public static final String RCS_ID = "$Header: ClassInfoByInterfaceType.java 120.2 2011/05/24 12:19:55 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.diagnose");
  public ClassInfoByInterfaceType() {
    super();
  }
}
