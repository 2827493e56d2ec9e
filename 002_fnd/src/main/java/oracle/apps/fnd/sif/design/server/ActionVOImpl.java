/*
 * View object implementation that adds nothing to OAViewObjectImpl beyond recording its version
 * header with VersionInfo when the class initializes.
 */
package oracle.apps.fnd.sif.design.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ActionVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: ActionVOImpl.java 120.0.12020000.1 2013/04/09 20:04:47 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public ActionVOImpl() {
    super();
  }
}
