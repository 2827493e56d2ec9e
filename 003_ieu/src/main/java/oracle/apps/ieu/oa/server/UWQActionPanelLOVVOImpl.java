/*
 * View object whose whole SQL text is supplied at run time. initQuery clears any earlier query,
 * installs the new text and executes it at once, so the rows always come from the latest
 * statement.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UWQActionPanelLOVVOImpl extends OAViewObjectImpl {
    /**
     * Class version.
     */
    public static final String RCS_ID =
        "$Header: UWQActionPanelLOVVOImpl.java 120.1.12020000.4 2013/04/25 16:53:04 jsmith noship $";

    /**
     * Indicates whether or not the class versions have been logged.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");

    public UWQActionPanelLOVVOImpl() {
    }

    public void initQuery(String query) {
        setQuery(null);
        setQuery(query);
        super.executeQuery();
    }
}
