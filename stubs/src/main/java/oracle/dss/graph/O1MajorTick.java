// Stand-in for the outside class oracle.dss.graph.O1MajorTick: only the members this project uses; plain bodies.
package oracle.dss.graph;

import java.awt.Color;

public class O1MajorTick {
    public O1MajorTick() {
    }

    public void setLineColor(Color color) {
    }

    public void setLineWidth(int index) {
    }

    public void setTickStyle(int index) {
    }
}
