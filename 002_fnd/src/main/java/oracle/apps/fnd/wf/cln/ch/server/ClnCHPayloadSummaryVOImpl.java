/*
 * A view object with no added behaviour; querying and row access are inherited entirely from
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHPayloadSummaryVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: ClnCHPayloadSummaryVOImpl.java 120.0 2005/10/06 04:39:40 builder noship $";
  /**
   * Evaluated once when the class is loaded, recording RCS_ID against this package via
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHPayloadSummaryVOImpl()
  {
  }
}
