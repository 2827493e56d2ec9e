package oracle.apps.fnd.oam.pat.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/* This is the Base ApplicationModuleImpl class for 
 * PatLovAM.
 */
public class PatLovAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: PatLovAMImpl.java 120.1 2005/07/26 06:39:37 dev01 noship $";
  /**
   * Runs during class initialization, so the version is recorded with VersionInfo once, when this
   * module class loads.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.lov.server");

  /**
   * This is the default constructor (do not remove)
   */
  public PatLovAMImpl()
  {
  }

  /**
   * This method is a convenience accessor method for the ApplicationLovVO1 named
   * view object instance. If this instance is not valid for the default
   * application module configuration, this method uses the primary or
   * only application module definition to find the appropriate instance.
   * @return the view object instance
   */
  public ApplicationLovVOImpl getApplicationLovVO1()
  {
    // The string must match the instance name declared for this module; if the instance has
    // another class, the cast throws ClassCastException.
    return(ApplicationLovVOImpl)findViewObject("ApplicationLovVO1");
  }


  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.oam.pat.lov.server", "PatLovAMLocal");
  }

  /**
   * This method is a convenience accessor method for the ResponsibilityLovVO1
   * named view object instance. If this instance is not valid for the default
   * application module configuration, this method uses the primary or
   * only application module definition to find the appropriate instance.
   * @return the view object instance
   */
  public ResponsibilityLovVOImpl getResponsibilityLovVO1()
  {
    // Same lookup by instance name; the returned object must be a ResponsibilityLovVOImpl or the
    // cast fails.
    return(ResponsibilityLovVOImpl)findViewObject("ResponsibilityLovVO1");
  }

  /**
   * This method is a convenience accessor method for the UsernameLovVO1 named
   * view object instance. If this instance is not valid for the default
   * application module configuration, this method uses the primary or
   * only application module definition to find the appropriate instance.
   * @return the view object instance
   */
  public UsernameLovVOImpl getUsernameLovVO1()
  {
    // Same lookup by instance name; the returned object must be a UsernameLovVOImpl or the cast
    // fails.
    return (UsernameLovVOImpl)findViewObject("UsernameLovVO1");
  }
}
