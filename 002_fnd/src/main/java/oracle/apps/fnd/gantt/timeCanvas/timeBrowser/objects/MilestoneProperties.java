package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

/**
 * Properties for painting a milestone. They are:
 * <BR>(1) Color
 * <BR>(2) Height
 * <BR>(3) FrameThickness
 * <br>(4) frameColor
 *
 */
public interface MilestoneProperties
  extends PainterProperties
{
  public static final String RCS_ID = 
    "$Header: MilestoneProperties.java 120.0 2005/05/07 09:35:26 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion
    (RCS_ID, 
     "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**
   * The painter reads this through the paint context's foreground rather than calling it directly.
   */
  public Color getDefaultColor();
  public boolean isDisabled();
  public boolean isDimmed();
  /**
   * Integer.MIN_VALUE means unset, and the painter then uses the cell height.
   */
  public int getHeight();
  public Color getFrameColor();
  /**
   * Zero or less draws no frame rings.
   */
  public int getFrameThickness();

  /**
   * When false, the hinted paint state leaves all milestone colors unchanged.
   */
  public boolean isHintable();

  // Context that takes the paint foreground and paint state
  // from the milestone properties.
  public static class ConfiguredMContext 
    extends ConfiguredContext
  {

    // constructor
    public ConfiguredMContext
      (
        MilestoneProperties props,
        PaintContext    paintContext
      )
    {
      super(props, paintContext);
    }

    public Color getPaintForeground() 
    {
      // Foreground always comes from the properties, overriding the wrapped context.
      return ((MilestoneProperties)getProperties()).getDefaultColor();
    }

    // Identical to super's method, except that it returns 
    // a paint state that is OR'ed with 'DISABLED' (1) if the
    // properties isDisabled(), otherwise with 'DIMMED' (4) if they isDimmed().
    public int getPaintState() 
    {
      MilestoneProperties props = 
        (MilestoneProperties) getProperties();

      int paintState = super.getPaintState();

      // Disabled wins over dimmed, so at most one bit is added. Bits already set by the wrapped
      // context are kept.
      if (props.isDisabled()) 
        paintState |= 1;
      else if (props.isDimmed()) 
        paintState |= 4;

      return paintState;
    }
  }
}
