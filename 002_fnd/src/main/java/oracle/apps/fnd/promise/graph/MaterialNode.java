package oracle.apps.fnd.promise.graph;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.MaterialPromise;

/**
 *
 * This is the Atom of the Graph portion. This class is an implementation of a
 * NodePromise that is used to create Graphs.
 **/
public class MaterialNode extends MaterialPromise implements
    HashableNodePromise {

    /**
     * The degree is fixed at construction and always equals adjacency.length.
     */
    private int degree;
    private Graph graph;
    private NodePromise[] adjacency;
    private Object data;

    /**
     *
     * Creates a new <code>MaterialNode</code> instance.
     * @param degree number of adjacent nodes.
     * @param graph graph it belongs to.
     * @param contents data to be presented by current node.
     */

    public MaterialNode(int degree, Graph graph, Object contents) {
        super();
        this.degree = degree;
        this.graph = graph;
        // Every edge starts as null, and isNodePresentOnEdge reports false until setEdge fills it.
        // A negative degree fails here with NegativeArraySizeException.
        this.adjacency = new NodePromise[degree];
        this.data = contents;
    }

    /**
     * Clears the references before calling super.destroy(). The degree is kept, so getDegree still
     * reports the old count.
     */
    public void destroy() {
        data = null;
        graph = null;
        for (int i = 0; i < degree; i++) {
            adjacency[i] = null;
        }
        super.destroy();
    }

    /**
     * Valid indices run from 0 to degree-1; any other index throws ArrayIndexOutOfBoundsException.
     * Passing null removes the edge.
     */
    public void setEdge(int node, NodePromise ref) {
        adjacency[node] = ref;
    }

    public NodePromise getEdge(int node) {
        return adjacency[node];
    }

    public int getDegree() {
        return degree;
    }

    /**
     * Returns null for an edge that was never set.
     */
    public NodePromise moveToNode(int edge) {
        return getEdge(edge);
    }

    public boolean isNodePresentOnEdge(int edge) {
        return getEdge(edge) != null;
    }

    public Graph getGraph() {
        return graph;
    }

    /**
     * Returns this same node, so a copy shares its edges and data with the original.
     */
    public NodePromise copy() {
        return this;
    }

    public Object getData() {
        return data;
    }

    public String toContentString() {
        String cont = "";
        if (adjacency != null) {
            for (int i = 0; i < adjacency.length; i++) {
                if (i != 0) {
                    cont += ",";
                }
                // An unset edge prints as "null". For example, a node of degree 2 with only edge 1
                // set prints as "MaterialNode[null,...]".
                cont += adjacency[i];
            }
        }
        return "MaterialNode[" + cont + "]";
    }

    public static final String RCS_ID =
        "$Header: MaterialNode.java 120.3 2005/08/09 03:25:35 asmith ship $";

    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID,
                                            "oracle.apps.fnd.promise.graph");

}
