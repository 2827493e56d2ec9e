// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PortletNameType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class PortletNameType {
    public PortletNameType() {
    }

    public void setValue(String pn) {
    }
}
