// Stand-in for the outside class oracle.cabo.ui.path.Path: only the members this project uses; plain bodies.
package oracle.cabo.ui.path;

public class Path {
    public Path() {
    }
}
