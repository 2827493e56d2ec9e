// Stand-in for the outside class oracle.dss.graph.LegendArea: only the members this project uses; plain bodies.
package oracle.dss.graph;

import java.awt.Rectangle;

public class LegendArea {
    public LegendArea() {
    }

    public Rectangle getRect() {
        return null;
    }

    public void setAlongGraphEdge(boolean flag) {
    }

    public void setAutomaticPlacement(int index) {
    }

    public void setLegendMarkersPerRow(int mNumOfLegendsPerRow) {
    }

    public void setMarkersPerRowAutomatic(boolean flag) {
    }

    public void setPosition(int index) {
    }

    public void setRect(Rectangle rectangle) {
    }
}
