// Stand-in for the outside class oracle.help.engine.DataEngine: only the members this project uses; plain bodies.
package oracle.help.engine;

public class DataEngine {
    public DataEngine() {
    }
}
