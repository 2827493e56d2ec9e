/*
 * Inherits all view object behaviour from OAViewObjectImpl, declaring only an empty constructor
 * and version fields.
 */
package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndServerVOImpl extends OAViewObjectImpl {

    public FndServerVOImpl() {
    }
    public static final String RCS_ID =
        "$Header: FndServerVOImpl.java 120.0 2005/10/17 07:18 devuser noship $";
    /**
     * Registers RCS_ID under the package name when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");

}
