/*
 * Runs a view object query filtered by one message type and one message name.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ResponseAttrDispVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ResponseAttrDispVOImpl.java 120.1 2005/07/26 11:19:31 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor
   */
  public ResponseAttrDispVOImpl()
  {
  }

  /**
   * Initializes query
   * @param messageType
   * @param messageName
   */
  public void initQuery(String messageType, String messageName)
  {
    // Each value is bound twice, in type, name, type, name order, so the query text must use both
    // values twice; for ("T", "N"), indices 0–3 receive T, N, T, N. The where clause is not reset
    // here.
    setWhereClauseParam(0,  messageType);
    setWhereClauseParam(1,  messageName);
    setWhereClauseParam(2,  messageType);
    setWhereClauseParam(3,  messageName);
    executeQuery();
  }



}
