/*
 * Offers no utility methods, only a no-argument constructor. Loading the class registers RCS_ID
 * with VersionInfo under the diagnose package.
 */
package oracle.apps.fnd.soa.diagnose;

import oracle.apps.fnd.common.VersionInfo;

public class SOAHealthCheckUtils {
  public static final String RCS_ID = "$Header: SOAHealthCheckUtils.java 120.1 2011/05/24 12:15:50 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.diagnose");
  public SOAHealthCheckUtils() {
    super();
  }
}
