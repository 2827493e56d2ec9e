/*
 * Application module with no members beyond what it inherits; its main method starts the framework
 * tester for it.
 */
package oracle.apps.fnd.search.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class AppsSearchObjBrowserAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = 
    "$Header: AppsSearchObjBrowserAMImpl.java 120.5 2011/03/02 09:38:33 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public AppsSearchObjBrowserAMImpl()
  {
  }

  /**
   * Passes this package name and AppsSearchObjBrowserAMLocal to the inherited launchTester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.search.admin.server", 
                 "AppsSearchObjBrowserAMLocal");
  }
}
