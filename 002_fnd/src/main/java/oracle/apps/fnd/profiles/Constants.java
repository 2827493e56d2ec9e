/*
 * Holds shared string constants for the profiles code: the attribute names for the context, the
 * level names, the parameter names, the lookup type for levels and the tree icon file names. There
 * is no logic here; the values are compared or looked up by exact string, so changing one changes
 * every use of it.
 */
package oracle.apps.fnd.profiles;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Generic repository of constants used by the Profiles framework.
 */

public class Constants
{
  // ------- RCS VERSION
  public static final String RCS_ID =
    "$Header: Constants.java 120.0 2005/05/07 10:43:25 rbrown noship $";
  /**
   * Registered under the package name rather than a placeholder.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.profiles");

  // ---------- APPS CONTEXT ATTRIBUTE NAMES
  public static final String APPLICATION_SHORT_NAME =
    "ApplicationShortName";
  public static final String RESPONSIBILITY_KEY =
    "ResponsibilityKey";
  public static final String USER_NAME =
    "UserName";
  public static final String SQL_VALIDATION =
    "SqlValidation";
  public static final String RESP_APP_ID =
    "RespAppId";

  // ---------- PROFILE LEVEL NAMES
  public static final String SITE_LEVEL = "SITE";
  /**
   * Level names in words; ExtendedProfileStore's save method expects short codes such as "RESP"
   * and "APPL" instead.
   */
  public static final String RESP_LEVEL = "RESPONSIBILITY";
  public static final String APP_LEVEL  = "APPLICATION";
  public static final String USER_LEVEL = "USER";

  // ---------- PROFILE PARAMETER NAMES
  public static final String PROFILE_NAME_PARAM = "ProfileName";
  /**
   * Parameter keys for the profile name, level, value and context id.
   */
  public static final String LEVEL_PARAM        = "Level";
  public static final String VALUE_PARAM        = "Value";
  public static final String CONTEXT_PARAM      = "ContextId";
  /**
   * Name of the lookup type that lists profile levels.
   */
  public static final String PROFILE_LEVEL_LOOKUP = "FND_PROFILE_LEVELS";

  // ------- ICONS
  public static final String USER_ICON = "tree_person.gif";
  /**
   * Icon file names, one for each level shown in a tree.
   */
  public static final String APP_ICON  = "tree_webpage.gif";
  public static final String RESP_ICON = "tree_responsibility.gif";
  public static final String SITE_ICON = "tree_globalsite.gif";

}
