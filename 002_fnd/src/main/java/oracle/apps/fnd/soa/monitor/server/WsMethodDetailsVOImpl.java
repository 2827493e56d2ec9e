package oracle.apps.fnd.soa.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*+
 Name: oracle.apps.fnd.soa.monitor.server.WsMethodDetailsVOImpl.java
 Desc: View Object implementation for the method details of a message.
 */
public class WsMethodDetailsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: WsMethodDetailsVOImpl.java 120.0 2008/02/05 14:11:10 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.soa.monitor.server");

  public WsMethodDetailsVOImpl()
  {
  }
  
  // Filters by message id and method name
  public void initQuery(String messageId, String methodSource)
  {
    // Only messageId is checked. methodSource is bound to :2 even when it is null.
    if (messageId != null && ! "".equals(messageId.trim()))
    {
      // Replaces any earlier where clause. Clearing the parameters first keeps earlier bindings
      // from carrying over.
      setWhereClause("MESSAGE_ID = :1 AND METHOD_NAME =:2 ");
      setWhereClauseParams(null);
      setWhereClauseParam(0,messageId);
      setWhereClauseParam(1, methodSource);
      executeQuery();
    }
  }
}
