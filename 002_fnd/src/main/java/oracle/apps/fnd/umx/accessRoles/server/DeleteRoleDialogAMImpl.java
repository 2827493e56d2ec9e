/*
 * Application module for a delete-role dialog that runs role-related PL/SQL calls on the
 * transaction's database connection. One call asks a database function which roles are affected by
 * deleting a role and unpacks its delimited reply into an array. Another expires and removes a
 * role hierarchy relationship. The static forms take the transaction as an argument; the instance
 * method adds logging and passes this module's own transaction.
 */
package oracle.apps.fnd.umx.accessRoles.server;

import java.io.StringReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

public class DeleteRoleDialogAMImpl extends OAApplicationModuleImpl
{
  private final String gClassName = "fnd.umx.DeleteRoleDialogAMImpl";
  public static final String RCS_ID="$Header: DeleteRoleDialogAMImpl.java 120.5.12020000.2 2012/07/19 10:44:33 avelu ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove).
   */
  public DeleteRoleDialogAMImpl()
  {
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.accessRoles.server", "DeleteRoleDialogAMLocal");
  }


  /**
   * Returns an array in which slot 0 is left null and slots 1 to n hold the affected roles; a null
   * or empty reply gives a one-element array. For example, a reply holding the count 2 followed by
   * A and B yields {null, A, B}.
   */
  public static String[] getListOfRolesForDeleteAlert(String roleName, OADBTransaction t) {
    String sql = "begin :1 :=umx_access_roles_pvt.getAffectedRoles(:2); end;";

    // Obtain the JDBC connection from the OADBTransaction
    OracleConnection conn = (OracleConnection)t.getJdbcConnection();
    OracleCallableStatement ocstmt = null;
    ResultSet rs = null;
    String[] fullRoleList = null;
    try {

      ocstmt = (OracleCallableStatement)conn.prepareCall(sql);
      // The function result is bound as a VARCHAR of up to 32767 characters, so the whole
      // delimited list has to fit within that size.
      ocstmt.registerOutParameter(1, Types.VARCHAR, 32767);
      ocstmt.setString(2, roleName);

      ocstmt.executeQuery();
      String fullRoleListStr = ocstmt.getString(1);
      int roleCount = 0;
      if (fullRoleListStr != null && !fullRoleListStr.equals("")) {

        DelimitedStringInput input = new DelimitedStringInput(
                                         new StringReader(fullRoleListStr));
        // The reply begins with the count, which sets the array size; roles are then read until a
        // null or empty string ends the list.
        roleCount = input.readInt();
        fullRoleList = new String[roleCount+1]; //Roles in input, Role being deleted
        String curRole = null;
        if (roleCount > 0) {
          curRole = input.readString();
          int i = 1;
          while (curRole != null && curRole.length() != 0) {
            fullRoleList[i++] = curRole;
            curRole = input.readString();
          }
        }
        } else {
        fullRoleList = new String[1]; //Only 0th role resolves to role being removed
      }
    } catch (Exception sqle) {
      // Any failure, including a parsing error, reaches the caller as an OAException, while errors
      // from closing the statement in the finally block are ignored.
      throw OAException.wrapperException(sqle);
    } finally {
      if (ocstmt != null)
        try {
          ocstmt.close();
        } catch (SQLException sqle) {
        }
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException sqle) {
        }
    }

    return fullRoleList;
  }

  /**
   * Expires the relationship between the two roles and passes the result straight to
   * RemoveRelationship in one PL/SQL block. No commit is issued here, so the change stays in the
   * caller's transaction.
   */
  public static void expireRoleRelationship(String roleName, String itemRoleId, OADBTransaction t) {
    String sql = "begin WF_ROLE_HIERARCHY.RemoveRelationship(WF_ROLE_HIERARCHY.ExpireRelationship( :1 , :2)); end;";

    OracleCallableStatement ocstmt = null;
    try {
      ocstmt =
       (OracleCallableStatement) t.createCallableStatement(sql, OADBTransaction.DEFAULT);

      ocstmt.setString(1, roleName);
      ocstmt.setString(2, itemRoleId);

      ocstmt.execute();

    } catch (Exception sqle) {
      throw OAException.wrapperException(sqle);
    } finally {
      if (ocstmt != null)
        try {
          ocstmt.close();
        } catch (SQLException sqle) {
        }
    }
  }
    /**
   *
   * Returns the roles affected by deleting the given role.
   */
  public String[] getListOfRolesForDeleteAlert(String roleName)
  {
    String[] retVal;
    final String methodName = "getListOfRolesForDeleteAlert";
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      writeDiagnostics(gClassName + "." + methodName + ".begin", "Entering Method " + gClassName + "." + methodName, OAFwkConstants.PROCEDURE);
      writeDiagnostics(gClassName + "." + methodName, "roleBeingDeleted=" + (roleName == null ? "null" : roleName.toString()), OAFwkConstants.PROCEDURE);

    }

    // Delegates to the static overload, passing this module's transaction.
    retVal = getListOfRolesForDeleteAlert(roleName, getOADBTransaction());

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
      writeDiagnostics(gClassName + "." + methodName + ".end", "Exiting Method " + gClassName + "." + methodName, OAFwkConstants.PROCEDURE);

    }

    return retVal;
  }

}
