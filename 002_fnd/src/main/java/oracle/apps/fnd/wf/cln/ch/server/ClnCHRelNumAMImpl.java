package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class ClnCHRelNumAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: ClnCHRelNumAMImpl.java 120.0 2005/10/06 04:39:54 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHRelNumAMImpl()
  {
  }

  /**Container's getter for ClnCHRelNumLOV
   */
  public ClnCHRelNumLOVImpl getClnCHRelNumLOV()
  {
    // Looked up by instance name: the string must match the module's declared instance, and an
    // instance of another class fails the cast.
    return (ClnCHRelNumLOVImpl)findViewObject("ClnCHRelNumLOV");
  }


  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.cln.ch.server",
                 "ClnCHRelNumAMLocal");
  }

}
