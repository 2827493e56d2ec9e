// Stand-in for the outside class oracle.ewt.ColorScheme: only the members this project uses; plain bodies.
package oracle.ewt;

public class ColorScheme {
    public ColorScheme() {
    }

    public String getName() {
        return null;
    }
}
