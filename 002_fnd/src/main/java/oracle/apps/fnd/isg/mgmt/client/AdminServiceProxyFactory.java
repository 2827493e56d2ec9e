/*
 * Creates AdminServiceProxy clients either from an explicit address or from the ADMIN_SERVICE_URL
 * entry of a gateway context, as filled by EbsUtil.createISGContext. Each call returns a new
 * client.
 */
package oracle.apps.fnd.isg.mgmt.client;

import oracle.apps.fnd.isg.common.IContext;
import oracle.apps.fnd.isg.mgmt.common.error.ISGManagementException;

/**
 * Makes clients of the gateway administration service.
 */
public class AdminServiceProxyFactory
{
  public static final String RCS_ID = "$Header: AdminServiceProxyFactory.java noship $";

  public AdminServiceProxyFactory()
  {
  }

  /** A client of the service at the address. */
  public AdminServiceProxy getAdminServiceProxy(String adminServiceURL)
    throws ISGManagementException
  {
    return new AdminServiceProxy(adminServiceURL, null);
  }

  /** A client of the service named by the context, for an end point type (SOAP, REST). */
  public AdminServiceProxy getAdminServiceProxy(IContext context, String endPointType)
    throws ISGManagementException
  {
    if (context == null)
      throw new ISGManagementException("No gateway context");
    // A context without the address still yields a client; its first operation then fails with "No
    // administration service address".
    return new AdminServiceProxy(context.get(IContext.ADMIN_SERVICE_URL), endPointType);
  }
}
