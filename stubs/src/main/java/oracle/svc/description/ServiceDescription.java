// Stand-in for the outside class oracle.svc.description.ServiceDescription: only the members this project uses; plain bodies.
package oracle.svc.description;

import java.sql.SQLException;

public class ServiceDescription {
    public ServiceDescription() {
    }

    public DataObjectDescription findDataObjectDescription(String qName) throws SQLException {
        return null;
    }
}
