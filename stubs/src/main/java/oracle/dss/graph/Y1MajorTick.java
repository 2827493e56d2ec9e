// Stand-in for the outside class oracle.dss.graph.Y1MajorTick: only the members this project uses; plain bodies.
package oracle.dss.graph;

import java.awt.Color;

public class Y1MajorTick {
    public Y1MajorTick() {
    }

    public void setLineColor(Color color) {
    }

    public void setLineWidth(int index) {
    }

    public void setTickStyle(int index) {
    }
}
