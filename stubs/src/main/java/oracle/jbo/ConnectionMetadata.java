// Stand-in for the outside class oracle.jbo.ConnectionMetadata: only the members this project uses; plain bodies.
package oracle.jbo;

public class ConnectionMetadata {
    public ConnectionMetadata() {
    }
}
