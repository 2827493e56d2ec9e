/*
 * The view object for the detail rows, which adds nothing to OAViewObjectImpl but its version
 * record; ComponentsExampleVOImpl fills these rows through each example row's detail accessor.
 */
package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: ComponentsDetailVOImpl
// ---------------------------------------------------------------------
public class ComponentsDetailVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = 
    "$Header: ComponentsDetailVOImpl.java 120.2 2008/03/31 14:37:20 builder ship $";

  /**
   * Runs once when the class loads, before any instance exists.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.laf.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ComponentsDetailVOImpl()
  {
  }
}
