/*
 * Runs one of two queries over the same notification, notification attribute and message attribute
 * join, always for a single notification id. initQuery returns the document and URL attributes
 * marked for attachment. initQueryForAttachments returns only the attachments document attribute.
 * Each method binds the id to :1 and executes at once.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class DetailAttrVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID =
      "$Header: DetailAttrVOImpl.java 120.1.12020000.2 2018/05/24 08:04:59 devuser4 ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * Unlike the attachments clause, this one requires ATTACH = 'Y' and accepts URL attributes as
   * well as DOCUMENT ones, with no restriction on the attribute name.
   */
  private static final String mWhereDetail =
      " NtfAttribsEO.NOTIFICATION_ID = :1 " +
      " and NtfEO.NOTIFICATION_ID = NtfAttribsEO.NOTIFICATION_ID " +
      " and NtfEO.MESSAGE_TYPE = MsgAttribsEO.MESSAGE_TYPE " +
      " and NtfEO.MESSAGE_NAME = MsgAttribsEO.MESSAGE_NAME " +
      " and MsgAttribsEO.NAME = NtfAttribsEO.NAME " +
      " and MsgAttribsEO.TYPE IN ('DOCUMENT', 'URL') " +
      " and MsgAttribsEO.ATTACH = 'Y' " +
      " and NtfAttribsEO.TEXT_VALUE IS NOT NULL " +
      " and MsgAttribsEO.SUBTYPE = 'SEND' ";

  /**
   * Selects only the '#ATTACHMENTS' document attribute. This clause joins message and notification
   * attributes through the notification's message type and name.
   */
  private static final String mWhereDetailForAttachments =
      "NtfAttribsEO.NOTIFICATION_ID = :1 " +
      " and NtfEO.NOTIFICATION_ID = NtfAttribsEO.NOTIFICATION_ID " +
      " and NtfEO.MESSAGE_TYPE = MsgAttribsEO.MESSAGE_TYPE " +
      " and NtfEO.MESSAGE_NAME = MsgAttribsEO.MESSAGE_NAME " +
      "and MsgAttribsEO.NAME = NtfAttribsEO.NAME " +
      " and MsgAttribsEO.TYPE = 'DOCUMENT' " +
      " and NtfAttribsEO.TEXT_VALUE IS NOT NULL " +
      " and MsgAttribsEO.SUBTYPE = 'SEND' " +
      " and MsgAttribsEO.NAME='#ATTACHMENTS' ";

  /**
   * This is the default constructor (do not remove).
   */
  public DetailAttrVOImpl() {
  }

  public void initQuery(String notificationId) {
    this.setWhereClause(mWhereDetail);
    this.setWhereClauseParam(0, notificationId);
    this.executeQuery();

  }

  public void initQueryForAttachments(String notificationId) {
    // Clears any earlier clause and bind values, such as those set by initQuery, before installing
    // the attachments clause and binding slot 0.
    this.setWhereClause(null);
    this.setWhereClauseParams(null);

    this.setWhereClause(mWhereDetailForAttachments);
    this.setWhereClauseParam(0, notificationId);
    this.executeQuery();
  }

  public void sampleDetailAttrVOImplExportable() {
  }

  public void sampleDetailAttrVOImplExportable2(String value) {

  }
}
