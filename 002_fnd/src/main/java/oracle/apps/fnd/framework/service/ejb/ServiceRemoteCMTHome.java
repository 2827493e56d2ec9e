package oracle.apps.fnd.framework.service.ejb;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.service.ServiceException;

/**
 * Defines the remote home interface for CMT (Container Managed Transaction) services.
 * The container manages database transactions automatically.
 *
 *
 */
public interface ServiceRemoteCMTHome extends javax.ejb.EJBHome
{
  public static final String RCS_ID =
   "$Header: ServiceRemoteCMTHome.java 120.3 2005/06/13 08:20:48 buildusr noship $";
  /**
   * The same create signature as ServiceRemoteBMTHome except for the return type, so the home
   * looked up decides whether the caller controls transactions.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");

  /**
   * Creates, connects and returns the remote stub for CMT (Container Managed Transaction) services.
   * The container manages database transactions automatically.
   *
   * @param connectString a database connect string
   * @return the remote interface to the CMT service.
   */
  public ServiceRemoteCMT create(String connectString)
    throws ServiceException, java.rmi.RemoteException, javax.ejb.CreateException;
}
