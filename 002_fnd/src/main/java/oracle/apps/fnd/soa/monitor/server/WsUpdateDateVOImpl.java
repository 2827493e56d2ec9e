/*
 * View object whose initQuery simply executes its query without setting any bind values or clauses
 * first; loading the class also records its version header.
 */
package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WsUpdateDateVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: WsUpdateDateVOImpl.java 120.0 2008/02/05 14:13:02 asmith noship $";
    /**
     * The recordClassVersion call runs once, when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");

    /**
     * This is the default constructor (do not remove)
     */
    public WsUpdateDateVOImpl() {
    }

    public void initQuery() {
        executeQuery();
    }
}
