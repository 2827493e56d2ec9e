// Stand-in for the outside class oracle.cabo.style.Style: only the members this project uses; plain bodies.
package oracle.cabo.style;

public class Style {
    public Style() {
    }

    public String getProperty(String string) {
        return null;
    }
}
