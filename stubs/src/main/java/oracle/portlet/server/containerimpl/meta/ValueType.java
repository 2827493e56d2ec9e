// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.ValueType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

public class ValueType {
    private String mValue;

    public ValueType() {
    }

    public void setValue(String value) {
        mValue = value;
    }
}
