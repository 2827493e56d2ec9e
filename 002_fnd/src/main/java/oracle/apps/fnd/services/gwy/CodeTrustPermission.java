package oracle.apps.fnd.services.gwy;

import java.security.BasicPermission;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class defines a trust permission to access code in the
 * trusted resources directory.
 */
public final class CodeTrustPermission extends BasicPermission {
  public static final String RCS_ID = "$Header: CodeTrustPermission.java 120.1.12020000.1 2012/06/30 09:00:52 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.services.gwy");
  /**
   * Constructs a new instance of this class for a specific file name.
   * @param fileName name of the file
   * @param actions the permitted actions
   */
  public CodeTrustPermission(String fileName, String actions) {
    super(fileName, actions);
  } // end of constructor
} // end of class
