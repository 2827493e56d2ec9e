// Stand-in for the outside class oracle.cabo.ui.laf.icon.Icon: only the members this project uses.
package oracle.cabo.ui.laf.icon;

import oracle.cabo.ui.RenderingContext;

/** An icon of a look and feel; the base icon has no image. */
public class Icon {
    public Icon() {
    }

    /** The URI of the icon's image, or null when it has none. */
    public Object getImageURI(RenderingContext context) {
        return null;
    }

    public Integer getImageWidth(RenderingContext context) {
        return null;
    }

    public Integer getImageHeight(RenderingContext context) {
        return null;
    }
}
