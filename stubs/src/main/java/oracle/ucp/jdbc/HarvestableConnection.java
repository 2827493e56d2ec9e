// Stand-in for the outside interface oracle.ucp.jdbc.HarvestableConnection: a pooled connection the pool may take back.
package oracle.ucp.jdbc;

import java.sql.SQLException;
import oracle.ucp.ConnectionHarvestingCallback;

public interface HarvestableConnection {
    void setConnectionHarvestable(boolean harvestable) throws SQLException;

    void registerConnectionHarvestingCallback(ConnectionHarvestingCallback callback) throws SQLException;

    void removeConnectionHarvestingCallback() throws SQLException;
}
