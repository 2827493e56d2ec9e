// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PortletModeType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

public class PortletModeType {
    public PortletModeType() {
    }

    public void setValue(String string) {
    }
}
