package oracle.apps.ieu.util.event;

import oracle.apps.fnd.common.VersionInfo;

/**
 * All object who can register to receive events should implement this
 * interface.
 */

public interface Dispatcher
{
  static final String RCS_ID = "$Header: Dispatcher.java 120.0 2005/06/02 15:42:46 appldev noship $";
  /**
   * Initializing this constant calls VersionInfo.recordClassVersion with RCS_ID and the package
   * name; the boolean itself is not read here.
   */
  static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util.event");

  /**
  * Pushes an event to the object.
  *
  * @param event The Object that is to be dispatched.
  */
  public void dispatch(Object event);
}
