// Stand-in for the outside class oracle.svc.description.ServiceDescriptionProvider: only the members this project uses; plain bodies.
package oracle.svc.description;

import oracle.jbo.Transaction;

public class ServiceDescriptionProvider extends Transaction {
    public ServiceDescriptionProvider() {
    }

    public DataObjectDescription getDataObjectDescription(String iRepName_) {
        return null;
    }

    public ServiceDescription getServiceDescription(String iRepName_) {
        return null;
    }
}
