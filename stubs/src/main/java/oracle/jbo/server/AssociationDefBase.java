// Stand-in for the outside class oracle.jbo.server.AssociationDefBase: only the members this project uses; plain bodies.
package oracle.jbo.server;

public class AssociationDefBase {
    public AssociationDefBase() {
    }

    public AttributeDefImpl[] getAttributeDefImpls() {
        return null;
    }

    public AttributeDefImpl[] getOtherAttributeDefImpls() {
        return null;
    }
}
