// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.ReadOnlyType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class ReadOnlyType {
    public ReadOnlyType() {
    }

    public static Object fromValue(String string) {
        return null;
    }
}
