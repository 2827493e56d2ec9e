package oracle.apps.fnd.umx.roleAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;

/**
 * View object over the global privileges entity, restricted by the bind variable adminRoleName.
 */
public class UMXFGA_GlobalPrivsEOVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: UMXFGA_GlobalPrivsEOVOImpl.java 120.1 2009/03/06 17:30:33 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor
   */
  public UMXFGA_GlobalPrivsEOVOImpl()
  {
  }


  /**Gets the bind variable value for adminRoleName
   */
  public String getadminRoleName()
  {
      return (String)getNamedWhereClauseParam("adminRoleName");
  }
  

  /**Sets <code>value</code> as the bind variable value for adminRoleName
   */
  public void setadminRoleName(String value)
  {
    setNamedWhereClauseParam("adminRoleName", value);
  }


  /**Queries the global privileges of the admin role and adds a new row
   *for it when none exists yet.
   */
  public void getGlobalPrivs(String adminRole) {
           
    setadminRoleName(null);
    setadminRoleName(adminRole);
    setMaxFetchSize(-1);
    executeQuery();
    // Looks up at most one row, using a one-part key that matches the entity's AdminRole key.
    Row[] foundRows = findByKey(new Key(new Object[] {adminRole}), 1);
    if (foundRows == null || foundRows.length == 0) {              
      // A max fetch size of 0 stops database fetching, so the new row is not joined by queried
      // rows. The setting is cleared before each later query on this instance.
      setMaxFetchSize(0);        
      Row globalPrivRow = createRow();
      globalPrivRow.setAttribute("AdminRole",adminRole);
      insertRow(globalPrivRow);

    }
  } 
}
