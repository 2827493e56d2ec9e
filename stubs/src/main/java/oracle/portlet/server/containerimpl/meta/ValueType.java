// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.ValueType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class ValueType {
    public ValueType() {
    }

    public void setValue(String value) {
    }
}
