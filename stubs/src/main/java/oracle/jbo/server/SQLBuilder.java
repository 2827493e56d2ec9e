// Stand-in for the outside interface oracle.jbo.server.SQLBuilder: only the members this project uses.
package oracle.jbo.server;

public interface SQLBuilder {
    String getVersion();
}
