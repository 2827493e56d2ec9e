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

/**
 * Uses a fixed FadeAwayPainter instead of the object's footer painter, and never consumes mouse
 * events.
 */
public class TimeBrowserFadeAwayFooter
  extends TimeBrowserFooter
{
	// Start of CVS maintained information, used for diagnostics
	public static final String RCS_ID = "$Header: TimeBrowserFadeAwayFooter.java 120.0 2005/05/07 09:34:26 devacct ship $";
	public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
	// End of CVS maintained information, used for diagnostics

	// 1 selects the footer variant of the painter
	private FadeAwayPainter _painter =
		new FadeAwayPainter(1);

	public TimeBrowserFadeAwayFooter(TimeBrowserContainer owner,
																	 TimeBrowser browser)
	{
		super(owner, browser);
		// _painter is initialized only after super() returns, so it is usable here but not during
		// the superclass constructor. The height is fixed at the painter's minimum height plus
		// one, e.g. 11 + 1 = 12.
		height = _painter.getMinimumSize(null).height + 1;
	}


	public void paint(Graphics g, TimeBrowserEventDispatcher dispatcher)
		throws ReferenceException
	{
		PaintContext context = dispatcher.getPaintContext(this);
		Painter footerPainter = _painter;
		if(footerPainter == null)
			return;

		// get the footer properties and the paint context/painter
		PainterProperties fProps = getObject().getFooterProperties();
		// Without footer properties, the dispatcher's context is used unchanged.
		PaintContext fContext =
			fProps == null ?  context : fProps.getConfiguredPaintContext(context);

		// use the clipping rectangle as the bounds to pass to the
		// respective painter.  This will guarantee that the footer painter
		// will always lie within the complete bounds of the container.
		Rectangle2D clip = getBounds();

		// translate the bounds to screen coordinates
		int x = (int) (clip.getX() * getBrowser().getHorizontalScale());
		int y = (int) (clip.getY() * getBrowser().getVerticalScale());
		// Right and bottom are scaled and truncated before subtracting, so edges land on the same
		// pixels as neighbours. For x = 10.6, width 20.7 and scale 1: left 10, right 31, width 21,
		// where truncating the width alone would give 20. getBounds() leaves out the overhangs.
		int right = (int) ( (clip.getX() + clip.getWidth()) *
												getBrowser().getHorizontalScale()
												);
		int bottom = (int) ( (clip.getY() + clip.getHeight()) *
												 getBrowser().getVerticalScale()
												 );

		// paint the footer
		g.setColor(Color.gray);

		footerPainter.paint(fContext, g, x, y, right - x, bottom - y);

	}

	public boolean handleMouseEvent(TimeBrowserMouseEvent event)
			throws ReferenceException
	{
		// Returning false leaves the event unconsumed.
		return false;
	}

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
	{ return "TimeBrowserFadeAwayFooter [" + getObject() + "]"; }

}
