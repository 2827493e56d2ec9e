// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.ShortTitleType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class ShortTitleType {
    public ShortTitleType() {
    }

    public void setValue(String pTitle) {
    }
}
