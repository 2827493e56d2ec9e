/*
 * Declares the view object class for the user-account rows with no behavior of its own. Querying
 * and row handling come from OAViewObjectImpl, and the empty constructor lets the framework
 * instantiate it.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FNDUserVOImpl extends OAViewObjectImpl
{
    /** The RCS Id */
    public static final String RCS_ID = "$Header: FNDUserVOImpl.java 120.0.12020000.1 2014/12/18 08:07:24 devuser noship $";
    /** A flag to indicate if the RCS Id is already recorded */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.userAdmin.server");

  /**
   *
   * This is the default constructor (do not remove).
   */
  public FNDUserVOImpl()
  {
  }
}
