/*
 * Loads the column rows of one database table. initDetailColumns takes the application and table
 * ids as strings, converts each to a Number, binds them into a two-parameter where clause and runs
 * the query. Null or blank input leaves the query untouched, while non-numeric input raises an
 * OAException whose message code names which id failed.
 */
package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * 
 * View object implementation for database columns.
 * 
 */
public class AuditColumnsVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID =
                             "$Header: AuditColumnsVOImpl.java 120.0.12020000.3 2016/02/24 18:23:51 auditdev noship $";
  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID,
                                                             "%packagename%");

  /**
     * This is the default constructor (do not remove).
     */
    public AuditColumnsVOImpl() {
    }

    public void sampleAuditColumnsVOImplExportable() {
    }

    public void sampleAuditColumnsVOImplExportable2(String namex) {
    }

    /**
     * initDetailColumns - Retrieve the Column Details of the selected Database Table.
     *
     * @param tableAppId
     * @param tableId
     */
    public void initDetailColumns(String tableAppId, String tableId) {
        // Both ids must be non-null and non-blank after trimming; with tableId " ", for example,
        // the method returns without changing the where clause or re-executing, so the view keeps
        // its previous rows.
        if ((tableAppId != null) && (!("".equals(tableAppId.trim()))) &&
            (tableId != null) && (!("".equals(tableId.trim())))){
            Number na = null;
            Number ni = null;
            try
            {
              na = new Number(tableAppId);
            }
            catch (Exception e)
            {
              throw new OAException("FND",  "FND_AUDIT_OAF_APP_ID_ERR");
            }
            try
            {
              ni = new Number(tableId);
            }
            catch (Exception e)
            {
              throw new OAException("FND",  "FND_AUDIT_OAF_TBL_ID_ERR");
            }
            setWhereClause("TABLE_APP_ID = :1 and TABLE_ID = :2");
            // Clearing all earlier bind values before setting positions 0 and 1 keeps leftover
            // parameters from a previous where clause from being sent with this one.
            setWhereClauseParams(null);
            setWhereClauseParam(0, na);
            setWhereClauseParam(1, ni);
            executeQuery();
        }
    }
}
