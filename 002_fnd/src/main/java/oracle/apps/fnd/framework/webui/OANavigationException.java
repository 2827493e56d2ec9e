/*
 * Declares a package-private unchecked exception type whose only members are a version header and
 * its VersionInfo registration.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

class OANavigationException extends RuntimeException
{
  public static final String RCS_ID = "$Header: OANavigationException.java 120.1 2005/06/03 06:24:07 svcacct1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
