package oracle.apps.ieu.client;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.WorkListControlEvent;

/**
******************************************************************************
** 
** File Name WorkListEventListener.java
** FileGroup Client 
**
******************************************************************************
*/
public interface WorkListEventListener
{
  static public final String RCS_ID =
  "$Header: WorkListEventListener.java 120.0 2005/06/02 15:46:43 appldev noship $";
  /**
   * Registers RCS_ID on initialization. Listeners of this type are added through
   * UWQControllerAdapter.addWorkListEventListener.
   */
  static public final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.client");

  /**
  * work list event handler
  * @param wlEvt work list event received
  */
  void receiveWorkListEvent(WorkListControlEvent wlEvt);
}
