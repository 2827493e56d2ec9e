// Stand-in for the outside class oracle.jbo.server.AttributeListImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class AttributeListImpl {
    public AttributeListImpl() {
    }

    public void setAttribute(String attr, Object propertyName) {
    }
}
