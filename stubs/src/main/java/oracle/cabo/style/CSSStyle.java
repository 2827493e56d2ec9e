// Stand-in for the outside class oracle.cabo.style.CSSStyle: only the members this project uses; plain bodies.
package oracle.cabo.style;

public class CSSStyle {
    public CSSStyle() {
    }

    public CSSStyle(Object css) {
    }

    public void setProperty(String string, String string2) {
    }
}
