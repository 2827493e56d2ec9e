/*
 * A lookup view object that defines no methods beyond its constructor, relying wholly on
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHDispositionLookUPImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ClnCHDispositionLookUPImpl.java 120.0 2005/10/06 04:35:34 builder noship $";
  /**
   * Set at class load, so the header string is recorded with VersionInfo before any instance is
   * created.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHDispositionLookUPImpl()
  {
  }
}
