package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 *  OA Extension for a ViewObject
 Custom ViewObject class for entity object: AuditGroupEO
 *   - overridden custom view object property setter methods
 *   - overridden custom view object property getter methods
 *   - overridden custom view link property setter methods
 *   - overridden custom view link property getter methods
 *   - prepared for custom method additions
 *     (setters and getters generated but be considered for overridden custom methods if business logic is needed)
 
*/
public class AuditGroupTblOnlyVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID="$Header: AuditGroupTblOnlyVOImpl.java 120.0.12020000.2 2016/02/03 03:28:50 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
     * This is the default constructor (do not remove)
     */
    public AuditGroupTblOnlyVOImpl() {
    }

    /** 
     * Execute query with given bind variables
     * @param applicationId - (Mandatory) Application Id
     * @param auditGroupId - (Mandatory) Audit Group Id
     */

    public void initQuery(String applicationId, String auditGroupId) {

    // If either id is null, empty or only whitespace, the method returns without changing the
    // query. The view object then keeps its previous where clause and rows.
    if(((auditGroupId == null) || ("".equals(auditGroupId.trim())))
       || ( applicationId == null || "".equals(applicationId.trim())))
       return;

    oracle.jbo.domain.Number auditGroupNum = null;
    oracle.jbo.domain.Number appIdNum = null;
    // Both ids must parse as numbers. Input such as "12a" throws OAException with message
    // FND_AUDIT_OAF_APP_ID_ERR, and the parse exception itself is not passed on.
    try{
        auditGroupNum = new oracle.jbo.domain.Number(auditGroupId);
        appIdNum = new oracle.jbo.domain.Number(applicationId);
       }
    catch(Exception e) {
           OAException errMesg = new OAException("FND",
                                                 "FND_AUDIT_OAF_APP_ID_ERR");
           throw errMesg;
       }
    // These are positional binds: :1 takes parameter index 0 and :2 takes index 1.
    String whereClause = "APPLICATION_ID = :1 AND AUDIT_GROUP_ID = :2";

    setWhereClause(whereClause);
    // This clears parameters left from an earlier query before the two new ones are bound.
    setWhereClauseParams(null);

    setWhereClauseParam(0, appIdNum); // For AppID
    setWhereClauseParam(1, auditGroupNum); // For AuditGroupId

    // The query runs only after both the where clause and both parameters are in place.
    executeQuery();
  }

  /**
   * @param p1 - (OAViewRowSetImpl)
   * @param p2 - (Object[])
   * @param p3 - (int)
   */
  public void executeQueryForCollection(Object p1, Object[] p2, int p3) 
  {
    super.executeQueryForCollection(p1, p2, p3);
  }

  /**
   * @param p1 - (int)
   * @param p2 - (Object)
   */
  public void setWhereClauseParam(int p1, Object p2) 
  {
    super.setWhereClauseParam(p1, p2);
  }

  /**
   * @param p1 - (Object[])
   */
  public void setWhereClauseParams(Object[] p1) 
  {
    super.setWhereClauseParams(p1);
  }

  /**
   * @param p1 - (String)
   */
  public void setWhereClause(String p1) 
  {
    super.setWhereClause(p1);
  }

  /** Operation sampleAuditGroupTblOnlyVOImplExportable: generated method. Do not modify.
   */
  public void sampleAuditGroupTblOnlyVOImplExportable()
  {
    // generated 

  }

  /** Operation sampleAuditGroupTblOnlyVOImplExportable2: generated method. Do not modify.
   * @param someVarName the parameter
   */
  public void sampleAuditGroupTblOnlyVOImplExportable2(String someVarName)
  {
    // generated
    // parameter(s): 
    // someVarName - the parameter
  }

}
