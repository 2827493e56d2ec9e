package oracle.apps.fnd.framework.searchprovider.onebox.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View Object implementation class for NavSearchVO.
 */
public class NavSearchVOImpl extends OAViewObjectImpl
{
  // automated RCS-ID maintained version string
  public static final String RCS_ID = "$Header: NavSearchVOImpl.java 120.3 2008/03/31 16:19:43 builduser ship $";
  // records the class version when the class is loaded
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.lovchoice.server");

} /* NavSearchVOImpl */
