// Stand-in for the outside class oracle.jbo.server.AssociationEnd: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class AssociationEnd {
    public AssociationEnd() {
    }

    public AttributeDefImpl[] getAttributeDefImpls() {
        return null;
    }
}
