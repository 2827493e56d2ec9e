// Stand-in for the outside class oracle.cabo.style.StyleProvider: only the members this project uses; plain bodies.
package oracle.cabo.style;

import oracle.apps.fnd.framework.laf.theme.ThemeStyleProvider;
import oracle.cabo.ui.RenderingContext;

public class StyleProvider extends ThemeStyleProvider {
    public StyleProvider() {
        super((RenderingContext) null, (String) null, (String) null);
    }

    public String getContentStyleType(StyleContext styleContext) {
        return null;
    }

    public StyleMap getStyleMap(StyleContext styleContext) {
        return null;
    }

    public String getStyleSheetURI(StyleContext styleContext) {
        return null;
    }
}
