package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.server.ViewLinkImpl;

// ---------------------------------------------------------------------
// ---    File: ComponentsAMImpl
// ---------------------------------------------------------------------
public class ComponentsAMImpl extends OAApplicationModuleImpl 
{
  public static final String RCS_ID = 
    "$Header: ComponentsAMImpl.java 120.8 2006/08/01 19:19:12 builder noship $";

  /**
   * The field exists so that the version is recorded once, when the class is initialized; nothing
   * else reads it.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.laf.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ComponentsAMImpl()
  {
  }

  /**
   * Initializes the rows of ComponentsExampleVO
   */
  public void initComponentsExampleVO()
  {
    // Delegates to the example view object, whose initQuery builds rows only when none are
    // fetched, so repeated calls leave the rows as they are.
    getComponentsExampleVO().initQuery();
  }

  /**
   * Container's getter for ComponentsExampleVO
   */
  public ComponentsExampleVOImpl getComponentsExampleVO()
  {
    // The name must match the view object instance in this module; the cast fails if that instance
    // is of another class.
    return (ComponentsExampleVOImpl)findViewObject("ComponentsExampleVO");
  }

  /**
   * Container's getter for ComponentsDetailVO
   */
  public ComponentsDetailVOImpl getComponentsDetailVO()
  {
    return (ComponentsDetailVOImpl)findViewObject("ComponentsDetailVO");
  }

  /**
   * Container's getter for ComponentsVL1
   */
  public ViewLinkImpl getComponentsVL1()
  {
    // The cast fails if the link found under this name is not a ViewLinkImpl.
    return (ViewLinkImpl)findViewLink("ComponentsVL1");
  }


  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.framework.laf.server", "ComponentsAMLocal");
  }
}
