package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Color;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.graphics.FadeAwayPainter;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public class TimeBrowserFadeAwayHeader
  extends TimeBrowserHeader
{
	// Start of CVS maintained information, used for diagnostics
	public static final String RCS_ID = "$Header: TimeBrowserFadeAwayHeader.java 120.0 2005/05/07 09:34:28 devacct ship $";
	public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
	// End of CVS maintained information, used for diagnostics

	// 0 selects the header variant of the painter
	private FadeAwayPainter _painter =
		new FadeAwayPainter(0);

	public TimeBrowserFadeAwayHeader(TimeBrowserContainer owner,
																	 TimeBrowser browser)
	{
		super(owner, browser);
		// _painter is set only after super() returns, so it is ready here. The height is the
		// painter's minimum height plus one and stays fixed afterwards.
		height = _painter.getMinimumSize(null).height + 1;
	}

	public void paint(Graphics g, TimeBrowserEventDispatcher dispatcher)
		throws ReferenceException
	{
		PaintContext context = dispatcher.getPaintContext(this);
		Painter headerPainter = _painter;
		if(headerPainter == null)
			return;

		// get the header properties and the render context/painter
		PainterProperties hProps = getObject().getHeaderProperties();
		// Without header properties, the dispatcher's context is used unchanged.
		PaintContext hContext =
			hProps == null ?  context : hProps.getConfiguredPaintContext(context);

		// use the clipping rectangle as the bounds to pass to the
		// respective renderer.  This will guarantee that the header renderer
		// will always lie within the complete bounds of the container.
		Rectangle2D clip = getBounds();

		// translate the bounds to screen coordinates
		int x = (int) (clip.getX() * getBrowser().getHorizontalScale());
		int y = (int) (clip.getY() * getBrowser().getVerticalScale());
		// Right and bottom are truncated separately and then subtracted, e.g. x = 10.6 and width
		// 20.7 give pixels 10 to 31, width 21. getBounds() uses the owner's own x and width,
		// without overhangs.
		int right = (int) ( (clip.getX() + clip.getWidth()) *
												getBrowser().getHorizontalScale()
												);
		int bottom = (int) ( (clip.getY() + clip.getHeight()) *
												 getBrowser().getVerticalScale()
												 );

		// paint the Header
		g.setColor(Color.gray);

		headerPainter.paint(hContext, g, x, y, right - x, bottom - y);

	}

	/**
	 * Returning false leaves header clicks unconsumed.
	 */
	public boolean handleMouseEvent(TimeBrowserMouseEvent event)
			throws ReferenceException
	{
		return false;
	}

	/**
	 * Motion over the header is never consumed either.
	 */
	public boolean handleMouseMotionEvent(TimeBrowserMouseEvent event)
			throws ReferenceException
	{
		return false;
	}

	/**
	 * Very simple string describing the class for debugging purposes, not
	 * guaranteed to parse and doesn't gurantee formatting changed in future
	 * builds.
	 */
	public String toString()
	{ return "TimeBrowserFadeAwayHeader [" + getObject() + "]"; }

}
