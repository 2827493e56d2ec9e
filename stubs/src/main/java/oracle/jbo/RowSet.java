// Stand-in for the outside interface oracle.jbo.RowSet: only the members this project uses.
package oracle.jbo;

public interface RowSet extends RowSetIterator {
    void closeRowSet();

    RowSetIterator createRowSetIterator(String name);

    void executeQuery();

    ApplicationModule getApplicationModule();

    Row[] getFilteredRows(String attrName, Object attrValue);

    Row[] getFilteredRowsInRange(String attrName, Object attrValue);

    String getName();

    RowSetIterator[] getRowSetIterators();

    ViewObject getViewObject();

    Object[] getWhereClauseParams();

    void insertRowAt(int index, Row row);

    boolean isExecuted();

    boolean isFetchComplete();

    long getEstimatedRowCount();

    void setAssociationConsistent(boolean associationConsistent);

    void setNamedWhereClauseParam(String name, Object value);

    void setWhereClauseParam(int index, Object value);

    void setWhereClauseParams(Object[] values);

    void setForwardOnly(boolean forwardOnly);
}
