/*
 * Declares a class whose only content is its version header string, recorded with VersionInfo when
 * the class initializes.
 */
package oracle.apps.fnd.framework.toolbox.tutorial.webui;

import oracle.apps.fnd.common.VersionInfo;

public class CreatePoFooterITCO
{
  public static final String RCS_ID =
    "$Header: CreatePoFooterITCO.java 120.2 2008/04/03 07:31:46 tbxuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.toolbox.tutorial.webui");
}
