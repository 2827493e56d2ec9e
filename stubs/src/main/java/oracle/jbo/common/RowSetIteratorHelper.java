// Stand-in for the outside class oracle.jbo.common.RowSetIteratorHelper: only the members this project uses; plain bodies.
package oracle.jbo.common;

import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

public class RowSetIteratorHelper {
    public RowSetIteratorHelper() {
    }

    public static Row[] getFilteredRows(RowSetIterator rsIter, String attributeName, Object value) {
        return null;
    }

    public static Row[] getFilteredRowsInRange(RowSetIterator rsIter, String attributeName, Object value) {
        return null;
    }
}
