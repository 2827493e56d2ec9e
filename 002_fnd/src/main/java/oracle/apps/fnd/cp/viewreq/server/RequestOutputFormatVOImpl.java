/*
 * Extends OAViewObjectImpl without adding behaviour; the class only records its static version
 * header with VersionInfo at load time and relies on inherited framework methods for querying
 * rows.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestOutputFormatVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: RequestOutputFormatVOImpl.java 120.1.12020000.2 2013/03/22 21:55:54 jmaker ship $" ;
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.cp.viewreq.server");

    
    public RequestOutputFormatVOImpl() {
 
    }

}
