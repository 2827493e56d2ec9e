package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Read query of the criteria assigned to one admin role, filtered by the adminRole bind.
 */
public class UMXFGA_AssignedCriteriaVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: UMXFGA_AssignedCriteriaVOImpl.java 120.2 2009/03/06 18:09:18 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public UMXFGA_AssignedCriteriaVOImpl()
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
   * Queries the assigned criteria for a given admin role
   * @param adminRole
   */
  public void getAssignedCriteria(String adminRole)
  {
    // Binds the given admin role and runs the query again. A null adminRole is bound as null.
    setadminRole(null);
    setadminRole(adminRole);
    executeQuery();
  }

}
