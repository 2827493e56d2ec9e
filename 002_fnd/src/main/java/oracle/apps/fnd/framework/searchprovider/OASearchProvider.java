package oracle.apps.fnd.framework.searchprovider;

import javax.servlet.http.HttpServlet;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Search provider servlet.
 */
public class OASearchProvider extends HttpServlet
{
  // automated RCS-ID maintained version string
  public static final String RCS_ID = "$Header: OASearchProvider.java 120.7 2011/03/29 09:27:04 devuser ship $";
  // records the class version when the class is loaded
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
}
