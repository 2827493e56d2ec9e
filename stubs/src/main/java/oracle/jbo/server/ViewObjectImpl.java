// Stand-in for the outside class oracle.jbo.server.ViewObjectImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

import java.util.Hashtable;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;

public class ViewObjectImpl implements ViewObject {
    public ViewObjectImpl() {
    }

    public void clearCache() {
    }

    public Row createRow() {
        return null;
    }

    public RowSet createRowSet(String iteratorName) {
        return null;
    }

    public RowSetIterator createRowSetIterator(String string) {
        return null;
    }

    public void executeQuery() {
    }

    public Row[] findByKey(Key key, int i) {
        return null;
    }

    public RowSetIterator findRowSetIterator(String string) {
        return null;
    }

    public Row[] getAllRowsInRange() {
        return null;
    }

    public int getAttributeCount() {
        return 0;
    }

    public AttributeDef[] getAttributeDefs() {
        return null;
    }

    public DBTransaction getDBTransaction() {
        return null;
    }

    public String getDefFullName() {
        return null;
    }

    public String getDefName() {
        return null;
    }

    public ViewRowSetImpl getDefaultRowSet() {
        return null;
    }

    public Object getFetchSize() {
        return null;
    }

    public int getFetchedRowCount() {
        return 0;
    }

    public Row[] getFilteredRows(String attributeName, Object value) {
        return null;
    }

    public Row[] getFilteredRowsInRange(String attributeName, Object value) {
        return null;
    }

    public String getFullName() {
        return null;
    }

    public AttributeDef[] getKeyAttributeDefs() {
        return null;
    }

    public int getMaxFetchSize() {
        return 0;
    }

    public String getName() {
        return null;
    }

    public String getOrderByClause() {
        return null;
    }

    public Hashtable getProperties() {
        return null;
    }

    public Object getProperty(String string) {
        return null;
    }

    public String getQuery() {
        return null;
    }

    public int getRangeSize() {
        return 0;
    }

    public ApplicationModuleImpl getRootApplicationModule() {
        return null;
    }

    public Row getRowAtRangeIndex(int idx) {
        return null;
    }

    public int getRowCountInRange() {
        return 0;
    }

    public ViewLink[] getViewLinks() {
        return null;
    }

    public String getWhereClause() {
        return null;
    }

    public Object[] getWhereClauseParams() {
        return null;
    }

    public boolean hasDefaultRowSet() {
        return false;
    }

    public void insertRow(Row newRow) {
    }

    public boolean isAutoPostChanges() {
        return false;
    }

    public boolean isExecuted() {
        return false;
    }

    public boolean isForwardOnly() {
        return false;
    }

    public boolean isPreparedForExecution() {
        return false;
    }

    public boolean isReadOnly() {
        return false;
    }

    public AttributeDef lookupAttributeDef(String name) {
        return null;
    }

    public Row next() {
        return null;
    }

    public void remove() {
    }

    public void reset() {
    }

    public void setFetchSize(short fetchSize) {
    }

    public void setKeyAttributeDefs(int[] ints) {
    }

    public void setMaxFetchSize(int maxfetchSize) {
    }

    public void setPassivationEnabled(boolean flag) {
    }

    public void setQueryOptimizerHint(String updatedQuery) {
    }

    public void setWhereClause(String string) {
    }

    public void setWhereClauseParam(int ixParam, Object itemType) {
    }

    public void setWhereClauseParams(Object[] bindValues) {
    }
}
