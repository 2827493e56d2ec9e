// Stand-in for the outside class oracle.ewt.grid.RowGroupingAppearance: only the members this project uses; plain bodies.
package oracle.ewt.grid;

import java.awt.Color;

public class RowGroupingAppearance {
    public RowGroupingAppearance() {
    }

    public RowGroupingAppearance(Color color, int index) {
    }
}
