// Stand-in for the outside interface oracle.ucp.ConnectionHarvestingCallback: only the members this project uses; plain bodies.
package oracle.ucp;

public interface ConnectionHarvestingCallback {
}
