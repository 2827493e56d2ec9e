package oracle.apps.fnd.framework.service.ejb;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines the remote interface for CMT (Container Managed Transaction) services.
 * The container manages database transactions automatically.
 *
 *
 */
public interface ServiceRemoteCMT extends ServiceRemote
{
  public static final String RCS_ID =
   "$Header: ServiceRemoteCMT.java 120.3 2005/06/13 08:20:41 buildusr noship $";
  /**
   * Adds nothing to ServiceRemote; its own type lets the CMT home return a CMT-specific interface.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");
   
}
