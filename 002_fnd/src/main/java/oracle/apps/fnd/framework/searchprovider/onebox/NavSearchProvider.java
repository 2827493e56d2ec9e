package oracle.apps.fnd.framework.searchprovider.onebox;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.searchprovider.OAOneboxSearchProvider;

/**
 * Onebox search provider for navigation search.
 */
public class NavSearchProvider implements OAOneboxSearchProvider
{
  // automated RCS-ID maintained version string
  public static final String RCS_ID = "$Header: NavSearchProvider.java 120.5 2011/03/29 09:28:55 devuser ship $";
  // records the class version when the class is loaded
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

}
