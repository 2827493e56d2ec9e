package oracle.apps.fnd.framework.service.ejb;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.service.ServiceException;

/**
 * Defines the remote home interface for BMT (Bean Managed Transaction) services.
 * The developer manages database transactions themselves by calling the commit()
 * or rollback() methods of the service itself.
 *
 *
 */
public interface ServiceRemoteBMTHome extends javax.ejb.EJBHome
{
  public static final String RCS_ID =
   "$Header: ServiceRemoteBMTHome.java 120.3 2005/06/13 08:20:34 buildusr noship $";
  /**
   * Extends EJBHome, so create must declare RemoteException along with CreateException; it returns
   * ServiceRemoteBMT, whose commit and rollback the caller must call itself.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");

  /**
   * Creates, connects and returns the remote stub for BMT (Bean Managed Transaction) services.
   * The developer manages database transactions themselves by calling the commit()
   * or rollback() methods of the service itself.
   *
   * @param connectString a database connect string
   * @return the remote interface to the BMT service.
   */
  public ServiceRemoteBMT create(String connectString)
    throws ServiceException, java.rmi.RemoteException, javax.ejb.CreateException;
}
