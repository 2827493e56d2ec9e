package oracle.apps.fnd.promise.graph;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 *
 * Graph is an interface to a series of nodes that are interconnected.
 * The connections between the nodes is described using edges.
 * To traverse the graph you start of with a collection of connected
 * NodePromisies and then you connect them by selecting an edge to follow.
 * When you follow the edge it will take you to the NodePromise on the end
 * of that edge.  To create a Graph, we need a favorite Database connection
 * or something equally good at holding data.
 *
 **/
public interface Graph {

    /**
     *  This method will return a list of NodePromises within the graph that
     *  can be used for exploring the graph.
     *  @return an enumeration of NodePromises that are directly
     *   connected to the edges of the data structure.
     *   One can draw a path from any node to any other node
     *   using the results of the NodePromises edges and the information
     *   provided by this method.
     **/

    public Enumeration getSources();

    /**
     * The graph types register their versions under "oracle.apps.fnd.promise.graph". The
     * recordClassVersion call runs while static fields are initialized, and its result is kept in
     * RCS_ID_RECORDED.
     */
    public static final String RCS_ID =
        "$Header: Graph.java 120.0 2005/05/07 10:48:51 buildacct ship $";

    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID,
                                            "oracle.apps.fnd.promise.graph");

}
