// Stand-in for the outside class oracle.adf.mds.repos.api.DBPath: only the members this project uses; plain bodies.
package oracle.adf.mds.repos.api;

public class DBPath {
    public DBPath() {
    }
}
