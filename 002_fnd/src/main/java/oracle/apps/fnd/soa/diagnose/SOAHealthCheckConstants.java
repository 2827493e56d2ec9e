/*
 * Declares no constants beyond RCS_ID and has only a default constructor. Loading the class
 * records RCS_ID through VersionInfo.
 */
package oracle.apps.fnd.soa.diagnose;

import oracle.apps.fnd.common.VersionInfo;

public class SOAHealthCheckConstants {
  public static final String RCS_ID = "$Header: SOAHealthCheckConstants.java 120.1 2011/05/24 12:13:22 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.diagnose");
  public SOAHealthCheckConstants() {
    super();
  }
}
