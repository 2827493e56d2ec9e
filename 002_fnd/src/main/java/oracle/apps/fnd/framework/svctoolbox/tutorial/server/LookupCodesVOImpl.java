/*
 * Declares no methods or instance state; its only work is recording RCS_ID with VersionInfo when
 * the class is initialized.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;

public class LookupCodesVOImpl
{
  public static final String RCS_ID=
    "$Header: LookupCodesVOImpl.java 120.4 2008/12/02 09:37:14 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server");

}
