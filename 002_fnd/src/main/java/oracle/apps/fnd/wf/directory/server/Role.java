/*
 * Reads Workflow directory data about a role by running PL/SQL blocks through callable statements
 * made by the given OADBTransaction. The constructor fills five private fields from one call,
 * while the static helpers each return a single answer: a display name, original-system key and
 * id, an admin flag, or a role name resolved from a display name. Each helper closes its statement
 * on success and on failure. SQLExceptions leave as OAException, either wrapped or rebuilt from
 * the message text.
 */
package oracle.apps.fnd.wf.directory.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.wf.utilities.server.WFServerUtils;

public class Role
{
  public static final String RCS_ID="$Header: Role.java 120.4 2008/01/14 17:46:37 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.directory.server");

  // Role info:
  private String mDisplayName;
  private String mEmailAddress;
  private String mNotificationPreference;
  private String mLanguage;
  private String mTerritory;

  /**
   * Binds roleName to :1 and registers :2 to :6 as VARCHAR outputs. They are read in the order the
   * PL/SQL signature returns them: display name, email address, notification preference, language,
   * territory. A failing call becomes an OAException carrying only the SQL message text. An
   * exception from close in the finally block takes the place of any exception already thrown.
   */
  public Role(String roleName, OADBTransaction transaction)
  {
    /* This constructor takes roleName and retrieves the following
       Role info:

       - displayName
       - emailAddress
       - notificationPreference
       - language
       - territory
    */

    CallableStatement cstmt =
      transaction.createCallableStatement("begin wf_directory.GetRoleInfo(:1, :2, :3, :4, :5, :6); end;", OADBTransaction.DEFAULT);

    try
    {
      try
      {
        cstmt.setString(1, roleName);
        // The bounds 2 and 7 cover exactly the five output positions; the bound :1 stays an input.
        for (int i = 2 ; i < 7; i++)
        {
          cstmt.registerOutParameter(i, Types.VARCHAR);
        }
        cstmt.execute();
        mDisplayName  = cstmt.getString(2);
        mEmailAddress = cstmt.getString(3);
        mNotificationPreference = cstmt.getString(4);
        mLanguage     = cstmt.getString(5);
        mTerritory    = cstmt.getString(6);
      }
      catch (SQLException e)
      {
        throw new OAException((e).getMessage());
      }
    }
    finally
    {
      try
      {
        cstmt.close();
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }
    }
  }

  public String getDisplayName()
  {
    return mDisplayName;
  }

  public String getNotificationPreference()
  {
    return mNotificationPreference;
  }
  public String getLanguage()
  {
    return mLanguage;
  }
  
  public String getTerritory()
  {
    return mTerritory;
  }

  /**
   * Returns the function result bound at :1. The initial empty string is overwritten by whatever
   * the call returns, which may be null. On SQLException the statement is closed, with close
   * errors ignored, and the original exception is wrapped.
   */
  static public String getRoleDisplayName(String roleName, OADBTransaction transaction)
  {
    String roleDisplayName = "";

    CallableStatement cstmt =
      transaction.createCallableStatement("begin :1 := wf_directory.getroledisplayname(:2); end;", OADBTransaction.DEFAULT);
    try
    {
      cstmt.registerOutParameter(1, Types.VARCHAR);
      cstmt.setString(2, roleName);
      cstmt.execute();
      roleDisplayName = cstmt.getString(1);
      cstmt.close();
    }
    catch (SQLException sqle)
    {
      try
      {
        cstmt.close();
      }
      catch (Exception e)
      {}
      throw OAException.wrapperException(sqle);
    }
    return roleDisplayName;
  }

  /**
   * Builds a two-element Vector whose element 0 is the original-system key and element 1 the
   * original-system id as decimal text.
   */
  static public Vector getOrigSysInfo(String roleName, OADBTransaction transaction)
  {
    String origsysKey  = "";
    String origsysId   = "";

    CallableStatement stmt =
      transaction.createCallableStatement("begin wf_directory.GetRoleOrigSysInfo(:1,:2,:3); end;", OADBTransaction.DEFAULT);
    try
    {
      // Set variables for info on call:
      stmt.setString(1, roleName);
      stmt.registerOutParameter(2, Types.VARCHAR);
      stmt.registerOutParameter(3, Types.INTEGER);
      // Positions 2 and 3 are given input values as well as being registered as outputs, so they
      // travel as IN OUT binds with starting values "" and 0.
      stmt.setString(2, "");
      stmt.setInt(3, 0);
      // Fetch args from the CallableStatement, and extract them into their various components:
      stmt.execute();
      origsysKey  = stmt.getString(2);
      // getInt yields 0 for a SQL NULL, so a role without an id comes back as "0" rather than
      // null.
      origsysId   = Integer.toString(stmt.getInt(3));
      stmt.close();
    }
    catch (SQLException sqle)
    {
      try
      {
        stmt.close();
      }
      catch (Exception e)
      {}
      throw OAException.wrapperException(sqle);
    }
    // Package this "output arg" into a Vector:
    Vector answers = new Vector(2);
    answers.addElement(origsysKey);
    answers.addElement(origsysId);
    return answers;
  }
  
  /**
   * Gives the same "Y" or "N" answer as isMonitorAdminRole for the same role.
   */
  static public String isWorkflowAdminRole(String roleName, OADBTransaction transaction)
  {
    return isMonitorAdminRole(roleName, transaction);
  }

  /**
   * Makes two calls in order. The first translates the WF_ADMIN_ROLE token into the admin role
   * name. The second checks whether roleName performs that role, and it is skipped when the
   * translation is "*".
   */
  static public String isMonitorAdminRole(String roleName, OADBTransaction transaction)
  {
    //Note for Workflow Admin:
    //NOTE: The administrator role is determined in code by a call
    //to translate('WF_ADMIN_ROLE').
    ///
    String isMonitorAdmin = "N";

    // Get Admin Role from function-level constant
    String adminRole = ""; // return arg
    CallableStatement cstmt =
      transaction.createCallableStatement("begin :1 := wf_core.Translate(:2); end;", OADBTransaction.DEFAULT);
    try
    {
      cstmt.registerOutParameter(1, Types.VARCHAR);
      cstmt.setString(2, "WF_ADMIN_ROLE");
      cstmt.execute();
      adminRole = cstmt.getString(1);
      cstmt.close();
    }
    catch (SQLException sqle)
    {
      try
      {
        cstmt.close();
      }
      catch (Exception e)
      {}
      throw OAException.wrapperException(sqle);
    }

    // An admin role of "*" makes every role an administrator
    if (!("*".equals(adminRole)))
    {
      // Check whether Role Name is performer for the admin role
      CallableStatement cstmt1 =
        transaction.createCallableStatement(" declare result number := 0;  begin if (wf_directory.isPerformer(:1, :2)) then  result := 1;  end if;  :3 := result; end; ", OADBTransaction.DEFAULT);
      int result = 0; // return arg
      // The anonymous block turns the boolean from wf_directory.isPerformer into the number 1 or
      // 0, which is read back through :3.
      try
      {
        // Set Parameters for CallableStatement
        cstmt1.registerOutParameter(3, Types.INTEGER);
        cstmt1.setString(1, roleName);
        cstmt1.setString(2, adminRole);
        cstmt1.execute();
        result = cstmt1.getInt(3);
        cstmt1.close();
      }
      catch (SQLException sqle)
      {
        try
        {
          cstmt1.close();
        }
        catch (Exception e)
        {}
        throw OAException.wrapperException(sqle);
      }
      // Only a result of exactly 1 promotes the answer to "Y".
      if (result == 1) {
        isMonitorAdmin = "Y";
      } /* else, leave default of "N" */
    }
    else
    {
      isMonitorAdmin = "Y";
    }
    return isMonitorAdmin;
  }

 //
  // RoleForDisplayName
  //
  // IN:
  //   DisplayName - the diplay name that needs to be converted
  // OUT:
  //   OutName
  // RETURN:
  //   The name of the ROLE whose DISPLAY_NAME matches the one that is passed in,
  //   null if DisplayName is null.
  //
  static public String roleForDisplayName(String displayName, String outName, OADBTransaction transaction)
  {
    // A null display name returns at once, without any database call.
    if (displayName == null)
    {
      return null;
    }

    CallableStatement cstmt =
      transaction.createCallableStatement("begin wfa_html.validate_display_name(:1, :2); end;", OADBTransaction.DEFAULT);
    String name = "";
    try
    {
      cstmt.setString(1, displayName);
      // outName is only the starting value of IN OUT bind :2. The resolved role name is returned,
      // and the caller's outName is left unchanged.
      cstmt.setString(2, outName);
      cstmt.registerOutParameter(2, Types.VARCHAR);
      cstmt.execute();
      name = cstmt.getString(2);
      cstmt.close();
    }
    catch (SQLException se)
    {
      String errCode = se.getMessage();
      try
      {
        cstmt.close();
      }
      catch (Exception e)
      {}
      // Both Workflow error ids are looked up only after a failure. The SQL message is searched
      // for each id followed by a colon: with an id of 1234, text containing "1234:" matches. The
      // WFNTF_ROLE test runs first, so it wins if both match. Any other error is wrapped
      // unchanged.
      int errCodeIndex = WFServerUtils.getWFErrorId("WFNTF_ROLE", transaction);
      int nonUniqueIndex = WFServerUtils.getWFErrorId("WFNTF_UNIQUE_ROLE", transaction);
      // Both translated messages receive the offending text through the DISPLAY_NAME token.
      MessageToken [] tokens = { new MessageToken("DISPLAY_NAME", displayName)};

      if (errCode.indexOf(errCodeIndex + ":") != -1)
      {
        throw new OAException("FND", "WF_INVALID_DISPLAY_NAME", tokens);
      }
      else if (errCode.indexOf(nonUniqueIndex + ":") != -1)
      {
        throw new OAException("FND", "WF_NON_UNIQUE_DISPLAY_NAME", tokens);
      }
      else
      {
        throw OAException.wrapperException(se);
      }
    }
    return name;
  }
}
