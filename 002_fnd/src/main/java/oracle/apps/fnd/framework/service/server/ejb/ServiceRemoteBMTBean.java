/*
 * Adds no behavior to ServiceBMTBean: creation, service calls and bean-managed transactions are
 * all inherited, and only its own version header is registered.
 */
package oracle.apps.fnd.framework.service.server.ejb;

import oracle.apps.fnd.common.VersionInfo;

public class ServiceRemoteBMTBean extends ServiceBMTBean
{
  public static final String RCS_ID = "$Header: ServiceRemoteBMTBean.java 120.3 2005/06/13 08:36:22 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.server.ejb");

  //  ejbCreate inherited from ServiceBMTBean
}
