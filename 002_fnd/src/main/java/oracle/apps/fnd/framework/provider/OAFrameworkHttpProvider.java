/*
 * Only carries an RCS_ID header, which the static initializer of RCS_ID_RECORDED registers with
 * VersionInfo under the provider package.
 */
package oracle.apps.fnd.framework.provider;

import oracle.apps.fnd.common.VersionInfo;

public class OAFrameworkHttpProvider
{

  public static final String RCS_ID =
    "$Header: OAFrameworkHttpProvider.java 120.153 2006/04/14 14:33:09 devadmin noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider");

}
