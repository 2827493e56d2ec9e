package oracle.apps.fnd.framework.searchprovider;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Onebox search provider.
 */
public interface OAOneboxSearchProvider
{
  // automated RCS-ID maintained version string
  public final static String RCS_ID = "$Header: OAOneboxSearchProvider.java 120.6 2011/03/29 09:25:32 devuser ship $";
  // records the class version when the interface is initialized
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    
}
