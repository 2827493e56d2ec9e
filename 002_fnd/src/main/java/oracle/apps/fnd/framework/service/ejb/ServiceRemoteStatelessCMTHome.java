package oracle.apps.fnd.framework.service.ejb;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Defines the remote home interface for stateless CMT (Container Managed Transaction) services.
 * The container manages database transactions automatically.
 *
 *
 */
public interface ServiceRemoteStatelessCMTHome extends javax.ejb.EJBHome
{
  public static final String RCS_ID =
   "$Header: ServiceRemoteStatelessCMTHome.java 120.0 2005/05/07 07:23:46 relusr noship $";
  /**
   * Extends javax.ejb.EJBHome directly, so getEJBMetaData and the remove methods come from there.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");
}
