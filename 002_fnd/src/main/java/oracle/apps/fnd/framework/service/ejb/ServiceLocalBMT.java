package oracle.apps.fnd.framework.service.ejb;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.service.ServiceException;

/**
 * Defines the local interface for BMT (Bean Managed Transaction) services.
 * The developer manages database transactions themselves by calling the commit()
 * or rollback() methods of the service itself.
 *
 *
 */
public interface ServiceLocalBMT extends ServiceLocal
{
  public static final String RCS_ID =
   "$Header: ServiceLocalBMT.java 120.3 2005/06/13 08:19:50 buildusr noship $";
  /**
   * Only the BMT interfaces add commit and rollback; ServiceLocalCMT has neither and leaves
   * transaction boundaries to the container.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");

  /**
   * Commits the current transaction.
   */
   public void commit() throws ServiceException;

  /**
   * Rolls back the current transaction.
   */
   public void rollback() throws ServiceException;
   
}
