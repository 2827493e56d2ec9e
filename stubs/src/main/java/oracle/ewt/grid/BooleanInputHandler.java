// Stand-in for the outside class oracle.ewt.grid.BooleanInputHandler: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public class BooleanInputHandler {
    public BooleanInputHandler() {
    }
}
