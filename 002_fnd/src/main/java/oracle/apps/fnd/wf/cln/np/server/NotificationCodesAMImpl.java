package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module exposing the notification codes list through NotCodesVO.
 */
public class NotificationCodesAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: NotificationCodesAMImpl.java 120.0 2005/10/06 20:47:20 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: NotificationCodesAMImpl.java 120.0 2005/10/06 20:47:20 devuser noship $",
      "oracle.apps.fnd.wf.cln.np.server");

  /**This is the default constructor (do not remove)
   */
  public NotificationCodesAMImpl()
  {
  }

  /**Container's getter for NotCodesVO
   */
  public NotCodesVOImpl getNotCodesVO()
  {
    return (NotCodesVOImpl)findViewObject("NotCodesVO");
  }

  /**
   * Sample main to test this class
   */
  public static void main(String[] args)
  {
    // The configuration name is spelled as given here, the same string NottificationCodesAMImpl
    // launches, not this class name.
    launchTester("oracle.apps.fnd.wf.cln.np.server", /* package name */
                "NottificationCodesAMLocal");
                /* Configuration Name */
  }
}
