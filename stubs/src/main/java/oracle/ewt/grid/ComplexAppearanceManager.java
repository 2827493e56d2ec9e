// Stand-in for the outside class oracle.ewt.grid.ComplexAppearanceManager: only the members this project uses; plain bodies.
package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

public class ComplexAppearanceManager {
    public ComplexAppearanceManager() {
    }

    public Appearance getCellAppearance(int x, int y) {
        return null;
    }

    public void setCellAppearance(int x, int y, Appearance ap) {
    }
}
