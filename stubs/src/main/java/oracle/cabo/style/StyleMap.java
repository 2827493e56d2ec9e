// Stand-in for the outside class oracle.cabo.style.StyleMap: only the members this project uses; plain bodies.
package oracle.cabo.style;

public class StyleMap {
    public StyleMap() {
    }

    public Style getStyleByName(StyleContext styleContext, String string) {
        return null;
    }
}
