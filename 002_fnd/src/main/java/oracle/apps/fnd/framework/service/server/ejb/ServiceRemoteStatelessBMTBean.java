package oracle.apps.fnd.framework.service.server.ejb;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Remote-view variant of ServiceStatelessBMTBean. Concrete subclasses still supply ejbCreate and
 * may call createAM.
 */
public abstract class ServiceRemoteStatelessBMTBean extends ServiceStatelessBMTBean
{
  public static final String RCS_ID = "$Header: ServiceRemoteStatelessBMTBean.java 120.3 2005/06/13 08:41:29 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.server.ejb");

  // NOTE: host bean must implement ejbCreate() with required argument list it
  //       can call the createAM() method to delay construction of any application module
  //       until the first method is called.
}
