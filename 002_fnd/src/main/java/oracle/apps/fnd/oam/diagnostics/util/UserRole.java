package oracle.apps.fnd.oam.diagnostics.util;

import java.util.Hashtable;

/**
 * This class contains static variables representing the roles available to a users.
 *
 */
public class UserRole {

  public static final String RCS_ID = "$Header: UserRole.java 120.3 2005/11/23 00:35:47 devuser noship $";

  /**
   * SuperUser is designed to be used by users who manage the E-Business Suite application. These
   * users must be given the ability to perform administer activities on the suite. This is a super
   * user role which has access to all the pages in the suite.
   */
  public static final String SUPER_USER = "superUser";

  /**
   * Application Super User are the middle-layers. These users are in charge of managing
   * sub-suites. The pages available for these users are less.
   */
  public static final String APP_SUPER_USER = "appSuperUser";

  /** This is normal mid-level user. The number of pages that can be accessed here are few. */
  public static final String END_USER = "endUser";

  // This variable maps the internal USER_ROLE defined in this class to JTF User Roles
  private static final Hashtable jtfUserRoles = new Hashtable();

  // This variable holds the choice for each of the User Roles. This is required mainly for the menu XMLs
  private static final Hashtable choices = new Hashtable();

  static {
    jtfUserRoles.put(SUPER_USER, "JTF_DIAG_SUPERUSER_ROLE");
    jtfUserRoles.put(APP_SUPER_USER, "JTF_DIAG_APPADMIN_ROLE");
    jtfUserRoles.put(END_USER, "JTF_DIAG_ENDUSER_ROLE");

    // Each constant maps to one fixed choice string, "0" to "2". getUserRoleChoice hands back
    // exactly these strings for the menu XMLs.
    choices.put(SUPER_USER, "0");
    choices.put(APP_SUPER_USER, "1");
    choices.put(END_USER, "2");
  }

/**
 * This method takes the USER_ROLE as per internal definition used in this page and returns the
 * corresponding JTF USER_ROLE.
 * @param internalUserRole internalUserRole
 * @return jtfUserRole
 */
  public static String getJTFUserRole(String internalUserRole) {
    // Hashtable does not accept null keys, so a null role throws NullPointerException here. Any
    // other unknown role falls through to an empty string.
    if (jtfUserRoles.containsKey(internalUserRole)) {
      return jtfUserRoles.get(internalUserRole).toString();
    } else {
      // Callers get an empty string, never null, for a role outside the three constants above.
      return "";
    }
  }

/**
 * This method takes the USER_ROLE as per internal definition used in this page and returns the
 * corresponding User Role choice.
 * @param internalUserRole internalUserRole
 * @return userRoleChoice
 */
  public static String getUserRoleChoice(String internalUserRole) {
    // A null role throws NullPointerException here, as in getJTFUserRole. An unknown role gives an
    // empty string.
    if (choices.containsKey(internalUserRole)) {
      return choices.get(internalUserRole).toString();
    } else {
      return "";
    }
  }
}
