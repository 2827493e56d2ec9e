/*
 * Holds the ProcedureCalllModeVO view object class, which adds nothing to OAViewObjectImpl, so its
 * rows and queries come wholly from inherited behaviour.
 */
package oracle.apps.fnd.wf.cln.np.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ProcedureCalllModeVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ProcedureCalllModeVOImpl.java 120.0 2005/10/06 20:48:59 devuser noship $";
  /**
   * Registers the header string under this package with VersionInfo when the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ProcedureCalllModeVOImpl.java 120.0 2005/10/06 20:48:59 devuser noship $",
      "oracle.apps.fnd.wf.cln.np.server");

  /**This is the default constructor (do not remove)
   */
  public ProcedureCalllModeVOImpl()
  {
  }
}
