package oracle.apps.fnd.framework.searchprovider.onebox.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/**
 * View Row implementation class specific to NavSearchVO
 */
public class NavSearchVORowImpl extends OAViewRowImpl
{
  // automated RCS-ID maintained version string
  public static final String RCS_ID = "$Header: NavSearchVORowImpl.java 120.4 2011/03/29 09:34:49 devuser ship $";
  // records the class version when the class is loaded
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.lovchoice.server");

}
