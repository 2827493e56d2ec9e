package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * A view object bound by roleSetId.
 */
public class UMXFGA_UnselectedCriteriaVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID = "$Header: UMXFGA_UnselectedCriteriaVOImpl.java 120.3 2009/03/25 11:57:23 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  

  /**This the default constructor*/
  public UMXFGA_UnselectedCriteriaVOImpl()
  {
  }

  /**
   * Binds the role set id as a String and re-runs the query. A null id binds null.
   */
  public void getUnSelectedCriteria(String roleSetId) 
  {
    setroleSetId(null);
    this.setroleSetId(roleSetId);
    this.executeQuery();
  }

  /**
   * Returns the bind variable value for roleSetId.
   * @return bind variable value for roleSetId
   */
  public String getroleSetId() {
    return (String)getNamedWhereClauseParam("roleSetId");
  }

  /**
   * Sets <code>value</code> for bind variable roleSetId.
   * @param value value to bind as roleSetId
   */
  public void setroleSetId(String value) {
    setNamedWhereClauseParam("roleSetId", value);
  }
}
