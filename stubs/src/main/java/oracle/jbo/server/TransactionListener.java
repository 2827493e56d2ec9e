// Stand-in for the outside interface oracle.jbo.server.TransactionListener: only the members this project uses; plain bodies.
package oracle.jbo.server;

public interface TransactionListener {
}
