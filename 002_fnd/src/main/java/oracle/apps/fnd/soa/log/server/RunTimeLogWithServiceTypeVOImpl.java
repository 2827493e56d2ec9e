/*
 * A view object with no behavior beyond OAViewObjectImpl; the empty constructor and the two static
 * header fields are all it declares.
 */
package oracle.apps.fnd.soa.log.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RunTimeLogWithServiceTypeVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID =
        "$Header: RunTimeLogWithServiceTypeVOImpl.java 120.0.12020000.1 2020/03/20 10:20:36 devuser2 noship $";
    /**
     * Computed when the class initializes, by passing RCS_ID to VersionInfo.recordClassVersion.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**This is the default constructor.
   */
    public RunTimeLogWithServiceTypeVOImpl() {
    }
}
