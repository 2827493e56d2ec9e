// Stand-in for the outside class oracle.cabo.style.StyleConstants: only the members this project uses; plain bodies.
package oracle.cabo.style;

public class StyleConstants {
    public static final String STYLE_MAP_PROPERTY = null;

    public static final Object STYLE_PROVIDER_PROPERTY = null;

    public StyleConstants() {
    }
}
