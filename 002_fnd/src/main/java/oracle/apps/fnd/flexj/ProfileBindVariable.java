package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;

/**
 * Profile option bind variable definition.
 *
 */
public class ProfileBindVariable
  extends BindVariable
{
  public static final String RCS_ID =
    "$Header: ProfileBindVariable.java 120.0.12020000.5 2015/03/02 11:23:42 jdev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /**
   * Bind variable properties prefix for profile-based values.
   */
  static final String PREFIX = ":$PROFILES$.";

  /**
   * Construct a new profile bind variable instance.
   *
   * @param name bind variable name
   * @param required is variable required?
   */
  ProfileBindVariable(String name, boolean required)
  {
    super(name, required);
  }

  /**
   * Resolve the bind variable.
   *
   * @param segment the segment using this bind variable
   * @exception FlexException thrown when reference is improperly defined
   */
  void resolve(Segment segment)
    throws FlexException
  {
    String value = null;

    // Get profile options values for allowed special options.
    String bindName = getName();
    AppsContext appsContext = segment.getAppsContext();
    // Only the responsibility names also accept the $-wrapped spelling. Every other name,
    // including "$USER_ID$", falls through to the profile store lookup.
    if (bindName.equals("RESP_APPL_ID") ||
        bindName.equals("$RESP_APPL_ID$"))
    {
      value = Integer.toString(appsContext.getRespApplId());
    }
    else if (bindName.equals("RESP_ID") ||
             bindName.equals("$RESP_ID$"))
    {
      value = Integer.toString(appsContext.getRespId());
    }
    else if (bindName.equals("USER_ID"))
    {
      value = Integer.toString(appsContext.getUserId());
    }
    else if (bindName.equals("USERNAME"))
    {
      value = appsContext.getUserName();
    }
    else if (bindName.equals("ICX_SESSION_ID"))
    {
      value =
        appsContext.getEnvStore().getEnv("ICX_SESSION_ID");
    }
    else
    {
      value = appsContext.getProfileStore().getProfile(bindName);
    }

    // Set the variable's value.
    setValue(value);
  }

  /**
   * Convert the bind variable to its string form.
   *
   * @return the bind variable string
   */
  String getString()
  {
    // Example: name "ORG_ID", not required, gives ":$PROFILES$.ORG_ID:NULL".
    String string = PREFIX + getName();
    if (!isRequired())
      string = string + ":NULL";
    return string;
  }
}
