/*
 * View object for the sources poplist; it only registers its version, and the inherited framework
 * behaviour runs its query.
 */
package oracle.apps.fnd.rep.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class SourcesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: SourcesVOImpl.java 120.0 2007/10/22 17:48:44 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
