/*
 * Holds the ProcedureCallTypeVO view object class, which adds nothing to OAViewObjectImpl, so its
 * rows and queries come wholly from inherited behaviour.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProcedureCallTypeVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ProcedureCallTypeVOImpl.java 120.0 2005/10/06 20:48:47 devuser noship $";
  /**
   * Registers the header string under this package with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ProcedureCallTypeVOImpl.java 120.0 2005/10/06 20:48:47 devuser noship $",
      "oracle.apps.fnd.wf.cln.np.server");

  /**This is the default constructor (do not remove)
   */
  public ProcedureCallTypeVOImpl()
  {
  }
}
