package oracle.apps.fnd.util.graphics;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A mixing filter.  The ColorFilter itself determines the primary color and then is mixed in with the original color
 * using an alpha.  For example, if the alpha is 1.0, then the only result is the color filtered by the subfilter.
 * When the alpha is 0.0, then it is like passing no color filter.  With a value between 0.0 and 1.0, it results in a color
 * filtered by the subfilter AND the color left over. decimal amount should be in a 0.0 to 1.0 range.
 * @see ColorFilter
 */
public class AlphaMixingFilter implements ColorFilter
{
    public static final String RCS_ID = "$Header: AlphaMixingFilter.java 120.0 2005/05/07 11:20:33 builder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: AlphaMixingFilter.java 120.0 2005/05/07 11:20:33 builder ship $",
            "oracle.apps.fnd.util.graphics");

    private double alpha;
    private ColorFilter filter;
    
    /**
     * A alpha mixer of the current color with color produced by the passed in filter.
     * @param filter filter to get color from to alpha blend with.
     * @param alpha decimal amount of the top color.  10th's are good values.
     */
    public AlphaMixingFilter(ColorFilter filter, double alpha)
    {
        this.filter = filter;
        this.alpha = alpha;
    }

    /**
     * Mixes the passed in color with produced color from the filter at an ALPHA value.
     * Pseducode:
     * alpha * top.red + (1 - alpha) * bottom.red
     * @return alpha mixing of top and bottom.
     */    
    @Override
    public Color getColor(Color color)
    {
        // The filter's output is the top color, weighted by alpha.
        Color noalphacolor = filter.getColor(color);
        // Dividing by 255.0 scales each channel to 0.0 to 1.0; an int divisor would truncate.
        double red = alpha * (noalphacolor.getRed() / 255.0) + (1-alpha) * (color.getRed() / 255.0);
        double green = alpha * (noalphacolor.getGreen() / 255.0) + (1-alpha) * (color.getGreen() / 255.0);
        double blue = alpha * (noalphacolor.getBlue() / 255.0) + (1-alpha) * (color.getBlue() / 255.0);
        // The float Color constructor rejects components outside 0.0 to 1.0, so an alpha outside
        // that range can throw here. The result is always opaque. For example, alpha 0.5 with top
        // red 255 and bottom red 0 gives 0.5, stored as red 128.
        return new Color((float)red, (float)green, (float)blue);
    }
}
