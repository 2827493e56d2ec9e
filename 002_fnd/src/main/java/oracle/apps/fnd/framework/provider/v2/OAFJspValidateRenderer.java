package oracle.apps.fnd.framework.provider.v2;

import oracle.apps.fnd.common.VersionInfo;

/**
 * JSP validate renderer for the framework provider.
 */
public class OAFJspValidateRenderer
{
  // automated RCS-ID maintained version string
  public static final String RCS_ID = "$Header: OAFJspValidateRenderer.java 120.12 2010/12/10 13:12:51 devuser ship $";
  // records the class version when the class is loaded
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider.v2");
}
