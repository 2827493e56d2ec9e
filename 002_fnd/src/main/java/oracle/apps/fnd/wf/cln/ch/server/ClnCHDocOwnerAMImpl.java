package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class ClnCHDocOwnerAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: ClnCHDocOwnerAMImpl.java 120.0 2005/10/06 04:37:02 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHDocOwnerAMImpl()
  {
  }

  /**Container's getter for ClnCHDocOwnerLOV
   */
  public ClnCHDocOwnerLOVImpl getClnCHDocOwnerLOV()
  {
    // The string must match the view object instance declared for this module; an instance of
    // another class throws ClassCastException here.
    return (ClnCHDocOwnerLOVImpl)findViewObject("ClnCHDocOwnerLOV");
  }


  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.cln.ch.server",
                 "ClnCHDocOwnerAMLocal");
  }

}
