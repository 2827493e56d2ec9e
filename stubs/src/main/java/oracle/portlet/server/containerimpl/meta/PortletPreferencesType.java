// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PortletPreferencesType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

import java.util.List;

public class PortletPreferencesType {
    public PortletPreferencesType() {
    }

    public List getPreference() {
        return null;
    }
}
