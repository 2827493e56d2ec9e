package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * A view object whose query takes three named bind parameters: roleName, roleAppl and roleCat.
 */
public class UMXFGA_RolesForNewCriteriaVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID = "$Header: UMXFGA_RolesForNewCriteriaVOImpl.java 120.1 2009/03/25 11:52:11 devuser noship $";
  public static final boolean RCS_ID_RECORDED =   VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**This the default constructor*/
  public UMXFGA_RolesForNewCriteriaVOImpl()
  {
  }

  /**
   * Returns the bind variable value.
   * @return bind variable value
   */
  public String getroleName() {
    return (String)getNamedWhereClauseParam("roleName");
  }

  /**
   * Sets <code>value</code> for bind variable.
   * @param value value to bind as roleName
   */
  public void setroleName(String value) {
    setNamedWhereClauseParam("roleName", value);
  }

  /**
   * Returns the bind variable value.
   * @return bind variable value
   */
  public String getroleAppl() {
    return (String)getNamedWhereClauseParam("roleAppl");
  }

  /**
   * Sets <code>value</code> for bind variable.
   * @param value value to bind as roleAppl
   */
  public void setroleAppl(String value) {
    setNamedWhereClauseParam("roleAppl", value);
  }

  /**
   * Returns the bind variable value.
   * @return bind variable value
   */
  public String getroleCat() {
    return (String)getNamedWhereClauseParam("roleCat");
  }

  /**
   * Sets <code>value</code> for bind variable.
   * @param value value to bind as roleCat
   */
  public void setroleCat(String value) {
    setNamedWhereClauseParam("roleCat", value);
  }

  /**
   * Despite its name this returns nothing. It replaces all three binds and re-runs the query.
   */
  public void getRolesForNewCriteria(String roleNameVal, String roleApp, String roleCat)
  {
  //1. Update the Role Name, Application and Category
  //2. Execute query
    setroleAppl(null);
    setroleCat(null);
    setroleName(null);

    // Every call sets all three binds, so no value from an earlier search carries over. A null
    // argument binds null.
    this.setroleAppl(roleApp);
    this.setroleCat(roleCat);
    this.setroleName(roleNameVal);
    executeQuery();
  }

}
