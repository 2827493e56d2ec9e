// Stand-in for the outside class oracle.dss.graph.Series: only the members this project uses; plain bodies.
package oracle.dss.graph;

import java.awt.Color;

public class Series {
    public Series() {
    }

    public void setAssignedToY2(boolean flag, int i) {
    }

    public void setColor(Color color, int i) {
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
