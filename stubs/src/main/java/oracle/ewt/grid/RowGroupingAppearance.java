// Stand-in for the outside class oracle.ewt.grid.RowGroupingAppearance: bands of rows shaded in turn: every so many rows take the given background.
package oracle.ewt.grid;

import java.awt.Color;
import oracle.ewt.graphics.Appearance;

public class RowGroupingAppearance extends AppearanceManager {
    private final Appearance banded = new Appearance();
    private final int groupSize;

    public RowGroupingAppearance() {
        this(new Color(0xee, 0xee, 0xee), 1);
    }

    public RowGroupingAppearance(Color color, int groupSize) {
        this.groupSize = Math.max(1, groupSize);
        banded.setBackground(color);
    }

    public Appearance getCellAppearance(int column, int row) {
        return (row / groupSize) % 2 == 1 ? banded : super.getCellAppearance(column, row);
    }
}
