// Stand-in for the outside class oracle.jbo.server.ViewLinkDefImpl: only the members this project uses.
package oracle.jbo.server;

public class ViewLinkDefImpl extends AssociationDefBase {
    public ViewLinkDefImpl() {
    }

    public Object getDestinationOwner() {
        return getDestinationEnd().getOwner();
    }
}
