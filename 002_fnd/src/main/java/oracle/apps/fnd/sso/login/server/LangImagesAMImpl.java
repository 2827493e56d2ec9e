/*
 * Application module for the language images region, with no methods beyond its constructor; its
 * main only starts the Business Components tester so the module can be debugged on its own.
 */
package oracle.apps.fnd.sso.login.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application Module for the language images region
 */
public class LangImagesAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: LangImagesAMImpl.java 120.0 2006/01/20 16:56 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public LangImagesAMImpl()
  {
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // The tester gets this package and the LangImagesAMLocal configuration name and nothing else
    // runs here.
    launchTester("oracle.apps.fnd.sso.login.server", "LangImagesAMLocal");
  }
}
