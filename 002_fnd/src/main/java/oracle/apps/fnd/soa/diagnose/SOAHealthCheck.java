/*
 * Provides nothing but a no-argument constructor. RCS_ID_RECORDED is set by registering RCS_ID
 * with VersionInfo when the class loads.
 */
package oracle.apps.fnd.soa.diagnose;

import oracle.apps.fnd.common.VersionInfo;

public class SOAHealthCheck {
  public static final String RCS_ID = "$Header: SOAHealthCheck.java 120.1 2011/05/24 12:17:36 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.diagnose");
  public SOAHealthCheck() {
    super();
  }
}
