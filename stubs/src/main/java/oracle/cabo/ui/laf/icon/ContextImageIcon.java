// Stand-in for the outside class oracle.cabo.ui.laf.icon.ContextImageIcon: only the members this project uses.
package oracle.cabo.ui.laf.icon;

import oracle.cabo.ui.RenderingContext;

/** An image icon at a URI relative to the web application, with a known size. */
public class ContextImageIcon extends Icon {
    private final String mUri;
    private final Integer mWidth;
    private final Integer mHeight;

    public ContextImageIcon(String uri, Integer width, Integer height) {
        mUri = uri;
        mWidth = width;
        mHeight = height;
    }

    public Object getImageURI(RenderingContext context) {
        return mUri;
    }

    public Integer getImageWidth(RenderingContext context) {
        return mWidth;
    }

    public Integer getImageHeight(RenderingContext context) {
        return mHeight;
    }
}
