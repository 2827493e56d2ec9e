// Stand-in for the outside class oracle.dss.graph.PlotArea (chart host): the area the data is drawn in.
package oracle.dss.graph;

public class PlotArea extends GraphComponent {
    public PlotArea() {
    }
}
