package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---      AuditTablesVOImpl
// ---
// ---    Description:
// ---        View Object java code for AuditTablesVO
// ---      Tracks what tables are being audited via groups
// ---------------------------------------------------------------------------
public class AuditTablesVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID =
    "$Header: AuditTablesVOImpl.java 120.0.12020000.2 2016/02/04 18:09:30 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  public void sampleAuditTablesVOImplExportable() {

  }

  public void sampleAuditTablesVOImplExportable2(String appId) {

  }

  /** Initialize the view with the given group ids.
   * @param auditGroupAppIdStr  The string value of the internal ID for the application the group is associated with.
   * @param auditGroupIdStr  The string value of the internal ID for the audit group.
   */
  public void initTables(String auditGroupAppIdStr,
                         String auditGroupIdStr) {
    // If either id is null or blank, the method returns without changing the where clause or
    // re-running the query, so the previously fetched rows stay.
    if (((auditGroupAppIdStr != null)) &&
        (!("".equals(auditGroupAppIdStr.trim())))) {
      if (((auditGroupIdStr != null)) &&
          (!("".equals(auditGroupIdStr.trim())))) {
        oracle.jbo.domain.Number nAuditGroupAppId = null;
        oracle.jbo.domain.Number nAuditGroupId = null;

        try {
          // Any parse failure becomes a message-based OAException from the FND application. The
          // original exception is not kept.
          nAuditGroupAppId = new oracle.jbo.domain.Number(auditGroupAppIdStr);
        } catch (Exception e) {
          throw new OAException("FND", "FND_AUDIT_OAF_APP_ID_ERR");
        }
        try {
          nAuditGroupId = new oracle.jbo.domain.Number(auditGroupIdStr);
        } catch (Exception e) {
          throw new OAException("FND", "FND_AUDIT_OAF_AUDIT_ID_ERR");
        }
        // The positional binds :1 and :2 take parameter slots 0 and 1.
        this.setWhereClause("AUDIT_GROUP_APP_ID = :1 and AUDIT_GROUP_ID = :2");
        // Earlier parameters are cleared first so no stale bind values survive alongside the two
        // set below.
        this.setWhereClauseParams(null);
        this.setWhereClauseParam(0, nAuditGroupAppId);
        this.setWhereClauseParam(1, nAuditGroupId);
        this.executeQuery();
      }
    }
  }
}
