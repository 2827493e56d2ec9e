// Stand-in for the outside class oracle.adf.mds.repos.DatabaseContext: only the members this project uses; plain bodies.
package oracle.adf.mds.repos;

public class DatabaseContext {
    public static final Object CONNECTION_PROPERTIES = "connectionProperties";

    public DatabaseContext() {
    }

    public Object getProperty(Object object) {
        return null;
    }
}
