package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Polygon;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

/**
 * A properties object for the SimpleLinkPainter, which is a painter
 * that draws a line between linkable points.
 */
public interface SimpleLinkProperties extends PainterProperties
{
  public static final String RCS_ID      = "$Header: SimpleLinkProperties.java 120.0 2005/05/07 09:35:38 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**
   * The tip is at the origin and the base is 6 units back along -x and 6 units wide.
   * SimpleLinkPainter rotates it to the line direction and moves the tip to the end point.
   */
  static final public Polygon DEFAULT_ARROWHEAD =
    new Polygon(new int[] { -6, -6, 0 },
                new int[] { -3,  3, 0 },
		3);

  /**
   * Get the default link color.  The link painters will use this color
   * unless overridden via the paint context's paint foreground.
   */
  public Color getDefaultLinkColor();

  /**
   * Get whether or not this link is drawn disabled.
   * The disabled state is set on the paint context the 
   * link is drawn with.
   */
  public boolean isDisabled();

  /**
   * Get whether or not this link is drawn dimmed.
   * The dimmed state is set on the paint context the 
   * link is drawn with.
   */
  public boolean isDimmed();

  /**
   * For painters that perform some form of hit testing, should they
   * identify their hintable areas?
   */
  public boolean isHintable();

  /**
   * For painters that draw arrowheads, draw the arrowhead with this shape.
   */
  public Polygon getArrowhead();

  /**
   * A paint context that configures itself from a SimpleLinkProperties, 
   * given a delegate context.
   */
  static public class ConfiguredSLContext extends ConfiguredContext
  {
    public ConfiguredSLContext(SimpleLinkProperties props, PaintContext delegate)
    {
      super(props, delegate);
    }

    // ---------------------------------------------------------------------
    // OVERRIDDEN PUBLIC METHODS
    // ---------------------------------------------------------------------

    /**
     * Get the effective paint foreground.  This uses the default link 
     * color as the foreground color.
     */
    public Color getPaintForeground()
    {
      // The delegate's foreground is always replaced by the properties' default link color.
      return ((SimpleLinkProperties) getProperties()).getDefaultLinkColor();
    }

    /**
     * Computes the final state for this paint pass.  
     * Subclasses can call this method to compute the state without having
     * to implement their own paint wrapper.  For the delegate state, this 
     * implementation will perform the following mapping to properties:
     * -> isDisabled: disabled state bit (1)
     * -> isDimmed: dimmed state bit (4)
     */
    public int getPaintState()
    {
      SimpleLinkProperties properties = (SimpleLinkProperties) getProperties();

      // The property bits are OR'ed in, so bits already set by the delegate are kept.
      int state = super.getPaintState();

      // Disabled takes precedence: when both flags are true, only bit 1 is added.
      if (properties.isDisabled())
        state |= 1;
      else if (properties.isDimmed())
        state |= 4;

      return state;
    }
  }
}
