/*
 * View object for theme lookups whose initQuery binds one name as the first where-clause parameter
 * and runs the query.
 */
package oracle.apps.fnd.framework.laf.theme.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/* *****************************************************
!
!  NAME
!    ThemeLookupsVVOImpl.java
!
!  DESCRIPTION
!    Client View Instance for theme lookups
!
* ***************************************************** */

public class ThemeLookupsVVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID =
    "$Header: ThemeLookupsVVOImpl.java 120.0.12020000.1 2017/03/16 06:15:54 builduser noship $";

  /**
   * Static initialization runs the recording call once per class load.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void initQuery(String name)
  {
    // Clearing all parameters first drops values left from an earlier call, so only index 0 is
    // bound.
    setWhereClauseParams(null);
    // No null or blank check is made here: a null name is bound as it is, and the query always
    // runs.
    setWhereClauseParam(0,name);
    executeQuery();
  }

}
