/*
 * Defines just a no-argument constructor. Loading the class registers RCS_ID with VersionInfo
 * under the diagnose package name.
 */
package oracle.apps.fnd.soa.diagnose;

import oracle.apps.fnd.common.VersionInfo;

public class DeployTest {
  public static final String RCS_ID = "$Header: DeployTest.java 120.1 2011/05/24 11:55:01 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.diagnose");

  public DeployTest() {
    super();
  }
}
