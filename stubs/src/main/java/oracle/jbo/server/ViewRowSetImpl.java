// Stand-in for the outside class oracle.jbo.server.ViewRowSetImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;

public class ViewRowSetImpl implements RowSet {
    public ViewRowSetImpl() {
    }

    public RowSetIterator createRowSetIterator(String iteratorName) {
        return null;
    }

    public void executeQuery() {
    }

    public Row[] findByKey(Key key, int i) {
        return null;
    }

    public Row[] getAllRowsInRange() {
        return null;
    }

    public Object getDefaultRowSetIterator() {
        return null;
    }

    public int getFetchedRowCount() {
        return 0;
    }

    public Row[] getFilteredRowsInRange(String attributeName, Object value) {
        return null;
    }

    public Object getProperty(String string) {
        return null;
    }

    public Object getQueryCollection() {
        return null;
    }

    public int getRangeStart() {
        return 0;
    }

    public Row getRow(int index) {
        return null;
    }

    public Row getRowAtRangeIndex(int idx) {
        return null;
    }

    public int getRowCountInRange() {
        return 0;
    }

    public ViewObject getViewObject() {
        return null;
    }

    public boolean isDirty() {
        return false;
    }

    public boolean isExecuted() {
        return false;
    }

    public Row next() {
        return null;
    }

    public void setProperty(String string, Object props) {
    }

    public void setWhereClauseParam(int ixParam, Object itemType) {
    }

    public void setWhereClauseParams(Object[] bindValues) {
    }
}
