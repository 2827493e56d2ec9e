// Stand-in for the outside class oracle.jbo.common.RowSetIteratorHelper: only the members this project uses.
package oracle.jbo.common;

import java.util.ArrayList;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;

public class RowSetIteratorHelper {
    public RowSetIteratorHelper() {
    }

    /** Rows whose attribute equals the value, over all rows of the iterator; its position is kept. */
    public static Row[] getFilteredRows(RowSetIterator rsIter, String attrName, Object value) {
        Row current = rsIter.getCurrentRow();
        ArrayList l = new ArrayList();
        rsIter.reset();
        while (rsIter.hasNext()) {
            Row r = rsIter.next();
            if (matches(r, attrName, value)) {
                l.add(r);
            }
        }
        rsIter.reset();
        if (current != null) {
            rsIter.setCurrentRow(current);
        }
        return (Row[]) l.toArray(new Row[l.size()]);
    }

    public static Row[] getFilteredRowsInRange(RowSetIterator rsIter, String attrName, Object value) {
        Row[] range = rsIter.getAllRowsInRange();
        ArrayList l = new ArrayList();
        for (int i = 0; i < range.length; i++) {
            if (matches(range[i], attrName, value)) {
                l.add(range[i]);
            }
        }
        return (Row[]) l.toArray(new Row[l.size()]);
    }

    private static boolean matches(Row r, String attrName, Object value) {
        Object v = r == null ? null : r.getAttribute(attrName);
        return v == null ? value == null : v.equals(value);
    }
}
