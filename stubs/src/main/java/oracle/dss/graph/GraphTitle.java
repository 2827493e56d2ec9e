// Stand-in for the outside class oracle.dss.graph.GraphTitle (chart host): a title of a chart or of an axis.
package oracle.dss.graph;

public class GraphTitle extends GraphComponent {
    public GraphTitle() {
    }
}
