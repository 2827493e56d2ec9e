/*
 * Declares a view object class whose only members are static version fields; everything else is
 * inherited from OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ICXCustomMenuEntriesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: ICXCustomMenuEntriesVOImpl.java 120.3 2008/03/31 19:30:21 opsuser ship $";
    /**
     * The static initializer records this header with VersionInfo under the package name the first
     * time the class loads.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");
}
