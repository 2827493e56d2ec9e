// Stand-in for the outside interface oracle.ewt.dataSource.Sortable: only the members this project uses; plain bodies.
package oracle.ewt.dataSource;

public interface Sortable {
}
