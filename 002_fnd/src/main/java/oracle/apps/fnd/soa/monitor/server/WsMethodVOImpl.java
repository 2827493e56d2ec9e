package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name:   oracle.apps.fnd.soa.monitor.server.WsMethodVOImpl.java
 Desc:   View Object implementation for the methods of a message.
 */
public class WsMethodVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: WsMethodVOImpl.java 120.0 2008/02/05 14:10:37 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");

  /**
   * The only constructor of this class.
   */
  public WsMethodVOImpl()
  {
  }

  public void initQuery(String messageId)
  {
    // A null or blank id skips the query, and earlier rows and the earlier where clause stay as
    // they were.
    if (messageId != null && ! "".equals(messageId.trim()))
    {
      setWhereClause("MESSAGE_ID = :1");
      // Clears parameters from earlier calls so that only messageId is bound to :1.
      setWhereClauseParams(null);
      setWhereClauseParam(0,messageId);
      executeQuery();
    }
  }
}
