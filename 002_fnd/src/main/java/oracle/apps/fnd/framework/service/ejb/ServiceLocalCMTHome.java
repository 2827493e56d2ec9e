package oracle.apps.fnd.framework.service.ejb;

import javax.ejb.EJBLocalHome;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.service.ServiceException;

/**
 * Defines the local home interface for CMT (Container Managed Transaction) services.
 * The container manages database transactions automatically.
 *
 *
 */
public interface ServiceLocalCMTHome extends EJBLocalHome
{
  public static final String RCS_ID =
   "$Header: ServiceLocalCMTHome.java 120.3 2005/06/13 08:20:13 buildusr noship $";
  /**
   * Mirrors ServiceLocalBMTHome but returns ServiceLocalCMT, so the home a caller looks up decides
   * which transaction mode it gets.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");

  /**
   * Creates, connects and returns the local stub for CMT (Container Managed Transaction) services.
   * The container manages database transactions automatically.
   *
   * @param connectString a database connect string
   * @return the local interface to the CMT service.
   */
  public ServiceLocalCMT create(String connectString)
    throws javax.ejb.CreateException, ServiceException;
}
