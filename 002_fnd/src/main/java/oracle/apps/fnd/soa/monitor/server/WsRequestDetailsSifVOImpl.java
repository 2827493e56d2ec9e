/*
 * View object for the request details of a message. initQuery filters its rows by message id.
 */
package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name:   oracle.apps.fnd.soa.monitor.server.WsRequestDetailsSifVOImpl.java
 Desc: View Object implementation for the request details of a message.
 */
public class WsRequestDetailsSifVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: WsRequestDetailsSifVOImpl.java 120.0.12020000.2 2013/03/22 21:29:11 devuser4 noship $";
    /**
     * Initializing this field calls VersionInfo.recordClassVersion once, when the class loads,
     * with RCS_ID and this package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");

    public WsRequestDetailsSifVOImpl() {
    }

    public void initQuery(String messageId) {
        // Null or blank ids run no query. Otherwise the where clause is set, the bind values are
        // reset, messageId is bound at index 0 for :1, and the query is executed in that order.
        if (messageId != null && !"".equals(messageId.trim())) {
            setWhereClause("MESSAGE_ID = :1");
            setWhereClauseParams(null);
            setWhereClauseParam(0, messageId);
            executeQuery();
        }
    }

    public void sampleWsRequestDetailsSifVOImplExportable() {

    }

    public void sampleWsRequestDetailsSifVOImplExportable2(String var) {

    }
}
