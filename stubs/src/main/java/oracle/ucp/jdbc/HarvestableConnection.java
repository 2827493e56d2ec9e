// Stand-in for the outside class oracle.ucp.jdbc.HarvestableConnection: only the members this project uses; plain bodies.
package oracle.ucp.jdbc;

import java.sql.SQLException;
import oracle.apps.fnd.security.DBConnObjDS;

public class HarvestableConnection {
    public HarvestableConnection() {
    }

    public void registerConnectionHarvestingCallback(DBConnObjDS dbConnObjDS) throws SQLException {
    }

    public void removeConnectionHarvestingCallback() throws SQLException {
    }

    public void setConnectionHarvestable(boolean flag) {
    }
}
