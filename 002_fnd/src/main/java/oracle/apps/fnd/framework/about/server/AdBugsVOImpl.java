/*
 * Runs the query for one application id, bound as the first where-clause parameter; a null or
 * blank id skips the query entirely.
 */
package oracle.apps.fnd.framework.about.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
 * View object implementation for AD Applied Patches 
 */
public class AdBugsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: AdBugsVOImpl.java 120.4 2006/08/01 19:13:50 relops1 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.about.server");

  /**
   * This is the default constructor.
   */
  public AdBugsVOImpl()
  {
  }
    
  public void initQuery(String appId) {
    if((appId != null) && (!"".equals(appId.trim()))) {
      // Clears earlier bind values before binding the id at index 0.
      setWhereClauseParams(null);
      setWhereClauseParam(0, appId);
      executeQuery();
    }
  }

}
