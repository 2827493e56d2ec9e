// Stand-in for the outside class oracle.cabo.ui.laf.LookAndFeelStyleProvider: only the members this project uses; plain bodies.
package oracle.cabo.ui.laf;

import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.style.StyleProvider;
import oracle.cabo.style.xml.parse.StyleSheetDocument;
import oracle.cabo.ui.RenderingContext;

public class LookAndFeelStyleProvider extends StyleProvider {
    public LookAndFeelStyleProvider() {
    }

    public LookAndFeelStyleProvider(LookAndFeel lookAndFeel, String skinFamily, String styleSheetLocation) {
    }

    protected StyleSheetDocument createStyleSheetDocument(StyleContext context) {
        return null;
    }

    /**
     * Returns null in this stub, unlike the library, which returns a style provider.
     */
    public static StyleProvider getInstance(RenderingContext renderingContext, String xssFileName, String javaScriptPrefix) {
        return null;
    }

    public StyleMap getStyleMap(StyleContext context) {
        return null;
    }
}
