package oracle.apps.fnd.framework.service.ejb;

import javax.ejb.EJBLocalHome;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.service.ServiceException;

/**
 * Defines the local home interface for BMT (Bean Managed Transaction) services.
 * The developer manages database transactions themselves by calling the commit()
 * or rollback() methods of the service itself.
 *
 *
 */
public interface ServiceLocalBMTHome extends EJBLocalHome
{
  public static final String RCS_ID =
   "$Header: ServiceLocalBMTHome.java 120.3 2005/06/13 08:19:58 buildusr noship $";
  /**
   * Extends EJBLocalHome, so create declares no RemoteException; it takes the database connect
   * string and returns ServiceLocalBMT rather than plain ServiceLocal, exposing commit and
   * rollback.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");

  /**
   * Creates, connects and returns the local stub for BMT (Bean Managed Transaction) services.
   * The developer manages database transactions themselves by calling the commit()
   * or rollback() methods of the service itself.
   *
   * @param connectString a database connect string
   * @return the local interface to the BMT service.
   */
  public ServiceLocalBMT create(String connectString)
    throws javax.ejb.CreateException, ServiceException;
}
