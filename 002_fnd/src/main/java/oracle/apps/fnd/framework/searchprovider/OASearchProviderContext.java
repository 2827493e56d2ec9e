package oracle.apps.fnd.framework.searchprovider;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Search provider context.
 */
public class OASearchProviderContext 
{
	// automated RCS-ID maintained version string
	public static final String RCS_ID = "$Header: OASearchProviderContext.java 120.6 2011/03/29 09:26:09 devuser ship $";
	// records the class version when the class is loaded
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
