/*
 * Checks that a node promise from the walker graph stays tied to the node it was handed out for.
 * After moveToNode goes from start to end, the new promise answers "end". The start promise throws
 * StaleReferenceException instead of reporting the walker's current node.
 */
package oracle.apps.fnd.promise.graph.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.promise.StaleReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.NodePromise;

import org.junit.Test;

public class MaterialTemplateNodeTest {

    /** A node handed out for "start" stays the start node; once the walker moves it is stale. */
    @Test
    public void nodeIsNotTheWalker() throws Exception {
        final Vector sources = new Vector();
        Graph template = new Graph() {
            public Enumeration getSources() {
                return sources.elements();
            }
        };
        // start has a single edge, to an end node with none, so moving along edge 0 once reaches
        // the last node.
        MaterialTemplateNode start = new MaterialTemplateNode(1, template, "start");
        start.setEdge(0, new MaterialTemplateNode(0, template, "end"));
        sources.add(start);

        NodePromise atStart = (NodePromise) new TemplateWalkerGraph(template).getSources().nextElement();
        // The walker moves here, which makes atStart stale; only the returned promise speaks for
        // the new position.
        NodePromise atEnd = atStart.moveToNode(0);

        assertEquals("end", atEnd.getData());
        try {
            atStart.getData();
            fail("the start node answered for the end node");
        }
        catch (StaleReferenceException expected) {
        }
    }
}
