package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;

/**
 * An addon to an object canvas object that simply 'hints'.
 */
public class HintingAddon
implements MouseEventAddon
{
  /**************************************************************************
   *
   * STATIC VARIABLES AND METHODS
   *
   **************************************************************************/

  public static final String RCS_ID =
    "$Header: HintingAddon.java 120.0 2005/05/07 09:35:19 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**************************************************************************
   *
   * PUBLIC METHODS
   *
   **************************************************************************/

  public boolean processMouseEvent(TimeBrowserMouseEvent ev,
		                           TimeBrowserAttache attache)
  {
    // check for hinting
    if ((ev.getID() == MouseEvent.MOUSE_ENTERED) ||
        (ev.getID() == MouseEvent.MOUSE_EXITED)
        )
    {
      // repaint the top object
      attache.repaintRegion();
      return true;
    }

    // Returns false for mouse events that cause no repaint.
    return false;
  }

  /**
   * Motion events are never handled here. Only enter and exit events trigger a repaint, so the
   * hinted look follows the pointer.
   */
  public boolean processMouseMotionEvent(TimeBrowserMouseEvent ev,
		                           TimeBrowserAttache attache)
  {
    return false;
  }

}
