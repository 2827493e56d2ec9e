// Stand-in for the outside class oracle.jbo.server.AssociationDefBase: only the members this project uses; an association between two definitions by their key attributes.
package oracle.jbo.server;

public class AssociationDefBase extends oracle.jbo.mom.DefinitionObject {
    private AssociationEnd mSourceEnd = new AssociationEnd(null, null);
    private AssociationEnd mDestinationEnd = new AssociationEnd(null, null);

    public AssociationDefBase() {
    }

    public AssociationEnd getSourceEnd() {
        return mSourceEnd;
    }

    public AssociationEnd getDestinationEnd() {
        return mDestinationEnd;
    }

    public AttributeDefImpl[] getAttributeDefImpls() {
        return mSourceEnd.getAttributeDefImpls();
    }

    public AttributeDefImpl[] getOtherAttributeDefImpls() {
        return mDestinationEnd.getAttributeDefImpls();
    }
}
