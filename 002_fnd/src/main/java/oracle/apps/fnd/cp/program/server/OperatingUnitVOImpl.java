/*
 * View object implementation with no behaviour beyond the framework base class, except that it
 * records its version when the class loads.
 */
package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class OperatingUnitVOImpl extends OAViewObjectImpl {
    public OperatingUnitVOImpl() {
    }
    public static final String RCS_ID="$Header: OperatingUnitVOImpl.java 120.2 2005/06/17 20:28:02 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
