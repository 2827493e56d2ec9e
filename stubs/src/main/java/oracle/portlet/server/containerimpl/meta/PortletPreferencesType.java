// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PortletPreferencesType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

import java.util.ArrayList;
import java.util.List;

public class PortletPreferencesType {
    private final List mPreference = new ArrayList();

    public PortletPreferencesType() {
    }

    public List getPreference() {
        return mPreference;
    }
}
