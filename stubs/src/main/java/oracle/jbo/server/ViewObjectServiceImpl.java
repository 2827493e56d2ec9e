// Stand-in for the outside class oracle.jbo.server.ViewObjectServiceImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;

public class ViewObjectServiceImpl implements ViewObject {
    public ViewObjectServiceImpl() {
    }

    public void clearCache() {
    }

    public RowSet createRowSet(String iteratorName) {
        return null;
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

    public AttributeDef getAttributeDef(int aIndex) {
        return null;
    }

    public int getAttributeIndexOf(String uplinkAttr) {
        return 0;
    }

    public Row[] getFilteredRows(String attributeName, Object value) {
        return null;
    }

    public Row[] getFilteredRowsInRange(String attributeName, Object value) {
        return null;
    }

    public static String[] getPublicAttributeNames(ViewDefImpl mViewDef) {
        return null;
    }

    public Row getRowAtRangeIndex(int idx) {
        return null;
    }

    public int getRowCountInRange() {
        return 0;
    }

    public boolean isExecuted() {
        return false;
    }

    public boolean isPreparedForExecution() {
        return false;
    }

    public Row next() {
        return null;
    }

    public void remove() {
    }

    public void setMaxFetchSize(int maxfetchSize) {
    }

    public void setWhereClauseParam(int ixParam, Object itemType) {
    }

    public void setWhereClauseParams(Object[] bindValues) {
    }
}
