// Stand-in for the outside interface oracle.ewt.dataSource.TwoDDataSource: only the members this project uses; plain bodies.
package oracle.ewt.dataSource;

public interface TwoDDataSource {
}
