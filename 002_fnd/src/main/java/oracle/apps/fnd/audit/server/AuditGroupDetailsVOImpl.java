package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * 
 * View object for Audit Groups
 * 
 */
public class AuditGroupDetailsVOImpl extends OAViewObjectImpl {
  /**
   * The header is recorded with VersionInfo during class initialization through the boolean
   * constant.
   */
  public static final String RCS_ID =
                             "$Header: AuditGroupDetailsVOImpl.java 120.0.12020000.2 2016/02/03 05:28:24 auditdev noship $";
  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID,
                                                             "%packagename%");

  /**
     * This is the default constructor (do not remove).
     */
    public AuditGroupDetailsVOImpl() {
    }

    public void sampleAuditGroupDetailsVOImplExportable() {
    }

    public void sampleAuditGroupDetailsVOImplExportable2(String namex) {
    }

    /**
        * Queries the details of the given audit group.
        *
        * @param pApplicationId
        * @param pAuditGroupId
        */
       public void initQuery(String pApplicationId, String pAuditGroupId) {
           // BEFORE INVOKING THE SET WHERE CLAUSE FUNCTION THE PROVIDED VARIABLES MUST BE CHECKED TO BE NON NULL AND NON EMTPY
           if ((pApplicationId != null) && (!("".equals(pApplicationId.trim()))) &&
               (pAuditGroupId != null) && (!("".equals(pAuditGroupId.trim())))) {

               // The group id is parsed only after the application id succeeds, and each failure
               // raises its own message.
               Number na = null;
               Number ng = null;

               try
               {
                 na = new Number(pApplicationId);
               }
               catch (Exception e)
               {
                 throw new OAException("FND",  "FND_AUDIT_OAF_APP_ID_ERR");
               }

               try
               {
                 // Non-numeric text here raises an OAException with the group id message. The
                 // untrimmed string is parsed.
                 ng = new Number(pAuditGroupId);
               }
               catch (Exception e)
               {
                 throw new OAException("FND",  "FND_AUDIT_OAF_GROUP_ID_ERR");
               }
               
               // SET THE WHERE CLAUSE AND ADD BIND VARIABLES
               setWhereClause("APPLICATION_ID = :1 and AUDIT_GROUP_ID = :2");
               // Earlier bind values are cleared. Positions 0 and 1 then bind :1 and :2 of the new
               // clause.
               setWhereClauseParams(null);
               setWhereClauseParam(0, na);
               setWhereClauseParam(1, ng);
               // The query runs only when both ids are present. Otherwise the previous clause and
               // rows stay as they were.
               executeQuery();
           }
       }
}
