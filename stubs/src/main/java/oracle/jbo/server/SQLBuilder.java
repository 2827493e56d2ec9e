// Stand-in for the outside class oracle.jbo.server.SQLBuilder: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class SQLBuilder {
    public SQLBuilder() {
    }

    public Object getVersion() {
        return null;
    }
}
