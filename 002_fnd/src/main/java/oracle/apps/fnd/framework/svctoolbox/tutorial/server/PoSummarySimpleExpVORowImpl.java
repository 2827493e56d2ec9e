/*
 * No instance state or methods; the public static RCS_ID_RECORDED is whatever VersionInfo returns
 * after recording this class's header string.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial.server;

import oracle.apps.fnd.common.VersionInfo;

public class PoSummarySimpleExpVORowImpl
{

  public static final String RCS_ID=
    "$Header: PoSummarySimpleExpVORowImpl.java 120.4 2008/12/02 10:16:33 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.tutorial.server");

}
