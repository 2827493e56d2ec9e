/*
 * Keeps one shared factory, but each getCompositeServiceProxy call opens a fresh JMX connection
 * through the CompositeServiceProxy constructor. Every proxy obtained must therefore be released
 * by its caller.
 */
package oracle.apps.fnd.isg.mgmt.client;

import oracle.apps.fnd.isg.mgmt.common.error.ISGManagementException;

/**
 * Makes clients of the SOA server's composite management beans.
 */
public class CompositeServiceProxyFactory
{
  public static final String RCS_ID = "$Header: CompositeServiceProxyFactory.java noship $";

  private static final CompositeServiceProxyFactory s_instance = new CompositeServiceProxyFactory();

  public CompositeServiceProxyFactory()
  {
  }

  public static CompositeServiceProxyFactory getInstance()
  {
    return s_instance;
  }

  /** A new client, connected; release it when done. */
  public CompositeServiceProxy getCompositeServiceProxy() throws ISGManagementException
  {
    return new CompositeServiceProxy();
  }
}
