/*
 * Holds only a version header, which is recorded with VersionInfo when the class initializes; it
 * declares no other members.
 */
package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;

public class FndApplicationEOImpl {
    public static final String RCS_ID = "$Header: FndApplicationEOImpl.java 120.0.12020000.2 2013/05/19 14:25:28 devuser4 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.<PROD>.<PATH>");
}
