// Stand-in for the outside class oracle.jbo.server.ViewRowSetIteratorImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;

public class ViewRowSetIteratorImpl implements RowIterator {
    public ViewRowSetIteratorImpl() {
    }

    public Row[] findByKey(Key key, int i) {
        return null;
    }

    public Row[] getAllRowsInRange() {
        return null;
    }

    public Row getRowAtRangeIndex(int idx) {
        return null;
    }

    public boolean isRowValidation() {
        return false;
    }

    public Row next() {
        return null;
    }
}
