// Stand-in for the outside class oracle.ewt.grid.SingleAppearanceManager: only the members this project uses; plain bodies.
package oracle.ewt.grid;

public class SingleAppearanceManager {
    public SingleAppearanceManager() {
    }
}
