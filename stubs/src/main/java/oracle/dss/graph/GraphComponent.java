// Stand-in for the outside class oracle.dss.graph.GraphComponent (chart host): a part of a chart with text, visibility and colors.
package oracle.dss.graph;

import java.awt.Color;

public class GraphComponent {
    private String text;
    private boolean visible = true;
    private Color fillColor;
    private Color borderColor;
    private boolean fillTransparent;
    private boolean borderTransparent;
    private boolean wordWrapEnabled;
    private final GraphFont graphFont = new GraphFont();

    public GraphComponent() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setFillColor(Color c) {
        fillColor = c;
    }

    public void setBorderColor(Color c) {
        borderColor = c;
    }

    public void setFillTransparent(boolean b) {
        fillTransparent = b;
    }

    public void setBorderTransparent(boolean b) {
        borderTransparent = b;
    }

    public void setWordWrapEnabled(boolean b) {
        wordWrapEnabled = b;
    }

    public GraphFont getGraphFont() {
        return graphFont;
    }
}
