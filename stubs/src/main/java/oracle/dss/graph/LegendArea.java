// Stand-in for the outside class oracle.dss.graph.LegendArea (chart host): the legend of a chart. Its
// rectangle is in the graph's virtual units (Graph.VIRTUAL wide and high); by default a strip along the
// bottom edge.
package oracle.dss.graph;

import java.awt.Rectangle;

public class LegendArea extends GraphComponent {
    private Rectangle rect = new Rectangle(0, Graph.VIRTUAL * 5 / 6, Graph.VIRTUAL, Graph.VIRTUAL / 12);
    private int position;
    private int markersPerRow = 3;
    private boolean markersPerRowAutomatic = true;

    public LegendArea() {
    }

    public Rectangle getRect() {
        return new Rectangle(rect);
    }

    /**
     * Ignored in this stub, so the legend keeps its rect; the real legend changes its placement.
     */
    public void setAlongGraphEdge(boolean alongGraphEdge) {
    }

    public void setAutomaticPlacement(int index) {
    }

    public void setLegendMarkersPerRow(int mNumOfLegendsPerRow) {
        markersPerRow = mNumOfLegendsPerRow;
    }

    public void setMarkersPerRowAutomatic(boolean automatic) {
        markersPerRowAutomatic = automatic;
    }

    /** Markers on one row of a legend the given pixels wide. */
    int getMarkersPerRow(int width) {
        return Math.max(1, markersPerRowAutomatic ? width / 120 : markersPerRow);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRect(Rectangle rect) {
        this.rect = new Rectangle(rect);
    }
}
