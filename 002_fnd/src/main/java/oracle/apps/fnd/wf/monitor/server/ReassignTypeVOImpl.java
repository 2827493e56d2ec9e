/*
 * Defines a view object that adds nothing to OAViewObjectImpl except registering its version
 * header with VersionInfo.
 */
package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File        : ReassignTypeVOImpl.java
// ---------------------------------------------------------------------

public class ReassignTypeVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = 
      "$Header: ReassignTypeVOImpl.java 120.0 2005/05/07 11:42:39 builduser noship $";
  /**
   * Computed when the class is initialized, passing RCS_ID and the package name to
   * VersionInfo.recordClassVersion and keeping its boolean result.
   */
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ReassignTypeVOImpl()
  {
  }
}
