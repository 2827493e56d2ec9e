package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * A view object whose query is bound by role_Set_Id.
 */
public class UMXFGA_SelectedCriteriaEOVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: UMXFGA_SelectedCriteriaEOVOImpl.java 120.3 2009/03/25 12:25:18 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  

  /**This the default constructor*/
  public UMXFGA_SelectedCriteriaEOVOImpl()
  {
  }

  /**
   * Binds the role set id as a String and re-runs the query. A null id binds null.
   */
  public void getSelectedCriteria(String roleSetId) 
  {
    setrole_Set_Id(null);
    this.setrole_Set_Id(roleSetId);
    this.executeQuery();
  }

  /**
   * Returns the bind variable value for role_Set_Id.
   * @return bind variable value for role_Set_Id
   */
  public String getrole_Set_Id() {
    return (String)getNamedWhereClauseParam("role_Set_Id");
  }

  /**
   * Sets <code>value</code> for role_Set_Id.
   * @param value value to bind as role_Set_Id
   */
  public void setrole_Set_Id(String value) {
    setNamedWhereClauseParam("role_Set_Id", value);
  }
}
