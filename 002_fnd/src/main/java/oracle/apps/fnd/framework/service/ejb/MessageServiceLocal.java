package oracle.apps.fnd.framework.service.ejb;

import javax.ejb.EJBLocalObject;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.service.ServiceMessage;

/**
 * Defines the local interface for receiving messages from clients.
 *
 *
 */
public interface MessageServiceLocal extends EJBLocalObject
{
  public static final String RCS_ID =
   "$Header: MessageServiceLocal.java 120.3 2005/06/13 08:19:29 buildusr noship $";
  /**
   * Runs only when this interface is initialized; a class implementing it does not trigger that,
   * and neither does reading the constant RCS_ID.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");

  /**
   * Handles messages from clients when a remote or local method on the service is invoked.
   * @param msg the message from the client
   * @return the response(s) from the service
   */
   public ServiceMessage onMessage(ServiceMessage msg);
}
