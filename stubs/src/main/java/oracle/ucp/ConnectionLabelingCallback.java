// Stand-in for the outside interface oracle.ucp.ConnectionLabelingCallback: only the members this project uses; plain bodies.
package oracle.ucp;

public interface ConnectionLabelingCallback {
}
