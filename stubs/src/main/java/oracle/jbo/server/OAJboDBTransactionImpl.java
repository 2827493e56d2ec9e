// Stand-in for the outside class oracle.jbo.server.OAJboDBTransactionImpl: only the members this project uses.
package oracle.jbo.server;

import java.sql.Connection;
import java.util.Properties;
import java.util.HashMap;
import oracle.svc.description.DataObjectDescription;
import oracle.svc.description.ServiceDescription;
import oracle.svc.description.ServiceDescriptionProvider;

public class OAJboDBTransactionImpl extends DBTransactionImpl implements ServiceDescriptionProvider {
    private final HashMap mServiceDescriptions = new HashMap();
    private final HashMap mDataObjectDescriptions = new HashMap();

    public OAJboDBTransactionImpl() {
    }

    public OAJboDBTransactionImpl(Connection conn) {
        super(conn);
    }

    public OAJboDBTransactionImpl(String url, Properties props) {
        super(url, props);
    }

    public ServiceDescription getServiceDescription(String name) {
        return (ServiceDescription) mServiceDescriptions.get(name);
    }

    public DataObjectDescription getDataObjectDescription(String name) {
        return (DataObjectDescription) mDataObjectDescriptions.get(name);
    }
}
