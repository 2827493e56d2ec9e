package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module for the Endeca search audit.
 */

public class FndEndecaSearchAuditAMImpl extends OAApplicationModuleImpl
{
  /**
   * This is the default constructor (do not remove).
   */
  public FndEndecaSearchAuditAMImpl()
  {
  }

  
  
  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester for this package with the FndEndecaSearchAuditAMLocal
    // configuration. It runs only when this class is started directly as a program.
    launchTester("oracle.apps.fnd.endeca.server", "FndEndecaSearchAuditAMLocal");
  }

  /**
   * Generated Used for version control management.
   */
  public static final String RCS_ID = "$Header: FndEndecaSearchAuditAMImpl.java 120.0.12020000.3 2017/04/18 06:59:09 devthree noship $";

  /**
   * Generated Check to see if the file and class version match. Used for
   * version control management.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.endeca.server");
}
