package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class ClnCHMsgDetailScreenAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: ClnCHMsgDetailScreenAMImpl.java 120.0 2005/10/06 04:38:32 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHMsgDetailScreenAMImpl()
  {
  }

  /**Container's getter for ClnCHMsgDetailScreenVO
   */
  public ClnCHMsgDetailScreenVOImpl getClnCHMsgDetailScreenVO()
  {
    // Name-based lookup; the string must match the declared instance name.
    return (ClnCHMsgDetailScreenVOImpl)findViewObject("ClnCHMsgDetailScreenVO");
  }


  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Both arguments are plain strings, so a package move or configuration rename must be copied
    // here by hand.
    launchTester("oracle.apps.fnd.wf.cln.ch.server",
                 "ClnCHMsgDetailScreenAMLocal");
  }

}
