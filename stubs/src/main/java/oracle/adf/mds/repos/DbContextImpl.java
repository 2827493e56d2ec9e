// Stand-in for the outside class oracle.adf.mds.repos.DbContextImpl: only the members this project uses; plain bodies.
package oracle.adf.mds.repos;

import java.sql.SQLException;
import java.util.Properties;

public class DbContextImpl extends DatabaseContext {
    public DbContextImpl() {
    }

    public DbContextImpl(Object object, String poolMgrClassName) throws SQLException {
    }

    public DbContextImpl(String userId, String password, String hostName, String sid, String port) throws SQLException {
    }

    public void setConnectionProperties(Properties connProps) throws SQLException {
    }
}
