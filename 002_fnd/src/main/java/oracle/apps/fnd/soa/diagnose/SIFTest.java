/*
 * Contains only a default constructor. Class loading registers RCS_ID with VersionInfo for the
 * diagnose package.
 */
package oracle.apps.fnd.soa.diagnose;

import oracle.apps.fnd.common.VersionInfo;

public class SIFTest {
  public static final String RCS_ID = "$Header: SIFTest.java 120.5 2011/05/24 11:55:38 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.diagnose");

  public SIFTest() {
    super();
  }
}
