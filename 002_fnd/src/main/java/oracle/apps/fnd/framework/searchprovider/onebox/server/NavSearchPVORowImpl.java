package oracle.apps.fnd.framework.searchprovider.onebox.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/**
 * View Row implementation class specific to NavSearchPVO
 */
public class NavSearchPVORowImpl extends OAViewRowImpl
{
  // automated RCS-ID maintained version string
  public static final String RCS_ID = "$Header: NavSearchPVORowImpl.java 120.4 2011/03/29 09:34:23 devuser ship $";
  // records the class version when the class is loaded
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.lovchoice.server");

}
