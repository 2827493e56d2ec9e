// Stand-in for the outside class oracle.ewt.layout.DirectionalBorderLayout: only the members this project uses; plain bodies.
package oracle.ewt.layout;

public class DirectionalBorderLayout {
    public DirectionalBorderLayout() {
    }
}
