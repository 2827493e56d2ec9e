package oracle.apps.fnd.framework.service.ejb;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.service.ServiceMessage;

/**
 * Defines the remote interface for receiving messages from clients.
 *
 *
 */
public interface MessageServiceRemote extends javax.ejb.EJBObject
{
  /**
   * A compile-time constant, so other classes inline this string and reading it does not
   * initialize the interface.
   */
  public static final String RCS_ID =
   "$Header: MessageServiceRemote.java 120.3 2005/06/13 08:19:36 buildusr noship $";
  /**
   * Every method of this remote interface must also declare java.rmi.RemoteException.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");

  /**
   * Handles messages from clients when a remote or local method on the service is invoked.
   * @param msg the message from the client
   * @return the response(s) from the service
   */
   public ServiceMessage onMessage(ServiceMessage msg)
     throws java.rmi.RemoteException;
}
