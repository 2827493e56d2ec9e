/*
 * Only an RCS_ID header, registered with VersionInfo under the provider package as the class is
 * initialized.
 */
package oracle.apps.fnd.framework.provider;

import oracle.apps.fnd.common.VersionInfo;

public class OAFrameworkPortlet
{

  public static final String RCS_ID =
    "$Header: OAFrameworkPortlet.java 120.153 2006/04/14 14:41:14 devadmin noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider");

}
