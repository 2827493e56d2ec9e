package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module with no custom methods. Running main starts the tester with the configuration
 * RegistrationAMLocal.
 */
public class RegistrationAMImpl extends OAApplicationModuleImpl
{

  /**
   * This is the default constructor (do not remove)
   */
  public RegistrationAMImpl ()
  {
  }


  /** 
   * Sample main to run AM stand-alone.
   */
  public static void main (String [] args)
  {
    launchTester("oracle.apps.fnd.umx.userAdmin.server", 
                 "RegistrationAMLocal");
  }

    // Class specific CVS ID, and diagnostics constants.
    public static final String RCS_ID="$Header: RegistrationAMImpl.java 120.0 2005/05/07 12:21:33 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
