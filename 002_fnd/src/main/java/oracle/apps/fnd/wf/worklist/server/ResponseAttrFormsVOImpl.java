/*
 * Loads the response attributes of type FORM for one notification by joining notification,
 * notification-attribute and message-attribute rows. Callers choose initQuery to get all such
 * attributes, or initQueryDigSig to also drop those whose names start with #NODISP.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ResponseAttrFormsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ResponseAttrFormsVOImpl.java 120.1 2005/07/26 11:19:36 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * Filters on the notification id bound at :1, then matches the message name, message type and
   * attribute name. It ends in a space so that another clause can be appended.
   */
  private final String mBaseWhere =
      " NtfEO.NOTIFICATION_ID = :1 "
      + " and NtfAttribsEO.NOTIFICATION_ID = NtfEO.NOTIFICATION_ID "
      + " and MsgAttribsEO.MESSAGE_NAME = NtfEO.MESSAGE_NAME "
      + " and MsgAttribsEO.MESSAGE_TYPE = NtfEO.MESSAGE_TYPE "
      + " and MsgAttribsEO.NAME = NtfAttribsEO.NAME "
      + " and MsgAttribsEO.SUBTYPE = 'RESPOND' "
      + " and MsgAttribsEO.TYPE = 'FORM' ";


  /**
   * Starts with "and", so it is valid only when appended after mBaseWhere.
   */
  private final String mWhereDigSig = "and NtfAttribsEO.NAME not like '#NODISP%' ";

  /**
   * This is the default constructor
   */
  public ResponseAttrFormsVOImpl()
  {
  }

  /**
   * Initializes query
   * @param notificationId
   */
  public void initQuery(String notificationId)
  {

      // The clause is replaced on every call, so a #NODISP filter left by initQueryDigSig does not
      // carry over.
      setWhereClause(mBaseWhere);
      setWhereClauseParam(0,  notificationId);

    executeQuery();
  }

  // Same as initQuery, but also excludes the #NODISP attributes

  public void initQueryDigSig(String notificationId)
  {
	  setWhereClause(mBaseWhere + mWhereDigSig);
	  setWhereClauseParam(0,  notificationId);
	  executeQuery();
  }

  public void sampleResponseAttrFormsVOImplExportable()
  {
  }

  public void sampleResponseAttrFormsVOImplExportable2(String errMsg)
  {
  }



}
