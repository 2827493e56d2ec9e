package oracle.apps.fnd.framework.searchprovider.onebox.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/**
 * Application module implementation for navigation search.
 */
public class NavSearchAMImpl extends OAApplicationModuleImpl
{
  // automated RCS-ID maintained version string
  public static final String RCS_ID = "$Header: NavSearchAMImpl.java 120.4 2011/03/29 09:33:54 devuser ship $";
  // records the class version when the class is loaded
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.lovchoice.server");

}
