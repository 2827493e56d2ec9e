/*
 * Application module that gives clients the owner-roles list-of-values view object. It keeps no
 * state of its own, and its main method starts the framework tester so the module can be run on
 * its own.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:        OwnerRolesLOVAMImpl.java
// ---    Description: Service implementation
// ---------------------------------------------------------------------

public class OwnerRolesLOVAMImpl extends OAApplicationModuleImpl
{

  /**
   * This is the default constructor (do not remove).
   */
  public OwnerRolesLOVAMImpl()
  {
  }

  /**
   * Container's getter for WorkflowOwnerRolesVO.
   * @return WorkflowOwnerRolesVO
   */
  public OAViewObjectImpl getWorkflowOwnerRolesVO()
  {
    // The lookup is by the registered instance name, so this string must match the view object
    // usage declared for the module; the cast expects that usage to be an OAViewObjectImpl.
    return (OAViewObjectImpl)findViewObject("WorkflowOwnerRolesVO");
  }

  public static void main (String [] args) 
  {
    // The first argument is the package that holds the module, and the second names the
    // configuration the tester connects with.
    launchTester("oracle.apps.fnd.wf.monitor.server", "OwnerRolesLOVAMLocal");
  }

  public static final String RCS_ID =
            "$Header: OwnerRolesLOVAMImpl.java 120.0 2005/05/07 11:42:19 tkhan ship $";
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");
}
