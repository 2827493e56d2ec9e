/*
 * Application module that exposes one view object instance, which it finds by name and casts to
 * ClnCHCollaborationIdLOVImpl, plus a main method that launches the Business Components tester
 * with a local configuration.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class ClnCHCollaborationIdAMImpl extends OAApplicationModuleImpl
{
public static final String RCS_ID="$Header: ClnCHCollaborationIdAMImpl.java 120.0 2005/10/06 04:33:43 devuser noship $";
/**
 * Evaluated when the class loads, so the version is recorded before any getter runs.
 */
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**
   * 
   * Container's getter for ClnCHCollaborationIdLOV
   */
  public ClnCHCollaborationIdLOVImpl getClnCHCollaborationIdLOV()
  {
    // The lookup string must match this module's instance name, and the cast throws
    // ClassCastException if that instance is of another type.
    return (ClnCHCollaborationIdLOVImpl)findViewObject("ClnCHCollaborationIdLOV");
  }
  /**Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.cln.ch.server", "ClnCHCollaborationIdAMLocal");
  }


}
