/*
 * View object whose initQuery binds its argument to where-clause parameter 0 and then runs the
 * query; the bind comes first so the executed query uses the new value.
 */
package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PreferencesVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: PreferencesVOImpl.java 120.7.12020000.2 2015/03/10 08:22:38 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");

  /**This is the default constructor (do not remove)
   */
  public PreferencesVOImpl()
  {
  }
  public void initQuery( String language) {
    setWhereClauseParam(0, language);
    executeQuery();
  }
}
