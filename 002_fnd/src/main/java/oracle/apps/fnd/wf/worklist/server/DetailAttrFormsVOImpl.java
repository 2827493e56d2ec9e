/*
 * Loads, for one notification, the attribute rows whose message attribute is a FORM of subtype
 * SEND and whose notification value is set. The where clause joins the notification, its
 * attributes and its message's attributes on message type, message name and attribute name.
 * initQuery is the only setup a caller needs before reading rows.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DetailAttrFormsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = 
        "$Header: DetailAttrFormsVOImpl.java 120.1 2005/07/26 11:18:56 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");


    private static final String mWhereDetailForms =
        " NtfAttribsEO.NOTIFICATION_ID = :1 "+
        " and NtfEO.NOTIFICATION_ID = NtfAttribsEO.NOTIFICATION_ID "+
        " and NtfEO.MESSAGE_TYPE = MsgAttribsEO.MESSAGE_TYPE "+
        " and NtfEO.MESSAGE_NAME = MsgAttribsEO.MESSAGE_NAME "+
        " and MsgAttribsEO.NAME = NtfAttribsEO.NAME "+
        " and MsgAttribsEO.TYPE = 'FORM' "+
        " and NtfAttribsEO.TEXT_VALUE IS NOT NULL "+
        " and MsgAttribsEO.SUBTYPE = 'SEND' ";


    /**
     * This is the default constructor (do not remove).
     */
    public DetailAttrFormsVOImpl() {
    }

    public void initQuery(String notificationId) {
        this.setWhereClause(mWhereDetailForms);
        // Index 0 fills the :1 placeholder, the only bind variable in the clause.
        this.setWhereClauseParam(0, notificationId);
        this.executeQuery();

    }

    public void sampleDetailAttrFormsVOImplExportable() {
    }

    public void sampleDetailAttrFormsVOImplExportable2(String value) {

    }
}
