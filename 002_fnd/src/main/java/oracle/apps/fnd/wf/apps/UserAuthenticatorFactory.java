/*
 * Supplies the database-backed authenticator: each makeObject call returns a new UserAuthenticator
 * from this package.
 */
package oracle.apps.fnd.wf.apps;

import oracle.apps.fnd.wf.common.FactoryInterface;

/**
 * Creates instances of UserAuthenticator.
 */
public class UserAuthenticatorFactory implements FactoryInterface
{
  public static final String RCS_ID = "$Header: UserAuthenticatorFactory.java 120.0 2005/05/07 11:58:57 wfdev03 noship $";

  @Override
  public Object makeObject()
  {
    UserAuthenticator ua = new UserAuthenticator();
    return ua;
  }

}
