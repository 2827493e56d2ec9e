/*
 * Application module for the login page that hands out its AccessibilityLookupVO instance as a
 * FndLookupVOImpl and loads it with the ACCESSIBILITY lookup on request; main starts the tester
 * for debugging.
 */
package oracle.apps.fnd.sso.login.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application Module for Login Page
 */
public class LoginAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: LoginAMImpl.java 120.1 2006/01/20 16:54 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

 
  public LoginAMImpl()
  {
  }

  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.sso.login.server", "LoginAMLocal");
  }

  /**
   * Container's getter for AccessibilityLookupVO
   */
  public FndLookupVOImpl getAccessibilityLookupVO()
  {
    // The cast assumes the instance registered under this name is a FndLookupVOImpl; any other
    // type throws ClassCastException.
    return (FndLookupVOImpl)findViewObject("AccessibilityLookupVO");
  }
  
  /*
   * Convenience Method that takes care of making available accessibility
   * values 
   */ 
  public void initAccessibilitiyLookupVO()
  {
    // Delegates to initQuery, so the rows are refreshed on every call and a failed lookup leaves
    // no rows for the page.
    getAccessibilityLookupVO().initQuery("ACCESSIBILITY");
  }
}
