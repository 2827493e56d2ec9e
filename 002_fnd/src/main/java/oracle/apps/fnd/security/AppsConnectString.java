/*
 * Connect string for the APPS settings: it overrides the two protected hooks to return the
 * Const.APPS_JDBC_DRIVER_TYPE and Const.APPS_JDBC_URL names. Its constructors pass a Hashtable or
 * an EnvironmentStore straight to ConnectString.
 */
package oracle.apps.fnd.security;

import java.util.Hashtable;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;

public class AppsConnectString extends ConnectString implements Cloneable
{
  public static final String RCS_ID =
    VersionInfo.recordVersion(
      "$Header: AppsConnectString.java 120.0 2005/05/07 10:59:56 buildusr noship $",
      AppsConnectString.class);

  protected String JDBC_DRIVER_TYPE()
  {
    return Const.APPS_JDBC_DRIVER_TYPE;
  }

  protected String JDBC_URL()
  {
    return Const.APPS_JDBC_URL;
  }

  public AppsConnectString(Hashtable props)
  {
    super(props);
  }


  public AppsConnectString(EnvironmentStore environment)
  {
    super(environment);
  }

  /**
   * Creates a clone of the AppsConnectString.
   *
   * @return - the clone
   */
  @Override
  public Object clone()
  {
    // Made public here while reusing the superclass's copy.
    return super.clone();
  }
}
