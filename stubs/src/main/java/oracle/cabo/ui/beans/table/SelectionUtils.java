// Stand-in for the outside class oracle.cabo.ui.beans.table.SelectionUtils: only the members this project uses; plain bodies.
package oracle.cabo.ui.beans.table;

public class SelectionUtils {
    public SelectionUtils() {
    }

    /**
     * Always null in this stub, unlike the library, which computes the selected indices.
     */
    public static int[] getSelectedIndices(Object selectedRows) {
        return null;
    }
}
