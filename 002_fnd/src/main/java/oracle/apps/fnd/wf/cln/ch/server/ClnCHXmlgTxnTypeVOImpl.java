/*
 * Declares a view object that adds no query logic or members of its own beyond version tracking,
 * so all row and query behavior comes from OAViewObjectImpl.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---------Track Version Statement-------------------------------------
// ---------------------------------------------------------------------
public class ClnCHXmlgTxnTypeVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID=
  "$Header: ClnCHXmlgTxnTypeVOImpl.java 120.0 2005/10/06 04:43:34 devuser noship $";

  /**
   * Initialized when the class loads, so VersionInfo.recordClassVersion runs then and this field
   * keeps its boolean result.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.wf.cln.ch.server");

}
