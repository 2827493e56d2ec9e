package oracle.apps.fnd.framework.searchprovider.onebox.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object implementation class for NavSearchPVO.
 */
public class NavSearchPVOImpl extends OAViewObjectImpl
{
  // automated RCS-ID maintained version string
  public static final String RCS_ID = "$Header: NavSearchPVOImpl.java 120.3 2008/03/31 16:18:51 builduser ship $";
  // records the class version when the class is loaded
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.lovchoice.server");

}
