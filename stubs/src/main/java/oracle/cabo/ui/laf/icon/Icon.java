// Stand-in for the outside class oracle.cabo.ui.laf.icon.Icon: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.icon;
import oracle.cabo.ui.UINode;

import oracle.cabo.ui.RenderingContext;

public class Icon {
    public Icon() {
    }

    public Integer getImageHeight(RenderingContext pRenderingContext) {
        return null;
    }

    public UINode getImageURI(RenderingContext pRenderingContext) {
        return null;
    }

    public Integer getImageWidth(RenderingContext pRenderingContext) {
        return null;
    }
}
