/*
 * Adds tooth size and direction to the continuous-bar properties. Painters receive a
 * ConfiguredGBContext instead of the inherited context, so GroupBarPainter can read the tooth
 * settings together with the inherited colors and disabled or dimmed flags.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;

public class MaterialGroupBarProperties
 extends MaterialContinuousBarProperties
 implements GroupBarProperties
{
  /**************************************************************************
   *
   * STATIC VARIABLES AND METHODS
   *
   **************************************************************************/

  public static final String RCS_ID =
    "$Header: MaterialGroupBarProperties.java 120.0 2005/05/07 09:35:21 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**************************************************************************
   *
   * INSTANCE VARIABLES
   *
   **************************************************************************/
  private double toothFractionalHeight;
  /**
   * True puts the teeth below the core, false above it.
   */
  private boolean teethDown;
  /**************************************************************************
   *
   * CONSTRUCTORS
   *
   **************************************************************************/

 public MaterialGroupBarProperties()
 {
   // The same defaults GroupBarPainter uses when it has no properties object: teeth half the bar
   // height, pointing down.
   toothFractionalHeight = 0.5;
   teethDown = true;
 }

  /**************************************************************************
   *
   * PUBLIC METHODS
   *
   **************************************************************************/

  public double getToothFractionalHeight()
  {
    return toothFractionalHeight;
  }

  /**
   * No range check; GroupBarPainter multiplies it by the bar height and truncates, so 0.25 on a
   * 20-pixel bar gives 5-pixel teeth.
   */
  public void setToothFractionalHeight(double h)
  {
    toothFractionalHeight = h;
  }
  public boolean areTeethDown()
  {
    return teethDown;
  }

  public void setTeethDown(boolean d)
  {
    teethDown = d;
  }
  /**
   * Overrides the inherited method so the context also exposes the disabled and dimmed bits
   * through getPaintState.
   */
  public PaintContext getConfiguredPaintContext(PaintContext parent)
  {
    return new ConfiguredGBContext(this, parent);
  }

}
