package oracle.apps.fnd.gantt.timeline;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * This class implements the "SpanningPainter" data painting interface.
 *
 * This implementation just delegates its work to the spanning look
 * instance of ThreeDModePainter.
 */


public class SpanningPainter extends AbstractPainter
{
  public static final String RCS_ID =
    "$Header: SpanningPainter.java 120.1 2005/07/10 00:43:07 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

  /**
   * Holds the one shared instance. It is created on the first getInstance call and cleared by
   * destroyInstance.
   */
  private static SpanningPainter _instance = null;


    /**
     * Construct the instance
     */
  protected SpanningPainter()
  {
  }


    /**
     * Get the singleton single instance of this implementation of the
     * Painter interface
     */
  public static SpanningPainter getInstance()
  {
    // The instance is created lazily. After destroyInstance, the next call builds a new instance,
    // so callers should not keep the old reference expecting it to stay current.
    if (_instance == null)
      _instance = new SpanningPainter();

    return _instance;
  }


    /**
     *  Paints the range
     *  @param  g  the Graphics context to use for drawing operations
     *  @param  x  the x position of the top-left corner
     *  @param  y  the y position of the top-left corner
     *  @param  w  the width of the area in which to draw
     *  @param  h  the height of the area in which to draw
     *  @param  context  the PaintContext the encapsulates other data
     *          required while painting such as the foreground and
     *          background color and the image observer for displaying
     *          images while painting.
     */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int w, int h)
  {
    // ThreeDModePainter.getInstance compares the look with ==. This literal works only because
    // Java interns string literals, so it is the same object as ThreeDModePainter.SPANNING. Any
    // other string gets the precise look.
    ThreeDModePainter.getInstance("Spanning look").paint(context, g, x, y, w, h);
  }


    /**
     *  Answer the minimum size required by this painter given the
     *  specified PaintContext.
     *  @param  context  the PaintContext to interrogate to determine what
     *          size is required such as the paint data, font or image
     *          observer
     */
  public Dimension getMinimumSize(PaintContext context)
  {
    return ThreeDModePainter.getInstance("Spanning look").getMinimumSize(context);
  }


    /**
     *  Answer the preferred size given the specified PaintContext
     *  @param  context  the PaintContext to interrogate to determine what
     *          size is required such as the paint data, font or image
     *          observer
     */
  public Dimension getPreferredSize(PaintContext context)
  {
    return ThreeDModePainter.getInstance("Spanning look").getPreferredSize(context);
  }


    /**
     *  Answer the maximum size required by this painter given the
     *  specified PaintContext.
     *  @param  context  the PaintContext to interrogate to determine what
     *          size is required such as the paint data, font or image
     *          observer
     */
  public Dimension getMaximumSize(PaintContext context)
  {
    return ThreeDModePainter.getInstance("Spanning look").getMaximumSize(context);
  }


    /**
     *  Check to see if this Painter is transparent.  This is used
     *  by painters to optimize display in cases where what is underneath
     *  this Painter also needs to paint.
     *  @param  context  the PaintContext to interrogate to determine what
     *          size is required such as the paint data, font or image
     *          observer
     */
  public boolean isTransparent(PaintContext context)
  {
    // This delegates to the spanning instance, which reports false.
    return ThreeDModePainter.getInstance("Spanning look").isTransparent(context);
  }


  /**
   * Only this cached instance is dropped. The spanning and precise instances cached in
   * ThreeDModePainter stay as they are.
   */
  public static void destroyInstance()
  {
	_instance = null;
  }

}
