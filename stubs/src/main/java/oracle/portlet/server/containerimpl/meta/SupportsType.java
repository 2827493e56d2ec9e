// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.SupportsType: only the members this project uses; plain bodies.
package oracle.portlet.server.containerimpl.meta;

import java.util.List;

public class SupportsType {
    public SupportsType() {
    }

    public List getPortletMode() {
        return null;
    }

    public void setMimeType(MimeTypeType mimeType) {
    }
}
