package oracle.apps.fnd.promise.graph;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;

/**
 *
 * A graph is made up of nodes and these are the distribution points
 * of where the information lives.  Each node may or may not have any
 * connections leading to other nodes, but it will have some promises
 * to present information to the user.
 **/
public interface NodePromise extends Promise {

    /**
     *  Returns the number of edges or connections that are associated with the
     *  NodePromise.
     */

    public int getDegree() throws ReferenceException;

    /**
     *  Follows the edge to the NodePromise on the other end.  Asking a NodePromise for
     *  it's contents will not give you information about the NodePromise
     *  on the other side of the edge.  You will still be given the data associated
     *  with this NodePromise.  If you wish to move on, you need to use
     *  this method to get the NodePromise on the other side of the edge.
     *
     * @param edge edge identifier
     * @return nodepromise on the other end of the edge.
     */

    public NodePromise moveToNode(int edge)
            throws ReferenceException;

    /**
     * Determines if there is a NodePromise on the other side of the edge.  If the
     * edge exists then the edge will lead to a real NodePromise.  This will
     * return false if there is no NodePromise associated with that edge.
     *
     * @param edge edge identifier
     * @return true if there is a node at the end of that edge or false if there
     *         is not.
     * @exception ReferenceException is thrown if the edge does not exist
     *             within the NodePromise.
     */

    public boolean isNodePresentOnEdge(int edge)
            throws ReferenceException;

    /**
     *  Talks to the Graph that is associated with this NodePromise.
     */

    public Graph getGraph();

    /**
     *  Creates a copy of this NodePromise.
     * @return node promise
     */

    public NodePromise copy();

    /**
     * This returns the information associated with this
     * NodePromise.  The object will not have a predictable
     * format in the general Graph APIs.  In order to get that sort
     * of information, one should work with particlar types of
     * NodePromises.
     **/

    public Object getData() throws ReferenceException;

    /**
     * getDegree, moveToNode, isNodePresentOnEdge and getData may throw ReferenceException, but
     * getGraph and copy declare no exception. In MaterialNode, moveToNode returns null for an
     * unset edge and copy returns the same instance. Callers should therefore check
     * isNodePresentOnEdge before moving, and should not expect copy to give them an independent
     * node.
     */
    public static final String RCS_ID =
        "$Header: NodePromise.java 120.0 2005/05/07 10:48:55 buildacct ship $";

    public static final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID,
                                            "oracle.apps.fnd.promise.graph");

}
