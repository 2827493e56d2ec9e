package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module exposing NotCodesVO, the same view object type as NotificationCodesAMImpl,
 * under its own configuration.
 */
public class NottificationCodesAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: NottificationCodesAMImpl.java 120.0 2005/10/06 20:48:22 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: NottificationCodesAMImpl.java 120.0 2005/10/06 20:48:22 devuser noship $",
      "oracle.apps.fnd.wf.cln.np.server");

  /**This is the default constructor (do not remove)
   */
  public NottificationCodesAMImpl()
  {
  }

  /**Container's getter for NotCodesVO
   */
  public NotCodesVOImpl getNotCodesVO()
  {
    // Lookup is by instance name; renaming the NotCodesVO instance means changing this string.
    return (NotCodesVOImpl)findViewObject("NotCodesVO");
  }

  /**
   * Sample main to test this class
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.cln.np.server", /* package name */
                "NottificationCodesAMLocal");
                /* Configuration Name */
  }
}
