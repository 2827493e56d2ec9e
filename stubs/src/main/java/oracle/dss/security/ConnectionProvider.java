// Stand-in for the outside interface oracle.dss.security.ConnectionProvider: only the members this project uses; plain bodies.
package oracle.dss.security;

public interface ConnectionProvider {
}
