// Stand-in for the outside class oracle.ewt.grid.SingleAppearanceManager: every cell of the grid looks the same.
package oracle.ewt.grid;

public class SingleAppearanceManager extends AppearanceManager {
    public SingleAppearanceManager() {
    }
}
