/*
 * Extends OAViewObjectImpl with no added behaviour; only the static version header is recorded
 * with VersionInfo when the class loads, so all querying uses the inherited framework methods.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestLanguageVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: RequestLanguageVOImpl.java 120.2.12020000.2 2013/03/25 22:55:39 jmaker ship $" ;
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.cp.viewreq.server");

    public RequestLanguageVOImpl() {
 
    }

}
