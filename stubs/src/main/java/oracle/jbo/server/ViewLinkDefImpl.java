// Stand-in for the outside class oracle.jbo.server.ViewLinkDefImpl: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class ViewLinkDefImpl {
    public ViewLinkDefImpl() {
    }

    public AttributeDefImpl[] getAttributeDefImpls() {
        return null;
    }

    public AssociationEnd getDestinationEnd() {
        return null;
    }

    public Object getDestinationOwner() {
        return null;
    }

    public AssociationEnd getSourceEnd() {
        return null;
    }
}
