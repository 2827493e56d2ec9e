// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.PortletAppType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

import java.util.ArrayList;
import java.util.List;

public class PortletAppType {
    private final List mContainerRuntimeOption = new ArrayList();
    private final List mPortlet = new ArrayList();
    private String mId;
    private String mVersion;

    public PortletAppType() {
    }

    public List getContainerRuntimeOption() {
        return mContainerRuntimeOption;
    }

    public List getPortlet() {
        return mPortlet;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setVersion(String version) {
        mVersion = version;
    }
}
