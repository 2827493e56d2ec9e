package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class ClnCHDocNumAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: ClnCHDocNumAMImpl.java 120.0 2005/10/06 04:36:38 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHDocNumAMImpl()
  {
  }

  /**Container's getter for ClnCHDocNumLOV
   */
  public ClnCHDocNumLOVImpl getClnCHDocNumLOV()
  {
    // The lookup goes by instance name: renaming the instance without this string breaks the
    // getter, and another class fails the cast.
    return (ClnCHDocNumLOVImpl)findViewObject("ClnCHDocNumLOV");
  }


  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.cln.ch.server",
                 "ClnCHDocNumAMLocal");
  }

}
