// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.SupportedLocaleType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class SupportedLocaleType {
    public SupportedLocaleType() {
    }

    public void setValue(String locale) {
    }
}
