package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UMXFGA_AssignedCriteriaEOVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: UMXFGA_AssignedCriteriaEOVOImpl.java 120.2 2009/03/17 10:29:35 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public UMXFGA_AssignedCriteriaEOVOImpl()
  {
  }

  /**
   * Gets the bind parameter value for adminRole.
   * @return the adminRole
   */
  public String getadminRole() {
    return (String)getNamedWhereClauseParam("adminRole");
  }

  /**
   * Sets  <code>value</code> for adminRole
   */
  public void setadminRole(String value) {
    setNamedWhereClauseParam("adminRole", value);
  }


  /**
   * Inserts a new row only when the role set id is positive.
   */
  public void addNewRow(long roleSetId, String roleSetName, String roleName,String roleAppl,String roleCat){
      // Stops fetching from the database even when no row gets inserted below.
      setMaxFetchSize(0);
      // When roleSetId is zero or negative, no row is created and the call adds nothing.
      if (roleSetId > 0)
      {
          UMXFGA_AssignedCriteriaEOVORowImpl row = (UMXFGA_AssignedCriteriaEOVORowImpl) this.createRow();
          row.setRoleSetId(new oracle.jbo.domain.Number(roleSetId));
          row.setRoleSetName(roleSetName);
          row.setRoleName(roleName);
          row.setRoleAppl(roleAppl);
          row.setRoleCat(roleCat);
          this.insertRow(row);
      }

  }


  /**
   * Queries the assigned criteria for a given admin role
   * @param adminRole
   */
  public void getAssignedCriteria(String adminRole)
  {
    // adminRole is a named where-clause bind. executeQuery reruns the query with the new value.
    setadminRole(null);
    setadminRole(adminRole);
    executeQuery();
  }

}
