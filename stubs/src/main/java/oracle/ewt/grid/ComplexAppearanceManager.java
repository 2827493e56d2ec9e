// Stand-in for the outside class oracle.ewt.grid.ComplexAppearanceManager: cells may each have their own look.
package oracle.ewt.grid;

import java.util.HashMap;
import java.util.Map;
import oracle.ewt.graphics.Appearance;

public class ComplexAppearanceManager extends AppearanceManager {
    private final Map cells = new HashMap();

    public ComplexAppearanceManager() {
    }

    public Appearance getCellAppearance(int column, int row) {
        Appearance a = (Appearance) cells.get(new Cell(column, row));
        return a != null ? a : super.getCellAppearance(column, row);
    }

    public void setCellAppearance(int column, int row, Appearance a) {
        if (a == null)
            cells.remove(new Cell(column, row));
        else
            cells.put(new Cell(column, row), a);
    }
}
