// Stand-in for the outside interface oracle.cabo.ui.data.DataProvider: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

public interface DataProvider {
}
