// Stand-in for the outside class oracle.cabo.ui.io.NullOutputMethod: only the members this project uses; plain bodies.
package oracle.cabo.ui.io;

public class NullOutputMethod {
    public NullOutputMethod() {
    }

    public NullOutputMethod(String string) {
    }
}
