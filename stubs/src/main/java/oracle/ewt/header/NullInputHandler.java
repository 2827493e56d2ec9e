// Stand-in for the outside class oracle.ewt.header.NullInputHandler: only the members this project uses; plain bodies.
package oracle.ewt.header;

public class NullInputHandler {
    public NullInputHandler() {
    }

    public static Object getHeaderItemInputHandler() {
        return null;
    }
}
