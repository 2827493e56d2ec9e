/*
 * Immutable pair of a role code and display name. toString shows a role named "Admin" with code
 * "ADMIN" as "Admin [ADMIN]".
 */
package oracle.apps.fnd.umx.w3h.roleHierarchy.webui;

/**
 * A role shown in the role hierarchy: its code and display name.
 */
public class RoleBean
{
  private final String roleCode;
  private final String roleName;

  public RoleBean(String roleCode, String roleName)
  {
    this.roleCode = roleCode;
    this.roleName = roleName;
  }

  public String getRoleCode()
  {
    return roleCode;
  }

  public String getRoleName()
  {
    return roleName;
  }

  public String toString()
  {
    return roleName + " [" + roleCode + "]";
  }
}
