// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PortletAppType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

import java.util.List;

public class PortletAppType {
    public PortletAppType() {
    }

    public List getContainerRuntimeOption() {
        return null;
    }

    public List getPortlet() {
        return null;
    }

    public void setId(String string) {
    }

    public void setVersion(String string) {
    }
}
