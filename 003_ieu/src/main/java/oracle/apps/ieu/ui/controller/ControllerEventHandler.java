/*
 * Calls changeBreakReason on the controller given at construction for each mouse click that is not
 * a popup trigger; this handler checks no break state itself.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse handling of the controller's status bar: while the agent is on a
 * break, clicking the status bar opens the dialog to change the break
 * reason.
 */
public class ControllerEventHandler extends MouseAdapter
{
  public static final String RCS_ID = "$Header: ControllerEventHandler.java noship $";

  private final SingleWorkControllerImpl m_controller;

  public ControllerEventHandler(SingleWorkControllerImpl controller)
  {
    m_controller = controller;
  }

  public void mouseClicked(MouseEvent e)
  {
    // Every click event has a count of at least 1, so the test in effect only excludes
    // popup-trigger clicks; AWT reports a double click as two events, so changeBreakReason then
    // runs twice.
    if (e.getClickCount() >= 1 && !e.isPopupTrigger())
      m_controller.changeBreakReason();
  }
}
