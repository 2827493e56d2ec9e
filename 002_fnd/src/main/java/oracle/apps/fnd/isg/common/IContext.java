/*
 * Holds the context of a gateway call as string name/value pairs in a Properties table, keyed by
 * the name constants. Setting null deletes a key, so get returns null for a name that was never
 * set and for one that was cleared alike.
 */
package oracle.apps.fnd.isg.common;

import java.util.Properties;

/**
 * The context an integrated gateway call is made in: the user,
 * responsibility and the addresses of the gateway services.
 */
public class IContext
{
  public static final String RCS_ID = "$Header: IContext.java noship $";

  public static final String USER_NAME = "USER_NAME";
  public static final String USER_ID = "USER_ID";
  public static final String RESP_ID = "RESP_ID";
  public static final String RESP_APPL_ID = "RESP_APPL_ID";
  public static final String LANGUAGE = "LANGUAGE";
  /** Address of the administration service. */
  public static final String ADMIN_SERVICE_URL = "ADMIN_SERVICE_URL";

  private final Properties m_props = new Properties();

  public IContext()
  {
  }

  public String get(String name)
  {
    return m_props.getProperty(name);
  }

  public void set(String name, String value)
  {
    // Properties refuses null values, so null is treated as removal; a later get of that name
    // returns null.
    if (value == null)
      m_props.remove(name);
    else
      m_props.setProperty(name, value);
  }
}
