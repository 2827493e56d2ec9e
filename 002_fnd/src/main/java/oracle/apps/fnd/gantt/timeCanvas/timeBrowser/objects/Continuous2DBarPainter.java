package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Shape;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Generic flat painter for rectangular bar-like entities, with an optional
 * frame and an optional completed-fraction bar in the interior.
 */
public class Continuous2DBarPainter extends AbstractPainter {

    public static final String RCS_ID = "$Header: Continuous2DBarPainter.java 120.0 2005/05/07 09:35:04 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

    private static Painter _instance;

    /**
     * Note that this implementation explicitly implements hinting, which a subclass might not.
     */
    public void paint (PaintContext context, Graphics g, int x, int y, int w, int h) {
	int origX = x, origY = y, origW = w, origH = h;
	Color origColor = g.getColor();
	Color foreground = context.getPaintForeground();
	if (foreground == null) {
	    foreground = origColor;
	}
	// If the dimensions are unreasonable, then clip.
	Shape origClip = null;
	// Under 4 pixels, the border, inset and bevel arithmetic can reach outside the given box, so
	// drawing is clipped to it. The earlier clip is put back at the end.
	if ((w < 4) || (h < 4)) {
	    origClip = g.getClip();
	    g.clipRect(x, y, w, h);
	}
	int paintState = context.getPaintState();
	// get properties from an object associated with this context.
	ContinuousBarProperties props = 
	    (ContinuousBarProperties) context.getPaintData("Painter Properties");
	boolean hintable = ((props == null) ? false : props.isHintable());
	int height = ((props == null) ? h : props.getHeight());
	// Integer.MIN_VALUE from the properties means "no explicit height" and falls back to h.
	if (height == Integer.MIN_VALUE) {
	    height = h;
	}
	int edgeWidth = ((props == null) ? 0 : props.getFrameThickness());
	Color edge = ((props == null) ? Color.black : props.getFrameColor());
	// With no properties, the 0.5 fraction never shows, because completedBarHeight is 0 and no
	// completed bar is drawn.
	float ratioComplete = ((props == null) ? 0.5f : props.getCompletedBarFraction());
	int completedBarHeight = ((props == null) ? 0 : props.getCompletedBarHeight());
	Color completedBar = ((props == null) ? Color.black : props.getCompletedBarColor());
	// Draw a black border with the width and height of the specified dimensions.
	g.setColor(Color.black);
	g.drawRect(x, y, w - 1, height - 1);
	// The image of the bar should be inset from the border... now specify the interior dimensions.
	x += 1; y += 1; w -= 2; height -= 2;
	Color innerColor = foreground;
	// Bit 1 (disabled) overrides bits 0x10 (hinted) and 4 (dimmed). Hinting needs isHintable as
	// well. Hinted and dimmed may both apply, hinting first.
	if (((paintState & 1) != 0)) {
	    // If we're disabled, then we're not dimmed, nor hinted.
	    innerColor = ObjectPainterUtils.getDisabledColor(innerColor);
	    edge       = ((edge       == null) ? null : ObjectPainterUtils.getDisabledColor(edge));
	    completedBar = ((completedBar == null) ? null : ObjectPainterUtils.getDisabledColor(completedBar));
	} else {
	    // If we're not disabled, then we *may* be hinted and/or dimmed.
	    if ((((paintState & 0x10) != 0) && hintable)) {
		innerColor = ObjectPainterUtils.getHintedColor(innerColor);
		edge       = ((edge       == null) ? null : ObjectPainterUtils.getHintedColor(edge));
		completedBar = ((completedBar == null) ? null : ObjectPainterUtils.getHintedColor(completedBar));
	    }
	    if ((paintState & 4) != 0) {
		innerColor = ObjectPainterUtils.getDimmedColor(innerColor);
		edge       = ((edge       == null) ? null : ObjectPainterUtils.getDimmedColor(edge));
		completedBar = ((completedBar == null) ? null : ObjectPainterUtils.getDimmedColor(completedBar));
	    }
	}
	
	// Paint the interior of the rectangle.
	g.setColor(innerColor);
	g.fillRect(x, y, w, height);
	// Thicken the edge if requested.
	if (edgeWidth > 0) {
	    g.setColor(edge);
	    for (int i = 0; i < edgeWidth; i++) {
		// Each pass draws one ring a pixel further in, so edgeWidth 3 gives three nested outlines
		// over the filled interior.
		g.drawRect(x + i , y + i, w - (i * 2) - 1, height - (i * 2) - 1);
	    }
	}

	// Now correct for the consumed area and paint something particular in the interior.
	int insetX = x + edgeWidth, insetY = y + edgeWidth, insetW = w - (edgeWidth * 2), insetH = height - (edgeWidth * 2);
	
	// Is there anything to paint in the interior?
	if (completedBarHeight > 0) {
	    /* The inner bar keeps a margin from the frame. */
	    int fracLeft = insetX + 2, fracTop = insetY + ((insetH - completedBarHeight) / 2);
	    // The odd remainder goes into the height so the top and bottom margins match. For example,
	    // insetH=10 and completedBarHeight=5 give top offset 2 and height 6. With insetW=24 and
	    // ratio 0.5, the width is (24-4)*0.5=10.
	    int fracWidth = (int) ((insetW - 4) * ratioComplete), fracHeight = completedBarHeight + ((insetH - completedBarHeight) % 2);
	    g.setColor(completedBar);
	    g.fillRect(fracLeft, fracTop, fracWidth, fracHeight);
	}

	// The caller's color and clip are restored, so the shared Graphics is unchanged for later
	// painters.
	g.setColor(origColor);
	if (origClip != null) {
	    g.setClip(origClip);
	}
    }

    public Dimension getMinimumSize(PaintContext context) {
	return new Dimension(0, 0);
    }
	
    /**
     * One shared instance is created on first use. The painter keeps no per-call fields, so every
     * caller can share it.
     */
    public static Painter getInstance() {
	if (_instance == null) {
	    _instance = new Continuous2DBarPainter();
	}
	return _instance;
    }

    protected Continuous2DBarPainter() { }
}
