// Stand-in for the outside interface oracle.jbo.server.Entity: only the members this project uses; plain bodies.
package oracle.jbo.server;

public interface Entity {
}
