/*
 * View object for the attachments of a message. initQuery narrows the rows by message id and, in
 * the two-argument form, also by method source.
 */
package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name:   oracle.apps.fnd.soa.monitor.server.WsAttachmentVOImpl.java
 Desc:   View Object implementation for the attachments of a message.
 */
public class WsAttachmentVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: WsAttachmentVOImpl.java 120.0 2008/02/05 14:12:36 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");

  public WsAttachmentVOImpl()
  {
  }

  public void initQuery(String messageId)
  {
    // Null or blank ids run no query. Otherwise the where clause is set first, so that the bind at
    // index 0 fills its :1 placeholder before executeQuery.
    if (messageId != null && ! "".equals(messageId.trim()))
    {
      setWhereClause("MESSAGE_ID = :1");
      setWhereClauseParams(null);
      setWhereClauseParam(0,messageId);
      executeQuery();
    }
  }

  /**
   * methodSource is bound to :2 without any check, so only messageId decides whether the query
   * runs.
   */
  public void initQuery(String messageId, String methodSource)
  {
    if (messageId != null && ! "".equals(messageId.trim()))
    {
      setWhereClause("MESSAGE_ID = :1 AND METHOD_SOURCE =:2 ");
      setWhereClauseParams(null);
      setWhereClauseParam(0,messageId);
      setWhereClauseParam(1, methodSource);
      executeQuery();
    }
  }
}
