/*
 * Restricts this view object's query to one application id and table id: initSingleTable skips
 * blank input, parses both strings to Number, binds them and executes.
 */
package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object implementation for FndTablesVO.
 */
public class FndTablesVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID=
      "$Header: FndTablesVOImpl.java 120.0.12020000.2 2016/02/09 17:11:37 devuser noship $";
  public static final boolean RCS_ID_RECORDED=
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public FndTablesVOImpl() {
  }

  public void sampleFndTablesVOImplExportable() {
  }

  public void sampleFndTablesVOImplExportable2(String val) {
  }

  //
  // Initialize the query for a single row
  //
  public void initSingleTable(String appId, String tableId) {
    // Null or whitespace-only ids return early, leaving the current where clause and rows
    // unchanged, with no error.
    if (appId == null || "".equals(appId.trim())|| tableId == null || "".equals(tableId.trim()) )  {
      return;
    }
    oracle.jbo.domain.Number applicationId = null;  
    oracle.jbo.domain.Number tblId = null;
    try {
      // Non-numeric input such as "abc" fails here and surfaces as an FND message error instead of
      // the parse exception.
      applicationId = new oracle.jbo.domain.Number(appId);
    } catch (Exception e) {
      throw new OAException("FND", "FND_AUDIT_OAF_APP_ID_ERR");
    }
    try {
      tblId = new oracle.jbo.domain.Number(tableId);
    } catch (Exception e) {
      throw new OAException("FND", "FND_AUDIT_OAF_TBL_ID_ERR");
    }
    setWhereClause("APPLICATION_ID = :1 and TABLE_ID = :2");
    // Clears values bound earlier before binding, so parameters from a previous query don't
    // linger.
    setWhereClauseParams(null);
    // Index 0 binds :1 and index 1 binds :2.
    setWhereClauseParam(0, applicationId);
    setWhereClauseParam(1, tblId);
    executeQuery();
  }
}
