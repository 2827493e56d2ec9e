package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Polygon;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

/**
 * This is a set of properties for discontinuous links between
 * gantt bar objects. Links are blue by default, have no arrowhead,
 * and subclasses define the dash length.
 *
 * @version $Header: DiscontinuousBarLinkProperties.java 120.0 2005/05/07 09:35:13 appldev noship $
 * @see SimpleLinkProperties
 * @see SimpleLinkPainter
 * @see DiscontinuousBarLinkPainter
 */
public abstract class DiscontinuousBarLinkProperties
  implements SimpleLinkProperties
{
  // for use in revision control
  public final static String RCS_ID =
    "$Header: DiscontinuousBarLinkProperties.java 120.0 2005/05/07 09:35:13 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

  /**
   * Used as the paint foreground by ConfiguredDBLContext.
   */
  public Color getDefaultLinkColor()
  {
    return Color.blue;
  }

  /**
   * Null: these links get no arrowhead.
   */
  public Polygon getArrowhead()
  {
    return null;
  }

  /**
   * Returns the length in pixels of the discontinuous line segments and of
   * the gaps between them.
   * See {@link DiscontinuousBarLinkPainter} for more information about how
   * this is used.
   *
   * @return the length in screen pixels of segments and gaps
   * @see DiscontinuousBarLinkPainter
   */
  public abstract int getDashLength();


  /**
   * Paint context which uses the default link color of the properties as
   * its foreground and adds the disabled or dimmed state of the properties
   * to the paint state.<BR><BR>
   */
  public static class ConfiguredDBLContext
    extends PainterProperties.ConfiguredContext
  {
    /**
     * Constructor for ConfiguredDBLContext.
     * @param properties A SimpleLinkProperties instance on which to paint.
     * @param context The PaintContext which contains the settings for the
     * background, foreground, etc. of this painter.
     */
    public ConfiguredDBLContext(SimpleLinkProperties properties,
                                PaintContext         context)
    {
      super(properties, context);
    }

    /**
     * Returns the "foreground color" of this painter.
     * @return Color - the default link color of the properties.
     */
    public Color getPaintForeground()
    {
      // The properties given to the constructor are SimpleLinkProperties, so this cast holds for
      // objects built here.
      SimpleLinkProperties properties = (SimpleLinkProperties)getProperties();
      return properties.getDefaultLinkColor();
    }

    /**
     * Returns the raw painter state, with the disabled (1) or dimmed (4)
     * flag added according to the properties.
     * @return int The current painter state.
     */
    public int getPaintState() {
      SimpleLinkProperties properties = (SimpleLinkProperties)getProperties();
      int paintState = super.getPaintState();
      // Disabled takes precedence over dimmed: only one of the two flags is added. Example: a base
      // state of 0 with both disabled and dimmed set gives 1.
      if (properties.isDisabled())
        paintState |= 1;
      else if (properties.isDimmed())
        paintState |= 4;
      return paintState;
    }
  }
}
