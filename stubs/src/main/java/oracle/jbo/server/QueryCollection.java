// Stand-in for the outside class oracle.jbo.server.QueryCollection: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class QueryCollection {
    public QueryCollection() {
    }
}
