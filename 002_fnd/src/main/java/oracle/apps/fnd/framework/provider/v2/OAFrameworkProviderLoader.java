package oracle.apps.fnd.framework.provider.v2;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Framework provider loader.
 */
public class OAFrameworkProviderLoader
{
  // automated RCS-ID maintained version string
  public static final String RCS_ID = "$Header: OAFrameworkProviderLoader.java 120.4 2010/12/10 13:14:57 devuser ship $";
  // records the class version when the class is loaded
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.provider.v2");
}
