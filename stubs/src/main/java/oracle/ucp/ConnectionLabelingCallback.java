// Stand-in for the outside interface oracle.ucp.ConnectionLabelingCallback: picks and prepares pooled connections by their labels.
package oracle.ucp;

import java.util.Properties;

public interface ConnectionLabelingCallback {
    /** How much work it takes to turn a connection with currentLabels into one with requestedLabels. */
    int cost(Properties requestedLabels, Properties currentLabels);

    /** Prepares the connection for requestedLabels; false when that failed. */
    boolean configure(Properties requestedLabels, Object connection);
}
