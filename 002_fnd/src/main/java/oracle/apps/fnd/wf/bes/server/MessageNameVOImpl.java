/*
 * Narrows message-name rows to one TYPE: initQuery binds a non-blank msgType as :1, while null or
 * blank leaves any earlier clause and parameters untouched. It only sets the filter and never
 * calls executeQuery.
 */
package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MessageNameVOImpl extends OAViewObjectImpl
{

    // RCS_ID static field
  public static final String RCS_ID="$Header: MessageNameVOImpl.java 120.0 2005/05/07 11:35:35 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");


    public MessageNameVOImpl()
    {
    }

    public void initQuery(String msgType)
    {
        if ((msgType != null) && (!"".equals(msgType.trim()))) {
            setWhereClauseParams(null);
            setWhereClause("TYPE = :1");
            setWhereClauseParam(0, msgType);
        }
    }
}
