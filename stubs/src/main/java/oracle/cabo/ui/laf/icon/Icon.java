// Stand-in for the outside class oracle.cabo.ui.laf.icon.Icon: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.icon;

import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.cabo.ui.RenderingContext;

public class Icon {
    public Icon() {
    }

    public Integer getImageHeight(OARenderingContext pRenderingContext) {
        return null;
    }

    public OABodyBean getImageURI(RenderingContext pRenderingContext) {
        return null;
    }

    public Integer getImageWidth(OARenderingContext pRenderingContext) {
        return null;
    }
}
