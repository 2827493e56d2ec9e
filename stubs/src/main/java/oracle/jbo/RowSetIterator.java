// Stand-in for the outside interface oracle.jbo.RowSetIterator: only the members this project uses.
package oracle.jbo;

public interface RowSetIterator extends RowIterator {
    void addListener(Object listener);

    void removeListener(Object listener);

    void closeRowSetIterator();

    RowSet getRowSet();
}
