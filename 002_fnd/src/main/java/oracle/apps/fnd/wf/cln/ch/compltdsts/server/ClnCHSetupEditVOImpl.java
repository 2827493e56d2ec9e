/*
 * Runs a filtered query on this view object. Each non-blank filter adds one equality condition,
 * joined by "and", and its value is set at the next where-clause parameter index. Unless
 * includeCompleted is "yes", a not-equal test on the completed status id is also added.
 */
package oracle.apps.fnd.wf.cln.ch.compltdsts.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ClnCHSetupEditVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ClnCHSetupEditVOImpl.java 120.0 2005/10/06 19:36:31 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.compltdsts.server");

  /**This is the default constructor (do not remove)
   */
  public ClnCHSetupEditVOImpl()
  {
  
  }

  /**
   * 
   * Custom method to execute a query for this view object with bind parameters
   */
  public void query(String applicationId, String collaborationType,
      String documentType, String documentDirection, String completedStatusId, String includeCompleted, String collStd)
  {
    String sql = "";
    // Clearing the old parameters and clause first keeps values from an earlier call out of this
    // query.
    setWhereClauseParams(null);
    setWhereClause(null);

    // Starts at -1 so the first increment gives index 0.
    int pos = -1;
    
    
    // A blank or spaces-only value skips this filter, and a null argument throws
    // NullPointerException on trim.
    if (applicationId.trim().length() != 0) {      
      sql = sql + " APPLICATION_ID = :1";
      pos++;
      setWhereClauseParam(pos, applicationId);
    }

    if (collaborationType.trim().length() != 0) {
      // The "and" is added only after an earlier condition, so the clause never starts with it.
      if (sql.trim().length() != 0)
        sql = sql + " and ";
      sql = sql + " COLLABORATION_TYPE = :2";
      pos++;
      setWhereClauseParam(pos, collaborationType);
    }

    if (documentType.trim().length() != 0) {
      if (sql.trim().length() != 0)
        sql = sql + " and ";
      sql = sql + " DOCUMENT_TYPE = :3";
      pos++;
      setWhereClauseParam(pos, documentType);
    }

    if (documentDirection.trim().length() != 0) {
      if (sql.trim().length() != 0)
        sql = sql + " and ";
      sql = sql + " DOCUMENT_DIRECTION = :4";
      pos++;
      setWhereClauseParam(pos, documentDirection);
    }

    if (collStd.trim().length() != 0) {
      if (sql.trim().length() != 0)
        sql = sql + " and ";
      sql = sql + " COLLABORATION_STANDARD = :5";
      pos++;
      setWhereClauseParam(pos, collStd);
    }

    
    // The comparison is case-sensitive on the trimmed value, so "Yes" still adds the exclusion.
    if (!"yes".equals(includeCompleted.trim())) {
      if (sql.trim().length() != 0)
        sql = sql + " and ";
      sql = sql + " COMPLETED_STATUS_ID != :6";
      pos++;
      setWhereClauseParam(pos, completedStatusId);
    }

    setWhereClause(null);
    setWhereClause(sql);
    executeQuery();
  }

}
