/*
 * Declares a view object class with no methods of its own; all query and row handling comes from
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ICXCustomMenuEntriesMaxVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: ICXCustomMenuEntriesMaxVOImpl.java 120.1.12020000.3 2019/04/09 12:28:38 devuser2 ship $";
    /**
     * Evaluated once at class load, passing the header string and package name to
     * VersionInfo.recordClassVersion.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");
}
