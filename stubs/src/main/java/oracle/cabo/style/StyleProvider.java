// Stand-in for the outside class oracle.cabo.style.StyleProvider: only the members this project uses; plain bodies.
package oracle.cabo.style;

public class StyleProvider {
    public StyleProvider() {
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
