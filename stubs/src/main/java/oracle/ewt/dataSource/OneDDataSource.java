// Stand-in for the outside interface oracle.ewt.dataSource.OneDDataSource: only the members this project uses; plain bodies.
package oracle.ewt.dataSource;

public interface OneDDataSource {
}
