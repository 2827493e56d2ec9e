package oracle.apps.fnd.promise.graph;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

/**
 *
 * This is main class for this test program.
 * It is responsible for walking the graph.
 */

public class DemoWalker {

    private NodePromise cursor;

    /**
     *
     * Creates a new <code>DemoWalker</code> instance.
     */

    public DemoWalker() {
      super();
    }

    /**
     *
     * This method controls the logic of traversing the graph.
     * Edge numbers are read from standard input, one per line; "Q" ends
     * the walk.
     * @param graph the testabed for tracing logic (not used).
     * @param cursor initial node for the cursor.
     * @param pauseOnDecision not used.
     */

    public void startWalking(Graph graph, NodePromise cursor,
        boolean pauseOnDecision) {
        int node;

        try {
            this.cursor = cursor;

            // The reader is never closed, so System.in stays open after the walk ends.
            BufferedReader isr = new BufferedReader(new InputStreamReader(
                System.in));

            String str;
            while (true) {

                if (this.cursor.getDegree() == 0) {
                }
                try {
                    str = isr.readLine();
                } catch (IOException ex) {
                    str = null;
                }

                // end of input or a read failure also ends the walk
                if (str == null || str.toUpperCase().equals("Q")) {
                    return;
                }
                try {
                    node = Integer.parseInt(str);
                } catch (RuntimeException ex) {
                    // Input that is not a number selects edge 0 instead of ending the walk.
                    node = 0;
                }

                // Clamps the choice into the valid edge range. For example, with degree 3 an input
                // of 7 becomes 2 and an input of -4 becomes 0.
                node = Math.max(0, Math.min(node, this.cursor.getDegree() - 1));
                this.cursor = this.cursor.moveToNode(node);
            }

        } catch (ReferenceException r) {
        }
    }
    public static final String RCS_ID = "$Header: DemoWalker.java 120.2 2005/10/20 14:26:31 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
                                       VersionInfo.recordClassVersion(RCS_ID,
                                                   "oracle.apps.fnd.promise.graph");

}
