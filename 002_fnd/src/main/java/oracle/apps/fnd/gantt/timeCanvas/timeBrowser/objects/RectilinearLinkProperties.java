package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Polygon;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

/**
 *  This interface stores properties of {@link oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkObject}s
 *  that are painted using a {@link RectilinearLinkPainter}. The properties of a rectilinear link include
 * (1) the break<BR />
 * (2) the preferred source and destination link direction<BR />
 * (3) the arrowhead<BR />
 * (4) the link hint boolean <BR />
 * Specialization of this painter may add properties for key portions of the middle section(s) of the link.<P>
 *
 * @see  oracle.apps.fnd.util.graphics.PainterProperties                              The interface for providing ad hoc properties.
 * @see  oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.RectilinearLinkPainter  The painter that uses this information.
 */

public interface RectilinearLinkProperties extends PainterProperties {
  //
  // RCS id and debugging
  //

  static final String  RCS_ID          = "$Header: RectilinearLinkProperties.java 120.0 2005/05/07 09:35:33 appldev noship $";
  static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");


  /**
   * The tip is at (0,0) and the base is six units back along negative x, spanning y from -3 to 3.
   * The painter rotates this shape to the destination direction and moves the tip onto the
   * destination point.
   */
  static final public Polygon   DEFAULT_ARROWHEAD = new Polygon( new int[]{-6,-6,0}, new int[]{-3,3,0}, 3);

  /**
   * These values are bit patterns. The bit of value 2 marks the vertical pair and the bit of value
   * 4 the horizontal pair. The low bit separates UP from DOWN and LEFT from RIGHT. The painter's
   * masks depend on this layout.
   */
  static final public int UP               = 2;
  static final public int DOWN             = 3;
  static final public int LEFT             = 4;
  static final public int RIGHT            = 5;
  /**
   * HORIZONTAL and VERTICAL act as single-bit masks: (dir & VERTICAL) != 0 only for UP and DOWN.
   */
  static final public int HORIZONTAL       = LEFT;
  static final public int VERTICAL         = UP;
  /**
   * DIRECTION (6) clears the low bit, so two directions on the same axis compare equal after
   * masking.
   */
  static final public int DIRECTION        = 6;


  /**
   * The painter calls this interface to find the default link color.
   *
   * @return the default link color.
   */

  public Color getDefaultLinkColor();

  /**
   * The painter calls this interface to determine if this link is disabled.  This affects the link's look and behavior.
   *
   * <P>To use a different painter for disabled links (which are dimmed), the disabled
   * property must return <CODE>true</CODE>.
   *
   * @return <CODE>true</CODE> if this link is disabled <CODE>false</CODE> otherwise.
   */

  public boolean isDisabled();

  /**
   * The painter calls this interface to determine if this link is dimmed.  This affects the link's look.
   *
   * <P>To use a different painter for dimmed links, the dimmed property must return <CODE>true</CODE>.
   *
   * @return <CODE>true</CODE> if this link is dimmed <CODE>false</CODE> otherwise.
   */

  public boolean isDimmed();

  /**
   * The painter calls this interface to determine if this link is hintable.  This affects the link's behavior.
   *
   * @return <CODE>true</CODE> if this link is hintable <CODE>false</CODE> otherwise.
   */

  public boolean isHintable();

  /**
   * The painter calls this interface to determine this link's arrowhead.  This affects the link's look.
   *
   * <P>To use a different arrowhead create a new polygon and return it to the painter with this call.  To have
   * no arrowhead return <CODE>null</CODE>.
   *
   * @return <CODE>Polygon</CODE> to use for the arrowhead, or <CODE>null</CODE> to have no arrowhead.
   */

  public Polygon getArrowhead();


  /**
   * The painter calls this interface to determine the starting direction of the line coming out of the source region;
   * this direction is expressed relative to the source node.
   *
   * @return one of <CODE>UP</CODE>, <CODE>DOWN</CODE>, <CODE>LEFT</CODE> or <CODE>RIGHT</CODE>.
   */

  public int getSourceLinkDirection();

  /**
   * The painter calls this interface to determine the ending direction of the line going into the destination region;
   * this direction is expressed relative to the destination node.  The arrowhead is rotated to match it.
   *
   * @return one of <CODE>UP</CODE>, <CODE>DOWN</CODE>, <CODE>LEFT</CODE> or <CODE>RIGHT</CODE>.
   */

  public int getDestinationLinkDirection();



  /**
   * The painter calls this interface to determine the distance to break the link away from its ends.
   *
   * @return the break distance.
   */

  public double getBreak();


  /**
   * This class composes and overrides {@link oracle.apps.fnd.util.graphics.PainterProperties.ConfiguredContext}
   * this is the context manipulation that is unique to this link painter.
   * The TimeBrowser framework uses the configured PaintContext to provide properties, the placement
   * of this logic in the configured context means it can be shared between painters
   *
   */
  public static class ConfiguredRLContext extends PainterProperties.ConfiguredContext {


    /**
     * Constructs a ConfiguredContext associated with the specified properties and
     * using the specified (unconfigured) PaintContext for delegation.
     *
     * @param properties the PainterProperties to use.
     * @param context    the unconfigured PaintContext to delegate to.
     */
    public ConfiguredRLContext(RectilinearLinkProperties properties, PaintContext context) {
      super(properties, context);
    }

    public Color getPaintForeground() {
      // Replaces the delegated foreground with the properties' default link color.
      return ((RectilinearLinkProperties) getProperties()).getDefaultLinkColor();
    }

    public int getPaintState() {
      RectilinearLinkProperties linkProperties = (RectilinearLinkProperties) getProperties();
      int state = super.getPaintState();
      // A disabled link gets bit 1 and a dimmed one bit 4. Disabled wins, so a link that is both
      // gets only bit 1. Bits already in the delegated state are kept.
      if (linkProperties.isDisabled()) {
        state |=  1;
      }
      else if (linkProperties.isDimmed()) {
        state |= 4;
      }

      return state;
    }

  }

}
