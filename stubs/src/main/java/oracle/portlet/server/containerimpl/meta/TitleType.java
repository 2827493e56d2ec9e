// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.TitleType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class TitleType {
    public TitleType() {
    }

    public void setValue(String pTitle) {
    }
}
