// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.NameType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class NameType {
    public NameType() {
    }

    public void setValue(String name) {
    }
}
