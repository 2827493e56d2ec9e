// Stand-in for the outside interface oracle.svc.description.ServiceDescriptionProvider: only the members this project uses.
package oracle.svc.description;

public interface ServiceDescriptionProvider {
    DataObjectDescription getDataObjectDescription(String name);

    ServiceDescription getServiceDescription(String name);
}
