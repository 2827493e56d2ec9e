// Stand-in for the outside class oracle.dss.graph.GraphTitle: only the members this project uses; plain bodies.
package oracle.dss.graph;

import oracle.svc.ServiceMessage;

public class GraphTitle extends ServiceMessage {
    public GraphTitle() {
    }

    public GraphFont getGraphFont() {
        return null;
    }
}
