/*
 * Loads the last-updated view object. InitPrivateQuery installs the SQL returned by
 * PatPageQuery.patLastUpdatedQuery and runs it, replacing any earlier query on each call. Unlike
 * the other query methods in this package, it has no try block, so a failure propagates unwrapped.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.oam.pat.util.PatPageQuery;

// ---------------------------------------------------------------------
// ---    File:
// ---    LastUpdatedVOImpl.java
// ---
// ---    Description:
// ---      LastUpdatedVO
// ---------------------------------------------------------------------
public class LastUpdatedVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID=
        "$Header: LastUpdatedVOImpl.java 120.4 2005/10/24 05:33:28 asmith noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");

    /**
     * Constructor does nothing. 
     */
    public LastUpdatedVOImpl()
    {

    }
     
  /**
   * Initialize Private Query.
   */
  public void InitPrivateQuery() {
    // Set before executeQuery so the run uses this SQL rather than whatever the view object held.
    setQuery(PatPageQuery.patLastUpdatedQuery());
    executeQuery();
  }



}
