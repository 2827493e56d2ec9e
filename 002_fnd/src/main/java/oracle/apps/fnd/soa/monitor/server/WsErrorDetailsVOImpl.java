/*
 * View object for the error details of a message, filtered by message id through initQuery.
 */
package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name:   oracle.apps.fnd.soa.monitor.server.WsErrorDetailsVOImpl.java
 Desc:   View Object implementation for the error details of a message.
 */
public class WsErrorDetailsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: WsErrorDetailsVOImpl.java 120.1 2010/04/09 12:36:28 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");

  public WsErrorDetailsVOImpl()
  {
  }

  public void initQuery(String messageId)
  {
    // Null or blank ids run no query. Otherwise the clause is replaced, its :1 placeholder is
    // bound at index 0, and then the query is executed.
    if (messageId != null && ! "".equals(messageId.trim()))
    {
      setWhereClause("MESSAGE_ID = :1");
      setWhereClauseParams(null);
      setWhereClauseParam(0,messageId);
      executeQuery();
    }
  }
}
