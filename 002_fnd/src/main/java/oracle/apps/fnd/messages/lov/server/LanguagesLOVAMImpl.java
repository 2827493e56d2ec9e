package oracle.apps.fnd.messages.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module for the languages LOV.
 */
public class LanguagesLOVAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID = "$Header: LanguagesLOVAMImpl.java 120.0 2005/05/07 09:45:43 builduser noship $";
  /**
   * The version is recorded under the package name, not the class name, when the class
   * initializes.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.lov.server");


  /**
   * 
   * Launches the tester for this application module.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.messages.lov.server", "LanguagesLOVAMLocal");
  }

    /**Container's getter for LanguagesLOVVO
   */
  public LanguagesLOVVOImpl getLanguagesLOVVO()
  {
    // The cast throws ClassCastException if LanguagesLOVVO has another type; a null passes
    // through.
    return (LanguagesLOVVOImpl)findViewObject("LanguagesLOVVO");
  }
}
