package oracle.apps.fnd.framework.service.ejb;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines the local interface for CMT (Container Managed Transaction) services.
 * The container manages database transactions automatically.
 *
 *
 */
public interface ServiceLocalCMT extends ServiceLocal
{
  public static final String RCS_ID =
   "$Header: ServiceLocalCMT.java 120.3 2005/06/13 08:20:05 buildusr noship $";
  /**
   * Adds no methods; unlike ServiceLocalBMT it has no commit or rollback, since the container ends
   * transactions.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");

}
