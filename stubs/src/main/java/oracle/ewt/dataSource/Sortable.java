// Stand-in for the outside interface oracle.ewt.dataSource.Sortable: a data source that can sort itself on a column.
package oracle.ewt.dataSource;

public interface Sortable {
    void sort(int column, boolean ascending);
}
