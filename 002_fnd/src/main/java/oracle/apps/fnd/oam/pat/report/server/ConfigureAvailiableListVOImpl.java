/*
 * Runs this view object's query exactly as already defined. InitPrivateQuery never calls setQuery,
 * so unlike the date-driven view objects in this package, its rows come from whatever SQL the view
 * object already holds; each call simply re-executes it.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File:
// ---    ConfigureAvailiableListVOImpl.java
// --- Description:
// ---      Queries for our Configure Defined List.
// ---------------------------------------------------------------------
public class ConfigureAvailiableListVOImpl extends OAViewObjectImpl {
    
        public static final String RCS_ID=
        "$Header: ConfigureAvailiableListVOImpl.java 120.2 2005/07/25 15:13:44 jdoe noship $";
        
        public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");


  /**
   * Initialize Private Query.
   */
  public void InitPrivateQuery() {
      executeQuery();
  }

}
