// Stand-in for the outside class oracle.cabo.style.xml.parse.StyleSheetDocument: only the members this project uses; plain bodies.
package oracle.cabo.style.xml.parse;

import java.util.Enumeration;
import java.util.Vector;
import oracle.cabo.style.StyleContext;
import oracle.cabo.ui.RenderingContext;

public class StyleSheetDocument extends Vector {
    public StyleSheetDocument() {
    }

    public String getDocumentVersion() {
        return null;
    }

    public StyleNode getStyleByName(RenderingContext context, String styleNameOrSelector) {
        return null;
    }

    public StyleNode getStyleBySelector(RenderingContext context, String styleNameOrSelector) {
        return null;
    }

    public Enumeration getStyleSheets() {
        return null;
    }

    public Enumeration getStyleSheets(StyleContext styleContext) {
        return null;
    }

    /**
     * Null in this stub; the library's document returns the style nodes that match the given
     * context.
     */
    public Enumeration getStyles(StyleContext sc2) {
        return null;
    }
}
