package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Application module holding the view objects used to administer profile option values. Each
 * getter looks up a view object instance by name.
 */
public class ProfileOptionAdminVAMImpl extends OAApplicationModuleImpl
{

  public static final String RCS_ID=
    "$Header: ProfileOptionAdminVAMImpl.java 120.0 2005/05/07 10:44:45 appldev noship $";
  /**
   * This is initialized when the class loads, which registers RCS_ID with VersionInfo under this
   * package. The flag itself is not read here.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");
  /**This is the default constructor (do not remove)
   */
  public ProfileOptionAdminVAMImpl()
  {
  }

  /**
   * Main method used to test this service module.
   */
  static public void main(String[] args)
  {
    // Starts the framework tester with the package and the module configuration name given here.
    launchTester("oracle.apps.fnd.profiles.server", "LookupValidationAMLocal");
  }


  /**Container's getter for UpdateableVO
   */
  public OAViewObjectImpl getUpdateableVO()
  {
    // Each name passed to findViewObject must match a view object instance declared for this
    // module. If the instance is missing, the getter returns null.
    return (OAViewObjectImpl)findViewObject("UpdateableVO");
  }



  /**Container's getter for SiteValueVO
   */
  public OAViewObjectImpl getSiteValueVO()
  {
    return (OAViewObjectImpl)findViewObject("SiteValueVO");
  }


  /**Container's getter for ApplValueVO
   */
  public OAViewObjectImpl getApplValueVO()
  {
    return (OAViewObjectImpl)findViewObject("ApplValueVO");
  }


  /**Container's getter for RespValueVO
   */
  public OAViewObjectImpl getRespValueVO()
  {
    return (OAViewObjectImpl)findViewObject("RespValueVO");
  }


  /**Container's getter for UserValueVO
   */
  public OAViewObjectImpl getUserValueVO()
  {
    return (OAViewObjectImpl)findViewObject("UserValueVO");
  }


  /**Container's getter for UserNameVO
   */
  public OAViewObjectImpl getUserNameVO()
  {
    return (OAViewObjectImpl)findViewObject("UserNameVO");
  }


  /**Container's getter for RespNameVO
   */
  public OAViewObjectImpl getRespNameVO()
  {
    return (OAViewObjectImpl)findViewObject("RespNameVO");
  }


  /**Container's getter for ApplNameVO
   */
  public OAViewObjectImpl getApplNameVO()
  {
    return (OAViewObjectImpl)findViewObject("ApplNameVO");
  }


  /**Container's getter for UserIdVO
   */
  public OAViewObjectImpl getUserIdVO()
  {
    return (OAViewObjectImpl)findViewObject("UserIdVO");
  }


  /**Container's getter for RespIdVO
   */
  public OAViewObjectImpl getRespIdVO()
  {
    return (OAViewObjectImpl)findViewObject("RespIdVO");
  }


  /**Container's getter for ApplIdVO
   */
  public OAViewObjectImpl getApplIdVO()
  {
    return (OAViewObjectImpl)findViewObject("ApplIdVO");
  }


  /**Container's getter for ValidationSqlVO
   */
  public OAViewObjectImpl getValidationSqlVO()
  {
    return (OAViewObjectImpl)findViewObject("ValidationSqlVO");
  }
}
