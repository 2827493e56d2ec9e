/*
 * Declares the service's name and namespace as constants; NAMESPACE is the same path that begins
 * the QUALIFIED_NAME of the data objects in this package.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import oracle.apps.fnd.common.VersionInfo;

public interface ModuleService extends oracle.svc.Service
{

  public static final String RCS_ID = "$Header: ModuleService.java 120.2 2008/04/03 07:16:58 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial");

  public static final String NAME = "ModuleService";
  public static final String NAMESPACE = "/oracle/apps/fnd/framework/svctoolbox/tutorial";

}
