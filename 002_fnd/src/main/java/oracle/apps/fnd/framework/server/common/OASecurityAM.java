package oracle.apps.fnd.framework.server.common;

import oracle.jbo.ApplicationModule;

/**
 * Client interface of the bootstrap security application module, used to obtain the
 * encrypted schema password before the real session is connected.
 */
public interface OASecurityAM extends ApplicationModule
{
  /**
   * Returns the encrypted password information for the given gateway password.
   */
  public String[] getEncApplsysPwd(String pwd);
}
