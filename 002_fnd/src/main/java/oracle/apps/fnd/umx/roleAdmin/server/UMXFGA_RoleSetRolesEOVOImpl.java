package oracle.apps.fnd.umx.roleAdmin.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jdbc.OracleCallableStatement;

public class UMXFGA_RoleSetRolesEOVOImpl extends OAViewObjectImpl  implements Serializable
{
  public static final String RCS_ID = "$Header: UMXFGA_RoleSetRolesEOVOImpl.java 120.9 2011/07/14 10:00:07 mlee noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public UMXFGA_RoleSetRolesEOVOImpl() {
  }

  /**
   * Trims the value, strips all trailing '%', then appends one '%' if addPercent. For example, "
   * ab%% " becomes "ab%" when true and "ab" when false. "%%%" gives "%", and null or blank also
   * gives "%".
   */
  private String getValueWithPercentile(String value, boolean addPercent){
    if (value != null && !value.trim().equals("")) {
      String extraPercentSign = "%";
      // trim extra percentile sign
      String tempValue = value.trim();

      int length = tempValue.length() -1;
      // The loop stops at index 0 and returns "%", so an all-'%' value never indexes below zero.
      while (tempValue.charAt(length) == extraPercentSign.charAt((0))){
        if (length == 0){
          return "%";
        }
        length--;
      }
      if (addPercent){
        value = tempValue.substring(0, length + 1) + "%";
      }
      else {
        value = tempValue.substring(0, length + 1);
      }
    }
    else {
      // add exactly one extraPercentSign at the end
      value = "%";
    }
    return value;
  }

  /**
   * Pushes the search values into package state through UMX_FGA_UTILS_PKG.set, then resets the
   * binds and where clause and runs the query. The package call comes first, so the query runs
   * after it.
   */
  public void initQuery(OADBTransaction oadbTransaction,
                       String advanceQuery,
                       String roleSetId,
                       String defaultSelection){
    // remove extra % from the search values
    String roleCode =
      getValueWithPercentile((String)oadbTransaction.getTransientValue("roleCode"),
                             true);
    String roleCat = getValueWithPercentile((String)oadbTransaction.getTransientValue("roleCat"),
                                false);
    String roleAppl =
      getValueWithPercentile((String)oadbTransaction.getTransientValue("roleAppl"),
                             false);
    String selection =
      (String)oadbTransaction.getTransientValue("isSelected");

    // When all three filters are wildcards, roleCode is sent as an empty string, both to the
    // package and as the bind.
    if (roleCode.equals("%") && roleCat.equals("%") && roleAppl.equals("%")){
      roleCode = "";
    }

    OracleCallableStatement stmt = null;

    try {
      stmt =
          (OracleCallableStatement)oadbTransaction.createCallableStatement("begin " +
                                                                                            "UMX_FGA_UTILS_PKG.set('ROLE_SET_ID',:1); " +
                                                                                            "UMX_FGA_UTILS_PKG.set('ROLE_CODE',:2); " +
                                                                                            "UMX_FGA_UTILS_PKG.set('ROLE_CAT',:3); " +
                                                                                            "UMX_FGA_UTILS_PKG.set('ROLE_APPL',:4); " +
                                                                                            "UMX_FGA_UTILS_PKG.set('BULK_SELECTION_VALUE',:5); " +
                                                                                            "end;", 0);
      // bind the parameters
      stmt.setString(1, roleSetId);
      stmt.setString(2, roleCode);
      stmt.setString(3, roleCat);
      stmt.setString(4, roleAppl);
      stmt.setString(5, defaultSelection);
      stmt.execute();

    }
    catch (Exception se) {
      // Any failure is rethrown as OAException with its message. The statement is still closed in
      // finally.
      throw new OAException(se.getMessage());
    }
    finally {
      try {
        if (stmt != null)
          stmt.close();
      }


      catch(Exception e){
        // do nothing
      }
    }

    // clear out cache
    this.clearCache();
    setroleCode(null);
    setroleCat(null);
    setroleAppl(null);
    setroleSetId(null);

    // add new bind variable
    setroleCode(roleCode);
    setroleCat(roleCat);
    setroleAppl(roleAppl);
    setroleSetId(roleSetId);
    setdefaultSelection(null);
    setdefaultSelection(defaultSelection);

    // With no "isSelected" transient value, selected is "Y" and unselected is "N". With one, both
    // binds get that same value.
    if (selection != null){

      setselected(selection);
      setunselected(selection);
    }
    else {
      setselected("Y");
      setunselected("N");
    }      


    setWhereClause(null);
    String finalWhereClause = null;
    String finalAdvanceQuery = null;

    if (advanceQuery != null &&
        advanceQuery.contains("upper(role_name) like ")){
      finalWhereClause = "upper(role_name) like :advanceRoleSetValue";

      // The bind is everything after the prefix's length from the start, so the prefix is expected
      // at the start of advanceQuery. For example, "upper(role_name) like AB%" binds "AB%".
      finalAdvanceQuery = advanceQuery.substring("upper(role_name) like ".length(), advanceQuery.length());
      setWhereClause(finalWhereClause);
      setadvanceRoleSetValue(finalAdvanceQuery);
    }
    else if (advanceQuery != null && advanceQuery.contains("upper(display_name) like ")) {
      finalWhereClause = "upper(display_name) like :advanceRoleSetValue";
      finalAdvanceQuery = advanceQuery.substring("upper(display_name) like ".length(), advanceQuery.length());
      setWhereClause(finalWhereClause);
      setadvanceRoleSetValue(finalAdvanceQuery);
    }
    else {
      // The where clause always references :advanceRoleSetValue, so here it gets a value that
      // matches every row.
      setWhereClause("1= :advanceRoleSetValue");
      setadvanceRoleSetValue("1");
    }


    this.executeQuery();
  }


  /**Gets the attribute value for roleCode using the alias name roleCode
   */
  public String getroleCode() {
    return (String)getNamedWhereClauseParam("roleCode");
  }

  /**Sets <code>value</code> as the attribute value for roleCode using the alias name roleCode
   */
  public void setroleCode(String value) {
    setNamedWhereClauseParam("roleCode", value);
  }

  /**Gets the attribute value for roleAppl using the alias name roleAppl
   */
  public String getroleAppl() {
    return (String)getNamedWhereClauseParam("roleAppl");
  }

  /**Sets <code>value</code> as the attribute value for roleAppl using the alias name roleAppl
   */
  public void setroleAppl(String value) {
    setNamedWhereClauseParam("roleAppl", value);
  }

  /**Gets the attribute value for roleCat using the alias name roleCat
   */
  public String getroleCat() {
    return (String)getNamedWhereClauseParam("roleCat");
  }

  /**Sets <code>value</code> as the attribute value for roleCat using the alias name roleCat
   */
  public void setroleCat(String value) {
    setNamedWhereClauseParam("roleCat", value);
  }

  /**Gets the attribute value for roleSetId using the alias name roleSetId
   */
  public String getroleSetId() {
    return (String)getNamedWhereClauseParam("roleSetId");
  }

  /**Sets <code>value</code> as the attribute value for roleSetId using the alias name roleSetId
   */
  public void setroleSetId(String value) {
    setNamedWhereClauseParam("roleSetId", value);
  }

  /**Gets the attribute value for defaultSelection using the alias name defaultSelection
   */
  public String getdefaultSelection() {
    return (String)getNamedWhereClauseParam("defaultSelection");
  }

  /**Sets <code>value</code> as the attribute value for defaultSelection using the alias name defaultSelection
   */
  public void setdefaultSelection(String value) {
    setNamedWhereClauseParam("defaultSelection", value);
  }
 /**Gets the attribute value for unselected using the alias name unselected
   */
  public String getunselected() {
    return (String)getNamedWhereClauseParam("unselected");
  }

  /**Sets <code>value</code> as the attribute value for unselected using the alias name unselected
   */
  public void setunselected(String value) {
    setNamedWhereClauseParam("unselected", value);
  }

  /**Gets the attribute value for selected using the alias name selected
   */
  public String getselected() {
    return (String)getNamedWhereClauseParam("selected");
  }

  /**Sets <code>value</code> as the attribute value for selected using the alias name selected
   */
  public void setselected(String value) {
    setNamedWhereClauseParam("selected", value);
  }

  /**Gets the attribute value for advanceRoleSetValue using the alias name advanceRoleSetValue
   */
  public String getadvanceRoleSetValue()
  {
    return (String)getNamedWhereClauseParam("advanceRoleSetValue");
  }

  /**Sets <code>value</code> as the attribute value for advanceRoleSetValue using the alias name advanceRoleSetValue
   */
  public void setadvanceRoleSetValue(String value)
  {
    setNamedWhereClauseParam("advanceRoleSetValue", value);
  }
}
