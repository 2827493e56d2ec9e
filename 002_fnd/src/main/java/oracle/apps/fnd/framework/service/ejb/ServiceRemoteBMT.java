package oracle.apps.fnd.framework.service.ejb;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.service.ServiceException;

/**
 * Defines the remote interface for BMT (Bean Managed Transaction) services.
 * The developer manages database transactions themselves by calling the commit()
 * or rollback() methods of the service itself.
 *
 *
 */
public interface ServiceRemoteBMT extends ServiceRemote
{
  public static final String RCS_ID =
   "$Header: ServiceRemoteBMT.java 120.3 2005/06/13 08:20:26 buildusr noship $";
  /**
   * Remote counterpart of ServiceLocalBMT; commit and rollback can also fail with RemoteException,
   * which a caller must handle apart from ServiceException.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");

  /**
   * Commits the current transaction.
   */
   public void commit()
     throws ServiceException, java.rmi.RemoteException;

  /**
   * Rolls back the current transaction.
   */
   public void rollback()
     throws ServiceException, java.rmi.RemoteException;
   
}
