/*
 * Builds and runs the query for the categories that group the roles a user may still request. It
 * starts from active additional-access registration services whose workflow role comes from UMX or
 * FND_RESP and that the user does not already hold. Each role is given its category, or 'MISC'
 * when it has none, and the result is limited to codes in the UMX_CATEGORY_LOOKUP lookup. Rows
 * come back as distinct lookup code, meaning and description, sorted by meaning.
 */
package oracle.apps.fnd.umx.accessRequest.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object class for on line access request.
 */
public class CategoryVOImpl extends OAViewObjectImpl {
  public CategoryVOImpl() {
  }

    /**
     * Prefix for the diagnostic module names written by initQuery.
     */
    private final String gClassName = "fnd.umx.CategoryVOImpl";

  public static final String RCS_ID= "$Header: CategoryVOImpl.java 120.0.12020000.2 2012/07/19 10:50:17 avelu ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Replaces the whole query text on each call, binds userId to :1 and executes straight away.
   */
  public void initQuery(String userId, String whereClause) {
      //  Create a variable path representing the method name for logging.
      String methodName = null;
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        methodName = gClassName+".initQuery";
        writeDiagnostics(methodName+".begin", "Entering Method " + methodName, OAFwkConstants.PROCEDURE);
        writeDiagnostics(methodName, "userId="+ (userId == null ? "null" : userId.toString()), OAFwkConstants.PROCEDURE);
        writeDiagnostics(methodName, "whereClause="+ (whereClause == null ? "null" : whereClause.toString()), OAFwkConstants.PROCEDURE);
     }

      // With no filter a single space is appended, so the SQL still reads "QRSLT  order by meaning
      // asc".
      String filtersToAppend = " ";
      if (whereClause != null) {
          // The filter is placed after the QRSLT inline view, so it can name only lookup_code,
          // meaning and description; for example "meaning like 'A%'" gives "QRSLT  where meaning
          // like 'A%' order by meaning asc".
          filtersToAppend = " where "+whereClause;
      }
    setQuery(" select  distinct " +
             "lookup_code, " +
             "meaning, " +
             "description " +
             "from (select fnd.lookup_code, " +
             "meaning, " +
             "description, " +
             "ELG_CAT.reg_service_code " +
             "from fnd_lookups fnd, " +
             " (select nvl(urc.category_lookup_code, 'MISC') lookup_code, " +
                  "reg_service_code " +
             " from   umx_role_categories_v urc, " +
             "  (select wfr.name, urs.reg_service_code" +
             "  from umx_reg_services_b urs, wf_roles wfr " +
             " where urs.start_date <= sysdate " +
             "  and nvl(urs.end_date, sysdate+1) >= sysdate " +
             "  and urs.reg_service_type = 'ADDITIONAL_ACCESS' " +
             "  and wfr.name = urs.wf_role_name " +
             // only show roles from UMX and FND_RESP applications
             "  and wfr.orig_system in ('UMX', 'FND_RESP') " +
             " and not exists (select  1 " +
             " from umx_current_roles_v curr   " +
             " where curr.user_id = :1 " +
             " and curr.wf_role_name = urs.wf_role_name)) ELG_ROLES   " +
             " where ELG_ROLES.name = urc.wf_role_name(+)   " +
             " ) ELG_CAT   " +
             " where ELG_CAT.lookup_code = fnd.lookup_code " +
             "   and fnd.lookup_type = 'UMX_CATEGORY_LOOKUP' " +
             "  ) QRSLT " + filtersToAppend +
             " order by meaning asc"
             );

    // Clears any bind values left over from an earlier execution before binding the single :1
    // parameter.
    setWhereClauseParams(null);
    setWhereClauseParam(0,userId);

    executeQuery();

      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
        writeDiagnostics(methodName+".end", "Exiting Method " + methodName, OAFwkConstants.PROCEDURE);
      }

  } //initQuery(
}
