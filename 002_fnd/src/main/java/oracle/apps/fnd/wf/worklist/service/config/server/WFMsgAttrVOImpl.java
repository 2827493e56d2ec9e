/*
 * Loads message attribute rows for one message type and name. Each of the four init methods drops
 * the prior filter and binds, sets its own clause with type at :1 and name at :2, then runs the
 * query, so the latest call alone decides the rows. They differ only in which attributes pass:
 * sent ones of ordinary types, the sent #HISTORY one, the RESPOND RESULT one, or all.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WFMsgAttrVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: WFMsgAttrVOImpl.java 120.0.12020000.2 2013/03/26 13:57:38 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor.
   */
  public WFMsgAttrVOImpl()
  {
  }

    public void initQuery(String messageType, String messageName){

        setWhereClause(null);
        // Clearing binds before setting the new clause stops values from an earlier call from
        // lingering.
        setWhereClauseParams(null);
        // Sent attributes of type DOCUMENT, FORM or LOOKUP are left out; every other sent type
        // remains.
        setWhereClause("message_type = :1 and message_name = :2 and subtype = 'SEND' and type not in ('DOCUMENT', 'FORM', 'LOOKUP')");

          setWhereClauseParam(0, messageType);
          setWhereClauseParam(1, messageName);

        executeQuery();
    }
    
    public void initHistoryQuery(String messageType, String messageName){

        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClause("message_type = :1 and message_name = :2 and subtype = 'SEND' and name = '#HISTORY'");

          setWhereClauseParam(0, messageType);
          setWhereClauseParam(1, messageName);

        executeQuery();
    }

    public void initResultQuery(String messageType, String messageName){

    setWhereClause(null);
    setWhereClauseParams(null);
    setWhereClause("message_type = :1 and message_name = :2 and subtype = 'RESPOND' and name = 'RESULT'");

      setWhereClauseParam(0, messageType);
      setWhereClauseParam(1, messageName);

    executeQuery();
    }
    
    public void initRuleQuery(String messageType, String messageName) {
        setWhereClause(null);
        setWhereClauseParams(null);
        // With no subtype filter, both SEND and RESPOND attributes come back.
        setWhereClause("message_type = :1 and message_name = :2");

        setWhereClauseParam(0, messageType);
        setWhereClauseParam(1, messageName);

        executeQuery();
    }
}
