/*
 * Queries this view object for the rows matching one transaction type, subtype and direction,
 * which are bound as three positional parameters.
 */
package oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class XmlgTxnForeignKeyValidationVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: XmlgTxnForeignKeyValidationVOImpl.java 120.0 2005/10/06 20:05:55 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.xmlgtxnmap.server");

/**
 * This is the default constructor (do not remove)
 */
  public XmlgTxnForeignKeyValidationVOImpl()
  {
  }
    public void query(String transactionType, String transactionSubtype, String direction){
        String whereClause = " TRANSACTION_TYPE = :1 and TRANSACTION_SUBTYPE = :2 and DIRECTION = :3";
        // Both the old parameters and the old clause are cleared before the new ones are set, so
        // values from an earlier query are never bound against this clause.
        setWhereClauseParams(null);
        setWhereClause(null);
        setWhereClauseParam(0,transactionType);
        setWhereClauseParam(1,transactionSubtype);
        setWhereClauseParam(2,direction);
        setWhereClause(whereClause);
        // The rows found replace the previous result set and are read by the caller through the
        // usual row methods.
        executeQuery();
    }
}
