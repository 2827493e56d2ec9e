// Stand-in for the outside class oracle.portlet.server.containerimpl.meta.SupportsType: only the members this project uses.
package oracle.portlet.server.containerimpl.meta;

import java.util.ArrayList;
import java.util.List;

public class SupportsType {
    private final List mPortletMode = new ArrayList();
    private MimeTypeType mMimeType;

    public SupportsType() {
    }

    public List getPortletMode() {
        return mPortletMode;
    }

    public void setMimeType(MimeTypeType mimeType) {
        mMimeType = mimeType;
    }
}
