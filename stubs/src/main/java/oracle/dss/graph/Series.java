// Stand-in for the outside class oracle.dss.graph.Series (chart host): the colors of a chart's series;
// a series with no color set takes one of a fixed palette.
package oracle.dss.graph;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class Series {
    private static final Color[] PALETTE = {
        new Color(51, 102, 153), new Color(204, 102, 0), new Color(102, 153, 51), new Color(153, 51, 102),
        new Color(255, 204, 51), new Color(51, 153, 204), new Color(153, 102, 51), new Color(128, 128, 128)
    };
    private final Map<Integer, Color> colors = new HashMap<Integer, Color>();

    public Series() {
    }

    /**
     * Ignored in this stub; the real Series assigns series i to the Y2 axis.
     */
    public void setAssignedToY2(boolean flag, int i) {
    }

    public void setColor(Color color, int i) {
        colors.put(Integer.valueOf(i), color);
    }

    Color getColor(int i) {
        Color c = colors.get(Integer.valueOf(i));
        return c != null ? c : PALETTE[i % PALETTE.length];
    }

    public void setDefaultBorderColor(Color color) {
    }

    public void setDefaultLineWidth(int index) {
    }

    public void setDefaultMarkerShape(int index) {
    }

    public void setMarkerShape(int index, int i) {
    }

    public void setMarkerType(int index, int i) {
    }
}
