/*
 * Declares a view object class that adds nothing to OAViewObjectImpl. Its only code records the
 * class header string with VersionInfo under this package when the class loads.
 */
package oracle.apps.fnd.lookups.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ApplicationNameLOVVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: ApplicationNameLOVVOImpl.java 120.0 2005/05/07 08:32:04 appldev noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lookups.lov.server");

    /**This is the default constructor (do not remove)
     */
    public ApplicationNameLOVVOImpl() {
    }
}
