// Stand-in for the outside class oracle.dss.graph.GraphFont: only the members this project uses; plain bodies.
package oracle.dss.graph;

import java.awt.Color;

public class GraphFont {
    public GraphFont() {
    }

    public void setGraphFontColor(Color titleFontColor) {
    }

    public void setGraphFontSize(int index) {
    }

    public void setGraphFontStyle(int index) {
    }

    public void setGraphFontTypeface(String string) {
    }
}
