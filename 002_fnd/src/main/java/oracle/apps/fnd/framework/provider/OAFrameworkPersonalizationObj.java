/*
 * Holds an RCS_ID header only, recorded with VersionInfo for the provider package when
 * RCS_ID_RECORDED is initialized.
 */
package oracle.apps.fnd.framework.provider;

import oracle.apps.fnd.common.VersionInfo;

public class OAFrameworkPersonalizationObj
{

  public static final String RCS_ID =
    "$Header: OAFrameworkPersonalizationObj.java 120.153 2006/04/14 14:43:47 devadmin noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider");

}
