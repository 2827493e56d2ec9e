/*
 * Declares a view object that adds no behaviour to OAViewObjectImpl; its only extra is registering
 * its version string with VersionInfo when the class loads.
 */
package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RoleTypePVOImpl extends OAViewObjectImpl {
  public RoleTypePVOImpl() {
  }

    public static final String RCS_ID = "$Header: RoleTypePVOImpl.java 120.0 2009/05/21 14:10:18 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
