/*
 * Runs a view object query filtered by a lookup type and a language. A caller invokes initQuery,
 * which clears old bind values, binds both arguments by position and executes the query, so the
 * rows read afterwards reflect only the latest pair.
 */
package oracle.apps.fnd.framework.svctoolbox.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---  server/LookupCodeVVOImpl.java
// ---
// ---    Desc:
// ---  Impl class for Lookup Code VO.  Needs this to initialize the query
// ---  at runtime.
// ---------------------------------------------------------------------------
public class LookupCodeVVOImpl extends OAViewObjectImpl
{

  public LookupCodeVVOImpl()
  {
  }
  public void initQuery(String lookupType, String language)
  {
    // Clearing first keeps bind values from an earlier call from carrying into this run.
    setWhereClauseParams(null);
    setWhereClauseParam(0, lookupType);
    setWhereClauseParam(1, language);
    executeQuery();
  }
  public static final String RCS_ID = "$Header: LookupCodeVVOImpl.java 120.2 2006/07/03 12:48:29 devuser noship $";
  public static final boolean RCS_ID_RECORDED;

  static 
  {
    RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.svctoolbox.schema.server");
  }
}
