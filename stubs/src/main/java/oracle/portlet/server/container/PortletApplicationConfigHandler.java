// Stand-in for the outside class oracle.portlet.server.container.PortletApplicationConfigHandler: only the members this project uses; plain bodies.
package oracle.portlet.server.container;

public class PortletApplicationConfigHandler {
    public PortletApplicationConfigHandler() {
    }

    public String getPortletFile() {
        return null;
    }

    public void setPortletFile(String portletFile) {
    }
}
