package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Application module that adds no behavior to OAApplicationModuleImpl.
 */
public class OADialogAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: OADialogAMImpl.java 120.1 2005/07/29 09:30:53 relmgr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /**
   * Sample main for debugging Business Components in the BC4J tester.
   */
  public static void main(String[] args)
  {
    // The tester loads the "OADialogAMLocal" configuration from this package.
    launchTester("oracle.apps.fnd.framework.server", /* package name to configuration file */
                 "OADialogAMLocal"); /* configuration name */
  }

}
