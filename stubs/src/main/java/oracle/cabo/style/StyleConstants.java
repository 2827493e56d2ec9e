// Stand-in for the outside class oracle.cabo.style.StyleConstants: only the members this project uses; plain bodies.
package oracle.cabo.style;

public class StyleConstants {
    public static final String STYLE_MAP_PROPERTY = "styleMap";

    public static final String STYLE_PROVIDER_PROPERTY = "styleProvider";

    public StyleConstants() {
    }
}
