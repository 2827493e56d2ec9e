package oracle.apps.fnd.framework.service.ejb;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines the remote interface for stateless CMT (Container Managed Transaction) services.
 * The container manages database transactions automatically.
 *
 *
 */
public interface ServiceRemoteStatelessCMT extends ServiceRemote
{
  public static final String RCS_ID =
   "$Header: ServiceRemoteStatelessCMT.java 120.0 2005/05/07 07:23:45 relusr noship $";
  /**
   * Declares no methods; all operations come from ServiceRemote, including onMessage from
   * MessageServiceRemote.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");
}
