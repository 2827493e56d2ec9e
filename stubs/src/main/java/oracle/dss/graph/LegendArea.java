// Stand-in for the outside class oracle.dss.graph.LegendArea (chart host): the legend of a chart.
package oracle.dss.graph;

import java.awt.Rectangle;

public class LegendArea extends GraphComponent {
    private Rectangle rect;
    private int position;
    public LegendArea() {
    }

    public Rectangle getRect() {
        return rect;
    }

    public void setAlongGraphEdge(boolean flag) {
    }

    public void setAutomaticPlacement(int index) {
    }

    public void setLegendMarkersPerRow(int mNumOfLegendsPerRow) {
    }

    public void setMarkersPerRowAutomatic(boolean flag) {
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRect(Rectangle rect) {
        this.rect = rect;
    }
}
