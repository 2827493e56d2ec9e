package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkPainter;

/**
 * DiscontinuousBarLinkPainter is a subclass of {@link SimpleLinkPainter} which
 * is used to draw discontinuous links for {@link DiscontinuousBarLinkProperties}.
 * The dash length returned by {@link DiscontinuousBarLinkProperties#getDashLength()}
 * is used both for each drawn segment and for each gap between segments.
 * <BR><BR>
 */

public class DiscontinuousBarLinkPainter
  extends SimpleLinkPainter
{
  // for use in revision control
  public final static String RCS_ID =
    "$Header: DiscontinuousBarLinkPainter.java 120.0 2005/05/07 09:35:12 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**
   * One shared painter, created on first use by getInstance().
   */
  private static DiscontinuousBarLinkPainter _instance;


  /**
   * In the discontinuous line painter, this method will draw the actual line(s).
   * @param g the graphics context
   * @param properties the properties which contain information necessary to
   *   draw the line
   * @param startx the x-coordinate of the start point
   * @param starty the y-coordinate of the start point
   * @param endx the x-coordinate of the end point
   * @param endy the y-coordinate of the end point
   * @see SimpleLinkPainter
   */
  protected void drawLine(
    Graphics                g,
    SimpleLinkProperties    properties,
    int                     startx,
    int                     starty,
    int                     endx,
    int                     endy)
  {
    // The properties passed in must be DiscontinuousBarLinkProperties, or this cast throws
    // ClassCastException.
    DiscontinuousBarLinkProperties properties_ =
      (DiscontinuousBarLinkProperties)properties;
    boolean drawGap    = true;
    int     gapLength  = properties_.getDashLength();

    // Walks along X in steps of the dash length, drawing every other step and starting with a
    // drawn one. Example: startx 0, endx 25, dash 10 draws 0-10 and 20-25. Nothing is drawn when
    // endx <= startx. The dash length must be positive, or x never advances.
    for (int x = startx; x < endx; x += gapLength)
    {
      // Draw the line
      if (drawGap)
        g.drawLine(x, starty, Math.min(x + gapLength, endx), endy);

      // Swap drawGap
      drawGap = ((drawGap == false) ? true : false);
    }
  }



  /**
   * Returns an instance of this painter
   */
  public static TimeBrowserLinkPainter getInstance()
  {
    if (_instance == null)
      _instance = new DiscontinuousBarLinkPainter();
    return _instance;
  }


  /**
   * Constructor
   */

  protected DiscontinuousBarLinkPainter()
  {
  }
}
