// Stand-in for the outside class oracle.dss.graph.GraphFont (chart host): the font of a chart component's text.
package oracle.dss.graph;

import java.awt.Color;
import java.awt.Font;

public class GraphFont {
    private String typeface = Font.DIALOG;
    private int style = Font.PLAIN;
    private int size = 11;
    private Color color = Color.black;

    public GraphFont() {
    }

    public void setGraphFontColor(Color titleFontColor) {
        color = titleFontColor;
    }

    public void setGraphFontSize(int index) {
        size = index;
    }

    /** Font.PLAIN, Font.BOLD, Font.ITALIC or both. */
    public void setGraphFontStyle(int index) {
        style = index;
    }

    public void setGraphFontTypeface(String graphFontTypeface) {
        typeface = graphFontTypeface;
    }

    Font getFont() {
        return new Font(typeface, style, size);
    }

    Color getColor() {
        return color;
    }
}
