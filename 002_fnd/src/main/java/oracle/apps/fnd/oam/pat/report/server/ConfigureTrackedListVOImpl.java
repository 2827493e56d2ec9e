/*
 * Re-executes the view object's existing SQL on each InitPrivateQuery call without replacing or
 * changing it. The rows returned therefore depend entirely on the query the view object already
 * holds; no dates, filters or sort are applied here.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:
// ---    ConfigureTrackedListVOImpl.java
// --- Description:
// ---      Tracking Log Configuration View Object
// ---      Queries for our Configure Defined List.
// ---------------------------------------------------------------------
public class ConfigureTrackedListVOImpl extends OAViewObjectImpl {

        public static final String RCS_ID=
        "$Header: ConfigureTrackedListVOImpl.java 120.2 2005/07/25 15:14:37 jdoe noship $";
        
        public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");


  /**
   * Initialize Private Query.
   */
  public void InitPrivateQuery() {
      executeQuery();
  }
}
