package oracle.apps.fnd.umx.roleAdmin.server;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.umx.common.server.FndGrantsEOVOImpl;
import oracle.apps.fnd.umx.common.server.FndLookUPVOImpl;
import oracle.apps.fnd.umx.common.server.WfLocalRolesVOImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Manages data model for the Roles Shuttle component.
 */
public class RolesShuttleAMImpl extends OAApplicationModuleImpl {

  /**
   * This is the default constructor (do not remove).
   */
  public RolesShuttleAMImpl() {
  }

  public static final String  RCS_ID = 
    "$Header: RolesShuttleAMImpl.java 120.29 2011/05/28 12:42:02 devuser ship $";
  /**
   * Evaluated when the class loads, which records the version string once.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Container's getter for FndGrantsEOVO.
   */
  public FndGrantsEOVOImpl getFndGrantsEOVO() {
    return (FndGrantsEOVOImpl)findViewObject("FndGrantsEOVO");
  }

  /**
   * Container's getter for FndLookUPVO.
   */
  public FndLookUPVOImpl getFndLookUPVO() {
    return (FndLookUPVOImpl)findViewObject("FndLookUPVO");
  }

  /**
   * Container's getter for UMXFGA_RolePrivilagesEOVO1.
   */
  public UMXFGA_RolePrivilagesEOVOImpl getUMXFGA_RolePrivilagesEOVO1() {
    return (UMXFGA_RolePrivilagesEOVOImpl)findViewObject("UMXFGA_RolePrivilagesEOVO1");
  }

  /**
   * Container's getter for RolesShuttlePVO.
   */
  public RolesShuttlePVOImpl getRolesShuttlePVO() {
    return (RolesShuttlePVOImpl)findViewObject("RolesShuttlePVO");
  }


  /**
   * Container's getter for UMXFGA_AssignedCriteriaEOVO1.
   */
  public UMXFGA_AssignedCriteriaEOVOImpl getUMXFGA_AssignedCriteriaEOVO1() {
    return (UMXFGA_AssignedCriteriaEOVOImpl)findViewObject("UMXFGA_AssignedCriteriaEOVO1");
  }

  /**
   * Container's getter for UMXFGA_PopulateOptionsVO1.
   */
  public UMXFGA_PopulateOptionsVOImpl getUMXFGA_PopulateOptionsVO1() {
    return (UMXFGA_PopulateOptionsVOImpl)findViewObject("UMXFGA_PopulateOptionsVO1");
  }

  /**
   * Container's getter for WfLocalRolesVO.
   */
  public WfLocalRolesVOImpl getWfLocalRolesVO() {
    return (WfLocalRolesVOImpl)findViewObject("WfLocalRolesVO");
  }


  /**
   * Container's getter for UMXFGA_AssignedCriteriaVO1.
   */
  public UMXFGA_AssignedCriteriaVOImpl getUMXFGA_AssignedCriteriaVO1() {
    return (UMXFGA_AssignedCriteriaVOImpl)findViewObject("UMXFGA_AssignedCriteriaVO1");
  }

  /**
   * Container's getter for UMXFGA_CriteriaTypesVO1.
   */
  public UMXFGA_CriteriaTypesVOImpl getUMXFGA_CriteriaTypesVO1() {
    return (UMXFGA_CriteriaTypesVOImpl)findViewObject("UMXFGA_CriteriaTypesVO1");
  }

  /**
   * Container's getter for UMXFGA_GlobalPrivsEOVO1.
   */
  public UMXFGA_GlobalPrivsEOVOImpl getUMXFGA_GlobalPrivsEOVO1() {
    return (UMXFGA_GlobalPrivsEOVOImpl)findViewObject("UMXFGA_GlobalPrivsEOVO1");
  }

  /**
   * Container's getter for UMXFGA_RoleSetRolesVO1.
   */
  public UMXFGA_RoleSetRolesEOVOImpl getUMXFGA_RoleSetRolesVO1() {
    OADBTransaction trxn = getOADBTransaction();
    String roleCode = (String)trxn.getTransientValue("roleCode");
    String roleCat = (String)trxn.getTransientValue("roleCat");
    String roleAppl = (String)trxn.getTransientValue("roleAppl");

    // nvl keeps a missing value from ever matching "*". The unspecified-criteria view is used only
    // when code, application and category are all "*".
    if (nvl(roleCode,"null").equals("*") && 
        nvl(roleAppl,"null").equals("*") && 
        nvl(roleCat,"null").equals("*") )
      return (UMXFGA_RoleSetRolesEOVOImpl)findViewObject("UMXFGA_Unspecified_CriteriaEOVO1");
    else
      return (UMXFGA_RoleSetRolesEOVOImpl)findViewObject("UMXFGA_RoleSetRolesVO1");
  }

  /**
   * Container's getter for RoleCategoryLookUPVO.
   */
  public FndLookUPVOImpl getRoleCategoryLookUPVO() {
    return (FndLookUPVOImpl)findViewObject("RoleCategoryLookUPVO");
  }

  /**
   * Container's getter for UMXFGA_AdvTableActionSearchOptsVO1.
   */
  public OAViewObjectImpl getUMXFGA_AdvTableActionSearchOptsVO1() {
    return (OAViewObjectImpl)findViewObject("UMXFGA_AdvTableActionSearchOptsVO1");
  }


  /**
   * Main method.
   *
   * @param args Unused.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.umx.roleAdmin.server", "RolesShuttleAMLocal");
  }

  /**
   * Adds the privileges of a role set, creating a new criteria
   * unless the operator is "ALL".
   *
   * @param criteriaName Admin role the privileges belong to.
   * @param operator "ALL" for the default criteria.
   * @param vals Privilege values of the new row.
   * @return false if an identical criteria already exists, true otherwise.
   */
  public Boolean addRolePrivilages(String criteriaName, String operator, 
                                   HashMap vals) {
    UMXFGA_RolePrivilagesEOVOImpl vo = getUMXFGA_RolePrivilagesEOVO1();
    boolean defaultCriteria = operator.equals("ALL");
    long newRoleSetId = defaultCriteria ? 0 : getNewRoleSetId();

    OADBTransaction trxn = getOADBTransaction();

    String critName = (String)trxn.getTransientValue("criteriaName");
    String roleCode = 
        getValueWithPercentile((String)trxn.getTransientValue("roleCode"));
    String roleAppl = (String)trxn.getTransientValue("roleAppl");
    String roleCat = (String)trxn.getTransientValue("roleCat");

    // Blank application, category and name are normalized to "%", "%" and "*NULL*" before the
    // duplicate check. The check then compares the same values that the new criteria row stores.
    roleAppl = (roleAppl != null && !roleAppl.equals("")) ? roleAppl : "%";
    roleCat = (roleCat != null && !roleCat.equals("")) ? roleCat : "%";
    critName = (critName == null || critName.equals("")) ? "*NULL*" : critName;


    // Only a positive id gets the duplicate check and a criteria row. The ALL operator uses id 0
    // and skips both, so the default criteria holds only privileges.
    if (newRoleSetId > 0) {
      if (duplicateCriteriaExists(criteriaName, critName, roleCode, 
                                  roleAppl, roleCat))
        return new Boolean(false);
    }

    // With ALL this row is written with role set id 0, the key initializePage looks up.
    vo.addNewRow(criteriaName, newRoleSetId, vals);

    if (newRoleSetId > 0) {
      UMXFGA_AssignedCriteriaEOVOImpl eovo = 
        getUMXFGA_AssignedCriteriaEOVO1();
      eovo.addNewRow(newRoleSetId, critName, roleCode, roleAppl, 
                     roleCat);
      eovo.clearCache();
      // The new id becomes the current role set for later calls. bulkUpdateRoleSet and
      // queryRolesInRoleSet read it from "roleSetId".
      trxn.removeTransientValue("roleSetId");
      trxn.putTransientValue("roleSetId", String.valueOf(newRoleSetId));
    }
    return new Boolean(true);
  }

  /**
   * Adds or removes all roles of the current role set in one call.
   *
   * @param bulkOperation "ADD_ALL" or "REMOVE_ALL".
   * @param roleSetStatus "NEW" for a criteria that is being created.
   */
  public void bulkUpdateRoleSet(String bulkOperation, String roleSetStatus) {
    OADBTransaction trxn = getOADBTransaction();
    String roleName = 
        getValueWithPercentile((String)trxn.getTransientValue("roleCode"));
    String roleAppl = 
        getValueWithPercentile((String)trxn.getTransientValue("roleAppl"));
    String roleCat = 
        getValueWithPercentile((String)trxn.getTransientValue("roleCat"));
    String roleSetId = 
        (String)getOADBTransaction().getTransientValue("roleSetId");
    String populateOption = 
        (String)trxn.getTransientValue("PopulateOptions");

    OADBTransaction tnxn = (OADBTransaction)getDBTransaction();

    OracleCallableStatement stmt = null;

    try {
      if (roleSetId != null) {
        // fails with NumberFormatException on a non-numeric id
        Long.parseLong(roleSetId);
        // For a saved role set, ADD_ALL is skipped when SELECTED_ONLY is chosen, and REMOVE_ALL is
        // skipped when UNSELECTED_ONLY is chosen. For a NEW set only ADD_ALL does anything, and it
        // passes the search patterns instead of relying on stored criteria.
        if (!roleSetStatus.equals("NEW")) {
          if (bulkOperation.equals("ADD_ALL") && 
              !populateOption.equalsIgnoreCase("SELECTED_ONLY")) {
            stmt = 
                (OracleCallableStatement)tnxn.createCallableStatement(BULK_ADD_ALL.toString(), 
                                                                      OADBTransaction.DEFAULT);
            stmt.setString(1, roleSetId);

            stmt.execute();
            // Closing here and again in finally does no harm, because closing an already closed
            // JDBC statement has no effect.
            stmt.close();
          } else if (bulkOperation.equals("REMOVE_ALL") && 
                     !populateOption.equalsIgnoreCase("UNSELECTED_ONLY")) {
            stmt = 
                (OracleCallableStatement)tnxn.createCallableStatement(BULK_REMOVE_ALL.toString(), 
                                                                      OADBTransaction.DEFAULT);
            stmt.setString(1, roleSetId);

            stmt.execute();
            stmt.close();
          }
        } else if (bulkOperation.equals("ADD_ALL")) {
          stmt = 
              (OracleCallableStatement)tnxn.createCallableStatement(BULK_ADD_ALL_FOR_NEW.toString(), 
                                                                    OADBTransaction.DEFAULT);
          stmt.setString(1, roleSetId);
          stmt.setString(2, roleName);
          stmt.setString(3, roleAppl);
          stmt.setString(4, roleCat);
          stmt.execute();
          stmt.close();
        }
      }
    } catch (SQLException sqlEx) {
      throw new OAException(sqlEx.getMessage());

    } finally {
      try {
        if (stmt != null)
          stmt.close();
      } catch (Exception e) {
      }
    }
  }


  private static final String BULK_ADD_ALL = 
    new StringBuilder().append("begin UMX_FGA_UTILS_PKG.bulk_add_all(:1); end;").toString();
  /**
   * The four binds are role set id, role name pattern, application and category, in that order.
   * They must match the setString calls in bulkUpdateRoleSet.
   */
  private static final String BULK_ADD_ALL_FOR_NEW = 
    new StringBuilder().append("begin UMX_FGA_UTILS_PKG.bulk_add_all_for_new(:1,:2,:3,:4); end;").toString();
  private static final String BULK_REMOVE_ALL = 
    new StringBuilder().append("begin UMX_FGA_UTILS_PKG.bulk_remove_all(:1); end;").toString();


  /**
   * Deletes a role set criteria.
   *
   * @param roleSetId Id of the role set to delete.
   * @param operator Passed on to the delete procedure.
   */
  public void deleteCriteria(String roleSetId, String operator) {
    try {
      int rs = Integer.parseInt(roleSetId);
      // Negative ids are not deleted and return quietly. A null or non-numeric id raises an
      // OAException carrying the parse message.
      if (rs >= 0) {
        OADBTransaction tnxn = (OADBTransaction)getDBTransaction();

        OraclePreparedStatement stmt = null;

        try {
          stmt = 
              (OraclePreparedStatement)tnxn.createPreparedStatement("begin UMX_FGA_UTILS_PKG.delete_role_Set(:1,:2); end;", 
                                                                    0);
          stmt.setString(1, roleSetId);
          stmt.setString(2, operator);

          stmt.execute();
        } catch (SQLException sqlEx) {
          throw new OAException(sqlEx.getMessage());

        } finally {
          try {
            if (stmt != null)
              stmt.close();
          } catch (Exception e) {
          }
        }

      }
    } catch (NumberFormatException numEx) {
      throw new OAException(numEx.getMessage());
    }
    return;
  }

  /**
   * Checks whether an identical criteria already exists for the admin role.
   *
   * @param criteriaName Admin role.
   * @param critName Role set name.
   * @param roleName Role name pattern.
   * @param roleAppl Role application.
   * @param roleCat Role category.
   * @return true if such a criteria exists.
   */
  private boolean duplicateCriteriaExists(String criteriaName, 
                                          String critName, String roleName, 
                                          String roleAppl, String roleCat) {
    OADBTransaction tnxn = (OADBTransaction)getDBTransaction();

    long cnt = -1;

    OraclePreparedStatement stmt = null;
    ResultSet rs = null;

    try {
      StringBuffer whereClause = new StringBuffer();
      
      whereClause.append("select count(*) from umx_lsa_role_set_criteria ulrsc,");
      whereClause.append(" umx_lsa_role ulr where");
      // Placeholders bind in this order: admin role, role set name, role name, application,
      // category.
      whereClause.append(" ulr.admin_role = ?");
      whereClause.append(" and ulr.role_set_id = ulrsc.role_set_id");
      whereClause.append(" and role_set_name = ?");
      whereClause.append(" and role_name = ?");
      whereClause.append(" and role_appl = ?");
      whereClause.append(" and role_cat = ?");

      stmt = 
          (OraclePreparedStatement)tnxn.createPreparedStatement(whereClause.toString(), 
                                                                1);
      stmt.setString(1, criteriaName);
      stmt.setString(2, critName);
      stmt.setString(3, roleName);
      stmt.setString(4, roleAppl);
      stmt.setString(5, roleCat);

      rs = stmt.executeQuery();
      while (rs.next()) {
        cnt = Long.parseLong(rs.getString(1));
      }
    } catch (SQLException sqlEx) {
      cnt = -3;

    } finally {
      try {
        if (stmt != null) {
          rs.close();
          stmt.close();
        }
      } catch (Exception e) {
      }
    }
    // Any count below 1 means no duplicate. That includes the starting -1 when no row comes back
    // and the -3 set on a database error.
    return (cnt > 0);
  }


  /**
   * Advanced filtering capabilities for roles table.
   *
   * @param selectedField Type of filtering to be performed.
   * @param selectedValue Value to filter for.
   */
  public void filterAdvTable(String selectedField, String selectedValue) {

    String isSelected = (String)getOADBTransaction().getTransientValue("isSelected");

    // SHOW_ALL passes no selection filter. The other filters keep the current isSelected value.
    if (selectedField.equals("ADV_FILTER_SHOW_ALL")) {
      queryRolesInRoleSet(null, null);

    } else if (selectedField.equals("ADV_FILTER_ROLE_CODE")) {
      // This is a case-insensitive prefix match. Quotes are doubled so the value stays inside the
      // literal, so "o'b" gives "upper(role_name) like 'O''B%'".
      String where = 
        "upper(role_name) like '" + toSqlLiteralText(selectedValue.toUpperCase()) + "%'";
      queryRolesInRoleSet(where, isSelected);

    }

    else if (selectedField.equals("ADV_FILTER_ROLE_DISPLAY_NAME")) {
      String where = 
        "upper(display_name) like '" + toSqlLiteralText(selectedValue.toUpperCase()) + "%'";
      queryRolesInRoleSet(where, isSelected);
    }

  }

  /**
   * Doubles single quotes so the value can stand inside a SQL string literal.
   *
   * @param value Value to convert.
   * @return The value with each single quote doubled.
   */
  private static String toSqlLiteralText(String value) {
    // "O'Neil" becomes "O''Neil".
    return value.replace("'", "''");
  }


  /**
   * Fetches the next role set ID from the role set criteria sequence.
   *
   * @return The new role set ID to use.
   */

  public long getNewRoleSetId() {

    OADBTransaction tnxn = (OADBTransaction)getDBTransaction();

    // The result is -4 when the query returns no row, and a database error raises an OAException.
    // Callers treat only a positive value as a new id.
    long nextVal = -4;
   
    String seqSql = 
      "select " + "UMX_LSA_ROLE_SET_CRITERIA_S" + 
      ".nextVal from dual";

    OraclePreparedStatement stmt = null;
    ResultSet rs = null;

    try {
      stmt = 
          (OraclePreparedStatement)tnxn.createPreparedStatement(seqSql,1);

      rs = stmt.executeQuery();
      while (rs.next()) {
        nextVal = Long.parseLong(rs.getString(1));
      }
    } catch (SQLException sqlEx) {
      throw new OAException(sqlEx.getMessage());

    } finally {
      try {
        if (stmt != null) {
          rs.close();
          stmt.close();
        }
      } catch (Exception e) {
      }
    }
    return nextVal;
  }


  /**
   * Looks up the display name of an assigned criteria.
   *
   * @param selectedRoleSet Id of the role set.
   * @return The display name, "UNKNOWN" if not found, "" for a null id.
   */
  public String getSelectedCriteriaName(String selectedRoleSet) {
    if (selectedRoleSet != null) {
      UMXFGA_AssignedCriteriaVOImpl vo = getUMXFGA_AssignedCriteriaVO1();
      Row r = vo.first();
      String dn = "";
      while (r != null) {
        String roleSetId = 
          ((Number)r.getAttribute("RoleSetId")).toString();
        // The Number is compared as text, so "5" matches and "05" does not. Iterating also moves
        // the view object's current row.
        if (roleSetId.equals(selectedRoleSet))
        {
          dn = (String)r.getAttribute("DisplayName");
          return dn;
        }

        r = vo.next();
      }
      return "UNKNOWN";
    }
    return "";
  }

  /**
   * Trims the value and makes it end with a single "%".
   *
   * @param value Value to convert.
   * @return The search pattern, "%" for an empty value.
   */
  private String getValueWithPercentile(String value) {
    if (value != null && !value.trim().equals("")) {
      String trimmed = value.trim();
      int i;
      // Scans back over trailing '%' signs, so "ab%%" stops at i = 1 and becomes "ab%", and "  x "
      // becomes "x%". A value made only of '%' signs returns "%" at i = 0 before charAt could go
      // below zero.
      for (i = trimmed.length() - 1; trimmed.charAt(i) == '%'; i--) {
        if (i == 0)
          return "%";
      }
      return trimmed.substring(0, i + 1) + "%";
    }
    return "%";
  }

  /**
   * Sets up the page for the selected criteria option.
   *
   * @param uniqueId Admin role.
   * @param currentRow Selected option.
   */
  public void handleCriteriaChangeEvent(String uniqueId, 
                                        String currentRow) {

    OAViewObjectImpl advTableActions = 
      getUMXFGA_AdvTableActionSearchOptsVO1();
    // Range index is zero-based, so this selects the second search option. initializePage runs the
    // query before calling here so the range is filled.
    advTableActions.setCurrentRow(advTableActions.getRowAtRangeIndex(1));

    RolesShuttlePVOImpl rolesShuttlePVO = getRolesShuttlePVO();

    // AllRolePrivs is set by initializePage only when a row with role set id 0 exists for the
    // admin role.
    if (getOADBTransaction().getTransientValue("AllRolePrivs") != null)
      rolesShuttlePVO.queryForCurrentRow(currentRow, Boolean.TRUE);
    else
      rolesShuttlePVO.queryForCurrentRow(currentRow, Boolean.FALSE);

    if (currentRow.equals("ALL")) {
      queryRoleSetRoles(uniqueId, "0", "ALL");
    } else if (currentRow.equals("NEW")) {
      queryGlobalPrivs(uniqueId);
      // -2 is the role set id this class falls back to when none is chosen, as in
      // queryRolesInRoleSet.
      populateRoleSetPrivilages(uniqueId, "-2");
      queryRolesForNewCriteria("-1", "-1", "-1");
    } else if (currentRow.equals("EXISTING")) {
      queryGlobalPrivs(uniqueId);
      queryRoleSetRoles(uniqueId, "-2", "ALL");
      initializeAssignedCriteria(uniqueId);
      UMXFGA_PopulateOptionsVOImpl opVo = 
        getUMXFGA_PopulateOptionsVO1();
      opVo.initializePopulateOptionsVO();
    } else if (currentRow.equals("NEWGO")) {
      queryGlobalPrivs(uniqueId);
      populateRoleSetPrivilages(uniqueId, "-2");
    }
  }

  /**
   * Reloads the assigned criteria.
   *
   * @param criteriaId Admin role.
   */
  public void initializeAssignedCriteria(String criteriaId) {
    UMXFGA_AssignedCriteriaVOImpl vo = getUMXFGA_AssignedCriteriaVO1();
    vo.clearCache();
    vo.getAssignedCriteria(criteriaId);
  }

  /**
   * Loads the role categories.
   *
   * @param criteria Passed on to the lookup.
   */
  public void initializeCategory(String criteria) {
    getRoleCategoryLookUPVO().getFndLookUp(criteria);
  }

  /**
   * Initializes the page.
   *
   * @param pageContext Unused.
   * @param uniqueId Admin role.
   * @param criteria Selected option.
   */
  public void initializePage(String pageContext, String uniqueId, 
                             String criteria) {
    // Privileges for role set 0 are loaded first, so the key lookup below can find the default
    // row. handleCriteriaChangeEvent reads the resulting AllRolePrivs, so it must run last.
    queryGlobalPrivs(uniqueId);
    populateRoleSetPrivilages(uniqueId, "0");

    Row[] rows = 
      getUMXFGA_RolePrivilagesEOVO1().findByKey(new Key(new Object[]{uniqueId, new Number(0)}), 
                                                1);
    if (rows != null && rows.length > 0)
      getOADBTransaction().putTransientValue("AllRolePrivs", rows[0]);


    getUMXFGA_AdvTableActionSearchOptsVO1().executeQuery();
    handleCriteriaChangeEvent(uniqueId, criteria);
  }

  /**
   * Returns val if str is null.
   *
   * @param str Value to check.
   * @param val Replacement for null.
   */
  private String nvl(String str, String val) {
    return (str != null) ? str : val;
  }

  /**
   * Shows an existing criteria.
   *
   * @param roleSetName Admin role.
   * @param roleSetId Id of the role set.
   * @param existingCriteria Populate option.
   */
  public void populateExistingCriteria(String roleSetName, 
                                       String roleSetId, 
                                       String existingCriteria) {

    queryRoleSetRoles(roleSetName, roleSetId, existingCriteria);
    RolesShuttlePVOImpl pvo =getRolesShuttlePVO();
    queryGlobalPrivs(roleSetName);

    // queryRoleSetRoles has already stored the criteria's role values in the transaction, which
    // the else branch reads.
    if (existingCriteria.equals("ONLY_PRIVS")) {        
    // Just to disable all input components.
      pvo.queryForCurrentRow("EXISTING_DISABLE_FOR_ONLY_PRIVS", Boolean.FALSE);
    }else{
    OADBTransaction trxn = getOADBTransaction();
      String roleCode = (String)trxn.getTransientValue("roleCode");
      String roleCat = (String)trxn.getTransientValue("roleCat");
      String roleAppl = (String)trxn.getTransientValue("roleAppl");


      // This is the same all-"*" test that getUMXFGA_RoleSetRolesVO1 uses to choose the
      // unspecified-criteria view.
      if (nvl(roleCode, "null").equals("*") && nvl(roleCat, 
                                                   "null").equals("*") && 
          nvl(roleAppl, "null").equals("*") )
        pvo.queryForCurrentRow("EXISTING_DISABLE_FOR_OTHER_OPTIONS_UNSPECIFIED_CRITERIA",Boolean.FALSE);
      else
        pvo.queryForCurrentRow("EXISTING_DISABLE_FOR_OTHER_OPTIONS", Boolean.FALSE);
    }
  }

  /**
   * Loads the privileges of a role set.
   *
   * @param roleSetName Admin role.
   * @param roleSetId Id of the role set.
   */
  public void populateRoleSetPrivilages(String roleSetName, 
                                        String roleSetId) {
    UMXFGA_RolePrivilagesEOVOImpl vo = getUMXFGA_RolePrivilagesEOVO1();
    long ret = vo.getRolePrivilages(roleSetName, roleSetId);

    // roleSetId is set to "0" only for the default role set and only when the lookup returns 0.
    if (roleSetId.equals("0") && ret == 0)
      getOADBTransaction().putTransientValue("roleSetId", "0");
  }

  /**
   * Loads the global privileges.
   *
   * @param roleSetName Admin role.
   */
  private void queryGlobalPrivs(String roleSetName) {
    getUMXFGA_GlobalPrivsEOVO1().getGlobalPrivs(roleSetName);
  }


  /**
   * Container's getter for UMXFGA_Unspecified_CriteriaEOVO1.
   */
  public UMXFGA_Unspecified_CriteriaEOVOImpl getUMXFGA_Unspecified_CriteriaEOVO1() {
    return (UMXFGA_Unspecified_CriteriaEOVOImpl)findViewObject("UMXFGA_Unspecified_CriteriaEOVO1");
  }


  /**
   * Queries the roles of a role set.
   *
   * @param roleSetName Admin role.
   * @param roleSetId Id of the role set.
   * @param existingCriteria Populate option.
   */
  public void queryRoleSetRoles(String roleSetName, String roleSetId, 
                                String existingCriteria) {
    String roleCode = null;
    String roleCat = null;
    String roleAppl = null;
    String isSelected = null;


    // Privileges are loaded with the id as given, before 0 is mapped to -2 for the role query.
    populateRoleSetPrivilages(roleSetName, roleSetId);
    if (roleSetId.equals("0"))
      roleSetId = "-2";

    Row[] rws = null;
    if (existingCriteria.equalsIgnoreCase("ALL"))
      isSelected = null;
    else if (existingCriteria.equalsIgnoreCase("SELECTED_ONLY"))
      isSelected = "Y";
    else if (existingCriteria.equalsIgnoreCase("UNSELECTED_ONLY"))
      isSelected = "N";
    else
      roleSetId = "-2";

    UMXFGA_AssignedCriteriaVOImpl vo =
      getUMXFGA_AssignedCriteriaVO1();
    
    rws = vo.findByKey(new Key(new Object[]{ roleSetId }), 1);
    // With no matching criteria row, code, category and application stay null. The stored search
    // values are then cleared.
    if (rws != null && rws.length > 0) {
      roleCode = (String)rws[0].getAttribute("RoleName");
      roleCat = (String)rws[0].getAttribute("RoleCat");
      roleAppl = (String)rws[0].getAttribute("RoleAppl");
    }

    OADBTransaction trxn = getOADBTransaction();
    trxn.putTransientValue("roleCode", roleCode);
    trxn.putTransientValue("roleCat", roleCat);
    trxn.putTransientValue("roleAppl", roleAppl);
    trxn.putTransientValue("isSelected", isSelected);

    // The transient values must be set before this call, because getUMXFGA_RoleSetRolesVO1 picks
    // its view from them.
    queryRolesInRoleSet(null, isSelected);
  }

  /**
   * Queries the roles for a new criteria using the current search values.
   */
  public void queryRolesForNewCriteria() {
    OADBTransaction trxn = getOADBTransaction();
      
    // Re-stores the current search values unchanged. The reset of role set id, where clause and
    // selection still happens.
    queryRolesForNewCriteria((String)trxn.getTransientValue("roleCode"),
                             (String)trxn.getTransientValue("roleAppl"),
                             (String)trxn.getTransientValue("roleCat"));
  }

  /**
   * Queries the roles for a new criteria.
   *
   * @param roleCode Role code.
   * @param roleAppl Role application.
   * @param roleCat Role category.
   */
  private void queryRolesForNewCriteria(String roleCode, String roleAppl, 
                                        String roleCat) {
    OADBTransaction trxn = getOADBTransaction();


    // Resets the current role set to -2 and clears the stored where clause and selection filter
    // before querying.
    trxn.putTransientValue("roleSetId", "-2");
    trxn.putTransientValue("roleCode", roleCode);
    trxn.putTransientValue("roleCat", roleCat);
    trxn.putTransientValue("roleAppl", roleAppl);
    trxn.putTransientValue("whereClause", null);
    trxn.putTransientValue("isSelected", null);

    queryRolesInRoleSet(null, null);
  }

  /**
   * Queries the roles of the current role set.
   *
   * @param where Additional where clause.
   * @param selectedValue Selection filter.
   */
  private void queryRolesInRoleSet(String where, String selectedValue) {
    OADBTransaction trxn = getOADBTransaction();
    String uniqueId = (String)trxn.getTransientValue("roleSetId");
    String roleCode = (String)trxn.getTransientValue("roleCode");
    String roleCat = (String)trxn.getTransientValue("roleCat");
    String roleAppl = (String)trxn.getTransientValue("roleAppl");
    String selectedOption = (String)trxn.getTransientValue("bulkSelectionValue");

    // A blank role set id falls back to -2.
    String roleSetName = (uniqueId != null && !uniqueId.trim().equals("")) ? 
      uniqueId.trim() : "-2";
    String roleCodeVal = (roleCode != null && !roleCode.trim().equals("")) ? 
      roleCode.trim() + "%" : "%";
    String roleApplVal = (roleAppl != null && !roleAppl.trim().equals("")) ? 
      roleAppl.trim() : "%";
    String roleCatVal = (roleCat != null && !roleCat.trim().equals("")) ? 
      roleCat.trim() : "%";

    UMXFGA_RoleSetRolesEOVOImpl vo = getUMXFGA_RoleSetRolesVO1();
    // Clearing the cache keeps rows from an earlier role set from showing after the new query.
    vo.clearCache();
    // The selection passed to the view comes from bulkSelectionValue, as stored by
    // selectAllRowsInCriteria.
    vo.initQuery((OADBTransaction)getDBTransaction(), where, roleSetName,
                 selectedOption);
  }

  /**
   * Selects or deselects all roles.
   *
   * @param checked Unused.
   * @param horizontal Selection value to set.
   * @param vertical "ROLES_IN_CRITERIA" to select all roles of the criteria.
   */
  public void selectAllRowsInCriteria(String checked, String horizontal,
                                      String vertical) {
    UMXFGA_RoleSetRolesEOVOImpl vo = getUMXFGA_RoleSetRolesVO1();
    if (vertical != null && vertical.equals("ROLES_IN_CRITERIA")) { // selection for all roles in criteria
      OADBTransaction trxn = getOADBTransaction();
      // Stored so later queries keep the bulk selection. The whole criteria is then re-queried
      // with it.
      trxn.putTransientValue("bulkSelectionValue", horizontal);
      String whereClause = (String)trxn.getTransientValue("whereClause");
      vo.initQuery(trxn, 
                   (String)trxn.getTransientValue("whereClause"), 
                   (String)trxn.getTransientValue("roleSetId"), horizontal);
    } else {
      // Only rows in the current range are changed. Rows outside the range keep their selection.
      Row[] rws = vo.getAllRowsInRange();
      for (int i = 0; i < rws.length; i++ ) {
        rws[i].setAttribute("IsSelected", horizontal);
      }
    }

  }


}
