/*
 * A view object that hands current-row changes to the framework base class and records its version
 * when loaded.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

// ---------------------------------------------------------------------
// ---    File: FndProfileValueAppVOImpl
// ---------------------------------------------------------------------
public class FndProfileValueAppVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndProfileValueAppVOImpl.java 120.1 2005/10/30 23:14 cwhite noship $";
  /**
   * Runs once at class initialization, so the version is recorded before any instance exists.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * Adds no behavior and returns the parent's result unchanged.
   */
  public boolean setCurrentRow(Row row)
  {
    return super.setCurrentRow(row);
  }

  /**This is the default constructor (do not remove)
   */
  public FndProfileValueAppVOImpl()
  {
  }

}
