package oracle.apps.fnd.umx.roleAdmin.server;

import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class UMXFGA_RolePrivilagesEOVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: UMXFGA_RolePrivilagesEOVOImpl.java 120.1 2009/03/06 17:32:59 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  private int rowIndex = -1;

  /**This is the default constructor (do not remove)
   */
  public UMXFGA_RolePrivilagesEOVOImpl()
  {
  }

  /**
   * Inserts one privilege row for adminRole under lastRoleSetId, and returns that id unchanged.
   * Nothing is inserted unless the id is above -1 and adminRole is non-empty.
   */
  public long addNewRow(String adminRole, long lastRoleSetId, HashMap input)
  {
    long roleSetId = lastRoleSetId;

    // stop fetching rows from the database
    setMaxFetchSize(0);

    UMXFGA_RolePrivilagesEOVORowImpl newRow = 
      (UMXFGA_RolePrivilagesEOVORowImpl)createRow();

    if(roleSetId > -1 && adminRole != null && !adminRole.equals("")) {
      newRow.setRoleSetId(new Number(roleSetId));
      newRow.setAdminRole(adminRole);
      // Each of the six flags must be in input as a numeric String. A missing key or non-numeric
      // text throws NumberFormatException, and a non-String value throws ClassCastException,
      // before insertRow is reached.
      newRow.setCanUpdate(new Number(Integer.parseInt((String)input.get("canUpdate"))));
      newRow.setCanCreateGrant(new Number(Integer.parseInt((String)input.get("canCreateGrant"))));
      newRow.setCanAlterHierarchy(new Number(Integer.parseInt((String)input.get("canAlterHierarchy"))));
      newRow.setCanAssign(new Number(Integer.parseInt((String)input.get("canAssign"))));
      newRow.setCanRevoke(new Number(Integer.parseInt((String)input.get("canRevoke"))));
      newRow.setSecurityWizard(new Number(Integer.parseInt((String)input.get("securityWizard"))));
      insertRow((Row)newRow);
    }
    return roleSetId;
  }

  /**
   * Finds or creates the page-level row keyed (adminRole, -1), sets all six flags to value and
   * makes the row current. Returns true only when a new row was created and inserted here.
   */
  public boolean getDummyRow(String adminRole, int value){
    boolean newAdd = false;

    Row[] newRow = findByKey(new Key(new Object[]{adminRole, new Number(-1)}), 1);
    UMXFGA_RolePrivilagesEOVORowImpl privilageRow;
    if (newRow == null || newRow.length == 0) {
      setMaxFetchSize(0);
      privilageRow = (UMXFGA_RolePrivilagesEOVORowImpl)createRow();
      privilageRow.setRoleSetId(new Number(-1));
      privilageRow.setAdminRole(adminRole);
    }
    else {
      privilageRow = (UMXFGA_RolePrivilagesEOVORowImpl)newRow[0];
    }
    // update all attributes with default selection
    privilageRow.setCanUpdate(new Number(value));
    privilageRow.setCanCreateGrant(new Number(value));
    privilageRow.setCanAlterHierarchy(new Number(value));
    privilageRow.setCanAssign(new Number(value));
    privilageRow.setCanRevoke(new Number(value));
    privilageRow.setSecurityWizard(new Number(value));

    // This repeats the test at line 53, so only a freshly created row is inserted, and only after
    // its flags are filled.
    if (newRow == null || newRow.length == 0) {
      insertRow((Row)privilageRow);
      newAdd = true;
    }
    setCurrentRow((Row)privilageRow);
    return newAdd;
  }

  /**
   * Returns a code for the caller. -4 means "-1" or "-2" produced a new page-level row. -3 means
   * "0" had no matching row. Otherwise it returns roleSetId as a number. A null or non-numeric
   * roleSetId throws.
   */
  public long getRolePrivilages(String adminRole, String roleSetId)
  {
    // Set bind vars to null
    setadmin_role(null);
    setrole_set_id(null);

    // removes the page level row of a new role set
    Row[] findRow = findByKey(new Key(new Object[]{adminRole, new Number(-1)}), 1);
    // Any earlier page-level row for this role is removed first, so each call starts from a fresh
    // one.
    if (findRow != null && findRow.length > 0) {
      findRow[0].remove();
    }

    boolean newAdd = false;

    // add new blank record at page level with all privileges
    if (roleSetId.equals("-1")){
      newAdd = getDummyRow(adminRole, 1);
    }
    else if (roleSetId.equals("-2")){
      // add new blank record at page level with no privileges
      newAdd = getDummyRow(adminRole, 0);
    }
    else {
      // set the view criteria
      setMaxFetchSize(100);
      setadmin_role(adminRole);
      setrole_set_id(roleSetId);
      executeQuery();

      // The key is built from the bind values just set, so it uses the same adminRole and
      // roleSetId as the query.
      Row[] newRow = findByKey(new Key(new Object[]{getadmin_role(), new Number(Long.parseLong(getrole_set_id()))}), 1);
      if (newRow != null && newRow.length > 0) {
        setCurrentRow(newRow[0]);
        return Long.parseLong(roleSetId);
      }
      else {
        // add an empty record
        getDummyRow(adminRole, 0);
      }
    }
    // The not-found branch ignores getDummyRow's result, so only "-1" and "-2" can yield -4. For
    // example, "0" with no row gives -3, and "25" with no row gives 25.
    if (newAdd){
      roleSetId = "-4";  // a new dummy row was added
    }
    else if(roleSetId.equals("0")){
       // new setup
       roleSetId = "-3";
    }
    return Long.parseLong(roleSetId);
  }

  /**Gets the attribute value for admin_role using the alias name admin_role
   */
  public String getadmin_role()
  {
    return (String)getNamedWhereClauseParam("admin_role");
  }

  /**Sets <code>value</code> as the attribute value for admin_role using the alias name admin_role
   */
  public void setadmin_role(String value)
  {
    setNamedWhereClauseParam("admin_role", value);
  }

  /**Gets the attribute value for role_set_id using the alias name role_set_id
   */
  public String getrole_set_id()
  {
    return (String)getNamedWhereClauseParam("role_set_id");
  }

  /**Sets <code>value</code> as the attribute value for role_set_id using the alias name role_set_id
   */
  public void setrole_set_id(String value)
  {
    setNamedWhereClauseParam("role_set_id", value);
  }
}
