// Stand-in for the outside class oracle.ewt.grid.AppearanceManager: gives the colors and font of each grid cell.
package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

public class AppearanceManager {
    private Appearance appearance = new Appearance();

    public AppearanceManager() {
    }

    public Appearance getCellAppearance(int column, int row) {
        return appearance;
    }
}
