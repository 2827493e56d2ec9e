// Stand-in for the outside interface oracle.ucp.ConnectionHarvestingCallback: told when the pool takes a connection back.
package oracle.ucp;

public interface ConnectionHarvestingCallback {
    /** Lets go of the connection; false when that could not be done. */
    boolean cleanup();
}
