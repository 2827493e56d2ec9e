/*
 * Adds tooth size and direction to the continuous-bar properties; GroupBarPainter reads both. The
 * nested ConfiguredGBContext carries a properties object through the paint-context interface, so a
 * painter receives the bar color and the disabled or dimmed state as ordinary context values.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

public interface GroupBarProperties
 extends ContinuousBarProperties
{
  /**************************************************************************
   *
   * STATIC VARIABLES AND METHODS
   *
   **************************************************************************/

  public static final String RCS_ID =
    "$Header: GroupBarProperties.java 120.0 2005/05/07 09:35:18 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**************************************************************************
   *
   * PUBLIC METHODS
   *
   **************************************************************************/

  public double getToothFractionalHeight();

  /**
   * True puts the teeth below the core, false above it.
   */
  public boolean areTeethDown();

  /**
   * Wraps a parent context and replaces the foreground and state with values from the group bar
   * properties.
   */
  class ConfiguredGBContext
  extends PainterProperties.ConfiguredContext
  {
    public ConfiguredGBContext(GroupBarProperties properties, PaintContext parent)
    {
      super(properties, parent);
    }

    public Color getPaintForeground()
    {
      // Always the properties' default bar color, whatever the parent context reports.
      return ((GroupBarProperties)getProperties()).getDefaultBarColor();
    }

    public int getPaintState()
    {
      GroupBarProperties properties = (GroupBarProperties)getProperties();

      // Starts from the bits the base context reports, so bits such as hinting are kept, then ORs
      // in the property flags.
      int paintState = super.getPaintState(); 

      // 1 = disabled, 4 = dimmed
      if (properties.isDisabled())
      {
        // Disabled excludes dimmed; GroupBarPainter ignores the dimmed bit when disabled is set
        // anyway.
        paintState |= 1;
      }
      else
      {
        if (properties.isDimmed())
          paintState |= 4;
      }

      return paintState;
    }
  }

}
