/*
 * Declares the work controller contract. It covers requesting breaks of a type given by the short
 * constants below, waiting on a break result and reporting going off break, and taking media and
 * break state events. It also covers tracking the active media node and interaction, and enabling
 * the controller or its work items.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.BreakStateEvent;
import oracle.apps.ieu.client.state.MediaStateEvent;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.util.UUID;

public interface WorkControllerIF
{
  public static final String RCS_ID="$Header: WorkControllerIF.java 120.0 2005/06/02 15:50:19 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller" );

  //--------------------------------------------------------------------------------
  //------------------------------ Class Constants  --------------------------------
  //--------------------------------------------------------------------------------

  /* Break Types */

  public static final short BRK_TYP_BREAK      = 0;
  public static final short BRK_TYP_LOGOUT     = 1;
  public static final short BRK_TYP_TRANSITION = 2;


  /**
   * The BRK_TYP_ values are declared short to match breakType, so they pass without a cast: 0 is
   * break, 1 is logout, 2 is transition.
   */
  public boolean requestBreak(short breakType);

  public String waitBreakResult();

  public void notifyOffBreak();

  public void setActiveGlobalMediaNode(UUID mediaId, String interactionId);

  public String getActiveInteractionID();

  public void setJavaServerEventListener(UWQServerEventListenerIF listener);

  public void setGlobalWorkListItem(String g_workItemName, String g_workItemStatus,
                                    String g_workItemType);

  public void endWork(String interactionId);

  /*
   * @param isEnabled if "true", enabled. Otherwise disable it.
   */
  public void setWorkItemsEnabled (boolean isEnabled);

  public void notifyMediaStateChange(MediaStateEvent mediaEvent);
  public void notifyBreakStateChange(BreakStateEvent breakEvent);

  public void setEnabled(boolean isEnabled);
}
