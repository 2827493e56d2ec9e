// Stand-in for the outside class oracle.cabo.ui.laf.base.desktop.HtmlLafRenderer: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf.base.desktop;

import oracle.cabo.ui.RenderingContext;

public class HtmlLafRenderer {
    public HtmlLafRenderer() {
    }

    /**
     * Returns null in this stub, unlike the library, which returns the translated text.
     */
    public static String getTranslatedString(RenderingContext rc, String string) {
        return null;
    }
}
