/*
 * Declares the values that the bar painters fetch as paint data. From these the painters decide
 * bar height, frame, completed-fraction bar and hinting. ConfiguredCBContext wraps a paint context
 * so that its foreground comes from getDefaultBarColor and its paint state carries the disabled
 * and dimmed flags.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;

/**
 * Properties for this painter's implementations, and subimplementations.
 */
public interface ContinuousBarProperties extends PainterProperties {

    public static final String RCS_ID = "$Header: ContinuousBarProperties.java 120.0 2005/05/07 09:35:07 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

    public Color getDefaultBarColor();

    public boolean isDisabled();
    public boolean isDimmed();
    /**
     * The painters apply the hinted colour only when this is true and the 0x10 state bit is set.
     */
    public boolean isHintable();
	
    /**
     * The painters treat Integer.MIN_VALUE as meaning the full height they were given.
     */
    public int getHeight();

    /**
     * This scales the interior width, less a 4-pixel margin, to give the completed bar's width.
     */
    public float getCompletedBarFraction();
    public int getCompletedBarHeight();
    public Color getCompletedBarColor();
	
    public Color getFrameColor();
    /**
     * The painters draw this many nested rectangles; a value of zero or less draws no frame.
     */
    public int getFrameThickness();

    public static class ConfiguredCBContext extends PainterProperties.ConfiguredContext {
	public ConfiguredCBContext(ContinuousBarProperties thisProperties, PaintContext context) {
	    super(thisProperties, context);
	}
	public Color getPaintForeground() {
	    return ((ContinuousBarProperties)getProperties()).getDefaultBarColor();
	}
	/**
	 * Adds bit 1 when disabled or, only otherwise, bit 4 when dimmed, keeping any bits from the
	 * wrapped state; a base state of 0 with both flags set gives 1.
	 */
	public int getPaintState() {
	    ContinuousBarProperties props = ((ContinuousBarProperties)getProperties());
	    int superState = super.getPaintState();
	    if (props.isDisabled()) {
		superState |= 1;
	    } else if (props.isDimmed()) {
		// implicitly, if it's disabled then it's not dimmed.
		superState |= 4;
	    }
	    return superState;
	}
    }
}
