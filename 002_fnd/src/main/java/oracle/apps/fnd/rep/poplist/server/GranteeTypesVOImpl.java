/*
 * View object for a poplist with no query code of its own, so the inherited framework behaviour
 * runs it.
 */
package oracle.apps.fnd.rep.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class GranteeTypesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: GranteeTypesVOImpl.java 120.0 2005/09/02 12:55:16 builduser noship $";
    /**
     * Evaluated during class initialisation, so the version is registered when the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public GranteeTypesVOImpl() {
  }
}
