package oracle.apps.fnd.profile.category.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application Module for containing the View  Object (VO) ProfileOptionsLOVVO1.
 */
public class ProfileOptionsLOVAMImpl extends OAApplicationModuleImpl 
{

  public static final String RCS_ID="$Header: ProfileOptionsLOVAMImpl.java 120.0 2005/05/07 08:33:33 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.category.server");

  /**
   * This is the default constructor (do not remove).
   */
  public ProfileOptionsLOVAMImpl()
  {
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester for this package with the named configuration.
    launchTester("oracle.apps.fnd.profile.category.server", "ProfileOptionsLOVAMLocal");
  }

  /**
   * Container's getter for ProfileOptionsLOVVO1.
   * @return ProfileOptionsLOVVO1
   */
  public ProfileOptionsLOVVOImpl getProfileOptionsLOVVO1()
  {
    // Looks up the view object instance by name. The cast fails if that instance is of another
    // class.
    return (ProfileOptionsLOVVOImpl)findViewObject("ProfileOptionsLOVVO1");
  }
}
