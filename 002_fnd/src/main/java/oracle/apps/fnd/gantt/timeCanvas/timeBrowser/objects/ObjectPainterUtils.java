/*
 * Bar colours for green, blue, orange, magenta and cyan in three levels each, plus static colour
 * helpers that hand their work to ColorUtils. Painters such as MilestonePainter call the dimmed,
 * disabled and hinted helpers to adjust fill, border and gradient colours to a paint state. The
 * class holds no state of its own.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.graphics.ColorUtils;

/**
 * Handy class defines object painters constants, 
 * colors and utilities
 *
 **/

public class ObjectPainterUtils
{


    public static final String RCS_ID = "$Header: ObjectPainterUtils.java 120.0 2005/05/07 09:35:30 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");

    /**
     * In each hue no channel gets darker from level 0 to level 2, so a higher level is lighter;
     * for example, green goes from (57,156,65) to (165,214,165).
     */
    public static final Color GREEN_LEVEL0_BAR_COLOR = new Color(57, 156, 65);
    public static final Color GREEN_LEVEL1_BAR_COLOR = new Color(123, 181, 132);
    public static final Color GREEN_LEVEL2_BAR_COLOR = new Color(165, 214, 165);

    public static final Color BLUE_LEVEL0_BAR_COLOR = new Color(82, 115, 222);
    public static final Color BLUE_LEVEL1_BAR_COLOR = new Color(123, 148, 222);
    public static final Color BLUE_LEVEL2_BAR_COLOR = new Color(156, 181, 222);

    public static final Color ORANGE_LEVEL0_BAR_COLOR = new Color(181, 148, 82);
    public static final Color ORANGE_LEVEL1_BAR_COLOR = new Color(214, 173, 107);
    public static final Color ORANGE_LEVEL2_BAR_COLOR = new Color(247, 206, 132);

    public static final Color MAGENTA_LEVEL0_BAR_COLOR = new Color(173, 82, 189);
    public static final Color MAGENTA_LEVEL1_BAR_COLOR = new Color(198, 107, 222);
    public static final Color MAGENTA_LEVEL2_BAR_COLOR = new Color(239, 165, 255);

    public static final Color CYAN_LEVEL0_BAR_COLOR = new Color(57, 156, 156);
    public static final Color CYAN_LEVEL1_BAR_COLOR = new Color(123, 181, 181);
    public static final Color CYAN_LEVEL2_BAR_COLOR = new Color(165, 214, 214);

    /**
     * Returns dimmed color
     */
    public static Color getDimmedColor(Color color)
    {
        // Each helper here returns the ColorUtils result as it is, so the colour rules for all
        // object painters live in that one class.
        return ColorUtils.getDimmedColor(color);
    }

    /**
     * Returns disabled color
     */
    public static Color getDisabledColor(Color color) 
    {
        return ColorUtils.getDisabledColor(color);
    }

    /**
     * Derives(and returns) a color suitable for 3D highlighting(top/left edges)
     */

    public static Color getThreeDHighlightColor(Color color)
    {
        // Meant for the top and left edges of a raised look, as the white-to-darker gradient in
        // MilestonePainter also suggests.
        return ColorUtils.getThreeDHighlightColor(color);
    }

    /**
     * Returns hinted color
     */
    public static Color getHintedColor(Color color)
    {
        return ColorUtils.getHintedColor(color);
    }

    /**
     * Returns intensity of the color
     */
    public static float getIntensity(Color color)
    {
        // Returns the float computed by ColorUtils, with no scaling or rounding added here.
        return ColorUtils.getIntensity(color);
    }


}
